package app.sport.callback;

/**
 * 
 * 获取指定蓝牙数据的回调
 * 
 */
public interface DataCallback {

	/** 回调已处于可用状态 */
	void onReady();

	/**
	 * 数据接收
	 * 
	 * @param value
	 *            接收到的数据
	 */
	void onDataReceived(byte value[]);

}

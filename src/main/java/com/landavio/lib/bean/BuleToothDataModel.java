/*
 * sendCount starts at 0; the byte array is kept by reference, so later caller edits show through.
 */
package com.landavio.lib.bean;

/**
 * 待发送的蓝牙数据包：数据和已发送次数
 */
public class BuleToothDataModel {
	private byte[] data;
	private int sendCount;

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public int getSendCount() {
		return sendCount;
	}

	public void setSendCount(int sendCount) {
		this.sendCount = sendCount;
	}
}

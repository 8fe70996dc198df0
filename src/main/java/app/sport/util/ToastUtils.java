/*
 * Keeps one static Context, set by setContext, which showToast uses to show a long toast.
 */
package app.sport.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 
 * Toast显示帮助类
 * 
 */
public class ToastUtils {

	public static Context context;

	public static void setContext(Context context) {
		ToastUtils.context = context;
	}

	public static void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}

/*
 * Builds a loading dialog whose text is the given message, laid out from layout_loading_dialog
 * with the R.style.dialog theme. The back key cannot cancel it. It is only created, so the caller
 * must show and dismiss it.
 */
package com.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavio.R;

public class LoadingDialog {
	Context mContext;

	public LoadingDialog(Context context) {

		this.mContext = context;
	}

	public Dialog createLoadingDialog(String msg) {// msg文字提示
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// 得到加载view
		View v = inflater.inflate(R.layout.layout_loading_dialog, null);
		TextView mTextView = (TextView) v.findViewById(R.id.loading_text_tv);
		mTextView.setText(msg);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		Dialog dialog = new Dialog(mContext, R.style.dialog);// 创建自定义样式dialog
		dialog.setCancelable(false);// 不可以用“返回键”取消
		// The content is sized to wrap its children instead of filling the window.
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		return dialog;
	}

}

package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The field the verification code is typed into.
 */
public class VerifyEditView extends EditText {
	public VerifyEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

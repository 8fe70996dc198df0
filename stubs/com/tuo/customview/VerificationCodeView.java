// Stand-in for VerificationCodeView (tuo): a one-line field for the digits of a verification code.
package com.tuo.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class VerificationCodeView extends EditText {

    /** Digits a code has. */
    private static final int CODE_LENGTH = 4;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setSingleLine(true);
    }

    public String getInputContent() {
        return getText().toString();
    }
}

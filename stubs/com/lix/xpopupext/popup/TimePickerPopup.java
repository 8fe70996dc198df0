// Stand-in for XPopupExt under its renamed package: the same TimePickerPopup.
package com.lix.xpopupext.popup;

import android.content.Context;

public class TimePickerPopup extends com.lxj.xpopupext.popup.TimePickerPopup {
    public TimePickerPopup(Context context) {
        super(context);
    }
}

// Stand-in for XPopupExt under its renamed package: the same TimePickerListener.
package com.lix.xpopupext.listener;

public interface TimePickerListener extends com.lxj.xpopupext.listener.TimePickerListener {
}

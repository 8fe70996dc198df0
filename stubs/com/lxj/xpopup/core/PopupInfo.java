// Stand-in for XPopup: the settings a Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public int maxWidth;
    public int maxHeight;
    public boolean hasShadowBg = true;
    /** No blur is drawn here; a blurred background is shown as the plain shadow. */
    public boolean hasBlurBg;
    public int shadowBgColor = 0x7F000000;
    public boolean isRequestFocus = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean isDestroyOnDismiss;
    public boolean autoDismiss = true;
    public boolean isViewMode;
    public boolean isClickThrough;
    public int offsetX;
    public int offsetY;
    public View atView;
    public PopupAnimation popupAnimation;
}

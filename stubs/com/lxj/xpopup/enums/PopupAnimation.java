// Stand-in for XPopup: how a popup's content comes onto the screen.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    TranslateFromRight,
    TranslateFromTop,
    TranslateFromBottom,
    TranslateAlphaFromBottom
}

// Stand-in for XPopup: a popup whose content spans the bottom of the screen and slides up.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.enums.PopupAnimation;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(LayoutParams params) {
        params.gravity = Gravity.BOTTOM;
        params.width = LayoutParams.MATCH_PARENT;
    }

    @Override
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.TranslateFromBottom;
    }
}

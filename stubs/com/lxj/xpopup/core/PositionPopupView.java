// Stand-in for XPopup: a popup whose content sits at the builder's offsetX/offsetY from the top left.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = popupInfo.offsetX;
        params.topMargin = popupInfo.offsetY;
    }
}

// Stand-in for XPopup, obfuscated name (c.k.b map) of XPopup; a is its Builder, whose a() is asCustom.
package c.k.b;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public class a_2 extends XPopup {
    public static class a extends XPopup.Builder {
        public a(Context context) {
            super(context);
        }

        public BasePopupView a(BasePopupView popup) {
            return asCustom(popup);
        }
    }
}

// Stand-in for XPopup, obfuscated name (b.j map) of XPopup; a_3 is its Builder, whose a() is asCustom.
package b.j.b;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public class a_2 extends XPopup {
    public static class a_3 extends XPopup.Builder {
        public a_3(Context context) {
            super(context);
        }

        public BasePopupView a(BasePopupView popup) {
            return asCustom(popup);
        }
    }
}

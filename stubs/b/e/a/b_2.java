// Stand-in for policylib under its obfuscated name b.e.a.b_2 (Policy): hands on to com.db.policylib.Policy.
// Members, from their callers: a() getInstance, i(…) showRuleDialog, b(ctx, permission) hasPermission; the listener
// e_2 hears e() for the first document, h() for the second and c(agree).
package b.e.a;

import android.content.Context;

import com.db.policylib.Policy;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public boolean b(Context context, String permission) {
        return Policy.getInstance().hasPermission(context, permission);
    }

    public void i(Context context, String title, String text, int linkColorRes, e_2 listener) {
        Policy.getInstance().showRuleDialog(context, title, text, linkColorRes, new Policy.RuleListener() {
            @Override
            public void oneClick() {
                listener.e();
            }

            @Override
            public void twoClick() {
                listener.h();
            }

            @Override
            public void rule(boolean agree) {
                listener.c(agree);
            }
        });
    }

    public interface e_2 {
        void e();

        void h();

        void c(boolean agree);
    }
}

// Stand-in for policylib under its obfuscated name c.e.a.f_2 (Policy): a() getInstance, b(ctx, permission)
// hasPermission, handed on to com.db.policylib.Policy.
package c.e.a;

import android.content.Context;

import com.db.policylib.Policy;

public class f_2 {

    private static final f_2 INSTANCE = new f_2();

    public static f_2 a() {
        return INSTANCE;
    }

    public boolean b(Context context, String permission) {
        return Policy.getInstance().hasPermission(context, permission);
    }
}

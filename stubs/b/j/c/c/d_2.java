// Stand-in for XPopupExt, obfuscated name (b.j map) of TimePickerListener: a() confirm, b() change.
package b.j.c.c;

import android.view.View;

import java.util.Date;

public interface d_2 extends com.lxj.xpopupext.listener.TimePickerListener {
    void a(Date date, View view);

    void b(Date date);

    @Override
    default void onTimeConfirm(Date date, View view) {
        a(date, view);
    }

    @Override
    default void onTimeChanged(Date date) {
        b(date);
    }
}

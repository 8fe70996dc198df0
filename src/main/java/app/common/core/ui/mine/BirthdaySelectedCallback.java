/*
 * Takes the date confirmed in the picker, stores it on MineInformationActivity as text, shows it,
 * and sends it to the server under the key "birthday".
 */
package app.common.core.ui.mine;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.lxj.xpopupext.listener.TimePickerListener;

import landavio.xm.landavio.ui.mine.MineInformationActivity;

/**
 * A birthday picked: it is saved and shown.
 */
public class BirthdaySelectedCallback implements TimePickerListener {
    private final MineInformationActivity activity;

    public BirthdaySelectedCallback(MineInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeConfirm(Date date, View view) {
        // Locale.US keeps the digits and the pattern fixed: 5 March 1990 becomes "1990-03-05".
        activity.birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        activity.tvBirthday.setText(activity.birthday);
        activity.uploadLocation("birthday", activity.birthday);
    }

    /**
     * Scrolling the picker changes nothing; only a confirmed date counts.
     */
    @Override
    public void onTimeChanged(Date date) {
    }
}

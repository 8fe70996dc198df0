/*
 * On the dialog's OK button, ends the workout through the fragment's finishSport with false and
 * the workout data that was given when the dialog was built.
 */
package core.app.base.ui.sport;

import android.view.View;

import app.sport.data.SportData;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;

/** The workout ended with an error (or under 200 m): confirming leaves without a result. */
public class ErrorDialogCallback implements OnDialogButtonClickListener {
    public final IndoorNewDeviceMainFragment fragment;
    public final SportData sportData;

    public ErrorDialogCallback(IndoorNewDeviceMainFragment fragment, SportData sportData) {
        this.fragment = fragment;
        this.sportData = sportData;
    }

    @Override
    public boolean onClick(BaseDialog dialog, View v) {
        // The first argument is false on this path.
        fragment.finishSport(false, sportData);
        return false;
    }
}

/*
 * Keeps the workout when the user picks save after the machine disconnects: it passes the
 * fragment's latest SportData to the result screen and then closes the workout screen.
 */
package app.main.core.ui.sport.indoor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import landavio.xm.landavio.ui.sport.SportResultActivity;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportDataFragment;

/** The machine is gone and the user keeps the workout: the result opens. */
public class ReconnectSaveListener implements DialogInterface.OnClickListener {
    /**
     * The fragment that supplies the activity and the SportData to pass along.
     */
    public final IndoorSportDataFragment fragment;

    public ReconnectSaveListener(IndoorSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fragment.activity, SportResultActivity.class);
        Bundle bundle = new Bundle();
        // The SportData must be Serializable to go into the bundle; it is stored under the key
        // "sportResultDataBean".
        bundle.putSerializable("sportResultDataBean", fragment.sportData);
        intent.putExtras(bundle);
        fragment.activity.startActivity(intent);
        // The workout screen finishes only after the result screen has been started, so Back does
        // not lead into the ended workout.
        fragment.activity.finish();
    }
}

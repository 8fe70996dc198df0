/*
 * Ignores null data. Otherwise it hands the data to onDeviceDataReceived first and then calls
 * notifyDataSetChanged on the whole adapter, so every cell rebinds after the update.
 */
package shared.app.core.ui.sport.indoor.graph;

import androidx.lifecycle.Observer;

import app.sport.data.SportData;
import landavio.xm.landavio.ui.sport.indoorSport.fragment.IndoorDeviceGraphFragment;

/** The machine's data: the graph page shows its values. */
public class SportDataObserver implements Observer<SportData> {
    public final IndoorDeviceGraphFragment fragment;

    public SportDataObserver(IndoorDeviceGraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SportData data) {
        if (data != null) {
            fragment.onDeviceDataReceived(data);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}

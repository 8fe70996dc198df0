package core.app.base.ui.sport;

import androidx.lifecycle.Observer;

import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;

/** The control type chosen (0 resistance, 1 speed, 2 slope): the model builds its control item, and keeps it current. */
public class ControlTypeObserver implements Observer<Integer> {
    public final IndoorNewDeviceMainFragment fragment;

    public ControlTypeObserver(IndoorNewDeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer type) {
        if (type != null) {
            fragment.sportDataModel.pendingIndex = type;
            fragment.sportDataModel.applyControlItem(type);
        }
    }
}

package landavio.app.ui.newsport;

import androidx.lifecycle.Observer;

import landavio.xm.landavio.bean.IndoorDataPage;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceActivity;

/** A data page chosen on the workout screen: the pager turns to it. */
public class ConnectStateObserver implements Observer<IndoorDataPage> {
    public final IndoorNewDeviceActivity activity;

    public ConnectStateObserver(IndoorNewDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(IndoorDataPage page) {
        if (page != null) {
            IndoorNewDeviceActivity.getViewPager(activity).setCurrentItem(page.getPageIndex());
        }
    }
}

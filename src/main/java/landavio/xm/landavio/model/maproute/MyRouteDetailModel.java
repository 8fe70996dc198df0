/*
 * Backs a screen showing one of the user's own routes. init stores the activity, creates the
 * ToastHelper and requests the route by id. The reply goes to MyRouteDetailLoadListener, which is
 * given this model. The options sheet and close both rely on fields set in init, so init must run
 * before them. Detail and enabled state live in lazily created LiveData.
 */
package landavio.xm.landavio.model.maproute;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.landavio.R;

import app.shared.core.viewmodel.route.MyRouteCancelListener;
import app.shared.core.viewmodel.route.MyRouteDeleteListener;
import app.shared.core.viewmodel.route.MyRouteDetailLoadListener;
import app.shared.core.viewmodel.route.MyRouteEditListener;
import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;

import landavio.xm.landavio.FSApplication;
import com.xm.landavio.sport.mapmode.bean.MyRouteDetailBean;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

public class MyRouteDetailModel extends AndroidViewModel {
    public MutableLiveData<Boolean> enabledLiveData;
    public MutableLiveData<MyRouteDetailBean> detailLiveData;
    public Activity activity;
    public ToastHelper dialog;

    public MyRouteDetailModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getEnabled() {
        if (enabledLiveData == null) {
            enabledLiveData = new MutableLiveData<>();
            // The default false is posted, not set, so getValue returns null until the main thread
            // runs the post.
            enabledLiveData.postValue(false);
        }
        return enabledLiveData;
    }

    public MutableLiveData<MyRouteDetailBean> getDetail() {
        if (detailLiveData == null) {
            detailLiveData = new MutableLiveData<>();
        }
        return detailLiveData;
    }

    public void showOptionsDialog() {
        //删除
        final ActionSheetItem deleteNoticeItem = new ActionSheetItem(FSApplication.getAppContext().getString(R.string.k_delete), new MyRouteDeleteListener(this));
        //编辑
        final ActionSheetItem editNoticeItem = new ActionSheetItem(FSApplication.getAppContext().getString(R.string.edit), new MyRouteEditListener(this));
        //取消
        final ActionSheetItem cancelAcItem = new ActionSheetItem(FSApplication.getAppContext().getString(R.string.cancel), new MyRouteCancelListener(this));

        // Needs the dialog created in init. The sheet lists cancel, delete and edit in that order,
        // and each listener holds this model.
        dialog.showActionSheet("", false, cancelAcItem, deleteNoticeItem, editNoticeItem);
    }


    public void init(Activity activity, String routeId) {
        this.activity = activity;
        dialog = new ToastHelper(activity);
        loadDetail(routeId);
    }

    public final void loadDetail(String routeId) {
        // The id is sent as the optional parameter mid; string concatenation turns a null id into
        // the text null.
        ApiClient.requestMyRouteDetail(RequestParams.getOptionalParams("mid", "" + routeId),
                new ApiCallback(new MyRouteDetailLoadListener(this)));
    }

    public void close() {
        // Finishes the activity passed to init; calling this before init throws
        // NullPointerException.
        activity.finish();
    }

    public final void postDetail(MyRouteDetailBean item) {
        getDetail().postValue(item);
    }

    public void postEnabled(boolean item) {
        getEnabled().postValue(item);
    }

}

/*
 * Loads the detail of one of the user's own routes by its mid and publishes it to observers
 * through the detail LiveData. init stores the hosting activity and starts the request. A
 * successful reply is parsed with Gson and passed through updateDetail to postDetail, which posts
 * it to detail. finish and showMenu both use the stored activity, so init must run before either
 * of them.
 */
package com.xm.landavio.sport.mapmode.model;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.prefs.RequestParams;

import com.landavio.R;
import com.google.gson.Gson;
import com.xm.landavio.FsApplication;
import com.xm.landavio.sport.mapmode.bean.MyRouteDetailBean;

import java.util.Map;

public class MyRouteDetailModel extends AndroidViewModel {
    public MutableLiveData<Boolean> loading;
    public Activity activity;
    public MutableLiveData<MyRouteDetailBean> detail;

    public MyRouteDetailModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created on first call and seeded with false. Because postValue delivers on the main thread
     * later, getValue right after creation still returns null.
     */
    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
            loading.postValue(false);
        }
        return loading;
    }

    public MutableLiveData<MyRouteDetailBean> getDetail() {
        if (detail == null) {
            detail = new MutableLiveData<>();
        }
        return detail;
    }

    /**
     * The mid is the only optional request parameter. Only the success path touches detail, so a
     * failed request leaves whatever value detail already held.
     */
    public final void loadDetail(String mid) {
        Map<String, String> params = RequestParams.getOptionalParams("mid", mid + "");

        ApiHelper.getMapModelDetail(params,
                new ProgressObserver(new ResultCallback() {
                    @Override
                    public void onError(String response) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Gson maps the JSON body onto MyRouteDetailBean; a body that is not valid
                        // JSON throws here, inside the callback.
                        MyRouteDetailBean myRouteDetailBean = new Gson().fromJson(response, MyRouteDetailBean.class);
                        updateDetail(MyRouteDetailModel.this, myRouteDetailBean);
                    }
                }));
    }

    public void init(Activity activity, String mid) {
        this.activity = activity;
        loadDetail(mid);
    }

    public void finish() {
        activity.finish();
    }

    public void setLoading(boolean loading) {
        getLoading().postValue(loading);
    }

    public final void postDetail(MyRouteDetailBean myRouteDetailBean) {
        getDetail().postValue(myRouteDetailBean);
    }

    /**
     * Static path to postDetail, so the anonymous callback can pass the outer instance explicitly.
     */
    public static void updateDetail(MyRouteDetailModel myRouteDetailModel, MyRouteDetailBean myRouteDetailBean) {
        myRouteDetailModel.postDetail(myRouteDetailBean);
    }

    public void showMenu() {
        String[] titles = {FsApplication.getAppContext()
                .getString(R.string.k_delete),
                FsApplication.getAppContext()
                .getString(R.string.edit),
                FsApplication.getAppContext()
                .getString(R.string.cancel)};

        // The cast requires the activity given to init to be an AppCompatActivity; any other type
        // throws ClassCastException here.
        BottomMenu.show((AppCompatActivity) activity, titles, new OnMenuItemClickListener() {
            @Override
            public void onClick(String name, int position) {
            }
        });
    }
}

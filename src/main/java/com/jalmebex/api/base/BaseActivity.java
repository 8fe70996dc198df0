/*
 * onCreate makes the helper that toasts and loading dialogs go through, then calls the subclass
 * hooks in a fixed order: setHeader only when isSetHeader returns true, then initViews, initDatas
 * and initListener.
 */
package com.jalmebex.api.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalmebex.api.presenterapi.BasicLayerFuncHelper;
import com.jalmebex.api.presenterapi.IBasicLayerFunc;
import com.jalmebex.api.presenterapi.ICreateInit;

/**
 * A screen that sets its layout first, then has its views, data and listeners set up, in that
 * order; and its title bar when isSetHeader says so.
 */
public abstract class BaseActivity extends Activity implements ICreateInit, IBasicLayerFunc {
    private BasicLayerFuncHelper basicLayerFuncHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any hook, so hooks may already show a toast or the loading dialog.
        basicLayerFuncHelper = new BasicLayerFuncHelper(this);
        if (isSetHeader()) setHeader();
        initViews();
        initDatas();
        initListener();
    }

    public abstract boolean isSetHeader();

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen without extras.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Empty here; a subclass whose isSetHeader returns true must override it for anything to
     * happen.
     */
    @Override
    public void setHeader() {
    }

    @Override
    public void showToast(String msg) {
        basicLayerFuncHelper.showToast(msg);
    }

    @Override
    public void showLoadingDialog() {
        basicLayerFuncHelper.showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        basicLayerFuncHelper.hideLoadingDialog();
    }
}

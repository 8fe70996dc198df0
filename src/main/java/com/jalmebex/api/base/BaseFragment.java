/*
 * Base fragment that runs a fixed setup sequence for subclasses. onAttach stores the host activity
 * and builds a SetupUtil from it. onCreateView then inflates the subclass layout into mView and
 * calls the overridable hooks in order. Subclasses supply only the layout id and override
 * whichever empty hooks they need.
 */
package com.jalmebex.api.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavio.lib.utils.SetupUtil;
import com.jalmebex.api.utils.Event;

public abstract class BaseFragment extends Fragment {
    private SetupUtil setupUtil;
    protected Activity mActivity;
    protected View mView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = getActivity();
        setupUtil = new SetupUtil(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(setLayoutResouceById(), null);

        initView(savedInstanceState);
        initView();

        // Data comes from the host activity's intent, so every fragment in that activity reads the
        // same extras.
        Intent intent = mActivity.getIntent();
        initData(intent);

        // Exactly one of setDataEnglishUnit or setData runs, chosen by SetupUtil, and both run
        // after initData, so they can use what it loaded.
        if (setupUtil.isEnglishUnit()) { // 显示英制
            setDataEnglishUnit();
        } else { // 显示公制
            setData();
        }
        setListener();
        return mView;
    }

    protected abstract int setLayoutResouceById();

    /**
     * Searches the host activity's view tree, not mView, and returns null before onAttach has set
     * mActivity; the cast to T is unchecked.
     */
    protected <T extends View> T findViewById(int id) {
        if (mActivity == null) {
            return null;
        }
        return (T) mActivity.findViewById(id);
    }

    protected void initView(Bundle savedInstanceState){

    }
    protected void initView(){

    }

    protected void initData(Intent intent){

    }

    protected void setListener(){

    }

    protected void setData(){

    }

    protected void setDataEnglishUnit() {
    }

    public void onEventMainThread(Event messageEvent) {
    }

}

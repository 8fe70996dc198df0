/*
 * Fragment template with a fixed order: onCreate runs initData, then super.onCreate, then
 * bindEvents. Later, onCreateView inflates getLayoutId without attaching it to the container,
 * stores it in rootView and calls initViews. rootView is therefore still null inside initData and
 * bindEvents.
 */
package com.xm.landavio.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class FitBaseFragment extends Fragment {

    public View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        initData();

        super.onCreate(savedInstanceState);

        bindEvents();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void bindEvents();

}

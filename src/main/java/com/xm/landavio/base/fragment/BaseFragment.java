/*
 * Base fragment that sets the status bar color during onCreate and calls refreshOnResume on every
 * resume. It keeps the host activity from onAttach for that coloring.
 */
package com.xm.landavio.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util2.StatusBarUtils;

import com.landavio.R;

public abstract class BaseFragment extends Fragment {

    public Activity activity;

    /**
     * A return of 0 falls back to white; any other value is passed through as the color resource.
     */
    public final void initStatusBarColor() {
        if (getStatusBarColor() == 0) {
            StatusBarUtils.setStatusBarColor(activity, R.color.white);
        } else {
            StatusBarUtils.setStatusBarColor(activity, getStatusBarColor());
        }
    }
    public abstract int getStatusBarColor();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and relies on activity, which onAttach sets earlier in the
        // lifecycle.
        initStatusBarColor();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    public abstract void refreshOnResume();
}

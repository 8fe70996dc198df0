/*
 * Common base that lets the rank page switch any period tab's rank type through setRankType
 * without knowing its concrete class.
 */
package com.xm.landavio.rank.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseRankFragment extends Fragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public abstract void setRankType(int rankType);
}

/*
 * Shows a mode selection screen whose layout is inflated with data binding, with two bound text
 * variables filled from string resources.
 */
package com.xm.landavio.sport.smalldevice;

import androidx.databinding.DataBindingUtil;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.databinding.LayoutSmallModelChooseBinding;

/**
 * 模式选择界面
 */
public class FSModelChooseActivity extends BaseActivity {

    public LayoutSmallModelChooseBinding binding;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_small_model_choose;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The content view is set here through DataBindingUtil, with the same layout
        // getLayoutResId returns, so binding stays null until initData runs.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_small_model_choose);
        binding.setVariable(28, getString(R.string.k_model_selection));
        binding.setVariable(10, getString(R.string.mode_free));
        // Setting the lifecycle owner lets LiveData used in the layout update the views while this
        // activity is active.
        binding.setLifecycleOwner(this);
    }
}

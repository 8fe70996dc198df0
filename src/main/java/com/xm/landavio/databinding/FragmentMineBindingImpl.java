/*
 * Binds a profile screen to a FitMineModel: it shows the user's data held in the model's LiveData
 * and sends clicks on eight views to the model's navigation methods. The model is set with
 * setVariable or setViewModel, and each change sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then reads the flags, walks the LiveData to the data bean and pushes text and an
 * avatar into the views. Click wiring happens only on a full rebind. Each click listener carries a
 * number that onItemClick switches on to pick the model method.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;

/**
 * Also serves as the click callback for its own PositionClickListener instances, so every click
 * ends up in onItemClick below.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding implements app.ui.click.PositionClickListener.ItemClickCallback {

    /**
     * No included sub-layouts, so mapBindings gets null here.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views located by resource id rather than by tag take the array slots above the tagged
        // ones: 15 to 18 of the 19 slots that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_mine_data, 15);
        sViewsWithIds.put(R.id.tv_weight_unit, 16);
        sViewsWithIds.put(R.id.ll_scan_qrcode, 17);
        sViewsWithIds.put(R.id.tv_connect_email, 18);
    }

    // listeners
    @Nullable
    public final android.view.View.OnClickListener onClickListener2;
    /**
     * All eight listener fields are final and are created once in the constructor. They are
     * attached to views only when the full-rebind bit is set.
     */
    @Nullable
    public final android.view.View.OnClickListener onClickListener8;
    @Nullable
    public final android.view.View.OnClickListener onClickListener5;
    @Nullable
    public final android.view.View.OnClickListener onClickListener6;
    @Nullable
    public final android.view.View.OnClickListener onClickListener4;
    @Nullable
    public final android.view.View.OnClickListener onClickListener1;
    @Nullable
    public final android.view.View.OnClickListener onClickListener3;
    @Nullable
    public final android.view.View.OnClickListener onClickListener7;

    /**
     * Entry point from inflation: mapBindings fills a 19-slot array from the view tree, and the
     * other constructor casts those slots to typed views.
     */
    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observable slots; only slot 0, the user-data
     * LiveData, is ever registered.
     */
    public FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (com.xm.landavio.widget.CustomTextView) bindings[9]
            , (com.xm.landavio.widget.CustomTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.xm.landavio.widget.CustomTextView) bindings[6]
            , (com.xm.landavio.widget.CustomTextView) bindings[7]
            , (com.xm.landavio.widget.CustomTextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags that mapBindings used to find each bound view, so those tags are not
        // left on the views afterwards.
        this.orderLayout.setTag(null);
        this.nameText.setTag(null);
        this.versionText.setTag(null);
        this.rootLayout.setTag(null);
        this.followText.setTag(null);
        this.likesText.setTag(null);
        this.walletLayout.setTag(null);
        this.collectLayout.setTag(null);
        this.fansText.setTag(null);
        this.logoutLayout.setTag(null);
        this.feedbackLayout.setTag(null);
        this.settingLayout.setTag(null);
        this.levelText.setTag(null);
        this.historyLayout.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener2 = new app.ui.click.PositionClickListener(this, 2);
        this.onClickListener8 = new app.ui.click.PositionClickListener(this, 8);
        this.onClickListener5 = new app.ui.click.PositionClickListener(this, 5);
        this.onClickListener6 = new app.ui.click.PositionClickListener(this, 6);
        this.onClickListener4 = new app.ui.click.PositionClickListener(this, 4);
        this.onClickListener1 = new app.ui.click.PositionClickListener(this, 1);
        this.onClickListener3 = new app.ui.click.PositionClickListener(this, 3);
        this.onClickListener7 = new app.ui.click.PositionClickListener(this, 7);
        // Runs last, after every view and listener field is set, so the first executeBindings
        // finds them all non-null. It replaces the all-ones initial value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((com.xm.landavio.main.model.FitMineModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2 so the next executeBindings re-reads the LiveData from the new model. It does
     * not re-wire listeners, because onItemClick reads mViewModel at click time.
     */
    public void setViewModel(@Nullable com.xm.landavio.main.model.FitMineModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserDataChanged((androidx.lifecycle.MutableLiveData<com.xm.landavio.common.bean.UserDataBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and returns true, which tells the caller to rebind; any other
     * id returns false.
     */
    public final boolean onUserDataChanged(androidx.lifecycle.MutableLiveData<com.xm.landavio.common.bean.UserDataBean> ViewModelUserData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that lands during the
            // rest of this method sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserDataDataSevenCalories = null;
        double viewModelUserDataDataWeight = 0;
        double viewModelUserDataDataRuntime = 0;
        java.lang.String viewModelUserDataDataNickname = null;
        com.xm.landavio.main.model.FitMineModel viewModel = mViewModel;
        int viewModelUserDataDataDaysInt = 0;
        int viewModelUserDataDataLevelInt = 0;
        com.xm.landavio.common.bean.UserDataBean viewModelUserDataValue = null;
        java.lang.String viewModelUserDataDataWeightViewModelUserDataDataWeightString = null;
        java.lang.String viewModelUserDataDataRuntimeViewModelUserDataDataRuntimeString = null;
        java.lang.String viewModelUserDataDataLevelViewModelUserDataDataLevelString = null;
        androidx.lifecycle.MutableLiveData<com.xm.landavio.common.bean.UserDataBean> viewModelUserData = null;
        com.xm.landavio.common.bean.UserDataBean.DataBean viewModelUserDataData = null;
        java.lang.String viewModelUserDataDataDaysIntViewModelUserDataDataDaysIntString = null;
        java.lang.String viewModelUserDataImage = null;

        // Mask 0x7 covers user data, view model and full rebind. For example, a model swap (0x2)
        // alone still re-reads the LiveData.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    viewModelUserData = viewModel.getUserDataLive();
                }
                // Re-registers slot 0 on every pass so the observer follows whichever LiveData the
                // current model returns. Changes to it then reach onUserDataChanged.
                updateLiveDataRegistration(0, viewModelUserData);


                if (viewModelUserData != null) {
                    viewModelUserDataValue = viewModelUserData.getValue();
                }


                if (viewModelUserDataValue != null) {
                    viewModelUserDataData = viewModelUserDataValue.getData();
                }


                // If the model, the LiveData value or its data bean is null, the locals keep their
                // defaults: null strings and zero numbers.
                if (viewModelUserDataData != null) {
                    viewModelUserDataDataSevenCalories = viewModelUserDataData.getSevenCalories();
                    viewModelUserDataDataWeight = viewModelUserDataData.getWeight();
                    viewModelUserDataDataDaysInt = viewModelUserDataData.getDays();
                    viewModelUserDataDataRuntime = viewModelUserDataData.getRuntime();
                    viewModelUserDataDataLevelInt = viewModelUserDataData.getLevel();
                    viewModelUserDataImage = viewModelUserDataData.getImage();
                    viewModelUserDataDataNickname = viewModelUserDataData.getNickname();
                }


                // String.valueOf formats doubles with a decimal point and ints without, so a
                // weight of 72.5 shows "72.5", no data shows "0.0", and zero days shows "0".
                viewModelUserDataDataWeightViewModelUserDataDataWeightString = java.lang.String.valueOf(viewModelUserDataDataWeight);
                viewModelUserDataDataDaysIntViewModelUserDataDataDaysIntString = java.lang.String.valueOf(viewModelUserDataDataDaysInt);
                viewModelUserDataDataRuntimeViewModelUserDataDataRuntimeString = java.lang.String.valueOf(viewModelUserDataDataRuntime);
                viewModelUserDataDataLevelViewModelUserDataDataLevelString = java.lang.String.valueOf(viewModelUserDataDataLevelInt);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The avatar URL may be null here when no data bean exists. LeaderBoardModel.loadImage
            // receives it as is.
            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.avatarImage, viewModelUserDataImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followText, viewModelUserDataDataSevenCalories);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likesText, viewModelUserDataDataWeightViewModelUserDataDataWeightString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansText, viewModelUserDataDataRuntimeViewModelUserDataDataRuntimeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, viewModelUserDataDataLevelViewModelUserDataDataLevelString);
            // nameText receives the day count and versionText the nickname, as these two lines set
            // them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelUserDataDataDaysIntViewModelUserDataDataDaysIntString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, viewModelUserDataDataNickname);
        }
        // Listeners are attached only when the full-rebind bit 0x4 is set, which in this class is
        // set only by invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.avatarImage.setOnClickListener(this.onClickListener1);
            this.collectLayout.setOnClickListener(this.onClickListener6);
            this.feedbackLayout.setOnClickListener(this.onClickListener8);
            this.historyLayout.setOnClickListener(this.onClickListener7);
            this.logoutLayout.setOnClickListener(this.onClickListener3);
            this.orderLayout.setOnClickListener(this.onClickListener4);
            this.settingLayout.setOnClickListener(this.onClickListener5);
            this.walletLayout.setOnClickListener(this.onClickListener2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int flag,android.view.View view){
        // Each case reads mViewModel at click time and skips the call when no model is set, so a
        // click before setViewModel does nothing.
        switch(flag) {
            case 1: {
                    com.xm.landavio.main.model.FitMineModel viewModel = mViewModel;
                    // viewModel != null
                    boolean viewModelNotNull = false;
                    // viewModel != null



                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.openSecondPage();
                    }
                break;
            }
            // Wallet clicks go to openSecondPage, the same method that avatar clicks reach in case
            // 1.
            case 2: {
                    com.xm.landavio.main.model.FitMineModel viewModel = mViewModel;
                    // viewModel != null
                    boolean viewModelNotNull = false;
                    // viewModel != null



                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.openSecondPage();
                    }
                break;
            }
            case 3: {
                    com.xm.landavio.main.model.FitMineModel viewModel = mViewModel;
                    // viewModel != null
                    boolean viewModelNotNull = false;
                    // viewModel != null



                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.openSixthPage();
                    }
                break;
            }
            case 4: {
                    com.xm.landavio.main.model.FitMineModel viewModel = mViewModel;
                    // viewModel != null
                    boolean viewModelNotNull = false;
                    // viewModel != null



                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.openFirstPage();
                    }
                break;
            }
            case 5: {
                    com.xm.landavio.main.model.FitMineModel viewModel = mViewModel;
                    // viewModel != null
                    boolean viewModelNotNull = false;
                    // viewModel != null



                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.openFifthPage();
                    }
                break;
            }
            case 6: {
                    com.xm.landavio.main.model.FitMineModel viewModel = mViewModel;
                    // viewModel != null
                    boolean viewModelNotNull = false;
                    // viewModel != null



                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.openFourthPage();
                    }
                break;
            }
            case 7: {
                    com.xm.landavio.main.model.FitMineModel viewModel = mViewModel;
                    // viewModel != null
                    boolean viewModelNotNull = false;
                    // viewModel != null



                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        viewModel.openThirdPage();
                    }
                break;
            }
            case 8: {
                    com.xm.landavio.main.model.FitMineModel viewModel = mViewModel;
                    // viewModel != null
                    boolean viewModelNotNull = false;
                    // viewModel != null



                    viewModelNotNull = (viewModel) != (null);
                    if (viewModelNotNull) {
                        // Case 8 is the only case that calls something other than a page-opening
                        // method.
                        viewModel.sendFeedbackEmail();
                    }
                break;
            }
        }
    }
    // dirty flags: 0x1 user data, 0x2 view model, 0x4 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a monthly leaderboard screen to a LeaderBoardModel through three LiveData slots: the
 * user's own rank, a loading flag and the top-rank list. Each slot and the model itself own one
 * bit in mDirtyFlags. executeBindings combines each bit with the model and full-rebind bits, so it
 * refreshes only the view group whose source changed. The top three list entries fill the podium
 * avatars, names and values. The loading flag switches the indicator and the content views between
 * VISIBLE and GONE.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;

/**
 * Holds five extra views, mboundView0/1/13/15/8, that have no field in the parent binding but need
 * visibility binding.
 */
public class FragmentMonthRankBindingImpl extends FragmentMonthRankBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by resource id use slots 23 to 28, above the tagged slots 0 to 22, in the
        // 29-slot array.
        sViewsWithIds.put(R.id.constraintLayout12, 23);
        sViewsWithIds.put(R.id.constraintLayout11, 24);
        sViewsWithIds.put(R.id.imageView, 25);
        sViewsWithIds.put(R.id.smart_refresh, 26);
        sViewsWithIds.put(R.id.relativeLayout4, 27);
        sViewsWithIds.put(R.id.tv_list_unit, 28);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shown together with loadingIndicator while loading, and hidden otherwise.
     */
    @NonNull
    public final android.widget.TextView mboundView1;
    /**
     * This layout and the next two follow contentVisibility, the opposite of the loading flag.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView13;
    @NonNull
    public final android.widget.LinearLayout mboundView15;
    @NonNull
    public final android.widget.LinearLayout mboundView8;

    /**
     * mapBindings fills 29 slots. Slot 0 is the root, which ends up in mboundView0 and is passed
     * to setRootTag.
     */
    public FragmentMonthRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    public FragmentMonthRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for my rank, 1 for loading and 2 for the rank list, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (com.xm.landavio.widget.CustomTextView) bindings[12]
            , (com.xm.landavio.widget.CustomTextView) bindings[14]
            , (com.xm.landavio.widget.CustomTextView) bindings[16]
            );
        // Clears the tags that mapBindings used to find these views. The id-located views from
        // sViewsWithIds are not touched.
        this.firstRankAvatar.setTag(null);
        this.secondRankAvatar.setTag(null);
        this.thirdRankAvatar.setTag(null);
        this.myRankAvatar.setTag(null);
        this.loadingIndicator.setTag(null);
        this.myRankLayout.setTag(null);
        this.myRankBadgeLayout.setTag(null);
        this.myRankInfoLayout.setTag(null);
        // The views kept only in this class are cast out of the array here and then have their
        // tags cleared like the rest.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.recyclerView.setTag(null);
        this.myNameLabel.setTag(null);
        this.myRankValueLabel.setTag(null);
        this.myRankLabel.setTag(null);
        this.firstRankNameLabel.setTag(null);
        this.secondRankNameLabel.setTag(null);
        this.thirdRankNameLabel.setTag(null);
        this.firstRankValueLabel.setTag(null);
        this.secondRankValueLabel.setTag(null);
        this.thirdRankValueLabel.setTag(null);
        setRootTag(root);
        // Placed after all view fields are assigned, so the first executeBindings never sees a
        // null view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10, the full-rebind bit, which falls inside all three masks used in
                // executeBindings, so every group refreshes.
                mDirtyFlags = 0x10L;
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
        if (5 == variableId) {
            setViewModel((com.xm.landavio.rank.model.LeaderBoardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is part of the 0x19, 0x1a and 0x1c masks, so a new model re-reads all three LiveData
     * sources on the next pass.
     */
    public void setViewModel(@Nullable com.xm.landavio.rank.model.LeaderBoardModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMyRankChanged((androidx.lifecycle.MutableLiveData<com.xm.landavio.rank.bean.LeaderBoardDataBean>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onTopRankChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.UserRankBean>>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1 only for fieldId 0 and returns true; other field ids return false.
     */
    public final boolean onMyRankChanged(androidx.lifecycle.MutableLiveData<com.xm.landavio.rank.bean.LeaderBoardDataBean> viewModelMyRank, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the loading slot, setting bit 0x2.
     */
    public final boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the rank-list slot, setting bit 0x4.
     */
    public final boolean onTopRankChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.UserRankBean>> viewModelTopRank, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. Bits set by changes during the rest of this
            // method survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.xm.landavio.rank.bean.LeaderBoardDataBean> viewModelMyRank = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelLoadingBoolean = false;
        double viewModelMyRankValueDataMyValue = 0;
        java.lang.String viewModelMyRankValueDataMyNickname = null;
        int viewModelMyRankValueDataMyNumberInt = 0;
        java.lang.String viewModelMyRankValueDataMyNumberIntViewModelMyRankValueDataMyNumberIntString = null;
        java.lang.String viewModelTopRankValueThirdNickname = null;
        java.lang.String viewModelTopRankValueFirstImage = null;
        java.util.List<com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.UserRankBean> viewModelTopRankValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.UserRankBean>> viewModelTopRank = null;
        com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.UserRankBean viewModelTopRankValueInt0 = null;
        double viewModelTopRankValueThirdValueDouble = 0;
        com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.UserRankBean viewModelTopRankValueInt2 = null;
        com.xm.landavio.rank.model.LeaderBoardModel viewModel = this.viewModel;
        double viewModelTopRankValueFirstValue = 0;
        int loadingVisibility = 0;
        com.xm.landavio.rank.bean.LeaderBoardDataBean viewModelMyRankValue = null;
        java.lang.String viewModelTopRankValueFirstNickname = null;
        com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.UserRankBean viewModelTopRankValueInt1 = null;
        java.lang.String viewModelTopRankValueFirstValueViewModelTopRankValueFirstValueString = null;
        java.lang.String viewModelTopRankValueSecondNickname = null;
        java.lang.String viewModelTopRankValueThirdImage = null;
        int contentVisibility = 0;
        java.lang.String viewModelTopRankValueThirdValueDoubleViewModelTopRankValueThirdValueDoubleString = null;
        java.lang.String viewModelTopRankValueSecondValueViewModelTopRankValueSecondValueString = null;
        java.lang.String viewModelTopRankValueSecondImage = null;
        java.lang.String viewModelMyRankValueDataMyImage = null;
        double viewModelTopRankValueSecondValue = 0;
        com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.MyBean viewModelMyRankValueDataMyRank = null;
        java.lang.String viewModelMyRankValueDataMyValueViewModelMyRankValueDataMyValueString = null;
        com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean viewModelMyRankValueData = null;

        // 0x1f is the union of all five source bits; with none set, no LiveData is read.
        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x19 means my rank, model or full rebind. If only the loading flag changes,
                // dirtyFlags is 0x2, so this block and the 0x1c block are skipped.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            viewModelMyRank = viewModel.getBean();
                        }
                        // Registering on each pass keeps slot 0 observing whatever getBean
                        // returns, including after a model swap.
                        updateLiveDataRegistration(0, viewModelMyRank);


                        if (viewModelMyRank != null) {
                            viewModelMyRankValue = viewModelMyRank.getValue();
                        }


                        if (viewModelMyRankValue != null) {
                            viewModelMyRankValueData = viewModelMyRankValue.getData();
                        }


                        // A missing model, value, data bean or "my" entry leaves the name and
                        // image null and both numbers at zero.
                        if (viewModelMyRankValueData != null) {
                            viewModelMyRankValueDataMyRank = viewModelMyRankValueData.getMy();
                        }


                        if (viewModelMyRankValueDataMyRank != null) {
                            viewModelMyRankValueDataMyValue = viewModelMyRankValueDataMyRank.getValue();
                            viewModelMyRankValueDataMyNickname = viewModelMyRankValueDataMyRank.getNickname();
                            viewModelMyRankValueDataMyImage = viewModelMyRankValueDataMyRank.getImage();
                            viewModelMyRankValueDataMyNumberInt = viewModelMyRankValueDataMyRank.getNumber();
                        }


                        // Formats the rank number as an int and the value as a double; a missing
                        // entry shows "0" and "0.0".
                        viewModelMyRankValueDataMyNumberIntViewModelMyRankValueDataMyNumberIntString = java.lang.String.valueOf(viewModelMyRankValueDataMyNumberInt);
                        viewModelMyRankValueDataMyValueViewModelMyRankValueDataMyValueString = java.lang.String.valueOf(viewModelMyRankValueDataMyValue);
                }
                // 0x1a means the loading flag, the model or a full rebind.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            viewModelLoading = viewModel.getLoading();
                        }
                        updateLiveDataRegistration(1, viewModelLoading);


                        if (viewModelLoading != null) {
                            // safeUnbox turns a null Boolean into false, so an unset loading flag
                            // shows the content and hides the indicator.
                            viewModelLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading.getValue());
                        }
                    // mark which visibility branch was taken
                    if((dirtyFlags & 0x1aL) != 0) {
                        // These branch bits go only into the local dirtyFlags copy, never into
                        // mDirtyFlags: 0x40 and 0x100 when loading, 0x20 and 0x80 otherwise.
                        if(viewModelLoadingBoolean) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // The two visibilities are always opposite: loading true gives indicator
                        // VISIBLE and content GONE.
                        loadingVisibility = ((viewModelLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        contentVisibility = ((viewModelLoadingBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // 0x1c means the rank list, the model or a full rebind.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            viewModelTopRank = viewModel.getRankList();
                        }
                        updateLiveDataRegistration(2, viewModelTopRank);


                        if (viewModelTopRank != null) {
                            viewModelTopRankValue = viewModelTopRank.getValue();
                        }


                        if (viewModelTopRankValue != null) {
                            // A list with fewer than three entries leaves the missing places null.
                            viewModelTopRankValueInt0 = getFromList(viewModelTopRankValue, 0);
                            viewModelTopRankValueInt1 = getFromList(viewModelTopRankValue, 1);
                            viewModelTopRankValueInt2 = getFromList(viewModelTopRankValue, 2);
                        }


                        // Each place is read only if its entry exists. A missing place keeps a
                        // null name and image and a zero value.
                        if (viewModelTopRankValueInt0 != null) {
                            viewModelTopRankValueFirstNickname = viewModelTopRankValueInt0.getNickname();
                            viewModelTopRankValueFirstValue = viewModelTopRankValueInt0.getValue();
                            viewModelTopRankValueFirstImage = viewModelTopRankValueInt0.getImage();
                        }
                        if (viewModelTopRankValueInt1 != null) {
                            viewModelTopRankValueSecondNickname = viewModelTopRankValueInt1.getNickname();
                            viewModelTopRankValueSecondImage = viewModelTopRankValueInt1.getImage();
                            viewModelTopRankValueSecondValue = viewModelTopRankValueInt1.getValue();
                        }
                        if (viewModelTopRankValueInt2 != null) {
                            viewModelTopRankValueThirdImage = viewModelTopRankValueInt2.getImage();
                            viewModelTopRankValueThirdValueDouble = viewModelTopRankValueInt2.getValue();
                            viewModelTopRankValueThirdNickname = viewModelTopRankValueInt2.getNickname();
                        }


                        // With a two-entry list, the third value label shows "0.0" and its name is
                        // set to null.
                        viewModelTopRankValueFirstValueViewModelTopRankValueFirstValueString = java.lang.String.valueOf(viewModelTopRankValueFirstValue);
                        viewModelTopRankValueSecondValueViewModelTopRankValueSecondValueString = java.lang.String.valueOf(viewModelTopRankValueSecondValue);
                        viewModelTopRankValueThirdValueDoubleViewModelTopRankValueThirdValueDoubleString = java.lang.String.valueOf(viewModelTopRankValueThirdValueDouble);
                }
        }
        // All three podium slots are rewritten together, so a shorter list overwrites old entries
        // with null or "0.0" rather than keeping them.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.firstRankAvatar, viewModelTopRankValueFirstImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstRankNameLabel, viewModelTopRankValueFirstNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstRankValueLabel, viewModelTopRankValueFirstValueViewModelTopRankValueFirstValueString);
            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.secondRankAvatar, viewModelTopRankValueSecondImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondRankNameLabel, viewModelTopRankValueSecondNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondRankValueLabel, viewModelTopRankValueSecondValueViewModelTopRankValueSecondValueString);
            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.thirdRankAvatar, viewModelTopRankValueThirdImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdRankNameLabel, viewModelTopRankValueThirdNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdRankValueLabel, viewModelTopRankValueThirdValueDoubleViewModelTopRankValueThirdValueDoubleString);
        }
        // Uses the values from the 0x19 block. They stay at their defaults when that block found
        // no data.
        if ((dirtyFlags & 0x19L) != 0) {

            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.myRankAvatar, viewModelMyRankValueDataMyImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myNameLabel, viewModelMyRankValueDataMyNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myRankLabel, viewModelMyRankValueDataMyNumberIntViewModelMyRankValueDataMyNumberIntString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myRankValueLabel, viewModelMyRankValueDataMyValueViewModelMyRankValueDataMyValueString);
        }
        // Same mask as the block that computed the visibilities, so the two ints are never applied
        // with stale default values.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.loadingIndicator.setVisibility(loadingVisibility);
            this.myRankLayout.setVisibility(contentVisibility);
            this.myRankBadgeLayout.setVisibility(contentVisibility);
            this.myRankInfoLayout.setVisibility(contentVisibility);
            // Follows loadingVisibility, like loadingIndicator; every other view in this block
            // follows contentVisibility.
            this.mboundView1.setVisibility(loadingVisibility);
            this.mboundView13.setVisibility(contentVisibility);
            this.mboundView15.setVisibility(contentVisibility);
            this.mboundView8.setVisibility(contentVisibility);
            this.recyclerView.setVisibility(contentVisibility);
        }
    }
    // dirty flags: 0x1 my rank, 0x2 loading, 0x4 rank list, 0x8 view model, 0x10 full rebind,
    // 0x20-0x100 loading visibility branches
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

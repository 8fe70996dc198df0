/*
 * Binds a leaderboard screen's views to a LeaderBoardModel through Android data binding. A model
 * comes in through setVariable or setLeaderBoardModel, and three of its LiveData fields are
 * observed: the bean data, the loading state and the top-rank list. Each change reaches
 * onFieldChange, and its handler sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock, walks the model's data
 * with a null check at every step, and writes texts, images and visibilities only for the groups
 * whose bits were set. The constructor ends with invalidateAll so the first pass fills every view.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;

public class FragmentWeekRankBindingImpl extends FragmentWeekRankBinding {

    /**
     * No included layouts are merged into this layout, so null is what mapBindings receives for
     * them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to their slot in the bindings array for views found only by id.
        // Slots 23 to 28 sit above the tagged views in slots 0 to 22, and every slot must stay
        // below the array size of 29 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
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
     * These views are kept only in this class. executeBindings sets the visibility of mboundView1,
     * mboundView8, mboundView13 and mboundView15 from the loading state.
     */
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView13;
    @NonNull
    public final android.widget.LinearLayout mboundView15;
    @NonNull
    public final android.widget.LinearLayout mboundView8;

    /**
     * Builds a 29-slot bindings array from the inflated root and hands it to the array constructor
     * below.
     */
    public FragmentWeekRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The view arguments are positional and must follow the superclass constructor's order. Each
     * index picks the slot mapBindings filled; for example, bindings[24] is the view the id table
     * puts in slot 24 (constraintLayout11). The 3 is the number of observable local fields, which
     * matches the local ids 0 to 2 used in onFieldChange and updateLiveDataRegistration.
     */
    public FragmentWeekRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Each bound view is stored in its field and its tag is cleared once the view has been
        // found.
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
        this.myNicknameView.setTag(null);
        this.myRankImage.setTag(null);
        this.myRankPanel.setTag(null);
        this.myValueView.setTag(null);
        this.firstNicknameView.setTag(null);
        this.firstRankPanel.setTag(null);
        this.secondNicknameView.setTag(null);
        this.secondRankPanel.setTag(null);
        this.thirdNicknameView.setTag(null);
        this.thirdRankPanel.setTag(null);
        this.rankImageFirst.setTag(null);
        this.rankImageSecond.setTag(null);
        this.rankImageThird.setTag(null);
        this.recyclerView.setTag(null);
        this.myNumberView.setTag(null);
        this.firstValueView.setTag(null);
        this.secondValueView.setTag(null);
        this.thirdValueView.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full pass and replaces the all-ones start value of mDirtyFlags with 0x10.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x10, which every mask in executeBindings (0x19, 0x1a and 0x1c) includes, so
     * the next pass rereads all three LiveData sources. Plain assignment drops any bits already
     * pending, because the full pass covers them anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any dirty bit that is set means a pass is pending. The check reads the flags under the same
     * lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 5 is accepted. Any other id returns false, which tells the caller nothing
     * was set. A value of the wrong type fails at the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id of leaderBoardModel
        if (5 == variableId) {
            setLeaderBoardModel((com.xm.landavio.rank.model.LeaderBoardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which all three masks in executeBindings include. Swapping the model therefore
     * rereads the bean, loading and rank data and moves the observers to the new model's LiveData.
     * A null model sends every group to its fallbacks: loading counts as false, and the value
     * texts become "0.0".
     */
    public void setLeaderBoardModel(@Nullable com.xm.landavio.rank.model.LeaderBoardModel LeaderBoardModel) {
        this.leaderBoardModel = LeaderBoardModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 for the bean data, 1 for
     * loading and 2 for the top-rank list. An unknown slot reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onLeaderBoardChanged((androidx.lifecycle.MutableLiveData<com.xm.landavio.rank.bean.LeaderBoardDataBean>) object, fieldId);
        case 1 :
            return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onTopRankChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.UserRankBean>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, sets bit 0x1. Returning true asks for a rebind,
     * and any other fieldId is ignored.
     */
    public final boolean onLeaderBoardChanged(androidx.lifecycle.MutableLiveData<com.xm.landavio.rank.bean.LeaderBoardDataBean> LeaderBoardModelBeanData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Follows the same rule and sets bit 0x2, so only the loading-driven visibility group runs
     * again.
     */
    public final boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LeaderBoardModelIsLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x4, which only the 0x1c mask tests. A new rank list refreshes the top-three texts
     * and images without touching the my-rank views.
     */
    public final boolean onTopRankChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.UserRankBean>> LeaderBoardModelTopRankList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags in one locked step. A change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so all three groups in this pass use the same
        // instance even if setLeaderBoardModel runs meanwhile.
        com.xm.landavio.rank.model.LeaderBoardModel leaderBoardModel = this.leaderBoardModel;
        androidx.lifecycle.LiveData<com.xm.landavio.rank.bean.LeaderBoardDataBean> leaderBoardModelBeanData = null;
        com.xm.landavio.rank.bean.LeaderBoardDataBean leaderBoardModelBeanDataGetValue = null;
        com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean leaderBoardModelBeanDataGetValueGetData = null;
        com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.MyBean myBean = null;
        double myBeanValue = 0.0;
        java.lang.String myBeanNickname = null;
        java.lang.String myBeanImage = null;
        int leaderBoardModelBeanDataGetValueGetDataMyNumber = 0;
        java.lang.String myValueText = null;
        java.lang.String myNumberText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> leaderBoardModelIsLoading = null;
        boolean leaderBoardModelIsLoadingGetValue = false;
        int loadingVisibility = 0;
        int contentVisibility = 0;
        androidx.lifecycle.LiveData<java.util.List<com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.UserRankBean>> leaderBoardModelTopRankList = null;
        java.util.List<com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.UserRankBean> leaderBoardModelTopRankListGetValue = null;
        com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.UserRankBean leaderBoardModelTopRankListGetValue0 = null;
        com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.UserRankBean leaderBoardModelTopRankListGetValue1 = null;
        com.xm.landavio.rank.bean.LeaderBoardDataBean.DataBean.UserRankBean leaderBoardModelTopRankListGetValue2 = null;
        java.lang.String leaderBoardModelTopRankListGetValue0Getnickname = null;
        java.lang.String leaderBoardModelTopRankListGetValue1Getnickname = null;
        java.lang.String leaderBoardModelTopRankListGetValue2Getnickname = null;
        java.lang.String leaderBoardModelTopRankListGetValue0Getimage = null;
        java.lang.String leaderBoardModelTopRankListGetValue1Getimage = null;
        java.lang.String leaderBoardModelTopRankListGetValue2Getimage = null;
        double leaderBoardModelTopRankListGetValue0Getvalue = 0.0;
        double leaderBoardModelTopRankListGetValue1Getvalue = 0.0;
        double leaderBoardModelTopRankListGetValue2Getvalue = 0.0;
        java.lang.String firstValueText = null;
        java.lang.String secondValueText = null;
        java.lang.String thirdValueText = null;

        // Mask 0x19 covers bean data (0x1), a new model (0x8) and full invalidation (0x10). For
        // example, after setLeaderBoardModel dirtyFlags is 0x8, and 0x8 & 0x19 = 0x8, so this
        // block runs.
        if ((dirtyFlags & 0x19L) != 0) {

                if (leaderBoardModel != null) {
                    // read leaderBoardModel.bean
                    leaderBoardModelBeanData = leaderBoardModel.getBean();
                }
            // Slot 0 now observes the current bean LiveData. When the model is null, the null
            // argument drops the old observer.
            updateLiveDataRegistration(0, leaderBoardModelBeanData);


            if (leaderBoardModelBeanData != null) {
                // read leaderBoardModel.bean.getValue()
                leaderBoardModelBeanDataGetValue = leaderBoardModelBeanData.getValue();
            }


            if (leaderBoardModelBeanDataGetValue != null) {
                // read leaderBoardModel.bean.getValue().getData()
                leaderBoardModelBeanDataGetValueGetData = leaderBoardModelBeanDataGetValue.getData();
            }


            if (leaderBoardModelBeanDataGetValueGetData != null) {
                // read leaderBoardModel.bean.getValue().getData().getMy()
                myBean = leaderBoardModelBeanDataGetValueGetData.getMy();
            }


            // If any link in the chain is null, the primitives keep their defaults. The texts then
            // become String.valueOf(0.0) = "0.0" and String.valueOf(0) = "0", while a value of
            // 12.5 gives "12.5".
            if (myBean != null) {
                // read leaderBoardModel.bean.getValue().getData().getMy().getValue()
                myBeanValue = myBean.getValue();
                // read leaderBoardModel.bean.getValue().getData().getMy().getNickname()
                myBeanNickname = myBean.getNickname();
                // read leaderBoardModel.bean.getValue().getData().getMy().getImage()
                myBeanImage = myBean.getImage();
                // read leaderBoardModel.bean.getValue().getData().getMy().getNumber()
                leaderBoardModelBeanDataGetValueGetDataMyNumber = myBean.getNumber();
            }


            // read String.valueOf(leaderBoardModel.bean.getValue().getData().getMy().getValue())
            myValueText = String.valueOf(myBeanValue);
            // read String.valueOf(leaderBoardModel.bean.getValue().getData().getMy().getNumber())
            myNumberText = String.valueOf(leaderBoardModelBeanDataGetValueGetDataMyNumber);
        }
        // Mask 0x1a covers loading (0x2), a new model (0x8) and full invalidation (0x10).
        // safeUnbox turns a null LiveData or a null value into false, so a missing loading state
        // counts as not loading.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (leaderBoardModel != null) {
                    // read leaderBoardModel.isLoading
                    leaderBoardModelIsLoading = leaderBoardModel.getLoading();
                }
            // Slot 1 now observes the current loading LiveData, and a null model drops the old
            // observer.
            updateLiveDataRegistration(1, leaderBoardModelIsLoading);


                // read leaderBoardModel.isLoading.getValue()
                leaderBoardModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(leaderBoardModelIsLoading != null ? leaderBoardModelIsLoading.getValue() : null);
            if((dirtyFlags & 0x1aL) != 0) {
                if(leaderBoardModelIsLoadingGetValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            // read leaderBoardModel.isLoading.getValue() ? View.VISIBLE : View.GONE
            loadingVisibility = ((leaderBoardModelIsLoadingGetValue) ? (View.VISIBLE) : (View.GONE));
            // read leaderBoardModel.isLoading.getValue() ? View.GONE : View.VISIBLE
            contentVisibility = ((leaderBoardModelIsLoadingGetValue) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0x1c covers the rank list (0x4), a new model (0x8) and full invalidation (0x10).
        if ((dirtyFlags & 0x1cL) != 0) {

                if (leaderBoardModel != null) {
                    // read leaderBoardModel.topRankList
                    leaderBoardModelTopRankList = leaderBoardModel.getRankList();
                }
            // Slot 2 now observes the current rank-list LiveData.
            updateLiveDataRegistration(2, leaderBoardModelTopRankList);


            if (leaderBoardModelTopRankList != null) {
                // read leaderBoardModel.topRankList.getValue()
                leaderBoardModelTopRankListGetValue = leaderBoardModelTopRankList.getValue();
            }


            // A non-null list may hold fewer than three entries; a missing entry is read as null,
            // the same as a null entry inside the list.
            if (leaderBoardModelTopRankListGetValue != null) {
                // read leaderBoardModel.topRankList.getValue()[0]
                leaderBoardModelTopRankListGetValue0 = androidx.databinding.ViewDataBinding.getFromList(leaderBoardModelTopRankListGetValue, 0);
                // read leaderBoardModel.topRankList.getValue()[1]
                leaderBoardModelTopRankListGetValue1 = androidx.databinding.ViewDataBinding.getFromList(leaderBoardModelTopRankListGetValue, 1);
                // read leaderBoardModel.topRankList.getValue()[2]
                leaderBoardModelTopRankListGetValue2 = androidx.databinding.ViewDataBinding.getFromList(leaderBoardModelTopRankListGetValue, 2);
            }


            // A missing first entry leaves its nickname and image null and its value 0.0, so its
            // value text shows "0.0" instead of staying empty. The second and third entries behave
            // the same way.
            if (leaderBoardModelTopRankListGetValue0 != null) {
                // read leaderBoardModel.topRankList.getValue()[0].getNickname()
                leaderBoardModelTopRankListGetValue0Getnickname = leaderBoardModelTopRankListGetValue0.getNickname();
                // read leaderBoardModel.topRankList.getValue()[0].getValue()
                leaderBoardModelTopRankListGetValue0Getvalue = leaderBoardModelTopRankListGetValue0.getValue();
                // read leaderBoardModel.topRankList.getValue()[0].getImage()
                leaderBoardModelTopRankListGetValue0Getimage = leaderBoardModelTopRankListGetValue0.getImage();
            }
            if (leaderBoardModelTopRankListGetValue1 != null) {
                // read leaderBoardModel.topRankList.getValue()[1].getNickname()
                leaderBoardModelTopRankListGetValue1Getnickname = leaderBoardModelTopRankListGetValue1.getNickname();
                // read leaderBoardModel.topRankList.getValue()[1].getImage()
                leaderBoardModelTopRankListGetValue1Getimage = leaderBoardModelTopRankListGetValue1.getImage();
                // read leaderBoardModel.topRankList.getValue()[1].getValue()
                leaderBoardModelTopRankListGetValue1Getvalue = leaderBoardModelTopRankListGetValue1.getValue();
            }
            if (leaderBoardModelTopRankListGetValue2 != null) {
                // read leaderBoardModel.topRankList.getValue()[2].getImage()
                leaderBoardModelTopRankListGetValue2Getimage = leaderBoardModelTopRankListGetValue2.getImage();
                // read leaderBoardModel.topRankList.getValue()[2].getValue()
                leaderBoardModelTopRankListGetValue2Getvalue = leaderBoardModelTopRankListGetValue2.getValue();
                // read leaderBoardModel.topRankList.getValue()[2].getNickname()
                leaderBoardModelTopRankListGetValue2Getnickname = leaderBoardModelTopRankListGetValue2.getNickname();
            }


            // read String.valueOf(leaderBoardModel.topRankList.getValue()[0].getValue())
            firstValueText = String.valueOf(leaderBoardModelTopRankListGetValue0Getvalue);
            // read String.valueOf(leaderBoardModel.topRankList.getValue()[1].getValue())
            secondValueText = String.valueOf(leaderBoardModelTopRankListGetValue1Getvalue);
            // read String.valueOf(leaderBoardModel.topRankList.getValue()[2].getValue())
            thirdValueText = String.valueOf(leaderBoardModelTopRankListGetValue2Getvalue);
        }
        // Views are written only after every value is computed, and each write uses the same mask
        // as the block that computed its inputs. Outside its mask a local would still hold its
        // null default, so it is never written there.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.rankImageFirst, leaderBoardModelTopRankListGetValue0Getimage);
            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.rankImageSecond, leaderBoardModelTopRankListGetValue1Getimage);
            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.rankImageThird, leaderBoardModelTopRankListGetValue2Getimage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNicknameView, leaderBoardModelTopRankListGetValue0Getnickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondNicknameView, leaderBoardModelTopRankListGetValue1Getnickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdNicknameView, leaderBoardModelTopRankListGetValue2Getnickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstValueView, firstValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondValueView, secondValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdValueView, thirdValueText);
        }
        // Writes the my-rank image, nickname, value and number under the same 0x19 mask that read
        // them.
        if ((dirtyFlags & 0x19L) != 0) {

            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.myRankImage, myBeanImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myNicknameView, myBeanNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myValueView, myValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myNumberView, myNumberText);
        }
        // loadingVisibility and contentVisibility are always opposites. While loading, myRankPanel
        // and mboundView1 are VISIBLE, and the three rank panels, the other panels and
        // recyclerView are GONE; otherwise the reverse holds.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.myRankPanel.setVisibility(loadingVisibility);
            this.firstRankPanel.setVisibility(contentVisibility);
            this.secondRankPanel.setVisibility(contentVisibility);
            this.thirdRankPanel.setVisibility(contentVisibility);
            this.mboundView1.setVisibility(loadingVisibility);
            this.mboundView13.setVisibility(contentVisibility);
            this.mboundView15.setVisibility(contentVisibility);
            this.mboundView8.setVisibility(contentVisibility);
            this.recyclerView.setVisibility(contentVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leaderBoardModel.bean
        flag 1 (0x2L): leaderBoardModel.isLoading
        flag 2 (0x4L): leaderBoardModel.topRankList
        flag 3 (0x8L): leaderBoardModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !leaderBoardModel.isLoading.getValue()
        flag 6 (0x40L): leaderBoardModel.isLoading.getValue()
        flag 7 (0x80L): !leaderBoardModel.isLoading.getValue()
        flag 8 (0x100L): leaderBoardModel.isLoading.getValue()
    flag mapping end*/
}

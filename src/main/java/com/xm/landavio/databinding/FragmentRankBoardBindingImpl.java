/*
 * Binds a leaderboard screen's views to a LeaderBoardModel. Three LiveData values from the model
 * drive the screen: the user's own rank entry, a loading flag and the ranked list. Together they
 * fill the three podium places, the user's own row, and the visibility of the loading image
 * against the ranking content. setViewModel and each LiveData change only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits, rereads only the
 * sources whose group mask is hit, and writes the results into the views. Bit 0x10 or 0x8
 * refreshes all three groups, while 0x1, 0x2 and 0x4 each refresh just one.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.landavio.R;

import landavio.xm.landavio.bean.LeaderBoardDataBean;
import landavio.xm.landavio.model.LeaderBoardModel;

import java.util.List;

/**
 * The views that carry binding expressions go to the superclass constructor, and five more layouts
 * are typed and kept as fields here, where they only have their visibility toggled.
 */
public class FragmentRankBoardBindingImpl extends FragmentRankBoardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has nothing nested to resolve.
        sIncludes = null;
        // Views that have an id but no binding expression, each mapped to its fixed slot in the
        // bindings array. mapBindings finds these by id rather than by binding tag, which is why
        // slots 23 to 28 are never tag-cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner_device, 23);
        sViewsWithIds.put(R.id.tab_top, 24);
        sViewsWithIds.put(R.id.imageView, 25);
        sViewsWithIds.put(R.id.view_pager, 26);
        sViewsWithIds.put(R.id.smart_refresh, 27);
        sViewsWithIds.put(R.id.tv_list_unit, 28);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout topLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.LinearLayout rankLayoutA;
    @NonNull
    public final android.widget.LinearLayout rankLayoutB;
    @NonNull
    public final android.widget.LinearLayout rankLayoutC;

    public FragmentRankBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into an array of 29 slots (indices 0 to 28), one
        // per view this binding knows. The second constructor then casts each slot to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    public FragmentRankBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields that onFieldChange dispatches on: 0 for
        // myRank, 1 for loading and 2 for rankList. Each array slot must hold the view class it is
        // cast to here, or construction fails with a ClassCastException.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[25]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[27]
            , (org.angmarch.views.NiceSpinner) bindings[23]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[26]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to locate it, so the
        // tag is free for other code afterwards.
        this.firstAvatarView.setTag(null);
        this.secondAvatarView.setTag(null);
        this.thirdAvatarView.setTag(null);
        this.myAvatarView.setTag(null);
        this.loadingImageView.setTag(null);
        this.firstPlaceLayout.setTag(null);
        this.secondPlaceLayout.setTag(null);
        this.podiumValueLayout.setTag(null);
        // These five views are not passed to the superclass, so this class casts and stores them
        // itself from slots 0, 1, 13, 15 and 8.
        this.topLayout = (android.widget.LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.rankLayoutA = (android.widget.LinearLayout) bindings[13];
        this.rankLayoutA.setTag(null);
        this.rankLayoutB = (android.widget.LinearLayout) bindings[15];
        this.rankLayoutB.setTag(null);
        this.rankLayoutC = (android.widget.LinearLayout) bindings[8];
        this.rankLayoutC.setTag(null);
        this.rankRecyclerView.setTag(null);
        this.myNicknameView.setTag(null);
        this.myValueView.setTag(null);
        this.myNumberView.setTag(null);
        this.firstNicknameView.setTag(null);
        this.secondNicknameView.setTag(null);
        this.thirdNicknameView.setTag(null);
        this.firstValueView.setTag(null);
        this.secondValueView.setTag(null);
        this.thirdValueView.setTag(null);
        // Associates the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if no view
        // model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits. 0x10 lies inside all
                // three group masks (0x19, 0x1a, 0x1c), so the next pass rereads and redraws every
                // group.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock that executeBindings holds while taking and clearing the bits, so it
        // reports true exactly while some change still waits to be applied.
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
        // Only variable id 11 is accepted and routed to setViewModel; a value of the wrong type
        // fails at the cast. Any other id changes nothing and returns false, telling the caller
        // the variable does not belong to this layout.
        if (11 == variableId) {
            setViewModel((landavio.xm.landavio.model.LeaderBoardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable landavio.xm.landavio.model.LeaderBoardModel ViewModel) {
        // 0x8 lies in every group mask, so a new model (or null) makes the next pass reread all
        // three LiveData sources. That pass also moves the observers onto the new model's LiveData
        // objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Fires a property-change notice for this binding's own variable id 11 before scheduling
        // the rebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so each
        // case matches one LiveData source; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMyRank((androidx.lifecycle.MutableLiveData<landavio.xm.landavio.bean.LeaderBoardDataBean>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeRankList((androidx.lifecycle.MutableLiveData<java.util.List<landavio.xm.landavio.bean.LeaderBoardDataBean.DataBean.UserRankBean>>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMyRank(androidx.lifecycle.MutableLiveData<landavio.xm.landavio.bean.LeaderBoardDataBean> MyRank, int fieldId) {
        // fieldId 0 means the LiveData's whole value changed. Setting 0x1 reruns only the own-row
        // group (mask 0x19), and returning true lets the base class schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        // Bit 0x2 hits only mask 0x1a, so a loading change redraws visibility and leaves the texts
        // and images alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRankList(androidx.lifecycle.MutableLiveData<java.util.List<landavio.xm.landavio.bean.LeaderBoardDataBean.DataBean.UserRankBean>> RankList, int fieldId) {
        // Bit 0x4 hits only mask 0x1c, so a new list redraws just the three podium places.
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
        // The bits are copied and cleared under the lock before any value is read. A change that
        // arrives mid-pass therefore sets fresh bits and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, 0 or 0.0. When any step of a read chain is null, the value
        // stays at its default, and that default is what the views receive.
        LiveData<LeaderBoardDataBean> myRank = null;
        LeaderBoardDataBean.DataBean.UserRankBean rankListItem0 = null;
        landavio.xm.landavio.model.LeaderBoardModel viewModel = mViewModel;
        java.lang.String myRankNumberText = null;
        java.lang.String userRankBeanValue = null;
        int viewModelIsLoadingGoneViewVISIBLE = 0;
        int viewModelIsLoadingVISIBLEViewGONE = 0;
        boolean viewModelIsLoading = false;
        LiveData<List<LeaderBoardDataBean.DataBean.UserRankBean>> rankList = null;
        LiveData<Boolean> loading = null;
        java.lang.Boolean viewModelLoadingValue = null;
        LeaderBoardDataBean.DataBean myRankValueData = null;
        LeaderBoardDataBean.DataBean.MyBean myRankValueDataMy = null;
        double myRankValueDataMyValue = 0.0;
        int myRankValueDataMyNumber = 0;
        java.lang.String myRankValueDataMyNickname = null;
        java.lang.String myRankValueDataMyImage = null;
        java.lang.String myRankValueText = null;
        LeaderBoardDataBean.DataBean.UserRankBean rankListItem1 = null;
        LeaderBoardDataBean.DataBean.UserRankBean rankListItem2 = null;
        java.lang.String rankListItem1Image = null;
        java.lang.String rankListItem0Nickname = null;
        landavio.xm.landavio.bean.LeaderBoardDataBean myRankValue = null;
        java.lang.String userRankBeanValue3 = null;
        double rankListItem2Value = 0.0;
        java.lang.String rankListItem1Nickname = null;
        java.lang.String rankListItem0Image = null;
        double rankListItem1Value = 0.0;
        List<LeaderBoardDataBean.DataBean.UserRankBean> rankListGetValue = null;
        java.lang.String rankListItem2Image = null;
        java.lang.String rankListItem2Nickname = null;
        java.lang.String userRankBeanValue2 = null;
        double rankListItem0Value = 0.0;

        // 0x1f covers all five flag bits from 0x1 to 0x10; with none set, no source is read and no
        // view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a new myRank value leaves dirty bits 0x1. Since 0x1 & 0x19 is nonzero while
            // 0x1 & 0x1a and 0x1 & 0x1c are zero, only this read block and the own-row writes
            // below run.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.myRank
                        myRank = viewModel.getLeaderBoardLiveData();
                    }
                    // Points observer slot 0 at the current LiveData, or drops it when myRank is
                    // null. Doing this on every pass of the group keeps the observer on the
                    // current model's object after setViewModel.
                    updateLiveDataRegistration(0, myRank);


                    if (myRank != null) {
                        // read viewModel.myRank.getValue()
                        myRankValue = myRank.getValue();
                    }


                    if (myRankValue != null) {
                        // read viewModel.myRank.getValue().getData()
                        myRankValueData = myRankValue.getData();
                    }


                    if (myRankValueData != null) {
                        // read viewModel.myRank.getValue().getData().getMy()
                        myRankValueDataMy = myRankValueData.getMy();
                    }


                    // If any link from viewModel down to getMy() is null, the own row keeps its
                    // defaults. After the String.valueOf conversions below, the value view shows
                    // "0.0" and the number view shows "0", while the nickname and image passed on
                    // stay null.
                    if (myRankValueDataMy != null) {
                        // read viewModel.myRank.getValue().getData().getMy().getValue()
                        myRankValueDataMyValue = myRankValueDataMy.getValue();
                        // read viewModel.myRank.getValue().getData().getMy().getNickname()
                        myRankValueDataMyNickname = myRankValueDataMy.getNickname();
                        // read viewModel.myRank.getValue().getData().getMy().getImage()
                        myRankValueDataMyImage = myRankValueDataMy.getImage();
                        // read viewModel.myRank.getValue().getData().getMy().getNumber()
                        myRankValueDataMyNumber = myRankValueDataMy.getNumber();
                    }


                    // read viewModel.myRank.getValue().getData().getMy().getValue() + ""
                    myRankValueText = java.lang.String.valueOf(myRankValueDataMyValue);
                    // read viewModel.myRank.getValue().getData().getMy().getNumber() + ""
                    myRankNumberText = java.lang.String.valueOf(myRankValueDataMyNumber);
            }
            // Mask 0x1a means the loading bit, a new model or invalidate-all.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        loading = viewModel.getLoadingLiveData();
                    }
                    // Observer slot 1 follows the loading LiveData, so its changes reach
                    // onChangeLoading.
                    updateLiveDataRegistration(1, loading);


                    // A null model, a null LiveData or a null value all end as false through
                    // safeUnbox. So "not loading" is the default: the ranking content is shown and
                    // the loading image is hidden.
                    if (loading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingValue = loading.getValue();
                    }
                    // read safe_unbox(viewModel.loading.getValue())
                    viewModelIsLoading = ViewDataBinding.safeUnbox(viewModelLoadingValue);
                // Records the chosen branch as bits 0x40 and 0x100 (loading) or 0x20 and 0x80 (not
                // loading). These go only into the local copy; mDirtyFlags is not changed.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelIsLoading) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.loading.getValue() ? View.GONE : View.VISIBLE
                    viewModelIsLoadingGoneViewVISIBLE = ((viewModelIsLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsLoadingVISIBLEViewGONE = ((viewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x1c means the rank-list bit, a new model or invalidate-all.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rankList
                        rankList = viewModel.getRankListLiveData();
                    }
                    // Observer slot 2 follows the rank-list LiveData, so its changes reach
                    // onChangeRankList.
                    updateLiveDataRegistration(2, rankList);


                    if (rankList != null) {
                        // read viewModel.rankList.getValue()
                        rankListGetValue = rankList.getValue();
                    }


                // A list with fewer than three entries leaves the missing entries null, so their
                // views show the defaults.
                if (rankListGetValue != null) {
                    // read viewModel.rankList.getValue().get(0)
                    rankListItem0 = rankListGetValue.size() > 0 ? rankListGetValue.get(0) : null;
                    // read viewModel.rankList.getValue().get(1)
                    rankListItem1 = rankListGetValue.size() > 1 ? rankListGetValue.get(1) : null;
                    // read viewModel.rankList.getValue().get(2)
                    rankListItem2 = rankListGetValue.size() > 2 ? rankListGetValue.get(2) : null;
                }


                // A null entry keeps that place's nickname and image null and its value 0.0; this
                // includes a list element that is itself null. For example, a two-entry list shows
                // "0.0" as the third-place score.
                if (rankListItem0 != null) {
                    // read viewModel.rankList.getValue().get(0).getNickname()
                    rankListItem0Nickname = rankListItem0.getNickname();
                    // read viewModel.rankList.getValue().get(0).getValue()
                    rankListItem0Value = rankListItem0.getValue();
                    // read viewModel.rankList.getValue().get(0).getImage()
                    rankListItem0Image = rankListItem0.getImage();
                }
                if (rankListItem1 != null) {
                    // read viewModel.rankList.getValue().get(1).getImage()
                    rankListItem1Image = rankListItem1.getImage();
                    // read viewModel.rankList.getValue().get(1).getValue()
                    rankListItem1Value = rankListItem1.getValue();
                    // read viewModel.rankList.getValue().get(1).getNickname()
                    rankListItem1Nickname = rankListItem1.getNickname();
                }
                if (rankListItem2 != null) {
                    // read viewModel.rankList.getValue().get(2).getImage()
                    rankListItem2Image = rankListItem2.getImage();
                    // read viewModel.rankList.getValue().get(2).getValue()
                    rankListItem2Value = rankListItem2.getValue();
                    // read viewModel.rankList.getValue().get(2).getNickname()
                    rankListItem2Nickname = rankListItem2.getNickname();
                }
                // read viewModel.rankList.getValue().get(0).getValue() + ""
                userRankBeanValue = java.lang.String.valueOf(rankListItem0Value);
                // read viewModel.rankList.getValue().get(1).getValue() + ""
                userRankBeanValue3 = java.lang.String.valueOf(rankListItem1Value);
                // read viewModel.rankList.getValue().get(2).getValue() + ""
                userRankBeanValue2 = java.lang.String.valueOf(rankListItem2Value);
            }
        }
        // Entry 0 fills the first-place avatar, nickname and value views, entry 1 the second and
        // entry 2 the third. loadImage receives the image string even when it is null.
        if ((dirtyFlags & 0x1cL) != 0) {

            LeaderBoardModel.loadImage(this.firstAvatarView, rankListItem0Image);
            LeaderBoardModel.loadImage(this.secondAvatarView, rankListItem1Image);
            LeaderBoardModel.loadImage(this.thirdAvatarView, rankListItem2Image);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNicknameView, rankListItem0Nickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondNicknameView, rankListItem1Nickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdNicknameView, rankListItem2Nickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstValueView, userRankBeanValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondValueView, userRankBeanValue3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdValueView, userRankBeanValue2);
        }
        // Writes the own-row avatar, nickname, score and rank number, all taken from the myRank
        // chain.
        if ((dirtyFlags & 0x19L) != 0) {

            LeaderBoardModel.loadImage(this.myAvatarView, myRankValueDataMyImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myNicknameView, myRankValueDataMyNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myValueView, myRankValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myNumberView, myRankNumberText);
        }
        // When loading is true, the loading image and the title become VISIBLE, while the podium
        // layouts, the three rank layouts and the list become GONE. When it is false, every one of
        // them flips.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.loadingImageView.setVisibility(viewModelIsLoadingVISIBLEViewGONE);
            this.firstPlaceLayout.setVisibility(viewModelIsLoadingGoneViewVISIBLE);
            this.secondPlaceLayout.setVisibility(viewModelIsLoadingGoneViewVISIBLE);
            this.podiumValueLayout.setVisibility(viewModelIsLoadingGoneViewVISIBLE);
            this.titleView.setVisibility(viewModelIsLoadingVISIBLEViewGONE);
            this.rankLayoutA.setVisibility(viewModelIsLoadingGoneViewVISIBLE);
            this.rankLayoutB.setVisibility(viewModelIsLoadingGoneViewVISIBLE);
            this.rankLayoutC.setVisibility(viewModelIsLoadingGoneViewVISIBLE);
            this.rankRecyclerView.setVisibility(viewModelIsLoadingGoneViewVISIBLE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel leaderboard data
        flag 1 (0x2L): viewModel loading
        flag 2 (0x4L): viewModel rank list
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flags 5-8 (0x20L-0x100L): loading dependent visibility branches
    flag mapping end*/
}

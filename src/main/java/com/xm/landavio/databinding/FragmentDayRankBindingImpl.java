/*
 * Binds a ranking screen to a LeaderBoardModel. It watches three LiveData values from the model: a
 * leaderboard bean, a loading flag and a ranking list. Setters and LiveData callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes those bits, works out only
 * the values each set bit covers, and writes those values to the views mapped from the layout. The
 * bean fills the current user's row, the first three list entries fill the three top places, and
 * the loading flag switches between a state image and text and the ranking views.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xm.landavio.rank.bean.LeaderBoardDataBean;
import com.xm.landavio.rank.model.LeaderBoardModel;
import com.xm.landavio.widget.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FragmentDayRankBindingImpl extends FragmentDayRankBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts views that carry an id but no binding expression into slots 23 to 29 of the array that
     * mapBindings fills, so the constructor can pass them to the parent by index.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: bean, bit 1: loading, bit 2: rank list, bit 3: model, bit 4: invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * These five views are held by this class itself and are assigned in the constructor from
     * binding slots 0, 1, 13, 15 and 8.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout topLayout;

    static {
        sViewsWithIds.put(R.id.scrollView2, 23);
        sViewsWithIds.put(R.id.constraintLayout12, 24);
        sViewsWithIds.put(R.id.constraintLayout11, 25);
        sViewsWithIds.put(R.id.imageView, 26);
        sViewsWithIds.put(R.id.smart_refresh, 27);
        sViewsWithIds.put(R.id.relativeLayout4, 28);
        sViewsWithIds.put(R.id.tv_list_unit, 29);
    }

    /**
     * Maps the inflated tree into a 30-slot array, indices 0 to 29, and hands it to the array
     * constructor.
     */
    public FragmentDayRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    public FragmentDayRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData sources, which match localFieldId 0 to 2 in
        // onFieldChange. Every cast relies on the slot order that mapBindings produces for this
        // layout, so a changed layout must keep these indices in step.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[24],
                (ImageView) bindings[26], (CircleImageView) bindings[6], (CircleImageView) bindings[3],
                (CircleImageView) bindings[9], (CircleImageView) bindings[19], (ImageView) bindings[18],
                (LinearLayout) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[11],
                (RelativeLayout) bindings[28], (RecyclerView) bindings[17], (ScrollView) bindings[23],
                (SmartRefreshLayout) bindings[27], (TextView) bindings[20], (TextView) bindings[29],
                (TextView) bindings[22], (TextView) bindings[21], (TextView) bindings[7], (TextView) bindings[4],
                (TextView) bindings[10], (CustomTextView) bindings[12], (CustomTextView) bindings[14],
                (CustomTextView) bindings[16]);
        // Clears the tag of each bound view. setRootTag then links the root view to this binding,
        // and invalidateAll queues the first full pass.
        firstAvatar.setTag(null);
        secondAvatar.setTag(null);
        thirdAvatar.setTag(null);
        myAvatar.setTag(null);
        stateImage.setTag(null);
        firstLayout.setTag(null);
        secondLayout.setTag(null);
        thirdLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateText = (TextView) bindings[1];
        this.stateText.setTag(null);
        this.middleLayout = (LinearLayout) bindings[13];
        this.middleLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[15];
        this.bottomLayout.setTag(null);
        this.topLayout = (LinearLayout) bindings[8];
        this.topLayout.setTag(null);
        recyclerView.setTag(null);
        myNicknameText.setTag(null);
        myValueText.setTag(null);
        myNumberText.setTag(null);
        firstNicknameText.setTag(null);
        secondNicknameText.setTag(null);
        thirdNicknameText.setTag(null);
        firstValueText.setTag(null);
        secondValueText.setTag(null);
        thirdValueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 4 instead of ORing it in. Every mask tested in executeBindings
     * (0x1f, 0x19, 0x1a, 0x1c) contains 0x10, so the next pass recomputes and writes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the all-ones start value.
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
     * Only variable id 5 is accepted, the same id that setModel reports through
     * notifyPropertyChanged. Any other id is ignored and returns false. An object passed with id 5
     * that is not a LeaderBoardModel fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setModel((LeaderBoardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising bit 3, so the rebind reads the new instance. A null model is
     * allowed: executeBindings then registers null LiveData and shows the zero and null defaults.
     */
    public void setModel(@Nullable LeaderBoardModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is the
     * bean, 1 loading, 2 the rank list. An unknown slot returns false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelBean((MutableLiveData<LeaderBoardDataBean>) object, fieldId);
            case 1 :
                return onChangeModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeModelRankList((MutableLiveData<List<LeaderBoardDataBean.DataBean.UserRankBean>>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the three handlers marks its own bit only when fieldId is 0. It returns true so the
     * base class schedules a rebind; any other fieldId leaves the flags untouched.
     */
    public final boolean onChangeModelBean(MutableLiveData<LeaderBoardDataBean> ModelBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 drives the switch between the state views and the ranking views.
     */
    public final boolean onChangeModelLoading(MutableLiveData<Boolean> ModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 drives the three top-place entries.
     */
    public final boolean onChangeModelRankList(MutableLiveData<List<LeaderBoardDataBean.DataBean.UserRankBean>> ModelRankList, int fieldId) {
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
        long dirtyFlags;
        // Copies and clears the flags under the same lock the setters use. A change that arrives
        // during this pass therefore sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once, so every section of this pass uses the same instance even if
        // setModel runs in the meantime.
        LeaderBoardModel model = mModel;
        String firstValue;
        String myNumber;
        String thirdNickname;
        String firstNickname;
        String myValue;
        String myNickname;
        String myImage;
        String thirdImage;
        String secondValue;
        String secondNickname;
        String secondImage;
        String firstImage;
        String thirdValue;
        int stateVisibility;
        int rankVisibility;
        // Every defined flag lies inside 0x1f, so this branch runs on any pending change. Each
        // inner mask pairs one LiveData bit with the model bit and the invalidate bit.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 is bean, model and invalidate.
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData<LeaderBoardDataBean> beanData;
                if (model != null) {
                    beanData = model.getBean();
                } else {
                    beanData = null;
                }
                // Re-registering slot 0 here moves the observer to the current model's bean
                // LiveData after setModel, or registers null when there is no model.
                updateLiveDataRegistration(0, beanData);
                LeaderBoardDataBean bean;
                if (beanData != null) {
                    bean = beanData.getValue();
                } else {
                    bean = null;
                }
                LeaderBoardDataBean.DataBean dataBean;
                // A null at any link of model, LiveData, bean, data or my falls through to the
                // defaults below.
                if (bean != null) {
                    dataBean = bean.getData();
                } else {
                    dataBean = null;
                }
                LeaderBoardDataBean.DataBean.MyBean myBean;
                if (dataBean != null) {
                    myBean = dataBean.getMy();
                } else {
                    myBean = null;
                }
                double myRawValue;
                int myRawNumber;
                if (myBean != null) {
                    myRawValue = myBean.getValue();
                    myNickname = myBean.getNickname();
                    myImage = myBean.getImage();
                    myRawNumber = myBean.getNumber();
                } else {
                    myRawNumber = 0;
                    myRawValue = 0.0;
                    myNickname = null;
                    myImage = null;
                }
                // String.valueOf turns a value of 12.5 into "12.5" and a number of 7 into "7". A
                // missing row therefore shows "0.0" and "0", not empty text.
                myValue = String.valueOf(myRawValue);
                myNumber = String.valueOf(myRawNumber);
            } else {
                myNumber = null;
                myValue = null;
                myNickname = null;
                myImage = null;
            }
            // 0x1a is loading, model and invalidate.
            long loadingFlags = dirtyFlags & 0x1aL;
            if (loadingFlags != 0L) {
                LiveData<Boolean> loadingData;
                if (model != null) {
                    loadingData = model.getLoading();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(1, loadingData);
                // safeUnbox turns a null LiveData or a null value into false, so an unset loading
                // flag shows the ranking views.
                boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if (loadingFlags != 0L) {
                    long updatedFlags;
                    long extraFlag;
                    if (loading) {
                        updatedFlags = dirtyFlags | 0x40L;
                        extraFlag = 256L;
                    } else {
                        updatedFlags = dirtyFlags | 0x20L;
                        extraFlag = 128L;
                    }
                    dirtyFlags = updatedFlags | extraFlag;
                }
                // When loading is true the state views are VISIBLE and the ranking views GONE.
                // When it is false this is reversed.
                stateVisibility = View.GONE;
                if (loading) {
                    rankVisibility = View.GONE;
                } else {
                    rankVisibility = View.VISIBLE;
                }
                if (loading) {
                    stateVisibility = View.VISIBLE;
                }
            } else {
                stateVisibility = View.VISIBLE;
                rankVisibility = View.VISIBLE;
            }
            // 0x1c is rank list, model and invalidate. The list uses observer slot 2.
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData<List<LeaderBoardDataBean.DataBean.UserRankBean>> rankListData;
                if (model != null) {
                    rankListData = model.getRankList();
                } else {
                    rankListData = null;
                }
                updateLiveDataRegistration(2, rankListData);
                List<LeaderBoardDataBean.DataBean.UserRankBean> rankList;
                if (rankListData != null) {
                    rankList = rankListData.getValue();
                } else {
                    rankList = null;
                }
                LeaderBoardDataBean.DataBean.UserRankBean firstBean;
                LeaderBoardDataBean.DataBean.UserRankBean secondBean;
                LeaderBoardDataBean.DataBean.UserRankBean thirdBean;
                // A list with fewer than three entries blanks each missing place. A null list
                // blanks all three entries.
                if (rankList != null) {
                    firstBean = rankList.size() > 0 ? rankList.get(0) : null;
                    secondBean = rankList.size() > 1 ? rankList.get(1) : null;
                    thirdBean = rankList.size() > 2 ? rankList.get(2) : null;
                } else {
                    thirdBean = null;
                    firstBean = null;
                    secondBean = null;
                }
                double firstRawValue;
                if (firstBean != null) {
                    firstNickname = firstBean.getNickname();
                    firstRawValue = firstBean.getValue();
                    firstImage = firstBean.getImage();
                } else {
                    firstImage = null;
                    firstNickname = null;
                    firstRawValue = 0.0;
                }
                double secondRawValue;
                if (secondBean != null) {
                    secondNickname = secondBean.getNickname();
                    secondImage = secondBean.getImage();
                    secondRawValue = secondBean.getValue();
                } else {
                    secondNickname = null;
                    secondImage = null;
                    secondRawValue = 0.0;
                }
                double thirdRawValue;
                if (thirdBean != null) {
                    thirdImage = thirdBean.getImage();
                    thirdRawValue = thirdBean.getValue();
                    thirdNickname = thirdBean.getNickname();
                } else {
                    thirdNickname = null;
                    thirdImage = null;
                    thirdRawValue = 0.0;
                }
                // With a two-entry list whose values are 9.5 and 8.0, the texts become "9.5",
                // "8.0" and "0.0"; the third comes from the default.
                firstValue = String.valueOf(firstRawValue);
                secondValue = String.valueOf(secondRawValue);
                thirdValue = String.valueOf(thirdRawValue);
            } else {
                secondValue = null;
                secondImage = null;
                firstNickname = null;
                secondNickname = null;
                thirdNickname = null;
                firstValue = null;
                thirdValue = null;
                firstImage = null;
                thirdImage = null;
            }
        } else {
            rankVisibility = View.VISIBLE;
            stateVisibility = View.VISIBLE;
            secondValue = null;
            secondImage = null;
            firstNickname = null;
            secondNickname = null;
            thirdNickname = null;
            firstValue = null;
            thirdValue = null;
            firstImage = null;
            thirdImage = null;
            myImage = null;
            myNickname = null;
            myValue = null;
            myNumber = null;
        }
        // Each write block tests the same mask as the section that computed its values. A bean
        // change alone rewrites only the user's row, and a loading change alone rewrites only the
        // visibilities.
        if ((dirtyFlags & 0x1cL) != 0L) {
            // An empty place passes a null image to LeaderBoardModel.loadImage.
            LeaderBoardModel.loadImage(firstAvatar, firstImage);
            LeaderBoardModel.loadImage(secondAvatar, secondImage);
            LeaderBoardModel.loadImage(thirdAvatar, thirdImage);
            TextViewBindingAdapter.setText(firstNicknameText, firstNickname);
            TextViewBindingAdapter.setText(secondNicknameText, secondNickname);
            TextViewBindingAdapter.setText(thirdNicknameText, thirdNickname);
            TextViewBindingAdapter.setText(firstValueText, firstValue);
            TextViewBindingAdapter.setText(secondValueText, secondValue);
            TextViewBindingAdapter.setText(thirdValueText, thirdValue);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            LeaderBoardModel.loadImage(myAvatar, myImage);
            TextViewBindingAdapter.setText(myNicknameText, myNickname);
            TextViewBindingAdapter.setText(myValueText, myValue);
            TextViewBindingAdapter.setText(myNumberText, myNumber);
        }
        // The three place layouts, the top, middle and bottom layouts and the list all take
        // rankVisibility. The state image and state text take stateVisibility.
        if ((dirtyFlags & 0x1aL) != 0L) {
            stateImage.setVisibility(stateVisibility);
            firstLayout.setVisibility(rankVisibility);
            secondLayout.setVisibility(rankVisibility);
            thirdLayout.setVisibility(rankVisibility);
            this.stateText.setVisibility(stateVisibility);
            this.middleLayout.setVisibility(rankVisibility);
            this.bottomLayout.setVisibility(rankVisibility);
            this.topLayout.setVisibility(rankVisibility);
            recyclerView.setVisibility(rankVisibility);
        }
    }
}

/*
 * Binds a LeaderBoardModel to a leaderboard screen. The model comes in through setModel or
 * setVariable, and executeBindings reads three LiveData values from it: the caller's own rank
 * entry, a list whose first three entries fill the top-three slots, and a Boolean that swaps which
 * views are visible. mDirtyFlags is the shared state. setModel, invalidateAll and the onChange
 * methods set bits in it under the object's lock, and executeBindings takes and clears them in one
 * step, then reruns only the blocks whose mask meets a set bit. Each pass also re-registers the
 * three LiveData objects, so later changes come back through onFieldChange.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

/**
 * Bits of mDirtyFlags: 0x1 means the rankData LiveData changed, 0x2 the flag LiveData, 0x4 the
 * topRanks LiveData, 0x8 a new model was set, and 0x10 a full rebind was asked for. Every mask
 * tested in executeBindings is a union of these.
 */
public class ActivityLeaderboardBindingImpl extends ActivityLeaderboardBinding  {

    /**
     * mapBindings is passed null here, so it handles no included layouts for this screen.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 23 to 28 of the bindings array. These views are found by id alone and
     * handed to the base class, and executeBindings never writes to them.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.spinner_device, 23);
        sViewsWithIds.put(R.id.tab_top, 24);
        sViewsWithIds.put(R.id.imageView, 25);
        sViewsWithIds.put(R.id.view_pager, 26);
        sViewsWithIds.put(R.id.smart_refresh, 27);
        sViewsWithIds.put(R.id.tv_list_unit, 28);
    }
    // bit set of the bindings that still have to be executed
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1, 13, 15 and 8 get their visibility set in executeBindings, and mboundView0 is
     * the root. The base class takes no field for any of them, so they are held here.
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
     * Sizes the bindings array at 29 (slots 0 to 28). mapBindings fills slots 0 to 22 from the
     * tags on bound views and slots 23 to 28 through sViewsWithIds, then the array goes to the
     * other constructor.
     */
    public ActivityLeaderboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed up is the number of observed local fields, matching ids 0, 1 and 2 in
     * updateLiveDataRegistration and onFieldChange. Each cast must fit the view at that slot, or
     * construction throws ClassCastException.
     */
    public ActivityLeaderboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tags mapBindings used to find these views, now that each one is held in a
        // field.
        this.headImgGold1.setTag(null);
        this.headImgGold2.setTag(null);
        this.headImgGold3.setTag(null);
        this.headImgMy.setTag(null);
        this.imgIcon.setTag(null);
        this.llHeader1.setTag(null);
        this.llHeader2.setTag(null);
        this.llHeader3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        this.tvRank.setTag(null);
        this.tvRespond.setTag(null);
        this.tvStep.setTag(null);
        this.tvStep1.setTag(null);
        this.tvStep2.setTag(null);
        this.tvStep3.setTag(null);
        this.tvStep4.setTag(null);
        this.tvStep5.setTag(null);
        this.tvStep6.setTag(null);
        // Marks the root view as belonging to this binding, after its own lookup tag was cleared
        // above.
        setRootTag(root);
        // Leaves only bit 0x10 set, which meets every mask, so the first pass fills all bound
        // views even before a model is set. With a null model, tvRespond shows 0.0, tvStep shows
        // 0, the nicknames are null and the flag-false visibility applies.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags, since 0x10 alone already makes every block run.
     * requestRebind then schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the -1 start value. Each executeBindings pass zeroes
     * the field, so this stays false until the next change.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 11 is accepted, the same id setModel reports through notifyPropertyChanged. Any
        // other id returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (11 == variableId) {
            setModel((landavio.xm.landavio.model.LeaderBoardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 lies in all three masks (0x19, 0x1c and 0x1a), so the next pass reads every LiveData
     * from the new model and moves the registrations to it. A null model is allowed and resets the
     * views to their defaults.
     */
    public void setModel(@Nullable landavio.xm.landavio.model.LeaderBoardModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Local ids follow the updateLiveDataRegistration calls: 0 is rankData, 1 is flag and 2 is
     * topRanks. A true result means a dirty bit was set and a rebind is needed. An unknown id
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelRankData((androidx.lifecycle.MutableLiveData<landavio.xm.landavio.bean.LeaderBoardDataBean>) object, fieldId);
            case 1 :
                return onChangeModelFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelTopRanks((androidx.lifecycle.MutableLiveData<java.util.List<landavio.xm.landavio.bean.LeaderBoardDataBean.DataBean.UserRankBean>>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observed value
    public final boolean onChangeModelRankData(androidx.lifecycle.MutableLiveData<landavio.xm.landavio.bean.LeaderBoardDataBean> ModelRankData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelTopRanks(androidx.lifecycle.MutableLiveData<java.util.List<landavio.xm.landavio.bean.LeaderBoardDataBean.DataBean.UserRankBean>> ModelTopRanks, int fieldId) {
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
        // Copies and zeroes the shared bits in one locked step. A change that arrives while the
        // views are being updated then sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelRankDataDataMyNickname = null;
        java.lang.String modelTopRanksGetValueNickname2 = null;
        int modelRankDataDataMyNumber = 0;
        java.lang.String modelTopRanksGetValueImage3 = null;
        java.lang.String modelTopRanksGetValueToString12 = null;
        double modelTopRanksGetValueValue1 = 0;
        java.lang.Boolean modelFlagGetValue = null;
        boolean safeUnboxModelFlagGetValue = false;
        int modelFlagViewVISIBLEViewGONE = 0;
        int modelFlagViewGONEViewVISIBLE = 0;
        java.lang.String modelTopRanksGetValueNickname3 = null;
        java.lang.String modelTopRanksGetValueImage2 = null;
        java.lang.String modelTopRanksGetValueNickname1 = null;
        java.lang.String modelTopRanksGetValueToString2 = null;
        java.lang.String modelRankDataDataMyImage = null;
        // Reads mModel once, so all three blocks work from the same model in this pass.
        landavio.xm.landavio.model.LeaderBoardModel model = mModel;
        java.lang.String modelRankDataDataMyNumberToString = null;
        landavio.xm.landavio.bean.LeaderBoardDataBean.DataBean.MyBean modelRankDataDataMy = null;
        double modelRankDataDataMyValue = 0;
        landavio.xm.landavio.bean.LeaderBoardDataBean modelRankDataGetValue = null;
        java.util.List<landavio.xm.landavio.bean.LeaderBoardDataBean.DataBean.UserRankBean> modelTopRanksGetValue = null;
        androidx.lifecycle.MutableLiveData<landavio.xm.landavio.bean.LeaderBoardDataBean> modelRankData = null;
        androidx.lifecycle.MutableLiveData<java.util.List<landavio.xm.landavio.bean.LeaderBoardDataBean.DataBean.UserRankBean>> modelTopRanks = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelFlag = null;
        java.lang.String modelTopRanksGetValueToString1 = null;
        java.lang.String modelRankDataDataMyValueToString = null;
        landavio.xm.landavio.bean.LeaderBoardDataBean.DataBean.UserRankBean modelTopRanksGetValue2 = null;
        landavio.xm.landavio.bean.LeaderBoardDataBean.DataBean modelRankDataGetValueData = null;
        double modelTopRanksGetValueValue3 = 0;
        double modelTopRanksGetValueValue2 = 0;
        landavio.xm.landavio.bean.LeaderBoardDataBean.DataBean.UserRankBean modelTopRanksGetValue3 = null;
        java.lang.String modelTopRanksGetValueImage1 = null;
        landavio.xm.landavio.bean.LeaderBoardDataBean.DataBean.UserRankBean modelTopRanksGetValue1 = null;

        // 0x1f covers all five bits. With none set, no LiveData is read and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 | 0x8 | 0x10. For example, a lone flag change leaves dirtyFlags at 0x2,
            // and 0x2 & 0x19 = 0, so the caller's own entry is not reread.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.rankData
                        modelRankData = model.getRankData();
                    }
                    // Points local field 0 at the current rankData LiveData, or drops the observer
                    // when it is null, so a later value change reaches onChangeModelRankData. This
                    // works even when the model was just swapped.
                    updateLiveDataRegistration(0, modelRankData);


                    if (modelRankData != null) {
                        // read model.rankData.getValue()
                        modelRankDataGetValue = modelRankData.getValue();
                    }


                    // Each step of the getValue, getData, getMy chain is guarded. A null at any
                    // level leaves the later locals at their defaults rather than throwing.
                    if (modelRankDataGetValue != null) {
                        // read model.rankData.getValue().getData()
                        modelRankDataGetValueData = modelRankDataGetValue.getData();
                    }


                    if (modelRankDataGetValueData != null) {
                        // read model.rankData.getValue().getData().getMy()
                        modelRankDataDataMy = modelRankDataGetValueData.getMy();
                    }


                    // Without a my entry, value stays 0 and number stays 0, which String.valueOf
                    // below turns into 0.0 and 0; nickname and image stay null.
                    if (modelRankDataDataMy != null) {
                        // read model.rankData.getValue().getData().getMy().getValue()
                        modelRankDataDataMyValue = modelRankDataDataMy.getValue();
                        // read model.rankData.getValue().getData().getMy().getNickname()
                        modelRankDataDataMyNickname = modelRankDataDataMy.getNickname();
                        // read model.rankData.getValue().getData().getMy().getImage()
                        modelRankDataDataMyImage = modelRankDataDataMy.getImage();
                        // read model.rankData.getValue().getData().getMy().getNumber()
                        modelRankDataDataMyNumber = modelRankDataDataMy.getNumber();
                    }


                    // read String.valueOf(model.rankData.getValue().getData().getMy().getValue())
                    modelRankDataDataMyValueToString = java.lang.String.valueOf(modelRankDataDataMyValue);
                    // read String.valueOf(model.rankData.getValue().getData().getMy().getNumber())
                    modelRankDataDataMyNumberToString = java.lang.String.valueOf(modelRankDataDataMyNumber);
            }
            // 0x1c is 0x4 | 0x8 | 0x10. The list is observed as local field 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.topRanks
                        modelTopRanks = model.getTopRanks();
                    }
                    updateLiveDataRegistration(2, modelTopRanks);


                    if (modelTopRanks != null) {
                        // read model.topRanks.getValue()
                        modelTopRanksGetValue = modelTopRanks.getValue();
                    }


                    // A place the list does not reach, or a null list, reads as a null entry.
                    if(modelTopRanksGetValue != null) {
                        // read model.topRanks.getValue().get(1)
                        modelTopRanksGetValue2 = getFromList(modelTopRanksGetValue, 1);
                        // read model.topRanks.getValue().get(0)
                        modelTopRanksGetValue1 = getFromList(modelTopRanksGetValue, 0);
                        // read model.topRanks.getValue().get(2)
                        modelTopRanksGetValue3 = getFromList(modelTopRanksGetValue, 2);
                    }


                    // Index 0 feeds headImgGold1, tvStep1 and tvStep4; index 1 feeds headImgGold2,
                    // tvStep2 and tvStep5; index 2 feeds headImgGold3, tvStep3 and tvStep6. With a
                    // two-entry list, index 2 gives null, so tvStep3 gets null text and tvStep6
                    // shows 0.0.
                    if (modelTopRanksGetValue1 != null) {
                        // read model.topRanks.getValue().get(0).getNickname()
                        modelTopRanksGetValueNickname1 = modelTopRanksGetValue1.getNickname();
                        // read model.topRanks.getValue().get(0).getValue()
                        modelTopRanksGetValueValue1 = modelTopRanksGetValue1.getValue();
                        // read model.topRanks.getValue().get(0).getImage()
                        modelTopRanksGetValueImage1 = modelTopRanksGetValue1.getImage();
                    }
                    if (modelTopRanksGetValue2 != null) {
                        // read model.topRanks.getValue().get(1).getNickname()
                        modelTopRanksGetValueNickname2 = modelTopRanksGetValue2.getNickname();
                        // read model.topRanks.getValue().get(1).getImage()
                        modelTopRanksGetValueImage2 = modelTopRanksGetValue2.getImage();
                        // read model.topRanks.getValue().get(1).getValue()
                        modelTopRanksGetValueValue2 = modelTopRanksGetValue2.getValue();
                    }
                    if (modelTopRanksGetValue3 != null) {
                        // read model.topRanks.getValue().get(2).getImage()
                        modelTopRanksGetValueImage3 = modelTopRanksGetValue3.getImage();
                        // read model.topRanks.getValue().get(2).getValue()
                        modelTopRanksGetValueValue3 = modelTopRanksGetValue3.getValue();
                        // read model.topRanks.getValue().get(2).getNickname()
                        modelTopRanksGetValueNickname3 = modelTopRanksGetValue3.getNickname();
                    }


                    // read String.valueOf(model.topRanks.getValue().get(0).getValue())
                    modelTopRanksGetValueToString1 = java.lang.String.valueOf(modelTopRanksGetValueValue1);
                    // read String.valueOf(model.topRanks.getValue().get(1).getValue())
                    modelTopRanksGetValueToString2 = java.lang.String.valueOf(modelTopRanksGetValueValue2);
                    // read String.valueOf(model.topRanks.getValue().get(2).getValue())
                    modelTopRanksGetValueToString12 = java.lang.String.valueOf(modelTopRanksGetValueValue3);
            }
            // 0x1a is 0x2 | 0x8 | 0x10. safeUnbox below turns a null flag, or a missing LiveData,
            // into false, which then picks the false branch of both visibility values.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.flag
                        modelFlag = model.getFlag();
                    }
                    updateLiveDataRegistration(1, modelFlag);


                    if (modelFlag != null) {
                        // read model.flag.getValue()
                        modelFlagGetValue = modelFlag.getValue();
                    }


                    // read safeUnbox(model.flag.getValue())
                    safeUnboxModelFlagGetValue = ViewDataBinding.safeUnbox(modelFlagGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(safeUnboxModelFlagGetValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read model.flag.getValue() ? View.VISIBLE : View.GONE
                    modelFlagViewVISIBLEViewGONE = ((safeUnboxModelFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.flag.getValue() ? View.GONE : View.VISIBLE
                    modelFlagViewGONEViewVISIBLE = ((safeUnboxModelFlagGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // Uses the same mask that filled the top-three locals. Views are only written in a pass
        // that computed them, and otherwise keep their earlier content.
        if ((dirtyFlags & 0x1cL) != 0) {

            landavio.xm.landavio.model.LeaderBoardModel.loadImage(this.headImgGold1, modelTopRanksGetValueImage1);
            landavio.xm.landavio.model.LeaderBoardModel.loadImage(this.headImgGold2, modelTopRanksGetValueImage2);
            landavio.xm.landavio.model.LeaderBoardModel.loadImage(this.headImgGold3, modelTopRanksGetValueImage3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStep1, modelTopRanksGetValueNickname1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStep2, modelTopRanksGetValueNickname2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStep3, modelTopRanksGetValueNickname3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStep4, modelTopRanksGetValueToString1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStep5, modelTopRanksGetValueToString2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStep6, modelTopRanksGetValueToString12);
        }
        // The caller's own entry: image into headImgMy, nickname into tvRank, value into tvRespond
        // and number into tvStep.
        if ((dirtyFlags & 0x19L) != 0) {

            landavio.xm.landavio.model.LeaderBoardModel.loadImage(this.headImgMy, modelRankDataDataMyImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRank, modelRankDataDataMyNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRespond, modelRankDataDataMyValueToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStep, modelRankDataDataMyNumberToString);
        }
        // A true flag shows imgIcon and mboundView1, and hides the three headers, recyclerView and
        // mboundView8, 13 and 15. A false or null flag does the reverse. GONE also removes the
        // hidden views from layout.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.imgIcon.setVisibility(modelFlagViewVISIBLEViewGONE);
            this.llHeader1.setVisibility(modelFlagViewGONEViewVISIBLE);
            this.llHeader2.setVisibility(modelFlagViewGONEViewVISIBLE);
            this.llHeader3.setVisibility(modelFlagViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(modelFlagViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(modelFlagViewGONEViewVISIBLE);
            this.mboundView15.setVisibility(modelFlagViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(modelFlagViewGONEViewVISIBLE);
            this.recyclerView.setVisibility(modelFlagViewGONEViewVISIBLE);
        }
    }
}

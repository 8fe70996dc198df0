/*
 * Binds the replay-record screen to a ReplayRecordModel. Three LiveData sources (a Boolean state,
 * the record data bean and a String) are observed in slots 0 to 2, and a change to any of them
 * sets its own dirty bit. executeBindings snapshots and clears the bits, re-reads only the
 * affected sources, then toggles two opposite groups of views, fills the avatar and record texts,
 * and sets the title. setModel marks 0x8, which every read mask includes, so a new model re-reads
 * and re-registers all three sources. No click listeners are attached here; only visibility, text
 * and the avatar image are driven.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;

public class ActivityReplaySportRecordBindingImpl extends ActivityReplaySportRecordBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 15 to 22 are found by id. Slots 0 to 14 are tagged views, giving mapBindings 23 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.a_map, 15);
        sViewsWithIds.put(R.id.linearLayout38, 16);
        sViewsWithIds.put(R.id.linearLayout36, 17);
        sViewsWithIds.put(R.id.ll_record_data, 18);
        sViewsWithIds.put(R.id.ll_record_device, 19);
        sViewsWithIds.put(R.id.iv_record_device, 20);
        sViewsWithIds.put(R.id.tv_record_device_name, 21);
        sViewsWithIds.put(R.id.linearLayout39, 22);
    }

    public ActivityReplaySportRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityReplaySportRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots (state, record data, title). Each bindings
        // index must agree with the layout tags and with sViewsWithIds.
        super(bindingComponent, root, 3
            , (com.amap.api.maps.MapView) bindings[15]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (com.xm.landavio.widget.CustomTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (com.xm.landavio.widget.CustomTextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (com.xm.landavio.widget.CustomTextView) bindings[5]
            , (com.xm.landavio.widget.CustomTextView) bindings[4]
            );
        // The binding tags on the mapped views are cleared once the views have been located. The
        // root gets this binding as its tag instead.
        this.ibBack.setTag(null);
        this.tvAction.setTag(null);
        this.clRoot.setTag(null);
        this.civAvatar.setTag(null);
        this.ivLogo.setTag(null);
        this.llActions.setTag(null);
        this.llRecordInfo.setTag(null);
        this.llUserInfo.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUnit.setTag(null);
        this.tvDate.setTag(null);
        this.tvCalorie.setTag(null);
        this.tvNickname.setTag(null);
        this.tvDuration.setTag(null);
        this.tvDistance.setTag(null);
        setRootTag(root);
        // Sets 0x10 so the first pass runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in all three read masks (0x19, 0x1a, 0x1c), so a full invalidate
                // re-reads and re-applies everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter call or LiveData change until executeBindings zeroes the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 21 is accepted, and other ids return false. A value of another class fails the
        // cast.
        boolean variableSet = true;
        if (21 == variableId) {
            setModel((com.xm.landavio.share.model.ReplayRecordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, marks 0x8, notifies property 21 and schedules a rebind. The old model's
     * LiveData stay observed until that pass moves each slot onto the new model's source.
     */
    public void setModel(@Nullable com.xm.landavio.share.model.ReplayRecordModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration: 0 loading state, 1 record
        // data, 2 error message.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onRecordDataChanged((androidx.lifecycle.MutableLiveData<com.xm.landavio.share.bean.ReplayRecordDataBean>) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is a change of the whole value. It sets 0x1 so only the visibility block runs next
     * time, and returning true asks the binding to rebind.
     */
    public final boolean onFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2: the next pass re-reads the record bean and rewrites the avatar and six texts.
     */
    public final boolean onRecordDataChanged(androidx.lifecycle.MutableLiveData<com.xm.landavio.share.bean.ReplayRecordDataBean> ModelRecordData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4: only tvTitle is rewritten.
     */
    public final boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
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
        // The flags are taken and zeroed under the lock, so updates arriving during the pass set
        // new bits for a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, and every block tests this local rather than the field.
        com.xm.landavio.share.model.ReplayRecordModel model = mModel;
        java.lang.String modelTitleGetValue = null;
        java.lang.String avatarUrl = null;
        java.lang.String duration = null;
        java.lang.String unit = null;
        java.lang.String date = null;
        java.lang.String distance = null;
        java.lang.String calorie = null;
        java.lang.String nickname = null;
        // shown while the flag is off
        int flagOffVisibility = 0;
        // shown while the flag is on
        int flagOnVisibility = 0;

        // 0x1f spans all five bits. Each apply step below uses the same mask as the block that
        // fills its values, so the initial nulls and zeros are never written.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                // read model.flag
                androidx.lifecycle.LiveData<java.lang.Boolean> modelFlag = null;
                if (model != null) {
                    // The state comes from getLoadingState(). Without a model the LiveData is
                    // null, slot 0 is unregistered, and the state reads as false.
                    modelFlag = model.getLoadingState();
                }

                updateLiveDataRegistration(0, modelFlag);


                // read model.flag.getValue()
                boolean modelFlagGetValue = safeUnbox((modelFlag != null) ? modelFlag.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelFlagGetValue) {
                            dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }


                // The two values are opposites: a true state gives flagOnVisibility VISIBLE and
                // flagOffVisibility GONE, while null or false gives the reverse.
                flagOnVisibility = ((modelFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                flagOffVisibility = ((modelFlagGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                // read model.recordData
                androidx.lifecycle.LiveData<com.xm.landavio.share.bean.ReplayRecordDataBean> modelRecordData = null;
                if (model != null) {
                    // Record data comes from getRecordData(). A null LiveData or null value leaves
                    // all seven strings null.
                    modelRecordData = model.getRecordData();
                }

                updateLiveDataRegistration(1, modelRecordData);


                // read model.recordData.getValue()
                com.xm.landavio.share.bean.ReplayRecordDataBean modelRecordDataGetValue = null;
                if (modelRecordData != null) {
                    modelRecordDataGetValue = modelRecordData.getValue();
                }


                // Mapping as coded: tvUnit gets getTimestamp(), tvDate gets getStartTime(),
                // tvDuration gets the public duration field, and the avatar gets getUserImage().
                if (modelRecordDataGetValue != null) {
                    avatarUrl = modelRecordDataGetValue.getUserImage();
                    duration = modelRecordDataGetValue.duration;
                    unit = modelRecordDataGetValue.getTimestamp();
                    date = modelRecordDataGetValue.getStartTime();
                    distance = modelRecordDataGetValue.getDistance();
                    calorie = modelRecordDataGetValue.getCalories();
                    nickname = modelRecordDataGetValue.getUserNickname();
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                // read model.title
                androidx.lifecycle.LiveData<java.lang.String> modelTitle = null;
                if (model != null) {
                    // The title text is the value of getErrorMessage(). It stays null when there
                    // is no model, no LiveData or no value.
                    modelTitle = model.getErrorMessage();
                }

                updateLiveDataRegistration(2, modelTitle);


                // read model.title.getValue()
                if (modelTitle != null) {
                    modelTitleGetValue = modelTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With a true state only ivLogo and llUserInfo show, and the back button, action text,
            // actions row and record info are hidden. With false it is the other way round.
            this.ibBack.setVisibility(flagOffVisibility);
            this.tvAction.setVisibility(flagOffVisibility);
            this.ivLogo.setVisibility(flagOnVisibility);
            this.llActions.setVisibility(flagOffVisibility);
            this.llRecordInfo.setVisibility(flagOffVisibility);
            this.llUserInfo.setVisibility(flagOnVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The avatar URL is passed to LeaderBoardModel.loadImage as read, possibly null.
            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.civAvatar, avatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit, unit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCalorie, calorie);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, nickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, duration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, distance);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs on title changes, model changes and full invalidates (mask 0x1c).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitleGetValue);
        }
    }
    // dirty flag: 0x1 flag, 0x2 record data, 0x4 title, 0x8 model, 0x10 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}

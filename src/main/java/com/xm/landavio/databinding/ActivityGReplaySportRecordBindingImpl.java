/*
 * Binds the sport-record replay screen: it fills twenty view slots, root plus nineteen by id, and
 * shows data from a GReplayRecordModel. The model exposes three MutableLiveData values: recording
 * state, record data and status message. executeBindings registers each one as an observed local
 * field, so a new value in any of them sets its dirty bit and schedules another pass. Each pass
 * takes and clears the bits under the lock, derives only the groups whose own bit, the model bit
 * or the invalidate bit is set, and then applies visibility and text for those groups alone.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;

public class ActivityGReplaySportRecordBindingImpl extends ActivityGReplaySportRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slots 1 to
        // 19 follow this order, which the constructor's casts depend on.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.cl_root, 3);
        sViewsWithIds.put(R.id.map_view, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.iv_map_type, 6);
        sViewsWithIds.put(R.id.iv_lock, 7);
        sViewsWithIds.put(R.id.ll_share, 8);
        sViewsWithIds.put(R.id.ll_speed, 9);
        sViewsWithIds.put(R.id.ll_time, 10);
        sViewsWithIds.put(R.id.ll_distance, 11);
        sViewsWithIds.put(R.id.tv_calories, 12);
        sViewsWithIds.put(R.id.tv_distance, 13);
        sViewsWithIds.put(R.id.tv_duration, 14);
        sViewsWithIds.put(R.id.tv_date, 15);
        sViewsWithIds.put(R.id.tv_pace, 16);
        sViewsWithIds.put(R.id.tv_speed, 17);
        sViewsWithIds.put(R.id.tv_heart_rate, 18);
        sViewsWithIds.put(R.id.tv_steps, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGReplaySportRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is root slot 0 plus the nineteen id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Passes slots 1 to 19 to the base constructor in its parameter order, with null for positions
     * that have no slot. localFieldCount 3 matches the three LiveData fields handled in
     * onFieldChange.
     */
    private ActivityGReplaySportRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four views the base class does not keep are not in the layout.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.gms.maps.MapView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , null, null, null
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , null
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.xm.landavio.widget.CustomTextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.xm.landavio.widget.CustomTextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.xm.landavio.widget.CustomTextView) bindings[18]
            , (com.xm.landavio.widget.CustomTextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial all-ones value with 0x10. That bit is in every group
        // mask, so the first pass still computes all three groups.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit. Assigning it clears the other bits without
                // losing work, because each group mask includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no nested bindings, so only this object's bits decide.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is this module's id for the replayRecordModel variable; other ids return false.
        if (18 == variableId) {
            setReplayRecordModel((com.xm.landavio.share.model.GReplayRecordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReplayRecordModel(@Nullable com.xm.landavio.share.model.GReplayRecordModel ReplayRecordModel) {
        // Only 0x8 is set, but 0x8 is inside 0x19, 0x1a and 0x1c. A new model therefore recomputes
        // every group and moves the LiveData observers onto the new model's fields.
        this.replayRecordModel = ReplayRecordModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers, then schedules a pass instead of binding immediately.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 match the first argument of the three updateLiveDataRegistration
        // calls in executeBindings. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeReplayRecordModelRecordingState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeReplayRecordModelRecordData((androidx.lifecycle.MutableLiveData<com.xm.landavio.share.bean.ReplayRecordDataBean>) object, fieldId);
            case 2 :
                return onChangeReplayRecordModelStatusMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReplayRecordModelRecordingState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ReplayRecordModelRecordingState, int fieldId) {
        // LiveData changes arrive with field id 0, so each emitted value sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplayRecordModelRecordData(androidx.lifecycle.MutableLiveData<com.xm.landavio.share.bean.ReplayRecordDataBean> ReplayRecordModelRecordData, int fieldId) {
        // A new record value sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplayRecordModelStatusMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ReplayRecordModelStatusMessage, int fieldId) {
        // A new status message sets bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xm.landavio.share.model.GReplayRecordModel replayRecordModel = this.replayRecordModel;
        java.lang.String statusMessage = null;
        java.lang.String userImage = null;
        java.lang.String duration = null;
        java.lang.String timestamp = null;
        java.lang.String startTime = null;
        java.lang.String distance = null;
        java.lang.String calories = null;
        java.lang.String userNickname = null;
        int recordingStateViewVisibility = 0;
        int recordingStateViewGone = 0;

        // 0x1f covers all five bits; if none is set, nothing is read and nothing is applied.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is recordingState 0x1 plus the model bit 0x8 plus the invalidate bit 0x10.
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> replayRecordModelRecordingState = null;
                if (replayRecordModel != null) {
                    replayRecordModelRecordingState = replayRecordModel.getRecordingState();
                }
                // Observes slot 0 on the current LiveData. When that LiveData is null, because the
                // model or its getter gave none, the previous registration is dropped instead.
                updateLiveDataRegistration(0, replayRecordModelRecordingState);
                // safeUnbox turns a null Boolean into false. With no model or no value, recording
                // is false, so recordingStateViewVisibility is GONE and recordingStateViewGone is
                // VISIBLE.
                boolean recording = safeUnbox((replayRecordModelRecordingState != null) ? replayRecordModelRecordingState.getValue() : null);
                recordingStateViewVisibility = ((recording) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                recordingStateViewGone = ((recording) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1a is recordData 0x2 plus 0x8 plus 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.MutableLiveData<com.xm.landavio.share.bean.ReplayRecordDataBean> replayRecordModelRecordData = null;
                if (replayRecordModel != null) {
                    replayRecordModelRecordData = replayRecordModel.getRecordData();
                }
                updateLiveDataRegistration(1, replayRecordModelRecordData);
                com.xm.landavio.share.bean.ReplayRecordDataBean recordData = null;
                if (replayRecordModelRecordData != null) {
                    recordData = replayRecordModelRecordData.getValue();
                }
                // With a null bean, all seven strings stay null and the views in the 0x1a block
                // receive null text.
                if (recordData != null) {
                    userImage = recordData.getUserImage();
                    duration = recordData.duration;
                    timestamp = recordData.getTimestamp();
                    startTime = recordData.getStartTime();
                    distance = recordData.getDistance();
                    calories = recordData.getCalories();
                    userNickname = recordData.getUserNickname();
                }
            }
            // 0x1c is statusMessage 0x4 plus 0x8 plus 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> replayRecordModelStatusMessage = null;
                if (replayRecordModel != null) {
                    replayRecordModelStatusMessage = replayRecordModel.getStatusMessage();
                }
                updateLiveDataRegistration(2, replayRecordModelStatusMessage);
                if (replayRecordModelStatusMessage != null) {
                    statusMessage = replayRecordModelStatusMessage.getValue();
                }
            }
        }
        // The two values are always opposite. With recording true, views given
        // recordingStateViewGone hide and views given recordingStateViewVisibility show; with
        // false it is the reverse.
        if ((dirtyFlags & 0x19L) != 0) {
            this.btnBack.setVisibility(recordingStateViewGone);
            this.tvTitle.setVisibility(recordingStateViewGone);
            this.ivLock.setVisibility(recordingStateViewVisibility);
            this.llShare.setVisibility(recordingStateViewGone);
            this.llSpeed.setVisibility(recordingStateViewGone);
            this.llDistance.setVisibility(recordingStateViewVisibility);
        }
        // Runs only when the record group was recomputed. The avatar goes through
        // LeaderBoardModel.loadImage and each text through TextViewBindingAdapter.setText, which
        // leaves a view alone when its text is unchanged.
        if ((dirtyFlags & 0x1aL) != 0) {
            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.ivAvatar, userImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, timestamp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, startTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPace, calories);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpeed, userNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeartRate, duration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSteps, distance);
        }
        // Writes the status message only when its group was recomputed; a null LiveData or null
        // value sets null text.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCalories, statusMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): replayRecordModel.recordingState
        flag 1 (0x2L): replayRecordModel.recordData
        flag 2 (0x4L): replayRecordModel.statusMessage
        flag 3 (0x8L): replayRecordModel
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Drives parts of a video screen from a SportVideoModel. setVideoModel stores the model, and
 * executeBindings reads two LiveData objects from it, registering them as local observable slots 0
 * and 1. Slot 0 holds a Boolean that shows or hides llVisibilityLayout; slot 1 holds SportData
 * whose heart value fills tvHeardText and, together with the worn heart rate, decides whether the
 * view in rootView is shown. A change in either LiveData reaches onFieldChange, sets its dirty
 * bit, and the next executeBindings recomputes only the parts whose bits are set.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.sport.data.SportData;

import com.landavio.R;
import com.pili.pldroid.player.widget.PLVideoView;
import com.xm.landavio.course.model.SportVideoModel;
import com.xm.landavio.course.widget.FitDeviceListView;
import com.xm.landavio.course.widget.FitGraphDataView;
import com.xm.landavio.course.widget.FitStartButtonsView;
import com.xm.landavio.course.widget.FitVideoControlView;
import com.xm.landavio.course.widget.FitVideoDataView;
import com.xm.landavio.sport.device.view.FitArcProgressView;
import com.xm.landavio.sport.device.view.FitControlValueLandView;

public class ActivitySportVideoBindingImpl extends ActivitySportVideoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 3 are left out because those views are found by their binding tags rather
        // than ids; the id slots start at 4 of the 18-slot array.
        sViewsWithIds.put(R.id.sf_video, 4);
        sViewsWithIds.put(R.id.fit_data_view, 5);
        sViewsWithIds.put(R.id.fitVideoControl, 6);
        sViewsWithIds.put(R.id.fit_arc_progress, 7);
        sViewsWithIds.put(R.id.fit_start_end, 8);
        sViewsWithIds.put(R.id.fit_control_value, 9);
        sViewsWithIds.put(R.id.pb_video_progress, 10);
        sViewsWithIds.put(R.id.ll_replay, 11);
        sViewsWithIds.put(R.id.ll_over, 12);
        sViewsWithIds.put(R.id.fit_graph_data, 13);
        sViewsWithIds.put(R.id.fit_device_list, 14);
        sViewsWithIds.put(R.id.tv_countdown, 15);
        sViewsWithIds.put(R.id.cl_pause, 16);
        sViewsWithIds.put(R.id.imageView5, 17);
    }

    /**
     * Bits: 0x1 slot-0 LiveData changed, 0x2 slot-1 LiveData changed, 0x4 model replaced, 0x8 full
     * invalidation; executeBindings also ORs 0x10 to 0x200 into its local copy to record which
     * branch each condition took.
     */
    public long mDirtyFlags = -1L;

    public ActivitySportVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivitySportVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the two LiveData observer slots used by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[16]
            , (FitArcProgressView) bindings[7]
            , (FitControlValueLandView) bindings[9]
            , (FitVideoDataView) bindings[5]
            , (FitDeviceListView) bindings[14]
            , (FitGraphDataView) bindings[13]
            , (FitStartButtonsView) bindings[8]
            , (FitVideoControlView) bindings[6]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[3]
            , (ProgressBar) bindings[10]
            , (PLVideoView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[2]
            );
        // Clears the binding tags on the views mapBindings located by tag in slots 0 to 3.
        this.clRoot.setTag(null);
        this.rootView.setTag(null);
        this.llVisibilityLayout.setTag(null);
        this.tvHeardText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks 0xd and 0xe, so the next pass recomputes visibility
                // and heart views together.
                mDirtyFlags = 0x8L;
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
            // Variable id 32 is the video model, the same id setVideoModel reports through
            // notifyPropertyChanged; other ids return false.
            if (32 == variableId) {
                setVideoModel((SportVideoModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setVideoModel(@Nullable SportVideoModel VideoModel) {
        this.mVideoModel = VideoModel;
        synchronized(this) {
            // 0x4 is part of both 0xd and 0xe, so a new model re-reads both LiveData objects and
            // moves the observers onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the visibility
        // LiveData, 1 for the heart LiveData; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibilityData((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeHeartData((MutableLiveData<SportData>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVisibilityData(MutableLiveData<Boolean> VisibilityData, int fieldId) {
        // fieldId 0 means the whole LiveData value changed, which is how a LiveData change
        // arrives; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeartData(MutableLiveData<SportData> HeartData, int fieldId) {
        // Same rule as onChangeVisibilityData, but marks 0x2 so only the heart views are
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets changes that arrive during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SportVideoModel videoModel = mVideoModel;
        boolean showHeartLayout = true;
        int heartLayoutVisibility = View.VISIBLE;
        int visibilityLayoutVisibility;
        boolean hasHeart;
        String heartText;
        SportData videoModelHeartData;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<Boolean> visibilityData = null;
                if (videoModel != null) {
                    // read VideoModel.visibilityData
                    visibilityData = videoModel.getStateLiveData();
                }
                // Observes the current slot-0 LiveData and drops any earlier one; null only
                // unregisters, and updates arrive only while the binding has a LifecycleOwner.
                updateLiveDataRegistration(0, visibilityData);

                // read VideoModel.visibilityData.getValue()
                boolean videoModelVisibilityDataGetValue = ViewDataBinding.safeUnbox(visibilityData != null ? visibilityData.getValue() : null);
                // safeUnbox turns a missing model, LiveData or value into false, so
                // llVisibilityLayout stays GONE until the LiveData holds true.
                dirtyFlags |= videoModelVisibilityDataGetValue ? 0x200L : 0x100L;
                visibilityLayoutVisibility = videoModelVisibilityDataGetValue ? View.VISIBLE : View.GONE;
            }
            else {
                visibilityLayoutVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<SportData> heartData = null;
                if (videoModel != null) {
                    // read VideoModel.heartData
                    heartData = videoModel.getSportDataLiveData();
                }
                updateLiveDataRegistration(1, heartData);

                // read VideoModel.heartData.getValue()
                videoModelHeartData = heartData != null ? heartData.getValue() : null;

                // read VideoModel.heartData.getValue().heart
                int videoModelHeartDataHeart = videoModelHeartData != null ? videoModelHeartData.getHeart() : 0;
                // Example: heart 85 gives text "85" and hasHeart true; with no data the heart is 0
                // and the text is "0".
                heartText = String.valueOf(videoModelHeartDataHeart);
                hasHeart = videoModelHeartDataHeart > 0;
                // Bit 0x10 marks the no-heart case, which the worn heart rate check below depends
                // on.
                dirtyFlags |= hasHeart ? 0x20L : 0x10L;
            }
            else {
                hasHeart = false;
                heartText = null;
                videoModelHeartData = null;
            }
        }
        else {
            visibilityLayoutVisibility = View.VISIBLE;
            hasHeart = false;
            heartText = null;
            videoModelHeartData = null;
        }

        // without a measured heart rate the heart layout depends on the worn heart rate
        boolean hasWearHeartRate = (dirtyFlags & 0x10L) != 0
                && (videoModelHeartData != null ? videoModelHeartData.getWearHeartRate() : 0) > 0;
        // Example: heart 0 with worn rate 72 keeps the view VISIBLE, heart 0 with worn rate 0 sets
        // it GONE, and any heart above 0 shows it whatever the worn rate.
        if ((dirtyFlags & 0xeL) != 0) {
            if (!hasHeart) {
                showHeartLayout = hasWearHeartRate;
            }
            dirtyFlags |= showHeartLayout ? 0x80L : 0x40L;
            if (!showHeartLayout) {
                heartLayoutVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // Heart views are written only when a bit from 0xe is set, so a visibility-only change
            // leaves them untouched.
            this.rootView.setVisibility(heartLayoutVisibility);
            TextViewBindingAdapter.setText(this.tvHeardText, heartText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.llVisibilityLayout.setVisibility(visibilityLayoutVisibility);
        }
    }
}

/*
 * Binds a course video screen to a CourseVideoModel. It shows resistance, speed, slope and heart
 * values, shows or hides panels from the started, paused, target-reached and stopped flags, and
 * turns button presses into calls on the model. Setting the model, or a change in any of seven
 * observed LiveData values, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock, re-reads only the affected LiveData and updates only
 * the views tied to them. Clicks go through twenty ClickListenerAdapter instances, each carrying a
 * source number that onViewClick switches on while reading the model's values at press time.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.xm.landavio.generated.callback.ClickListenerAdapter;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;
import com.xm.landavio.common.device.RunningSportDataBean;

import landavio.xm.landavio.model.CourseVideoModel;

/**
 * Fills in the view fields declared by ActivityCourseVideo2Binding and acts as the listener for
 * its own click adapters, so every press returns to onViewClick with the adapter's source number.
 * Both executeBindings and onViewClick read the inherited courseVideoModel field afresh on each
 * use rather than caching its LiveData.
 */
public class ActivityCourseVideo2BindingImpl extends ActivityCourseVideo2Binding implements ClickListenerAdapter.Listener {

    /**
     * No included layouts are bound here, so mapBindings receives null for them and every view
     * comes from this layout alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 32 through 79 of the bindings array; views in slots 0 through
     * 31 are found by mapBindings through their tags instead. The constructor casts views by these
     * slot numbers, so moving a view to another slot here means changing the matching bindings
     * cast as well.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put pairs one resource id with one slot. Slots must stay unique and below 80, the
        // array size the first constructor asks mapBindings to fill.
        sViewsWithIds.put(com.landavio.R.id.sf_video, 32);
        sViewsWithIds.put(com.landavio.R.id.relativeLayout, 33);
        sViewsWithIds.put(com.landavio.R.id.ll_go_back, 34);
        sViewsWithIds.put(com.landavio.R.id.ll_video_scan_device, 35);
        sViewsWithIds.put(com.landavio.R.id.ll_connect_status, 36);
        sViewsWithIds.put(com.landavio.R.id.iv_connect_status, 37);
        sViewsWithIds.put(com.landavio.R.id.tv_device_connect_status, 38);
        sViewsWithIds.put(com.landavio.R.id.cl_sport_data, 39);
        sViewsWithIds.put(com.landavio.R.id.cy_bottom_item, 40);
        sViewsWithIds.put(com.landavio.R.id.ll_control, 41);
        sViewsWithIds.put(com.landavio.R.id.ll_stop, 42);
        sViewsWithIds.put(com.landavio.R.id.iv_stop, 43);
        sViewsWithIds.put(com.landavio.R.id.tv_stop, 44);
        sViewsWithIds.put(com.landavio.R.id.ll_continue, 45);
        sViewsWithIds.put(com.landavio.R.id.tv_continue, 46);
        sViewsWithIds.put(com.landavio.R.id.ll_start, 47);
        sViewsWithIds.put(com.landavio.R.id.iv_play, 48);
        sViewsWithIds.put(com.landavio.R.id.tv_start, 49);
        sViewsWithIds.put(com.landavio.R.id.ll_pause, 50);
        sViewsWithIds.put(com.landavio.R.id.tv_pause, 51);
        sViewsWithIds.put(com.landavio.R.id.linearLayout29, 52);
        sViewsWithIds.put(com.landavio.R.id.linearLayout28, 53);
        sViewsWithIds.put(com.landavio.R.id.lc_slope, 54);
        sViewsWithIds.put(com.landavio.R.id.lc_resistance, 55);
        sViewsWithIds.put(com.landavio.R.id.tv_popup_speed, 56);
        sViewsWithIds.put(com.landavio.R.id.bt_speed_minus, 57);
        sViewsWithIds.put(com.landavio.R.id.bt_speed_add, 58);
        sViewsWithIds.put(com.landavio.R.id.bt_resistance_minus, 59);
        sViewsWithIds.put(com.landavio.R.id.bt_resistance_add, 60);
        sViewsWithIds.put(com.landavio.R.id.textView12, 61);
        sViewsWithIds.put(com.landavio.R.id.ll_replay, 62);
        sViewsWithIds.put(com.landavio.R.id.ll_over, 63);
        sViewsWithIds.put(com.landavio.R.id.cl_device_list, 64);
        sViewsWithIds.put(com.landavio.R.id.cl_empty, 65);
        sViewsWithIds.put(com.landavio.R.id.constraintLayout6, 66);
        sViewsWithIds.put(com.landavio.R.id.textView8, 67);
        sViewsWithIds.put(com.landavio.R.id.tv_search_device, 68);
        sViewsWithIds.put(com.landavio.R.id.sv_device_list, 69);
        sViewsWithIds.put(com.landavio.R.id.rv_right_popup_device_list, 70);
        sViewsWithIds.put(com.landavio.R.id.cl_device, 71);
        sViewsWithIds.put(com.landavio.R.id.textView9, 72);
        sViewsWithIds.put(com.landavio.R.id.tv_find_cause, 73);
        sViewsWithIds.put(com.landavio.R.id.ll_graph_container, 74);
        sViewsWithIds.put(com.landavio.R.id.ll_graph_top, 75);
        sViewsWithIds.put(com.landavio.R.id.tv_page_value, 76);
        sViewsWithIds.put(com.landavio.R.id.tv_page_unit, 77);
        sViewsWithIds.put(com.landavio.R.id.cy_video_graph, 78);
        sViewsWithIds.put(com.landavio.R.id.ll_top_back, 79);
    }
    /**
     * Bit set of pending work. Bits 0x1 to 0x40 mark observed slots 0 to 6, 0x80 marks a new model
     * and 0x100 a full refresh. It starts at -1, with every bit set, until invalidateAll replaces
     * it with 0x100, and it is only read or written inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * The root and these three containers are bound but are not passed to the parent constructor,
     * so they are held here. mboundView15 follows the stopped flag, mboundView22 the paused flag
     * and mboundView8 the started flag.
     */
    @NonNull
    public final LinearLayout mboundView15;
    @NonNull
    public final LinearLayout mboundView22;
    @NonNull
    public final LinearLayout mboundView8;
    /**
     * Click callbacks. A field's number does not match the source number it sends: mCallback1
     * sends 11 and sits on courseButton2. Check the pairing in the constructor and in the listener
     * block of executeBindings before changing any onViewClick case.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback15;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback19;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback16;
    @Nullable
    public final android.view.View.OnClickListener mCallback14;
    @Nullable
    public final android.view.View.OnClickListener mCallback18;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback20;
    @Nullable
    public final android.view.View.OnClickListener mCallback17;
    /**
     * Entry point from inflation. mapBindings walks root, fills an 80-slot array with the views
     * found by tag or by the id table above, and passes that array to the other constructor.
     */
    public ActivityCourseVideo2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the mapped views to the parent in the order its constructor declares. It then takes
     * the extra bound views, resets their tags, builds the click adapters and schedules a first
     * full bind.
     */
    public ActivityCourseVideo2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields. It matches slots 0 to 6, which
        // executeBindings registers and onFieldChange handles. The casts below must line up one to
        // one with the parent's constructor parameters; a wrong slot gives a ClassCastException
        // when the types differ, or a view in the wrong field when they agree.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[60]
            , (android.widget.Button) bindings[59]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[58]
            , (android.widget.Button) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[78]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[43]
            , (com.github.mikephil.charting.charts.LineChart) bindings[55]
            , (com.github.mikephil.charting.charts.LineChart) bindings[54]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[35]
            , (landavio.xm.landavio.wiget.ArcProgress) bindings[1]
            , (android.widget.RelativeLayout) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[70]
            , (com.pili.pldroid.player.widget.PLVideoView) bindings[32]
            , (android.widget.ScrollView) bindings[69]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view has its tag reset to null once mapping has found it and a field holds
        // it.
        this.courseButton1.setTag(null);
        this.courseButton2.setTag(null);
        this.courseButton3.setTag(null);
        this.courseButton4.setTag(null);
        this.courseButton7.setTag(null);
        this.courseButton8.setTag(null);
        this.courseButton9.setTag(null);
        this.courseButton10.setTag(null);
        this.courseButton11.setTag(null);
        this.courseButton12.setTag(null);
        this.courseButton13.setTag(null);
        this.courseButton14.setTag(null);
        this.courseButton15.setTag(null);
        this.courseButton16.setTag(null);
        this.courseImage1.setTag(null);
        this.courseImage2.setTag(null);
        this.courseImage3.setTag(null);
        this.courseBlock9.setTag(null);
        this.courseBlock13.setTag(null);
        this.courseBlock14.setTag(null);
        this.courseBlock18.setTag(null);
        // Read from their slots here because the parent constructor has no parameters for the root
        // or these three containers.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.courseProgress.setTag(null);
        this.courseText5.setTag(null);
        this.courseText6.setTag(null);
        this.courseText9.setTag(null);
        this.courseText14.setTag(null);
        this.courseText18.setTag(null);
        this.courseText19.setTag(null);
        // Attaches this binding to root so the data binding library can find the binding again
        // from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerAdapter(this, 11);
        // Each adapter forwards its clicks to onViewClick with the number given here. The numbers
        // 1 to 20 are each used exactly once, and a number with no case in onViewClick's switch
        // falls to default and does nothing.
        mCallback15 = new ClickListenerAdapter(this, 12);
        mCallback9 = new ClickListenerAdapter(this, 5);
        mCallback5 = new ClickListenerAdapter(this, 9);
        mCallback13 = new ClickListenerAdapter(this, 4);
        mCallback4 = new ClickListenerAdapter(this, 10);
        mCallback11 = new ClickListenerAdapter(this, 3);
        mCallback19 = new ClickListenerAdapter(this, 19);
        mCallback3 = new ClickListenerAdapter(this, 7);
        mCallback7 = new ClickListenerAdapter(this, 15);
        mCallback10 = new ClickListenerAdapter(this, 2);
        mCallback2 = new ClickListenerAdapter(this, 8);
        mCallback8 = new ClickListenerAdapter(this, 20);
        mCallback12 = new ClickListenerAdapter(this, 1);
        mCallback16 = new ClickListenerAdapter(this, 13);
        mCallback14 = new ClickListenerAdapter(this, 17);
        mCallback18 = new ClickListenerAdapter(this, 16);
        mCallback6 = new ClickListenerAdapter(this, 6);
        mCallback20 = new ClickListenerAdapter(this, 18);
        mCallback17 = new ClickListenerAdapter(this, 14);
        // Must come after the adapters exist. Its 0x100 bit makes the next executeBindings attach
        // them and read every LiveData for the first time.
        invalidateAll();
    }

    /**
     * Marks everything stale by setting only 0x100 rather than all nine bits. Every section mask
     * in executeBindings contains 0x100, so 0x100 & 0x181, 0x100 & 0x182 and the rest are all
     * non-zero and every section runs. requestRebind then schedules the pass instead of running it
     * here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the -1 start value and the 0x100 from invalidateAll;
     * only executeBindings sets the flags back to 0.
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
     * Generic setter the library calls with a variable id. Only id 21 is accepted and goes to
     * setVideoModel. Any other id returns false, telling the caller nothing was set, and an object
     * of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setVideoModel((CourseVideoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 0x80, which every section mask contains, so the next pass
     * fetches all seven LiveData from the new model and moves the observers to them. A null model
     * is accepted: each section then sees null LiveData, drops its observer and shows zero, empty
     * or hidden values.
     */
    public void setVideoModel(@Nullable CourseVideoModel VideoModel) {
        this.courseVideoModel = VideoModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that property 21 changed; the parent's requestRebind
        // then asks for a pass that handles the 0x80 bit.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Routes a change from an observed slot to its handler. The cases must follow the slot numbers
     * passed to updateLiveDataRegistration in executeBindings. A true result makes the library
     * request a rebind, and an unknown slot returns false and is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onResistanceDataChanged((MutableLiveData<BicycleSportDataBean>) object, fieldId);
            case 1 :
                return onRunningFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onSpeedDataChanged((MutableLiveData<RunningSportDataBean>) object, fieldId);
            case 3 :
                return onSlopeDataChanged((MutableLiveData<SportData>) object, fieldId);
            case 4 :
                return onBoundaryFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onDeviceFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onPanelFlagChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is registered to getTargetLiveData, which holds a BicycleSportDataBean. Only fieldId
     * 0, the id a LiveData change arrives with, sets bit 0x1. The next pass then rewrites
     * courseButton1 to courseButton4, courseText14 and courseText18.
     */
    public final boolean onResistanceDataChanged(MutableLiveData<BicycleSportDataBean> VideoModelTargetLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered to getStartedLiveData; its bit 0x2 drives mboundView8's visibility.
     */
    public final boolean onRunningFlagChanged(MutableLiveData<Boolean> VideoModelStartedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is registered to getSpeedLiveData, which holds a RunningSportDataBean. Its bit 0x4
     * refreshes courseButton13 to courseButton16, courseText6, and whether courseProgress takes
     * taps.
     */
    public final boolean onSpeedDataChanged(MutableLiveData<RunningSportDataBean> VideoModelSpeedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is registered to getDeviceLiveData, which holds SportData. Its bit 0x8 refreshes
     * courseButton7 to courseButton10, courseText5, courseText9, courseText19 and courseBlock9's
     * visibility.
     */
    public final boolean onSlopeDataChanged(MutableLiveData<SportData> VideoModelDeviceLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is registered to getPauseLiveData; its bit 0x10 drives mboundView22's visibility.
     */
    public final boolean onBoundaryFlagChanged(MutableLiveData<Boolean> VideoModelPauseLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is registered to getTargetReachedLiveData; its bit 0x20 drives courseBlock18's
     * visibility.
     */
    public final boolean onDeviceFlagChanged(MutableLiveData<Boolean> VideoModelTargetReachedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is registered to getStoppedLiveData; its bit 0x40 drives mboundView15's visibility.
     */
    public final boolean onPanelFlagChanged(MutableLiveData<Boolean> VideoModelStoppedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits, computes display values for each stale source, then
     * writes to views only under the same masks. Locals for sections that did not run keep their
     * defaults, but the matching view writes are skipped by identical masks, so those defaults
     * never reach the screen.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that lands while this pass runs sets
        // its bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once for the whole pass; a model swapped in meanwhile is handled by the pass its
        // own 0x80 bit triggers.
        CourseVideoModel videoModel = courseVideoModel;
        // Declared outside the device section because the heart visibility test after the sections
        // reads it as well; it stays null whenever that section does not run.
        SportData videoModelDeviceLiveDataValue = null;
        String minResistanceText = null;
        String resistanceText = null;
        String maxResistanceText = null;
        String maxResistanceSixthText = null;
        String maxResistanceThirdText = null;
        int startedVisibility = 0;
        String speedText = null;
        String minControlSpeed = null;
        String maxSpeedSixtiethText = null;
        String maxSpeedThirtiethText = null;
        String maxSpeedTenthText = null;
        boolean speedClickable = false;
        String heartText = null;
        boolean hasHeart = false;
        String minSlopeText = null;
        String slopeText = null;
        String maxSlopeText = null;
        String maxSlopeThirdText = null;
        String maxSlopeSixthText = null;
        int pauseVisibility = 0;
        int targetReachedVisibility = 0;
        int stoppedVisibility = 0;

        // 0x1ff covers the seven slot bits plus 0x80 and 0x100. When none of them is set, no value
        // is recomputed.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Resistance section. It runs for a slot 0 change, a new model or a full refresh, the
            // three bits 0x1, 0x80 and 0x100 that make up 0x181.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData videoModelTargetLiveData = null;
                if (videoModel != null) {
                    videoModelTargetLiveData = videoModel.getTargetLiveData();
                }
                // Registers slot 0 again on every run, so after a model swap the observer leaves
                // the old LiveData and watches the new one; passing null just removes it.
                updateLiveDataRegistration(0, videoModelTargetLiveData);

                BicycleSportDataBean videoModelTargetLiveDataValue = null;
                if (videoModelTargetLiveData != null) {
                    videoModelTargetLiveDataValue = (BicycleSportDataBean) videoModelTargetLiveData.getValue();
                }

                int minResistance = 0;
                int resistance = 0;
                int maxResistance = 0;
                // With no target value yet, all three stay 0, so every resistance label reads "0".
                if (videoModelTargetLiveDataValue != null) {
                    minResistance = videoModelTargetLiveDataValue.getMinResistance();
                    resistance = videoModelTargetLiveDataValue.getResistance();
                    maxResistance = videoModelTargetLiveDataValue.getMaxResistance();
                }
                minResistanceText = String.valueOf(minResistance);
                resistanceText = String.valueOf(resistance);
                maxResistanceText = String.valueOf(maxResistance);
                // Integer division truncates: a maxResistance of 20 shows "3" for the sixth and
                // "6" for the third, and any maximum under 6 shows a sixth of "0". Cases 11 and 12
                // of onViewClick apply the same divisions at press time.
                maxResistanceSixthText = String.valueOf(maxResistance / 6);
                maxResistanceThirdText = String.valueOf(maxResistance / 3);
            }
            // Started section. A missing LiveData or a null value unboxes to false, so mboundView8
            // stays hidden until the flag is true.
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData videoModelStartedLiveData = null;
                if (videoModel != null) {
                    videoModelStartedLiveData = videoModel.getStartedLiveData();
                }
                updateLiveDataRegistration(1, videoModelStartedLiveData);

                boolean started = ViewDataBinding.safeUnbox(videoModelStartedLiveData != null ? (Boolean) videoModelStartedLiveData.getValue() : null);
                if (started) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }

                // started ? View.VISIBLE : View.GONE
                startedVisibility = started ? View.VISIBLE : View.GONE;
            }
            // Speed section, for a slot 2 change, a new model or a full refresh.
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData videoModelSpeedLiveData = null;
                if (videoModel != null) {
                    videoModelSpeedLiveData = videoModel.getSpeedLiveData();
                }
                updateLiveDataRegistration(2, videoModelSpeedLiveData);

                RunningSportDataBean videoModelSpeedLiveDataValue = null;
                if (videoModelSpeedLiveData != null) {
                    videoModelSpeedLiveDataValue = (RunningSportDataBean) videoModelSpeedLiveData.getValue();
                }

                // With no speed value, maxSpeed stays 0 and minControlSpeed stays null, and that
                // null is handed to courseButton13 as it is.
                int maxSpeed = 0;
                String speedStr = null;
                if (videoModelSpeedLiveDataValue != null) {
                    maxSpeed = videoModelSpeedLiveDataValue.getMaxSpeed();
                    minControlSpeed = videoModelSpeedLiveDataValue.getMinControlSpeed();
                    speedStr = videoModelSpeedLiveDataValue.getSpeedStr();
                }
                // A null speedStr shows as an empty string. This happens when there is no speed
                // value.
                speedText = speedStr != null ? speedStr : "";
                // courseProgress takes taps only while maxSpeed is positive, so with no speed
                // value source 1 cannot fire.
                speedClickable = maxSpeed > 0;
                if (speedClickable) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                // Quotients truncate: a maxSpeed of 125 shows "2", "4" and "12" on courseButton14,
                // courseButton15 and courseButton16.
                maxSpeedSixtiethText = String.valueOf(maxSpeed / 60);
                maxSpeedThirtiethText = String.valueOf(maxSpeed / 30);
                maxSpeedTenthText = String.valueOf(maxSpeed / 10);
            }
            // Device section. It supplies the slope limits, the current slope and the device's
            // heart value.
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData videoModelDeviceLiveData = null;
                if (videoModel != null) {
                    videoModelDeviceLiveData = videoModel.getDeviceLiveData();
                }
                updateLiveDataRegistration(3, videoModelDeviceLiveData);

                if (videoModelDeviceLiveData != null) {
                    videoModelDeviceLiveDataValue = (SportData) videoModelDeviceLiveData.getValue();
                }

                int heart = 0;
                int minSlope = 0;
                int slope = 0;
                int maxSlope = 0;
                if (videoModelDeviceLiveDataValue != null) {
                    heart = videoModelDeviceLiveDataValue.getHeart();
                    minSlope = videoModelDeviceLiveDataValue.getMinSlope();
                    slope = videoModelDeviceLiveDataValue.getSlope();
                    maxSlope = videoModelDeviceLiveDataValue.getMaxSlope();
                }
                heartText = String.valueOf(heart);
                // hasHeart tests only the device's own heart value; a worn sensor's reading is
                // looked at after the sections, and only when this is false.
                hasHeart = heart > 0;
                minSlopeText = String.valueOf(minSlope);
                slopeText = String.valueOf(slope);
                maxSlopeText = String.valueOf(maxSlope);
                // A maxSlope of 15 shows "5" for the third and "2" for the sixth.
                maxSlopeThirdText = String.valueOf(maxSlope / 3);
                maxSlopeSixthText = String.valueOf(maxSlope / 6);
                // The 0x2000 bit set when hasHeart is false is the gate that lets the showHeart
                // test after the sections read getWearHeartRate.
                if (hasHeart) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Pause section. A missing or null value counts as false, leaving mboundView22 hidden.
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData videoModelPauseLiveData = null;
                if (videoModel != null) {
                    videoModelPauseLiveData = videoModel.getPauseLiveData();
                }
                updateLiveDataRegistration(4, videoModelPauseLiveData);

                boolean paused = ViewDataBinding.safeUnbox(videoModelPauseLiveData != null ? (Boolean) videoModelPauseLiveData.getValue() : null);
                if (paused) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }

                // pause ? View.VISIBLE : View.GONE
                pauseVisibility = paused ? View.VISIBLE : View.GONE;
            }
            // Target-reached section. A missing or null value counts as false, leaving
            // courseBlock18 hidden.
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData videoModelTargetReachedLiveData = null;
                if (videoModel != null) {
                    videoModelTargetReachedLiveData = videoModel.getTargetReachedLiveData();
                }
                updateLiveDataRegistration(5, videoModelTargetReachedLiveData);

                boolean targetReached = ViewDataBinding.safeUnbox(videoModelTargetReachedLiveData != null ? (Boolean) videoModelTargetReachedLiveData.getValue() : null);
                if (targetReached) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }

                // targetReached ? View.VISIBLE : View.GONE
                targetReachedVisibility = targetReached ? View.VISIBLE : View.GONE;
            }
            // Stopped section. A missing or null value counts as false, leaving mboundView15
            // hidden.
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData videoModelStoppedLiveData = null;
                if (videoModel != null) {
                    videoModelStoppedLiveData = videoModel.getStoppedLiveData();
                }
                updateLiveDataRegistration(6, videoModelStoppedLiveData);

                boolean stopped = ViewDataBinding.safeUnbox(videoModelStoppedLiveData != null ? (Boolean) videoModelStoppedLiveData.getValue() : null);
                if (stopped) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // stopped ? View.VISIBLE : View.GONE
                stoppedVisibility = stopped ? View.VISIBLE : View.GONE;
            }
        }
        // the heart rate block shows when either the device or a worn sensor reports a heart rate
        boolean showHeart = (dirtyFlags & 0x2000L) != 0
                && (videoModelDeviceLiveDataValue != null ? videoModelDeviceLiveDataValue.getWearHeartRate() : 0) > 0;
        // Example: heart 0 with a wear reading of 72 gives hasHeart false, bit 0x2000 and a
        // VISIBLE block; heart 80 shows it whatever the wear value is; heart 0 with wear 0 gives
        // GONE. courseText9 still shows only the device heart value, so in the first case it reads
        // "0".
        int heartVisibility = 0;
        if ((dirtyFlags & 0x188L) != 0) {
            // A positive device heart value wins over the wear test, which only runs when the
            // device reports none.
            if (hasHeart) {
                showHeart = true;
            }
            if (showHeart) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            heartVisibility = showHeart ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only on a full refresh, which the constructor triggers once. The
        // callback fields are final, and each click reads courseVideoModel when it happens, so swapping
        // the model needs no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {
            // These pairs decide what each control does. courseButton1 to 4 send minimum, a sixth,
            // a third and the full maximum resistance. courseButton7 to 10 keep the speed and send
            // minimum, a sixth, a third and the full maximum slope. courseButton11 and 12 step the
            // slope up and down. courseButton13 to 16 send the minimum or a sixtieth, thirtieth or
            // tenth of max speed. The images clear the status flags, and courseBlock13 and 14 post
            // started state and paused.
            this.courseButton1.setOnClickListener(mCallback4);
            this.courseButton2.setOnClickListener(mCallback1);
            this.courseButton3.setOnClickListener(mCallback15);
            this.courseButton4.setOnClickListener(mCallback16);
            this.courseButton7.setOnClickListener(mCallback14);
            this.courseButton8.setOnClickListener(mCallback20);
            this.courseButton9.setOnClickListener(mCallback19);
            this.courseButton10.setOnClickListener(mCallback8);
            this.courseButton11.setOnClickListener(mCallback18);
            this.courseButton12.setOnClickListener(mCallback7);
            this.courseButton13.setOnClickListener(mCallback9);
            this.courseButton14.setOnClickListener(mCallback6);
            this.courseButton15.setOnClickListener(mCallback3);
            this.courseButton16.setOnClickListener(mCallback2);
            this.courseImage1.setOnClickListener(mCallback5);
            this.courseImage2.setOnClickListener(mCallback17);
            this.courseImage3.setOnClickListener(mCallback13);
            this.courseBlock13.setOnClickListener(mCallback11);
            this.courseBlock14.setOnClickListener(mCallback10);
        }
        // The labels match what the clicks send, because cases 10 to 13 apply the same divisions
        // to the same LiveData; courseText14 and courseText18 both show the current resistance.
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.courseButton1, minResistanceText);
            TextViewBindingAdapter.setText(this.courseButton2, maxResistanceSixthText);
            TextViewBindingAdapter.setText(this.courseButton3, maxResistanceThirdText);
            TextViewBindingAdapter.setText(this.courseButton4, maxResistanceText);
            TextViewBindingAdapter.setText(this.courseText14, resistanceText);
            TextViewBindingAdapter.setText(this.courseText18, resistanceText);
        }
        // courseText5 and courseText19 both show slopeText, and the heart
        // block's visibility is applied here under the same device mask.
        if ((dirtyFlags & 0x188L) != 0) {
            // Labels come from the device value's min and max slope, the same fields cases 17 to
            // 20 read when pressed.
            TextViewBindingAdapter.setText(this.courseButton7, minSlopeText);
            TextViewBindingAdapter.setText(this.courseButton8, maxSlopeSixthText);
            TextViewBindingAdapter.setText(this.courseButton9, maxSlopeThirdText);
            TextViewBindingAdapter.setText(this.courseButton10, maxSlopeText);
            this.courseBlock9.setVisibility(heartVisibility);
            TextViewBindingAdapter.setText(this.courseText5, slopeText);
            TextViewBindingAdapter.setText(this.courseText9, heartText);
            TextViewBindingAdapter.setText(this.courseText19, slopeText);
        }
        // courseButton13 shows minControlSpeed as it is, and the other three show the truncated
        // quotients that cases 6 to 8 send.
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.courseButton13, minControlSpeed);
            TextViewBindingAdapter.setText(this.courseButton14, maxSpeedSixtiethText);
            TextViewBindingAdapter.setText(this.courseButton15, maxSpeedThirtiethText);
            TextViewBindingAdapter.setText(this.courseButton16, maxSpeedTenthText);
            // setOnClick sets both the listener and the clickable state, so it runs on every speed
            // refresh rather than only with the listeners attached on a full refresh.
            ViewBindingAdapter.setOnClick(this.courseProgress, mCallback12, speedClickable);
            TextViewBindingAdapter.setText(this.courseText6, speedText);
        }
        // Each flag view is written only when its own bit, a new model or a full refresh is
        // pending.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.courseBlock18.setVisibility(targetReachedVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.mboundView15.setVisibility(stoppedVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.mboundView22.setVisibility(pauseVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.mboundView8.setVisibility(startedVisibility);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId, View view) {
        // Every case first reads courseVideoModel, and a null model makes any press a no-op. Cases that
        // send values also need the LiveData and its current value to be non-null; otherwise
        // nothing is sent. Sources 1 to 3 come from progress, courseBlock14 and courseBlock13.
        // Sources 4, 9 and 14 are courseImage3, courseImage1 and courseImage2, which all clear the
        // status flags.
        switch(sourceId) {
            // Only reachable while courseProgress is clickable, that is while maxSpeed is above 0.
            // It posts a started value of true.
            case 1: {
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    videoModel.postStarted(true);
                }
                break;
            }
            // Press on courseBlock14. Posts paused as true; no case here ever posts false.
            case 2: {
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    videoModel.postPaused(true);
                }
                break;
            }
            // Press on courseBlock13. Calls postStartedState, a different model method from the
            // postStarted of case 1.
            case 3: {
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    videoModel.postStartedState(true);
                }
                break;
            }
            // Cases 4, 9 and 14 have the same body, so changing what the three images do means
            // editing all of them.
            case 4: {
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    videoModel.clearStatusFlags();
                }
                break;
            }
            // Press on courseButton13. minControlSpeed is sent unchanged, and the slope comes from
            // the speed value rather than from the device value.
            case 5: {
                // videoModel.sendSpeed(speedLiveData.value.minControlSpeed, speedLiveData.value.slope)
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    LiveData videoModelSpeedLiveData = videoModel.getSpeedLiveData();
                    if (videoModelSpeedLiveData != null) {
                        RunningSportDataBean videoModelSpeedLiveDataValue = (RunningSportDataBean) videoModelSpeedLiveData.getValue();
                        if (videoModelSpeedLiveDataValue != null) {
                            videoModel.sendSpeed(videoModelSpeedLiveDataValue.getMinControlSpeed(), videoModelSpeedLiveDataValue.getSlope());
                        }
                    }
                }
                break;
            }
            case 6: {
                // videoModel.sendSpeed(String.valueOf(speedLiveData.value.maxSpeed / 60), speedLiveData.value.slope)
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    LiveData videoModelSpeedLiveData = videoModel.getSpeedLiveData();
                    if (videoModelSpeedLiveData != null) {
                        RunningSportDataBean videoModelSpeedLiveDataValue = (RunningSportDataBean) videoModelSpeedLiveData.getValue();
                        if (videoModelSpeedLiveDataValue != null) {
                            // Press on courseButton14. With maxSpeed 125 it sends "2" and the
                            // current slope. The division runs at press time, so it uses the
                            // latest speed value even if the label was drawn from an older one.
                            videoModel.sendSpeed(String.valueOf(videoModelSpeedLiveDataValue.getMaxSpeed() / 60), videoModelSpeedLiveDataValue.getSlope());
                        }
                    }
                }
                break;
            }
            // Press on courseButton15. A maxSpeed of 125 sends "4", and anything under 30 sends
            // "0".
            case 7: {
                // videoModel.sendSpeed(String.valueOf(speedLiveData.value.maxSpeed / 30), speedLiveData.value.slope)
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    LiveData videoModelSpeedLiveData = videoModel.getSpeedLiveData();
                    if (videoModelSpeedLiveData != null) {
                        RunningSportDataBean videoModelSpeedLiveDataValue = (RunningSportDataBean) videoModelSpeedLiveData.getValue();
                        if (videoModelSpeedLiveDataValue != null) {
                            videoModel.sendSpeed(String.valueOf(videoModelSpeedLiveDataValue.getMaxSpeed() / 30), videoModelSpeedLiveDataValue.getSlope());
                        }
                    }
                }
                break;
            }
            // Press on courseButton16. A maxSpeed of 125 sends "12", together with the slope from
            // the speed value.
            case 8: {
                // videoModel.sendSpeed(String.valueOf(speedLiveData.value.maxSpeed / 10), speedLiveData.value.slope)
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    LiveData videoModelSpeedLiveData = videoModel.getSpeedLiveData();
                    if (videoModelSpeedLiveData != null) {
                        RunningSportDataBean videoModelSpeedLiveDataValue = (RunningSportDataBean) videoModelSpeedLiveData.getValue();
                        if (videoModelSpeedLiveDataValue != null) {
                            videoModel.sendSpeed(String.valueOf(videoModelSpeedLiveDataValue.getMaxSpeed() / 10), videoModelSpeedLiveDataValue.getSlope());
                        }
                    }
                }
                break;
            }
            // Press on courseImage1.
            case 9: {
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    videoModel.clearStatusFlags();
                }
                break;
            }
            // Press on courseButton1. Sends the int minResistance; nothing is sent while the
            // target LiveData or its value is null.
            case 10: {
                // videoModel.sendResistance(targetLiveData.value.minResistance)
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    LiveData videoModelTargetLiveData = videoModel.getTargetLiveData();
                    if (videoModelTargetLiveData != null) {
                        BicycleSportDataBean videoModelTargetLiveDataValue = (BicycleSportDataBean) videoModelTargetLiveData.getValue();
                        if (videoModelTargetLiveDataValue != null) {
                            videoModel.sendResistance(videoModelTargetLiveDataValue.getMinResistance());
                        }
                    }
                }
                break;
            }
            // Press on courseButton2. A maxResistance of 20 sends 3.
            case 11: {
                // videoModel.sendResistance(targetLiveData.value.maxResistance / 6)
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    LiveData videoModelTargetLiveData = videoModel.getTargetLiveData();
                    if (videoModelTargetLiveData != null) {
                        BicycleSportDataBean videoModelTargetLiveDataValue = (BicycleSportDataBean) videoModelTargetLiveData.getValue();
                        if (videoModelTargetLiveDataValue != null) {
                            videoModel.sendResistance(videoModelTargetLiveDataValue.getMaxResistance() / 6);
                        }
                    }
                }
                break;
            }
            // Press on courseButton3. A maxResistance of 20 sends 6.
            case 12: {
                // videoModel.sendResistance(targetLiveData.value.maxResistance / 3)
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    LiveData videoModelTargetLiveData = videoModel.getTargetLiveData();
                    if (videoModelTargetLiveData != null) {
                        BicycleSportDataBean videoModelTargetLiveDataValue = (BicycleSportDataBean) videoModelTargetLiveData.getValue();
                        if (videoModelTargetLiveDataValue != null) {
                            videoModel.sendResistance(videoModelTargetLiveDataValue.getMaxResistance() / 3);
                        }
                    }
                }
                break;
            }
            // Press on courseButton4. Sends the full maxResistance.
            case 13: {
                // videoModel.sendResistance(targetLiveData.value.maxResistance)
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    LiveData videoModelTargetLiveData = videoModel.getTargetLiveData();
                    if (videoModelTargetLiveData != null) {
                        BicycleSportDataBean videoModelTargetLiveDataValue = (BicycleSportDataBean) videoModelTargetLiveData.getValue();
                        if (videoModelTargetLiveDataValue != null) {
                            videoModel.sendResistance(videoModelTargetLiveDataValue.getMaxResistance());
                        }
                    }
                }
                break;
            }
            // Press on courseImage2.
            case 14: {
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    videoModel.clearStatusFlags();
                }
                break;
            }
            // Press on courseButton12. Keeps the current speed string and sends the slope one
            // lower: slope 3 sends 2, and since no limit is applied here, slope 0 sends -1.
            case 15: {
                // videoModel.sendSpeed(speedLiveData.value.speedStr, speedLiveData.value.slope - 1)
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    LiveData videoModelSpeedLiveData = videoModel.getSpeedLiveData();
                    if (videoModelSpeedLiveData != null) {
                        RunningSportDataBean videoModelSpeedLiveDataValue = (RunningSportDataBean) videoModelSpeedLiveData.getValue();
                        if (videoModelSpeedLiveDataValue != null) {
                            videoModel.sendSpeed(videoModelSpeedLiveDataValue.getSpeedStr(), videoModelSpeedLiveDataValue.getSlope() - 1);
                        }
                    }
                }
                break;
            }
            // Press on courseButton11. Keeps the current speed string and sends the slope one
            // higher: slope 3 sends 4.
            case 16: {
                // videoModel.sendSpeed(speedLiveData.value.speedStr, speedLiveData.value.slope + 1)
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    LiveData videoModelSpeedLiveData = videoModel.getSpeedLiveData();
                    if (videoModelSpeedLiveData != null) {
                        RunningSportDataBean videoModelSpeedLiveDataValue = (RunningSportDataBean) videoModelSpeedLiveData.getValue();
                        if (videoModelSpeedLiveDataValue != null) {
                            videoModel.sendSpeed(videoModelSpeedLiveDataValue.getSpeedStr(), videoModelSpeedLiveDataValue.getSlope() + 1);
                        }
                    }
                }
                break;
            }
            // Press on courseButton7. Needs both the speed value and the device value. The speed
            // string comes from one and minSlope from the other, and if either LiveData or its
            // value is null nothing is sent.
            case 17: {
                // videoModel.sendSpeed(speedLiveData.value.speedStr, deviceLiveData.value.minSlope)
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    LiveData videoModelSpeedLiveData = videoModel.getSpeedLiveData();
                    if (videoModelSpeedLiveData != null) {
                        RunningSportDataBean videoModelSpeedLiveDataValue = (RunningSportDataBean) videoModelSpeedLiveData.getValue();
                        if (videoModelSpeedLiveDataValue != null) {
                            // Read before the device value is checked, but only used once that
                            // value is present; a null speed string is passed on as it is.
                            String speedStr = videoModelSpeedLiveDataValue.getSpeedStr();
                            LiveData videoModelDeviceLiveData = videoModel.getDeviceLiveData();
                            if (videoModelDeviceLiveData != null) {
                                SportData videoModelDeviceLiveDataValue = (SportData) videoModelDeviceLiveData.getValue();
                                if (videoModelDeviceLiveDataValue != null) {
                                    videoModel.sendSpeed(speedStr, videoModelDeviceLiveDataValue.getMinSlope());
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Press on courseButton8. A maxSlope of 15 sends 2, alongside the current speed
            // string.
            case 18: {
                // videoModel.sendSpeed(speedLiveData.value.speedStr, deviceLiveData.value.maxSlope / 6)
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    LiveData videoModelSpeedLiveData = videoModel.getSpeedLiveData();
                    if (videoModelSpeedLiveData != null) {
                        RunningSportDataBean videoModelSpeedLiveDataValue = (RunningSportDataBean) videoModelSpeedLiveData.getValue();
                        if (videoModelSpeedLiveDataValue != null) {
                            String speedStr = videoModelSpeedLiveDataValue.getSpeedStr();
                            LiveData videoModelDeviceLiveData = videoModel.getDeviceLiveData();
                            if (videoModelDeviceLiveData != null) {
                                SportData videoModelDeviceLiveDataValue = (SportData) videoModelDeviceLiveData.getValue();
                                if (videoModelDeviceLiveDataValue != null) {
                                    videoModel.sendSpeed(speedStr, videoModelDeviceLiveDataValue.getMaxSlope() / 6);
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Press on courseButton9. A maxSlope of 15 sends 5, alongside the current speed
            // string.
            case 19: {
                // videoModel.sendSpeed(speedLiveData.value.speedStr, deviceLiveData.value.maxSlope / 3)
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    LiveData videoModelSpeedLiveData = videoModel.getSpeedLiveData();
                    if (videoModelSpeedLiveData != null) {
                        RunningSportDataBean videoModelSpeedLiveDataValue = (RunningSportDataBean) videoModelSpeedLiveData.getValue();
                        if (videoModelSpeedLiveDataValue != null) {
                            String speedStr = videoModelSpeedLiveDataValue.getSpeedStr();
                            LiveData videoModelDeviceLiveData = videoModel.getDeviceLiveData();
                            if (videoModelDeviceLiveData != null) {
                                SportData videoModelDeviceLiveDataValue = (SportData) videoModelDeviceLiveData.getValue();
                                if (videoModelDeviceLiveDataValue != null) {
                                    videoModel.sendSpeed(speedStr, videoModelDeviceLiveDataValue.getMaxSlope() / 3);
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Press on courseButton10. Sends the full maxSlope from the device value, alongside
            // the current speed string.
            case 20: {
                // videoModel.sendSpeed(speedLiveData.value.speedStr, deviceLiveData.value.maxSlope)
                CourseVideoModel videoModel = courseVideoModel;
                if (videoModel != null) {
                    LiveData videoModelSpeedLiveData = videoModel.getSpeedLiveData();
                    if (videoModelSpeedLiveData != null) {
                        RunningSportDataBean videoModelSpeedLiveDataValue = (RunningSportDataBean) videoModelSpeedLiveData.getValue();
                        if (videoModelSpeedLiveDataValue != null) {
                            String speedStr = videoModelSpeedLiveDataValue.getSpeedStr();
                            LiveData videoModelDeviceLiveData = videoModel.getDeviceLiveData();
                            if (videoModelDeviceLiveData != null) {
                                SportData videoModelDeviceLiveDataValue = (SportData) videoModelDeviceLiveData.getValue();
                                if (videoModelDeviceLiveDataValue != null) {
                                    videoModel.sendSpeed(speedStr, videoModelDeviceLiveDataValue.getMaxSlope());
                                }
                            }
                        }
                    }
                }
                break;
            }
            // The constructor's adapters use only 1 to 20, so this branch runs only for other
            // numbers, which are ignored.
            default:
                break;
        }
    }
}

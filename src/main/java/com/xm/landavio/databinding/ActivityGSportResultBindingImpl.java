/*
 * Connects the activity_g_sport_result layout to the fields of ActivityGSportResultBinding. A
 * static table maps each view id to a slot number from 1 to 99. mapBindings walks the root's view
 * tree once and fills a 100-slot array. The constructor passes slots 1 to 99 to the parent's
 * fields and keeps slot 0, the root LinearLayout, for itself. The layout declares no variables and
 * no expressions, so the update cycle has nothing to set: invalidateAll marks the single dirty bit
 * and requests a rebind, and executeBindings only clears it again. mDirtyFlags is the only state
 * these methods share, and they read and write it under the instance lock.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;

/**
 * Adds no public fields. All view access goes through the inherited fields, and the only extra
 * view it holds is the root layout.
 */
public class ActivityGSportResultBindingImpl extends ActivityGSportResultBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the array that mapBindings returns. A view whose id
     * is not in this table is not captured in any slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads. The slot numbers follow the parameter order of the
        // parent constructor, and slot 0 is left for the root view, which needs no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, action_layout goes to slot 1, so bindings[1] becomes the first view
        // argument, actionLayout.
        sViewsWithIds.put(R.id.action_layout, 1);
        sViewsWithIds.put(R.id.avatar_image, 2);
        sViewsWithIds.put(R.id.avg_pace_text, 3);
        sViewsWithIds.put(R.id.avg_speed_text, 4);
        sViewsWithIds.put(R.id.avg_step_text, 5);
        sViewsWithIds.put(R.id.back_button, 6);
        sViewsWithIds.put(R.id.calorie_chart, 7);
        sViewsWithIds.put(R.id.calorie_layout, 8);
        sViewsWithIds.put(R.id.calories_text, 9);
        sViewsWithIds.put(R.id.cl_altitude, 10);
        sViewsWithIds.put(R.id.cl_average_pace, 11);
        sViewsWithIds.put(R.id.cl_before_max_slope, 12);
        sViewsWithIds.put(R.id.cl_cadence, 13);
        sViewsWithIds.put(R.id.cl_heart_rate, 14);
        sViewsWithIds.put(R.id.cl_main, 15);
        sViewsWithIds.put(R.id.cl_record_sport_report, 16);
        sViewsWithIds.put(R.id.cl_resistance, 17);
        sViewsWithIds.put(R.id.cl_total_steps, 18);
        sViewsWithIds.put(R.id.date_text, 19);
        sViewsWithIds.put(R.id.device_image, 20);
        sViewsWithIds.put(R.id.device_layout, 21);
        sViewsWithIds.put(R.id.device_name_text, 22);
        sViewsWithIds.put(R.id.distance_text, 23);
        sViewsWithIds.put(R.id.header_text, 24);
        sViewsWithIds.put(R.id.heart_rate_chart, 25);
        sViewsWithIds.put(R.id.heart_rate_layout, 26);
        sViewsWithIds.put(R.id.heart_rate_text, 27);
        sViewsWithIds.put(R.id.intensity_chart, 28);
        sViewsWithIds.put(R.id.intensity_label, 29);
        sViewsWithIds.put(R.id.intensity_layout, 30);
        sViewsWithIds.put(R.id.intensity_text, 31);
        sViewsWithIds.put(R.id.iv_device_logo, 32);
        sViewsWithIds.put(R.id.iv_g_sport_result_replay, 33);
        sViewsWithIds.put(R.id.iv_g_sport_result_share, 34);
        sViewsWithIds.put(R.id.iv_login_logo, 35);
        sViewsWithIds.put(R.id.iv_main_device, 36);
        sViewsWithIds.put(R.id.iv_record_background, 37);
        sViewsWithIds.put(R.id.ll_average_step, 38);
        sViewsWithIds.put(R.id.ll_calorie, 39);
        sViewsWithIds.put(R.id.ll_max_slop, 40);
        sViewsWithIds.put(R.id.ll_record_detail, 41);
        sViewsWithIds.put(R.id.ll_record_speed, 42);
        sViewsWithIds.put(R.id.ll_resistance, 43);
        sViewsWithIds.put(R.id.ll_time, 44);
        sViewsWithIds.put(R.id.ll_total_steps, 45);
        sViewsWithIds.put(R.id.map_g_sport_result, 46);
        sViewsWithIds.put(R.id.map_placeholder, 47);
        sViewsWithIds.put(R.id.map_sport_share_layout, 48);
        sViewsWithIds.put(R.id.map_view, 49);
        sViewsWithIds.put(R.id.model_image, 50);
        sViewsWithIds.put(R.id.model_name_text, 51);
        sViewsWithIds.put(R.id.nickname_text, 52);
        sViewsWithIds.put(R.id.pace_chart, 53);
        sViewsWithIds.put(R.id.pace_layout, 54);
        sViewsWithIds.put(R.id.replay_button, 55);
        sViewsWithIds.put(R.id.replay_layout, 56);
        sViewsWithIds.put(R.id.rpm_chart, 57);
        sViewsWithIds.put(R.id.rpm_layout, 58);
        sViewsWithIds.put(R.id.scroll_title_bar, 59);
        sViewsWithIds.put(R.id.scroll_view, 60);
        sViewsWithIds.put(R.id.share_button, 61);
        sViewsWithIds.put(R.id.speed_chart, 62);
        sViewsWithIds.put(R.id.speed_layout, 63);
        sViewsWithIds.put(R.id.steps_label, 64);
        sViewsWithIds.put(R.id.steps_text, 65);
        sViewsWithIds.put(R.id.summary_avg_step_text, 66);
        sViewsWithIds.put(R.id.summary_heart_rate_text, 67);
        sViewsWithIds.put(R.id.summary_slope_text, 68);
        sViewsWithIds.put(R.id.summary_speed_text, 69);
        sViewsWithIds.put(R.id.sv_g_sport_result, 70);
        sViewsWithIds.put(R.id.time_text, 71);
        sViewsWithIds.put(R.id.title_name_text, 72);
        sViewsWithIds.put(R.id.tv3, 73);
        sViewsWithIds.put(R.id.tv_average_pace, 74);
        sViewsWithIds.put(R.id.tv_average_step, 75);
        sViewsWithIds.put(R.id.tv_average_step2, 76);
        sViewsWithIds.put(R.id.tv_average_step3, 77);
        sViewsWithIds.put(R.id.tv_before_max_slop, 78);
        sViewsWithIds.put(R.id.tv_calorie, 79);
        sViewsWithIds.put(R.id.tv_data, 80);
        sViewsWithIds.put(R.id.tv_date_time, 81);
        sViewsWithIds.put(R.id.tv_device_name, 82);
        sViewsWithIds.put(R.id.tv_distance, 83);
        sViewsWithIds.put(R.id.tv_distance_latest, 84);
        sViewsWithIds.put(R.id.tv_g_sport_result_save, 85);
        sViewsWithIds.put(R.id.tv_heart_rate, 86);
        sViewsWithIds.put(R.id.tv_heart_rate3, 87);
        sViewsWithIds.put(R.id.tv_max_slop, 88);
        sViewsWithIds.put(R.id.tv_max_slop_title, 89);
        sViewsWithIds.put(R.id.tv_mnit, 90);
        sViewsWithIds.put(R.id.tv_model_name, 91);
        sViewsWithIds.put(R.id.tv_steps, 92);
        sViewsWithIds.put(R.id.tv_steps_title, 93);
        sViewsWithIds.put(R.id.tv_suitable_model_name, 94);
        sViewsWithIds.put(R.id.tv_time, 95);
        sViewsWithIds.put(R.id.tv_time_latest, 96);
        sViewsWithIds.put(R.id.unit_text, 97);
        sViewsWithIds.put(R.id.watt_chart, 98);
        // The highest slot is 99, which is why the public constructor asks mapBindings for 100
        // slots.
        sViewsWithIds.put(R.id.watt_layout, 99);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Asks for 100 slots: 99 come from sViewsWithIds and slot 0 is the root. mapBindings is called
     * inside the this(...) arguments because Java allows no statements before delegating to
     * another constructor.
     */
    public ActivityGSportResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 100, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and casts each bindings[i] to the parameter type at that
     * position. If a layout change alters a view's class, that cast throws ClassCastException
     * while the binding is built. A view that mapBindings did not find leaves its slot null.
     */
    private ActivityGSportResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because the layout observes no fields. For example,
        // R.id.back_button maps to 6, so bindings[6] is cast to TextView and ends up in
        // backButton.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.github.mikephil.charting.charts.LineChart) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.github.mikephil.charting.charts.LineChart) bindings[10]
            , (com.github.mikephil.charting.charts.LineChart) bindings[11]
            , (com.github.mikephil.charting.charts.LineChart) bindings[12]
            , (com.github.mikephil.charting.charts.LineChart) bindings[13]
            , (com.github.mikephil.charting.charts.BarChart) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ScrollView) bindings[16]
            , (com.github.mikephil.charting.charts.LineChart) bindings[17]
            , (com.github.mikephil.charting.charts.LineChart) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (com.github.mikephil.charting.charts.LineChart) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.github.mikephil.charting.charts.LineChart) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[45]
            , (com.google.android.gms.maps.MapView) bindings[46]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[48]
            , (com.google.android.gms.maps.MapView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (com.github.mikephil.charting.charts.LineChart) bindings[53]
            , (android.view.View) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.view.View) bindings[56]
            , (com.github.mikephil.charting.charts.LineChart) bindings[57]
            , (android.view.View) bindings[58]
            , (com.xm.landavio.widget.MapContainer) bindings[59]
            , (android.widget.ScrollView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (com.github.mikephil.charting.charts.BarChart) bindings[62]
            , (android.view.View) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (com.xm.landavio.widget.MapContainer) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[97]
            , (com.github.mikephil.charting.charts.LineChart) bindings[98]
            , (android.view.View) bindings[99]
            );
        // Slot 0 is the root view, which must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root layout view once mapBindings has finished reading the tree.
        this.mboundView0.setTag(null);
        // Stores this binding as a tag on root, which lets DataBindingUtil.getBinding(root) return
        // it later.
        setRootTag(root);
        // Runs after the field initializers, so mDirtyFlags goes from all ones to 0x1 before the
        // first rebind is queued.
        invalidateAll();
    }

    /**
     * Sets exactly one dirty bit, the only flag this layout has. The write is locked so it cannot
     * interleave with executeBindings, which clears the same field under the same lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind handles its own scheduling, so executeBindings
        // may run later rather than inline.
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set. After construction it stays true until executeBindings
     * runs and resets the flags to 0.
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
     * Ignores the value and returns false for every id, so the caller learns the variable was not
     * accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // the layout declares no variable
        return false;
    }

    /**
     * No observable fields are registered, so no change can arrive. Returning false means no
     * rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flags, because there is no expression to evaluate and a rebind costs
     * one locked write. For example, after invalidateAll sets 0x1, this sets it to 0 and
     * hasPendingBindings then returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

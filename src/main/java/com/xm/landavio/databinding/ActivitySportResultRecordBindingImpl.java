/*
 * Binds a layout of charts, a map view and result text views without writing any value into them.
 * A static table gives each of 57 view ids a slot from 1 to 57, mapBindings fills a 58-slot array
 * from the inflated root with the root itself in slot 0, and the second constructor casts every
 * slot to its view type and hands them to the superclass in the order its constructor declares.
 * The binding cycle only tracks a dirty-flag word: invalidateAll marks it, hasPendingBindings
 * reads it and executeBindings clears it.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

public class ActivitySportResultRecordBindingImpl extends ActivitySportResultRecordBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot numbers must match the indexes
     * cast in the constructor, e.g. R.id.chart_pace goes to slot 35, which becomes the
     * HorizontalBarChart argument.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sv_chart, 1);
        sViewsWithIds.put(R.id.cl_map_view, 2);
        sViewsWithIds.put(R.id.map_container, 3);
        sViewsWithIds.put(R.id.map_result, 4);
        sViewsWithIds.put(R.id.ll_route_play, 5);
        sViewsWithIds.put(R.id.iv_route_play, 6);
        sViewsWithIds.put(R.id.ll_data_container, 7);
        sViewsWithIds.put(R.id.cl_device_top_container, 8);
        sViewsWithIds.put(R.id.iv_mode_bg, 9);
        sViewsWithIds.put(R.id.tv_result_mode, 10);
        sViewsWithIds.put(R.id.tv_result_device, 11);
        sViewsWithIds.put(R.id.ll_device_info, 12);
        sViewsWithIds.put(R.id.iv_result_device, 13);
        sViewsWithIds.put(R.id.tv_record_device_name, 14);
        sViewsWithIds.put(R.id.linearLayout12, 15);
        sViewsWithIds.put(R.id.tv_result_distance, 16);
        sViewsWithIds.put(R.id.tv_result_distance_label, 17);
        sViewsWithIds.put(R.id.iv_avatar, 18);
        sViewsWithIds.put(R.id.tv_nickname, 19);
        sViewsWithIds.put(R.id.tv_result_time, 20);
        sViewsWithIds.put(R.id.tv_content_1, 21);
        sViewsWithIds.put(R.id.tv_content_label1, 22);
        sViewsWithIds.put(R.id.tv_content_2, 23);
        sViewsWithIds.put(R.id.tv_content_label2, 24);
        sViewsWithIds.put(R.id.tv_content_3, 25);
        sViewsWithIds.put(R.id.tv_content_label3, 26);
        sViewsWithIds.put(R.id.tv_content_4, 27);
        sViewsWithIds.put(R.id.tv_content_label4, 28);
        sViewsWithIds.put(R.id.tv_content_5, 29);
        sViewsWithIds.put(R.id.tv_content_label5, 30);
        sViewsWithIds.put(R.id.tv_content_6, 31);
        sViewsWithIds.put(R.id.tv_content_label6, 32);
        sViewsWithIds.put(R.id.ll_chart_pace, 33);
        sViewsWithIds.put(R.id.tv_result_average_pace, 34);
        sViewsWithIds.put(R.id.chart_pace, 35);
        sViewsWithIds.put(R.id.ll_chart_speed, 36);
        sViewsWithIds.put(R.id.tv_result_average_speed, 37);
        sViewsWithIds.put(R.id.chart_speed, 38);
        sViewsWithIds.put(R.id.ll_chart_slope, 39);
        sViewsWithIds.put(R.id.tv_result_max_slope, 40);
        sViewsWithIds.put(R.id.chart_slope, 41);
        sViewsWithIds.put(R.id.ll_chart_count, 42);
        sViewsWithIds.put(R.id.tv_result_count, 43);
        sViewsWithIds.put(R.id.chart_count, 44);
        sViewsWithIds.put(R.id.ll_chart_resistance, 45);
        sViewsWithIds.put(R.id.tv_result_resistance, 46);
        sViewsWithIds.put(R.id.chart_resistance, 47);
        sViewsWithIds.put(R.id.ll_chart_steps, 48);
        sViewsWithIds.put(R.id.tv_result_steps, 49);
        sViewsWithIds.put(R.id.chart_steps, 50);
        sViewsWithIds.put(R.id.ll_chart_heart_rate, 51);
        sViewsWithIds.put(R.id.tv_result_heartrate, 52);
        sViewsWithIds.put(R.id.chart_heartrate, 53);
        sViewsWithIds.put(R.id.constraintLayout5, 54);
        sViewsWithIds.put(R.id.ll_finish, 55);
        sViewsWithIds.put(R.id.ll_result_share, 56);
        sViewsWithIds.put(R.id.iv_share_sport_data, 57);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll replaces it with 0x2; every read and write is guarded by
     * synchronized on this.
     */
    public long mDirtyFlags = -1L;

    public ActivitySportResultRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                @NonNull View root) {
        // 58 is the slot count, the root at 0 plus the 57 id slots, so a view added to the table
        // needs this count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }

    public ActivitySportResultRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable is registered; a slot whose view
        // has a different type than its cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (com.github.mikephil.charting.charts.LineChart) bindings[44]
                , (com.github.mikephil.charting.charts.LineChart) bindings[53]
                , (com.github.mikephil.charting.charts.HorizontalBarChart) bindings[35]
                , (com.github.mikephil.charting.charts.LineChart) bindings[47]
                , (com.github.mikephil.charting.charts.LineChart) bindings[41]
                , (com.github.mikephil.charting.charts.LineChart) bindings[38]
                , (com.github.mikephil.charting.charts.LineChart) bindings[50]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[18]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[57]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.LinearLayout) bindings[51]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.LinearLayout) bindings[45]
                , (android.widget.LinearLayout) bindings[39]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[48]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[55]
                , (android.widget.LinearLayout) bindings[56]
                , (android.widget.LinearLayout) bindings[5]
                , (com.xm.landavio.widget.MapContainer) bindings[3]
                , (com.amap.api.maps.MapView) bindings[4]
                , (android.widget.ScrollView) bindings[1]
                , (com.xm.landavio.widget.CustomTextView) bindings[21]
                , (com.xm.landavio.widget.CustomTextView) bindings[23]
                , (com.xm.landavio.widget.CustomTextView) bindings[25]
                , (com.xm.landavio.widget.CustomTextView) bindings[27]
                , (com.xm.landavio.widget.CustomTextView) bindings[29]
                , (com.xm.landavio.widget.CustomTextView) bindings[31]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[14]
                , (com.xm.landavio.widget.CustomTextView) bindings[34]
                , (com.xm.landavio.widget.CustomTextView) bindings[37]
                , (com.xm.landavio.widget.CustomTextView) bindings[43]
                , (android.widget.TextView) bindings[11]
                , (com.xm.landavio.widget.CustomTextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (com.xm.landavio.widget.CustomTextView) bindings[52]
                , (com.xm.landavio.widget.CustomTextView) bindings[40]
                , (android.widget.TextView) bindings[10]
                , (com.xm.landavio.widget.CustomTextView) bindings[46]
                , (com.xm.landavio.widget.CustomTextView) bindings[49]
                , (android.widget.TextView) bindings[20]
        );
        // Clears the tag on layoutSecond that mapBindings read while locating views, so the tag no
        // longer holds binding data.
        this.layoutSecond.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flag word with 0x2 rather than OR-ing a bit, then requestRebind
            // schedules executeBindings; one bit is enough because nothing is bound per variable.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any dirty bit is set, that is before the first executeBindings and
            // after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted and forwarded to setModel after a cast to
        // ResultRecordModel, so an object of another type throws ClassCastException; other ids
        // return false so the caller learns this layout does not declare them.
        if (23 == variableId) {
            setModel((com.xm.landavio.record.model.ResultRecordModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Nothing is stored and no dirty bit is set, so calling this never triggers a rebind.
     */
    public void setModel(@Nullable com.xm.landavio.record.model.ResultRecordModel Model) {
        // No view of this layout is bound to the model.
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables no local field can change, so every notification is
        // reported as needing no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the dirty flags under the lock; there are no view values to write, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}

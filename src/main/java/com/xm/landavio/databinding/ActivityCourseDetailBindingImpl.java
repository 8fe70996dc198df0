/*
 * Binds a course detail screen to a CourseDetailModel. The model's three LiveData drive the views:
 * a checked flag controls whether ivRemove is shown, a loading flag switches between tvStart and
 * the download progress bar, and a detail object fills six text views. Model changes and LiveData
 * updates each set a bit in mDirtyFlags and request a rebind. executeBindings takes those bits,
 * clears them under the lock, and recomputes only the view groups whose bits are set. The LiveData
 * are registered as observers only inside executeBindings, so onFieldChange can fire only after a
 * first binding pass has run with a model set.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.landavio.R;
import com.xm.landavio.course.bean.CourseDetailBean;
import com.xm.landavio.course.model.CourseDetailModel;

public class ActivityCourseDetailBindingImpl extends ActivityCourseDetailBinding {

    /**
     * No layouts are included, so mapBindings has no include entries to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to their index in the bindings array, from 10 to 25. Indices 0 to 9 are not
     * listed here; the constructor reads them as the root and the views whose tags it clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 10);
        sViewsWithIds.put(R.id.ll_go_back, 11);
        sViewsWithIds.put(R.id.tv_course_detail_title, 12);
        sViewsWithIds.put(R.id.cl_my_plan, 13);
        sViewsWithIds.put(R.id.scrollView2, 14);
        sViewsWithIds.put(R.id.iv_course_cover, 15);
        sViewsWithIds.put(R.id.iv_difficult_1, 16);
        sViewsWithIds.put(R.id.iv_difficult_2, 17);
        sViewsWithIds.put(R.id.iv_difficult_3, 18);
        sViewsWithIds.put(R.id.iv_difficult_4, 19);
        sViewsWithIds.put(R.id.tv_difficult_level, 20);
        sViewsWithIds.put(R.id.iv_notice, 21);
        sViewsWithIds.put(R.id.ll_chart_slope, 22);
        sViewsWithIds.put(R.id.chart_slope, 23);
        sViewsWithIds.put(R.id.ll_chart_resistance, 24);
        sViewsWithIds.put(R.id.chart_resistance, 25);
    }

    /**
     * 26 is the array length, the highest index 25 plus one; a new id with a larger index needs
     * this count raised.
     */
    public ActivityCourseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass constructor's parameter order exactly, since each
     * argument is matched by position only.
     */
    public ActivityCourseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable slots, matching the slots 0, 1 and 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[8]
            , (com.github.mikephil.charting.charts.LineChart) bindings[25]
            , (com.github.mikephil.charting.charts.LineChart) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.xm.landavio.widget.NumberProgressBar) bindings[9]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            );
        // These ten views are the ones written by executeBindings, and their tags are cleared
        // after they have been captured.
        this.tvStart.setTag(null);
        this.clPlanLayout.setTag(null);
        this.tvCalories.setTag(null);
        this.tvDistance.setTag(null);
        this.tvTime.setTag(null);
        this.ivRemove.setTag(null);
        this.pvCourseDownloadProgress.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSummary.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views reflect the model once one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed in, which is enough because every mask
                // tested in executeBindings (0x1f, 0x19, 0x1a, 0x1c) contains 0x10, so all three
                // groups are recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers use; the result stays true from any
        // change until executeBindings resets the flags to 0.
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
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setModel((com.xm.landavio.course.model.CourseDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.xm.landavio.course.model.CourseDetailModel Model) {
        // The field is written outside the lock, and the 0x8 bit then marks all three groups
        // dirty, since 0x8 is in 0x19, 0x1a and 0x1c. The next pass therefore re-reads every
        // LiveData from the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 is the checked LiveData, 1
     * the loading one and 2 the detail one. An unknown slot returns false and requests no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlagZero((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFlagOne((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCourseDetail((androidx.lifecycle.MutableLiveData<com.xm.landavio.course.bean.CourseDetailBean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFlagZero(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FlagZero, int fieldId) {
        // fieldId 0 means the whole LiveData value changed; returning true makes the library
        // schedule a rebind, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeFlagOne(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FlagOne, int fieldId) {
        // Same pattern as slot 0, but it marks the loading group with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeCourseDetail(androidx.lifecycle.MutableLiveData<com.xm.landavio.course.bean.CourseDetailBean> CourseDetail, int fieldId) {
        // Same pattern, marking the detail group with bit 0x4 so that only the text views are
        // rewritten.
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
        // The flags are copied and zeroed in one locked step, so a change that arrives during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are applied only under the same mask that computes them. A group that is
        // not dirty therefore never writes its default to a view.
        int ivCheckedVISIBLEAndroidViewViewGONE = 0;
        String stringValueOfDataBeanGetTime = null;
        int llProgressVISIBLEAndroidViewViewGONE = 0;
        int btnActionVISIBLEAndroidViewViewGONE = 0;
        String dataBeanGetTag = null;
        String dataBeanGetTitle = null;
        String dataBeanGetCalories = null;
        String dataBeanGetSummary = null;
        String dataBeanGetDistance = null;
        CourseDetailModel model = mModel;

        // 0x1f is any of the five bits; if none is set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is checked, model or all. For example, after setModel the flags are 0x8, and
            // 0x8 & 0x19 = 0x8, so the checked value is re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> checkedLiveData = (model != null) ? model.getCheckedLiveData() : null;
                // The observer is moved to whatever LiveData the current model returns, so a model
                // swap stops updates from the old one; a null model passes null.
                updateLiveDataRegistration(0, checkedLiveData);
                // A missing model, LiveData or value unboxes to false, which leaves ivRemove
                // GONE.
                boolean checked = ViewDataBinding.safeUnbox(checkedLiveData != null ? checkedLiveData.getValue() : null);

                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= checked ? 0x100L : 0x80L;
                }
                ivCheckedVISIBLEAndroidViewViewGONE = checked ? View.VISIBLE : View.GONE;
            }
            // 0x1a is loading, model or all; a change to the checked LiveData alone (0x1) skips
            // this block.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> loadingLiveData = (model != null) ? model.getLoadingLiveData() : null;
                // The loading value is unboxed the same way as the checked one, so a missing
                // model, LiveData or value counts as not loading.
                updateLiveDataRegistration(1, loadingLiveData);
                boolean loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);

                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= loading ? 0x40L | 0x400L : 0x20L | 0x200L;
                }
                // The action button and the progress bar are shown alternately
                btnActionVISIBLEAndroidViewViewGONE = loading ? View.GONE : View.VISIBLE;
                // With loading true, tvStart is GONE and the progress bar VISIBLE; with false or
                // null, it is the other way round.
                llProgressVISIBLEAndroidViewViewGONE = loading ? View.VISIBLE : View.GONE;
            }
            // 0x1c is detail, model or all.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<CourseDetailBean> detailLiveData = (model != null) ? model.getDetailLiveData() : null;
                updateLiveDataRegistration(2, detailLiveData);
                CourseDetailBean courseDetailBean = (detailLiveData != null) ? detailLiveData.getValue() : null;
                // Any null in the chain from model to data leaves every string null and the time
                // at 0.
                CourseDetailBean.DataBean dataBean = (courseDetailBean != null) ? courseDetailBean.getData() : null;

                int dataBeanGetTime = 0;
                if (dataBean != null) {
                    dataBeanGetTime = dataBean.getTime();
                    dataBeanGetTag = dataBean.getTag();
                    dataBeanGetTitle = dataBean.getTitle();
                    dataBeanGetCalories = dataBean.getCalories();
                    dataBeanGetSummary = dataBean.getSummary();
                    dataBeanGetDistance = dataBean.getDistance();
                }
                // The int time is turned into text, so time 75 shows "75", and missing data shows
                // "0" rather than an empty view.
                stringValueOfDataBeanGetTime = java.lang.String.valueOf(dataBeanGetTime);
            }
        }
        // Applies the visibilities under the same mask that computed them, so the locals hold real
        // values here.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.tvStart.setVisibility(btnActionVISIBLEAndroidViewViewGONE);
            this.pvCourseDownloadProgress.setVisibility(llProgressVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // All six text views are written together whenever any part of the detail or the model
            // changes, even if only one field differs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCalories, dataBeanGetCalories);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, dataBeanGetDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, stringValueOfDataBeanGetTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataBeanGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSummary, dataBeanGetSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, dataBeanGetTag);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A false or missing checked value hides ivRemove with GONE, so it takes no space in
            // the layout.
            this.ivRemove.setVisibility(ivCheckedVISIBLEAndroidViewViewGONE);
        }
    }
    // Dirty bits: 0x1 checked, 0x2 loading, 0x4 detail, 0x8 model, 0x10 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills a cover image and four text views from a TodayPlanDetailModel. setPlanDetailModel stores
 * the model, and executeBindings follows the model to its program LiveData, that LiveData's
 * ProgramDetailBean and the bean's data to read image, title, distance, calories and time. The
 * LiveData is registered as observable slot 0, so a new value reaches onChangeProgramDetail and
 * triggers another pass. The image goes through LeaderBoardModel.loadImage and the texts through
 * TextViewBindingAdapter.setText.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

public class ActivityTodayPlanDetailBindingImpl extends ActivityTodayPlanDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 5 are absent because the root and the bound image and text views are found by
        // binding tags; the id slots start at 6 of the 19-slot array.
        sViewsWithIds.put(R.id.ll_top, 6);
        sViewsWithIds.put(R.id.ll_go_back, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.nestedScrollView, 9);
        sViewsWithIds.put(R.id.constraintLayout8, 10);
        sViewsWithIds.put(R.id.ll_detail_head, 11);
        sViewsWithIds.put(R.id.iv_difficult_1, 12);
        sViewsWithIds.put(R.id.iv_difficult_2, 13);
        sViewsWithIds.put(R.id.iv_difficult_3, 14);
        sViewsWithIds.put(R.id.iv_difficult_4, 15);
        sViewsWithIds.put(R.id.tv_difficult_level, 16);
        sViewsWithIds.put(R.id.rv_program_detail, 17);
        sViewsWithIds.put(R.id.bt_start_program, 18);
    }

    /**
     * Bits: 0x1 program LiveData changed, 0x2 model replaced, 0x4 full invalidation; the mask 0x7
     * means any of them.
     */
    public long mDirtyFlags = -1L;

    public ActivityTodayPlanDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityTodayPlanDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single LiveData slot; the cast order must match the
        // superclass constructor, or a wrong type throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags mapBindings used to locate the tagged views.
        this.clRoot.setTag(null);
        this.ivCover.setTag(null);
        this.tvCalories.setTag(null);
        this.tvDistance.setTag(null);
        this.tvDisplayName.setTag(null);
        this.tvDisplayTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so the next pass re-reads everything.
                mDirtyFlags = 0x4L;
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
            // Variable id 29 is the plan detail model, the same id the setter reports through
            // notifyPropertyChanged; other ids return false.
            if (29 == variableId) {
                setPlanDetailModel((com.xm.landavio.sport.training.model.TodayPlanDetailModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPlanDetailModel(@Nullable com.xm.landavio.sport.training.model.TodayPlanDetailModel PlanDetailModel) {
        this.mPlanDetailModel = PlanDetailModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass take the LiveData from the new model and move the slot-0
            // observer onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgramDetail((androidx.lifecycle.MutableLiveData<com.xm.landavio.sport.training.bean.ProgramDetailBean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProgramDetail(androidx.lifecycle.MutableLiveData<com.xm.landavio.sport.training.bean.ProgramDetailBean> ProgramDetail, int fieldId) {
        // fieldId 0 is a whole-value change of the LiveData; returning true requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps changes made during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xm.landavio.sport.training.model.TodayPlanDetailModel planDetailModel = mPlanDetailModel;
        java.lang.String programDetailDataDistance = null;
        java.lang.String programDetailDataTitle = null;
        com.xm.landavio.sport.training.bean.ProgramDetailBean.DataBeanX programDetailData = null;
        java.lang.String stringValueOfProgramDetailDataCalories = null;
        androidx.lifecycle.MutableLiveData<com.xm.landavio.sport.training.bean.ProgramDetailBean> programDetail = null;
        java.lang.String stringValueOfProgramDetailDataTime = null;
        double programDetailDataCalories = 0;
        int programDetailDataTime = 0;
        com.xm.landavio.sport.training.bean.ProgramDetailBean programDetail1 = null;
        java.lang.String programDetailDataImage = null;

        // Every dirty bit leads to the same full re-read, since all bound views depend on the one
        // LiveData chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (planDetailModel != null) {
                    // read PlanDetailModel.programDetail
                    programDetail = planDetailModel.getProgramLiveData();
                }
                // Registers the current LiveData in slot 0, or only unregisters when the model is
                // null.
                updateLiveDataRegistration(0, programDetail);


                // Each link is null-checked; if any is missing the strings stay null and calories
                // and time stay 0.
                if (programDetail != null) {
                    // read PlanDetailModel.programDetail.getValue()
                    programDetail1 = programDetail.getValue();
                }


                if (programDetail1 != null) {
                    // read PlanDetailModel.programDetail.getValue().data
                    programDetailData = programDetail1.getData();
                }


                if (programDetailData != null) {
                    // read PlanDetailModel.programDetail.getValue().data.distance
                    programDetailDataDistance = programDetailData.getDistance();
                    // read PlanDetailModel.programDetail.getValue().data.calories
                    programDetailDataCalories = programDetailData.getCalories();
                    // read PlanDetailModel.programDetail.getValue().data.time
                    programDetailDataTime = programDetailData.getTime();
                    // read PlanDetailModel.programDetail.getValue().data.title
                    programDetailDataTitle = programDetailData.getTitle();
                    // read PlanDetailModel.programDetail.getValue().data.image
                    programDetailDataImage = programDetailData.getImage();
                }


                // read String.valueOf(PlanDetailModel.programDetail.getValue().data.calories)
                stringValueOfProgramDetailDataCalories = java.lang.String.valueOf(programDetailDataCalories);
                // read String.valueOf(PlanDetailModel.programDetail.getValue().data.time)
                stringValueOfProgramDetailDataTime = java.lang.String.valueOf(programDetailDataTime);
        }
        // Example: calories 120.5 and time 30 give "120.5" and "30"; with no data the views get
        // "0.0" and "0" while title and distance are set to null.
        if ((dirtyFlags & 0x7L) != 0) {

            // The image string is null here whenever any link of the chain is missing.
            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.ivCover, programDetailDataImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCalories, stringValueOfProgramDetailDataCalories);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, programDetailDataDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDisplayName, programDetailDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDisplayTime, stringValueOfProgramDetailDataTime);
        }
    }
}

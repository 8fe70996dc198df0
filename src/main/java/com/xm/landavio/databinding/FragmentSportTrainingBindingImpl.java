/*
 * Fills the sport-training views from the bound training model. It observes the model's plan and
 * user-data LiveData, turns their values into strings and images, and forwards five views' clicks
 * to the model's page-opening methods. setModel, invalidateAll and the LiveData callbacks only
 * mark bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and refreshes only the view groups whose bits are set. Both LiveData sources are
 * fetched from the model again on each pass that touches them, and clicks read the model at click
 * time.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;

public class FragmentSportTrainingBindingImpl extends FragmentSportTrainingBinding implements app.ui.click.PositionClickListener.ItemClickCallback  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work. It holds -1 until the constructor's invalidateAll replaces it with
     * 0x8.
     */
    public long dirtyFlags = -1;
    /**
     * Each listener is built with this binding and a source id that matches one case in
     * onItemClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    static {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id occupy slots 18 to 34. Slots 0 to 17 hold the root and every view that
        // a binding writes to or attaches a listener to.
        sViewsWithIds.put(R.id.linearLayout4, 18);
        sViewsWithIds.put(R.id.constraintLayout3, 19);
        sViewsWithIds.put(R.id.linearLayout9, 20);
        sViewsWithIds.put(R.id.tv_username, 21);
        sViewsWithIds.put(R.id.tv_user_level, 22);
        sViewsWithIds.put(R.id.linearLayout10, 23);
        sViewsWithIds.put(R.id.ll_sport_data, 24);
        sViewsWithIds.put(R.id.constraintLayout, 25);
        sViewsWithIds.put(R.id.tv_article_category, 26);
        sViewsWithIds.put(R.id.cl_my_plan_null, 27);
        sViewsWithIds.put(R.id.textView20, 28);
        sViewsWithIds.put(R.id.iv_difficult_1, 29);
        sViewsWithIds.put(R.id.iv_difficult_2, 30);
        sViewsWithIds.put(R.id.iv_difficult_3, 31);
        sViewsWithIds.put(R.id.iv_difficult_4, 32);
        sViewsWithIds.put(R.id.tv_difficult_level, 33);
        sViewsWithIds.put(R.id.banner_course, 34);
    }

    public FragmentSportTrainingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the slot count, covering indices 0 through 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, includedLayouts, sViewsWithIds));
    }
    public FragmentSportTrainingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves the two observable slots, 0 for the plan LiveData and 1 for the user-data
        // LiveData. These match updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.youth.banner.Banner) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (com.xm.landavio.widget.RoundImageView) bindings[10]
            , (com.xm.landavio.widget.RoundImageView) bindings[12]
            , (com.xm.landavio.widget.RoundImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[24]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[33]
            , (com.xm.landavio.widget.CustomTextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (com.xm.landavio.widget.CustomTextView) bindings[3]
            , (com.xm.landavio.widget.CustomTextView) bindings[2]
            , (com.xm.landavio.widget.CustomTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[21]
            );
        // After mapping, resets the tags of the views in slots 0 to 17 to null, dropping the
        // library's binding markers.
        this.clRoot.setTag(null);
        this.clTopBar.setTag(null);
        this.clSportEntry.setTag(null);
        this.ivPlanCover1.setTag(null);
        this.ivPlanCover2.setTag(null);
        this.ivPlanCover3.setTag(null);
        this.llMore.setTag(null);
        this.civAvatar.setTag(null);
        this.tvMore.setTag(null);
        this.ctvLevel.setTag(null);
        this.tvCalories.setTag(null);
        this.tvDistance.setTag(null);
        this.tvTitle.setTag(null);
        this.tvStartTraining.setTag(null);
        this.tvTime.setTag(null);
        this.ctvCalories.setTag(null);
        this.ctvDistance.setTag(null);
        this.ctvRuntime.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll, so the first executeBindings, triggered
        // by its 0x8 bit, has them ready to attach.
        mCallback3 = new app.ui.click.PositionClickListener(this, 3);
        mCallback4 = new app.ui.click.PositionClickListener(this, 4);
        mCallback5 = new app.ui.click.PositionClickListener(this, 5);
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        mCallback2 = new app.ui.click.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone refreshes everything. It falls inside both masks 0xd and 0xe, and it
                // is the only bit that attaches the click listeners.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is treated as the model; any other id returns false to signal it was
        // not handled. A non-model object passed with id 30 throws ClassCastException.
        if (30 == variableId) {
            setModel((com.xm.landavio.index.model.FitSportTrainingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.xm.landavio.index.model.FitSportTrainingModel Model) {
        // The field is written before the flag is set under the lock, so a rebind that sees bit
        // 0x4 also reads the new model.
        this.model = Model;
        synchronized(this) {
            // 0x4 matches both the 0xd and 0xe masks, because a new model can bring new LiveData
            // for the plan and for user data.
            dirtyFlags |= 0x4L;
        }
        // Notifies observers of property 30, the same id that setVariable accepts.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true makes the
        // library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onTodayPlanChange((androidx.lifecycle.MutableLiveData<com.xm.landavio.index.bean.TodayPlanBean>) object, fieldId);
            case 1 :
                return onUserDataChange((androidx.lifecycle.MutableLiveData<com.xm.landavio.common.bean.UserDataBean>) object, fieldId);
        }
        return false;
    }
    public final boolean onTodayPlanChange(androidx.lifecycle.MutableLiveData<com.xm.landavio.index.bean.TodayPlanBean> TodayPlan, int fieldId) {
        // fieldId 0 is the whole-object change that LiveData updates deliver. Any other id leaves
        // the flags unchanged and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUserDataChange(androidx.lifecycle.MutableLiveData<com.xm.landavio.common.bean.UserDataBean> UserData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model once, at click time; with no model set, every click is ignored.
        com.xm.landavio.index.model.FitSportTrainingModel model = this.model;

        switch(sourceId) {
            // The source ids match the listeners attached in executeBindings. 1 is the
            // start-training text, 2 the more layout, 3 the sport entry, 4 the top bar and 5 the
            // more text.
            case 1: {
                if (model != null) {
                    model.openTrainingPage();
                }
                break;
            }
            case 2: {
                if (model != null) {
                    model.openPrimaryPage();
                }
                break;
            }
            case 3: {
                if (model != null) {
                    model.openPlanDetail();
                }
                break;
            }
            case 4: {
                if (model != null) {
                    model.openCourseDetail();
                }
                break;
            }
            case 5: {
                if (model != null) {
                    model.openDevicePage();
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives during this pass then
        // sets fresh bits and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Dirty bits: 0x1 plan data, 0x2 user data, 0x4 model, 0x8 everything
        java.lang.String modelTodayPlanDataTime = null;
        java.lang.String modelUserDataUserRuntime = null;
        com.xm.landavio.common.bean.UserDataBean userDataBean = null;
        com.xm.landavio.index.model.FitSportTrainingModel model = this.model;
        java.lang.String modelTodayPlanDataCalories = null;
        java.lang.String modelUserDataUserDistance = null;
        com.xm.landavio.index.bean.TodayPlanBean todayPlanBean = null;
        com.xm.landavio.index.bean.TodayPlanBean.DataBean modelTodayPlanData = null;
        java.lang.String modelTodayPlanDataImage = null;
        java.lang.String modelUserDataUserLevel = null;
        java.lang.String modelUserDataUserCalories = null;
        java.lang.String modelUserDataUserImage = null;
        java.lang.String modelTodayPlanDataTitle = null;
        com.xm.landavio.common.bean.UserDataBean.DataBean modelUserDataData = null;
        java.lang.String modelTodayPlanDataDistance = null;

        // 0xf covers all four bits; if none is set, both value sections are skipped.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd combines the plan, model and full-refresh bits. For example, a user-data change
            // alone gives 0x2, and 0x2 & 0xd is 0, so the plan is neither read again nor
            // registered again.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData<com.xm.landavio.index.bean.TodayPlanBean> modelTodayPlan = null;
                if (model != null) {
                    modelTodayPlan = model.getPlanLiveData();
                }
                // Registers slot 0 again on each pass through this section, which moves the
                // observer to new LiveData after a model change. A null source removes the
                // registration.
                updateLiveDataRegistration(0, modelTodayPlan);

                if (modelTodayPlan != null) {
                    todayPlanBean = modelTodayPlan.getValue();
                }
                if (todayPlanBean != null) {
                    modelTodayPlanData = todayPlanBean.getData();
                }

                // Defaults for a missing plan or plan data: calories becomes "0.0", time "0", and
                // title, distance and image stay null.
                double planCalories = 0.0;
                java.lang.String planDistance = null;
                int planTime = 0;
                java.lang.String planTitle = null;
                if (modelTodayPlanData != null) {
                    planCalories = modelTodayPlanData.getCalories();
                    planDistance = modelTodayPlanData.getDistance();
                    planTime = modelTodayPlanData.getTime();
                    modelTodayPlanDataImage = modelTodayPlanData.getImage();
                    planTitle = modelTodayPlanData.getTitle();
                }
                // String.valueOf on a double always keeps a decimal part, so 250 calories shows as
                // "250.0".
                modelTodayPlanDataCalories = java.lang.String.valueOf(planCalories);
                modelTodayPlanDataDistance = planDistance;
                modelTodayPlanDataTime = java.lang.String.valueOf(planTime);
                modelTodayPlanDataTitle = planTitle;
            }
            // 0xe combines the user-data, model and full-refresh bits. A plan change alone (0x1)
            // gives 0x1 & 0xe = 0, so this section is skipped.
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.lifecycle.LiveData<com.xm.landavio.common.bean.UserDataBean> modelUserData = null;
                if (model != null) {
                    modelUserData = model.getUserDataLiveData();
                }
                updateLiveDataRegistration(1, modelUserData);

                if (modelUserData != null) {
                    userDataBean = modelUserData.getValue();
                }
                if (userDataBean != null) {
                    modelUserDataData = userDataBean.getData();
                }

                // Defaults when there is no user data: level becomes "0", runtime, calories and
                // distance "0.0", and the avatar path stays null.
                int userLevel = 0;
                double userRuntime = 0.0;
                double userCalories = 0.0;
                double userDistance = 0.0;
                if (modelUserDataData != null) {
                    userLevel = modelUserDataData.getLevel();
                    modelUserDataUserImage = modelUserDataData.getImage();
                    userRuntime = modelUserDataData.getRuntime();
                    userCalories = modelUserDataData.getCalories();
                    userDistance = modelUserDataData.getDistance();
                }
                modelUserDataUserLevel = java.lang.String.valueOf(userLevel);
                modelUserDataUserRuntime = java.lang.String.valueOf(userRuntime);
                modelUserDataUserCalories = java.lang.String.valueOf(userCalories);
                modelUserDataUserDistance = java.lang.String.valueOf(userDistance);
            }
        }
        // Listeners are attached only on a full refresh, so setModel's 0x4 bit never reattaches
        // them. This costs nothing, because onItemClick reads the model at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.clTopBar.setOnClickListener(mCallback4);
            this.clSportEntry.setOnClickListener(mCallback3);
            this.llMore.setOnClickListener(mCallback2);
            this.tvMore.setOnClickListener(mCallback5);
            this.tvStartTraining.setOnClickListener(mCallback1);
        }
        // Uses the same mask as the computation above, so these views receive exactly the values
        // just built. Without data they are set to the defaults rather than left unchanged.
        if ((dirtyFlags & 0xeL) != 0) {
            // The avatar goes through LeaderBoardModel's static loadImage, which receives a null
            // path when the user data has no image.
            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.civAvatar, modelUserDataUserImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctvLevel, modelUserDataUserLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctvCalories, modelUserDataUserCalories);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctvDistance, modelUserDataUserDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctvRuntime, modelUserDataUserRuntime);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // All three covers receive the same plan image path, null when there is no plan.
            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.ivPlanCover1, modelTodayPlanDataImage);
            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.ivPlanCover2, modelTodayPlanDataImage);
            com.xm.landavio.rank.model.LeaderBoardModel.loadImage(this.ivPlanCover3, modelTodayPlanDataImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCalories, modelTodayPlanDataCalories);
            // Distance is passed exactly as the plan returns it, so null clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, modelTodayPlanDataDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTodayPlanDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, modelTodayPlanDataTime);
        }
    }
}

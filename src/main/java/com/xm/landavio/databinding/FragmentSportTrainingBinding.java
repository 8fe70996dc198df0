/*
 * Declares the view fields and the bindable model of the sport-training fragment layout, along
 * with static factories that inflate it through the data binding library. A concrete subclass
 * passes every mapped view to the constructor in a fixed parameter order. Only the views declared
 * as fields are kept: those that bound values or click listeners reach, plus a few others. The
 * model field is written by the subclass's setModel. Both inflate factories end in
 * ViewDataBinding.inflateInternal, whose result is cast to this type.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSportTrainingBinding extends ViewDataBinding {

    /**
     * Course banner. No bound expression or listener in the implementation touches it.
     */
    @NonNull
    public final com.youth.banner.Banner bannerCourse;


    /**
     * Layout root; the implementation passes slot 0 here.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;


    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTopBar;


    /**
     * Found by id only; no binding writes to it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMyPlanNull;


    /**
     * Clicking it calls the model's openPlanDetail, through listener 3.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSportEntry;


    /**
     * All three plan covers load the same value, the current plan's image.
     */
    @NonNull
    public final com.xm.landavio.widget.RoundImageView ivPlanCover1;


    @NonNull
    public final com.xm.landavio.widget.RoundImageView ivPlanCover2;


    @NonNull
    public final com.xm.landavio.widget.RoundImageView ivPlanCover3;


    /**
     * Clicking it calls the model's openPrimaryPage, through listener 2.
     */
    @NonNull
    public final android.widget.LinearLayout llMore;


    @NonNull
    public final android.widget.LinearLayout llSportData;


    /**
     * Shows the avatar from the user data; the image path is null when no user data is present.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView civAvatar;


    /**
     * Clicking it calls the model's openDevicePage, through listener 5.
     */
    @NonNull
    public final android.widget.TextView tvMore;


    /**
     * Shows the user level as text, or "0" when there is no user data.
     */
    @NonNull
    public final com.xm.landavio.widget.CustomTextView ctvLevel;


    /**
     * Shows the plan's calories as a double's string form, for example "0.0" when there is no
     * plan.
     */
    @NonNull
    public final android.widget.TextView tvCalories;


    @NonNull
    public final android.widget.TextView tvDistance;


    /**
     * Plan title; it is set to null when there is no plan data.
     */
    @NonNull
    public final android.widget.TextView tvTitle;


    /**
     * Clicking it calls the model's openTrainingPage, through listener 1.
     */
    @NonNull
    public final android.widget.TextView tvStartTraining;


    /**
     * Plan time shown as an integer string, "0" by default.
     */
    @NonNull
    public final android.widget.TextView tvTime;


    /**
     * The user's total calories, distance and runtime appear in these three views as double
     * strings.
     */
    @NonNull
    public final com.xm.landavio.widget.CustomTextView ctvCalories;


    @NonNull
    public final com.xm.landavio.widget.CustomTextView ctvDistance;


    @NonNull
    public final com.xm.landavio.widget.CustomTextView ctvRuntime;

    /**
     * Supplies both LiveData streams and receives every click action. While it is null, texts show
     * their defaults and clicks do nothing.
     */
    @Bindable
    public com.xm.landavio.index.model.FitSportTrainingModel model;

    /**
     * localFieldCount is the number of observable slots the subclass registers; the training
     * implementation passes 2. Parameters without a matching field are not retained by this class.
     */
    public FragmentSportTrainingBinding(Object _bindingComponent, @NonNull View root,
        int localFieldCount
        , @NonNull com.youth.banner.Banner bannerCourse
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout clRoot
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout clTopBar
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout clMyPlanNull
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout clSportEntry
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout3
        , @NonNull android.widget.ImageView ivDifficult1
        , @NonNull android.widget.ImageView ivDifficult2
        , @NonNull android.widget.ImageView ivDifficult3
        , @NonNull android.widget.ImageView ivDifficult4
        , @NonNull com.xm.landavio.widget.RoundImageView ivPlanCover1
        , @NonNull com.xm.landavio.widget.RoundImageView ivPlanCover2
        , @NonNull com.xm.landavio.widget.RoundImageView ivPlanCover3
        , @NonNull android.widget.LinearLayout linearLayout10
        , @NonNull android.widget.LinearLayout linearLayout4
        , @NonNull android.widget.LinearLayout linearLayout9
        , @NonNull android.widget.LinearLayout llMore
        , @NonNull android.widget.LinearLayout llSportData
        , @NonNull de.hdodenhof.circleimageview.CircleImageView civAvatar
        , @NonNull android.widget.TextView textView20
        , @NonNull android.widget.TextView tvArticleCategory
        , @NonNull android.widget.TextView tvMore
        , @NonNull android.widget.TextView tvDifficultLevel
        , @NonNull com.xm.landavio.widget.CustomTextView ctvLevel
        , @NonNull android.widget.TextView tvCalories
        , @NonNull android.widget.TextView tvDistance
        , @NonNull android.widget.TextView tvTitle
        , @NonNull android.widget.TextView tvStartTraining
        , @NonNull android.widget.TextView tvTime
        , @NonNull com.xm.landavio.widget.CustomTextView ctvCalories
        , @NonNull com.xm.landavio.widget.CustomTextView ctvDistance
        , @NonNull com.xm.landavio.widget.CustomTextView ctvRuntime
        , @NonNull android.widget.LinearLayout tvUserLevel
        , @NonNull android.widget.TextView tvUsername
        ) {
        super(_bindingComponent, root, localFieldCount);
        this.bannerCourse = bannerCourse;
        this.clRoot = clRoot;
        this.clTopBar = clTopBar;
        this.clMyPlanNull = clMyPlanNull;
        this.clSportEntry = clSportEntry;
        this.ivPlanCover1 = ivPlanCover1;
        this.ivPlanCover2 = ivPlanCover2;
        this.ivPlanCover3 = ivPlanCover3;
        this.llMore = llMore;
        this.llSportData = llSportData;
        this.civAvatar = civAvatar;
        this.tvMore = tvMore;
        this.ctvLevel = ctvLevel;
        this.tvCalories = tvCalories;
        this.tvDistance = tvDistance;
        this.tvTitle = tvTitle;
        this.tvStartTraining = tvStartTraining;
        this.tvTime = tvTime;
        this.ctvCalories = ctvCalories;
        this.ctvDistance = ctvDistance;
        this.ctvRuntime = ctvRuntime;
    }
    @NonNull
    public static com.xm.landavio.databinding.FragmentSportTrainingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the component set as the default through DataBindingUtil, which may be null.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.xm.landavio.databinding.FragmentSportTrainingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root is returned unparented. The
        // cast relies on the library returning a binding of this type for this layout.
        return (com.xm.landavio.databinding.FragmentSportTrainingBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.landavio.R.layout.fragment_sport_training, null, false, component);
    }
}

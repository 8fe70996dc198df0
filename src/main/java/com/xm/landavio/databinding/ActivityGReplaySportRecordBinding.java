/*
 * Declares the view fields for a layout binding; each field is filled once by the constructor from
 * views that a subclass passes in. The views arrive in a different order from the field
 * declarations, so each parameter is assigned by position to a specific field. The first three
 * arguments go straight to ViewDataBinding. replayRecordModel is the @Bindable model slot, and no
 * code here assigns it.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.xm.landavio.share.model.GReplayRecordModel;
import com.xm.landavio.widget.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityGReplaySportRecordBinding extends ViewDataBinding {
    /**
     * Every view field is final and is assigned exactly once, in the constructor.
     */
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final ImageView ivLock;
    @NonNull
    public final ImageView ivMapType;
    @NonNull
    public final LinearLayout llDistance;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final LinearLayout llSpeed;
    @NonNull
    public final LinearLayout llTime;
    @Bindable
    public GReplayRecordModel replayRecordModel;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final CustomTextView tvCalories;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final CustomTextView tvPace;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final CustomTextView tvHeartRate;
    @NonNull
    public final CustomTextView tvSteps;
    @NonNull
    public final TextView tvTitle;

    /**
     * The caller fixes the parameter order. For example, linearLayout5 becomes llTime and
     * linearLayout6 becomes llDistance, even though llDistance is declared before llTime.
     */
    public ActivityGReplaySportRecordBinding(Object obj,
                                                View view,
                                                int i,
                                                ImageButton imageButton,
                                                TextView textView,
                                                ConstraintLayout constraintLayout,
                                                MapView mapView,
                                                CircleImageView circleImageView,
                                                ImageView imageView,
                                                ImageView imageView2,
                                                LinearLayout linearLayout,
                                                View view2,
                                                View view3,
                                                LinearLayout linearLayout2,
                                                LinearLayout linearLayout3,
                                                LinearLayout linearLayout4,
                                                LinearLayout linearLayout5,
                                                LinearLayout linearLayout6,
                                                CustomTextView customTextView,
                                                TextView textView2,
                                                TextView textView3,
                                                TextView textView4,
                                                CustomTextView customTextView2,
                                                TextView textView5,
                                                CustomTextView customTextView3,
                                                CustomTextView customTextView4) {
        // obj is the binding component, view is the root and i is the count of observable fields,
        // in the order ViewDataBinding takes them.
        super(obj, view, i);
        this.btnBack = imageButton;
        // The second view argument, textView, is the title; the other plain TextViews are
        // textView2 to textView5 further down.
        this.tvTitle = textView;
        this.clRoot = constraintLayout;
        this.mapView = mapView;
        this.ivAvatar = circleImageView;
        this.ivMapType = imageView;
        this.ivLock = imageView2;
        this.llShare = linearLayout2;
        this.llSpeed = linearLayout3;
        this.llDistance = linearLayout6;
        this.llTime = linearLayout5;
        this.tvCalories = customTextView;
        this.tvDistance = textView2;
        this.tvDuration = textView3;
        this.tvDate = textView4;
        this.tvPace = customTextView2;
        this.tvSpeed = textView5;
        this.tvHeartRate = customTextView3;
        this.tvSteps = customTextView4;
    }
}

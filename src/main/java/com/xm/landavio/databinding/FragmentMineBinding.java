/*
 * Base data-binding class for the layout fragment_mine. The constructor stores the root, the
 * avatar, the row layouts and the text views that a subclass passes in, and a @Bindable
 * FitMineModel field holds the view model. The static inflate methods inflate that layout with no
 * parent through ViewDataBinding.inflateInternal. The one-argument form supplies DataBindingUtil's
 * default binding component.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;
import com.xm.landavio.main.model.FitMineModel;
import com.xm.landavio.widget.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentMineBinding extends ViewDataBinding {
/**
 * Callers must pass views in exactly this parameter order. Neighbouring parameters share types,
 * such as the run of LinearLayouts and the CustomTextViews, so a swap still compiles but binds the
 * wrong view to a field.
 */
public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ConstraintLayout rootLayout,CircleImageView avatarImage,LinearLayout orderLayout,LinearLayout collectLayout,LinearLayout layout,LinearLayout historyLayout,LinearLayout walletLayout,LinearLayout settingLayout,LinearLayout aboutLayout,LinearLayout feedbackLayout,LinearLayout logoutLayout,TextView recentLookText,CustomTextView nameText,CustomTextView levelText,TextView versionText,CustomTextView followText,CustomTextView fansText,CustomTextView likesText,TextView joinSchoolText) {
            super(_bindingComponent, _root, _localFieldCount);

            this.rootLayout=rootLayout;
            this.avatarImage=avatarImage;
            this.orderLayout=orderLayout;
            this.collectLayout=collectLayout;
            this.historyLayout=historyLayout;
            this.walletLayout=walletLayout;
            this.settingLayout=settingLayout;
            this.aboutLayout=aboutLayout;
            this.feedbackLayout=feedbackLayout;
            this.logoutLayout=logoutLayout;
            this.nameText=nameText;
            this.levelText=levelText;
            this.versionText=versionText;
            this.followText=followText;
            this.fansText=fansText;
            this.likesText=likesText;
    }
        @NonNull
    public final ConstraintLayout rootLayout;
        @NonNull
    public final CircleImageView avatarImage;
        @NonNull
    public final LinearLayout orderLayout;
        @NonNull
    public final LinearLayout collectLayout;
        @NonNull
    public final LinearLayout historyLayout;
        @NonNull
    public final LinearLayout walletLayout;
        @NonNull
    public final LinearLayout settingLayout;
        @NonNull
    public final LinearLayout aboutLayout;
        @NonNull
    public final LinearLayout feedbackLayout;
        @NonNull
    public final LinearLayout logoutLayout;
        @NonNull
    public final CustomTextView nameText;
        @NonNull
    public final CustomTextView levelText;
        @NonNull
    public final TextView versionText;
        @NonNull
    public final CustomTextView followText;
        @NonNull
    public final CustomTextView fansText;
        @NonNull
    public final CustomTextView likesText;
  @Bindable
  public FitMineModel mViewModel;
    /**
     * Uses the two-argument form with DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToParent set to false, so the caller must add the
     * returned binding's root to a view tree itself. The generic call types the result as
     * FragmentMineBinding.
     */
    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
      return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, bindingComponent);
    }
}

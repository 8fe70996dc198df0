/*
 * Concrete binding for popup_wk_video_detail that looks up ten views by id and passes them to the
 * base constructor. It has no variables or expressions, so a rebind only clears its single dirty
 * flag.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

public class PopupWkVideoDetailBindingImpl extends PopupWkVideoDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so the
    // ids take slots 1 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.detail_player, 1);
    sViewsWithIds.put(R.id.tv_action_video_title, 2);
    sViewsWithIds.put(com.xm.landavio.R.id.lineView, 3);
    sViewsWithIds.put(R.id.tv_action_main_points, 4);
    sViewsWithIds.put(R.id.rv_video_points, 5);
    sViewsWithIds.put(R.id.tv_action_breath, 6);
    sViewsWithIds.put(R.id.rv_video_breath, 7);
    sViewsWithIds.put(R.id.tv_action_muscle, 8);
    sViewsWithIds.put(R.id.iv_video_muscle, 9);
    sViewsWithIds.put(R.id.iv_wk_video_close, 10);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PopupWkVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array length: the root in slot 0 plus the ten mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private PopupWkVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast index comes from sViewsWithIds. For example, iv_video_muscle maps to 9, so
    // bindings[9] becomes ivVideoMuscle. The 0 is the count of observable local fields.
    super(bindingComponent, root, 0
        , (xyz.doikki.videoplayer.player.VideoView) bindings[1]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.view.View) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so that a later bind on the same view can find it.
    setRootTag(root);
    // Field initializers have already set mDirtyFlags to all ones by this point; invalidateAll
    // narrows it to 0x1 and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, and it means rebind everything.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true from construction until executeBindings runs, because only invalidateAll
        // ever sets a flag.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no expressions to evaluate, a rebind only resets the flag, which makes
        // hasPendingBindings return false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}

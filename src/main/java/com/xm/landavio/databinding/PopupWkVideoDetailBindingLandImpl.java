/*
 * Concrete binding for the popup_wk_video_detail layout variant that has nine mapped views and no
 * lineView. It finds the views by id, passes null for lineView and keeps one dirty flag that a
 * rebind simply clears.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

public class PopupWkVideoDetailBindingLandImpl extends PopupWkVideoDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root and ids fill slots 1 to 9; from tv_action_main_points onward each index
    // is one lower than in PopupWkVideoDetailBindingImpl.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.detail_player, 1);
    sViewsWithIds.put(R.id.tv_action_video_title, 2);
    sViewsWithIds.put(R.id.tv_action_main_points, 3);
    sViewsWithIds.put(R.id.rv_video_points, 4);
    sViewsWithIds.put(R.id.tv_action_breath, 5);
    sViewsWithIds.put(R.id.rv_video_breath, 6);
    sViewsWithIds.put(R.id.tv_action_muscle, 7);
    sViewsWithIds.put(R.id.iv_video_muscle, 8);
    sViewsWithIds.put(R.id.iv_wk_video_close, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PopupWkVideoDetailBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root plus nine ids, one fewer than the other variant because lineView is
    // absent.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private PopupWkVideoDetailBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow this class's own table, so iv_video_muscle comes from bindings[8] here, not
    // bindings[9]. lineView is passed as a literal null.
    super(bindingComponent, root, 0
        , (xyz.doikki.videoplayer.player.VideoView) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.view.View) null
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so that a later bind on the same view can find it.
    setRootTag(root);
    // Replaces the all-ones value from the field initializer with 0x1 and schedules the first
    // rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true until executeBindings clears the flag that invalidateAll set.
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
    // No observable fields are tracked, so nothing triggers a rebind from here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so a rebind only resets the flag.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Looks up the rv_category RecyclerView and the find_banner Banner in a root view and assigns them
 * to a FindDietFragment, then sets both fields to null on unbind.
 */
package com.xm.landavio.find.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;
import com.youth.banner.Banner;

public class FindDietFragment_ViewBinding implements Unbinder {
  public FindDietFragment target;

  @UiThread
  public FindDietFragment_ViewBinding(FindDietFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, naming the field in
    // its message.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.find_banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDietFragment target = this.target;
    // Clearing target before the fields makes any later unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.banner = null;
  }
}

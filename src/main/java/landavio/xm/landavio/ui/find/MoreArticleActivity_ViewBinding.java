/*
 * Binds MoreArticleActivity's five view fields from the source view and attaches a
 * BackClickListener, built from this binding and the activity, to the back row. unbind nulls the
 * fields and then detaches that listener, so the binding keeps its own reference to the back view.
 */
package landavio.xm.landavio.ui.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.common.core.ui.find.BackClickListener;

public class MoreArticleActivity_ViewBinding implements Unbinder {
  public MoreArticleActivity target;

  public View goBackView;

  @UiThread
  public MoreArticleActivity_ViewBinding(final MoreArticleActivity target, View source) {
    this.target = target;

    View view;
    // The back row is looked up once as a plain View, so the same reference serves as the llGoBack
    // field, the click target and goBackView.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    // Kept here because unbind nulls the activity's fields first and still needs this view to
    // detach its listener.
    goBackView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.rclMoreArticle = Utils.findRequiredViewAsType(source, R.id.rcl_more_article, "field 'rclMoreArticle'", RecyclerView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any later unbind throw at the check above.
    this.target = null;

    target.llGoBack = null;
    target.tvMoreTitle = null;
    target.relativeLayout = null;
    target.rclMoreArticle = null;
    target.clParent = null;

    // Clears the listener that was built with this binding and the activity, so the view no longer
    // points at either.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}

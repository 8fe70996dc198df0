/*
 * Binds ResultActivity's views and its finish click. The constructor finds each required view by
 * id under source, casts it and assigns it to the matching public field, and routes clicks on
 * ll_finish to onViewClicked. unbind undoes this by nulling every field, the click listener and
 * its own references. ButterKnife.bind in onCreate locates this class by its _ViewBinding name.
 */
package landavio.xm.landavio.ui.sport;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class ResultActivity_ViewBinding implements Unbinder {
  public ResultActivity target;

  public View llFinishView;

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    target.webSportResult = Utils.findRequiredViewAsType(source, R.id.web_sport_result, "field 'webSportResult'", WebView.class);
    // ll_finish is looked up as a plain View first, so the same object can take the click listener
    // and be kept in llFinishView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
    target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivShareSportData = Utils.findRequiredViewAsType(source, R.id.iv_share_sport_data, "field 'ivShareSportData'", ImageView.class);
    target.llResultShare = Utils.findRequiredViewAsType(source, R.id.ll_result_share, "field 'llResultShare'", LinearLayout.class);
    target.constraintLayout5 = Utils.findRequiredViewAsType(source, R.id.constraintLayout5, "field 'constraintLayout5'", ConstraintLayout.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webSportResult = null;
    target.llFinish = null;
    target.ivShareSportData = null;
    target.llResultShare = null;
    target.constraintLayout5 = null;
    target.clParent = null;

    // Removing the listener stops the view from holding the anonymous class, which captures
    // target.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
  }
}

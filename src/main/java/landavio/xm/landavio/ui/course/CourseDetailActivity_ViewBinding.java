/*
 * Binds a CourseDetailActivity's views by id from a source view, routing clicks on the back, more
 * and start-program views to its onViewClicked(View); unbind() reverses this. The three clickable
 * views are also kept here so unbind can detach their listeners, and unbind may succeed only once.
 */
package landavio.xm.landavio.ui.course;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  public CourseDetailActivity target;

  public View goBackView;

  public View courseMoreView;

  public View startProgramView;

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent,
    // so a layout missing the id fails at bind time instead of with a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    goBackView = view;
    // All three listeners call the same handler, which must tell views apart by id; the debouncing
    // base drops a repeat click arriving before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCourseDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_title, "field 'tvCourseDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_course_more, "field 'llCourseMore' and method 'onViewClicked'");
    target.llCourseMore = Utils.castView(view, R.id.ll_course_more, "field 'llCourseMore'", LinearLayout.class);
    courseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webCourseDetail = Utils.findRequiredViewAsType(source, R.id.web_course_detail, "field 'webCourseDetail'", WebView.class);
    view = Utils.findRequiredView(source, R.id.bt_start_program, "field 'btStartProgram' and method 'onViewClicked'");
    target.btStartProgram = Utils.castView(view, R.id.bt_start_program, "field 'btStartProgram'", Button.class);
    startProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clMyPlan = Utils.findRequiredViewAsType(source, R.id.cl_my_plan, "field 'clMyPlan'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw at the check above.
    this.target = null;

    target.llGoBack = null;
    target.tvCourseDetailTitle = null;
    target.llCourseMore = null;
    target.webCourseDetail = null;
    target.btStartProgram = null;
    target.clMyPlan = null;

    // Each listener captures the activity, so detaching it stops the view from keeping the
    // activity reachable.
    goBackView.setOnClickListener(null);
    goBackView = null;
    courseMoreView.setOnClickListener(null);
    courseMoreView = null;
    startProgramView.setOnClickListener(null);
    startProgramView = null;
  }
}

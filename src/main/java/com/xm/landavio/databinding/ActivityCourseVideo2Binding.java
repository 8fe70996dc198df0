/*
 * Holds typed references to the views of a course video screen and one bindable course video
 * model, so screen code can reach each view directly instead of looking it up by id. A subclass or
 * caller supplies every view and the data binding arguments to the single constructor, which
 * forwards the three binding arguments to ViewDataBinding and then stores each view in the final
 * field of the same name. Once constructed, all view fields stay fixed. Only courseVideoModel can
 * change later. The class declares no binding logic of its own, so rebinding and reading the model
 * happen outside it.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.pili.pldroid.player.widget.PLVideoView;

import landavio.xm.landavio.model.CourseVideoModel;
import landavio.xm.landavio.wiget.ArcProgress;

/**
 * Declared abstract, so it is never created directly: a concrete subclass must call the
 * constructor with views already resolved from the inflated layout.
 */
public abstract class ActivityCourseVideo2Binding extends ViewDataBinding {
  @NonNull
  public final Button courseButton1;

  @NonNull
  public final Button courseButton2;

  @NonNull
  public final Button courseButton3;

  @NonNull
  public final Button courseButton4;

  @NonNull
  public final Button courseButton5;

  @NonNull
  public final Button courseButton6;

  @NonNull
  public final Button courseButton7;

  @NonNull
  public final Button courseButton8;

  @NonNull
  public final Button courseButton9;

  @NonNull
  public final Button courseButton10;

  @NonNull
  public final Button courseButton11;

  @NonNull
  public final Button courseButton12;

  @NonNull
  public final Button courseButton13;

  @NonNull
  public final Button courseButton14;

  @NonNull
  public final Button courseButton15;

  @NonNull
  public final Button courseButton16;

  @NonNull
  public final Button courseButton17;

  @NonNull
  public final Button courseButton18;

  /**
   * Five ConstraintLayout containers. As with every field here, the reference is final, so code
   * can change a layout's children or visibility but cannot point the field at another view.
   */
  @NonNull
  public final ConstraintLayout courseLayout1;

  @NonNull
  public final ConstraintLayout courseLayout2;

  @NonNull
  public final ConstraintLayout courseLayout3;

  @NonNull
  public final ConstraintLayout courseLayout4;

  @NonNull
  public final ConstraintLayout courseLayout5;

  /**
   * The first two RecyclerView lists are only held here. No adapter or layout manager is attached
   * in this class, so code that fills a list must also set those up first.
   */
  @NonNull
  public final RecyclerView courseList1;

  @NonNull
  public final RecyclerView courseList2;

  @NonNull
  public final ImageView courseImage1;

  @NonNull
  public final ImageView courseImage2;

  @NonNull
  public final ImageView courseImage3;

  @NonNull
  public final ImageView courseImage4;

  @NonNull
  public final ImageView courseImage5;

  @NonNull
  public final ImageView courseImage6;

  /**
   * Two line charts from the MPAndroidChart library. They start with whatever data and styling the
   * layout gives them, because nothing in this class feeds entries to them.
   */
  @NonNull
  public final LineChart courseChart1;

  @NonNull
  public final LineChart courseChart2;

  /**
   * Nineteen LinearLayout blocks numbered 1 to 19. The numbering is independent of the button and
   * text numbering, so courseBlock5 and courseButton5 are not tied together by anything in this
   * class.
   */
  @NonNull
  public final LinearLayout courseBlock1;

  @NonNull
  public final LinearLayout courseBlock2;

  @NonNull
  public final LinearLayout courseBlock3;

  @NonNull
  public final LinearLayout courseBlock4;

  @NonNull
  public final LinearLayout courseBlock5;

  @NonNull
  public final LinearLayout courseBlock6;

  @NonNull
  public final LinearLayout courseBlock7;

  @NonNull
  public final LinearLayout courseBlock8;

  @NonNull
  public final LinearLayout courseBlock9;

  @NonNull
  public final LinearLayout courseBlock10;

  @NonNull
  public final LinearLayout courseBlock11;

  @NonNull
  public final LinearLayout courseBlock12;

  @NonNull
  public final LinearLayout courseBlock13;

  @NonNull
  public final LinearLayout courseBlock14;

  @NonNull
  public final LinearLayout courseBlock15;

  @NonNull
  public final LinearLayout courseBlock16;

  @NonNull
  public final LinearLayout courseBlock17;

  @NonNull
  public final LinearLayout courseBlock18;

  @NonNull
  public final LinearLayout courseBlock19;

  /**
   * ArcProgress comes from the landavio.xm.landavio.wiget package, so this binding depends on that
   * class keeping its name and package.
   */
  @NonNull
  public final ArcProgress courseProgress;

  /**
   * A single RelativeLayout container, stored like the other views without any setup.
   */
  @NonNull
  public final RelativeLayout courseRelativeLayout;

  /**
   * The third RecyclerView sits after the progress and relative layout fields in the constructor's
   * parameter list rather than beside courseList1 and courseList2, so a caller must pass it in
   * that position.
   */
  @NonNull
  public final RecyclerView courseList3;

  /**
   * Video view from the pldroid player library. This field only keeps the reference. Nothing in
   * this class sets a video path or starts, pauses or releases playback, so the owner must manage
   * the player's lifecycle.
   */
  @NonNull
  public final PLVideoView videoPlayer;

  /**
   * The ScrollView is held like the other containers. Any scroll position handling is done by code
   * outside this class through this reference.
   */
  @NonNull
  public final ScrollView courseScrollView;

  /**
   * Nineteen numbered TextViews. Their text comes from the layout until other code sets it,
   * because no binding expression in this class writes to them.
   */
  @NonNull
  public final TextView courseText1;

  @NonNull
  public final TextView courseText2;

  @NonNull
  public final TextView courseText3;

  @NonNull
  public final TextView courseText4;

  @NonNull
  public final TextView courseText5;

  @NonNull
  public final TextView courseText6;

  @NonNull
  public final TextView courseText7;

  @NonNull
  public final TextView courseText8;

  @NonNull
  public final TextView courseText9;

  @NonNull
  public final TextView courseText10;

  @NonNull
  public final TextView courseText11;

  @NonNull
  public final TextView courseText12;

  @NonNull
  public final TextView courseText13;

  @NonNull
  public final TextView courseText14;

  @NonNull
  public final TextView courseText15;

  @NonNull
  public final TextView courseText16;

  @NonNull
  public final TextView courseText17;

  @NonNull
  public final TextView courseText18;

  @NonNull
  public final TextView courseText19;

  @Bindable
  public CourseVideoModel courseVideoModel;

  /**
   * The parameter order is the wiring contract. Each argument is stored in the field that shares
   * its name, and the caller's argument order decides which view ends up where. Because many
   * neighbouring parameters share a type, for example the eighteen Buttons, swapping two of them
   * still compiles but silently binds the wrong views.
   */
  public ActivityCourseVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button courseButton1, Button courseButton2, Button courseButton3, Button courseButton4,
      Button courseButton5, Button courseButton6, Button courseButton7, Button courseButton8,
      Button courseButton9, Button courseButton10, Button courseButton11, Button courseButton12,
      Button courseButton13, Button courseButton14, Button courseButton15, Button courseButton16,
      Button courseButton17, Button courseButton18, ConstraintLayout courseLayout1,
      ConstraintLayout courseLayout2, ConstraintLayout courseLayout3, ConstraintLayout courseLayout4,
      ConstraintLayout courseLayout5, RecyclerView courseList1, RecyclerView courseList2,
      ImageView courseImage1, ImageView courseImage2, ImageView courseImage3,
      ImageView courseImage4, ImageView courseImage5, ImageView courseImage6,
      LineChart courseChart1, LineChart courseChart2, LinearLayout courseBlock1,
      LinearLayout courseBlock2, LinearLayout courseBlock3, LinearLayout courseBlock4,
      LinearLayout courseBlock5, LinearLayout courseBlock6, LinearLayout courseBlock7,
      LinearLayout courseBlock8, LinearLayout courseBlock9, LinearLayout courseBlock10,
      LinearLayout courseBlock11, LinearLayout courseBlock12, LinearLayout courseBlock13,
      LinearLayout courseBlock14, LinearLayout courseBlock15, LinearLayout courseBlock16,
      LinearLayout courseBlock17, LinearLayout courseBlock18, LinearLayout courseBlock19,
      ArcProgress courseProgress, RelativeLayout courseRelativeLayout, RecyclerView courseList3,
      PLVideoView videoPlayer, ScrollView courseScrollView, TextView courseText1,
      TextView courseText2, TextView courseText3, TextView courseText4, TextView courseText5,
      TextView courseText6, TextView courseText7, TextView courseText8, TextView courseText9,
      TextView courseText10, TextView courseText11, TextView courseText12, TextView courseText13,
      TextView courseText14, TextView courseText15, TextView courseText16, TextView courseText17,
      TextView courseText18, TextView courseText19) {
    // The superclass constructor must run first, as Java requires. The views are assigned after it
    // returns, so ViewDataBinding code run during construction cannot see these fields yet.
    super(_bindingComponent, _root, _localFieldCount);
    // From here each assignment copies one argument into its matching final field. Each final
    // field must be assigned exactly once in the constructor, or the class will not compile.
    this.courseButton1 = courseButton1;
    this.courseButton2 = courseButton2;
    this.courseButton3 = courseButton3;
    this.courseButton4 = courseButton4;
    this.courseButton5 = courseButton5;
    this.courseButton6 = courseButton6;
    this.courseButton7 = courseButton7;
    this.courseButton8 = courseButton8;
    this.courseButton9 = courseButton9;
    this.courseButton10 = courseButton10;
    this.courseButton11 = courseButton11;
    this.courseButton12 = courseButton12;
    this.courseButton13 = courseButton13;
    this.courseButton14 = courseButton14;
    this.courseButton15 = courseButton15;
    this.courseButton16 = courseButton16;
    this.courseButton17 = courseButton17;
    this.courseButton18 = courseButton18;
    this.courseLayout1 = courseLayout1;
    this.courseLayout2 = courseLayout2;
    this.courseLayout3 = courseLayout3;
    this.courseLayout4 = courseLayout4;
    this.courseLayout5 = courseLayout5;
    this.courseList1 = courseList1;
    this.courseList2 = courseList2;
    this.courseImage1 = courseImage1;
    this.courseImage2 = courseImage2;
    this.courseImage3 = courseImage3;
    this.courseImage4 = courseImage4;
    this.courseImage5 = courseImage5;
    this.courseImage6 = courseImage6;
    this.courseChart1 = courseChart1;
    this.courseChart2 = courseChart2;
    this.courseBlock1 = courseBlock1;
    this.courseBlock2 = courseBlock2;
    this.courseBlock3 = courseBlock3;
    this.courseBlock4 = courseBlock4;
    this.courseBlock5 = courseBlock5;
    this.courseBlock6 = courseBlock6;
    this.courseBlock7 = courseBlock7;
    this.courseBlock8 = courseBlock8;
    this.courseBlock9 = courseBlock9;
    this.courseBlock10 = courseBlock10;
    this.courseBlock11 = courseBlock11;
    this.courseBlock12 = courseBlock12;
    this.courseBlock13 = courseBlock13;
    this.courseBlock14 = courseBlock14;
    this.courseBlock15 = courseBlock15;
    this.courseBlock16 = courseBlock16;
    this.courseBlock17 = courseBlock17;
    this.courseBlock18 = courseBlock18;
    this.courseBlock19 = courseBlock19;
    this.courseProgress = courseProgress;
    this.courseRelativeLayout = courseRelativeLayout;
    this.courseList3 = courseList3;
    this.videoPlayer = videoPlayer;
    this.courseScrollView = courseScrollView;
    this.courseText1 = courseText1;
    this.courseText2 = courseText2;
    this.courseText3 = courseText3;
    this.courseText4 = courseText4;
    this.courseText5 = courseText5;
    this.courseText6 = courseText6;
    this.courseText7 = courseText7;
    this.courseText8 = courseText8;
    this.courseText9 = courseText9;
    this.courseText10 = courseText10;
    this.courseText11 = courseText11;
    this.courseText12 = courseText12;
    this.courseText13 = courseText13;
    this.courseText14 = courseText14;
    this.courseText15 = courseText15;
    this.courseText16 = courseText16;
    this.courseText17 = courseText17;
    this.courseText18 = courseText18;
    // The last text view is assigned here, which completes the set of view fields;
    // courseVideoModel is left at null.
    this.courseText19 = courseText19;
  }
}

/*
 * Binds the twelve views that IndoorSportControlFragment marks with @BindView, looking each one up
 * by id in the fragment's inflated view and storing it in the matching public field. unbind sets
 * all twelve fields back to null and drops the reference to the fragment.
 */
package landavio.xm.landavio.ui.sport.indoorSport;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class IndoorSportControlFragment_ViewBinding implements Unbinder {
  public IndoorSportControlFragment target;

  @UiThread
  public IndoorSportControlFragment_ViewBinding(IndoorSportControlFragment target, View source) {
    this.target = target;

    target.btSpeedAdd = Utils.findRequiredViewAsType(source, R.id.bt_speed_add, "field 'btSpeedAdd'", Button.class);
    target.btSpeedMinus = Utils.findRequiredViewAsType(source, R.id.bt_speed_minus, "field 'btSpeedMinus'", Button.class);
    target.tvCurrentSpeed = Utils.findRequiredViewAsType(source, R.id.tv_current_speed, "field 'tvCurrentSpeed'", TextView.class);
    target.clControlSpeed = Utils.findRequiredViewAsType(source, R.id.cl_control_speed, "field 'clControlSpeed'", ConstraintLayout.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.btResistanceAdd = Utils.findRequiredViewAsType(source, R.id.bt_resistance_add, "field 'btResistanceAdd'", Button.class);
    target.btResistanceMinus = Utils.findRequiredViewAsType(source, R.id.bt_resistance_minus, "field 'btResistanceMinus'", Button.class);
    target.tvCurrentResistance = Utils.findRequiredViewAsType(source, R.id.tv_current_resistance, "field 'tvCurrentResistance'", TextView.class);
    // The quoted name in each call only appears in the error message when a lookup fails.
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.btSlopeAdd = Utils.findRequiredViewAsType(source, R.id.bt_slope_add, "field 'btSlopeAdd'", Button.class);
    target.btSlopeMinus = Utils.findRequiredViewAsType(source, R.id.bt_slope_minus, "field 'btSlopeMinus'", Button.class);
    target.tvCurrentSlope = Utils.findRequiredViewAsType(source, R.id.tv_current_slope, "field 'tvCurrentSlope'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorSportControlFragment target = this.target;
    // Calling unbind twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer holds the twelve views through these fields, so any later
    // use of them needs a new binding.
    target.btSpeedAdd = null;
    target.btSpeedMinus = null;
    target.tvCurrentSpeed = null;
    target.clControlSpeed = null;
    target.tvLabel2 = null;
    target.btResistanceAdd = null;
    target.btResistanceMinus = null;
    target.tvCurrentResistance = null;
    target.textView7 = null;
    target.btSlopeAdd = null;
    target.btSlopeMinus = null;
    target.tvCurrentSlope = null;
  }
}

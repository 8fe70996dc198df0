/*
 * Connects CustomizeTrainingActivity's thirteen bound views to its fields and gives each of seven
 * clickable views its own listener object, then reverses this in unbind. In the constructor the
 * parameter view2 is the root view being searched, while this.view2 is the field that keeps the
 * age text box; the two names must not be confused when editing. The clickable views are kept in
 * view through view7 so unbind can detach their listeners. Every lookup is required, so the layout
 * must contain all thirteen ids with matching view types or binding throws.
 */
package landavio.xm.landavio.ui.training;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.common.core.ui.training.AgeClickListener;
import app.common.core.ui.training.BoyClickListener;
import app.common.core.ui.training.GirlClickListener;
import app.common.core.ui.training.GoBackClickListener;
import app.common.core.ui.training.HeightClickListener;
import app.common.core.ui.training.NextClickListener;
import app.common.core.ui.training.WeightClickListener;

import com.xm.landavio.widget.RulerView;

public class CustomizeTrainingActivity_ViewBinding implements Unbinder{
    /**
     * Null after unbind; a second unbind detects this and throws.
     */
    public CustomizeTrainingActivity target;
    /**
     * Clickable views kept for unbind: view is back, view2 age, view3 weight, view4 height ruler,
     * view5 next, view6 boy and view7 girl.
     */
    public View view;
    public View view2;
    public View view3;
    public View view4;
    public View view5;
    public View view6;
    public View view7;

    /**
     * The order of lookups does not affect the result, since each looks up its own id under the
     * root. The listeners receive both this binding and the activity.
     */
    @UiThread
    public CustomizeTrainingActivity_ViewBinding(CustomizeTrainingActivity customizeTrainingActivity, View view2) {
        this.target = customizeTrainingActivity;
        View findRequiredView = Utils.findRequiredView(view2, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        customizeTrainingActivity.llGoBack = Utils.castView(findRequiredView, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        this.view = findRequiredView;
        findRequiredView.setOnClickListener(new GoBackClickListener(this,customizeTrainingActivity));
        // Looked up as a plain View so one instance can be cast into the activity field, kept here
        // and given a listener. The age and weight text boxes get click listeners in addition to
        // taking text input.
        View findRequiredView2 = Utils.findRequiredView(view2, R.id.et_age_value, "field 'etAgeValue' and method 'onViewClicked'");
        customizeTrainingActivity.etAgeValue = Utils.castView(findRequiredView2, R.id.et_age_value, "field 'etAgeValue'", EditText.class);
        this.view2 = findRequiredView2;
        findRequiredView2.setOnClickListener(new AgeClickListener(this,customizeTrainingActivity));
        View findRequiredView3 = Utils.findRequiredView(view2, R.id.et_weight_value, "field 'etWeightValue' and method 'onViewClicked'");
        customizeTrainingActivity.etWeightValue = Utils.castView(findRequiredView3, R.id.et_weight_value, "field 'etWeightValue'", EditText.class);
        this.view3 = findRequiredView3;
        findRequiredView3.setOnClickListener(new WeightClickListener(this,customizeTrainingActivity));
        // The height ruler also gets a click listener here, separate from the value-change
        // listener the activity adds when it loads the profile.
        View findRequiredView4 = Utils.findRequiredView(view2, R.id.rv_height, "field 'rvHeight' and method 'onViewClicked'");
        customizeTrainingActivity.rvHeight = Utils.castView(findRequiredView4, R.id.rv_height, "field 'rvHeight'", RulerView.class);
        this.view4 = findRequiredView4;
        findRequiredView4.setOnClickListener(new HeightClickListener(this,customizeTrainingActivity));
        View findRequiredView5 = Utils.findRequiredView(view2, R.id.bt_customize_next, "field 'btCustomizeNext' and method 'onViewClicked'");
        customizeTrainingActivity.btCustomizeNext = Utils.castView(findRequiredView5, R.id.bt_customize_next, "field 'btCustomizeNext'", Button.class);
        this.view5 = findRequiredView5;
        findRequiredView5.setOnClickListener(new NextClickListener(this,customizeTrainingActivity));
        // The height label, the icons, the texts and the parent layout are bound for display only
        // and get no listener.
        customizeTrainingActivity.tvCustomHeightValue = Utils.findRequiredViewAsType(view2, R.id.tv_custom_height_value, "field 'tvCustomHeightValue'", TextView.class);
        customizeTrainingActivity.ivBoy = Utils.findRequiredViewAsType(view2, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
        customizeTrainingActivity.tvBoy = Utils.findRequiredViewAsType(view2, R.id.tv_boy, "field 'tvBoy'", TextView.class);
        View findRequiredView6 = Utils.findRequiredView(view2, R.id.ll_choose_boy, "field 'llChooseBoy' and method 'onViewClicked'");
        customizeTrainingActivity.llChooseBoy = Utils.castView(findRequiredView6, R.id.ll_choose_boy, "field 'llChooseBoy'", LinearLayout.class);
        this.view6 = findRequiredView6;
        findRequiredView6.setOnClickListener(new BoyClickListener(this,customizeTrainingActivity));
        customizeTrainingActivity.ivGirl = Utils.findRequiredViewAsType(view2, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
        customizeTrainingActivity.tvGirl = Utils.findRequiredViewAsType(view2, R.id.tv_girl, "field 'tvGirl'", TextView.class);
        View findRequiredView7 = Utils.findRequiredView(view2, R.id.ll_choose_girl, "field 'llChooseGirl' and method 'onViewClicked'");
        customizeTrainingActivity.llChooseGirl = Utils.castView(findRequiredView7, R.id.ll_choose_girl, "field 'llChooseGirl'", LinearLayout.class);
        this.view7 = findRequiredView7;
        findRequiredView7.setOnClickListener(new GirlClickListener(this,customizeTrainingActivity));
        customizeTrainingActivity.clParent = Utils.findRequiredViewAsType(view2, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    }

    /**
     * Clears target first, so once unbind starts any later call throws. All thirteen activity
     * fields are then nulled, and each kept view loses its listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        CustomizeTrainingActivity target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.llGoBack = null;
        target2.etAgeValue = null;
        target2.etWeightValue = null;
        target2.rvHeight = null;
        target2.btCustomizeNext = null;
        target2.tvCustomHeightValue = null;
        target2.ivBoy = null;
        target2.tvBoy = null;
        target2.llChooseBoy = null;
        target2.ivGirl = null;
        target2.tvGirl = null;
        target2.llChooseGirl = null;
        target2.clParent = null;
        // Listeners are detached before the references are dropped; once a field is null the
        // binding can no longer reach that view.
        this.view.setOnClickListener(null);
        this.view = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
        this.view4.setOnClickListener(null);
        this.view4 = null;
        this.view5.setOnClickListener(null);
        this.view5 = null;
        this.view6.setOnClickListener(null);
        this.view6 = null;
        this.view7.setOnClickListener(null);
        this.view7 = null;
    }
}

/*
 * Binds MineAboutActivity's views in ButterKnife's Unbinder form, and ButterKnife.bind in the
 * activity reaches this class through its name. The constructor finds each required view under
 * source and casts it into the matching target field. It keeps the view in a field of its own and
 * gives it a dedicated click listener built with this binding and the target. unbind undoes this:
 * it clears the target's fields, detaches each listener and drops the kept views. A second unbind
 * throws.
 */
package landavio.xm.landavio.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import fitcore.app.common.ui.mine.CooperationPhoneClickListener;
import fitcore.app.common.ui.mine.CooperationPhoneLayoutClickListener;
import fitcore.app.common.ui.mine.GoBackClickListener;
import fitcore.app.common.ui.mine.VersionCodeClickListener;
import fitcore.app.common.ui.mine.ContactEmailTextClickListener;
import fitcore.app.common.ui.mine.ContactEmailLayoutClickListener;
import fitcore.app.common.ui.mine.CustomerPhoneClickListener;
import fitcore.app.common.ui.mine.CustomerServiceClickListener;
import fitcore.app.common.ui.mine.UserAgreementClickListener;
import fitcore.app.common.ui.mine.PrivacyAgreementClickListener;
import fitcore.app.common.ui.mine.GoScoreClickListener;

public class MineAboutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public MineAboutActivity target;

  /**
   * Each kept view exists only so unbind can remove its click listener; clParent gets no listener
   * and so no such field.
   */
  public View viewGoBack;

  public View viewVersionCode;

  public View viewContactEmail;

  public View viewContactEmailLayout;

  public View viewCustomerPhoneNumber;

  public View viewCustomerService;

  public View viewUserAgreement;

  public View viewPrivacyAgreement;

  public View viewGoScore;

  public View viewCooperationPhoneNumber;

  public View viewCooperationPhoneNumberLayout;

  /**
   * Must run on the main thread, as view lookups and listener changes require.
   */
  @UiThread
  public MineAboutActivity_ViewBinding(final MineAboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, using the
    // description text naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    // castView throws IllegalStateException when the found view is not a LinearLayout, citing the
    // id and description.
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    // Each listener gets both the binding and the activity, so every view has its own handler
    // class rather than one shared one.
    view.setOnClickListener(new GoBackClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode' and method 'onViewClicked'");
    target.tvVersionCode = Utils.castView(view, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    viewVersionCode = view;
    view.setOnClickListener(new VersionCodeClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_contact_email, "field 'tvContactEmail' and method 'onViewClicked'");
    target.tvContactEmail = Utils.castView(view, R.id.tv_contact_email, "field 'tvContactEmail'", TextView.class);
    viewContactEmail = view;
    view.setOnClickListener(new ContactEmailTextClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_contact_email, "field 'llContactEmail' and method 'onViewClicked'");
    target.llContactEmail = Utils.castView(view, R.id.ll_contact_email, "field 'llContactEmail'", LinearLayout.class);
    viewContactEmailLayout = view;
    view.setOnClickListener(new ContactEmailLayoutClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_customer_phone_number, "field 'tvCustomerPhoneNumber' and method 'onViewClicked'");
    target.tvCustomerPhoneNumber = Utils.castView(view, R.id.tv_customer_phone_number, "field 'tvCustomerPhoneNumber'", TextView.class);
    viewCustomerPhoneNumber = view;
    view.setOnClickListener(new CustomerPhoneClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onViewClicked'");
    target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    viewCustomerService = view;
    view.setOnClickListener(new CustomerServiceClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "field 'llUserAgreement' and method 'onViewClicked'");
    target.llUserAgreement = Utils.castView(view, R.id.ll_user_agreement, "field 'llUserAgreement'", LinearLayout.class);
    viewUserAgreement = view;
    view.setOnClickListener(new UserAgreementClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_privacy_agreement, "field 'llPrivacyAgreement' and method 'onViewClicked'");
    target.llPrivacyAgreement = Utils.castView(view, R.id.ll_privacy_agreement, "field 'llPrivacyAgreement'", LinearLayout.class);
    viewPrivacyAgreement = view;
    view.setOnClickListener(new PrivacyAgreementClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_go_score, "field 'llGoScore' and method 'onViewClicked'");
    target.llGoScore = Utils.castView(view, R.id.ll_go_score, "field 'llGoScore'", LinearLayout.class);
    viewGoScore = view;
    view.setOnClickListener(new GoScoreClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_cooperation_phone_number, "field 'tvCooperationPhoneNumber' and method 'onViewClicked'");
    target.tvCooperationPhoneNumber = Utils.castView(view, R.id.tv_cooperation_phone_number, "field 'tvCooperationPhoneNumber'", TextView.class);
    viewCooperationPhoneNumber = view;
    view.setOnClickListener(new CooperationPhoneClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_cooperation_phone_number, "field 'llCooperationPhoneNumber' and method 'onViewClicked'");
    target.llCooperationPhoneNumber = Utils.castView(view, R.id.ll_cooperation_phone_number, "field 'llCooperationPhoneNumber'", LinearLayout.class);
    viewCooperationPhoneNumberLayout = view;
    view.setOnClickListener(new CooperationPhoneLayoutClickListener(this,target));
    // Looked up and cast in one call; the parent layout takes no click, so no view is kept for it.
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAboutActivity target = this.target;
    // target is null only after an earlier unbind, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding already counts as unbound while the rest
    // runs.
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.llGoBack = null;
    target.tvVersionCode = null;
    target.tvContactEmail = null;
    target.llContactEmail = null;
    target.tvCustomerPhoneNumber = null;
    target.llCustomerService = null;
    target.llUserAgreement = null;
    target.llPrivacyAgreement = null;
    target.llGoScore = null;
    target.tvCooperationPhoneNumber = null;
    target.llCooperationPhoneNumber = null;
    target.clParent = null;

    // Each view loses its listener, which held this binding and the target, before the kept
    // reference is dropped.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewVersionCode.setOnClickListener(null);
    viewVersionCode = null;
    viewContactEmail.setOnClickListener(null);
    viewContactEmail = null;
    viewContactEmailLayout.setOnClickListener(null);
    viewContactEmailLayout = null;
    viewCustomerPhoneNumber.setOnClickListener(null);
    viewCustomerPhoneNumber = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyAgreement.setOnClickListener(null);
    viewPrivacyAgreement = null;
    viewGoScore.setOnClickListener(null);
    viewGoScore = null;
    viewCooperationPhoneNumber.setOnClickListener(null);
    viewCooperationPhoneNumber = null;
    viewCooperationPhoneNumberLayout.setOnClickListener(null);
    viewCooperationPhoneNumberLayout = null;
  }
}

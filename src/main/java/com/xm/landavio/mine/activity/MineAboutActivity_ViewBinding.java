/*
 * Connects a MineAboutActivity to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required id under source and casts it into the matching activity
 * field. For the eleven clickable ids it also installs a debouncing listener that forwards to
 * target.onViewClicked and keeps the view in its own field. unbind reverses that: it nulls the
 * activity's view fields, detaches each stored listener and drops the stored views, and it can
 * succeed only once per binding.
 */
package com.xm.landavio.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class MineAboutActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what marks the binding as already
   * cleared.
   */
  public MineAboutActivity target;

  /**
   * Each view field below keeps one clicked view so unbind can detach its listener; the contact
   * email text and its row, and the cooperation number text and its row, each get a separate field
   * because both members of each pair have listeners.
   */
  public View viewGoBack;

  public View viewVersionCode;

  public View viewContactEmailText;

  public View viewContactEmail;

  public View viewCustomerPhoneNumber;

  public View viewCustomerService;

  public View viewUserAgreement;

  public View viewPrivacyAgreement;

  public View viewGoScore;

  public View viewCooperationPhoneNumberText;

  public View viewCooperationPhoneNumber;

  /**
   * Must be called on the UI thread, with source being the tree that holds every required id.
   */
  @UiThread
  public MineAboutActivity_ViewBinding(final MineAboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string when the id is absent from source, so a
    // layout missing any of these ids fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    // castView checks the found view against the field's class and reports the same description on
    // a mismatch.
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier click's re-enable
    // post has run on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so onViewClicked can pick its case by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode' and method 'onViewClicked'");
    target.tvVersionCode = Utils.castView(view, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    viewVersionCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_email, "field 'tvContactEmail' and method 'onViewClicked'");
    target.tvContactEmail = Utils.castView(view, R.id.tv_contact_email, "field 'tvContactEmail'", TextView.class);
    viewContactEmailText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_email, "field 'llContactEmail' and method 'onViewClicked'");
    target.llContactEmail = Utils.castView(view, R.id.ll_contact_email, "field 'llContactEmail'", LinearLayout.class);
    viewContactEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_phone_number, "field 'tvCustomerPhoneNumber' and method 'onViewClicked'");
    target.tvCustomerPhoneNumber = Utils.castView(view, R.id.tv_customer_phone_number, "field 'tvCustomerPhoneNumber'", TextView.class);
    viewCustomerPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onViewClicked'");
    target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "field 'llUserAgreement' and method 'onViewClicked'");
    target.llUserAgreement = Utils.castView(view, R.id.ll_user_agreement, "field 'llUserAgreement'", LinearLayout.class);
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_agreement, "field 'llPrivacyAgreement' and method 'onViewClicked'");
    target.llPrivacyAgreement = Utils.castView(view, R.id.ll_privacy_agreement, "field 'llPrivacyAgreement'", LinearLayout.class);
    viewPrivacyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_score, "field 'llGoScore' and method 'onViewClicked'");
    target.llGoScore = Utils.castView(view, R.id.ll_go_score, "field 'llGoScore'", LinearLayout.class);
    viewGoScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cooperation_phone_number, "field 'tvCooperationPhoneNumber' and method 'onViewClicked'");
    target.tvCooperationPhoneNumber = Utils.castView(view, R.id.tv_cooperation_phone_number, "field 'tvCooperationPhoneNumber'", TextView.class);
    viewCooperationPhoneNumberText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooperation_phone_number, "field 'llCooperationPhoneNumber' and method 'onViewClicked'");
    target.llCooperationPhoneNumber = Utils.castView(view, R.id.ll_cooperation_phone_number, "field 'llCooperationPhoneNumber'", LinearLayout.class);
    viewCooperationPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root layout is only read into a field; it gets no click listener and no stored view
    // field.
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAboutActivity target = this.target;
    // A second unbind on the same binding throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, another unbind call is still
    // rejected.
    this.target = null;

    // Nulling the activity's fields lets the views be released even while the activity object
    // lives on.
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

    // The anonymous listeners capture target, so each must be detached before its field is
    // dropped, or the views would keep the activity reachable.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewVersionCode.setOnClickListener(null);
    viewVersionCode = null;
    viewContactEmailText.setOnClickListener(null);
    viewContactEmailText = null;
    viewContactEmail.setOnClickListener(null);
    viewContactEmail = null;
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
    viewCooperationPhoneNumberText.setOnClickListener(null);
    viewCooperationPhoneNumberText = null;
    viewCooperationPhoneNumber.setOnClickListener(null);
    viewCooperationPhoneNumber = null;
  }
}

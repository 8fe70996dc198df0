/*
 * Wires a share screen's views to its activity and sends clicks on six views to one onViewClicked
 * handler. The constructor looks up each view by id in the source view, stores four of them in the
 * target's fields, and keeps all six clickable views in this object's fields. unbind uses those
 * fields to detach the listeners. unbind may run only once; a second call throws.
 */
package com.xm.landavio.share.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class ShareLongPictureActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public ShareLongPictureActivity target;

  /**
   * Kept so unbind can remove this view's listener. Four of the six clickable views have no field
   * in the target, so this object is the only place that holds them.
   */
  public View wechatView;

  public View wechatMomentsView;

  public View goBackView;

  public View twitterView;

  public View facebookView;

  public View savePictureView;

  @UiThread
  public ShareLongPictureActivity_ViewBinding(final ShareLongPictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.ivSharePicture = Utils.findRequiredViewAsType(source, R.id.iv_share_picture, "field 'ivSharePicture'", ImageView.class);
    // The view is fetched once as a plain View and then cast, so the same object fills the field
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "field 'tvShareWechat' and method 'onViewClicked'");
    target.tvShareWechat = Utils.castView(view, R.id.tv_share_wechat, "field 'tvShareWechat'", TextView.class);
    wechatView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one call. Every listener passes
    // the clicked view, so onViewClicked has to tell the buttons apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wechat_moments, "field 'tvShareWechatMoments' and method 'onViewClicked'");
    target.tvShareWechatMoments = Utils.castView(view, R.id.tv_share_wechat_moments, "field 'tvShareWechatMoments'", TextView.class);
    wechatMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clParent'", ConstraintLayout.class);
    // This view is wired only for clicks; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "method 'onViewClicked'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_twitter, "method 'onViewClicked'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_facebook, "method 'onViewClicked'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_picture, "method 'onViewClicked'");
    savePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareLongPictureActivity target = this.target;
    // The check runs before target is cleared, so a second unbind fails with a clear message
    // instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSharePicture = null;
    target.tvShareWechat = null;
    target.tvShareWechatMoments = null;
    target.clParent = null;

    // Listeners are removed before the references are dropped. Each anonymous listener holds the
    // target, so a listener left attached would keep the activity reachable through its view.
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatMomentsView.setOnClickListener(null);
    wechatMomentsView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    savePictureView.setOnClickListener(null);
    savePictureView = null;
  }
}

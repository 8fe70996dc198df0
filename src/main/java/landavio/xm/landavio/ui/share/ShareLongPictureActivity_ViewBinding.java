/*
 * Connects `ShareLongPictureActivity` to its inflated layout. The constructor looks up each view
 * by id in `source`, casts it to the field's type and assigns it to the activity's public fields.
 * For the six clickable views it also installs a listener object that holds both this binder and
 * the activity. Those six views are also kept in fields of the binder. `unbind` uses them to
 * detach the listeners after it has nulled the activity's fields. The binder is single-use: a
 * second `unbind` throws.
 */
package landavio.xm.landavio.ui.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.core.base.ui.share.LongSavePictureClickListener;
import app.core.base.ui.share.LongFacebookClickListener;
import app.core.base.ui.share.LongTwitterClickListener;
import app.core.base.ui.share.LongGoBackClickListener;
import app.core.base.ui.share.LongWechatClickListener;
import app.core.base.ui.share.LongWechatMomentsClickListener;

public class ShareLongPictureActivity_ViewBinding implements Unbinder {
  public ShareLongPictureActivity target;

  public View viewGoBack;

  public View viewShareWechat;

  public View viewShareWechatMoments;

  public View viewShareTwitter;

  public View viewShareFacebook;

  public View viewSavePicture;

  @UiThread
  public ShareLongPictureActivity_ViewBinding(final ShareLongPictureActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, which needs its bare view kept as well as its
    // typed field.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    // Kept separately from `target.llGoBack`, so `unbind` can still remove the listener after the
    // activity field is nulled.
    viewGoBack = view;
    view.setOnClickListener(new LongGoBackClickListener(this, target));
    // Views without click handling use the combined lookup-and-cast call and keep no extra
    // reference.
    target.ivSharePicture = Utils.findRequiredViewAsType(source, R.id.iv_share_picture, "field 'ivSharePicture'", ImageView.class);
    target.svShare = Utils.findRequiredViewAsType(source, R.id.sv_share, "field 'svShare'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "field 'tvShareWechat' and method 'onViewClicked'");
    target.tvShareWechat = Utils.castView(view, R.id.tv_share_wechat, "field 'tvShareWechat'", TextView.class);
    viewShareWechat = view;
    view.setOnClickListener(new LongWechatClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_share_wechat_moments, "field 'tvShareWechatMoments' and method 'onViewClicked'");
    target.tvShareWechatMoments = Utils.castView(view, R.id.tv_share_wechat_moments, "field 'tvShareWechatMoments'", TextView.class);
    viewShareWechatMoments = view;
    view.setOnClickListener(new LongWechatMomentsClickListener(this, target));
    target.llDomesticShare = Utils.findRequiredViewAsType(source, R.id.ll_domestic_share, "field 'llDomesticShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share_twitter, "field 'tvShareTwitter' and method 'onViewClicked'");
    target.tvShareTwitter = Utils.castView(view, R.id.tv_share_twitter, "field 'tvShareTwitter'", TextView.class);
    viewShareTwitter = view;
    view.setOnClickListener(new LongTwitterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_share_facebook, "field 'tvShareFacebook' and method 'onViewClicked'");
    target.tvShareFacebook = Utils.castView(view, R.id.tv_share_facebook, "field 'tvShareFacebook'", TextView.class);
    viewShareFacebook = view;
    view.setOnClickListener(new LongFacebookClickListener(this, target));
    target.llOverseasShare = Utils.findRequiredViewAsType(source, R.id.ll_overseas_share, "field 'llOverseasShare'", LinearLayout.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save_picture, "field 'tvSavePicture' and method 'onViewClicked'");
    target.tvSavePicture = Utils.castView(view, R.id.tv_save_picture, "field 'tvSavePicture'", TextView.class);
    viewSavePicture = view;
    view.setOnClickListener(new LongSavePictureClickListener(this, target));
    // This is the last required view. After it, every `@BindView` field of the activity is
    // non-null.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareLongPictureActivity target = this.target;
    // A null `target` marks a binder that was already unbound, so a repeated call throws instead
    // of failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder drops its reference to the activity even though the remaining
    // clearing uses the local copy.
    this.target = null;

    target.llGoBack = null;
    target.ivSharePicture = null;
    target.svShare = null;
    target.tvShareWechat = null;
    target.tvShareWechatMoments = null;
    target.llDomesticShare = null;
    target.tvShareTwitter = null;
    target.tvShareFacebook = null;
    target.llOverseasShare = null;
    target.clParent = null;
    target.tvSavePicture = null;
    target.relativeLayout = null;

    // Listeners are removed through the binder's own view references, because the activity's
    // fields were nulled above. Each reference is then dropped too.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareWechatMoments.setOnClickListener(null);
    viewShareWechatMoments = null;
    viewShareTwitter.setOnClickListener(null);
    viewShareTwitter = null;
    viewShareFacebook.setOnClickListener(null);
    viewShareFacebook = null;
    viewSavePicture.setOnClickListener(null);
    viewSavePicture = null;
  }
}

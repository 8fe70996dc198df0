/*
 * Binds the share preview screen's views from a layout onto fields of a SharePreviewActivity and
 * attaches click listeners to five of them: the go-back view and four share buttons. The
 * constructor must run on the UI thread with a source view that contains every listed id. The
 * binding keeps the activity and the five clickable views in its own fields so that unbind() can
 * reach them later. unbind() then nulls the activity's view fields and detaches the five
 * listeners, and a second call fails because target is already null.
 */
package landavio.xm.landavio.ui.share;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.view.click.ui.share.ShareFacebookClickListener;
import app.view.click.ui.share.ShareGoBackClickListener;
import app.view.click.ui.share.ShareTwitterClickListener;
import app.view.click.ui.share.ShareWechatClickListener;
import app.view.click.ui.share.ShareWechatMomentsClickListener;

public class SharePreviewActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; unbind() sets it to null, and that null is how a
     * repeated unbind() is detected.
     */
    public SharePreviewActivity target;

    // Views holding click listeners, released in unbind()
    public View goBackView;
    public View wechatView;
    public View wechatMomentsView;
    public View twitterView;
    public View facebookView;

    /**
     * All lookups use the required variants. findRequiredView and findRequiredViewAsType throw
     * IllegalStateException with the given description when an id is missing from source, and the
     * typed lookups also throw when the view has the wrong class. A layout that drops or retypes
     * one of these ids therefore fails here, while the screen is being bound.
     */
    @UiThread
    public SharePreviewActivity_ViewBinding(SharePreviewActivity target, View source) {
        this.target = target;

        // Reused for the clickable views: the raw View is looked up first so it can be cast into
        // the activity field, kept in this binding's own field, and given a listener.
        View view;
        // The description names both the field and the click method, so a lookup failure message
        // points at both uses of this id.
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        goBackView = view;
        // The listener is built with this binding and the activity; it stays attached until
        // unbind() sets the view's listener back to null.
        view.setOnClickListener(new ShareGoBackClickListener(this,target));
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        target.ivShareDevice = Utils.findRequiredViewAsType(source, R.id.iv_share_device, "field 'ivShareDevice'", ImageView.class);
        target.clIndoorSport = Utils.findRequiredViewAsType(source, R.id.cl_indoor_sport, "field 'clIndoorSport'", ConstraintLayout.class);
        target.ivShareMap = Utils.findRequiredViewAsType(source, R.id.iv_share_map, "field 'ivShareMap'", ImageView.class);
        target.clOutdoorSport = Utils.findRequiredViewAsType(source, R.id.cl_outdoor_sport, "field 'clOutdoorSport'", ConstraintLayout.class);
        target.ivDeviceAvatar = Utils.findRequiredViewAsType(source, R.id.iv_device_avatar, "field 'ivDeviceAvatar'", CircleImageView.class);
        target.tvShareNickname = Utils.findRequiredViewAsType(source, R.id.tv_share_nickname, "field 'tvShareNickname'", TextView.class);
        target.tvShareDate = Utils.findRequiredViewAsType(source, R.id.tv_share_date, "field 'tvShareDate'", TextView.class);
        target.tvShareSpeed = Utils.findRequiredViewAsType(source, R.id.tv_share_speed, "field 'tvShareSpeed'", TextView.class);
        // The view at this id must be a Chronometer or a subclass of it, not a plain TextView, or
        // the typed lookup throws.
        target.tvShareTime = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'tvShareTime'", Chronometer.class);
        target.tvShareCal = Utils.findRequiredViewAsType(source, R.id.tv_share_cal, "field 'tvShareCal'", TextView.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        // Same three steps as the go-back view: cast into the activity field, saved in wechatView,
        // then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_share_wechat, "field 'tvShareWechat' and method 'onViewClicked'");
        target.tvShareWechat = Utils.castView(view, R.id.tv_share_wechat, "field 'tvShareWechat'", TextView.class);
        wechatView = view;
        view.setOnClickListener(new ShareWechatClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.tv_share_wechat_moments, "field 'tvShareWechatMoments' and method 'onViewClicked'");
        target.tvShareWechatMoments = Utils.castView(view, R.id.tv_share_wechat_moments, "field 'tvShareWechatMoments'", TextView.class);
        wechatMomentsView = view;
        view.setOnClickListener(new ShareWechatMomentsClickListener(this,target));
        target.llDomesticShare = Utils.findRequiredViewAsType(source, R.id.ll_domestic_share, "field 'llDomesticShare'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_share_twitter, "field 'tvShareTwitter' and method 'onViewClicked'");
        target.tvShareTwitter = Utils.castView(view, R.id.tv_share_twitter, "field 'tvShareTwitter'", TextView.class);
        twitterView = view;
        view.setOnClickListener(new ShareTwitterClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.tv_share_facebook, "field 'tvShareFacebook' and method 'onViewClicked'");
        target.tvShareFacebook = Utils.castView(view, R.id.tv_share_facebook, "field 'tvShareFacebook'", TextView.class);
        facebookView = view;
        view.setOnClickListener(new ShareFacebookClickListener(this,target));
        target.llOverseasShare = Utils.findRequiredViewAsType(source, R.id.ll_overseas_share, "field 'llOverseasShare'", LinearLayout.class);
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
        target.tvShareDistance = Utils.findRequiredViewAsType(source, R.id.tv_share_distance, "field 'tvShareDistance'", TextView.class);
        target.llShareBrand = Utils.findRequiredViewAsType(source, R.id.ll_share_brand, "field 'llShareBrand'", LinearLayout.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
        target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);
        target.tvSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_speed_unit, "field 'tvSpeedUnit'", TextView.class);
    }

    /**
     * May run only once: the null check on target turns a second call into IllegalStateException.
     * this.target is cleared before anything else, so the binding drops its reference to the
     * activity at the start.
     */
    @Override
    @CallSuper
    public void unbind() {
        SharePreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Uses the local copy of target, because the field was nulled above; clearing these
        // references lets the views be released while the activity object itself may live on.
        target.llGoBack = null;
        target.relativeLayout = null;
        target.ivShareDevice = null;
        target.clIndoorSport = null;
        target.ivShareMap = null;
        target.clOutdoorSport = null;
        target.ivDeviceAvatar = null;
        target.tvShareNickname = null;
        target.tvShareDate = null;
        target.tvShareSpeed = null;
        target.tvShareTime = null;
        target.tvShareCal = null;
        target.llShare = null;
        target.tvShareWechat = null;
        target.tvShareWechatMoments = null;
        target.llDomesticShare = null;
        target.tvShareTwitter = null;
        target.tvShareFacebook = null;
        target.llOverseasShare = null;
        target.clParent = null;
        target.tvShareDistance = null;
        target.llShareBrand = null;
        target.tvBrandName = null;
        target.tvDistanceUnit = null;
        target.tvSpeedUnit = null;

        // Listeners are removed through the views this binding saved, since the activity's fields
        // were just nulled. Each saved view field is then nulled too.
        goBackView.setOnClickListener(null);
        goBackView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        wechatMomentsView.setOnClickListener(null);
        wechatMomentsView = null;
        twitterView.setOnClickListener(null);
        twitterView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
    }
}

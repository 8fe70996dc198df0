/*
 * Connects MineFragment to its inflated layout in Butter Knife's binding style: the constructor
 * looks up each required view by id in source, casts it to the field's type and assigns it to the
 * fragment, and for the nine clickable views also keeps the view and attaches a listener built
 * from this binding and the fragment. unbind reverses that work by clearing every fragment field
 * and detaching each listener, and it may run only once per binding. Each id looked up here must
 * exist in the layout, since every lookup is a required one.
 */
package landavio.xm.landavio.ui.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import de.hdodenhof.circleimageview.CircleImageView;

import base.app.common.ui.index.AvatarClickListener;
import base.app.common.ui.index.BodyDataClickListener;
import base.app.common.ui.index.CourseClickListener;
import base.app.common.ui.index.FeedbackClickListener;
import base.app.common.ui.index.ModificationDataClickListener;
import base.app.common.ui.index.PlanClickListener;
import base.app.common.ui.index.ScanClickListener;
import base.app.common.ui.index.SettingClickListener;
import base.app.common.ui.index.SportDataClickListener;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that as the already-cleared marker.
     */
    public MineFragment target;
    /**
     * Clickable views are kept here only so unbind can remove their listeners after the fragment's
     * own fields are nulled.
     */
    public View modificationDataView;
    public View sportDataView;
    public View bodyDataView;
    public View planView;
    public View courseView;
    public View feedbackView;
    public View settingView;
    public View avatarView;
    public View scanQrcodeView;

    /**
     * Must run on the UI thread because it touches views and sets listeners.
     */
    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
        target.tvMineLevel = Utils.findRequiredViewAsType(source, R.id.tv_mine_level, "field 'tvMineLevel'", TextView.class);
        // Clickable views are found first as plain Views, then cast, so the same object serves as
        // the field value and the listener host.
        View modificationData = Utils.findRequiredView(source, R.id.ll_mine_modification_data,
                "field 'llMineModificationData' and method 'onViewClicked'");
        target.llMineModificationData = Utils.castView(modificationData, R.id.ll_mine_modification_data,
                "field 'llMineModificationData'", LinearLayout.class);
        // Saved before the listener is set so unbind can reach it even after the fragment field is
        // cleared.
        modificationDataView = modificationData;
        // The listener receives both this binding and the fragment; the same pattern repeats for
        // each clickable view below.
        modificationData.setOnClickListener(new ModificationDataClickListener(this, target));
        target.llMineData = Utils.findRequiredViewAsType(source, R.id.ll_mine_data, "field 'llMineData'", LinearLayout.class);
        target.tvThisWeekConsume = Utils.findRequiredViewAsType(source, R.id.tv_this_week_consume, "field 'tvThisWeekConsume'",
                TextView.class);
        target.tvThisWeekSportAllTime = Utils.findRequiredViewAsType(source, R.id.tv_this_week_sport_all_time,
                "field 'tvThisWeekSportAllTime'", TextView.class);
        View sportData = Utils.findRequiredView(source, R.id.ll_treadmill_sport_data,
                "field 'llSportData' and method 'onViewClicked'");
        target.llSportData = Utils.castView(sportData, R.id.ll_treadmill_sport_data, "field 'llSportData'", LinearLayout.class);
        sportDataView = sportData;
        sportData.setOnClickListener(new SportDataClickListener(this, target));
        target.tvLastRecordDay = Utils.findRequiredViewAsType(source, R.id.tv_last_record_day, "field 'tvLastRecordDay'",
                TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        View bodyData = Utils.findRequiredView(source, R.id.ll_body_data, "field 'llBodyData' and method 'onViewClicked'");
        target.llBodyData = Utils.castView(bodyData, R.id.ll_body_data, "field 'llBodyData'", LinearLayout.class);
        bodyDataView = bodyData;
        bodyData.setOnClickListener(new BodyDataClickListener(this, target));
        View plan = Utils.findRequiredView(source, R.id.ll_mine_plan, "field 'llMinePlan' and method 'onViewClicked'");
        target.llMinePlan = Utils.castView(plan, R.id.ll_mine_plan, "field 'llMinePlan'", LinearLayout.class);
        planView = plan;
        plan.setOnClickListener(new PlanClickListener(this, target));
        View course = Utils.findRequiredView(source, R.id.ll_mine_course,
                "field 'llMineCourse' and method 'onViewClicked'");
        target.llMineCourse = Utils.castView(course, R.id.ll_mine_course, "field 'llMineCourse'", LinearLayout.class);
        courseView = course;
        course.setOnClickListener(new CourseClickListener(this, target));
        View feedback = Utils.findRequiredView(source, R.id.ll_mine_feedback,
                "field 'llMineFeedback' and method 'onViewClicked'");
        target.llMineFeedback = Utils.castView(feedback, R.id.ll_mine_feedback, "field 'llMineFeedback'", LinearLayout.class);
        feedbackView = feedback;
        feedback.setOnClickListener(new FeedbackClickListener(this, target));
        View setting = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
        target.llSetting = Utils.castView(setting, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
        settingView = setting;
        setting.setOnClickListener(new SettingClickListener(this, target));
        View avatar = Utils.findRequiredView(source, R.id.iv_mine_data, "field 'ivMineData' and method 'onViewClicked'");
        // The avatar is cast to CircleImageView, unlike the LinearLayout rows.
        target.ivMineData = Utils.castView(avatar, R.id.iv_mine_data, "field 'ivMineData'", CircleImageView.class);
        avatarView = avatar;
        avatar.setOnClickListener(new AvatarClickListener(this, target));
        View scanQrcode = Utils.findRequiredView(source, R.id.ll_scan_qrcode,
                "field 'llScanQrcode' and method 'onViewClicked'");
        target.llScanQrcode = Utils.castView(scanQrcode, R.id.ll_scan_qrcode, "field 'llScanQrcode'", LinearLayout.class);
        scanQrcodeView = scanQrcode;
        scanQrcode.setOnClickListener(new ScanClickListener(this, target));
        // Plain display views such as this one get no listener and no kept reference.
        target.tv_connect_email = Utils.findRequiredViewAsType(source, R.id.tv_connect_email, "field 'tv_connect_email'",
                TextView.class);
        target.tvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'tvWeightUnit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the fragment's fields can still be cleared after this.target
        // is nulled.
        MineFragment target = this.target;
        // A second unbind throws instead of silently clearing already-null fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields lets the fragment drop its references to the old view tree.
        target.tvMineName = null;
        target.tvMineLevel = null;
        target.llMineModificationData = null;
        target.llMineData = null;
        target.tvThisWeekConsume = null;
        target.tvThisWeekSportAllTime = null;
        target.llSportData = null;
        target.tvLastRecordDay = null;
        target.tvWeight = null;
        target.llBodyData = null;
        target.llMinePlan = null;
        target.llMineCourse = null;
        target.llMineFeedback = null;
        target.llSetting = null;
        target.ivMineData = null;
        target.llScanQrcode = null;
        target.tv_connect_email = null;
        target.tvWeightUnit = null;
        // Detaching drops each view's reference to a listener that was built with this binding and
        // the fragment.
        modificationDataView.setOnClickListener(null);
        modificationDataView = null;
        sportDataView.setOnClickListener(null);
        sportDataView = null;
        bodyDataView.setOnClickListener(null);
        bodyDataView = null;
        planView.setOnClickListener(null);
        planView = null;
        courseView.setOnClickListener(null);
        courseView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        scanQrcodeView.setOnClickListener(null);
        scanQrcodeView = null;
    }
}

/*
 * Shows a full-screen sheet as soon as it is constructed, offering to cancel, transfer or dissolve
 * the social group identified by gid. The constructor inflates and animates the layout, sizes and
 * shows the window at the bottom of the parent, and only then binds the click handlers in
 * initView. Every click goes through onClick, and each of its branches dismisses the window.
 * Transfer and dissolution first need a non-empty gid and a logged-in user; dissolution then hands
 * over to a confirmation dialog built from gid and the current user's uid.
 */
package com.milelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velrivex.activity.SocialMembersActivity;
import com.dialog.IsDissolutionSocialDialog;
import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.utils.GetPerson;
import com.utils.NewUtitity;

/**
 * @Name:QuitSocialPopupWindow.java
 * @Description:退出社交时的弹出框
 */
public class QuitSocialPopupWindow extends PopupWindow implements View.OnClickListener {
    private Button back_but;
    private Button dissolution_social;
    private Button transfer_social;
    private String gid;
    Context mContext;
    Activity mActivity;
    private IsDissolutionSocialDialog dissolutionSocialDialog;
    LinearLayout empty_linear;

    /**
     * The context is cast to Activity, so any other kind of Context throws ClassCastException
     * here. Constructing the object is enough to display it, because showAtLocation runs inside
     * this constructor.
     */
    public QuitSocialPopupWindow(Context context, View parent, String gids) {
        this.mContext = context;
        this.gid = gids;
        this.mActivity = (Activity) context;
        View view = View.inflate(context, R.layout.activity_quitsocial,
                null);
        view.startAnimation(AnimationUtils.loadAnimation(mActivity,
                R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view
                .findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mActivity,
                R.anim.push_bottom_in_2));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that the focusable, outside-touchable window can react
        // to back presses and to touches outside its content.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        // Listeners are bound after the window is shown, but the constructor runs on the UI
        // thread, so no tap can be handled before the binding is done.
        initView(view);

    }

    private void initView(View view) {
        back_but = (Button) view.findViewById(R.id.cancel_social);
        back_but.setOnClickListener(this);
        dissolution_social = (Button) view.findViewById(R.id.dissolution_social);
        dissolution_social.setOnClickListener(this);
        transfer_social = (Button) view.findViewById(R.id.transfer_social);
        transfer_social.setOnClickListener(this);
        empty_linear = (LinearLayout) view.findViewById(R.id.empty_linear);
        empty_linear.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == back_but) {//取消
            QuitSocialPopupWindow.this.dismiss();
        } else if (view == transfer_social) {//转让社交
            if (gid != null && !gid.equals("")) {
                if (Utility.isLogin) {
                    // The shared static flag is written before the activity starts, so the value 2
                    // is already in place when SocialMembersActivity comes up with the "gid"
                    // extra.
                    NewUtitity.isWhereToMembersActivity = 2;
                    Intent intent = new Intent(mContext, SocialMembersActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("gid", gid);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
            // Runs even when gid is empty or the user is logged out, so a tap never leaves the
            // sheet open.
            QuitSocialPopupWindow.this.dismiss();
        } else if (view == dissolution_social) {//解散社交
            if (gid != null && !gid.equals("")) {
                if (Utility.isLogin) {
                    String uid = GetPerson.getInstance().getPerson(mContext).getUid();
                    showjoinSocialDialog(gid, uid);
                }
            }
            // The popup closes right after the dialog is shown; the dialog is its own window built
            // on mContext, so it stays on screen.
            QuitSocialPopupWindow.this.dismiss();
        } else if (view == empty_linear) {//空白地方点击
            // Because the window fills the screen, taps away from the buttons land on this blank
            // layout, which closes the sheet.
            QuitSocialPopupWindow.this.dismiss();
        }
    }


    /**
     * 解散社交时提示
     *
     * @param gid
     * @param uid
     */
    private void showjoinSocialDialog(String gid, String uid) {
        // A new dialog replaces the field on each call. Touching outside is disabled, so the user
        // must answer through the dialog's own controls.
        dissolutionSocialDialog = new IsDissolutionSocialDialog(mContext, R.style.updateManagerDailogStyle,
                R.layout.custom_isdissolution_dialog, gid, uid);
        dissolutionSocialDialog.setCanceledOnTouchOutside(false);
        dissolutionSocialDialog.show();
    }

}

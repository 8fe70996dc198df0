/*
 * Shows a full-screen chooser for the picture source, anchored at the bottom of the parent view;
 * the constructor both builds and displays it. Taking a photo starts the camera with request code
 * 2 and asks it to write the image to the temp_photo path. Picking from the gallery starts an
 * image pick with request code 1. Both results return to the hosting Activity's onActivityResult,
 * which has to tell them apart by these codes. Tapping the empty area or cancel only dismisses.
 */
package com.milelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.landavio.R;

import java.io.File;

public class HeadImagePopup extends PopupWindow {

    Activity mActivity;
    Context mContext;
    LinearLayout empty_linear;
    Intent intent = null;

    public HeadImagePopup(Context context, View parent, final String temp_photo) {
        super();
        mContext = context;
        // The cast requires the context to be an Activity, because startActivityForResult is
        // called on it. Any other Context throws ClassCastException here.
        mActivity = (Activity) context;
        View view = View.inflate(context, R.layout.popupwindows_select_photo, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        // A non-null background is what lets PopupWindow close on an outside touch or a back press
        // together with setOutsideTouchable.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The window is shown before the buttons are wired. This runs inside the same constructor
        // call, so the listeners are in place before any touch is delivered.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        Button btn_ca = (Button) view
                .findViewById(R.id.item_popupwindows_camera);// 按钮拍照
        Button btn_pi = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);// 按钮相册选取
        Button btn_ce = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);// 按钮取消
        empty_linear = (LinearLayout) view.findViewById(R.id.empty_linear);
        empty_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置按钮监听
        btn_ca.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 指定调用相机拍照后照片的储存路径

                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera saves the full image at temp_photo, so the result
                // for code 2 should be read from that file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(temp_photo)));
                mActivity.startActivityForResult(intent, 2);
                dismiss();
            }
        });
        btn_pi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(Media.EXTERNAL_CONTENT_URI, "image/*");
                mActivity.startActivityForResult(intent, 1);
                dismiss();
            }
        });
        btn_ce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

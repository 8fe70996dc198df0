/*
 * Builds a full-width popup with one equal-width button per platform name, each button tagged with
 * that name. Callers set a listener and call initShareParams before any button is tapped. A tap
 * looks the platform up by its tag, gives it the listener and the stored parameters, starts the
 * share and closes the popup.
 */
package com.valrito;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * The share panel: one button per platform; a tap shares the prepared text, link and picture there
 * and tells the listener how it went.
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
	/**
	 * Each name serves as both the button label and the key passed to ShareSDK.getPlatform, so it
	 * must be a platform name the library knows.
	 */
	private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo"};
	private Context context;
	private PlatformActionListener platformActionListener;
	private Platform.ShareParams shareParams;

	public SharePopupWindow(Context context) {
		super(context);
		this.context = context;
		// The library is set up here, before onClick ever looks up a platform.
		ShareSDK.initSDK(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setBackgroundColor(Color.WHITE);
		for (String name : PLATFORMS) {
			Button button = new Button(context);
			button.setText(name);
			button.setTag(name);
			button.setOnClickListener(this);
			// Width 0 with weight 1 splits the row evenly among the buttons.
			layout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		setContentView(layout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focus and a background drawable (colour 0, fully transparent) let the popup take key
		// input and be dismissed by touches outside it.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setPlatformActionListener(PlatformActionListener platformActionListener) {
		this.platformActionListener = platformActionListener;
	}

	public void initShareParams(ShareModel shareModel) {
		initShareParams(shareModel, true);
	}

	/** withImage: whether the picture goes with the text and link. */
	public void initShareParams(ShareModel shareModel, boolean withImage) {
		Platform.ShareParams sp = new Platform.ShareParams();
		// Without the picture, the share type is text only and the three picture fields are left
		// unset.
		sp.setShareType(withImage ? Platform.SHARE_IMAGE : Platform.SHARE_TEXT);
		sp.setTitle(shareModel.getTitle());
		sp.setText(shareModel.getText());
		sp.setUrl(shareModel.getUrl());
		if (withImage) {
			sp.setImageData(shareModel.getImageBitmap());
			sp.setImageUrl(shareModel.getImageUrl());
			sp.setImagePath(shareModel.getImagePath());
		}
		shareParams = sp;
	}

	/** Makes the panel ready to be shown at the bottom of the screen. */
	public void showShareWindow() {
		setOutsideTouchable(true);
	}

	@Override
	public void onClick(View v) {
		// The tag set in the constructor holds the platform name.
		Platform platform = ShareSDK.getPlatform(context, (String) v.getTag());
		platform.setPlatformActionListener(platformActionListener);
		platform.share(shareParams);
		// The popup closes as soon as the share starts; the outcome is reported later through the
		// listener.
		dismiss();
	}
}

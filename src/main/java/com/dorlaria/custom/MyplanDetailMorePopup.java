/*
 * Bottom-anchored, full-screen popup of plan actions, shown the moment it is constructed. Each
 * button opens a screen or dialog for the plan id given to the constructor and then dismisses the
 * popup; the update button also copies that id into the static pid_update, which
 * UptadePlanAsyncTask later reads to choose which local rows to delete.
 */
package com.dorlaria.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.landavio.R;
import com.dorlaria.activity.ChoosePlanActivity;
import com.dorlaria.activity.OverViewPlanActivity;
import com.utils.DialogUtil;

public class MyplanDetailMorePopup extends PopupWindow
{
	Context mContext;
	Activity mActivity;
	Intent intent = null;
	String pid;
	/**
	 * Shared across instances and kept after the popup closes; it holds the last plan chosen for
	 * update until another update click replaces it.
	 */
	public static String pid_update;
	LinearLayout empty_linear;

	@SuppressWarnings("deprecation")
	public MyplanDetailMorePopup(Context mContext, View parent, String pid)
	{
		super();

		this.mContext = mContext;
		this.pid = pid;
		// The context is cast, so the constructor throws ClassCastException unless it is given an
		// Activity.
		mActivity = (Activity) mContext;

		View view = View.inflate(mContext, R.layout.activity_myplandetail_popup, null);
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		// A non-null background is what lets the popup react to outside touches on older platform
		// versions.
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.AnimBottom);

		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setContentView(view);
		// Shown before the buttons are wired, which works because listeners only fire on later UI
		// events.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		Button btn1 = (Button) view.findViewById(R.id.myplay_detail_list);
		Button btn2 = (Button) view.findViewById(R.id.myplay_detail_update);
		Button btn3 = (Button) view.findViewById(R.id.myplay_detail_abandon);
		Button btn4 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		// The empty area around the buttons acts as a tap-to-close region.
		empty_linear = (LinearLayout) view.findViewById(R.id.empty_linear);
		empty_linear.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		btn1.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				intent = new Intent(mActivity, OverViewPlanActivity.class);
				intent.putExtra("detail_plan_pid", pid);
				mActivity.startActivity(intent);
				dismiss();
			}
		});

		btn2.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				intent = new Intent(mActivity, ChoosePlanActivity.class);
				intent.putExtra("detail_plan_pid", pid);
				pid_update = pid;
				// Request code 1000 lets the calling activity pick this result out in
				// onActivityResult.
				mActivity.startActivityForResult(intent, 1000);
				dismiss();
			}
		});

		btn3.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				DialogUtil.getInstance().abandonPlanDialog(mActivity, pid);
				dismiss();
			}
		});

		btn4.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

	}

}

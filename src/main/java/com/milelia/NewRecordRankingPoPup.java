/*
 * Full-screen drop-down that lets the user pick one of eight exercise types for a record ranking.
 * Clicking a type highlights its icon and broadcasts its code under the action
 * RECORSD_RANKING_CHOISE_TYPE with the extra record_ranking_type. It then resets the caller's
 * title arrow and dismisses. The constructor runs initView, which wires the cancel area and calls
 * initPop to look up the rows and icons. onClick and selectItem rely on those lookups having run.
 */
package com.milelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landavio.R;

/**
 * 记录排行运动类型选择的弹框
 */
public class NewRecordRankingPoPup extends PopupWindow implements
		View.OnClickListener {
	Context context;
	View myView;
	/**
	 * The caller's title view. Every close path, cancel or a type click, sets its bottom drawable
	 * back to qiehuan_xia.
	 */
	TextView mTittle;
	ImageView treadmill_image, walk_machine_image, StationaryBikes_image,
			technogym_machine_image, row_machine_image, running_image,
			ride_image, walk_image;
	TextView treadmill_text, walk_machine_text, StationaryBikes_text,
			technogym_machine_text, row_machine_text, running_text, ride_text,
			walk_text;
	LinearLayout cancle_linear, treadmill_linear, walk_machine_linear1,
			StationaryBikes_linear, technogym_machine_linear,
			row_machine_linear, running_linear, ride_linear, walk_linear;
	/**
	 * Receivers must register for this action to learn the chosen type. The int code it carries is
	 * listed in onClick.
	 */
	public static String RECORSD_RANKING_CHOISE_TYPE="com.milelia.NewRecordRankingPoPup";

	@SuppressWarnings("deprecation")
	public NewRecordRankingPoPup(Activity context, TextView mTittle) {
		super(context);
		this.context = context;
		this.mTittle = mTittle;
		final LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myView = mInflater.inflate(R.layout.new_select_history_type, null);
		myView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		setContentView(myView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// Without focus, back presses reach the activity instead of closing the window. The window
		// closes through the cancel area or a type click.
		setFocusable(false);
		setAnimationStyle(R.style.AnimTop);
		setBackgroundDrawable(new BitmapDrawable());
		// The lookups in initView and initPop read from myView, so this call must stay after the
		// inflate above.
		initView();

	}

	@SuppressWarnings("deprecation")
	public void initView() {
		cancle_linear = (LinearLayout) myView
				.findViewById(R.id.selecthistory_pop_cancle);
		// Cancel closes the window without broadcasting, but it still restores the title arrow the
		// same way a type click does.
		cancle_linear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				Drawable drawable = ContextCompat.getDrawable(context,
						R.drawable.qiehuan_xia);
				// setCompoundDrawables draws nothing for a drawable without bounds, hence the
				// bounds taken from its minimum size.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				mTittle.setCompoundDrawables(null, null, null, drawable);
			}
		});
		initPop();

	}

	/**
	 * Looks up each of the eight type rows and registers this popup as their click listener, then
	 * caches their labels and icons. onClick and selectItem use the cached icons.
	 */
	private void initPop() {
		treadmill_linear = (LinearLayout) myView
				.findViewById(R.id.treadmill_linear);// 跑步机
		treadmill_linear.setOnClickListener(this);
		walk_machine_linear1 = (LinearLayout) myView
				.findViewById(R.id.walk_machine_linear1);// 走步机
		walk_machine_linear1.setOnClickListener(this);
		StationaryBikes_linear = (LinearLayout) myView
				.findViewById(R.id.StationaryBikes_linear);// 动感自行车
		StationaryBikes_linear.setOnClickListener(this);
		technogym_machine_linear = (LinearLayout) myView
				.findViewById(R.id.technogym_machine_linear);// 拓元健身器
		technogym_machine_linear.setOnClickListener(this);
		row_machine_linear = (LinearLayout) myView
				.findViewById(R.id.row_machine_linear);// 划船器
		row_machine_linear.setOnClickListener(this);
		running_linear = (LinearLayout) myView
				.findViewById(R.id.running_linear);// 智能跑步
		running_linear.setOnClickListener(this);
		ride_linear = (LinearLayout) myView.findViewById(R.id.ride_linear);// 骑行
		ride_linear.setOnClickListener(this);
		walk_linear = (LinearLayout) myView.findViewById(R.id.walk_linear);// 健步走
		walk_linear.setOnClickListener(this);
		treadmill_text = (TextView) myView.findViewById(R.id.treadmill_text);// 跑步机
		walk_machine_text = (TextView) myView
				.findViewById(R.id.walk_machine_text);// 走步机
		StationaryBikes_text = (TextView) myView
				.findViewById(R.id.StationaryBikes_text);// 动感自行车
		technogym_machine_text = (TextView) myView
				.findViewById(R.id.technogym_machine_text);// 拓元健身器
		row_machine_text = (TextView) myView.findViewById(R.id.row_machine_text);// 划船器
		running_text = (TextView) myView.findViewById(R.id.running_text);// 智能跑步
		ride_text = (TextView) myView.findViewById(R.id.ride_text);// 骑行
		walk_text = (TextView) myView.findViewById(R.id.walk_text);// 健步走
		treadmill_image = (ImageView) myView
				.findViewById(R.id.treadmill_image);// 跑步机图标
		walk_machine_image = (ImageView) myView
				.findViewById(R.id.walk_machine_image);// 走步机图标
		StationaryBikes_image = (ImageView) myView
				.findViewById(R.id.StationaryBikes_image);// 动感自行车图标
		technogym_machine_image = (ImageView) myView
				.findViewById(R.id.technogym_machine_image);// 拓元健身器图标
		row_machine_image = (ImageView) myView
				.findViewById(R.id.row_machine_image);// 划船器图标
		running_image = (ImageView) myView.findViewById(R.id.running_image);// 智能跑步图标
		ride_image = (ImageView) myView.findViewById(R.id.ride_image);// 骑行图标
		walk_image = (ImageView) myView.findViewById(R.id.walk_image);// 健步走图标

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// The Message only serves as a holder here; its arg1 is what gets copied into the
		// broadcast below.
		Message msg = new Message();
		msg.what = 5;
		// Codes sent per row: treadmill_linear 0, technogym_machine_linear 1,
		// StationaryBikes_linear 2, row_machine_linear 3, walk_machine_linear1 5, walk_linear 10,
		// running_linear 11, ride_linear 12. They do not follow the row order on screen.
		if (v == treadmill_linear) {
			msg.arg1 = 0;
			// selectItem first resets all eight icons to their unselected form, so only the
			// clicked row ends up highlighted.
			selectItem();
			treadmill_image
					.setImageResource(R.drawable.fenlei_paobuji2);
		} else if (v == walk_machine_linear1) {
			msg.arg1 = 5;
			selectItem();
			walk_machine_image
					.setImageResource(R.drawable.fenlei_zoubuji2);

		} else if (v == StationaryBikes_linear) {
			msg.arg1 = 2;
			selectItem();
			StationaryBikes_image
					.setImageResource(R.drawable.fenlei_jianshenche2);
		} else if (v == technogym_machine_linear) {
			msg.arg1 = 1;
			selectItem();
			technogym_machine_image
					.setImageResource(R.drawable.fenlei_tuoyuanj2);
		} else if (v == row_machine_linear) {
			msg.arg1 = 3;
			selectItem();
			row_machine_image
					.setImageResource(R.drawable.fenlei_huachuanqi2);

		} else if (v == running_linear) {
			msg.arg1 = 11;
			selectItem();
			running_image.setImageResource(R.drawable.fenlei_paobu2);
		} else if (v == ride_linear) {
			msg.obj = 5;
			msg.arg1 = 12;
			selectItem();
			ride_image.setImageResource(R.drawable.fenlei_qixing2);
		}

		else if (v == walk_linear) {
			msg.obj = 5;
			msg.arg1 = 10;
			selectItem();
			walk_image.setImageResource(R.drawable.fenlei_jianzou2);
		}


		Intent intent=new Intent();
		intent.setAction(RECORSD_RANKING_CHOISE_TYPE);
		// The code is an int, so receivers read it with getIntExtra under the key
		// record_ranking_type.
		intent.putExtra("record_ranking_type", msg.arg1);
		context.sendBroadcast(intent);

		//刷新
		Drawable drawable= ContextCompat.getDrawable(context,R.drawable.qiehuan_xia);
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		mTittle.setCompoundDrawables(null,null,null,drawable);
		// Dismissal comes last, after the highlight, the broadcast and the title reset. The
		// highlighted icon stays on the views, so reopening this same instance shows the last
		// choice.
		dismiss();

	}

	/**
	 * Sets every type icon back to its unselected drawable, ending in 1. onClick calls this before
	 * giving the chosen row its drawable ending in 2.
	 */
	public void selectItem() {
		treadmill_image.setImageResource(R.drawable.fenlei_paobuji1); // 跑步机
		walk_machine_image.setImageResource(R.drawable.fenlei_zoubuji1); // 走步机
		StationaryBikes_image
				.setImageResource(R.drawable.fenlei_jianshenche1); // 动感自行车
		technogym_machine_image
				.setImageResource(R.drawable.fenlei_tuoyuanji1); // 拓元健身器
		row_machine_image.setImageResource(R.drawable.fenlei_huachuanqi1); // 划船器
		running_image.setImageResource(R.drawable.fenlei_paobu1); // 智能跑步
		ride_image.setImageResource(R.drawable.fenlei_qixing1); // 骑行
		walk_image.setImageResource(R.drawable.fenlei_jianzou1); // 健步走

	}

}

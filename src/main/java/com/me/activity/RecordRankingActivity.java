/*
 * Shows a running-distance ranking as four tabbed fragments that share one frame container. The
 * title area opens a drop-down popup for choosing between an all-users ranking and a city ranking.
 * onCreate builds the views, the fragment list and the popup, then shows tab 0. A tab click
 * recolours the four labels, moves the red indicator line and calls switchContent, which adds each
 * fragment on its first selection and only shows or hides it afterwards. A popup choice pushes a
 * city, or null, into all four fragments through refreshFragments and rewrites the title.
 */
package com.me.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.FragmentTabAdapter.OnRgsExtraCheckedChangedListener;
import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.me.fragment.FiveRankingFragment;
import com.me.fragment.FullRankingFragment;
import com.me.fragment.HalfRankingFragment;
import com.me.fragment.TenRankingFragment;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.LocationUtils;

import java.util.ArrayList;

/**
 * 跑量排行榜
 * 
 **/
public class RecordRankingActivity extends FragmentActivity implements OnRgsExtraCheckedChangedListener, OnClickListener {
	private LinearLayout back_btn;
	private TextView five_rank, ten_rank, half_rank, full_rank, mTitle;
	/**
	 * Holds the four fragments in tab order 0 to 3; switchContent and refreshFragments both index
	 * it by position and cast by that index, so the order here must match the casts there.
	 */
	private ArrayList<Fragment> fragments;
	private RelativeLayout title_relativa;
	private TextView mRankAll, mRankCity;
	private FragmentManager fragmentManager;
	private PopupWindow popupWindow;
	private LocationUtils locationUtils;
	/**
	 * These fields stay null until their tab is first selected and then reference the same objects
	 * as the list entries, so a null field means that fragment has not yet been added to the
	 * container.
	 */
	private FiveRankingFragment five;
	private TenRankingFragment ten;
	private HalfRankingFragment half;
	private FullRankingFragment full;

	/**
	 * Index of the tab now shown; it starts at -1 so the first switchContent(0) is not skipped by
	 * the equality check.
	 */
	int mContent = -1;

	private View line_red, inflate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_rank);
		DisplayUtil.initSystemBar(this);
		fragmentManager = getSupportFragmentManager();
		// initView must run before switchContent(0) because it builds the fragment list that
		// switchContent reads.
		initView();
		switchContent(0);
		back_btn = (LinearLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
	}

	private void initView() {
		title_relativa = (RelativeLayout) findViewById(R.id.title_relativa);
		five_rank = (TextView) findViewById(R.id.five_rank);
		five_rank.setOnClickListener(this);
		ten_rank = (TextView) findViewById(R.id.ten_rank);
		ten_rank.setOnClickListener(this);
		half_rank = (TextView) findViewById(R.id.half_rank);
		half_rank.setOnClickListener(this);
		full_rank = (TextView) findViewById(R.id.full_rank);
		full_rank.setOnClickListener(this);
		line_red = findViewById(R.id.line_red);
		fragments = new ArrayList<Fragment>();
		fragments.add(new FiveRankingFragment());
		fragments.add(new TenRankingFragment());
		fragments.add(new HalfRankingFragment());
		fragments.add(new FullRankingFragment());

		mTitle = (TextView) findViewById(R.id.title_text);
		findViewById(R.id.imageView1).setOnClickListener(this);
		// Inflated with no parent and wrapped in a popup that is full width and only as tall as
		// its content.
		inflate = getLayoutInflater().inflate(R.layout.popup_record_rank, null);
		popupWindow = new PopupWindow(inflate, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.xiantiao_gray));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// An outside touch dismisses the popup and is consumed; every other event returns false so
		// the popup handles it normally.
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		mRankAll = (TextView) inflate.findViewById(R.id.rank_all);
		mRankAll.setOnClickListener(this);
		mRankCity = (TextView) inflate.findViewById(R.id.rank_city);
		mRankCity.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 拦截手机返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the open popup first and finishes the activity only when no popup is
		// showing; super.onKeyDown is never called, and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				finish();
			}
		}
		return false;
	}

	/**
	 * The four-argument showAsDropDown used below with a gravity needs API 19, which is what this
	 * lint suppression covers.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		Animation animation = null;
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.five_rank:
			five_rank.setTextColor(getResources().getColor(R.color.widget_bottom_text_selectcolor));
			ten_rank.setTextColor(getResources().getColor(R.color.click_login_color));
			half_rank.setTextColor(getResources().getColor(R.color.click_login_color));
			full_rank.setTextColor(getResources().getColor(R.color.click_login_color));

			// Start and end X are equal, so the line jumps to the tab offset rather than sliding;
			// fillAfter keeps it there after the 500 ms. The offset is widthPixels times the tab
			// index over 4 in integer maths, e.g. a width of 1080 gives 0, 270, 540 and 810.
			animation = new TranslateAnimation((Utility.dm.widthPixels * 0) / 4, (Utility.dm.widthPixels * 0) / 4, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(500);
			line_red.startAnimation(animation);
			switchContent(0);
			break;
		case R.id.ten_rank:
			ten_rank.setTextColor(getResources().getColor(R.color.widget_bottom_text_selectcolor));
			five_rank.setTextColor(getResources().getColor(R.color.click_login_color));
			half_rank.setTextColor(getResources().getColor(R.color.click_login_color));
			full_rank.setTextColor(getResources().getColor(R.color.click_login_color));

			animation = new TranslateAnimation((Utility.dm.widthPixels) / 4, (Utility.dm.widthPixels) / 4, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(500);
			line_red.startAnimation(animation);
			switchContent(1);
			break;
		case R.id.half_rank:
			half_rank.setTextColor(getResources().getColor(R.color.widget_bottom_text_selectcolor));
			five_rank.setTextColor(getResources().getColor(R.color.click_login_color));
			ten_rank.setTextColor(getResources().getColor(R.color.click_login_color));
			full_rank.setTextColor(getResources().getColor(R.color.click_login_color));

			animation = new TranslateAnimation((Utility.dm.widthPixels * 2) / 4, (Utility.dm.widthPixels * 2) / 4, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(500);
			line_red.startAnimation(animation);
			switchContent(2);
			break;
		case R.id.full_rank:
			full_rank.setTextColor(getResources().getColor(R.color.widget_bottom_text_selectcolor));
			five_rank.setTextColor(getResources().getColor(R.color.click_login_color));
			half_rank.setTextColor(getResources().getColor(R.color.click_login_color));
			ten_rank.setTextColor(getResources().getColor(R.color.click_login_color));

			animation = new TranslateAnimation((Utility.dm.widthPixels * 3) / 4, (Utility.dm.widthPixels * 3) / 4, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(500);
			line_red.startAnimation(animation);
			switchContent(3);
			break;
		case R.id.imageView1:
		case R.id.title_text:
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				// The popup opens under the title bar; LocationUtils is created and its province
				// data loaded only on the first opening, and rank_city below depends on that
				// having happened.
				popupWindow.showAsDropDown(title_relativa, 0, 0, Gravity.CENTER);
				if (locationUtils == null) {
					locationUtils = new LocationUtils(this);
					locationUtils.initProvinceDatas();
				}
				if (Utility.isLogin) {
					// The city label is the first space-separated token of getCityInfo's result
					// plus the ranking suffix string, and it is set only when Utility.isLogin is
					// true.
					mRankCity.setText(locationUtils.getCityInfo(GetPerson.getInstance().getPerson(this).getCity()).split(" ")[0] + getResources().getString(R.string.ranking_f));
				}
			}
			break;
		case R.id.rank_all:
			// A null city selects the all-users ranking in every fragment.
			refreshFragments(null);
			mTitle.setText(getResources().getString(R.string.record_ranking_all));
			popupWindow.dismiss();
			break;
		case R.id.rank_city:
			// The fragments receive the person's raw city value, while the title shows only the
			// first token of getCityInfo's result for it.
			refreshFragments(GetPerson.getInstance().getPerson(this).getCity());
			mTitle.setText(locationUtils.getCityInfo(GetPerson.getInstance().getPerson(this).getCity()).split(" ")[0] + getResources().getString(R.string.ranking_f));
			popupWindow.dismiss();
			break;
		default:
			break;

		}
	}

	/**
	 * Required by the implemented interface; the callback has no effect here.
	 */
	@Override
	public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId,
			int index) {

	}

	/**
	 * Selecting the tab already shown does nothing; selecting 1 and then 0 hides ten and adds five
	 * the first time, and shows five on later visits.
	 */
	public void switchContent(int position) {
		if (mContent != position) {
			mContent = position;
			FragmentTransaction ft = fragmentManager.beginTransaction();
			// All fragments that have been added are hidden first, so that after the commit only
			// the target fragment is visible.
			hideFragments(ft);
			switch (position) {
			case 0:
				// Each tab's fragment is taken from the list and added only on its first selection.
				// Later selections just show the instance already kept.
				if (five == null) {
					five = (FiveRankingFragment) fragments.get(0);
					ft.add(R.id.framelayout, five);
				} else {
					ft.show(five);
				}
				break;
			case 1:
				if (ten == null) {
					ten = (TenRankingFragment) fragments.get(1);
					ft.add(R.id.framelayout, ten);
				} else {
					ft.show(ten);
				}
				break;
			case 2:
				if (half == null) {
					half = (HalfRankingFragment) fragments.get(2);
					ft.add(R.id.framelayout, half);
				} else {
					ft.show(half);
				}
				break;
			case 3:
				if (full == null) {
					full = (FullRankingFragment) fragments.get(3);
					ft.add(R.id.framelayout, full);
				} else {
					ft.show(full);
				}
				break;
			// A position outside 0 to 3 still records mContent and commits the hide-only
			// transaction, which leaves the container with nothing visible.
			default:
				break;
			}
			ft.commit();
		}
	}

	/**
	 * 隐藏各个Fragment
	 * 
	 * @param transaction
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Only fragments that have already been added are hidden; a null field is skipped because
		// it was never placed in the container.
		if (five != null)
			transaction.hide(five);
		if (ten != null)
			transaction.hide(ten);
		if (half != null)
			transaction.hide(half);
		if (full != null)
			transaction.hide(full);
	}

	/**
	 * 刷新Fragment的数据
	 * 
	 * @param city
	 */
	private void refreshFragments(String city) {
		// Passes the city to each of the four list entries by index.
		// rank_all passes null here.
		((FiveRankingFragment) fragments.get(0)).setCity(city);
		((TenRankingFragment) fragments.get(1)).setCity(city);
		((HalfRankingFragment) fragments.get(2)).setCity(city);
		((FullRankingFragment) fragments.get(3)).setCity(city);
	}

}

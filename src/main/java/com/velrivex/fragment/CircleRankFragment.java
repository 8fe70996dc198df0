/*
 * Switches three ranking child fragments (week, month, all) inside R.id.framelayout with the child
 * fragment manager, and slides a red line under the chosen text tab. On view creation, children
 * already held by the manager are found by their tags and reused, so they are not added a second
 * time. switchContent hides every known child, then shows the chosen one or creates and adds it on
 * first use. mContent holds the current index, so choosing the same tab again does nothing.
 */
package com.velrivex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.landavio.R;
import com.landavio.lib.utils.Utility;

public class CircleRankFragment extends Fragment implements View.OnClickListener {

	private TextView card_tv,rank_tv,members_tv;
	private View line_red;
	private FragmentManager fragmentManager;
	private SocialWeekRankFragment weekFragment;
	private SocialMonthRankFragment monthFragment;
	private SocialAllRankFragment allFragment;
	/**
	 * Starts at -1 so that the first switchContent(0) call is never skipped.
	 */
	int mContent = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_socialfriendrank, null);
		fragmentManager = getChildFragmentManager();
		// These tags match the ones passed to transaction.add in switchContent.
		weekFragment = (SocialWeekRankFragment) fragmentManager.findFragmentByTag("week");
		monthFragment = (SocialMonthRankFragment) fragmentManager.findFragmentByTag("month");
		allFragment = (SocialAllRankFragment) fragmentManager.findFragmentByTag("all");
		initView(view);
		switchContent(0);
		return view;
	}
	private void initView(View view){
		card_tv = (TextView) view.findViewById(R.id.circle_detail_punchCard);
		card_tv.setOnClickListener(this);
		rank_tv = (TextView) view.findViewById(R.id.circle_detail_Ranking);
		rank_tv.setOnClickListener(this);
		members_tv = (TextView) view.findViewById(R.id.circle_detail_Member);
		members_tv.setOnClickListener(this);
		line_red = view.findViewById(R.id.line_red);
	}
	@Override
	public void onClick(View v) {
		// Tabs are told apart by view identity, not by id.
		if (v == card_tv) {
			card_tv.setTextColor(getResources()
					.getColor(
							R.color.widget_bottom_text_selectcolor));
			rank_tv.setTextColor(getResources()
					.getColor(
							R.color.click_login_color));
			members_tv.setTextColor(getResources()
					.getColor(
							R.color.click_login_color));
			// Start and end X are equal, so the line jumps rather than glides; fillAfter keeps it
			// at that offset. Tab 0 is at offset 0.
			Animation animation = new TranslateAnimation(
					Utility.dm.widthPixels * 0 / 3, Utility.dm.widthPixels * 0 / 3, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(500);
			line_red.startAnimation(animation);
			//切换页面
			switchContent(0);
			
		} else if (v == rank_tv) {
			card_tv.setTextColor(getResources()
					.getColor(
							R.color.click_login_color));
			rank_tv.setTextColor(getResources()
					.getColor(
							R.color.widget_bottom_text_selectcolor));
			members_tv.setTextColor(getResources()
					.getColor(
							R.color.click_login_color));
			// Multiplying before dividing keeps the integer result exact enough: with widthPixels
			// 1080 this tab sits at 360, and the next at 2160/3 = 720.
			Animation animation = new TranslateAnimation(
					Utility.dm.widthPixels * 1 / 3, Utility.dm.widthPixels * 1 / 3, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(500);
			line_red.startAnimation(animation);
			//切换页面
			switchContent(1);
		} else if (v == members_tv) {
			card_tv.setTextColor(getResources()
					.getColor(
							R.color.click_login_color));
			rank_tv.setTextColor(getResources()
					.getColor(
							R.color.click_login_color));
			members_tv.setTextColor(getResources()
					.getColor(
							R.color.widget_bottom_text_selectcolor));
			Animation animation = new TranslateAnimation(
					Utility.dm.widthPixels * 2 / 3, Utility.dm.widthPixels * 2 / 3, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(500);
			line_red.startAnimation(animation);
			//切换页面
			switchContent(2);
		}
	}
	/**
	 * Indexes 0 to 2 pick a child; any other index still updates mContent and commits, with every
	 * child hidden.
	 */
	public void switchContent(int index) {
		if (this.mContent != index) {
			this.mContent = index;
		} else {
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// All children are hidden first, so only the chosen one is visible after the commit.
		hideFragments(transaction);
		switch (index) {
		case 0:
			if (this.weekFragment == null) {
				this.weekFragment = new SocialWeekRankFragment();
				transaction.add(R.id.framelayout, weekFragment, "week");
			} else {
				transaction.show(this.weekFragment);
			}
			break;
		case 1:
			if (this.monthFragment == null) {
				this.monthFragment = new SocialMonthRankFragment();
				transaction.add(R.id.framelayout, monthFragment, "month");
			} else {
				transaction.show(this.monthFragment);
			}
			break;
		case 2:
			if (this.allFragment == null) {
				this.allFragment = new SocialAllRankFragment();
				transaction.add(R.id.framelayout, allFragment, "all");
			} else {
				transaction.show(this.allFragment);
			}
			break;
		default:
			break;
		}
		transaction.commit();
	}
	/**
	 * Only children that already exist are hidden; a child not yet created has nothing to hide.
	 */
	private void hideFragments(FragmentTransaction paramFragmentTransaction) {
		if (weekFragment != null) {
			paramFragmentTransaction.hide(weekFragment);
		}
		if (monthFragment != null) {
			paramFragmentTransaction.hide(monthFragment);
		}
		if (allFragment != null) {
			paramFragmentTransaction.hide(allFragment);
		}
	}
}

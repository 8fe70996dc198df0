/*
 * Shows the detail screen of one circle, picked by the "gid" intent extra, with three tabs (card,
 * rank, members) that share one container as fragments. A tab click recolours the tab labels,
 * moves the red underline and calls switchContent, which hides every fragment already created and
 * then adds or shows the chosen one. On each resume, if the user is logged in, loadData fetches
 * the circle's detail for gid and the current uid after 500 ms. It keeps the first detail entry,
 * decides isSocialMaster and sets the title. The settings button then sends owners to one screen
 * and other members to another, and requests tagged with this activity are cancelled in onStop.
 */
package com.velrivex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.bean.DetailSocialBean;
import com.velrivex.bean.DetailSocialMessageBean;
import com.velrivex.bean.DetailSocialMessageDetailBean;
import com.velrivex.fragment.CircleCardFragment;
import com.velrivex.fragment.CircleMembersFragment;
import com.velrivex.fragment.CircleRankFragment;
import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleDeatailActivity extends FragmentActivity implements View.OnClickListener {
	private LinearLayout	back_but,setting_btn; //回退按钮, 设置按钮
	private TextView		card_tv, rank_tv, members_tv, title_tv; //打卡tv,排名tv,成员tv,标题tv
	private View			line_red;//底下的动画
	private FragmentManager	fragmentManager;
	private CircleCardFragment circleCardFragment;
	private CircleRankFragment circleRankFragment;
	private CircleMembersFragment circleMembersFragment;
	private DetailSocialMessageDetailBean messageDetailBean;//详细朋友圈信息集合类
	private String gid;//朋友圈的ID

	/**
	 * Index of the tab now shown; -1 means none, so the first switchContent call always runs its
	 * transaction.
	 */
	int						mContent	= -1;
	/**
	 * Stays false until loadData has parsed a result, so before that the settings button opens the
	 * non-owner screen.
	 */
	public boolean isSocialMaster;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle);
		DisplayUtil.initSystemBar(this);
		// getExtras() must not be null here; when gid is missing or empty, onCreate returns at
		// once and skips all view and tab setup.
		gid = getIntent().getExtras().getString("gid");
		if(gid==null||gid.equals(""))return;
		title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setVisibility(View.GONE);
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		setting_btn = (LinearLayout) findViewById(R.id.circle_setting_btn);
		setting_btn.setVisibility(View.VISIBLE);
		setting_btn.setOnClickListener(this);
		
		fragmentManager = getSupportFragmentManager();
		// After recreation the fragment manager has already restored the fragments under their
		// tags; taking them back here lets switchContent show them rather than add a second copy
		// under the same tag.
		if (savedInstanceState != null) {
			circleCardFragment = (CircleCardFragment) fragmentManager.findFragmentByTag("card");
			circleRankFragment = (CircleRankFragment) fragmentManager.findFragmentByTag("rank");
			circleMembersFragment = (CircleMembersFragment) fragmentManager.findFragmentByTag("members");
		}

		// 初始化界面
		initView();
		// Opens the card tab; this works because mContent starts at -1.
		switchContent(0);
	}

	private void initView() {
		card_tv = (TextView)findViewById(R.id.circle_detail_punchCard);
		card_tv.setOnClickListener(this);
		rank_tv = (TextView)findViewById(R.id.circle_detail_Ranking);
		rank_tv.setOnClickListener(this);
		members_tv = (TextView)findViewById(R.id.circle_detail_Member);
		members_tv.setOnClickListener(this);
		line_red = findViewById(R.id.line_red);

	}

	@Override
	public void onClick(View view) {
		if (view == card_tv) {
			// Only the card tab shows the settings button and hides the title; the rank and
			// members tabs do the reverse.
			title_tv.setVisibility(View.GONE);
			setting_btn.setVisibility(View.VISIBLE);
			card_tv.setTextColor(getResources().getColor(R.color.widget_bottom_text_selectcolor));
			rank_tv.setTextColor(getResources().getColor(R.color.click_login_color));
			members_tv.setTextColor(getResources().getColor(R.color.click_login_color));

			// Start and end X are equal, so the underline jumps at once to index × widthPixels / 3
			// of Utility.dm and fillAfter keeps it there; for a width of 1080 the offsets are 0,
			// 360 and 720 for tabs 0, 1 and 2.
			Animation animation = new TranslateAnimation(
					Utility.dm.widthPixels * 0 / 3, Utility.dm.widthPixels * 0 / 3,
					0.0f, 0f);
			animation.setFillAfter(true);
			animation.setDuration(500);
			line_red.startAnimation(animation);
			switchContent(0);
		} else if (view == rank_tv) {
			title_tv.setVisibility(View.VISIBLE);
			setting_btn.setVisibility(View.GONE);
			card_tv.setTextColor(getResources().getColor(R.color.click_login_color));
			rank_tv.setTextColor(getResources().getColor(R.color.widget_bottom_text_selectcolor));
			members_tv.setTextColor(getResources().getColor(R.color.click_login_color));

			Animation animation = new TranslateAnimation(
					Utility.dm.widthPixels * 1 / 3, Utility.dm.widthPixels * 1 / 3,
					0.0f, 0f);
			animation.setFillAfter(true);
			animation.setDuration(500);
			line_red.startAnimation(animation);
			switchContent(1);
		} else if (view == members_tv) {
			title_tv.setVisibility(View.VISIBLE);
			setting_btn.setVisibility(View.GONE);
			card_tv.setTextColor(getResources().getColor(R.color.click_login_color));
			rank_tv.setTextColor(getResources().getColor(R.color.click_login_color));
			members_tv.setTextColor(getResources().getColor(R.color.widget_bottom_text_selectcolor));
			
			Animation animation = new TranslateAnimation(
					Utility.dm.widthPixels * 2 / 3, Utility.dm.widthPixels * 2 / 3,
					0.0f, 0f);
			animation.setFillAfter(true);
			animation.setDuration(500);
			line_red.startAnimation(animation);
			switchContent(2);
		}else if (view == back_but) {
			finish();
		}else if(view == setting_btn){
			if(isSocialMaster){
			// The owner's screen is started for result with request code 1, and a result code of 1
			// closes this activity in onActivityResult.
			Intent intent = new Intent(this,SettingsSocialActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("gid", gid);
			bundle.putSerializable("messageDetailBean", messageDetailBean);
			intent.putExtras(bundle);
			this.startActivityForResult(intent, 1);
		}else{
			Intent intent = new Intent(this,SetCricleNicknamAndTopActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("gid", gid);
			bundle.putSerializable("messageDetailBean", messageDetailBean);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so a result of 1 from any screen started for result
		// closes this activity.
		if(resultCode==1){
			this.finish();
		}
	}
	public void switchContent(int index) {
		// Tapping the tab already shown does nothing, so no empty transaction is committed.
		if (mContent != index) {
			mContent = index;
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			hideFragments(transaction); // 隐藏所有fragment
			switch (mContent) {
			case 0:
				if (circleCardFragment == null) {
					circleCardFragment = new CircleCardFragment();
					// Each fragment is created the first time its tab is picked and is only shown
					// or hidden after that; its tag must match the one looked up in onCreate.
					transaction.add(R.id.framelayout, circleCardFragment, "card");
				} else {
					transaction.show(circleCardFragment);
				}
				break;
			case 1:
				if (circleRankFragment == null) {
					circleRankFragment = new CircleRankFragment();
					transaction.add(R.id.framelayout, circleRankFragment, "rank");
				} else {
					transaction.show(circleRankFragment);
				}
				break;
			case 2:
				if (circleMembersFragment == null) {
					circleMembersFragment = new CircleMembersFragment();
					transaction.add(R.id.framelayout, circleMembersFragment, "members");
				} else {
					transaction.show(circleMembersFragment);
				}
				break;
			}
			transaction.commit();
		}
	}

	// 隐藏所有fragment
	private void hideFragments(FragmentTransaction transaction) {
		// Fragments whose tab has not been opened yet are still null, so they are skipped.
		if (circleCardFragment != null) {
			transaction.hide(circleCardFragment);
		}
		if (circleRankFragment != null) {
			transaction.hide(circleRankFragment);
		}

		if (circleMembersFragment != null) {
			transaction.hide(circleMembersFragment);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(Utility.isLogin){
			// This runs on every resume, so the detail and owner flag are reloaded after returning
			// from the settings screens.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The check is repeated inside the delayed task because the task reads the
					// field 500 ms later.
					if(gid==null||gid.equals(""))return;
					loadData(gid, GetPerson.getInstance().getPerson(CircleDeatailActivity.this).getUid());
				}
			}, 500);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void loadData(String gid,String uid){
		// The URL is the base and DetailSocial path with gid appended directly, then "&uid=" and
		// the uid.
		StringRequest request = new StringRequest(NewUtitity.ILandaVio+NewUtitity.DetailSocial+gid+"&uid="+uid, new Response.Listener<String>() {
			@SuppressLint("NewApi")
			@Override
			public void onResponse(String response) {
				if(response.equals("")||response==null)return;
				Log.i("iiiiii圈子详情", response);
				try {
					// The response is parsed twice: org.json reads only the code, and fastjson
					// below maps the whole body onto DetailSocialBean.
					JSONObject object = new JSONObject(response);
					// Code 1101 or 1102 shows the no_Social toast and stops. A JSON error here
					// stops as well.
					if(object.getInt("code") == 1101 || object.getInt("code") == 1102 ){
						Toast.makeText(CircleDeatailActivity.this, getResources().getString(R.string.no_Social), 1).show();
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				DetailSocialBean messageBean = com.alibaba.fastjson.JSONObject.parseObject(response,DetailSocialBean.class);
				if(messageBean==null||messageBean.equals(""))return;
				// Only code 0 is handled; any other code, apart from 1101 and 1102 above, is
				// dropped without a message.
				if(messageBean.getCode()==0){
					DetailSocialMessageBean messageDeBean = messageBean.getResult();
					if(messageDeBean==null||messageDeBean.equals(""))return;
					if(messageDeBean.getDetail()==null||messageDeBean.getDetail().equals(""))return;
					List<DetailSocialMessageDetailBean> messageDe = messageDeBean.getDetail();
					if(messageDe.size()>0){
						if(messageDe.toString()==null||messageDe.toString().equals(""))return;
						// Only the first detail entry is used, and it is the bean passed to both
						// settings screens.
						messageDetailBean = messageDe.get(0);
						// The user owns the circle when the entry's uid equals the logged-in
						// person's uid.
						if(messageDetailBean.getUid().equals(GetPerson.getInstance().getPerson(CircleDeatailActivity.this).getUid())){
							isSocialMaster = true;
						}else{
							isSocialMaster = false;
						}
						title_tv.setText(messageDetailBean.getName());
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A duration of 1 equals Toast.LENGTH_LONG.
				Toast.makeText(CircleDeatailActivity.this, getResources().getString(R.string.network_time_out), 1).show();
			}
		});
		// This tag is what onStop uses to cancel the request.
		request.setTag(this);
		VolleyHelper.getSingleton().addRequest(request);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Volley does not deliver responses for cancelled requests, so the listeners above do not
		// run once the activity has stopped.
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}
}

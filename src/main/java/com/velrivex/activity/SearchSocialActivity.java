/*
 * Searches circles by name as the user types and shows matches in a list. Each text change
 * URL-encodes the trimmed text, records it as latestKey and starts a request half a second later.
 * Responses for any other key are dropped. Tapping a result opens the detail screen when its gid
 * belongs to the user's own circles, otherwise the join screen.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.adapter.MySociaGroupAdpter;
import com.velrivex.bean.CreateSocialBean;
import com.velrivex.bean.CreateSocialGroupsBean;
import com.velrivex.bean.CreateSocialMessageBean;
import com.custom.ClearEditText;
import com.db.Social_my_create_update_db;
import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.LocationUtils;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSocialActivity extends Activity implements View.OnClickListener {
	private LinearLayout back_but;
	private ClearEditText mclearEditText;
	private ListView mlistViewProfess;
	private TextView mimg_empty;
	/**
	 * Result list shared with groupAdapter; it is refreshed in place and then passed to
	 * updateListView.
	 */
	private List<CreateSocialGroupsBean> GroupsBeanList = new ArrayList<CreateSocialGroupsBean>();
	private MySociaGroupAdpter groupAdapter;
	/**
	 * The encoded text of the most recent edit; a response is applied only when its key equals
	 * this value.
	 */
	private String latestKey;

	private LocationUtils baseActivity;
	private Social_my_create_update_db circlr_db;
	/**
	 * Gids of the circles recorded for the current user, read once in onCreate and not refreshed
	 * while the screen is open.
	 */
	private ArrayList<String> gids = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchsocial);
		DisplayUtil.initSystemBar(this);
		baseActivity = new LocationUtils(this);
		baseActivity.initProvinceDatas();
		circlr_db = new Social_my_create_update_db(this);
		gids = circlr_db.getCircleGidList(GetPerson.getInstance()
				.getPerson(SearchSocialActivity.this).getUid());
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		mclearEditText = (ClearEditText) findViewById(R.id.search);
		mlistViewProfess = (ListView) findViewById(R.id.listSearch);
		mimg_empty = (TextView) findViewById(R.id.search_empty);
		groupAdapter = new MySociaGroupAdpter(SearchSocialActivity.this,
				GroupsBeanList, baseActivity);
		mlistViewProfess.setAdapter(groupAdapter);
		mclearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					// Clearing the field only hides the list; no request is sent and latestKey
					// keeps its previous value.
					if (TextUtils.isEmpty(s)) {
						mlistViewProfess.setVisibility(View.GONE);
					} else {
						// URLEncoder turns a space into '+', so typing " a b " sends "a+b".
						final String name = URLEncoder.encode(s.toString()
								.trim(), "utf-8");
						latestKey = name;
						// Every keystroke schedules its own request. Typing "a" then "ab" sends
						// both, and the latestKey check discards the answer for "a".
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								loadData(name);
							}
						}, 500);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mlistViewProfess.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// This list has no header, so position indexes GroupsBeanList directly.
				if (gids.contains(GroupsBeanList.get(position).getGid())) {
					Intent intent = new Intent(SearchSocialActivity.this,
							CircleDeatailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("gid", GroupsBeanList.get(position)
							.getGid());
					bundle.putString("member", GroupsBeanList.get(position)
							.getMember());
					// Marks the opened circle as one of the user's own circles for the detail
					// screen.
					bundle.putBoolean("isSocialMaster", true);
					intent.putExtras(bundle);
					startActivity(intent);

				} else {
					Intent intent = new Intent(SearchSocialActivity.this,
							JoinCircleActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("gid", GroupsBeanList.get(position)
							.getGid());
					bundle.putString("member", GroupsBeanList.get(position)
							.getMember());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * The encoded key is appended directly to the search URL. Views are updated only for the
	 * latest key.
	 */
	private void loadData(final String key) {
		StringRequest mreq = new StringRequest(NewUtitity.ILandaVio
				+ NewUtitity.SearchSocial + key, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				if (!key.equals(latestKey)) {
					return;
				}
				if (!response.equals("") && response != null) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						// Codes 1101 and 1102 mean nothing to show: the empty view appears and the
						// typed response is not parsed.
						if (jsonObject.getInt("code") == 1101
								|| jsonObject.getInt("code") == 1102) {
							mimg_empty.setVisibility(View.VISIBLE);
							mlistViewProfess.setVisibility(View.GONE);
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					CreateSocialBean createSocialBean = com.alibaba.fastjson.JSONObject.parseObject(
							response, CreateSocialBean.class);
					if (createSocialBean != null
							&& !createSocialBean.equals("")
							&& createSocialBean.getCode() == 0) {
						CreateSocialMessageBean createSocialMessageBean = createSocialBean
								.getResult();
						if (createSocialMessageBean != null
								&& !createSocialMessageBean.equals("")) {
							Log.i("iiiiicreateSocialMessageBean",
									createSocialMessageBean.toString());
							if (createSocialMessageBean.getGroups() != null
									&& !createSocialMessageBean.getGroups()
											.equals("")) {

								List<CreateSocialGroupsBean> tempGroup = createSocialMessageBean
										.getGroups();

								// An empty groups array clears the previous results and shows the
								// empty view.
								if (tempGroup != null) {
									GroupsBeanList.clear();
									GroupsBeanList.addAll(tempGroup);
									if (GroupsBeanList.size() > 0) {
										mimg_empty.setVisibility(View.GONE);
										mlistViewProfess
												.setVisibility(View.VISIBLE);
									} else {
										mlistViewProfess
												.setVisibility(View.GONE);
										mimg_empty
												.setVisibility(View.VISIBLE);
									}
									groupAdapter
											.updateListView(GroupsBeanList);
								}
							}
						}
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error, the old results are hidden behind the empty view and a
				// timeout toast is shown.
				Toast.makeText(
						SearchSocialActivity.this,
						SearchSocialActivity.this.getResources().getString(
								R.string.network_time_out), Toast.LENGTH_LONG)
						.show();
				mimg_empty.setVisibility(View.VISIBLE);
				mlistViewProfess.setVisibility(View.GONE);
			}
		});
		// Tagged with the activity so onStop can cancel any searches still pending.
		mreq.setTag(this);
		VolleyHelper.getSingleton().addRequest(mreq);
	}

	@Override
	public void onStop() {
		super.onStop();
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			this.finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the page's resume and pause to the analytics agent, paired with the call in
		// onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

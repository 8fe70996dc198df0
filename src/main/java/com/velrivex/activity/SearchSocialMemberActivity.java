/*
 * Lets the user search the members of one group by text and act on a chosen member. onCreate reads
 * the group id, wires the list, and watches the search field; each edit schedules loadData half a
 * second later. Responses are accepted only when their query still matches latestQuery, and then
 * refill the member list that the adapter shares. Tapping a result either opens that member's home
 * page or offers the IsTransferSocialDialog, depending on NewUtitity.isWhereToMembersActivity. All
 * requests carry this activity as their tag, so onStop can cancel them.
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
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.adapter.MembersListAdpter;
import com.velrivex.bean.MembersListMembersSocialBean;
import com.velrivex.bean.MembersListMessageSocialBean;
import com.velrivex.bean.MembersListSocialBean;
import com.custom.ClearEditText;
import com.dialog.IsTransferSocialDialog;
import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.me.activity.HomePageActivity;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSocialMemberActivity extends Activity implements View.OnClickListener {
	private ClearEditText mclearEditText;
	private ImageLoader loader;
	private ListView mlistViewProfess;
	private String gid;
	/**
	 * URL-encoded form of the most recent search text; onResponse compares each reply's query
	 * against it.
	 */
	private String latestQuery;
	private LinearLayout back_but;

	private TextView mimg_empty;

	/**
	 * Passed to the adapter in onCreate and then cleared and refilled in place, so the adapter and
	 * the click handler read the same list.
	 */
	private List<MembersListMembersSocialBean> membersBeanList = new ArrayList<MembersListMembersSocialBean>();

	private MembersListAdpter groupAdapter;
	private IsTransferSocialDialog transferSocialDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchsocialmember);
		DisplayUtil.initSystemBar(this);// 显示通知栏
		loader = VolleyHelper.getSingleton().getmImageLoader();
		Bundle bundle = this.getIntent().getExtras();
		gid = bundle.getString("gid");
		// Without a group id, onCreate returns before the back button, search field and list get
		// their listeners.
		if (gid == null || gid.equals("")) {
			return;
		}
		back_but = (LinearLayout)findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		
		mclearEditText = (ClearEditText) findViewById(R.id.search);
		mlistViewProfess = (ListView) findViewById(R.id.listSearch);
		mimg_empty = (TextView) findViewById(R.id.search_empty);
		groupAdapter = new MembersListAdpter(this, membersBeanList, loader);
		mlistViewProfess.setAdapter(groupAdapter);
		mclearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				try {
					// Clearing the field only hides the list and sends no request.
					if (TextUtils.isEmpty(s)) {
						mlistViewProfess.setVisibility(View.GONE);
					} else {

						// The query is encoded once here, so the same string serves as the URL
						// parameter and as the key checked in onResponse; for example, "run club"
						// becomes "run+club".
						final String url = URLEncoder.encode(s.toString().trim(), "utf-8");
						latestQuery = url;
						if (gid == null || gid.equals("")) {
							return;
						}
						// search 500 ms after the text changed
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {

								loadData(gid, url);

							}
						}, 500);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

		mlistViewProfess.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Value 1 opens the tapped member's home page and value 2 starts the dialog flow;
				// any other value ignores the tap.
				if (NewUtitity.isWhereToMembersActivity == 1) {
					
					Intent HomePageIntent = new Intent(SearchSocialMemberActivity.this, HomePageActivity.class);
					Bundle homepageBundle = new Bundle();
					homepageBundle.putString("homepage_uid", membersBeanList.get(position).getUid());
					HomePageIntent.putExtras(homepageBundle);
					startActivity(HomePageIntent);
				} else if (NewUtitity.isWhereToMembersActivity == 2) {
					if (gid == null || gid.equals("")) {
						return;
					}
					// When no user is logged in, the tap does nothing.
					if (Utility.isLogin) {
						showtransferSocialDialog(gid, GetPerson.getInstance().getPerson(SearchSocialMemberActivity.this).getUid(), membersBeanList.get(position)
								.getUid());
					}
				}
			}

		});

	}

	/**
	 * The dialog receives the group, the current user's uid and the tapped member's uid, and it
	 * cannot be closed by touching outside it.
	 */
	private void showtransferSocialDialog(String gid, String uid, String toUid) {
		transferSocialDialog = new IsTransferSocialDialog(this, R.style.updateManagerDailogStyle, R.layout.custom_istransfersocial_dialog, gid, uid, toUid);
		transferSocialDialog.setCanceledOnTouchOutside(false);
		transferSocialDialog.show();

	}

	private void loadData(String gid, final String query) {

		// The query is appended already encoded, after the group id, to the base address and
		// search path held in NewUtitity.
		StringRequest stringRequest = new StringRequest(NewUtitity.ILandaVio + NewUtitity.searchSocialMember + gid + "&query=" + query, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				if (response.equals("") || response == null) {
					return;
				}
				// Drops replies for queries the user has since typed past, so a slow older reply
				// cannot overwrite newer results.
				if (!query.equals(latestQuery)) {
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(response);

					// code 1103: no results to show
					if (jsonObject.getInt("code") == 1103) {
						mimg_empty.setVisibility(View.VISIBLE);
						mlistViewProfess.setVisibility(View.GONE);
						return;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				MembersListSocialBean createSocialMessageBean = com.alibaba.fastjson.JSONObject.parseObject(response, MembersListSocialBean.class);
				// Any non-zero code other than 1103 returns here and leaves the previous results
				// on screen.
				if (createSocialMessageBean == null || createSocialMessageBean.equals("") || createSocialMessageBean.getCode() != 0) {
					return;
				}
				MembersListMessageSocialBean messageSocialBean = createSocialMessageBean.getResult();
				if (messageSocialBean == null || messageSocialBean.equals("")) {
					return;
				}
				Log.i("iiiiicreateSocialMessageBean", messageSocialBean.toString());
				if (messageSocialBean.getMembers() == null || messageSocialBean.getMembers().equals("")) {
					return;
				}
				List<MembersListMembersSocialBean> membersBean = messageSocialBean.getMembers();

				if (membersBean == null) {
					return;
				}
				// Refilling in place, rather than assigning a new list, keeps the adapter and
				// membersBeanList pointing at one object.
				membersBeanList.clear();
				membersBeanList.addAll(membersBean);
				if (membersBeanList.size() > 0) {
					mimg_empty.setVisibility(View.GONE);
					mlistViewProfess.setVisibility(View.VISIBLE);
				} else {
					// A successful reply with zero members shows the empty view, just as code 1103
					// does.
					mimg_empty.setVisibility(View.VISIBLE);
					mlistViewProfess.setVisibility(View.GONE);
				}
				groupAdapter.updateListView(membersBeanList);

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(SearchSocialMemberActivity.this, getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
				// A failed request shows the empty view, replacing any earlier results.
				mimg_empty.setVisibility(View.VISIBLE);
				mlistViewProfess.setVisibility(View.GONE);
			}
		});

		stringRequest.setTag(this);
		VolleyHelper.getSingleton().addRequest(stringRequest);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Volley does not deliver callbacks for cancelled requests, so replies that arrive after
		// the screen stops do not touch its views.
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			this.finish();
		}
	}
	protected void onResume() {
		super.onResume();
		// Starts and ends the Umeng analytics session together with this screen's visibility.
		MobclickAgent.onResume(this);
	}
    protected void onPause() {
           super.onPause();
           MobclickAgent.onPause(this);
    }     

}

/*
 * Runs a live user search as text is typed. Each text change cancels any pending search. Non-empty
 * text is trimmed, URL-encoded and searched 500 ms later with a Volley GET that carries the
 * current user's uid and the query. The JSON array reply replaces the result list, and either the
 * list or the empty view is shown. All requests are tagged with the activity, so a new search,
 * clearing the field or onStop cancels requests still in flight. Tapping a result opens that
 * user's home page.
 */
package com.velmerio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.custom.ClearEditText;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.velmerio.adapter.MyFriendAdpter;
import com.velmerio.bean.MyFriendBean;
import com.me.activity.HomePageActivity;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchFriendActivity extends Activity implements View.OnClickListener {
    private TextView back_but ,mimg_empty;
    /**
     * The adapter shares this list. It is cleared on every non-null reply, and item clicks index
     * into it by position.
     */
    private List<MyFriendBean> GroupsBeanList = new ArrayList<MyFriendBean>();
    private ClearEditText mclearEditText;
    private ListView mlistViewProfess;
    private MyFriendAdpter groupAdapter;
    private SetupUtil mSetupUtil;
    private ImageLoader loader;
    /**
     * Kept in a field so every text change can drop the previously posted search runnable through
     * removeCallbacksAndMessages(null).
     */
    private final Handler searchHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchfriend);
        DisplayUtil.initSystemBar(this);
        mSetupUtil=new SetupUtil(BaseApplication.getApplication());
        loader = VolleyHelper.getSingleton().getmImageLoader();

        back_but = (TextView) findViewById(R.id.cancle_tv);
        back_but.setOnClickListener(this);

        mclearEditText= (ClearEditText) findViewById(R.id.search);
        mlistViewProfess= (ListView) findViewById(R.id.listSearch);
        mimg_empty= (TextView) findViewById(R.id.search_empty);

        groupAdapter = new MyFriendAdpter(this,GroupsBeanList,loader,mSetupUtil);
        mlistViewProfess.setAdapter(groupAdapter);

        mclearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Pending searches are removed before branching, so both emptying the field
                    // and typing more discard the earlier delayed search.
                    searchHandler.removeCallbacksAndMessages(null);
                    if (TextUtils.isEmpty(s)) {
                        // Cancels in-flight requests tagged with this activity, so a late reply
                        // cannot show results again after the field was cleared.
                        VolleyHelper.getSingleton().getmRequestQueue().cancelAll(SearchFriendActivity.this);
                        mlistViewProfess.setVisibility(View.GONE);
                    } else {
                        // The text is trimmed and then encoded. For example, "ann lee" becomes
                        // "ann+lee". Whitespace-only text is not empty, so it trims to "" and
                        // still schedules a search. UTF-8 is a charset every Java platform
                        // supports, so the catch below is not expected to run.
                        final String input = URLEncoder.encode(s.toString().trim(), "utf-8");
                        // Search shortly after typing
                        Handler handler = searchHandler;
                        // Each text change replaces any pending search with one posted 500 ms
                        // later, using the text captured at that moment.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadData(input);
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
                Intent intent=new Intent(SearchFriendActivity.this, HomePageActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("homepage_uid",GroupsBeanList.get(position).getUid());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * The input arrives already URL-encoded and is appended to the search URL together with the
     * uid of the current user.
     */
    private void loadData(String input) {
        StringRequest stringRequest = new StringRequest(NewUtitity.search_friend_url+"&uid="+GetPerson.getInstance().getPerson(SearchFriendActivity.this).getUid()+"&search="+input, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    // The list is cleared before parsing, so a "code" reply or a malformed reply
                    // leaves no old results behind.
                    GroupsBeanList.clear();
                    try {
                        JSONArray array = new JSONArray(response);
                        List<MyFriendBean> beans = new ArrayList<MyFriendBean>();
                        // A first element that carries "code" means no match, and the empty view
                        // is shown. An empty array makes getJSONObject(0) throw, which leads to
                        // the same view through the catch.
                        if (array.getJSONObject(0).has("code")) {

                            mimg_empty.setVisibility(View.VISIBLE);
                            mlistViewProfess.setVisibility(View.GONE);
                        } else {
                            for (int i = 0; i < array.length(); i++) {
                                MyFriendBean bean = new MyFriendBean();
                                if (array.getJSONObject(i).has("image")) {
                                    bean.setImage(array.getJSONObject(i).getString("image"));
                                }
                                if (array.getJSONObject(i).has("uid")) {
                                    bean.setUid(array.getJSONObject(i).getString("uid"));
                                }
                                if (array.getJSONObject(i).has("nickname")) {
                                    bean.setNickname(array.getJSONObject(i).getString("nickname"));
                                }
                                if (array.getJSONObject(i).has("username")) {
                                    bean.setUsername(array.getJSONObject(i).getString("username"));
                                }
                                if (array.getJSONObject(i).has("distance")) {
                                    bean.setDistance(array.getJSONObject(i).getString("distance"));
                                }
                                if (array.getJSONObject(i).has("times")) {
                                    bean.setTimes(array.getJSONObject(i).getString("times"));
                                }
                                beans.add(bean);
                            }
                            GroupsBeanList.addAll(beans);
                            if (GroupsBeanList.size() > 0) {
                                mimg_empty.setVisibility(View.GONE);
                                mlistViewProfess.setVisibility(View.VISIBLE);
                            } else {
                                mlistViewProfess.setVisibility(View.GONE);
                                mimg_empty.setVisibility(View.VISIBLE);
                            }
                            // Hands the refilled list to the adapter so the rows are redrawn.
                            groupAdapter.updateListView(GroupsBeanList);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mlistViewProfess.setVisibility(View.GONE);
                        mimg_empty.setVisibility(View.VISIBLE);
                        // The list was cleared above and nothing is appended before a parse error,
                        // so the adapter is given an empty list and old rows disappear.
                        groupAdapter.updateListView(GroupsBeanList);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the old entries stay in GroupsBeanList, but the list view is
                // hidden behind the empty view and a timeout toast.
                Toast.makeText(SearchFriendActivity.this, getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
                mimg_empty.setVisibility(View.VISIBLE);
                mlistViewProfess.setVisibility(View.GONE);
            }
        });
        // Requests are tagged with the activity so that cancelAll(this) can find them.
        stringRequest.setTag(this);
        // Cancelling before adding means only the newest search can deliver a reply, so slower
        // earlier searches never overwrite newer results.
        VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
        VolleyHelper.getSingleton().addRequest(stringRequest);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops outstanding searches once the screen is no longer visible, so no reply updates its
        // views afterwards.
        VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
    }

    @Override
    public void onClick(View view) {
        if (view == back_but) {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so Umeng analytics can track the time this screen is in
        // the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}

/*
 * Screen that lists the current user's friends, lets a row be deleted by swiping, and opens a
 * friend's home page on tap. onCreate wires the views and builds a Handler, then posts myself=1
 * and the user's uid to NewUtitity.my_friend_url through the HTTP bridge. The response callback
 * parses a JSON array into MyFriendBean rows in dataMyFriendBean and sends message 1 to show the
 * list or 3 to show the empty view. A delete records the row index in itemPosition and hands the
 * handler to a dialog; message 2 then removes that row. The add button opens
 * RecommendFriendActivity.
 */
package com.velmerio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.landavio.swipemenulistview.SwipeMenu;
import com.landavio.swipemenulistview.SwipeMenuCreator;
import com.landavio.swipemenulistview.SwipeMenuItem;
import com.landavio.swipemenulistview.SwipeMenuListView;
import com.velmerio.adapter.MyFriendAdpter;
import com.velmerio.bean.MyFriendBean;
import com.me.activity.HomePageActivity;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DensityUtil;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lint is silenced for the anonymous Handler in onCreate, which keeps an implicit reference to
 * this activity.
 */
@SuppressLint("HandlerLeak")
public class MyFriendActivity extends Activity implements View.OnClickListener {

    private LinearLayout back_but, no_friend_linear;
    private SwipeMenuListView mSwipeMenuListView;
    private MyFriendAdpter mMyFriendAdpter;
    /**
     * The one list shared by the adapter, the handler and every listener; list-view positions
     * index straight into it.
     */
    private List<MyFriendBean> dataMyFriendBean = new ArrayList<MyFriendBean>();
    private SetupUtil mSetupUtil;
    private ImageLoader loader;
    /**
     * Row chosen for deletion; the menu click writes it and handler message 2 reads it, so only
     * the latest choice is kept.
     */
    private int itemPosition;
    private boolean isLoaded = false;
    private Handler handler;
    private LinearLayout friend_add_linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfriend);
        DisplayUtil.initSystemBar(MyFriendActivity.this);

        back_but = (LinearLayout) findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);

        // Built from the application context, not this activity, and passed on to the adapter.
        mSetupUtil = new SetupUtil(BaseApplication.getApplication());
        // Shared Volley image loader from the VolleyHelper singleton, handed to the adapter.
        loader = VolleyHelper.getSingleton().getmImageLoader();

        no_friend_linear = (LinearLayout)

                findViewById(R.id.no_friend_linear);

        // The empty view stays hidden until the response decides between the list and the empty
        // view.
        no_friend_linear.

                setVisibility(View.GONE);

        mSwipeMenuListView = (SwipeMenuListView)

                findViewById(R.id.myfriend_listview);

        mSwipeMenuListView.setVisibility(View.VISIBLE);

        // The adapter wraps the same list object, so later addAll and remove calls show up after
        // notifyDataSetChanged.
        mMyFriendAdpter = new

                MyFriendAdpter(MyFriendActivity.this, dataMyFriendBean, loader, mSetupUtil);


        handler = new

                Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Message codes: 1 means data loaded, 2 a friend deleted, and 3 no friends
                        // or a bad response; other codes are ignored.
                        switch (msg.what) {
                            case 1:
                                mSwipeMenuListView.setVisibility(View.VISIBLE);
                                no_friend_linear.setVisibility(View.GONE);
                                mMyFriendAdpter.notifyDataSetChanged();
                                // The adapter is attached only here, so until a successful
                                // response the list has no adapter and shows no rows.
                                mSwipeMenuListView.setAdapter(mMyFriendAdpter);
                                break;
                            case 2:
                                // Removes the index stored by the last delete click. If one friend
                                // remains and is deleted, the size becomes 0 and the empty view
                                // replaces the list.
                                dataMyFriendBean.remove(itemPosition);
                                mMyFriendAdpter.notifyDataSetChanged();
                                if (dataMyFriendBean.size() > 0) {
                                    mSwipeMenuListView.setVisibility(View.VISIBLE);
                                    no_friend_linear.setVisibility(View.GONE);
                                } else {
                                    mSwipeMenuListView.setVisibility(View.GONE);
                                    no_friend_linear.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 3:
                                mSwipeMenuListView.setVisibility(View.GONE);
                                no_friend_linear.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                };

        ContentValues values = new

                ContentValues();

        // Form fields for the request: myself is "1", and uid is read from GetPerson when the
        // request is built.
        values.put("myself", "1");
        values.

                put("uid", GetPerson.getInstance().

                        getPerson(MyFriendActivity.this).

                        getUid());

        ((OkHttpManager)
                BridgesFatory.getBridge("com.landavio.lib.HTTP")).

                requestAsyncPost(
                        NewUtitity.my_friend_url, new

                                IBaseHttpResponse<Object>() {
                                    // Builds rows from the raw JSON text; the typed onSuccessfully
                                    // callback below is left empty.
                                    @Override
                                    public void onSuccessfullyString(String jsonString) {
                                        Log.i("iiiiFriend", jsonString);
                                        JSONArray array;
                                        try {
                                            // A null body does nothing, leaving the list visible
                                            // with no adapter and the empty view hidden.
                                            if (jsonString != null) {
                                                array = new JSONArray(jsonString);
                                                MyFriendBean mMyFriendBean = null;
                                                List<MyFriendBean> dataMyFriendBeans = new ArrayList<MyFriendBean>();
                                                // Only the first element is checked: if it has a
                                                // code key, the whole reply counts as no friends. An
                                                // empty array [] makes getJSONObject(0) throw, which
                                                // lands in the catch and also sends 3.
                                                if (array.getJSONObject(0).has("code")) {
                                                    handler.sendEmptyMessage(3);
                                                } else {
                                                    // Each element becomes one bean; absent keys leave
                                                    // that bean field unset rather than failing.
                                                    for (int i = 0; i < array.length(); i++) {
                                                        mMyFriendBean = new MyFriendBean();
                                                        // Every bean also carries the current user's uid
                                                        // next to the friend's.
                                                        mMyFriendBean.setMyUid(GetPerson.getInstance().getPerson(MyFriendActivity.this).getUid());
                                                        if (array.getJSONObject(i).has("image")) {
                                                            mMyFriendBean.setImage(array.getJSONObject(i).getString("image"));
                                                        }
                                                        if (array.getJSONObject(i).has("uid")) {
                                                            mMyFriendBean.setUid(array.getJSONObject(i).getString("uid"));
                                                        }
                                                        if (array.getJSONObject(i).has("nickname")) {
                                                            mMyFriendBean.setNickname(array.getJSONObject(i).getString("nickname"));
                                                        }
                                                        if (array.getJSONObject(i).has("username")) {
                                                            mMyFriendBean.setUsername(array.getJSONObject(i).getString("username"));
                                                        }
                                                        if (array.getJSONObject(i).has("distance")) {
                                                            mMyFriendBean.setDistance(array.getJSONObject(i).getString("distance"));
                                                        }
                                                        if (array.getJSONObject(i).has("times")) {
                                                            mMyFriendBean.setTimes(array.getJSONObject(i).getString("times"));
                                                        }
                                                        dataMyFriendBeans.add(mMyFriendBean);
                                                    }
                                                    // Rows are collected in a local list first and added
                                                    // to the shared list in one call before the handler
                                                    // is told.
                                                    dataMyFriendBean.addAll(dataMyFriendBeans);
                                                    handler.sendEmptyMessage(1);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            // A parse error, such as a non-object element or the
                                            // empty-array case, shows the empty view.
                                            e.printStackTrace();
                                            handler.sendEmptyMessage(3);
                                        }
                                    }

                                    @Override
                                    public void onSuccessfully(Object userInfo) {

                                    }

                                    // Request failures are not handled here, so the screen keeps
                                    // its initial state.
                                    @Override
                                    public void onFailure(String msg) {

                                    }
                                }, Object.class, values);

        friend_add_linear = (LinearLayout) findViewById(R.id.friend_add_linear);

        friend_add_linear.

                setOnClickListener(this);

        // Each row gets a single delete item, so the menu click listener only receives index 0.
        SwipeMenuCreator creator = new

                SwipeMenuCreator() {

                    @Override
                    public void create(SwipeMenu menu) {
                        SwipeMenuItem deleteItem = new

                                SwipeMenuItem(MyFriendActivity.this);

                        deleteItem.

                                setBackground(new

                                        ColorDrawable(Color.rgb(0xEF, 0x22, 0x22)));

                        // Width is 70 dp, converted to pixels for the current screen density by
                        // DensityUtil.
                        deleteItem.

                                setWidth(DensityUtil.dp2px(MyFriendActivity.this, 70));

                        deleteItem.setIcon(R.drawable.ic_delete);
                        menu.addMenuItem(deleteItem);
                    }
                };

        mSwipeMenuListView.setMenuCreator(creator);

        mSwipeMenuListView.setOnMenuItemClickListener(new

                                                              SwipeMenuListView.OnMenuItemClickListener() {
                                                                  @Override
                                                                  public void onMenuItemClick(int position,
                                                                                              SwipeMenu menu, int index) {
                                                                      // The friend row under the swiped menu, read from
                                                                      // the shared list by position.
                                                                      MyFriendBean item = dataMyFriendBean.get(position);
                                                                      switch (index) {
                                                                          case 0:
                                                                              // Stored before the login check, so the index is
                                                                              // updated even when no dialog opens.
                                                                              itemPosition = position;
                                                                              // Only a logged-in user gets the confirmation
                                                                              // dialog; it receives the user's uid, the friend's
                                                                              // uid and the handler.
                                                                              if (Utility.isLogin) {
                                                                                  DialogUtil.getInstance().isDeleteMyFriendDialog(MyFriendActivity.this, GetPerson.getInstance()
                                                                                          .getPerson(MyFriendActivity.this).getUid(), item.getUid(), handler);
                                                                              }
                                                                              mMyFriendAdpter.notifyDataSetChanged();
                                                                              break;
                                                                      }
                                                                  }
                                                              }

        );

        // Swipe start and end are not used.
        mSwipeMenuListView.setOnSwipeListener(new

                                                      SwipeMenuListView.OnSwipeListener() {

                                                          @Override
                                                          public void onSwipeStart(int position) {

                                                              // swipe start
                                                          }

                                                          @Override
                                                          public void onSwipeEnd(int position) {
                                                              // swipe end
                                                          }
                                                      }

        );

        mSwipeMenuListView.setOnItemClickListener(new

                                                          AdapterView.OnItemClickListener() {

                                                              @Override
                                                              public void onItemClick(AdapterView<?> parent,
                                                                                      View view, int position, long id) {
                                                                  // Opens the tapped friend's home page, passing their
                                                                  // uid under the homepage_uid key.
                                                                  Intent in = new Intent(MyFriendActivity.this,
                                                                          HomePageActivity.class);
                                                                  Bundle b = new Bundle();
                                                                  b.putString("homepage_uid", dataMyFriendBean.get(position).getUid());
                                                                  in.putExtras(b);
                                                                  startActivity(in);

                                                              }
                                                          }

        );
    }

    @Override
    public void onClick(View v) {
        // Matched by view identity against the two views registered with this listener.
        if (v == back_but) {
            this.finish();
        } else if (v == friend_add_linear) {
            startActivity(new Intent(MyFriendActivity.this, RecommendFriendActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the Umeng analytics agent can time this screen's
        // foreground session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

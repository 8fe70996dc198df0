package com.dravitro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.ViewPagerIndicator;
import com.db.HistoryRecord_db;
import com.db.Message_my_db;
import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.me.activity.LoginActivity;
import com.me.activity.SettingsActivitySport;
import com.message.activity.MyMessageActivity;
import com.message.bean.MyMessageBean;
import com.jalmebex.api.bridge.BridgesFatory;
import com.model.HistoryItemEntity;
import com.jalmebex.api.fshttp.fsinterface.DownLoadRecordDataCallback;
import com.jalmebex.api.fshttp.request.FSRecordRequest;
import com.jalmebex.api.fshttp.request.FsHttpUrls;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.ixrivio.ScaleFragment;
import com.umeng.analytics.MobclickAgent;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SportFragment extends Fragment implements View.OnClickListener {
    private Activity mActivity;
    private BannerAdapter pagerAdapter;
    private ViewPagerIndicator indicator;
    private ViewPager pager;
    public static String MAIN_SPORT = "MAIN_SPORT";
    public static String MAIN_SPORT_PAGE = "MAIN_SPORT_PAGE";
    public static String MAIN_SPORT_TYPE = "MAIN_SPORT_TYPE";
    public static String ENC = "enc";
    private SharedPreferences mSp;
    private SharedPreferences.Editor edit;
    private ImageView mSportType;
    private ImageView mSportTypeBottom;
    private RadioButton mRaidoIndoor;
    private RadioButton mRaidoOutdoor;
    private RadioButton mRaidoScale;
    private ScaleFragment mScaleFragment;
    private View mPopDown;
    private PopupWindow modelPopupWindow;
    public static int mType = 11;// 运动类型（11 跑步 12骑行 10走路）
    private ImageView type_paobu;
    private ImageView type_qixing;
    private ImageView type_jianzou;
    private int mOutdoorDistance[] = new int[3];
    private int mOutdoorRunTime[] = new int[3];
    private int mOutdoorKcal[] = new int[3];
    private int mIndoorCount;
    private int mIndoorRunTime;
    private int mIndoorKcal;
    private Handler handler = new Handler();
    private IndoorSportFragment mIndoorSportFragment;
    private OutdoorSportFragment mOutdoorSportFragment;
    private Intent intent;
    /* 查询数据库 */
    private HistoryRecord_db db;
    List<HistoryItemEntity> item_list2 = null;
    List<HistoryItemEntity> history_list = null;
    HashMap<String, HistoryItemEntity> HashMap_datetime = new HashMap<String, HistoryItemEntity>();
    private TextView message_number;
    private Message_my_db mMessage_my_db;
    private Handler messdaheHandler;
    private RelativeLayout me_message_linear;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        View view = inflater.inflate(com.landavio.R.layout.fragment_sport, null);
        // 初始化数据
        initData();

        mSp = mActivity.getSharedPreferences(MAIN_SPORT, Context.MODE_PRIVATE);
        mType = mSp.getInt(MAIN_SPORT_TYPE, 11);
        edit = mSp.edit();
        // 获取运动目标信息
        mIndoorSportFragment = new IndoorSportFragment(mIndoorCount, mIndoorRunTime, mIndoorKcal);
        mOutdoorSportFragment = new OutdoorSportFragment(mOutdoorDistance, mOutdoorRunTime, mOutdoorKcal);
        mScaleFragment = new ScaleFragment();
        initUI(view);
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (db == null) {

            db = new HistoryRecord_db(BaseApplication.getApplication());

        }
        if (mMessage_my_db == null) {
            mMessage_my_db = new Message_my_db(mActivity);
        }
        downList();
    }

    private void initUI(View view) {
        view.findViewById(R.id.setting).setOnClickListener(this);
        messdaheHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 10000) {
                    ToastUtils.show(mActivity, getResources().getString(R.string.network_time_out));
                } else if (msg.what == 50000) {
                    message_number.setVisibility(View.GONE);
                    ToastUtils.show(mActivity, R.string.caught_error);
                } else if (msg.what == 1005) {
                    message_number.setVisibility(View.VISIBLE);
                } else if (msg.what == 1004) {
                    message_number.setVisibility(View.GONE);
                }
            };
        };
        // 是否显示消息
        message_number = (TextView) view.findViewById(R.id.message_number);
        message_number.setVisibility(View.GONE);
        /**
         * 控制消息显示
         */
        me_message_linear = (RelativeLayout) view.findViewById(R.id.me_message_linear);
        me_message_linear.setOnClickListener(this);
        // 大体结构
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup_sport);
        mRaidoIndoor = (RadioButton) view.findViewById(R.id.radio_indoor);
        mRaidoOutdoor = (RadioButton) view.findViewById(R.id.radio_outdoor);
        mRaidoScale = (RadioButton) view.findViewById(R.id.radio_health);
        mPopDown = view.findViewById(R.id.pop_down);
        mSportTypeBottom = (ImageView) view.findViewById(R.id.outdoor_sport_type_bottom);
        mSportType = (ImageView) view.findViewById(R.id.outdoor_sport_type);
        mSportType.setOnClickListener(this);
        if (mType == 11) {
            mSportType.setImageResource(R.drawable.paobu_hei);
        } else if (mType == 12) {
            mSportType.setImageResource(R.drawable.qixing_hei);
        } else if (mType == 10) {
            mSportType.setImageResource(R.drawable.jianzou_hei);
        }

        indicator = (ViewPagerIndicator) view.findViewById(R.id.viewPagerIndicator1);
        pager = (ViewPager) view.findViewById(R.id.pager);
        pager.setOffscreenPageLimit(3);
        pager.setOnPageChangeListener(new BannerPagerChangedListener());
        pagerAdapter = new BannerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                case R.id.radio_indoor:
                    pager.setCurrentItem(0);
                    mRaidoIndoor.setTextSize(13.5f);
                    mRaidoOutdoor.setTextSize(12);
                    mRaidoScale.setTextSize(12);
                    break;
                case R.id.radio_outdoor:
                    pager.setCurrentItem(1);
                    mRaidoIndoor.setTextSize(12);
                    mRaidoOutdoor.setTextSize(13.5f);
                    mRaidoScale.setTextSize(12);
                    break;
                case R.id.radio_health:
                    pager.setCurrentItem(2);
                    mRaidoIndoor.setTextSize(12);
                    mRaidoOutdoor.setTextSize(12);
                    mRaidoScale.setTextSize(13.5f);
                    break;
                default:
                    break;
                }

            }
        });

    }

    @Override
    public void onResume() {
        item_list2.clear();
        initData();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Utility.isLogin) {
                    getSportInfo();
                    Intent intent = new Intent(Utility.SPORT_TARGET_DISTANCE);
                    intent.putExtra("mIndoorCount", mIndoorCount);
                    intent.putExtra("mIndoorRunTime", mIndoorRunTime);
                    intent.putExtra("mIndoorKcal", mIndoorKcal);
                    intent.putExtra("mOutdoorDistance", mOutdoorDistance);
                    intent.putExtra("mOutdoorRunTime", mOutdoorRunTime);
                    intent.putExtra("mOutdoorKcal", mOutdoorKcal);
                    mActivity.sendBroadcast(intent);
                    pager.setCurrentItem(mSp.getInt(MAIN_SPORT_PAGE, 0));
                }
            }
        }, 200);
        if (Utility.isLogin) {
            getMessageData(GetPerson.getInstance().getPerson(mActivity).getUid());
        }
        super.onResume();
        MobclickAgent.onPageStart("SportFragment");
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.outdoor_sport_type:
            if (modelPopupWindow == null) {
                initPopWindow();
            }
            modelPopupWindow.showAsDropDown(mPopDown);
            if (mType == 11) {
                type_paobu.setImageResource(R.drawable.paobu_hei);
                type_qixing.setImageResource(R.drawable.qixing_hui);
                type_jianzou.setImageResource(R.drawable.jianzou_hui);
            } else if (mType == 12) {
                type_paobu.setImageResource(R.drawable.paobu_hui);
                type_qixing.setImageResource(R.drawable.qixing_hei);
                type_jianzou.setImageResource(R.drawable.jianzou_hui);
            } else if (mType == 10) {
                type_paobu.setImageResource(R.drawable.paobu_hui);
                type_qixing.setImageResource(R.drawable.qixing_hui);
                type_jianzou.setImageResource(R.drawable.jianzou_hei);
            }
            break;
        case R.id.type_paobu:
            modelPopupWindow.dismiss();
            mType = 11;
            mSportType.setImageResource(R.drawable.paobu_hei);
            mOutdoorSportFragment.refreshTargetUI();
            edit.putInt(MAIN_SPORT_TYPE, mType);
            edit.commit();
            break;
        case R.id.type_qixing:
            modelPopupWindow.dismiss();
            mType = 12;
            mSportType.setImageResource(R.drawable.qixing_hei);
            mOutdoorSportFragment.refreshTargetUI();
            edit.putInt(MAIN_SPORT_TYPE, mType);
            edit.commit();
            break;
        case R.id.type_jianzou:
            modelPopupWindow.dismiss();
            mType = 10;
            mSportType.setImageResource(R.drawable.jianzou_hei);
            mOutdoorSportFragment.refreshTargetUI();
            edit.putInt(MAIN_SPORT_TYPE, mType);
            edit.commit();
            break;
        case R.id.me_message_linear:
            if (Utility.isLogin) {
                startActivity(new Intent(mActivity, MyMessageActivity.class));
            } else {
                startActivity(new Intent(mActivity, LoginActivity.class));
            }
            break;
        case R.id.setting:
            intent = new Intent(mActivity, SettingsActivitySport.class);
            startActivity(intent);
            break;
        }
    }

    public class myAsyncTask extends AsyncTask<String, String, String> {
        private List<HistoryItemEntity> mList;

        @Override
        protected String doInBackground(String... params) {

            if (Utility.isLogin) {
                mList = db.select(GetPerson.getInstance().getPerson(mActivity).getUid());

            } else {
                mList = db.select("0");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            item_list2 = mList;
            getSportInfo();
            if (Utility.isLogin) {
                Intent intent = new Intent(Utility.SPORT_TARGET_DISTANCE);
                intent.putExtra("mIndoorCount", mIndoorCount);
                intent.putExtra("mIndoorRunTime", mIndoorRunTime);
                intent.putExtra("mIndoorKcal", mIndoorKcal);
                intent.putExtra("mOutdoorDistance", mOutdoorDistance);
                intent.putExtra("mOutdoorRunTime", mOutdoorRunTime);
                intent.putExtra("mOutdoorKcal", mOutdoorKcal);
                mActivity.sendBroadcast(intent);
            }
            super.onPostExecute(result);
        }
    }

    class BannerAdapter extends FragmentPagerAdapter {
        FragmentManager fm;

        public BannerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        public Fragment getItem(int which) {

            if (which == 0) {
                return mIndoorSportFragment;
            } else if (which == 1) {
                return mOutdoorSportFragment;
            } else {
                return mScaleFragment;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    class BannerPagerChangedListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            indicator.setMove(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                edit.putInt(MAIN_SPORT_PAGE, 0);
                mRaidoIndoor.setChecked(true);
                mSportType.setVisibility(View.GONE);
                mSportTypeBottom.setVisibility(View.GONE);
                me_message_linear.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                edit.putInt(MAIN_SPORT_PAGE, 1);
                mRaidoOutdoor.setChecked(true);
                mSportType.setVisibility(View.VISIBLE);
                mSportTypeBottom.setVisibility(View.VISIBLE);
                me_message_linear.setVisibility(View.GONE);
            } else if (position == 2) {
                edit.putInt(MAIN_SPORT_PAGE, 2);
                mRaidoScale.setChecked(true);
                mSportType.setVisibility(View.GONE);
                mSportTypeBottom.setVisibility(View.GONE);
                me_message_linear.setVisibility(View.GONE);
            }
            edit.commit();
        }
    }

    public void getSportInfo() {

        mIndoorCount = 0;
        mIndoorRunTime = 0;
        mIndoorKcal = 0;
        mOutdoorDistance[0] = 0;
        mOutdoorDistance[1] = 0;
        mOutdoorDistance[2] = 0;
        mOutdoorRunTime[0] = 0;
        mOutdoorRunTime[1] = 0;
        mOutdoorRunTime[2] = 0;
        mOutdoorKcal[0] = 0;
        mOutdoorKcal[1] = 0;
        mOutdoorKcal[2] = 0;
        for (int i = item_list2.size() - 1; i >= 0; i--) {

            if (Integer.valueOf(item_list2.get(i).getType()) < 9) {
                mIndoorCount++;
                mIndoorRunTime += item_list2.get(i).getRuntime();
                mIndoorKcal += item_list2.get(i).getCalories();
            } else if (Integer.valueOf(item_list2.get(i).getType()) == 11) {
                mOutdoorDistance[0] += item_list2.get(i).getDistance();
                mOutdoorRunTime[0] += item_list2.get(i).getRuntime();
                mOutdoorKcal[0] += item_list2.get(i).getCalories();
            } else if (Integer.valueOf(item_list2.get(i).getType()) == 12) {
                mOutdoorDistance[1] += item_list2.get(i).getDistance();
                mOutdoorRunTime[1] += item_list2.get(i).getRuntime();
                mOutdoorKcal[1] += item_list2.get(i).getCalories();
            } else if (Integer.valueOf(item_list2.get(i).getType()) == 10) {
                mOutdoorDistance[2] += item_list2.get(i).getDistance();
                mOutdoorRunTime[2] += item_list2.get(i).getRuntime();
                mOutdoorKcal[2] += item_list2.get(i).getCalories();
            }

        }

    }

    Bundle savedInstanceState;
    private final BroadcastReceiver mGattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
            if (Utility.isLogin) {
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }

        }
    };

    @Override
    public void onStart() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Utility.SPORT_TARGET_CHANGE);
        mActivity.registerReceiver(mGattReceiver, filter);
        super.onStart();
    }

    public void onDestroy() {
        mActivity.unregisterReceiver(mGattReceiver);
        super.onDestroy();
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SportFragment");
    }

    /**
     * 初始化popwindow
     */
    private void initPopWindow() {
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.popup_outdoor_sport_type, null);
        modelPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        modelPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.xiantiao_gray));
        modelPopupWindow.setOutsideTouchable(true);
        modelPopupWindow.setFocusable(true);
        modelPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    modelPopupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        LinearLayout line = (LinearLayout) contentView.findViewById(R.id.popline);
        // 添加事件
        line.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                modelPopupWindow.dismiss();
            }
        });

        type_paobu = (ImageView) contentView.findViewById(R.id.type_paobu);
        type_paobu.setOnClickListener(this);

        type_qixing = (ImageView) contentView.findViewById(R.id.type_qixing);
        type_qixing.setOnClickListener(this);

        type_jianzou = (ImageView) contentView.findViewById(R.id.type_jianzou);
        type_jianzou.setOnClickListener(this);

    }

    private void downList() {
        if (Utility.isLogin) {
            item_list2 = db.select(GetPerson.getInstance().getPerson(mActivity).getUid());
            if (item_list2.size() == 0) {
                downloadRecord();
            }
        } else {
            item_list2 = db.select("0");
        }
    }

    private boolean isAddData = false;

    private void downloadRecord() {

        ContentValues contentValues = new ContentValues();
        contentValues.put("uid", GetPerson.getInstance().getPerson(mActivity).getUid() + "");
        contentValues.put("appkey", "YOUR_APP_KEY");
        FSRecordRequest.getInstance().requestRecordDowanLoad(FsHttpUrls.record_all_url, contentValues,
                new DownLoadRecordDataCallback() {

                    @Override
                    public void onSuccessfully(List<HistoryItemEntity> historyItemEntitys) {
                        if (!isAddData) {
                            isAddData = true;
                            Log.e("888888888888", "onSuccessfully");
                            Log.e("888888888888", "historyItemEntitys = " + historyItemEntitys.size());
                            HistoryRecord_db db = new HistoryRecord_db(BaseApplication.getApplication());
                            for (int i = 0; i < historyItemEntitys.size(); i++) {
                                HistoryItemEntity historyItemEntity = historyItemEntitys.get(i);
                                historyItemEntity
                                        .setUsername(GetPerson.getInstance().getPerson(mActivity).getNickname());
                                historyItemEntity.setScore(0 + "");
                                historyItemEntity.setDistance(Arith.integerValueof(String.valueOf(historyItemEntitys.get(i).getDistance())));
                                historyItemEntity.setIs_upload(0);
                                
                                String mTitle = historyItemEntitys.get(i).getDatetime().split(" ")[0];
                                historyItemEntity.setmTitle(mTitle.substring(0, mTitle.length() - 3));
                                
                                if (historyItemEntitys.get(i).getDatatype() != null
                                        && !historyItemEntitys.get(i).getDatatype().equals("")) {
                                    historyItemEntity.setDatatype(historyItemEntitys.get(i).getDatatype());
                                } else {
                                    historyItemEntity.setDatatype(0 + "");
                                }
                                historyItemEntity.setIs_calculated( 0 + "");
                                db.add(historyItemEntity);
                                new myAsyncTask().execute(new String[] { "0" });
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    /**
     * 获取我的用户消息已经读未读的消息
     */
    @SuppressWarnings("unchecked")
    private void getMessageData(final String id) {
        // 先请求网络
        ContentValues values = new ContentValues();
        values.put("uid", id);
        values.put("state", "0");
        final OkHttpManager httpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP"); // 获取数据
        httpManager.requestAsyncPost(NewUtitity.my_messagelist_url, new IBaseHttpResponse<Object>() {
            @Override
            public void onSuccessfully(Object response) {
            }

            @Override
            public void onSuccessfullyString(String response) {
                if (null != response) {
                    try {
                        JSONArray mJsonArray = new JSONArray(response);
                        List<MyMessageBean> mMyMessageBean = new ArrayList<MyMessageBean>();
                        if (mJsonArray.getJSONObject(0).has("code")) {
                            messdaheHandler.sendEmptyMessage(1004);
                        } else {
                            for (int i = 0; i < mJsonArray.length(); i++) {
                                MyMessageBean myMessageBean = new MyMessageBean();
                                // 遍历对应的数据
                                if (mJsonArray.getJSONObject(i).has("image")) {
                                    // 图片标题
                                    myMessageBean.setImage(mJsonArray.getJSONObject(i).getString("image"));
                                }
                                if (mJsonArray.getJSONObject(i).has("uid")) {
                                    // 用户ID
                                    myMessageBean.setUid(mJsonArray.getJSONObject(i).getString("uid"));
                                }
                                if (mJsonArray.getJSONObject(i).has("nickname")) {
                                    // 用户昵称
                                    myMessageBean.setNickname(mJsonArray.getJSONObject(i).getString("nickname"));
                                }
                                if (mJsonArray.getJSONObject(i).has("content")) {
                                    // 标题内容
                                    myMessageBean.setContent(mJsonArray.getJSONObject(i).getString("content"));
                                }
                                if (mJsonArray.getJSONObject(i).has("state")) {
                                    // 已读状态
                                    myMessageBean.setState(mJsonArray.getJSONObject(i).getString("state"));
                                }
                                if (mJsonArray.getJSONObject(i).has("createtime")) {
                                    // 创建时间
                                    myMessageBean.setCreatetime(mJsonArray.getJSONObject(i).getString("createtime"));
                                }
                                if (mJsonArray.getJSONObject(i).has("flag")) {
                                    // 用户存储标题的flag
                                    myMessageBean.setFlag(mJsonArray.getJSONObject(i).getString("flag"));
                                }
                                if (mJsonArray.getJSONObject(i).has("id")) {
                                    // 返回消息的id
                                    myMessageBean.setMessageId(mJsonArray.getJSONObject(i).getString("id"));
                                }
                                myMessageBean.setUserId(id);
                                myMessageBean.setIsHandlerMessage(0);
                                // 将数据存储到数据库去
                                mMessage_my_db.add(myMessageBean);
                                mMyMessageBean.add(myMessageBean);
                            }
                            dataMyMessageBean.addAll(mMyMessageBean);
                            messdaheHandler.sendEmptyMessage(1005);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        messdaheHandler.sendEmptyMessage(50000);
                    }
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                messdaheHandler.sendEmptyMessage(50000);
            }
        }, Object.class, values);
    }

    private List<MyMessageBean> dataMyMessageBean = new ArrayList<MyMessageBean>();
}

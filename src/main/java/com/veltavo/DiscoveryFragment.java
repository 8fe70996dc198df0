/*
 * Drives the discovery page: it inflates the layout, registers itself as the click listener for
 * every entry, and opens one activity per entry, with some entries gated on the login flag. The
 * training-plan entry is the only asynchronous path. It shows a progress dialog and starts
 * IsTraningAsyncTask with a content language code, taken from the saved setting or from the device
 * locale, together with this fragment's handler. The handler closes the dialog and routes on
 * msg.what. onCreateView must run before any click, because it creates the handler, dialog,
 * connection and databases that onClick uses.
 */
package com.veltavo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selvirix.activity.ArticleActivity;
import com.velrivex.activity.MyCircleActivity;
import com.calrotra.activity.CompetitionActivity;
import com.db.PlanDetailInfo_db;
import com.db.PlanDetailList_db;
import com.dialog.CustomProgressDialog;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.me.activity.LoginActivity;
import com.me.activity.RankingActivity;
import com.me.activity.RecordRankingActivity;
import com.dorlaria.activity.ChoosePlanActivity;
import com.dorlaria.activity.DetailPlanActivity;
import com.dorlaria.asynctask.IsTraningAsyncTask;
import com.dorlaria.bean.TraningListBean;
import com.dravitro.map.SportMapOnlineActivity;
import com.utils.BaseApplication;
import com.utils.ToastUtils;

import java.util.Locale;

/**
 * 发现
 */
public class DiscoveryFragment extends Fragment implements OnClickListener {

    private LinearLayout article_linear;
    private LinearLayout training_plan;
    private LinearLayout maponline_more;
    private LinearLayout competition_more;
    private LinearLayout ranking_linear;
    private LinearLayout record_ranking_linear;
    private LinearLayout live_linear;
    private NetConnect mConnect = null;
    private CustomProgressDialog progressDialog = null;
    private Handler handler;

    private PlanDetailInfo_db mPlanDetailInfo_db;
    private PlanDetailList_db mPlanDetailList_db;
    private SharedPreferences sharedPreferences = null;
    private String language;
    private Locale locale;
    private String locale_language;
    private String country_locale_language;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery, null);
        // The saved language, defaulting to "default" when the key is absent, is read only here,
        // so a change made elsewhere is seen only after the view is created again.
        sharedPreferences = getActivity().getSharedPreferences("language_setting", getActivity().MODE_PRIVATE);
        language = sharedPreferences.getString("language", "default");
        locale = Locale.getDefault();
        locale_language = locale.getLanguage();
        // The country code is lowercased so it can be compared with "cn" below; for example, a
        // device locale of zh_HK gives "zh" and "hk".
        country_locale_language = locale.getCountry().toLowerCase();
        mConnect = new NetConnect(BaseApplication.getInstance());
        mPlanDetailInfo_db = new PlanDetailInfo_db(getActivity());
        mPlanDetailList_db = new PlanDetailList_db(getActivity());
        progressDialog = CustomProgressDialog.createDialog(getActivity());
        // A cancelable dialog can be closed with the back key while a training-plan request is
        // pending.
        progressDialog.setCancelable(true);
        setView(view);
        // The competition entry is hidden as soon as its view is found, so its onClick branch
        // fires only if something makes it visible again.
        competition_more.setVisibility(View.GONE);

        // The no-argument Handler binds to the looper of the thread running onCreateView, which is
        // the main thread, so handleMessage may safely start activities and show toasts.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // A message that comes after the fragment has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                // Every other message first closes the progress dialog that was shown when the
                // training-plan entry was tapped.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
                // 10000 reports a timeout; 1001 leads to choosing a plan and 1003 to an existing
                // plan, and both send a user who is not logged in to the login screen instead. Any
                // other code only closes the dialog.
                if (msg.what == 10000) {
                    ToastUtils.show(getActivity(), getResources().getString(R.string.network_time_out));
                } else if (msg.what == 1001){
                    if (Utility.isLogin){
                        //去选择计划
                        Intent intent = new Intent(getActivity(),ChoosePlanActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(),LoginActivity.class);
                        startActivity(intent);
                    }
                } else if (msg.what == 1003){
                    if (Utility.isLogin){
                        // For 1003, msg.obj must be a TraningListBean; its id is passed on as the
                        // "plan_pid" extra.
                        TraningListBean bean = (TraningListBean) msg.obj;
                        Intent intent = new Intent(getActivity(),DetailPlanActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("plan_pid",bean.getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(),LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        };

        return view;
    }

    /**
     * Each entry view is stored in a field so onClick can match it by reference; the scan button
     * is registered without being stored, so it is matched by id.
     */
    private void setView(View convertView) {
        convertView.findViewById(R.id.faxian_saomiao).setOnClickListener(this);
        ranking_linear = (LinearLayout) convertView.findViewById(R.id.discoveryfragment_ranking_btn);
        ranking_linear.setOnClickListener(this);
        record_ranking_linear = (LinearLayout) convertView.findViewById(R.id.discoveryfragment_record_btn);
        record_ranking_linear.setOnClickListener(this);
        live_linear = (LinearLayout) convertView.findViewById(R.id.live_linear);
        live_linear.setOnClickListener(this);
        maponline_more = (LinearLayout) convertView.findViewById(R.id.maponline_more);
        maponline_more.setOnClickListener(this);
        competition_more = (LinearLayout) convertView.findViewById(R.id.competition_more);
        competition_more.setOnClickListener(this);
        training_plan = (LinearLayout) convertView.findViewById(R.id.me_Training_plan);
        training_plan.setOnClickListener(this);
        article_linear = (LinearLayout) convertView.findViewById(R.id.article_linear);
        article_linear.setOnClickListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Branches match either by view reference or by view id; both work because every entry was
        // registered in setView.
        if (v == ranking_linear) {
            startActivity(new Intent(getActivity(), RankingActivity.class));
        } else if (v == maponline_more) {//资源图库
            if (Utility.isLogin){
                startActivity(new Intent(getActivity(), SportMapOnlineActivity.class));
            }else{
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }else if (v == record_ranking_linear) {
            startActivity(new Intent(getActivity(), RecordRankingActivity.class));
        } else if (v.getId() == R.id.faxian_saomiao) {
            startActivity(new Intent(getActivity(), CaptureActivity.class));
        } else if (v.getId() == R.id.live_linear) {
            startActivity(new Intent(getActivity(), MyCircleActivity.class));
        } else if (v.getId() == R.id.competition_more) {
            startActivity(new Intent(getActivity(), CompetitionActivity.class));
        } else if (v.getId() == R.id.me_Training_plan) {
            // The dialog is shown before the task starts; the handler closes it when the task
            // reports back.
            progressDialog.show();
            // Mapping to the code sent: a saved "zh" becomes "cn" and a saved "zh_rTW" becomes
            // "tw". With "default", a device language of zh gives "cn" for country cn and "tw" for
            // any other country, and any other device language passes its own code, such as "en".
            // Any other saved value is passed unchanged, such as "fr". For example, "default" on a
            // zh_HK device sends "tw".
            if (language.equals("zh")){
                new IsTraningAsyncTask(getActivity(),mConnect,progressDialog,handler,mPlanDetailInfo_db,mPlanDetailList_db,null,"cn").execute();
            }else if (language.equals("default")){
                if (locale_language.equals("zh")){
                    if (country_locale_language.equals("cn")){
                        new IsTraningAsyncTask(getActivity(),mConnect,progressDialog,handler,mPlanDetailInfo_db,mPlanDetailList_db,null,"cn").execute();
                    }else{
                        new IsTraningAsyncTask(getActivity(),mConnect,progressDialog,handler,mPlanDetailInfo_db,mPlanDetailList_db,null,"tw").execute();
                    }
                }else{
                    new IsTraningAsyncTask(getActivity(),mConnect,progressDialog,handler,mPlanDetailInfo_db,mPlanDetailList_db,null,locale_language).execute();
                }
            }else if (language.equals("zh_rTW")){
                new IsTraningAsyncTask(getActivity(),mConnect,progressDialog,handler,mPlanDetailInfo_db,mPlanDetailList_db,null,"tw").execute();
            }else{
                new IsTraningAsyncTask(getActivity(),mConnect,progressDialog,handler,mPlanDetailInfo_db,mPlanDetailList_db,null,language).execute();
            }

        } else if (v == article_linear) {
            startActivity(new Intent(getActivity(), ArticleActivity.class));
        }
    }
}

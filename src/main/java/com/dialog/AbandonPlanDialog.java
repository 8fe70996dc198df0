/*
 * Confirmation dialog for abandoning one plan, identified by pid, for the logged-in user.
 * Confirming closes the dialog at once. After a 200 ms delay it checks the network and login state
 * and, if both pass, sends a Volley GET to the abandon endpoint built from the user's uid. A JSON
 * reply whose code is 0 removes the plan from both local stores, keyed by uid and pid, returns
 * result code 4 to the host activity and finishes it. Requests are tagged with the dialog so
 * onStop can cancel them through the shared Volley queue.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.db.PlanDetailInfo_db;
import com.db.PlanDetailList_db;
import com.landavio.MainActivity;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AbandonPlanDialog extends Dialog implements View.OnClickListener {

    private Button confirmBtn, cancelBtn;
    int layoutRes;
    Context context;
    /**
     * Plan id used as the key for both local deletions. Only the four- and five-argument
     * constructors set it; with the others it stays null.
     */
    private String pid;
    Activity mActivity;
    /**
     * Local store of plan list entries; the row for this user and plan is deleted once the server
     * accepts the abandon.
     */
    private PlanDetailList_db planList_db;
    /**
     * Local store of the plan's detail info, cleared together with the list entry.
     */
    private PlanDetailInfo_db plan_db;
    private NetConnect mConnect;// checks whether the network is usable
    private Handler handler;

    /**
     * Every constructor casts the context to Activity, so it must be an Activity or construction
     * throws ClassCastException. Each one also opens both plan stores and a network checker on the
     * application instance.
     */
    public AbandonPlanDialog(Context context) {
        super(context);
        this.context = context;
        this.mActivity = (Activity) context;
        planList_db = new PlanDetailList_db(this.context);
        plan_db = new PlanDetailInfo_db(this.context);
        mConnect = new NetConnect(BaseApplication.getInstance());
    }

    public AbandonPlanDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
        this.mActivity = (Activity) context;
        planList_db = new PlanDetailList_db(this.context);
        plan_db = new PlanDetailInfo_db(this.context);
        mConnect = new NetConnect(BaseApplication.getInstance());
    }

    public AbandonPlanDialog(Context context, int themeResId, int layoutRes, String pid, Handler handler) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
        this.pid = pid;
        this.handler = handler;
        this.mActivity = (Activity) context;
        planList_db = new PlanDetailList_db(this.context);
        plan_db = new PlanDetailInfo_db(this.context);
        mConnect = new NetConnect(BaseApplication.getInstance());
    }

    public AbandonPlanDialog(Context context, int themeResId, int layoutRes, String pid) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
        this.pid = pid;
        this.mActivity = (Activity) context;
        planList_db = new PlanDetailList_db(this.context);
        plan_db = new PlanDetailInfo_db(this.context);
        mConnect = new NetConnect(BaseApplication.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutRes must name a layout that holds both abandon buttons; the one-argument
        // constructor leaves it 0.
        this.setContentView(layoutRes);

        confirmBtn = (Button) findViewById(R.id.abandon_myplan_confrim_btn);
        cancelBtn = (Button) findViewById(R.id.abandon_myplan_cancel_btn);

        confirmBtn.setTextColor(Color.parseColor("#1E90FF"));
        cancelBtn.setTextColor(Color.parseColor("#1E90FF"));

        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.abandon_myplan_confrim_btn:
                // The Handler is created on the thread running onClick, normally the main thread,
                // so the runnable runs there 200 ms later. By then dismiss below has already
                // closed this dialog, so the no-network dialog appears on its own.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If either network check fails, the work ends here with the no-network
                        // dialog. If both pass but the login check below fails, it ends silently,
                        // with no request and no message.
                        if (!mConnect.isNetOpen() || !mConnect.isNetAvailable()) {
                            DialogUtil.getInstance().NoNetDaiog(AbandonPlanDialog.this.context);
                            return;
                        }
                        // only a logged-in user with a known uid can abandon the plan
                        if (Utility.isLogin && GetPerson.getInstance().getPerson(context) != null
                                && GetPerson.getInstance().getPerson(context).getUid() != null) {
                            abandonPlan(pid, GetPerson.getInstance().getPerson(context).getUid());
                        }
                    }
                }, 200);
                dismiss();
                break;
            case R.id.abandon_myplan_cancel_btn:
                dismiss();
                break;

            default:
                break;
        }
    }

    // asks the server to abandon the plan, then removes it locally
    private void abandonPlan(final String pid, final String uid) {
        // StringRequest built without a method argument sends a GET. The URL is the endpoint with
        // the uid appended, so uid 42 gives Abandon_Plan_Url + "42".
        StringRequest request = new StringRequest(NewUtitity.Abandon_Plan_Url + uid,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (!response.equals("") && response != null) {

                            try {
                                JSONObject syncObj = new JSONObject(response);
                                // Only code 0 acts, and the uid used for deletion is read again
                                // from GetPerson rather than taken from the argument. Any other
                                // code leaves local data and the activity as they are. A body that
                                // is not JSON or has no code goes to the catch and only prints a
                                // stack trace.
                                if (syncObj.getInt("code") == 0) {
                                    // delete the plan detail info
                                    plan_db.delete_info(GetPerson.getInstance().getPerson(context).getUid(), pid);
                                    // delete the plan list entry
                                    planList_db.delete_info(GetPerson.getInstance().getPerson(context).getUid(), pid);

                                    // Result code 4 with this intent reaches the activity that
                                    // started the host once the host finishes.
                                    Intent iBack = new Intent(context, MainActivity.class);

                                    ((Activity) context).setResult(4, iBack);

                                    ((Activity) context).finish();

                                    Toast.makeText(context,
                                            context.getResources()
                                                    .getString(R.string.myplay_detail_abandon_success),
                                            Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, not only a timeout, shows the time-out message, and
                        // local data is kept.
                        Toast.makeText(context,
                                context.getResources().getString(R.string.network_time_out),
                                Toast.LENGTH_LONG).show();
                    }
                });
        // Tagging the request with this dialog lets onStop cancel the requests queued here.
        request.setTag(this);
        VolleyHelper.getSingleton().addRequest(request);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // cancel the requests tagged with this dialog
        VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
    }

}

/*
 * Shows a two-option gender choice and saves each change to the profile at once. In onCreate the
 * stored person's gender preselects a radio button. A change listener is then attached that starts
 * SaveSetProfileAsyncTask with "0" or "1" when the network is up. The Handler finishes the
 * activity on NewUtitity.Save_Success and shows a toast for the other handled codes. There is no
 * save button; the checked-change event is the only trigger.
 */
package com.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.me.asynctask.SaveSetProfileAsyncTask;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

/**
 * 设置我的性别
 * 
 */

public class SetMyGenderActivity extends Activity implements View.OnClickListener {
    
    private LinearLayout           back_but;
    private RadioGroup             radioGroup;
    private RadioButton            radio_man;
    private RadioButton            radio_women;
    private Handler handler;
    private NetConnect netConnect;
    /**
     * Dismissed by the handler when it is showing; the save tasks in this activity are passed null
     * in its place.
     */
    private CustomProgressDialog progressDialog = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setmygender);
        DisplayUtil.initSystemBar(this);
        netConnect = new NetConnect(BaseApplication.getInstance());
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCancelable(false);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup_group);
        // Built on the main thread, so its messages are handled on the UI thread.
        handler = new Handler() {
            
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                
                if ((msg.what == NewUtitity.Nickname_Check_Repeat)) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetMyGenderActivity.this, R.string.nickname_already_exists, Toast.LENGTH_LONG).show();
                } else if ((msg.what == NewUtitity.Nickname_Check_Fail)) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetMyGenderActivity.this, R.string.nickname_check_Fail, Toast.LENGTH_LONG).show();
                } else if ((msg.what == NewUtitity.Save_Success)) {
                    finish();
                }else if (msg.what == 10000) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetMyGenderActivity.this,
                            SetMyGenderActivity.this.getResources().getString(R.string.Network_connection_timeout), Toast.LENGTH_SHORT).show();
                }
            }
        };

        back_but = (LinearLayout) findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);
        radio_man = (RadioButton) findViewById(R.id.radio_man);
        radio_women = (RadioButton) findViewById(R.id.radio_women);
        // Prefills only when logged in and the stored person has a non-empty uid; otherwise
        // neither button starts out checked.
        if (Utility.isLogin) {
            if (GetPerson.getInstance().getPerson(this) != null) {
                if (GetPerson.getInstance().getPerson(this).getUid() != null
                        && !GetPerson.getInstance().getPerson(this).getUid().equals("")) {
                    // "0" selects the man button, and every other value selects the women button;
                    // a null gender throws here.
                    if (GetPerson.getInstance().getPerson(this).getGender().equals("0")) {
                        radio_man.setChecked(true);
                    } else {
                        radio_women.setChecked(true);
                    }
                }
            }
        }
        // Attached after the prefill, so the setChecked calls above do not start a save.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When offline, nothing is sent and no dialog is shown, yet the new selection
                // stays checked on screen.
                if(netConnect.isNetOpen()){
                    if(netConnect.isNetAvailable()){
                        // Reads the button state rather than checkedId; man sends "0" and women
                        // sends "1", the same mapping the prefill uses.
                        if (radio_man.isChecked()) {
                            new SaveSetProfileAsyncTask(SetMyGenderActivity.this, netConnect, null,
                                    handler, "0", null, null, null, null).execute();
                        } else {
                            new SaveSetProfileAsyncTask(SetMyGenderActivity.this, netConnect, null,
                                    handler, "1", null, null, null, null).execute();
                        }
                    }
                }
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        if (v == back_but) {
            finish();
        }
    }
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

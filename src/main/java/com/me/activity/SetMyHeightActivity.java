/*
 * Lets the user pick a height on a wheel of values from 20 to 250 and saves it when the save
 * button is pressed. onCreate fills the data list, positions the wheel on the stored height and
 * then installs the listeners. Wheel changes update selectText and enlarge the centred label. The
 * save button sends selectText through SaveSetProfileAsyncTask when the network is up. The Handler
 * finishes on NewUtitity.Save_Success and shows a toast for the other handled codes.
 */
package com.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.wheel.adapters.GoalTextAdapter;
import com.custom.wheel.views.OnWheelChangedListener;
import com.custom.wheel.views.OnWheelScrollListener;
import com.custom.wheel.views.WheelView;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.me.asynctask.SaveSetProfileAsyncTask;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;

/**
 * 设置我的身高
 * 
 */

public class SetMyHeightActivity extends Activity implements View.OnClickListener {
    
    private LinearLayout        back_but;
    private WheelView           mWheelView       ;
    private TextView      save_but; 
    private GoalTextAdapter    mTargetAdapter;
    /**
     * Sizes for the label matching the current item and for all other labels, applied by
     * setTextviewSize.
     */
    private int maxTextSize = 50;
    private int minTextSize = 30;
    /**
     * Wheel index of the stored height, which is the height minus 20.
     */
    private int mCurrentItem;
    /**
     * Passed to setVisibleItems.
     */
    private int current = 360;
    /**
     * Starts as the stored height, so saving without scrolling resends it; a null value skips the
     * save.
     */
    private String selectText = null;
    /**
     * Filled with 231 labels, where index i holds the string for 20 + i.
     */
    private ArrayList<String> data = new ArrayList<String>();
    private CustomProgressDialog progressDialog = null;
    private Handler handler;
    private NetConnect netConnect;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setmyheight);
        DisplayUtil.initSystemBar(this);
        netConnect = new NetConnect(BaseApplication.getInstance());
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCancelable(false);
        handler = new Handler() {
            
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                
                if ((msg.what == NewUtitity.Nickname_Check_Repeat)) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetMyHeightActivity.this, R.string.nickname_already_exists, Toast.LENGTH_LONG).show();
                } else if ((msg.what == NewUtitity.Nickname_Check_Fail)) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetMyHeightActivity.this, R.string.nickname_check_Fail, Toast.LENGTH_LONG).show();
                } else if ((msg.what == NewUtitity.Save_Success)) {
                    finish();
                }else if (msg.what == 10000) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetMyHeightActivity.this,
                            SetMyHeightActivity.this.getResources().getString(R.string.Network_connection_timeout), Toast.LENGTH_SHORT).show();
                }
            }
        };
        back_but = (LinearLayout) findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);
        mWheelView = (WheelView) findViewById(R.id.wheelView1);
        // The stored height must be an integer string, because it is parsed again below.
        selectText = GetPerson.getInstance().getPerson(SetMyHeightActivity.this).getHeight();
        for (int i = 20; i <= 250; i++) {
            data.add(i+"");
        }
        // Index = height − 20; for example, a stored "170" gives 150, and data holds "170" at that
        // index. A height outside 20..250 gives an index outside the list.
        mCurrentItem = Integer.valueOf(GetPerson.getInstance().getPerson(this).getHeight()).intValue()-20;
        mTargetAdapter = new GoalTextAdapter(SetMyHeightActivity.this, data, mCurrentItem, maxTextSize, minTextSize);
        mWheelView.setVisibleItems(current);
        mWheelView.setViewAdapter(mTargetAdapter);
        mWheelView.setCurrentItem(mCurrentItem);
        // Added after setCurrentItem, so the initial positioning does not call setSelect.
        changeListener();
        save_but =  (TextView) findViewById(R.id.save_but);
        save_but.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == back_but) {
            finish();
        } else if (v == save_but) {
            // Both connectivity checks must pass; either failure leads to the same no-network
            // dialog.
            if (netConnect.isNetOpen()) {
                if (netConnect.isNetAvailable()) {
                    if (selectText != null) {
                        // Only the height argument is non-null here. The progress dialog goes to
                        // the task, and the handler's non-success branches dismiss it.
                        new SaveSetProfileAsyncTask(this, netConnect, progressDialog, handler, null, selectText, null, null, null).execute();
                    }
                } else {
                    DialogUtil.getInstance().NoNetDaiog(SetMyHeightActivity.this);
                }
            } else {
                DialogUtil.getInstance().NoNetDaiog(SetMyHeightActivity.this);
            }
        }
    }
    
    private void changeListener() {
        
        mWheelView.addChangingListener(new OnWheelChangedListener() {
            
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Uses the wheel's current item rather than newValue to find the label.
                GoalTextAdapter adapter = mTargetAdapter;
                String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mTargetAdapter);
                // Only change events update selectText; the scroll-finished listener below only
                // resizes labels.
                setSelect(currentText);
            }
        });
        
        mWheelView.addScrollingListener(new OnWheelScrollListener() {
            
            @Override
            public void onScrollingStarted(WheelView wheel) {
                
            }
            
            @Override
            public void onScrollingFinished(WheelView wheel) {
                GoalTextAdapter adapter = mTargetAdapter;
                String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mTargetAdapter);
            }
        });
    }
    
    /**
     * Matches views by text, so every view showing the current label gets maxTextSize and all the
     * others get minTextSize. It only touches the views the adapter returns from getTestViews.
     */
    public void setTextviewSize(String curriteItemText, GoalTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        
        int size = arrayList.size();
        String currentText;
        TextView textvew;
        
        for (int i = 0; i < size; i++) {
            textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }
    
    /**
     * Written by the change listener and read by the save click.
     */
    public void setSelect(String select) {
        selectText = select;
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

/*
 * Lets the user pick one or both of two check-in options for a circle and saves the choice to the
 * server. onCreate reads the circle category, the current punch type and the circle id from the
 * launching intent. It then styles and labels two check boxes for that category and pre-checks
 * them from the punch type. The back button, the save button and the hardware back key each turn
 * the check box pair into a punch type string and pass it with the circle id to settingsSocial,
 * which queues a Volley request. On server code 0 the screen returns result code 10 with the new
 * value to its caller and closes; onStop cancels requests still tagged with this activity.
 */
package com.velrivex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import org.json.JSONObject;

/**
 * 圈子设置打卡项
 */
@SuppressLint("NewApi")
public class SetMyCircleClockClassActivity extends Activity implements View.OnClickListener{
    
    private LinearLayout back_but;
    private TextView text_select1;
    private TextView text_select2;
    private CheckBox checkBox_select1;
    private CheckBox checkBox_select2;
    /**
     * Compared only as a string: "0", "1" and "2" each have their own icons, labels and punch
     * codes. "3" skips the check box setup, and any other value falls back to the same layout and
     * codes as "0".
     */
    private String CircleCategory;//0，跑步机；1，健身车；2，走步机；
    private String gid;
    /**
     * Incoming value from the caller, read in onCreate to set the initial check box states; for
     * category "3" it is copied unchanged into punch_type_value.
     */
    private String punch_type;
    /**
     * The value actually sent to the server. It is recomputed from the check boxes on every back
     * or save action before settingsSocial runs, except for category "3", where it keeps the value
     * copied in onCreate.
     */
    private String punch_type_value;
    private TextView save_but;
    /**
     * Created once in onCreate and shared by every request. settingsSocial shows it just before
     * queuing, and it is hidden on each response branch, on error, in the parse catch and in
     * onStop.
     */
    private CustomProgressDialog progressDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setcircleclockclass);
        DisplayUtil.initSystemBar(this);
        back_but=(LinearLayout)findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);
        // The launching intent must carry CircleCategory and punch_type extras, because both are
        // dereferenced with equals below; gid may be missing, which only means nothing is ever
        // sent.
        Bundle bundle=getIntent().getExtras();
        CircleCategory=bundle.getString("CircleCategory");
        punch_type=bundle.getString("punch_type");
        gid=bundle.getString("gid");
        progressDialog = CustomProgressDialog.createDialog(SetMyCircleClockClassActivity.this);
        // Not cancelable, so the back key cannot close the spinner while a request is in flight.
        progressDialog.setCancelable(false);
        checkBox_select1=(CheckBox)findViewById(R.id.checkBox_select1);
        checkBox_select2=(CheckBox)findViewById(R.id.checkBox_select2);
        text_select1=(TextView)findViewById(R.id.text_select1);
        text_select2=(TextView)findViewById(R.id.text_select2);
        // Each category branch sets the icons and labels, then maps the incoming punch type to
        // check box states. "0" or the combined value checks both boxes, the first single value
        // checks only box 1, and the second single value checks only box 2. Any unrecognised value
        // also checks both. For this category "2049" = 2048 + 1 is the combined value, "1" is box
        // 1 alone and "2048" is box 2 alone.
        if (CircleCategory.equals("0")) {
            checkBox_select1.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_check_treafmill_bg));
            checkBox_select2.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_check_running_bg));
            text_select1.setText(getResources().getString(R.string.select_treadmill));
            text_select2.setText(getResources().getString(R.string.select_runnning));
            if (punch_type.equals("0")) {
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(true);
            }else if(punch_type.equals("2049")){
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(true);
            }else if(punch_type.equals("1")){
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(false);
            }else if(punch_type.equals("2048")){
                checkBox_select1.setChecked(false);
                checkBox_select2.setChecked(true);
            }else{
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(true);
            }
            // Enabled explicitly so the user can toggle both boxes; category "3" never runs these
            // calls and leaves the boxes as the layout defines them.
            checkBox_select1.setClickable(true);
            checkBox_select2.setClickable(true);
        }else if (CircleCategory.equals("1")) {
            checkBox_select1.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_check_stationarybikes_bg));
            checkBox_select2.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_check_rid_bg));
            text_select1.setText(getResources().getString(R.string.select_StationaryBikes));
            text_select2.setText(getResources().getString(R.string.select_riding));
            if (punch_type.equals("0")) {
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(true);
            }else if(punch_type.equals("4100")){
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(true);
            }else if(punch_type.equals("4")){
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(false);
            }else if(punch_type.equals("4096")){
                checkBox_select1.setChecked(false);
                checkBox_select2.setChecked(true);
            }else{
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(true);
            }
            checkBox_select1.setClickable(true);
            checkBox_select2.setClickable(true);
        }else if (CircleCategory.equals("2")) {
            checkBox_select1.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_check_walking_machine_bg));
            checkBox_select2.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_check_walk_bg));
            text_select1.setText(getResources().getString(R.string.circle_walking_machine));
            text_select2.setText(getResources().getString(R.string.select_walking));
            if (punch_type.equals("0")) {
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(true);
            }else if(punch_type.equals("1056")){
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(true);
            }else if(punch_type.equals("32")){
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(false);
            }else if(punch_type.equals("1024")){
                checkBox_select1.setChecked(false);
                checkBox_select2.setChecked(true);
            }else{
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(true);
            }
            checkBox_select1.setClickable(true);
            checkBox_select2.setClickable(true);
        }else if (CircleCategory.equals("3")) {
           // 不设置打卡项
           punch_type_value=punch_type;
        }else{
            // Any category outside "0" to "3" is handled exactly like "0", with the same icons,
            // labels and the 1 / 2048 / 2049 codes.
            checkBox_select1.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_check_treafmill_bg));
            checkBox_select2.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_check_running_bg));
            text_select1.setText(getResources().getString(R.string.select_treadmill));
            text_select2.setText(getResources().getString(R.string.select_runnning));
            if (punch_type.equals("0")) {
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(true);
            }else if(punch_type.equals("2049")){
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(true);
            }else if(punch_type.equals("1")){
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(false);
            }else if(punch_type.equals("2048")){
                checkBox_select1.setChecked(false);
                checkBox_select2.setChecked(true);
            }else{
                checkBox_select1.setChecked(true);
                checkBox_select2.setChecked(true);
            }
            checkBox_select1.setClickable(true);
            checkBox_select2.setClickable(true);
        }
        save_but=(TextView)findViewById(R.id.save_but);
        save_but.setOnClickListener(this);
    }

    /**
     * Back and save run identical steps: map the check box pair to a punch type, stop with a toast
     * if both are unchecked, and send the value only when gid is non-empty. For category "0", box
     * 1 alone gives "1", box 2 alone gives "2048" and both give "2049". Neither button closes the
     * screen by itself; the screen closes only in the success branch of settingsSocial.
     */
    @Override
    public void onClick(View v) {
       if (v==back_but) {
           if (CircleCategory.equals("0")) {
               if (checkBox_select1.isChecked()&&checkBox_select2.isChecked()) {
                   punch_type_value="2049";
               }else if(!checkBox_select1.isChecked()&&checkBox_select2.isChecked()){
                   punch_type_value="2048";
               }else if(checkBox_select1.isChecked()&&!checkBox_select2.isChecked()){
                   punch_type_value="1";
               }else{
                   // With no box checked there is nothing to save. Any visible dialog is hidden,
                   // the toast asks for at least one choice, and the return skips the request.
                   if (progressDialog.isShowing()) {
                       progressDialog.cancel();
                       progressDialog.dismiss();
                   }
                   Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
                   return;
               }
           }else if (CircleCategory.equals("1")) {
               if (checkBox_select1.isChecked()&&checkBox_select2.isChecked()) {
                   punch_type_value="4100";
               }else if(!checkBox_select1.isChecked()&&checkBox_select2.isChecked()){
                   punch_type_value="4096";
               }else if(checkBox_select1.isChecked()&&!checkBox_select2.isChecked()){
                   punch_type_value="4";
               }else{
                   if (progressDialog.isShowing()) {
                       progressDialog.cancel();
                       progressDialog.dismiss();
                   }
                   Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
                   return;
               }
           }else if (CircleCategory.equals("2")) {
               if (checkBox_select1.isChecked()&&checkBox_select2.isChecked()) {
                   punch_type_value="1056";
               }else if(!checkBox_select1.isChecked()&&checkBox_select2.isChecked()){
                   punch_type_value="1024";
               }else if(checkBox_select1.isChecked()&&!checkBox_select2.isChecked()){
                   punch_type_value="32";
               }else{
                   if (progressDialog.isShowing()) {
                       progressDialog.cancel();
                       progressDialog.dismiss();
                   }
                   Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
                   return;
               }
           }else if (CircleCategory.equals("3")) {
               // 不设置打卡项
           }else{
            if (checkBox_select1.isChecked()&&checkBox_select2.isChecked()) {
                punch_type_value="2049";
            }else if(!checkBox_select1.isChecked()&&checkBox_select2.isChecked()){
                punch_type_value="2048";
            }else if(checkBox_select1.isChecked()&&!checkBox_select2.isChecked()){
                punch_type_value="1";
            }else{
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
                Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
                return;
            }
         }
           // A null or empty gid sends no request, so the screen stays open and the selection is
           // not saved anywhere.
           if (!(gid==null)&& !gid.equals("")) {
               settingsSocial(gid, punch_type_value);
           }
       }else if (v==save_but) {
           // Same mapping as the back button branch above; the two must stay in step with
           // onKeyDown so that every exit path sends the same value for the same boxes.
           if (CircleCategory.equals("0")) {
               if (checkBox_select1.isChecked()&&checkBox_select2.isChecked()) {
                   punch_type_value="2049";
               }else if(!checkBox_select1.isChecked()&&checkBox_select2.isChecked()){
                   punch_type_value="2048";
               }else if(checkBox_select1.isChecked()&&!checkBox_select2.isChecked()){
                   punch_type_value="1";
               }else{
                   if (progressDialog.isShowing()) {
                       progressDialog.cancel();
                       progressDialog.dismiss();
                   }
                   Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
                   return;
               }
           }else if (CircleCategory.equals("1")) {
               if (checkBox_select1.isChecked()&&checkBox_select2.isChecked()) {
                   punch_type_value="4100";
               }else if(!checkBox_select1.isChecked()&&checkBox_select2.isChecked()){
                   punch_type_value="4096";
               }else if(checkBox_select1.isChecked()&&!checkBox_select2.isChecked()){
                   punch_type_value="4";
               }else{
                   if (progressDialog.isShowing()) {
                       progressDialog.cancel();
                       progressDialog.dismiss();
                   }
                   Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
                   return;
               }
           }else if (CircleCategory.equals("2")) {
               if (checkBox_select1.isChecked()&&checkBox_select2.isChecked()) {
                   punch_type_value="1056";
               }else if(!checkBox_select1.isChecked()&&checkBox_select2.isChecked()){
                   punch_type_value="1024";
               }else if(checkBox_select1.isChecked()&&!checkBox_select2.isChecked()){
                   punch_type_value="32";
               }else{
                   if (progressDialog.isShowing()) {
                       progressDialog.cancel();
                       progressDialog.dismiss();
                   }
                   Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
                   return;
               }
           }else if (CircleCategory.equals("3")) {
               // 不设置打卡项
           }else{
            if (checkBox_select1.isChecked()&&checkBox_select2.isChecked()) {
                punch_type_value="2049";
            }else if(!checkBox_select1.isChecked()&&checkBox_select2.isChecked()){
                punch_type_value="2048";
            }else if(checkBox_select1.isChecked()&&!checkBox_select2.isChecked()){
                punch_type_value="1";
            }else{
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
                Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
                return;
            }
         }
           if (!(gid==null)&& !gid.equals("")) {
               settingsSocial(gid, punch_type_value);
           }
     }
     
       
    }
    
    /**
     * The hardware back key builds the same punch value and sends it; the screen then closes once
     * the server answers code 0.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the onClick mapping. Returning false when both boxes are unchecked skips
        // super.onKeyDown, so the platform's default back handling does not run for this press and
        // the screen stays open with the toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (CircleCategory.equals("0")) {
                if (checkBox_select1.isChecked()&&checkBox_select2.isChecked()) {
                    punch_type_value="2049";
                }else if(!checkBox_select1.isChecked()&&checkBox_select2.isChecked()){
                    punch_type_value="2048";
                }else if(checkBox_select1.isChecked()&&!checkBox_select2.isChecked()){
                    punch_type_value="1";
                }else{
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }else if (CircleCategory.equals("1")) {
                if (checkBox_select1.isChecked()&&checkBox_select2.isChecked()) {
                    punch_type_value="4100";
                }else if(!checkBox_select1.isChecked()&&checkBox_select2.isChecked()){
                    punch_type_value="4096";
                }else if(checkBox_select1.isChecked()&&!checkBox_select2.isChecked()){
                    punch_type_value="4";
                }else{
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }else if (CircleCategory.equals("2")) {
                if (checkBox_select1.isChecked()&&checkBox_select2.isChecked()) {
                    punch_type_value="1056";
                }else if(!checkBox_select1.isChecked()&&checkBox_select2.isChecked()){
                    punch_type_value="1024";
                }else if(checkBox_select1.isChecked()&&!checkBox_select2.isChecked()){
                    punch_type_value="32";
                }else{
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }else if (CircleCategory.equals("3")) {
                // 不设置打卡项
            }else{
                if (checkBox_select1.isChecked()&&checkBox_select2.isChecked()) {
                    punch_type_value="2049";
                }else if(!checkBox_select1.isChecked()&&checkBox_select2.isChecked()){
                    punch_type_value="2048";
                }else if(checkBox_select1.isChecked()&&!checkBox_select2.isChecked()){
                    punch_type_value="1";
                }else{
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.cricle_Must_choose_category), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            // Returning true reports the key as handled, so super.onKeyDown is not called and the
            // activity is not closed by the platform for this press.
            if (!(gid==null)&& !gid.equals("")) {
                settingsSocial(gid, punch_type_value);
                return true;
            }
        }
      // Other keys, and back with no request sent, get the platform's default handling.
      return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Builds a GET URL from the service base, the settings_social path, gid, the current user's
     * uid and sport, all joined as plain string concatenation. With gid "7" and sport "2049" the
     * tail reads &gid=7, then the user's uid, then &sport=2049. Responses are handled on the
     * Volley listener callbacks below.
     */
    private void settingsSocial(final String gid,final String sport) {
        String url = NewUtitity.SERVICE_URL
                + NewUtitity.settings_social
                + "&gid="+gid
                + "&uid="+GetPerson.getInstance().getPerson(this).getUid()
                + "&sport="+sport;
        StringRequest request = new StringRequest(
                url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply must be a JSON object with string fields code and message.
                            // A non-JSON body or a missing field throws, and the catch only hides
                            // the dialog, leaving the screen open.
                            JSONObject obj = new JSONObject(response);
                            String code = obj.getString("code");
                            obj.getString("message");
                            // Codes 1102 and 1103 each show their own toast and keep the screen
                            // open. Any other code besides 0 falls to the last branch, which hides
                            // the dialog without a message.
                            if (code.equals("1102")) {
                                Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.illegal_argument), Toast.LENGTH_SHORT).show();
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                    progressDialog.dismiss();
                                }
                                
                            } else if (code.equals("0")) {
                                // setResult only hands this intent back to the caller's
                                // onActivityResult with result code 10 and the sent value as
                                // punch_type; the class named in it is not started. The dialog is
                                // hidden before finish so it does not outlive the window.
                                Intent it = new Intent(SetMyCircleClockClassActivity.this, CreateSocialActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("punch_type", sport);
                                it.putExtras(bundle);
                                setResult(10, it);
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                    progressDialog.dismiss();
                                }
                                finish();
                            } else if (code.equals("1103")) {
                                Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.illegal_user), Toast.LENGTH_SHORT).show();
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                    progressDialog.dismiss();
                                }
                            } else if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                }, new Response.ErrorListener() {
                    // Any Volley failure, such as a timeout, no connection or an HTTP error, hides
                    // the dialog and shows the network time-out message with the screen left open
                    // for another try.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }
                        Toast.makeText(SetMyCircleClockClassActivity.this, getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
                    }
                });
        // Tagging with the activity is what lets onStop cancel this request with cancelAll(this).
        request.setTag(this);
        // Shown before the request is queued, so the dialog is already up when any callback tries
        // to hide it.
        progressDialog.show();
        VolleyHelper.getSingleton().addRequest(request);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Requests tagged with this activity are cancelled when it stops, and the dialog is hidden
        // so it does not remain after the screen is no longer visible.
        VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * 友盟统计
     * */
    @Override
    protected void onResume() {
        super.onResume();
        // Must stay paired with the MobclickAgent.onPause call below so each visit to this screen
        // is recorded as one session.
        MobclickAgent.onResume(this);
    }
    /**
     * 友盟统计
     * */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
}

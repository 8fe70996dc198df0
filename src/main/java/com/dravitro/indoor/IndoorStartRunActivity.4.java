package com.dravitro.indoor;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.db.HistoryRecord_db;
import com.db.HistoryTemp_db;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.service.HRMService;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.BlueToothSendData;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.model.HistoryItemEntity;
import com.dravitro.record.RecordDataActivity;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.utils.BaseApplication;
import com.utils.GetPerson;
import com.utils.HistoryUtil;
import com.utils.ScreenObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class IndoorStartRunActivity extends FragmentActivity implements View.OnClickListener,
        ScreenObserver.ScreenStateListener, StreetViewPanorama.OnStreetViewPanoramaFinishListner,
        StreetViewPanorama.OnStreetViewPanoramaChangeListener {

    private AMap aMap;
    private com.landavio.lib.state.State mTreadmillState;

    private int indoorrun_model;

    private int maxPulse = 0;
    private int maxIncline = 0;
    private NetConnect mConnect = null;

    private ArrayList<LatLng> runLatLngList = new ArrayList<LatLng>();
    ArrayList<Float> listSpeed = new ArrayList<Float>();
    ArrayList<LatLng> listCircle = new ArrayList<LatLng>();

    private int mapid = 0;
    private String mDatatype = "v,h,f,b,t,l,u";
    public static int speed = BLEUtility.MIN_SPPED;
    public static int incline;
    public static int end = 0;

    int tempT = 0;
    int tempD = 0;
    int tempC = 0;
    int tempS = 0;
    int tempH = 0;

    int markZuLi = 0;

    public static HistoryItemEntity lastItemEntity = null;
 
    private String datetime;


    /**
     * Sends the finished run to the server when possible, always stores it in the local history,
     * then finishes the page if the run has ended.
     */
    public void upload(final int runTime, final int distance, final int calories,final int steps) {

        SharedPreferences sp = getSharedPreferences("local_login", Context.MODE_PRIVATE);
        String result = "";

        // The start time is derived once by going back runTime seconds from now, e.g. runTime 1800
        // gives a time 30 minutes ago; later calls reuse it so the upload and the local row share
        // one datetime.
        if(datetime == null){
            long time = System.currentTimeMillis()-runTime*1000;
            datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        }

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", sp.getString("uid_local","0")));
        params.add(new BasicNameValuePair("username", sp.getString("username_local", "0")));
        params.add(new BasicNameValuePair("datetime", datetime));
        params.add(new BasicNameValuePair("type", BaseBleService.type + ""));
        params.add(new BasicNameValuePair("model", BLEUtility.MODEL));
        params.add(new BasicNameValuePair("serial", BLEUtility.SERIAL));
        params.add(new BasicNameValuePair("runtime", runTime + ""));
        params.add(new BasicNameValuePair("distance", distance + ""));
        // The server gets calories in units with one decimal, e.g. 1234 becomes 123.4; the local
        // row at setCalories uses integer division and stores 123.
        params.add(new BasicNameValuePair("calories", (double)calories/(double)10 + ""));
        params.add(new BasicNameValuePair("steps", (int)steps + ""));
        params.add(new BasicNameValuePair("score", ""));
        params.add(new BasicNameValuePair("datatype", mDatatype));
        params.add(new BasicNameValuePair("sportdata", sportdata()));
        params.add(new BasicNameValuePair("mid", mapid + ""));
        // 联网上传数据
        if(mConnect.isNetOpen() && mConnect.isLogin()&&mConnect.isNetAvailable()){
            result = mConnect.sendHttp(Utility.saverecord_url, params);
        }

        String rid = "";
        String err = "";
        String score1 = "0";
        String score2 = "0";
        String score3 = "0";
        String score4 = "0";
        try {

            JSONObject obj;
            obj = new JSONObject(result);
            // getString throws when a key is absent, leaving the remaining fields at their
            // defaults; the score keys are optional.
            rid = obj.getString("rid");
            err = obj.getString("err");
            if(obj.has("score1")){
                score1 = obj.getString("score1");
            }
            if(obj.has("score2")){
                score2 = obj.getString("score2");
            }
            if(obj.has("score3")){
                score3 = obj.getString("score3");
            }
            if(obj.has("score4")){
                score4 = obj.getString("score4");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        HistoryItemEntity entity = new HistoryItemEntity();
        System.out.println("RID："+rid+",err："+err+",result："+result);
        System.out.println("uid："+sp.getString("uid_local","0"));
        // Treated as uploaded only with a non-empty rid, a non-empty response and err other than
        // "21"; otherwise the current millis serve as a local rid.
        if(!"".equals(rid)&&!"21".equals(err)&&result!=null&&!result.equals("")) {
            entity.setIs_upload(0);// 已上传
            entity.setRid(rid);
            // Read again in runFinish when the record page is opened.
            Utility.RID = Integer.valueOf(rid);
        } else {
            entity.setIs_upload(1);
            entity.setRid(System.currentTimeMillis()+"");
        }
        if(Utility.isLogin){
            entity.setUid(Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid()));
            entity.setUsername(GetPerson.getInstance().getPerson(this).getUsername());
        }else {
            entity.setUid(0);
            entity.setUsername("0");
        }
        entity.setDatetime(datetime);
        entity.setType(BaseBleService.type + "");
        entity.setModel(BLEUtility.MODEL);
        entity.setSerial(BLEUtility.SERIAL);
        entity.setRuntime(runTime);
        entity.setDistance(distance);
        entity.setCalories(calories/10);
        entity.setSteps(steps);
        entity.setScore("");
        entity.setSportData(sportdata());
        entity.setDatatype(mDatatype);
        entity.setMapid(mapid);
        entity.setMid(mapid);
        entity.setRefid(indoorrun_model);
        entity.setmTitle(HistoryUtil.time_title(entity.getDatetime()));
        entity.setScore1(score1);
        entity.setScore2(score2);
        entity.setScore3(score3);
        entity.setScore4(score4);
        // 插入到数据库中
        new HistoryRecord_db(BaseApplication.getApplication()).add(entity);

        new HistoryTemp_db(BaseApplication.getApplication()).update_info(entity.getUid()+"");

        // Only closes the page once end has reached 2.
        setFinishState();
    }


    
    private LatLng latLngNow;
    private LatLng getNowLatLng() {
        return latLngNow;
    }
    
    public void setCenter(final List<LatLng> list) {
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        if(list!=null&&list.size()>0){
            for (LatLng point : list) {
                b.include(point);
            }

            LatLngBounds bounds = b.build();
            // Fits all points into a 350 by 350 area with 15 padding; a null or empty list leaves
            // the camera unchanged.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 350, 350, 15));
        }    
    }
    
    private void regBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("RUN_VIEW");
        filter.addAction("ACTION_ABNORMAL");
        filter.addAction("ACTION_CONNECT_LOST");
        filter.addAction("SERVICE_ERROR");
        filter.addAction(HRMService.HEART_RATE_VALUE);//心率
        // Must be matched by unregBroadcast, which unregisters this same receiver.
        registerReceiver(mGattReceiver, filter);
    }

    private void unregBroadcast() {
        unregisterReceiver(mGattReceiver);
    }


    private float mUnit;

    /**
     * 打开记录页面（仅首次），然后断开连接并关闭页面.
     */
    private void runFinish() {
        // isFirst makes sure the record page opens only once; without a last entry the page still
        // disconnects and closes.
        if (isFirst && lastItemEntity!=null) {
            lastItemEntity.setMaxPulse(maxPulse);
            lastItemEntity.setMaxIncline(maxIncline);
            lastItemEntity.setRid(Utility.RID+"");
            lastItemEntity.setDatatype(mDatatype);
            Utility.FORM_PAGE = 0;
            isFirst = false;
            Intent intent = new Intent(this, RecordDataActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", lastItemEntity);
            bundle.putSerializable("listSpeed", listSpeed);
            bundle.putSerializable("runLatLngList", runLatLngList);
            bundle.putSerializable("listCircle", listCircle);
            bundle.putSerializable("listSpeedKM", listSpeedKM);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // These are static, so they are reset here or the next run would start in the ended state.
        BLEUtility.START_STOP = 0;
        end = 0;
        binder.unConnect();
        finish();
    }

    private void setFinishState() {
        if (end >= 2) {
            runFinish();
        }
    }
    
    private boolean isFirst = true;
    // 设置第一行显示的值
    private void setText1(int speeds, int inclines ,int t, int d, int c,int s, int h, int zuLi) {
    
        // Model 1 caps distance, 2 caps time and 3 caps calories; the reading is clamped to the
        // target so the display never passes it.
        if(indoorrun_model==1){
            if((d/mUnit)>=BLEUtility.INDOORRUN_DISTANCE_DATA){
                // Stop is sent only while end is still 0.
                if(end==0)
                    BlueToothSendData.sendStop(binder, mTreadmillState);
                // With mUnit 1000 and a target of 5, d is capped at 5000.
                d= (int)(BLEUtility.INDOORRUN_DISTANCE_DATA*mUnit);
            }
        }else if(indoorrun_model==3){
            // Calories arrive in tenths, so a target of 50 is compared against 500.
            if(c>=BLEUtility.INDOORRUN_CALORIE_DATA*10){
                if(end==0)
                    BlueToothSendData.sendStop(binder, mTreadmillState);
                c = BLEUtility.INDOORRUN_CALORIE_DATA*10;
            }
        }else if(indoorrun_model==2){
            if(t>=BLEUtility.INDOORRUN_TIME_DATA){
                if(end==0)
                    BlueToothSendData.sendStop(binder, mTreadmillState);
                t=BLEUtility.INDOORRUN_TIME_DATA;
            }
        }
        
        
        speed = speeds;
        incline = inclines;
        // A zero reading keeps the last non-zero value, so totals do not drop back to 0; heart
        // rate and resistance are always overwritten.
        if (t != 0) {
            // 时间

            tempT = t;
        }
        if (d != 0) {
            // 距离

            tempD = d;
        }
        if (c != 0) {
            // 卡路里

            tempC = c;
        }
        if (s != 0) {
            // 步数
            tempS = s;
            steps = s;
        }
        tempH = h;
        markZuLi = zuLi;

 
    }

    public int steps;
    public BaseBleService.MyBinder binder;
    ArrayList<Integer> listSpeedKM = new ArrayList<Integer>();

}

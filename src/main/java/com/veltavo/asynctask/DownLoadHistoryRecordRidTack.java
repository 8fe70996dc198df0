/*
 * Downloads one sport record by rid through Utility.record_url. It copies the reply's fields into
 * a HistoryItemEntity and opens RecordDataActivity with that entity under the "data" extra. The
 * parsed values are kept in instance fields, and an AsyncTask instance can be executed only once,
 * so each download needs a new instance. The progress dialog passed in is closed before the
 * activity starts. A record with no usable sportdata, or any JSON or number-parsing failure, is
 * instead reported to the handler as what 201.
 */
package com.veltavo.asynctask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dialog.CustomProgressDialog;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.fshttp.bean.DiscoverDynamicBean;
import com.model.HistoryItemEntity;
import com.dravitro.record.RecordDataActivity;
import com.utils.Arith;
import com.utils.GetPerson;
import com.utils.HistoryUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过rid获取运动记录数据
 */

public class DownLoadHistoryRecordRidTack extends AsyncTask<String, String, String> {
    private Context context;
    private NetConnect mConnect;
    public DownLoadHistoryRecordRidTack(Context context, NetConnect mConnect, DiscoverDynamicBean discoverLive, Handler handler, CustomProgressDialog mProgressDialog) {
        this.context = context;
        this.mConnect = mConnect;
        this.discoverLive=discoverLive;
        this.handler=handler;
        this.mProgressDialog = mProgressDialog;
    }


    /**
     * Defaults used when a key is absent: mid, runtime, calories and steps start at "0" so they
     * still parse as numbers, and the others start empty. This method copies no key into mapid or
     * refid, so below they take the empty branch and become 0.
     */
    String uid= "";
    String rid= "";
    String mid = "0";
    String model= "";
    String runtime= "0";
    String calories= "0";
    String datetime= "";
    String type= "";
    String serial= "";
    String distance= "";
    String steps= "0";
    String sportdata= "";
    String score = "";
    String mapid = "";
    String refid = "";
    String gid = "";
    String state = "";
    String device = "";
    String freetime = "";
    String count = "";
    String timestamp = "";
    String datatype = "";
    HistoryItemEntity item = null;
    Handler handler;

    private CustomProgressDialog mProgressDialog = null;
    private DiscoverDynamicBean discoverLive;
    @Override
    protected String doInBackground(String... arg0) {

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // The rid is the first execute argument; it is required.
        pairs.add(new BasicNameValuePair("rid", arg0[0]));

        mConnect.setHandle(handler);
        String strResult = mConnect.sendHttp(Utility.record_url, pairs);
        return strResult;
    }

    @Override
    protected void onPostExecute(String strResult) {
        super.onPostExecute(strResult);
        // A null or empty reply does nothing at all: no message is sent and the dialog is not
        // touched.
        if(strResult!=null&&!strResult.equals("")){
            JSONObject json;
            try {
                json = new JSONObject(strResult);
                if(json.has("rid")){
                    rid = json.getString("rid");
                }
                if(json.has("uid")){
                    uid = json.getString("uid");
                }
                if(json.has("mid")){
                    mid = json.getString("mid");
                }
                if(json.has("model")){
                    model = json.getString("model");
                }
                if(json.has("runtime")){
                    runtime = json.getString("runtime");
                }
                if(json.has("calories")){
                    calories = json.getString("calories");
                }
                if(json.has("score")){
                    score = json.getString("score");
                }
                if(json.has("datetime")){
                    datetime = json.getString("datetime");
                }
                if(json.has("type")){
                    type = json.getString("type");
                }
                if(json.has("serial")){
                    serial = json.getString("serial");
                }
                if(json.has("distance")){
                    distance = json.getString("distance");
                }
                if(json.has("steps")){
                    steps = json.getString("steps");
                }
                if(json.has("sportdata")){
                    sportdata = json.getString("sportdata");
                }
                if(json.has("gid")){
                    gid = json.getString("gid");
                }
                if(json.has("state")){
                    state = json.getString("state");
                }
                if(json.has("device")){
                    device = json.getString("device");
                }
                if(json.has("freetime")){
                    freetime = json.getString("freetime");
                }
                if(json.has("count")){
                    count = json.getString("count");
                }
                if(json.has("timestamp")){
                    timestamp = json.getString("timestamp");
                }
                if(json.has("datatype")){
                    datatype = json.getString("datatype");
                }



                // Sportdata shorter than 10 characters counts as no track; for example, "null" or
                // "[]" sends 201 and returns before any entity is built.
                if(sportdata== null || sportdata.equals("null")||sportdata.equals("")||sportdata.length()<10) {
                    Message msg = new Message();
                    msg.what = 201;
                    handler.sendMessage(msg);
                    return;
                }

                item = new HistoryItemEntity();
                item.setRid(rid);
                // Integer.valueOf throws NumberFormatException on a value like "12.5"; the catch
                // below turns that into a 201 message.
                item.setMid(Integer.valueOf(mid));
                if(uid==null||uid.equals("")) {
                    item.setUid(0);
                } else {
                    item.setUid(Integer.valueOf(uid));
                }
                item.setModel(model);
                // steps must be a plain integer string; runtime may be decimal and is truncated.
                item.setRuntime((int) Float.parseFloat(runtime));
                item.setUsername(GetPerson.getInstance().getPerson(context).getNickname());
                // Calories may be decimal and are truncated; "35.9" becomes 35.
                float cc=Float.valueOf(calories);
                item.setCalories((int)cc);
                item.setScore(score);
                item.setDatetime(datetime);
                item.setType(type);
                item.setSerial(serial);
                item.setDistance(Arith.integerValueof(distance));
                item.setSteps(Integer.valueOf(steps));
                item.setSportData(sportdata);
                if(mapid.equals("")){
                    item.setMapid(0);
                } else{
                    item.setMapid(Integer.valueOf(mapid));
                }
                if(refid.equals("")) {
                    item.setRefid(0);
                } else {
                    item.setRefid(Integer.valueOf(refid));
                }

                // The entity is marked with upload flag 0 and calculated flag "0", and a datatype
                // of "0" is used when the reply had none.
                item.setIs_upload(0);
                item.setmTitle(HistoryUtil.time_title(item.getDatetime()));
                item.setGid(gid);
                item.setState(state);
                item.setDevice(device);
                item.setFreetime(freetime);
                item.setCount(count);
                item.setTimestamp(timestamp);
                if(datatype==null||datatype.equals("")) {
                    item.setDatatype("0");
                } else {
                    item.setDatatype(datatype);
                }
                item.setIs_calculated("0");
                // The dialog is closed before the new activity starts, so it is not left over that
                // activity.
                if(mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                    mProgressDialog.dismiss();
                }
                Utility.FORM_PAGE = 5;
                Intent intent = new Intent(context, RecordDataActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                // Only dynamics whose type is above 9 get the "isHideMapsSeting" extra; for the
                // rest the key is absent from the bundle.
                if (discoverLive.getType()>9){
                    bundle.putInt("isHideMapsSeting", getIsHideMapsSeting(discoverLive));
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                if(mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Message msg = new Message();
                msg.what = 201;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * @param mBean
     * @return settings判断是否隐藏运动图库和部分轨迹
     */
    private int getIsHideMapsSeting(DiscoverDynamicBean mBean) {
        // For a settings value from 0 to 2^27−1, adding 2^27 makes the binary string exactly 28
        // characters long, with index i holding bit 27−i. substring(18,20) therefore reads bits 9
        // and 8, that is (settings >> 8) & 3. For example, "512" gives "10", which returns 2, and
        // "256" gives "01", which returns 1. A field value of 3, or null or empty settings,
        // returns 3. A non-numeric string throws NumberFormatException to the caller.
        String settings= mBean.getSettings();
        String set="";
        if(settings != null&&!settings.equals("")){
            int int_set=Integer.parseInt(settings);
            int temp=Integer.parseInt("134217728");
            set=Integer.toBinaryString(temp+int_set);
            if(Integer.parseInt(set.substring(18,20),2)==0 ){
                return 0;
            }else if(Integer.parseInt(set.substring(18,20),2)==1 ){  //隐藏运动图库
                return  1;
            }else if(Integer.parseInt(set.substring(18,20),2)==2){//部分隐藏
                return  2;
            }
        }
        return 3;
    }
}

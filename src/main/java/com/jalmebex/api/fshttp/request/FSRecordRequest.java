/*
 * Wraps asynchronous POST requests for exercise records. Each method looks up OkHttpManager
 * through BridgesFatory and passes the caller's form values to it. Several methods give the
 * caller's callback straight to the manager, together with a target class. The two download
 * methods instead map server entities into new HistoryItemEntity objects, setting fixed local
 * defaults and a title derived from the date. requestUpLoadRecord builds a RecordUpdata from the
 * err and rid in a JSON object reply. Results reach callers only through their callbacks.
 */
package com.jalmebex.api.fshttp.request;

import android.content.ContentValues;

import com.landavio.lib.utils.Utility;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.fshttp.bean.FacilityModel;
import com.model.HistoryItemEntity;
import com.jalmebex.api.fshttp.bean.HistoryItemNetEntity;
import com.jalmebex.api.fshttp.bean.RecordSyncData;
import com.jalmebex.api.fshttp.bean.RecordUpdata;
import com.jalmebex.api.fshttp.fsinterface.DownLoadFacilityCallback;
import com.jalmebex.api.fshttp.fsinterface.DownLoadRecordDataCallback;
import com.jalmebex.api.fshttp.fsinterface.DownLoadRidRecordDataCallBack;
import com.jalmebex.api.fshttp.fsinterface.SynchroRecordCallback;
import com.jalmebex.api.fshttp.fsinterface.UpLoadAndDeleteRecordCallBack;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.jalmebex.api.httpapi.gson.GsonHelper;
import com.utils.Arith;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运动动态数据狀态数据請求
 */

public class FSRecordRequest {

    public static final String UN_DOWNLOAD_SPORTDATA = "no";
    public static final String DOWNLOAD_SPORTDATA = "yes";
    public static final int DOWNLOAD_DATA_NUM = 20;

    /**
     * The instance is created on the first getInstance call. It holds no instance fields, so all
     * callers share one stateless object.
     */
    private static FSRecordRequest instance;
    public static FSRecordRequest getInstance(){
        if(instance==null){
            instance = new FSRecordRequest();
        }
        return instance;
    }
    /**
     * The manager parses the reply into RecordSyncData and calls the caller's callback itself.
     * This method adds no handling of its own.
     */
    public void requestRecordSynchron(String url, ContentValues values,SynchroRecordCallback callback){
        OkHttpManager okHttpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        okHttpManager.requestAsyncPost(url,callback, RecordSyncData.class,values);
    }

    /**
     * Fetches a single record, which the manager parses into HistoryItemEntity, and copies it into
     * a new entity with local defaults. It uses the same field mapping as requestRecordDowanLoad.
     */
    public void requestRecordDowanLoadForRid(String url, ContentValues values, final DownLoadRidRecordDataCallBack downLoadForRidCallback){
        OkHttpManager okHttpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        okHttpManager.requestAsyncPost(url, new IBaseHttpResponse<HistoryItemEntity>() {
            @Override
            public void onSuccessfullyString(String result) {

            }

            @Override
            public void onFailure(String e) {
                downLoadForRidCallback.onFailure(e);
            }

            @Override
            public void onSuccessfully(HistoryItemEntity temp) {
                HistoryItemEntity mHistoryItemEntity = new HistoryItemEntity();
                mHistoryItemEntity.setRid(temp.getRid());
                mHistoryItemEntity.setMid(Integer.valueOf(temp.getMid()));
                mHistoryItemEntity.setUid(Integer.valueOf(temp.getUid()));
                mHistoryItemEntity.setModel(temp.getModel());
                mHistoryItemEntity.setRuntime(Integer.valueOf(temp.getRuntime()));
                // The username comes from Utility.PERSON's nickname, not from the reply.
                mHistoryItemEntity.setUsername(Utility.PERSON.getNickname());
                // Calories are read as a float and truncated toward zero, so "123.9" becomes 123.
                mHistoryItemEntity.setCalories((int) Float.valueOf(temp.getCalories()).floatValue());
                // Fields that exist only locally are reset to fixed values: score "0", is_upload
                // 0, is_calculated "0", speed "0" and incline "0".
                mHistoryItemEntity.setScore("0");
                mHistoryItemEntity.setDatetime(temp.getDatetime());
                mHistoryItemEntity.setType(temp.getType());
                mHistoryItemEntity.setSerial(temp.getSerial());
                mHistoryItemEntity.setDistance(Arith.integerValueof(String.valueOf(temp.getDistance())));
                mHistoryItemEntity.setSteps(Integer.valueOf(temp.getSteps()));
                // Missing sport data is stored as an empty string rather than null.
                if (temp.getSportData() != null) {
                    mHistoryItemEntity.setSportData(temp.getSportData());
                } else {
                    mHistoryItemEntity.setSportData("");
                }
                mHistoryItemEntity.setMapid(temp.getMapid());
                mHistoryItemEntity.setRefid(temp.getRefid());
                mHistoryItemEntity.setIs_upload(0);
                // The title is the text before the first space with its last three characters
                // removed, so "YYYY-MM-DD hh:mm:ss" gives "YYYY-MM". A null datetime throws
                // NullPointerException. A first token shorter than three characters throws
                // StringIndexOutOfBoundsException.
                String mTitleData[] = temp.getDatetime().split(" ");
                String title = mTitleData[0];
                mHistoryItemEntity.setmTitle(title.substring(0, title.length() - 3));
                mHistoryItemEntity.setGid(temp.getGid());
                mHistoryItemEntity.setState(temp.getState());
                mHistoryItemEntity.setDevice(temp.getDevice());
                mHistoryItemEntity.setFreetime(temp.getFreetime());
                mHistoryItemEntity.setCount(temp.getCount());
                mHistoryItemEntity.setTimestamp(temp.getTimestamp());
                // A null or empty datatype falls back to "0".
                if (temp.getDatatype() != null && !temp.getDatatype().equals("")) {
                    mHistoryItemEntity.setDatatype(temp.getDatatype());
                } else {
                    mHistoryItemEntity.setDatatype("0");
                }
                mHistoryItemEntity.setIs_calculated("0");
                mHistoryItemEntity.setScore1(temp.getScore1());
                mHistoryItemEntity.setScore2(temp.getScore2());
                mHistoryItemEntity.setScore3(temp.getScore3());
                mHistoryItemEntity.setScore4(temp.getScore4());
                mHistoryItemEntity.setIp(temp.getIp());
                mHistoryItemEntity.setSpeed("0");
                mHistoryItemEntity.setIncline("0");
                downLoadForRidCallback.onSuccessfully(mHistoryItemEntity);
            }
        },HistoryItemEntity.class,values);
    }

    /**
     * Fetches a list of records and parses the raw reply text with GsonHelper into
     * HistoryItemNetEntity objects. Each one is mapped to HistoryItemEntity with the same rules as
     * the single-record method. Object.class is passed, so the work is done in
     * onSuccessfullyString.
     */
    public void requestRecordDowanLoad(String url, ContentValues values, final DownLoadRecordDataCallback downLoadRecordDataCallback){
        OkHttpManager okHttpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        okHttpManager.requestAsyncPost(url, new IBaseHttpResponse<List<HistoryItemNetEntity>>() {
            @Override
            public void onSuccessfullyString(String result) {
                // The reply text is expected to be a JSON array of record objects.
                List<HistoryItemNetEntity> tempest = GsonHelper.jsonToListClass(result,HistoryItemNetEntity.class);
                List<HistoryItemEntity> listData = new ArrayList<>();//最终转换好的数据数组
                // Each element is converted in index order, so listData matches the server's order
                // one to one.
                for(int i=0; i<tempest.size(); i++) {
                    HistoryItemEntity mHistoryItemEntity = new HistoryItemEntity();
                    mHistoryItemEntity.setRid(tempest.get(i).getRid());
                    mHistoryItemEntity.setMid(Integer.valueOf(tempest.get(i).getMid()));
                    mHistoryItemEntity.setUid(Integer.valueOf(tempest.get(i).getUid()));
                    mHistoryItemEntity.setModel(tempest.get(i).getModel());
                    mHistoryItemEntity.setRuntime(Integer.valueOf(tempest.get(i).getRuntime()));
                    mHistoryItemEntity.setUsername(Utility.PERSON.getNickname());
                    mHistoryItemEntity.setCalories((int) Float.valueOf(tempest.get(i).getCalories()).floatValue());
                    mHistoryItemEntity.setScore("0");
                    mHistoryItemEntity.setDatetime(tempest.get(i).getDatetime());
                    mHistoryItemEntity.setType(tempest.get(i).getType());
                    mHistoryItemEntity.setSerial(tempest.get(i).getSerial());
                    mHistoryItemEntity.setDistance(Arith.integerValueof(String.valueOf(tempest.get(i).getDistance())));
                    mHistoryItemEntity.setSteps(Integer.valueOf(tempest.get(i).getSteps()));
                    // The net entity's getter is getSportdata, spelled differently from
                    // getSportData on HistoryItemEntity.
                    if (tempest.get(i).getSportdata() != null) {
                        mHistoryItemEntity.setSportData(tempest.get(i).getSportdata());
                    } else {
                        mHistoryItemEntity.setSportData("");
                    }
                    mHistoryItemEntity.setMapid(tempest.get(i).getMapid());
                    mHistoryItemEntity.setRefid(tempest.get(i).getRefid());
                    mHistoryItemEntity.setIs_upload(0);
                    // This uses the same title rule as the single-record method: the date token
                    // minus its last three characters.
                    String mTitleData[] = tempest.get(i).getDatetime().split(" ");
                    String title = mTitleData[0];
                    mHistoryItemEntity.setmTitle(title.substring(0, title.length() - 3));
                    mHistoryItemEntity.setGid(tempest.get(i).getGid());
                    mHistoryItemEntity.setState(tempest.get(i).getState());
                    mHistoryItemEntity.setDevice(tempest.get(i).getDevice());
                    mHistoryItemEntity.setFreetime(tempest.get(i).getFreetime());
                    mHistoryItemEntity.setCount(tempest.get(i).getCount());
                    mHistoryItemEntity.setTimestamp(tempest.get(i).getTimestamp());
                    if (tempest.get(i).getDatatype() != null && !tempest.get(i).getDatatype().equals("")) {
                        mHistoryItemEntity.setDatatype(tempest.get(i).getDatatype());
                    } else {
                        mHistoryItemEntity.setDatatype("0");
                    }
                    mHistoryItemEntity.setIs_calculated("0");
                    mHistoryItemEntity.setScore1(tempest.get(i).getScore1());
                    mHistoryItemEntity.setScore2(tempest.get(i).getScore2());
                    mHistoryItemEntity.setScore3(tempest.get(i).getScore3());
                    mHistoryItemEntity.setScore4(tempest.get(i).getScore4());
                    mHistoryItemEntity.setIp(tempest.get(i).getIp());
                    mHistoryItemEntity.setSpeed("0");
                    mHistoryItemEntity.setIncline("0");
                    listData.add(mHistoryItemEntity);
                }

                // The whole list is delivered in one call after every element has been converted.
                downLoadRecordDataCallback.onSuccessfully(listData);
            }

            @Override
            public void onFailure(String e) {
                downLoadRecordDataCallback.onFailure(e);
            }

            @Override
            public void onSuccessfully(List<HistoryItemNetEntity> result) {

            }
        },Object.class,values);
    }

    /**
     * Posts a record and reads the reply as a JSON object whose optional err and rid are wrapped
     * into a RecordUpdata. The callback gets exactly one of onSuccessfully or onFailure per reply.
     */
    public void requestUpLoadRecord(String url, ContentValues values, final UpLoadAndDeleteRecordCallBack upLoadRecordCallBack){
        OkHttpManager okHttpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        okHttpManager.requestAsyncPost(url, new IBaseHttpResponse<Object>() {
            @Override
            public void onSuccessfullyString(String result) {
                String err = "";
                String rid = "-1";
                JSONObject holderObj;
                // A response that lacks these keys still reports success, with err "" and
                // rid "-1". A response that is not JSON reports failure.
                try {
                    holderObj = new JSONObject(result);
                    if (holderObj.has("err")) {
                        err = holderObj.getString("err");
                    }
                    if (holderObj.has("rid")) {
                        // getString also accepts a number and returns it as text, so a rid of 57
                        // becomes "57".
                        rid = holderObj.getString("rid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    upLoadRecordCallBack.onFailure(e.toString());
                    // Returning here keeps a parse failure from also reporting success.
                    return;
                }
                RecordUpdata updata = new RecordUpdata();
                updata.setErr(err);
                updata.setRid(rid);
                upLoadRecordCallBack.onSuccessfully(updata);
            }

            @Override
            public void onFailure(String e) {
                upLoadRecordCallBack.onFailure(e);
            }

            @Override
            public void onSuccessfully(Object result) {

            }
        },Object.class,values);
    }

    /**
     * The manager maps the reply to FacilityModel and calls the caller's callback directly.
     */
    public void requestDownLoadFacility(String url, ContentValues values, final DownLoadFacilityCallback callback){
        OkHttpManager okHttpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        okHttpManager.requestAsyncPost(url,callback,FacilityModel.class,values);
    }
    /**
     * This is a plain passthrough with Object.class as the target. The caller's callback decides
     * which success path to use.
     */
    public void requestRecordData(String url,IBaseHttpResponse<Object> baseHttpResponse,ContentValues values){
        OkHttpManager okHttpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        okHttpManager.requestAsyncPost(url,baseHttpResponse,Object.class,values);
    }

    /**
     * This works the same as requestRecordData but asks the manager for String as the target type.
     */
    public void requestRecordDataToString(String url,IBaseHttpResponse<String> baseHttpResponse,ContentValues values){
        OkHttpManager okHttpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        okHttpManager.requestAsyncPost(url,baseHttpResponse,String.class,values);
    }

}

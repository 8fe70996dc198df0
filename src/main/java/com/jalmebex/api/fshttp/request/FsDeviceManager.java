/*
 * Requests one piece of equipment's details from the server by model and serial number and turns
 * the JSON reply into a DeviceModel. A single instance is created lazily by getInstance. The
 * request goes through the bridged OkHttpManager. The reply reaches DowanloadDeviceCallback either
 * as a filled DeviceModel or as a failure string, which may be the server's err text, a JSON parse
 * message or the transport message.
 */
package com.jalmebex.api.fshttp.request;

import android.content.ContentValues;

import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.fshttp.bean.DeviceModel;
import com.jalmebex.api.fshttp.fsinterface.DowanloadDeviceCallback;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;

import org.json.JSONException;
import org.json.JSONObject;

public class FsDeviceManager {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static FsDeviceManager instance;
     public static FsDeviceManager getInstance(){
         if(instance == null){
             instance = new FsDeviceManager();
         }
         return instance;
     }

    /**
     * An ordinary method with an empty body, not a constructor; the class relies on the default
     * constructor.
     */
    public void fsDeviceManager(){

    }


    public void downloadDeviceRequest(String modle,String serial,final DowanloadDeviceCallback callback){
        // Sent as string parameters to FsHttpUrls.device_url.
        final ContentValues params = new ContentValues();
        params.put("model", modle);
        params.put("serial", serial);
        ((OkHttpManager)(BridgesFatory.getBridge("com.landavio.lib.HTTP"))).requestAsyncPost(FsHttpUrls.device_url, new IBaseHttpResponse<Object>() {


            @Override
            public void onSuccessfullyString(String string) {

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // A reply with no err key is a success; each missing field becomes an empty
                    // string in the DeviceModel.
                    if (!jsonObject.has("err")) {
                        String model = "";
                        String url = "";
                        String image = "";
                        String name = "";
                        String manufacturer = "";
                        String remark = "";
                        // This local params is the reply's params field and shadows the request's
                        // ContentValues inside this method.
                        String params = "";
                        if (jsonObject.has("model")) {
                            model = jsonObject.getString("model");
                        }
                        if (jsonObject.has("url")) {
                            url = jsonObject.getString("url");
                        }
                        if (jsonObject.has("image")) {
                            image = jsonObject.getString("image");
                        }
                        if (jsonObject.has("name")) {
                            name = jsonObject.getString("name");
                        }
                        if (jsonObject.has("manufacturer")) {
                            manufacturer = jsonObject.getString("manufacturer");
                        }
                        if (jsonObject.has("remark")) {
                            remark = jsonObject.getString("remark");
                        }
                        if (jsonObject.has("params")) {
                            params = jsonObject.getString("params");
                        }
                        DeviceModel deviceModel = new DeviceModel();
                        deviceModel.setModel(model);
                        deviceModel.setUrl(url);
                        deviceModel.setImage(image);
                        deviceModel.setName(name);
                        deviceModel.setManufacturer(manufacturer);
                        deviceModel.setRemark(remark);
                        deviceModel.setParams(params);
                        callback.onSuccessfully(deviceModel);
                    } else {
                        // The err value is read with getString, so a numeric err such as 3 arrives
                        // as "3".
                        String err = jsonObject.getString("err");
                        callback.onFailure(err);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A non-JSON reply reports the parser's message as the failure text.
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onSuccessfully(Object o) {

            }

            @Override
            public void onFailure(String s) {
                // Transport failures are forwarded unchanged.
                callback.onFailure(s);
            }

        }, Object.class, params);


    }

}

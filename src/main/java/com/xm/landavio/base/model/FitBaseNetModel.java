/*
 * Runs network requests through the HttpClient singleton and reports each outcome through
 * LiveData. loadData subscribes to a Flowable of raw response bodies, and its callback goes either
 * to loadDataFail or to a success routine. That routine parses the JSON, calls the subclass hook
 * successJson, and then posts to the success or the error LiveData depending on the "code" field.
 * The two-argument loadData handles batches: requestCount must hold the number of pending requests
 * before they start, because each callback decrements it and isFinished turns true only at zero.
 * results collects every successful response for the model's lifetime.
 */
package com.xm.landavio.base.model;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import api.config.ApiService;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.landavio.R;
import com.google.gson.Gson;
import com.xm.landavio.FsApplication;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.garrobex.HttpClient;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;

import okhttp3.ResponseBody;

public abstract class FitBaseNetModel extends AndroidViewModel {
    // 请求状态, 0 请求前 1 成功 -1 失败
    public MutableLiveData<Integer> status = new MutableLiveData<>();

    // 单一请求 返回数据
    private MutableLiveData<String> successResult = new MutableLiveData<>();
    /**
     * Every post sends the same results list object, so observers see the whole accumulated list,
     * not only the newest response.
     */
    private MutableLiveData<ArrayList<String>> successResults = new MutableLiveData<>();
    /**
     * Grows by one entry for each response with code 1 and is never cleared in this class;
     * getResults returns this same live list.
     */
    private ArrayList<String> results = new ArrayList<>();
    // 单独请求 失败返回数据 一般用于记录错误码
    private MutableLiveData<String> errorResult = new MutableLiveData<String>();
    /**
     * Receives the caller's own map, with an "error" entry added, when a batched request returns a
     * code other than 1.
     */
    private MutableLiveData<HashMap<String, String>> errorResultMap = new MutableLiveData<HashMap<String, String>>();

    /**
     * Field initializers run after super(application), so getApplication() already returns the
     * Application here.
     */
    public final Context mContext = getApplication().getApplicationContext();

    public  Gson mGson = new Gson();

    // 负责异步回调刷新
    private MutableLiveData<Boolean> isFinished = new MutableLiveData<>();

    // 统计请求次数, 判断是否需要刷新
    public int requestCount = 0;

    public FitBaseNetModel(@NonNull Application application) {
        super(application);
    }

    // 检查是否已加入
    private boolean checkUnion(String response) {
        // Compares whole response strings and keeps scanning after a match, so two requests whose
        // response text is identical count as one; a null results list gives false.
        boolean union = false;
        if (results != null) {
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).equals(response)) {
                    union = true;
                }
            }
        }
        return union;
    }

    public ApiService getHttpApi(){
        return HttpClient.getInstance().getApiService();
    }

    public String getString(final int id) {
        return mContext.getString(id);
    }

    public MutableLiveData<String> getSuccessResult() {
        return successResult;
    }

    public MutableLiveData<ArrayList<String>> getSuccessResults() {
        return successResults;
    }

    public List<String> getResults() {
        return results;
    }

    public MutableLiveData<String> getErrorResult(){
        return errorResult;
    }

    public MutableLiveData<HashMap<String, String>> getErrorResultMap(){
        return errorResultMap;
    }

    public MutableLiveData<Boolean> getIsFinished() {
        return isFinished;
    }

    // loadDataSuccess 成功后 请求状态 status.postValue(1), 异步回传数据
    // loadDataFail 失败 请求状态 status.postValue(-1)
    // loadDataPrevious 执行前 请求状态 status.postValue(0)

    // 网络请求
    public void loadData(Flowable<ResponseBody> observable) {
        // ProgressObserver wraps the callback; on error the message is dropped and only status
        // changes, to -1.
        HttpClient.getInstance().subscribe2(observable, new ProgressObserver(new ResultCallback() {

            @Override
            public void onError(String msg) {
                loadDataFail();
            }

            @Override
            public void onSuccess(String response) {
                loadDataSuccess(response);
            }
        }));
    }

    // 请求失败 统一例程
    public void loadDataFail() {
        status.postValue(-1);
    }

    // 请求前 统一例程
    public void loadDataPrevious() {
        status.postValue(0);
    }

    // 请求成功 统一例程, 成功后状态码为1, 返回Json对应字段code，异步回调。
    public void loadDataSuccess(String response) {
        // A null response skips parsing, but status still becomes 1 below.
        if (response != null) {
            JSONObject jsonObject = JSONObject.parseObject(response);
            if (jsonObject != null) {
                // Runs for every parsable object before the code check, so subclasses also see
                // error responses.
                successJson(response);
                // getIntValue gives 0 when "code" is absent, so {"code":1} goes to the success
                // LiveData, while {"code":0} or a body without a code goes to errorResult.
                if (jsonObject.getIntValue("code") == 1) {
                    results.add(response);
                    successResults.postValue(results);
                    successResult.postValue(response);
                } else {
                    getErrorResult().postValue(response);
                }
            }
        }
        // Here 1 means only that the request returned, not that its code was 1.
        status.postValue(1);
    }

    public abstract void successJson(String response);

    // 处理携带HashMap的请求结果, 失败时将结果放入HashMap回传
    public void loadDataSuccessWithMap(String response, HashMap<String, String> hashMap) {
        // Unlike loadDataSuccess, this path never changes status.
        JSONObject jsonObject = JSONObject.parseObject(response);
        if (jsonObject != null) {
            successJson(response);
            if (jsonObject.getIntValue("code") == 1) {
                // Unlike loadDataSuccess, a response whose text is already in results is skipped,
                // so nothing is posted for it.
                if (!checkUnion(response)) {
                    results.add(response);
                    successResults.postValue(results);
                    successResult.postValue(response);
                }
            } else {
                // Writes into the caller's map and posts that same map object.
                hashMap.put("error", response);
                getErrorResultMap().postValue(hashMap);
            }
        }
    }

    /*
     *  每次请求结束(成功或失败)后requestCount减一, 为0时通知全部请求完成
     */
    public void loadData(Flowable<ResponseBody> observable, HashMap<String, String> hashMap) {
        HttpClient.getInstance().subscribe2(observable, new ProgressObserver(new ResultCallback() {

            @Override
            public void onError(String msg) {
                // Counts down before the result is handled and signals after it; with requestCount
                // at 3, the third callback brings it to 0 and posts true.
                --requestCount;
                loadDataFail();
                if (requestCount == 0) {
                    isFinished.postValue(true);
                }
            }

            @Override
            public void onSuccess(String response) {
                --requestCount;
                loadDataSuccessWithMap(response, hashMap);
                if (requestCount == 0) {
                    isFinished.postValue(true);
                }
            }
        }));
    }

    /**
     * Handles the "imgUrl" layout attribute: it shows R.mipmap.logo while loading and starts the
     * load from the application context rather than from the view's screen.
     */
    @BindingAdapter(value = {"imgUrl"})
    public static void setImageView(ImageView image, String url) {
        Glide.with(FsApplication.getAppContext())
                .load(url).placeholder(R.mipmap.logo)
                .into(image);
    }
}

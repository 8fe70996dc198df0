/*
 * initOnApplicationCreate must run before any request, since it builds the shared OkHttpClient and
 * a Handler on the main looper; onApplicationQuit cancels every queued and running call.
 * requestAsyncPost turns each ContentValues entry into a form field, resolves the path through
 * NetConnect.serverUrl and enqueues the POST. OkHttp's callback thread reads the body. Each caller
 * callback is then posted to the main thread: the raw text first, then either the parsed object or
 * a failure message.
 */
package com.jalmebex.api.httpapi;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalmebex.api.bridge.BridgeLifecycleListener;
import com.jalmebex.api.httpapi.gson.GsonHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HTTP bridge: posts a form and hands the reply to the caller on the main thread, as text and
 * parsed into the caller's class.
 */
public class OkHttpManager implements BridgeLifecycleListener {
    private OkHttpClient client;
    private Handler handler;

    @Override
    public void initOnApplicationCreate(Context context) {
        client = new OkHttpClient();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onApplicationQuit() {
        client.dispatcher().cancelAll();
    }

    public <T> void requestAsyncPost(String url, IBaseHttpResponse<T> callback) {
        // Posts an empty form and parses into Object.class, which also skips the err check below
        // because answer stays null.
        requestAsyncPost(url, callback, Object.class, new ContentValues());
    }

    public <T> void requestAsyncPost(String url, final IBaseHttpResponse<T> callback, final Class<?> cls, ContentValues values) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            // String.valueOf turns a null value into the text "null" rather than dropping the
            // field.
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        client.newCall(new Request.Builder().url(com.landavio.lib.utils.NetConnect.serverUrl(url)).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null exception message is delivered as the text "null".
                        callback.onFailure(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is closed and routed through onFailure with the HTTP reason
                // phrase, so callers see it the same way as a network error.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException(response.message()));
                    return;
                }
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The raw text is delivered before parsing, so onSuccessfullyString runs
                        // even when a parse error or an err field then sends the caller down
                        // onFailure.
                        callback.onSuccessfullyString(body);
                        T result;
                        JsonElement answer;
                        try {
                            result = GsonHelper.jsonToClass(body, cls);
                            answer = cls == Object.class ? null : new JsonParser().parse(body);
                        } catch (RuntimeException e) {
                            callback.onFailure(String.valueOf(e.getMessage()));
                            return;
                        }
                        // An {"err": ...} answer holds no model: it takes the caller's failure path.
                        if (answer != null && answer.isJsonObject() && answer.getAsJsonObject().has("err")) {
                            // For example {"err":"expired"} gives onFailure("expired"), while
                            // {"err":{"code":1}} gives onFailure with that object's JSON text.
                            JsonElement err = answer.getAsJsonObject().get("err");
                            callback.onFailure(err.isJsonPrimitive() ? err.getAsString() : String.valueOf(err));
                            return;
                        }
                        callback.onSuccessfully(result);
                    }
                });
            }
        });
    }
}

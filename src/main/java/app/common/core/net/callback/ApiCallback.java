/*
 * Bridges OkHttp's callbacks, which run on a background thread, to a ResultCallback on the main
 * thread. A network failure or an unreadable body becomes onFailure with the exception's message.
 * A 2xx reply becomes onSuccess with the body text, and any other code becomes onFailure with its
 * status line.
 */
package app.common.core.net.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.core.base.net.callback.ResultCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands an HTTP reply on to a ResultCallback on the main thread: the body of a 2xx reply to onSuccess, anything else to
 * onFailure.
 */
public class ApiCallback implements Callback {
    /**
     * One main-looper Handler shared by every instance.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ResultCallback callback;

    public ApiCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // String.valueOf turns a null message into the text "null", so onFailure is never handed
        // null from here.
        MAIN.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        String body;
        try {
            // The body is read here, on the worker thread, so the main thread does no I/O. A
            // missing body counts as "".
            body = response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        boolean success = response.isSuccessful();
        // Computed before posting, so the lambda uses plain values and not the response. For
        // example, a 404 with message Not Found gives "404 Not Found".
        String status = response.code() + " " + response.message();
        MAIN.post(() -> {
            if (success) {
                callback.onSuccess(body);
            } else {
                callback.onFailure(status);
            }
        });
    }
}

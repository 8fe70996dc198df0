/*
 * Subscriber that turns a ResponseBody stream into ResultCallback calls, optionally showing a
 * progress dialog while the request runs. onStart shows the dialog, and onNext decompresses the
 * body to a string for onSuccess. onError maps the failure type to a message for the callback's
 * onError, and both terminal events dismiss and release the dialog.
 */
package net.garrobex;

import android.app.ProgressDialog;

import app.util.GzipUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ProgressObserver extends DisposableSubscriber<ResponseBody> {
    public ResultCallback callback;
    public boolean showProgress=true;

    /**
     * Not assigned in this class; while it is null, showDialog and dismissDialog do nothing.
     */
    public ProgressDialog dialog;

    public ProgressObserver(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        // DisposableSubscriber.onStart asks the upstream for all items; without it no body arrives.
        super.onStart();
        showDialog();
    }

    @Override
    public void onNext(ResponseBody e) {
        try {
            // Any exception from decoding or from onSuccess is printed and passed to the
            // callback through onError.
            String ds=GzipUtil.decompress(e.byteStream());
            callback.onSuccess(ds);
        } catch (Exception e1) {
            e1.printStackTrace();
            callback.onError("error:" + e1.getMessage());
        }
    }

    public final void showDialog() {
        if (showProgress) {
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    public final void dismissDialog() {
        if (showProgress) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // Checks by exception type. ConnectException maps to a connection-timed-out message,
            // SSLHandshakeException to a certificate-error message and UnknownHostException to a
            // domain-resolution-failed message. Anything else gets "error:" plus its message.
            if (e instanceof SocketTimeoutException) {
                // timeouts are only reported through the generic message
                callback.onError("error:" + e.getMessage());
            } else if (e instanceof ConnectException) {
                callback.onError("网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                callback.onError("安全证书异常");
            } else if (e instanceof HttpException) {
                HttpException httpException= (HttpException) e;
                // For example, a 504, including OkHttp's reply to an offline request with nothing
                // cached, gives the check-your-network message. A 404 gives the address-not-found
                // message, and a 500 the generic request-failed message.
                int code=httpException.code();
                if (code==504){
                    callback.onError("网络异常，请检查您的网络状态");
                }else if (code==404){
                    callback.onError("请求的地址不存在");
                }
                else{
                    callback.onError("请求失败");
                }
            } else if (e instanceof UnknownHostException) {
                callback.onError("域名解析失败");
            } else {
                callback.onError("error:" + e.getMessage());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // This runs for every error; each failure is reported to the callback once above.
            dismissDialog();
            // Dropping the reference makes any later showDialog or dismissDialog on this
            // subscriber do nothing.
            dialog = null;
        }
    }

    @Override
    public void onComplete() {
        dismissDialog();
        // On success the stream completes after onNext, and the dialog is closed and released the
        // same way as after an error.
        dialog = null;
    }
}

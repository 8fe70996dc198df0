/*
 * Builds one shared OkHttp client and Retrofit ApiService, and runs requests through them with
 * fixed threading. The constructor, run once by the singleton holder, sets TLS from SslUtils, a
 * disk cache, an offline cache interceptor, a header interceptor and timeouts, then creates
 * ApiService from the base URL. subscribe2 subscribes a Flowable on the IO scheduler, delivers
 * results on the Android main thread and resubscribes up to retryCount times on error.
 */
package net.garrobex;

import api.config.ApiService;
import api.config.ApiUrls;
import api.config.DefaultValues;

import com.landavio.lib.utils.NetConnect;
import com.xm.landavio.FsApplication;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {

    /**
     * Read once when the singleton builds Retrofit; changing it afterwards does not affect the
     * existing Retrofit or apiService.
     */
    public static String BASE_URL = ApiUrls.baseUrl;
    public ApiService apiService;

    public OkHttpClient.Builder builder;
    /**
     * Read each time subscribe2 runs. 0 means a failed request is not resubscribed, and a negative
     * value makes RxJava's retry throw.
     */
    public int retryCount= 0;
    public Retrofit retrofit;

    /**
     * Holder-class idiom: the instance is created when this class is first initialised, which the
     * JVM does once and thread-safely, on the first getInstance call.
     */
    public static class SingletonHolder {
        public static final HttpClient instance = new HttpClient();

        public static HttpClient getInstance() {
            return instance;
        }
    }
    public static HttpClient getInstance() {
        return SingletonHolder.getInstance();
    }

    public HttpClient() {
        builder = new OkHttpClient.Builder();

        builder.sslSocketFactory(SslUtils.getSslSocketFactory());
        builder.hostnameVerifier(SslUtils.trustAllHostnames());
        // Overridden by the retryOnConnectionFailure(true) call further down, since the OkHttp
        // builder keeps the last value set.
        builder.retryOnConnectionFailure(false);
        File cacheFile = new File(FsApplication.getAppContext().getExternalCacheDir(), "com.xm.landavio");
        // 1024 * 1024 * 50 = 52,428,800 bytes, kept in a subfolder of the app's external cache
        // directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);

        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // With no network, FORCE_CACHE makes OkHttp answer from the cache alone. If
                // nothing is cached it returns a 504 response, which ProgressObserver reports as a
                // network error.
                if (!NetConnect.isNetworkAvailable(FsApplication.getAppContext())){
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE).build();
                }
                Response originalResponse = chain.proceed(request);
                // the rebuilt responses below are not returned; the original response is passed on
                if (!NetConnect.isNetworkAvailable(FsApplication.getAppContext())) {
                    int maxAge = 0;
                    originalResponse.newBuilder().header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("com.xm.landavio").build();
                } else {
                    int maxStale = 60 * 60 * 24 * 28; // 28 days

                    originalResponse.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("com.xm.landavio").build();
                }
                return originalResponse;

            }
        };
        builder.cache(cache);
        // Added first, so it runs before the header interceptor, and a forced-cache request built
        // here still gets those headers.
        builder.addInterceptor(cacheInterceptor);
        Interceptor mTokenInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // addHeader appends, so a header the call already set is sent twice, not replaced.
                // Method and body are copied from the original request.
                Request.Builder requestBuilder = originalRequest.newBuilder()
                        .addHeader("Accept-Encoding", "gzip")
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .method(originalRequest.method(), originalRequest.body());
                // The same Bearer value from DefaultValues goes on every request.
                requestBuilder.addHeader("Authorization", "Bearer " + DefaultValues.defaultValue);
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };

        builder.addInterceptor(mTokenInterceptor);
        // the logging interceptor is configured but never added to the client
        new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                HttpLoggingInterceptor.Logger.DEFAULT.log(message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);
        // Connect, read and write each allow 20 seconds; a timeout reaches the subscriber as
        // SocketTimeoutException.
        builder.connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // The Gson and RxJava2 adapters let ApiService methods return Flowable, and each call is
        // made only when subscribe2 subscribes.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL).build();
        apiService = retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }

    public <T> void subscribe2(Flowable<T> flowable, DisposableSubscriber<T> observer) {

        // subscribeOn moves the blocking call to an IO thread, and observeOn puts onNext, onError
        // and onComplete on the main thread, so the subscriber may touch views.
        flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).retry(retryCount)
                .subscribe(observer);

    }
}

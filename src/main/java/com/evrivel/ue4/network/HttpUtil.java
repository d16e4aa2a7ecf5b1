/*
 * Builds one shared Retrofit client and runs calls against it. Each request may first be moved to
 * the host named by a system property, then gets the app key header, and only then reaches the
 * logging interceptor. getApi hands out API implementations. request enqueues a call and turns its
 * result into onSuccess or onFailed on the main thread.
 */
package com.evrivel.ue4.network;

import android.os.Handler;
import android.os.Looper;

import com.YourCompany.MyProject5.BuildConfig;

import java.net.Proxy;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/***
 * 发送http请求类
 */
public class HttpUtil {
    /**
     * Created when the class loads, so every getApi call shares one OkHttp client and its
     * interceptors.
     */
    private static final HttpUtil instance = new HttpUtil();

    private HttpUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().proxy(Proxy.NO_PROXY);
        builder.addInterceptor(getCommonParamsInterceptor());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Only a debug build logs requests and answers in full.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(logging);
        // Posting callbacks through a main-looper Handler makes every OnHttpCallback run on the UI
        // thread, so the views can update widgets directly.
        retrofit = new Retrofit
                .Builder()
                .baseUrl("https://cdn.example/")
                .client(builder.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static final String APP_KEY = "X-MCS-AppKey";
    private static final String APP_KEY_VALUE = "YOUR_APP_KEY";
    /**
     * When this system property gives a URL, every request goes to its scheme, host and port.
     */
    public static final String SERVER = "app.server";
    private final Retrofit retrofit;

    private static Request addHeader(Request original) {
        return original.newBuilder().addHeader(APP_KEY, APP_KEY_VALUE).build();
    }

    private static Request redirect(Request original) {
        String server = System.getProperty(SERVER);
        if (server == null) {
            return original;
        }
        // HttpUrl.get throws on a malformed value. Only scheme, host and port are swapped, so path
        // and query stay, and this applies to the absolute URLs in API too.
        HttpUrl to = HttpUrl.get(server);
        return original.newBuilder().url(original.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
    }

    private static Interceptor getCommonParamsInterceptor() {
        // redirect runs before addHeader, and this interceptor is added before logging, so the
        // logged request shows the final URL and the key header.
        return chain -> chain.proceed(addHeader(redirect(chain.request())));

    }


    public static API getApi() {
        return instance.retrofit.create(API.class);
    }


    /**
     * A null callback is allowed and the call still runs. A non-2xx reply becomes onFailed with
     * the HTTP status message, and a transport error is wrapped in a new Exception.
     */
    public static <T> void request(Call<T> call, OnHttpCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onFailed(new Exception(response.message()));
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callback != null) {
                    callback.onFailed(new Exception(t));
                }
            }
        });
    }

}

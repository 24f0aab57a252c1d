/*
 * Builds and caches the single Retrofit instance used by the screens' RequestApi calls, and
 * rebuilds it when the "reader.server.url" property no longer matches the cached base address.
 * Every request first passes through an OkHttp interceptor that appends the stored uid and token
 * as query parameters. Responses are then converted and delivered on the main thread. Callers
 * create their service from whatever getRetrofit returns at that moment.
 */
package com.calverel.reader.data.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.calverel.reader.utils.SharedPreUtils;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit for the book server. Its address comes from the system property
 * "reader.server.url" and defaults to this machine; the logged-in user's uid and token go with
 * every call. Callbacks run on the main thread.
 */
public class RetrofitClient {

    public static final String SERVER_URL_PROPERTY = "reader.server.url";

    private static final String DEFAULT_SERVER_URL = "http://localhost:8080/";

    private static Retrofit sRetrofit;

    /**
     * The method is synchronized, so the check and rebuild below run under the class lock and two
     * threads cannot build separate clients at once.
     */
    public static synchronized Retrofit getRetrofit() {
        String baseUrl = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(baseUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            // uid and token are read again for every request, so a new login takes
                            // effect without a rebuild. uid falls back to 0 when none is stored.
                            Request request = chain.request();
                            HttpUrl url = request.url().newBuilder()
                                    .addQueryParameter("uid", String.valueOf(
                                            SharedPreUtils.getInstance().getInt("uid", 0)))
                                    .addQueryParameter("token",
                                            SharedPreUtils.getInstance().getString("appToken"))
                                    .build();
                            return chain.proceed(request.newBuilder().url(url).build());
                        }
                    })
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .build();
        }
        return sRetrofit;
    }
}

package com.belnonor.network_manager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One OkHttp client for Retrofit and NetworkRequestManager. When the system property
 * "belnonor.server.url" is set (e.g. http://127.0.0.1:41234), every request goes to that scheme,
 * host and port with its own path and query, whatever host the code names.
 */
public class RetrofitApiManager {
    public static final String SERVER_URL_PROPERTY = "belnonor.server.url";
    private static OkHttpClient httpClient;
    private static Retrofit retrofit;

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // Read on every request, so a change of the property takes effect at once.
                            String serverUrl = System.getProperty(SERVER_URL_PROPERTY);
                            if (serverUrl != null && !serverUrl.isEmpty()) {
                                HttpUrl server = HttpUrl.get(serverUrl);
                                HttpUrl url = request.url().newBuilder()
                                        .scheme(server.scheme())
                                        .host(server.host())
                                        .port(server.port())
                                        .build();
                                request = request.newBuilder().url(url).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return httpClient;
    }

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstants.BASE_API)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as on a device.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}

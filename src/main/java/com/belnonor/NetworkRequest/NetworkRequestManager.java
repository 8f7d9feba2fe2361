package com.belnonor.NetworkRequest;

import android.os.Handler;
import android.os.Looper;

import com.belnonor.network_manager.RetrofitApiManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

// Sends a GET with the params as query and reports the reply to the callback on the main thread.
public class NetworkRequestManager {
    int apiId;
    HttpConnectionCallBack callBack;
    Handler handler = new Handler(Looper.getMainLooper());

    public NetworkRequestManager(int apiId, HttpConnectionCallBack callBack) {
        this.apiId = apiId;
        this.callBack = callBack;
    }

    public void sendRequest(String url, HashMap<String, String> params) {
        callBack.onReqSend(apiId);
        Request request = new Request.Builder().url(buildUrl(url, params)).get().build();
        RetrofitApiManager.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        post(true, body);
                    } else {
                        post(false, response.code() + " " + response.message());
                    }
                } catch (IOException e) {
                    post(false, e.getMessage());
                }
            }
        });
    }

    private void post(final boolean success, final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callBack.onSuccess(apiId, result);
                } else {
                    callBack.onError(apiId, result);
                }
            }
        });
    }

    private String buildUrl(String url, HashMap<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append("&");
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                query.append("=");
                query.append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        if (query.length() == 0) {
            return url;
        }
        if (url.endsWith("?")) {
            return url + query;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}

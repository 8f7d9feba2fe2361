package com.belnonor.NetworkRequest;

// Callbacks of NetworkRequestManager, all on the main thread; apiId is the one the request was made with.
public interface HttpConnectionCallBack {
    void onReqSend(int apiId);

    void onSuccess(int apiId, String responseString);

    void onError(int apiId, String error);
}

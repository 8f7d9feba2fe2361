/*
 * Registers a receiver for connectivity broadcasts that reports each change to the listener as
 * true or false; no callback arrives before registerInternetReceiver is called, and each call
 * registers one more receiver.
 */
package com.belnonor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// Reports every connectivity change to the listener.
public class InternetConnectivity {
    Context context;
    NetworkStateChangedListener listener;

    public interface NetworkStateChangedListener {
        void onNetworkCHanged(Boolean isAvailable);
    }

    public InternetConnectivity(Context context, NetworkStateChangedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void registerInternetReceiver() {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the current active network on every broadcast instead of the intent's
                // extras.
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                // False both with no active network and with one that is not yet connected.
                listener.onNetworkCHanged(info != null && info.isConnected());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}

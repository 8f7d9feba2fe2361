// Stand-in for the Facebook SDK app events, which are not rebuilt here: no events are sent, they
// are only logged; activateApp also initialises the SDK stand-in with the app context.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
        FacebookSdk.sdkInitialize(context);
        Log.d(TAG, "activateApp");
    }

    public static void deactivateApp(Context context) {
        Log.d(TAG, "deactivateApp");
    }
}

// Stand-in for the Facebook SDK, which is not rebuilt here: it only holds the application context,
// set by sdkInitialize (AppEventsLogger.activateApp calls it) or, when first asked before that,
// taken from the running application.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            try {
                sdkInitialize((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return applicationContext;
    }
}

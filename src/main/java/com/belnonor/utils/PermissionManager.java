/*
 * Asks, in one system request from the stored activity, for whichever of the given permissions are
 * not granted yet.
 */
package com.belnonor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class PermissionManager {
    /**
     * The activity's onRequestPermissionsResult gets this code, 100, along with the outcome.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    Context context;
    Activity activity;

    public PermissionManager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    // Requests the permissions that are not granted yet.
    public void checkPermission(String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With all granted nothing is requested, so no result callback follows; given CAMERA and
        // CALL_PHONE with CAMERA granted, only CALL_PHONE is asked.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), PERMISSION_REQUEST_CODE);
        }
    }
}

/*
 * Shows a standard Toast with the given message and duration, Toast.LENGTH_SHORT or
 * Toast.LENGTH_LONG, on the stored context.
 */
package com.belnonor.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class CustomToast {
    Context context;

    public CustomToast(Context context, Activity activity) {
        this.context = context;
    }

    public void ShowToast(String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}

package com.belnonor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belnonor.network_manager.RetrofitApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's run (scripts/run.sh), not one of the tests: opens the launcher under Robolectric,
 * pointed at the server the run started (system property belnonor.server.url; unset, an in-process
 * one), and prints the texts of its visible views (an input as [hint] text).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

    @Test
    public void run() {
        if (System.getProperty(RetrofitApiManager.SERVER_URL_PROPERTY) == null) {
            TestSupport.startServer();
        }
        System.out.println("Server: " + System.getProperty(RetrofitApiManager.SERVER_URL_PROPERTY));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        System.out.println("Screen: " + start.getClass().getSimpleName());
        print(start.getWindow().getDecorView());
    }

    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof EditText) {
            System.out.println("  [" + ((EditText) v).getHint() + "] " + ((EditText) v).getText());
        } else if (v instanceof TextView) {
            System.out.println("  " + ((TextView) v).getText());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i));
        }
    }
}

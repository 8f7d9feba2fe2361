/*
 * Prints the server URL, then walks the launcher window's view tree depth-first. It prints each
 * visible TextView's text indented, preceded by its hint in brackets when it has one.
 */
package com.belnonor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnonor.network_manager.RetrofitApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The program's run (scripts/run.sh), not a test: the launcher under Robolectric against the server
// the run started (belnonor.server.url; unset, an in-process one); prints its visible texts.
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

    @Test
    public void run() {
        if (System.getProperty(RetrofitApiManager.SERVER_URL_PROPERTY) == null) {
            TestSupport.startServer();
        }
        System.out.println("Server: " + System.getProperty(RetrofitApiManager.SERVER_URL_PROPERTY));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        print(start.getWindow().getDecorView());
    }

    private static void print(View v) {
        // A view that is not VISIBLE ends the walk of its subtree, so children of a hidden group
        // are never printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            System.out.println("  " + (t.getHint() == null ? "" : "[" + t.getHint() + "] ") + t.getText());
        }
        // The instanceof check sits in the loop condition, so a view that is not a group loops
        // zero times.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i));
        }
    }
}

// Stand-in for the Razorpay Checkout SDK (billing), which is not rebuilt here: no payment can be
// made, so open() always answers unpaid, on the main thread, through the activity's
// PaymentResultListener.onPaymentError.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    private static final int PAYMENT_CANCELED = 0;

    public void open(final Activity activity, JSONObject options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((PaymentResultListener) activity).onPaymentError(PAYMENT_CANCELED, "Payment not completed");
            }
        });
    }
}

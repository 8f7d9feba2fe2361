// Stand-in for the Razorpay Checkout SDK (billing), which is not rebuilt here: the activity that
// opens Checkout hears the outcome through this.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}

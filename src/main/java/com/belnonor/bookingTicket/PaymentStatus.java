/*
 * Shows the result of a payment and, when it succeeded, confirms it with the server before
 * reporting success. The "booking_status" extra picks the branch. Only the exact string "success"
 * sends the payment and booking ids to capturePayment, along with the session id saved in
 * PrefManager; anything else, including a missing extra, shows a failure at once. The title reads
 * "Confirming payment.." until the server replies, then changes to a success or not-confirmed
 * message.
 */
package com.belnonor.bookingTicket;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.ticketingAPI.CapturePaymentDatas;
import com.belnonor.utils.PrefManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The outcome PaymentActivity passes in "booking_status"; a "success" is sent to capture_payment
 * with its payment_id and booking_id, which confirms the booking.
 */
public class PaymentStatus extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn, toolbarLayout;
    TextView title, message;
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_payment_status);
        prefManager = new PrefManager(this);
        backBtn = (LinearLayout) findViewById(R.id.payment_status_backbutton);
        backBtn.setOnClickListener(this);
        title = (TextView) findViewById(R.id.payment_status_title);
        message = (TextView) findViewById(R.id.payment_status_message);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbarLayout);
        // The toolbar color comes from the saved primary color, falling back to
        // HttConstants.PRIMARY_COLOR; Color.parseColor throws on a string it cannot parse.
        toolbarLayout.setBackgroundColor(Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));

        // The constant comes first in equals, so a null extra takes the failure branch instead of
        // throwing.
        if ("success".equals(getIntent().getStringExtra("booking_status"))) {
            title.setText("Confirming payment..");
            capturePayment(getIntent().getStringExtra("payment_id"), getIntent().getStringExtra("booking_id"));
        } else {
            title.setText("Payment failed");
            message.setText("The payment was not completed, so no ticket was booked.");
        }
    }

    /**
     * bookingId is final because the callback shows it in the success message.
     */
    private void capturePayment(String paymentId, final String bookingId) {
        Map<String, String> fields = new HashMap<>();
        fields.put("skey", "YOUR_API_KEY");
        fields.put("payment_id", paymentId);
        fields.put("booking_id", bookingId);
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // The saved session id, written by the cart calls in PickAClass2, is passed separately
        // from the form fields.
        Call<CapturePaymentDatas> call = apiService.capturePayment(prefManager.getString(PrefConstants.SESSION_ID, ""), fields);
        call.enqueue(new Callback<CapturePaymentDatas>() {
            @Override
            public void onResponse(Call<CapturePaymentDatas> call, Response<CapturePaymentDatas> response) {
                // Status "1" means the capture succeeded; any other status shows the server's own
                // message.
                if (response.body().getStatus().equals("1")) {
                    title.setText("Payment successful");
                    message.setText("Booking ID : " + bookingId);
                } else {
                    title.setText("Payment not confirmed");
                    message.setText(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CapturePaymentDatas> call, Throwable t) {
                title.setText("Payment not confirmed");
                message.setText("Something went wrong");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        }
    }
}

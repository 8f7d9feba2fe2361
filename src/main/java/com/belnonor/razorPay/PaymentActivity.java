/*
 * Shows a booking's payment summary, lets the user apply or remove a coupon, and then opens
 * Razorpay Checkout to collect the payment. The launching intent supplies the booking id,
 * currency, totals and the payer's contact details, which initialise copies into string fields.
 * Coupon calls go through Retrofit with the stored session id, and each accepted response rewrites
 * GRANDTOTAL and PAY_AMOUNT, so a later tap on pay charges the adjusted amount. Checkout reports
 * back through the PaymentResultListener callbacks, which hand the outcome to PaymentStatus and
 * close this screen.
 */
package com.belnonor.razorPay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.R;
import com.belnonor.bookingTicket.CouponCodeList;
import com.belnonor.bookingTicket.PaymentStatus;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.ticketingAPI.SavePrimaryDataAPI;
import com.belnonor.utils.PrefManager;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for every tappable view and as the Razorpay result listener, so
 * the outcome of co.open arrives in onPaymentSuccess or onPaymentError on this instance.
 */
public class PaymentActivity extends Activity implements PaymentResultListener, View.OnClickListener {
    private static final String TAG = PaymentActivity.class.getSimpleName();
    TextView totalAmount, discountAmount, gstOnTicket, gstOnFees, processingFee, feCharges, grandTotal, payBtnText;
    LinearLayout payNowbtn, backBtn, coupon_selected_layout, coupon_unselected_layout, coupon_remove_btn, toolbarLayout;
    TextView coupon_text, currency_tv, currency_tv1, currency_tv2,currency_tv3,currency_tv4,currency_tv5,currency_tv6;
    ProgressDialog progressDialog;
    PrefManager prefManager;
    /**
     * Filled from intent extras in initialise; GRANDTOTAL is the amount shown to the user and
     * PAY_AMOUNT the amount charged, and both are replaced by each successful coupon response.
     */
    String BOOKING_ID, CURRENCY_TYPE, GRANDTOTAL, PRIMARY_NAME, PRIMARY_EMAIL, PRIMARY_PHONE,PAY_AMOUNT,EVENT_TITLE;
    String CATAGORY;
    EditText couponCodeEt;
    Button couponCodeApplyBtn;
    LinearLayout couponCodeLayout,couponReview;


    /**
     * Request code that ties the CouponCodeList result to this screen in onActivityResult.
     */
    int ACTION_ADD_COUPON=2346;

    /**
     * Binds the views, wires the listeners, reads the intent extras and fills the currency labels
     * and totals; it needs the layout already set, so onCreate calls it after setContentView.
     */
    private void initialise(){
        prefManager = new PrefManager(PaymentActivity.this);
        progressDialog = new ProgressDialog(PaymentActivity.this);
        payNowbtn = findViewById(R.id.razor_paynow_btn);
        totalAmount = findViewById(R.id.activity_payment_totalAmount);

        discountAmount = findViewById(R.id.activity_payment_discountAmount);
        gstOnTicket = findViewById(R.id.activity_payment_gstOnTickets);
        gstOnFees = findViewById(R.id.activity_payment_gstOnFees);
        processingFee = findViewById(R.id.activity_payment_processingFees);
        feCharges = findViewById(R.id.activity_payment_FEcharges);
        grandTotal = findViewById(R.id.activity_payment_grandTotal);
        payBtnText = findViewById(R.id.activity_payment_paynowBtn);


        couponCodeEt=findViewById(R.id.payment_page_couponCode);
        couponCodeApplyBtn=findViewById(R.id.payment_page_applyBtn);
        couponCodeApplyBtn.setOnClickListener(this);
        couponReview=findViewById(R.id.coupon_applied_review);

        couponCodeLayout=findViewById(R.id.payment_couponCode_layout);

        toolbarLayout = findViewById(R.id.toolbarLayout);
        // Uses the saved primary colour, or the HttConstants default when none is stored; the
        // value must be a string Color.parseColor accepts, or this throws.
        toolbarLayout.setBackgroundColor(Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));
        backBtn = findViewById(R.id.razor_backbutton);
        coupon_selected_layout = findViewById(R.id.razor_coupon_selected_layout);
        coupon_unselected_layout = findViewById(R.id.razor_coupon_unselected_layout);
        coupon_remove_btn = findViewById(R.id.razor_coupon_remove);
        coupon_text = findViewById(R.id.razor_coupon_text);
        currency_tv = findViewById(R.id.paymentActivity_currency);
        currency_tv1 = findViewById(R.id.paymentActivity_currency1);
        currency_tv2 = findViewById(R.id.paymentActivity_currency2);
        currency_tv3 = findViewById(R.id.paymentActivity_currency3);
        currency_tv4 = findViewById(R.id.paymentActivity_currency4);
        currency_tv5 = findViewById(R.id.paymentActivity_currency5);
        currency_tv6 = findViewById(R.id.paymentActivity_currency6);

        backBtn.setOnClickListener(this);
        coupon_remove_btn.setOnClickListener(this);
        coupon_unselected_layout.setOnClickListener(this);
        payNowbtn.setOnClickListener(this);

        // Each extra is null when the caller did not put it; CURRENCY_TYPE is dereferenced just
        // below, so the caller must always supply currency_type.
        BOOKING_ID = getIntent().getStringExtra("bookingId");
        CURRENCY_TYPE = getIntent().getStringExtra("currency_type");
         GRANDTOTAL = getIntent().getStringExtra("grandTotal");
        PRIMARY_NAME = getIntent().getStringExtra("primaryName");
        PRIMARY_PHONE = getIntent().getStringExtra("primaryPhone");
        PRIMARY_EMAIL = getIntent().getStringExtra("primaryEmail");
        PAY_AMOUNT = getIntent().getStringExtra("payAmount");
        EVENT_TITLE= getIntent().getStringExtra("eventName");

        Log.d("currencyxxx", CURRENCY_TYPE + "");

        // Exactly "INR" selects the rupee labels; any other value, for example "EUR", falls to the
        // USD branch and is labelled as dollars.
        if (CURRENCY_TYPE.equals("INR")) {
            currency_tv.setText(R.string.INR);
            currency_tv1.setText(R.string.INR);
            currency_tv2.setText(R.string.INR);
            currency_tv3.setText(R.string.INR);
            currency_tv4.setText(R.string.INR);
            currency_tv5.setText(R.string.INR);
            currency_tv6.setText(R.string.INR);
            payBtnText.setText("Pay : INR " + GRANDTOTAL);
        } else {
            currency_tv.setText(R.string.USD);
            currency_tv1.setText(R.string.USD);
            currency_tv2.setText(R.string.USD);
            currency_tv3.setText(R.string.USD);
            currency_tv4.setText(R.string.USD);
            currency_tv5.setText(R.string.USD);
            currency_tv6.setText(R.string.USD);
            payBtnText.setText("Pay : USD " + GRANDTOTAL);
        }

        // Before any coupon both the total row and the grand total row show the same incoming
        // grand total.
        totalAmount.setText(GRANDTOTAL);
        grandTotal.setText(GRANDTOTAL);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initialise, because findViewById returns null until the layout is
        // inflated.
        setContentView(R.layout.activity_payment);

        initialise();
    }


    @Override
    public void onBackPressed() {
        // The server-side coupon release is started after the default back handling begins
        // finishing the activity; its Retrofit callback still runs later on the main thread.
        super.onBackPressed();
        removeCoupononBackPress();
    }

    /**
     * Builds the Checkout options from the current fields and opens the Razorpay sheet; any
     * exception while building or opening is caught and shown as a toast instead of crashing.
     */
    public void startPayment() {
        final Activity activity = this;
        Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();
            // Concatenating with "" turns a null title into the text "null" rather than throwing
            // from put.
            options.put("name", ""+EVENT_TITLE);
            options.put("description", ""+PRIMARY_NAME);
            options.put("image", "https://events.example/images/razor_logo.png");
            // Only the display currency becomes USD; the charge itself is always sent in INR
            // below.
            if (CURRENCY_TYPE.equals("USD")) {
                options.put("display_currency", "USD");
            }


            // amount is passed in the smallest currency unit
            Double amountTorazorPay = (Double.parseDouble(PAY_AMOUNT)) * 100;

            // The charge amount is PAY_AMOUNT times 100, for example "1234.50" becomes 123450.0
            // paise; a PAY_AMOUNT that is not numeric makes parseDouble throw, which the catch
            // below reports.
            options.put("currency", "INR");
            options.put("amount", amountTorazorPay.floatValue());
            // The displayed amount comes from GRANDTOTAL, so the sheet can show a figure other
            // than the one derived from PAY_AMOUNT.
            options.put("display_amount", GRANDTOTAL);
            Log.d("amount43545:", "value nonconverted  : " + PAY_AMOUNT);
            Log.d("amount43545:", "value dpuble conv  : " + Double.parseDouble(PAY_AMOUNT));
            Log.d("amount43545:", "value temp  val : 4081544.9999999995");
            Log.d("amount43545:", "value  converted: " + (Double.parseDouble(PAY_AMOUNT))*100);
            Log.d("amount43545:", "value  razorPay: " + amountTorazorPay.floatValue());

            Log.d("razorbookingId:", BOOKING_ID);
            // Attaches the booking id as the receipt note so the payment can be matched to its
            // booking.
            JSONObject notes = new JSONObject();
            notes.put("receipt", BOOKING_ID);
            options.put("notes", notes);

            // Prefills the payer's email and phone in the Checkout form; null values become the
            // text "null".
            JSONObject preFill = new JSONObject();
            preFill.put("email", "" + PRIMARY_EMAIL);
            preFill.put("contact", "" + PRIMARY_PHONE);

            options.put("prefill", preFill);

            JSONObject modal = new JSONObject();
            modal.put("escape", "false");
            options.put("modal", modal);
            // Opens Checkout over this activity; the result comes back asynchronously through the
            // listener methods, not as a return value.
            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // Passes the Razorpay payment id and the booking id to PaymentStatus with a success flag,
        // then finishes so back does not return to this screen.
        try {
            Intent in = new Intent(PaymentActivity.this, PaymentStatus.class);
            in.putExtra("payment_id", "" + razorpayPaymentID);
            in.putExtra("booking_id", BOOKING_ID);
            in.putExtra("booking_status", "success");
            Log.d("payment success:", "value: " + razorpayPaymentID + " bookingId :" + BOOKING_ID);
            startActivity(in);
            finish();

        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        try {
            Intent in = new Intent(PaymentActivity.this, PaymentStatus.class);
            in.putExtra("category", CATAGORY);
            in.putExtra("booking_status", "failure");
            startActivity(in);
            finish();

        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    @Override
    public void onClick(View v) {

        if (v == backBtn) {
            onBackPressed();
        } else if (v == coupon_unselected_layout) {
            // Opens the coupon list for a result; the chosen code is applied in onActivityResult.
            Intent in = new Intent(PaymentActivity.this, CouponCodeList.class);
            startActivityForResult(in, ACTION_ADD_COUPON);
        } else if (v == coupon_remove_btn) {
            removeCoupon();
        } else if (v == payNowbtn) {
            startPayment();
        }else if (v==couponCodeApplyBtn){
            // Trims the typed code so input made only of spaces counts as empty and is rejected
            // with a toast before any network call.
            String manualCouponCode=couponCodeEt.getText().toString().trim();
            if (manualCouponCode.equals("")){
                Toast.makeText(this, "Type Coupon Code", Toast.LENGTH_SHORT).show();
            }else {
                addNewCoupon(manualCouponCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Ignores a cancelled pick or any other request; on RESULT_OK the intent is expected to
        // carry the code under "newCoupon".
        if (requestCode == ACTION_ADD_COUPON && resultCode == RESULT_OK) {
            String newCoupon = data.getStringExtra("newCoupon");
            Log.d("coupons:", "value: " + newCoupon);
            addNewCoupon(newCoupon);
        }

    }


    /**
     * Reports a zero-amount booking as a successful "Zero Ticket" transaction to PaymentStatus
     * without opening Checkout, then finishes this screen.
     */
    private void setZeroTicketTransaction() {

        Intent in = new Intent(PaymentActivity.this, PaymentStatus.class);
        in.putExtra("transaction_id", "zeroticket");
        in.putExtra("total_amount", PAY_AMOUNT+ "");
        Log.d("payxxx", "pay :" + PAY_AMOUNT + " display : nothing");
        in.putExtra("payment_mode", "Zero Ticket");
        in.putExtra("category", CATAGORY);
        in.putExtra("booking_id", BOOKING_ID);
        Log.d("razorbookingId:", BOOKING_ID);
        in.putExtra("bookingstatus", "success");
        startActivity(in);
        finish();
    }

    /**
     * Asks the server to apply the code to the current session; on status "1" the screen switches
     * to the applied-coupon layout and all amounts are replaced with the server's figures.
     */
    private void addNewCoupon(String couponCode) {
        progressDialog.setMessage("Applying Coupon..");
        progressDialog.show();
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // Identifies the booking by the stored session id; an empty session id is sent when none
        // is saved.
        Call<SavePrimaryDataAPI> call = apiService.applyCoupon(prefManager.getString(PrefConstants.SESSION_ID, ""), "YOUR_API_KEY", couponCode);
        call.enqueue(new Callback<SavePrimaryDataAPI>() {
            @Override
            public void onResponse(Call<SavePrimaryDataAPI> call, Response<SavePrimaryDataAPI> response) {
                // A response with no body, such as an HTTP error, is routed to onFailure so the
                // dialog is dismissed and the generic error toast shown.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                progressDialog.dismiss();

                // Any status other than "1" is treated as a rejected coupon and leaves the amounts
                // and layout unchanged.
                if (response.body().getStatus().equals("1")) {
                    couponCodeLayout.setVisibility(View.GONE);
                    SavePrimaryDataAPI obj = response.body();
                    coupon_text.setText(couponCode);
                    // Updating these fields, not just the labels, is what makes the next
                    // startPayment charge the discounted amount.
                    GRANDTOTAL = obj.getGrandTotal() + "";
                    PAY_AMOUNT = obj.getPayAmount() + "";
                    // Uses the currency returned by the server, which can differ in form from the
                    // INR or USD prefix set in initialise.
                    payBtnText.setText("Pay : " + obj.getCurrency() + " " + GRANDTOTAL);
                    totalAmount.setText(obj.getTicketPrice() + "");
                    discountAmount.setText(obj.getDiscount() + "");
                    gstOnTicket.setText(obj.getGstOnTicket() + "");
                    gstOnFees.setText(obj.getGstOnFees() + "");
                    processingFee.setText(obj.getTotalFees() + "");
                    feCharges.setText(obj.getFe() + "");
                    grandTotal.setText(GRANDTOTAL + "");
                    couponReview.setVisibility(View.VISIBLE);


                    coupon_unselected_layout.setVisibility(View.GONE);
                    coupon_selected_layout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(PaymentActivity.this, "Invalid Coupon", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<SavePrimaryDataAPI> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("errorz", "reason :" + t.getMessage());
                Toast.makeText(PaymentActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Asks the server to drop the applied coupon and, on status "1", restores the coupon entry
     * views and the server's recalculated amounts.
     */
    private void removeCoupon() {

        progressDialog.setMessage("Removing Coupon..");
        progressDialog.show();
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<SavePrimaryDataAPI> call = apiService.removeCoupon(prefManager.getString(PrefConstants.SESSION_ID, ""), "YOUR_API_KEY");
        call.enqueue(new Callback<SavePrimaryDataAPI>() {
            @Override
            public void onResponse(Call<SavePrimaryDataAPI> call, Response<SavePrimaryDataAPI> response) {
                // Same null-body handling as addNewCoupon, so an HTTP error ends in onFailure.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }

                if (response.body().getStatus().equals("1")) {
                    couponCodeLayout.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    SavePrimaryDataAPI obj = response.body();
                    coupon_unselected_layout.setVisibility(View.VISIBLE);
                    coupon_selected_layout.setVisibility(View.GONE);
                    // Restoring GRANDTOTAL and PAY_AMOUNT from the response undoes the discount
                    // for the next payment attempt.
                    GRANDTOTAL = obj.getGrandTotal() + "";
                    PAY_AMOUNT = obj.getPayAmount() + "";
                    couponReview.setVisibility(View.GONE);
                    payBtnText.setText("Pay : " + obj.getCurrency() + " " + GRANDTOTAL);
                    totalAmount.setText(obj.getTicketPrice() + "");
                    discountAmount.setText(obj.getDiscount() + "");
                    gstOnTicket.setText(obj.getGstOnTicket() + "");
                    gstOnFees.setText(obj.getGstOnFees() + "");
                    processingFee.setText(obj.getTotalFees() + "");
                    feCharges.setText(obj.getFe() + "");
                    grandTotal.setText(GRANDTOTAL + "");


                } else {
                    // On a status other than "1" the dialog is dismissed silently and the coupon
                    // stays shown as applied.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SavePrimaryDataAPI> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("errorz", "reason :" + t.getMessage());
                Toast.makeText(PaymentActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    // Releases an applied coupon on the server when the screen is left with back.
    private void removeCoupononBackPress() {

        // Sends the same remove request as removeCoupon but shows no dialog and changes no views,
        // since the screen is already closing.
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<SavePrimaryDataAPI> call = apiService.removeCoupon(prefManager.getString(PrefConstants.SESSION_ID, ""), "YOUR_API_KEY");
        call.enqueue(new Callback<SavePrimaryDataAPI>() {
            @Override
            public void onResponse(Call<SavePrimaryDataAPI> call, Response<SavePrimaryDataAPI> response) {

            // The response body and status are not checked; any HTTP response, including a
            // rejected one, is only logged.
            Log.d("responsez","status : success");

            }

            @Override
            public void onFailure(Call<SavePrimaryDataAPI> call, Throwable t) {
                Log.d("errorz", "reason :" + t.getMessage());
                // The toast is raised with this activity as context even though it may have
                // finished by the time the failure arrives.
                Toast.makeText(PaymentActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

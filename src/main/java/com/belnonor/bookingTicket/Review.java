package com.belnonor.bookingTicket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.get_SingleEvent.TicketDatausers;
import com.belnonor.network_manager.entities.get_SingleEvent.TicketdataUsersQuestions;
import com.belnonor.network_manager.entities.ticketingAPI.SavePrimaryDataAPI;
import com.belnonor.razorPay.PaymentActivity;
import com.belnonor.utils.PrefManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the attendees, saves the booking with the cart's session (saveprimarydata) and shows its
 * total; proceed opens PaymentActivity. The reply's coupons are kept in al_coupons for
 * CouponCodeList.
 */
public class Review extends AppCompatActivity implements View.OnClickListener {
    public static ArrayList<CouponDatas> al_coupons = new ArrayList<>();
    LinearLayout backBtn, proceedBtn, attendeesLayout, toolbarLayout;
    TextView eventName, total;
    PrefManager prefManager;
    ArrayList<TicketDatausers> userList;
    SavePrimaryDataAPI primaryData;
    String PRIMARY_NAME, PRIMARY_EMAIL, PRIMARY_PHONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_review);
        prefManager = new PrefManager(this);
        backBtn = (LinearLayout) findViewById(R.id.review_backbutton);
        backBtn.setOnClickListener(this);
        proceedBtn = (LinearLayout) findViewById(R.id.review_proceedbtn);
        proceedBtn.setOnClickListener(this);
        attendeesLayout = (LinearLayout) findViewById(R.id.review_attendees);
        eventName = (TextView) findViewById(R.id.review_event_name);
        total = (TextView) findViewById(R.id.review_total);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbarLayout);
        toolbarLayout.setBackgroundColor(Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));

        // The booking is made by the signed-in user, who is its primary contact.
        PRIMARY_NAME = prefManager.getString(PrefConstants.FNAME, "") + " " + prefManager.getString(PrefConstants.LNAME, "");
        PRIMARY_EMAIL = prefManager.getString(PrefConstants.EMAILID, "");
        PRIMARY_PHONE = prefManager.getString(PrefConstants.MOBILE, "");

        userList = (ArrayList<TicketDatausers>) getIntent().getBundleExtra("USERLISTBUNDLE").getSerializable("USERDETAILSLIST");
        for (TicketDatausers user : userList) {
            String text = user.getNickName() + " - " + user.getCatagory();
            for (TicketdataUsersQuestions question : user.getUsersQuestionsList()) {
                text += "\n" + question.getQuestion() + " : " + question.getAnswer();
            }
            TextView tv = new TextView(this);
            tv.setPadding(0, 16, 0, 16);
            tv.setText(text);
            attendeesLayout.addView(tv);
        }
        savePrimaryData();
    }

    private void savePrimaryData() {
        Map<String, String> fields = new HashMap<>();
        fields.put("skey", "YOUR_API_KEY");
        fields.put("user_id", prefManager.getString(PrefConstants.USERID, ""));
        fields.put("name", PRIMARY_NAME);
        fields.put("email", PRIMARY_EMAIL);
        fields.put("phone", PRIMARY_PHONE);
        fields.put("attendees", new Gson().toJson(userList));
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<SavePrimaryDataAPI> call = apiService.saveTicketPrimaryData(prefManager.getString(PrefConstants.SESSION_ID, ""), fields);
        call.enqueue(new Callback<SavePrimaryDataAPI>() {
            @Override
            public void onResponse(Call<SavePrimaryDataAPI> call, Response<SavePrimaryDataAPI> response) {
                if (response.body().getStatus().equals("1")) {
                    primaryData = response.body();
                    al_coupons.clear();
                    al_coupons.addAll(primaryData.getCoupons());
                    eventName.setText(primaryData.getEventName());
                    total.setText("Total : " + primaryData.getCurrency() + " " + primaryData.getGrandTotal());
                    proceedBtn.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(Review.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SavePrimaryDataAPI> call, Throwable t) {
                Toast.makeText(Review.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        } else if (v == proceedBtn) {
            Intent in = new Intent(Review.this, PaymentActivity.class);
            in.putExtra("bookingId", primaryData.getBookingId());
            in.putExtra("currency_type", primaryData.getCurrency());
            in.putExtra("grandTotal", primaryData.getGrandTotal());
            in.putExtra("primaryName", PRIMARY_NAME);
            in.putExtra("primaryPhone", PRIMARY_PHONE);
            in.putExtra("primaryEmail", PRIMARY_EMAIL);
            in.putExtra("payAmount", primaryData.getPayAmount());
            in.putExtra("eventName", primaryData.getEventName());
            startActivity(in);
        }
    }
}

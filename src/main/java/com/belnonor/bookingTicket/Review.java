package com.belnonor.bookingTicket;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.belnonor.R;

import java.util.ArrayList;

public class Review extends AppCompatActivity implements View.OnClickListener {
    public static ArrayList<CouponDatas> al_coupons = new ArrayList<>();
    LinearLayout backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_review);
        backBtn = (LinearLayout) findViewById(R.id.review_backbutton);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        }
    }
}

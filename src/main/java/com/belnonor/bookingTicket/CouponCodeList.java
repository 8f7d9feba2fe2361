/*
 * Lets the user pick one coupon from the coupons held in Review.al_coupons and returns its code to
 * the calling activity. initialise copies that list, shows it in a RecyclerView and colours the
 * toolbar. Tapping a row records the code in SELECTED_COUPON and calls removeOtherRadios, which
 * sets each entry's selected flag and refreshes the adapter so that onBindViewHolder redraws the
 * radio buttons. The apply button finishes with RESULT_OK and the code under "newCoupon" once a
 * coupon is chosen; the back button finishes with no result set.
 */
package com.belnonor.bookingTicket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

public class CouponCodeList extends AppCompatActivity implements View.OnClickListener {

    /**
     * An empty string means no coupon has been chosen yet; the apply button ignores taps while it
     * stays empty.
     */
    String SELECTED_COUPON="";
    LinearLayout toolbarLayout;
    LinearLayout coupon_available_layout,coupon_unavailable_layout;
    LinearLayout couponApplybtn;
    LinearLayout backBtn;
    PrefManager prefManager;
    String BOOKING_ID;
    MyAdapter ma;
    RecyclerView rv;
    ArrayList<CouponDatas> al;
    private void initialise() {
        coupon_available_layout=(LinearLayout)findViewById(R.id.coupon_list_available);
        coupon_unavailable_layout=(LinearLayout)findViewById(R.id.coupon_list_not_available);
        prefManager=new PrefManager(this);
        BOOKING_ID=getIntent().getStringExtra("bookingId");
        couponApplybtn=(LinearLayout)findViewById(R.id.coupon_apply_btn);
        backBtn=(LinearLayout)findViewById(R.id.coupon_backbutton);
        // The copy is shallow: the list is new but holds the same CouponDatas objects, so
        // selection flags set here also change the entries in Review.al_coupons.
        al=new ArrayList<>(Review.al_coupons);
        // Only a non-empty list switches to the available layout; with no coupons, the visibility
        // defined in the layout is kept.
        if (al.size()>0){
            coupon_available_layout.setVisibility(View.VISIBLE);
            coupon_unavailable_layout.setVisibility(View.GONE);
        }
        rv=(RecyclerView)findViewById(R.id.coupon_recyclerview);
        ma=new MyAdapter();
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);

        rv.setLayoutManager(layoutManager);
        rv.setAdapter(ma);
        ma.notifyDataSetChanged();
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbarLayout);
        toolbarLayout.setBackgroundColor(Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // This is set before the content is shown, so the screen slides in from the bottom and the
        // previous screen gets no exit animation.
        overridePendingTransition(R.anim.slide_in_bottom, 0);
        setContentView(R.layout.activity_coupon_code_list);
        initialise();
        couponApplybtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED with no
        // data.
        if (v==backBtn){
            finish();
        }else if (v==couponApplybtn && !SELECTED_COUPON.equals("")){
            Intent returnIntent=new Intent();
            returnIntent.putExtra("newCoupon",SELECTED_COUPON);
            setResult(Activity.RESULT_OK,returnIntent);
            finish();
        }

    }

    /**
     * Marks only the coupon at the given position as selected.
     */
    public void removeOtherRadios(int position) {

        // Every entry is written, not just the old and new selections, so at most one flag is true
        // afterwards; a position outside the list leaves all flags false.
        for (int i=0;i<al.size();i++){
            CouponDatas couponDatas=al.get(i);
            if (i !=position){

                couponDatas.setSelected(false);
            }else {
                couponDatas.setSelected(true);
            }

        }
            ma.notifyDataSetChanged();



    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{


        public class ViewHolder extends RecyclerView.ViewHolder{
            LinearLayout  coupon_select;


            RadioButton radio;
            TextView couponName,couponDescription;
            public ViewHolder(View v){
                super(v);
                coupon_select=(LinearLayout)v.findViewById(R.id.coupon_select_layout);
                radio=(RadioButton)v.findViewById(R.id.coupon_row_radio);
                couponName=(TextView)v.findViewById(R.id.coupon_row_name);
                couponDescription=(TextView)v.findViewById(R.id.coupon_row_description);
            }


        }

        public MyAdapter() {
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getLayoutInflater().inflate(R.layout.coupon_row, parent,false);
            ViewHolder vh = new ViewHolder(v);

            return vh;
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
            final CouponDatas obj = al.get(position);
            holder.couponName.setText(obj.getCouponCode());
            holder.couponDescription.setText(obj.getCouponDescription());
            // Both states are set explicitly because a recycled holder may still show the previous
            // row's check.
            if (obj.getSelected()){
                holder.radio.setChecked(true);
            }else {
                holder.radio.setChecked(false);
            }

            holder.coupon_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's coupon and bind position, so a tap records
                    // that code and then reselects by that index.
                    SELECTED_COUPON=obj.getCouponCode();
                    removeOtherRadios(position);
                }
            });


        }

        @Override
        public int getItemCount() {
            return al.size();
        }


    }


}

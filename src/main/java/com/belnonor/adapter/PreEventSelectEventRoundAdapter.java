package com.belnonor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.Browser.CustomBrowser;
import com.belnonor.R;
import com.belnonor.network_manager.entities.getSelectEventAPI.GetSelectEventDatas;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows behave by getType(). "0" shows a register button that opens the booking link. "1" and "2"
 * show the blinking marker and pass taps to the shared listener. Any other value leaves the
 * recycled views as they were last bound.
 */
public class PreEventSelectEventRoundAdapter extends RecyclerView.Adapter<PreEventSelectEventRoundAdapter.MyViewHolder> {

    ArrayList<GetSelectEventDatas> eventList;
    Context context;
    View.OnClickListener onClickListener;
    Animation animation;

    public PreEventSelectEventRoundAdapter(Context context,ArrayList<GetSelectEventDatas> eventList, View.OnClickListener onClickListener) {
        this.context = context;
        this.eventList = eventList;
        this.onClickListener = onClickListener;

        // One animation instance is shared by every row. It fades from opaque to transparent in
        // 500 ms, then back, forever.
        animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_event_row, parent, false);

        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final GetSelectEventDatas obj = eventList.get(position);

        Picasso.with(context).load(obj.getImageUrl()).fit().into(holder.eventImage);
        holder.city.setText(obj.getEventName());
        holder.date.setText(obj.getStartDate());

        // getType() must not be null, and it is compared as a string, not a number.
        if(obj.getType().equals("0")){
            holder.city.setTextColor(Color.parseColor("#ffffff"));
            holder.date.setTextColor(Color.parseColor("#ffffff"));

            // Both visibilities are set in each branch because a recycled row may still carry the
            // other type's state.
            holder.regBtn.setVisibility(View.VISIBLE);
            holder.blink.setVisibility(View.GONE);
            // A recycled type 1 or 2 row still carries that event's tag and listener.
            holder.clickLayout.setTag(null);
            holder.clickLayout.setOnClickListener(null);


            holder.regBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent ins = new Intent(context,CustomBrowser.class);
                    ins.putExtra("title",obj.getEventName());
                    ins.putExtra("url",obj.getBookingLink());
                    // Needed when context is not an Activity, since starting an activity from
                    // another context requires a new task.
                    ins.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(ins);
                }
            });
        } else if(obj.getType().equals("1")){
            holder.city.setTextColor(Color.parseColor("#ffffff"));
            holder.date.setTextColor(Color.parseColor("#ffffff"));

            ((GradientDrawable)holder.blink.getBackground()).setColor(Color.parseColor("#ffffff"));

            holder.regBtn.setVisibility(View.GONE);
            holder.blink.setVisibility(View.VISIBLE);

            // Start only after the view is made visible. Every row runs the same shared animation
            // object.
            holder.blink.startAnimation(animation);

            holder.clickLayout.setId(holder.clickLayout.getId());

            Bundle b = new Bundle();
            // The listener gets the adapter position and the event id, converted to a string by
            // concatenation. Its keys must match "position" and "event_id".
            b.putInt("position", position);
            b.putString("event_id", ""+obj.getEventId());
            holder.clickLayout.setTag(b);


            holder.clickLayout.setOnClickListener(onClickListener);
        } else if(obj.getType().equals("2")){
            holder.city.setTextColor(Color.parseColor("#ffffff"));
            holder.date.setTextColor(Color.parseColor("#ffffff"));

            ((GradientDrawable)holder.blink.getBackground()).setColor(Color.parseColor("#ffffff"));

            holder.regBtn.setVisibility(View.GONE);
            holder.blink.setVisibility(View.VISIBLE);

            holder.blink.startAnimation(animation);

            holder.clickLayout.setId(holder.clickLayout.getId());

            Bundle b = new Bundle();
            b.putInt("position", position);
            b.putString("event_id", ""+obj.getEventId());
            holder.clickLayout.setTag(b);


            holder.clickLayout.setOnClickListener(onClickListener);
        }

    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView eventImage;
        Button regBtn;
        TextView city,date;
        LinearLayout clickLayout;
        Button blink;

        public MyViewHolder(View itemView) {
            super(itemView);


            eventImage = (ImageView) itemView.findViewById(R.id.select_event_image);
            regBtn = (Button) itemView.findViewById(R.id.select_event_regBtn);
            city = (TextView) itemView.findViewById(R.id.select_event2_city);
            date = (TextView) itemView.findViewById(R.id.select_event2_date);
            blink = (Button) itemView.findViewById(R.id.share_img);
            clickLayout = (LinearLayout) itemView.findViewById(R.id.select_event_selectLayout);
        }
    }
}

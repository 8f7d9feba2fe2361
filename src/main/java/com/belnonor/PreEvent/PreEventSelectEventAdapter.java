/*
 * Shows a list of selectable events, each row loading the event image through Picasso. Rows whose
 * type is "0" show a register button that opens the event's booking link in CustomBrowser. Every
 * other row hides that button and instead hands image taps to a listener supplied by the caller.
 * That listener reads the row's position and event id from a Bundle stored as the image view's
 * tag. The adapter reads the list it was given at the index RecyclerView passes in, so the caller
 * owns that list and must notify the adapter when it changes.
 */
package com.belnonor.PreEvent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.belnonor.Browser.CustomBrowser;
import com.belnonor.R;
import com.belnonor.network_manager.entities.getSelectEventAPI.GetSelectEventDatas;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PreEventSelectEventAdapter extends RecyclerView.Adapter<PreEventSelectEventAdapter.MyViewHolder> {
    Context context;
    ArrayList<GetSelectEventDatas> eventList;
    View.OnClickListener onClickListener;
    /**
     * The list is held by reference, not copied.
     */
    public PreEventSelectEventAdapter(Context context, ArrayList<GetSelectEventDatas> eventList, View.OnClickListener onClickListener) {
        this.context = context;
        this.eventList= eventList;
        this.onClickListener=onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_event_row, parent, false);

        MyViewHolder vh = new MyViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The position is used directly as an index, so it must be below eventList.size(), which
        // getItemCount reports.
        final GetSelectEventDatas obj = eventList.get(position);
        Picasso.with(context).load(obj.getImageUrl()).fit().into(holder.eventImage);
        // The type is compared as text, so a null type throws here rather than falling into the
        // else branch.
        if(obj.getType().equals("0")){
            holder.regBtn.setVisibility(View.VISIBLE);
            // A recycled holder may still carry another row's image listener and tag.
            holder.eventImage.setOnClickListener(null);
            holder.eventImage.setTag(null);
            holder.regBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event name and booking link travel as the "title" and "url" extras for
                    // the browser screen.
                    Intent ins=new Intent(context, CustomBrowser.class);
                    ins.putExtra("title",obj.getEventName());
                    ins.putExtra("url",obj.getBookingLink());
                    context.startActivity(ins);
                }
            });
        }else{
            // The button is hidden here, so a click listener left on a recycled holder from a type
            // "0" row cannot be pressed.
            holder.regBtn.setVisibility(View.GONE);
            holder.eventImage.setId(holder.eventImage.getId());
            // The shared listener has no other way to know which row was tapped, so the Bundle
            // carries the position and the event id, turned into text, e.g. id 42 becomes "42".
            Bundle b = new Bundle();
            b.putInt("position", position);
            b.putString("event_id",""+obj.getEventId());
            holder.eventImage.setTag(b);
            holder.eventImage.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView eventImage;
        Button regBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            eventImage = (ImageView) itemView.findViewById(R.id.select_event_image);
            regBtn = (Button) itemView.findViewById(R.id.select_event_regBtn);
        }
    }
}

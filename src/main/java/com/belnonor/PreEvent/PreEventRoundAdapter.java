/*
 * RecyclerView adapter that shows one row per TabNamesData, with the tab title as text and an icon
 * chosen from the tab name, either loaded remotely through Picasso or taken from a bundled
 * drawable. Every row shares the caller's click listener and carries a Bundle tag holding its
 * position, so that listener can tell which row was tapped. Rows fade in the first time a position
 * further down than any earlier one is bound.
 */
package com.belnonor.PreEvent;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PreEventRoundAdapter extends RecyclerView.Adapter<PreEventRoundAdapter.MyViewHolder> {

    Context context;
    ArrayList<TabNamesData> preEventList;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate.
     */
    private int lastPosition = -1;
    View.OnClickListener onClickListener;

    /**
     * Leaves context, list and listener unset; only the three-argument constructor gives the
     * adapter data to show.
     */
    public PreEventRoundAdapter() {
    }

    public PreEventRoundAdapter(Context context, ArrayList<TabNamesData> preEventList, View.OnClickListener onClickListener) {
        this.context = context;
        this.preEventList = preEventList;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pre_event_row, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TabNamesData tabNamesData = preEventList.get(position);
        // The listener reads the row index from this tag with getTag(), since one listener serves
        // all rows.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        holder.eventLayout.setTag(bundle);
        holder.eventLayout.setOnClickListener(onClickListener);
        holder.eventTitle.setText(tabNamesData.getTabTitle());
        // Matching is on the tab name key, not the displayed title, and is exact and
        // case-sensitive; "tabone" and "tabtwo" load the same image.
        if (tabNamesData.getTabName().equals("about"))
            Picasso.with(context).load("https://images.example/appimages/about.jpg").fit().into(holder.eventIcon);
        else if (tabNamesData.getTabName().equals("agenda"))
            Picasso.with(context).load("https://images.example/appimages/agenda.jpg").fit().into(holder.eventIcon);
        else if (tabNamesData.getTabName().equals("speaker"))
            Picasso.with(context).load("https://images.example/appimages/speaker.jpg").fit().into(holder.eventIcon);
        else if (tabNamesData.getTabName().equals("terms"))
            Picasso.with(context).load("https://images.example/appimages/terms.jpg").fit().into(holder.eventIcon);
        else if (tabNamesData.getTabName().equals("chat"))
            holder.eventIcon.setImageResource(R.drawable.pre_chat_icon);
        else if (tabNamesData.getTabName().equals("tweet"))
            Picasso.with(context).load("https://images.example/appimages/tweet.jpg").fit().into(holder.eventIcon);
        else if (tabNamesData.getTabName().equals("tabone"))
            Picasso.with(context).load("https://images.example/appimages/sponsor.jpg").fit().into(holder.eventIcon);
        else if (tabNamesData.getTabName().equals("tabtwo"))
            Picasso.with(context).load("https://images.example/appimages/sponsor.jpg").fit().into(holder.eventIcon);
        else if (tabNamesData.getTabName().equals("enquiry"))
            holder.eventIcon.setImageResource(R.drawable.pre_enquiry_icon);
        else if (tabNamesData.getTabName().equals("layout"))
            holder.eventIcon.setImageResource(R.drawable.pre_layout_icon);
        else if (tabNamesData.getTabName().equals("attendees"))
            holder.eventIcon.setImageResource(R.drawable.pre_attendee_icon);
        else if (tabNamesData.getTabName().equals("poll"))
            holder.eventIcon.setImageResource(R.drawable.pre_poll_icon);
        else if (tabNamesData.getTabName().equals("location"))
            Picasso.with(context).load("https://images.example/appimages/location.jpg").fit().into(holder.eventIcon);

        // Runs after the row's content is set, so the fade shows the finished row.
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return preEventList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView eventIcon;
        TextView eventTitle;
        LinearLayout eventLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            eventIcon = (ImageView) itemView.findViewById(R.id.pre_event_icon_image);
            eventTitle = (TextView) itemView.findViewById(R.id.pre_event_icon_text);
            eventLayout = (LinearLayout) itemView.findViewById(R.id.pre_event_layout);
        }

        /**
         * Stops any running fade so a recycled view is not reused mid-animation.
         */
        public void clearAnimation() {
            itemView.clearAnimation();
        }

    }

    private void setAnimation(View viewToAnimate, int position)
    {
        // Only new maximum positions animate: after binding rows 0 to 5, scrolling back to row 3
        // shows no fade because 3 is not above 5.
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        holder.clearAnimation();

    }

}

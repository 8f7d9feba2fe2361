/*
 * Binds a list of tab entries into tiles from the tablayout_row2 layout, each showing a title and
 * an icon loaded with Picasso. Each colour strip is filled with a colour picked at random from a
 * fixed palette. All tiles share one click listener supplied by the caller, which finds the tapped
 * tile through a Bundle tag holding its position. Tiles fade in the first time a position beyond
 * any shown before is bound, and the animation is cleared when the view leaves the window.
 */
package com.belnonor.PreEvent;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.R;
import com.belnonor.network_manager.entities.get_single_event_new.TabDatum;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class PreEventTabAdapter2 extends RecyclerView.Adapter<PreEventTabAdapter2.MyViewHolder> {

    /**
     * Starts at -1 so that position 0 animates on its first bind.
     */
    private int lastPosition = -1;
    String bgColors[] = {"#DD2C00", "#1B5E20", "#827717", "#01579B", "#006064", "#0D47A1", "#C51162", "#9C27B0"};
    Context context;
    ArrayList<TabDatum> tabList;
    View.OnClickListener onClickListener;

    /**
     * Builds an adapter with no list, context or listener, which cannot bind rows.
     */
    public PreEventTabAdapter2() {
    }

    public PreEventTabAdapter2(Context context, ArrayList<TabDatum> tabList, View.OnClickListener onClickListener) {
        this.context = context;
        this.tabList = tabList;
        this.onClickListener=onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tablayout_row2, parent, false);

        MyViewHolder vh = new MyViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TabDatum tabNameData = tabList.get(position);
        holder.tabTitle.setText(tabNameData.getTitle());
        Picasso.with(context).load(tabNameData.getImage()).fit().into(holder.tabImage);
        holder.tabLayout.setId(holder.tabLayout.getId());
        Bundle b = new Bundle();
        b.putInt("position", position);
        // The tag carries the position, because one listener serves every tile.
        holder.tabLayout.setTag(b);
        holder.tabLayout.setOnClickListener(onClickListener);
        // A new random colour is picked on every bind, so a tile rebound after scrolling can
        // change colour.
        holder.colorLayout.setBackgroundColor(Color.parseColor(getRandomColor()));

        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return tabList.size();
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        // Clears any fade still running, so a reused holder does not start mid-animation.
        holder.clearAnimation();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView tabImage;
        FrameLayout tabLayout;
        TextView tabTitle;
        LinearLayout colorLayout;

        public MyViewHolder(View v) {
            super(v);
            tabImage = (ImageView) v.findViewById(R.id.tabLayout_Image);
            tabTitle = (TextView) v.findViewById(R.id.tabLayout_title);
            tabLayout= (FrameLayout) v.findViewById(R.id.tabLayout_layout);
            colorLayout= (LinearLayout) v.findViewById(R.id.tabLayout_color);

        }

        public void clearAnimation() {
            itemView.clearAnimation();
        }

    }

    private void setAnimation(View viewToAnimate, int position) {

        // Moving to a higher position than any seen so far sets lastPosition to it; lower
        // positions then appear without a fade.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }

    }
    /**
     * nextInt(max - min) + min is nextInt(8) + 0, which gives an index from 0 to 7.
     */
    private String getRandomColor(){
        int min = 0;   // min value
        int max = 8;  // max value
        Random r = new Random();
        int i=r.nextInt(max - min) + min;
        return bgColors[i];
    }


}

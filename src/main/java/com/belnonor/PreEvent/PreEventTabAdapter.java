/*
 * Binds a list of tab entries into tiles showing a title and an icon. Each icon is tinted white
 * over a circle tinted with the PRIMARY_COLOR_TWO preference, or black if it is unset. Every tile
 * shares one click listener supplied by the caller, which learns the tapped tile from a Bundle
 * holding its position, set as the tag. Tiles fade in the first time a position beyond any shown
 * before is bound, and the animation is cleared when the view leaves the window.
 */
package com.belnonor.PreEvent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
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
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.entities.get_single_event_new.TabDatum;
import com.belnonor.utils.PrefManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class PreEventTabAdapter extends RecyclerView.Adapter<PreEventTabAdapter.MyViewHolder> {

    /**
     * -1 means nothing has animated yet, so position 0 is the first to fade in.
     */
    private int lastPosition = -1;
    /**
     * Read only by getRandomColor.
     */
    String bgColors[] = {"#DD2C00", "#1B5E20", "#827717", "#01579B", "#006064", "#0D47A1", "#C51162", "#9C27B0"};
    Context context;
    ArrayList<TabDatum> tabList;
    View.OnClickListener onClickListener;
    PrefManager prefManager;

    /**
     * Leaves context, tabList and the listener null, so binding or counting items on an adapter
     * built this way would throw.
     */
    public PreEventTabAdapter() {
    }

    public PreEventTabAdapter(Context context, ArrayList<TabDatum> tabList, View.OnClickListener onClickListener) {
        this.context = context;
        this.tabList = tabList;
        this.onClickListener=onClickListener;
        // The preference is read on every bind, so a changed colour shows on tiles bound after the
        // change.
        prefManager=new PrefManager(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tablayout_row, parent, false);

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
        // The listener reads the position from this tag, since it is shared by all tiles.
        holder.tabLayout.setTag(b);
        holder.tabLayout.setOnClickListener(onClickListener);
        // SRC_IN keeps the icon's shape and paints every visible pixel white.
        holder.tabImage.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN));
        Drawable mDrawable = context.getResources().getDrawable(R.drawable.circle_shape_blue);
        // Color.parseColor throws IllegalArgumentException if the stored colour is not a valid
        // colour string such as "#000000".
        mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_TWO,"#000000")), PorterDuff.Mode.SRC_IN));
        holder.colorLayout.setBackground(mDrawable);
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return tabList.size();
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        // Stops a fade still running on a view that is leaving the window, so it does not carry
        // over when the holder is reused.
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

        // Only positions greater than any already animated fade in. Scrolling back up to positions
        // 0 to 5 after reaching 5 shows them without a fade.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }

    }
    private String getRandomColor(){
        int min = 0;   // min value
        int max = 7;  // max value
        Random r = new Random();
        // nextInt(7) + 0 returns an index from 0 to 6.
        int i=r.nextInt(max - min) + min;
        return bgColors[i];
    }


}

/*
 * Binds Datum items to speaker-style rows: the author goes in the details text, the name in the
 * name text, and a fixed folder icon goes in the image whenever the item has a url. Each row's
 * layout gets its adapter position as its tag and gets the listener passed in, so the listener can
 * look the item up in the same list. The list is held by reference, so its owner changes it and
 * calls notifyDataSetChanged.
 */
package com.belnonor.banner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.R;
import com.belnonor.network_manager.entities.get_single_event_new.Datum;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AbstractAdapter extends RecyclerView.Adapter<AbstractAdapter.MyViewHolder> {

    Context context;
    ArrayList<Datum> al;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate first.
     */
    private int lastPosition = -1;
    View.OnClickListener onClickListener;



    public AbstractAdapter() {
    }

    public AbstractAdapter(Context context, ArrayList<Datum> al, View.OnClickListener onClickListener) {
        this.context = context;
        this.al = al;
        this.onClickListener=onClickListener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.speakers_recycle_view, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Datum obj = al.get(position);
        // Prefixing "" turns a null url into the text "null", which is not empty, so the icon is
        // loaded then too; the url itself is never given to Picasso.
        String pic_url = "" + obj.getUrl();
        String details = obj.getAuthor();
        String speaker_name = obj.getName();

        holder.tv_descriptions.setText(details);
        holder.tv_speakerName.setText(speaker_name);

        Log.i("IMAGELOADER", pic_url);
        if (!pic_url.equals("")) {
            Log.d("picurlx", "photo :: " + pic_url);
            Picasso.with(context).load(R.drawable.folder).into(holder.speakerPhoto);
        }
        holder.speakerLayout.setId(holder.speakerLayout.getId());
        // Abstract.onClick reads this tag back as the index into the list.
        holder.speakerLayout.setTag(position);
        holder.speakerLayout.setOnClickListener(onClickListener);


    }

    @Override
    public int getItemCount() {
        return al.size();
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        // Stops any running animation on a row that leaves the screen, so a recycled view does not
        // carry it into its next bind.
        holder.clearAnimation();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only positions beyond lastPosition animate, so each row slides in once while scrolling
        // down; with lastPosition 4, binding 3 does nothing, while binding 5 animates and sets
        // lastPosition to 5.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_descriptions, tv_speakerName;
        ImageView speakerPhoto;
        LinearLayout speakerLayout;
        public MyViewHolder(View v) {
            super(v);
            tv_descriptions = v.findViewById(R.id.speaker_details);
            // Set once per holder so that links in the details text can be tapped.
            tv_descriptions.setMovementMethod(LinkMovementMethod.getInstance());
            tv_speakerName = v.findViewById(R.id.speaker_speakername);
            speakerPhoto = v.findViewById(R.id.speaker_propic);
            speakerLayout = v.findViewById(R.id.speaker_layout);
        }

        public void clearAnimation() {
            itemView.clearAnimation();
        }
    }
}

/*
 * Binds speaker rows (name, linkable description, photo) for a RecyclerView and opens a
 * SpeakerDialog for the tapped speaker. The list is the one passed in by the owning fragment and
 * is read by position on every bind. A photo URL is loaded with Picasso, falling back to a default
 * drawable on error. A row with no photo is cleared so recycled rows do not show stale images.
 * Clicking a row requires the context to be an AppCompatActivity, whose support fragment manager
 * shows the dialog.
 */
package com.belnonor.banner;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SpeakersAdapter extends RecyclerView.Adapter<SpeakersAdapter.MyViewHolder> {
    ArrayList<SpeakersDatas> al;
    Context context;

    private int lastPosition = -1;

    public SpeakersAdapter() {
        super();
    }

    public SpeakersAdapter(Context context, ArrayList<SpeakersDatas> al) {
        super();
        this.context = context;
        this.al = al;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against the parent without attaching, so the RecyclerView controls
        // when they are added.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.speakers_recycle_view, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SpeakersDatas obj = al.get(position);

        final String pic_url = "" + obj.getPhoto_url();
        String details = obj.getDescription();
        String speaker_name = obj.getSpeakername();

        holder.tv_descriptions.setText(details);
        holder.tv_speakerName.setText(speaker_name);
        Log.i("IMAGELOADER", pic_url);
        // Only an empty URL skips loading. Any other value is tried, and a failure shows the
        // userpic drawable.
        if (!pic_url.equals("")) {
            Log.d("picurlx", "photo :: " + pic_url);
            Picasso.with(context)
                    .load(pic_url.replaceAll(" ", "%20"))
                    .error(R.drawable.userpic)
                    .into(holder.speakerPhoto);
        } else {
            // A recycled row must not keep the earlier speaker's photo, nor get it late.
            Picasso.with(context).cancelRequest(holder.speakerPhoto);
            holder.speakerPhoto.setImageDrawable(null);
        }

        // The listener is replaced on every bind and captures this position's item, so a recycled
        // row opens the speaker it currently shows.
        holder.speakerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeakerDialog frags = new SpeakerDialog();
                Bundle bundle = new Bundle();
                bundle.putString("speakerName", obj.getSpeakername());
                // The raw URL is passed; SpeakerDialog does its own space encoding.
                bundle.putString("speakerPhoto", obj.getPhoto_url());
                bundle.putString("speakerDescription", obj.getDescription());
                frags.setArguments(bundle);
                frags.setCancelable(true);
                // The cast fails with ClassCastException if the adapter was built with a
                // non-AppCompatActivity context.
                frags.show((((AppCompatActivity) context).getSupportFragmentManager()), "f");
            }
        });
    }

    @Override
    public int getItemCount() {
        return al.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_descriptions, tv_speakerName;
        LinearLayout speakerLayout;
        ImageView speakerPhoto;

        public MyViewHolder(View ItemView) {
            super(ItemView);

            tv_descriptions = (TextView) ItemView.findViewById(R.id.speaker_details);
            // Links inside the description become tappable instead of being plain text.
            tv_descriptions.setMovementMethod(LinkMovementMethod.getInstance());
            tv_speakerName = (TextView) ItemView.findViewById(R.id.speaker_speakername);
            speakerPhoto = (ImageView) ItemView.findViewById(R.id.speaker_propic);
            speakerLayout = (LinearLayout) ItemView.findViewById(R.id.speaker_layout);
        }

        public void clearAnimation() {
            itemView.clearAnimation();
        }
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        // Stops any running row animation when the row leaves the window, so a reattached view
        // does not resume mid-animation.
        holder.clearAnimation();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}

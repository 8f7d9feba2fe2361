/*
 * Binds exhibitor entries to rows of the speakers layout: company name, a description with
 * tappable links, and a logo loaded by Picasso. The list is held by reference, so the owning
 * fragment fills it and then calls notifyDataSetChanged. Each row's outer layout carries its
 * position as a tag and has the click listener given at construction, which reads that tag to know
 * which entry was tapped.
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

public class ExhibitorAdapter extends RecyclerView.Adapter<ExhibitorAdapter.MyViewHolder> {
    Context context;
    ArrayList<Datum> al;
    /**
     * Highest position animated so far by setAnimation. It starts below any index, so position 0
     * qualifies.
     */
    private int lastPosition = -1;
    View.OnClickListener onClickListener;

    public ExhibitorAdapter() {

    }
    public ExhibitorAdapter(Context context, ArrayList<Datum> al, View.OnClickListener onClickListener) {
        this.context=context;
        this.al=al;
        this.onClickListener=onClickListener;
    }

    @Override
    public ExhibitorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.speakers_recycle_view, parent, false);
        return new ExhibitorAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ExhibitorAdapter.MyViewHolder holder, final int position) {
        Datum obj = al.get(position);
        // Appending "" turns a null logo into the string "null", which is handed to Picasso like
        // any other non-empty value. Only an empty string clears the image.
        String pic_url = obj.getCompanyLogo() + "";
        String details = obj.getCompanyDesc();
        String speaker_name = obj.getCompanyName();

        holder.tv_descriptions.setText(details);
        holder.tv_speakerName.setText(speaker_name);
        Log.i("IMAGELOADER", pic_url);
        if (!pic_url.equals("")) {
            Log.d("picurlx", "photo :: " + pic_url);
            Picasso.with(context).load(pic_url).into(holder.speakerPhoto);
        } else {
            // A recycled row must not keep the earlier exhibitor's logo, nor get it late.
            Picasso.with(context).cancelRequest(holder.speakerPhoto);
            holder.speakerPhoto.setImageDrawable(null);
        }

        // Sets the id to itself, so it stays speaker_layout, the id the fragment's onClick
        // switches on.
        holder.speakerLayout.setId(holder.speakerLayout.getId());
        // The tag holds the adapter position at bind time, and the listener reads it to pick the
        // entry.
        holder.speakerLayout.setTag(position);
        holder.speakerLayout.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return al.size();
    }

    /**
     * Stops any running animation when a row leaves the window, so a recycled view does not come
     * back mid-animation.
     */
    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        holder.clearAnimation();
    }

    /**
     * Slides a row in from the left only when its position is beyond lastPosition. For example,
     * after rows 0 to 5 have run, showing row 3 again does not replay the slide.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_descriptions,tv_speakerName;
        LinearLayout speakerLayout;
        ImageView speakerPhoto;

        public MyViewHolder(View v) {
            super(v);
            tv_descriptions = (TextView) v.findViewById(R.id.speaker_details);
            // Lets the user tap links inside the description text.
            tv_descriptions.setMovementMethod(LinkMovementMethod.getInstance());
            tv_speakerName = (TextView) v.findViewById(R.id.speaker_speakername);
            speakerPhoto = (ImageView) v.findViewById(R.id.speaker_propic);
            speakerLayout = (LinearLayout) v.findViewById(R.id.speaker_layout);
        }
        public void clearAnimation()
        {
            itemView.clearAnimation();
        }
    }
}

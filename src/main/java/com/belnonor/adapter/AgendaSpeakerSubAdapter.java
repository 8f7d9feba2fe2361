package com.belnonor.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belnonor.R;
import com.belnonor.RoundedImageClass.CircularImageView;
import com.belnonor.banner.SpeakerDialog;
import com.belnonor.network_manager.entities.get_single_event_new.GetAgendaSpeaker;
import com.belnonor.utils.QuicksandFontBold;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Speaker rows. Tapping a row opens a SpeakerDialog with that speaker's name, photo and
 * description.
 */
public class AgendaSpeakerSubAdapter extends RecyclerView.Adapter<AgendaSpeakerSubAdapter.MyViewHolder> {

    ArrayList<GetAgendaSpeaker> speakerList;
    Context context;

    public AgendaSpeakerSubAdapter(Context context,ArrayList<GetAgendaSpeaker> speakerList) {
        this.speakerList = speakerList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agenda_speaker_sub_row, parent, false);

        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final GetAgendaSpeaker getAgendaSpeaker = speakerList.get(position);
        holder.name.setText(getAgendaSpeaker.getName());

        // getPhoto() must not be null. An empty string shows the userpic placeholder, and a failed
        // load falls back to userpic as well.
        if (!getAgendaSpeaker.getPhoto().equals("")) {
            Picasso.with(context).load(getAgendaSpeaker.getPhoto()).error(R.drawable.userpic).fit().into(holder.photo);
        } else {
            Picasso.with(context).load(R.drawable.userpic).error(R.drawable.userpic).fit().into(holder.photo);

        }

        // A new listener is set on every bind and captures this position's speaker, so a recycled
        // row never opens the speaker it showed before.
        holder.speakerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeakerDialog frags = new SpeakerDialog();
                Bundle b = new Bundle();
                b.putString("speakerName", getAgendaSpeaker.getName());
                b.putString("speakerPhoto", getAgendaSpeaker.getPhoto());
                b.putString("speakerDescription", getAgendaSpeaker.getAbout());
                frags.setArguments(b);
                frags.setCancelable(true);
                // context must be an AppCompatActivity, or this cast throws ClassCastException.
                // Each dialog is added under the tag "f".
                frags.show(((AppCompatActivity)context).getSupportFragmentManager(), "f");
            }
        });
    }

    @Override
    public int getItemCount() {
        return speakerList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        QuicksandFontBold name;
        CircularImageView photo;
        LinearLayout speakerLayout;

        public MyViewHolder(View v) {
            super(v);
            name = (QuicksandFontBold) v.findViewById(R.id.agenda_speaker_name);
            photo = (CircularImageView) v.findViewById(R.id.agenda_speaker_image);
            speakerLayout = (LinearLayout) v.findViewById(R.id.agendaspeakerclick);
        }
    }
}

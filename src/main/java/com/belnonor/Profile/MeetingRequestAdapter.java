/*
 * Binds each pending meeting request to a row with the sender's photo, a request line, the
 * message, date and meeting point. The adapter reads the list it is given in place, so rows change
 * only when the owner edits that list and notifies. Accept, reject and reschedule taps all go to
 * the one listener passed in, which reads a row position or a Bundle of ids from view tags.
 * Tapping the photo opens a profile dialog directly. Rows slide in the first time each position is
 * bound.
 */
package com.belnonor.Profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.belnonor.R;
import com.belnonor.RoundedImageClass.CircularImageView;
import com.belnonor.network_manager.entities.getAllPendingRequest.GetAllPendingRequestDatas;
import com.belnonor.utils.PrefManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MeetingRequestAdapter extends RecyclerView.Adapter<MeetingRequestAdapter.MyViewHolder> {
    PrefManager prefManager;
     Context context;
    ArrayList<GetAllPendingRequestDatas> meetingRequestList;
    View.OnClickListener mOnClickListener;

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on the first bind.
     */
    private int lastPosition = -1;


    public MeetingRequestAdapter(ArrayList<GetAllPendingRequestDatas> meetingRequestList, Context context, View.OnClickListener mOnClickListener) {
        this.meetingRequestList = meetingRequestList;
        this.context = context;
        prefManager=new PrefManager(context);
        this.mOnClickListener=mOnClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_meeting_request_row, parent, false);
            return new MyViewHolder(v);

    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetAllPendingRequestDatas meetingRequestDatas=meetingRequestList.get(position);
        String message=meetingRequestDatas.getMessage();
        final String friend_id=meetingRequestDatas.getUserId();
        String photoUrl=meetingRequestDatas.getPhoto();
        String date=meetingRequestDatas.getMeetingDate();
        String fname=meetingRequestDatas.getFirstName();
        String lname=meetingRequestDatas.getLastName();
        String meetPoint=meetingRequestDatas.getMeetingPoint();
        // A null or empty URL loads the bundled default image instead of asking Picasso to fetch a
        // blank address.
        if(photoUrl != null && !photoUrl.equals("")){
            Picasso.with(context).load(photoUrl)
                    .placeholder(R.drawable.userpic)
                    .error(R.drawable.userpic)
                    .into(holder.propic);

        }
        else{
            Picasso.with(context).load(R.drawable.userpic).placeholder(R.drawable.userpic).resize(200,200).error(R.drawable.userpic).into(holder.propic);

        }
        // Only the first name appears in the request line.
        holder.message_request.setText(fname+" Send a Meeting Request");
        holder.user_message.setText(message);
        holder.date.setText(date);
        holder.meet_point.setText(meetPoint);
        holder.accept_meeting.setOnClickListener(mOnClickListener);
        // Stored under the button's own id, the key the listener uses to read it back. The value
        // is the position at bind time, so the owner must notify after any change to keep it
        // current.
        holder.accept_meeting.setTag(holder.accept_meeting.getId(),position);
        holder.reject_meeting.setOnClickListener(mOnClickListener);
        holder.reject_meeting.setTag(holder.reject_meeting.getId(),position);
        Bundle b=new Bundle();
        b.putString("friendId",meetingRequestDatas.getUserId());
        b.putString("meetingId",meetingRequestDatas.getMeetingId());
        // Reschedule carries ids in the plain tag instead of a position.
        holder.rescheduleBtn.setTag(b);
        holder.rescheduleBtn.setOnClickListener(mOnClickListener);
        holder.propic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileViewFragment frag = new ProfileViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("userid", friend_id);
                frag.setArguments(bundle);
                frag.setCancelable(true);
                // The cast needs the context given to the constructor to be a FragmentActivity,
                // because the dialog is shown through that activity's support fragment manager.
                frag.show(((FragmentActivity)context).getSupportFragmentManager(), "f");

            }
        });

        setAnimation(holder.itemView, position);

    }

    @Override
    public int getItemCount() {
        return meetingRequestList.size();
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        // Stops any running slide-in when a row scrolls off, so a recycled view does not begin its
        // next bind partway through an animation.
        holder.clearAnimation();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView message_request , meet_point , date, user_message;
        Button accept_meeting,reject_meeting,rescheduleBtn;
        CircularImageView propic;

        public MyViewHolder(View v) {
            super(v);
            message_request = (TextView) v.findViewById(R.id.notification_request_meeting_message);
            meet_point=(TextView)v.findViewById(R.id.notification_meeting_point);
            accept_meeting=(Button)v.findViewById(R.id.notification_request_meeting_accept);
            reject_meeting=(Button)v.findViewById(R.id.notification_request_meeting_reject);
            rescheduleBtn=(Button)v.findViewById(R.id.notification_request_meeting_reschedule);
            date=(TextView)v.findViewById(R.id.notification_meeting_date);
            user_message=(TextView)v.findViewById(R.id.notification_meeting_user_message);
            propic=(CircularImageView)v.findViewById(R.id.notification_request_meeting_photo);


        }
        public void clearAnimation() {
            itemView.clearAnimation();
        }
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only positions past the highest one seen are animated, so scrolling back up shows rows
        // without sliding. For example, binding 0, 1 and 2 animates each, but binding 1 again does
        // not. lastPosition is never reset, so after a refill only positions beyond the old
        // highest animate.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}

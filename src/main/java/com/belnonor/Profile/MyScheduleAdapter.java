/*
 * Binds each scheduled meeting to a row with the other user's name, photo, date, meeting point and
 * message. The list is read in place, so it shows whatever the owner adds or removes once
 * notified. Delete and photo taps go to the listener passed in, which reads the row position from
 * a tag keyed by each view's id. The add-to-calendar button is handled here and opens the device
 * calendar's insert screen filled in from that row. Rows slide in the first time each position is
 * bound.
 */
package com.belnonor.Profile;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.R;
import com.belnonor.RoundedImageClass.CircularImageView;
import com.belnonor.network_manager.entities.getMyAllMeetings.MyAllMeetingsData;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MyScheduleAdapter extends RecyclerView.Adapter<MyScheduleAdapter.MyViewHolder> {

    Context context;
    ArrayList<MyAllMeetingsData> scheduleList;
    /**
     * Highest position animated so far; -1 lets position 0 animate too.
     */
    private int lastPosition = -1;
    View.OnClickListener mClickListener;

    public MyScheduleAdapter(ArrayList<MyAllMeetingsData> scheduleList, Context context,View.OnClickListener mClickListener) {
        this.scheduleList = scheduleList;
        this.context = context;
        this.mClickListener=mClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.meeting_row, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyAllMeetingsData meetingDatas = scheduleList.get(position);
        String friendId=meetingDatas.getUserId();
        // A null first or last name appears as the word "null", since Java string concatenation
        // turns null into that text.
        final String name= meetingDatas.getFirstName()+" "+meetingDatas.getLastName();
        String photoUrl=meetingDatas.getPhoto();
        final String date=meetingDatas.getMeetingDate();
        final String message=meetingDatas.getMessage();
        String meetingId=meetingDatas.getMeetingId();
        String point= meetingDatas.getMeetingPoint();
        holder.usernames.setText(name+"");
        holder.date.setText(date);
        holder.point.setText(point);
        holder.message.setText(message);
        // A null or empty URL shows the bundled default picture, resized to 200 by 200.
        if(photoUrl != null && !photoUrl.equals("")){
            Picasso.with(context).load(photoUrl)
                    .placeholder(R.drawable.userpic)
                    .error(R.drawable.userpic)
                    .into(holder.propic);

        }
        else{
            Picasso.with(context).load(R.drawable.userpic).placeholder(R.drawable.userpic).resize(200,200).error(R.drawable.userpic).into(holder.propic);

        }

        // The listener captures this row's date, name and message at bind time, and every bind
        // sets a new one, so a recycled view always uses its current row's values.
        holder.addToCalendarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCalendar(date,name,message);

            }
        });

        // Position is stored under each view's own id, and the outer listener reads it back to
        // find the row. It is the bind-time position, so the owner must notify after a removal.
        holder.deleteMeeting.setTag(holder.deleteMeeting.getId(),position);
        holder.deleteMeeting.setOnClickListener(mClickListener);
        holder.propic.setTag(holder.propic.getId(),position);
        holder.propic.setOnClickListener(mClickListener);
        setAnimation(holder.itemView, position);

    }

    @Override
    public int getItemCount() {
        return scheduleList.size();
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        // Stops the slide-in of a row leaving the screen, so the recycled view starts clean.
        holder.clearAnimation();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView usernames, point, date, message;
        CircularImageView propic;
        LinearLayout addToCalendarBtn,deleteMeeting;

        public MyViewHolder(View v) {
            super(v);
            propic = (CircularImageView) v.findViewById(R.id.meeting_row_photo);
            usernames = (TextView) v.findViewById(R.id.meeting_row_name);
            date = (TextView) v.findViewById(R.id.meeting_row_date);
            point = (TextView) v.findViewById(R.id.meeting_row_point);
            message = (TextView) v.findViewById(R.id.meeting_row_message);
            addToCalendarBtn=(LinearLayout)v.findViewById(R.id.meeting_addtocalendar);
            deleteMeeting=(LinearLayout)v.findViewById(R.id.meeting_deletemeeting);
        }

        public void clearAnimation() {
            itemView.clearAnimation();
        }
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only positions past the highest one seen animate. For example, after positions 0 to 5
        // are bound, scrolling back to 3 shows it without a slide.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Opens the calendar's insert screen, prefilled and marked all-day. The title is the name, the
     * description is the subject, and beginTime is the meeting date (its "dd-MM-yyyy" start) in
     * milliseconds; a date that cannot be read leaves it at now.
     */
    public void addToCalendar(String dateTime,String name ,String subject) {
        Intent intent = new Intent(Intent.ACTION_INSERT);   //intent is intended to add something so insert from the action
        intent.setType("vnd.android.cursor.item/event");    //event is the type of the intent.

        Calendar cal = Calendar.getInstance();
        long startTime = cal.getTimeInMillis();
        try {
            // The pattern wants a day, month and four-digit year joined by dashes, and the result
            // is midnight in the device's time zone. Text after the year is ignored, a different
            // separator throws and is caught, and because the default lenient parsing is kept, an
            // out-of-range day rolls into the next month.
            startTime = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long endTime = cal.getTimeInMillis() + 60 * 60 * 1000;    //60min 60sec 1000millis

        intent.putExtra("beginTime", startTime); //put extra is the key/value pair in Map, so in beingTime is key and start time is value
        intent.putExtra("allDay", true);

        intent.putExtra("title",name);
        intent.putExtra("description", subject);

        // Started on the context given to the constructor; if no app handles the insert action,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(intent);


    }

}

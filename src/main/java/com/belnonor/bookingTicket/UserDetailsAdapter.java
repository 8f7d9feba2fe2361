/*
 * Shows the attendee entries of UserDetails as cards, one row per entry, each holding a nested
 * list of that entry's questions. The list instance is the activity's own, so the activity changes
 * entries and calls notifyDataSetChanged to redraw. Only entries with canBeOpened set are visible,
 * which gives the one-attendee-at-a-time form. Entries with no selected tickets collapse to zero
 * size.
 */
package com.belnonor.bookingTicket;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.R;
import com.belnonor.network_manager.entities.get_SingleEvent.TicketDatausers;

import java.util.ArrayList;

public class UserDetailsAdapter extends RecyclerView.Adapter<UserDetailsAdapter.MyViewHolder> {
    Context context;
    /**
     * The same instance as the activity's userList; the constructor stores the reference it is
     * given.
     */
    ArrayList<TicketDatausers> userList;
    int TEXT_ID = 567;

    public UserDetailsAdapter(Context context, ArrayList<TicketDatausers> userList) {
        this.context = context;
        this.userList = userList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_info, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final TicketDatausers obj = userList.get(position);
        // Sizes are reset on every bind because a recycled holder may still carry the zero size
        // set for an earlier entry with no tickets.
        if (obj.getSelectedTicket() > 0) {
            ViewGroup.LayoutParams params = holder.parentLayout.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.parentLayout.setLayoutParams(params);
            holder.catName.setText(obj.getCatagory());
            holder.attendeeCount.setText(obj.getNickName());

            // A new question adapter is built on each bind over the entry's own question list, so
            // a recycled row never keeps another entry's questions.
            holder.userDetailsQuestionAdapter = new UserDetailsQuestionAdapter(context, obj.getUsersQuestionsList());
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            holder.subRv.setLayoutManager(layoutManager);
            holder.subRv.setAdapter(holder.userDetailsQuestionAdapter);
            holder.userDetailsQuestionAdapter.notifyDataSetChanged();

            // UserDetails sets this flag on one entry at a time, so a single attendee card shows
            // while the rest are gone.
            if(obj.isCanBeOpened()){
                holder.parentLayout.setVisibility(View.VISIBLE);
            }else{
                holder.parentLayout.setVisibility(View.GONE);
            }


        } else {
            ViewGroup.LayoutParams params = holder.parentLayout.getLayoutParams();
            params.height = 0;
            params.width = 0;
            holder.parentLayout.setLayoutParams(params);
        }


    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Returns the entry at a position typed as Object, so callers cast it back to TicketDatausers.
     */
    public Object getItem(int position) {
        return userList.get(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView subRv;
        TextView catName, attendeeCount;
        UserDetailsQuestionAdapter userDetailsQuestionAdapter;
        LinearLayout questionLayout, attendeeFullLayout,parentLayout;

        /**
         * Looks up the row's views once per holder and turns off nested scrolling for the inner
         * question list.
         */
        public MyViewHolder(View v) {
            super(v);
            subRv = (RecyclerView) v.findViewById(R.id.userinfo_sub_rv);
            subRv.setNestedScrollingEnabled(false);
            catName = (TextView) v.findViewById(R.id.event_details_cat_name_tv);
            attendeeCount = (TextView) v.findViewById(R.id.event_details_attendee_count);
            questionLayout = (LinearLayout) v.findViewById(R.id.user_info_question_layout);
            attendeeFullLayout = (LinearLayout) v.findViewById(R.id.user_info_full_layout);
            parentLayout = (LinearLayout) v.findViewById(R.id.user_details_parent_view);
        }
    }
}

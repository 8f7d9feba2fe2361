/*
 * Shows the agenda's dates as cards, painting the selected one red with white text and the rest
 * white with black text. Tapping an unselected card passes its position to the listener. This
 * adapter never changes the selection itself, so the listener must update the flags in
 * agendaDateList and notify the adapter before the colours move.
 */
package com.belnonor.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnonor.R;

import java.util.ArrayList;

public class AgendaDateAdapter extends RecyclerView.Adapter<AgendaDateAdapter.MyViewHolder>{

    Context context;
    OnAgendaDateSelectedListener onAgendaDateSelectedListener;
    ArrayList<AgendaDateData> agendaDateList;

    public AgendaDateAdapter(Context context, ArrayList<AgendaDateData> agendaDateList,
                             OnAgendaDateSelectedListener onAgendaDateSelectedListener) {
        this.context = context;
        this.agendaDateList = agendaDateList;
        this.onAgendaDateSelectedListener = onAgendaDateSelectedListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.agendadate_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        final AgendaDateData obj = agendaDateList.get(position);
        holder.title.setText(obj.getTitle());
        // getSelected must not return null, as equals is called on it; equals(true) holds only for
        // a TRUE value.
        if(obj.getSelected().equals(true)){
            holder.cardView.setBackgroundColor(Color.parseColor("#d00000"));
            holder.title.setTextColor(Color.parseColor("#ffffff"));
        }else{
            holder.cardView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.title.setTextColor(Color.parseColor("#000000"));
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the date that is already selected does nothing, so the listener is never
                // told about the same date twice in a row.
                if(obj.getSelected().equals(false)){
                    // The position is captured at bind time, so it stays right only if rows are
                    // rebound after any change to the list.
                    onAgendaDateSelectedListener.onAgendaDateSelected(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return agendaDateList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        CardView cardView;
        public MyViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.agendadate_name);
            cardView = v.findViewById(R.id.agendadate_cardview);
        }
    }

    public interface OnAgendaDateSelectedListener{
        void onAgendaDateSelected(int position);
    }
}

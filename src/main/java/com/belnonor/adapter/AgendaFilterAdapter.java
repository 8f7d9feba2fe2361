package com.belnonor.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belnonor.R;
import com.belnonor.network_manager.entities.get_FIlterAgenda.GetFilterAgenda;
import com.belnonor.utils.QuicksandFontBold;

import java.util.ArrayList;

/**
 * Every row shares one click listener. The listener finds out which filter was tapped only through
 * the Bundle set as the view's tag.
 */
public class AgendaFilterAdapter extends RecyclerView.Adapter<AgendaFilterAdapter.MyViewHolder> {

    ArrayList<GetFilterAgenda> filterdata;
    Context context;
    View.OnClickListener onClickListener;

    public AgendaFilterAdapter(ArrayList<GetFilterAgenda> filterdata, Context context, View.OnClickListener onClickListener) {
        this.context = context;
        // The list is kept by reference. Changes to it show up only after the adapter is notified.
        this.filterdata = filterdata;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agenda_filter_raw, parent, false);

        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetFilterAgenda filterAgenda = filterdata.get(position);
        holder.filterName.setText(filterAgenda.getFilterName());
        holder.filterClick.setId(holder.filterClick.getId());
        Bundle b = new Bundle();
        // The key is "locationName" even though it holds the filter name. The listener must read
        // this exact key.
        b.putString("locationName", filterAgenda.getFilterName());
        holder.filterClick.setTag(b);

        holder.filterClick.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return filterdata.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        QuicksandFontBold filterName;
        LinearLayout filterClick;

        public MyViewHolder(View itemView) {
            super(itemView);

            filterName = (QuicksandFontBold) itemView.findViewById(R.id.filter_name);
            filterClick = (LinearLayout) itemView.findViewById(R.id.filter_click);

        }
    }
}

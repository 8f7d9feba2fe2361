/*
 * A RecyclerView adapter over a list of downloads: each row shows the item's name and, when
 * tapped, opens its url with an ACTION_VIEW intent. It keeps the list and context it is given and
 * reads them when binding.
 */
package com.belnonor.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnonor.R;
import com.belnonor.network_manager.entities.get_SingleEvent.DownloadDatum;

import java.util.ArrayList;

/**
 * One row per download, showing its name; tapping a row opens its url.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.MyViewHolder> {

    ArrayList<DownloadDatum> al;
    Context context;

    public DownloadAdapter(ArrayList<DownloadDatum> al, Context context) {
        // The list is kept as given, so the owner must notify the adapter after changing it.
        this.al = al;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // final so the click listener below captures this row's item. A recycled holder gets a new
        // listener on its next bind.
        final DownloadDatum obj = al.get(position);
        holder.name.setText(obj.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uri.parse does no validation, and whichever app handles the url's scheme opens
                // it. If no app does, startActivity throws ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(obj.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return al.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public MyViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.download_row_name);
        }
    }
}

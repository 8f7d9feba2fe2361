/*
 * Binds a list of data items to rows showing a name and an image loaded from the item's url.
 * Picasso fetches each image asynchronously into the row's ImageView, using the context given at
 * construction. The list is held by reference, so its size at the time of the call drives
 * getItemCount.
 */
package com.belnonor.banner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonor.R;
import com.belnonor.network_manager.entities.get_single_event_new.Datum;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The images of a gallery or layout tab: each row its name and the picture at its url.
 */
public class TabImageAdapter extends RecyclerView.Adapter<TabImageAdapter.MyViewHolder> {
    Context context;
    List<Datum> al;

    public TabImageAdapter(Context context, List<Datum> al) {
        this.context = context;
        this.al = al;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_image_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.name.setText(al.get(position).getName());
        // Picasso tracks the target view, so a recycled row's earlier load is cancelled when this
        // new request is made into the same ImageView.
        Picasso.with(context).load(al.get(position).getUrl()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return al.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        public MyViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.tab_image_row_image);
            name = (TextView) v.findViewById(R.id.tab_image_row_name);
        }
    }
}

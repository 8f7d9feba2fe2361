/*
 * Lists a user's favourite agenda entries in a RecyclerView and lets each row be deleted. Each row
 * is inflated from favagenda_fav and filled with the entry's time, date, name and description.
 * Tapping a row's delete control sends a remove request for that entry's id, with the user id and
 * selected event id from preferences, and drops the row from the shared list at once. The server
 * reply only decides which toast appears.
 */
package com.belnonor.banner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.chat_user.SendChat;
import com.belnonor.network_manager.entities.getFavAgenda.GetFavAgendaDatas;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavAgendaAdapter extends RecyclerView.Adapter<FavAgendaAdapter.MyViewHolder> {


    Context context;
    /**
     * Backing list shared with the caller; delete taps remove entries from it directly, so
     * getItemCount shrinks with it.
     */
    ArrayList<GetFavAgendaDatas> al;
    PrefManager prefManager;

    public FavAgendaAdapter(Context context, ArrayList<GetFavAgendaDatas> al) {
        this.context = context;
        this.al = al;
        prefManager = new PrefManager(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.favagenda_fav, parent, false);
        MyViewHolder pvh = new MyViewHolder(v);
        return pvh;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder_loc, int position) {

        // Final so that the click listener below can capture the entry and its id.
        final GetFavAgendaDatas obj = al.get(position);

        holder_loc.time.setText(obj.getAgendaTime());
        holder_loc.date.setText(obj.getAgendaDate());
        holder_loc.title.setText(obj.getName());
        holder_loc.desc.setText(obj.getAbout());

        holder_loc.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The row is removed straight away, without waiting for the server reply. A failed
                // request still leaves it gone from the list, but the user is told.
                removeAgenda(obj.getId());
                // Uses the position captured when the row was bound. notifyDataSetChanged then
                // rebinds every visible row, so each listener picks up its shifted position; for
                // example, after deleting index 1 of 3, the old index 2 is rebound as index 1.
                al.remove(position);
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return al.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView time,date,title,desc;
        LinearLayout delete;

        public MyViewHolder(View v)
        {
            super(v);
            time = v.findViewById(R.id.fav_time);
            date = v.findViewById(R.id.fav_date);
            title = v.findViewById(R.id.fav_title);
            desc = v.findViewById(R.id.fav_desc);
            delete = v.findViewById(R.id.fav_delete);
        }
    }

    private void removeAgenda(String agendaId){
        // A service proxy is created from the shared Retrofit client on every removal.
        RetrofitApiServices apiServiceSend = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // Missing preference values fall back to empty strings, and the request is still sent.
        Call<SendChat> call = apiServiceSend.removeFavAgenda("YOUR_API_SECRET",prefManager.getString(PrefConstants.USERID,""),
                prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID,""),agendaId);

        // Retrofit on Android delivers these callbacks on the main thread, so the toasts can be
        // shown directly.
        call.enqueue(new Callback<SendChat>() {
            @Override
            public void onResponse(Call<SendChat> call, Response<SendChat> response) {
                // A missing body, as on a non-success HTTP status, is routed to onFailure with the
                // status code as the message.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }

                // Only status 1 gives a confirmation; any other status shows no message.
                if(response.body().getStatus().equals("1")){
                    Toast.makeText(context,"Deleted",Toast.LENGTH_SHORT).show();
                }

            }

            // Failures and HTTP errors show a message but do not restore the removed row.
            @Override
            public void onFailure(Call<SendChat> call, Throwable t) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }


}

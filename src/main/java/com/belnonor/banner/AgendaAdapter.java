/*
 * Binds agenda entries to rows that show time, speaker, optional details and location, a tinted
 * circle and a favorite toggle, and opens a detail dialog on tap. Toggling a favorite changes the
 * flag on the row's AgendaDatum and on the matching entry of the response held in PreEventTabs,
 * rebinds the list, and then calls the server. Adding schedules a local alarm keyed by the favId
 * the server returns, and removing cancels the alarm keyed by the row's favId, so both calls rely
 * on the same favId. Preferences supply the user id, the selected event id and the circle colour.
 */
package com.belnonor.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belnonor.PreEvent.PreEventTabs;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.fragments.AgendaViewDialog;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.addFav.GetAddAgendaFav;
import com.belnonor.network_manager.entities.chat_user.SendChat;
import com.belnonor.network_manager.entities.get_single_event_new.AgendaDatum;
import com.belnonor.network_manager.entities.get_single_event_new.Datum;
import com.belnonor.network_manager.entities.get_single_event_new.TabDatum;
import com.belnonor.utils.AlarmManagerNotification;
import com.belnonor.utils.PrefManager;
import com.belnonor.utils.QuicksandFontBold;
import com.belnonor.utils.QuicksandFontRegular;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgendaAdapter extends RecyclerView.Adapter<AgendaAdapter.MyViewHolder> {

    Context context;
    ArrayList<AgendaDatum> al;
    /**
     * Created in the constructor from the given context and used for request parameters and for
     * the tint colour on each bind.
     */
    PrefManager prefManager;
    /**
     * Replaced with a new instance on each successful add or remove.
     */
    AlarmManagerNotification alarmManagerNotification;

    public AgendaAdapter(Context context, ArrayList<AgendaDatum> al) {
        this.context = context;
        this.al = al;
        prefManager=new PrefManager(context);

    }

    @Override
    public AgendaAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.agenta_recycle_view, parent, false);
        return new MyViewHolder(v);
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final AgendaDatum obj = al.get(position);
        String time = obj.getAgendaTime();
        String agenda_date = obj.getAgendaData();
        // "" + null gives the text "null", so only an empty string from the server hides the
        // details or the location; a null one is shown as "null".
        String details = "" + obj.getAboutAgenda();
        String speaker = obj.getSpeakerName();
        String location = "" + obj.getLocation();

        holder.tv_time.setText(time);
        holder.tv_speaker.setText(speaker);
        if (details.equals("")) {
            holder.tv_details.setVisibility(View.GONE);
        } else {
            holder.tv_details.setVisibility(View.VISIBLE);
            // Html.fromHtml renders the markup, and the LinkMovementMethod set in the holder makes
            // its links clickable.
            holder.tv_details.setText(Html.fromHtml(details));
        }
        if (!location.equals("")) {
            holder.locationLayout.setVisibility(View.VISIBLE);
            holder.location.setText(location);
        } else {
            holder.locationLayout.setVisibility(View.GONE);
        }
        holder.agendaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgendaViewDialog agendaViewDialog = new AgendaViewDialog();
                Bundle bundle = new Bundle();
                // The whole entry is passed under "speakerData"; the cast below requires context
                // to be an AppCompatActivity, or the tap throws ClassCastException.
                bundle.putSerializable("speakerData", obj);
                agendaViewDialog.setArguments(bundle);
                agendaViewDialog.setCancelable(true);
                agendaViewDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "f");

            }
        });

        Log.d("favz:", "value adapter:" + obj.getIsFav());

        // isFav must be non-null, as equals is called on it; any value other than "1" shows the
        // empty icon and the add action.
        if (obj.getIsFav().equals("1")) {
            holder.favBtn.setImageResource(R.drawable.fav_fill);
            holder.favBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is changed on the row and also in the shared response in
                    // PreEventTabs. Agenda.TAB_POSITION and DATE_POSITION must point at the tab
                    // and date this adapter shows; the entry is found by its keys, as the rows
                    // may be filtered.
                    obj.setIsFav("0");
                    List<AgendaDatum> day = PreEventTabs.getSingleEventNew.getMessage().getTabData().get(Agenta.TAB_POSITION).getData()
                            .get(Agenta.DATE_POSITION).getData();
                    // indexOf matches by equals; if no entry matches, it returns -1 and get throws
                    // IndexOutOfBoundsException.
                    day.get(day.indexOf(obj)).setIsFav("0");
                    // Rebinding every row swaps this row's listener to the opposite action, so a
                    // second tap undoes the first.
                    notifyDataSetChanged();
                    holder.favBtn.setImageResource(R.drawable.fav_empty);
                    // The local state is already flipped; a failed request does not revert it, but
                    // the user is told.
                    removeAgenda(obj.getFavId());// delete from server
                }
            });
        } else {
            holder.favBtn.setImageResource(R.drawable.fav_empty);
            holder.favBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    obj.setIsFav("1");
                    List<AgendaDatum> day = PreEventTabs.getSingleEventNew.getMessage().getTabData().get(Agenta.TAB_POSITION).getData()
                            .get(Agenta.DATE_POSITION).getData();
                    // The shared entry is kept so the favId from the response can be stored on it
                    // as well as on the row.
                    AgendaDatum shared = day.get(day.indexOf(obj));
                    shared.setIsFav("1");
                    notifyDataSetChanged();
                    holder.favBtn.setImageResource(R.drawable.fav_fill);
                    // getSort is sent as the fullDate parameter; the other row fields are sent as
                    // they are, null included.
                    addtoFavorite(obj, shared, obj.getSort(), obj.getSpeakerName(), obj.getAboutAgenda(), obj.getAgendaTime(),
                            obj.getAgendaData(), obj.getLocation(), obj.getCat());
                }
            });
        }
        // The circle is tinted with PRIMARY_COLOR_TWO, or "#000000" if unset; SRC_IN keeps the
        // shape's alpha and replaces its colour, and parseColor throws IllegalArgumentException
        // for a stored value it cannot parse.
        Drawable mDrawable = context.getResources().getDrawable(R.drawable.agendacircle);
        mDrawable.setColorFilter(new
                PorterDuffColorFilter(Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_TWO,"#000000")), PorterDuff.Mode.SRC_IN));
        holder.agendaCircle.setBackground(mDrawable);

  }

    @Override
    public int getItemCount() {
        return al.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        QuicksandFontBold tv_time, tv_speaker, location;
        QuicksandFontRegular tv_details;
        LinearLayout locationLayout, agendaCircle;
        ImageView favBtn;
        LinearLayout agendaLayout;
        /**
         * Views are looked up once per holder and reused on each bind.
         */
        public MyViewHolder(View v) {
            super(v);
            tv_time = v.findViewById(R.id.agenta_time);
            tv_details = v.findViewById(R.id.agenta_details);
            location = v.findViewById(R.id.agenda_location);
            tv_speaker = v.findViewById(R.id.agenta_speakername);
            locationLayout = v.findViewById(R.id.agenda_locationLayout);
            favBtn = v.findViewById(R.id.agenda_fav);
            tv_details.setMovementMethod(LinkMovementMethod.getInstance());
            agendaLayout = v.findViewById(R.id.agenda_dialog_click);
            agendaCircle = v.findViewById(R.id.agendaCircle);

        }

    }

    /**
     * Only a status of "1" counts as success. On success, the alarm whose request code is agendaId
     * as an int is cancelled, so agendaId must be numeric or parseInt throws
     * NumberFormatException. A failure or an HTTP error is told with a toast.
     */
    private void removeAgenda(String agendaId) {
        RetrofitApiServices apiService =
                RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // Sends the stored user id and selected event id, "" if missing, with the favId to remove.
        Call<SendChat> call = apiService.removeFavAgenda("YOUR_API_KEY",
                prefManager.getString(PrefConstants.USERID,""),
                prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID,""),agendaId);
        call.enqueue(new Callback<SendChat>() {
            @Override
            public void onResponse(Call<SendChat>call, Response<SendChat> response) {
                // A missing body, as on an HTTP error, is handed to onFailure so the toast shows;
                // the return keeps getStatus from running on null.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                // Any other status does nothing: no toast and no alarm change, while the flag
                // stays flipped locally.
                if(response.body().getStatus().equals("1")){
                    Log.d("requestCode","value: removeAgenda:"+agendaId);
                    alarmManagerNotification = new AlarmManagerNotification(context);
                    alarmManagerNotification.cancelAlarm(context,Integer.parseInt(agendaId));

                }
            }
            @Override
            public void onFailure(Call<SendChat>call, Throwable t) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On a status of "1", an alarm is scheduled with the returned favId as its request code and
     * getTimeRemain as its time. The favId is kept on the row and on its entry in PreEventTabs'
     * response, so removeAgenda later cancels the same alarm, also from a reopened agenda. A failure
     * or an HTTP error is told with a toast.
     */
    private void addtoFavorite(final AgendaDatum obj, final AgendaDatum shared, String fullDate, String name, String about, String agendaTime, String agendaDate, String location, String cat) {
        RetrofitApiServices apiService =
                RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // Uses the same user and event ids as removeAgenda, plus the row's fields.
        Call<GetAddAgendaFav> call = apiService.addAgendaFav("YOUR_API_KEY",
                prefManager.getString(PrefConstants.USERID,""),
                prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID,""),
                fullDate,name,about,agendaTime,agendaDate,location,cat);
        call.enqueue(new Callback<GetAddAgendaFav>() {
            @Override
            public void onResponse(Call<GetAddAgendaFav>call, Response<GetAddAgendaFav> response) {
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                if(response.body().getStatus().equals("1")){

                    alarmManagerNotification = new AlarmManagerNotification(context);
                     // Parsed before it is stored, so a non-numeric favId throws here and neither
                     // the row nor the shared entry gets it; for favId "42" the alarm uses request
                     // code 42, and removeAgenda later parses the same "42" to cancel it.
                     int favId = Integer.parseInt(response.body().getFavId());
                     obj.setFavId(response.body().getFavId());
                     shared.setFavId(response.body().getFavId());
                     // The time from the response is passed unchanged to setAlarm.
                     long remainTIme = response.body().getTimeRemain();
                    Log.d("notz  remainingTime", "" + remainTIme);
                    Log.d("notz  favId", "" + favId);
                     alarmManagerNotification.setAlarm(context, favId, remainTIme);
                    Log.d("favz message:","value: "+response.body().getData());
                    Toast.makeText(context, "Added to favorite !", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<GetAddAgendaFav>call, Throwable t) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

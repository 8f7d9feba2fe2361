/*
 * Lists the user's favorite agenda entries for the selected event. onCreate builds the views and
 * adapter in initialise and then requests the favorites. The asynchronous callback fills
 * agendaList, which the adapter holds, and switches between the list and the empty layout.
 * initialise must run before the request because the callback uses rv, emptyLayout, the adapter
 * and prefManager.
 */
package com.belnonor.banner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.getFavAgenda.GetFavAgenda;
import com.belnonor.network_manager.entities.getFavAgenda.GetFavAgendaDatas;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgendaFav extends AppCompatActivity {
    RecyclerView rv;
    FavAgendaAdapter agendaAdapter;
    ArrayList<GetFavAgendaDatas> agendaList;
    PrefManager prefManager;
    LinearLayout emptyLayout;

    private void initialise() {
        rv = findViewById(R.id.favagenda_rv);
        agendaList = new ArrayList<>();
        agendaAdapter = new FavAgendaAdapter(this, agendaList);
        emptyLayout = findViewById(R.id.favagenda_empty);
        prefManager = new PrefManager(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(agendaAdapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null under a theme without an action bar, and then this call
        // throws.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_agenda_fav);
        initialise();
        getAllFavAgenda();

    }

    private void getAllFavAgenda() {
        RetrofitApiServices apiService =
                RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // The user id and event id come from preferences, "" if not stored.
        Call<GetFavAgenda> call = apiService.getAllFavAgenda("YOUR_API_KEY", prefManager.getString(PrefConstants.USERID,""),
                prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID,""));
        call.enqueue(new Callback<GetFavAgenda>() {
            @Override
            public void onResponse(Call<GetFavAgenda>call, Response<GetFavAgenda> response) {
                // A missing body is handed to onFailure so the toast shows and getStatus is never
                // called on null.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                if(response.body().getStatus().equals("1")){
                    Log.d("agendamsg" ,"message: " + response.body().getData().size());
                    // addAll appends; the list starts empty and the request runs once per
                    // onCreate, so entries are not duplicated.
                    agendaList.addAll(response.body().getData());
                    rv.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    agendaAdapter.notifyDataSetChanged();
                }
                else{
                    emptyLayout.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);

                }
            }
            // On a network failure or an HTTP error, both views keep their visibility from the
            // layout and the user is told.
            @Override
            public void onFailure(Call<GetFavAgenda>call, Throwable t) {
                Toast.makeText(AgendaFav.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

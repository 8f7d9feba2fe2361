package com.belnonor.Profile;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.Databases.CounterDatabase;
import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.R;
import com.belnonor.UserDatabases;
import com.belnonor.adapter.ScanBadgeAdapter;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.getMyBadge.GetBadgeCollectionData;
import com.belnonor.network_manager.entities.get_cards.GetCardRespEntity;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The cards other users sent (get_cards). Opening this screen zeroes the stored card counter, the
 * way Meetings zeroes the meeting counter.
 */
public class CardCollection extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn;
    TextView emptyText;
    RecyclerView rv;
    ArrayList<GetBadgeCollectionData> al = new ArrayList<>();
    PrefManager mprefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_card_collection);
        mprefManager = new PrefManager(this);
        backBtn = (LinearLayout) findViewById(R.id.card_collection_backbutton);
        emptyText = (TextView) findViewById(R.id.card_collection_empty);
        rv = (RecyclerView) findViewById(R.id.card_collection_rv);
        findViewById(R.id.toolbarLayout).setBackgroundColor(Color.parseColor(mprefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new ScanBadgeAdapter(this, al, this));
        clearCardCount();
        getCards();
        backBtn.setOnClickListener(this);
    }

    // Reads the stored counters first, so the other three are written back unchanged.
    private void clearCardCount() {
        CounterDatabase cb = new CounterDatabase(this);
        Cursor c = cb.getAllCounterDatas();
        while (c.moveToNext()) {
            UserDatabases.cardCounter = c.getInt(1);
            UserDatabases.friendCounter = c.getInt(2);
            UserDatabases.meetingCounter = c.getInt(3);
            UserDatabases.notificationCounter = c.getInt(4);
        }
        c.close();
        cb.deleteAllCounterDatas();
        cb.updateCounters(0, UserDatabases.friendCounter, UserDatabases.meetingCounter, UserDatabases.notificationCounter);
        cb.close();
    }

    private void getCards() {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetCardRespEntity> call = apiService.getCards("YOUR_API_KEY", mprefManager.getString(PrefConstants.USERID, ""));
        call.enqueue(new Callback<GetCardRespEntity>() {
            @Override
            public void onResponse(Call<GetCardRespEntity> call, Response<GetCardRespEntity> response) {
                al.clear();
                al.addAll(response.body().getData());
                rv.getAdapter().notifyDataSetChanged();
                emptyText.setVisibility(al.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<GetCardRespEntity> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        }
    }
}

package com.belnonor.NotificationActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.NotificationActivity.Entity.NotificationData;
import com.belnonor.NotificationActivity.Entity.NotificationEntity;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The user's notifications (notification_all).
public class NotificationActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn;
    TextView emptyText;
    RecyclerView rv;
    ArrayList<NotificationData> al = new ArrayList<>();
    PrefManager mprefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_notification);
        mprefManager = new PrefManager(this);
        backBtn = (LinearLayout) findViewById(R.id.notification_backbutton);
        emptyText = (TextView) findViewById(R.id.notification_empty);
        rv = (RecyclerView) findViewById(R.id.notification_rv);
        findViewById(R.id.toolbarLayout).setBackgroundColor(Color.parseColor(mprefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new MyAdapter());
        getNotifications();
        backBtn.setOnClickListener(this);
    }

    private void getNotifications() {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<NotificationEntity> call = apiService.getAllNotification("YOUR_API_KEY", mprefManager.getString(PrefConstants.USERID, ""));
        call.enqueue(new Callback<NotificationEntity>() {
            @Override
            public void onResponse(Call<NotificationEntity> call, Response<NotificationEntity> response) {
                al.clear();
                al.addAll(response.body().getData());
                rv.getAdapter().notifyDataSetChanged();
                emptyText.setVisibility(al.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<NotificationEntity> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title, message, time;

            ViewHolder(View v) {
                super(v);
                title = (TextView) v.findViewById(R.id.notification_row_title);
                message = (TextView) v.findViewById(R.id.notification_row_message);
                time = (TextView) v.findViewById(R.id.notification_row_time);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.notification_row, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int i) {
            NotificationData m = al.get(i);
            holder.title.setText(m.getTitle());
            holder.message.setText(m.getMessage());
            holder.time.setText(m.getTime());
        }

        @Override
        public int getItemCount() {
            return al.size();
        }
    }
}

package com.belnonor.Profile;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.belnonor.Databases.CounterDatabase;
import com.belnonor.R;
import com.belnonor.UserDatabases;

/**
 * Friend requests. Opening this screen zeroes the stored friend counter, the way Meetings zeroes
 * the meeting counter.
 */
public class ConnectRequest extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn;
    CounterDatabase cb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_connect_request);
        backBtn = (LinearLayout) findViewById(R.id.connect_request_backbutton);
        cb = new CounterDatabase(this);
        clearFriendCount();
        backBtn.setOnClickListener(this);
    }

    /**
     * Reads the stored counters first, so the other three are written back unchanged.
     */
    private void clearFriendCount() {
        Cursor c = cb.getAllCounterDatas();
        if (c != null) {
            while (c.moveToNext()) {
                UserDatabases.cardCounter = c.getInt(1);
                UserDatabases.friendCounter = c.getInt(2);
                UserDatabases.meetingCounter = c.getInt(3);
                UserDatabases.notificationCounter = c.getInt(4);
            }
            c.close();
        }
        cb.deleteAllCounterDatas();
        cb.updateCounters(UserDatabases.cardCounter, 0, UserDatabases.meetingCounter, UserDatabases.notificationCounter);
        cb.close();
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        }
    }
}

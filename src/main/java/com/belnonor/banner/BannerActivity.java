package com.belnonor.banner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.belnonor.PreEvent.PreEventTabs;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.utils.PrefManager;

/**
 * The event home of the event in the "event_id" extra (a search result): it becomes the selected event
 * and PreEventTabs shows it.
 */
public class BannerActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_banner);
        backBtn = (LinearLayout) findViewById(R.id.banner_backbutton);
        backBtn.setOnClickListener(this);
        // PreEventTabs reads the event id from preferences.
        new PrefManager(this).setString(PrefConstants.SELECTED_NATIVE_EVENT_ID, getIntent().getStringExtra("event_id"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.banner_container, new PreEventTabs()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        }
    }
}

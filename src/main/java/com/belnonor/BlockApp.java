package com.belnonor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown instead of the app when the event is blocked, with the title and message HomePage got
 * from the server.
 */
public class BlockApp extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn;
    TextView titleTv, descTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_block_app);
        backBtn = (LinearLayout) findViewById(R.id.block_app_backbutton);
        titleTv = (TextView) findViewById(R.id.block_app_title);
        descTv = (TextView) findViewById(R.id.block_app_desc);
        titleTv.setText(getIntent().getStringExtra("blockTitle"));
        descTv.setText(getIntent().getStringExtra("blockDesc"));
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        }
    }
}

package com.belnonor.HintScreens;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.R;

/**
 * Shows the hint for the screen named by the "screen_location" extra.
 */
public class HintScreen extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn;
    TextView hintTv;
    Button okBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_hint_screen);
        backBtn = (LinearLayout) findViewById(R.id.hint_screen_backbutton);
        hintTv = (TextView) findViewById(R.id.hint_screen_text);
        okBtn = (Button) findViewById(R.id.hint_screen_ok_btn);
        hintTv.setText(getIntent().getStringExtra("screen_location"));
        backBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn || v == okBtn) {
            finish();
        }
    }
}

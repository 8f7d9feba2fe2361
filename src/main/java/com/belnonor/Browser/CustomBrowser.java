package com.belnonor.Browser;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.R;

/**
 * In-app web view for the "url" extra, with the "title" extra in its title row.
 */
public class CustomBrowser extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn;
    TextView titleTv;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_custom_browser);
        backBtn = (LinearLayout) findViewById(R.id.browser_backbutton);
        titleTv = (TextView) findViewById(R.id.browser_title);
        webView = (WebView) findViewById(R.id.browser_webview);
        titleTv.setText(getIntent().getStringExtra("title"));
        // Links open inside this view rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        }
    }
}

/*
 * Runs a camera barcode scanner above a list of the badges collected for the selected event. Each
 * decoded code is posted with the stored user id and event id. Any reply shows the server's
 * message and refetches the list, a network failure only shows a toast, and in both cases the
 * scanner is re-armed. The camera starts in onResume and stops in onPause, so it runs only while
 * the activity is in front. getBadgeCollection clears and refills al, the list handed to
 * ScanBadgeAdapter, and shows the empty text when the list has no entries.
 */
package com.belnonor.Profile;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.R;
import com.belnonor.adapter.ScanBadgeAdapter;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.chat_user.SendChat;
import com.belnonor.network_manager.entities.getMyBadge.GetBadgeCollection;
import com.belnonor.network_manager.entities.getMyBadge.GetBadgeCollectionData;
import com.belnonor.utils.PrefManager;
import com.google.zxing.Result;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Scans another attendee's badge code (the one BHQRCodeDisplay shows), collects it for the
 * selected event (collect_badge) and lists the badges collected there (my_badge_collection).
 */
public class ScanBadgeActivity extends AppCompatActivity implements View.OnClickListener, ZXingScannerView.ResultHandler {
    /**
     * Identifies the camera permission request made through ScanBadgeAdapter.requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 2;

    LinearLayout backBtn;
    TextView emptyText;
    RecyclerView rv;
    ZXingScannerView scannerView;
    /**
     * Created with the object so it already exists when the adapter is built in onCreate.
     */
    ArrayList<GetBadgeCollectionData> al = new ArrayList<>();
    PrefManager mprefManager;
    /**
     * One service instance is created in onCreate and reused by both the scan request and the list
     * request.
     */
    RetrofitApiServices apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_scan_badge);
        mprefManager = new PrefManager(this);
        apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        backBtn = (LinearLayout) findViewById(R.id.scan_badge_backbutton);
        emptyText = (TextView) findViewById(R.id.scan_badge_empty);
        rv = (RecyclerView) findViewById(R.id.scan_badge_rv);
        scannerView = (ZXingScannerView) findViewById(R.id.scan_badge_scanner);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // stored colour, or the HttConstants default, must be a valid colour string.
        findViewById(R.id.toolbarLayout).setBackgroundColor(Color.parseColor(mprefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new ScanBadgeAdapter(this, al, this));
        // Once granted, the resume that follows the request starts the camera.
        if (!ScanBadgeAdapter.checkPermission(Manifest.permission.CAMERA, this, this)) {
            ScanBadgeAdapter.requestPermission(Manifest.permission.CAMERA, PERMISSION_REQUEST_CODE_CAMERA, this, this);
        }
        // The list is fetched right away, whether or not camera permission has been granted yet.
        getBadgeCollection();
        backBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result handler is set before startCamera so the first decoded code has a receiver.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the camera here releases it while the activity is in the background. onResume
        // starts it again.
        scannerView.stopCamera();
    }

    // Called on the main thread with a decoded code; the scanner waits until resumeCameraPreview.
    @Override
    public void handleResult(Result result) {
        // The scanned text is sent unchanged as the badge code, together with the selected event
        // id.
        Call<SendChat> call = apiService.addBadgeByCode("YOUR_API_KEY", mprefManager.getString(PrefConstants.USERID, ""),
                mprefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""), result.getText());
        call.enqueue(new Callback<SendChat>() {
            @Override
            public void onResponse(Call<SendChat> call, Response<SendChat> response) {
                // Any HTTP reply, accepted or refused, shows the server's message and refetches
                // the list.
                Toast.makeText(ScanBadgeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                getBadgeCollection();
                // The preview is re-armed only after the reply arrives, so each scan sends one
                // request before the next code is read.
                scannerView.resumeCameraPreview(ScanBadgeActivity.this);
            }

            @Override
            public void onFailure(Call<SendChat> call, Throwable t) {
                Toast.makeText(ScanBadgeActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                // Re-armed on failure too. Otherwise the scanner would stay paused after a network
                // error.
                scannerView.resumeCameraPreview(ScanBadgeActivity.this);
            }
        });
    }

    private void getBadgeCollection() {
        Call<GetBadgeCollection> call = apiService.getBadgeCollection("YOUR_API_KEY", mprefManager.getString(PrefConstants.USERID, ""),
                mprefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
        call.enqueue(new Callback<GetBadgeCollection>() {
            @Override
            public void onResponse(Call<GetBadgeCollection> call, Response<GetBadgeCollection> response) {
                // The list is cleared and refilled in place, so the adapter built in onCreate
                // keeps working on the same list object.
                al.clear();
                al.addAll(response.body().getData());
                rv.getAdapter().notifyDataSetChanged();
                emptyText.setVisibility(al.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<GetBadgeCollection> call, Throwable t) {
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

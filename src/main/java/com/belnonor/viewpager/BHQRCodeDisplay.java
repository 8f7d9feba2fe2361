/*
 * Fetches the user's badge code from the server and shows it as a QR image inside a dialog.
 * onCreateDialog inflates the layout, binds the views through initialise, puts the dialog in its
 * loading state and starts showBadge. The asynchronous callback of showBadge then replaces the
 * spinner with the image, or with the text when the status is not "1". The views and the
 * preference store are fields shared by the builder and the callback, so initialise has to run
 * before showBadge.
 */
package com.belnonor.viewpager;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.R;
import com.belnonor.customClass.CustomLayout;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.chat_user.SendChat;
import com.belnonor.utils.PrefManager;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BHQRCodeDisplay extends DialogFragment {
    ProgressBar progressBar;
    CustomLayout qr_image_layout;
    Dialog dialog;
    PrefManager prefManager;
    TextView qrText;
    /**
     * Binds the three views and creates the preference store; showBadge reads prefManager, so this
     * has to be called first.
     */
    private void initialise(View v)
    {
        qr_image_layout = (CustomLayout) v.findViewById(R.id.qr_display_layout);
        prefManager = new PrefManager(getContext());
        progressBar = (ProgressBar)v.findViewById(R.id.qrcode_progress);
        qrText = (TextView)v.findViewById(R.id.qr_badge_text);
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = null;
        AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_bhqrcode_display, null);
        initialise(v);
        // Loading state until the callback answers: only the spinner is visible.
        progressBar.setVisibility(View.VISIBLE);
        qr_image_layout.setVisibility(View.GONE);
        qrText.setVisibility(View.GONE);
        // The request is queued before the dialog is built, but the callback only touches fields
        // that initialise has already set.
        showBadge();

        ab.setView(v);
        dialog = ab.create();
        return dialog;
    }

    private void showBadge()
    {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // Sends the selected event id and the user id from preferences; each is an empty string
        // when it is not stored.
        Call<SendChat> call = apiService.getEncryptedBadgeQR("YOUR_API_KEY", prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""), prefManager.getString(PrefConstants.USERID, ""));
        call.enqueue(new Callback<SendChat>() {
            @Override
            public void onResponse(Call<SendChat> call, Response<SendChat> response) {
                // A dialog dismissed before the reply has no activity left to load into.
                if (!isAdded()) return;
                // A reply with no body, such as a server error, goes to onFailure with its HTTP
                // code, so it only logs and shows a toast.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                // A status of "1" loads the QR image; any other status shows qrText instead.
                if(response.body().getStatus().equals("1"))
                {
                    // The returned data, URL-encoded, becomes the chl parameter, drawn at 300x300 pixels.
                    String qr_codeURL = "https://chart.googleapis.com/chart?chs=300x300&cht=qr&chl=" + Uri.encode(response.body().getData()) + "&choe=UTF-8";
                    Picasso.with(getActivity()).load(qr_codeURL).into(qr_image_layout);
                    qrText.setVisibility(View.GONE);
                }
                else
                {
                    qrText.setVisibility(View.VISIBLE);
                }

                // Both branches end here, so the spinner is hidden and the image layout shown even
                // when no image was loaded.
                progressBar.setVisibility(View.GONE);
                qr_image_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<SendChat> call, Throwable t) {
                if (!isAdded()) return;
                Log.d("243565", "onFailure234: " + t.getMessage());
                Toast.makeText(getContext(), "Something went wrong" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

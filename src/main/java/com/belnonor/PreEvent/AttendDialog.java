package com.belnonor.PreEvent;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.belnonor.R;
import com.belnonor.banner.AttendCodeDialog;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.get_iam_attening.GetIAmAttending;
import com.belnonor.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks to join the event in "event_id" as an attendee (iamattending). The server either adds the user
 * at once (status "1": onAutoAddedAttendee) or sends an attend code (status "2": onOTPRequested).
 */
public class AttendDialog extends DialogFragment implements View.OnClickListener {
    AttendCodeDialog.OnAttendOTPSuccessListener listener;
    PrefManager prefManager;

    public AttendDialog() {
    }

    public AttendDialog(AttendCodeDialog.OnAttendOTPSuccessListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        prefManager = new PrefManager(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_attend_dialog, null);
        v.findViewById(R.id.attend_dialog_btn).setOnClickListener(this);
        builder.setView(v);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetIAmAttending> call = apiService.iamAttending("YOUR_FIREBASE_SERVER_KEY", "YOUR_API_KEY",
                prefManager.getString(PrefConstants.USERID, ""), getArguments().getString("event_id"),
                prefManager.getString(PrefConstants.LATITUDE, ""), prefManager.getString(PrefConstants.LONGITUDE, ""));
        call.enqueue(new Callback<GetIAmAttending>() {
            @Override
            public void onResponse(Call<GetIAmAttending> call, Response<GetIAmAttending> response) {
                if (response.body().getStatus().equals("1")) {
                    dismiss();
                    listener.onAutoAddedAttendee();
                } else if (response.body().getStatus().equals("2")) {
                    dismiss();
                    listener.onOTPRequested();
                } else {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetIAmAttending> call, Throwable t) {
            }
        });
    }
}

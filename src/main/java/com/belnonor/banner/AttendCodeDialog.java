/*
 * A dialog with one code field and a button. The button sends the stored user id, the event id
 * from the arguments, the stored latitude and longitude, and the typed code to
 * iamAttendingSendOTP. On status "1" it dismisses itself and calls the listener's onOTPSuccess.
 * Otherwise it toasts the server's message and stays open for another try. Of the listener's three
 * methods, only onOTPSuccess is called here.
 */
package com.belnonor.banner;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.get_iam_attening.GetIAmAttending;
import com.belnonor.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the attend code the server sent for the event in "eventId" and checks it (iamattending with
 * otp): a right code calls onOTPSuccess, a wrong one shows the server's message.
 */
public class AttendCodeDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Set only through the one-argument constructor.
     */
    OnAttendOTPSuccessListener listener;
    PrefManager prefManager;
    EditText codeEt;

    /**
     * The framework needs a public no-argument constructor to recreate a fragment.
     */
    public AttendCodeDialog() {
    }

    public AttendCodeDialog(OnAttendOTPSuccessListener listener) {
        this.listener = listener;
    }

    public interface OnAttendOTPSuccessListener {
        void onOTPSuccess();

        void onOTPRequested();

        void onAutoAddedAttendee();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Created here because getActivity is available once the dialog is attached. onClick reads
        // preferences through it.
        prefManager = new PrefManager(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent because the AlertDialog supplies the window the view is placed
        // in.
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_attend_code_dialog, null);
        codeEt = (EditText) v.findViewById(R.id.attend_code_et);
        v.findViewById(R.id.attend_code_btn).setOnClickListener(this);
        builder.setView(v);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // The arguments must hold "eventId". The code is trimmed so spaces around it are not sent.
        Call<GetIAmAttending> call = apiService.iamAttendingSendOTP("YOUR_FIREBASE_SERVER_KEY", "YOUR_API_KEY",
                prefManager.getString(PrefConstants.USERID, ""), getArguments().getString("eventId"),
                prefManager.getString(PrefConstants.LATITUDE, ""), prefManager.getString(PrefConstants.LONGITUDE, ""),
                codeEt.getText().toString().trim());
        call.enqueue(new Callback<GetIAmAttending>() {
            @Override
            public void onResponse(Call<GetIAmAttending> call, Response<GetIAmAttending> response) {
                if (response.body().getStatus().equals("1")) {
                    // dismiss runs before the callback, so the listener acts while the dialog is
                    // already closing.
                    dismiss();
                    listener.onOTPSuccess();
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

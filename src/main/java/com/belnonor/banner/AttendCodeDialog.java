package com.belnonor.banner;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.belnonor.R;

public class AttendCodeDialog extends DialogFragment {
    OnAttendOTPSuccessListener listener;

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
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(getActivity().getLayoutInflater().inflate(R.layout.fragment_attend_code_dialog, null));
        return builder.create();
    }
}

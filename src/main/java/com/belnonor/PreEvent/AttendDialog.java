package com.belnonor.PreEvent;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.belnonor.R;
import com.belnonor.banner.AttendCodeDialog;

public class AttendDialog extends DialogFragment {
    AttendCodeDialog.OnAttendOTPSuccessListener listener;

    public AttendDialog() {
    }

    public AttendDialog(AttendCodeDialog.OnAttendOTPSuccessListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(getActivity().getLayoutInflater().inflate(R.layout.fragment_attend_dialog, null));
        return builder.create();
    }
}

package com.belnonor;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

public class BoostFragment extends DialogFragment implements View.OnClickListener {
    Button okBtn;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_boost, null);
        okBtn = (Button) v.findViewById(R.id.boost_ok_btn);
        okBtn.setOnClickListener(this);
        builder.setView(v);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        if (v == okBtn) {
            dismiss();
        }
    }
}

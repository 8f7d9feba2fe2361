/*
 * Edits the user's bio in a dialog, prefilled from preferences, with a count of characters left
 * out of 80. The update button posts the user id and text through NetworkRequestManager under
 * request id 1002. onSuccess for that id saves the text back to preferences and closes the dialog,
 * while onError only shows a toast. updateViews must run before the listeners are attached,
 * because it binds the views they use.
 */
package com.belnonor.viewpager;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.NetworkRequest.HttpConnectionCallBack;
import com.belnonor.NetworkRequest.NetworkRequestManager;
import com.belnonor.NetworkRequest.NetworkRequestParam;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.utils.PrefManager;

import java.util.HashMap;

public class BioEditDialog extends DialogFragment implements View.OnClickListener, HttpConnectionCallBack {
    Dialog dialog;
    LinearLayout cancel_btn,update_btn;
    EditText status_et;
    TextView char_left;
    int TOTAL_CHAR = 80;
    PrefManager mprefManager;
    private void updateViews(View v)
    {
        mprefManager = new PrefManager(getActivity());
        cancel_btn = (LinearLayout)v.findViewById(R.id.bio_cancel_btn);
        update_btn = (LinearLayout)v.findViewById(R.id.bio_update_btn);
        status_et = (EditText)v.findViewById(R.id.bio_status_et);
        char_left = (TextView)v.findViewById(R.id.bio_char_left);

        // Prefills with the stored bio, or with nothing when none is saved.
        status_et.setText(mprefManager.getString(PrefConstants.BIO,""));
        // Moves the cursor to the end of the prefilled text.
        status_et.setSelection(status_et.length());
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = null;
        AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_bio_edit_dialog, null);
        updateViews(v);

        cancel_btn.setOnClickListener(this);
        update_btn.setOnClickListener(this);

        // The watcher is attached after the prefill, so the counter first updates on the user's
        // first edit.
        status_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is TOTAL_CHAR minus the current length; a 30-character bio shows 50.
                int total_left = TOTAL_CHAR - status_et.length();
                char_left.setText(""+total_left);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ab.setView(v);
        dialog = ab.create();
        return dialog;
    }
    @Override
    public void onClick(View v) {
        // Tells the buttons apart by reference against the bound layouts.
        if(v == cancel_btn)
        {
            dismiss();
        }
        else if(v == update_btn)
        {
            updateBio(mprefManager.getString(PrefConstants.USERID,""),status_et.getText().toString());
        }
    }

    private void updateBio(String userID, String bio)
    {
        // 1002 tags this request; onSuccess and onError receive it back as apiId.
        NetworkRequestManager networkRequestManager = new NetworkRequestManager(1002,this);
        NetworkRequestParam networkRequestParam = new NetworkRequestParam();
        HashMap<String,String> reqParam = networkRequestParam.updateBio(userID,bio);
        networkRequestManager.sendRequest("https://api.example/dev/api/userbio/update_user?",reqParam);
    }
    @Override
    public void onReqSend(int apiId) {

    }

    @Override
    public void onSuccess(int apiId, String responseString) {
        if(apiId == 1002)
        {
            // A dialog cancelled before the reply has no activity to toast on; the bio is still saved.
            if (isAdded()) Toast.makeText(getActivity(), "Bio Updated", Toast.LENGTH_SHORT).show();
            // The saved value is read from the field when the reply arrives, not from the string
            // that was sent.
            mprefManager.setString(PrefConstants.BIO,""+status_et.getText().toString());
            dismiss();
        }
    }

    @Override
    public void onError(int apiId, String error) {
        // Any failed request, whatever its apiId, shows the same toast and leaves the dialog open.
        if (!isAdded()) return;
        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}

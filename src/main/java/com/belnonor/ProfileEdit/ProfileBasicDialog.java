/*
 * Collects the company and designation in a dialog and posts them through NetworkRequestManager.
 * The reply comes back to this same object's HttpConnectionCallBack methods. The trimmed values
 * are kept in fields between onClick and onSuccess, so the values written to preferences are the
 * ones that were sent. On success the dialog also sets the designation shown on HomePage, then
 * dismisses itself.
 */
package com.belnonor.ProfileEdit;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belnonor.HomePage;
import com.belnonor.NetworkRequest.HttpConnectionCallBack;
import com.belnonor.NetworkRequest.NetworkRequestManager;
import com.belnonor.NetworkRequest.NetworkRequestParam;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.utils.PrefManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the company and designation HomePage finds missing; they are sent with the update_user
 * request BioEditDialog uses and stored in preferences when the server reports status "1".
 */
public class ProfileBasicDialog extends DialogFragment implements View.OnClickListener, HttpConnectionCallBack {
    EditText company_et, designation_et;
    Button save_btn;
    PrefManager mprefManager;
    /**
     * Set in onClick and read back in onSuccess. A second save before the first reply arrives
     * overwrites them.
     */
    String company, designation;

    public ProfileBasicDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_profile_basic_dialog, null);
        mprefManager = new PrefManager(getActivity());
        company_et = (EditText) v.findViewById(R.id.profile_basic_company_et);
        designation_et = (EditText) v.findViewById(R.id.profile_basic_designation_et);
        save_btn = (Button) v.findViewById(R.id.profile_basic_save_btn);
        save_btn.setOnClickListener(this);
        builder.setView(v);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        if (v == save_btn) {
            company = company_et.getText().toString().trim();
            designation = designation_et.getText().toString().trim();
            // Both fields are required after trimming. For example, "  " trims to "" and is
            // rejected before any request is sent.
            if (company.equals("") || designation.equals("")) {
                Toast.makeText(getActivity(), "Please fill the company and designation", Toast.LENGTH_SHORT).show();
                return;
            }
            // The id 1003 is handed back as apiId in the callbacks, which do not check it.
            NetworkRequestManager networkRequestManager = new NetworkRequestManager(1003, this);
            networkRequestManager.sendRequest("https://api.example/dev/api/userbio/update_user?",
                    new NetworkRequestParam().updateBasicProfile(mprefManager.getString(PrefConstants.USERID, ""), company, designation));
        }
    }

    @Override
    public void onReqSend(int apiId) {
    }

    @Override
    public void onSuccess(int apiId, String responseString) {
        try {
            // A reply without a "status" key throws JSONException. That is caught below, so the
            // dialog stays open.
            JSONObject reply = new JSONObject(responseString);
            if (reply.getString("status").equals("1")) {
                mprefManager.setString(PrefConstants.COMPANY, company);
                mprefManager.setString(PrefConstants.DESIGNATION, designation);
                // dUserDesig is a static field on HomePage, so the home screen's designation
                // changes without reloading.
                HomePage.dUserDesig.setText(designation);
                dismiss();
            } else {
                // optString gives "" when the reply has no "message" key.
                Toast.makeText(getActivity(), reply.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that cannot be parsed is only logged, and the dialog stays open for another
            // try.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int apiId, String error) {
        // Concatenating with "" turns the error into a String, which becomes "null" when error is
        // null.
        Toast.makeText(getActivity(), "" + error, Toast.LENGTH_SHORT).show();
    }
}

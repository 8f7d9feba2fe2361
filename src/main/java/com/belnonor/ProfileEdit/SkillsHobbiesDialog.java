/*
 * Edits skills and interests in a dialog. Both fields start from the values in preferences. Save
 * posts the trimmed text through Retrofit, and the dialog closes only after the server accepts. A
 * refusal or a network failure leaves the dialog open with a toast, so the user can try again.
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

import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.update_user.UpdateUserEntity;
import com.belnonor.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the user's skills and interests (comma separated); they are sent with updateSkillsHobbies
 * and stored in preferences when the server reports status "1".
 */
public class SkillsHobbiesDialog extends DialogFragment implements View.OnClickListener {
    EditText skills_et, interests_et;
    Button save_btn;
    PrefManager mprefManager;

    public SkillsHobbiesDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_skills_hobbies_dialog, null);
        mprefManager = new PrefManager(getActivity());
        skills_et = (EditText) v.findViewById(R.id.skills_hobbies_skills_et);
        interests_et = (EditText) v.findViewById(R.id.skills_hobbies_interests_et);
        save_btn = (Button) v.findViewById(R.id.skills_hobbies_save_btn);
        // Seeded from preferences, so the fields show the last values this dialog saved or
        // anything else stored under those keys.
        skills_et.setText(mprefManager.getString(PrefConstants.SKILLS, ""));
        interests_et.setText(mprefManager.getString(PrefConstants.INTERESTS, ""));
        save_btn.setOnClickListener(this);
        builder.setView(v);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        if (v == save_btn) {
            // Declared final so the callback stores exactly the text that was sent, even if the
            // fields change while the request runs.
            final String skills = skills_et.getText().toString().trim();
            final String interests = interests_et.getText().toString().trim();
            RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
            // No check is made for empty text, so blank fields are sent as empty strings.
            Call<UpdateUserEntity> call = apiService.updateSkillsHobbies("YOUR_API_KEY",
                    mprefManager.getString(PrefConstants.USERID, ""), skills, interests, "1");
            call.enqueue(new Callback<UpdateUserEntity>() {
                @Override
                public void onResponse(Call<UpdateUserEntity> call, Response<UpdateUserEntity> response) {
                    if (response.body().getStatus().equals("1")) {
                        mprefManager.setString(PrefConstants.SKILLS, skills);
                        mprefManager.setString(PrefConstants.INTERESTS, interests);
                        // Preferences are written and the dialog dismissed only for status "1".
                        dismiss();
                    } else {
                        // On refusal the server's message is shown and the dialog stays open for
                        // correction.
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<UpdateUserEntity> call, Throwable t) {
                    // Nothing is stored on failure, and the dialog stays open.
                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}

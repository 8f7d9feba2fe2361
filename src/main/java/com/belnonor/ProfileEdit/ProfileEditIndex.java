/*
 * Displays the signed-in user's own profile and opens ProfileEdit1 from the edit button. The
 * profile comes from getUserInfo and is drawn by ProfileViewFragment.showProfile on the activity's
 * content view, so this layout must contain the profile_view ids that method looks up.
 */
package com.belnonor.ProfileEdit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belnonor.Profile.ProfileViewFragment;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.getUserInfo.GetUserInfo;
import com.belnonor.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's own profile. It is fetched again on every return, so edits made in ProfileEdit1 show.
 */
public class ProfileEditIndex extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn;
    Button editBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_profile_edit_index);
        backBtn = (LinearLayout) findViewById(R.id.profile_index_backbutton);
        editBtn = (Button) findViewById(R.id.profile_index_edit);
        backBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs straight after onCreate, so this one request covers both the first
        // open and every return.
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetUserInfo> call = apiService.getUserInfo("YOUR_API_KEY", new PrefManager(this).getString(PrefConstants.USERID, ""));
        call.enqueue(new Callback<GetUserInfo>() {
            @Override
            public void onResponse(Call<GetUserInfo> call, Response<GetUserInfo> response) {
                // Any status other than "1" leaves the layout as inflated, including its loading
                // indicator.
                if (response.body().getStatus().equals("1")) {
                    // android.R.id.content is the root container that setContentView fills, so
                    // showProfile searches the whole screen.
                    ProfileViewFragment.showProfile(findViewById(android.R.id.content), response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<GetUserInfo> call, Throwable t) {
                Toast.makeText(ProfileEditIndex.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        } else if (v == editBtn) {
            // No result is requested. The refresh after editing comes from onResume.
            startActivity(new Intent(this, ProfileEdit1.class));
        }
    }
}

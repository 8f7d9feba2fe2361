/*
 * Shows one attendee's profile and offers to set up a meeting with them. The profile is fetched
 * with getPeopleAroundSingle using the viewer's stored id and the attendee's id, then drawn on the
 * content view by ProfileViewFragment.showProfile. The meet button forwards the same attendee id
 * to SetMeetingNew.
 */
package com.belnonor.ProfileSlider;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belnonor.Profile.ProfileViewFragment;
import com.belnonor.R;
import com.belnonor.banner.SetMeetingNew;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.peopleAroundSingle.GetPeopleAroundSingleEntity;
import com.belnonor.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile of the attendee given by the "userId" extra, with a button to ask them for a meeting.
 */
public class ProfileSlider extends AppCompatActivity implements View.OnClickListener {
    LinearLayout backBtn;
    Button meetBtn;
    /**
     * Read once from the "userId" extra and used by both the fetch and the meet button. It is null
     * when the extra is absent.
     */
    String USER_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_profile_slider);
        USER_ID = getIntent().getStringExtra("userId");
        backBtn = (LinearLayout) findViewById(R.id.profile_slider_backbutton);
        meetBtn = (Button) findViewById(R.id.profile_slider_meet);
        backBtn.setOnClickListener(this);
        meetBtn.setOnClickListener(this);
        // Fetched only in onCreate, so returning from SetMeetingNew does not reload the profile.
        getAroundUserInfo();
    }

    private void getAroundUserInfo() {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetPeopleAroundSingleEntity> call = apiService.getPeopleAroundSingle("YOUR_API_KEY",
                new PrefManager(this).getString(PrefConstants.USERID, ""), USER_ID);
        call.enqueue(new Callback<GetPeopleAroundSingleEntity>() {
            @Override
            public void onResponse(Call<GetPeopleAroundSingleEntity> call, Response<GetPeopleAroundSingleEntity> response) {
                // Status "1" fills the shared layout. Any other status shows the server's message
                // and leaves the layout's loading state in place.
                if (response.body().getStatus().equals("1")) {
                    ProfileViewFragment.showProfile(findViewById(android.R.id.content), response.body().getData());
                } else {
                    Toast.makeText(ProfileSlider.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetPeopleAroundSingleEntity> call, Throwable t) {
                Toast.makeText(ProfileSlider.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        } else if (v == meetBtn) {
            Intent in = new Intent(this, SetMeetingNew.class);
            // SetMeetingNew receives the id under "friendId", while this activity reads it under
            // "userId".
            in.putExtra("friendId", USER_ID);
            startActivity(in);
        }
    }
}

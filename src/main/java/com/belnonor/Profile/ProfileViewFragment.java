/*
 * Shows another user's profile in a dialog and provides the routine that fills the shared profile
 * layout. onCreateDialog inflates fragment_profile_view, starts getUserByFriend with the "userid"
 * argument and returns the dialog at once. When the reply arrives, it fills the same inflated view
 * through showProfile. showProfile is static and works on any view that holds the layout's ids, so
 * activities can pass in their own content view.
 */
package com.belnonor.Profile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.R;
import com.belnonor.RoundedImageClass.CircularImageView;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.getUserInfo.UserInfoData;
import com.belnonor.network_manager.entities.getUserbyFriend.GetUserByFriend;
import com.belnonor.utils.PrefManager;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile of the user given by the "userid" argument, shown as a dialog.
 */
public class ProfileViewFragment extends DialogFragment {
    /**
     * Kept in a field so the asynchronous callback fills the same view the dialog is already
     * showing.
     */
    View profileView;

    public ProfileViewFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The view is inflated with a null parent because the AlertDialog supplies the container
        // once setView is called.
        profileView = getActivity().getLayoutInflater().inflate(R.layout.fragment_profile_view, null);
        builder.setView(profileView);
        // The arguments must carry "userid", as MySchedules sets it. The request starts before the
        // dialog is returned, so the dialog first appears with the layout's loading state.
        getUserByFriend(getArguments().getString("userid"));
        return builder.create();
    }

    private void getUserByFriend(String friendId) {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // The viewer's stored user id and the friend's id are both sent.
        Call<GetUserByFriend> call = apiService.getUserByFriend("YOUR_API_KEY",
                new PrefManager(getActivity()).getString(PrefConstants.USERID, ""), friendId);
        call.enqueue(new Callback<GetUserByFriend>() {
            @Override
            public void onResponse(Call<GetUserByFriend> call, Response<GetUserByFriend> response) {
                // On any status other than "1" nothing is filled in, and the layout's loading
                // indicator stays visible.
                if (response.body().getStatus().equals("1")) {
                    showProfile(profileView, response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<GetUserByFriend> call, Throwable t) {
                Toast.makeText(getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the views of fragment_profile_view (ProfileSlider and ProfileEditIndex include it).
     */
    public static void showProfile(View v, UserInfoData user) {
        // The context is taken from the view, so callers only need a view that contains these ids.
        Context context = v.getContext();
        CircularImageView photo = (CircularImageView) v.findViewById(R.id.profile_view_photo);
        // A null or empty photo value loads the bundled userpic directly. A non-empty URL shows
        // userpic while loading and keeps userpic if the load fails.
        if (user.getPhoto() != null && !user.getPhoto().equals("")) {
            Picasso.with(context).load(user.getPhoto()).placeholder(R.drawable.userpic).error(R.drawable.userpic).into(photo);
        } else {
            Picasso.with(context).load(R.drawable.userpic).into(photo);
        }
        // The loading indicator is hidden only here, once data has arrived.
        v.findViewById(R.id.profile_view_loading).setVisibility(View.GONE);
        ((TextView) v.findViewById(R.id.profile_view_name)).setText(user.getFirstname() + " " + user.getLastname());
        ((TextView) v.findViewById(R.id.profile_view_work)).setText(user.getBusiness_designation() + ", " + user.getBusiness_company());
        ((TextView) v.findViewById(R.id.profile_view_bio)).setText(user.getBio());
        ((TextView) v.findViewById(R.id.profile_view_skills)).setText("Skills: " + user.getSkills());
        ((TextView) v.findViewById(R.id.profile_view_interests)).setText("Interests: " + user.getBusiness_tags());
    }
}

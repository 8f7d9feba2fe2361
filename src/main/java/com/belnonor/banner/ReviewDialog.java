/*
 * Builds a dialog that first asks the server whether the current user has already rated the
 * selected event, then lets them send ratings and a comment. The user id and event id both come
 * from PrefManager, defaulting to empty strings. onCreateDialog sets the fields before getReview
 * runs, since both the request and its callback use them; the callback later toggles the form's
 * visibility and shows the server message. Submitting sends the two ratings and the trimmed
 * comment, toasts the reply and dismisses the dialog.
 */
package com.belnonor.banner;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.chat_user.SendChat;
import com.belnonor.network_manager.entities.getEventReview.GetEventReviewEntity;
import com.belnonor.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Review of the selected event: geteventfeedback says whether the user has reviewed it (status "1",
 * the form is then hidden); otherwise two ratings and a comment go out with sendeventfeedback.
 */
public class ReviewDialog extends DialogFragment implements View.OnClickListener {
    TextView messageTv;
    LinearLayout formLayout;
    RatingBar eventRating, venueRating;
    EditText commentEt;
    PrefManager prefManager;
    RetrofitApiServices apiService;

    public ReviewDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        prefManager = new PrefManager(getActivity());
        apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because AlertDialog.Builder.setView attaches the view
        // itself.
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_review_dialog, null);
        messageTv = (TextView) v.findViewById(R.id.review_message);
        formLayout = (LinearLayout) v.findViewById(R.id.review_form);
        eventRating = (RatingBar) v.findViewById(R.id.review_rating_event);
        venueRating = (RatingBar) v.findViewById(R.id.review_rating_venue);
        commentEt = (EditText) v.findViewById(R.id.review_comment);
        v.findViewById(R.id.review_submit).setOnClickListener(this);
        // The request goes out before the dialog is built. Its result arrives asynchronously on
        // the main thread and updates the views already found above.
        getReview();
        builder.setView(v);
        return builder.create();
    }

    private void getReview() {
        Call<GetEventReviewEntity> call = apiService.getEventFeedback("YOUR_API_KEY",
                prefManager.getString(PrefConstants.USERID, ""), prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
        call.enqueue(new Callback<GetEventReviewEntity>() {
            @Override
            public void onResponse(Call<GetEventReviewEntity> call, Response<GetEventReviewEntity> response) {
                messageTv.setText(response.body().getMessage());
                // Status "1" means feedback already exists, so the form is removed from the layout
                // entirely (GONE), leaving only the message.
                formLayout.setVisibility(response.body().getStatus().equals("1") ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<GetEventReviewEntity> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ratings are cast to int before being sent as strings, so a half star is dropped: 3.5
        // becomes "3".
        Call<SendChat> call = apiService.submitReview("YOUR_FIREBASE_SERVER_KEY", "YOUR_API_KEY",
                prefManager.getString(PrefConstants.USERID, ""), prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""),
                "" + (int) eventRating.getRating(), "" + (int) venueRating.getRating(), commentEt.getText().toString().trim());
        call.enqueue(new Callback<SendChat>() {
            @Override
            public void onResponse(Call<SendChat> call, Response<SendChat> response) {
                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                // Dismissed only after a reply arrives; on failure the dialog stays open.
                dismiss();
            }

            @Override
            public void onFailure(Call<SendChat> call, Throwable t) {
            }
        });
    }
}

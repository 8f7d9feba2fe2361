/*
 * The feed screen of the selected event. It loads posts with getAllFeeds, posts text with addFeed,
 * and sends each row's like, report and delete taps through one generic send helper. The user id,
 * event id and API service are read once in onCreateView and shared by every request. After a
 * successful post, and after every like, unlike, report or delete response, getFeeds fetches the
 * whole list again instead of updating a single row.
 */
package com.belnonor.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.add_feed.AddFeedDatas;
import com.belnonor.network_manager.entities.get_feed.FeedData;
import com.belnonor.network_manager.entities.get_feed.GetFeed;
import com.belnonor.network_manager.entities.like_feed.LikeFeed;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The event's feed (get_feeds): post a text (add_feed), like or unlike a post, report it, and
 * delete one's own posts. Each change reloads the list from the server.
 */
public class Feeds extends Fragment implements View.OnClickListener {
    RecyclerView rv;
    EditText messageEt;
    Button postBtn;
    ArrayList<FeedData> al;
    RetrofitApiServices apiService;
    /**
     * Read from preferences once per view creation; every request below sends these same values.
     */
    String userId, eventId;

    public Feeds() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feeds, container, false);
        PrefManager prefManager = new PrefManager(getContext());
        userId = prefManager.getString(PrefConstants.USERID, "");
        eventId = prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, "");
        apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        al = new ArrayList<>();
        messageEt = (EditText) v.findViewById(R.id.feeds_message_et);
        postBtn = (Button) v.findViewById(R.id.feeds_post_btn);
        postBtn.setOnClickListener(this);
        rv = (RecyclerView) v.findViewById(R.id.feeds_rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(new FeedAdapter());
        getFeeds();
        return v;
    }

    private void getFeeds() {
        apiService.getAllFeeds("YOUR_API_KEY", userId, eventId, null).enqueue(new Callback<GetFeed>() {
            @Override
            public void onResponse(Call<GetFeed> call, Response<GetFeed> response) {
                // Only a status of "1" replaces the list; any other status leaves the current
                // posts on screen.
                if (response.body().getStatus().equals("1")) {
                    // Cleared and refilled in place because the inner adapter reads al directly.
                    al.clear();
                    al.addAll(response.body().getData());
                    rv.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GetFeed> call, Throwable t) {
            }
        });
    }

    // A text post: no photo part, file_type "text".
    @Override
    public void onClick(View v) {
        // Each field goes out as its own text/plain RequestBody.
        MediaType text = MediaType.parse("text/plain");
        // The message is sent untrimmed, exactly as typed.
        apiService.addFeed(RequestBody.create(text, "YOUR_API_KEY"), RequestBody.create(text, userId),
                RequestBody.create(text, eventId), RequestBody.create(text, messageEt.getText().toString()), null,
                RequestBody.create(text, "text")).enqueue(new Callback<AddFeedDatas>() {
            @Override
            public void onResponse(Call<AddFeedDatas> call, Response<AddFeedDatas> response) {
                if (response.body().getStatus().equals("1")) {
                    // The field is emptied only on success, so a refused post keeps its text for
                    // another try.
                    messageEt.setText("");
                    getFeeds();
                } else {
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddFeedDatas> call, Throwable t) {
            }
        });
    }

    // Like, unlike, report and delete answer a status and a message; the message shows when asked or on a refusal.
    private <T extends LikeFeed> void send(Call<T> call, final boolean showMessage) {
        // Bounding T by LikeFeed lets all four row actions share one callback that reads the
        // status and message.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // For example, a report (showMessage true) always toasts, while a like toasts only
                // when the status is not "1".
                if (showMessage || !response.body().getStatus().equals("1")) {
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                // The list is fetched again even after a refusal, so it matches the server either
                // way.
                getFeeds();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
            }
        });
    }

    /**
     * An inner class that reads the fragment's al, userId and apiService. It is also the click
     * listener for every row button.
     */
    private class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> implements View.OnClickListener {

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView name, time, message, likeCount, like, report, delete;

            ViewHolder(View v) {
                super(v);
                name = (TextView) v.findViewById(R.id.feed_row_name);
                time = (TextView) v.findViewById(R.id.feed_row_time);
                message = (TextView) v.findViewById(R.id.feed_row_message);
                likeCount = (TextView) v.findViewById(R.id.feed_row_like_count);
                like = (TextView) v.findViewById(R.id.feed_row_like);
                report = (TextView) v.findViewById(R.id.feed_row_report);
                delete = (TextView) v.findViewById(R.id.feed_row_delete);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_row, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            FeedData feed = al.get(position);
            holder.name.setText(feed.getName());
            holder.time.setText(feed.getTime());
            holder.message.setText(feed.getMessage());
            // The count is appended as is: a count of 3 shows "3 likes".
            holder.likeCount.setText(feed.getLikeCount() + " likes");
            // isLike "1" means the user already likes the post, so the same button offers Unlike;
            // any other value offers Like.
            holder.like.setText(feed.getIsLike().equals("1") ? "Unlike" : "Like");
            // Delete shows only when the post's user id equals the stored one.
            holder.delete.setVisibility(feed.getUserId().equals(userId) ? View.VISIBLE : View.GONE);
            // The buttons carry their post; one listener tells them apart by id.
            for (TextView button : new TextView[]{holder.like, holder.report, holder.delete}) {
                // The tag is set again on every bind, so a recycled row's buttons point at the
                // post now shown.
                button.setTag(feed);
                button.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            FeedData feed = (FeedData) v.getTag();
            // Checking the like id twice lets one button go both ways, chosen by the post's isLike
            // from the last load.
            if (v.getId() == R.id.feed_row_like && feed.getIsLike().equals("1")) {
                send(apiService.unLikeFeed("YOUR_API_KEY", userId, feed.getId()), false);
            } else if (v.getId() == R.id.feed_row_like) {
                send(apiService.likeFeed("YOUR_API_KEY", userId, feed.getId()), false);
            } else if (v.getId() == R.id.feed_row_report) {
                // Report passes true so its confirmation message shows even on success.
                send(apiService.reportFeed("YOUR_API_KEY", userId, feed.getId()), true);
            } else {
                send(apiService.deleteMyfeed("YOUR_API_KEY", userId, feed.getId()), false);
            }
        }

        @Override
        public int getItemCount() {
            return al.size();
        }
    }
}

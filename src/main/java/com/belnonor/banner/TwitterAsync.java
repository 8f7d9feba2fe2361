/*
 * Builds a Twitter search timeline for a query string off the UI thread and reports to a
 * TwitterOnLoadedListener, calling onLoadingStart before the work begins and onLoaded with the
 * built timeline afterwards.
 */
package com.belnonor.banner;

import android.content.Context;
import android.os.AsyncTask;

import com.twitter.sdk.android.tweetui.SearchTimeline;

public class TwitterAsync  extends AsyncTask<String, Void, SearchTimeline> {
    TwitterOnLoadedListener twitterOnLoadedListener;
    SearchTimeline userTimeline;
    Context context;

    public TwitterAsync(TwitterOnLoadedListener mTwitterOnLoadedListener,Context context) {
        twitterOnLoadedListener=mTwitterOnLoadedListener;
        this.context=context;
    }

    @Override
    protected void onPreExecute() {
        twitterOnLoadedListener.onLoadingStart();
    }

    @Override
    protected SearchTimeline doInBackground(String... params) {


        // Only the first argument is used as the query; executing with no arguments throws
        // ArrayIndexOutOfBoundsException.
        userTimeline = new SearchTimeline.Builder()
                .query(params[0])
                .build();

        return userTimeline;
    }

    @Override
    protected void onPostExecute(SearchTimeline result) {
        twitterOnLoadedListener.onLoaded(result);
    }


}

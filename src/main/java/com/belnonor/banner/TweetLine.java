/*
 * Shows the selected event's Twitter feed in a web view and offers a button that composes a tweet
 * with the event's hashtags. onCreateView inflates the layout and calls initialise, which sets up
 * the web view, loads the feed for the event id stored in preferences and keeps the fragment
 * arguments in responseBundle. The tweet button and both hashtag helpers read the serialized event
 * and tab position from those arguments, so they work only after initialise has run. Links tapped
 * inside the feed open in an external app rather than in place.
 */
package com.belnonor.banner;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.entities.get_single_event_new.Datum;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;
import com.belnonor.network_manager.entities.get_single_event_new.TabDatum;
import com.belnonor.utils.PrefManager;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.TweetTimelineRecyclerViewAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Tweet line for specfic event, from given hash tag string
 */
public class TweetLine extends Fragment {
    TweetTimelineRecyclerViewAdapter adapter;
    SwipeRefreshLayout swipeLayout;
    SearchTimeline searchTimeline;
    WebView webView;
    Bundle responseBundle;
    PrefManager prefManager;


    RecyclerView rv;
    FloatingActionButton newTweet;

    /**
     * Initialise and find view using ID.
     *
     * @param v see onCreateView Method
     */
    private void initialise(View v) {

        prefManager=new PrefManager(getContext());
        webView = (WebView) v.findViewById(R.id.twitterWebView);
        // Enable Javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // The client set a few lines below replaces this one, so that later client decides how
        // links open.
        webView.setWebViewClient(new HelloWebViewClient());
        // Load the URL
        webView.loadUrl("https://events.example/organizer/api/twitterfeeds?event_id=" + prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID,"") + "&skey=YOUR_SKEY");

        // Open http(s) links in an external app instead of the web view
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {

                // Returning true tells the web view the link was handled and must not load in
                // place; false lets the web view load it itself, which happens for a null url and
                // for any scheme other than http or https.
                Boolean urlHandleFlag=false;
                if (url != null) {
                    if (url.startsWith("http://") ||
                            url.startsWith("https://")) {

                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        urlHandleFlag = true;
                    }
                }
                return urlHandleFlag;
            }
        });

        newTweet = (FloatingActionButton) v.findViewById(R.id.twitter_new_post);
        newTweet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw comma-separated tag string is passed, so "tagOne,tagTwo" opens the
                // composer with "#tagOne,tagTwo", with a hash only before the first tag.
                tweet(getTweetLineTag());
            }
        });
        swipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.tweet_swipe_refresh);
        // The arguments must carry the serialized event under "tabListResponseBundle" and the tab
        // index under "tabPosition", or the later hashtag lookups fail.
        responseBundle = getArguments();
        // Falls back to the default primary colour when no preference is stored; Color.parseColor
        // throws IllegalArgumentException if the stored string is not a valid colour.
        newTweet.setBackgroundColor(Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_TWO, HttConstants.PRIMARY_COLOR)));
        rv=(RecyclerView)v.findViewById(R.id.tweetline_rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.twitter_fab, container, false);



        initialise(v);
        return v;
    }

    /**
     * Combine the tweet line string given using Tab list datas into
     * twitter API parameter as follows
     * ex:"tagOne,tagTwo"->"%23tagOne+OR+%23tagTwo"
     *
     * @return Combined HashTag tweet
     */
    private String getTweetLine() {
        String hashTag="";
        String twline = "";
        GetSingleEventNew getSingleEventNew = (GetSingleEventNew) responseBundle.getSerializable("tabListResponseBundle");
        Log.d("atteneesPos", "val :" + getSingleEventNew.getMessage().getTabData().size());
        int TAB_POSITION = responseBundle.getInt("tabPosition");
        // Reads the tweet line of the first data item of the selected tab; an empty data list
        // throws IndexOutOfBoundsException, and a missing tabPosition reads as 0.
        List<String> hashTagList = Arrays.asList(getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(0).getTweetLine().split(","));

        // Each tag gets an encoded hash prefix, and only tags before the last are followed by
        // +OR+, so a single tag "conf" yields "%23conf"; an empty tweet line splits into one empty
        // element and yields just "%23".
        for (int i = 0; i < hashTagList.size(); i++) {
            hashTag = hashTagList.get(i);
            twline += "%23" + hashTag;
            if (i + 1 < hashTagList.size()) {
                twline += "+OR+";
            }
        }
        Log.d("tweetz","value: "+twline);
        return twline;
    }

    /**
     * To tweet without authentication, using tweet-composer
     * @param tweet String that to be tweeted
     */
    private void tweet(String tweet){
        TweetComposer.Builder builder = new TweetComposer.Builder(getActivity())
                .text("#"+tweet);
        builder.show();
    }
    /**
     * Returns the unprocessed comma-separated tweet line from the same first data item of the
     * selected tab that getTweetLine reads.
     */
    public String getTweetLineTag(){
        String TWEETLINE="";
        GetSingleEventNew getSingleEventNew = (GetSingleEventNew) responseBundle.getSerializable("tabListResponseBundle");
        Log.d("atteneesPos", "val :" + getSingleEventNew.getMessage().getTabData().size());
        int TAB_POSITION = responseBundle.getInt("tabPosition");
        TWEETLINE = getSingleEventNew.getMessage().getTabData().get(TAB_POSITION).getData().get(0).getTweetLine();
        return TWEETLINE;
    }


    /**
     * Lets the web view load every url itself; initialise installs it first and then replaces it.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }


    }
}

// Stand-in for the Twitter Kit timeline adapter, whose service is not served here: a type only.
package com.twitter.sdk.android.tweetui;

public class TweetTimelineRecyclerViewAdapter {
}

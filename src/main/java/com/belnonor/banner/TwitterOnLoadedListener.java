/*
 * Callbacks for a search timeline load: its start, then its finished timeline.
 */
package com.belnonor.banner;

import com.twitter.sdk.android.tweetui.SearchTimeline;

public interface TwitterOnLoadedListener {
    void onLoaded(SearchTimeline userTimeline);
    void onLoadingStart();

}

// Stand-in for the Twitter Kit search timeline, whose service is not served here: it only keeps
// its query.
package com.twitter.sdk.android.tweetui;

public class SearchTimeline {
    final String query;

    SearchTimeline(String query) {
        this.query = query;
    }

    public static class Builder {
        private String query;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public SearchTimeline build() {
            return new SearchTimeline(query);
        }
    }
}

/*
 * Robolectric tests for event 101's feed page. setUp opens the feed tab and waits until row 0
 * shows the seeded newest message. The tests then drive the post, like, report and delete
 * controls, checking both the rendered rows and, through served(), what the server itself holds.
 * page and feeds are reassigned in setUp before each test, and served() calls the API
 * synchronously, so its results reflect server state rather than the adapter.
 */
package com.belnonor.banner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belnonor.PreEvent.PreEventDetails;
import com.belnonor.R;
import com.belnonor.TestSupport;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.entities.get_feed.FeedData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import static com.belnonor.banner.AgendaTest.api;
import static com.belnonor.banner.AgendaTest.click;
import static com.belnonor.banner.AgendaTest.row;
import static com.belnonor.banner.AgendaTest.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    /**
     * Set by setUp before each test.
     */
    View page;
    RecyclerView feeds;

    @Before
    public void setUp() throws IOException {
        PreEventDetails activity = AgendaTest.openTab("1", "101", "feed");
        page = AgendaTest.page(activity, Feeds.class);
        feeds = (RecyclerView) page.findViewById(R.id.feeds_rv);
        waitForText(0, R.id.feed_row_message, "Anyone up for lunch near Hall B?");
    }

    /**
     * Polls until the given row's view shows the expected text. row(feeds, row) is looked up again
     * on every poll, so a holder rebound or created after a reload is the one read.
     */
    void waitForText(final int row, final int id, final String text) {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(row(feeds, row), id).equals(text);
            }
        });
    }

    /**
     * Fetches event 101's feed list straight from the API with execute(), bypassing the UI, for
     * the given user id; a response without a body would throw here.
     */
    static List<FeedData> served(String userId) throws IOException {
        return api().getAllFeeds("k", userId, "101", null).execute().body().getData();
    }

    @Test
    public void postLikeReportAndDeleteOwnPost() throws IOException {
        // Newest first; only the user's own post offers Delete.
        assertEquals(2, feeds.getAdapter().getItemCount());
        // Row 0 is the signed-in user's post and shows Delete; row 1 is someone else's and hides
        // it with GONE.
        assertEquals(View.VISIBLE, row(feeds, 0).findViewById(R.id.feed_row_delete).getVisibility());
        assertEquals(View.GONE, row(feeds, 1).findViewById(R.id.feed_row_delete).getVisibility());

        ((EditText) page.findViewById(R.id.feeds_message_et)).setText("See you at the pitches");
        // A post goes in at row 0 under the signed-in user's name, and the input box is emptied
        // afterwards.
        click(page.findViewById(R.id.feeds_post_btn));
        waitForText(0, R.id.feed_row_message, "See you at the pitches");
        assertEquals("Asha Rao", text(row(feeds, 0), R.id.feed_row_name));
        assertEquals("", text(page, R.id.feeds_message_et));

        // Ben's post has two likes; liking and unliking it counts the user once.
        assertEquals("2 likes", text(row(feeds, 2), R.id.feed_row_like_count));
        click(row(feeds, 2).findViewById(R.id.feed_row_like));
        waitForText(2, R.id.feed_row_like_count, "3 likes");
        assertEquals("Unlike", text(row(feeds, 2), R.id.feed_row_like));
        // The like must reach the server: its list for user 3 reports "3", a String count, for the
        // same post.
        assertEquals("3", served("3").get(2).getLikeCount());
        // The second tap unlikes, so the count returns from 3 to 2.
        click(row(feeds, 2).findViewById(R.id.feed_row_like));
        waitForText(2, R.id.feed_row_like_count, "2 likes");

        click(row(feeds, 2).findViewById(R.id.feed_row_report));
        // Both conditions are needed: the toast proves the report went out, and zero running calls
        // on the shared OkHttp dispatcher means its list reload has finished before the delete is
        // sent.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The report's reload answers the same list; it lands before the delete goes out,
                // so it can't come back after the delete's reload.
                return "Reported".equals(ShadowToast.getTextOfLatestToast())
                        && RetrofitApiManager.getHttpClient().dispatcher().runningCallsCount() == 0;
            }
        });

        click(row(feeds, 0).findViewById(R.id.feed_row_delete));
        // Removing the user's own post brings the seed's first message back to row 0, and the
        // server again holds 2 posts.
        waitForText(0, R.id.feed_row_message, "Anyone up for lunch near Hall B?");
        assertEquals(2, served("1").size());
    }

    @Test
    public void serverRefusesAnothersPostAndAnEmptyPost() throws IOException {
        // A direct delete request for a post the user doesn't own is answered with status "0" and
        // leaves both posts on the server.
        assertEquals("0", api().deleteMyfeed("k", "1", "1").execute().body().getStatus());
        assertEquals(2, served("1").size());

        // The message box is empty here, so posting should only raise the "Nothing to post" toast
        // and add nothing to the server.
        click(page.findViewById(R.id.feeds_post_btn));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Nothing to post".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(2, served("1").size());
    }
}

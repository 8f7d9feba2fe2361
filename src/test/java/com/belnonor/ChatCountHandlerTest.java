/*
 * Robolectric tests of ChatCountHandler's unread chat counts, chat order and request counts.
 * Several handler() instances are mixed in one test and see the same counts, order and observer,
 * so the state outlives any single instance.
 */
package com.belnonor;

import android.database.DataSetObserver;

import com.belnonor.Utilities.Gcm.ChatCountHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChatCountHandlerTest {
    /**
     * Counts the observer's onChanged calls.
     */
    private final int[] changes = new int[1];

    private ChatCountHandler handler() {
        return new ChatCountHandler(RuntimeEnvironment.getApplication());
    }

    // Per-user and total unread counts, latest chat first (ids inside other ids stay apart), one observer for all.
    @Test
    public void unreadCountsAndChatOrder() {
        handler().setDataObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        ChatCountHandler counts = handler();
        // Adds for 11, 1, 7, 1 and 111; latest first with repeats merged gives 111, 1, 7, 11, and
        // user 1 holds 2 of 5 in total.
        for (int id : new int[]{11, 1, 7, 1, 111}) counts.addUserChatCount(id);
        assertEquals(Arrays.asList(111, 1, 7, 11), handler().getUserChatOrder());
        assertEquals("2 1 5", counts.getUserChatCount(1) + " " + counts.getUserChatCount(11) + " " + counts.getTotalChatCount());
        handler().clearUserChatCount(1);
        assertEquals("0 3", counts.getUserChatCount(1) + " " + counts.getTotalChatCount());
        // Moves 11 to the front without changing the order of the others.
        counts.updateUserChatOrder(11);
        assertEquals(Arrays.asList(11, 111, 1, 7), counts.getUserChatOrder());
        counts.clearTotalChatCount();
        assertEquals(0, counts.getTotalChatCount());
        // 13 changes: two for each of the five adds, and three over the clear, reorder and total
        // clear together.
        assertEquals(5 * 2 + 2 + 1, changes[0]);
    }

    // Request counts floor at zero; chats count towards the request total.
    @Test
    public void requestCountsFloorAtZeroAndIncludeChats() {
        ChatCountHandler counts = handler();
        counts.subConnectRequestCount();
        counts.subMeetingRequestCount();
        counts.addConnectRequestCount();
        counts.addConnectRequestCount();
        counts.addMeetingRequestCount();
        counts.addUserChatCount(5);
        // 2 connect plus 1 meeting plus 1 chat gives 4; the two subtractions at zero before them
        // had no effect.
        assertEquals("2 1 4", counts.getConnectRequestCount() + " " + counts.getMeetingRequestCount() + " " + counts.getTotalRequestCount());
        counts.subConnectRequestCount();
        counts.subMeetingRequestCount();
        counts.subMeetingRequestCount();
        counts.clearConnectRequestCount();
        // Meeting drops from 1 to 0 and then stays at 0; the total of 1 is the one chat still
        // unread.
        assertEquals("0 0 1", counts.getConnectRequestCount() + " " + counts.getMeetingRequestCount() + " " + counts.getTotalRequestCount());
    }
}

package com.belnonor;

import android.database.DataSetObserver;

import com.belnonor.Utilities.Gcm.ChatCountHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChatCountHandlerTest {
    private ChatCountHandler counts;
    private final int[] changes = new int[1];

    @Before
    public void setUp() {
        counts = new ChatCountHandler(RuntimeEnvironment.getApplication());
        counts.setDataObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
    }

    @Test
    public void unreadCountsPerUserAndTotal() {
        counts.addUserChatCount(7);
        counts.addUserChatCount(7);
        counts.addUserChatCount(3);
        ChatCountHandler other = new ChatCountHandler(RuntimeEnvironment.getApplication());
        assertEquals("2 1 3", other.getUserChatCount(7) + " " + other.getUserChatCount(3) + " " + other.getTotalChatCount());
        other.clearUserChatCount(7);
        assertEquals("0 1 1", counts.getUserChatCount(7) + " " + counts.getUserChatCount(3) + " " + counts.getTotalChatCount());
        counts.clearTotalChatCount();
        assertEquals(0, counts.getTotalChatCount());
        // The observer set on one instance hears every instance, twice per added message.
        assertEquals(6 + 2 + 1, changes[0]);
    }

    // Latest chat first, each user once; ids that contain one another stay apart.
    @Test
    public void chatOrderPutsTheLatestUserFirst() {
        for (int id : new int[]{11, 1, 7, 1, 111}) counts.addUserChatCount(id);
        assertEquals(Arrays.asList(111, 1, 7, 11), counts.getUserChatOrder());
        counts.updateUserChatOrder(11);
        assertEquals(Arrays.asList(11, 111, 1, 7), counts.getUserChatOrder());
    }

    // Request counts floor at zero; chats count towards the request total.
    @Test
    public void requestCountsFloorAtZeroAndIncludeChats() {
        counts.subConnectRequestCount();
        counts.subMeetingRequestCount();
        assertEquals(0, counts.getTotalRequestCount());
        counts.addConnectRequestCount();
        counts.addConnectRequestCount();
        counts.addMeetingRequestCount();
        counts.addUserChatCount(5);
        assertEquals("2 1 4", counts.getConnectRequestCount() + " " + counts.getMeetingRequestCount() + " " + counts.getTotalRequestCount());
        counts.subConnectRequestCount();
        counts.subMeetingRequestCount();
        counts.subMeetingRequestCount();
        assertEquals(2, counts.getTotalRequestCount());
        counts.clearConnectRequestCount();
        counts.clearMeetingRequestCount();
        assertEquals(1, counts.getTotalRequestCount());
    }
}

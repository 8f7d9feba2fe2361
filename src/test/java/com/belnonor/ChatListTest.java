/*
 * Robolectric tests of the chat list against the in-process test server. setUp starts the server,
 * signs user 1 in at event 101 and keeps a ChatCountHandler on the application, whose
 * addUserChatCount calls seed unread messages before a screen is built. One test reaches the list
 * from HomePage's floating button and checks the badge HomePage shows once the list returns
 * RESULT_OK. The other opens the list directly and checks each row's count, and that a tap clears
 * only that row.
 */
package com.belnonor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnonor.Utilities.Gcm.ChatCountHandler;
import com.belnonor.chatFunction.ChatList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatListTest {
    private ChatCountHandler counts;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signInAs("1", "101");
        counts = new ChatCountHandler(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theChatButtonOpensChatsAndHomeShowsTheUnreadTotalOnReturn() {
        // Each call counts one unread message for that user id; user 3 comes last, so its row is
        // on top.
        counts.addUserChatCount(2);
        counts.addUserChatCount(3);
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        ChatList chats = CardCollectionTest.open(home, R.id.fab, ChatList.class);
        RecyclerView rv = (RecyclerView) chats.findViewById(R.id.chat_list_rv);
        assertEquals("Chen Wei", CardCollectionTest.text(rv, 2, 0, R.id.chat_row_name));
        assertEquals("Are you free for coffee on day 2?", CardCollectionTest.text(rv, 2, 0, R.id.chat_row_message));

        // Tapping the top row clears user 3's one message and leaves user 2's single one, the "1"
        // the badge shows below.
        rv.getChildAt(0).performClick();
        chats.findViewById(R.id.chat_list_backbutton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chats).getResultCode());
        // Robolectric delivers no result by itself; handing HomePage the RESULT_OK is what makes
        // it redraw the badge.
        shadowOf(home).receiveResult(chats.getIntent(), Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.fab_unread_chat_layout).getVisibility());
        assertEquals("1", ((TextView) home.findViewById(R.id.fab_unread_chat_count)).getText().toString());
    }

    @Test
    public void rowsFollowTheChatOrderAndATapClearsOnlyThatUser() {
        counts.addUserChatCount(3);
        counts.addUserChatCount(2);
        counts.addUserChatCount(2);
        ChatList chats = Robolectric.buildActivity(ChatList.class).setup().get();
        RecyclerView rv = (RecyclerView) chats.findViewById(R.id.chat_list_rv);
        // The server lists Chen Wei first (latest message); Ben Carter wrote last here.
        assertEquals("Ben Carter", CardCollectionTest.text(rv, 2, 0, R.id.chat_row_name));
        // User 2 was counted twice and user 3 once, so the top row shows 2 and the next row 1.
        assertEquals("2", CardCollectionTest.text(rv, 2, 0, R.id.chat_row_count));
        assertEquals("1", CardCollectionTest.text(rv, 2, 1, R.id.chat_row_count));

        rv.getChildAt(0).performClick();
        CardCollectionTest.text(rv, 2, 0, R.id.chat_row_name);
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.chat_row_count).getVisibility());
        assertEquals("1", CardCollectionTest.text(rv, 2, 1, R.id.chat_row_count));
        // Clearing user 2's two messages leaves user 3's one as the total.
        assertEquals(1, counts.getTotalChatCount());
    }
}

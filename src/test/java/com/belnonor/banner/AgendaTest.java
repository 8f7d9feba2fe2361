/*
 * Robolectric tests of the agenda tab inside PreEventDetails: date and item lists, the location
 * filter, item details with speaker dialogs, favourites with their alarms, and the AgendaFav list.
 * openTab builds the tab the way PreEventTabs hands it over: it fetches single_event_new from the
 * in-process server, puts it in the static PreEventTabs.getSingleEventNew and passes the tab index
 * and the event in the intent. Tests check the screen, the alarms scheduled with AlarmManager, and
 * the server's state through fresh single_event_new and getAllFavAgenda calls made with the app's
 * own Retrofit client. setUp resets the server each time, so every test starts with user 1 on
 * event 101 and the same seeded favourite.
 */
package com.belnonor.banner;

import android.app.AlarmManager;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnonor.PreEvent.PreEventDetails;
import com.belnonor.PreEvent.PreEventTabs;
import com.belnonor.R;
import com.belnonor.TestSupport;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.get_single_event_new.AgendaDatum;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgendaTest {
    /**
     * Background of the selected date row; the others are Color.WHITE.
     */
    static final int RED = 0xffd00000;
    PreEventDetails activity;
    View page;

    // Opens PreEventDetails on the tab of this type as PreEventTabs does: tabPosition and the user's single_event_new.
    static PreEventDetails openTab(String userId, String eventId, String type) throws IOException {
        TestSupport.startServer();
        TestSupport.signInAs(userId, eventId);
        // execute() runs the call on the test thread, so the event is in hand before the activity
        // is built.
        GetSingleEventNew event = api().getSingleeventNew("YOUR_API_KEY", userId, eventId, "", "").execute().body();
        // Set as PreEventTabs would; the filter test reads favourite changes back from this
        // object.
        PreEventTabs.getSingleEventNew = event;
        int position = 0;
        while (!event.getMessage().getTabData().get(position).getType().equals(type)) position++;
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PreEventDetails.class);
        in.putExtra("tabPosition", position);
        in.putExtra("eventId", eventId);
        in.putExtra("tabDetails", event);
        return Robolectric.buildActivity(PreEventDetails.class, in).setup().get();
    }

    static View page(PreEventDetails activity, Class<?> type) {
        // Pages are fragments in the activity's support fragment manager; the first instance of
        // the class wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type);
    }

    // Row i of the list, once it is there.
    static View row(final RecyclerView rv, final int i) {
        // Scrolling first makes the list bind an off-screen row; waitUntil then runs the looper
        // until its holder exists.
        rv.scrollToPosition(i);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.findViewHolderForAdapterPosition(i) != null;
            }
        });
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() throws IOException {
        activity = openTab("1", "101", "agenda");
        page = page(activity, Agenta.class);
    }

    static void click(View v) {
        v.performClick();
        // Runs the main-thread work the click posted before the next assert; replies from the
        // server may still need waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RetrofitApiServices api() {
        return RetrofitApiManager.getClient().create(RetrofitApiServices.class);
    }

    // The user's agenda item as the next single_event_new shows it.
    static AgendaDatum served(String userId, int date, int item) throws IOException {
        // Asks the server again, so the answer shows state after earlier requests; tab index 1 is
        // the agenda, the same index passed as tabPosition below.
        GetSingleEventNew event = api().getSingleeventNew("k", userId, "101", "", "").execute().body();
        return event.getMessage().getTabData().get(1).getData().get(date).getData().get(item);
    }

    static ShadowAlarmManager alarms() {
        // The shadow records each alarm scheduled with the app's AlarmManager, with its
        // PendingIntent.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void datesItemsSpeakersAndMyAgenda() throws IOException {
        final RecyclerView dates = (RecyclerView) page.findViewById(R.id.agenta_date_rv);
        RecyclerView items = (RecyclerView) page.findViewById(R.id.agenta_rv);
        // Date 0 starts selected, red, with its 3 items listed.
        assertEquals("18 Mar", text(row(dates, 0), R.id.agendadate_name));
        assertEquals(RED, ((ColorDrawable) row(dates, 0).getBackground()).getColor());
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals("Opening keynote: the next decade of computing", text(row(items, 0), R.id.agenta_details));

        // Selecting date 1 also moves the static Agenta.DATE_POSITION and swaps in that date's 3
        // items.
        click(row(dates, 1));
        assertEquals(Color.WHITE, ((ColorDrawable) row(dates, 0).getBackground()).getColor());
        assertEquals(RED, ((ColorDrawable) row(dates, 1).getBackground()).getColor());
        assertEquals(1, Agenta.DATE_POSITION);
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals("Keynote: building for a billion users", text(row(items, 0), R.id.agenta_details));

        // A row opens its details with its speakers; a speaker opens SpeakerDialog.
        click(row(dates, 0));
        click(row(items, 1));
        // The details dialog is found under the tag "f"; the speaker dialog is looked up under the
        // same tag after the speaker tap.
        Dialog details = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("f")).getDialog();
        assertEquals("Hall B", text(details.getWindow().getDecorView(), R.id.agenda_view_location));
        RecyclerView speakers = (RecyclerView) details.findViewById(R.id.agenda_view_speakers_rv);
        assertEquals(2, speakers.getAdapter().getItemCount());
        click(row(speakers, 1));
        Dialog speaker = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("f")).getDialog();
        assertEquals("Priya Nair", text(speaker.getWindow().getDecorView(), R.id.speaker_dialog_name));

        // My agenda lists the user's favourite; removing it there removes it on the server.
        click(page.findViewById(R.id.agenta_fav_btn));
        // AgendaFav is started through the application, so its intent is read from the
        // application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AgendaFav fav = Robolectric.buildActivity(AgendaFav.class, started).setup().get();
        RecyclerView favs = (RecyclerView) fav.findViewById(R.id.favagenda_rv);
        assertEquals("Chen Wei, Priya Nair", text(row(favs, 0), R.id.fav_title));
        // The row leaves the list at once; the server removal follows asynchronously, hence the
        // wait until getAllFavAgenda answers status "0".
        click(row(favs, 0).findViewById(R.id.fav_delete));
        assertEquals(0, favs.getAdapter().getItemCount());
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws IOException {
                return api().getAllFavAgenda("k", "1", "101").execute().body().getStatus().equals("0");
            }
        });
        // A new AgendaFav from the same intent loads the now empty list from the server and shows
        // its empty view.
        AgendaFav again = Robolectric.buildActivity(AgendaFav.class, started).setup().get();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return again.findViewById(R.id.favagenda_empty).getVisibility() == View.VISIBLE;
            }
        });
        // Item 1 of date 0 was the seeded favourite; the server no longer marks it.
        assertEquals("0", served("1", 0, 1).getIsFav());
    }

    @Test
    public void favouriteToggleSetsAndCancelsTheAlarmUnderTheFavId() throws IOException {
        RecyclerView items = (RecyclerView) page.findViewById(R.id.agenta_rv);
        click(row(items, 0).findViewById(R.id.agenda_fav));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one alarm means the add succeeded and scheduled once for the tapped
                // item.
                return alarms().getScheduledAlarms().size() == 1;
            }
        });
        AgendaDatum keynote = served("1", 0, 0);
        assertEquals("1", keynote.getIsFav());
        // With one favourite already seeded, the server gives the new one favId 2, and the alarm's
        // PendingIntent uses 2 as request code so removal can cancel that same alarm.
        assertEquals("2", keynote.getFavId());
        assertEquals(2, shadowOf(alarms().peekNextScheduledAlarm().operation).getRequestCode());
        // Favourites are per user: user 2 sees the same item unmarked.
        assertEquals("0", served("2", 0, 0).getIsFav());
        // The seeded favourite plus the new one gives 2.
        assertEquals(2, api().getAllFavAgenda("k", "1", "101").execute().body().getData().size());

        // The second tap removes it, which must cancel the alarm and bring the list back to the 1
        // seeded favourite.
        click(row(items, 0).findViewById(R.id.agenda_fav));
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return alarms().getScheduledAlarms().isEmpty();
            }
        });
        assertEquals("0", served("1", 0, 0).getIsFav());
        assertEquals(1, api().getAllFavAgenda("k", "1", "101").execute().body().getData().size());
    }

    @Test
    public void locationFilterKeepsToTheSelectedDateAndTogglesTheRightItem() {
        RecyclerView dates = (RecyclerView) page.findViewById(R.id.agenta_date_rv);
        RecyclerView filters = (RecyclerView) page.findViewById(R.id.agenta_filter_rv);
        RecyclerView items = (RecyclerView) page.findViewById(R.id.agenta_rv);
        // Position 2 of the 4 filter rows is the Hall B location.
        assertEquals(4, filters.getAdapter().getItemCount());
        assertEquals("Hall B", text(row(filters, 2), R.id.filter_name));
        click(row(filters, 2));
        // The filter applies only within date 0, leaving its single Hall B item.
        assertEquals(1, items.getAdapter().getItemCount());
        assertEquals("Panel: funding deep tech", text(row(items, 0), R.id.agenta_details));
        // Changing the date keeps the filter, so date 1 also shows just its Hall B item.
        click(row(dates, 1));
        assertEquals(1, items.getAdapter().getItemCount());
        assertEquals("Startup pitches", text(row(items, 0), R.id.agenta_details));

        // The filtered row is the date's second item: that one, not the first, becomes a favourite.
        click(row(items, 0).findViewById(R.id.agenda_fav));
        // Reads the static event the page updates; tab index 1, date 1.
        List<AgendaDatum> day = PreEventTabs.getSingleEventNew.getMessage().getTabData().get(1).getData().get(1).getData();
        assertEquals("0", day.get(0).getIsFav());
        assertEquals("1", day.get(1).getIsFav());

        // Filter row 0 lifts the filter, bringing back the date's 3 items.
        click(row(filters, 0));
        assertEquals(3, items.getAdapter().getItemCount());
    }

    // On a device PreEventDetails gets a parcelled copy of PreEventTabs' response; an agenda opened
    // again from that response removes the favourite added before under its favId.
    @Test
    public void aFavouriteIsRemovedFromTheAgendaOpenedAgain() throws IOException {
        // Fresh response set before the tap; the second page is built from this object, so
        // removing under the right favId needs the first tap to have recorded it here.
        PreEventTabs.getSingleEventNew = api().getSingleeventNew("k", "1", "101", "", "").execute().body();
        click(row((RecyclerView) page.findViewById(R.id.agenta_rv), 0).findViewById(R.id.agenda_fav));
        TestSupport.waitUntil(() -> alarms().getScheduledAlarms().size() == 1);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PreEventDetails.class).putExtra("tabPosition", 1)
                .putExtra("eventId", "101").putExtra("tabDetails", PreEventTabs.getSingleEventNew);
        // tabPosition 1 is hard-coded: the agenda's index in the seeded event.
        View again = page(Robolectric.buildActivity(PreEventDetails.class, in).setup().get(), Agenta.class);
        click(row((RecyclerView) again.findViewById(R.id.agenta_rv), 0).findViewById(R.id.agenda_fav));
        // Only a removal under the favId the first tap got cancels that alarm.
        TestSupport.waitUntil(() -> alarms().getScheduledAlarms().isEmpty());
        assertEquals("0", served("1", 0, 0).getIsFav());
    }

    // Adding, removing, listing and deleting favourites, each answered with an HTTP error, are told.
    @Test
    public void favouriteRequestsAnsweredWithAnErrorAreTold() {
        RecyclerView items = (RecyclerView) page.findViewById(R.id.agenta_rv);
        // Built before the error server, so the fav list loads its seeded row and its delete
        // button exists.
        RecyclerView favs = (RecyclerView) Robolectric.buildActivity(AgendaFav.class).setup().get().findViewById(R.id.favagenda_rv);
        View delete = row(favs, 0).findViewById(R.id.fav_delete);
        // From here every request gets HTTP 500 with the JSON error body.
        TestSupport.answerEveryRequestWith(500);
        // The first tap sends an add and the second a remove, each answered with 500.
        click(row(items, 0).findViewById(R.id.agenda_fav));
        click(row(items, 0).findViewById(R.id.agenda_fav));
        click(delete);
        // A fresh AgendaFav's list request is the fourth failing request.
        Robolectric.buildActivity(AgendaFav.class).setup();
        // Waits for exactly four toasts, one per failed request; a fifth shown in the same looper
        // run would skip past 4 and time out.
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Robolectric tests for PreEventDetails, the activity that shows one event's tabs as ViewPager
 * pages. openTab reaches it as a user would: it taps a tile on event 101's home, builds the
 * activity from the intent that tap started, and waits for the page at that tab position. page()
 * finds fragments by their "tabPosition" argument. The tests read list rows, the dialog held under
 * tag "f", and started intents, and check the test server's store for sent enquiries. setUp starts
 * that server before each test.
 */
package com.belnonor.banner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belnonor.PreEvent.PreEventDetails;
import com.belnonor.PreEvent.PreEventTabsTest;
import com.belnonor.R;
import com.belnonor.TestSupport;
import com.belnonor.network_manager.entities.get_single_event_new.Datum;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreEventDetailsTest {

    @Before
    public void setUp() {
        // Every path below opens the event through this server, and the enquiry tests read its
        // store.
        TestSupport.startServer();
    }

    // User 1 opens event 101's home and taps the tile at the position; PreEventDetails opens on that tab.
    private static PreEventDetails openTab(int position) {
        // PreEventTabsTest.started returns the intent of the named class that the tile tap
        // started; building from it gives the activity the same extras the real navigation passes.
        PreEventTabsTest.tile(PreEventTabsTest.openEvent("1", "101"), position).performClick();
        Intent in = PreEventTabsTest.started(PreEventDetails.class.getName());
        // setup() runs the activity through create, start and resume. page() then blocks until the
        // tab's fragment has a view, so callers can read it at once.
        PreEventDetails d = Robolectric.buildActivity(PreEventDetails.class, in).setup().get();
        page(d, position);
        return d;
    }

    // The page built for the tab position, once its view exists.
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(final PreEventDetails d, final int position) {
        // A one-element array, because the lambda can't assign a local variable. If several
        // fragments match, the loop keeps the last.
        final Fragment[] found = new Fragment[1];
        TestSupport.waitUntil(() -> {
            for (Fragment f : d.getSupportFragmentManager().getFragments()) {
                // Fragments with no arguments, or without "tabPosition" (default -1), are skipped.
                // A matching page whose view is still null keeps the wait going.
                if (f.getArguments() != null && f.getArguments().getInt("tabPosition", -1) == position && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        // The cast is unchecked. T comes from the caller's target type, so a wrong type only fails
        // as a ClassCastException at the caller.
        return (T) found[0];
    }

    private static View row(Fragment page, int listId, int i) {
        RecyclerView rv = (RecyclerView) page.getView().findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a position not yet laid out, so this
        // only reads rows that are already bound.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static DialogFragment dialog(PreEventDetails d) {
        // Pages show their dialogs under tag "f". This returns null once the dialog is dismissed,
        // which the review test waits for.
        return (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("f");
    }

    @Test
    public void summaryShowsTheEventAndPutsTheVenueOnTheMap() {
        // Location is granted here, so the summary takes its permitted-location path;
        // theVenueIsOnTheMapWithoutLocationPermission covers the other path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final Summary summary = page(openTab(0), 0);
        View v = summary.getView();
        assertEquals("Future Tech Summit 2027", text(v, R.id.summary_title));
        assertTrue(text(v, R.id.summary_content).startsWith("Future Tech Summit 2027 brings together"));
        assertEquals(View.GONE, v.findViewById(R.id.summary_attendBtn).getVisibility());
        // The map is readied asynchronously, so the test waits for the googleMap field and exactly
        // one marker, then compares its position to within 1e-9.
        TestSupport.waitUntil(() -> summary.googleMap != null && summary.googleMap.getMarkers().size() == 1);
        LatLng at = summary.googleMap.getMarkers().get(0).getPosition();
        assertEquals(13.0623, at.latitude, 1e-9);
        assertEquals(77.4762, at.longitude, 1e-9);
    }

    // The title opens the review: two ratings and a comment are kept, and the next review shows them instead of the form.
    @Test
    public void aReviewIsSentOnceAndThenShownInsteadOfTheForm() {
        final PreEventDetails d = openTab(0);
        page(d, 0).getView().findViewById(R.id.summary_title).performClick();
        // The message beginning "How was" marks the empty form, as opposed to a stored review.
        TestSupport.waitUntil(() -> dialog(d) instanceof ReviewDialog
                && text(dialog(d).getDialog().getWindow().getDecorView(), R.id.review_message).startsWith("How was"));
        View form = dialog(d).getDialog().getWindow().getDecorView();
        ((RatingBar) form.findViewById(R.id.review_rating_event)).setRating(4);
        ((RatingBar) form.findViewById(R.id.review_rating_venue)).setRating(5);
        ((EditText) form.findViewById(R.id.review_comment)).setText("Great talks");
        form.findViewById(R.id.review_submit).performClick();
        // The thank-you toast and a dismissed dialog (dialog(d) returning null) together show the
        // review was accepted.
        TestSupport.waitUntil(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()) && dialog(d) == null);

        page(d, 0).getView().findViewById(R.id.summary_title).performClick();
        // On a second opening, the kept values fill the message: ratings 4 and 5 become "4/5" and
        // "5/5", followed by the comment, and review_form is GONE.
        TestSupport.waitUntil(() -> dialog(d) instanceof ReviewDialog && text(dialog(d).getDialog().getWindow().getDecorView(),
                R.id.review_message).equals("You rated this event 4/5 and the venue 5/5: Great talks"));
        assertEquals(View.GONE, dialog(d).getDialog().findViewById(R.id.review_form).getVisibility());
    }

    @Test
    public void speakersListTheTabAndARowOpensTheSpeaker() {
        PreEventDetails d = openTab(2);
        Fragment speakers = page(d, 2);
        assertEquals(3, ((RecyclerView) speakers.getView().findViewById(R.id.speakers_listView)).getAdapter().getItemCount());
        // Tapping row 1 should open SpeakerDialog under tag "f".
        row(speakers, R.id.speakers_listView, 1).findViewById(R.id.speaker_layout).performClick();
        TestSupport.waitUntil(() -> dialog(d) instanceof SpeakerDialog);
        View v = dialog(d).getDialog().getWindow().getDecorView();
        assertEquals("Priya Nair", text(v, R.id.speaker_dialog_name));
        // Page 3 is read from the activity opened on tab 2 without tapping its tile; page() waits
        // until the pager has created it. Its list uses the same list and row ids as the speakers
        // page.
        assertEquals("CloudNine Hosting", text(row(page(d, 3), R.id.speakers_listView, 0), R.id.speaker_speakername));
    }

    @Test
    public void anExhibitorOpensItsDetailsWhichMailTheCompanyEmail() {
        Fragment exhibitor = page(openTab(4), 4);
        View first = row(exhibitor, R.id.exhibitor_rv, 0);
        assertEquals("Orbit Systems", text(first, R.id.speaker_speakername));
        first.findViewById(R.id.speaker_layout).performClick();
        // ExhibitorDetails is built from the intent the row tap started, so it receives what the
        // adapter put in.
        ExhibitorDetails details = Robolectric.buildActivity(ExhibitorDetails.class,
                PreEventTabsTest.started(ExhibitorDetails.class.getName())).setup().get();
        assertEquals("Orbit Systems", text(details.getWindow().getDecorView(), R.id.ex_title));
        details.findViewById(R.id.ex_email).performClick();
        // The email tap starts a chooser. The wrapped intent in EXTRA_INTENT must carry the
        // company address as a one-element EXTRA_EMAIL array.
        Intent mail = PreEventTabsTest.started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"hello@orbit.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    // Abstract and Downloads rows show the tab's names and open their urls.
    @Test
    public void abstractsAndDownloadsOpenTheirUrls() {
        PreEventDetails d = openTab(5);
        // The abstract page is tab 5 and downloads are page 6, read from the same activity.
        View paper = row(page(d, 5), R.id.abstract_rv, 1);
        assertEquals("Zero-downtime migrations", text(paper, R.id.speaker_speakername));
        paper.findViewById(R.id.speaker_layout).performClick();
        // A row tap should start ACTION_VIEW with the row's url as its data string.
        assertEquals("https://docs.example/fts2027/abstracts/migrations.pdf",
                PreEventTabsTest.started(Intent.ACTION_VIEW).getDataString());

        View download = row(page(d, 6), R.id.download_rv, 0);
        assertEquals("Event brochure", text(download, R.id.download_row_name));
        download.performClick();
        assertEquals("https://docs.example/fts2027/brochure.pdf", PreEventTabsTest.started(Intent.ACTION_VIEW).getDataString());
    }

    // Terms show the tab's text; the tweet button shares the tab's tags.
    @Test
    public void termsShowTheTextAndTheTweetButtonSharesTheTags() {
        PreEventDetails d = openTab(8);
        // Pages 7 and 9 are read from the activity opened on tab 8, so this relies on the pager
        // creating the pages on either side of the current one.
        assertTrue(text(page(d, 7).getView(), R.id.terms_text).contains("2. Passes are not transferable."));
        page(d, 9).getView().findViewById(R.id.twitter_new_post).performClick();
        Intent share = PreEventTabsTest.started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the tab's tags, joined as the page builds them.
        assertEquals("#FTS2027,FutureTech", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // A tab type with no page of its own (here a forum) opens on an empty page.
    @Test
    public void aTabTypeWithoutAPageOpensAnEmptyPage() {
        // This follows the same path as openTab(1), but position 1's tab type is rewritten to
        // "forum" in the serialized extra before the activity is built.
        PreEventTabsTest.tile(PreEventTabsTest.openEvent("1", "101"), 1).performClick();
        Intent in = PreEventTabsTest.started(PreEventDetails.class.getName());
        GetSingleEventNew event = (GetSingleEventNew) in.getSerializableExtra("tabDetails");
        event.getMessage().getTabData().get(1).setType("forum");
        final PreEventDetails d = Robolectric.buildActivity(PreEventDetails.class, in.putExtra("tabDetails", event)).setup().get();
        // The test waits for three fragments and checks that the pager sits on position 1, so an
        // unsupported tab type still takes its place among the pages.
        TestSupport.waitUntil(() -> d.getSupportFragmentManager().getFragments().size() == 3);
        assertEquals(1, ((ViewPager) d.findViewById(R.id.viewpager_preevent)).getCurrentItem());
    }

    @Test
    public void anEnquiryIsSentForTheEvent() throws Exception {
        final Fragment enquiry = page(openTab(8), 8);
        ((EditText) enquiry.getView().findViewById(R.id.enquiry_message)).setText("Is there parking at the venue?");
        enquiry.getView().findViewById(R.id.enquiry_send).performClick();
        // The success layout shows right after the click, before the request completes; the store
        // is then polled for exactly one matching row for user 1 and event 101.
        assertEquals(View.VISIBLE, enquiry.getView().findViewById(R.id.banner_enquiry_success_layout).getVisibility());
        TestSupport.waitUntil(() -> TestSupport.server().store.where("enquiries", "user_id", "1", "event_id", "101",
                "message", "Is there parking at the venue?").size() == 1);
    }

    @Test
    public void anEmptyEnquiryIsNotSent() throws Exception {
        Fragment enquiry = page(openTab(8), 8);
        ((EditText) enquiry.getView().findViewById(R.id.enquiry_message)).setText("   ");
        enquiry.getView().findViewById(R.id.enquiry_send).performClick();
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, enquiry.getView().findViewById(R.id.banner_enquiry_message_box_layout).getVisibility());
        assertEquals(0, TestSupport.server().store.list("enquiries").size());
    }

    @Test
    public void theVenueIsOnTheMapWithoutLocationPermission() {
        final Summary summary = page(openTab(0), 0);
        // No permission is granted here, and the venue marker must still appear.
        TestSupport.waitUntil(() -> summary.googleMap != null && summary.googleMap.getMarkers().size() == 1);
    }

    // A row bound again to a speaker or exhibitor without a picture drops the earlier one's; a null
    // logo opens the exhibitor's details.
    @Test
    public void aPictureLessItemShowsNoOtherPicture() {
        Context c = RuntimeEnvironment.getApplication();
        SpeakersDatas speaker = new SpeakersDatas();
        speaker.setPhoto_url("");
        // The adapters are built directly around a single item, with no activity involved.
        SpeakersAdapter speakers = new SpeakersAdapter(c, new ArrayList<>(Collections.singletonList(speaker)));
        SpeakersAdapter.MyViewHolder s = speakers.onCreateViewHolder(new FrameLayout(c), 0);
        // The preset drawable stands for a recycled holder still showing an earlier picture.
        // Binding an item with an empty photo url must clear it to null.
        s.speakerPhoto.setImageResource(R.drawable.userpic);
        speakers.onBindViewHolder(s, 0);
        assertNull(s.speakerPhoto.getDrawable());

        Datum exhibitor = new Datum();
        exhibitor.setCompanyName("Nimbus Labs");
        exhibitor.setCompanyLogo("");
        ExhibitorAdapter exhibitors = new ExhibitorAdapter(c, new ArrayList<>(Collections.singletonList(exhibitor)), null);
        ExhibitorAdapter.MyViewHolder e = exhibitors.onCreateViewHolder(new FrameLayout(c), 0);
        e.speakerPhoto.setImageResource(R.drawable.userpic);
        exhibitors.onBindViewHolder(e, 0);
        assertNull(e.speakerPhoto.getDrawable());

        // A null logo goes through ExhibitorDetails, which must still build and show the company
        // name.
        exhibitor.setCompanyLogo(null);
        Intent in = new Intent(c, ExhibitorDetails.class).putExtra("exdetails", new ArrayList<>(Collections.singletonList(exhibitor)));
        ExhibitorDetails details = Robolectric.buildActivity(ExhibitorDetails.class, in).setup().get();
        assertEquals("Nimbus Labs", text(details.getWindow().getDecorView(), R.id.ex_title));
    }

    @Test
    public void anEnquiryAnsweredWithAnErrorComesBackToBeSentAgain() {
        Fragment enquiry = page(openTab(8), 8);
        EditText message = (EditText) enquiry.getView().findViewById(R.id.enquiry_message);
        message.setText("Is there parking at the venue?");
        // From here on, every request is answered with HTTP 500. The failure toast appears, while
        // the form stays visible and the typed text is kept for another try.
        TestSupport.answerEveryRequestWith(500);
        enquiry.getView().findViewById(R.id.enquiry_send).performClick();
        TestSupport.waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, enquiry.getView().findViewById(R.id.banner_enquiry_message_box_layout).getVisibility());
        assertEquals("Is there parking at the venue?", message.getText().toString());
    }

    // The enquiry page hears the answer to its call permission request, and asks again after a denial.
    @Test
    public void thePhoneButtonAsksForTheCallPermissionEachTime() {
        PreEventDetails d = openTab(8);
        View phone = page(d, 8).getView().findViewById(R.id.summary2_phone);
        phone.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(d).getLastRequestedPermission();
        // The recorded request is answered with a denial through the activity. The page's toast
        // shows that the activity passes the result on to it.
        d.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Denied"));
        // With a rationale to show, the second tap must record a new permission request rather
        // than leave the earlier one as the last.
        shadowOf(d.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        phone.performClick();
        assertNotSame(asked, shadowOf(d).getLastRequestedPermission());
    }
}

package com.belnonor.bookingTicket;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belnonor.R;
import com.belnonor.TestSupport;
import com.belnonor.razorPay.PaymentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.belnonor.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** Test helper (not a test): walks the booking screens of event 102 as seed user 1. */
class BookingSteps {

    // The next activity `from` starts, once it is of the given class, built and shown.
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        waitUntil(() -> {
            Intent in = shadowOf(from).peekNextStartedActivity();
            return in != null && in.getComponent().getClassName().equals(cls.getName());
        });
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static View row(RecyclerView rv, int position, int id) {
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    // Each test class runs this before each test.
    static void start() {
        TestSupport.startServer();
        TestSupport.signInAs("1", "102");
    }

    static PickAClass2 pickAClass() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PickAClass2.class).putExtra("event_id", "102");
        PickAClass2 pick = Robolectric.buildActivity(PickAClass2.class, in).setup().get();
        waitUntil(() -> pick.rv.getAdapter().getItemCount() == 3);
        return pick;
    }

    // Taps each class's plus as often as given.
    static void choose(PickAClass2 pick, int... counts) {
        for (int i = 0; i < counts.length; i++) {
            for (int k = 0; k < counts[i]; k++) row(pick.rv, i, R.id.pick_class_row_plus).performClick();
        }
    }

    static UserDetails userDetails(int... counts) {
        PickAClass2 pick = pickAClass();
        choose(pick, counts);
        pick.proceedBtn.performClick();
        UserDetails details = next(pick, UserDetails.class);
        waitUntil(() -> details.load_finish.getVisibility() == View.VISIBLE);
        return details;
    }

    // Types the answers into the open attendee's questions and taps proceed.
    static void answer(UserDetails details, String... answers) {
        RecyclerView questions = (RecyclerView) row(details.rv, details.TOTAL_FILLED, R.id.userinfo_sub_rv);
        for (int k = 0; k < answers.length; k++) {
            ((EditText) row(questions, k, R.id.user_question_answer)).setText(answers[k]);
        }
        details.proceedBtn.performClick();
    }

    static Review review(UserDetails details) {
        Review review = next(details, Review.class);
        waitUntil(() -> review.proceedBtn.getVisibility() == View.VISIBLE);
        return review;
    }

    // One Delegate Pass for the given attendee, up to the payment screen.
    static PaymentActivity payment(String email, String phone) {
        UserDetails details = userDetails(1);
        answer(details, "Ravi Kumar", email, phone);
        Review review = review(details);
        review.proceedBtn.performClick();
        return next(review, PaymentActivity.class);
    }
}

/*
 * Collects attendee answers for the tickets chosen on the previous screen, one attendee at a time,
 * and hands the filled list to Review. onCreate reads the event id, grand total and selected
 * ticket classes from the Intent. It then requests the event's title and venue and expands the
 * classes into one entry per ticket in userList, which the adapter shares by reference. Each press
 * of proceed validates the open entry at index TOTAL_FILLED and checks it with the server, then
 * either opens the next entry or, after the last one, starts Review. When no entry has questions
 * the screen goes straight to Review.
 */
package com.belnonor.bookingTicket;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.chat_user.SendChat;
import com.belnonor.network_manager.entities.get_SingleEvent.GetSingleEventEntity;
import com.belnonor.network_manager.entities.get_SingleEvent.TicketDatausers;
import com.belnonor.network_manager.entities.get_SingleEvent.TicketDatum;
import com.belnonor.network_manager.entities.get_SingleEvent.TicketdataUsersQuestions;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Serves as the click listener for both the back and proceed buttons, which onClick tells apart by
 * comparing view references.
 */
public class UserDetails extends AppCompatActivity implements View.OnClickListener {
    TextView event_title, event_location;
    LinearLayout backBtn, proceedBtn;
    RecyclerView rv;
    UserDetailsAdapter userDetailsAdapter;

    PrefManager mprefManager;
    ProgressDialog progressDialog;
    LinearLayout loader, load_finish;
    String EVENT_ID, GRAND_TOTAL;

    boolean hasNoQuestions;
    public String EVENT_NAME;

    /**
     * Index into userList of the attendee entry currently open for editing. It starts at 0 and
     * grows by one after each server-approved proceed: with three entries it goes 0, 1, 2, and the
     * approved proceed at 2 opens Review.
     */
    int TOTAL_FILLED;
    /**
     * The same instance is handed to UserDetailsAdapter, so entries added or changed here show up
     * after notifyDataSetChanged.
     */
    ArrayList<TicketDatausers> userList;
    ArrayList<TicketDatum> classList;
    ListView insertDatasLV;

    LinearLayout toolbarLayout;
    /**
     * Each question's type is compared with these to pick out which answers go to the server as
     * email and phone.
     */
    String ACTION_PHONE = "phone", ACTION_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_user_details);
        JodaTimeAndroid.init(this);
        // initialise must run before the extra is read, because it assigns an empty classList that
        // would otherwise replace the ticket classes from the Intent.
        initialise();
        EVENT_ID = getIntent().getStringExtra("EVENT_ID");
        GRAND_TOTAL = getIntent().getStringExtra("GRAND_TOTAL");
        classList = (ArrayList<TicketDatum>) getIntent().getSerializableExtra("CLASS_LIST");
        // The request is only enqueued here, so addQuestionClass runs straight after, before any
        // response, and may already leave for Review.
        getEventsbyIdAPI(EVENT_ID);
        addQuestionClass();
    }

    private void initialise() {
        mprefManager = new PrefManager(this);
        TOTAL_FILLED = 0;
        backBtn = (LinearLayout) findViewById(R.id.user_info_backbutton);
        backBtn.setOnClickListener(this);
        proceedBtn = (LinearLayout) findViewById(R.id.user_details_proceedbtn);
        proceedBtn.setOnClickListener(this);
        event_title = (TextView) findViewById(R.id.userinfo_event_title);
        event_location = (TextView) findViewById(R.id.user_info_event_location);
        progressDialog = new ProgressDialog(this);
        loader = (LinearLayout) findViewById(R.id.user_details_loader);
        load_finish = (LinearLayout) findViewById(R.id.user_details_load_finsih);
        // The loader stays up until the event request answers, whether it succeeds or fails.
        loader.setVisibility(View.VISIBLE);
        load_finish.setVisibility(View.GONE);

        userList = new ArrayList<>();
        userList.clear();
        classList = new ArrayList<>();

        rv = (RecyclerView) findViewById(R.id.userInfo_RV);
        rv.setNestedScrollingEnabled(false);
        userDetailsAdapter = new UserDetailsAdapter(this, userList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(userDetailsAdapter);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbarLayout);
        // The toolbar colour comes from the stored theme colour and falls back to
        // HttConstants.PRIMARY_COLOR when none is saved.
        toolbarLayout.setBackgroundColor(Color.parseColor(mprefManager.getString(PrefConstants.PRIMARY_COLOR_ONE, HttConstants.PRIMARY_COLOR)));
    }


    // Builds one attendee entry per selected ticket; goes straight to review when no ticket has questions.
    public void addQuestionClass() {
        // Stays true only if no class with at least one selected ticket carries questions. A class
        // with zero selected tickets never enters the inner loop, so its questions do not count.
        hasNoQuestions = true;
        int attendeeCount = 0;
        for (int i = 0; i < classList.size(); i++) {
            TicketDatum obj = classList.get(i);
            // Example: classes with 2 and 1 selected tickets give three entries named Attendee :1,
            // :2 and :3, in class order.
            for (int j = 0; j < obj.getSelectedTicket(); j++) {
                attendeeCount++;
                TicketDatausers ticketDatausers = new TicketDatausers();
                ticketDatausers.setEventId(EVENT_ID);
                ticketDatausers.setCatagory(obj.getCategory());
                Log.d("ticketId", "" + obj.getTicketId());
                ticketDatausers.setTicketId("" + obj.getTicketId());
                ticketDatausers.setNickName("Attendee :" + attendeeCount);
                ticketDatausers.setSelectedTicket(obj.getSelectedTicket());

                // Only the first entry starts open, and onClick moves the open flag along as each
                // entry is approved.
                if (attendeeCount == 1) {
                    ticketDatausers.setCanBeOpened(true);
                } else {
                    ticketDatausers.setCanBeOpened(false);
                }

                // Each entry gets its own new question objects, so answers stored on one
                // attendee's questions stay apart from another attendee of the same class.
                List<TicketdataUsersQuestions> usersQuestionsList = new ArrayList<>();
                Log.d("questionSize", "value :" + classList.get(i).getQuestions().size());
                for (int k = 0; k < classList.get(i).getQuestions().size(); k++) {
                    hasNoQuestions = false;
                    TicketdataUsersQuestions question = new TicketdataUsersQuestions();

                    question.setTicketId(obj.getQuestions().get(k).getTicketId());
                    question.setCreateAt(obj.getQuestions().get(k).getCreateAt());
                    question.setId(obj.getQuestions().get(k).getId());
                    question.setQuestion(obj.getQuestions().get(k).getQuestion());
                    question.setType(obj.getQuestions().get(k).getType());
                    question.setData(obj.getQuestions().get(k).getData());
                    question.setEventId(obj.getQuestions().get(k).getEventId());
                    usersQuestionsList.add(question);
                }
                ticketDatausers.setUsersQuestionsList(usersQuestionsList);
                userList.add(ticketDatausers);
                userDetailsAdapter.notifyDataSetChanged();
            }
            Log.d("classxx", ":" + obj.getCategory() + "  users :" + obj.getQuestions().size() + " tickets :" + obj.getSelectedTicket());
        }

        // userList travels inside a nested Bundle under USERLISTBUNDLE, and this screen finishes
        // so that back does not return to it.
        if (hasNoQuestions) {
            Intent in = new Intent(UserDetails.this, Review.class);
            Bundle args = new Bundle();
            args.putSerializable("USERDETAILSLIST", userList);
            in.putExtra("USERLISTBUNDLE", args);
            startActivity(in);
            finish();
        }
    }

    private void getEventsbyIdAPI(String eventId) {
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetSingleEventEntity> call = apiService.getSingleEvent("YOUR_API_KEY", mprefManager.getString(PrefConstants.USERID, ""), eventId,
                mprefManager.getString(PrefConstants.LATITUDE, ""), mprefManager.getString(PrefConstants.LONGITUDE, ""));
        call.enqueue(new retrofit2.Callback<GetSingleEventEntity>() {
            // The title and venue are shown once this response arrives; the loader is swapped for
            // the content on success or failure.
            @Override
            public void onResponse(Call<GetSingleEventEntity> call, retrofit2.Response<GetSingleEventEntity> response) {
                // A response without a body, such as an HTTP error, is handled as a failure so the
                // loader is still removed.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                EVENT_NAME = response.body().getMessage().getTitle();
                event_title.setText(EVENT_NAME);
                event_location.setText(response.body().getMessage().getVenueName());
                loader.setVisibility(View.GONE);
                load_finish.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<GetSingleEventEntity> call, Throwable t) {
                loader.setVisibility(View.GONE);
                load_finish.setVisibility(View.VISIBLE);
                Toast.makeText(UserDetails.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        } else if (v == proceedBtn) {
            Log.d("listSize565", "list value :" + userList.size());
            Log.d("listSize565", "totalfilledvalue :" + TOTAL_FILLED);
            String answers;
            boolean isValidationOk = true;
            String emailAdress = "", phoneNum = "";
            // Only the currently open entry is checked. The loop also keeps the answers to email
            // and phone questions, and if several questions share a type the last one wins.
            for (int k = 0; k < userList.get(TOTAL_FILLED).getUsersQuestionsList().size(); k++) {
                // Concatenation turns a null answer into the text null, which is why the check
                // below rejects that text along with the empty string.
                answers = "" + userList.get(TOTAL_FILLED).getUsersQuestionsList().get(k).getAnswer();
                Log.d("userzz", "question :" + userList.get(TOTAL_FILLED).getUsersQuestionsList().get(k).getQuestion());
                Log.d("userzz", "answer :" + answers);
                if (answers.equals("") || answers.equals(null) || answers.equals("null")) {
                    isValidationOk = false;
                }
                if (userList.get(TOTAL_FILLED).getUsersQuestionsList().get(k).getType().equals(ACTION_EMAIL)) {
                    emailAdress = answers;
                }
                if (userList.get(TOTAL_FILLED).getUsersQuestionsList().get(k).getType().equals(ACTION_PHONE)) {
                    phoneNum = answers;
                }

            }
            Log.d("userzz", "---------------------------------------");
            if (isValidationOk) {
                String ticketId = userList.get(TOTAL_FILLED).getTicketId();
                progressDialog.setMessage("Verifying...");
                // Not cancelable, so back cannot dismiss it while the check is in flight; each
                // callback dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.show();
                RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
                // Sends the open entry's ticket id, email and phone together with the event id
                // saved in preferences, not EVENT_ID, and passes an empty string in the fourth
                // position.
                Call<SendChat> call = apiService.checkAllowed("YOUR_API_KEY", mprefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""), ticketId,
                        emailAdress, "", phoneNum);
                // The copy is needed because the anonymous callback can only read effectively
                // final locals.
                boolean finalIsValidationOk = isValidationOk;
                call.enqueue(new retrofit2.Callback<SendChat>() {
                    @Override
                    public void onResponse(Call<SendChat> call, retrofit2.Response<SendChat> response) {
                        if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                        progressDialog.dismiss();
                        // Status "1" counts as approval. Any other status shows the server's
                        // message and leaves the same entry open.
                        if (response.body().getStatus().equals("1")) {
                            // When the approved entry is the last one, for example index 2 of
                            // three entries, the whole list goes to Review.
                            if (finalIsValidationOk && userList.size() == TOTAL_FILLED + 1) {
                                Intent in = new Intent(UserDetails.this, Review.class);
                                Bundle args = new Bundle();
                                args.putSerializable("USERDETAILSLIST", userList);
                                in.putExtra("USERLISTBUNDLE", args);
                                startActivity(in);
                                finish();
                            } else if (finalIsValidationOk) {
                                TOTAL_FILLED = TOTAL_FILLED + 1;

                                // Opens exactly one entry, the new TOTAL_FILLED, and closes all
                                // the others; the adapter turns this into a visible card and gone
                                // cards.
                                for (int k = 0; k < userList.size(); k++) {
                                    TicketDatausers ticketDatausers;
                                    ticketDatausers = userList.get(k);

                                    if (k == TOTAL_FILLED) {
                                        ticketDatausers.setCanBeOpened(true);
                                    } else {
                                        ticketDatausers.setCanBeOpened(false);
                                    }
                                }
                                userDetailsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(UserDetails.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SendChat> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(UserDetails.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(UserDetails.this, "Please fill all the fields", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Wraps a string in an OkHttp request body with the text/plain media type.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Returns false for null; otherwise it reports whether the whole text matches Android's
     * built-in email address pattern.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


}

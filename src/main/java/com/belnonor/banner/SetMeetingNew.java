/*
 * Walks a user through proposing or rescheduling a meeting with a friend for the event stored in
 * preferences, with one server lookup per step. Loading dates fills the date spinner. Choosing a
 * date asks for that date's meeting points, choosing a point asks for its time slots, and choosing
 * a free slot reveals the message box and enables submit. When a date has no meeting points, a
 * tapped layout opens a time picker instead, bounded by start and end hours kept in preferences.
 * Each step's choice is kept in shared fields, and picking an earlier step again clears or hides
 * what follows it.
 */
package com.belnonor.banner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.belnonor.R;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.chat_user.SendChat;
import com.belnonor.network_manager.entities.getAllMeetingDates.GetAllMeetingDates;
import com.belnonor.network_manager.entities.getAllMeetingPoints.GetAllMeetingPointDatas;
import com.belnonor.network_manager.entities.getAllMeetingPoints.GetAllMeetingPoints;
import com.belnonor.network_manager.entities.getAllMeetingSlots.GetAllMeetingSlotData;
import com.belnonor.network_manager.entities.getAllMeetingSlots.GetAllMeetingSlots;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the click listener for back, submit and the custom time layout. Submit's
 * listener is only attached once a time has been validly chosen, so onClick cannot see the submit
 * button before then.
 */
public class SetMeetingNew extends AppCompatActivity implements View.OnClickListener {

    LinearLayout backBtn, dateLayout, timeLayout, slotLayout, loadingLayout, customDateLayout;
    EditText textBox;
    Spinner datespinner, timeSpinner, slotSpinner;

    CustomSpinnerAdapter customSpinnerAdapter;
    ArrayAdapter<String> dateSpinnerAdapter, slotSpinnerAdapter;
    Button submitBtn;
    /**
     * EVENT_ID comes from preferences, while FRIEND_ID and MEETING_ID come from the launching
     * intent. An empty MEETING_ID means a new meeting request; any other value means a reschedule
     * of that meeting.
     */
    String EVENT_ID, FRIEND_ID, MEETING_ID;
    /**
     * These are the current choices, sent as they stand on submit. SELECTED_SLOT holds a meeting
     * point's id, not its shown name, and stays empty on the custom time path.
     */
    String SELECTED_DATE, SELECTED_TIME, SELECTED_SLOT;
    TextView title, customTime;
    /**
     * Holds the meeting points of the chosen date, while slotList holds their names in the same
     * order for the plain spinner adapter.
     */
    ArrayList<GetAllMeetingPointDatas> slotListfromAPI;
    /**
     * Holds the time slots of the chosen point. This very list backs the time spinner's adapter,
     * so refilling it and notifying the adapter redraws the spinner.
     */
    List<GetAllMeetingSlotData> timeListfromAPI;
    PrefManager prefManager;
    ProgressDialog progressDialog;
    ArrayList<String> dateList, slotList;
    List<String> timeList;

    /**
     * Binds views, reads the intent and preferences, and hides every step until its data arrives.
     * It also attaches adapters to empty lists that later callbacks fill in place. It must run
     * after setContentView, since every lookup goes through findViewById.
     */
    private void initialise() {
        SELECTED_DATE = "";
        SELECTED_TIME = "";
        SELECTED_SLOT = "";

        title = (TextView) findViewById(R.id.setmeeting_title);
        FRIEND_ID = getIntent().getStringExtra("friendId");
        MEETING_ID = "";
        // Only a present meetingId extra switches the screen into reschedule mode; without it
        // MEETING_ID stays empty.
        if (getIntent().getStringExtra("meetingId") != null) {
            MEETING_ID = getIntent().getStringExtra("meetingId");
            title.setText("Reschedule");
        }
        submitBtn = (Button) findViewById(R.id.setmeeting_submit);
        dateLayout = (LinearLayout) findViewById(R.id.setmeeting_dateLayout);
        timeLayout = (LinearLayout) findViewById(R.id.setmeeting_timeLayout);
        slotLayout = (LinearLayout) findViewById(R.id.setmeeting_slotLayout);
        textBox = (EditText) findViewById(R.id.setmeeting_textbox);
        backBtn = (LinearLayout) findViewById(R.id.setmeeting_backbutton);
        loadingLayout = (LinearLayout) findViewById(R.id.setmeeting_loader_layout);
        customDateLayout = (LinearLayout) findViewById(R.id.setmeeting_customDateLayout);
        loadingLayout.setVisibility(View.GONE);

        backBtn.setOnClickListener(this);
        customDateLayout.setOnClickListener(this);

        progressDialog = new ProgressDialog(this);

        customTime = (TextView) findViewById(R.id.setmeeting_customTime);

        prefManager = new PrefManager(this);

        // All three steps and the message box start hidden. The date layout only shows after a
        // successful date lookup.
        dateLayout.setVisibility(View.GONE);
        timeLayout.setVisibility(View.GONE);
        slotLayout.setVisibility(View.GONE);
        textBox.setVisibility(View.GONE);
        datespinner = (Spinner) findViewById(R.id.setmeeting_date);
        timeSpinner = (Spinner) findViewById(R.id.setmeeting_time);
        slotSpinner = (Spinner) findViewById(R.id.setmeeting_slot);

        slotListfromAPI = new ArrayList<>();
        timeListfromAPI = new ArrayList<>();
        dateList = new ArrayList<>();
        slotList = new ArrayList<>();
        timeList = new ArrayList<>();

        // The event id is read once here, and every later request uses this copy.
        EVENT_ID = prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, "");

        Log.d("idxx", "saved :" + prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));

        // Each adapter wraps a list object created above. Callbacks therefore clear and add to
        // those same lists rather than replace them, or the spinners would keep showing the old
        // entries.
        dateSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, dateList);
        dateSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        datespinner.setAdapter(dateSpinnerAdapter);
        dateSpinnerAdapter.notifyDataSetChanged();




        slotSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, slotList);
        slotSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        slotSpinner.setAdapter(slotSpinnerAdapter);
        slotSpinnerAdapter.notifyDataSetChanged();

        customSpinnerAdapter = new CustomSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, timeListfromAPI);
        timeSpinner.setAdapter(customSpinnerAdapter);
        customSpinnerAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_set_meeting2);
        // Order matters here. initialise binds views and adapters, and the listeners are in place
        // before any data arrives. Only then is the first lookup started.
        initialise();
        onSpinnerChanged();
        getAllDates();
    }


    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        } else if (v == submitBtn) {
            // A new request carries the trimmed message from the text box. A reschedule sends no
            // message, only the meeting id with the new date, time and point.
            if (MEETING_ID.equals("")) {
                setmeeting(FRIEND_ID, textBox.getText().toString().trim(), SELECTED_DATE, SELECTED_TIME, SELECTED_SLOT);
            } else {
                rescheduleMeeting(FRIEND_ID, MEETING_ID, SELECTED_DATE, SELECTED_TIME, SELECTED_SLOT);
            }
        } else if (v == customDateLayout) {
            showTimeSet();
        }
    }

    private void onSpinnerChanged() {

        datespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 counts as "nothing chosen" and is never sent to the server. Choosing
                // it again hides the later steps and disables submit; another date takes the point
                // back to position 0, hides the time and disables submit until they are chosen anew.
                if (position > 0) {
                    SELECTED_DATE = dateList.get(position);
                    // Clearing the point id matters on the custom time path, where no point is
                    // ever chosen and this empty value is what gets submitted.
                    SELECTED_SLOT = "";
                    slotSpinner.setSelection(0);
                    timeLayout.setVisibility(View.GONE);
                    textBox.setVisibility(View.GONE);
                    submitBtn.setClickable(false);
                    submitBtn.setEnabled(false);
                    submitBtn.setAlpha(0.5f);
                    // The point layout is left as it is here, because the response decides whether
                    // the point spinner or the custom time layout shows.
                    getAllMeetingPoints(SELECTED_DATE);

                } else {
                    timeLayout.setVisibility(View.GONE);
                    slotLayout.setVisibility(View.GONE);
                    textBox.setVisibility(View.GONE);
                    submitBtn.setClickable(false);
                    submitBtn.setEnabled(false);
                    submitBtn.setAlpha(0.5f);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        slotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // slotList is built from slotListfromAPI in the same order, so a spinner position
                // maps straight to that point's id. Another point takes the time back to position 0.
                if (position > 0) {
                    SELECTED_SLOT = slotListfromAPI.get(position).getId();
                    timeSpinner.setSelection(0);
                    // The slot lookup needs both the date and the point id.
                    getAllMeetingSlots(SELECTED_DATE, SELECTED_SLOT);
                } else {
                    timeLayout.setVisibility(View.GONE);
                    textBox.setVisibility(View.GONE);
                    submitBtn.setClickable(false);
                    submitBtn.setEnabled(false);
                    submitBtn.setAlpha(0.5f);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // Only status "1" counts as free. Any other status shows a toast and snaps the
                    // spinner back to position 0.
                    if (timeListfromAPI.get(position).getStatus().equals("1")) {
                        SELECTED_TIME = timeListfromAPI.get(position).getSlot();
                        textBox.setVisibility(View.VISIBLE);
                        submitBtn.setEnabled(true);
                        submitBtn.setClickable(true);
                        // Submit's click listener is attached here and in the custom time handler,
                        // the two places where a complete choice exists.
                        submitBtn.setOnClickListener(SetMeetingNew.this);
                        submitBtn.setAlpha(1f);
                    } else {
                        Toast.makeText(SetMeetingNew.this, "Selected Time is Already Booked", Toast.LENGTH_SHORT).show();
                        timeSpinner.setSelection(0);
                    }

                } else {
                    textBox.setVisibility(View.GONE);
                    submitBtn.setClickable(false);
                    submitBtn.setEnabled(false);
                    submitBtn.setAlpha(0.5f);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Requests the event's meeting dates. Retrofit's enqueue runs the call off the main thread and
     * delivers the callback on it, so views can be touched directly inside it.
     */
    private void getAllDates() {
        loadingLayout.setVisibility(View.VISIBLE);
        final RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetAllMeetingDates> call = apiService.getAllMeetingDates("YOUR_API_KEY", EVENT_ID);
        call.enqueue(new Callback<GetAllMeetingDates>() {
            @Override
            public void onResponse(Call<GetAllMeetingDates> call, Response<GetAllMeetingDates> response) {
                // A missing body, as with an error status code, is routed to onFailure with the
                // HTTP code as its message. Either way the loader is hidden and a toast is shown.
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                loadingLayout.setVisibility(View.GONE);
                // The list is cleared before the status check. A reply other than status "1"
                // therefore leaves the date spinner empty and its layout hidden.
                dateList.clear();
                if (response.body().getStatus().equals("1")) {
                    dateList.addAll(response.body().getData());
                    dateLayout.setVisibility(View.VISIBLE);
                }
                dateSpinnerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GetAllMeetingDates> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                Log.d("error454", "value:" + t.getMessage());
                Toast.makeText(SetMeetingNew.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the points for one date and rebuilds both parallel point lists from the reply.
     */
    private void getAllMeetingPoints(String date) {

        loadingLayout.setVisibility(View.VISIBLE);
        final RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetAllMeetingPoints> call = apiService.getAllMeetingPoints("YOUR_API_KEY", EVENT_ID, date);
        call.enqueue(new Callback<GetAllMeetingPoints>() {
            @Override
            public void onResponse(Call<GetAllMeetingPoints> call, Response<GetAllMeetingPoints> response) {
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                loadingLayout.setVisibility(View.GONE);
                slotListfromAPI.clear();
                slotList.clear();
                // When there are points, the point spinner shows and the custom time layout hides.
                // Without points it is the reverse, so the user picks a time in the picker instead
                // of a listed slot.
                if (response.body().getStatus().equals("1")) {
                    slotListfromAPI.addAll(response.body().getData());
                    for (int i = 0; i < slotListfromAPI.size(); i++) {
                        slotList.add(slotListfromAPI.get(i).getName());
                    }

                    slotLayout.setVisibility(View.VISIBLE);
                    customDateLayout.setVisibility(View.GONE);
                } else {
                    slotLayout.setVisibility(View.GONE);
                    customDateLayout.setVisibility(View.VISIBLE);
                }

                slotSpinnerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GetAllMeetingPoints> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                Log.d("error4d4354", "value:" + t.getMessage());
                Toast.makeText(SetMeetingNew.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches time slots for the given date and point, sending the stored user id and the friend
     * id along with them. Each slot's status then decides how the drop-down draws it and whether
     * it can be chosen.
     */
    private void getAllMeetingSlots(String date, String pointId) {
        loadingLayout.setVisibility(View.VISIBLE);
        Log.d("meetx", "userid :" + prefManager.getString(PrefConstants.USERID, ""));
        Log.d("meetx", "friendId :" + FRIEND_ID);
        Log.d("meetx", "date :" + date);
        Log.d("meetx", "pointId :" + pointId);
        final RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<GetAllMeetingSlots> call = apiService.getAllMeetingSlots("YOUR_API_KEY", EVENT_ID, prefManager.getString(PrefConstants.USERID, ""), FRIEND_ID, date, pointId);
        call.enqueue(new Callback<GetAllMeetingSlots>() {
            @Override
            public void onResponse(Call<GetAllMeetingSlots> call, Response<GetAllMeetingSlots> response) {
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                loadingLayout.setVisibility(View.GONE);
                Log.d("msgx", "value: " + response.body().getData());
                Log.d("msgx", "value: " + response.body().getMessage());
                timeListfromAPI.clear();
                timeList.clear();
                // A status other than "1" leaves both lists empty and the time layout in whatever
                // state the earlier handlers left it.
                if (response.body().getStatus().equals("1")) {
                    timeListfromAPI.addAll(response.body().getData());
                    for (int i = 0; i < timeListfromAPI.size(); i++) {
                        timeList.add(timeListfromAPI.get(i).getSlot());
                    }

                    timeLayout.setVisibility(View.VISIBLE);
                }


                customSpinnerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GetAllMeetingSlots> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                Log.d("error45576744", "value:" + t.getMessage());
                Toast.makeText(SetMeetingNew.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends a new meeting request with the user id from preferences. date_slot, time_slot and
     * point_id are the current choices, and point_id is empty on the custom time path.
     */
    private void setmeeting(String friendId, String message, String date_slot, String time_slot, String point_id) {
        progressDialog.setMessage("Sending Meeting Request..");
        progressDialog.show();
        Log.d("setmeetingx", "friendid :" + friendId);
        Log.d("setmeetingx", "message :" + message);
        Log.d("setmeetingx", "dateSlot :" + date_slot);
        Log.d("setmeetingx", "timeSlot :" + time_slot);
        Log.d("setmeetingx", "pointId :" + point_id);

        final RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<SendChat> call = apiService.setNewMeeting("YOUR_API_KEY", "YOUR_GOOGLE_API_KEY", EVENT_ID, prefManager.getString(PrefConstants.USERID, ""), friendId, message, date_slot, time_slot, point_id);
        call.enqueue(new Callback<SendChat>() {
            @Override
            public void onResponse(Call<SendChat> call, Response<SendChat> response) {
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                progressDialog.dismiss();
                // Only status "1" closes the screen with a toast. Any other status just dismisses
                // the dialog and leaves the form as filled in, with no message shown.
                if (response.body().getStatus().equals("1")) {
                    Toast.makeText(SetMeetingNew.this, "Meeting Request Sent !", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SendChat> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(SetMeetingNew.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sends the new date, time and point for an existing meeting and reports the outcome to the
     * caller through the activity result. The result is RESULT_OK on success and RESULT_CANCELED
     * on failure or rejection, and the screen closes in both cases.
     */
    private void rescheduleMeeting(String friendId, String meetingId, String date_slot, String time_slot, String pointId) {
        progressDialog.setMessage("Sending Reschedule Request..");
        progressDialog.show();
        final RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<SendChat> call = apiService.rescheduleMeeting("YOUR_API_KEY", "YOUR_GOOGLE_API_KEY", prefManager.getString(PrefConstants.USERID, ""), friendId, meetingId, date_slot, time_slot, pointId);
        call.enqueue(new Callback<SendChat>() {
            @Override
            public void onResponse(Call<SendChat> call, Response<SendChat> response) {
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
                // A reply other than status "1" is a rejection and goes the failure's way.
                if (!response.body().getStatus().equals("1")) { onFailure(call, new Throwable(response.body().getMessage())); return; }
                progressDialog.dismiss();
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_OK, returnIntent);
                Toast.makeText(SetMeetingNew.this, "Meeting Rescheduled", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(Call<SendChat> call, Throwable t) {
                progressDialog.dismiss();
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_CANCELED, returnIntent);
                finish();
                Toast.makeText(SetMeetingNew.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens a 12-hour time picker that starts at the current time. It accepts a choice only inside
     * the hours stored in preferences.
     */
    private void showTimeSet() {
        Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        // Both hours must be stored as numeric strings, or Long.parseLong throws
        // NumberFormatException before the dialog opens. STARTHOUR is only compared with 24-hour
        // values 0 to 11, and ENDHOUR only with 12 to 23.
        final long STARTHOUR = Long.parseLong(prefManager.getString(PrefConstants.START_HOUR, ""));
        final long ENDHOUR = Long.parseLong(prefManager.getString(PrefConstants.END_HOUR, ""));


        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Morning hours are checked only against STARTHOUR, and afternoon hours only
                // against ENDHOUR, both using the 24-hour value from the picker.
                if (hourOfDay < 12 && hourOfDay >= 0) {//AM
                    if (hourOfDay < STARTHOUR) {
                        Toast.makeText(SetMeetingNew.this, "Invalid Time", Toast.LENGTH_SHORT).show();
                    } else {
                        // The midnight hour is 12 AM in 12-hour form.
                        hourOfDay = (hourOfDay == 0 ? 12 : hourOfDay);
                        customTime.setText(hourOfDay + ":" + minute + " AM");
                        SELECTED_TIME = hourOfDay + ":" + minute + " AM";
                        submitBtn.setAlpha(1f);
                        submitBtn.setEnabled(true);
                        submitBtn.setClickable(true);
                        submitBtn.setOnClickListener(SetMeetingNew.this);

                    }
                } else {//PM
                    if (hourOfDay < ENDHOUR) {
                        // Worked case: with ENDHOUR 18, an hourOfDay of 13 and minute 5 passes,
                        // becomes 1, and reads "1:5 PM", because the minute is not zero-padded. An
                        // hour of 12 gives 0 here, which is shown as 12 PM. Hours of 18 or later
                        // are refused.
                        hourOfDay = hourOfDay - 12;
                        hourOfDay = (hourOfDay == 0 ? 12 : hourOfDay);
                        customTime.setText(hourOfDay + ":" + minute + " PM");
                        SELECTED_TIME = hourOfDay + ":" + minute + " PM";
                        submitBtn.setAlpha(1f);
                        submitBtn.setEnabled(true);
                        submitBtn.setClickable(true);
                        submitBtn.setOnClickListener(SetMeetingNew.this);

                    } else {
                        Toast.makeText(SetMeetingNew.this, "Invalid Time", Toast.LENGTH_SHORT).show();
                    }
                }

                Log.d("timeattendee ", customTime.getText().toString());
            }
        }, mHour, mMinute, false);

        timePickerDialog.show();
    }


    /**
     * Adapter Class Custom Spinner
     */
    public class CustomSpinnerAdapter extends ArrayAdapter<GetAllMeetingSlotData> {

        /**
         * Taken from the activity when the adapter is built, so the drop-down can inflate rows.
         * rowview later replaces it with the system inflater service.
         */
        LayoutInflater flater = getLayoutInflater();

        public CustomSpinnerAdapter(@NonNull Context context, @LayoutRes int resource,
                                    List<GetAllMeetingSlotData> list) {
            super(context, resource, list);
        }


        @Override
        public
        @NonNull
        View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // The closed spinner shows just the slot text, with no booked marker.
            return rowview(convertView, position);
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Rows are reused when Android hands back a convertView, and only a null one is
            // inflated.
            if (convertView == null) {
                convertView = flater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            }
            GetAllMeetingSlotData rowItem = getItem(position);
            TextView txtTitle = (TextView) convertView.findViewById(android.R.id.text1);
            // Rows with status "0" are greyed and get a booked suffix, and every other status is
            // drawn in black. The selection handler, however, accepts only status "1".
            if (rowItem.getStatus().equals("0")) {
                txtTitle.setText(rowItem.getSlot() + " (Already Booked)");
                txtTitle.setTextColor(Color.parseColor("#cccccc"));
            } else {
                txtTitle.setText(rowItem.getSlot());
                txtTitle.setTextColor(Color.parseColor("#000000"));
            }
            return convertView;
        }

        private View rowview(View convertView, int position) {

            GetAllMeetingSlotData rowItem = getItem(position);

            // A holder kept in the row's tag saves a findViewById call each time the view is
            // reused.
            viewHolder holder;
            View rowview = convertView;
            if (rowview == null) {

                holder = new viewHolder();
                flater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent, so the layout's root parameters are not resolved
                // against the spinner.
                rowview = flater.inflate(android.R.layout.simple_spinner_dropdown_item, null, false);

                holder.txtTitle = (CheckedTextView) rowview.findViewById(android.R.id.text1);
                rowview.setTag(holder);
            } else {
                holder = (viewHolder) rowview.getTag();
            }
            Log.d("slotxx", "value " + rowItem.getSlot());
            holder.txtTitle.setText(rowItem.getSlot());
            return rowview;
        }

        private class viewHolder {
            CheckedTextView txtTitle;
        }
    }
}

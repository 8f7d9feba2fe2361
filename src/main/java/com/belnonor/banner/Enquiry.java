/*
 * Builds a contact panel for an event: phone, Facebook, ticket and email buttons, plus a message
 * box that posts an enquiry. onCreateView runs initialise and then getEventDetails.
 * getEventDetails reads the serialized event from the arguments, stores the contact values in
 * fields, and attaches this fragment as click listener only to buttons whose value is usable,
 * dimming the rest. onClick routes each tap by comparing the view with the stored buttons. The
 * call button goes through a runtime permission check whose answer comes back to
 * onRequestPermissionsResult.
 */
package com.belnonor.banner;

import static android.Manifest.permission.CALL_PHONE;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belnonor.R;
import com.belnonor.bookingTicket.PickAClass2;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.chat_user.SendChat;
import com.belnonor.network_manager.entities.get_single_event_new.GetSingleEventNew;
import com.belnonor.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Enquiry extends Fragment implements View.OnClickListener{


    /**
     * Views looked up in initialise. onClick compares the tapped view with these by identity, so
     * they must be the same objects that got this listener.
     */
    LinearLayout phone_btn,fb_btn,ticket_btn,email_btn,enquiryLayout,success_layout;
    LinearLayout message_layout;
    Button send;
    EditText message;
    Bundle responseBundle;
    GetSingleEventNew getSingleEventNew;
    PrefManager prefManager;
    ProgressDialog progressDialog;


    /**
     * Contact values copied from the event in getEventDetails and read by onClick when it builds
     * intents.
     */
    String location_url = "",fb_url="",phone_no="",email_id="";
    String chkdinTicket="";


    public Enquiry() {
    }

    /**
     * Looks up the views and paints all four contact buttons with the saved PRIMARY_COLOR_TWO,
     * falling back to black when none is saved. Color.parseColor throws if the saved string is not
     * a colour it can parse.
     */
    private void initialise(View v){

        prefManager = new PrefManager(getContext());
        responseBundle = getArguments();
        // getEventDetails replaces this with the response taken from the arguments.
        getSingleEventNew = new GetSingleEventNew();

        phone_btn = (LinearLayout) v.findViewById(R.id.summary2_phone);
        fb_btn = (LinearLayout) v.findViewById(R.id.summary2_fb);
        ticket_btn = (LinearLayout) v.findViewById(R.id.summary2_ticket);
        email_btn = (LinearLayout) v.findViewById(R.id.summary2_email);

        phone_btn.setBackgroundColor(Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_TWO,"#000000")));
        fb_btn.setBackgroundColor(Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_TWO,"#000000")));
        ticket_btn.setBackgroundColor(Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_TWO,"#000000")));
        email_btn.setBackgroundColor(Color.parseColor(prefManager.getString(PrefConstants.PRIMARY_COLOR_TWO,"#000000")));
        message = (EditText) v.findViewById(R.id.enquiry_message);

        send = (Button) v.findViewById(R.id.enquiry_send);

        enquiryLayout =(LinearLayout) v.findViewById(R.id.enquiry_message_layout);

        message_layout = (LinearLayout) v.findViewById(R.id.banner_enquiry_message_box_layout);

        success_layout = (LinearLayout) v.findViewById(R.id.banner_enquiry_success_layout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_enquiry, container, false);
        initialise(v);

        send.setOnClickListener(this);

        getEventDetails();



        return v;
    }

    @Override
    public void onClick(View v) {

        if (v == send){
            // trim makes an all-space message count as empty, so it takes the toast branch.
            String msg = message.getText().toString().trim();
            if( msg!=null && msg.length() >0){
                // The event id comes from the arguments, and the subject is sent empty.
                sendEnquiryAPI(responseBundle.getString("event_id"),"",msg);
                message.setText("");
                // The layouts swap before any reply arrives, right after the request is queued.
                message_layout.setVisibility(View.GONE);
                success_layout.setVisibility(View.VISIBLE);
            }else{
                Toast.makeText(getActivity(),"Please fill all the fields",Toast.LENGTH_SHORT).show();
            }
        }else if (v==fb_btn){

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(fb_url));
            startActivity(i);
        }else if (v==ticket_btn){
            // The ticket screen gets the event id saved in preferences, not the one from the
            // arguments.
            Intent in = new Intent(getActivity(), PickAClass2.class);
            Log.d("eventId", "" + prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
            in.putExtra("event_id", "" + prefManager.getString(PrefConstants.SELECTED_NATIVE_EVENT_ID, ""));
            startActivity(in);
        }else if (v==phone_btn){
            // Without CALL_PHONE the tap only asks for the permission. The user must tap again
            // after granting it, as the toast in onRequestPermissionsResult says.
            if (!checkPermission(CALL_PHONE, getActivity(), getActivity())) {
                // The fragment's own request, so the result comes to onRequestPermissionsResult below.
                requestPermissions(new String[]{CALL_PHONE}, PERMISSION_REQUEST_CODE_CONTACT);
            } else {
                // ACTION_DIAL fills the number into the dialler. The permission is checked once
                // more before the activity is started.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phone_no));
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                }
            }
        }
        else if(v==email_btn){


            // Opens a mailto to the venue address, with a fixed subject and a footer line as body.
            // The chooser lets the user pick a mail app.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto",email_id, null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "SubjectLine");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n\n\n\nSent from ChkdIn App");
            startActivity(Intent.createChooser(emailIntent, "Send a Query"));
        }
    }


    /**
     * Must run after initialise, since it uses the arguments and the button views set there. A
     * live flag of "1" shows the message box, and any other value hides it. For Facebook, phone
     * and email, a value that is null, empty or the text "null" leaves the button at 0.2 alpha
     * with no listener, so taps do nothing. The ticket button is dimmed the same way when
     * chkdinTicket is "0".
     */
    public void getEventDetails(){
        getSingleEventNew = (GetSingleEventNew) responseBundle.getSerializable("tabListResponseBundle");
        Log.d("atteneesPos", "val :" + getSingleEventNew.getMessage().getTabData().size());
        responseBundle.getInt("tabPosition");
        fb_url = getSingleEventNew.getMessage().getFbEventUri();
        chkdinTicket = getSingleEventNew.getMessage().getChkdinTicket();
        phone_no = getSingleEventNew.getMessage().getVenuePhone();
        email_id = getSingleEventNew.getMessage().getVenueEmail();
        if(getSingleEventNew.getMessage().getIslive().equals("1")){
            enquiryLayout.setVisibility(View.VISIBLE);
        }
        else {
            enquiryLayout.setVisibility(View.GONE);
        }
        if (fb_url != null && !fb_url.equals("") && !fb_url.equals("null")){

            fb_btn.setOnClickListener(this);
        }else {
            fb_btn.setAlpha(0.2f);
        }

        if(chkdinTicket.equals("0")){
            ticket_btn.setAlpha(0.2f);
        }else {
            ticket_btn.setOnClickListener(this);
        }
        if (phone_no != null && !phone_no.equals("") && !phone_no.equals("null")){

            phone_btn.setOnClickListener(this);
        }
        else {
            phone_btn.setAlpha(0.2f);
        }

        if (email_id != null && !email_id.equals("") && !email_id.equals("null")){

            email_btn.setOnClickListener(this);
        }else {
            email_btn.setAlpha(0.2f);
        }
    }

    /**
     * Posts the enquiry asynchronously with the user id from preferences. A reply with no body
     * goes to onFailure with its HTTP code, so both error paths restore the message the same way.
     * A reply with a body changes nothing, since the success view is already up.
     */
    private void sendEnquiryAPI(String id, String subject, String chat_msg){

        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        Call<SendChat> call = apiService.sendEnquiry("YOUR_API_KEY", "YOUR_APP_SECRET",prefManager.getString(PrefConstants.USERID,""),id,subject,chat_msg);
        call.enqueue(new Callback<SendChat>() {
            @Override
            public void onResponse(Call<SendChat> call, Response<SendChat> response) {
                if (response.body() == null) { onFailure(call, new Throwable("HTTP " + response.code())); return; }
            }

            // The success layout is already shown: a failure brings the message back to send again.
            @Override
            public void onFailure(Call<SendChat> call, Throwable t) {
                // The reply can arrive after the fragment has been removed. Touching its views or
                // getActivity then would fail, so it returns early.
                if (!isAdded()) return;
                message.setText(chat_msg);
                message_layout.setVisibility(View.VISIBLE);
                success_layout.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Request code shared by the phone button's request and the switch in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE_CONTACT = 1;
    public static void requestPermission(String strPermission,int perCode,Context _c,Activity _a){

        // Asked again after a denial too, when a rationale is due, so the request is never dropped.
        ActivityCompat.requestPermissions(_a,new String[]{strPermission},perCode);
    }

    /**
     * Returns whether the permission is currently granted for the given context. The activity
     * argument is not read.
     */
    public static boolean checkPermission(String strPermission,Context _c,Activity _a){
        int result = ContextCompat.checkSelfPermission(_c, strPermission);
        if (result == PackageManager.PERMISSION_GRANTED){

            return true;

        } else {

            return false;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the phone request code is handled. A grant asks the user to tap again, because the
        // call is not started from here. An empty grantResults, as when the request is cancelled,
        // counts as denied.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_CONTACT:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(getActivity(), "Permission Granted. Try Now!", Toast.LENGTH_LONG).show();
                } else {

                    Toast.makeText(getActivity(), "Permission Denied, You cannot access location data.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }




}

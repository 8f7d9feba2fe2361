/*
 * Shows one exhibitor from a list passed in the launching Intent and turns its contact fields into
 * actions. onCreate sets the layout and then runs init, which reads the list and index, binds the
 * views, fills in the name, description and logo, and registers the activity as the single click
 * listener for every button. onClick matches the clicked view against each button field. The six
 * link buttons open CustomBrowser with one of the exhibitor's addresses, the phone button dials
 * only once CALL_PHONE is granted, the mail button opens a send chooser, and the back button
 * closes the screen.
 */
package com.belnonor.banner;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonor.Browser.CustomBrowser;
import com.belnonor.R;
import com.belnonor.network_manager.entities.get_single_event_new.Datum;
import com.belnonor.utils.PermissionManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ExhibitorDetails extends AppCompatActivity implements View.OnClickListener {

    /**
     * Deserialized list the caller placed under the extra key exdetails; every read in this class
     * indexes it with POSITION.
     */
    ArrayList<Datum> exhibitorList;
    /**
     * Index into exhibitorList, taken from the extra position and falling back to 0 when the
     * caller sent none.
     */
    int POSITION;
    ImageView exLogo;
    LinearLayout webBtn,fbBtn,linkedinBtn,twitterBtn,ytubeBtn,gplusBtn,callbtn,mailbtn,backbtn;
    TextView ex_desc,ex_title;
    String[] permission = {Manifest.permission.CALL_PHONE};
    PermissionManager permissionManager;

    private void init(){
        // The cast is unchecked, so the extra must really hold an ArrayList of Datum.
        exhibitorList = (ArrayList<Datum>) getIntent().getSerializableExtra("exdetails");
        POSITION = getIntent().getIntExtra("position",0);

       webBtn =  findViewById(R.id.ex_website);
       fbBtn = findViewById(R.id.ex_facebook);
       linkedinBtn = findViewById(R.id.ex_linked);
       twitterBtn = findViewById(R.id.ex_twitter);
       ytubeBtn = findViewById(R.id.ex_ytube);
       gplusBtn = findViewById(R.id.ex_gplus);
       callbtn = findViewById(R.id.ex_phone);
       mailbtn = findViewById(R.id.ex_email);
       backbtn = findViewById(R.id.exhibitor_backBtn);

       // All nine buttons share this activity as their listener, so onClick tells them apart by
       // comparing view references.
       webBtn.setOnClickListener(this);
        fbBtn.setOnClickListener(this);
        linkedinBtn.setOnClickListener(this);
        twitterBtn.setOnClickListener(this);
        ytubeBtn.setOnClickListener(this);
        gplusBtn.setOnClickListener(this);
        callbtn.setOnClickListener(this);
        mailbtn.setOnClickListener(this);
        backbtn.setOnClickListener(this);

       ex_desc = findViewById(R.id.ex_desc);
       ex_title = findViewById(R.id.ex_title);
       exLogo = findViewById(R.id.exhibitor_logo);

       // Joining with the empty string hands setText a String, so the value is shown as text
       // whatever type the getter returns.
       ex_title.setText(""+exhibitorList.get(POSITION).getCompanyName());
       ex_desc.setText(""+exhibitorList.get(POSITION).getCompanyDesc());

       // The logo is requested only for a non-null, non-empty address. Picasso fills the view
       // asynchronously, so the screen appears before the image does.
       if(exhibitorList.get(POSITION).getCompanyLogo() != null && !exhibitorList.get(POSITION).getCompanyLogo().equals("")) {
           Picasso.with(this).load(exhibitorList.get(POSITION).getCompanyLogo()).into(exLogo);
       }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide(); // hide the action bar

        setContentView(R.layout.activity_exhibitor_details);
        
        // init must follow setContentView, because its findViewById lookups only find views in the
        // inflated layout.
        init();

    }

    private void askPermission(){
        // A new manager is built on each call attempt made without the grant, and it is given both
        // the application context and this activity.
        permissionManager = new PermissionManager(getApplicationContext(),this);
        permissionManager.checkPermission(permission);
    }

    @Override
    public void onClick(View view) {

        // The six link branches differ only in which address they send: each opens CustomBrowser
        // with the exhibitor's name under title and the address under url.
        if(view == webBtn){
            Intent ins = new Intent(this, CustomBrowser.class);
            ins.putExtra("title",exhibitorList.get(POSITION).getCompanyName());
            ins.putExtra("url",exhibitorList.get(POSITION).getCompanyWebsite());
            startActivity(ins);

        }

       else if(view == fbBtn){
            Intent ins = new Intent(this, CustomBrowser.class);
            ins.putExtra("title",exhibitorList.get(POSITION).getCompanyName());
            ins.putExtra("url",exhibitorList.get(POSITION).getFacebook());
            startActivity(ins);

        }

       else if(view == twitterBtn){
            Intent ins = new Intent(this, CustomBrowser.class);
            ins.putExtra("title",exhibitorList.get(POSITION).getCompanyName());
            ins.putExtra("url",exhibitorList.get(POSITION).getTwitter());
            startActivity(ins);

        }

       else if(view == linkedinBtn){
            Intent ins = new Intent(this, CustomBrowser.class);
            ins.putExtra("title",exhibitorList.get(POSITION).getCompanyName());
            ins.putExtra("url",exhibitorList.get(POSITION).getLinkedin());
            startActivity(ins);

        }

       else if(view == gplusBtn){
            Intent ins = new Intent(this, CustomBrowser.class);
            ins.putExtra("title",exhibitorList.get(POSITION).getCompanyName());
            ins.putExtra("url",exhibitorList.get(POSITION).getGplus());
            startActivity(ins);

        }

       else if(view == ytubeBtn){
            Intent ins = new Intent(this, CustomBrowser.class);
            ins.putExtra("title",exhibitorList.get(POSITION).getCompanyName());
            ins.putExtra("url",exhibitorList.get(POSITION).getYoutube());
            startActivity(ins);

        } else if (view == callbtn){

            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + exhibitorList.get(POSITION).getCompanyPhone()));

            // Without the grant, the tap only starts the permission request and no call is placed,
            // so the user must tap again after granting.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                askPermission();
            } else {
                startActivity(intent);
            }

        }

       else if(view == mailbtn){
            // The address goes in EXTRA_EMAIL with a text/plain type, and the chooser makes the
            // user pick a mail app each time.
            Intent intent=new Intent(Intent.ACTION_SEND);
            String[] recipients={exhibitorList.get(POSITION).getCompanyEmail()};
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
            startActivity(Intent.createChooser(intent, "Send Email"));

        }

        else if(view == backbtn){
            // Closes this screen and returns to the activity that launched it.
            finish();
        }

    }
}

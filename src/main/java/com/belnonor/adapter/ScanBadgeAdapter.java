package com.belnonor.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.belnonor.R;
import com.belnonor.RoundedImageClass.CircularImageView;
import com.belnonor.network_manager.entities.getMyBadge.GetBadgeCollectionData;

import java.util.ArrayList;

/**
 * Collected badge cards. Save and call each check a runtime permission first and ask for it when
 * it is missing.
 */
public class ScanBadgeAdapter extends RecyclerView.Adapter<ScanBadgeAdapter.MyViewHolder> {

    ArrayList<GetBadgeCollectionData> badgeList;
    Context context;
    Activity activity;

    LinearLayout cardEmpty;
    LinearLayout cardList;

    /**
     * Both permissions use this one request code, so a result callback cannot tell them apart by
     * code alone.
     */
    private static final int PERMISSION_REQUEST_CODE_CONTACT = 1;

    public ScanBadgeAdapter(Context context,ArrayList<GetBadgeCollectionData> badgeList, Activity activity) {
        this.context = context;
        this.badgeList = badgeList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_collection_row, parent, false);

        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final GetBadgeCollectionData obj = badgeList.get(position);
        holder.name.setText(obj.getName());
        holder.desig.setText(obj.getDesignation());
        holder.company.setText(obj.getCompany());
        holder.email.setText(obj.getEmail());
        // Shown as "+" + code + space + phone. Saving and calling instead join "+", code and phone
        // with no separator.
        holder.phone.setText("+"+obj.getCountryCode()+" "+obj.getPhone());


        holder.save_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check uses FacebookSdk's application context rather than this adapter's
                // context.
                if(checkPermission(Manifest.permission.WRITE_CONTACTS, FacebookSdk.getApplicationContext(),activity)){
                    addtoPhoneContact(obj.getName(),"+"+obj.getCountryCode()+""+obj.getPhone(),obj.getEmail(),obj.getCompany(),obj.getDesignation());
                }else{
                    requestPermission(Manifest.permission.WRITE_CONTACTS, PERMISSION_REQUEST_CODE_CONTACT,FacebookSdk.getApplicationContext(),activity);
                }
            }
        });


        holder.call_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // call_number checks CALL_PHONE again before dialling.
                    if(checkPermission(Manifest.permission.CALL_PHONE, FacebookSdk.getApplicationContext(),activity)){
                    call_number(obj.getCountryCode()+""+obj.getPhone());
                }else{
                    requestPermission(Manifest.permission.CALL_PHONE, PERMISSION_REQUEST_CODE_CONTACT,FacebookSdk.getApplicationContext(),activity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return badgeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name,desig,company,email,phone;
        LinearLayout save_card,call_card,delete_card;
        CircularImageView propic;

        public MyViewHolder(View v) {
            super(v);

            name = (TextView) v.findViewById(R.id.card_name);
            desig = (TextView) v.findViewById(R.id.card_desig);
            company = (TextView) v.findViewById(R.id.card_company);
            email = (TextView) v.findViewById(R.id.card_email);
            phone = (TextView) v.findViewById(R.id.card_mobile);
            save_card = (LinearLayout) v.findViewById(R.id.card_save);
            call_card = (LinearLayout) v.findViewById(R.id.call_layout);
            delete_card = (LinearLayout) v.findViewById(R.id.delete_layout);
            propic = (CircularImageView) v.findViewById(R.id.card_collection_propic);

        }
    }


    // Checking runtime permissions
    public static boolean checkPermission(final String strPermission,Context _c,Activity _a){
        // Returns true only when the permission is granted.
        int result = ContextCompat.checkSelfPermission(_c, strPermission);
        if (result == PackageManager.PERMISSION_GRANTED){
            return true;
        } else {
            return false;
        }
    }

    public void call_number(String phone_no){
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // The "+" is added here, so the caller passes digits only. For code "44" and phone
        // "2071234567", this gives "tel:+442071234567".
        callIntent.setData(Uri.parse("tel:+"+phone_no));
        // Without the permission nothing happens and the user is not told.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(callIntent);
        }
    }


    public void addtoPhoneContact(String name,String contact,String email,String company,String desig){
        // Opens the contacts app's insert screen with these fields filled in. The user still
        // confirms the save there.
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, contact);
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, company);
        intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, desig);
        context.startActivity(intent);
    }


    // Requests the permission, after an earlier denial too, so a later tap asks again
    public static void requestPermission(final String strPermission, final int perCode, Context _c,Activity _a){
        ActivityCompat.requestPermissions(_a, new String[]{strPermission},perCode);
    }
}

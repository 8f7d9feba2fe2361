/*
 * Signs the user in through Facebook, LinkedIn or Google, then registers them on the server
 * together with the phone number and country code passed in by the launching intent. onCreate asks
 * for a nonce first, and it is sent with every registration. A successful social login calls
 * registerUser; its reply gives a user id, from a new account or an existing one. That id is used
 * to fetch the full profile, which is copied into preferences before the FCM token is saved and
 * HomePage opens in a fresh task. All three server requests share the callbacks and the progress
 * dialog, and the numeric request id tells their replies apart.
 */
package com.belnonor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.belnonor.NetworkRequest.HttConstants;
import com.belnonor.NetworkRequest.HttpConnectionCallBack;
import com.belnonor.NetworkRequest.NetworkRequestManager;
import com.belnonor.NetworkRequest.NetworkRequestParam;
import com.belnonor.SocialSignin.FacebookLogin;
import com.belnonor.SocialSignin.LinkedInLogin;
import com.belnonor.SocialSignin.SocialSignInListener;
import com.belnonor.SocialSignin.UserProfile;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.fcm.ChekdInFirebaseInstanceIDService;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.network_manager.entities.chat_user.SendChat;
import com.belnonor.utils.PrefManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each of the four implemented listener interfaces reports to this activity, so results from the
 * server helper, the social login helpers, the button clicks and the Google API client all arrive
 * here.
 */
public class SignIn extends AppCompatActivity implements HttpConnectionCallBack,SocialSignInListener,View.OnClickListener,GoogleApiClient.OnConnectionFailedListener{
    LinearLayout fb_btn,lnkdin_btn,gplus_btn;
    ProgressDialog progressDialog;
    PrefManager mprefManager;

    //social sign In
    public FacebookLogin mFacebookLogin;
    public LinkedInLogin mLinkedInLogin;
    /**
     * Request code for the Google sign-in intent; onActivityResult tells it apart from the
     * Facebook and LinkedIn codes.
     */
    private static final int RC_SIGN_IN = 7;
    private GoogleApiClient mGoogleApiClient;
    //signin data
    String userId,MOBILE_NUMBER,COUNTRY_CODE,FCMtoken;
    /**
     * nonce is filled only by the 1010 reply; if a sign-in finishes before that reply arrives,
     * registerUser is passed null.
     */
    String nonce,hobbies_default,skills_default;


    /**
     * Must run after setContentView, since it looks up the three button views in the inflated
     * layout.
     */
    public void initialiseViews(){
        mprefManager = new PrefManager(this);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client to this activity's lifecycle and reports any unresolved
        // connection error to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        fb_btn = (LinearLayout)findViewById(R.id.signin_fb_login_btn);
        lnkdin_btn = (LinearLayout)findViewById(R.id.signin_linkdin_btn);
        gplus_btn = (LinearLayout)findViewById(R.id.signin_gplus_btn);
        Intent intent = getIntent();
        // The launching intent must carry extras; getExtras returns null without them, and the
        // getString calls below would then throw.
        Bundle bundle = intent.getExtras();
        MOBILE_NUMBER = bundle.getString("mobile");
        COUNTRY_CODE = bundle.getString("countrycode");

        //default hobbies and skills are sent empty
        ArrayList<String> hobbies;
        ArrayList<String> skills;

        hobbies = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.default_hobbies)));
        skills = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.default_skills)));
        Random random = new Random();


        hobbies_default = "";
        skills_default = "";
        Log.d("defaultxx_hobby",hobbies_default);
        Log.d("defaultxx_skills",skills_default);
    }

    /**
     * Each call overwrites both stored flags together.
     */
    public void setSocialFlagPreference(String fbflag,String linkdinflag){
        mprefManager.setString(PrefConstants.FB_FLAG,fbflag);
        mprefManager.setString(PrefConstants.LINKEDIN_FLAG,linkdinflag);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_sign_in);
        initialiseViews();
        // Both helpers get this activity as their listener, so their results come back through
        // onSuccessSocialSignIn; they must exist before the click listeners below can fire.
        mFacebookLogin = new FacebookLogin(this,this);
        mLinkedInLogin = new LinkedInLogin(this,this);
        // The nonce is asked for at once, so it is usually present before the user picks a sign-in
        // button.
        getNonce();
        fb_btn.setOnClickListener(this);
        lnkdin_btn.setOnClickListener(this);
        gplus_btn.setOnClickListener(this);
    }

    private void getNonce(){
        // 1010 is the id handed back to onReqSend, onSuccess and onError, and the branch in
        // onSuccess that stores the nonce keys on it.
        NetworkRequestManager networkRequestManager = new NetworkRequestManager(1010,this);
        NetworkRequestParam networkRequestParam = new NetworkRequestParam();
        HashMap<String,String> reqParam = networkRequestParam.getNonce();
        networkRequestManager.sendRequest("https://app-host.example/dev/api/bio/get_nonce/?controller=user&method=register",reqParam);
    }

    private void registerUser(String phoneDialcode,String phoneNumber,String nonce,String displayName,String emailId,String firstName,String lastName,
                              String photoUrl, String fbId,String linkedinId,String googleId,String hobbies,String skills){
        NetworkRequestManager networkRequestManager = new NetworkRequestManager(1000,this);
        NetworkRequestParam networkRequestParam = new NetworkRequestParam();
        // Arguments must stay in the order registerUserNew declares, since every value is a plain
        // String and a swap would not be caught by the compiler.
        HashMap<String,String> reqParam = networkRequestParam.registerUserNew(phoneDialcode,phoneNumber,nonce,displayName,emailId,firstName,lastName,photoUrl,fbId,linkedinId
        ,googleId,hobbies,skills);
        networkRequestManager.sendRequest("https://app-host.example/dev/api/userbio/register?",reqParam);
    }

    private void getUserbyId(String userId){
        NetworkRequestManager networkRequestManager = new NetworkRequestManager(1009,this);
        NetworkRequestParam networkRequestParam = new NetworkRequestParam();
        HashMap<String,String> reqParam = networkRequestParam.getuserbyUserId(userId);
        networkRequestManager.sendRequest("https://app-host.example/dev/api/userbio/get_userinfo?",reqParam);
    }

    @Override
    public void onReqSend(int apiId) {
        // A request sent from onSuccess (user info after register) replaces the dialog still showing.
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so the user cannot act until onSuccess or onError dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onSuccess(int apiId, String responseString) {
        // Replies are routed by request id: 1000 is registration, 1010 is the nonce and 1009 is
        // the profile fetch.
        if(apiId == 1000){
            Log.d("erorrrrrrr1","value :" +responseString);
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                String status = jsonObject.getString("status");
                // "ok" with a user_id means a new account; "error" is handled as an account that
                // already exists, whose id sits under user_data. Both paths go on to fetch the
                // profile, and any other status stops here.
                if(status.equals("ok")) {
                    if (jsonObject.has("user_id")) {
                        userId = jsonObject.getString("user_id");
                        getUserbyId(userId);
                    }
                }else if(status.equals("error")){

                    userId = jsonObject.getJSONObject("user_data").getString("id");
                    getUserbyId(userId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this,"Something went wrong",Toast.LENGTH_SHORT).show();
            }
        }else if(apiId == 1010){
            progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // A reply without "nonce" leaves the field as it was, null on the first call.
                if(jsonObject.has("nonce")){
                    nonce = jsonObject.getString("nonce");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(apiId == 1009){

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                if(jsonObject.has("data")){
                    JSONObject userData = jsonObject.getJSONObject("data");
                    // SESSION is set before the fields are read; getString throws when a key is
                    // absent, so one missing field jumps to the catch block, which clears SESSION
                    // again after some fields are already written.
                    mprefManager.setString(PrefConstants.SESSION,"true");
                    mprefManager.setString(PrefConstants.USERID,userData.getString("id"));
                    mprefManager.setString(PrefConstants.MOBILE,userData.getString("phone"));
                    mprefManager.setString(PrefConstants.EMAILID,userData.getString("email"));
                    mprefManager.setString(PrefConstants.DISPLAYNAME,userData.getString("displayname"));
                    mprefManager.setString(PrefConstants.PRIVATEACCOUNT_DURATION,userData.getString("private"));
                    mprefManager.setString(PrefConstants.FNAME,userData.getString("firstname"));
                    mprefManager.setString(PrefConstants.LNAME,userData.getString("lastname"));
                    mprefManager.setString(PrefConstants.FBID,userData.getString("fbid"));
                    mprefManager.setString(PrefConstants.LINKEDINID,userData.getString("linkedin_id"));
                    mprefManager.setString(PrefConstants.PHOTOURL,userData.getString("photo"));
                    mprefManager.setString(PrefConstants.GENDER,userData.getString("gender"));
                    mprefManager.setString(PrefConstants.PHOTOPRIORITY,userData.getString("photo_priority"));
                    mprefManager.setString(PrefConstants.DOB,userData.getString("dob"));
                    mprefManager.setString(PrefConstants.LINKEDINPHOTOURL,userData.getString("linkedin_photo_url"));
                    mprefManager.setString(PrefConstants.SKILLS,userData.getString("skills"));
                    mprefManager.setString(PrefConstants.BIO,userData.getString("bio"));
                    mprefManager.setString(PrefConstants.INSTAUSERNAME,userData.getString("insta_userid"));
                    mprefManager.setString(PrefConstants.INSTAID,userData.getString("insta_userid"));
                    mprefManager.setString(PrefConstants.ADDRESS,userData.getString("address"));
                    mprefManager.setString(PrefConstants.COMPANY,userData.getString("business_company"));
                    mprefManager.setString(PrefConstants.DESIGNATION,userData.getString("business_designation"));
                    mprefManager.setString(PrefConstants.INTERESTS,userData.getString("business_tags"));
                    mprefManager.setString(PrefConstants.SOS_NUMBER_ONE,userData.getString("sos_one"));
                    mprefManager.setString(PrefConstants.SOS_NUMBER_TWO,userData.getString("sos_two"));
                    mprefManager.setString(PrefConstants.PRIVATEACCOUNT_DURATION,""+userData.getString("private"));
                    mprefManager.setString(PrefConstants.USER_RESUME,""+userData.getString("resume"));
                    mprefManager.setString(PrefConstants.USER_BROCHURE,""+userData.getString("brochure"));
                    mprefManager.setString(PrefConstants.USER_OFFERS,""+userData.getString("offer"));
                    mprefManager.setString(PrefConstants.USER_PROPOSAL,""+userData.getString("proposal"));
                    // The user id is read back from the preference written a few lines above, so
                    // it matches the profile just stored.
                    saveMyFCM(mprefManager.getString(PrefConstants.USERID,""));


                    // HomePage opens without waiting for the FCM save, which runs on its own
                    // thread.
                    openHomePage();


                }else {
                    Toast.makeText(this,"Error",Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply missing a field leaves the session unset, so the next start asks to sign in again.
                mprefManager.setString(PrefConstants.SESSION,"");
                Toast.makeText(this,"Something went wrong",Toast.LENGTH_SHORT).show();
            }
        }

        // Reached after every branch, including a 1009 success that has already started HomePage.
        progressDialog.dismiss();
    }

    @Override
    public void onError(int apiId, String error) {
        // The dialog is dismissed and the raw error text is shown as is, whichever request failed.
        progressDialog.dismiss();
        Toast.makeText(this,""+error,Toast.LENGTH_SHORT).show();
        Log.d("erorrrrrrr",""+error);
    }

    @Override
    public void onSuccessSocialSignIn(int socialSiteId, UserProfile userProfile) {
        // The provider decides which id slot gets the profile id: Facebook fills fbId, LinkedIn
        // fills linkedinId. The display name is built as first name, space, last name, e.g. "Ada"
        // and "King" give "Ada King".
        if(socialSiteId == FacebookLogin.REQUEST_CODE){
            registerUser(COUNTRY_CODE,MOBILE_NUMBER,nonce,userProfile.getfName()+" "+userProfile.getlName(),userProfile.getEmail(),userProfile.getfName(),userProfile.getlName(),userProfile.getPhotoUrl(),
                    userProfile.getProfileId(),"","",hobbies_default,skills_default);
        }else if(socialSiteId == LinkedInLogin.REQUEST_CODE){
            registerUser(COUNTRY_CODE,MOBILE_NUMBER,nonce,userProfile.getfName()+" "+userProfile.getlName(),userProfile.getEmail(),userProfile.getfName(),userProfile.getlName(),userProfile.getPhotoUrl(),
                    "",userProfile.getProfileId(),"",hobbies_default,skills_default);
        }
    }

    @Override
    public void onErrorSocialSignIn(int socialSiteId, String errorMessage) {

    }

    @Override
    public void onCancelledSocialSignIn(int socialSiteId, String errorMessage) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook and LinkedIn results are passed to the helper that started them; the Google
        // result is decoded here.
        if (requestCode == LinkedInLogin.REQUEST_CODE) {
            mLinkedInLogin.onActivityResultCall(requestCode, resultCode, data);
        } else if (requestCode == FacebookLogin.REQUEST_CODE) {
            mFacebookLogin.onActivityResultCall(requestCode, resultCode, data);
        }else if(requestCode == RC_SIGN_IN){
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);

        }
    }

    /**
     * Reuses the existing dialog when one exists, so its message stays whatever was set when it
     * was created.
     */
    private void showProgressDialog(){
        if(progressDialog==null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    /**
     * hide() keeps the dialog object, so a later show reuses it.
     */
    private void hideProgressDialog(){
        if(progressDialog!=null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by object identity with the views found in initialiseViews.
        if(v == fb_btn){
            mFacebookLogin.signInWithFaceBook();
        }else if(v == lnkdin_btn){
            mLinkedInLogin.signInWithLinkedIn();
        }else if(v == gplus_btn){
            signIn();
        }
    }

    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void handleSignInResult(GoogleSignInResult result) {
        Log.d("googlesigninxxx", "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            // Signed in successfully, register with the account data
            GoogleSignInAccount acct = result.getSignInAccount();

            Log.e("googlesigninxxx", "display name: " + acct.getDisplayName());

            // Appending "" turns a null from the account into the text "null", e.g. a missing
            // email is sent as "null".
            String personName = acct.getDisplayName()+"";
            String email = acct.getEmail()+"";
            String googleId = acct.getId()+"";
            String personPhotoUrl = "";

            if(acct.getPhotoUrl() != null) {
                personPhotoUrl = acct.getPhotoUrl()+"";
            }
            // The name is split at the first space: "Ada Lovelace King" gives "Ada" and "Lovelace
            // King", "Ada" gives "Ada" and an empty last name, and " Ada" gives an empty first
            // name and "Ada".
            int firstSpace = personName.indexOf(" ");
            String fName = personName;
            String lName = "";
            if (firstSpace >= 0) {
                fName = personName.substring(0,firstSpace);
                lName = personName.substring(firstSpace).trim();
            }
            // The Google id goes in the third id slot, with the Facebook and LinkedIn slots left
            // empty.
            registerUser(COUNTRY_CODE,MOBILE_NUMBER,nonce,personName,email,fName,
                    lName,personPhotoUrl,"","",googleId,hobbies_default,skills_default);
            Log.e("googlesigninxxx", "Name: " + personName + ", email: " + email
                    + ", Image: " + personPhotoUrl+ ", id: " + googleId);

        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d("googlesigninxxxxx","onConnectionFailed:"+connectionResult);
    }

    private void openHomePage(){
        // The selected event is set to the fixed native event id, replacing any earlier selection.
        mprefManager.setString(PrefConstants.SELECTED_NATIVE_EVENT_ID,HttConstants.NATIVE_EVENT_ID);
        Intent i = new Intent(this,HomePage.class);
        // NEW_TASK with CLEAR_TASK removes this activity and everything below it, so pressing back
        // in HomePage does not return to sign-in.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    private void saveMyFCM(String userId){
        // ANDROID_ID is joined to "com.belnonor_" to form the unique device key sent with the
        // token.
        final String android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        final ChekdInFirebaseInstanceIDService fcmService = new ChekdInFirebaseInstanceIDService();
        // The token refresh and read run on a new thread, off the main thread; FCMtoken is
        // assigned there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // onTokenRefresh is called directly before getToken, and the token read is what
                // gets sent.
                fcmService.onTokenRefresh();
                FCMtoken = fcmService.getToken();
                saveFcmAPI(FCMtoken,"com.belnonor_"+android_id);
                Log.d("savefcm","packageName: com.belnonor");
                Log.d("savefcm","values: "+"android ID:com.belnonor_"+android_id);
            }
        }).start();
    }

    private void saveFcmAPI(String fcmId,String uniqueId){
        RetrofitApiServices apiService= RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        // The user id comes from preferences, not from saveMyFCM's parameter; both hold the same
        // value, since saveMyFCM is passed that preference.
        Call<SendChat> call = apiService.saveFcm("YOUR_AUTH_TOKEN",mprefManager.getString(PrefConstants.USERID,""),fcmId,uniqueId);
        call.enqueue(new Callback<SendChat>() {
            @Override
            public void onResponse(Call<SendChat> call, Response<SendChat> response) {
                // The result is only logged either way, and nothing is retried or shown to the
                // user.
                Log.d("savefcm","response: success");
            }

            @Override
            public void onFailure(Call<SendChat> call, Throwable t) {
                Log.d("savefcm","reponse: error");
            }
        });
    }


}

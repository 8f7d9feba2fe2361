package com.belnonor.GcmPushnotification;

import android.app.IntentService;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.belnonor.Utilities.Gcm.QuickstartPreferences;
import com.belnonor.datatypes.PrefConstants;
import com.belnonor.fcm.ChekdInFirebaseInstanceIDService;
import com.belnonor.network_manager.RetrofitApiManager;
import com.belnonor.network_manager.RetrofitApiServices;
import com.belnonor.utils.PrefManager;

import java.io.IOException;

/**
 * Gets the Firebase token, stores it and sends it to the server (save_fcm) for the signed-in user.
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ChekdInFirebaseInstanceIDService fcmToken = new ChekdInFirebaseInstanceIDService();
        fcmToken.onTokenRefresh();
        String token = fcmToken.getToken();
        PrefManager prefManager = new PrefManager(this);
        prefManager.setString(QuickstartPreferences.TOKEN, token);

        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        RetrofitApiServices apiService = RetrofitApiManager.getClient().create(RetrofitApiServices.class);
        try {
            // already on a worker thread, so the call runs here
            apiService.saveFcm("YOUR_AUTH_TOKEN", prefManager.getString(PrefConstants.USERID, ""), token,
                    "com.belnonor_" + android_id).execute();
            Log.d("savefcm", "response: success");
        } catch (IOException e) {
            Log.d("savefcm", "reponse: error");
        }
    }
}

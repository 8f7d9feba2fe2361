// Stand-in for Firebase Instance ID, which is not rebuilt here: the token is a random UUID made
// once per install and kept in the app's SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private final SharedPreferences preferences;

    private FirebaseInstanceId(Context context) {
        preferences = context.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
    }

    // The app never hands it a Context, so it uses the running application.
    public static FirebaseInstanceId getInstance() {
        try {
            return new FirebaseInstanceId((Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getToken() {
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
        }
        return token;
    }
}

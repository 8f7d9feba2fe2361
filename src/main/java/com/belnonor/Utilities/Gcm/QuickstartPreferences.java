package com.belnonor.Utilities.Gcm;

/**
 * Shared key names. GENERATED_TOKEN's value is "sentTokenToServer", not its own name.
 */
public class QuickstartPreferences {

    public static final String TOKEN = "token";
    public static final String UNIQUE_ID = "uniqueId";
    public static final String GENERATED_TOKEN = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
}

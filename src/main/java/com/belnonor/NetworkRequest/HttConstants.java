package com.belnonor.NetworkRequest;

public class HttConstants {
    // The organisation and the default event of this app (ids of the server's data).
    public static final String NATIVE_ORG_ID = "1";
    public static final String NATIVE_EVENT_ID = "101";
    // Used when no event colour is stored yet.
    public static final String PRIMARY_COLOR = "#3F51B5";
}

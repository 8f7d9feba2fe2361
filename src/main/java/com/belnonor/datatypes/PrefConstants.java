package com.belnonor.datatypes;

// Keys of the values kept through PrefManager.
public class PrefConstants {
    public static final String ADDRESS = "address";
    public static final String BIO = "bio";
    public static final String COMPANY = "company";
    public static final String DATE_TO_END = "date_to_end";
    public static final String DATE_TO_START = "date_to_start";
    public static final String DESIGNATION = "designation";
    public static final String DISPLAYNAME = "displayname";
    public static final String DOB = "dob";
    public static final String EMAILID = "emailid";
    public static final String END_HOUR = "end_hour";
    public static final String FBID = "fbid";
    public static final String FB_FLAG = "fb_flag";
    public static final String FNAME = "fname";
    public static final String GENDER = "gender";
    public static final String INSTAID = "instaid";
    public static final String INSTAUSERNAME = "instausername";
    public static final String INTERESTS = "interests";
    public static final String LATITUDE = "latitude";
    public static final String LINKEDINID = "linkedinid";
    public static final String LINKEDINPHOTOURL = "linkedinphotourl";
    public static final String LINKEDIN_FLAG = "linkedin_flag";
    public static final String LNAME = "lname";
    public static final String LONGITUDE = "longitude";
    public static final String MOBILE = "mobile";
    public static final String MORE_EVENTS = "more_events";
    public static final String PHOTOPRIORITY = "photopriority";
    public static final String PHOTOURL = "photourl";
    public static final String PRIMARY_COLOR_ONE = "primary_color_one";
    public static final String PRIMARY_COLOR_TWO = "primary_color_two";
    public static final String PRIVATEACCOUNT_DURATION = "privateaccount_duration";
    public static final String SELECTED_NATIVE_EVENT_ID = "selected_native_event_id";
    public static final String SESSION = "session";
    public static final String SESSION_ID = "session_id";
    public static final String SKILLS = "skills";
    public static final String SOS_NUMBER_ONE = "sos_number_one";
    public static final String SOS_NUMBER_TWO = "sos_number_two";
    public static final String START_HOUR = "start_hour";
    public static final String UNREAD_CHAT_COUNT = "unread_chat_count";
    public static final String USERID = "userid";
    public static final String USER_BROCHURE = "user_brochure";
    public static final String USER_OFFERS = "user_offers";
    public static final String USER_PROPOSAL = "user_proposal";
    public static final String USER_RESUME = "user_resume";
    // Not final: HomePage assigns it.
    public static String EVENT_ID = "event_id";
}

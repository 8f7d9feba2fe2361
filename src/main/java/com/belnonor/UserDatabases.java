package com.belnonor;

// Counter values last read from CounterDatabase.
public class UserDatabases {

    public static int cardCounter;
    public static int friendCounter;
    public static int meetingCounter;
    public static int notificationCounter;
}

package com.belnonor.Utilities.Gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Counters kept in the private "UserSettings" preferences file. Every mutator notifies the
 * observer afterwards, if one is set.
 */
public class ChatCountHandler {
    private static final String FILE_USER = "UserSettings";
    private static final String VAR_USER_CHAT_COUNT = "chatcount";
    private static final String VAR_TOTAL_CHAT = "totalchatcount";
    private static final String VAR_USER_CHAT_ORDER = "chatorder";
    private static final String VAR_CONNECT_REQUEST_COUNT = "connectcount";
    private static final String VAR_MEETING_REQUEST_COUNT = "meetingcount";
    /**
     * Static, so it is shared by all instances: the last setDataObserver call on any instance
     * replaces it for every instance.
     */
    private static DataSetObserver observer;
    SharedPreferences preferences;

    public void setDataObserver(DataSetObserver observer) {
        ChatCountHandler.observer = observer;
    }

    public ChatCountHandler(Context context) {
        this.preferences = context.getSharedPreferences(FILE_USER, Context.MODE_PRIVATE);
    }

    public int getTotalChatCount() {
        return preferences.getInt(VAR_TOTAL_CHAT, 0);
    }

    public void addTotalChatCount() {
        preferences.edit().putInt(VAR_TOTAL_CHAT, getTotalChatCount() + 1).apply();
        if (observer != null)
            observer.onChanged();
    }

    public void subTotalChatCount(int qty) {
        // There is no floor here, unlike the request counters. Subtracting more than is stored
        // leaves a negative total.
        preferences.edit().putInt(VAR_TOTAL_CHAT, getTotalChatCount() - qty).apply();
        if (observer != null)
            observer.onChanged();
    }

    public void clearTotalChatCount(){
        preferences.edit().remove(VAR_TOTAL_CHAT).apply();
        if (observer != null)
            observer.onChanged();
    }

    public int getUserChatCount(int userId) {
        return preferences.getInt(VAR_USER_CHAT_COUNT + userId, 0);
    }

    public void addUserChatCount(int userId) {
        // Order is per-user count, then total, then chat order. The observer fires twice per call:
        // once inside addTotalChatCount and once below.
        preferences.edit().putInt(VAR_USER_CHAT_COUNT + userId, getUserChatCount(userId) + 1).apply();
        addTotalChatCount();
        updateUserChatOrder(userId);
        if (observer != null)
            observer.onChanged();
    }

    public void clearUserChatCount(int userId) {
        // Subtract from the total before removing the key. Once the key is removed,
        // getUserChatCount reads 0 and the total would keep the stale amount.
        this.subTotalChatCount( this.getUserChatCount(userId) );
        preferences.edit().remove(VAR_USER_CHAT_COUNT + userId).apply();
        if (observer != null)
            observer.onChanged();
    }

    public int getConnectRequestCount() {
        return preferences.getInt(VAR_CONNECT_REQUEST_COUNT, 0);
    }

    public void addConnectRequestCount() {
        preferences.edit().putInt(VAR_CONNECT_REQUEST_COUNT, getConnectRequestCount() + 1).apply();
        if (observer != null)
            observer.onChanged();
    }

    public void subConnectRequestCount() {
        // Floors at zero, so an extra decrement cannot go negative.
        preferences.edit().putInt(VAR_CONNECT_REQUEST_COUNT, getConnectRequestCount() == 0 ? 0 : getConnectRequestCount() - 1).apply();
        if (observer != null)
            observer.onChanged();
    }

    public void clearConnectRequestCount(){
        preferences.edit().remove(VAR_CONNECT_REQUEST_COUNT).apply();
        if (observer != null)
            observer.onChanged();
    }

    public int getMeetingRequestCount() {
        return preferences.getInt(VAR_MEETING_REQUEST_COUNT, 0);
    }

    public void addMeetingRequestCount() {
        preferences.edit().putInt(VAR_MEETING_REQUEST_COUNT, getMeetingRequestCount() + 1).apply();
        if (observer != null)
            observer.onChanged();
    }

    public void subMeetingRequestCount() {
        preferences.edit().putInt(VAR_MEETING_REQUEST_COUNT, getMeetingRequestCount() == 0 ? 0 : getMeetingRequestCount() - 1).apply();
        if (observer != null)
            observer.onChanged();
    }

    public void clearMeetingRequestCount(){
        preferences.edit().remove(VAR_MEETING_REQUEST_COUNT).apply();
        if (observer != null)
            observer.onChanged();
    }

    public int getTotalRequestCount() {
        // Chats count towards the request total too.
        return getConnectRequestCount() + getMeetingRequestCount() + getTotalChatCount();
    }


    /**
     * Ids are kept as ":id:" tokens with the most recent first. For example, ":7::3:" becomes
     * ":7:" after removing 3, then ":3::7:". The colons on both sides stop id 1 from matching
     * inside ":11:".
     */
    public void updateUserChatOrder(int userId){
        String orders = preferences.getString(VAR_USER_CHAT_ORDER, "");
        orders = orders.replaceAll(":" + userId + ":", "");
        orders = ":" + userId + ":" + orders;
        preferences.edit().putString(VAR_USER_CHAT_ORDER, orders).apply();
    }

    public ArrayList<Integer> getUserChatOrder() {
        ArrayList<Integer> list = new ArrayList<Integer>();
        String orders = preferences.getString(VAR_USER_CHAT_ORDER, "");
        // The delimiter is a set of characters, so "::" splits the same as ":". An empty string
        // gives an empty list.
        StringTokenizer tokens = new StringTokenizer(orders, "::");
        while (tokens.hasMoreTokens())
            list.add(Integer.parseInt(tokens.nextToken().replaceAll(":", "")));

        return list;
    }
}

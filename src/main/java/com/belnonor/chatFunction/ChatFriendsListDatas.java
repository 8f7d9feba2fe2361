package com.belnonor.chatFunction;

// One row of the bio/chatusers list.
public class ChatFriendsListDatas {

    private String id;

    public String getId() {
        return id;
    }
}

package com.belnonor.chatFunction;

// One row of the bio/chatusers list.
public class ChatFriendsListDatas {

    private String id;
    private String name;
    private String lastMessage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLastMessage() {
        return lastMessage;
    }
}

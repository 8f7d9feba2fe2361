/*
 * Wraps a status, a message and a list of ChatFriendsListDatas rows from the chatFunction package;
 * the list is null, not empty, when never filled, so iterating it without a check can throw.
 */
package com.belnonor.network_manager.entities.chat_user;

import com.belnonor.chatFunction.ChatFriendsListDatas;

import java.util.List;

public class ChatUserEntity {

    private String status;
    private String message;
    private List<ChatFriendsListDatas> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ChatFriendsListDatas> getData() {
        return data;
    }
}

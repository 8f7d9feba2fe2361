/*
 * One feed post with an id, a user id, a name, a message, a time, a like count and a like flag.
 * likeCount and isLike are strings rather than a number and a boolean, so the count has to be
 * parsed and the flag compared as text.
 */
package com.belnonor.network_manager.entities.get_feed;

// One row of the userbio/get_feeds list.
public class FeedData {

    private String id;
    private String userId;
    private String name;
    private String message;
    private String time;
    private String likeCount;
    private String isLike;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getIsLike() {
        return isLike;
    }
}

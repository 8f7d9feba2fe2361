package com.belnonor.network_manager.entities.like_feed;

// Same reply as LikeFeed: status and message.
public class UnLikeFeed extends LikeFeed {
}

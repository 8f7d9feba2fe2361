/*
 * Single no-argument callback that implementers run when a poll is clicked.
 */
package com.belnonor.interfaces;

public interface PollClickListener {

    void onPollClickListener();
}

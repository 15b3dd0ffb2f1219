package com.dorrorel.activity.ui.pub.presenter.executor;

/**
 * Result of sending a reply: the message to show, the new item (null on failure) and the
 * response it came with.
 */
public interface ReplyListener<T> {

    void onSuccess(String msg, T t, Object identity);

    void onFailure(String msg, T t, Object identity);
}

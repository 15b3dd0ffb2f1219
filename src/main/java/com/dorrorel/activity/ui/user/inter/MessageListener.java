package com.dorrorel.activity.ui.user.inter;

import com.dorrorel.comp.db.data.Message;
import com.dorrorel.comp.db.data.MessageIndex;

import java.util.List;

/**
 * Callbacks of MessageManager while it loads one conversation and polls for new messages.
 */
public interface MessageListener {

    void onInitStart();

    void onInitFinish();

    void onPreviousSuccess(List<Message> messages, boolean hasPrevious, MessageIndex index);

    void onLoopSuccess(List<Message> messages, MessageIndex index);
}

package com.dorrorel.comp.chat.helper;

/**
 * Taps on the chat input's extra buttons: 1 video call, 2 audio call.
 */
public interface ImCustomButtonClickListener {

    void onCustomButtonClick(int type);
}

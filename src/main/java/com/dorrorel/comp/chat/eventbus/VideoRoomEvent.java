/*
 * Event payload pairing an action code with an optional prompt text. action starts at -1, which
 * matches none of the three ACTION constants until setAction is called.
 */
package com.dorrorel.comp.chat.eventbus;

public class VideoRoomEvent {

    public static final int ACTION_FINISH = 0;

    public static final int ACTION_SWITCH_2_AUDIO = 1;

    public static final int ACTION_OUT_CALL_EXCEPTION_PROMTP = 2;

    public int action = -1;

    public String prompt = "";

    public int getAction() {
        return action;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}

package com.dorrorel.comp.account.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Carries a message about the stored accounts (e.g. the login has expired) to whoever shows it.
 */
public class AccountMessageEvent {

    private final String mMessage;

    public AccountMessageEvent(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    public static void post(String message) {
        EventBus.getDefault().post(new AccountMessageEvent(message));
    }
}

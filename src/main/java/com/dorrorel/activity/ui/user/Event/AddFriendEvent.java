package com.dorrorel.activity.ui.user.Event;

public class AddFriendEvent {

    /**
     * Posted sticky after a follow from the add-friend list, so the lists shown later reload.
     */
    public static class onFollowSuccessEvent {
    }
}

/*
 * Pairs a user id, kept as a long, with an int follow status. Both are set once in the constructor
 * and only read afterwards.
 */
package com.dorrorel.activity.ui.user.Event;

public class FollowEvent {
    public static class FollowChangedEvent {
        private long mUid;
        private int mFollowStatus;

        public FollowChangedEvent(long uid, int status) {
            mUid = uid;
            mFollowStatus = status;
        }

        public long getUid() {
            return mUid;
        }

        public int getFollowStatus() {
            return mFollowStatus;
        }
    }
}

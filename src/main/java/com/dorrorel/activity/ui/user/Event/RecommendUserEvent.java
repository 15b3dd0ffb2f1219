/*
 * Groups four event classes: a refresh signal with no data, a jump request holding the uid and
 * name as strings, and two classes that each hold one int uid. Because the uid is a String in one
 * class and an int in the others, comparing ids across them needs a conversion.
 */
package com.dorrorel.activity.ui.user.Event;

public class RecommendUserEvent {

    public static class RefreshUsersEvent {


    }

    public static class JumpHomePageEvent {

        private String mUid;
        private String mName;

        public JumpHomePageEvent(String uid, String name) {
            mUid = uid;
            mName = name;
        }

        public String getUid() {
            return mUid;
        }

        public String getName() {
            return mName;
        }
    }

    public static class Attention {

        private int mUid;

        public Attention(int uid) {
            mUid = uid;
        }

        public int getUid() {
            return mUid;
        }
    }

    public static class RemoveUserEvent {

        private int mUid;

        public RemoveUserEvent(int uid) {
            mUid = uid;
        }

        public int getUid() {
            return mUid;
        }
    }
}

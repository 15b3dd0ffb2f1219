/*
 * Groups four event classes about follow relationships. Two carry a FanAndFollow entity with an
 * int uid, and one of those also holds an int origin code. Another pairs a uid and a status with
 * an owner id, and refreshFansList carries no data. Unlike FollowEvent, the uids here are ints.
 */
package com.dorrorel.activity.ui.user.Event;

import com.dorrorel.data.entity.FanAndFollow;

public class MyFriendEvent {

    public static class onFollowStatusChangeEvent {
        private int mUid;
        private int mFollowStatus;
        private int mOwnerId;

        /**
         * The arguments come in the order uid, status, owner id, and the status is stored as
         * mFollowStatus.
         */
        public onFollowStatusChangeEvent(int uid, int status, int ownerId) {
            mUid = uid;
            mFollowStatus = status;
            mOwnerId = ownerId;
        }

        public int getUid() {
            return mUid;
        }

        public int getFollowStatus() {
            return mFollowStatus;
        }

        public int getOwnerId() {
            return mOwnerId;
        }
    }

    public static class onAddOrCancelFollowEvent {
        private FanAndFollow mFanAndFollow;
        private int mUid;
        private int mFrom;

        /**
         * The parameter order is origin code, entity, uid. This differs from the field order and
         * from onHomePageEvent, whose constructor takes (entity, uid).
         */
        public onAddOrCancelFollowEvent(int from, FanAndFollow item, int uid) {
            mFanAndFollow = item;
            mFrom = from;
            mUid = uid;
        }

        public FanAndFollow getFanAndFollow() {
            return mFanAndFollow;
        }

        public int getFrom() {
            return mFrom;
        }

        public int getUid() {
            return mUid;
        }
    }

    public static class refreshFansList {
    }

    public static class onHomePageEvent {
        private FanAndFollow mFanAndFollow;
        private int mUid;

        public onHomePageEvent(FanAndFollow item, int uid) {
            mFanAndFollow = item;
            mUid = uid;
        }

        public FanAndFollow getFanAndFollow() {
            return mFanAndFollow;
        }

        public int getUid() {
            return mUid;
        }
    }
}

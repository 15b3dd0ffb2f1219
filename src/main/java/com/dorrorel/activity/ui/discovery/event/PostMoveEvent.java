/*
 * Groups the small event classes exchanged around moving a post. Each one is a plain holder: its
 * constructor fixes the values and its getters hand them to whoever receives the event.
 * MoveRefreshPostDetailEvent carries no data, so its type alone is the signal.
 */
package com.dorrorel.activity.ui.discovery.event;

import com.dorrorel.activity.R;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.PostMoveForumInfos;

public class PostMoveEvent {

    /**
     * Has no fields; receivers react to its type alone.
     */
    public static class MoveRefreshPostDetailEvent {

    }

    /**
     * 新帖子详情--搬家成功
     */
    public static class MoveSuccessEvent {
        private int mToFid;
        private int mTid;
        private String mMoveSuccess;

        /**
         * Keeps the target forum id, the thread id and the success text together, so one event
         * carries everything a receiver needs.
         */
        public MoveSuccessEvent(int toFid, int tid, String success) {
            mToFid = toFid;
            mTid = tid;
            mMoveSuccess = success;
        }
        public String getMoveSuccess() {
            return mMoveSuccess;
        }

        public int getToFid() {
            return mToFid;
        }

        public int getTid() {
            return mTid;
        }
    }

    /**
     * 帖子详情--移动--通知站内用户
     */
    public static class MoveSendNoticeCheckedChangedEvent {
        private int mNotice;

        public MoveSendNoticeCheckedChangedEvent(int notice) {
            mNotice = notice;
        }

        public int getNotice() {
            return mNotice;
        }
    }

    /**
     * 帖子详情--移动--目标选择
     */
    public static class MoveTargetSelectEvent {
        private PostMoveForumInfos mInfos;

        public MoveTargetSelectEvent(PostMoveForumInfos infos) {
            mInfos = infos;
        }

        public PostMoveForumInfos getInfos() {
            return mInfos;
        }
    }

    /**
     * 帖子详情--移动--理由--手填--清空理由, 选中自定义
     */
    public static class MoveReasonCustomEvent {
        private String mCustomReason;

        public MoveReasonCustomEvent(String customReason) {
            mCustomReason = customReason;
        }

        /**
         * Ignores mCustomReason and always returns the same localized resource string; the typed
         * text comes only from getCustomReason. It needs the application context to be available
         * when called.
         */
        public String getReason() {
            return XcarKt.sGetApplicationContext().getString(R.string.text_forum_move_custom);
        }

        public String getCustomReason() {
            return mCustomReason;
        }
    }

    /**
     * 帖子详情--移动--理由--选择
     */
    public static class MoveReasonSelectEvent {

        private String mReason;

        /**
         * The reason string is stored as given; null or empty values are not checked here.
         */
        public MoveReasonSelectEvent(String reason) {
            mReason = reason;
        }

        public String getReason() {
            return mReason;
        }
    }
}

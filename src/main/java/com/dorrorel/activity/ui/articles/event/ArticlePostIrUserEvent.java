/*
 * Groups three event payloads for recommended-user items in a forum post list: a refresh request
 * for a forum, a follow click and a picture click. Each nested class copies its constructor
 * arguments into private fields and exposes them only through getters, so an event's values stay
 * fixed once it is built.
 */
package com.dorrorel.activity.ui.articles.event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.articles.holder.ArticlePostRecommendUserItemHolder;

public class ArticlePostIrUserEvent {
    public static class onUserRefreshEvent {
        private long mForumId;

        public onUserRefreshEvent(long forumId) {
            mForumId = forumId;
        }

        public long getForumId() {
            return mForumId;
        }
    }

    /**
     * Carries what a handler needs to update the clicked row: the clicked view, its holder, the
     * target user id, the list and the adapter position.
     */
    public static class onFollowClickEvent {
        private View view;
        private ArticlePostRecommendUserItemHolder holder;
        private long uid;
        private RecyclerView mRv;
        private int mPosition;
        private long mForumId;

        public onFollowClickEvent(View view, ArticlePostRecommendUserItemHolder holder, long uid, RecyclerView rv, int position, long forumid) {
            this.view = view;
            this.holder = holder;
            this.uid = uid;
            this.mRv = rv;
            this.mPosition = position;
            this.mForumId = forumid;
        }

        public View getView() {
            return view;
        }

        /**
         * Returns the holder widened to RecyclerView.ViewHolder, so callers that need
         * ArticlePostRecommendUserItemHolder must cast it.
         */
        public RecyclerView.ViewHolder getHolder() {
            return holder;
        }

        public long getUid() {
            return uid;
        }

        public RecyclerView getRecyclerView() {
            return mRv;
        }

        public int getPosition() {
            return mPosition;
        }

        public long getForumId() {
            return mForumId;
        }
    }

    public static class onPictureEvent {
        private View view;
        private long uid;
        private String avatar;
        private String uName;
        private long mForumId;

        /**
         * The user name argument comes before the avatar, although the fields are declared in the
         * opposite order.
         */
        public onPictureEvent(View view, long uid, String uName, String avatar, long forumId) {
            this.view = view;
            this.uid = uid;
            this.avatar = avatar;
            this.uName = uName;
            this.mForumId = forumId;
        }

        public View getView() {
            return view;
        }

        public long getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return uName;
        }

        public long getForumId() {
            return mForumId;
        }
    }
}

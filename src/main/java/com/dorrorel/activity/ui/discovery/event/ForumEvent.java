package com.dorrorel.activity.ui.discovery.event;

/**
 * Forum events sent on the default bus.
 */
public class ForumEvent {

    /**
     * Asks the main screen to open a forum's post list (posted sticky, e.g. from a desktop
     * shortcut, so it waits until the main screen subscribes).
     */
    public static class ForumOpenEvent {

        private final int forumId;
        private final String forumName;
        private final int forumFromType;

        public ForumOpenEvent(int forumId, String forumName, int forumFromType) {
            this.forumId = forumId;
            this.forumName = forumName;
            this.forumFromType = forumFromType;
        }

        public int getForumId() {
            return forumId;
        }

        public String getForumName() {
            return forumName;
        }

        public int getForumFromType() {
            return forumFromType;
        }
    }
}

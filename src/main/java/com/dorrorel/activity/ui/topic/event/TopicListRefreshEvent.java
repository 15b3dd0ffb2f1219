/*
 * Event types for the outcome of a topic list refresh. One carries the topic id and sort type,
 * with an action type added later; the other is an empty failure marker.
 */
package com.dorrorel.activity.ui.topic.event;

public class TopicListRefreshEvent {

    public static class TopicHomeRefreshComplete {
        private int topicId;
        private int sortType;
        /**
         * The constructor does not set this, so it stays 0 until setActionType is called.
         */
        private int actionType;

        public TopicHomeRefreshComplete(int topicId, int sortType) {
            this.topicId = topicId;
            this.sortType = sortType;
        }

        public int getTopicId() {
            return topicId;
        }

        public int getSortType() {
            return sortType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public int getActionType() {
            return actionType;
        }
    }

    public static class TopicHomeRefreshFailure {}
}

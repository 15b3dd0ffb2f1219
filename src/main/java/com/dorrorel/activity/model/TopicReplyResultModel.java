/*
 * Result of posting a comment. Gson fills the new comment id and the topic id, and
 * setTopicReplyModel copies both onto the locally built reply.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

public class TopicReplyResultModel extends BaseGsonModel {

    private TopicReplyModel topicReplyModel;

    @SerializedName("commentId")
    private int replyId;

    @SerializedName("topicIndexId")
    private int topicIndexId;

    public TopicReplyModel getTopicReplyModel() {
        return topicReplyModel;
    }

    /**
     * replyId and topicIndexId are read at call time, so call this only after parsing. A null
     * reply throws NullPointerException on the first setter.
     */
    public void setTopicReplyModel(TopicReplyModel topicReplyModel) {
        this.topicReplyModel = topicReplyModel;
        this.topicReplyModel.setId(replyId);
        this.topicReplyModel.setTopicIndexId(topicIndexId);
    }

}

/*
 * Comment being sent, extending the reply model with the target topic id and the quoted text.
 */
package com.dorrorel.activity.model;

public class TopicRequestModel extends TopicReplyModel {

    private int topicId;

    private String quoteContent;

    public int getTopicId() {
        return topicId;
    }

    public String getQuoteContent() {
        return quoteContent;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setQuoteContent(String quoteContent) {
        this.quoteContent = quoteContent;
    }


    /**
     * Prints only topicId and quoteContent; none of the inherited reply fields appear.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TopicRequestModel{");
        sb.append("topicId=").append(topicId);
        sb.append(", quoteContent='").append(quoteContent).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

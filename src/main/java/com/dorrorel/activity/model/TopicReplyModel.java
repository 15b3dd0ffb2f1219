/*
 * One comment on a topic, mapped by Gson and also built by hand through its setters. The boxed
 * Integer fields stay null when the server omits them, while praised and praiseCount default to 0.
 * topicIndexId has no JSON name and is filled later by TopicReplyList.getList or
 * TopicReplyResultModel.setTopicReplyModel. A comment counts as a quote when its type is 2, with
 * quoteId and quoteName taken from parentUid and parentUname.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

public class TopicReplyModel extends BaseGsonModel {

    @SerializedName("author")
    private String author;

    @SerializedName("authorUid")
    private Integer authorId;

    @SerializedName("authorIcon")
    private String iconUrl;

    @SerializedName("commentTime")
    private String time;

    @SerializedName("commentId")
    private Integer id;

    @SerializedName("content")
    private String content;

    @SerializedName("commentType")
    private Integer type;

    @SerializedName("parentUid")
    private Integer quoteId;

    @SerializedName("parentUname")
    private String quoteName;

    /**
     * 1 means supported; isPraised and setPraised convert to and from boolean.
     */
    @SerializedName("isSupported")
    private int praised;

    @SerializedName("supportCount")
    private int praiseCount;

    /**
     * Not part of the JSON; the list or result model that holds this reply sets it.
     */
    private Integer topicIndexId;

    public void setTopicIndexId(Integer topicIndexId) {
        this.topicIndexId = topicIndexId;
    }

    public Integer getTopicIndexId() {
        return topicIndexId;
    }

    public String getAuthor() {
        return author;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTime() {
        return time;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Integer getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getQuoteName() {
        return quoteName;
    }

    public Integer getQuoteId() {
        return quoteId;
    }

    /**
     * A null type reads as not a quote. Only 2 marks a quote.
     */
    public boolean isQuote() {
        return type != null && type == 2;
    }

    public Integer getType() {
        return type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Takes a primitive, so once set through here type can no longer be null. Passing 2 makes
     * isQuote true.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setQuoteId(Integer quoteId) {
        this.quoteId = quoteId;
    }

    public void setQuoteName(String quoteName) {
        this.quoteName = quoteName;
    }

    public boolean isPraised() {
        return praised == 1;
    }

    public void setPraised(boolean f) {
        praised = f ? 1 : 0;
    }

    /**
     * Prints every field for logging, with null fields shown as null. TopicRequestModel overrides
     * it.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TopicReplyModel{");
        sb.append("author='").append(author).append('\'');
        sb.append(", authorId=").append(authorId);
        sb.append(", iconUrl='").append(iconUrl).append('\'');
        sb.append(", time='").append(time).append('\'');
        sb.append(", praiseCount=").append(praiseCount);
        sb.append(", id=").append(id);
        sb.append(", content='").append(content).append('\'');
        sb.append(", type=").append(type);
        sb.append(", quoteId=").append(quoteId);
        sb.append(", quoteName='").append(quoteName).append('\'');
        sb.append(", praised=").append(praised);
        sb.append(", topicIndexId=").append(topicIndexId);
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Gson-mapped page of topic comments, with the topic id, the total comment count and a hasMore
 * flag where only 1 means more pages.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicReplyList extends BaseGsonModel {

    @SerializedName("topicIndexId")
    int id;

    @SerializedName("commentCount")
    int count;

    @SerializedName("commentList")
    List<TopicReplyModel> list;

    @SerializedName("hasMore")
    private int hasMore;

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    /**
     * Stamps the topic id onto every reply on each call, so replies read through here carry their
     * topic. Returns null when commentList was absent.
     */
    public List<TopicReplyModel> getList() {
        if (list != null && list.size() > 0) {
            for (TopicReplyModel reply : list) {
                reply.setTopicIndexId(id);
            }
        }
        return list;
    }

    public boolean hasMore() {
        return hasMore == 1;
    }

}

/*
 * Holds one forum entry (id, name, icon, threadNum and a dateline time) for a list adapter from
 * the com.chad.library adapter library. Its identity rests on forumId alone.
 */
package com.dorrorel.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class ForumResp implements MultiItemEntity {
    @SerializedName(value = "forumId")
    private long forumId;
    @SerializedName(value = "forumName")
    private String forumName;
    @SerializedName(value = "dateline")
    private long milles;
    @SerializedName(value = "forumIcon")
    private String forumIcon;
    @SerializedName("threadNum")
    private String threadNum;

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public long getForumId() {
        return forumId;
    }

    /**
     * Narrows the long id to int by dropping the high 32 bits: 5 stays 5, but 4294967301 (2^32 +
     * 5) also becomes 5.
     */
    public int getForumIntId(){
        return (int)forumId;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    public long getMilles() {
        return milles;
    }

    public void setMilles(long milles) {
        this.milles = milles;
    }

    public String getForumIcon() {
        return forumIcon;
    }

    public void setForumIcon(String forumIcon) {
        this.forumIcon = forumIcon;
    }

    public String getThreadNum() {
        return threadNum;
    }

    public void setThreadNum(String threadNum) {
        this.threadNum = threadNum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ForumResp that = (ForumResp) o;
        // Two entries are equal when their forumId matches, whatever their names, icons or times.
        return forumId == that.forumId;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Depends on forumId only, like equals. result starts at 0, so this is Long's hash of
        // forumId, and an id of 0 hashes to 0 either way.
        result = 7 * result + (forumId != 0 ? ((Long) forumId).hashCode() : 0);
        return result;
    }

    @Override
    public int getItemType() {
        // Every entry reports type 0, so all entries fall into a single item type.
        return 0;
    }
}

/*
 * Carries the header of a forum's post list page as parsed by Gson. It includes error status,
 * forum identity and counts, sub-forums, moderators, related forums, pinned posts, an ad block and
 * post categories. Only isCollected and digestList have setters, so those are the two values a
 * caller can change after parsing. Counts arrive and stay as strings.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.Entity;

import java.util.List;

public class PostListHeaderResp extends Entity {

    /**
     * errorCode, errorMsg and isCollected are package-private, unlike the other fields, so classes
     * in this package can read them directly.
     */
    @SerializedName("errorCode")
    int errorCode;
    @SerializedName("errorMsg")
    String errorMsg;
    @SerializedName("isCollected")
    boolean isCollected;
    /**
     * Kept as text, so callers must parse it before doing arithmetic and must handle text that is
     * not a number.
     */
    @SerializedName("newCount")
    private String newCount;
    @SerializedName("forumType")
    private int forumType;
    @SerializedName("forumId")
    private int forumId;

    @SerializedName("subForum")
    private List<SubForum> subForumList;

    @SerializedName("forumName")
    private String forumName;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("postCount")
    private String postCount;
    /**
     * The JSON key is spelled replayCount; changing the annotation would leave this field
     * unfilled.
     */
    @SerializedName("replayCount")
    private String replayCount;
    @SerializedName("moderators")
    private List<ModeratorsItem> moderators;
    @SerializedName("relatedForumTitle")
    private String relatedForumTitle;
    @SerializedName("relatedForum")
    private List<RelatedForumItem> relatedForum;
    @SerializedName("topList")
    private List<TopPostItem> topList;
    /**
     * Read from the key adInfo, while the field and getter use the name toAds.
     */
    @SerializedName("adInfo")
    private PostAds toAds;

    @SerializedName("digestList")
    private List<DigestItem> digestList;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isCollected() {
        return isCollected;
    }

    /**
     * Lets a caller update the collected state locally without reparsing the response.
     */
    public void setCollected(boolean collected) {
        isCollected = collected;
    }


    public String getNewCount() {
        return newCount;
    }

    public int getForumType() {
        return forumType;
    }

    public int getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPostCount() {
        return postCount;
    }

    public String getReplayCount() {
        return replayCount;
    }

    public List<SubForum> getSubForumList() {
        return subForumList;
    }

    public List<ModeratorsItem> getModerators() {
        return moderators;
    }

    public String getRelatedForumTitle() {
        return relatedForumTitle;
    }

    public List<RelatedForumItem> getRelatedForum() {
        return relatedForum;
    }

    public List<TopPostItem> getTopList() {
        return topList;
    }

    public PostAds getToAds() {
        return toAds;
    }

    public List<DigestItem> getDigestList() {
        return digestList;
    }

    /**
     * Stores the given list reference as is; later changes to that list show through
     * getDigestList.
     */
    public void setDigestList(List<DigestItem> digestList) {
        this.digestList = digestList;
    }
}

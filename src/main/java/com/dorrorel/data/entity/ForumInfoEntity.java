/*
 * Holds forum details that Gson fills from JSON: an error code and message, moderators, the
 * themeNum and postNum counts, and sub-forums.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumInfoEntity extends Entity {

    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("errorMsg")
    private String errorMsg;
    @SerializedName("moderators")
    private List<Moderator> moderators;
    @SerializedName("themeNum")
    private String themeNum = "";
    @SerializedName("postNum")
    private String postNum = "";
    @SerializedName("subForum")
    private List<Forum> subForum;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<Moderator> getModerators() {
        return moderators;
    }

    public String getPostNum() {
        return postNum;
    }

    public List<Forum> getSubForum() {
        return subForum;
    }

    public String getThemeNum() {
        return themeNum;
    }
}

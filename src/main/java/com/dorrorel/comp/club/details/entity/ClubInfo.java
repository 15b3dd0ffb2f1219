/*
 * Gson target for a club's profile: text fields, counts, ids, a list of strings in plist and city
 * data. Every field has a getter and none has a setter, so the object is read-only once parsed.
 */
package com.dorrorel.comp.club.details.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClubInfo {
    @SerializedName("mediaLevel")
    private int mediaLevel;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("integral")
    private int integral;
    @SerializedName("qimg")
    private String qimg;
    @SerializedName("clubId")
    private int clubId;
    @SerializedName("uname")
    private String uname;
    @SerializedName("peopleNum")
    private int peopleNum;
    @SerializedName("uid")
    private int uid;
    @SerializedName("qname")
    private String qname;
    /**
     * Gson leaves plist null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("plist")
    private List<String> plist;
    @SerializedName("authorPic")
    private String authorPic;
    /**
     * Returned raw by getIs_vip, unlike MemberItem, so callers decide how to read the integer.
     */
    @SerializedName("is_vip")
    private int is_vip;
    @SerializedName("wxname")
    private String wxname;
    @SerializedName("labelName")
    private String labelName;
    @SerializedName("inviteCode")
    private String inviteCode;
    /**
     * Passed through as an int; no boolean conversion happens here.
     */
    @SerializedName("exemptReview")
    private int exemptReview;
    @SerializedName("cityname")
    private String cityname;
    /**
     * cityid and cityname come from separate keys, so one can be present without the other; a
     * missing cityid reads as 0.
     */
    @SerializedName("cityid")
    private int cityid;

    public int getClubId() {
        return clubId;
    }

    public String getQname() {
        return qname;
    }


    public String getIntroduction() {
        return introduction;
    }

    public String getQimg() {
        return qimg;
    }

    public int getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public int getMediaLevel() {
        return mediaLevel;
    }


    public int getIs_vip() {
        return is_vip;
    }

    public String getAuthorPic() {
        return authorPic;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public int getIntegral() {
        return integral;
    }

    public List<String> getPlist() {
        return plist;
    }

    public String getWxname() {
        return wxname;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getCityid() {
        return cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getExemptReview() {
        return exemptReview;
    }
}

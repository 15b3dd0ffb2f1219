/*
 * Holds a login response as Gson maps it: binding state, account ids, name, icon, a cookie id, a
 * message, an origin and contact fields. isBound is turned into a boolean, and every other value
 * is returned exactly as parsed. Only qqId and telephone can be changed after parsing. The class
 * is not Parcelable, so it moves around as a plain object.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class QQLogin {
    @SerializedName("isBound")
    private int isBound;
    @SerializedName("registerTime")
    private String registerTime;
    @SerializedName("status")
    private int status;
    /**
     * uid is a String here, while other classes in this package parse uid as an int. Values from
     * the two cannot be compared without converting one of them.
     */
    @SerializedName("uid")
    private String uid;
    @SerializedName("uname")
    private String uname;
    /**
     * The field name starts with a capital letter, unlike the other fields. The annotation fixes
     * the JSON key, so renaming the field would not change parsing.
     */
    @SerializedName("CookieId")
    private String CookieId;
    @SerializedName("msg")
    private String msg;
    @SerializedName("icon")
    private String icon;
    @SerializedName("from")
    private String from;


    @SerializedName("bbs_auth")
    private String bbs_auth;

    @SerializedName("qq_id")
    private String qqId;

    @SerializedName("telephone")
    private String telephone;

    public boolean isBound() {
        // True only when the parsed int is exactly 1. A missing key leaves 0, which gives false.
        return isBound == 1;
    }

    public String getRegisterTime() {
        return registerTime;
    }


    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getCookieId() {
        return CookieId;
    }

    public String getMsg() {
        return msg;
    }

    public String getIcon() {
        return icon;
    }

    public String getFrom() {
        return from;
    }

    public String getBbs_auth() {
        return bbs_auth;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

}

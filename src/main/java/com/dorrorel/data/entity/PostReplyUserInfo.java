/*
 * Holds display details of a user who replied: an icon, a media type, a VIP flag and a group
 * title, set only through setters.
 */
package com.dorrorel.data.entity;

public class PostReplyUserInfo {
    /**
     * Starts non-null until setIcon replaces it, possibly with null.
     */
    private String icon = "";
    private int mediaType;
    private boolean is_vip;
    private String groupTitle;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}

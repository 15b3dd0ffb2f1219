package com.dorrorel.activity.model;

/**
 * An entry of the personal center's tool grid (see ToolsUtil): id, title, icon attribute, the
 * page it opens, whether the user subscribed it, and the statistics events for a click and a
 * subscription.
 */
public class ToolsModel {

    private int id;
    private String name;
    private int iconResId;
    private String url;
    private boolean subscribed;
    private String umengClick;
    private String umengSubscribed;

    public ToolsModel(int id, String name, int iconResId, String url, boolean subscribed) {
        this.id = id;
        this.name = name;
        this.iconResId = iconResId;
        this.url = url;
        this.subscribed = subscribed;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public String getUmengClick() {
        return umengClick;
    }

    public void setUmengClick(String umengClick) {
        this.umengClick = umengClick;
    }

    public String getUmengSubscribed() {
        return umengSubscribed;
    }

    public void setUmengSubscribed(String umengSubscribed) {
        this.umengSubscribed = umengSubscribed;
    }
}

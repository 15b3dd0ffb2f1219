package com.dorrorel.activity.rentalcar.model;

/**
 * The car rental entry saved in settings: the user it belongs to, its type and its address.
 */
public class RentCarModel {

    private String uid;
    private String type;
    private String url;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Holds the values a share view needs: author details, post text, cover and image URLs, links,
 * score, VIP and auth flags, and a prepared QR code bitmap. String fields start empty and the
 * image list starts as an empty list, so callers that never set them get "" or an empty list
 * instead of null. Score and the bitmap start null. Setters store the references they are given as
 * they are.
 */
package com.dorrorel.data.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PicShareInfo {

    public String name = "";
    public String coverPic = "";
    public String info = "";
    public String price = "";
    public String describe = "";
    public String title = "";
    public String portraitPath = "";
    public String userName = "";
    public String postTime = "";
    public String postForum = "";
    /**
     * Stored as an int, and isVip treats only 1 as true, so 0, 2 or -1 all read as not VIP.
     */
    public int vip;
    public List<String> imageList = new ArrayList<>();
    public String shareLink = "";
    public String userLink = "";
    public int userTop;
    public Score score;
    public int authLevel;
    /**
     * Stays null until setQrdCodeBitmap is called. This object only holds the reference and never
     * recycles the bitmap.
     */
    public Bitmap qrdCodeBitmap = null;

    public boolean video = false;
    /**
     * Stays 0 until setAspectRatio is called.
     */
    public float aspectRatio = 0;

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public Bitmap getQrdCodeBitmap() {
        return qrdCodeBitmap;
    }

    public void setQrdCodeBitmap(Bitmap qrdCodeBitmap) {
        this.qrdCodeBitmap = qrdCodeBitmap;
    }

    public int getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(int authLevel) {
        this.authLevel = authLevel;
    }

    public String getUserLink() {
        return userLink;
    }

    public int getUserTop() {
        return userTop;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Keeps the caller's list itself. Passing null replaces the default empty list, so
     * getImageList can then return null.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public boolean isVip() {
        return vip == 1;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getPortraitPath() {
        return portraitPath;
    }

    public void setPortraitPath(String portraitPath) {
        this.portraitPath = portraitPath;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getPostForum() {
        return postForum;
    }

    public void setPostForum(String postForum) {
        this.postForum = postForum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        // Once the string ends with 万, every 万 in it is removed, not only the trailing one:
        // "12.5万" becomes "12.5". Null, empty strings and strings not ending in 万 are stored
        // unchanged, so null can replace the default "".
        if (!TextUtils.isEmpty(price) && price.endsWith("万")) {
            price = price.replace("万", "");
        }
        this.price = price;
    }

}

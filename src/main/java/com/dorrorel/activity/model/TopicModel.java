/*
 * Gson-mapped topic post with author details, content, pictures, share settings, an optional video
 * and an optional link to another item. The is methods turn the server's integer flags into
 * booleans, with 1 meaning on. setPraised and setPraiseCount let the like state change locally
 * after parsing. Each picture entry holds a large and a small URL, which getSmallImages and
 * getLargeImages flatten into new lists in picture order.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.utils.TextUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class TopicModel extends BaseGsonModel {

    @SerializedName("topicTitle")
    private String title;

    @SerializedName("author")
    private String author;

    @SerializedName("authorUid")
    private int authorId;

    @SerializedName("authorIcon")
    private String icon;

    @SerializedName("publishTime")
    private String time;

    /**
     * 1 when the topic is supported; any other value reads as not praised.
     */
    @SerializedName("isSupported")
    private int praised;

    @SerializedName("supportCount")
    private int praiseCount;

    @SerializedName("content")
    private String content;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("pictures")
    private List<Image> images;

    /**
     * isShareEnable compares this with 1 exactly, so any other value turns sharing off.
     */
    @SerializedName("shareSwitch")
    private int shareEnabled;

    @SerializedName("shareTitle")
    private String shareTitle;

    @SerializedName("shareContent")
    private String shareContent;

    @SerializedName("wapLink")
    private String shareUrl;

    @SerializedName("tvId")
    private String videoId;

    @SerializedName("tvImage")
    private String videoCoverUrl;

    @SerializedName("linkInfo")
    private HyperLink hyperLink;

    public boolean isVideo() {
        return !TextUtil.isEmpty(videoId);
    }

    /**
     * True for one picture as well as many, so a one-picture list makes both this and
     * isSingleImage true.
     */
    public boolean isMultipleImages() {
        return images != null && images.size() > 0;
    }

    public boolean isSingleImage() {
        return images != null && images.size() == 1;
    }

    public boolean isShareEnable() {
        return shareEnabled == 1;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getIcon() {
        return icon;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getShareEnabled() {
        return shareEnabled;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    /**
     * Returns a new list on each call, empty when there are no pictures. An entry is null where a
     * picture has no imageSmall value.
     */
    public List<String> getSmallImages(){
        List<String> images = new ArrayList<>();
        if(this.images != null){
            for(Image image:this.images){
                images.add(image.getSmall());
            }
        }
        return images;
    }

    /**
     * Works like getSmallImages but with the imageBig URLs, so index i in both lists refers to the
     * same picture.
     */
    public List<String> getLargeImages(){
        List<String> images = new ArrayList<>();
        if(this.images != null){
            for(Image image:this.images){
                images.add(image.getLarge());
            }
        }
        return images;
    }

    public List<Image> getImages(){
        return images;
    }

    public boolean isPraised(){
        return praised == 1;
    }

    /**
     * Stores true as 1 and false as 0, so isPraised reads the value back the same way.
     */
    public void setPraised(boolean f){
        this.praised = f ? 1: 0;
    }

    public HyperLink getHyperLink() {
        return hyperLink;
    }

    public class Image {
        @SerializedName("imageBig")
        private String large;

        @SerializedName("imageSmall")
        private String small;

        public String getSmall() {
            return small;
        }

        public String getLarge() {
            return large;
        }
    }

    /**
     * Linked item read from linkInfo. getType returns the raw int, and HyperLinkType gives names
     * to some of its values.
     */
    public class HyperLink {
        @SerializedName("id")
        private int id;

        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private int type;
        @SerializedName("content")
        private String content;
        @SerializedName("link")
        private String link;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("publicTime")
        private String publicTime;
        @SerializedName("pageNumber")
        private int page;
        @SerializedName("statisticsUrl")
        private String statisticsUrl;

        public int getType() {
            return type;
        }

        public String getStatisticsUrl() {
            return statisticsUrl;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getPage() {
            return page;
        }

        public String getPublicTime() {
            return publicTime;
        }
    }

    /**
     * Source-only constants naming the link types 1 to 4. Nothing enforces them on HyperLink.type,
     * which keeps whatever number the server sends.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HyperLinkType {
        int NEWS = 1, POST = 2, SUBJECT = 3, MALL = 4;
    }
}

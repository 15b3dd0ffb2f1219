/*
 * Represents one post in a list: id, title, link, author, image URL, board name, reply and view
 * counts, create and last-reply times in milliseconds, and an image flag. analyse first passes the
 * same object to SimpleModel, then fills these fields from it as a JSONObject. PostSetModel feeds
 * each list element in this way. The overridden getId, getType and ignore return the post id, 0
 * and false.
 */
package com.dorrorel.activity.model;

import com.dorrorel.activity.utils.data.DuplicateInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class PostModel extends SimpleModel implements DuplicateInterface {

    public static final String KEY_ID = "postId";// int 帖子 id
    public static final String KEY_TITLE = "postTitle";// string 帖子标题
    public static final String KEY_LINK = "postLink";// string 帖子连接地址
    public static final String KEY_AUTHOR = "author";// string 贴主名称
    public static final String KEY_CREATE_DATE = "createDate";// string 贴主发贴日期
    public static final String KEY_IMAGE = "postImage";// string 帖子图片链接
    public static final String KEY_FORUM_NAME = "forumName";// 帖子所在版块名称
    public static final String KEY_REPLY_COUNT = "replyCount";// int 帖子回复数量
    public static final String KEY_REPLY_DATE = "replyDate";// string 最后回贴日期
    public static final String KEY_HAS_IMAGE = "hasImage";// 帖子是否带图片
    public static final String KEY_VIEW_COUNT = "viewCount";// 浏览次数

    /**
     * title, author, link and viewNumber are protected, so subclasses can read or set them
     * directly.
     */
    protected String title, author, link;

    private String imageUrl, forumName;

    private int replyNumber, id;

    protected int viewNumber;

    /**
     * createMillis and replyMillis hold the response values multiplied by 1000, as milliseconds.
     */
    private long createMillis;

    private long replyMillis;

    private boolean hasImage;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean ignore() {
        return false;
    }

    /**
     * Boxes the int id; after analyse, a missing postId gives -1.
     */
    @Override
    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getCreateMillis() {
        return createMillis;
    }

    public void setCreateMillis(long createMillis) {
        this.createMillis = createMillis;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public int getReplyNumber() {
        return replyNumber;
    }

    public void setReplyNumber(int replyNumber) {
        this.replyNumber = replyNumber;
    }

    public long getReplyMillis() {
        return replyMillis;
    }

    public void setReplyMillis(long replyMillis) {
        this.replyMillis = replyMillis;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public int getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(int viewNumber) {
        this.viewNumber = viewNumber;
    }

    @Override
    public String toString() {
        return "PostModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public PostModel analyse(Object object) throws JSONException {
        // Null returns null before SimpleModel sees the object. A non-null argument must be a
        // JSONObject, because it is cast directly and a String would throw ClassCastException.
        if (object == null) return null;
        // super.analyse runs first, so any field it also sets is then overwritten by the reads
        // below.
        super.analyse(object);
        JSONObject jsonObject = (JSONObject) object;

        id = jsonObject.optInt(KEY_ID, -1);
        title = jsonObject.optString(KEY_TITLE, "");
        link = jsonObject.optString(KEY_LINK, "");
        author = jsonObject.optString(KEY_AUTHOR, "");
        // 毫秒
        createMillis = jsonObject.optInt(KEY_CREATE_DATE, -1) * 1000L;
        imageUrl = jsonObject.optString(KEY_IMAGE, "");
        forumName = jsonObject.optString(KEY_FORUM_NAME, "");
        replyNumber = jsonObject.optInt(KEY_REPLY_COUNT, 0);
        // Both dates are read as int and multiplied by 1000L, so the product is computed in long
        // and cannot overflow. For example, 1500000000 becomes 1500000000000, and a missing key
        // gives -1000 rather than 0.
        replyMillis = jsonObject.optInt(KEY_REPLY_DATE, -1) * 1000L;
        // hasImage is true only for the value 1; a missing key reads as 0 and gives false.
        hasImage = (jsonObject.optInt(KEY_HAS_IMAGE, 0) == 1);
        viewNumber = jsonObject.optInt(KEY_VIEW_COUNT, 0);

        return this;
    }

}

/*
 * Immutable ShareProxy backed by five strings. The image URL gets its default once, at
 * construction. The message and the timeline title are resolved from application string resources
 * on every call. The Parcel round trip writes and reads the raw fields in one fixed order.
 */
package com.dorrorel.activity.weibo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.TextUtil;

public class SimpleShareProxy implements ShareProxy {

    private final String title;
    private final String message;
    private final String link;
    private final String imageUrl;
    private final String weiboContent;

    public SimpleShareProxy(String title, String message, String link, String imageUrl, String weiboContent) {
        this.title = title;
        this.message = message;
        this.link = link;
        // A URL that TextUtil.isEmpty rejects is replaced here, so the default is what gets stored
        // and written to the Parcel.
        this.imageUrl = TextUtil.isEmpty(imageUrl) ? ShareProxy.DEFAULT_SHARE_IMAGE_URL : imageUrl;
        this.weiboContent = weiboContent;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getMessage() {
        // The field keeps the raw message, so the default text is applied on each read, and again
        // after unparceling, rather than being stored.
        return TextUtil.isEmpty(message) ? MyApplication.getContext()
                .getString(R.string.text_share_news_detail_default) : message;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getWeiboContent() {
        return weiboContent;
    }

    @Override
    public String getTimelineTitle() {
        // The resource suffix is always appended to getTitle(); a null title becomes the text
        // "null" followed by the suffix, per Java string concatenation.
        return getTitle() + MyApplication.getContext().getString(R.string.text_surprise_share_title_dex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor below: title, message, link, imageUrl,
        // weiboContent.
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.link);
        dest.writeString(this.imageUrl);
        dest.writeString(this.weiboContent);
    }

    protected SimpleShareProxy(Parcel in) {
        this.title = in.readString();
        this.message = in.readString();
        this.link = in.readString();
        this.imageUrl = in.readString();
        this.weiboContent = in.readString();
    }

    public static final Parcelable.Creator<SimpleShareProxy> CREATOR = new Parcelable.Creator<SimpleShareProxy>() {
        @Override
        public SimpleShareProxy createFromParcel(Parcel source) {
            return new SimpleShareProxy(source);
        }

        @Override
        public SimpleShareProxy[] newArray(int size) {
            return new SimpleShareProxy[size];
        }
    };
}

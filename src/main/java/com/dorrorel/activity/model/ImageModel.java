package com.dorrorel.activity.model;

import android.net.Uri;
import android.text.TextUtils;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.dorrorel.activity.utils.PictureUtil;

import java.io.File;
import java.util.List;

/**
 * A picture attached to a post draft, stored in "images" (see Contract.ImageModel) and linked to
 * its post by unique_id_post. Two models are equal when they name the same file.
 */
@Table(name = "images")
public class ImageModel extends BaseDbModel<ImageModel> {

    @Column(name = "unique_id_post")
    private long uniqueId;

    @Column(name = "position")
    private int position;

    @Column(name = "image_path")
    private String imagePath;

    @Column(name = "folder_name")
    private String bucketDisplayName;

    @Column(name = "orientation")
    private int orientation;

    @Column(name = "image_id")
    private int imageId;

    @Column(name = "description")
    private String description;

    /**
     * Address the server gave the picture once uploaded; not stored.
     */
    private String responseUrl;

    /**
     * The pictures stored for one post, in their position order.
     */
    public static List<ImageModel> getAll(long uniqueId) {
        return new Select()
                .from(ImageModel.class)
                .where("unique_id_post=?", uniqueId)
                .orderBy("position asc")
                .execute();
    }

    /**
     * The media store uri when the picture came from the gallery, else the file's uri.
     */
    public Uri getImageUri() {
        if (imageId > 0) {
            return PictureUtil.getImageUri(imageId);
        }
        return TextUtils.isEmpty(imagePath) ? null : Uri.fromFile(new File(imagePath));
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getResponseUrl() {
        return responseUrl;
    }

    public void setResponseUrl(String responseUrl) {
        this.responseUrl = responseUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageModel)) return false;
        return TextUtils.equals(imagePath, ((ImageModel) o).imagePath);
    }

    @Override
    public int hashCode() {
        return imagePath == null ? 0 : imagePath.hashCode();
    }
}

/*
 * Wraps one image URL and bases equality and hashing on that URL alone. Two entities with the same
 * URL, or with both URLs null, compare equal and hash alike, for use in sets and maps.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class ImageEntity extends Entity {

    @SerializedName("imageUrl")
    protected String imageUrl;

    public ImageEntity() {
    }

    public ImageEntity(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance never equals a plain ImageEntity, even
        // when the URLs match.
        if (o == null || getClass() != o.getClass()) return false;

        ImageEntity that = (ImageEntity) o;

        return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;
    }

    @Override
    public int hashCode() {
        // A null URL hashes to 0, consistent with equals treating two null URLs as equal.
        return imageUrl != null ? imageUrl.hashCode() : 0;
    }
}

/*
 * Holds a video's path and duration as a serializable list entry for a multi-item adapter, with
 * equality and hashing both based on those two fields.
 */
package com.dorrorel.activity.ui.shortvideo.media.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Objects;

public class MovieInfo implements Serializable, MultiItemEntity {

    public String path;
    public int duration;


    public MovieInfo(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MovieInfo)) return false;
        MovieInfo movieInfo = (MovieInfo) o;
        // Two entries are equal only when duration and path text both match; this side's path must
        // be non-null.
        return duration == movieInfo.duration &&
                path.equals(movieInfo.path);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal entries land in the same hash bucket.
        return Objects.hash(path, duration);
    }

    @Override
    public int getItemType() {
        // Every instance reports the same type, so a multi-item adapter lays out all these entries
        // alike.
        return 11;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "MovieInfo{" +
                "mPath='" + path + '\'' +
                ", mDuration=" + duration +
                '}';
    }


}

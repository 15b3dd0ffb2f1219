/*
 * Holds one media album: its bucket id, name, image count, and the id and path of its cover image.
 * The album's directory is derived from the cover path.
 */
package com.dorrorel.data.entity;

import java.io.File;

/**
 * 相册目录: 媒体库中的一个 BUCKET_ID 及其封面和图片数
 */
public class Bucket {

    private int id;

    private String name;

    private int count;

    /**
     * 封面图片的 _ID
     */
    private int displayId;

    /**
     * 封面图片的文件路径
     */
    private String displayPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDisplayId() {
        return displayId;
    }

    public void setDisplayId(int displayId) {
        this.displayId = displayId;
    }

    public String getDisplayPath() {
        return displayPath;
    }

    public void setDisplayPath(String displayPath) {
        this.displayPath = displayPath;
    }

    /**
     * 目录路径, 即封面图片所在的文件夹
     */
    public String getPath() {
        // For example, a cover at /x/y/a.jpg gives /x/y. A null cover path, or a path with no
        // parent, gives null.
        return displayPath == null ? null : new File(displayPath).getParent();
    }
}

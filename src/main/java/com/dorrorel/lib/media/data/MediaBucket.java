package com.dorrorel.lib.media.data;

/**
 * One album (MediaStore bucket): its id, display name, number of items and the path of the image
 * shown as its cover. A null id stands for "all".
 */
public class MediaBucket {

    private final String id;
    private final String name;
    private int count;
    private String cover;

    public MediaBucket(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}

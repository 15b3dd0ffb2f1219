/*
 * Holds the outcome of one compress or upload. The two filling constructors match the two compress
 * targets: the file form sets path and leaves bytes null, and the memory form sets bytes and
 * leaves path null. The setters let later steps overwrite path, dimensions and size.
 */
package com.dorrorel.activity.util.media.model;

/**
 * 压缩或上传的结果：source 为源文件路径；path 为压缩后的文件路径，上传后为服务器返回的地址；
 * bytes 为压缩到内存中的数据（压缩到文件时为 null）；size 为压缩后文件的字节数。
 */
public class Response {

    private String source;
    private String path;
    private int width;
    private int height;
    private byte[] bytes;
    /**
     * Stays 0 unless setSize is called; neither filling constructor sets it.
     */
    private long size;

    /**
     * Leaves strings and bytes null and the numbers at 0.
     */
    public Response() {
    }

    /**
     * 压缩到文件的结果。
     */
    public Response(String source, String path, int width, int height) {
        this.source = source;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    /**
     * 压缩到内存的结果。
     */
    public Response(String source, int width, int height, byte[] bytes) {
        this.source = source;
        this.width = width;
        this.height = height;
        this.bytes = bytes;
    }

    public String getSource() {
        return source;
    }

    /**
     * Null for an in-memory result until setPath is called.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Null for a result that was written to a file.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public void setSize(long size) {
        this.size = size;
    }
}

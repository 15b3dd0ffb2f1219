/*
 * Holds the settings for one upload: local path, target URL, media TYPE, request headers, timeout,
 * and multipart field key and file name. It is assembled through the nested Builder. There are no
 * setters, but the fields are package-private, so code in this package can still assign them.
 */
package com.dorrorel.activity.util.media;

import java.util.HashMap;
import java.util.Map;

public class PipelineConfig {

    String path;
    String url;
    TYPE type;
    Map<String, String> headers;
    long timeout;
    String fileKey;
    String fileName;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public TYPE getType() {
        return type;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The headers map is stored by reference. A config built by Builder therefore shares that
     * builder's map, and later header or cookie calls on the same builder change it.
     */
    public PipelineConfig(String path, String url, long timeout, TYPE type, String fileKey, String fileName, Map<String, String> headers) {
        this.path = path;
        this.url = url;
        this.timeout = timeout;
        this.type = type;
        this.fileKey = fileKey;
        this.fileName = fileName;
        this.headers = headers;
    }

    public static class Builder {
        String path;
        String url;
        TYPE type;
        /**
         * Starts as an empty map so cookie and header can put entries without a null check. A
         * repeated key replaces the earlier value, so a second cookie call overwrites the first.
         */
        Map<String, String> headers = new HashMap<>();
        long timeout;
        String fileKey;
        String fileName;

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Stays 0 when never set; no unit is enforced here.
         */
        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder type(TYPE type) {
            this.type = type;
            return this;
        }

        /**
         * Stored as an ordinary "Cookie" header, the same as calling header("Cookie", cookie).
         */
        public Builder cookie(String cookie) {
            headers.put("Cookie", cookie);
            return this;
        }

        public Builder header(String key, String value) {
            headers.put(key, value);
            return this;
        }

        /**
         * The multipart field key and the file name are always set together by this call.
         */
        public Builder name(String fileKey, String fileName) {
            this.fileKey = fileKey;
            this.fileName = fileName;
            return this;
        }

        public PipelineConfig build() {
            return new PipelineConfig(path, url, timeout, type, fileKey, fileName, headers);
        }
    }
}

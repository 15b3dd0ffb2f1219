/*
 * Holds the result of a multi-image request, in which each Response pairs a file name with its
 * image URL. The metrics map has no JSON name, so Gson reads it from a key named metrics, and
 * setMetrics lets a caller fill or replace it after parsing.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class MultiImageResponse extends Entity {
    @SerializedName("list")
    private List<Response> responses;
    private Map<String, ImageMetrics> metrics;

    public List<Response> getResponses() {
        return responses;
    }

    public Map<String, ImageMetrics> getMetrics() {
        return metrics;
    }

    public void setMetrics(Map<String, ImageMetrics> metrics) {
        this.metrics = metrics;
    }

    public static class Response {
        @SerializedName("name")
        private String fileName;
        @SerializedName("imageUrl")
        private String imageUrl;

        public String getFileName() {
            return fileName;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}

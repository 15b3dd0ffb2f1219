/*
 * Callback interface taking a url string and a unique string.
 */
package com.dorrorel.activity.model.jsbridge;

public interface JSUploadListener {
    void upload(String url, String unique);
}

/*
 * No-op base for listeners of post publishing. PublishHandler calls onStart, onProgress, onStop,
 * onPause, onFailed or onSuccess according to each message type, so subclasses override only the
 * events they use.
 */
package com.dorrorel.activity.service;

import com.dorrorel.activity.model.PublishPostModel;

/**
 * 发帖回调类
 *
 * @see PublishHandler
 */
public abstract class PublishCallBack {

    public void onStart(PublishPostModel model) {
    }

    public void onProgress(PublishPostModel model) {
    }

    public void onStop(PublishPostModel model) {
    }

    public void onPause(PublishPostModel model) {
    }

    public void onFailed(PublishPostModel model) {
    }

    public void onSuccess(PublishPostModel model) {
    }
}

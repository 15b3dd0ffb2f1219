/*
 * Callback interface that receives the ShortVideoEntity of a clicked item.
 */
package com.dorrorel.activity.ui.shortvideo.teachingvideo;

import com.dorrorel.data.entity.ShortVideoEntity;

public interface TeachingVideoListener {
    /**
     * item点击事件
     */
    void VideoItemClick(ShortVideoEntity entity);
}

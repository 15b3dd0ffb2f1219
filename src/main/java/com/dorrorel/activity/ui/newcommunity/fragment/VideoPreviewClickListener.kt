/*
 * Opens a full-screen preview of the post's video when clicked. A media box intent aimed at
 * SingleMediaBoxPreviewVideoActivity gets a media item built from the fragment's video URL and the
 * picture's size. The preview is then started from the fragment.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.content.Intent
import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.activity.ui.pub.media.SingleMediaBoxPreviewVideoActivity
import com.dorrorel.comp.newcommunity.publish.data.VideoInfo
import com.dorrorel.data.entity.PublishPicBean
import com.dorrorel.lib.media.MediaBox

/**
 * 发帖-预览视频 点击监听器
 */
internal class VideoPreviewClickListener(private val picBean: PublishPicBean, private val fragment: NewPublishFragment,
                                         private val videoInfo: VideoInfo) : View.OnClickListener {

    override fun onClick(view: View?) {
        NBSActionInstrumentation.onClickEventEnter(view, this)
        val intent = MediaBox.MediaBoxIntent.create(Intent(fragment.context, SingleMediaBoxPreviewVideoActivity::class.java))
        // The URL comes from fragment.mVideoUrl, while the width and height come from picBean.
        val builder = intent.media(fragment.buildMedia(fragment
                .mVideoUrl, picBean.width, picBean.height))
        // single() picks a one-item preview, and mediaType(1) must be set before buildArgs and
        // startPreview.
        val fullScreen = builder.single()
        fullScreen.mediaType(1)
                .buildArgs()
                .startPreview(fragment)
        NBSActionInstrumentation.onClickEventExit()
    }
}

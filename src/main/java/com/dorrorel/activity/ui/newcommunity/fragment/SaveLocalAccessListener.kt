/*
 * Saves the post's media to local storage after the user agrees to the storage access request.
 * Cancelling does nothing.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.content.Context

import com.dorrorel.activity.ui.shortvideo.publish.service.ImageSaveLocalService
import com.dorrorel.activity.ui.shortvideo.publish.service.ShortVideoSaveLocalService
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.data.entity.PublishPicBean
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog

/**
 * 发帖-保存本地功能 -存储权限点击监听器
 */
class SaveLocalAccessListener internal constructor(private val saveContext: Context, private val fragment: NewPublishFragment) : AccessRequestDesDialog.OnAccessRequestDesClickListener {
    override fun onCancel() {

    }

    override fun onAgree() {

        //VIDEO
        if (fragment.mType == "3") {
            // Type "3" saves the draft's single video URL through the video service, using the
            // fragment's context. All other types save pictures.
            ShortVideoSaveLocalService.start(fragment.context, fragment.mDraft.newCommunityVideoUrl, LoginUtil.getInstance().uname)
        } else {
            //IMG
            val list = ArrayList<String>()
            // Pictures with a null url are skipped, so the list can be shorter than
            // mPublishPicList and may be empty.
            for (item: PublishPicBean in fragment.mPublishPicList) {
                item.url?.let { list.add(it) }
            }

            // This branch uses the saveContext passed in, not the fragment's context.
            ImageSaveLocalService.start(saveContext, list, LoginUtil.getInstance().uname)
        }
    }

}

/*
 * Hosts ShortVideoDetailsFragment in a fragment container with swipe-back turned off. When the
 * intent carries navigation params, their id and videoUrl become a one-item video list for the
 * fragment; otherwise the base class builds the arguments.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.js.utils.NavigationUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.ShortVideoEntity

/**
 * 视频详情
 */
class ShortVideoDetailActivity : FragmentContainerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of the base class's own setup.
        setSwipeBackEnableSupport(false)
        super.onCreate(savedInstanceState)

    }

    override fun buildArguments(intent: Intent): Bundle {
        val params = NavigationUtil.getParams(intent)
        if (null != params) {
            val helper = JsParamsParser(params.toString())
            // Reuses existing extras so other keys pass through unchanged.
            val args = intent.extras ?: Bundle()
            val id = helper.getLong("id")
            val videoUrl = helper.getString("videoUrl")
            val entity = ShortVideoEntity()
            val datas = ArrayList<ShortVideoEntity>()
            entity.id = id
            entity.tvLink = videoUrl
            datas.add(entity)
            args.putParcelableArrayList("key_short_video_list", datas)
            // The Long id is narrowed to Int, so 4294967297 becomes 1.
            args.putInt("key_short_video_id", id.toInt())
            // The list holds only this entity, so no further paging is signalled.
            args.putBoolean("key_short_video_has_more", false)
            return args
        }
        return super.buildArguments(intent)
    }

    override fun getClassName(intent: Intent): String {
        return ShortVideoDetailsFragment::class.java.name
    }

    /**
     * Only delegates; key handling stays with the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    companion object {

        fun open(helper: ContextHelper, args: Bundle) {
            FragmentContainerActivity.open(helper, ShortVideoDetailsFragment::class.java.name, ShortVideoDetailActivity::class.java, args, 1)
        }
    }
}

package com.dorrorel.comp.live.comment.fragment

import android.os.Bundle

import com.dorrorel.data.entity.LiveRecommendInfo

/**
 * The recommendation list is stored only when it has items, so an absent key means there are no
 * recommendations.
 */
private const val KEY_LIVE_ID = "key_video_id"

private const val KEY_LIVE_RECOMMEND = "key_video_recommend"

fun newInstanceCommentFragment(id: Long, recommendList: List<LiveRecommendInfo>?): LiveCommentFragment {
    return LiveCommentFragment().apply {
        arguments = Bundle().apply {
            putLong(KEY_LIVE_ID, id)
            if (!recommendList.isNullOrEmpty()) {
                putParcelableArrayList(KEY_LIVE_RECOMMEND, ArrayList(recommendList))
            }
        }
    }
}

package com.dorrorel.comp.live.comment.fragment

import android.os.Bundle

import com.dorrorel.data.entity.LiveRecommendInfo

/**
 * The recommend list is stored only when it has items, so a missing key means there are none.
 */
fun newInstanceCommentFragment(
    id: Long,
    recommendList: List<LiveRecommendInfo>?
): LiveCommentFragment {
    return LiveCommentFragment().apply {
        arguments = Bundle().apply {
            putLong("key_video_id", id)
            if (!recommendList.isNullOrEmpty()) {
                // It is copied into an ArrayList because putParcelableArrayList accepts only
                // ArrayList.
                putParcelableArrayList("key_video_recommend", ArrayList(recommendList))
            }
        }
    }
}

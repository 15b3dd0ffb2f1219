package com.dorrorel.comp.live.chat

import android.os.Bundle

import com.dorrorel.data.entity.LiveDetailInfo

/**
 * The intro fragment's arguments carry the live data under this key.
 */
val LIVE_DATA = "live_data"

fun ChatIntroFragmentNewInstance(liveData: LiveDetailInfo): ChatIntroFragment {
    val fragment = ChatIntroFragment()
    val args = Bundle()
    args.putParcelable(LIVE_DATA, liveData)
    fragment.arguments = args
    return fragment
}

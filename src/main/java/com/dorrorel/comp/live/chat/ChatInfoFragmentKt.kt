package com.dorrorel.comp.live.chat

import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.LiveDetailInfo

const val CHATINFO_LIVE_DATA = "live_data"

/**
 * The live data goes in as a Parcelable argument, so it is restored with the fragment.
 * onViewCreated reads it back under this key.
 */
fun openChatInfo(helper: ContextHelper, liveData: LiveDetailInfo): ChatInfoFragment {
    val args = Bundle()
    args.putParcelable(CHATINFO_LIVE_DATA, liveData)
    return ChatInfoFragment().apply {
        arguments = args
    }
}

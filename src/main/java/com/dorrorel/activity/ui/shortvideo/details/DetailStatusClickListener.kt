/*
 * Maps a click on the detail status control to a listener page by DetailInfo.status: 1 opens the
 * series page, 2 opens the car-type page and 3 opens the used-car page.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View

import com.dorrorel.activity.ui.shortvideo.details.entity.DetailInfo
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoDetailResp

class DetailStatusClickListener(
    private val info: DetailInfo,
    private val shortVideoAdapter: ListShortVideoDetailAdapter,
    private val holder: ListShortVideoDetailAdapter.VideoDetailsBaseHolder,
    private val resp: VideoDetailResp
) : View.OnClickListener {
    override fun onClick(v: View) {
        // This when has no else branch, so any other status value ignores the click, as does a
        // null mListener.
        when (info.status) {
            1 -> shortVideoAdapter.mListener?.toSeriesTypePage()
            2 -> shortVideoAdapter.mListener?.toCarTypePage()
            3 -> shortVideoAdapter.mListener?.toUsedCarPage()
        }
    }
}

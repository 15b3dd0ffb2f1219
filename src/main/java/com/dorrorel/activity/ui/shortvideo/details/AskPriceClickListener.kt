/*
 * Sends a click on the ask-price control to the adapter's listener. It opens the used-car
 * ask-price page when the detail status is 3, and the regular ask-price page for any other status.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View

import com.dorrorel.activity.ui.shortvideo.details.entity.DetailInfo
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoDetailResp

class AskPriceClickListener(
    private val info: DetailInfo,
    private val shortVideoAdapter: ListShortVideoDetailAdapter,
    private val holder: ListShortVideoDetailAdapter.VideoDetailsBaseHolder,
    private val resp: VideoDetailResp
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A null mListener makes either branch do nothing, because both calls use a safe call.
        if (info.status == 3) {
            shortVideoAdapter.mListener?.toUsedCarAskPricePage()
        } else {
            shortVideoAdapter.mListener?.toAskPricePage()
        }
    }
}

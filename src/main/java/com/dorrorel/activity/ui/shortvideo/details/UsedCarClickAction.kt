/*
 * Picks the target page for a used-car action. When usedCarUrl is null or empty, it opens the
 * car-type page if a model id exists, or the series page if only a series id exists. Otherwise it
 * opens the used-car page.
 */
package com.dorrorel.activity.ui.shortvideo.details

import com.dorrorel.activity.ui.shortvideo.details.entity.DetailInfo
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoDetailResp

class UsedCarClickAction(
    private val info: DetailInfo,
    private val shortVideoAdapter: ListShortVideoDetailAdapter,
    private val holder: ListShortVideoDetailAdapter.VideoDetailsBaseHolder,
    private val resp: VideoDetailResp
) : () -> Unit {
    override fun invoke() {
        // The check `?.isEmpty() != false` is true for both null and "". A null URL gives null !=
        // false, which is true.
        if (info.usedCarUrl?.isEmpty() != false) {
            // A null carInfo makes this false (null == 0), so the code falls through to the
            // car-type page.
            if (info.carInfo?.mid == 0) {
                // No model id: open the series page only when a series id is present
                if (info.carInfo?.serId != 0) {
                    shortVideoAdapter.mListener?.toSeriesTypePage()
                }
            } else {
                shortVideoAdapter.mListener?.toCarTypePage()
            }
        } else {
            shortVideoAdapter.mListener?.toUsedCarPage()
        }
    }
}

/*
 * Handles the chat button on a recommended series card. It builds a tracking map, then opens a
 * dealer chat when the series is sold online, or else falls back to the fragment's ask-price flow.
 * The series and the card root are read from mutable holders at click time. Both paths record
 * their tracking events before they navigate.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.view.View
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.core.utils.checkSaleOnlineClick
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackAppClickWithId
import com.dorrorel.data.entity.SeriesInfo
import com.dorrorel.lib.widgets.view.DrawableTextNewView
import kotlin.jvm.internal.Ref

internal class ViewPagerImClickListener(
    private val adapter: VideoDetailFragment.ViewPagerAdapter,
    private val series: Ref.ObjectRef<SeriesInfo?>,
    private val viewRoot: Ref.ObjectRef<View>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val config: HashMap<String, Any> = HashMap()
        // The page name and the button position each pick one of two labels by whether mType is
        // 19. The same position string also feeds the chat tracking id.
        config["page_name"] = if (adapter.fragment.mType == 19) "自媒体视频详情页" else "视频详情页"
        config["button_position"] = if (adapter.fragment.mType == 19) "selfMediaIm" else "xtvVideoIm"

        // This starts as 1 for the chat path; the ask-price branch overwrites it with 2.
        config["click_type"] = 1
        val source = getImTrackId("videoDetail", if (adapter.fragment.mType == 19) "selfMediaIm" else "xtvVideoIm")
        config["click_id"] = source
        // A null series and a saleOn of false both take the ask-price branch.
        if (series.element?.saleOn == true) {
            // Series is sold online: open the dealer chat
            config["button_name"] = series.element!!.isSaleOnText
            setZhugeTrack(checkSaleOnlineClick(config), "sale_online_click")
            trackAppClickWithId(null, "video_detail_im_call", series.element!!.seriesId)
            // With no context, for example after the fragment is detached, the tracking above
            // still runs but no chat opens.
            adapter.fragment.context?.let {
                IMHandleUtil.getDealer(it, adapter.fragment.activity?.fragmentManager,
                    (series.element?.seriesId ?: 0).toLong(), 0, 0, source)
            }
        } else {
            trackAppClick("video_detail_askPrice_click", viewRoot.element.findViewById<DrawableTextNewView>(R.id.item_recommend_ask_price))

            config["click_type"] = 2
            config["button_name"] = "询底价"
            // Missing series values become empty strings. The model fields are always blank
            // because only a series is known here.
            config["series_id"] = series.element?.seriesId ?: ""
            config["series"] = series.element?.seriesName ?: ""
            config["model"] = ""
            config["model_id"] = ""
            setZhugeTrack(checkSaleOnlineClick(config), "query_price_click")
            adapter.fragment.onAskPriceClick(series.element)
        }
    }
}

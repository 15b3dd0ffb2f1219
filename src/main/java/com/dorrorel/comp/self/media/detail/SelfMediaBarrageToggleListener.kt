/*
 * Toggles the barrage overlay on each click, using the rl_danmu container's visibility as the
 * current state. Switching on tracks the click, saves barrage_status as true, swaps the button
 * icon, sets isShowBarrage and notifies through callback. It then either asks the presenter to
 * load replies or shows the container and starts the barrage from the cached ones. Switching off
 * reverses this: it hides the container, stops the cycle, clears the TextBarrageView, notifies,
 * resets the flag and disposes the barrage.
 */
package com.dorrorel.comp.self.media.detail

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView

import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.views.barrage.TextBarrageView
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackBarrageEvent

internal class SelfMediaBarrageToggleListener(
        private val actionView: AppCompatImageView,
        private val activity: SelfMediaDetailActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val visitor = activity.findViewById(R.id.rl_danmu) as RelativeLayout?

        if (null == visitor || visitor.visibility != View.VISIBLE) {
            trackAppClick(activity.findViewById(R.id.self_media_detail_aciv_barrage) as AppCompatImageView?, "bottom_danmu_open")
            trackBarrageEvent(true, activity.mSelfMediaId.toString())
            SPManager.put(actionView.context, "barrage_status", true)
            (activity.findViewById(R.id.self_media_detail_aciv_barrage) as AppCompatImageView?)?.setImageResource(R.drawable.ic_barrage_article_open)
            activity.isShowBarrage = true
            activity.callback("requestSwitchBarrage", true)
            // With no cached replies the presenter loads them, and this branch neither shows the
            // container nor starts the barrage.
            if (activity.mReplyData.size == 0) {
                activity.presenter!!.startReplyRefresh()
            } else {
                val view = activity.findViewById(R.id.rl_danmu) as RelativeLayout?
                if (view != null)
                    view.setVisibility(View.VISIBLE)
                activity.beginBarrage(activity.mReplyData, activity.hasMore)
            }
        } else {
            trackAppClick(activity.findViewById(R.id.self_media_detail_aciv_barrage) as AppCompatImageView?, "bottom_danmu_close")
            SPManager.put(actionView.context, "barrage_status", false)
            trackBarrageEvent(false, activity.mSelfMediaId.toString())
            (activity.findViewById(R.id.self_media_detail_aciv_barrage) as AppCompatImageView?)?.setImageResource(R.drawable.ic_barrage_article_close)
            if (visitor != null)
                visitor.setVisibility(View.GONE)
            activity.stopCycleBarrage()
            (activity.findViewById(R.id.text_barrage) as TextBarrageView).clear()
            activity.callback("requestSwitchBarrage", false)
            activity.isShowBarrage = false
            activity.disposeBarrage()
        }
    }

}

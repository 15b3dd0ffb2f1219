/*
 * Binds an ad or feed entry to a card that shows a title, a label and a main image, plus a second
 * image that slides over the main one in step with progress events. onBindView fills the views,
 * colours the title and reports exposure first. It then parks the second image one image-width to
 * the left of the main image. Last, it subscribes to the "Start" channel of LiveDataBus through
 * the given LifecycleOwner. The holder keeps one observer, and each event moves the second image
 * to a new position.
 */
package com.dorrorel.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.LiveDataBus
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.base.updateTextColorHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.ArticleAnimationModel
import com.dorrorel.holder.utils.setTvLabel

/**
 * Without a lifecycleOwner the card still binds, but it never subscribes, so the second image
 * stays parked.
 */
class AdMoveHolder<T : BaseFeedEntity>(parent: ViewGroup, private val lifecycleOwner: LifecycleOwner?) : BaseFeedHolder<T> (LayoutInflater.from(parent.context).inflate(R.layout.item_ad_move, parent, false)) {
    private val mSdv by bindView<SimpleDraweeView>(R.id.sdv)
    private val mTvTitle by bindView<TextView>(R.id.tv_title)
    private val mTvLabel by bindView<TextView>(R.id.tv_label)
    private val mSdvAnimation by bindView<SimpleDraweeView>(R.id.sdv_animation)
    var mItemWidth = 0
    /**
     * These are the left and right edges of the parked second image. They are read from the main
     * image's layout at bind time.
     */
    private var defaultLeft = 0
    private var defaultRight = 0
    /**
     * Holds the current subscription so that a rebind can remove it before it adds a new one.
     */
    private var mMoveObserver: Observer<ArticleAnimationModel>? = null
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: T?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        data?.let {
            initClick(adapter, listener, data)

            mTvTitle.text = data.title
            mTvLabel.setTvLabel(data.adLogoShow, data.label)
            mTvLabel.updateTextColorHolder()

            if (!data.imageUrlList.isNullOrEmpty()) {
                mSdv.setImageURI(data.imageUrlList?.get(0))

                // The elvis operator binds tighter than ">", so this reads (size or 0) > 1. The
                // overlay image loads only when at least two URLs exist.
                if (data.imageUrlList?.size ?: 0 > 1) {
                    mSdvAnimation.setImageURI(data.imageUrlList?.get(1))
                }
            }

            // Only non-ad entries get a title colour here. The secondary colour marks items that
            // FootprintManager has recorded, and the primary colour marks the rest.
            if (!data.isAd) {
                if (FootprintManager.contains(data.type, data.id)) {
                    mTvTitle.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_secondary))
                } else {
                    mTvTitle.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_primary))
                }
            }

            if (data.exposureUrl != null) {
                AdMonitorUtils.onExpose(data.exposureUrl!! as MutableList<String>, itemView)
            }
        }

        mSdv.right
        // Example: with left 20 and width 300, the overlay spans -280 to 20, just off the main
        // image's left side.
        defaultLeft = mSdv.left - mSdv.width
        defaultRight = mSdv.left
        mSdvAnimation.layout(defaultLeft, mSdv.top, defaultRight, mSdv.bottom)
        mItemWidth = mSdv.width
        // Slide the second image over the first in step with the reported scroll progress
        lifecycleOwner?.let { owner ->
            val bus = LiveDataBus.getInstance().with("Start", ArticleAnimationModel::class.java)
            // A recycled holder binds again. Removing the old observer keeps one subscription per
            // holder, so stale events do not move the view twice.
            mMoveObserver?.let { bus.removeObserver(it) }
            val observer = Observer<ArticleAnimationModel> { articleAnimationModel ->
                val slideLeft = defaultLeft + articleAnimationModel.moveLocation * mItemWidth / articleAnimationModel.between
                var slideRight = defaultRight + articleAnimationModel.moveLocation * mItemWidth / articleAnimationModel.between
                // The right edge is clamped to the main image's right edge, but the left edge is
                // not.
                if (slideRight > mSdv.right) {
                    slideRight = mSdv.right
                }
                // isToTop snaps the overlay fully over the main image and isToBottom resets it to
                // the parked spot. The two flags take priority over the computed slide.
                if (articleAnimationModel.isToTop) {
                    mSdvAnimation.layout(mSdv.left, mSdv.top, mSdv.right, mSdv.bottom)
                } else if (articleAnimationModel.isToBottom) {
                    mSdvAnimation.layout(defaultLeft, mSdv.top, defaultRight, mSdv.bottom)
                } else {
                    mSdvAnimation.layout(slideLeft, mSdv.top, slideRight, mSdv.bottom)
                }
            }
            mMoveObserver = observer
            bus.observe(owner, observer)
        }
    }

}

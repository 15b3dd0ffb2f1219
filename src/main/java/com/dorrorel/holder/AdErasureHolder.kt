/*
 * Binds an ad feed entry that shows a base image plus an overlay image that moves while the list
 * scrolls. onBindView fills in the title, label and images, then records the base image's bounds
 * as the overlay's start position. It then subscribes to the "Start" channel of LiveDataBus under
 * the given lifecycle owner. Each ArticleAnimationModel event either shifts the overlay up by a
 * fraction of the item height, snaps it onto the base image, or returns it to its start position.
 * The previous observer is removed on each bind, so a rebound holder keeps a single subscription.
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
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.ArticleAnimationModel
import com.dorrorel.holder.utils.setTvLabel

@Suppress("UNCHECKED_CAST")
class AdErasureHolder<T : BaseFeedEntity>(
  parent: ViewGroup, private var lifecycleOwner: LifecycleOwner?
) : BaseFeedHolder<T>(
  LayoutInflater.from(parent.context).inflate(R.layout.item_ad_move, parent, false)
) {
  private val mSdv by bindView<SimpleDraweeView>(R.id.sdv)
  private val mTvTitle by bindView<TextView>(R.id.tv_title)
  private val mTvLabel by bindView<TextView>(R.id.tv_label)
  private val mSdvAnimation by bindView<SimpleDraweeView>(R.id.sdv_animation)
  /**
   * Height of the base image at the last bind, used to scale the overlay's offset.
   */
  var mItemHeight = 0
  /**
   * Start bounds of the overlay, placed just below the base image.
   */
  private var defaultBottom = 0
  private var defaultTop = 0
  private var mAnimationObserver: Observer<ArticleAnimationModel>? = null

  override fun onBindView(
    adapter: RecyclerView.Adapter<*>?,
    data: T?,
    listener: BaseFeedListener<BaseFeedEntity>?,
    vararg args: Any?
  ) {
    if (null == data) {
      return
    }
    initClick(adapter, listener, data)
    mTvTitle.text = data.title
    mTvLabel.setTvLabel(data.adLogoShow, data.label)
    if (!data.imageUrlList.isNullOrEmpty()) {
      mSdv.setImageURI(data.imageUrlList?.get(0))
      // The overlay image is set only when a second URL exists.
      if (data.imageUrlList?.size!! > 1) {
        mSdvAnimation.setImageURI(data.imageUrlList?.get(1))
      }
    }
    if (!data.isAd) {
      if (FootprintManager.contains(data.type, data.id)) {
        mTvTitle.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_secondary))
      } else {
        mTvTitle.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_primary))
      }
    }
    data.exposureUrl?.run { AdMonitorUtils.onExpose(this as MutableList<String>, itemView) }
    // These bounds come from the current layout of mSdv, so they read as 0 if the view has not
    // been laid out yet.
    defaultTop = mSdv.bottom
    defaultBottom = defaultTop + mSdv.height
    mSdvAnimation.layout(mSdv.left, defaultTop, mSdv.right, defaultBottom)
    mItemHeight  = mSdv.height

    val startLiveData = LiveDataBus.getInstance().with("Start", ArticleAnimationModel::class.java)
    // Without a lifecycle owner no observer is registered, and the overlay stays at its start
    // bounds. With one, LiveData drops the observer when that owner is destroyed.
    lifecycleOwner?.let{
      // The old observer is removed first so that events are not handled twice after a rebind.
      mAnimationObserver?.let { old -> startLiveData.removeObserver(old) }
      mAnimationObserver = Observer<ArticleAnimationModel> {
        // shift the overlay image in proportion to how far the list has moved
        val d = (it.moveLocation * mItemHeight).toDouble() / it.between
        // Example: a moveLocation of 30, an mItemHeight of 300 and a between of 100 give d = 90,
        // so the overlay sits 90 px above its start.
        val top = defaultTop - d
        val bottom =defaultBottom - d
        // isToTop takes precedence over isToBottom when both are set.
        if(it.isToTop){
          mSdvAnimation.layout(mSdv.left, mSdv.top, mSdv.right, mSdv.bottom)
        }else if(it.isToBottom){
          mSdvAnimation.layout(mSdv.left, defaultTop, mSdv.right, defaultBottom)
        }else{
          mSdvAnimation.layout(mSdv.left, top.toInt(), mSdv.right, bottom.toInt())
        }
      }.also { observer -> startLiveData.observe(it, observer) }
    }

  }


}

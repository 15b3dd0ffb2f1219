/*
 * Binds a feed item that shows a title, a label, a base image and a second image layered over it.
 * The overlay's opacity follows a scroll distance broadcast on the LiveDataBus "Start" channel.
 * onBindView fills the views from the entity and applies the last computed alpha. When a
 * LifecycleOwner was given, it then swaps the previous observer for a new one, so each holder
 * keeps at most one subscription. The observer recomputes alpha from moveLocation and between, and
 * pins the overlay at the top and bottom ends.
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
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.ArticleAnimationModel
import com.dorrorel.holder.utils.setTvLabel

class AdShadeHolder<T : BaseFeedEntity>(parent: ViewGroup,private val lifecycleOwner: LifecycleOwner?) :
    BaseFeedHolder<T>(LayoutInflater.from(parent.context).inflate(R.layout.item_ad_move, parent, false)) {

    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    private val mSdvAnimation: SimpleDraweeView by bindView(R.id.sdv_animation)
    /**
     * Overlay opacity in the 0 to 255 range used by setImageAlpha; it survives rebinds, so a
     * recycled holder starts from the value the observer last computed.
     */
    var alpha = 255
    /**
     * Kept so the next bind can remove it before registering a new one; otherwise every rebind
     * would stack another observer on the same channel.
     */
    private var mShadeObserver: Observer<ArticleAnimationModel>? = null

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: T?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        if (data != null) {
            initClick(adapter, listener, data)

            mTvTitle.text = data.title
            setTvLabel(mTvLabel, data.adLogoShow, data.label)

            val list = data.imageUrlList
            // The first URL is the base image and the second is the overlay; a null or empty list
            // leaves both views unchanged.
            if (!list.isNullOrEmpty()) {
                mSdv.setImageURI(list[0])
                if (list.size > 1) {
                    mSdvAnimation.setImageURI(list[1])
                }
            }

            // Ads skip this, so their title keeps whatever color the view already had.
            if (!data.isAd){
                // 被看过标显示
                if (FootprintManager.contains(data.type, data.id)){
                    mTvTitle.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_secondary))
                }else{
                    mTvTitle.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_primary))
                }
            }
        }

        //设置透明度
        mSdvAnimation.setImageAlpha(alpha)

        //实时监听移动的距离
        val mutableLiveData = LiveDataBus.getInstance().with("Start", ArticleAnimationModel::class.java)
        // With a null owner nothing is observed, and the overlay stays at the alpha applied above.
        lifecycleOwner?.let { owner ->
            mShadeObserver?.let { mutableLiveData.removeObserver(it) }
            mShadeObserver = Observer<ArticleAnimationModel> {
                // A positive distance fades the overlay down from 255, and a negative one brings
                // it back up toward 255; integer division truncates, e.g. with between 400,
                // moveLocation 100 gives 255-63=192 and -100 gives -63+255=192.
                alpha = if (it!!.moveLocation>0) 255-((it.moveLocation*255)/it.between) else (it.moveLocation*255)/it.between+255
                // isToTop is checked first; at either end the view is pinned fully shown or hidden
                // while the alpha field keeps the computed value.
                if (it.isToTop){
                    mSdvAnimation.setImageAlpha(255)
                }else if (it.isToBottom){
                    mSdvAnimation.setImageAlpha(0)
                }else{
                    mSdvAnimation.setImageAlpha(alpha)
                }
            }
            // The observer is tied to the owner's lifecycle, so LiveData drops it when the owner
            // is destroyed.
            mutableLiveData.observe(owner, mShadeObserver!!)
        }
    }
}

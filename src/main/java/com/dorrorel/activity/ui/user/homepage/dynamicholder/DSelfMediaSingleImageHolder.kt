/*
 * Binds one self-media feed entry into a row that shows a post header, a title and a single image.
 * onBindView refills the shared mPData from the entry through buldPostData and hands it to the
 * header with the listener and adapter position. It then sets the title and image and passes click
 * wiring, the footprint call and deleted-state display to the base holder's helpers. setShowType
 * only stores a value, which is applied on the next bind.
 */
package com.dorrorel.activity.ui.user.homepage.dynamicholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.view.PostHeaderLayout

class DSelfMediaSingleImageHolder(parent: ViewGroup) : BaseDynamicHolder<SelfMediaEntity>(LayoutInflater.from(parent.context).inflate(R.layout.item_dself_media_single_image, parent, false)) {
    private val mHeader: PostHeaderLayout by bindView(R.id.layout_header)
    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mLlContent: LinearLayout by bindView(R.id.ll_content)
    private val mLlDelete: LinearLayout by bindView(R.id.ll_delete)
    private val ivDeleteIcon: ImageView by bindView(R.id.iv_delete_icon)
    private val tvDeleteDesc: TextView by bindView(R.id.tv_delete_desc)
    /**
     * Stays null until setShowType is called, and is passed to the header as it is on each bind.
     */
    private var headerShowType: PostHeaderLayout.ShowType? = null
    /**
     * There is one instance per holder, and each bind overwrites its fields instead of creating a
     * new one.
     */
    var mPData: PostEntity = PostEntity()

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: SelfMediaEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        // A null entry leaves every view showing what it had before.
        data?.let {
            mHeader.setShowType(headerShowType)
            mHeader.bindData(buldPostData(it), listener, adapterPosition)
            mTvTitle.text = it.title
            // Only the first URL is shown. With a null or empty list no URI is set, so the view
            // keeps its earlier image.
            if (!it.imageUrlList.isNullOrEmpty()) {
                mSdv.setImageURI(it.imageUrlList?.get(0))
            }
            initClick(adapter, listener, it)
            footPrint(itemView.context, it.type, it.id, mTvTitle)
            showDelUIStatus(it, mLlDelete, tvDeleteDesc, ivDeleteIcon, mLlContent, ICON_TYPE_PIC, mHeader)
        }
    }

    /**
     * Copies only seven author and meta fields. Any other field of mPData keeps the value it
     * already held.
     */
    private fun buldPostData(dt: SelfMediaEntity): PostEntity {
        mPData.userName = dt.userName
        mPData.id = dt.id
        mPData.headPortrait = dt.headPortrait
        mPData.time = dt.putTime
        mPData.uid = dt.uid
        mPData.mediaType = dt.mediaType
        mPData.is_private = dt.is_private
        return mPData
    }

    fun setShowType(showType: PostHeaderLayout.ShowType) {
        headerShowType = showType
    }
}

/*
 * Binds one self-media feed entry into a row with a post header, a title and up to three images.
 * onBindView runs only when both the item view's context and the entry are non-null. It builds the
 * header's PostEntity by refilling the shared mPData in buldPostData and wires clicks. It then
 * fills the image slots in order from the URL list before calling the footprint and deleted-state
 * helpers. The header show type must be stored through setShowType before a bind for it to take
 * effect.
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

class DSelfMediaThreeImageHolder(parent: ViewGroup) : BaseDynamicHolder<SelfMediaEntity>(LayoutInflater.from(parent.context).inflate(R.layout.item_dself_media_three_image, parent, false)) {
    private val mHeader: PostHeaderLayout by bindView(R.id.layout_header)
    private val mTvTitle: TextView by bindView(R.id.tv_title)
    /**
     * The three slots take URLs 0, 1 and 2 of imageUrlList, in that order.
     */
    private val mSdv1: SimpleDraweeView by bindView(R.id.sdv_1)
    private val mSdv2: SimpleDraweeView by bindView(R.id.sdv_2)
    private val mSdv3: SimpleDraweeView by bindView(R.id.sdv_3)
    private val mLlContent: LinearLayout by bindView(R.id.ll_content)
    private val mLlDelete: LinearLayout by bindView(R.id.ll_delete)
    private val ivDeleteIcon: ImageView by bindView(R.id.iv_delete_icon)
    private val tvDeleteDesc: TextView by bindView(R.id.tv_delete_desc)
    private var headerShowType: PostHeaderLayout.ShowType? = null
    /**
     * Reused across binds, and each call to buldPostData overwrites its author fields in place.
     */
    var mPData: PostEntity = PostEntity()

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: SelfMediaEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        itemView.context?.let { context ->
            data?.let {
                mHeader.setShowType(headerShowType)
                mHeader.bindData(buldPostData(it), listener, adapterPosition)
                initClick(adapter, listener, it)
                mTvTitle.text = it.title
                // With a null or empty list no slot gets a URI, so all three keep their earlier
                // images.
                if (!it.imageUrlList.isNullOrEmpty()) {
                    if (!it.imageUrlList.isNullOrEmpty()) {
                        mSdv1.setImageURI(it.imageUrlList?.get(0))
                    }
                    // The elvis operator binds tighter than the comparison, so this reads as (size
                    // or 0) > 1. With two URLs, slots one and two are set and the third slot is
                    // left untouched.
                    if (it.imageUrlList?.size ?: 0 > 1) {
                        mSdv2.setImageURI(it.imageUrlList?.get(1))
                    }
                    if (it.imageUrlList?.size ?: 0 > 2) {
                        mSdv3.setImageURI(it.imageUrlList?.get(2))
                    }
                }
                // Passes a fixed type value here, where the single-image holder passes the entry's
                // own type.
                footPrint(context, 17, it.id, mTvTitle)
                showDelUIStatus(it, mLlDelete, tvDeleteDesc, ivDeleteIcon, mLlContent, ICON_TYPE_PIC, mHeader)
            }
        }
    }

    /**
     * Any PostEntity field not copied here keeps its earlier value from a previous bind.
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

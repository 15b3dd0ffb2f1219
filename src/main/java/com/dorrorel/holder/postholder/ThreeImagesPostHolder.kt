/*
 * Binds a post with a title and three images into a RecyclerView row. onBindView works only on a
 * non-null PostEntity. It shows or hides the title and routes span taps, taps and long presses on
 * the title to the BaseFeedListener. It then loads the first three image URLs and passes the
 * bottom bar, row clicks and footprint to shared helpers. setShowFlag stores four display options
 * in fields.
 */
package com.dorrorel.holder.postholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.fillPostBottom
import com.dorrorel.holder.utils.getFeedShowLabel
import com.dorrorel.holder.utils.setStaticImgUri
import com.dorrorel.holder.view.PostHeaderLayout
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class ThreeImagesPostHolder(var parent: ViewGroup) : BaseFeedHolder<PostEntity>(
    LayoutInflater.from(parent.context).inflate(R.layout.holder_item_post_three_images, parent, false)
) {

    /**
     * Each option is null until setShowFlag is called, and setShowFlag overwrites all four at
     * once, so passing null clears a value.
     */
    private var isShowLevel: Boolean? = null
    private var headerShowType: PostHeaderLayout.ShowType? = null
    private var isShowLabel: Boolean? = null
    private var isShowCount: Boolean? = null

    fun setShowFlag(
        isShowLevel: Boolean?,
        showType: PostHeaderLayout.ShowType?,
        isShowLabel: Boolean?,
        isShowCount: Boolean?
    ) {
        this.isShowLevel = isShowLevel
        this.headerShowType = showType
        this.isShowLabel = isShowLabel
        this.isShowCount = isShowCount
    }

    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mSdv1: SimpleDraweeView by bindView(R.id.sdv1)
    private val mSdv2: SimpleDraweeView by bindView(R.id.sdv2)
    private val mSdv3: SimpleDraweeView by bindView(R.id.sdv3)
    private val mBottom: RelativeLayout by bindView(R.id.bottom_layout)

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?, data: PostEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?
    ) {
        // A null data skips the whole bind, so the row keeps whatever a previous bind left in its
        // views.
        data?.run {
            // An empty title hides the title view and clears the item-level long press; the
            // listeners below are set only with a title.
            if (title.isEmpty()) {
                mTvTitle.visibility = View.GONE
                itemView.setOnLongClickListener(null)
            } else {
                mTvTitle.visibility = View.VISIBLE
                mTvTitle.setText(
                    title, getFeedShowLabel(this as BaseFeedEntity),
                    object : LinksClickableTextView.SpanClickListener {
                        override fun onClick(view: View, position: Int, link: String?) {
                            listener?.onItemInnerClick(
                                5,
                                view, position, this@run as BaseFeedEntity, link
                            )
                        }
                    }
                )
                mTvTitle.setOnClickListener {
                    // click() returns null for clicks that are ignored
                    if (it.click() != null) {
                        listener?.onItemClick(adapter, it, adapterPosition, this@run as BaseFeedEntity)
                    }
                }
                // Long presses on the title and on the whole row send the same inner-click code
                // 9999. Both return true, which consumes the event so no normal click follows.
                mTvTitle.setOnLongClickListener {
                    listener?.onItemInnerClick(
                        9999,
                        it, position, this@run as BaseFeedEntity
                    )
                    true
                }
                itemView.setOnLongClickListener {
                    listener?.onItemInnerClick(
                        9999,
                        it, position, this@run as BaseFeedEntity
                    )
                    true
                }
            }
            imageUrlList?.run {
                // Only the first three URLs are shown. With a null list or fewer than three
                // entries, none of the image views is set here.
                if (size >= 3) {
                    mSdv1.setStaticImgUri(this[0])
                    mSdv2.setStaticImgUri(this[1])
                    mSdv3.setStaticImgUri(this[2])
                }
            }

            // The entity is cast to BaseFeedEntity here and in the listener calls above, because
            // the listener is typed on the base feed entity.
            fillPostBottom(parent.context, mBottom, this as BaseFeedEntity, adapterPosition, listener)

            initClick(adapter, listener, this)

            footPrint(itemView.context, this.type, id, mTvTitle)
        }
    }
}

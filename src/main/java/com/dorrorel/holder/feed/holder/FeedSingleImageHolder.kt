/*
 * Fills one single-image feed row from a BaseFeedEntity and forwards taps to a BaseFeedListener as
 * numeric action codes. The title is set first, and a post callback runs once layout has wrapped
 * it. That callback chooses one of two parallel bottom bars: the "three" bar when the title spans
 * exactly three lines, the ordinary bar otherwise. It then fills the label, name, secondary text
 * and count in the chosen bar. Because holders are reused, each bind resets visibility and clears
 * stale click listeners before deciding what to show.
 */
package com.dorrorel.holder.feed.holder

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.base.itemTextLabelColorHolder
import com.dorrorel.holder.base.updateTextColorHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.FeedTitleUtil
import com.dorrorel.lib.widgets.view.LinksClickableTextView

/**
 * Feed单图列表的Holder
 */
class FeedSingleImageHolder(var parent: ViewGroup) :
    BaseFeedHolder<BaseFeedEntity>(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.holder_feed_single_image, parent, false)
    ) {

    /**
     * The title view used by both layouts; its wrapped line count picks the bottom bar, so the
     * title must be set before the post callback reads it.
     */
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    private val mTvName: TextView by bindView(R.id.tv_name)
    private val mTvOther: TextView by bindView(R.id.tv_other)
    private val mTvCount: TextView by bindView(R.id.tv_count)
    private val mLlBottom: LinearLayout by bindView(R.id.bottom_layout)
    /**
     * The "three" set (container, label, name, other, count, close) duplicates the ordinary bar
     * and is only filled when the title wraps to three lines.
     */
    private val mThreeLlBottom: LinearLayout by bindView(R.id.ll_three_bottom)
    private val mTvThreeLabel: TextView by bindView(R.id.tv_three_label)
    private val mTvThreeName: TextView by bindView(R.id.tv_three_name)
    private val mTvThreeOther: TextView by bindView(R.id.tv_three_other)
    private val mTvThreeCount: TextView by bindView(R.id.tv_three_count)
    private val mIvThreeClose: ImageView by bindView(R.id.iv_three_close)
    /**
     * Each bar has its own close icon, shown only when feedBack is true; both send code 9998.
     */
    private val mIvClose: ImageView by bindView(R.id.iv_close)
    /**
     * The play icon and duration are shown only for entries whose type is 35.
     */
    private val mIvPlay: ImageView by bindView(R.id.iv_play)
    private val mTvDuration: TextView by bindView(R.id.tv_duration)

    /**
     * Null data returns at once without touching any view, so a reused holder keeps whatever the
     * previous item left in it.
     */
    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: BaseFeedEntity?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        if (data == null) {
            return
        }
        initClick(adapter, listener, data)

        // With no title the post block below is never scheduled, so neither bottom bar's
        // visibility or content is changed by this bind.
        if (data.title.isNullOrEmpty()) {
            mTvTitle.visibility = View.GONE
        } else {
            // Title links pass the tapped view, position and url to onItemInnerClick with code 5.
            mTvTitle.visibility = View.VISIBLE
            // 标题
            mTvTitle.setTextNewFeed(
                data.title,
                FeedTitleUtil.getFeedShowLabel(data)
            ) { view, position, url ->
                listener?.onItemInnerClick(
                    5,
                    view,
                    position,
                    data,
                    url
                )
            }
            // Deferred with post so lineCount is read after layout; TextView reports 0 lines while
            // it has no layout. Example: a title wrapping to 3 lines selects the three-line bar,
            // while 1, 2 or 4 lines select the ordinary bar.
            mTvTitle.post {
                //标题为3行时显示三行底部栏
                val lineCount = mTvTitle.lineCount
                if (lineCount == 3) {
                    // Only the close icon of the active bar is set here; the other bar's icon
                    // lives in a hidden container.
                    mIvThreeClose.visibility = if (feedBack) View.VISIBLE else View.GONE
                    mThreeLlBottom.visibility = View.VISIBLE
                    mLlBottom.visibility = View.GONE
                    //标签
                    if (data.isTop) {
                        mTvThreeLabel.visibility = View.VISIBLE
                        mTvThreeLabel.text = "置顶"
                        updateTextColorHolder(mTvThreeLabel)
                    } else {
                        mTvThreeLabel.visibility = View.GONE
                        if (data.label.isNullOrEmpty()) {
                            mTvLabel.visibility = View.GONE
                        } else {
                            mTvThreeLabel.visibility = View.VISIBLE
                            mTvThreeLabel.text = data.label
                            updateTextColorHolder(mTvThreeLabel)
                        }
                    }
                    // Clears any series-name listener left by a previous item; isClickable is also
                    // reset because setting a listener makes the view clickable.
                    mTvThreeOther.setOnClickListener(null)
                    mTvThreeOther.isClickable = false
                    // Type 2 is cast to PostEntity to read forumName and topicName; if a type-2
                    // entity is not a PostEntity, the cast throws ClassCastException.
                    if (data.type == 2) {
                        val entity = data as PostEntity
                        if (entity.forumName.isNullOrEmpty()) {
                            mTvThreeName.visibility = View.GONE
                        } else {
                            mTvThreeName.visibility = View.VISIBLE
                            mTvThreeName.text = entity.forumName
                        }

                        if (entity.topicName.isNullOrEmpty()) {
                            mTvThreeOther.visibility = View.GONE
                        } else {
                            mTvThreeOther.visibility = View.VISIBLE
                            mTvThreeOther.text = entity.topicName
                        }
                    } else {
                        if (data.userName.isNullOrEmpty()) {
                            mTvThreeName.visibility = View.GONE
                        } else {
                            mTvThreeName.visibility = View.VISIBLE
                            mTvThreeName.text = data.userName
                        }

                        if (data.seriesName.isNullOrEmpty()) {
                            mTvThreeOther.visibility = View.GONE
                        } else {
                            mTvThreeOther.visibility = View.VISIBLE
                            // Prepends the markup string from itemTextLabelColorHolder and parses
                            // the result with Html.fromHtml, so seriesName is treated as HTML, not
                            // plain text.
                            val seriesNameText = itemTextLabelColorHolder() + data.seriesName
                            mTvThreeOther.text = Html.fromHtml(seriesNameText)

                            // Code 41 is sent with adapterPosition read at tap time, not at bind
                            // time, so it follows the item if the list shifts.
                            mTvThreeOther.setOnClickListener { v: View? ->
                                listener?.onItemInnerClick(
                                    41,
                                    v,
                                    adapterPosition,
                                    data
                                )
                            }
                        }
                    }

                    // Hidden first and shown only when browseCount is non-empty and not the
                    // literal string "-1"; copywriter is appended with no separator.
                    mTvThreeCount.visibility = View.GONE
                    if (!data.browseCount.isNullOrEmpty() && data.browseCount != "-1") {
                        mTvThreeCount.text = data.browseCount + data.copywriter
                        mTvThreeCount.visibility = View.VISIBLE
                    }
                } else {
                    // The ordinary-bar branch repeats the three-line logic on the other set of
                    // views.
                    mIvClose.visibility = if (feedBack) View.VISIBLE else View.GONE
                    mThreeLlBottom.visibility = View.GONE
                    mLlBottom.visibility = View.VISIBLE
                    //标签
                    if (data.isTop) {
                        mTvLabel.visibility = View.VISIBLE
                        mTvLabel.text = "置顶"
                        updateTextColorHolder(mTvLabel)
                    } else {
                        // The label is hidden first and made visible again only when data.label
                        // has text.
                        mTvLabel.visibility = View.GONE

                        if (data.label.isNullOrEmpty()) {
                            mTvLabel.visibility = View.GONE
                        } else {
                            mTvLabel.visibility = View.VISIBLE
                            mTvLabel.text = data.label
                            updateTextColorHolder(mTvLabel)
                        }
                    }
                    // Same listener reset as in the three-line branch, for the ordinary bar's
                    // secondary text.
                    mTvOther.setOnClickListener(null)
                    mTvOther.isClickable = false
                    if (data.type == 2) {
                        val entity = data as PostEntity
                        if (entity.forumName.isNullOrEmpty()) {
                            mTvName.visibility = View.GONE
                        } else {
                            mTvName.visibility = View.VISIBLE
                            mTvName.text = entity.forumName
                        }

                        if (entity.topicName.isNullOrEmpty()) {
                            mTvOther.visibility = View.GONE
                        } else {
                            mTvOther.visibility = View.VISIBLE
                            mTvOther.text = entity.topicName
                        }
                    } else {
                        if (data.userName.isNullOrEmpty()) {
                            mTvName.visibility = View.GONE
                        } else {
                            mTvName.visibility = View.VISIBLE
                            mTvName.text = data.userName
                        }

                        if (data.seriesName.isNullOrEmpty()) {
                            mTvOther.visibility = View.GONE
                        } else {
                            mTvOther.visibility = View.VISIBLE
                            val seriesNameText = itemTextLabelColorHolder() + data.seriesName
                            mTvOther.text = Html.fromHtml(seriesNameText)

                            mTvOther.setOnClickListener { v: View? ->
                                listener?.onItemInnerClick(
                                    41,
                                    v,
                                    adapterPosition,
                                    data
                                )
                            }
                        }
                    }

                    // Same count rule as the three-line bar: an empty value or "-1" keeps it
                    // hidden.
                    mTvCount.visibility = View.GONE
                    if (!data.browseCount.isNullOrEmpty() && data.browseCount != "-1") {
                        mTvCount.text = data.browseCount + data.copywriter
                        mTvCount.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The title has its own listener as well as the whole row; both call onItemClick only when
        // click(v) returns non-null.
        mTvTitle.setOnClickListener { v: View? ->
            if (click(v) != null) {
                listener?.onItemClick(adapter, v, adapterPosition, data)
            }
        }
        itemView.setOnClickListener { v: View? ->
            if (click(v) != null) {
                listener?.onItemClick(adapter, v, adapterPosition, data)
            }
        }
        // Both close icons send code 9998 with the tap-time adapter position.
        mIvThreeClose.setOnClickListener { v: View? ->
            listener?.onItemInnerClick(
                9998,
                v,
                adapterPosition,
                data
            )
        }
        mIvClose.setOnClickListener { v: View? ->
            listener?.onItemInnerClick(
                9998,
                v,
                adapterPosition,
                data
            )
        }

        // Only the first image URL is loaded; a null or empty list leaves the image from the
        // previous bind in place.
        val imageUrlList = data.imageUrlList
        if (imageUrlList != null && imageUrlList.isNotEmpty()) {
            mSdv.setImageURI(imageUrlList[0])
        }

        // Type 35 shows the play overlay and duration text; every other type hides both, so a
        // reused row does not keep them.
        if (data.type == 35) {
            mIvPlay.visibility = View.VISIBLE
            mTvDuration.visibility = View.VISIBLE
            mTvDuration.text = data.duration
        } else {
            mIvPlay.visibility = View.GONE
            mTvDuration.visibility = View.GONE
        }

        //足印
        footPrintNewFeed(itemView.context, data.type, data.id, mTvTitle)
    }
}

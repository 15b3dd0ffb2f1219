/*
 * Binds a feed item with a title, one image and a bottom info row (label, name, secondary text,
 * view count) into a RecyclerView row. After the title text is set, a task posted to the title
 * view reads its laid-out line count and picks one of two bottom rows: the mThree* row for exactly
 * three lines, the standard row otherwise. What the row shows depends on data.type: type 2 items
 * are read as PostEntity and show forum and topic names, while others show user and series names.
 * Clicks go to BaseFeedListener, using the adapter position read when the click happens.
 */
package com.dorrorel.activity.ui.articles.newcar.holder

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.base.itemTextLabelColorHolder
import com.dorrorel.holder.base.updateTextColorHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.FeedTitleUtil
import com.dorrorel.lib.widgets.view.LinksClickableTextView

/**
 * Inflates its layout from the parent's context without attaching it, as RecyclerView requires,
 * and holds two parallel sets of bottom-row views that onBindView switches between.
 */
class NewCarSingleImageHolder(var parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.holder_article_new_car_single_image, parent, false)) {
    private val mTvTitle: LinksClickableTextView by bindView(R.id.tv_title)
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    private val mTvName: TextView by bindView(R.id.tv_name)
    private val mTvOther: TextView by bindView(R.id.tv_other)
    private val mTvCount: TextView by bindView(R.id.tv_count)
    private val mLlBottom: LinearLayout by bindView(R.id.bottom_layout)
    /**
     * The mThree* views make up the other bottom row, with its own label, name, other, count and
     * close views, shown in place of mLlBottom when the title spans three lines.
     */
    private val mThreeLlBottom: LinearLayout by bindView(R.id.ll_three_bottom)
    private val mTvThreeLabel: TextView by bindView(R.id.tv_three_label)
    private val mTvThreeName: TextView by bindView(R.id.tv_three_name)
    private val mTvThreeOther: TextView by bindView(R.id.tv_three_other)
    private val mTvThreeCount: TextView by bindView(R.id.tv_three_count)
    private val mIvThreeClose: ImageView by bindView(R.id.iv_three_close)
    private val mIvClose: ImageView by bindView(R.id.iv_close)


    /**
     * A null item returns before any view or listener is touched, so the row keeps whatever it
     * showed from its last binding.
     */
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        if (data == null) return
        initClick(adapter, listener, data)

        if (data.title.isNullOrEmpty()) {
            mTvTitle.visibility = View.GONE
        } else {

            mTvTitle.visibility = View.VISIBLE
            // The label from FeedTitleUtil is passed along with the title, and taps on links
            // inside the title are forwarded with code 5, the link position and its url.
            mTvTitle.setTextNewFeed(data.title, FeedTitleUtil.getFeedShowLabel(data), object : LinksClickableTextView.SpanClickListener {
                override fun onClick(view: View, linkPosition: Int, url: String?) {
                    listener?.onItemInnerClick(5, view, linkPosition, data, url)
                }
            })
            // TextView.lineCount is 0 until the view has been laid out, so the count is read
            // inside post, which runs after layout; reading it here would always fall through to
            // the standard row.
            var lineCount = 0
            // The bottom row layout depends on how many lines the title takes once laid out
            mTvTitle.post {
                lineCount = mTvTitle.lineCount

                // Only a count of exactly 3 picks the other row; 1, 2, 4 or a 0 from an unlaid
                // view all use the standard row.
                if (lineCount == 3) {
                    // The close icon for the visible row follows the feedBack flag, and the other
                    // row is hidden as a whole, so its own close icon is not reached.
                    mIvThreeClose.visibility = if (feedBack) View.VISIBLE else View.GONE
                    mThreeLlBottom.visibility = View.VISIBLE
                    mLlBottom.visibility = View.GONE
                    // Pinned items (isTop) show a fixed label text in place of data.label.
                    if (data.isTop) {
                        mTvThreeLabel.visibility = View.VISIBLE
                        mTvThreeLabel.text = "置顶"
                        updateTextColorHolder(mTvThreeLabel)
                    } else {
                        mTvThreeLabel.visibility = View.GONE
                        if (TextUtils.isEmpty(data.label)) {
                            mTvLabel.visibility = View.GONE
                        } else {
                            mTvThreeLabel.visibility = View.VISIBLE
                            mTvThreeLabel.text = data.label
                            updateTextColorHolder(mTvThreeLabel)
                        }
                    }

                    // Type 2 items must be PostEntity instances; the cast throws
                    // ClassCastException for any other class.
                    if (data.type == 2) {
                        // 帖子
                        val postEntity = data as PostEntity
                        if (TextUtils.isEmpty(postEntity.forumName)) {
                            mTvThreeName.visibility = View.GONE
                        } else {
                            mTvThreeName.visibility = View.VISIBLE
                            mTvThreeName.text = postEntity.forumName
                        }

                        if (TextUtils.isEmpty(postEntity.topicName)) {
                            mTvThreeOther.visibility = View.GONE
                        } else {
                            mTvThreeOther.visibility = View.VISIBLE
                            mTvThreeOther.text = postEntity.topicName
                        }
                    } else {
                        if (TextUtils.isEmpty(data.userName)) {
                            mTvThreeName.visibility = View.GONE
                        } else {
                            mTvThreeName.visibility = View.VISIBLE
                            mTvThreeName.text = data.userName
                        }

                        if (TextUtils.isEmpty(data.seriesName)) {
                            mTvThreeOther.visibility = View.GONE
                        } else {
                            mTvThreeOther.visibility = View.VISIBLE
                            // The string from itemTextLabelColorHolder() is put in front of
                            // seriesName and the whole is parsed by Html.fromHtml, so any markup
                            // in seriesName is rendered too.
                            val seriesName = itemTextLabelColorHolder() + data.seriesName
                            mTvOther.text = Html.fromHtml(seriesName)
                            mTvThreeOther.text = Html.fromHtml(seriesName)
                            // Tapping the series text sends code 41 with the position read at tap
                            // time, so the callback still matches the row after items above it
                            // move.
                            mTvThreeOther.setOnClickListener {
                                if (listener != null) {
                                    listener.onItemInnerClick(41, it, adapterPosition, data)
                                }
                            }
                        }
                    }

                    // The count is hidden first and shown again only for a usable value, so a
                    // recycled row does not keep the previous item's count.
                    mTvThreeCount.visibility = View.GONE

                    // An empty count or exactly "-1" hides the count; "120" with copywriter
                    // appended is shown as the two strings joined with no separator.
                    if (!TextUtils.isEmpty(data.browseCount) && data.browseCount != "-1") {
                        mTvThreeCount.text = data.browseCount + data.copywriter
                        mTvThreeCount.visibility = View.VISIBLE
                    }
                } else {
                    // Mirror of the three-line branch for the standard bottom row.
                    mIvClose.visibility = if (feedBack) View.VISIBLE else View.GONE
                    mThreeLlBottom.visibility = View.GONE
                    mLlBottom.visibility = View.VISIBLE
                    if (data.isTop) {
                        mTvLabel.visibility = View.VISIBLE
                        mTvLabel.text = "置顶"
                        updateTextColorHolder(mTvLabel)
                    } else {
                        // The label is hidden before the check, so with neither isTop nor a label
                        // it stays gone.
                        mTvLabel.visibility = View.GONE
                        if (TextUtils.isEmpty(data.label)) {
                            mTvLabel.visibility = View.GONE
                        } else {
                            mTvLabel.visibility = View.VISIBLE
                            mTvLabel.text = data.label
                            updateTextColorHolder(mTvLabel)
                        }
                    }

                    if (data.type == 2) {
                        // 帖子
                        val postEntity = data as PostEntity
                        if (TextUtils.isEmpty(postEntity.forumName)) {
                            mTvName.visibility = View.GONE
                        } else {
                            mTvName.visibility = View.VISIBLE
                            mTvName.text = postEntity.forumName
                        }

                        if (TextUtils.isEmpty(postEntity.topicName)) {
                            mTvOther.visibility = View.GONE
                        } else {
                            mTvOther.visibility = View.VISIBLE
                            mTvOther.text = postEntity.topicName
                        }
                    } else {
                        if (TextUtils.isEmpty(data.userName)) {
                            mTvName.visibility = View.GONE
                        } else {
                            mTvName.visibility = View.VISIBLE
                            mTvName.text = data.userName
                        }

                        // An empty series name hides the text; its click listener is left as set
                        // by an earlier binding.
                        if (TextUtils.isEmpty(data.seriesName)) {
                            mTvOther.visibility = View.GONE
                        } else {
                            mTvOther.visibility = View.VISIBLE
                            val seriesName = itemTextLabelColorHolder() + data.seriesName
                            mTvOther.text = Html.fromHtml(seriesName)
                            mTvOther.setOnClickListener {
                                if (listener != null) {
                                    listener.onItemInnerClick(41, it, adapterPosition, data)
                                }
                            }
                        }
                    }

                    mTvCount.visibility = View.GONE

                    // Same rule as the three-line row: hidden when empty or "-1", else count
                    // followed by copywriter.
                    if (!TextUtils.isEmpty(data.browseCount) && data.browseCount != "-1") {
                        mTvCount.text = data.browseCount + data.copywriter
                        mTvCount.visibility = View.VISIBLE
                    }
                }
            }




        }

        // Listeners are set again on each bind, replacing the previous item's. The tap reaches
        // onItemClick only when click() returns non-null.
        mTvTitle.setOnClickListener {
            if (it.click() != null) {
                listener?.onItemClick(adapter, it, adapterPosition, data)
            }
        }

        // The whole row uses the same rule as the title, so taps on the title and elsewhere on the
        // row reach onItemClick the same way.
        itemView.setOnClickListener {
            if (it.click() != null) {
                listener?.onItemClick(adapter, it, adapterPosition, data)
            }
        }

        // Both close icons send the same code 9998, so the listener cannot tell which row's icon
        // was tapped.
        mIvThreeClose.setOnClickListener {
            listener?.onItemInnerClick(9998, it, adapterPosition, data)
        }

        mIvClose.setOnClickListener {
            listener?.onItemInnerClick(9998, it, adapterPosition, data)
        }

        // Only the first URL is shown; with a null or empty list setImageURI is not called and the
        // view keeps its last image.
        val imageUrlList = data.imageUrlList
        if (imageUrlList != null && imageUrlList.isNotEmpty()) {
            mSdv.setImageURI(data.imageUrlList?.get(0))
        }

        val context = itemView.context
        // Called once per bind, after the rest, with the item's type and id and the title view.
        footPrintNewFeed(context, data.type, data.id, mTvTitle)
    }
}

/*
 * Fills a feed item's bottom row, finding the label, name, secondary-text, category and count
 * views by id inside the given view. Each call sets the visibility of all five views, showing a
 * field only when its source value is non-empty. data.type decides the source of the name and
 * secondary text: type 2 reads forum and topic names from a PostEntity, and other types read user
 * and series names. The category appears only for type 4 XtvVideoEntity items.
 */
package com.dorrorel.holder.utils

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.XtvVideoEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.base.itemTextLabelColorHolder
import com.dorrorel.holder.base.updateTextColorHolder
import com.dorrorel.holder.listener.BaseFeedListener

object FeedBottomUtil {
    fun fillSelfBottom(context: Context, bottom: View, data: BaseFeedEntity, pos: Int, listener: BaseFeedListener<BaseFeedEntity>?) {
        val tvLabel = bottom.findViewById<TextView>(R.id.tv_label)
        val tvName = bottom.findViewById<TextView>(R.id.tv_name)
        val tvOther = bottom.findViewById<TextView>(R.id.tv_other)
        val tvCount = bottom.findViewById<TextView>(R.id.tv_count)
        val tvCategoryName = bottom.findViewById<TextView>(R.id.tv_category_name)
        // A pinned item always shows the fixed label text and ignores data.label. Otherwise the
        // label shows only when data.label is non-empty, and its color is updated whenever it is
        // shown.
        if (data.isTop) {
            tvLabel.visibility = View.VISIBLE
            tvLabel.text = "置顶"
            updateTextColorHolder(tvLabel)
        } else {
            tvLabel.visibility = View.GONE
            if (TextUtils.isEmpty(data.label)) {
                tvLabel.visibility = View.GONE
            } else {
                tvLabel.visibility = View.VISIBLE
                tvLabel.text = data.label
                updateTextColorHolder(tvLabel)
            }
        }

        if (data.type == 2) {
            // A type-2 entity that is not a PostEntity throws ClassCastException here; after the
            // cast, data is smart-cast, so the following lines can read topicName directly.
            if (TextUtils.isEmpty((data as PostEntity).forumName)) {
                tvName.visibility = View.GONE
            } else {
                tvName.visibility = View.VISIBLE
                tvName.text = data.forumName
            }
            if (TextUtils.isEmpty(data.topicName)) {
                tvOther.visibility = View.GONE
            } else {
                tvOther.visibility = View.VISIBLE
                tvOther.text = "# " + data.topicName
            }
        } else {
            if (TextUtils.isEmpty(data.userName)) {
                tvName.visibility = View.GONE
            } else {
                tvName.visibility = View.VISIBLE
                tvName.text = data.userName
            }
            if (TextUtils.isEmpty(data.seriesName)) {
                tvOther.visibility = View.GONE
            } else {
                tvOther.visibility = View.VISIBLE
                // The text is parsed as HTML: the prefix from itemTextLabelColorHolder is joined
                // to seriesName, so any markup in seriesName is interpreted as well.
                tvOther.text = Html.fromHtml(itemTextLabelColorHolder() + data.seriesName)
                // Reports code 41 with the clicked view, the row position and the entity; this
                // listener is attached only on this branch.
                tvOther.setOnClickListener {
                    listener?.apply {
                        listener.onItemInnerClick(41, it, pos, data)
                    }
                }
            }
        }
        if (data.type == 4) {
            // Type 4 alone is not enough; an entity of another class with type 4 still hides the
            // category.
            if (data is XtvVideoEntity) {
                if (TextUtils.isEmpty(data.categoryName)) {
                    tvCategoryName.visibility = View.GONE
                } else {
                    tvCategoryName.visibility = View.VISIBLE
                    tvCategoryName.text = (data as XtvVideoEntity).categoryName
                }

            } else {
                tvCategoryName.visibility = View.GONE
            }
        } else {
            tvCategoryName.visibility = View.GONE
        }

        tvCount.visibility = View.GONE
        // The count shows only when browseCount is non-empty and not "-1"; the text is browseCount
        // followed directly by copywriter, so "120" and "x" give "120x".
        if (!TextUtils.isEmpty(data.browseCount) && data.browseCount != "-1") {
            tvCount.text = "${data.browseCount}${data.copywriter}"
            tvCount.visibility = View.VISIBLE
        }

    }
}

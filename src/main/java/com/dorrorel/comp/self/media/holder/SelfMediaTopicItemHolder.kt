/*
 * Binds one topic list row: a cover image, a recommend label, and title and view-count strings
 * formatted through the application context. The layout is inflated with the passed context, and
 * each view is looked up with findViewById on every bind, nothing cached.
 */
package com.dorrorel.comp.self.media.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.data.SelfMediaTopicItem
import com.dorrorel.configuration.sGetApplicationContext

class SelfMediaTopicItemHolder(context: Context, parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.self_media_item_self_media_topic_list, parent, false)) {
    fun onBindView(data: SelfMediaTopicItem?) {
        // A null item leaves the row unchanged.
        data ?: return
        itemView.findViewById<SimpleDraweeView>(R.id.self_media_sdv).setImageURI(data.image)
        if (data.isRecommend == 1) {
            itemView.findViewById<TextView>(R.id.self_media_tv_label).visibility = View.VISIBLE
        } else {
            // GONE takes the label out of the layout, so it uses no space when the topic is not
            // recommended.
            itemView.findViewById<TextView>(R.id.self_media_tv_label).visibility = View.GONE
        }
        itemView.findViewById<TextView>(R.id.self_media_tv_title).text =
                sGetApplicationContext().getString(R.string.self_media_text_topic, data.title)
        itemView.findViewById<TextView>(R.id.self_media_tv_count).text =
                sGetApplicationContext().getString(R.string.self_media_topic_comment, data.views)
    }

}

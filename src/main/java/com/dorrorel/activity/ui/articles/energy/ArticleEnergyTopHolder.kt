/*
 * Fills a fixed header row with a list of Energy tools, each shown as an image and a name, and
 * forwards taps to a feed listener. Each bind builds a new PowerAdapter over the given list and a
 * click listener that maps the tapped position back into that same list.
 */
package com.dorrorel.activity.ui.articles.energy

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.Energy
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter
import kotlinx.android.synthetic.main.item_article_energy_top_fixed_holder.view.*

class ArticleEnergyTopHolder(context: Context, parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_energy_top_fixed_holder, parent, false)) {

    // A new adapter and click listener replace the previous ones on every call. A null tools list
    // is passed straight to the adapter.
    fun onBindView(context: Context, tools: List<Energy>?, listener: BaseFeedListener<BaseFeedEntity>?) {
        val adapter = object : PowerAdapter<Energy>(context, R.layout.item_article_energy_top, tools) {
            override fun convert(holder: com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder, item: Energy) {
                holder.setImageURI(R.id.sdv_tools, item.imageUrl)
                holder.setText(R.id.tv_tools, item.name)
            }
        }
        itemView.ll_list.setAdapter(adapter)

        // Taps report 14 as the first argument, with the tapped view, the position and the Energy
        // at that position. A null list yields a null item.
        itemView.ll_list.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
            listener?.onItemInnerClick(14, view, null, null, position, tools?.get(position))
        })
    }
}

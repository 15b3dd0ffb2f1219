/*
 * Shows one series search result: its image, name, level text, badges for the VR and interpret
 * flags, and either the local price or a sales-status label. The holder is created for
 * SearchSeriesAdapter and registers four child view ids through addOnClickListener when it is
 * constructed. It implements RecyclerHolderBinder, so onBindView fills the views from a
 * SearchSeriesEntity. Views are found with findViewById on every bind rather than cached in
 * fields.
 */
package com.dorrorel.activity.ui.pub.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.adapter.SearchSeriesAdapter
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.entity.SearchSeriesEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder

class SearchSeriesHolder(adapter: SearchSeriesAdapter, parent: ViewGroup?) : BaseHolder(adapter, LayoutInflater.from(parent?.context).inflate(R.layout.item_search_series, parent, false)), RecyclerHolderBinder<SearchSeriesEntity> {

    /**
     * Registration happens once per holder at construction, not per bind, so these ids stay
     * registered while the holder is recycled for other entities.
     */
    init {
        addOnClickListener(R.id.rl_content)
        addOnClickListener(R.id.tv_browsers)
        addOnClickListener(R.id.tv_comments)
        addOnClickListener(R.id.rl_sdv)
    }

    /**
     * Everything runs inside data?.run, so a null entity leaves every view as the previous bind
     * left it.
     */
    override fun onBindView(context: Context?, data: SearchSeriesEntity?) {
        data?.run {
            itemView.findViewById<TextView>(R.id.tv_vr).visibility = if (isSeriesVR) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tv_series_whole).visibility = if (isSeriesInterpret) View.VISIBLE else View.GONE
            // Price and status label are mutually exclusive. Statuses 1 and 2 show localPrice and
            // hide the label. Any other value hides the price and shows a status string: vstatus 3
            // gives text_search_not_sale, while 0 or an unlisted value such as 5 falls to
            // text_search_not_in_list.
            if (vstatus == 2 || vstatus == 1) {
                itemView.findViewById<TextView>(R.id.tv_price).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_vstatus).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_price).text = localPrice
            } else {
                itemView.findViewById<TextView>(R.id.tv_price).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_vstatus).visibility = View.VISIBLE

                // With a null context, getString is skipped and the label text becomes null.
                itemView.findViewById<TextView>(R.id.tv_vstatus).text =
                        when (vstatus) {
                        // 0 未上市  1预售 2正常  3停售
                        1 -> {
                            context?.getString(R.string.text_search_pre_sale)
                        }
                        3 -> {
                            context?.getString(R.string.text_search_not_sale)
                        }
                        else -> {
                            context?.getString(R.string.text_search_not_in_list)
                        }
                    }
            }

            itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(seriesImage)
            itemView.findViewById<TextView>(R.id.tv_series_name).text = seriesName
            itemView.findViewById<TextView>(R.id.tv_type).text = level
        }
    }
}

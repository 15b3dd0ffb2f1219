/*
 * Shows a horizontally scrolling strip of resource-site images inside one feed row. The outer
 * holder sets up a horizontal layout once and creates the inner adapter on the first bind, then
 * reuses it. Each later bind replaces the adapter's list and listener and then refreshes the whole
 * strip. The inner adapter pads the ends of the strip and turns each tap into a tracking call
 * followed by onItemClick.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.utils.trackAppClickWithId
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.listener.BaseFeedListener

class ResourceSiteHolder(private var mContext: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resource_site, parent, false)) {

    private val mRv: RecyclerView by bindView(R.id.rv)

    private var mAdapter: ResourceSiteAdapter? = null

    init {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.HORIZONTAL
        mRv.layoutManager = manager
    }

    /**
     * A null or empty list clears the strip to zero items.
     */
    fun onBindView(data: List<BaseFeedEntity>?, listener: BaseFeedListener<BaseFeedEntity>?) {
        if (mAdapter == null) {
            mAdapter = ResourceSiteAdapter()
            mRv.adapter = mAdapter
        }
        // addData and addListener only change state, so notifyDataSetChanged is what redraws the
        // strip.
        mAdapter!!.addData(data)
        mAdapter!!.addListener(listener)
        mAdapter!!.notifyDataSetChanged()
    }

    inner class ResourceSiteAdapter : RecyclerView.Adapter<ResourceSiteItemHolder>() {

        var items = ArrayList<BaseFeedEntity>()

        var listener: BaseFeedListener<BaseFeedEntity>? = null

        /**
         * The list is cleared first, so each call replaces it rather than appending to it, and
         * later additions to the caller's list do not show here.
         */
        fun addData(list: List<BaseFeedEntity>?) {
            items.clear()
            if (list?.isNotEmpty() == true) {
                items.addAll(list)
            }
        }

        fun addListener(l: BaseFeedListener<BaseFeedEntity>?) {
            listener = l
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourceSiteItemHolder {
            return ResourceSiteItemHolder(parent.context, parent)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ResourceSiteItemHolder, position: Int) {
            val data = items[position]

            // The last item gets a 12dp right margin and the first gets a 12dp left margin. A
            // single item is position 0 for both checks, so it gets both margins.
            if (position == itemCount - 1) {
                val itemView = holder.itemView
                val params: RecyclerView.LayoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                params.rightMargin = 12.dp2px()
                itemView.layoutParams = params
            }

            if (position == 0) {
                val itemView = holder.itemView
                val params: RecyclerView.LayoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                params.leftMargin = 12.dp2px()
                itemView.layoutParams = params
            }

            holder.onBindView(data)
            // Tracking with the entity id runs before onItemClick, which gets a null adapter and
            // the position captured at bind time.
            holder.itemView.setOnClickListener {
                trackAppClickWithId(null, "rect_resource", data.id)
                listener?.onItemClick(null, holder.itemView, position, data)
            }
        }
    }

    inner class ResourceSiteItemHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_resource_site_item, parent, false)) {
        fun onBindView(data: BaseFeedEntity?) {
            // Nothing is set when the entity or its image list is null or empty.
            if (data?.imageUrlList?.isNotEmpty() == true) {
                val sdv: SimpleDraweeView = itemView.findViewById(R.id.sdv)
                sdv.setImageURI(data.imageUrlList?.get(0))
            }
        }
    }
}

/*
 * Shows a reputation entry's images in a nested three-column grid backed by ImageAdapter. This
 * holder listens for taps on that grid and opens AuthorImagesFragment with the whole image list
 * and the tapped URI. The grid is configured once per holder, and each later bind only swaps the
 * data.
 */
package com.dorrorel.activity.ui.cars.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.images.AuthorImagesFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.ReputationLabel
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class ReputationImgHolder(private val mContext: ContextHelper, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(mContext.context).inflate(R.layout.item_reputation_img, parent, false)),
    OnItemClickListener<String> {

    private var mAdapter: ImageAdapter? = null

    fun onBindView(data: ReputationLabel) {
        // Setup runs only on the first bind, so a recycled holder does not add a second
        // SpacingDecoration or replace its adapter.
        if (mAdapter == null) {
            mAdapter = ImageAdapter()
            // The spacing of 12 is converted with dp2px before being passed to SpacingDecoration.
            val spacing = dp2px(12)
            val decoration = SpacingDecoration(spacing, true, ThemeUtil.getColor(mContext.context,R.attr.color_background_normal, R.color.color_background_normal))
            itemView.findViewById<RecyclerView>(R.id.rv).addItemDecoration(decoration)
            // Three columns, so for example seven images fill two full rows and one more image on
            // a third row.
            val manager = GridLayoutManager(mContext.context, 3)
            manager.orientation = GridLayoutManager.VERTICAL
            itemView.findViewById<RecyclerView>(R.id.rv).layoutManager = manager
            itemView.findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
            mAdapter?.setOnItemClick(this)
        }
        // The cast needs img to be an ArrayList or null; a null list makes the grid show nothing.
        mAdapter?.setData(data.img as ArrayList<String>?)
    }

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, itemView: View?, position: Int, data: String?) {
        // Passes the adapter's current list, which is the last one bound, together with the tapped
        // string.
        AuthorImagesFragment.open(mContext, mAdapter?.getImages(), data);
    }
}

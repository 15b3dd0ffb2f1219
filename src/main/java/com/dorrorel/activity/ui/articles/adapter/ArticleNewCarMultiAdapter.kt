/*
 * Lists new-car launch entries in two row layouts. Entries whose itemHolderType equals
 * viewType_MORE get the "more" holder, which is also handed the ContextHelper; every other type
 * gets the plain item holder. setData swaps the list reference and redraws every row, and a null
 * list shows no rows.
 */
package com.dorrorel.activity.ui.articles.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.ui.articles.holder.ArticleNewCarMultiItemHolder
import com.dorrorel.activity.ui.articles.holder.ArticleNewCarMultiMoreItemHolder
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLauncherInfo
import com.dorrorel.comp.navigator.ContextHelper

class ArticleNewCarMultiAdapter(val helper: ContextHelper) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val viewType_MORE = 3
    }

    var mList: List<NewCarsLauncherInfo>? = null

    override fun getItemCount(): Int {
        return if (mList == null) {
            0
        } else
            mList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null list or null itemHolderType falls back to the base adapter's default type 0,
        // which is not viewType_MORE, so such rows use the plain item holder.
        return mList?.get(position)?.itemHolderType ?: super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == viewType_MORE) {
            ArticleNewCarMultiMoreItemHolder(parent.context, parent)
        } else {
            ArticleNewCarMultiItemHolder(parent.context, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ArticleNewCarMultiMoreItemHolder) {
            holder.bindView(mList?.get(position), helper)
        } else {
            (holder as ArticleNewCarMultiItemHolder).bindView(mList?.get(position))
        }
    }

    fun setData(subForumList: List<NewCarsLauncherInfo>?) {
        mList = subForumList
        notifyDataSetChanged()
    }
}

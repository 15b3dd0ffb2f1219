/*
 * The trailing "more" cell of the new-car row. Tapping anywhere on it opens
 * NewCarsLaunchHomeAfterFragment through the ContextHelper given to bindView. bindView does not
 * read item and only sets the click listener; setListener just stores its argument in mListener.
 */
package com.dorrorel.activity.ui.articles.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.after.NewCarsLaunchHomeAfterFragment
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLauncherInfo
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter
import com.dorrorel.comp.navigator.ContextHelper

class ArticleNewCarMultiMoreItemHolder(context: Context?, parent: ViewGroup?) : RecyclerView.ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_article_new_car_multi_more,parent,false)) {

    var mListener: Any? = null


    fun setListener(listener: PostListAdapter.OnPostListItemClickListener?) {
        mListener = listener
    }

    fun bindView(item: NewCarsLauncherInfo?,helper: ContextHelper) {
        // The listener is replaced on every bind, so the helper from the latest bind is the one
        // used.
        itemView.setOnClickListener {
            NewCarsLaunchHomeAfterFragment.open(helper)
        }
    }
}

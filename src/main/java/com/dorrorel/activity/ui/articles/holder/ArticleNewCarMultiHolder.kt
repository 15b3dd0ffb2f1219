/*
 * Feed item that lays out a horizontal row of new-car launches. bindView installs a horizontal
 * LinearLayoutManager and creates an ArticleNewCarMultiAdapter with the holder's ContextHelper
 * once. It then attaches that adapter to the RecyclerView and hands it the item list.
 */
package com.dorrorel.activity.ui.articles.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.adapter.ArticleNewCarMultiAdapter
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLauncherInfo
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper

class ArticleNewCarMultiHolder constructor(context: Context, parent: ViewGroup,val contextHelper: ContextHelper)
    : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_new_car_multi_parent, parent, false)) {

    private var mSubForumMultiAdapter: ArticleNewCarMultiAdapter? = null
    /**
     * Kept so bindView can build the layout manager from it.
     */
    var context : Context

    private val mRv : RecyclerView by bindView(com.dorrorel.comp.db.R.id.rv)

    init {
        this.context = context
    }

    fun bindView(itemList: List<NewCarsLauncherInfo>){
        // A fresh layout manager is set on every bind, not only the first.
        mRv.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        // The adapter survives across binds, so a recycled holder reuses it and only its data is
        // replaced by setData.
        if(mSubForumMultiAdapter == null){
            mSubForumMultiAdapter = ArticleNewCarMultiAdapter(contextHelper)
        }

        mRv.adapter = mSubForumMultiAdapter
        if(mRv.adapter == null){
            mRv.adapter = mSubForumMultiAdapter
            mSubForumMultiAdapter?.setData(itemList)
        }else{
            mSubForumMultiAdapter?.setData(itemList)
        }
    }
}

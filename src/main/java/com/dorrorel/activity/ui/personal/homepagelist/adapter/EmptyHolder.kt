/*
 * Inflates the item_article_recommend_error layout into parent without attaching it, giving the
 * fallback holder HomePageListAdapter builds for view types it does not map.
 */
package com.dorrorel.activity.ui.personal.homepagelist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R

class EmptyHolder(var parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_article_recommend_error, parent, false))

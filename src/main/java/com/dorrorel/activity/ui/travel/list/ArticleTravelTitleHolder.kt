/*
 * Inflates the travel list's section title row; it has no bind logic of its own.
 */
package com.dorrorel.activity.ui.travel.list

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R

class ArticleTravelTitleHolder(var parent: ViewGroup) : BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_article_travel_list_title, parent, false)
)

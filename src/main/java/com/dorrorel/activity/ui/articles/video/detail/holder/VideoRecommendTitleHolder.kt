/*
 * Wraps the item_video_recommend_title layout in a BaseViewHolder and adds no binding logic of its
 * own.
 */
package com.dorrorel.activity.ui.articles.video.detail.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R

/**
 * Inflating with attachToRoot false uses parent for layout params but leaves adding the row to the
 * RecyclerView.
 */
class VideoRecommendTitleHolder(
        var context: Context?,
        parent: ViewGroup?
) :
        BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_recommend_title, parent, false))

/*
 * Inflates placeholder views for loading, empty and error states from layout resources that
 * default to shared layouts and can be overridden per instance. Each getter inflates a new view
 * using parent only for layout params without attaching it, so the caller must add it; it
 * optionally wires one click listener and keeps the latest view in a private field.
 */
package com.dorrorel.comp.live.comment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrorel.comp.live.R

class PlaceHolders(
        val loadingResId: Int = R.layout.basicui_layout_loading,
        val emptyResId: Int = R.layout.layout_empty,
        val errorResId: Int = R.layout.basicui_layout_failure) {

    /**
     * Each getter overwrites its field, so only the most recently inflated view of each kind is
     * kept.
     */
    private var mLoadingView: View? = null
    private var mEmptyView: View? = null
    private var mErrorView: View? = null

    fun getLoadingView(context: Context?,
                       parent: ViewGroup,
                       listener: PlaceHoldersListener? = null): View {
        return LayoutInflater.from(context)
                .inflate(loadingResId, parent, false)
                .apply {
                    // Only a non-null listener sets a click handler; the clicked view itself is
                    // passed to onPlaceHolderClicked, so one listener shared by all three
                    // placeholders can tell them apart.
                    listener?.run {
                        this@apply.setOnClickListener { this@run.onPlaceHolderClicked(it) }
                    }
                    mLoadingView = this
                }
    }

    fun getEmptyView(context: Context?,
                     parent: ViewGroup,
                     listener: PlaceHoldersListener? = null): View {
        return LayoutInflater.from(context)
                .inflate(emptyResId, parent, false)
                .apply {
                    listener?.run {
                        this@apply.setOnClickListener { this@run.onPlaceHolderClicked(it) }
                    }
                    mEmptyView = this
                }
    }

    fun getErrorView(context: Context?,
                     parent: ViewGroup,
                     listener: PlaceHoldersListener? = null): View {
        return LayoutInflater.from(context)
                .inflate(errorResId, parent, false)
                .apply {
                    listener?.run {
                        this@apply.setOnClickListener { this@run.onPlaceHolderClicked(it) }
                    }
                    mErrorView = this
                }
    }
}

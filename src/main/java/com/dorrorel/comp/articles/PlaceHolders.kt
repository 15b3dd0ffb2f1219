/*
 * Inflates placeholder views for the loading, empty and error states from layout ids chosen at
 * construction. Each getter inflates a fresh view on every call, attaches an optional click
 * listener and stores that view in its matching field, replacing any earlier one. A caller wanting
 * other layouts passes its own ids, and any id left out keeps its default.
 */
package com.dorrorel.comp.articles

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Each id defaults to a layout resource, and any of them can be overridden by name.
 */
class PlaceHolders(val loadingResId: Int = R.layout.basicui_layout_loading, val emptyResId: Int = R.layout.layout_empty, val errorResId: Int = R.layout.basicui_layout_failure) {
    private var mLoadingView: View? = null
    private var mEmptyView: View? = null
    private var mErrorView: View? = null

    fun getLoadingView(context: Context?, parent: ViewGroup, listener: PlaceHoldersListener? = null): View {
        // Inflated without attaching to parent, so the caller must add the view itself; parent
        // only supplies layout params.
        val view = LayoutInflater.from(context).inflate(loadingResId, parent, false)
        // With no listener the view gets no click handler; with one, a click passes back this same
        // view.
        listener?.run { view.setOnClickListener { listener.onPlaceHolderClicked(view) } }
        return view.apply { mLoadingView = this }
    }

    fun getEmptyView(context: Context?, parent: ViewGroup, listener: PlaceHoldersListener? = null): View {
        val view = LayoutInflater.from(context).inflate(emptyResId, parent, false)
        listener?.run { view.setOnClickListener { listener.onPlaceHolderClicked(view) } }
        return view.apply { mEmptyView = this }
    }

    fun getErrorView(context: Context?, parent: ViewGroup, listener: PlaceHoldersListener? = null): View {
        val view = LayoutInflater.from(context).inflate(errorResId, parent, false)
        listener?.run { view.setOnClickListener { listener.onPlaceHolderClicked(view) } }
        return view.apply { mErrorView = this }
    }
}

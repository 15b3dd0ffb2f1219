/*
 * Builds the loading, empty and error placeholder views from three layout resources, which default
 * to the basic UI layouts and can each be overridden in the constructor. Each getter inflates a
 * fresh view without attaching it to parent, optionally wires a click to the listener, remembers
 * it in the matching field and returns it, so the last view built of each kind replaces the
 * earlier one.
 */
package com.dorrorel.core.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.basic.ui.R

class PlaceHolders(
        @LayoutRes val loadingResId: Int = R.layout.basicui_layout_loading,
        @LayoutRes val emptyResId: Int = R.layout.basicui_layout_empty,
        @LayoutRes val errorResId: Int = R.layout.basicui_layout_failure
) {
    private var mLoadingView: View? = null
    private var mEmptyView: View? = null
    private var mErrorView: View? = null


    fun getLoadingView(context: Context?, parent: ViewGroup,
                       listener: PlaceHoldersListener? = null): View {
        // Passing parent with attachToRoot false lets the layout params resolve against parent
        // while leaving it to the caller to add the view.
        val view = LayoutInflater.from(context).inflate(loadingResId, parent, false)
        // Without a listener the view gets no click handler at all.
        if (listener != null)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The click is passed on with the tapped view, which is this placeholder
                    // itself.
                    NBSActionInstrumentation.onClickEventEnter(v, this)
                    listener.onPlaceHolderClicked(v)
                    NBSActionInstrumentation.onClickEventExit()
                }
            })
        mLoadingView = view
        return view
    }

    fun getEmptyView(context: Context?, parent: ViewGroup,
                     listener: PlaceHoldersListener? = null): View {
        val view = LayoutInflater.from(context).inflate(emptyResId, parent, false)
        if (listener != null)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v, this)
                    listener.onPlaceHolderClicked(v)
                    NBSActionInstrumentation.onClickEventExit()
                }
            })
        mEmptyView = view
        return view
    }

    fun getErrorView(context: Context?, parent: ViewGroup,
                     listener: PlaceHoldersListener? = null): View {
        val view = LayoutInflater.from(context).inflate(errorResId, parent, false)
        if (listener != null)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v, this)
                    listener.onPlaceHolderClicked(v)
                    NBSActionInstrumentation.onClickEventExit()
                }
            })
        mErrorView = view
        return view
    }
}

/*
 * A pager adapter with two fixed pages, a MotoConfigViewFragment and a MotoFullConfigFragment,
 * each built new and given the same MotoConfigData.
 */
package com.dorrorel.activity.ui.motorcycle.config

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.activity.ui.newcar.MotoConfigViewFragment
import com.dorrorel.activity.ui.newcar.MotoFullConfigFragment
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.data.entity.MotoConfigData

/**
 * @package : com.dorrorel.activity.ui.motorcycle.config
 */
class MotoConfigurationAdapter : NavAdapter {

    /**
     * Both the page count and the page titles come from this array, so there are two pages.
     */
    private val titles = arrayOf("概述", "完整参配")
    private var mData: MotoConfigData? = null

    constructor(fm: FragmentManager?) : super(fm)

    /**
     * The one-argument constructor leaves mData null. Fragments then get an empty bundle with no
     * "data" entry.
     */
    constructor(fm: FragmentManager?, data: MotoConfigData) : this(fm) {
        this.mData = data
    }

    /**
     * Position 0 gives the view fragment, and any other position gives the full config fragment. A
     * new instance is made on every call.
     */
    override fun getItem(position: Int): Fragment? {
        return if (position == 0) {
            MotoConfigViewFragment()
                    .also {
                        it.arguments = Bundle().apply { if (mData != null) putParcelable("data", mData) }
                    }
        } else {
            MotoFullConfigFragment()
                    .also {
                        it.arguments = Bundle().apply { if (mData != null) putParcelable("data", mData) }
                    }
        }
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}

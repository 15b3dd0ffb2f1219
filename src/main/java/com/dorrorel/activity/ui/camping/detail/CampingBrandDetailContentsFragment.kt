/*
 * Shows the threads of one camping detail record as a vertical list and opens a post's detail
 * screen when a row is tapped. The data is stored at construction, before any view exists;
 * onCreateView inflates the layout, and setup, run from onViewCreated, builds the adapter from the
 * stored threads and adds the click handler.
 */
package com.dorrorel.activity.ui.camping.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.comp.navigator.groups.forum.toPostDetail

import nucleus5.presenter.Presenter

class CampingBrandDetailContentsFragment(data: CampingDetailData?) : BaseFragment<Presenter<Any>>() {

    /**
     * With the no-argument constructor the data stays null, so the adapter is built with null
     * threads and taps never navigate.
     */
    constructor() : this(null)

    private lateinit var mAdapter: DetailContentsAdapter
    private val mRv: RecyclerView by bindView(R.id.rv)
    private var mCampingDetailData: CampingDetailData? = null

    init {
        mCampingDetailData = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        mAdapter = DetailContentsAdapter(mCampingDetailData?.threads)
        mRv.layoutManager = LinearLayoutManager(activity)
        mRv.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The position indexes the same threads list the adapter was built from; a null
                // record, list or tid ends the tap without navigating.
                val entity = mCampingDetailData?.threads?.get(position)
                entity?.tid?.let {
                    // The thread id is converted to Long before it is passed to toPostDetail.
                    val tId = it.toLong()
                    context?.toPostDetail(tId)
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(com.dorrorel.activity.R.layout.fragment_camping_brand_detail_videos, inflater, container)
    }

}

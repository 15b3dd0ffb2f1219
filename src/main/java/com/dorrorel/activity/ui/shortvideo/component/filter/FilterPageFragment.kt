/*
 * Shows one category's filters as a horizontal list and relays choices outward. newInstance packs
 * the category and page position into the arguments, onCreate reads them back, and initView binds
 * the list and the clear button once the view exists. A tapped filter reaches onFilterClick
 * through the adapter, which passes the code and name to the filter listener and then reports this
 * page's position to the clear listener so it can reset the other pages. The clear button instead
 * sends the code "none" and position -1. Both listeners are optional and are set from outside the
 * fragment.
 */
package com.dorrorel.activity.ui.shortvideo.component.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.shortvideo.model.CategoryModel
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick

import nucleus5.presenter.Presenter

class FilterPageFragment : BaseFragment<Presenter<*>>(), FilterPageAdapter.FilterClickListener {
    companion object {
        const val KEY_CATEGORY = "category"
        const val KEY_POSITION = "currentPosition"

        /**
         * The literal keys written here must stay equal to the ones onCreate reads back; they have
         * the same values as KEY_CATEGORY and KEY_POSITION.
         */
        fun newInstance(data: CategoryModel, position: Int): FilterPageFragment {
            val fragment = FilterPageFragment()
            val bundle = Bundle()
            bundle.putParcelable("category", data)
            bundle.putInt("currentPosition", position)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mData: CategoryModel? = null

    private val mRcFilter: RecyclerView by bindView(R.id.rc_filter)
    private val mLlClear: LinearLayout by bindView(R.id.ll_clear)

    private var mListener: OnFilterItemClickListener? = null

    fun setFilterListener(listener: OnFilterItemClickListener?) {
        mListener = listener
    }

    private var mClearListener: OnClearSelectedListener? = null

    fun setClearListener(listener: OnClearSelectedListener?) {
        mClearListener = listener
    }

    private val mAdapter = FilterPageAdapter(this)

    /**
     * Index of this page among its siblings; Bundle.getInt yields 0 when the key is absent, so -1
     * remains only when the fragment has no arguments at all.
     */
    private var mCurrentPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mData = arguments?.getParcelable<CategoryModel>("category")
        mCurrentPosition = arguments?.getInt("currentPosition") ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View =
            setContentViewKt(R.layout.tutu_fragment_filter_page, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        mRcFilter.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val dp2px = dp2px(5)
        val decoration = SpacingDecoration(dp2px, 0, true)
        mRcFilter.addItemDecoration(decoration)
        mRcFilter.adapter = mAdapter
        // mData is null when the arguments carry no category, and the adapter receives it as is.
        mAdapter.refreshData(mData)

        // Clearing resets the filter and the selection on every page
        mLlClear.setOnClick(100) {
            mListener?.onFilterItemClick("none", "")
            mClearListener?.onClearSelected(-1)
        }
    }

    fun resetSelected() {
        mAdapter.resetSelected()
    }

    fun setSelectStatus(index: Int, selected: Boolean) {
        mAdapter.setSelectStatus(index, selected)
    }

    interface OnFilterItemClickListener {
        fun onFilterItemClick(code: String, name: String)
    }

    /**
     * Called by the adapter on a tap; passing this page's position lets the clear listener skip
     * this page while it resets the others.
     */
    override fun onFilterClick(code: String, name: String) {
        mListener?.onFilterItemClick(code, name)
        mClearListener?.onClearSelected(mCurrentPosition)
    }
}

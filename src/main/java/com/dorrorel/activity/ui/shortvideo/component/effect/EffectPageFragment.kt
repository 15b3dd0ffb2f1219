/*
 * Shows one category's effects in a horizontal list, with a clear button above or beside it.
 * newInstance puts the category in the fragment arguments and onCreate reads it back. The listener
 * lives only as a field on the instance and is copied to the adapter in initView, so
 * setEffectListener must be called before the view is created or it has no effect.
 */
package com.dorrorel.activity.ui.shortvideo.component.effect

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

class EffectPageFragment : BaseFragment<Presenter<*>>() {
    private val mLlClear by bindView<LinearLayout>(R.id.ll_clear)
    private val mRcEffect by bindView<RecyclerView>(R.id.rc_effect)

    /**
     * The adapter lives as long as the fragment, so a recreated view reuses it and initView fills
     * it again.
     */
    private val mAdapter = EffectPageAdapter()
    private var mData: CategoryModel? = null
    private var mListener: EffectPageAdapter.OnEffectTouchListener? = null

    companion object {
        /**
         * newInstance stores the Parcelable category under this key, and onCreate reads it back
         * with the same key.
         */
        const val KEY_CATEGORY = "category"

        fun newInstance(data: CategoryModel): EffectPageFragment {
            val fragment = EffectPageFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_CATEGORY, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setEffectListener(listener: EffectPageAdapter.OnEffectTouchListener) {
        mListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when no arguments were set; refreshData then does nothing and the list
        // stays empty.
        mData = arguments?.getParcelable(KEY_CATEGORY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.tutu_fragment_effect_page, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        mRcEffect.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A 5 dp gap between items, converted to pixels for the screen density.
        val spacing = dp2px(5)
        val offsetsDecoration = SpacingDecoration(spacing, 0, true)
        mRcEffect.addItemDecoration(offsetsDecoration)
        mRcEffect.adapter = mAdapter

        // Data is loaded after the adapter is attached. The listener is copied here, so a listener
        // set on the fragment later never reaches the adapter.
        mAdapter.refreshData(mData)
        mAdapter.setEffectTouchListener(mListener)

        // The clear button calls onDeleteClicked rather than onTouch, and nothing happens if no
        // listener was set.
        mLlClear.setOnClick(100, c = {
            mListener?.onDeleteClicked()
        })

    }

}

/*
 * Hosts the plastic list in a horizontal RecyclerView with 5 dp spacing beside a clear button, and
 * passes choices to a PlasticClickListener set by the owner. The fragment listens to its own
 * adapter. Picking an item switches the clear icon to its unselected image and forwards the item's
 * string. Tapping clear resets the adapter's selection, calls onClearPlastic and shows the
 * selected clear icon. A null listener drops these events.
 */
package com.dorrorel.activity.ui.shortvideo.component.beauty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import nucleus5.presenter.Presenter

class PlasticPageFragment : BaseFragment<Presenter<*>>(), PlasticPageAdapter.PlasticItemClickListener {

    interface PlasticClickListener {
        fun onPlasticClickListener(plastic: String)
        fun onClearPlastic()
    }

    private var mListener: PlasticClickListener? = null

    private val mLlClear: LinearLayout by bindView(R.id.ll_clear)

    private val mRcPlastic: RecyclerView by bindView(R.id.rc_plastic)

    private val mAdapter = PlasticPageAdapter()

    fun setPlasticClickListener(listener: PlasticClickListener) {
        this.mListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.setContentViewKt(R.layout.tutu_fragment_plastic_page, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mRcPlastic.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val spaceItem = 5.dp2px()
        val spaceDecoration = SpacingDecoration(spaceItem, 0, true)
        mRcPlastic.addItemDecoration(spaceDecoration)
        mRcPlastic.adapter = mAdapter
        // Registering this fragment lets an item click update the clear button before the outer
        // listener is told.
        mAdapter.setPlasticItemClickListener(this)
        mLlClear.setOnClick(100) {
            mAdapter.resetSelected()
            mListener?.onClearPlastic()
            setClearStatus(mLlClear, true)
        }
        // Clear starts out selected, matching the adapter's starting index of -1, where no item is
        // highlighted.
        setClearStatus(mLlClear, true)
    }

    /**
     * The clear icon is looked up inside llClear on every call rather than kept in a field.
     */
    private fun setClearStatus(llClear: LinearLayout, isSelected: Boolean) {
        if (isSelected) {
            llClear.findViewById<ImageView>(R.id.iv_clear).setImageResource(R.drawable.tutu_ic_clear_selected)
        } else {
            llClear.findViewById<ImageView>(R.id.iv_clear).setImageResource(R.drawable.tutu_ic_clear)
        }
    }

    override fun onPlasticItemClick(plastic: String) {
        setClearStatus(mLlClear, false)
        mListener?.onPlasticClickListener(plastic)
    }
}

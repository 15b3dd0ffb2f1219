/*
 * Shows a motorcycle configuration list split into sections, with a popup grid of section headers
 * for jumping between them. Data arrives once from the "data" argument when the view is created,
 * and later through updateConfigData. Both paths go through bindConfigData, which fills the header
 * texts, feeds the result adapter and switches the state layout. Tapping the directory label
 * builds the header grid from the content adapter and toggles the popup. Choosing a header scrolls
 * the content list to it and closes the popup.
 */
package com.dorrorel.activity.ui.motorcycle.config

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tonicartos.superslim.LayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.adapter.CarContrastDiractoryAdapter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.view.PopupView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.isPortrait
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.MotoConfigData
import com.dorrorel.lib.widgets.data.SectionHeader
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.presenter.Presenter

@NBSInstrumented
class MotoFullConfigFragment : BaseFragment<Presenter<*>>(), MotoConfigRefreshInterface, CarContrastDiractoryAdapter.DiractroySelectListener {

    private val mMsv: MultiStateLayout by bindView(R.id.mobile_msv)
    private val mRvContent: RecyclerView by bindView(R.id.mobile_rv_content)
    private val mTvCarName: TextView by bindView(R.id.moto_car_name)
    private val mTvCarYear: TextView by bindView(R.id.moto_car_year)
    private val mPvDirectory: PopupView by bindView(R.id.mobile_pv_directory)
    private val mRvDirectory: RecyclerView by bindView(R.id.mobile_rv_directory)

    /**
     * Headers are read only when the content list uses the superslim LayoutManager, holds a
     * MotoConfigResultAdapter and has at least one child laid out. The selected header is the
     * section of the first visible row. Any exception is printed and treated the same as having no
     * section.
     */
    private fun refreshDirectory() {
        var headers: List<SectionHeader<*>>? = null
        var selectHeader: SectionHeader<*>? = null
        mRvContent.run {
            try {
                val adapter = this.adapter
                val layoutManager = this.layoutManager
                (layoutManager as? LayoutManager)?.run {
                    if (adapter is MotoConfigResultAdapter && childCount > 0) {
                        headers = adapter.headers
                        selectHeader = adapter.getSectionForPosition(findFirstVisibleItemPosition())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // With no section found, the method returns before touching the popup, so the popup
        // neither opens nor closes.
        val header = selectHeader ?: return

        mRvDirectory.run {
            val r = this.adapter
            // The first call creates the adapter with this fragment as click listener. Later calls
            // cast and refresh it, so this list must only ever hold a CarContrastDiractoryAdapter.
            if (r == null) {
                this.adapter = CarContrastDiractoryAdapter(headers, header, this@MotoFullConfigFragment)
            } else {
                (r as CarContrastDiractoryAdapter).refreshData(headers, header)
            }

            // The same label both opens and closes the popup.
            if (mPvDirectory.isShowing)
                mPvDirectory.dismiss()
            else
                mPvDirectory.show()
        }
    }

    /**
     * A null header skips scrolling but still closes an open popup. sectionPosition is used
     * directly as the content list position.
     */
    override fun onItemClick(data: SectionHeader<*>?) {
        data?.run {
            mRvContent.scrollToPosition(sectionPosition)
        }
        mPvDirectory?.run {
            if (this.isShowing) {
                this.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // refreshDirectory casts to this LayoutManager type, so it must stay in place for the
        // directory to work.
        mRvContent.layoutManager = LayoutManager(context)
        val offset = dp2px(12)
        var manager: GridLayoutManager
        val decoration = SpacingDecoration(offset, offset, true)
        mRvDirectory.addItemDecoration(decoration)
        val p = mPvDirectory.layoutParams as CoordinatorLayout.LayoutParams
        // The directory grid has 2 columns in portrait and 4 in landscape. Margins are zero in
        // both cases.
        if (isPortrait()) {
            p.setMargins(0, 0, 0, 0)
            manager = GridLayoutManager(context, 2)
        } else {
            p.setMargins(0, 0, 0, 0)
            manager = GridLayoutManager(context, 4)
        }
        mPvDirectory.layoutParams = p
        mRvDirectory.layoutManager = manager

        // A missing argument yields null, which binds the empty state.
        val data = arguments?.getParcelable<MotoConfigData>("data")

        view.findViewById<TextView>(R.id.mobile_tv_directory).setOnClickListener {
            refreshDirectory()
        }
        bindConfigData(data)
    }

    override fun updateConfigData(compareResult: MotoConfigData) {
        bindConfigData(compareResult)
    }

    @SuppressLint("SetTextI18n")
    private fun bindConfigData(data: MotoConfigData?) {
        data?.run {
            basicInfo?.run {
                // Year and brand are joined with no separator.
                mTvCarYear.text = carYear + brandName
                mTvCarName.text = carName
            }
            mRvContent.run {
                val adapter = this.adapter
                // An existing result adapter is updated in place rather than replaced.
                if (adapter is MotoConfigResultAdapter) {
                    adapter.update(config)
                } else {
                    this.adapter = MotoConfigResultAdapter(config)
                }
            }
        }
        // Null data switches to the empty state but leaves any earlier content adapter attached.
        if (data == null) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_moto_full_config, inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

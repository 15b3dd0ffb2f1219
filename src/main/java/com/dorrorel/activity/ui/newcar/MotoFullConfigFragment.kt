/*
 * Shows a motorcycle's full configuration as a sectioned list, plus a pop-up directory for jumping
 * between sections. onViewCreated sets up both lists, reads the MotoConfigData from the "data"
 * argument and hands it to fillData. fillData sets the name and year labels and either creates or
 * updates the MotoConfigResultAdapter. updateConfigData writes new data back into the arguments
 * before refilling. The directory button builds the directory from the content adapter's section
 * headers, and onItemClick scrolls the content to the picked section and closes the pop-up.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tonicartos.superslim.LayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.adapter.CarContrastDiractoryAdapter
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.motorcycle.config.MotoConfigRefreshInterface
import com.dorrorel.activity.ui.motorcycle.config.MotoConfigResultAdapter
import com.dorrorel.activity.view.PopupView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.isPortrait
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.MotoConfigData
import com.dorrorel.lib.widgets.data.SectionHeader
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.presenter.Presenter

/**
 * 全部配置Fragment
 */
class MotoFullConfigFragment : BaseFragment<Presenter<*>>(), MotoConfigRefreshInterface, CarContrastDiractoryAdapter.DiractroySelectListener {

    private val mMsv: MultiStateLayout by bindView(R.id.mobile_msv)
    private val mRvContent: RecyclerView by bindView(R.id.mobile_rv_content)
    private val mTvCarName: TextView by bindView(R.id.moto_car_name)
    private val mTvCarYear: TextView by bindView(R.id.moto_car_year)
    private val mPvDirectory: PopupView by bindView(R.id.mobile_pv_directory)
    private val mRvDirectory: RecyclerView by bindView(R.id.mobile_rv_directory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(R.layout.fragment_moto_full_config, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content list must keep this sectioned LayoutManager: directoryClick only opens the
        // directory when the manager is of this type, so any other manager makes the directory
        // button do nothing.
        mRvContent.layoutManager = LayoutManager(context)

        val space: Int = 12.dp2px()
        val spaceDecoration: SpacingDecoration = SpacingDecoration(space, space, true)
        mRvDirectory.addItemDecoration(spaceDecoration)

        // The cast throws unless the pop-up sits directly inside a CoordinatorLayout.
        val params: CoordinatorLayout.LayoutParams = mPvDirectory.layoutParams as CoordinatorLayout.LayoutParams
        // Portrait gives a two-column directory grid and landscape a four-column one. Both
        // branches clear the pop-up's margins to zero.
        val gridLayoutManager: GridLayoutManager = if (isPortrait()) {
            params.setMargins(0, 0, 0, 0)
            GridLayoutManager(context, 2)
        } else {
            params.setMargins(0, 0, 0, 0)
            GridLayoutManager(context, 4)
        }
        mPvDirectory.layoutParams = params
        mRvDirectory.layoutManager = gridLayoutManager

        // This is null when there are no arguments or the key is absent; fillData then shows the
        // empty state.
        val data: MotoConfigData? = arguments?.getParcelable("data")

        requireView().findViewById<TextView>(R.id.mobile_tv_directory).setOnClickListener {
            directoryClick()
        }
        fillData(data)
    }

    override fun updateConfigData(compareResult: MotoConfigData) {
        // Storing the data in the arguments means a recreated view reads the latest data. If the
        // fragment has no arguments bundle, nothing is stored.
        arguments?.putParcelable("data", compareResult)
        fillData(compareResult)
    }

    /**
     * A null header leaves the scroll position unchanged, but the pop-up is still closed.
     */
    override fun onItemClick(data: SectionHeader<*>?) {
        data?.run {
            mRvContent.scrollToPosition(sectionPosition)
        }
        if (mPvDirectory.isShowing)
            mPvDirectory.dismiss()
    }

    private fun directoryClick() {
        // Both values stay null unless the content adapter is a MotoConfigResultAdapter and at
        // least one row is laid out. Errors are printed and swallowed, which can leave headers set
        // while selectHeader stays null.
        var headers: List<SectionHeader<*>>? = null
        var selectHeader: SectionHeader<*>? = null
        try {
            val adapter: RecyclerView.Adapter<*>? = mRvContent.adapter
            val layoutManager: LayoutManager? = mRvContent.layoutManager.let { if (it is LayoutManager) it else null }
            // The section that contains the first visible row becomes the directory's selected
            // entry.
            if (adapter is MotoConfigResultAdapter && layoutManager != null && layoutManager.childCount > 0) {
                headers = adapter.headers as List<SectionHeader<*>>?
                selectHeader = adapter.getSectionForPosition(layoutManager.findFirstVisibleItemPosition())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With no selected section, the whole block is skipped and the button neither builds nor
        // shows the directory.
        selectHeader?.run {
            val contrastAdapter: RecyclerView.Adapter<*>? = mRvDirectory.adapter
            if (contrastAdapter == null) {
                // Inside run, this is the selected header. The fragment is passed as the listener,
                // so picks come back through onItemClick.
                val carContrastDiractoryAdapter: CarContrastDiractoryAdapter = CarContrastDiractoryAdapter(headers, this, this@MotoFullConfigFragment)
                mRvDirectory.adapter = carContrastDiractoryAdapter
            } else {
                (contrastAdapter as CarContrastDiractoryAdapter).refreshData(headers, this)
            }
            // Each click toggles the pop-up.
            if (mPvDirectory.isShowing) {
                mPvDirectory.dismiss()
            } else {
                mPvDirectory.show()
            }
        }
    }

    private fun fillData(compareResult: MotoConfigData?) {
        compareResult?.run {
            basicInfo?.run {
                // The year and brand are joined with no separator.
                mTvCarYear.text = carYear + brandName
                mTvCarName.text = carName
            }
            val adapter: RecyclerView.Adapter<*>? = mRvContent.adapter
            // An existing adapter is updated in place so the list refreshes rather than being
            // rebuilt.
            if (adapter != null && adapter is MotoConfigResultAdapter) {
                adapter.update(config)
            } else {
                val resultAdapter = MotoConfigResultAdapter(config)
                mRvContent.adapter = resultAdapter
            }
        }
        // 3: no data, 0: show content
        if (compareResult == null) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT)
        }
    }
}

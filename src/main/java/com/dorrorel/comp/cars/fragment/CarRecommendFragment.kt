/*
 * Shows the closing recommendation page of the picture walkthrough: the compete list, a replay
 * button and a gallery button. newCarRecommendFragment writes the Bundle that onViewCreated reads
 * back, so the keys on both sides must match. Clicks open other screens, and some of them also
 * post EventBus events for screens that listen.
 */
package com.dorrorel.comp.cars.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.adapter.CarsContentRecommendAdapter
import com.dorrorel.comp.cars.event.CarsDetailEvent
import com.dorrorel.comp.cars.interactor.CarsContentItemInteractor
import com.dorrorel.comp.cars.presenter.CarContentItemPresenter
import com.dorrorel.comp.navigator.groups.images.toCarGallery
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.core.AbsFragment
import com.dorrorel.data.entity.CarsDetailInfo
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus

@RequiresPresenter(CarContentItemPresenter::class)
class CarRecommendFragment : AbsFragment<CarContentItemPresenter>(),
    CarsContentItemInteractor<Any>, View.OnClickListener, OnItemClickListener<CarsDetailInfo
.CompeteInfo> {
    private var info: List<CarsDetailInfo.CompeteInfo>? = null
    private var mAdapter: CarsContentRecommendAdapter? = null
    private var mSid: Long = 0
    private var mCid: Long = 0
    private var mName: String = ""
    private var mSeriesName: String = ""

    private var mClick: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(R.layout.cars_fragment_content_recommend, inflater, container)
    }

    // A missing key gives 0 for the ids and "" for the names; without an "info" list the
    // RecyclerView gets no adapter and stays empty.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            info = it.getParcelableArrayList("info")
            mSid = it.getLong("sid")
            mCid = it.getLong("cid")
            mName = it.getString("name", "")
            mSeriesName = it.getString("cars_serials_name", "")
        }

        requireView().findViewById<TextView>(R.id.tv_replay).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_gallery).setOnClickListener(this)
        info?.let {
            // The adapter is reused when the view is created again, and addList replaces its
            // contents each time.
            if (mAdapter == null) mAdapter = CarsContentRecommendAdapter()
            requireView().findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
            requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
                LinearLayoutManager(context)
            mAdapter?.addList(it)
            mAdapter?.setOnItemClick(this)
        }
    }

    // Whole-info entries open car details for the entry's own series and announce the change with
    // CarChangeSeriesEvent. Other entries open series info for this page's series, not the clicked
    // entry's; a null entry does nothing.
    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, itemView: View?, position: Int,
                             data: CarsDetailInfo.CompeteInfo?) {
        data?.let {
            if (it.isWholeInfo) {
                carsDetailFragmentOpen(this, it.pserid, it.psname)
                EventBus.getDefault().post(
                        CarsDetailEvent.CarChangeSeriesEvent(data.pserid, data.psname))
            } else {
                context?.toCarSeriesInfo(mSid, mSeriesName)
            }
        }
    }

    // Replay opens car details for this page's series with the car name and posts CarResetEvent;
    // gallery opens the image gallery for this series and car.
    override fun onClick(v: View?) {
        when (v) {
            requireView().findViewById<TextView>(R.id.tv_replay) -> {
                carsDetailFragmentOpen(this, mSid, mName)
                EventBus.getDefault().post(CarsDetailEvent.CarResetEvent())
            }
            requireView().findViewById<TextView>(R.id.tv_gallery) -> {
                context?.toCarGallery(mSid, mCid, mName, mSeriesName)
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        mClick = false
    }
}

/**
 * Builds the fragment with its arguments; "cars_serials_name" is the same literal key the detail
 * fragment uses for the series name.
 */
fun newCarRecommendFragment(
        info: ArrayList<CarsDetailInfo.CompeteInfo>,
        sid: Long,
        cid: Long,
        name: String,
        seriesName: String
): CarRecommendFragment {
    val args = Bundle()
    args.putParcelableArrayList("info", info)
    args.putLong("sid", sid)
    args.putLong("cid", cid)
    args.putString("name", name)
    args.putString("cars_serials_name", seriesName)
    val fragment = CarRecommendFragment()
    fragment.arguments = args
    return fragment
}

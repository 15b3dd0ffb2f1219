/*
 * Shows the teaching videos as a list and opens the details page for a tapped video. In
 * onViewCreated it registers with EventBus, sets the MultiStateLayout to state 1 and asks the
 * presenter to load. The presenter answers through onRefreshSuccess or onRefreshFailure, which
 * install a TeachingVideoAdapter or switch the layout state. A tap copies the presenter's
 * flattened video list into VideoIntentData.list before the details page opens, and mClicked
 * blocks further taps until onResume. A CloseTeachingVideoEvent posted on the bus closes this
 * page.
 */
package com.dorrorel.activity.ui.shortvideo.teachingvideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoIntentData
import com.dorrorel.activity.ui.shortvideo.teachingvideo.adapter.TeachingVideoAdapter
import com.dorrorel.activity.ui.shortvideo.teachingvideo.entity.TeachingVideoResp
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(value=TeachingVideoPresenter::class)
class TeachingVideoFragment : BaseFragment<TeachingVideoPresenter>(), TeachingVideoInteractor, TeachingVideoListener {
    // guards against opening the details page twice before returning
    private var mClicked: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment would not receive the toolbar's home item in
        // onOptionsItemSelected, so the back arrow would do nothing here.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = setContentViewKt(R.layout.fragment_teaching_video_list, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is paired with the unregister in onDestroyView. If the view is recreated, EventBus
        // would throw when the same subscriber registers a second time while still registered.
        EventBus.getDefault().register(this)
        setTitle("教学视频")
        allowBack(true,R.drawable.ic_common_back_shadow_black)
        val shortVideoMsv = requireView().findViewById<MultiStateLayout>(R.id.short_video_msv)
        // The same state 1 plus load() sequence is repeated by the retry listener below, so both
        // entry points show the same state while a request runs.
        shortVideoMsv.setState(1)
        presenter.load()

        //初始化recyclerview
        val rv = requireView().findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(context)

        // Tapping the failure layout retries the request; it starts the presenter's REFRESH
        // request again instead of creating a new one.
        requireView().findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener{
            val shortVideoMsv = requireView().findViewById<MultiStateLayout>(R.id.short_video_msv)
            shortVideoMsv.setState(1)
            presenter.load()
        }
        requireView().findViewById<TextView>(R.id.tv_affirm).setOnClickListener{finish()}
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag here lets the list accept a tap again after the user returns from the
        // details page.
        mClicked = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
    /**
     * The home item maps to finish(), so the toolbar back arrow closes the page the same way
     * tv_affirm does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    companion object {
        @JvmStatic
        fun open(helper: ContextHelper) {
            val bundle = android.os.Bundle()
            FragmentContainerActivity.open(helper, TeachingVideoFragment::class.java.name, bundle,1)
        }
    }

    class CloseTeachingVideoEvent{

    }

    override fun onRefreshSuccess(data: TeachingVideoResp) {
        // A null or empty list gives state 3, which is kept apart from the failure state 2. A
        // non-empty list builds a new adapter on every successful load and then shows state 0.
        if (data.list != null && data.list!!.isNotEmpty()) {
            val setting = TeachingVideoAdapter(data.list!!,this)
            val rv = requireView().findViewById<RecyclerView>(R.id.rv)
            rv.adapter = setting
            requireView().findViewById<MultiStateLayout>(R.id.short_video_msv).setState(0)
        } else {
            requireView().findViewById<MultiStateLayout>(R.id.short_video_msv).setState(3)
        }
    }

    override fun onRefreshFailure(msg: String) {
        requireView().findViewById<MultiStateLayout>(R.id.short_video_msv).setState(2)
        // The layout switches to the failure state, and the snackbar also shows the presenter's
        // message.
        requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(msg)
    }

    /**
     * The early return drops taps that arrive after the first one. Before the page opens, every
     * video from all groups is appended to the shared VideoIntentData.list, and the tapped item's
     * id is passed as an Int.
     */
    override fun VideoItemClick(item: ShortVideoEntity) {
        if(mClicked)return
        mClicked = true
        VideoIntentData.list.addAll(presenter.getData())
        ShortVideoDetailsFragment.open(this,item.id.toInt(),false,1000)
    }

    /**
     * MAIN delivery makes finish() run on the UI thread even when the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeachingVideo(event: CloseTeachingVideoEvent) {
        finish()
    }
}

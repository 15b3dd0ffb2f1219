/*
 * Shows a pull-to-refresh, paged list of system messages and routes taps on them to a web page or
 * a task screen. The presenter loads the data, and it comes back through updateSuccess or
 * updateError, which update the adapter, the local list and the state layout. onCreate wires the
 * views, then asks for the first page twice: once through autoRefresh and once by calling
 * getSystemList directly. Page views and item clicks are also sent as tracking events.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.view.TimePickerView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.groups.toMyTask
import com.dorrorel.comp.navigator.groups.toNewCreatTask
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.OtherMessageLayoutBinding
import com.dorrorel.comp.newcommunity.publish.adapter.OtherMessageAdapter
import com.dorrorel.comp.newcommunity.publish.data.OtherSystemMessageBean
import com.dorrorel.comp.newcommunity.publish.interactor.OtherMessageInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.OtherMessagePresenter
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener

import nucleus5.factory.RequiresPresenter

/**
 * Nucleus builds an OtherMessagePresenter for this activity, and the presenter property used below
 * refers to it.
 */
@RequiresPresenter(OtherMessagePresenter::class)
class OtherMessageActivity : AbsActivity<OtherMessagePresenter>(), OtherMessageInteractor {

    private lateinit var binding: OtherMessageLayoutBinding
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: OtherMessageAdapter
    /**
     * Keeps every item loaded so far so that updateError can tell whether anything is on screen,
     * while the adapter only receives each new batch through nodf.
     */
    private var list = arrayListOf<OtherSystemMessageBean>()
    /**
     * Time in milliseconds of the last item click that was acted on, used for the 500 ms click
     * guard.
     */
    private var lastTime: Long = 0
    var pvTime: TimePickerView? = null
    private val mBack: LinearLayout by bindView(R.id.ll_back)
    private val mTitle: TextView by bindView(R.id.tv_title)

    private var isFirst = true //是否是第一次启动

    override fun getNightTheme() = R.style.AppTheme

    override fun getDayTheme() = R.style.AppTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        StatusBarUtil.setLightStatusBar(this, true, false)
        binding = OtherMessageLayoutBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        setOnClick(mBack) { finish() }
        mTitle.text = "消息中心"
        layoutManager = LinearLayoutManager(this)
        adapter = OtherMessageAdapter()
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // A pull reloads from the first page, and autoRefresh starts the same refresh in code.
        binding.refreshLayout.setOnRefreshListener { presenter.getSystemList() }
        binding.refreshLayout.autoRefresh()

        binding.recyclerView.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.loadMore()
            }
        })

        adapter.setOnItemClickListener(object : OtherMessageAdapter.OnRecyclerViewItemClickListener{
            override fun onItemClick(onClickListener: View.OnClickListener, mItems: MutableList<OtherSystemMessageBean>, poston: Int) {
                // A click within 500 ms of the last accepted click is dropped. For example, clicks
                // at 1000 and 1300 ms mean only the first runs, because lastTime moves only on
                // accepted clicks.
                if (System.currentTimeMillis() - lastTime < 500) {
                } else {
                    lastTime = System.currentTimeMillis()
                    point("点击内容")

                    // An isjump of "2" opens link in a web view. An isjump of "3" treats link as a
                    // code, where "1" opens my tasks and "2" opens task creation. Any other value
                    // does nothing.
                    if (mItems[poston].isjump == "2") {
                        context.toWebView(mItems[poston].link)
                    } else if(mItems[poston].isjump == "3"){
                        if(mItems[poston].link == "1"){
                            context.toMyTask()
                        }else if(mItems[poston].link == "2"){
                            context.toNewCreatTask()
                        }
                    }
                }
            }
        })

        presenter.getSystemList()
    }

    override fun onResume() {
        super.onResume()
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init()
                .add("page_name", "社区-消息-消息通知").build())
    }

    /**
     * An empty result on page 1 shows state 3. An empty later page leaves the list and load-more
     * as they are. A non-empty page 1 clears the list before the batch is appended.
     */
    override fun updateSuccess(result: List<OtherSystemMessageBean>?) {
        binding.refreshLayout.stopRefresh()

        if (result.isNullOrEmpty()) {
            if (presenter.page == 1)
                binding.stateLayout.state = 3
        } else {
            if (presenter.page == 1)
                list.clear()
            list.addAll(result)
            binding.stateLayout.state = 0

            adapter.nodf(result)

            // A batch smaller than limit is taken as the last page. For example, a limit of 10
            // with 7 items turns load-more off.
            if (result.size < presenter.limit) {
                binding.recyclerView.setLoadMoreEnable(false)
            } else {
                binding.recyclerView.setLoadMoreEnable(true)
            }
        }

    }

    /**
     * With nothing loaded, the full-page state 2 is shown. Otherwise a snackbar shows the message
     * and keeps the existing items visible.
     */
    override fun updateError(str: String) {
        binding.refreshLayout.stopRefresh()
        if (list.size == 0)
            binding.stateLayout.state = 2
        else
            showSnackBar(findViewById(R.id.clayout), str)
    }


    /**
     * Sends a club_msg_manage event with the given button name and this screen's page name.
     */
    private fun point(string: String) {
        val map = AssembleMapUtil.get().init()
                .add("button_name", string)
                .add("page_name", "社区-消息-消息通知").build()
        setZhugeTrack(map, "club_msg_manage")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}

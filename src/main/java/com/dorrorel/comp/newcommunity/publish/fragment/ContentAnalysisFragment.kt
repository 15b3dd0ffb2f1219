/*
 * Shows a paged list of content statistics that the user can sort by time or by view count. The
 * presenter fetches the pages and calls back into the GeneralSituationInteractor methods below. A
 * fresh fetch replaces the list held in mData. Each load-more page is appended to that same list,
 * and the merged list is handed to the adapter again. currentOrderPosition records the chosen
 * sort, so that later pages are requested with the same sort key as the first page.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.FragmentContentAnalysisLayoutBinding
import com.dorrorel.comp.newcommunity.publish.adapter.ContentAnalysisAdapter
import com.dorrorel.comp.newcommunity.publish.bean.ContentDataCenter
import com.dorrorel.comp.newcommunity.publish.interactor.GeneralSituationInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.GeneralSituationPresenter
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.zhugeTrackEvent

import nucleus5.factory.RequiresPresenter

/**
 * Nucleus builds a GeneralSituationPresenter for this fragment and exposes it as presenter.
 */
@RequiresPresenter(GeneralSituationPresenter::class)
class ContentAnalysisFragment : BaseFragment<GeneralSituationPresenter>(), GeneralSituationInteractor {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentContentAnalysisLayoutBinding
    /**
     * Created in initView, so nothing may touch it before onViewCreated has run.
     */
    private lateinit var adapter: ContentAnalysisAdapter

    // 0: ordered by time, 1: ordered by view count
    private var currentOrderPosition: Int = 0
    /**
     * Keeps the list from the last non-empty first page, and loadMoreList appends further pages
     * into it.
     */
    private var mData:ContentDataCenter?=null
    private var lastTime: Long = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContentAnalysisLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first, because selectOrderType styles views through binding, and the
        // listeners must exist before data arrives.
        initView()
        selectOrderType(0)
        // Calling with no sort key matches position 0, the same request the time button sends.
        presenter.getThreadData()
        zhugeTrackEvent(
            "page_view",
            AssembleMapUtil.get()
                .init()
                .add(
                    "page_name",
                    "创作者服务中心-数据中心-内容分析"
                )
                .add("refer_page_name", AppTracker.getReferer())
                .build()
        )
    }

    private fun initView() {
        binding.timeOrder.setOnClickListener {
            selectOrderType(0)
            presenter.getThreadData()
        }
        binding.numOrder.setOnClickListener {
            selectOrderType(1)
            presenter.getThreadData("view_num")
        }
        adapter = ContentAnalysisAdapter()
        binding.recyclerView.adapter = adapter
        // The load-more request reads currentOrderPosition at scroll time. For example, after the
        // view-count button sets it to 1, the next page is fetched with "view_num".
        val listener = BaseQuickAdapter.RequestLoadMoreListener {
            if (currentOrderPosition == 0) {
                presenter.loadThreadData()
            } else {
                presenter.loadThreadData("view_num")
            }
        }
        adapter.setOnLoadMoreListener(listener, binding.recyclerView)
        adapter.setOnItemClickListener { _, _, _ ->

        }
        adapter.toSingleContentAnalysis {
        }
    }

    override fun getContentAnalysisSuccess(data: ContentDataCenter?) {
        Log.d("DataCenter", " ContentAnalysisFragment getThreadData  success ")
        // A null or empty result returns early, so mData and the adapter keep showing the previous
        // list, even after the sort order has changed.
        if (data==null || (data.list?.size ?: 0) == 0) {
            return
        } else {
            mData=data
            adapter.setNewData(data.list)
        }
    }

    override fun loadMoreComplete() {
        adapter.loadMoreComplete()
    }

    override fun loadMoreEnd() {
        adapter.loadMoreEnd()
    }

    /**
     * Only adds rows; ending the adapter's loading state is done separately through
     * loadMoreComplete or loadMoreEnd.
     */
    override fun loadMoreList(data: ContentDataCenter?) {
        if (data==null || (data.list?.size ?: 0) == 0) {
            return
        } else {
            // When no first page has been stored, mData is null, so the new rows are dropped and
            // the adapter is given null.
            data.list?.let { list ->
                mData?.list?.addAll(list)
            }
            adapter.setNewData(mData?.list)
        }
    }

    override fun getContentAnalysisFail(data: Any) {
        Log.d("DataCenter", " ContentAnalysisFragment getThreadData fail ")
    }


    /**
     * Any position other than 0 or 1 leaves both buttons' styling unchanged but is still stored as
     * the current order.
     */
    private fun selectOrderType(position: Int) {
        when (position) {
            0 -> {
                binding.timeOrder.setTextColor(Color.parseColor("#ffffff"))
                binding.timeOrder.setBackgroundResource(R.drawable.bg_data_center_type_selected)
                binding.numOrder.setTextColor(Color.parseColor("#999999"))
                binding.numOrder.setBackgroundResource(R.drawable.bg_data_center_type_normal)
            }
            1 -> {
                binding.timeOrder.setTextColor(Color.parseColor("#999999"))
                binding.timeOrder.setBackgroundResource(R.drawable.bg_data_center_type_normal)
                binding.numOrder.setTextColor(Color.parseColor("#ffffff"))
                binding.numOrder.setBackgroundResource(R.drawable.bg_data_center_type_selected)
            }
        }
        currentOrderPosition = position
    }


}

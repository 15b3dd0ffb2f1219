/*
 * Shows a month-filtered, paged list of trade records and passes the chosen month to its
 * presenter. The shared currentCalendar holds the selected month. The initial load, a picker
 * choice, a retry tap and a load-more request all format it as "yyyy-MM" and call the presenter.
 * The presenter answers through the interactor callbacks at the bottom, which forward page state
 * and list data to the state layout and the adapter.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.os.Bundle
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivityWalletDetailsBinding
import com.dorrorel.comp.newcommunity.publish.adapter.TradeAdapter
import com.dorrorel.comp.newcommunity.publish.data.TradeInfo
import com.dorrorel.comp.newcommunity.publish.interactor.IWalletDetailsInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.IWalletDetailsPresenter
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.StatusBarUtil
import nucleus5.factory.RequiresPresenter
import java.util.Calendar

@RequiresPresenter(IWalletDetailsPresenter::class)
class IWalletDetailsActivity: AbsActivity<IWalletDetailsPresenter>(), IWalletDetailsInteractor {

    private lateinit var binding: NewCommunityActivityWalletDetailsBinding
    /**
     * Starts at the current time and changes only when the picker reports a date, so every later
     * request reuses the last chosen month.
     */
    private val currentCalendar = Calendar.getInstance()
    private val adapter = TradeAdapter()

    override fun getDayTheme(): Int {
        return R.style.AppTheme
    }

    override fun getNightTheme(): Int {
        return R.style.AppTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        StatusBarUtil.setLightStatusBar(this, true, false)
        binding = NewCommunityActivityWalletDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvDate.text = TimeUtils.date2String(currentCalendar.time, "yyyy年MM月")
        // On selection the calendar is overwritten first, so the label and the reload both read
        // the new month, and getData is called rather than loadMoreContent so the list restarts
        // from its first page.
        val pvCustomTime: TimePickerView = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            currentCalendar.time = date
            binding.tvDate.text = TimeUtils.date2String(currentCalendar.time, "yyyy年MM月")
            presenter.getData(TimeUtils.date2String(currentCalendar.time, "yyyy-MM"))
        }) //年月日时分秒 的显示与否
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .run {
                // The range runs from two months before now up to now, so with year and month
                // shown only the current month and the two before it can be picked.
                val startDate = Calendar.getInstance()
                startDate.add(Calendar.MONTH, -2)
                // run returns setRangDate's result, and build() is then called on it, so the chain
                // relies on that call returning the builder.
                setRangDate(startDate, Calendar.getInstance())
            }
            .build()
        binding.linDate.setOnClick {
            pvCustomTime.show()
        }
        binding.recyclerView.adapter = adapter
        // Load-more reads the same calendar, so later pages stay within the month currently shown
        // in the label.
        adapter.setOnLoadMoreListener({
            presenter.loadMoreContent(TimeUtils.date2String(currentCalendar.time, "yyyy-MM"))
        }, binding.recyclerView)

        binding.ivBack.setOnClick {
            this.onBackPressed()
        }
        presenter.getData(TimeUtils.date2String(currentCalendar.time, "yyyy-MM"))
        // The failure and empty views both retry the first-page request for the current month.
        binding.stateLayout.failureView.setOnClickListener {
            presenter.getData(TimeUtils.date2String(currentCalendar.time, "yyyy-MM"))
        }
        binding.stateLayout.emptyView.setOnClickListener {
            presenter.getData(TimeUtils.date2String(currentCalendar.time, "yyyy-MM"))
        }
    }

    override fun updatePageState(state: Int) {
        binding.stateLayout.setState(state)
    }

    override fun getDataList(list: List<TradeInfo>) {
        // Replaces the whole list, used for first-page results, while loadMoreList appends a later
        // page to the end.
        adapter.setNewData(list)
    }

    override fun loadMoreList(list: List<TradeInfo>) {
        adapter.addData(list)
    }

    override fun loadMoreComplete() {
        adapter.loadMoreComplete()
    }

    override fun loadMoreEnd() {
        adapter.loadMoreEnd()
    }

    override fun loadMoreFailed() {
        adapter.loadMoreFail()
    }
}

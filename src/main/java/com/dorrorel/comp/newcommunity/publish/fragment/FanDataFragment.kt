/*
 * Shows an account's follower statistics: totals for new and lost followers plus a line chart for
 * a period picked by three date buttons. In onViewCreated the view is styled for the default state
 * and data for "yesterday" is requested from the presenter. The presenter answers through
 * getFansDataSuccess, which caches the response in mData and draws the chart for the tab that
 * isAddFans marks. Tab clicks redraw from mData without fetching again. Date clicks restyle the
 * buttons and fetch again.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.FragmentFanDataLayoutBinding
import com.dorrorel.comp.newcommunity.publish.bean.Chart
import com.dorrorel.comp.newcommunity.publish.bean.ContentDataCenter
import com.dorrorel.comp.newcommunity.publish.bean.FansDataCenter
import com.dorrorel.comp.newcommunity.publish.bean.GeneralDataCenter
import com.dorrorel.comp.newcommunity.publish.bean.LineChartEntry
import com.dorrorel.comp.newcommunity.publish.interactor.GeneralSituationInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.GeneralSituationPresenter
import com.dorrorel.comp.newcommunity.publish.view.DetailsMarkerView
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.zhugeTrackEvent

import nucleus5.factory.RequiresPresenter

/**
 * 账号数据中心-粉丝数据
 */
@RequiresPresenter(GeneralSituationPresenter::class)
class FanDataFragment : BaseFragment<GeneralSituationPresenter>(), GeneralSituationInteractor {

    /**
     * Assigned in onCreateView; as a lateinit it throws if any method here reads it before the
     * view is inflated.
     */
    private lateinit var binding: FragmentFanDataLayoutBinding

    /** true:新增粉丝 false:流失粉丝*/
    private var isAddFans: Boolean = true

    /**
     * Last successful response; stays null until the first success, and tab switching redraws from
     * it instead of fetching.
     */
    private var mData: FansDataCenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentFanDataLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Requests the same period that selectDateType(0) in initView highlights, so the first
        // data matches the selected button.
        presenter.getFansData("yesterday")
        // Page-view event, also carrying the referring page read from AppTracker.
        zhugeTrackEvent(
            "page_view",
            AssembleMapUtil.get().init()
                .add("page_name", "创作者服务中心-数据中心-粉丝数据")
                .add("refer_page_name", AppTracker.referer)
                .build()
        )
    }

    private fun initView() {
        binding.groupType.visibility = View.GONE
        // Runs before any data has arrived, so mData is null and only the tab styling is applied
        // here.
        selectFansTabAddOrLost(true)
        selectDateType(0)
        // An empty no-data text keeps the chart blank until the first response instead of showing
        // the library's placeholder message.
        binding.lineChart.setNoDataText("")

        // isAddFans is left unchanged, so the response for the new period redraws the tab that is
        // already selected.
        binding.dateYesterday.setOnClickListener {
            selectDateType(0)
            presenter.getFansData("yesterday")
        }
        binding.dateWeek.setOnClickListener {
            selectDateType(1)
            presenter.getFansData("week")
        }
        binding.dateMonth.setOnClickListener {
            selectDateType(2)
            presenter.getFansData("month")
        }
        // Tab clicks only restyle and redraw from cached mData; they make no request.
        binding.constraintNewFans.setOnClickListener {
            selectFansTabAddOrLost(true)
        }
        binding.constraintLostFans.setOnClickListener {
            selectFansTabAddOrLost(false)
        }
    }

    /**
     * A null response or a missing section shows "0" for that total and passes a null chart list
     * on to buildWeekData.
     */
    override fun getFansDataSuccess(data: FansDataCenter?) {
        Log.d("DataCenter", " FanDataFragment startAccountData  success ${data?.addfans?.chart?.size}")
        mData = data
        binding.textNewFansTotal.text = data?.addfans?.total?.toString() ?: "0"
        binding.textLostFansTotal.text = data?.drainFans?.total?.toString() ?: "0"
        // Draws only the series for the current tab; the other series waits in mData until that
        // tab is clicked.
        if (isAddFans) {
            getLineChartByAdd(data?.addfans?.chart)
        } else {
            getLineChartByAdd(data?.drainFans?.chart)
        }
    }

    /**
     * Failure only logs, so the previous totals, mData and chart stay on screen.
     */
    override fun getFansDataFail(data: Any) {
        Log.d("DataCenter", " FanDataFragment startAccountData fail ")
    }

    /**
     * 处理新增粉丝和流失粉丝选择，1.样式变化 2.折线图变化
     */
    private fun selectFansTabAddOrLost(isAdd: Boolean) {
        // The selected tab gets the same green as the chart line and the "selected" background;
        // the other tab goes back to dark text.
        if (isAdd) {
            binding.textNewFansTitle.setTextColor(Color.parseColor("#2EBF96"))
            binding.textNewFansTotal.setTextColor(Color.parseColor("#2EBF96"))
            binding.textLostFansTitle.setTextColor(Color.parseColor("#303532"))
            binding.textLostFansTotal.setTextColor(Color.parseColor("#303532"))
            binding.constraintNewFans.setBackgroundResource(R.drawable.bg_data_center_selected)
            binding.constraintLostFans.setBackgroundResource(R.drawable.bg_data_center_normal)
            // The flag is set before redrawing so a later response also draws this tab's series.
            isAddFans = true
            mData?.let {
                getLineChartByAdd(it.addfans?.chart)
            }
        } else {
            binding.textNewFansTitle.setTextColor(Color.parseColor("#303532"))
            binding.textNewFansTotal.setTextColor(Color.parseColor("#303532"))
            binding.textLostFansTitle.setTextColor(Color.parseColor("#2EBF96"))
            binding.textLostFansTotal.setTextColor(Color.parseColor("#2EBF96"))
            binding.constraintNewFans.setBackgroundResource(R.drawable.bg_data_center_normal)
            binding.constraintLostFans.setBackgroundResource(R.drawable.bg_data_center_selected)
            isAddFans = false
            mData?.let {
                getLineChartByAdd(it.drainFans?.chart)
            }
        }
    }

    /**
     * 选择日期类型，更新日期按钮的样式
     */
    private fun selectDateType(position: Int) {
        // Positions 0, 1 and 2 stand for yesterday, week and month; any other value changes no
        // style.
        when (position) {
            0 -> {
                binding.dateYesterday.setTextColor(Color.parseColor("#ffffff"))
                binding.dateYesterday.setBackgroundResource(R.drawable.bg_data_center_type_selected)
                binding.dateWeek.setTextColor(Color.parseColor("#999999"))
                binding.dateWeek.setBackgroundResource(R.drawable.bg_data_center_type_normal)
                binding.dateMonth.setTextColor(Color.parseColor("#999999"))
                binding.dateMonth.setBackgroundResource(R.drawable.bg_data_center_type_normal)
            }
            1 -> {
                binding.dateYesterday.setTextColor(Color.parseColor("#999999"))
                binding.dateYesterday.setBackgroundResource(R.drawable.bg_data_center_type_normal)
                binding.dateWeek.setTextColor(Color.parseColor("#ffffff"))
                binding.dateWeek.setBackgroundResource(R.drawable.bg_data_center_type_selected)
                binding.dateMonth.setTextColor(Color.parseColor("#999999"))
                binding.dateMonth.setBackgroundResource(R.drawable.bg_data_center_type_normal)
            }
            2 -> {
                binding.dateYesterday.setTextColor(Color.parseColor("#999999"))
                binding.dateYesterday.setBackgroundResource(R.drawable.bg_data_center_type_normal)
                binding.dateWeek.setTextColor(Color.parseColor("#999999"))
                binding.dateWeek.setBackgroundResource(R.drawable.bg_data_center_type_normal)
                binding.dateMonth.setTextColor(Color.parseColor("#ffffff"))
                binding.dateMonth.setBackgroundResource(R.drawable.bg_data_center_type_selected)
            }
        }
    }

    private fun getLineChartByAdd(chart: ArrayList<Chart>?) {
        // Every branch, including else, calls buildWeekData, so the list depends only on chart and
        // not on the period.
        val lineChartList = when (presenter.dateType) {
            "yesterday" -> presenter.buildWeekData(chart)
            "week" -> presenter.buildWeekData(chart)
            "month" -> presenter.buildWeekData(chart)
            else -> presenter.buildWeekData(chart)
        }
        // Axis setup comes first because the x-axis formatter captures this same list to look up
        // its labels.
        initChartBackground(lineChartList)
        initChart(lineChartList)
    }

    /**
     * Copies each LineChartEntry's entry, in order, into one green series; an empty list gives a
     * series with no points.
     */
    private fun initChart(chart: ArrayList<LineChartEntry>) {
        val lineData = LineData()

        val viewFansEntries: MutableList<Entry> = ArrayList()
        for (i in chart.indices) {
            viewFansEntries.add(chart[i].entry)
        }
        val lineDataSet = LineDataSet(viewFansEntries, "")
        lineDataSet.circleRadius = 2f
        lineDataSet.setCircleColor(Color.parseColor("#2EBF96"))
        lineDataSet.color = Color.parseColor("#2EBF96")
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawCircles(true)
        lineDataSet.setDrawFilled(true)
        // When the fragment is detached, context is null and the fill drawable is left null.
        lineDataSet.fillDrawable = context?.let { ContextCompat.getDrawable(it, R.drawable.chart_bg) }
        lineDataSet.setDrawHighlightIndicators(false)
        lineData.addDataSet(lineDataSet)
        binding.lineChart.data = lineData
        // invalidate makes the chart redraw with the data it was just given.
        binding.lineChart.invalidate()
    }

    private fun initChartBackground(chart: ArrayList<LineChartEntry>) {
        // 设置X轴
        val xAxis = binding.lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM //设置x坐标从下显示
        // With force set to true, exactly 7 labels are placed evenly across the axis, so label
        // positions can fall between entries.
        xAxis.setLabelCount(7, true) //设置x坐标个数
        xAxis.gridColor = 0 //去除X轴列线
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String? {
                Log.d("DataCenter", " xAxis value $value ")
                // The axis value is truncated to an index into chart; for example, 2.9 reads
                // chart[2].xTitle.
                return chart[value.toInt()].xTitle
            }
        }

        // 设置Y轴
        val axisRight = binding.lineChart.axisRight
        // Only the left axis is shown; it starts at 0 and steps by 1 because follower counts are
        // whole numbers.
        val axisLeft = binding.lineChart.axisLeft
        axisRight.isEnabled = false
        axisLeft.axisMinimum = 0f
        axisLeft.granularity = 1f
        axisLeft.textColor = Color.parseColor("#999999")
        axisLeft.axisLineColor = Color.BLACK
        // A color value of 0 is fully transparent, so no horizontal grid lines are drawn; the
        // x-axis does the same above.
        axisLeft.gridColor = 0
        axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String? {
                Log.d("DataCenter", " axisLeft value $value ")
                // Truncates the value to an integer so labels read like "3" rather than "3.0".
                return value.toInt().toString()
            }
        }
        // The marker gets the x-axis formatter, so its popup uses the same xTitle labels as the
        // axis.
        binding.lineChart.marker = DetailsMarkerView(context, xAxis.valueFormatter)
        // Scaling, double-tap zoom, highlight-on-drag and fling are all off, so the chart stays
        // fixed at its drawn size.
        binding.lineChart.isScaleEnabled = false

        //双击禁止放大
        binding.lineChart.isDoubleTapToZoomEnabled = false
        //禁止拖动高亮
        binding.lineChart.isHighlightPerDragEnabled = false
        //拖动无惯性
        binding.lineChart.isDragDecelerationEnabled = false
        val description = binding.lineChart.description
        // Description and legend are hidden; the series is created with an empty label anyway.
        description.isEnabled = false

        val legend = binding.lineChart.legend
        legend.isEnabled = false
    }


    /**
     * Empty because the interface requires it; this screen does not page its data.
     */
    override fun loadMoreComplete() {

    }

    /**
     * Empty for the same reason as loadMoreComplete.
     */
    override fun loadMoreEnd() {

    }
}

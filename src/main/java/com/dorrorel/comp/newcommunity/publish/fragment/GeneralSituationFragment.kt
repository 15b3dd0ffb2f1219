/*
 * Shows an account data summary: it asks the presenter for data, receives a GeneralDataCenter in
 * getGeneralDataSuccess, and renders an exposure count, four traffic-source percentages with a pie
 * chart, three metric cards and a line chart for the selected card. Three tab rows (request date
 * range, exposure period, indicator group) and the three cards act as selectors. The position
 * fields and mData are shared across all handlers, so a fresh response is re-rendered under
 * whatever the user last picked. The selection helpers touch binding, so they can only run after
 * onCreateView, and they redraw the line chart only once mData holds a base section.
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
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.FragmentGeneralSituationLayoutBinding
import com.dorrorel.comp.newcommunity.publish.bean.Chart
import com.dorrorel.comp.newcommunity.publish.bean.GeneralDataCenter
import com.dorrorel.comp.newcommunity.publish.bean.LineChartEntry
import com.dorrorel.comp.newcommunity.publish.interactor.GeneralSituationInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.GeneralSituationPresenter
import com.dorrorel.comp.newcommunity.publish.view.DetailsMarkerView
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.zhugeTrackEvent

import java.util.ArrayList

import nucleus5.factory.RequiresPresenter

/**
 * Implements GeneralSituationInteractor so the presenter can report success or failure back here.
 * All screen state lives in the fields below and changes only in those callbacks and in the click
 * listeners set up by initView.
 */
@RequiresPresenter(GeneralSituationPresenter::class)
class GeneralSituationFragment : BaseFragment<GeneralSituationPresenter>(), GeneralSituationInteractor {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * which is why every UI helper runs from onViewCreated onward.
     */
    private lateinit var binding: FragmentGeneralSituationLayoutBinding

    /**
     * Latest successful response, null until the first one arrives; while null, exposure taps show
     * "0", cards show "0" and no line chart is drawn.
     */
    private var mData: GeneralDataCenter? = null

    /**
     * Each position indexes a three-item row, 0 to 2; currentDetailPosition is reset to 0 whenever
     * the indicator group changes.
     */
    private var currentDetailPosition: Int = 0
    private var currentExposurePosition: Int = 0
    private var currentIndicatorsPosition: Int = 0

    /**
     * Reused pie entry list, cleared and refilled on each success with exactly four values in the
     * order search, index recommend, homepage, other, matching the color order in setPieData.
     */
    var entries = ArrayList<PieEntry>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = FragmentGeneralSituationLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView sets the default selections and starts the first request; the pie styling below
        // is applied in the same pass, before any response can be handled.
        initView()
        initPieView()
        // Reports a page_view event carrying the page name and the referring page taken from
        // AppTracker.
        zhugeTrackEvent(
            "page_view",
            AssembleMapUtil.get().init()
                .add("page_name", "创作者服务中心-数据中心-账号概况")
                .add("refer_page_name", AppTracker.getReferer())
                .build()
        )
    }

    /**
     * Styles the pie chart once as a static ring: description, legend, slice labels, rotation and
     * tap highlighting are all switched off, and only setPieData changes it afterwards.
     */
    private fun initPieView() {

        binding.pieChart.description.isEnabled = false
        // Empty no-data text keeps both charts blank instead of showing the library's placeholder
        // message before the first response.
        binding.pieChart.setNoDataText("")
        binding.lineChart.setNoDataText("")

        binding.pieChart.dragDecelerationFrictionCoef = 0.95f
        binding.pieChart.isDrawHoleEnabled = true
        binding.pieChart.setHoleColor(Color.WHITE)

        binding.pieChart.setTransparentCircleColor(Color.parseColor("#ECEEF0"))
        binding.pieChart.setTransparentCircleAlpha(255)
        // In MPAndroidChart both radii are percentages of the pie radius, so the band between 36
        // and 50 shows the opaque circle color around the white hole.
        binding.pieChart.holeRadius = 36F
        binding.pieChart.transparentCircleRadius = 50F

        binding.pieChart.setDrawCenterText(false)
        binding.pieChart.rotationAngle = -90F
        binding.pieChart.isRotationEnabled = false
        binding.pieChart.isHighlightPerTapEnabled = false

        binding.pieChart.legend.isEnabled = false
        binding.pieChart.setDrawSliceText(false)

    }

    /**
     * Defaults are date range week (1), exposure yesterday (0), indicator group watch (0) and card
     * 0; mData is still null here, so the cards read "0" and no line chart is drawn yet.
     */
    private fun initView() {
        selectDateType(1)
        selectDateTypeByExposure(0)
        selectDataIndicators(0)
        selectWatchDetail(0)
        // Each date tab restyles the row and re-requests with its range key; the result comes back
        // through getGeneralDataSuccess, which keeps the other selections.
        binding.dateYesterday.setOnClickListener {
            selectDateType(0)
            presenter.startAccountData("yesterday")
        }
        binding.dateWeek.setOnClickListener {
            selectDateType(1)
            presenter.startAccountData("week")
        }
        binding.dateMonth.setOnClickListener {
            selectDateType(2)
            presenter.startAccountData("month")
        }
        // Exposure tabs make no request; they only switch which already-loaded period is shown,
        // falling back to "0" before data exists.
        binding.dateYesterday2.setOnClickListener {
            selectDateTypeByExposure(0)
            binding.textExposure.text = mData?.rewardExposure?.yesterday?.toString() ?: "0"
        }

        binding.dateWeek2.setOnClickListener {
            selectDateTypeByExposure(1)
            binding.textExposure.text = mData?.rewardExposure?.week?.toString() ?: "0"
        }
        binding.dateMonth2.setOnClickListener {
            selectDateTypeByExposure(2)
            binding.textExposure.text = mData?.rewardExposure?.month?.toString() ?: "0"
        }

        // Changing the group refills the cards and moves the selection back to card 0.
        binding.typeWatch.setOnClickListener {
            selectDataIndicators(0)
        }
        binding.typeInteract.setOnClickListener {
            selectDataIndicators(1)
        }
        binding.typeTrans.setOnClickListener {
            selectDataIndicators(2)
        }


        // Cards choose which metric's series is drawn; in group 0 cards 2 and 3 are INVISIBLE, and
        // Android does not deliver touches to invisible views, so only card 1 can be tapped there.
        binding.watchCl1.setOnClickListener {
            selectWatchDetail(0)
        }
        binding.watchCl2.setOnClickListener {
            selectWatchDetail(1)
        }
        binding.watchCl3.setOnClickListener {
            selectWatchDetail(2)
        }

        // First load, using the presenter's default range argument.
        presenter.startAccountData()
    }

    /**
     * Only logs; mData and every view keep whatever they showed before.
     */
    override fun getGeneralDataFail(data: Any) {
        Log.d("DataCenter"," GeneralSituationFragment startAccountData fail ")

    }

    /**
     * Stores the response, fills the text fields, then re-runs the selectors so the cards, tab
     * styles and charts reflect the new data under the current choices.
     */
    override fun getGeneralDataSuccess(data: GeneralDataCenter) {
        mData = data

        Log.d("DataCenter"," GeneralSituationFragment startAccountData  success ")

        // Picks the period matching the exposure tab; 0 and any unexpected value both fall through
        // to yesterday, and a missing value shows "0".
        binding.textExposure.text = when (currentExposurePosition) {
            1 -> mData?.rewardExposure?.week
            2 -> mData?.rewardExposure?.month
            else -> mData?.rewardExposure?.yesterday
        }?.toString() ?: "0"
        // Source values are shown as whole numbers with "%" appended, e.g. search_num 40 becomes
        // "40%"; a null anywhere in the chain gives "0%".
        binding.textSearch.text = mData?.sourceAnalysis?.search_num?.toString()?.plus("%") ?: "0%"
        binding.textIndexRecommend.text =
            mData?.sourceAnalysis?.index_recommend_num?.toString()?.plus("%") ?: "0%"
        binding.textHomePage.text = mData?.sourceAnalysis?.homepage_num?.toString()?.plus("%") ?: "0%"
        binding.textOther.text = mData?.sourceAnalysis?.other_num?.toString()?.plus("%") ?: "0%"

        // selectDataIndicators resets currentDetailPosition to 0, so the next call receives 0 and
        // the first card ends up selected after every response.
        selectDataIndicators(currentIndicatorsPosition)
        selectWatchDetail(currentDetailPosition)
        // Only restyles the exposure tabs here; the exposure text was already set above.
        selectDateTypeByExposure(currentExposurePosition)

        // Each of the calls above has already redrawn the line chart because mData.base is now
        // set; this call draws it for the final pair of positions.
        selectPosition(currentIndicatorsPosition, currentDetailPosition)

        // Slices take their share of the total, so values 40, 30, 20, 10 give 40%, 30%, 20% and
        // 10% of the ring.
        entries.clear()
        if (((data.sourceAnalysis?.search_num ?: 0) == 0) &&
            ((data.sourceAnalysis?.index_recommend_num ?: 0) == 0) &&
            ((data.sourceAnalysis?.homepage_num ?: 0) == 0) &&
            ((data.sourceAnalysis?.other_num ?: 0) == 0)
        ) {
            // Equal slices so the chart still renders when every source is zero
            entries.add(PieEntry(25f))
            entries.add(PieEntry(25f))
            entries.add(PieEntry(25f))
            entries.add(PieEntry(25f))

        } else {
            entries.add(PieEntry(data.sourceAnalysis?.search_num?.toFloat() ?: 0f))
            entries.add(PieEntry(data.sourceAnalysis?.index_recommend_num?.toFloat() ?: 0f))
            entries.add(PieEntry(data.sourceAnalysis?.homepage_num?.toFloat() ?: 0f))
            entries.add(PieEntry(data.sourceAnalysis?.other_num?.toFloat() ?: 0f))
        }

        setPieData(entries)
    }

    /**
     * Maps (group, card) to one chart list: group 0 is watchs, watchs_time, visitor; group 1 is
     * likes, collects, comments; group 2 is note_fans_num, share_num, reward_num. For example (1,
     * 2) draws the comments series, and a value outside 0 to 2 draws nothing and leaves the
     * previous chart.
     */
    private fun selectPosition(currentIndicatorsPosition: Int, currentDetailPosition: Int) {

        if (currentIndicatorsPosition == 0) {
            if (currentDetailPosition == 0) {
                getLineChartByAdd(mData?.base?.watch?.watchs?.chart)
            }
            if (currentDetailPosition == 1) {
                getLineChartByAdd(mData?.base?.watch?.watchs_time?.chart)
            }
            if (currentDetailPosition == 2) {
                getLineChartByAdd(mData?.base?.watch?.visitor?.chart)
            }
        }
        if (currentIndicatorsPosition == 1) {
            if (currentDetailPosition == 0) {
                getLineChartByAdd(mData?.base?.interaction?.likes?.chart)
            }
            if (currentDetailPosition == 1) {
                getLineChartByAdd(mData?.base?.interaction?.collects?.chart)
            }
            if (currentDetailPosition == 2) {
                getLineChartByAdd(mData?.base?.interaction?.comments?.chart)
            }
        }
        if (currentIndicatorsPosition == 2) {
            if (currentDetailPosition == 0) {
                getLineChartByAdd(mData?.base?.change?.note_fans_num?.chart)
            }
            if (currentDetailPosition == 1) {
                getLineChartByAdd(mData?.base?.change?.share_num?.chart)
            }
            if (currentDetailPosition == 2) {
                getLineChartByAdd(mData?.base?.change?.reward_num?.chart)
            }
        }
    }

    /**
     * Converts the raw points with presenter.buildWeekData on every branch of dateTypeGeneral,
     * then configures the axes and sets the data; a null list is passed straight to the presenter.
     */
    private fun getLineChartByAdd(chart: ArrayList<Chart>?) {

        val newList: ArrayList<LineChartEntry> = when (presenter.dateTypeGeneral) {
            "yesterday" -> presenter.buildWeekData(chart)
            "week" -> presenter.buildWeekData(chart)
            "month" -> presenter.buildWeekData(chart)
            else -> presenter.buildWeekData(chart)
        }

        // Both calls receive the same newList, so the x-axis formatter's index i labels exactly
        // the point initChart placed at position i; axes are set up before the data replaces the
        // old set.
        initChartBackground(newList)
        initChart(newList)
    }

    /**
     * Colors are applied by index to the four entries, so the first color is search and the last
     * is other; values are not drawn on the slices.
     */
    private fun setPieData(counts: ArrayList<PieEntry>) {
        val dataSet = PieDataSet(counts, "")
        dataSet.sliceSpace = 0f
        dataSet.selectionShift = 5f
        dataSet.setDrawValues(false)
        val colors: ArrayList<Int> = ArrayList()
        colors.add(Color.parseColor("#FFA988"))
        colors.add(Color.parseColor("#7CA9FF"))
        colors.add(Color.parseColor("#FFDB58"))
        colors.add(Color.parseColor("#5AF6D5"))
        dataSet.colors = colors
        // Replaces the previous pie data outright, and invalidate forces the redraw.
        val pieData = PieData(dataSet)
        binding.pieChart.data = pieData
        binding.pieChart.invalidate()
    }


    /**
     * Required by GeneralSituationInteractor; this fragment does nothing on either call.
     */
    override fun loadMoreComplete() {
    }

    override fun loadMoreEnd() {
    }

    /**
     * Styling only: it neither stores the position nor makes a request, since the click handlers
     * do that; a value outside 0 to 2 leaves the row unchanged.
     */
    private fun selectDateType(position: Int) {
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

    /**
     * Besides the styling it records currentExposurePosition, which getGeneralDataSuccess reads to
     * choose the period; the value is stored even when no branch matches.
     */
    private fun selectDateTypeByExposure(position: Int) {
        when (position) {
            0 -> {
                binding.dateYesterday2.setTextColor(Color.parseColor("#ffffff"))
                binding.dateYesterday2.setBackgroundResource(R.drawable.bg_data_center_type_selected)

                binding.dateWeek2.setTextColor(Color.parseColor("#999999"))
                binding.dateWeek2.setBackgroundResource(R.drawable.bg_data_center_type_normal)

                binding.dateMonth2.setTextColor(Color.parseColor("#999999"))
                binding.dateMonth2.setBackgroundResource(R.drawable.bg_data_center_type_normal)
            }
            1 -> {
                binding.dateYesterday2.setTextColor(Color.parseColor("#999999"))
                binding.dateYesterday2.setBackgroundResource(R.drawable.bg_data_center_type_normal)

                binding.dateWeek2.setTextColor(Color.parseColor("#ffffff"))
                binding.dateWeek2.setBackgroundResource(R.drawable.bg_data_center_type_selected)

                binding.dateMonth2.setTextColor(Color.parseColor("#999999"))
                binding.dateMonth2.setBackgroundResource(R.drawable.bg_data_center_type_normal)
            }
            2 -> {
                binding.dateYesterday2.setTextColor(Color.parseColor("#999999"))
                binding.dateYesterday2.setBackgroundResource(R.drawable.bg_data_center_type_normal)

                binding.dateWeek2.setTextColor(Color.parseColor("#999999"))
                binding.dateWeek2.setBackgroundResource(R.drawable.bg_data_center_type_normal)

                binding.dateMonth2.setTextColor(Color.parseColor("#ffffff"))
                binding.dateMonth2.setBackgroundResource(R.drawable.bg_data_center_type_selected)
            }
        }
        currentExposurePosition = position
    }

    /**
     * Styles the group tab, fills the three cards from mData, selects card 0 and redraws the
     * matching line chart when data is loaded.
     */
    private fun selectDataIndicators(position: Int) {
        when (position) {
            0 -> {
                binding.typeWatch.setTextColor(Color.parseColor("#ffffff"))
                binding.typeWatch.setBackgroundResource(R.drawable.bg_data_center_type_selected)

                binding.typeInteract.setTextColor(Color.parseColor("#999999"))
                binding.typeInteract.setBackgroundResource(R.drawable.bg_data_center_type_normal)

                binding.typeTrans.setTextColor(Color.parseColor("#999999"))
                binding.typeTrans.setBackgroundResource(R.drawable.bg_data_center_type_normal)

                // INVISIBLE keeps the space of cards 2 and 3 in the layout. Branches 1 and 2 make
                // them visible again.
                binding.watchCl2.visibility = View.INVISIBLE
                binding.watchCl3.visibility = View.INVISIBLE

                // Each card is given a title and a count string, with "0" when the value is
                // missing.
                val triple1 = Triple(
                    "观看",
                    mData?.base?.watch?.watchs?.num?.toString() ?: "0",
                    if (mData?.base?.watch?.watchs?.rate?.rate == "0%") {
                        "-1"
                    } else {
                        "0%"
                    }
                )

                val triple2 = Triple(
                    "观看总时长",
                    mData?.base?.watch?.watchs_time?.num?.toString() ?: "0",
                    if (mData?.base?.watch?.watchs_time?.rate?.rate == "0%") {
                        "-1"
                    } else {
                        "0%"
                    }
                )

                val triple3 = Triple(
                    "主页访客",
                    mData?.base?.watch?.visitor?.num?.toString() ?: "0", if (
                        mData?.base?.watch?.visitor?.rate?.rate != "0%"
                    ) {
                        "0%"
                    } else {
                        "-1"
                    }
                )

                initDetail(position, triple1, triple2, triple3)
            }
            1 -> {
                binding.typeWatch.setTextColor(Color.parseColor("#999999"))
                binding.typeWatch.setBackgroundResource(R.drawable.bg_data_center_type_normal)

                binding.typeInteract.setTextColor(Color.parseColor("#ffffff"))
                binding.typeInteract.setBackgroundResource(R.drawable.bg_data_center_type_selected)

                binding.typeTrans.setTextColor(Color.parseColor("#999999"))
                binding.typeTrans.setBackgroundResource(R.drawable.bg_data_center_type_normal)

                // Groups 1 and 2 show all three cards, undoing the INVISIBLE state set by group 0.
                binding.watchCl2.visibility = View.VISIBLE
                binding.watchCl3.visibility = View.VISIBLE

                val triple1 = Triple(
                    "点赞",
                    mData?.base?.interaction?.likes?.num?.toString() ?: "0",
                    if (mData?.base?.interaction?.likes?.rate?.rate == "0%") {
                        "-1"
                    } else {
                        "0%"
                    }
                )

                val triple2 = Triple(
                    "收藏",
                    mData?.base?.interaction?.collects?.num?.toString() ?: "0",
                    if (mData?.base?.interaction?.collects?.rate?.rate == "0%") {
                        "-1"
                    } else {
                        "0%"
                    }
                )

                val triple3 = Triple(
                    "评论",
                    mData?.base?.interaction?.comments?.num?.toString() ?: "0", if (
                        mData?.base?.interaction?.comments?.rate?.rate != "0%"
                    ) {
                        "0%"
                    } else {
                        "-1"
                    }
                )

                initDetail(position, triple1, triple2, triple3)
            }
            2 -> {

                binding.typeWatch.setTextColor(Color.parseColor("#999999"))
                binding.typeWatch.setBackgroundResource(R.drawable.bg_data_center_type_normal)

                binding.typeInteract.setTextColor(Color.parseColor("#999999"))
                binding.typeInteract.setBackgroundResource(R.drawable.bg_data_center_type_normal)

                binding.typeTrans.setTextColor(Color.parseColor("#ffffff"))
                binding.typeTrans.setBackgroundResource(R.drawable.bg_data_center_type_selected)

                binding.watchCl2.visibility = View.VISIBLE
                binding.watchCl3.visibility = View.VISIBLE

                val triple1 = Triple(
                    "笔记涨粉",
                    mData?.base?.change?.note_fans_num?.num?.toString() ?: "0",
                    if (mData?.base?.change?.note_fans_num?.rate?.rate == "0%") {
                        "-1"
                    } else {
                        "0%"
                    }
                )

                val triple2 = Triple(
                    "笔记分享",
                    mData?.base?.change?.share_num?.num?.toString() ?: "0",
                    if (mData?.base?.change?.share_num?.rate?.rate == "0%") {
                        "-1"
                    } else {
                        "0%"
                    }
                )

                val triple3 = Triple(
                    "笔记打赏",
                    mData?.base?.change?.reward_num?.num?.toString() ?: "0",
                    if (
                        mData?.base?.change?.reward_num?.rate?.rate != "0%"
                    ) {
                        "0%"
                    } else {
                        "-1"
                    }
                )

                initDetail(position, triple1, triple2, triple3)
            }
        }
        // This runs before currentIndicatorsPosition is updated, so any chart it draws uses the
        // previous group; the selectPosition call below redraws for the new group.
        selectWatchDetail(0)

        currentIndicatorsPosition = position
        currentDetailPosition = 0

        // Only base is checked, because selectPosition reads nothing outside mData.base; before
        // the first response no chart is drawn.
        mData?.base?.let {
            selectPosition(currentIndicatorsPosition, currentDetailPosition)
        }
    }

    /**
     * Writes each Triple's title and count into the matching card's two text views.
     */
    private fun initDetail(
        position: Int,
        triple1: Triple<String, String, String>,
        triple2: Triple<String, String, String>,
        triple3: Triple<String, String, String>
    ) {
        binding.textWatch1Title.text = triple1.first
        binding.textWatch1Num.text = triple1.second

        binding.textWatch2Title.text = triple2.first
        binding.textWatch2Num.text = triple2.second

        binding.textWatch3Title.text = triple3.first
        binding.textWatch3Num.text = triple3.second
    }

    /**
     * Highlights one card, records it in currentDetailPosition and redraws that metric's chart
     * once data exists; a value outside 0 to 2 keeps the old backgrounds but is still stored.
     */
    private fun selectWatchDetail(position: Int) {
        when (position) {
            0 -> {
                binding.watchCl1.setBackgroundResource(R.drawable.bg_data_center_selected)
                binding.watchCl2.setBackgroundResource(R.drawable.bg_data_center_normal)
                binding.watchCl3.setBackgroundResource(R.drawable.bg_data_center_normal)
            }
            1 -> {
                binding.watchCl1.setBackgroundResource(R.drawable.bg_data_center_normal)
                binding.watchCl2.setBackgroundResource(R.drawable.bg_data_center_selected)
                binding.watchCl3.setBackgroundResource(R.drawable.bg_data_center_normal)
            }
            2 -> {
                binding.watchCl1.setBackgroundResource(R.drawable.bg_data_center_normal)
                binding.watchCl2.setBackgroundResource(R.drawable.bg_data_center_normal)
                binding.watchCl3.setBackgroundResource(R.drawable.bg_data_center_selected)
            }
        }
        currentDetailPosition = position

        mData?.base?.let {
            selectPosition(currentIndicatorsPosition, currentDetailPosition)
        }
    }

    /**
     * Builds a single green line dataset from each LineChartEntry's Entry, in list order, and
     * replaces the chart's data.
     */
    private fun initChart(chart: ArrayList<LineChartEntry>) {

        val data = LineData()
        // This local list shadows the pie field entries; the pie list is not touched here.
        var entries = ArrayList<Entry>()
        chart.forEach {
            entries.add(it.entry)
        }

        val set = LineDataSet(entries, "")
        set.circleRadius = 2F
        set.setCircleColor(Color.parseColor("#2EBF96"))
        set.color = Color.parseColor("#2EBF96")
        set.setDrawValues(false)
        set.setDrawCircles(true)
        set.setDrawFilled(true)
        // context is null when the fragment is detached, in which case the fill drawable is simply
        // null.
        set.fillDrawable =
            this@GeneralSituationFragment.context?.let { ContextCompat.getDrawable(it, R.drawable.chart_bg) }
        set.setDrawHighlightIndicators(false)

        data.addDataSet(set)

        binding.lineChart.data = data
        binding.lineChart.invalidate()
    }

    /**
     * Configures the axes and marker for the list about to be drawn; the x formatter captures this
     * list, so it must be the same one passed to initChart.
     */
    private fun initChartBackground(chart: ArrayList<LineChartEntry>) {
        val xAxis = binding.lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // With force set to true exactly 7 evenly spaced labels are placed, possibly at fractional
        // x. If the points sit at x 0 to 29, labels fall at 0, 4.83, 9.67 and so on, and
        // truncation turns those into indices 0, 4, 9, 14, 19, 24, 29.
        xAxis.setLabelCount(7, true)
        xAxis.gridColor = Color.TRANSPARENT
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                // An x value is truncated to an index and labelled with that entry's data object;
                // an out-of-range index or null data gives an empty label.
                return if (index in chart.indices) chart[index].entry.data?.toString() ?: "" else ""
            }
        }

        val rightAxis = binding.lineChart.axisRight
        val leftAxis = binding.lineChart.axisLeft
        rightAxis.isEnabled = false
        // Starts the axis at zero and steps by at least 1, so labels are whole numbers, which the
        // formatter below prints by truncating.
        leftAxis.axisMinimum = 0f
        leftAxis.granularity = 1f
        leftAxis.textColor = Color.parseColor("#999999")
        leftAxis.axisLineColor = Color.BLACK
        leftAxis.gridColor = Color.TRANSPARENT
        leftAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }

        // The marker gets the x-axis formatter so its label matches the axis text for the same
        // point.
        binding.lineChart.marker =
            DetailsMarkerView(this@GeneralSituationFragment.context, xAxis.valueFormatter)

        // 禁用缩放
        binding.lineChart.setScaleEnabled(false)
        // 禁用双击缩放
        binding.lineChart.isDoubleTapToZoomEnabled = false
        // 禁用拖动高亮
        binding.lineChart.isHighlightPerDragEnabled = false
        // 禁用拖拽时惯性
        binding.lineChart.isDragDecelerationEnabled = false
        // Description and legend are hidden because the single dataset has an empty label.
        binding.lineChart.description.isEnabled = false
        binding.lineChart.legend.isEnabled = false

    }
}

/*
 * Builds a data-center screen that shows either one content item's stats or a two-tab account
 * overview, chosen by whether the "data" bundle in the arguments has a non-empty "tid". initView
 * reads that bundle, picks the mode, fills the fragments and titles lists in step, logs a
 * page_view event and then calls initViewPager. initViewPager hands the same lists to the adapter
 * and builds one custom tab TextView per page. Page selection restyles those TextViews through
 * setSmartTabSelected. Both lists must be filled before initViewPager runs, because the adapter
 * and the tab factory read them by position.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.DataCenterLayoutBinding
import com.dorrorel.comp.newcommunity.publish.adapter.FragmentAdapter
import com.dorrorel.comp.newcommunity.publish.presenter.GreatCenterPresenter
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.zhugeTrackEvent

class DataCenterFragment : BaseFragment<GreatCenterPresenter>() {
    private val mBack: LinearLayout by bindView(R.id.ll_back)
    private val mTitle: TextView by bindView(R.id.tv_title)
    private var generalSituationFragment = GeneralSituationFragment()
    private var contentAnalysisFragment = ContentAnalysisFragment()
    /**
     * Set only in initView and never reset, so it reflects the arguments seen when the view was
     * first created.
     */
    private var isSingleContentAnalysis = false//是否单篇内容分析

    private lateinit var binding: DataCenterLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataCenterLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mBack.setOnClickListener { finish() }

        // Without a "data" bundle these defaults stay, tid stays empty and the two-tab mode is
        // chosen; with a bundle, getString returns null for any missing key, so ttype can become
        // null and then opens the image page.
        var tid: String? = ""
        var pic: String? = ""
        var title: String? = ""
        var time: String? = ""
        var watchNum: String? = ""
        var saveNum: String? = ""
        var upsNum: String? = ""
        var ttype: String? = "1"
        val dataBundle = arguments?.getBundle("data")
        dataBundle?.let {
            tid = it.getString("tid")
            pic = it.getString("pic")
            title = it.getString("title")
            time = it.getString("time")
            watchNum = it.getString("watchNum")
            saveNum = it.getString("saveNum")
            upsNum = it.getString("upsNum")
            ttype = it.getString("ttype")
        }

        // TextUtils.isEmpty is true for both null and "", so only a present, non-empty tid
        // switches to single-item mode.
        if (!TextUtils.isEmpty(tid)) {
            isSingleContentAnalysis = true
        }
        if (isSingleContentAnalysis) {
            zhugeTrackEvent("page_view", AssembleMapUtil.get().init().add("page_name", "创作者服务中心-数据中心-单篇内容分析").add("refer_page_name", AppTracker.referer).build())

            mTitle.text = "单篇内容分析"
            binding.relativeTab.visibility = View.GONE
            binding.constraintItem.visibility = View.VISIBLE
            // Single-item mode has one page and one blank title; the tab row is hidden, so that
            // title is never shown.
            fragments.add(generalSituationFragment)
            //设置单篇信息分析
            generalSituationFragment.presenter.isSingleContentAnalysis = true

            // tid is non-empty in this branch, so the elvis fallback only satisfies the non-null
            // type.
            generalSituationFragment.presenter.tid = tid ?: ""
            titles.add("")

            binding.textTitle.text = title
            binding.textTime.text = time
            // A missing count reads as zero, e.g. watchNum null gives "观看:0", while an empty
            // string shows nothing after the colon.
            binding.textWatch.text = "观看:" + if (watchNum == null) "0" else watchNum
            binding.textSave.text = "收藏:" + if (saveNum == null) "0" else saveNum
            binding.textUps.text = "点赞:" + if (upsNum == null) "0" else upsNum
            Glide.with(requireActivity()).load(pic).into(binding.imgPic)

            // ttype "3" opens the video detail page, anything else the image detail page
            setOnClick(binding.imgArrow, 500) {
                if (ttype == "3") {
                    // The detail page receives the id as an Int parsed from tid.
                    tid?.let { id -> context.toVideoDetails(id.toInt()) }
                } else {
                    tid?.let { id -> context.toImgsDetails(id.toInt()) }
                }
            }

        } else {
            mTitle.text = "数据中心"
            binding.relativeTab.visibility = View.VISIBLE
            binding.constraintItem.visibility = View.GONE
            // Page order must match the titles below: index 0 is the account overview and index 1
            // is content analysis.
            fragments.add(generalSituationFragment)
            fragments.add(contentAnalysisFragment)
            titles.add("账号概况")
            titles.add("内容分析")

            zhugeTrackEvent("page_view", AssembleMapUtil.get().init().add("page_name", "创作者服务中心-数据中心").add("refer_page_name", AppTracker.referer).build())
        }
        initViewPager()
    }


    /**
     * Parallel to fragments, so titles[i] labels page i; it is read by both the adapter and the
     * custom tab factory.
     */
    val titles: ArrayList<String> = arrayListOf()

    var fragments: ArrayList<Fragment> = arrayListOf()
    private val mVp: ViewPager by bindView(R.id.viewPager)
    private val mTabLayout: SmartTabLayout by bindView(R.id.tablayout)

    private fun initViewPager() {
        val adapter = FragmentAdapter(fragmentManager, fragments, titles)
        mVp.adapter = adapter
        // Filled as SmartTabLayout calls the factory, one view per page in position order, so list
        // index equals page position.
        val tabTextViews = ArrayList<TextView>()
        // Registered before setViewPager, which is the call that makes the layout build its tabs.
        mTabLayout.setCustomTabView { group, position, _ ->
            val view = LayoutInflater.from(context).inflate(
                R.layout.layout_articles_tab, group, false)
            view.findViewById<TextView>(R.id.tv).also {
                it.text = titles.get(position)
                it.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = 16.dp2px()
                }
                tabTextViews.add(it)
            }
            view
        }
        mVp.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


            }

            // Only selection changes matter here; scroll progress and scroll state are ignored.
            override fun onPageSelected(position: Int) {
                setSmartTabSelected(tabTextViews, position, 17f, 16f)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        mTabLayout.setViewPager(mVp)
        mVp.currentItem = 0
        // Styles the first tab directly so it appears selected before any page change fires the
        // listener.
        setSmartTabSelected(tabTextViews, 0, 17f, 16f)


    }

    /**
     * A null list does nothing, and a pos outside the list leaves every tab in normal style. For
     * example, pos 1 with two tabs gives tab 0 normal 16sp grey and tab 1 bold 17sp dark.
     */
    fun setSmartTabSelected(list: List<TextView>?, pos: Int, selectSize: Float, normalSize: Float) {
        list?.forEachIndexed { index, textView ->
            if (index == pos) {
                textView.run {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    textSize = selectSize
                    this.setTextColor(Color.parseColor("#222224"))
                }
            } else {
                textView.run {
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    textSize = normalSize
                    this.setTextColor(Color.parseColor("#999999"))
                }
            }
        }
    }

}

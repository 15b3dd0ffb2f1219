/*
 * Drives a community search screen with a query box, a dropdown of keyword suggestions, panels for
 * history, guessed and hot searches, and a four-tab result pager. Typing sends text to the
 * SearchPresenter, and presenter callbacks (searchTips, likeSearch, hotSearch, loadHistorySuccess,
 * weekMostWord) rebuild the matching panel from scratch each time. startSearch is the single entry
 * point that commits a query: it stores it, publishes it through searchWordLiveData and refreshes
 * the result fragment of the selected tab. The tab position kept in mCurrentResultPosition is
 * shared between the page listener and startSearch. It decides which fragment gets refreshed.
 */
package com.dorrorel.activity.ui.pub

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.android.flexbox.FlexboxLayout
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import com.dorrorel.activity.R
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.db.data.SearchHistory
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toSubjectDetail
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivitySearchBinding
import com.dorrorel.comp.newcommunity.databinding.NewCommunityTabUserCenterBinding
import com.dorrorel.comp.newcommunity.publish.data.SearchResult
import com.dorrorel.comp.newcommunity.publish.interactor.SearchInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.SearchPresenter
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.setZhugeTrack
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SearchPresenter::class)
class NewSearchActivity : AbsActivity<SearchPresenter>(), SearchInteractor {

    /**
     * Public JVM field so the tracing instrumentation can read and write it directly; the
     * activity's own code never touches it.
     */
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Tab 2 fragment; created in initTabPager and reused, so it keeps its last query and result
     * between tab switches.
     */
    private var mSearchClubResultFragment: SearchClubResultFragment? = null


    /**
     * Tab 1 fragment; its mSearchCommunityEntity and mContent are compared in onPageSelected to
     * decide whether to search again.
     */
    private var mSearchCommunityFragment: SearchCommunityFragment? = null


    /**
     * Tab 3 fragment; searchUsers and mSearchContent play the same role as in the other result
     * fragments.
     */
    private var mSearchUserResultFragment: SearchUserResultFragment? = null

    /**
     * Mirrors the pager's selected page (0 to 3); only updated from onPageSelected, so it starts
     * at 0 until the user switches tabs.
     */
    private var mCurrentResultPosition = 0

    override fun getDayTheme(): Int = R.style.AppTheme

    override fun getNightTheme(): Int = R.style.AppTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        StatusBarUtil.setLightStatusBar(this, true, false)

        // binding must be assigned before initTabPager and every listener below, because they all
        // read it; the lateinit property would throw if read earlier.
        binding = NewCommunityActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTabPager()

        setOnClick(binding.ivBack) {
            onBackPressed()
        }

        setOnClick(binding.tvSearch) {
            startSearch()
        }

        binding.editSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch()
                true
            } else false
        }
        // Each keystroke toggles the clear icon and either resets the suggestion and result panels
        // (blank text) or hands the text to the presenter for suggestions.
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivDelete.visibility = when {
                    s.isNullOrEmpty() -> View.GONE
                    else -> View.VISIBLE
                }
                // Whitespace-only text counts as empty here, but the clear icon above still shows
                // for it because that check uses isNullOrEmpty.
                if (s == null || s.isBlank()) {
                    searchTips(emptyList())
                    binding.linResult.visibility = View.GONE
                } else {
                    presenter.input(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Regaining focus with text already present asks for suggestions again; losing focus, or
        // focusing an empty box, hides the dropdown.
        binding.editSearch.setOnFocusChangeListener { _, hasFocus ->
            val s = binding.editSearch.text.toString()
            if (hasFocus && s.isNotEmpty()) presenter.input(s)
            else binding.linTips.visibility = View.GONE
        }
        setOnClick(binding.ivDelete) { binding.editSearch.text.clear() }
        // Asks for confirmation (cancel or confirm) before presenter.deleteHistory; cancelling
        // does nothing.
        setOnClick(binding.ivClear) {
            val builder = AlertDialog.Builder(this.context)
            builder.setMessage("确认清空搜索历史记录吗？")
                    .setPositiveButton("确定"
                    ) { _, _ -> presenter.deleteHistory() }
                    .setNegativeButton("取消", null)
            builder.create()
            builder.show()
        }

        // Sends one page_view tracking event per creation, with the page name and the referring
        // page.
        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("page_name","社区-搜索页")
                .add("refer_page_name",AppTracker.getReferer())
                .build(),
                "page_view"
        )
        NBSAppInstrumentation.activityCreateEndIns()
    }


    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        // Runs on every resume, not just creation, so the hot list is fetched again whenever the
        // user returns to this screen.
        presenter.hotSearch()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    private fun initTabPager() {
        // Every result fragment starts with an empty query; the real text is pushed later through
        // updateContent.
        mSearchClubResultFragment = SearchClubResultFragment.newInstance("",1)
        mSearchCommunityFragment =  SearchCommunityFragment.newInstance("", 2, 0, "",1)
        mSearchUserResultFragment =  SearchUserResultFragment.newInstance("")

        // Page 0 comes from the fragments list and pages 1 to 3 from the fields above; any other
        // position falls back to page 0.
        val adapter =  object : NavAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment =
                    when (position) {
                        0 -> fragments[0]
                        1 -> mSearchCommunityFragment!!
                        2 -> mSearchClubResultFragment!!
                        3 -> mSearchUserResultFragment!!
                        else -> fragments[0]
                    }

            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0 -> "笔记"
                    1 -> "论坛"
                    2 -> "车友圈"
                    3 -> "用户"
                    else -> ""
                }
            }

            override fun getCount(): Int {
                return 4
            }

            override fun getItemPosition(obj: Any): Int {
                // POSITION_NONE makes the pager treat every page as changed whenever the adapter
                // is notified, so pages get rebuilt instead of reused.
                return POSITION_NONE
            }
        }
        binding.viewPager.adapter = adapter
        // With 4 pages, a limit of 4 keeps all fragments alive off screen, so their stored query
        // and results survive tab switches.
        binding.viewPager.offscreenPageLimit = 4

        binding.tabLayout.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter?): RelativeLayout {
                // Each tab is inflated from the tab layout so setSmartTabSelected can find tv_tab
                // and v_tab inside it by id.
                val binding = NewCommunityTabUserCenterBinding.inflate(layoutInflater, container, false)
                binding.tvTab.text = adapter?.getPageTitle(position)
                binding.tvTab.textSize = 16f
                return binding.root
            }
        })
        binding.tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // For tabs 1 to 3, the fragment searches again only if it has no result yet or its
            // stored query differs from the box text. Otherwise its old result stays shown. Tab 0
            // is not refreshed here.
            override fun onPageSelected(position: Int) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this)
                mCurrentResultPosition=position
                setSmartTabSelected(position)
                if (mCurrentResultPosition == 1) {
                    if (mSearchCommunityFragment?.mSearchCommunityEntity == null) {
                        mSearchCommunityFragment?.updateContent(binding.editSearch.text.toString(), 1)
                        mSearchCommunityFragment?.onSearchClicked()
                    } else if (mSearchCommunityFragment?.mContent != binding.editSearch.text.toString()) {
                        mSearchCommunityFragment?.updateContent(binding.editSearch.text.toString(), 1)
                        mSearchCommunityFragment?.onSearchClicked()
                    }
                } else if (mCurrentResultPosition == 2) {
                    if (mSearchClubResultFragment?.mSearchClubResult == null) {
                        mSearchClubResultFragment?.updateContent(binding.editSearch.text.toString(), 1)
                        mSearchClubResultFragment?.onSearchClicked()
                    } else if (mSearchClubResultFragment?.mContent != binding.editSearch.text.toString()) {
                        mSearchClubResultFragment?.updateContent(binding.editSearch.text.toString(), 1)
                        mSearchClubResultFragment?.onSearchClicked()
                    }
                } else if (mCurrentResultPosition == 3) {
                    if (mSearchUserResultFragment?.searchUsers == null) {
                        mSearchUserResultFragment?.updateContent(binding.editSearch.text.toString(), 1)
                        mSearchUserResultFragment?.onSearchClicked()
                    } else if (mSearchUserResultFragment?.mSearchContent != binding.editSearch.text.toString()) {
                        mSearchUserResultFragment?.updateContent(binding.editSearch.text.toString(), 1)
                        mSearchUserResultFragment?.onSearchClicked()
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit()
            }


        })
        // The custom tab view and page listener are set before attaching the pager, so the tabs
        // are built with the custom view.
        binding.tabLayout.setViewPager(binding.viewPager)

        // Styles the initially selected tab; onPageSelected does not fire for the first page.
        setSmartTabSelected(binding.viewPager.currentItem)
    }

    /**
     * @param index 被选中的 tab
     */
    private fun setSmartTabSelected(index: Int) = run loop@{
        // Walks the tabs from index 0 until getTabAt returns null past the last one; with 4 tabs
        // it stops at i = 4. The selected tab gets bold text and a visible indicator; the others
        // get normal text and an invisible, space-keeping indicator.
        for (i in 0..Int.MAX_VALUE) {
            val tabAt = binding.tabLayout.getTabAt(i)
            if (tabAt == null) return@loop
            if (index == i) {
                val tvTab = tabAt.findViewById<TextView>(R.id.tv_tab)
                tvTab.setTextColor(Color.parseColor("#222224"))
                tvTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                val vTab = tabAt.findViewById<View>(R.id.v_tab)
                vTab.visibility = View.VISIBLE
            } else {
                val tvTab = tabAt.findViewById<TextView>(R.id.tv_tab)
                tvTab.setTextColor(Color.parseColor("#999999"))
                tvTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tabAt.findViewById<View>(R.id.v_tab).visibility = View.INVISIBLE
            }
        }
    }


    private lateinit var binding: NewCommunityActivitySearchBinding


    /**
     * Built when the activity object is constructed, before onCreate, so the adapter can read it
     * for page 0.
     */
    private val fragments = listOf<Fragment>(SearchAllFragment())
    /**
     * Holds the last committed query; startSearch sets it on the main thread through value.
     */
    val searchWordLiveData = MutableLiveData<String>()
    /**
     * Commits the query. If both the text and the hint are blank it does nothing; if only the text
     * is blank, the hint (set by weekMostWord) is copied into the box and searched.
     */
    fun startSearch() {
        val text=binding.editSearch.text
        val hint=binding.editSearch.hint
        if ((text == null|| text.isBlank())&&(hint == null|| hint.isBlank())) return
        // setText fires the TextWatcher, so the presenter gets this text as input too.
        if(text == null || text.isBlank()) binding.editSearch.setText(hint)
        // Dropping focus triggers the focus listener that hides the dropdown, and makes searchTips
        // keep any later suggestions hidden.
        binding.editSearch.clearFocus()
        SoftKeyBoardUtil.hideKeyBoard(binding.editSearch)
        binding.linResult.visibility = View.VISIBLE
        // The presenter receives the final box text, after any hint substitution, so history
        // stores what was actually searched.
        presenter.insert(binding.editSearch.text.toString())
        searchWordLiveData.value = binding.editSearch.text.toString()

        // Only the selected tab is refreshed now; the other tabs catch up in onPageSelected
        // because their stored query no longer matches. On tab 0 nothing is called here.
        when (mCurrentResultPosition) {
            1 -> {
                mSearchCommunityFragment?.updateContent(binding.editSearch.text.toString(), 1)
                mSearchCommunityFragment?.onSearchClicked()
            }
            2 -> {
                mSearchClubResultFragment?.updateContent(binding.editSearch.text.toString(), 1)
                mSearchClubResultFragment?.onSearchClicked()
            }
            3 -> {
                mSearchUserResultFragment?.updateContent(binding.editSearch.text.toString(), 1)
                mSearchUserResultFragment?.onSearchClicked()
            }
        }


    }

    /**
     * 类似百度搜索框下拉
     */
    override fun searchTips(result: List<SearchResult>) {
        // The dropdown shows only while the box has focus and there is at least one result, so
        // suggestions arriving after a search stay hidden.
        val visibility = if (binding.editSearch.hasFocus() && result.isNotEmpty()) View.VISIBLE else View.GONE
        binding.linTips.visibility = visibility
        // Old rows are cleared first; each call rebuilds the list from scratch.
        binding.linTips.removeAllViews()
        // At most 10 suggestions are shown, each followed by an inset divider view.
        for (each in result.take(10)) {
            with(TextView(this)) {
                text = each.keyword
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.MIDDLE
                gravity = Gravity.CENTER_VERTICAL
                textSize = 12f
                setTextColor(Color.parseColor("#303532"))
                val horizontalPadding = dp2px(15)
                setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
                binding.linTips.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(44)))
                setOnClick(this) {
                    // When the box holds exactly "#", a tap opens the subject detail for the
                    // item's id. A missing or non-numeric id becomes 0. Any other text fills the
                    // box with the keyword and starts a search.
                    if (binding.editSearch.text.toString() == "#") {
                        this@NewSearchActivity.toSubjectDetail(each.id?.toIntOrNull()?: 0)
                    } else {
                        binding.editSearch.setText(each.keyword)
                        startSearch()
                    }
                }
            }

            with(View(this)) {
                setBackgroundColor(Color.parseColor("#f8f8f8"))
                binding.linTips.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(1)).apply {
                    marginStart = dp2px(15)
                    marginEnd = dp2px(15)
                })
            }
        }
    }

    override fun likeSearch(result: List<SearchResult>) {
        // The section is hidden for an empty list; rows are rebuilt every time.
        binding.constraintLike.visibility = if (result.isEmpty()) View.GONE else View.VISIBLE
        binding.gridLike.removeAllViews()
        // Logs the whole list as JSON at error level on every call.
        LogUtils.e("猜你想搜  " + GsonUtils.toJson(result))
        result.forEachIndexed { index, each ->
            with(TextView(this)) {
                text = each.title
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
                textSize = 12f
                setTextColor(Color.parseColor("#303532"))
                val horizontalPadding = dp2px(10)
                setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
                // Items fill a two-column grid: row = index / 2, column = index % 2, both columns
                // weighted 1 with width 0 so they split the width equally. Index 3, for example,
                // lands in row 1, column 1.
                binding.gridLike.addView(this, GridLayout.LayoutParams(GridLayout.spec(index / 2), GridLayout.spec(index % 2, 1f)).apply {
                    width = 0
                    height = dp2px(32)
                })
                setOnClick(this) {
                    point("猜你想搜")
                    binding.editSearch.setText(each.title)
                    startSearch()
                }
            }
        }
    }


    override fun hotSearch(result: List<SearchResult>) {
        binding.constraintHot.visibility = if (result.isEmpty()) View.GONE else View.VISIBLE
        binding.linHot.removeAllViews()
        result.forEachIndexed { index, each ->
            with(LinearLayout(this)) {
                gravity = Gravity.CENTER_VERTICAL
                val horizontalPadding = dp2px(10)
                setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
                // The first three entries show rank images; later entries show their 1-based rank
                // as text, so index 3 shows "4".
                if (index !in 0..2) {
                    addView(TextView(this@NewSearchActivity).apply {
                        text = "${index + 1}"
                        textSize = 10f
                        gravity = Gravity.CENTER
                        setTextColor(Color.parseColor("#222224"))
                    }, LinearLayout.LayoutParams(dp2px(14), LinearLayout.LayoutParams.WRAP_CONTENT))
                } else {
                    addView(ImageView(this@NewSearchActivity).apply {
                        when (index) {
                            0 -> setImageResource(R.drawable.new_community_num_1)
                            1 -> setImageResource(R.drawable.new_community_num_2)
                            2 -> setImageResource(R.drawable.new_community_num_3)
                        }
                    }, LinearLayout.LayoutParams(dp2px(14), dp2px(17)))
                }
                addView(TextView(this@NewSearchActivity).apply {
                    text = each.title
                    setSingleLine()
                    ellipsize = TextUtils.TruncateAt.END
                    gravity = Gravity.CENTER_VERTICAL
                    textSize = 12f
                    setTextColor(Color.parseColor("#303532"))
                    val horizontalPadding = dp2px(8)
                    setPadding(horizontalPadding, paddingTop, dp2px(10), paddingBottom)
                }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

                // Each hot row is 32dp high and spans the full width; the title fills whatever
                // width is left after the 14dp rank view.
                binding.linHot.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(32)))
                // A tap logs a tracking event and opens subject detail instead of searching; a
                // missing or non-numeric id becomes 0.
                setOnClick(this) {
                    point("热搜话题")
                    this@NewSearchActivity.toSubjectDetail(each.id?.toIntOrNull()?: 0)
                }
            }
        }
    }

    /**
     * 返回时先隐藏搜索结果
     */
    override fun onBackPressedSupport() {
        // Back first hides a visible result panel and only leaves the screen when no results are
        // showing.
        if (binding.linResult.isShown) {
            binding.linResult.visibility = View.GONE
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun weekMostWord(word: String?) {
        // The hint is the fallback query that startSearch uses when the box is blank.
        binding.editSearch.hint = word
    }

    /**
     * Only reveals the result panel; the list itself is not read here.
     */
    override fun searchResult(result: List<SearchResult>) {
        binding.linResult.visibility = View.VISIBLE
    }

    override fun loadHistorySuccess(histories: List<SearchHistory>?) {
        // A null or empty list hides the history section; chips are rebuilt from scratch each
        // call.
        binding.constraintHistory.visibility = if (histories.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.fblHistory.removeAllViews()
        histories?.forEach { history ->
            with(TextView(this)) {
                // Values of 10 or more characters are shortened to the first 4 and the last 5
                // around "...". A 12-character value keeps characters 0 to 3 and 7 to 11.
                if (history.value.length < 10) {
                    text = history.value
                } else {
                    val head = history.value.substring(0, 4)
                    val tail = history.value.substring(history.value.length - 5)
                    text = "$head...$tail"
                }
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
                textSize = 12f
                setTextColor(Color.parseColor("#303532"))
                with(dp2px(11)) {
                    setPadding(this, paddingTop, this, paddingBottom)
                }
                background = GradientDrawable().apply {
                    cornerRadius = dp2px(15).toFloat()
                    setColor(Color.parseColor("#F8F8F8"))
                }
                // Chips wrap inside the flexbox, 30dp high with right and bottom margins to space
                // them apart.
                binding.fblHistory.addView(this, FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(30)).apply {
                    rightMargin = dp2px(15)
                    bottomMargin = dp2px(10)
                })
                // Tapping a chip searches the full stored value, not the shortened label.
                setOnClick(this) {
                    point("历史记录")
                    binding.editSearch.setText(history.value)
                    startSearch()
                }
            }
        }
    }

    /**
     * Sends a function_button_click tracking event for this page, with buttonName identifying
     * which section was tapped.
     */
    fun point(buttonName: String) {

        setZhugeTrack(AssembleMapUtil.get()
                .init()
                .add("button_name",buttonName)
                .add("page_name","社区-搜索页")
                .build(),
                "function_button_click")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // The instrumentation begin and end calls wrap the super call, so they time the base
        // class's lifecycle work.
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        // The state monitor is told about the start before super.onStart; onStop reports the stop
        // the same way.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }
}

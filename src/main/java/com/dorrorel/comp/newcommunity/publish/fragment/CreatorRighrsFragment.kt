/*
 * Shows a screen with a back button, a title and a tab strip over a ViewPager of four child
 * fragments, opening on the tab given by the "position" argument. onViewCreated reads that index,
 * initView wires the header and builds the pager, and a page-view event is then sent. Each custom
 * tab view's title TextView is collected into a list. Both the page-change listener and the
 * initial selection pass that list to setSmartTabSelected with 17f and 16f to mark the current
 * tab.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.FragmentAdapter
import com.dorrorel.comp.newcommunity.publish.presenter.GreatCenterPresenter
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.core.utils.zhugeTrackEvent

class CreatorRighrsFragment : BaseFragment<GreatCenterPresenter>() {

    private val mBack: LinearLayout by bindView(R.id.ll_back)
    private val mTitle: TextView by bindView(R.id.tv_title)
    /**
     * The four child fragments are created once with this fragment and re-added as the same
     * instances each time initViewPager runs.
     */
    private var contentTopFragment: ContentTopFragment =ContentTopFragment()
    private var creareMixFragment: CreateMixFragment = CreateMixFragment()
    private var messageReplyFragment: MessageReplyFragment=MessageReplyFragment()
    private var commentManagerFragment: CommentManagerFragment=CommentManagerFragment()
    val titles = ArrayList<String>()
    var fragments = ArrayList<Fragment>()
    private val mVp: ViewPager by bindView(R.id.viewPager)
    private val mTabLayout: SmartTabLayout by bindView(R.id.tablayout)
    var myPostion = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.creator_rights_layout, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null arguments bundle or a missing key both give 0, so the screen opens on the first
        // tab.
        myPostion = arguments?.getInt("position") ?: 0
        initView()
        // The event is sent after the pager is built, with the referring page taken from
        // AppTracker at that moment.
        zhugeTrackEvent("page_view", AssembleMapUtil.get()
                .init()
                .add("page_name", "创作者服务中心-创作者权益-内容置顶")
                .add("refer_page_name", AppTracker.getReferer())
                .build())
    }

    private fun initView(){
        mBack.setOnClickListener { finish() }
        mTitle.text="创作者权益"
        initViewPager()
    }

    private fun initViewPager() {
        // Clearing first keeps both lists at four entries if initViewPager runs again, instead of
        // duplicating tabs.
        fragments.clear()
        titles.clear()
        // Fragment order must match title order index by index, because the adapter and the tab
        // provider pair them by position; for example, index 2 is the comment manager and the
        // third title.
        fragments.add(contentTopFragment)
        fragments.add(creareMixFragment)
        fragments.add(commentManagerFragment)
        fragments.add(messageReplyFragment)
        titles.add("内容置顶")
        titles.add("创建合集")
        titles.add("评论管理")
        titles.add("私信回复")
        val adapter = FragmentAdapter(childFragmentManager, fragments, titles)
        mVp.adapter = adapter
        // Tab title views, collected so the selected one can be highlighted
        val tabTitles = ArrayList<TextView>()
        // Each provider call appends one title view. tabTitles[i] lines up with page i only while
        // tabs are built in page order.
        mTabLayout.setCustomTabView(SmartTabLayout.TabProvider { group, position, adapter ->

            val view = LayoutInflater.from(context).inflate(R.layout.layout_articles_tab, group, false)

            val titleView = view.findViewById<TextView>(R.id.tv)
            titleView.text = titles[position]

            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Gives each title a 16 dp left gap, converted to pixels for the screen density.
            params.leftMargin = dp2px(16)
            titleView.layoutParams = params

            tabTitles.add(titleView)
            view
        })
        mVp.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Moves the highlight whenever a page becomes selected, whether by swipe or by tapping
            // a tab.
            override fun onPageSelected(position: Int) {
                setSmartTabSelected(tabTitles, position, 17f, 16f)

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Tab views are built here, so tabTitles stays empty until this call; the highlight below
        // must come after it.
        mTabLayout.setViewPager(mVp)
        // Setting the current item to 0 on a fresh pager fires no page change. The explicit call
        // below covers that case as well as the others.
        mVp.currentItem = myPostion
        setSmartTabSelected(tabTitles, myPostion, 17f, 16f)
    }
}

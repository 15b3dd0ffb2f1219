/*
 * Shows a travel destination page with a header image, a banner of travel routes, a link to the
 * full route list and a two-column grid of posts that can be sorted newest or hottest and paged by
 * load-more. TravelDestDetailFragment copies id and type from its arguments into the presenter in
 * onCreate, starts the first refresh from initView, and takes results back through the
 * LoadMoreInteractor callbacks, where onRefreshSuccess reuses onCacheSuccess to fill header,
 * banner and grid. The msv state moves between loading (1), content (0), error (2) and empty (3)
 * as those callbacks run. Publish results arrive as PublishEvent on both the PublishService bus
 * and the default EventBus, and item clicks come back from the adapter through
 * OnExtendClickListener.
 */
package com.dorrorel.activity.ui.travel.destdetail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.service.PublishService
import com.dorrorel.activity.service.PublishService.PublishEvent
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.travel.destdetail.banner.BannerAdapter
import com.dorrorel.activity.ui.travel.destination.TravelSearchFragment
import com.dorrorel.activity.ui.travel.destination.openTravelSearchFragment
import com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment
import com.dorrorel.activity.ui.travel.list.ArticleTravelAdapter
import com.dorrorel.activity.ui.travel.list.TravelExtendData
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.forum.toPostDetail
import com.dorrorel.comp.navigator.groups.forum.toTravelPostDetail
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.comp.views.floating.MissionCompleteWindow
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.core.flutter.toFlutterPage
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.utils.setStaticImgUri
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import kotlinx.android.synthetic.main.fragment_travel_dest_detail.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is the presenter's view through the LoadMoreInteractor callbacks and also the
 * adapter's click listener, so grid clicks, avatar clicks and weekly-list clicks all come back to
 * the methods below.
 */
@RequiresPresenter(TravelDestDetailPresenter::class)
class TravelDestDetailFragment : BaseFragment<TravelDestDetailPresenter>(), LoadMoreInteractor<TravelDestDetailEntity?>, ArticleTravelAdapter.OnExtendClickListener {

    /**
     * Becomes true on the first cache or refresh success, and onRefreshFailure uses it to choose
     * between the full error state and keeping what is already shown.
     */
    private var isInit: Boolean = false

    private var mAdapter: TravelDestDetailAdapter? = null
    /**
     * Created lazily on the first completed-mission event and then reused for later ones.
     */
    private var mPw: MissionCompleteWindow? = null

    /**
     * True while the newest tab is chosen; onItemClick uses it to report the list position as
     * newest or hottest.
     */
    private var mNew = true
    private var mClickable = true
    private var mIsExpanded = true

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // Class id 1 is the newest order and 2 the hottest, matching the tv_new and tv_hot
        // handlers, so the page always opens on newest.
        presenter.setClassId(1)
        // Bundle.getInt returns 0 for a missing key, so the fallbacks here and on the next line
        // only apply when the fragment has no arguments at all.
        presenter.setLocId(arguments?.getInt("id") ?: 475)
        presenter.setLocType(arguments?.getInt("type") ?: 2)
        // Registration is split: the PublishService bus is released in onDestroy, while the
        // default EventBus registered next is released in onDestroyView.
        PublishService.getBus().register(this)
        EventBus.getDefault().register(this)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closePage(event: TravelSearchFragment.EventCloseTravelSearch) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTravelDetailReceiveEvent(event: PublishEvent) {
        // Short-video publishes are ignored on this page; any other successful publish gets a
        // snackbar whose action opens the new post.
        if (event.publishType == PublishEvent.TYPE_SHORT_VIDEO) {
            return
        }
        if (event.isSuccess) run {
            val snackbar = Snackbar.make(rl_parent, event.message, Snackbar.LENGTH_LONG)
                .setAction(R.string.text_click_to_view_post_detail,
                        object : View.OnClickListener {
                            override fun onClick(view: View) {
                                NBSActionInstrumentation.onClickEventEnter(view, this)
                                // Travel publishes open the travel post detail and other types
                                // open the generic post detail, with the same split as
                                // onItemClick.
                                if (event.publishType == PublishEvent.TYPE_TRAVEL) {
                                    context?.toTravelPostDetail(event.id)
                                } else {
                                    context?.toPostDetail(event.id)
                                }
                                NBSActionInstrumentation.onClickEventExit()
                            }
                        }
                )
            snackbar.show()

            // The mission window is shown only on success and only when the event carries a
            // completed mission, anchored to contentView with the event's award and description.
            if (event.isMissionCompleted) {
                if (null == mPw) {
                    mPw = MissionCompleteWindow(context)
                }
                mPw?.show(contentView, event.award, event.description)
            }
        } else {
            UIUtils.showFailSnackBar(rl_parent, event.message)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.travel.destdetail.TravelDestDetailFragment", container)
        val view = setContentViewKt(R.layout.fragment_travel_dest_detail, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.travel.destdetail.TravelDestDetailFragment")
        return view
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        mClickable = true
    }

    override fun onDestroy() {
        super.onDestroy()
        PublishService.getBus().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostReceiveEvent(event: PublishEvent) {
        // Subscribes to the same PublishEvent type as onTravelDetailReceiveEvent, so a successful
        // travel publish also gets this short toast on top of that handler's snackbar.
        if (event.isSuccess && event.publishType == PublishEvent.TYPE_TRAVEL) {
            ToastUtil.toastShortMessage("游记发布成功")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The options menu must be enabled for onOptionsItemSelected to receive the toolbar home
        // item.
        setHasOptionsMenu(true)
        initView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        // The home item finishes the page, but super still runs afterwards, and its result is
        // returned unchanged.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        val selected = super.onOptionsItemSelected(item)
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return selected
    }

    private fun initView() {
        allowBack(true,
            BaseFragment.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))

        // The header image height is the threshold. With sdv 600 px high, scrollY 500 gives -100,
        // so the toolbar stays transparent with the switch button showing. At scrollY 700 the
        // toolbar turns opaque white and the title replaces the button.
        scroll_view.setOnScrollListener { scrollY, _ ->
            if (scrollY - sdv.height <= 0) {
                tv_title.visibility = View.INVISIBLE
                tv_right.visibility = View.VISIBLE
                rl_toolbar.setBackgroundColor(Color.argb(0, 0xFF, 0xFF, 0xFF))
            } else {
                tv_title.visibility = View.VISIBLE
                tv_right.visibility = View.INVISIBLE
                rl_toolbar.setBackgroundColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF))
            }
        }

        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                finish()
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        // Opens the destination search; the close event it posts is handled by closePage, which
        // finishes this page as well.
        tv_right.setOnClick {
            openTravelSearchFragment(this)
            setZhugeTrack(AssembleMapUtil.get().init()
                    .add("action_id", presenter.getLocId())
                    .add("button_name", "切换").build(), "function_button_click")
        }
        // Both sort tabs follow the same steps: swap the highlight colours, set the class id, show
        // loading and refresh from the start rather than appending.
        tv_new.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                mNew = true
                setZhugeTrack(AssembleMapUtil.get().init().add("action_id", presenter.getLocId()).add("button_name", "最新").build(), "function_button_click")
                tv_new.setTextColor(ThemeUtil.getColor(context, R.color.color_text_primary))
                tv_hot.setTextColor(ThemeUtil.getColor(context, R.color.color_7A848D))
                presenter.setClassId(1)
                // loading state
                msv.state = 1
                presenter.refresh()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        tv_hot.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                mNew = false
                setZhugeTrack(AssembleMapUtil.get().init().add("action_id", presenter.getLocId()).add("button_name", "最热").build(), "function_button_click")
                tv_new.setTextColor(ThemeUtil.getColor(context, R.color.color_7A848D))
                tv_hot.setTextColor(ThemeUtil.getColor(context, R.color.color_text_primary))
                presenter.setClassId(2)
                // loading state
                msv.state = 1
                presenter.refresh()
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        // Only reachable in the error state, which onRefreshFailure sets before any data has
        // loaded; tapping retries the full refresh.
        layout_failure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                presenter.refresh()
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        // The header scroll helper has to know the inner grid so that the header collapses before
        // the list itself scrolls.
        scroll_view.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
            override fun getScrollableView(): LoadMoreRecyclerView {
                return rl_subtitle.run {
                    lrv
                }
            }
        })

        // Two staggered columns let posts of different heights pack without gaps.
        lrv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        lrv.isNestedScrollingEnabled = true
        mAdapter = TravelDestDetailAdapter(null)
        mAdapter?.setOnExtendItemClick(this)
        // Load-more is driven by lrv through setListener below, not by the adapter; fillAdapter
        // and onMoreSuccess switch it on only when the presenter reports more pages.
        mAdapter?.setEnableLoadMore(false)
        lrv.adapter = mAdapter
        lrv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // cancelAllRequest is called on the presenter before loadMore is started.
                presenter.cancelAllRequest()
                presenter.loadMore()
            }
        })

        // This is the first data request; everything after it arrives through onCacheSuccess or
        // the onRefresh callbacks.
        presenter.refresh()

        iv_publish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                // The runnable checks the login again, so the editor opens only if the user is
                // logged in when it runs.
                val runnable = object : UIRunnableImpl() {
                    override fun uiRun() {
                        if (LoginUtil.getInstance().checkLogin()) {
                            setZhugeTrack(AssembleMapUtil.get().init().add("action_id", presenter.getLocId()).add("button_name", "发布").build(), "function_button_click")
                            TravelContentEditorNewFragment.openCreateNew(this@TravelDestDetailFragment, null)
                        }
                    }
                }
                // When already logged in, the editor opens at once. Otherwise checkOrLogin gets
                // its chance to log the user in, and the runnable retries after 100 ms.
                if (LoginUtil.getInstance().checkOrLogin(this@TravelDestDetailFragment)) {
                    runnable.run()
                } else {
                    postDelay(runnable, 100)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    override fun getAppTrackProperties(context: Context): MutableMap<String, Any> {
        // The cast needs super to return a HashMap and throws ClassCastException otherwise;
        // action_id ties the page's tracking to the current location id.
        val map = super.getAppTrackProperties(context) as HashMap<String, Any>
        map.put("action_id", presenter.getLocId())
        return map;
    }

    override fun onCacheSuccess(t: TravelDestDetailEntity?, hasMore: Boolean?) {
        // A null entity changes nothing, not even isInit, so a null cache result still leaves the
        // page in its loading or error handling.
        t ?: return

        isInit = true

        val info = t.info
        if (info != null) {
            if (!info.cityImg.isNullOrEmpty()) {
                sdv.setStaticImgUri(info.cityImg)
            }
            // Both the switch button and the scrolled title show the name passed in the arguments,
            // or empty text when none was given.
            tv_right.text = arguments?.getString("name") ?: ""
            tv_title.text = arguments?.getString("name") ?: ""
        }

        val travelRouteList = t.travelRouteList
        // With no routes the route title and the banner's parent container are hidden, which also
        // hides the route count row inside them.
        if (travelRouteList == null || travelRouteList.isEmpty()) {
            rl_router_title.visibility = View.GONE
            lvp.parent.run {
                this as ViewGroup
            }.visibility = View.GONE
        } else {
            rl_router_title.visibility = View.VISIBLE
            (lvp.parent as ViewGroup).visibility = View.VISIBLE
            val mutableList = travelRouteList.filter {
                it.imageUrl != null
            }
            setBannerData(travelRouteList)

            // The count row appears only from three routes up. With travelRouteNum 5 it shows "5",
            // and a tap opens the common list page for the city's id.
            if (t.travelRouteNum >= 3) {
                tv_count.parent.run {
                    this as ViewGroup
                }.visibility = View.VISIBLE
                tv_count.text = t.travelRouteNum.toString()
                val locationId = t.info?.cityId
                tv_count.parent.run {
                    this as ViewGroup
                }.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        NBSActionInstrumentation.onClickEventEnter(view, this)
                        toFlutterPage(
                            "parseContainerPage",
                            AssembleMapUtil.get().init()
                                .add("link", "/dynamicTemplate?templateName=XCRCommonListPage&type=3&locationId=$locationId")
                                .build()
                        )
                        NBSActionInstrumentation.onClickEventExit()
                    }
                })
            } else {
                tv_count.parent.run {
                    this as ViewGroup
                }.visibility = View.GONE
            }
        }

        // The grid is filled last and scrolled to the top, so a refresh after a sort change starts
        // at the first post.
        fillAdapter(t, hasMore)
        lrv.scrollToPosition(0)
    }

    /**
     * Builds a new banner adapter on every call and resets to the first page. A single page hides
     * the indicator and leaves autoplay as it was, while two or more pages turn autoplay on.
     */
    fun setBannerData(data: List<BannerEntity>) {
        val bannerAdapter = BannerAdapter(childFragmentManager, data)
        lvp.setAdapter(bannerAdapter)


        lvp.currentItem = 0
        if (bannerAdapter.realCount <= 1) {
            vpi.visibility = View.INVISIBLE
        } else {
            lvp.isAutoPlayEnable = true
            vpi.visibility = View.VISIBLE
        }
        // The indicator is bound even when it is hidden, so it stays in step if the data changes.
        vpi.setViewPager(lvp)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
        // The banner's autoplay is stopped while the page is paused and turned on again in
        // onResume.
        lvp.onPaused()
        lvp.isAutoPlayEnable = false
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.travel.destdetail.TravelDestDetailFragment")
        super.onResume()
        lvp.isAutoPlayEnable = true
        lvp.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.travel.destdetail.TravelDestDetailFragment")
    }

    override fun onRefreshStart() {
        // loading state
        msv.state = 1
    }

    override fun onRefreshSuccess(t: TravelDestDetailEntity?, hasMore: Boolean?) {
        onCacheSuccess(t, hasMore)
    }

    /**
     * An empty or missing post list shows the empty state and leaves the adapter and load-more
     * untouched. Otherwise the list replaces the adapter data, and a null hasMore counts as no
     * more pages.
     */
    private fun fillAdapter(data: TravelDestDetailEntity?, hasMore: Boolean?) {
        if (data == null || data.list.isNullOrEmpty()) {
            // empty state
            msv.state = 3
            return
        }
        mAdapter?.initData(childFragmentManager, data.list)
        lrv.setIdle()
        lrv.setLoadMoreEnable(hasMore ?: false)
        // content state
        msv.state = 0
    }

    override fun onRefreshFailure(errorMsg: String) {
        // Before any success the error layout is shown with its retry tap. After one, the state
        // follows what the adapter already holds, so cached posts stay visible.
        if (!isInit) {
            // error state
            msv.state = 2
        } else {
            if (mAdapter?.data.isNullOrEmpty()) {
                msv.state = 3
            } else {
                msv.state = 0
            }
        }
        // The message is shown in every failure case, whatever state was chosen above.
        showSnackBar(cl, errorMsg)
    }

    override fun onMoreStart() {
        lrv.setLoading()
    }

    /**
     * A null entity leaves the grid in its loading footer, and a null hasMore keeps the earlier
     * load-more setting.
     */
    override fun onMoreSuccess(t: TravelDestDetailEntity?, hasMore: Boolean?) {
        t?.let {
            mAdapter?.addMore(it.list)
            lrv.setIdle()
        }
        hasMore?.let { lrv.setLoadMoreEnable(it) }
    }

    override fun onMoreFailure(errorMsg: String) {
        // Puts the list footer into its failure state and shows the generic network error instead
        // of errorMsg.
        lrv.setFailure()
        showSnackBar(cl, getString(R.string.basicui_text_net_error))
    }

    override fun onItemClick(position: Int, data: PostEntity) {
        // Travel posts and other posts open different detail pages, and then the click is tracked
        // with its position and the current sort tab.
        data?.run {
            if (data.isTravelPost()) {
                context?.toTravelPostDetail(data.id)
            } else {
                context?.toPostDetail(data.id)
            }
            zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                    .add("operation_category", "default")
                    .add("operation_index", position)
                    .add("operation_position", if (mNew) "destination_newest" else "destination_hottest")
                    .add("operation_content_category", data.type)
                    .add("operation_content_id", data.id)
                    .add("operation_content_name", data.title)
                    .add("operation_url", data.link).build())

            // The item is redrawn only when FootprintManager.put returns true for this post id.
            if (FootprintManager.put(2, data.id)) {
                lrv.adapter?.notifyItemChanged(position)
            }
        }
    }

    override fun onHeadPortraitClick(position: Int, item: PostEntity) {
        HomePageFragment.open(this, item.uid.toString(), item.userName)
    }

    override fun onWeeklyListClick() {
        toFlutterPage(
            "parseContainerPage",
            AssembleMapUtil.get().init()
                .add("link", "/dynamicTemplate?templateName=XCRCommonFlexibleListPage&type=3")
                .build()
        )
    }

    /**
     * Focus image clicks are accepted but do nothing on this page.
     */
    override fun onFocusImageClick(data: TravelExtendData) {
    }

    override fun onStart() {
        // The tracing session hooks wrap the lifecycle calls here as in onCreate, onCreateView and
        // onResume.
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.travel.destdetail.TravelDestDetailFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.travel.destdetail.TravelDestDetailFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}

/**
 * Opens the destination page of one city or province; id, type and name are read back in
 * onCreate and onCacheSuccess.
 */
fun openTravelDestDetailFragment(helper: ContextHelper, id: Int, type: Int, name: String?) {
    // The keys must match those read in onCreate ("id", "type") and onCacheSuccess ("name"); a
    // null name leaves the title and switch button blank.
    val args = Bundle()
    args.putInt("id", id)
    args.putInt("type", type)
    args.putString("name", name)
    FragmentContainerActivity.open(helper, TravelDestDetailFragment::class.java.name, args)
}

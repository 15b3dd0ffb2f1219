/*
 * Runs an article detail screen with a two-page pager that does not swipe: page 0 holds the
 * article and page 1 the recommendations. Around the pager sit a title bar for the car series of
 * the selected article section, a section catalog list, and a shared action sheet for font size,
 * image mode, share, favorite and report. The presenter loads the article and calls back through
 * the interactor methods. setResult fills the catalog, and onItemClick or updatePageTitle keep the
 * catalog selection, the title bar and the article page in step. Taps that open another screen are
 * gated by isClicked, which onResume clears; like, favorite and font changes are gated by
 * mCacheStatus, which arrives as a ClickStatusEvent on the event bus.
 */
package com.dorrorel.comp.articles.detail

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenHeight
import com.dorrorel.basic.ext.snack
import com.dorrorel.comp.articles.ArticleActivityImpl
import com.dorrorel.comp.articles.R
import com.dorrorel.core.utils.SaleTypeUtil.isAskPriceEnable
import com.dorrorel.comp.articles.trackAppClick
import com.dorrorel.comp.articles.detail.adapter.ArticleDetailNavAdapter
import com.dorrorel.comp.articles.detail.adapter.ArticleDetailTablesAdapter
import com.dorrorel.comp.articles.detail.data.ArticleJsResult
import com.dorrorel.comp.articles.detail.data.IArticleDetailNewInteractor
import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.comp.chat.utils.IMJumpUtil
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toAskPrice
import com.dorrorel.comp.navigator.groups.toTitleWebView
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.data.Summary
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherActionListener
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherReportListener
import com.dorrorel.comp.views.internal.FurtherReportProvider
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.BloodJarUtil
import com.dorrorel.core.utils.ReportUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.checkSaleOnlineClick
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.supportTracker
import com.dorrorel.core.utils.trackAppClickWithId
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Binds the presenter type; onCreate hands the presenter this activity before calling init, and
 * every login-dependent action goes through presenter.checkOrLogin.
 */
@RequiresPresenter(ArticleDetailNewPresenter::class)
class ArticleDetailNewActivity: ArticleActivityImpl<ArticleDetailNewPresenter>(), IShare, IArticleDetailNewInteractor,
    ArticleDetailTablesAdapter.OnItemClickListener {

    /**
     * Comes from the data URI query or the "id" extra, and is 0 when neither supplies it; it is
     * still passed to presenter init, the footprint store and the pager adapter.
     */
    private var mArticleId: Long = 0L

    /**
     * Launch type; only the exact value "new" makes onResume call BloodJarUtil.open, and it does
     * so on every resume.
     */
    private var mType = ""
    /**
     * Holds the catalog entries from the last result's summary list and is cleared and refilled on
     * each setResult; index i corresponds to the 1-based page i + 1 used by updatePageTitle.
     */
    private var mTables = ArrayList<Summary>()
    private var mTableAdapter: ArticleDetailTablesAdapter? = null
    /**
     * Index of the entry currently flagged as selected, kept so the next selection change can
     * clear that flag; it starts at 0, matching initTables flagging entry 0.
     */
    private var mPrePosition: Int = 0
    private var mCurrentPosition: Int = 0
    /**
     * Catalog entry whose series fills the title bar; the ask-price and series click handlers read
     * it when tapped, so they always act on the entry shown at that moment.
     */
    private var mSummary: Summary? = null
    /**
     * Last value passed to updateShareStatus; onRecommendClick uses it to decide whether returning
     * to page 0 may show the share and menu icons again.
     */
    private var isShowShare = false

    /**
     * Built on first use with no message and not cancelable by the user, so it stays up until
     * hideProgress dismisses it or onDestroy cancels it.
     */
    private val mProgressDialog: ProgressDialog by lazy {
        ProgressDialog(getContext()).apply {
            setMessage(null)
            setCancelable(false)
        }
    }
    /**
     * Lets one tap open one screen: it is set just before navigating, checked again inside the
     * async city callbacks, and reset only in onResume.
     */
    var isClicked = false
    //标记跳转来源
    private val SOURCE_SERIES_OR_CAR = 2

    /**
     * Passed with the article id to FootprintManager.put in onCreate.
     */
    private val FOOT_TYPE = 1 //文章

    /**
     * Resolves the current city asynchronously for the IM and ask-price branches; it is created in
     * onCreate, after the listeners it serves are not yet attached, so initView finds it non-null.
     */
    private var mCityMemory: CityMemory? = null
    /**
     * Set false by toCommentDetail and true by toContentDetail; onRecommendClick reads it to
     * choose the title bar's visibility when returning to page 0.
     */
    private var isContentDetail = true
    /**
     * 0 allows like, favorite, font-size and barrage actions; 1 produces the still-loading message
     * and any other nonzero value the poor-network message. Only onReceiveClickStatus changes it.
     */
    private var mCacheStatus: Int = 0
    /**
     * Example: a 1920 px tall screen at density 3 gives (1920 - 168) / 2 = 876 px, which becomes
     * the height cap for the catalog list.
     */
    private var mScreenHeight: Int = 0     //(屏幕高度 - 56dp) / 2

    /**
     * Order matters here: the layout must be set before any findViewById, and the id and type must
     * be read before presenter.init and the pager adapter use mArticleId. The bus registration
     * pairs with the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.article_activity_article_detail_new)
        EventBus.getDefault().register(this)

        // A data URI takes precedence and its query supplies id and type; otherwise the intent
        // extras are read, defaulting to 0 and an empty string.
        if (intent?.data != null) {
            getArgumentsFromUri(intent!!.data!!)
        } else {
            mArticleId = intent?.extras?.getLong("id") ?: 0
            mType = intent?.extras?.getString("type") ?: ""
        }
        // The presenter gets this activity before init, so its callbacks to setResult and the
        // other interactor methods have a target.
        presenter.setActivity(this)
        presenter?.init(mArticleId)
        allowBack(true, R.drawable.ic_common_back_shadow_black)
        FootprintManager.put(FOOT_TYPE, mArticleId)
        // Computed once here; initTables recomputes it only when this value is not positive.
        mScreenHeight = (getScreenHeight(context) - 56.dp2px()) / 2
        findViewById<RecyclerView>(R.id.article_activity_detail_table_rv)?.layoutManager = LinearLayoutManager(getContext())
        // With only two pages, a limit of 2 keeps both the article and recommendation fragments
        // alive while the other one is shown.
        findViewById<NoneSwipeViewPager>(R.id.article_vp)?.offscreenPageLimit = 2
        val articleDetailAdapter = ArticleDetailNavAdapter(supportFragmentManager, mArticleId)
        findViewById<NoneSwipeViewPager>(R.id.article_vp)?.adapter = articleDetailAdapter
        mCityMemory = CityMemory()
        // Both only attach listeners. The handlers read mSummary, mCacheStatus and presenter state
        // at call time, so they work before the article has loaded.
        initView()
        initFav()
        NBSAppInstrumentation.activityCreateEndIns()
    }


    /**
     * Wires the title bar and overlay clicks. The ask-price button tries three branches in the
     * same priority updateTitleStatus uses for its label: the IM sale-online flow when isIMCall is
     * true, then the used-car page when usedCarsUrl is non-empty, and otherwise the ask-price
     * form.
     */
    private fun initView() {
        val askPrice = findViewById<TextView>(R.id.article_title_ask_price)
        askPrice.setOnClickListener {
            if (askPrice.context == null) return@setOnClickListener

            // Snapshot of the selected entry taken at tap time; a null entry falls through to the
            // ask-price branch with empty series data.
            val summary = mSummary
            val usedCarsUrl = summary?.usedCarsUrl ?: ""
            if (summary?.isIMCall == true) {
                // Checked here and again inside the callback, because the city lookup is
                // asynchronous and a second tap may arrive before it answers.
                if (isClicked) return@setOnClickListener
                mCityMemory?.get(
                    object : CityMemory.Listener() {
                        override fun onSuccess(city: CurrentCity?) {
                            // A missing city ends the flow without setting isClicked, so the user
                            // can simply tap again.
                            if (city == null || askPrice.context == null) return
                            if (isClicked) return
                            isClicked = true
                            trackAppClickWithId(null, "article_detail_im_head_click", mSummary?.seriesId ?: "")
                            //诸葛打点
                            setZhugeTrack(
                                checkSaleOnlineClick(
                                    AssembleMapUtil.get().init()
                                        .addAll(
                                            hashMapOf(
                                                "page_name" to "文章详情页",
                                                "button_position" to "articleDetail_articleHead",
                                                "click_type" to 1,
                                                "button_name" to "销售在线",
                                                "current_city_id" to city.cityId,
                                                "page_source" to ""
                                            )
                                        )
                                        .add("series_id", mSummary?.seriesId ?: 0)
                                        .add("click_id", getImTrackId("articleDetail", "articleHead"))
                                        .build()
                                ), "sale_online_click"
                            )
                            // The same click id sent with the analytics event is stored under
                            // "click_id" before the dealer lookup starts.
                            SharePreferenceUtil.setValue(
                                sGetApplicationContext(), "click_id",
                                getImTrackId("articleDetail", "articleHead")
                            )
                            // Starts the dealer chat lookup for the selected series, using series
                            // 0 when no entry is selected.
                            IMJumpUtil.getDealer(
                                askPrice.context, fragmentManager, mSummary?.seriesId ?: 0L, 0L, 0L,
                                getImTrackId("articleDetail", "articleHead")
                            )

                        }
                    }
                )
                // Returning here stops the used-car and ask-price branches from also running once
                // the IM lookup has started.
                return@setOnClickListener
            }
            // The used-car branch needs no city, so it sets isClicked and navigates synchronously.
            if (!TextUtils.isEmpty(usedCarsUrl)) {
                if (isClicked) return@setOnClickListener
                isClicked = true
                askPrice.context.toTitleWebView(usedCarsUrl, "二手车")
                trackAppClick("articleDetail_usedCar", null)
                return@setOnClickListener
            }
            mCityMemory?.get(
                object : CityMemory.Listener() {
                    override fun onSuccess(city: CurrentCity?) {
                        if (city == null || askPrice.context == null) return
                        if (isClicked) return
                        isClicked = true
                        trackAppClick("articleDetail_topAskPrice", null)
                        //诸葛打点
                        setZhugeTrack(
                            hashMapOf(
                                "page_name" to "文章详情页",
                                "button_position" to "articleDetail_articleHead",
                                "refer_page_name" to AppTracker.getReferer(),
                                "click_type" to 2,
                                "button_name" to "询底价",
                                "current_city_id" to city.cityId,
                                "series_id" to (mSummary?.seriesId ?: ""),
                                "series" to (mSummary?.seriesName ?: ""),
                                "page_source" to ""
                            ), "query_price_click"
                        )


                        // Opens the ask-price form with the city's province, name and id and
                        // SOURCE_SERIES_OR_CAR as the source; series id 0 and an empty name are
                        // sent when no entry is selected.
                        askPrice.context.toAskPrice(
                            mSummary?.seriesId ?: 0,
                            mSummary?.seriesName ?: "",
                            city.provinceId,
                            city.name,
                            city.cityId,
                            "",
                            SOURCE_SERIES_OR_CAR
                        )
                    }
                }
            )
        }

        val seriesRl = findViewById<RelativeLayout>(R.id.article_rl_series)
        seriesRl.setOnClickListener {
            val seriesId = mSummary?.seriesId ?: 0
            // Ignored when the entry carries no series (id 0) or when a navigation is already
            // pending.
            if (seriesRl.context == null || seriesId == 0L || isClicked) return@setOnClickListener
            isClicked = true
            trackAppClick("articleDetail_carSeries", null)
            seriesRl.context.toCarSeriesInfo(mSummary?.seriesId ?: 0, mSummary?.seriesName ?: "")
        }

        // A tap on the container closes the catalog; taps on list rows go to onItemClick instead.
        findViewById<RelativeLayout>(R.id.article_activity_detail_rl_table_container).setOnClickListener {
            if (findViewById<RelativeLayout>(R.id.article_activity_detail_rl_table_container).visibility == View.VISIBLE) {
                hideArticleTableContainer()
            }
        }
        findViewById<ImageView>(R.id.article_iv_back).setOnClickListener {
            finish()
        }

        // The menu and share icons open the same action sheet in different modes, and a second tap
        // while it is showing closes it. The menu enables favorite and font size; the share icon
        // enables poster creation.
        findViewById<ImageView>(R.id.article_iv_menu).setOnClickListener {
            val favView = findViewById<FurtherActionView>(R.id.article_activity_detail_fav)
            favView.setFavoriteEnable(true)
            favView.setFontSizeEnable(true)
            if (favView.isShowing) {
                favView.close()
            } else {
                favView.setAction(FurtherAction.ID_FURTHER_NO_SHARE_ACTION)
            }
        }
        findViewById<ImageView>(R.id.article_iv_share).setOnClickListener {
            val favView = findViewById<FurtherActionView>(R.id.article_activity_detail_fav)
            favView.setCreatePosterEnable(true)
            if (favView.isShowing) {
                favView.close()
            } else {
                favView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION_ONLY)
            }
        }
    }


    /**
     * Cancels the progress dialog, which builds it here if it was never used, and unregisters from
     * the bus to pair with the register in onCreate.
     */
    override fun onDestroy() {
        mProgressDialog.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Coming back from any screen this activity opened clears isClicked, so navigation taps work
     * again.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        isClicked = false
        if (mType == "new") {
            BloodJarUtil.open(this, true)
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the action sheet; the safe call skips it if the view is absent.
        findViewById<FurtherActionView>(R.id.article_activity_detail_fav)?.onPause()
    }


    private fun hideArticleTableContainer() {
        findViewById<RelativeLayout>(R.id.article_activity_detail_rl_table_container).visibility = View.GONE
    }

    /**
     * Rebuilds the catalog from the result's summary list, sizes the list, creates the adapter
     * once and selects entry 0. Each row counts as 47 dp, and the list is capped at mScreenHeight
     * once the rows exceed it. Example at density 3: with mScreenHeight at 876 px, 7 rows give 987
     * px so the height becomes 876, while 6 rows give 846 px so the list wraps its content.
     */
    private fun initTables(result: ArticleJsResult?) {
        val summary = result?.summary
        mTables.clear()
        // A null or empty summary leaves mTables empty, so the list wraps with no rows and the
        // title bar is not updated.
        if (summary != null && summary.isNotEmpty()) {
            mTables.addAll(summary)
        }
        // 文章导航标题栏随内容的多少进行动态调整
        if (mScreenHeight <= 0)
            // Falls back to recomputing when the stored value is 0 or negative, so the height
            // check below has a usable cap.
            mScreenHeight = (getScreenHeight(context) - 56.dp2px()) / 2
        val tableLayoutHeight = mTables.size * 47.dp2px()
        if (tableLayoutHeight > 0 && mScreenHeight > 0 && tableLayoutHeight > mScreenHeight) {
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mScreenHeight)
            findViewById<RecyclerView>(R.id.article_activity_detail_table_rv)
                .layoutParams = params
        } else {
            val params =
                RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            findViewById<RecyclerView>(R.id.article_activity_detail_table_rv)
                .layoutParams = params
        }

        // The adapter is created and attached only once; later results replace its data through
        // updateTables.
        if (mTableAdapter == null) {
            mTableAdapter = ArticleDetailTablesAdapter(this)
            findViewById<RecyclerView>(R.id.article_activity_detail_table_rv)
                ?.adapter = mTableAdapter
        }
        // Entry 0 is flagged to match mPrePosition's starting value, and its series fills the
        // title bar before the adapter receives the list.
        if (mTables.size > 0) {
            val currentSummary = mTables[0]
            currentSummary.isSelected = true
            updateTitleStatus(currentSummary)
            mTableAdapter?.updateTables(mTables)
        }
    }

    /**
     * Hides the title bar with INVISIBLE, which keeps its space, and records that comments are
     * showing so onRecommendClick keeps the bar hidden on page 0.
     */
    fun toCommentDetail() {
        isContentDetail = false
        findViewById<RelativeLayout>(R.id.article_activity_detail_title)?.visibility = View.INVISIBLE
    }

    fun toContentDetail() {
        isContentDetail = true
        findViewById<RelativeLayout>(R.id.article_activity_detail_title)?.visibility = View.VISIBLE
    }

    /**
     * Tapping the entry that is already selected only closes the catalog. Otherwise the old entry
     * is deselected, both position fields move to the new index, and the article fragment receives
     * the 1-based page: tapping index 2 passes page 3.
     */
    override fun onItemClick(position: Int, adapter: ArticleDetailTablesAdapter?) {
        val item = adapter?.getItem(position)
        if (item?.isSelected == true) {
            hideArticleTableContainer()
            return
        }
        item?.isSelected = true
        adapter?.getItem(mPrePosition)?.isSelected = false
        mPrePosition = position
        mCurrentPosition = position
        (articleFragment as? ArticleDetailFragment)?.updateCurrentPageStatus(mCurrentPosition + 1)
        updateTitleStatus(item)
        adapter?.notifyDataSetChanged()
        hideArticleTableContainer()
    }


    /**
     * Back first closes an open action sheet, then an open catalog, and only then leaves the
     * screen.
     */
    override fun onBackPressedSupport() {

        if (findViewById<FurtherActionView>(R.id.article_activity_detail_fav).onBackPressed()) {
            return
        }

        if (findViewById<RelativeLayout>(R.id.article_activity_detail_rl_table_container).visibility == View.VISIBLE) {
            findViewById<RelativeLayout>(R.id.article_activity_detail_rl_table_container).visibility = View.GONE
            return
        }
        super.onBackPressedSupport()
    }

    /**
     * Toggles the catalog; the click is tracked only when it opens.
     */
    fun updateTablesContainerStatus() {
        if (findViewById<RelativeLayout>(R.id.article_activity_detail_rl_table_container).visibility == View.VISIBLE) {
            hideArticleTableContainer()
        } else {
            trackAppClick("articleDetail_catalog", null)
            findViewById<RelativeLayout>(R.id.article_activity_detail_rl_table_container).visibility = View.VISIBLE
        }
    }

    /**
     * Takes a 1-based page and ignores pages outside 1..mTables.size, including any call made
     * before the tables load. Example: page 3 with five entries selects index 2 and clears the
     * flag at the old mPrePosition. Unlike onItemClick, it does not call updateCurrentPageStatus
     * on the fragment.
     */
    fun updatePageTitle(page: Int) {
        if (page < 1 || page > mTables.size) {
            return
        } else {
            val index = page - 1
            mTableAdapter?.getItem(mPrePosition)?.isSelected = false
            mPrePosition = index
            mCurrentPosition = index
            val currentSummary = mTables[index]
            currentSummary.isSelected = true
            mTableAdapter?.notifyDataSetChanged()
            updateTitleStatus(currentSummary)
        }
    }

    /**
     * Shows the series section only when the entry has a series name; otherwise the series widgets
     * become INVISIBLE and keep their space. The button's label and state follow the click
     * handler's priority: IM sale-online, then used car, then ask price.
     */
    private fun updateTitleStatus(summary: Summary?) {
        if (summary == null) return
        mSummary = summary
        if (!TextUtils.isEmpty(summary.seriesName)) {
            findViewById<LinearLayout>(R.id.article_ll_title_series).visibility = View.VISIBLE
            findViewById<TextView>(R.id.article_title_ask_price).visibility = View.VISIBLE
            findViewById<SimpleDraweeView>(R.id.sdv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.article_title_series).text = summary.seriesName
            val price = summary.price ?: ""
            findViewById<TextView>(R.id.article_title_series_price).text = price
            // Only this exact placeholder string gets the secondary color; every other price,
            // including an empty one, is shown red.
            if (price == "暂无价格") {
                findViewById<TextView>(R.id.article_title_series_price).setTextColor(
                    resources.getColor(
                        R.color.color_text_secondary
                    )
                )
            } else {
                findViewById<TextView>(R.id.article_title_series_price).setTextColor(
                    resources.getColor(
                        R.color.color_red
                    )
                )
            }
            findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(summary.iconUrl ?: "")
            val usedCarsUrl = summary.usedCarsUrl
            // mSummary was just set to summary, so this reads the same entry.
            if (mSummary?.isIMCall == true) {
                findViewById<TextView>(R.id.article_title_ask_price).isEnabled = true
                findViewById<TextView>(R.id.article_title_ask_price).text =
                    if (TextUtils.isEmpty(summary.isSaleOnText))
                        // Used when the entry supplies no label of its own.
                        getString(R.string.article_text_sale_on)
                    else summary.isSaleOnText
                findViewById<TextView>(R.id.article_title_ask_price).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.article_title_ask_price).setBackgroundColor(resources.getColor(R.color.color_orange))
                findViewById<TextView>(R.id.article_title_ask_price)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        ThemeUtil.getItDrawable(context, R.drawable.ic_sale_on_video_small),
                        null, null, null
                    )
                findViewById<TextView>(R.id.article_title_ask_price).compoundDrawablePadding = 4.dp2px()
            } else if (!TextUtils.isEmpty(usedCarsUrl)) {
                findViewById<TextView>(R.id.article_title_ask_price).isEnabled = true
                findViewById<TextView>(R.id.article_title_ask_price).text = getString(R.string.article_text_used_car)
                findViewById<TextView>(R.id.article_title_ask_price).setTextColor(
                    resources.getColor(
                        R.color.color_btn_text_selector_second
                    )
                )
                findViewById<TextView>(R.id.article_title_ask_price).background =
                    resources.getDrawable(R.drawable.btn_bg_selector_second)
            } else {
                findViewById<TextView>(R.id.article_title_ask_price).text = getString(R.string.article_text_ask_price)
                findViewById<TextView>(R.id.article_title_ask_price).background =
                    resources.getDrawable(R.drawable.article_btn_ask_bg_selector)

                val saleType = summary.saleType
                // A saleType of 0 always disables the button; any other value lets
                // isAskPriceEnable decide both the text color and the enabled state.
                if (saleType == 0) {
                    findViewById<TextView>(R.id.article_title_ask_price).setTextColor(
                        resources.getColor(
                            R.color.color_text_secondary
                        )
                    )
                    findViewById<TextView>(R.id.article_title_ask_price).isEnabled = false
                } else {
                    val askPriceEnable = isAskPriceEnable(saleType)
                    if (askPriceEnable) {
                        findViewById<TextView>(R.id.article_title_ask_price).setTextColor(
                            resources.getColor(
                                R.color.color_text_white
                            )
                        )
                    } else {
                        findViewById<TextView>(R.id.article_title_ask_price).setTextColor(
                            resources.getColor(
                                R.color.color_text_secondary
                            )
                        )
                    }
                    findViewById<TextView>(R.id.article_title_ask_price).isEnabled = askPriceEnable
                }
            }
        } else {
            findViewById<TextView>(R.id.article_title_ask_price).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.article_ll_title_series).visibility = View.INVISIBLE
            findViewById<SimpleDraweeView>(R.id.sdv).visibility = View.INVISIBLE
        }
    }

    /**
     * Builds a separate parser from the same URI for each value; missing values default to 0 and
     * an empty string.
     */
    private fun getArgumentsFromUri(data: Uri) {
        mArticleId = JsParamsParser.create(data)?.getLong("id") ?: 0
        mType = JsParamsParser.create(data)?.getString("type") ?: ""
    }

    /**
     * Moves the pager with animation. Page 0 restores the article controls: the title bar follows
     * isContentDetail (GONE here, where toCommentDetail uses INVISIBLE), the recommend title is
     * hidden, and share and menu return only if the last share status was a success. Any other
     * page shows the recommend title and hides the title bar and both icons.
     */
    override fun onRecommendClick(position: Int) {
        findViewById<NoneSwipeViewPager>(R.id.article_vp)?.setCurrentItem(position, true)
        if (position == 0) {
            if (isContentDetail) {
                findViewById<RelativeLayout>(R.id.article_activity_detail_title).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.article_activity_detail_title).visibility = View.GONE
            }
            findViewById<TextView>(R.id.article_detail_tv_recommend_title).visibility = View.GONE
            if (isShowShare) {
                findViewById<ImageView>(R.id.article_iv_share).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.article_iv_menu).visibility = View.VISIBLE
            }
        } else {
            findViewById<RelativeLayout>(R.id.article_activity_detail_title).visibility = View.GONE
            findViewById<TextView>(R.id.article_detail_tv_recommend_title).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.article_iv_share).visibility = View.GONE
            findViewById<ImageView>(R.id.article_iv_menu).visibility = View.GONE
        }
    }

    override fun updateShareStatus(isSuccess: Boolean) {
        // Stored so onRecommendClick can restore the icons when returning to page 0.
        isShowShare = isSuccess
        if (isSuccess) {
            findViewById<ImageView>(R.id.article_iv_share).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.article_iv_menu).visibility = View.VISIBLE

        } else {
            findViewById<ImageView>(R.id.article_iv_share).visibility = View.GONE
            findViewById<ImageView>(R.id.article_iv_menu).visibility = View.GONE
        }
    }

    /**
     * Same toggle as the share icon: it closes the sheet if it is showing, otherwise opens it in
     * share-only mode.
     */
    override fun updateShareView() {
        val favView = findViewById<FurtherActionView>(R.id.article_activity_detail_fav)
        if (favView.isShowing) {
            favView.close()
        } else {
            favView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION_ONLY)
        }
    }

    /**
     * Re-runs favorite or report only when the returning screen reports RESULT_OK for the matching
     * request code; other codes, including the like code, do nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IArticleDetailInteractor.FAVORITE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            favorite()
        } else if (requestCode == IArticleDetailInteractor.REPORT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            report()
        }
    }

    /**
     * Always page 0 of the pager adapter, or null when the adapter is not an
     * ArticleDetailNavAdapter. Callers cast the result and skip their call silently when the cast
     * fails.
     */
    internal val articleFragment: Fragment?
        get() {
            val articleDetailAdapter =
                findViewById<NoneSwipeViewPager>(R.id.article_vp).adapter as? ArticleDetailNavAdapter
            return articleDetailAdapter?.getFragment(0)
        }

    /**
     * Attaches the action sheet's listeners. Font, image-mode and share requests are forwarded by
     * name to the article fragment's callback, favorite goes through favorite(), and reports are
     * routed by the tags that onReport and onChildReport set. Every handler closes the sheet
     * afterwards.
     */
    private fun initFav() {
        val favView = findViewById<FurtherActionView>(R.id.article_activity_detail_fav)
        favView.setActionListener(object : FurtherActionListener {
            override fun onFontSizeChanged(fontSize: Int) {
                // Reads the sheet's own clickStatus, which onReceiveClickStatus keeps equal to
                // mCacheStatus; while it is nonzero, the font change is refused with a message.
                if (findViewById<FurtherActionView>(R.id.article_activity_detail_fav).clickStatus != 0) {
                    findViewById<CoordinatorLayout>(R.id.article_activity_cl)?.snack(showClickStatusMessage(mCacheStatus))
                    favView.close()
                } else {
                    (articleFragment as? IArticleDetailInteractor)?.callback("requestFontSize", fontSize)
                    favView.close()
                }
            }

            // Image mode has no status gate and is always forwarded.
            override fun onImageModeChanged(imageMode: Int) {
                (articleFragment as? IArticleDetailInteractor)?.callback("requestImageMode", imageMode)
                favView.close()
            }

        })
        favView.setShareActionListener(object : FurtherShareActionListener {
            override fun onShareCalled(shareType: Int) {
                (articleFragment as? IArticleDetailInteractor)?.callback("requestShare", shareType)
                favView.close()
            }

        })
        favView.setFavoriteListener(object : FurtherFavoriteListener {
            override fun isFavorite(): Boolean {
                // Returns false when the presenter is null.
                return presenter?.isFavorite() ?: false
            }

            override fun onFavoriteClicked(view: View?) {
                favorite()
                favView.close()
            }

        })
        favView.setReportListener(object : FurtherReportListener {
            override fun onReportClicked(view: View) {

            }

            override fun onReportCalled(reason: String) {
                // The top-level reply tag wins, and the child-reply tag is used only when it is
                // absent; onReport and onChildReport each clear the other tag, so an earlier item
                // cannot take precedence.
                val item = favView.getTag(R.id.article_report_item) as? ArticleReplyItem
                if (item != null) {
                    presenter?.report(this@ArticleDetailNewActivity, item, reason)
                } else {
                    presenter?.report(
                        this@ArticleDetailNewActivity,
                        favView.getTag(R.id.article_report_child_item) as ArticleChildReplyItem,
                        reason
                    )
                }
                favView.close()
            }

            override fun isReported(view: View?): Boolean {
                return false
            }
        })
        favView.setReportProvider(object : FurtherReportProvider {
            override fun provideItems(): Array<String>? {
                // Report reasons come from ReportUtil; when it returns null, the sheet gets no
                // list.
                return ReportUtil.getReportList(this@ArticleDetailNewActivity)?.toTypedArray<String>()
            }
        })
    }

    fun getCacheStatus(): Int {
        return mCacheStatus
    }

    /**
     * Refused with a message while mCacheStatus is nonzero; otherwise it runs only if checkOrLogin
     * passes for LIKE_REQUEST_CODE. Unlike favorite, onActivityResult does not call it again.
     */
    fun like() {
        if (mCacheStatus != 0) {
            findViewById<CoordinatorLayout>(R.id.article_activity_cl)?.snack(showClickStatusMessage(mCacheStatus))
            return
        }
        if (context != null && presenter != null && presenter.checkOrLogin(context, IArticleDetailInteractor.LIKE_REQUEST_CODE)) {
            presenter?.like()
        }
    }

    /**
     * Same gating as like, but with FAVORITE_REQUEST_CODE, which onActivityResult uses to call
     * this again after a successful return.
     */
    fun favorite() {
        if (mCacheStatus != 0) {
            findViewById<CoordinatorLayout>(R.id.article_activity_cl)?.snack(showClickStatusMessage(mCacheStatus))
            return
        }
        if (context != null && presenter != null && presenter.checkOrLogin(context, IArticleDetailInteractor.FAVORITE_REQUEST_CODE)) {
            presenter?.addOrRemoveFavorite()
        }
    }

    /**
     * Only shows the status message when blocked; with status 0 it does nothing.
     */
    fun barrage() {
        if (mCacheStatus != 0) {
            findViewById<CoordinatorLayout>(R.id.article_activity_cl)?.snack(showClickStatusMessage(mCacheStatus))
        }
    }

    override fun showMessage(message: String, isSuccess: Boolean) {
        // Shows the message the same way whatever isSuccess is.
        findViewById<CoordinatorLayout>(R.id.article_activity_cl)?.snack(message)
    }

    override fun onContentFavorite(isFav: Boolean?) {
        (articleFragment as? ArticleDetailFragment)?.onFavorited(isFav)
    }

    /**
     * Targets a top-level reply: it sets that tag, clears the child tag and opens the sheet
     * through report().
     */
    override fun onReport(item: ArticleReplyItem) {
        val favView = findViewById<FurtherActionView>(R.id.article_activity_detail_fav)
        favView.setTag(R.id.article_report_item, item)
        favView.setTag(R.id.article_report_child_item, null)
        report()
    }


    /**
     * Targets a child reply. It puts the sheet in report mode directly, then calls report(), which
     * sets the same mode again when checkOrLogin passes.
     */
    override fun onChildReport(item: ArticleChildReplyItem) {
        val favView = findViewById<FurtherActionView>(R.id.article_activity_detail_fav)
        favView.setTag(R.id.article_report_item, null)
        favView.setTag(R.id.article_report_child_item, item)
        favView.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
        report()
    }

    /**
     * Opens the report sheet only when checkOrLogin passes for REPORT_REQUEST_CODE; the item tags
     * stay on the sheet, so a later onActivityResult call finds the same target.
     */
    private fun report() {
        if (context != null && presenter.checkOrLogin(context, IArticleDetailInteractor.REPORT_REQUEST_CODE)) {
            findViewById<FurtherActionView>(R.id.article_activity_detail_fav).setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
        }
    }


    override fun onFavorite(isFavorite: Boolean) {
        val favView = findViewById<FurtherActionView>(R.id.article_activity_detail_fav)
        // The sheet is refreshed only while it is showing, so its favorite toggle reflects the new
        // state.
        if (favView.isShowing) {
            favView.invalidateState()
        }
    }

    /**
     * Hands the result to the presenter, rebuilds the catalog, and passes dimen to the
     * recommendation fragment at page 1 when that page is of the expected type.
     */
    override fun setResult(result: ArticleJsResult?, dimen: Int) {
        presenter?.setResult(result)
        initTables(result)

        val articleDetailAdapter = findViewById<NoneSwipeViewPager>(R.id.article_vp)?.adapter as? ArticleDetailNavAdapter
        (articleDetailAdapter?.getFragment(1) as? ArticleDetailRecommendFragment)?.addFloatButton(dimen)
    }

    override fun onPraiseFailed() {
        // Shows the shared network-error string whenever a praise fails.
        findViewById<CoordinatorLayout>(R.id.article_activity_cl)?.snack(getString(R.string.basicui_text_net_error))
    }

    override fun onPraiseSuccess(count: Int) {
        // Tracks the praise with the article id, then updates the article fragment with the new
        // count.
        supportTracker(mArticleId, true, null, mArticleId.toString())
        (articleFragment as? ArticleDetailFragment)?.onPraised(true, count)
    }

    override fun showProgress(message: String?) {
        mProgressDialog.setMessage(message)
        mProgressDialog.show()
    }

    override fun hideProgress() {
        mProgressDialog.dismiss()
    }

    /**
     * Delivered on the main thread; it copies the status into both gates, mCacheStatus and the
     * sheet's clickStatus, so they always agree.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveClickStatus(event: ClickStatusEvent) {
        mCacheStatus = event.cacheStatus
        findViewById<FurtherActionView>(R.id.article_activity_detail_fav)?.clickStatus = mCacheStatus
    }


    /**
     * Bus event carrying the cache status; this activity receives it only between the register in
     * onCreate and the unregister in onDestroy.
     */
    class ClickStatusEvent constructor(
        var cacheStatus: Int = 0
    )

    /**
     * 1 maps to the still-loading text and every other value to the poor-network text; every
     * caller in this class passes it only a nonzero status.
     */
    internal fun showClickStatusMessage(mClickStatus: Int): String {
        return if (mClickStatus == 1) "文章还在加载中，请稍后再试" else "网络环境不佳，请稍后再试"
    }

    override fun isIgnored(): Boolean {
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Surrounds the base call with the performance-monitoring begin and end hooks, as onCreate and
     * onResume do.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        // Reports the start to the monitoring state tracker before the base call, and onStop
        // reports the matching stop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}

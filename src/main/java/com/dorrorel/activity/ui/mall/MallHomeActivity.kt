/*
 * Runs the mall home screen: a paged two-column goods grid inside a refresh/load-more container,
 * plus a banner carousel, quick-entry labels, a recommended section and a slot-machine style lucky
 * draw. Each page request goes through the presenter's requestMallHome(page), and the result comes
 * back in responseMallHome, which rebuilds the header sections only for a first-page response and
 * then appends goods and advances page. Draw results arrive in responseTagerPrize, which turns the
 * prize into a three-digit reel code, runs the reel animation, and after a fixed delay shows the
 * outcome in the shared tigerTaskPop. A login result with request code 101 and two EventBus events
 * call autoRefresh, whose refresh listener resets page to 1, and onDestroy cancels the pending
 * draw job and countdown.
 */
package com.dorrorel.activity.ui.mall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lxj.xpopup.XPopup
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.mall.adapter.MallGoodsAdapter
import com.dorrorel.activity.ui.mall.mvp.MallHomeContract
import com.dorrorel.activity.ui.mall.mvp.MallHomePresenter
import com.dorrorel.activity.ui.mall.pop.TagerTaskPop
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.pub.util.TimeUtils
import com.dorrorel.activity.ui.usecar.event.EventUseCarEditDone
import com.dorrorel.activity.util.ToolsUtil
import com.dorrorel.activity.view.homepop.DensityUtils
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.LoginRegisterSelectActivity
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.event.NewPublishEvent
import com.dorrorel.core.newframe.baseactivity.BaseMvpActivity
import com.dorrorel.core.newframe.data.Banner
import com.dorrorel.core.newframe.data.GoodItem
import com.dorrorel.core.newframe.data.MallHomeBean
import com.dorrorel.core.newframe.data.TagerPrizeBean
import com.dorrorel.core.newframe.data.Task
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.holder.view.ViewCustomizeLabel
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.activity_mall_home.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MallHomeActivity : BaseMvpActivity<MallHomeContract.View, MallHomeContract.Presenter>(),MallHomeContract.View{

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Time of the last accepted goods click, shared by both adapter listeners so a tap on a child
     * view and on the item are debounced together.
     */
    private var lastTime: Long = 0
    private var mallGoodsAdapter :MallGoodsAdapter?=null
     /**
      * Single popup instance created in initView and reused for the task list, the rules text and
      * every draw result; each caller shows it and then fills it.
      */
     var tigerTaskPop: TagerTaskPop?=null

    /**
     * Kept index-aligned with the adapter's data, because both click listeners look up goods by
     * adapter position here.
     */
    private var goodItems = ArrayList<GoodItem>()
    /**
     * Next page to request: reset to 1 on refresh and incremented at the end of every
     * responseMallHome, so after the first page arrives a load-more asks for page 2.
     */
    private var page = 1
    private var bannerList = ArrayList<Banner>()
    private var taskList = ArrayList<Task>()
    /**
     * Number of prizes in the current draw; responseTagerPrize treats a prizeType equal to this
     * count as the case that needs a random non-matching reel code.
     */
    private var tigerNum = 0
    private var rulesDraw: String? = null
    private val CLICK_THRESHOLD = 800
    private var listF = ArrayList<FixedPosListItem>()
    private var drawJob: Job? = null
    private var drawTimer: CountDownTimer? = null

    /**
     * Sets up the title bar's order button, the draw popup and the goods grid; the listeners that
     * use the popup and adapter are attached in onClickListener.
     */
    override fun initView() {
        super.initView()
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init().add("page_name", "商城首页").build())
        (page_title.findViewById<View>(R.id.title_txt) as TextView).text = "商城首页"
        (page_title.findViewById<View>(R.id.title_share) as TextView).run {
            visibility = View.VISIBLE
            text = "订单"
            setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.mipmap.dingdan_icon, null), null, null, null)
            setOnClick(CLICK_THRESHOLD){

                // Logged-out users are sent to login with request code 101, which onActivityResult
                // uses to reload the page on success; the click is tracked either way.
                if (LoginUtil.getInstance().checkLogin()) {
                    WebViewFragment.openContextWithTitle(instance, ToolsUtil.SHOP_ORDER_URL, "我的订单")
                } else {
                    LoginRegisterSelectActivity.openForResultContext(instance, 101)
                }

                setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "商城首页")
                        .add("button_name", "订单")
                        .build(), "function_button_click")
            }
        }

        tigerTaskPop = TagerTaskPop(instance)

        mall_recycle.layoutManager= GridLayoutManager(instance,2)
        mallGoodsAdapter=MallGoodsAdapter()
        mall_recycle.adapter=mallGoodsAdapter

    }

    /**
     * Starts the first load by triggering the refresh listener, which requests page 1.
     */
    override fun initData() {
        mall_refresh.autoRefresh()
    }

    override fun onClickListener() {
        mall_refresh.setOnRefreshListener {
            page = 1
            mPresenter?.requestMallHome(page)
        }
        // Load-more reuses page as-is, since responseMallHome has already advanced it past the
        // last loaded page.
        mall_refresh.setOnLoadMoreListener {
            mPresenter?.requestMallHome(page)
        }

        // A value of 1 from the reel view opens the task list popup; any other value asks the
        // presenter for a draw result, handled in responseTagerPrize.
        mall_tager.setOnTagerGoListener {

            if (LoginUtil.getInstance().checkLogin()) {
                if (it == 1) {
                    XPopup.Builder(instance).dismissOnTouchOutside(false).asCustom(tigerTaskPop).show()
                    tigerTaskPop?.initTask(taskList)

                    setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "商城首页")
                            .add("button_name", "解锁")
                            .build(), "function_button_click")

                } else {
                    mPresenter?.requestTagerPrize()

                    setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "商城首页")
                            .add("button_name", "抽奖")
                            .build(), "function_button_click")
                }
            } else {
                LoginRegisterSelectActivity.openForResultContext(instance, 101)
            }
        }

        mallGoodsAdapter?.setOnItemClickListener { adapter, view, position ->

            var now = System.currentTimeMillis()
            // lastTime is only updated after this check passes, so any click within 800 ms of the
            // last accepted click is dropped without tracking or navigation.
            if (now - lastTime < CLICK_THRESHOLD) {
                return@setOnItemClickListener
            }
            val goodsId = goodItems[position].goodsId


            setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "商城首页")
                    .add("module_name", "商品列表页")
                    .add("commodity_name", goodItems[position].title)
                    .add("commodity_current_price", goodItems[position].originalPrice)
                    .add("commodity_type", "商城")
                    .add("commodity_original_price", goodItems[position].presentPrice)
                    .add("commodity_position", position+1)
                    .add("commodity_id", goodsId)
                    .build(), "commodity_click")

            lastTime = now
            WebViewFragment.openContext(instance, "https://shop.example/mall/buy/${goodsId}.html", true)

        }

        // Child-view click on a goods card; it shares lastTime with the item listener and opens
        // the same buy page without tracking.
        mallGoodsAdapter?.setOnClickListener {
            var now = System.currentTimeMillis()
            if (now - lastTime < CLICK_THRESHOLD) {
                return@setOnClickListener
            }
            lastTime = now

            val goodsId = goodItems[it].goodsId
            WebViewFragment.openContext(instance, "https://shop.example/mall/buy/${goodsId}.html", true)
        }


        rules_txt.setOnClick(500) {

            XPopup.Builder(instance).dismissOnTouchOutside(false).asCustom(tigerTaskPop).show()
            tigerTaskPop?.rulesForLuckyDraw(rulesDraw)

            setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "商城首页")
                    .add("button_name", "规则")
                    .build(), "function_button_click")

        }

    }

    override fun createPresenter(): MallHomeContract.Presenter {
        return MallHomePresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_mall_home
    }

    override fun useEventBus(): Boolean {
        return true
    }


    /**
     * Header sections (banner, draw, quick entries, recommended) and the goods lists are rebuilt
     * only when both the response and the local page are 1; any other response just appends goods.
     */
    override fun responseMallHome(data: MallHomeBean) {

        if (data.goods.currentPage == 1 && page == 1) {
            nsv.visibility = View.VISIBLE
            bannerList.clear()
            bannerList.addAll(data.banner)
            var images = ArrayList<Any>()
            for (banner in bannerList) {
                images.add(banner.image)
            }
            // Visibility is only ever set to VISIBLE here, so an empty banner list leaves the
            // carousel as it was.
            if (bannerList.size > 0) {
                home_page_banner.visibility = View.VISIBLE
            }


            // 轮播图宽度为屏幕宽减去 30dp，高度按 345:171 比例
            val screenWidth = getScreenWidth(this) - DensityUtils.dp2px(30f)

            home_page_banner.layoutParams.apply {
                width = screenWidth
                height = width * 171 / 345

            }.run {
                home_page_banner.layoutParams=this
            }




            home_page_banner.setImages(images)
            //设置图片加载器
            home_page_banner.setImageLoader(GlideImageLoader());
            home_page_banner.setBannerStyle(1)
            home_page_banner.setIndicatorGravity(7)
            home_page_banner.setOnBannerListener(object : OnBannerListener {
                override fun OnBannerClick(position: Int) {
                    // Click positions index bannerList directly, which works because images was
                    // built from bannerList in the same order.
                    WebViewFragment.openContext(this@MallHomeActivity, bannerList[position].url, true)




                    zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                            .add("page_name", "商城首页")
                            .add("operation_category", "carousel")
                            .add("operation_position", "mall_page_top")
                            .add("operation_content_category", "30")
                            .add("operation_content_id", bannerList[position])
                            .add("operation_url", bannerList[position].url)
                            .add("page_url", bannerList[position].url)
                            .add("operation_index", position)
                            .build())

                }
            })
            home_page_banner.start()

            // Draw state kept for later calls: the task list for the unlock popup, the rules for
            // the rules button, and the prize count for reel codes.
            taskList.clear()
            taskList.addAll(data.draw.taskList)
            rulesDraw = data.draw.rule
            tigerNum = data.draw.prizeList.size

            // Quick-area entries are rebuilt from scratch on every first-page response; an empty
            // list hides the label view.
            listF.clear()
            for (quick in data.quickArea) {
                val item = FixedPosListItem()

                item.icon = quick.icon
                item.url = quick.url
                item.type = 1
                item.title = quick.name
                item.childrenType = 2

                listF.add(item)
            }



            if(listF.size>0){
                view_label.visibility = View.VISIBLE

                view_label.setData(listF, object : ViewCustomizeLabel.LabelClickListener {
                    override fun onLabelClick(item: FixedPosListItem, v: View, pos: Int) {
                        WebViewFragment.openContext(instance, item?.url, true)
                    }
                })

            }else{
                view_label.visibility = View.GONE
            }

            // The whole draw section is shown only when the draw's open flag is 1.
            tager_view.visibility = if (data.draw.open == 1) View.VISIBLE else View.GONE

            mall_tager.initData(data.draw.prizeList, data.draw.winPrizeList, data.draw.isLock, data.draw.winPrizeInfo.title)
            mall_recommended.initData(data.preferredGoods, data.equity)

            //已获取未领取奖品
            if (data.draw.winPrizeInfo.isWinPrize == 1) {
                showDrawTime(data.draw.winPrizeInfo.surplusSecond, data.draw.winPrizeInfo.url)
            }

            // Both goods lists are cleared together before the append below, so a first page
            // replaces the grid instead of extending it.
            goodItems.clear()

            mallGoodsAdapter?.data?.clear()

        }

        // Appended to both lists in the same order to keep positions aligned for the click
        // listeners.
        goodItems?.addAll(data.goods.goodsList)
        mallGoodsAdapter?.addData(data.goods.goodsList)

        mall_refresh.finishRefresh()
        mall_refresh.finishLoadMore()

        // Only an exact match with countPage ends paging: the footer shows and load-more is
        // disabled, e.g. with countPage 3 this happens when the third response arrives, then page
        // becomes 4.
        if (page == data.goods.countPage) {
            tv_bottom.visibility = View.VISIBLE
            mall_refresh.setEnableLoadMore(false)
        } else {
            tv_bottom.visibility = View.GONE
            mall_refresh.setEnableLoadMore(true)
        }
        page++
    }





    /**
     * Banner image loader: center-crops each image, rounds its corners by 12 px and shows a
     * placeholder while loading; a null ImageView is ignored.
     */
    inner class GlideImageLoader : ImageLoader() {

        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            if (imageView != null) {
                Glide.with(context!!)
                        .load(path)
                        .transforms(CenterCrop(), RoundedCorners(12))
                        .placeholder(R.drawable.ic_place_holder)
                        .into(imageView)
            }
        }
    }


    /**
     * Turns the prize type into a reel code of three digits, each a zero-based prize index:
     * prizeType 3 with five prizes gives 2*100 + 2*10 + 2 = 222, all three reels on the same
     * prize. A prizeType equal to tigerNum instead gets a random code from randomTiger that never
     * lands all three reels on one prize.
     */
    override fun responseTagerPrize(data: TagerPrizeBean) {

        var prizeType = if (data.prizeType == tigerNum) {
            randomTiger(tigerNum)
        } else (data.prizeType - 1).times(100) + (data.prizeType - 1).times(10) + data.prizeType - 1

        mall_tager.setIsLock(data.isLock)
        mall_tager.startScrool(prizeType)
        mall_tager.startAndEndJsonView(true)

        // Waits 5100 ms for the reel animation, then stops it and shows the result on the UI
        // thread; the job is kept so onDestroy can cancel it before it touches views.
        drawJob = GlobalScope.launch {
            withContext(Dispatchers.IO) {
                delay(5100)
            }
            runOnUiThread {
                mall_tager.startAndEndJsonView(false)
                XPopup.Builder(instance).dismissOnTouchOutside(false).asCustom(tigerTaskPop).show()
                // Type 1 shows the won goods and starts its claim countdown, type 2 calls
                // initIBean, and any other type shows the no-win state.
                when (data.type) {
                    1 -> {
                        tigerTaskPop?.initGoods(data)
                        //上商品
                        showDrawTime(data.surplusSecond, data.url)
                    }
                    2 -> {
                        tigerTaskPop?.initIBean(data)
                        //铜币
                    }
                    else -> {
                        tigerTaskPop?.notWinning()
                        //未中奖
                    }
                }
            }
        }



    }

    /**
     * Picks three indices in [0, tigerNum) and rerolls whenever all three match, so the code is
     * never a triple; for example 1, 0, 4 gives 104. The reroll needs tigerNum of at least 2,
     * since with one prize every roll is a triple.
     */
    private fun randomTiger(tigerNum: Int): Int {

        var one = (Math.random() * tigerNum).toInt()
        var two = (Math.random() * tigerNum).toInt()
        var three = (Math.random() * tigerNum).toInt()
        if (one == two && two == three) {
            return randomTiger(tigerNum)
        }
        return one.times(100) + two.times(10) + three
    }

     /**
      * Shows the claim prompt with a countdown of endTime seconds, e.g. 90 gives a 90000 ms timer
      * ticking each second; any earlier timer is cancelled first so only one runs, and the prompt
      * hides when it finishes.
      */
     fun showDrawTime(endTime: Int, url: String?) {
        prompt_message.visibility = View.VISIBLE
        mall_tager.startAndEndJsonView(true)

        drawTimer?.cancel()
        drawTimer = object : CountDownTimer((endTime * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                var time = TimeUtils.formatDateTime(millisUntilFinished)
                prompt_time?.text = time
            }

            override fun onFinish() {
                prompt_message.visibility = View.GONE
                this.cancel()
            }
        }.start()


        // Tapping the prompt opens the prize URL, debounced at 500 ms; each call replaces the
        // previous click handler.
        prompt_message.setOnClick(500) {

            WebViewFragment.openContext(instance, url, true)
        }

    }

    /**
     * Stops both refresh and load-more indicators so a failed request does not leave a spinner
     * running.
     */
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        mall_refresh.finishRefresh()
        mall_refresh.finishLoadMore()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            mall_refresh.autoRefresh()
        }
    }

    /**
     * Reloads only once the publish event reports progress 100.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: NewPublishEvent) {
        if (event.progress == 100) {
            mall_refresh.autoRefresh()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: EventUseCarEditDone) {
        mall_refresh.autoRefresh()
    }


    override fun onBackPressed() {

        setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "商城首页")
                .add("button_name", "返回")
                .build(), "function_button_click")

        super.onBackPressed()
    }

    /**
     * The tracing engine is started before super.onCreate so the whole creation, including the
     * base class's setup, falls inside the trace.
     */
    public override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

    /**
     * Cancels the delayed draw result and the countdown so neither callback runs against a
     * destroyed activity.
     */
    override fun onDestroy() {
        drawJob?.cancel()
        drawTimer?.cancel()
        super.onDestroy()
    }
}

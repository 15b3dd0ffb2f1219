/*
 * Shows a car's full picture walkthrough as a ViewPager whose pages come from the loaded detail:
 * category label pages (level 1), picture pages (level 0) and one recommendation page (level -1)
 * appended at the end from the arguments. loadDetail answers through onSuccess or onFailure;
 * onSuccess builds the pager, and getPage jumps to the category named in the arguments. From then
 * on onPageSelected keeps the shared counters mTotalCurrentPage, mCurrentTypePos, mCurrentTotal
 * and mCurrentPos in step with each page change, while EventBus events, arrow clicks and the
 * category panel move the pager.
 */
package com.dorrorel.comp.cars.fragment

import android.os.Bundle
import com.dorrorel.comp.cars.activity.CarsDetailContentActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity
import com.dorrorel.data.entity.CarsDetailInfo
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.event.CarDetailLabelEvent
import com.dorrorel.comp.cars.event.CarsSlideEvent
import com.dorrorel.comp.cars.interactor.CarsContentDetailInteractor
import com.dorrorel.comp.cars.presenter.CarsContentDetailPresenter
import com.dorrorel.comp.cars.utils.carDetailCloseAll
import com.dorrorel.comp.cars.utils.isCarAskPriceEnable
import com.dorrorel.comp.cars.utils.isCarSeriesAskPriceEnable
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toAskPrice
import com.dorrorel.comp.navigator.groups.toSharePoster
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.share.picture.PicShareParameter
import com.dorrorel.comp.share.picture.PicShareView
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.vp.NavAdapter
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Argument keys shared by openCarContentDetailFragment and the fragment's reads; the inline
 * literal keys must also match on both sides.
 */
internal const val KEY_CONTENT_DATAS = "KEY_CONTENT_DATAS"
internal const val KEY_CAR_WHOLE_CONTENT_SELECT = "key_car_whole_content_select"
internal const val KEY_CAR_WHOLE_CONTENT_BASIC = "key_car_whole_content_basic"
/**
 * Packs the ids, names, recommendation list, selected basic index and optional basic list into a
 * Bundle and opens CarContentDetailFragment inside CarsDetailContentActivity. The basic list is
 * stored only when non-null; otherwise the fragment reads null for it, and then the more button
 * does nothing.
 */
fun openCarContentDetailFragment(
    helper: ContextHelper,
    id: Long, carId: Long,
    typeId: Int, name: String,
    infos: ArrayList<CarsDetailInfo.CompeteInfo>,
    selectBasic: Int,
    basic: ArrayList<CarsDetailInfo.BasicInfo>?,
    seriesName: String
) {
    val data = Bundle()
    data.putLong("cars_serials_id", id)
    data.putLong("cars_car_id", carId)
    data.putInt("cars_car_type_id", typeId)
    data.putString("cars_name", name)
    data.putParcelableArrayList(KEY_CONTENT_DATAS, infos)
    data.putInt(KEY_CAR_WHOLE_CONTENT_SELECT, selectBasic)
    data.putString("cars_serials_name", seriesName)
    basic?.let { data.putParcelableArrayList(KEY_CAR_WHOLE_CONTENT_BASIC, it) }
    AbsContainerActivity.open(
        helper, CarContentDetailFragment::class.java.name, CarsDetailContentActivity::class
            .java, data,
        1
    )
}

@RequiresPresenter(CarsContentDetailPresenter::class)
class CarContentDetailFragment : AbsFragment<CarsContentDetailPresenter>(), CarsContentDetailInteractor<CarsDetailInfo>,
    ViewPager.OnPageChangeListener, View.OnClickListener, FurtherShareActionListener, PicShareInteractor {

    private var mInfo: CarsDetailInfo? = null
    private var mPagerAdapter: ContentAdapter? = null
    private var mCarSeriesId: Long = 0
    private var mCarId: Long = 0
    private var mTypeId: String = ""
    /**
     * Category id handed to the category panel; it is parsed from an entry id with toLongOrNull,
     * so it becomes null when that id is not numeric.
     */
    private var mFid: Long? = 0
    /**
     * Recommendation entries from the arguments; when present, onSuccess appends them to the image
     * list as the last, level -1 page.
     */
    private var mCompleteInfo: List<CarsDetailInfo.CompeteInfo>? = null
    private var mBasicList: ArrayList<CarsDetailInfo.BasicInfo>? = null
    private var mTypeInfoList: List<CarsDetailInfo.TypeInfo>? = null
    private var mImageList: List<CarsDetailInfo.ImgListInfo>? = null
    /**
     * Pager index of the previously selected page; onPageSelected compares it with the new index
     * to tell forward from backward.
     */
    private var mCurrentPos: Int = 0
    /**
     * Picture counter shown in tv_current_page. Label pages are not counted, so on a picture it is
     * that picture's 1-based rank among all pictures.
     */
    private var mTotalCurrentPage = 0
    /**
     * mCurrentTotal and mCurrentTypePos form the "pos/total" text in tv_type_page; pictures count
     * from 1, and a label page resets the position to 0.
     */
    private var mCurrentTotal = 0
    private var mCurrentTypePos = 0
    private var mTitle: String = ""
    private var mSeriesName: String = ""
    private var mDrawSharePicUtil: DrawSharePicUtil? = null
    /**
     * Blocks a second open of the category panel; onClick clears it and onSupportVisible sets it
     * again.
     */
    private var mClickable = true

    /**
     * The instrumentation begin and end calls bracket the inflation, and the root passed through
     * setContentViewKt is what gets returned as the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,
            "com.dorrorel.comp.cars.fragment.CarContentDetailFragment", container)
        val view = setContentViewKt(inflater.inflate(R.layout.cars_fragment_car_content_detail, container, false))
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,
            "com.dorrorel.comp.cars.fragment.CarContentDetailFragment")
        return view
    }

    /**
     * The recommendation page must be appended to imgList before mImageList and the adapter take
     * that list, because page indexes, the right-arrow bound and ContentAdapter.getCount all use
     * its size.
     */
    override fun onSuccess(t: CarsDetailInfo) {
        requireView().findViewById<MultiStateLayout>(R.id.msl).setState(0)
        mCompleteInfo?.let {
            val img = CarsDetailInfo.ImgListInfo().apply {
                competeInfos = it
                level = -1
            }
            t.imgList.add(img)
        }
        mInfo = t
        mImageList = t.imgList
        mTypeInfoList = t.typeInfo

        // Shows the total as "/N" beside the current page number; a null total shows "/0".
        requireView().findViewById<TextView>(R.id.tv_all_page).text = "/${mInfo?.total ?: 0}"

        // The ask-price button shows when either the car-level or the series-level status allows
        // it; onClick tries them in the same order.
        if (isCarAskPriceEnable(t.midStatus) || isCarSeriesAskPriceEnable(t.serStatus))
            requireView().findViewById<TextView>(R.id.tv_ask_price).visibility = View.VISIBLE
        else
            requireView().findViewById<TextView>(R.id.tv_ask_price).visibility = View.GONE

        // getInt returns 0 for a missing key, so -1 is used only when there are no arguments at
        // all; getPage matches this value against label ids.
        val typeId = arguments?.getInt("cars_car_type_id") ?: -1
        // An empty image list leaves the pager without an adapter. The listener is attached before
        // getPage moves the pager, and setCurrentPage then reads its text from whichever page is
        // current.
        if (t.imgList != null && t.imgList.size > 0 && fragmentManager != null) {
            if (mPagerAdapter == null) {
                mPagerAdapter = ContentAdapter(fragmentManager!!, t, mCarSeriesId, mCarId, mTitle, mSeriesName)
            }
            requireView().findViewById<ViewPager>(R.id.vp).adapter = mPagerAdapter
            // Keeps three pages on each side of the current one alive.
            requireView().findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 3
            requireView().findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(this)
            getPage(typeId.toString())
            setCurrentPage()
        }
    }

    /**
     * Returning to this fragment re-enables the category panel that onClick disabled.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mClickable = true
    }

    /**
     * Title and type text both take the current page's ptname, and the in-category total takes its
     * count, with the position reset to 0. INVISIBLE hides the "pos/total" text but keeps its
     * space in the layout; a null image list changes nothing.
     */
    private fun setCurrentPage() {
        mImageList?.let {
            requireView().findViewById<TextView>(R.id.tv_title).text =
                it[requireView().findViewById<ViewPager>(R.id.vp).currentItem].ptname
            mCurrentTotal = it[requireView().findViewById<ViewPager>(R.id.vp).currentItem].count
            mCurrentTypePos = 0
            with(requireView().findViewById<TextView>(R.id.tv_type)) {
                text = it[requireView().findViewById<ViewPager>(R.id.vp).currentItem].ptname
            }
            requireView().findViewById<TextView>(R.id.tv_type_page).visibility = View.INVISIBLE
        }
    }

    override fun onFailure() {
        requireView().findViewById<MultiStateLayout>(R.id.msl).setState(2)
    }

    /**
     * Registered for the fragment's whole lifetime and paired with the unregister call in
     * onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickSingleLabel(event: CarDetailLabelEvent) {
        requireView().findViewById<ImageView>(R.id.iv_right).performClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSelectPage(event: CarsSlideEvent.CarWholeSelectCategoryEvent) {
        var level1Label = ""
        var level1Position = 0
        mImageList?.forEach {
            when (it.level) {
                1 -> {
                    level1Position += 1
                    level1Label = it.ptname
                }
            }
            if (it.typeId == event.id.toString() && it.level == 0) {
                val position = mImageList!!.indexOf(it)
                requireView().findViewById<ViewPager>(R.id.vp).currentItem = position
                mCurrentTotal = event.count
                mCurrentTypePos = event.position
                mTotalCurrentPage = if (position > 0) position - level1Position + 1 else 0
                requireView().findViewById<TextView>(R.id.tv_current_page).text =
                    mTotalCurrentPage.toString()
                requireView().findViewById<TextView>(R.id.tv_type_page).text =
                    "$mCurrentTypePos/$mCurrentTotal"
                requireView().findViewById<TextView>(R.id.tv_type).text = level1Label
                requireView().findViewById<TextView>(R.id.tv_type).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_type_page).visibility = View.VISIBLE
                return
            }
        }
    }

    /**
     * Reads the arguments written by openCarContentDetailFragment, falling back to 1 for the ids,
     * and then starts the load whose result arrives in onSuccess or onFailure.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTitle = arguments?.getString("cars_name") ?: ""
        requireView().findViewById<TextView>(R.id.tv_header_title).text = mTitle
        mSeriesName = arguments?.getString("cars_serials_name", "") ?: ""
        mCarSeriesId = arguments?.getLong("cars_serials_id", 1) ?: 1
        mCarId = arguments?.getLong("cars_car_id", 1) ?: 1
        mCompleteInfo = arguments?.getParcelableArrayList(KEY_CONTENT_DATAS)
        mBasicList = arguments?.getParcelableArrayList(KEY_CAR_WHOLE_CONTENT_BASIC)
        presenter.loadDetail(mCarSeriesId, mCarId)
        with(requireView()) {
            findViewById<ImageView>(R.id.iv_left).setOnClickListener(this@CarContentDetailFragment)
            findViewById<ImageView>(R.id.iv_right).setOnClickListener(this@CarContentDetailFragment)
            findViewById<View>(R.id.rl_menu).setOnClickListener(this@CarContentDetailFragment)
            findViewById<TextView>(R.id.tv_ask_price).setOnClickListener(this@CarContentDetailFragment)
            findViewById<View>(R.id.iv_header_back).setOnClickListener {
                finish()
            }
            findViewById<View>(R.id.iv_header_close).setOnClickListener {
                carDetailCloseAll()
            }
            // Opens the basic-info slide with the selected index and list read again from the
            // arguments; receiveRightClick compares incoming positions against the same index.
            findViewById<View>(R.id.iv_header_menu).setOnClickListener {
                carWholeBasicSlideOpen(this@CarContentDetailFragment,
                    arguments?.getInt(KEY_CAR_WHOLE_CONTENT_SELECT) ?: 0, arguments?.getParcelableArrayList(
                        KEY_CAR_WHOLE_CONTENT_BASIC))
            }
            // The share panel opens only when the basic list exists and is non-empty, and
            // onShareCalled relies on this when it indexes mBasicList for non-poster shares.
            findViewById<View>(R.id.iv_more).setOnClickListener { v ->
                mBasicList?.let {
                    if (!it.isEmpty()) {
                        findViewById<FurtherActionView>(R.id.fav).setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
                        v.trackAppClick("carFullimage_share")
                    }
                }
            }
            findViewById<FurtherActionView>(R.id.fav).setShareActionListener(this@CarContentDetailFragment)
            findViewById<FurtherActionView>(R.id.fav).setCreatePosterEnable(true)
            // The failure view retries the same load.
            findViewById<View>(R.id.comment_failure).setOnClickListener {
                presenter.loadDetail(mCarSeriesId, mCarId)
            }
        }
    }

    /**
     * Every way out must call onClickEventExit to pair with the enter call, which is why the early
     * return below makes that call itself.
     */
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v) {
            requireView().findViewById<ImageView>(R.id.iv_left) -> {
                // The arrows move one page with animation and stay within 0 to imgList size minus
                // 1; a null image list blocks moving right.
                if (requireView().findViewById<ViewPager>(R.id.vp).currentItem - 1 >= 0) {
                    requireView().findViewById<ViewPager>(R.id.vp).setCurrentItem(requireView().findViewById<ViewPager>(R.id.vp).currentItem - 1, true)
                }
            }
            requireView().findViewById<ImageView>(R.id.iv_right) -> {
                if (requireView().findViewById<ViewPager>(R.id.vp).currentItem + 1 < mImageList?.size ?: 0) {
                    requireView().findViewById<ViewPager>(R.id.vp).setCurrentItem(requireView().findViewById<ViewPager>(R.id.vp).currentItem + 1, true)
                }
            }
            requireView().findViewById<RelativeLayout>(R.id.rl_menu) -> {
                if (mInfo != null && mInfo?.typeInfo != null) {
                    // mClickable stops a second panel open until onSupportVisible restores it. The
                    // panel receives mFid and the result of isEmpty on mTypeId, both of which
                    // getPage and onPageSelected keep current.
                    if (!mClickable) {
                        NBSActionInstrumentation.onClickEventExit()
                        return
                    }
                    mClickable = false
                    carWholeCategoryOpen(this, mFid, isEmpty(mTypeId), mInfo?.typeInfo as? ArrayList<CarsDetailInfo.TypeInfo>)
                }
            }
            requireView().findViewById<TextView>(R.id.tv_ask_price) -> {
                val info = mInfo
                if (info != null) {
                    // The click tracking is sent first, whichever target follows.
                    AssembleMapUtil.get().init()
                        .add("refer_page_name", AppTracker.referer)
                        .add("page_name", "全车详解页")
                        .add("button_position", "car_full_detail_tail")
                        .add("current_city_id",
                            SharePreferenceUtil.getLongValue(sGetApplicationContext(), "choose_city_id", 475))
                        .add("click_type", 2)
                        .add("button_name", "询底价")
                        .add("series_id", mCarSeriesId)
                        .add("series", mSeriesName)
                        .add("model", "")
                        .add("model_id", mCarId)
                        .add("click_id", getImTrackId("全车详解页", "car_full_detail_tail"))
                        .build().setZhugeTrack("query_price_click")
                    // Car-level asking takes priority; otherwise the series is asked with no car
                    // id and the series name as the title. When neither is enabled, only the
                    // tracking is sent.
                    if (isCarAskPriceEnable(info.midStatus)) {
                        context.toAskPrice(mCarSeriesId, mCarId, mTitle, mSeriesName, "fullImage")
                    } else if (isCarSeriesAskPriceEnable(info.serStatus)) {
                        context.toAskPrice(mCarSeriesId, null, mSeriesName, mSeriesName, "fullImage")
                    }
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Selects the label page whose id equals typeId and sets the category state from it: mTypeId,
     * mFid, position 0 with the label's count as total, and the picture counter. levelPosition
     * counts labels up to and including the match, so position - levelPosition + 1 is the number
     * of pictures before it: for levels [1,0,0,1,0] with a match at index 3, 3 - 2 + 1 = 2. When
     * nothing matches, all state stays as it was.
     */
    fun getPage(typeId: String) {
        mImageList?.let { list ->
            var levelPosition = 0
            list.forEach { info ->
                when (info.level) {
                    1 -> {
                        levelPosition += 1
                    }
                }
                if (info.id == typeId && info.level == 1) {
                    val position = list.indexOf(info)
                    mTypeId = list[position].typeId ?: ""
                    mFid = list[position].id.toLongOrNull()
                    requireView().findViewById<ViewPager>(R.id.vp).currentItem = position
                    mCurrentTotal = info.count
                    mCurrentTypePos = 0
                    mTotalCurrentPage = if (position > 0) position - levelPosition + 1 else 0
                    requireView().findViewById<TextView>(R.id.tv_current_page).text =
                        mTotalCurrentPage.toString()
                    return
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Works out the direction of the move by comparing position with mCurrentPos, then updates
     * counters and bars by the new page's level; mTypeId always takes the new page's typeId.
     */
    override fun onPageSelected(position: Int) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this)
        mImageList?.let {
            val level = it[position].level
            mTypeId = it[position].typeId ?: ""
            // Only a picture page updates mFid, taking the id of the first list entry that shares
            // its typeId; the label break stops at that first match. Label and recommendation
            // pages keep the previous mFid.
            run label@{
                if (it[position].level != -1) {
                    it.forEach { image ->
                        if (it[position].typeId == image.typeId && it[position].level == 0) {
                            val index = it.indexOf(image)
                            mFid = it[index].id.toLongOrNull()
                            return@label
                        }
                    }
                }
            }
            // level -1: recommend page, 0: picture, 1: category label
            when (level) {
                0 -> {
                    requireView().findViewById<RelativeLayout>(R.id.rl_title).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.fl_title).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_page).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_type_page).visibility = View.VISIBLE
                    // The picture counter is adjusted before the in-category position below.
                    setTopPage(mCurrentPos, position, it)

                    // A forward move onto a picture raises the position by one, so after a label's
                    // 0 the first picture shows as 1.
                    if (mCurrentPos < position) {
                        mCurrentTypePos += 1
                    } else {
                        // Backing off the recommendation page lands on the last picture of the
                        // last category, so both the position and the total become that category's
                        // count.
                        if (it[mCurrentPos].level == -1) {
                            mTypeInfoList?.let { list ->
                                requireView().findViewById<TextView>(R.id.tv_title).text = list[list.size - 1].ptName
                                mCurrentTotal = list[list.size - 1].count
                                mCurrentTypePos = list[list.size - 1].count
                                requireView().findViewById<TextView>(R.id.tv_type).text = list[list.size - 1].ptName
                                requireView().findViewById<TextView>(R.id.tv_type_page).visibility = View.VISIBLE
                            }
                        } else {
                            // Inside a category, going back lowers the position. At 0, as after a
                            // label page, the lookup finds the TypeInfo of the page just left and
                            // shows the category before it at its last picture: with counts [5,
                            // 3], backing off label B shows 5/5. With no match, or on the first
                            // category, curPos stays 0 and nothing changes.
                            if (mCurrentTypePos > 0) {
                                mCurrentTypePos -= 1
                            } else {
                                mTypeInfoList?.let { typeInfos ->
                                    var curPos = 0
                                    typeInfos.firstOrNull { typeInfo ->
                                        typeInfo.id == mImageList!![mCurrentPos].id
                                    }?.let { typeInfo ->
                                        curPos = typeInfos.indexOf(typeInfo)
                                    }
                                    if (curPos > 0) {
                                        requireView().findViewById<TextView>(R.id.tv_title).text = typeInfos[curPos - 1].ptName
                                        mCurrentTotal = typeInfos[curPos - 1].count
                                        mCurrentTypePos = typeInfos[curPos - 1].count
                                        requireView().findViewById<TextView>(R.id.tv_type).text = typeInfos[curPos - 1].ptName
                                        requireView().findViewById<TextView>(R.id.tv_type_page).visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }

                    setPage(position)
                }
                // Label pages are not counted, so only a backward move onto a label lowers the
                // picture counter. The bar switches to the label layout, and the position resets
                // to 0 with the label's count as total.
                1 -> {
                    if (mCurrentPos > position) {
                        mTotalCurrentPage -= 1
                    }
                    requireView().findViewById<RelativeLayout>(R.id.rl_title).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.fl_title).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_page).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_title).text = it[position].ptname
                    mCurrentTypePos = 0
                    mCurrentTotal = it[position].count
                    requireView().findViewById<TextView>(R.id.tv_type_page).visibility = View.INVISIBLE
                    setPage(position)
                    requireView().findViewById<TextView>(R.id.tv_type).text = it[position].ptname
                }
                -1 -> {
                    requireView().findViewById<RelativeLayout>(R.id.rl_title).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE
                }
            }
            // Stored last so the next call compares against this page.
            mCurrentPos = position
        }
        NBSActionInstrumentation.onPageSelectedExit()
    }

    /**
     * Changes the picture counter only for picture destinations: up on a forward step from a label
     * or a picture, down on a backward step from a picture. Other pairs, such as backing from a
     * label or from the recommendation page onto a picture, leave it alone, because the label
     * branch already lowered it.
     */
    private fun setTopPage(mCurrentPos: Int, position: Int, it: List<CarsDetailInfo.ImgListInfo>) {
        when {
            it[mCurrentPos].level == 1 && it[position].level == 0 -> {
                if (mCurrentPos < position) {
                    mTotalCurrentPage += 1
                }
            }
            it[mCurrentPos].level == 0 && it[position].level == 0 -> {
                if (mCurrentPos < position) {
                    mTotalCurrentPage += 1
                } else {
                    mTotalCurrentPage -= 1
                }
            }
        }
    }

    /**
     * Writes the picture counter and the "pos/total" text from the current field values.
     */
    private fun setPage(pos: Int) {
        requireView().findViewById<TextView>(R.id.tv_current_page).text = mTotalCurrentPage.toString()
        requireView().findViewById<TextView>(R.id.tv_type_page).text = "$mCurrentTypePos/$mCurrentTotal"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRightClick(event: CarsSlideEvent.CarWholeBasicEvent) {
        if ((arguments?.getInt(KEY_CAR_WHOLE_CONTENT_SELECT) ?: 0) != event.position) {
            carsDetailFragmentOpen(this, mCarSeriesId, "")
        }
    }

    /**
     * Type 8 draws a poster, creating the drawing helper once and reporting back through
     * onPicCreateSuccess or onPicCreateFailure. Every other type shares the basic entry at the
     * opening index, which needs mBasicList to be non-null; the more button only opens the panel
     * when it is non-empty. A null shareInfo shares nothing.
     */
    override fun onShareCalled(shareType: Int) {
        if (shareType == 8) {
            if (mDrawSharePicUtil == null) {
                mDrawSharePicUtil = DrawSharePicUtil(context, this)
            }
            mDrawSharePicUtil?.createSharePic(null, PicShareView.TEMPLATE_CAR_ALL_INFO,
                PicShareParameter().apply {
                    seriesId = mCarSeriesId
                    carId = mCarId
                })
        } else {
            mBasicList!![arguments?.getInt(KEY_CAR_WHOLE_CONTENT_SELECT) ?: 0].shareInfo?.apply {
                ShareUtil.shareCarDetail(shareType, this, object : ShareActionListener {
                    // Both outcomes close the share panel, and a result also shows its message.
                    override fun onResult(isOk: Boolean, message: String?) {
                        showSnackBar(requireView().findViewById<RelativeLayout>(R.id.parent), message)
                        requireView().findViewById<FurtherActionView>(R.id.fav).close()
                    }
                    override fun onCancel() { requireView().findViewById<FurtherActionView>(R.id.fav).close() }
                })
            }
        }
    }

    override fun onPicCreateStart() {}

    /**
     * An empty path leaves the panel open and opens no poster screen.
     */
    override fun onPicCreateSuccess(imgPath: String) {
        if (!TextUtils.isEmpty(imgPath)) {
            context.toSharePoster(imgPath)
            requireView().findViewById<FurtherActionView>(R.id.fav).close()
        }
    }

    override fun onPicCreateFailure(message: String) {
        showSnackBar(requireView().findViewById<RelativeLayout>(R.id.parent), message)
    }

    /**
     * Disposes the poster helper when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mDrawSharePicUtil?.dispose()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,
            "com.dorrorel.comp.cars.fragment.CarContentDetailFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,
            "com.dorrorel.comp.cars.fragment.CarContentDetailFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,
            "com.dorrorel.comp.cars.fragment.CarContentDetailFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,
            "com.dorrorel.comp.cars.fragment.CarContentDetailFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Maps each imgList entry to a page fragment by its level: -1 gives the recommendation page, 1
     * a label and 0 a picture, while any other level shows the first entry as a picture. The count
     * includes the appended recommendation page.
     */
    class ContentAdapter(
        var fm: FragmentManager,
        var info: CarsDetailInfo,
        private var sid: Long,
        private var cid: Long,
        var name: String,
        var seriesName: String
    ) : NavAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return when (info.imgList[position].level) {
                -1 -> {
                    // onSuccess set competeInfos on the level -1 entry from the list read with
                    // getParcelableArrayList, which is an ArrayList, so the cast holds for that
                    // entry.
                    newCarRecommendFragment(
                        info.imgList[position].competeInfos as ArrayList<CarsDetailInfo.CompeteInfo>,
                        sid, cid, name, seriesName
                    )
                }
                1 -> {
                    newCarSingleLabelFragment(info.imgList[position])
                }
                0 -> {
                    newCarSinglePicFragment(info.imgList[position])
                }
                else -> {
                    newCarSinglePicFragment(info.imgList[0])
                }
            }
        }
        override fun getCount(): Int {
            return info.imgList.size
        }
    }
}

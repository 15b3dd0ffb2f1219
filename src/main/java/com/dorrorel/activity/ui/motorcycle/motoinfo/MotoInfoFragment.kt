/*
 * Shows the detail page of one motorcycle model: a list drawn by MotoInfoAdapter, a toolbar whose
 * background fades in as the list scrolls, a city picker, a comparison counter and a dealer entry.
 * The fragment is the view side of MotoInfoPresenter. onCreate copies the car and dealer ids from
 * the arguments into the presenter. The city lookup in initView, and any city change seen in
 * onResume, sets the city id and calls refresh. The presenter answers through MotoInfoInteractor
 * callbacks such as onLoading, onRefreshSuccess and onRefreshFailure. The last loaded response is
 * kept for sharing, and its brand id and name feed the dealer list.
 */
package com.dorrorel.activity.ui.motorcycle.motoinfo

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.motorcycle.config.MotoCompareFragment
import com.dorrorel.activity.ui.motorcycle.config.MotoConfigurationFragment
import com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.MotoDealerDetailFragment
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.MotoDealerListFragment
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerResp
import com.dorrorel.activity.ui.motorcycle.image.MotoImageListHomeFragment
import com.dorrorel.activity.ui.motorcycle.motoinfo.adapter.MotoInfoAdapter
import com.dorrorel.activity.ui.motorcycle.motoinfo.entity.MotoInfoResp
import com.dorrorel.activity.ui.motorcycle.motoinfo.entity.RecommendCarListResp
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.resetClickTime
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.basic.utils.PhoneUtil
import com.dorrorel.comp.articles.PlaceHolders
import com.dorrorel.comp.articles.PlaceHoldersListener
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.groups.toDemotionManage
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.share.EmptyShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithProperty
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import nucleus5.factory.RequiresPresenter

/**
 * The presenter instance is created from the class named in RequiresPresenter, so every presenter
 * call here assumes that binding exists before onCreate runs.
 */
@RequiresPresenter(MotoInfoPresenter::class)
@NBSInstrumented
class MotoInfoFragment : BaseFragment<MotoInfoPresenter>(), MotoInfoInteractor, MotoInfoAdapter.OnMotoInfoClickListener, FurtherShareActionListener {


    /**
     * Running sum of every dy reported by the list's scroll listener, in pixels; it is never
     * reset, so it follows the list position only while the listener sees every scroll.
     */
    private var scrollOffset = 0
    private var mBrandId: Long = 0
    private var mBrandName: String = ""
    private var motoInfo: MotoInfoResp? = null
    /**
     * Last comparison status reported by onRefreshContrastStatus; it is copied into each response
     * in onRefreshSuccess, so a status that arrives before the data still shows once the data is
     * bound.
     */
    private var exist = false
    /**
     * Scroll distance in pixels over which the toolbar alpha rises from 0 to 255; its pixel value
     * depends on screen density.
     */
    private val scrollThreshold = dp2px(240)

    private val mRlBottom by bindView<RelativeLayout>(R.id.bottom)
    private val mIvClose by bindView<ImageView>(com.dorrorel.holder.R.id.iv_back)
    private val mTvCity by bindView<TextView>(R.id.tv_city)
    private val mIvShare by bindView<ImageView>(com.dorrorel.holder.R.id.iv_share)
    private val mRv by bindView<LoadMoreRecyclerView>(R.id.rv_moto_info)
    private val mRlGoContrast by bindView<RelativeLayout>(R.id.rl_go_contrast)
    private val mTvGoContrast by bindView<TextView>(R.id.tv_contrast_count)
    private val mLlDealers by bindView<LinearLayout>(R.id.ll_dealers)
    private val mTvDealerCount by bindView<TextView>(R.id.tv_dealer_count)
    val mCl  by bindView<CoordinatorLayout>(com.dorrorel.holder.R.id.cl)
    private val mFav by bindView<FurtherActionView>(R.id.fv_action)
    private val mRlToolbar by bindView<RelativeLayout>(R.id.toolbar)

    private val adapter = MotoInfoAdapter(this)
    private val cityMemory = CityMemory()

    /**
     * Builds the local properties first, then copies every non-null entry from the parent's map
     * over them, so a parent key such as action_type replaces the local value. If the parent
     * returns null, only action_id and action_type are returned.
     */
    override fun getTrackProperties(context: Context): MutableMap<String, *>? {
        val properties = HashMap<String, Any>()
        if (arguments != null){
            // A missing car id is reported as "0", because getLong falls back to the given
            // default.
            properties["action_id"] = arguments!!.getLong(KEY_CAR_ID,0).toString()
        }
        properties["action_type"] = 112
        return super.getTrackProperties(context)?.run {
            for (entry in this.entries) {
                val value = entry.value
                if (value != null) {
                    properties[entry.key] = value
                }
            }
            properties
        }?:properties
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this::class.java.name,"com.dorrorel.activity.ui.motorcycle.motoinfo.MotoInfoFragment", container)
        val view = setContentViewKt(R.layout.fragment_moto_info, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(this::class.java.name,"com.dorrorel.activity.ui.motorcycle.motoinfo.MotoInfoFragment")
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops the city lookup from calling back into views that onDestroyView has
        // just released.
        cityMemory.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = adapter

        // The callback fires only for a non-null city, and it is what starts the first data load;
        // if no city is ever found, refresh is never called from here.
        cityMemory.get(object : CityMemory.Listener() {
            override fun onSuccess(city: CurrentCity?) {
                if (city != null) {
                    mTvCity.text = city.name
                    presenter.setCityId(city.cityId)
                    presenter.refresh(this@MotoInfoFragment)
                }
            }
        })

        mFav.setShareActionListener(this)

        mIvClose.setOnClick { this.finish() }
        mIvShare.setOnClick { mFav.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION) }
        mTvCity.setOnClick {
            trackAppClick(mTvCity,"moto_info_city_click")
            GeoProvinceFragment.openAsSlideForUpdateCity(this)
        }
        mRlGoContrast.setOnClick {
            trackAppClick(mRlGoContrast,"moto_info_bottomPk_click")
            MotoCompareFragment.open(this@MotoInfoFragment)
        }
        mLlDealers.setOnClick {
            trackAppClick(mLlDealers,"moto_info_bottomDealers_click")
            // Brand id and name are filled in only by onRefreshSuccess, so a tap before the first
            // successful load passes 0 and an empty name.
            MotoDealerListFragment.open(this@MotoInfoFragment, mBrandId, mBrandName, presenter.getCityId(), mTvCity.text.toString())
        }
        // Fade the toolbar background in as the list scrolls down
        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The 255 multiply happens before the integer divide, so partial values are not
                // cut to zero. For example, with a 720 px threshold and an offset of 360, alpha is
                // 255 * 360 / 720 = 127. Offsets at or below 0 give 0, and offsets past the
                // threshold give 255.
                scrollOffset += dy

                val alpha: Int
                if (scrollOffset <= 0) {
                    alpha = 0
                } else if (scrollOffset > scrollThreshold) {
                    alpha = 255
                } else {
                    alpha = 255 * scrollOffset / scrollThreshold
                }
                val bgColor = Color.argb(alpha, 0, 0x88, 0xFF)
                mRlToolbar.setBackgroundColor(bgColor)
            }
        })
    }

    /**
     * Runs each time the page becomes visible, including on return from the compare or dealer
     * pages, so the counter and the car's comparison status are fetched again every time. The list
     * itself is only reloaded through the city callbacks.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        resetClickTime()
        presenter.queryContrastCount(this)
        presenter.queryCar(presenter.carId, this)
        (AssembleMapUtil.get().init()
                .add("page_name", getAppTrackName())
                .add("action_id", presenter.carId)
                .build()).setZhugeTrack("page_view")
    }

    /**
     * Returns false because onSupportVisible already sends its own page_view event with the car id
     * attached.
     */
    override fun needPageView(): Boolean {
        return false
    }

    override fun onRefreshSuccess(data: MotoInfoResp) {
        // Copies the stored comparison flag into the response before binding, so the adapter shows
        // the right state even if the status arrived earlier.
        data.isExist = exist
        adapter.setData(data)
        mRv.setLoadMoreEnable(false)

        // Uses the city name shown right now in the text view, so the city label must be set
        // before refresh is called, as both city callbacks do.
        updateDealerCount(data)

        setContentVisible(true)

        // These fields must be set here because the dealer list click and onShareCalled read them
        // later.
        mBrandId = data.brandId
        mBrandName = data.brandName
        motoInfo = data

        presenter.insertHistory(data.carName, data.carIcon, data.guidePrice)
        val properties = AssembleMapUtil.get().init()
                .add("first_category","摩托车")
                .add("series_id", if(motoInfo != null)motoInfo!!.brandId else null)
                .add("series", if(motoInfo != null)motoInfo!!.brandName else null)
                .add("model", if(motoInfo != null)motoInfo!!.carName else null)
                .add("model_id", if(motoInfo != null)motoInfo!!.carId else null)
                .add("series_or_model", "车系")
                .add("page_name","摩托车车型页")
                .build()
        zhugeTrackEvent("viehcle_api_apply", properties)
    }

    /**
     * Hides the city, share and bottom bar, then shows the error placeholder; tapping that
     * placeholder triggers a new refresh through mFailueView.
     */
    override fun onRefreshFailure(msg: String) {
        UIUtils.showSuccessSnackBar(mCl,msg)
        setContentVisible(false)
        adapter.setEmptyView(mFailueView)
    }

    override fun onImageClick(view: View, serieId: Long, carId: Long, carName: String) {
        trackAppClick(view,"moto_info_headPic_click")
        MotoImageListHomeFragment.open(this, serieId, "", carId, carName)

    }

    override fun onConfigClick(data: MotoInfoResp) {
        MotoConfigurationFragment.open(this@MotoInfoFragment, longArrayOf(data.carId))
    }

    override fun onJoinContrast(data: MotoInfoResp) {
        presenter.joinContrast(this@MotoInfoFragment, data)
    }

    override fun onRefreshContrastStatus(isExist: Boolean) {
        this.exist = isExist
        adapter.refreshContrastState(this.exist)
    }

    override fun onJoinContrastSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            val countText = mTvGoContrast.text.toString()
            // Adds one locally instead of querying again. An empty label counts as 0, so it
            // becomes 1, and "3" becomes 4. Any non-numeric text would make parseInt throw.
            val count = if (countText.isEmpty()) 1 else Integer.parseInt(countText) + 1
            mTvGoContrast.text = count.toString()
            mTvGoContrast.visibility = View.VISIBLE
            adapter.refreshContrastState(true)
        }
    }

    override fun onCarItemClick(view: View, pos: Int, data: RecommendCarListResp) {
        trackAppClickWithProperty(view,"motoInfo_recommend_click",pos.toString()+"_"+data.toString())
        // Opens a new page of this same fragment for the recommended car, with the dealer id left
        // at its default of 0.
        open(this@MotoInfoFragment, data.carId)
    }

    override fun onPhoneClick(view: View, data: MotoDealerResp) {
        trackAppClickWithProperty(view,"moto_info_phoneCall_click",data.toString())
        PhoneUtil.showPhoneDialog(context, data.telephone)
    }

    override fun onItemClick(view: View, data: MotoDealerResp) {
        trackAppClickWithProperty(view,"moto_info_dealer_click",data.toString())
        MotoDealerDetailFragment.open(this, data)
    }

    override fun onLoading() {
        adapter.setEmptyView(mLoadingView)
    }

    override fun onRefreshContrastCount(count: Long) {
        // A count of 0 or less clears the label and uses INVISIBLE rather than GONE, so the badge
        // keeps its space in the layout.
        if (count > 0) {
            mTvGoContrast.text = count.toString()
            mTvGoContrast.visibility = View.VISIBLE
        } else {
            mTvGoContrast.text = ""
            mTvGoContrast.visibility = View.INVISIBLE
        }
    }

    /**
     * Returning true consumes the back press only while the action panel is open, so the first
     * back closes the panel and the next one leaves the page.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mFav.isShowing) {
            mFav.close()
            return true
        }
        return false
    }

    /**
     * The listener reports the share outcome with a success or fail snackbar, using the message it
     * receives.
     */
    override fun onShareCalled(shareType: Int) {
        val result = object : EmptyShareActionListener() {
            override fun onResult(result: Boolean, message: String) {
                if (result) {
                    UIUtils.showSuccessSnackBar(mCl, message)
                } else {
                    UIUtils.showFailSnackBar(mCl, message)
                }
            }
        }
        // Before any successful load, motoInfo is null, so no share happens and the panel stays
        // open.
        if (motoInfo != null){
            // Types 1 to 4 send the same title, link and image to shareWeChat, shareMoment,
            // shareQQ and shareQZone. Type 5 builds one combined text for shareWeibo, and any
            // other value shares only the web link.
            when (shareType) {
                1 -> ShareUtil.shareWeChat(1,
                        getString(R.string.text_moto_info_car_name, motoInfo!!.brandName, motoInfo!!.carName), null,
                        motoInfo!!.webLink, motoInfo!!.shareInfo?.imageUrl, result)
                2 -> ShareUtil.shareMoment(1,
                        getString(R.string.text_moto_info_car_name, motoInfo!!.brandName, motoInfo!!.carName), null,
                        motoInfo!!.webLink, motoInfo!!.shareInfo?.imageUrl, result)
                3 -> ShareUtil.shareQQ(1,
                        getString(R.string.text_moto_info_car_name, motoInfo!!.brandName, motoInfo!!.carName), null,
                        motoInfo!!.webLink, motoInfo!!.shareInfo?.imageUrl, result)
                4 -> ShareUtil.shareQZone(1,
                        getString(R.string.text_moto_info_car_name, motoInfo!!.brandName, motoInfo!!.carName), null,
                        motoInfo!!.webLink, motoInfo!!.shareInfo?.imageUrl, result)
                5 -> {
                    val content = getString(R.string.text_moto_info_share_weibo_mask,
                            getString(R.string.text_moto_info_car_name, motoInfo!!.brandName, motoInfo!!.carName),
                            motoInfo!!.webLink)
                    ShareUtil.shareWeibo(1, content, motoInfo!!.shareInfo?.imageUrl, result)
                }
                else -> ShareUtil.shareLink(motoInfo!!.webLink, result)
            }
            // The panel closes only after a share call has been made, since it is inside the null
            // check.
            mFav.close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this::class.java.name)
        super.onCreate(savedInstanceState)
        // Keys missing from the arguments read as 0, so a car id of 0 is passed on when none was
        // given. The presenter must hold the car id before onSupportVisible calls queryCar.
        val bundle = arguments
        if (bundle != null) {
            val carId = bundle.getLong(KEY_CAR_ID)
            val dealerId = bundle.getLong(KEY_DEALER_ID)
            presenter.carId = carId
            presenter.seDealerId(dealerId)
        }
        NBSFragmentSession.fragmentOnCreateEnd(this::class.java.name)
    }

    override fun setUserVisibleHint(b: Boolean) {
        NBSFragmentSession.setUserVisibleHint(b, this::class.java.name)
        super.setUserVisibleHint(b)
    }

    /**
     * Retry view: tapping it shows the loading view first, then asks the presenter to refresh,
     * which reports back through the same success or failure callbacks.
     */
    private val mFailueView by lazy {
        val placeHolders = mPlaceHolders
        placeHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                adapter.setEmptyView(mLoadingView)
                presenter.refresh(this@MotoInfoFragment)
            }
        })
    }

    private val mEmptyView by lazy {
        mPlaceHolders.getEmptyView(context, mRv)
    }

    private val mLoadingView by lazy {
        mPlaceHolders.getLoadingView(context, mRv)
    }

    /**
     * The three layouts passed here back the loading, empty and failure views above; each lazy
     * view is built from this single instance on first use.
     */
    private val mPlaceHolders by lazy {
        PlaceHolders(R.layout.basicui_layout_loading, R.layout.layout_empty, R.layout.basicui_layout_failure)
    }

    /**
     * Only the city label, share button and bottom bar are toggled; the toolbar and list stay
     * shown in both states.
     */
    private fun setContentVisible(isShow: Boolean) {
        mTvCity.visibility = if (isShow) View.VISIBLE else View.GONE
        mIvShare.visibility = if (isShow) View.VISIBLE else View.GONE
        mRlBottom.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * The choice depends on which counts are positive. Local 2 and national 5 uses the combined
     * text with the city name. Local 2 and national 0 uses the local-only text. Local 0 and
     * national 5 uses the national-only text. Both at 0 or below hides the label.
     */
    private fun updateDealerCount(resp: MotoInfoResp) {
        if (resp.localDealer > 0 && resp.nationDealer > 0) {
            mTvDealerCount.text = getString(R.string.text_moto_info_dealer_count_all,
                    mTvCity.text.toString(), resp.localDealer, resp.nationDealer)
            mTvDealerCount.visibility = View.VISIBLE
        } else if (resp.localDealer > 0 && resp.nationDealer <= 0) {
            mTvDealerCount.text = getString(R.string.text_moto_info_dealer_count_only_local,
                    mTvCity.text.toString(), resp.localDealer)
            mTvDealerCount.visibility = View.VISIBLE
        } else if (resp.localDealer <= 0 && resp.nationDealer > 0) {
            mTvDealerCount.text = getString(R.string.text_moto_info_dealer_count_only_nation,
                    resp.nationDealer)
            mTvDealerCount.visibility = View.VISIBLE
        } else {
            mTvDealerCount.text = ""
            mTvDealerCount.visibility = View.GONE
        }
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this::class.java.name,"com.dorrorel.activity.ui.motorcycle.motoinfo.MotoInfoFragment")
        super.onResume()
        // Reloads only when the stored city differs from the last one, which covers returning from
        // GeoProvinceFragment; an unchanged city causes no new request.
        cityMemory.isChange(object : CityMemory.Listener() {
            override fun onChange(changed: Boolean, city: CurrentCity) {
                if (changed) {
                    mTvCity.text = city.name
                    presenter.setCityId(city.cityId)
                    presenter.refresh(this@MotoInfoFragment)
                }
            }
        })
        NBSFragmentSession.fragmentSessionResumeEnd(this::class.java.name,"com.dorrorel.activity.ui.motorcycle.motoinfo.MotoInfoFragment")
    }

    override fun onStart(){
        NBSFragmentSession.getInstance().fragmentSessionStarted(this::class.java.name,"com.dorrorel.activity.ui.motorcycle.motoinfo.MotoInfoFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this::class.java.name,"com.dorrorel.activity.ui.motorcycle.motoinfo.MotoInfoFragment")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this::class.java.name,isVisible)
        super.onPause()
    }

    companion object {

        const val KEY_CAR_ID = "carId"
        const val KEY_DEALER_ID = "dealerId"

        /**
         * The JvmStatic annotation lets Java callers use open directly; callers that omit dealerId
         * pass 0.
         */
        @JvmStatic
        fun open(helper: ContextHelper, carId: Long, dealerId: Long = 0) {
            // When isDemotion(112) is true, the page is not opened at all; the car id is handed to
            // toDemotionManage as a string instead. 112 is the same value getTrackProperties
            // reports as action_type.
            if (isDemotion(112)){
                helper.context.toDemotionManage(getDemotion(112),carId.toString())
            }else {
                // The ids travel in the Bundle under KEY_CAR_ID and KEY_DEALER_ID, the same keys
                // onCreate reads back.
                val bundle = Bundle()
                bundle.putLong(KEY_CAR_ID, carId)
                bundle.putLong(KEY_DEALER_ID, dealerId)
                FragmentContainerActivity.open(helper, MotoInfoFragment::class.java.name,
                        FragmentContainerActivity::class.java, bundle, 1)
            }
        }
    }
}

/*
 * Shows the related-recommendation list for one article. On view creation it reads the article id
 * and a city id, shows the loading state and asks ArticleDetailRecommendPresenter to load. The
 * presenter then calls onLoadSuccess or showMessage, which fill ArticleDetailRecommendAdapter or
 * switch the status layout. Adapter clicks open series, gallery, price-inquiry or article screens,
 * and the shared isClicked flag lets only one navigation through until onResume clears it. A
 * FloatButton hides on the first list scroll, comes back when the fragment turns invisible, and
 * forwards its click to the hosting activity.
 */
package com.dorrorel.comp.articles.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.detail.adapter.ArticleDetailRecommendAdapter
import com.dorrorel.comp.articles.detail.data.IArticleDetailNewInteractor
import com.dorrorel.comp.articles.trackAppClick
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toAskPrice
import com.dorrorel.comp.navigator.groups.toArticleDetail
import com.dorrorel.comp.navigator.groups.images.CarSeriesChannelType
import com.dorrorel.comp.navigator.groups.images.toCarSeriesGallery
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.comp.navigator.groups.images.toCarSeriesSummary
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.entity.ArticleRecommendSeries
import com.dorrorel.data.entity.ArticleRecommendSeriesEntity
import com.dorrorel.data.entity.RecommendNews
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.factory.RequiresPresenter

/**
 * Nucleus creates the presenter named in the annotation. The fragment acts as the view the
 * presenter calls back and as the listener for adapter rows and the float button.
 */
@RequiresPresenter(ArticleDetailRecommendPresenter::class)
class ArticleDetailRecommendFragment :
        AbsFragment<ArticleDetailRecommendPresenter>(),
        IArticleDetailRecommendInteractor,
        ArticleDetailRecommendAdapter.OnArticleSeriesClickListener, FloatButton.Listener {


    /**
     * Built in onViewCreated with its tip text and this fragment as listener. It is placed into
     * the root layout only through addFloatButton.
     */
    private var mFloatButton: FloatButton? = null
    /**
     * 图片 全部
     */
    private var TYPE_IMAGE_SUMMARY: Int = 0
    /**
     * 询底价来源界面：车系或车款页
     */
    private val SOURCE_SERIES_OR_CAR = 2


    /**
     * Created on the first onLoadSuccess and then reused, so a retry only replaces its data.
     */
    private var mAdapter: ArticleDetailRecommendAdapter? = null
    /**
     * Stays 0 when the arguments carry no id, and is sent unchanged on every load and retry.
     */
    private var mArticleId: Long = 0

    /**
     * Shown by the status layout on error; tapping it repeats the load with the same article and
     * city ids.
     */
    private var mFailureLayout: LinearLayout? = null

    /**
     * True once a scroll has hidden the float button. It stops closeAnimation from running on
     * every later scroll-state change and tells onSupportInvisible whether to reopen the button.
     */
    private var mFloatButtonClose: Boolean = false

    /**
     * Guard shared by all click handlers: the first handled click sets it so repeated taps cannot
     * open a second screen, and onResume clears it when the user returns.
     */
    private var isClicked = false


    /**
     * Supplies the city id for every load and, through an asynchronous lookup, the full city for
     * the price inquiry.
     */
    private var mCityMemory: CityMemory? = null

    /**
     * Inflates the layout and returns whatever setContentView gives back, with tracing calls
     * around the inflation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this::class.java.name, "com.dorrorel.comp.articles.detail.ArticleDetailRecommendFragment",
                container);
        val view = setContentView(inflater.inflate(R.layout.article_fragment_detail_recommend, container, false));
        NBSFragmentSession.fragmentOnCreateViewEnd(this::class.java.name, "com.dorrorel.comp.articles.detail.ArticleDetailRecommendFragment");
        return view;
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        mFloatButton = FloatButton(context, 2)
        mFloatButton?.setTips(getString(R.string.article_text_content))
        mFloatButton?.setListener(this)

        // Any scroll-state change, including the start of a drag, closes the button, but only once
        // until it is reopened.
        requireView().findViewById<RecyclerView>(R.id.article_series_rv).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (!mFloatButtonClose) {
                    mFloatButton?.closeAnimation()
                }
                mFloatButtonClose = true
            }
        })
        requireView().findViewById<RecyclerView>(R.id.article_series_rv).layoutManager = LinearLayoutManager(context)

        // A missing argument gives 0, which is still sent to the presenter.
        mArticleId = arguments?.getLong("id") ?: 0L

        mCityMemory = CityMemory()


        mFailureLayout = findViewById(R.id.layout_failure) as LinearLayout?
        mFailureLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                onLoadStart()
                // Retry uses the city id converted to Int, or 0 when CityMemory has none.
                presenter?.load(mArticleId, mCityMemory?.cityId?.toInt() ?: 0)
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        // The loading state is set first; the asynchronous result later switches it to content
        // (0), empty (3) or error (2).
        onLoadStart()

        presenter?.load(mArticleId, mCityMemory?.cityId?.toInt() ?: 0)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this::class.java.name, "com.dorrorel.comp.articles.detail.ArticleDetailRecommendFragment");
        super.onResume()
        // Returning from a screen opened by a click re-enables all click handlers.
        isClicked = false
        NBSFragmentSession.fragmentSessionResumeEnd(this::class.java.name, "com.dorrorel.comp.articles.detail.ArticleDetailRecommendFragment");
    }

    /**
     * Reopens the float button only if a scroll had closed it, and resets the flag so the next
     * scroll closes it again.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (mFloatButtonClose) {
            mFloatButton?.openAnimation()
            mFloatButtonClose = false
        }
    }

    /**
     * Places the float button in the root ConstraintLayout, using dimen for its placement.
     * Exceptions are printed, not rethrown.
     */
    fun addFloatButton(dimen: Int) {
        val cl_rootLayout = requireView().findViewById<ConstraintLayout>(R.id.cl_rootLayout)
        cl_rootLayout?.let {
            try {
                mFloatButton?.apply {
                    // Removing first lets the method run again without the button still having
                    // this layout as parent.
                    it.removeViewInLayout(this)
                    this.addToView(it, dimen)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * Null data or fields fall back to series id 0 and an empty name before opening the series
     * screen.
     */
    override fun onSeriesClick(data: ArticleRecommendSeries?) {
        context?.let {
            if (isClicked) {
                return
            }
            isClicked = true

            val seriesId = data?.seriesId ?: 0L
            val seriesName = data?.seriesName ?: ""
            requireContext().toCarSeriesInfo(seriesId, seriesName =
            seriesName)
        }
    }

    /**
     * The guard is checked at once, but it is set only when the image list and context exist, so a
     * series without images leaves clicks enabled.
     */
    override fun onImageClick(data: ArticleRecommendSeries?, position: Int) {

        if (isClicked) {
            return
        }


        data?.let {
            it.imgList?.let {
                val item = it[position]
                // The gallery gets the item's index plus one, so index 0 is passed as 1. A null
                // item gives 0, passed as 1.
                val imgIndex = item?.index ?: 0
                context?.let {
                    isClicked = true

                    // TYPE_IMAGE_SUMMARY (0) is the gallery type. The two 0L ids and the "all
                    // models" and "all colors" labels leave the gallery unfiltered by model or
                    // color, and the category comes from the image item or 0.
                    requireContext().toCarSeriesGallery(TYPE_IMAGE_SUMMARY,
                            data.seriesName ?: "",
                            data.seriesId,
                            0L,
                            0L,
                            item?.categoryIndex ?: 0L,
                            data.seriesName,
                            getString(R.string.article_text_article_all_models),
                            getString(R.string.article_text_article_all_colors),
                            imgIndex + 1,
                            null)
                }
            }
        }
    }

    /**
     * Opens the series summary screen, with the same null fallbacks as onSeriesClick.
     */
    override fun onMoreClick(data: ArticleRecommendSeries?) {
        context?.let {
            if (isClicked) {
                return
            }
            isClicked = true

            val seriesId = data?.seriesId ?: 0L
            val seriesName = data?.seriesName ?: ""
            requireContext().toCarSeriesSummary(seriesId, seriesName)
        }
    }


    /**
     * The city is fetched asynchronously. The guard is set only inside the callback and only when
     * a city is returned, so taps before the callback, or a null city, still let the next tap
     * through.
     */
    override fun onAskPriceClick(data: ArticleRecommendSeries?) {
        if (isClicked) {
            return
        }
        mCityMemory?.get(object : CityMemory.Listener() {
            override fun onSuccess(city: CurrentCity?) {
                context?.apply {
                    if (city != null) {
                        isClicked = true
                        // Tracking data for the price-inquiry click. It takes the city id from the
                        // looked-up city, and model fields stay empty because only a series is
                        // known here.
                        val tempList = AssembleMapUtil.get()
                                .init()
                                .add("refer_page_name", AppTracker.referer)
                                .add("click_type", 2)
                                .add("series_id", data?.seriesId)
                                .add("page_name", "相关推荐页")
                                .add("current_city_id", city.cityId)
                                .add("series", data?.seriesName)
                                .add("button_position", "articleDetail_recommendTop")
                                .add("click_id", getImTrackId(
                                        "相关推荐页",
                                        "articleDetail_recommendTop"))
                                .add("model", "")
                                .add("model_id", "")
                                .add("button_name", "询底价")
                                .build()
                        setZhugeTrack(tempList, "query_price_click")

                        val seriesId = data?.seriesId ?: 0L
                        val seriesName = data?.seriesName ?: ""

                        // SOURCE_SERIES_OR_CAR (2) is passed as the inquiry source, together with
                        // the province, name and id of the looked-up city.
                        this@apply.toAskPrice(
                                seriesId,
                                seriesName,
                                city.provinceId,
                                city.name,
                                city.cityId,
                                "",
                                SOURCE_SERIES_OR_CAR
                        )
                    }
                }
            }
        })
    }

    /**
     * Opens the series info screen on the sales channel instead of the default one.
     */
    override fun onCutInfoClick(data: ArticleRecommendSeries?) {
        if (isClicked) {
            return
        }
        context?.let {
            isClicked = true

            val seriesId = data?.seriesId ?: 0L
            val seriesName = data?.seriesName ?: ""
            requireContext().toCarSeriesInfo(seriesId, type = CarSeriesChannelType.CHANNEL_SALES,
                    seriesName = seriesName)
        }
    }

    /**
     * Only RecommendNews rows navigate. Other rows, or a null adapter, return without setting the
     * guard.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (isClicked) {
            return
        }
        val data = adapter?.getItem(position)
        if (data is RecommendNews) {
            context?.let {
                isClicked = true
                trackAppClick("articalRelation_recommend", null)
                requireContext().toArticleDetail(data.id)
                // The row is rebound only when FootprintManager.put returns true for this type and
                // id.
                if (FootprintManager.put(data.type, data.id)) {
                    adapter?.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Reports "2" if a scroll has closed the button and "1" otherwise. The activity gets
     * onRecommendClick(0) only if it implements IArticleDetailNewInteractor.
     */
    override fun onButtonClick() {
        val state = if (mFloatButtonClose) "2" else "1"
        trackAppClick("recommend_mainText", state)
        (activity as? IArticleDetailNewInteractor)?.onRecommendClick(0)
    }

    /**
     * State 1 is the loading state used before each request.
     */
    override fun onLoadStart() {
        requireView().findViewById<MultiStateLayout>(R.id.article_msv)?.state = 1
    }

    /**
     * The adapter is created here, not in onViewCreated, so the list has no adapter until the
     * first result arrives.
     */
    override fun onLoadSuccess(result: ArticleRecommendSeriesEntity?) {
        if (mAdapter == null) {
            mAdapter = ArticleDetailRecommendAdapter(
                    null).also {
                                it.onItemClickListener = this
                                requireView().findViewById<RecyclerView>(R.id.article_series_rv)?.adapter = it
                            }
        }

        result?.let {
            requireView().findViewById<MultiStateLayout>(R.id.article_msv)?.state = 0

            val seriesInfos = it.seriesInfos
            // An empty series list is passed as null, so the adapter gets only the recommendation
            // list.
            if (seriesInfos != null && seriesInfos.size > 0)
                mAdapter?.updateData(seriesInfos, it.recommendList)
            else
                mAdapter?.updateData(null, it.recommendList)

            // If nothing is left to show, for example no series and an empty recommendation list,
            // the empty state 3 replaces a blank list.
            if (null != mAdapter && mAdapter!!.itemCount == 0)
                requireView().findViewById<MultiStateLayout>(R.id.article_msv)?.state = 3
        } ?: let {
            requireView().findViewById<MultiStateLayout>(R.id.article_msv)?.state = 3
        }
    }

    /**
     * Both arguments are ignored; every message switches to the error state 2, whose failure
     * layout offers a retry.
     */
    override fun showMessage(message: String, isSuccess: Boolean) {
        requireView().findViewById<MultiStateLayout>(R.id.article_msv)?.state = 2
    }

    /**
     * Tracing starts before super.onCreate, so the presenter's creation is traced too.
     */
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this::class.java.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(this::class.java.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this::class.java.name, this)
        super.onPause()
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this::class.java.name,
                "com.dorrorel.comp.articles.detail.ArticleDetailRecommendFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this::class.java.name, "com.dorrorel.comp.articles.detail.ArticleDetailRecommendFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}

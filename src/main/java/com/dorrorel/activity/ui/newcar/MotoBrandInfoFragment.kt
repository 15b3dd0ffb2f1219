/*
 * Shows a motorcycle brand page: a header with the brand's name, image and collapsible
 * description, and a pager with two series tabs, on sale and not on sale. motoBrandInfoOpen passes
 * the brand id and name as arguments. onCreate closes the page when the id is missing, and setup
 * asks the presenter for the brand data. The public callbacks onCacheSuccess, onRefreshSuccess and
 * onRefreshFailure lead either to fillAdapter or to the failure state. The cacheSuccess flag links
 * them: once data has been shown, a later failure keeps the content and only shows a snackbar.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener
import com.dorrorel.activity.ui.motorcycle.MotoBrandInfoPresenter
import com.dorrorel.activity.ui.motorcycle.model.MotoBrandCarGroup
import com.dorrorel.activity.ui.motorcycle.model.MotoBrandDetail
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import kotlinx.android.synthetic.main.fragment_moto_brand_info.*
import nucleus5.factory.RequiresPresenter
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@RequiresPresenter(MotoBrandInfoPresenter::class)
class MotoBrandInfoFragment : AbsFragment<MotoBrandInfoPresenter>() {

    /**
     * This is set once any data has been shown. After that, onRefreshFailure leaves the content in
     * place instead of switching to the failure state.
     */
    private var cacheSuccess: Boolean = false
    /**
     * Guards the one-time description length check in fillAdapter, so later fills keep the expand
     * row and the current collapsed or expanded state.
     */
    private var textInited: Boolean = false
    private var mBrandId: Int = 0
    private var mAdapter: SeriesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A value of -1 marks a missing id, which ends the page before the options menu is
        // enabled.
        mBrandId = arguments?.getInt(KEY_BRAND_ID, -1) ?: -1
        if (mBrandId == -1) {
            finish()
            return
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(R.layout.fragment_moto_brand_info, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Sends a page_view event each time the page becomes visible. The brand name and id are read
     * straight from the arguments, giving an empty name and -1 when absent.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        (AssembleMapUtil.get().init().add("page_name", "摩托车品牌页")
                .add("brand", arguments?.getString(KEY_BRAND_NAME) ?: "")
                .add("brand_id", arguments?.getInt(KEY_BRAND_ID, -1) ?: -1)
                .add("module", "摩托车").build()).setZhugeTrack("page_view"
        )
    }

    override fun needPageView(): Boolean = false

    private fun setup() {
        setTitle("品牌")
        allowBack(true, R.drawable.ic_common_back_shadow_black)
        rl_expand_des.setOnClickListener {
            click(it) ?: return@setOnClickListener
            // Int.MAX_VALUE marks the expanded state, so a click collapses the text back to two
            // lines; otherwise it expands fully. The label and icon follow the new state.
            if (tv_content.maxLines == Int.MAX_VALUE) {
                tv_content.maxLines = 2
                tv_des_expand.setText(R.string.text_expand)
                iv_des_expand.setImageResource(R.drawable.ic_text_expand)
            } else {
                tv_content.maxLines = Int.MAX_VALUE
                tv_des_expand.setText(R.string.text_collapse)
                iv_des_expand.setImageResource(R.drawable.ic_text_collapse)
            }
        }
        scroll_view.setCurrentScrollableContainer(object :
            HeaderScrollHelper.ScrollableContainer {
            // Gives the header scroll helper the current tab's scrollable view. It falls back to
            // the pager itself before the adapter exists or when the adapter returns null.
            override fun getScrollableView(): View? {
                if (mAdapter != null) {
                    return mAdapter?.getScrollContainer(vp.currentItem) ?: vp
                }
                return vp
            }
        })
        // Tapping the failure layout repeats the same request as the initial load below.
        layout_failure.setOnClickListener {
            presenter.getBrandInfo(mBrandId)
        }
        presenter.getBrandInfo(mBrandId)
    }

    /**
     * Counts series across all groups, treating a null list or a group with a null seriesList as
     * 0. For example, groups of 3 and 2 series give 5.
     */
    private fun getSize(seriesList: List<MotoBrandCarGroup>?): Int {
        var seriesSize = 0
        if (seriesList != null) {
            seriesList.forEach { seriesSize += it.seriesList?.size ?: 0 }
        }
        return seriesSize
    }

    private fun fillAdapter(data: MotoBrandDetail) {
        // A new adapter is built on every fill, with tab titles carrying the on-sale and
        // not-on-sale series counts.
        mAdapter = SeriesAdapter(
            childFragmentManager,
            arrayOf(
                getString(R.string.text_on_sale_mask, getSize(data.groupSaleList)),
                getString(R.string.text_not_on_sale_mask, getSize(data.groupUnSaleList))
            )
        , data)
        vp.adapter = mAdapter
        stl.setViewPager(vp)
        stl.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only pages implementing TabSelectListener are told they were selected; other
                // pages are ignored.
                when (val page = mAdapter?.getPage(position)) {
                    is TabSelectListener -> page.onTabSelected()
                }
            }

        })
        tv_content.text = data.brandInfo.description
        tv_brand_name.text = data.brandInfo.name
        if (data.brandInfo.imageUrl?.isNotEmpty() == true) {
            iv_brand_card.setImageURI(data.brandInfo.imageUrl)
        }
        if (!textInited) {
            // With more than two lines, the text collapses to two, the expand row is shown and the
            // bottom padding is dropped. Otherwise the expand row is hidden.
            if (tv_content.lineCount > 2) {
                tv_content.maxLines = 2
                rl_expand_des.visibility = View.VISIBLE
                tv_content.setPadding(
                    tv_content.paddingLeft,
                    tv_content.paddingTop,
                    tv_content.paddingRight,
                    0
                )
            } else {
                rl_expand_des.visibility = View.GONE
            }
            textInited = true
        }
        ll_header.visibility = View.VISIBLE
        ll_tabs.visibility = View.VISIBLE
        mAdapter?.setData(data)
    }

    fun onRefreshSuccess(data: MotoBrandDetail) {
        // A refresh is handled exactly like cached data, including setting cacheSuccess.
        onCacheSuccess(data)
    }

    fun onRefreshFailure(msg: String) {
        if (!cacheSuccess) {
            msv.state = MultiStateLayout.STATE_FAILURE
        }
        UIUtils.showFailSnackBar(msv, msg)
    }

    fun onCacheSuccess(data: MotoBrandDetail) {
        msv.state = MultiStateLayout.STATE_CONTENT
        fillAdapter(data)
        cacheSuccess = true
    }
}

private const val KEY_BRAND_ID = "key_brand_id"
private const val KEY_BRAND_NAME = "key_brand_name"

/**
 * Stores the id and name under the file-private keys that onCreate and onSupportVisible read back.
 */
fun motoBrandInfoOpen(helper: ContextHelper, id: Int, name: String) {
    val bundle = Bundle()
    bundle.putInt(KEY_BRAND_ID, id)
    bundle.putString(KEY_BRAND_NAME, name)
    FragmentContainerActivity.open(helper, MotoBrandInfoFragment::class.java.name, bundle, 1)
}

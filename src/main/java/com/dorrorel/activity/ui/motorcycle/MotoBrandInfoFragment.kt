/*
 * Shows a motorcycle brand's page: a header with name, logo and a collapsible description, above a
 * two-tab pager of on-sale and not-on-sale series. The brand id comes from the fragment arguments,
 * and setup asks the presenter for it. onCacheSuccess, onRefreshSuccess and onRefreshFailure
 * receive the outcome. Each success rebinds the header and builds a fresh SeriesAdapter.
 * dataLoaded decides whether a later failure hides the content or only shows a snackbar.
 */
package com.dorrorel.activity.ui.motorcycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener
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
class MotoBrandInfoFragment: AbsFragment<MotoBrandInfoPresenter>(){
    private var brandId = 0
    private var adapter: SeriesAdapter? = null
    /**
     * Set after the first bind, so the description line count is checked once and later binds keep
     * the user's expand or collapse choice.
     */
    private var descExpandReady = false
    /**
     * True once any content has been bound, so a failed refresh after cached data leaves that
     * content visible.
     */
    private var dataLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle and a missing key both give -1, which finishes the fragment before the
        // options menu is enabled.
        brandId = arguments?.getInt(BRAND_INFO_KEY, -1) ?: -1
        if (brandId == -1) {
            finish()
            return
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_moto_brand_info, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun needPageView(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Sends a page_view event with the brand id as action_id each time the fragment becomes
        // visible.
        val values = AssembleMapUtil.get()
                .init()
                .add("page_name", getAppTrackName())
                .add("action_id", brandId)
                .build()
        values.setZhugeTrack("page_view")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the back arrow that allowBack turns on in setup, and it closes the
        // fragment.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun setup() {
        setTitle("品牌")
        allowBack(true, R.drawable.ic_common_back_shadow_black)
        // maxLines equal to Integer.MAX_VALUE marks the expanded state, so each tap switches
        // between that and two lines. The change only happens when click(it) returns non-null.
        rl_expand_des.setOnClickListener {
            if (click(it) != null) {
                if (tv_content.maxLines == Integer.MAX_VALUE) {
                    tv_content.maxLines = 2
                    tv_des_expand.setText(R.string.text_expand)
                    iv_des_expand.setImageResource(R.drawable.ic_text_expand)
                } else {
                    tv_content.maxLines = Integer.MAX_VALUE
                    tv_des_expand.setText(R.string.text_collapse)
                    iv_des_expand.setImageResource(R.drawable.ic_text_collapse)
                }
            }
        }
        scroll_view.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
            // Falls back to the pager itself when no adapter exists yet or the current page gives
            // no scroll container.
            override fun getScrollableView(): View? = adapter?.getScrollContainer(vp.currentItem) ?: vp
        })
        // The failure layout acts as a retry button for the same brand id.
        layout_failure.setOnClickListener { presenter.getBrandInfo(brandId) }
        presenter.getBrandInfo(brandId)
    }

    fun onCacheSuccess(data: MotoBrandDetail) {
        // show content
        msv.setState(MultiStateLayout.STATE_CONTENT)
        bindDetail(data)
        dataLoaded = true
    }

    fun onRefreshSuccess(data: MotoBrandDetail) {
        onCacheSuccess(data)
    }

    fun onRefreshFailure(msg: String) {
        // Before any data, the whole layout switches to the failure state. The snackbar with the
        // message is shown in both cases.
        if (!dataLoaded) {
            // show failure
            msv.setState(MultiStateLayout.STATE_FAILURE)
        }
        UIUtils.showFailSnackBar(msv, msg)
    }

    fun bindDetail(detail: MotoBrandDetail) {
        // Each tab title carries a series count. For example, two sale groups with 3 and 4 series
        // give 7 in the first title.
        val titles = arrayOf(
                getString(R.string.text_on_sale_mask, countSeries(detail.groupSaleList)),
                getString(R.string.text_not_on_sale_mask, countSeries(detail.groupUnSaleList)))
        // A new adapter is created on every bind, so a refresh that follows a cache result
        // replaces the pages.
        adapter = SeriesAdapter(childFragmentManager, titles, null)

        vp.adapter = adapter
        stl.setViewPager(vp)
        stl.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Only pages that implement TabSelectListener are told when their tab becomes
                // selected.
                val current = adapter?.getPage(position)
                if (current is TabSelectListener) {
                    current.onTabSelected()
                }
            }
        })
        tv_content.text = detail.brandInfo.description
        tv_brand_name.text = detail.brandInfo.name
        if (detail.brandInfo.imageUrl?.isNotEmpty() == true) {
            iv_brand_card.setImageURI(detail.brandInfo.imageUrl)
        }
        if (!descExpandReady) {
            // Only a description longer than two lines gets clipped and the expand row. Shorter
            // ones keep their bottom padding and hide the row.
            if (tv_content.lineCount > 2) {
                // more than two line
                tv_content.maxLines = 2
                rl_expand_des.visibility = View.VISIBLE
                // remove bottom padding
                tv_content.setPadding(tv_content.paddingLeft, tv_content.paddingTop, tv_content.paddingRight, 0)
            } else {
                rl_expand_des.visibility = View.GONE
            }
            descExpandReady = true
        }
        ll_header.visibility = View.VISIBLE
        ll_tabs.visibility = View.VISIBLE
        adapter?.setData(detail)
    }

    /**
     * A null list counts as 0, and groups with a null seriesList are skipped. For example, groups
     * with 2, null and 5 series give 7.
     */
    fun countSeries(list: List<MotoBrandCarGroup>?): Int {
        var result = 0
        list?.apply {
            for (item in list) {
                item.seriesList?.apply {
                    result += size
                }
            }
        }
        return result
    }

}

/**
 * Shared key that motoBrandInfoOpen writes and onCreate reads.
 */
val BRAND_INFO_KEY = "key_brand_info"

fun motoBrandInfoOpen(helper: ContextHelper, id: Int) {
    // Opens the container activity by the fragment's class name, with the brand id in the
    // arguments bundle.
    FragmentContainerActivity.open(helper, MotoBrandInfoFragment::class.java.name, Bundle().apply {
        putInt(BRAND_INFO_KEY, id)
    }, 1)
}

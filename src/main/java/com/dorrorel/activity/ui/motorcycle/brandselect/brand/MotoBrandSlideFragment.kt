/*
 * Shows a list of motorcycle brands with a letter bar that jumps to a section. A picked brand is
 * either returned to the caller as an activity result or passed on to the sub-brand screen.
 * Loading goes through MotoBrandSlidePresenter: onDrawerOpened asks for the cached list, and the
 * retry tap on the failure view asks for a network refresh. Results come back through the
 * MotoBrandSlideInteractor callbacks, which switch msv between its loading, content and failure
 * states. The companion open methods build the arguments that onCreate reads.
 */
package com.dorrorel.activity.ui.motorcycle.brandselect.brand

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.SlideActivity
import com.dorrorel.activity.ui.motorcycle.brandselect.subbrand.MotoSubBrandsFragment
import com.dorrorel.activity.ui.pub.adapter.CarBrandsSlideAdapter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.comp.views.FancyIndexer
import com.dorrorel.core.internal.DrawerHelper
import com.dorrorel.data.entity.CarBrand
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

import kotlinx.android.synthetic.main.fragment_car_brands_slide.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(MotoBrandSlidePresenter::class)
class MotoBrandSlideFragment : BaseFragment<MotoBrandSlidePresenter>(), MotoBrandSlideInteractor, OnItemClickListener<Any>, DrawerHelper {

    private val mRv: RecyclerView by bindView(com.dorrorel.comp.db.R.id.rv)
    private var mAdapter: CarBrandsSlideAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Stays 0 when the screen is started through open, which writes no KEY_FROM_TYPE. Only
     * FROM_TYPE_DEALERS (1) makes a click return a result instead of opening sub-brands.
     */
    private var mFromType: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let { mFromType = it.getInt(KEY_FROM_TYPE) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_car_brands_slide, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // Tapping the failure view retries with the network refresh only, skipping the cache.
        msv.failureView.setOnClickListener { refreshLoad() }
    }

    private fun refreshLoad() {
        // loading state
        msv.state = MultiStateLayout.STATE_LOADING
        presenter.load()
    }

    private fun initView() {
        setTitle(resources.getString(R.string.text_findcars_select_brand))
        context?.let {
            allowBack(true, ThemeUtil.getResourcesId(it, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        }
        linearLayoutManager = LinearLayoutManager(activity)
        // The same manager is kept in linearLayoutManager so the letter bar can scroll it to a
        // header.
        mRv.layoutManager = linearLayoutManager;
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Inside a SlideActivity, home calls closeAll on the host; the event is still passed on to
        // super either way.
        if (item.itemId == android.R.id.home && activity is SlideActivity) {
            (activity as SlideActivity).closeAll()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCacheSuccess(data: CarBrands) {
        // content state
        msv.state = MultiStateLayout.STATE_CONTENT
        adaptRv(data)
    }

    /**
     * A refresh result is shown exactly like a cached one and updates the list in place.
     */
    override fun onRefreshSuccess(data: CarBrands) {
        onCacheSuccess(data)
    }

    override fun onRefreshFailure(msg: String?) {
        // Once a cached list has loaded, a failed refresh leaves that list on screen with no
        // failure state and no snackbar; the user sees the error only when there is no cache.
        if (!presenter.isCacheSuccess()) {
            // failure state
            msv.state = MultiStateLayout.STATE_FAILURE
            UIUtils.showFailSnackBar(cl, msg)
        }
    }

    private fun adaptRv(data: CarBrands) {
        // The adapter is built once, on the first result. Later results go through update, so the
        // RecyclerView keeps the same adapter and click listener.
        if (mAdapter == null) {
            mAdapter = CarBrandsSlideAdapter(data, 0, true)
            mRv.adapter = mAdapter
            mAdapter?.setOnItemClick(this)
        } else {
            mAdapter?.update(data)
        }

        // The listener is set again on every load, but it reads mAdapter.headers at touch time, so
        // it always searches the current list. For example, touching "B" finds the header whose
        // text is "B" and scrolls its sectionPosition to the top with offset 0; a letter with no
        // matching header does nothing.
        bar.setOnTouchLetterChangedListener(object : FancyIndexer.OnTouchLetterChangedListener {
            override fun onTouchLetterChanged(s: String?) {
                val data = mAdapter?.headers ?: return
                for (header in data) {
                    if (s == header.text()) {
                        linearLayoutManager?.scrollToPositionWithOffset(header.sectionPosition, 0)
                        break
                    }
                }
            }
        })
    }

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, itemView: View?, position: Int, data: Any?) {
        // A null item is ignored; any other item is cast to CarBrand.
        if (data != null) {
            if (mFromType == FROM_TYPE_DEALERS) {
                val carBrand = data as CarBrand
                // The caller reads brandName and brandId from the result extras, with the id
                // widened to Long.
                val args = Bundle()
                args.putString("brandName", carBrand.name)
                args.putLong("brandId", carBrand.id.toLong())

                val intent = Intent()
                intent.putExtras(args)
                activity?.setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                val carBrand = data as CarBrand
                // The chosen ids come from the open arguments and are null when the screen was
                // started through openForResult or open passed no ids.
                MotoSubBrandsFragment.open(this, carBrand.id, carBrand.name, true, arguments?.getLongArray(KEY_CHOSEN_IDS))
            }
        }
    }

    /**
     * Each drawer opening shows the loading state and starts from the cache, which the presenter
     * then follows with a refresh.
     */
    override fun onDrawerOpened() {
        // loading state
        msv.state = MultiStateLayout.STATE_LOADING
        presenter.loadCache()
    }

    companion object {

        const val FROM_TYPE_DEALERS = 1

        const val KEY_FROM_TYPE = "fromType"
        const val KEY_CHOSEN_IDS = "chosen_ids"

        @JvmStatic
        fun open(helper: ContextHelper, chosenIds: LongArray?) {
            val args = Bundle()
            // A null chosenIds leaves the key absent, so getLongArray in onItemClick later returns
            // null.
            chosenIds?.let {
                args.putLongArray(KEY_CHOSEN_IDS, it)
            }
            SlideActivity.open(helper, MotoBrandSlideFragment::class.java.name, args)
        }

        /**
         * fromType is the only argument written; pass FROM_TYPE_DEALERS to get the picked brand
         * back as a result.
         */
        fun openForResult(helper: ContextHelper, fromType: Int = 0, requestCode: Int) {
            val args = Bundle()
            args.putInt(KEY_FROM_TYPE, fromType)
            SlideActivity.openForResult(helper, MotoBrandSlideFragment::class.java.name, requestCode, args)
        }
    }
}

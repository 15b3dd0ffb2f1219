/*
 * Displays the picture gallery of one ad, identified by an id that open places in the launch
 * bundle under "adid". After the view is created, initView reads that id and asks
 * AdsPicturesPresenter to load it. The presenter answers through onShowSucceedView or
 * onShowFailureView, which switch the MultiStateLayout between its content and failure states. The
 * base gallery class gets its pager from getViewPager and reports page changes through onSelected,
 * which keeps mPosition and the page-counter title current. The details button and the failure
 * view both rely on presenter state: the first uses the link from the last successful load, and
 * the second repeats the load with the same id.
 */
package com.dorrorel.activity.ui.images.adspicture

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.images.adspicture.entity.AdsPicsResp
import com.dorrorel.activity.ui.pub.AbsGalleryFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.NoteImageEntity
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.vp.HackyViewPager

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(AdsPicturesPresenter::class)
class AdsPicturesFragment : AbsGalleryFragment<AdsPicturesPresenter>(), AdsPicturesIteractor {

    private val msl: MultiStateLayout by bindView(R.id.msl)
    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mTvDesc: TextView by bindView(R.id.tv_desc)
    private val mCl: CoordinatorLayout by bindView(R.id.cl)
    private val mHvp: HackyViewPager by bindView(R.id.hvp)
    private val mBtnDetails: Button by bindView(R.id.btn_details)
    private var mAdid: Int? = null
    /**
     * Last selected page, passed to setImages on each successful load; it starts at -1 until a
     * page is selected.
     */
    var mPosition = -1

    companion object {
        @JvmStatic
        fun open(helper: ContextHelper, adid: Int) {
            val bundle = Bundle()
            bundle.putInt("adid", adid)
            FragmentContainerActivity.open(helper, AdsPicturesFragment::class.java.name,
                    FragmentContainerActivity::class.java, bundle, 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.fragment_ads_pictures, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        allowBack(true, getResourcesId(context, R.drawable.ic_common_back_shadow_white, R.drawable.ic_common_back_shadow_white))
        if (arguments != null) {
            // When arguments exist but lack the key, getInt falls back to 0; every later load call
            // reads mAdid with !!.
            mAdid = arguments?.getInt("adid", 0)
        }
        setHasOptionsMenu(true)
        presenter.load(mAdid!!)
        msl.failureView.setOnClickListener {
            msl.setState(MultiStateLayout.STATE_LOADING)
            presenter.load(mAdid!!);
        }
        // presenter.url is empty until a load succeeds, after which it holds the response link.
        mBtnDetails.setOnClick { context.toWebView(presenter.url) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home closes the screen, yet the item is still passed on to super.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onShowFailureView(msg: String) {
        showSnackBar(mCl, msg)
        msl.setState(MultiStateLayout.STATE_FAILURE)
    }

    override fun onShowSucceedView(data: AdsPicsResp, list: ArrayList<NoteImageEntity>) {
        msl.setState(MultiStateLayout.STATE_CONTENT)
        mTvTitle.text = data.notes
        mTvDesc.text = data.desc
        setImages(data.url, list, mPosition)
    }

    override fun onSelected(view: View?, data: Parcelable?, position: Int) {
        mPosition = position
        if (mAdapter != null) {
            // The format receives a one-based index and the adapter count, so position 0 of 5
            // images passes 1 and 5.
            setTitle(getString(R.string.text_page_mask, position + 1, mAdapter.count))
        }
    }

    override fun load() {
        presenter.load(mAdid!!);
    }

    override fun getViewPager(): ViewPager {
        return mHvp
    }
}

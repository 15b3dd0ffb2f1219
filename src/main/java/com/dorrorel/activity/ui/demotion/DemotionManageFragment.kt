/*
 * Fragment that reads a DemotionItem and an optional id from its arguments, hands them to its
 * presenter, and is then driven by the presenter through DemotionManageIteractor. The presenter
 * picks a toast, a spinner with a network load, a web page, or an immediate close. Every path
 * through showToast or toUrl ends by finishing the screen.
 */
package com.dorrorel.activity.ui.demotion

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.DemotionItem
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.data.R

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(DemotionManagePresenter::class)
class DemotionManageFragment : AbsFragment<DemotionManagePresenter>(), DemotionManageIteractor {
    private val mLoading: ProgressBar by bindView(this, R.id.loading)

    companion object {
        @JvmStatic
        fun open(helper: ContextHelper, demotionItem: DemotionItem, id: String?) {
            val bundle = Bundle()
            bundle.putParcelable("key_info", demotionItem)
            if (!TextUtils.isEmpty(id)) bundle.putString("key_id", id)
            DemotionManageActivity.open(helper,bundle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(inflater.inflate(com.dorrorel.activity.R.layout.fragment_demotion_manage,container,false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val demotionItem = arguments?.getParcelable<DemotionItem>("key_info")
        val id = arguments?.getString("key_id")
        // The data must be set before showUiStatus reads it. The !! throws if key_info is absent
        // from the arguments.
        presenter.setDataFromForIntent(demotionItem!!,id)
        presenter.showUiStatus(this)
    }

    override fun showToast(toast: String?) {
        toast?.let { ToastUtil.toastShortMessage(toast) }
        showFinish()
    }

    override fun showLoadingStatus(isShow: Boolean) {
        mLoading.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun showFinish() {
        finish()
    }

    override fun toUrl(url: String?) {
        // The cast holds because isNullOrEmpty has already ruled out null. The screen finishes
        // whether or not a page was opened.
        if (!url.isNullOrEmpty()) WebViewFragment.open(this, url as String)
        showFinish()
    }
}

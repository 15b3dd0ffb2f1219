/*
 * Shows a wallet detail list of title and name rows under a money total. The fragment arguments
 * are passed to the presenter in onCreate. setUp then picks the title from presenter.mType and
 * starts presenter.load(), and results come back through the two WalletDetailInteractor callbacks,
 * onRefreshSuccess and onRefreshFailure. The arguments must reach the presenter before setUp runs
 * in onViewCreated, or the type check and the load would see unset values. Most lifecycle
 * overrides wrap their super call in NBS instrumentation calls that are keyed by the fragment's
 * class name.
 */
package com.dorrorel.activity.ui.user.wallet.walletdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.user.wallet.walletdetail.entity.DetailItem
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.MultiStateView
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter
import nucleus5.factory.RequiresPresenter

/**
 * The nucleus5 factory reads this annotation to build the WalletDetailPresenter instance that the
 * presenter property returns.
 */
@RequiresPresenter(WalletDetailPresenter::class)
class WalletDetailListFragment : BaseFragment<WalletDetailPresenter>(),WalletDetailInteractor  {


    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(WalletDetailListFragment::class.java.getName())
        super.onCreate(savedInstanceState)
        // Without this, the fragment would not receive the home item in onOptionsItemSelected.
        setHasOptionsMenu(true)
        // If the arguments are null, the presenter is never given data. If a key is missing,
        // Bundle.getInt returns 0, so a missing "type" falls into the non-1 branch in setUp.
        arguments?.apply {
            presenter.setIntentData(getInt("id"), getInt("type"))
        }
        NBSFragmentSession.fragmentOnCreateEnd(WalletDetailListFragment::class.java.getName())
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(WalletDetailListFragment::class.java.getName(),"com.dorrorel.activity.ui.user.wallet.walletdetail.WalletDetailListFragment",container)
        val contentViewKt = setContentViewKt(R.layout.fragment_wallet_detail, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(WalletDetailListFragment::class.java.getName(),"com.dorrorel.activity.ui.user.wallet.walletdetail.WalletDetailListFragment")
        return contentViewKt
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        // The home/up item closes the screen and is consumed. The exit instrumentation call runs
        // on both return paths so the enter call is always paired.
        if (item.itemId == android.R.id.home) {
            finish()
            NBSActionInstrumentation.onOptionsItemSelectedExit()
            return true
        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return onOptionsItemSelected

    }

    /**
     * The snack bar is anchored to the view with id cl, and the safe cast yields null if that view
     * is not a CoordinatorLayout. The failure state exposes layout_failure, whose click listener
     * from setUp retries the load.
     */
    override fun onRefreshFailure(message: String?) {
        UIUtils.showFailSnackBar(view?.findViewById(R.id.cl)as? CoordinatorLayout,message)
        view?.findViewById<MultiStateView>(R.id.multi_state_view)?.state = MultiStateLayout.STATE_FAILURE


    }

    /**
     * Shows the content state and the money string, then binds the list.
     */
    override fun onRefreshSuccess(list: ArrayList<DetailItem>,money:String) {
        view?.findViewById<MultiStateView>(R.id.multi_state_view)?.state = MultiStateLayout.STATE_CONTENT
        view?.findViewById<TextView>(R.id.tv_money)?.text = money

        // A new adapter is built on every successful refresh, so each call replaces the previous
        // rows. Each DetailItem fills tv_title and tv_name in one layout_wallet_detail row. Those
        // ids come from the data module's R class.
        val adapter = object : PowerAdapter<DetailItem>(activity, R.layout.layout_wallet_detail, list) {
                    override fun convert(holder: BaseViewHolder, item: DetailItem) {
                        holder.setText(com.dorrorel.data.R.id.tv_title,item.title)
                        holder.setText(com.dorrorel.data.R.id.tv_name,item.name)
                    }

                }
        view?.findViewById<LimitedListView>(R.id.llv_list)?.setAdapter(adapter)



    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    fun setUp(){
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        // A type of exactly 1 selects the income title and label. Any other value, including the 0
        // from a missing argument, selects the withdraw texts.
        if (presenter.mType == 1) {
            setTitle(getString(R.string.text_title_incomet_detail))
            view?.findViewById<TextView>(R.id.title)?.text = getString(R.string.text_detail_income_money)
        } else {
            setTitle(getString(R.string.text_title_withdraw_deposit_detail))
            view?.findViewById<TextView>(R.id.title)?.text = getString(R.string.text_detail_deposit_money)
        }
        // The first load sets no loading state here, so the view keeps whatever state the layout
        // starts in until a callback arrives.
        presenter.load()

        // On retry, the view switches to the loading state before reloading, and the new result
        // arrives through onRefreshSuccess or onRefreshFailure.
        view?.findViewById<LinearLayout>(R.id.layout_failure)?.setOnClickListener {
            view?.findViewById<MultiStateView>(R.id.multi_state_view)?.state = MultiStateLayout.STATE_LOADING
            presenter.load()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // The pause is recorded before super runs, together with whether the fragment is currently
        // visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(WalletDetailListFragment::class.java.getName(), isVisible);
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(WalletDetailListFragment::class.java.getName(),"com.dorrorel.activity.ui.user.wallet.walletdetail.WalletDetailListFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(WalletDetailListFragment::class.java.getName(),"com.dorrorel.activity.ui.user.wallet.walletdetail.WalletDetailListFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(WalletDetailListFragment::class.java.getName(),"com.dorrorel.activity.ui.user.wallet.walletdetail.WalletDetailListFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(WalletDetailListFragment::class.java.getName(),"com.dorrorel.activity.ui.user.wallet.walletdetail.WalletDetailListFragment")
    }

    /**
     * The visibility hint is passed to the session tracker before the base class stores it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, WalletDetailListFragment::class.java.getName())
        super.setUserVisibleHint(isVisibleToUser)
    }


}

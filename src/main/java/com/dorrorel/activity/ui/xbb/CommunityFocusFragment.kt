/*
 * Hosts one of two child pages in a container and asks its presenter to reload the follow list on
 * resume, on becoming visible, on a failure-view tap and on an update event. The presenter answers
 * through the interactor callbacks: switchFragment picks the child page and updatePageState drives
 * the state layout. EventBus events can also force a child page, and they are delivered on the
 * main thread so the fragment transactions run there.
 */
package com.dorrorel.activity.ui.xbb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.comp.newcommunity.databinding.NewCommunityFragmentFocusBinding
import com.dorrorel.comp.newcommunity.publish.event.SwitchFocusFragmentEvent
import com.dorrorel.comp.newcommunity.publish.event.UpdateCommunityFocusEvent
import com.dorrorel.comp.newcommunity.publish.fragment.UnFocusFragment
import com.dorrorel.comp.newcommunity.publish.interactor.CommunityFocusInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.CommunityFocusPresenter

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(CommunityFocusPresenter::class)
class CommunityFocusFragment : BaseFragment<CommunityFocusPresenter>(), CommunityFocusInteractor {

    private lateinit var binding: NewCommunityFragmentFocusBinding
    /**
     * Type of the child page now shown; it stays null until the first switch, so the first call
     * always performs a replace.
     */
    private var currentType: Int? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = NewCommunityFragmentFocusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view can be recreated while this instance lives on, and unregistering happens only
        // in onDestroy, so this check keeps the same subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.stateLayout.failureView.setOnClickListener {
            presenter.refreshFollowList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            presenter.refreshFollowList()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.refreshFollowList()
    }

    // type 0 shows the followed list, any other value shows the not-followed page
    override fun switchFragment(type: Int) {
        // Replacing only on a change keeps repeated refresh results from rebuilding the child
        // page; for example, two calls with 0 commit one transaction.
        if (currentType == null || currentType != type) {
            currentType = type
            if (type == 0) {
                childFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container, CommunityFocusListFragment())
                        .commit()
            } else {
                childFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container, UnFocusFragment())
                        .commit()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchFragment(event: SwitchFocusFragmentEvent) {
        // When isShowUnFocus is true it maps to 1, the not-followed page, and when it is false it
        // maps to 0.
        switchFragment(if (event.isShowUnFocus) 1 else 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCommunityFocusEvent(event: UpdateCommunityFocusEvent) {
        presenter.refreshFollowList()
    }

    /**
     * Forwards the presenter's page state to the state layout unchanged.
     */
    override fun updatePageState(state: Int) {
        binding.stateLayout.setState(state)
    }
}

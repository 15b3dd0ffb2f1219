package com.dorrorel.activity.ui.xbb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.MessageIndexFragment
import com.dorrorel.core.navigate.BaseUIBottomItemFragment
import nucleus5.presenter.Presenter

/**
 * 消息 tab of the home screen: the message centre (notifications, system notices, private
 * messages) shown in the tab.
 */
class NewMessageFragment : BaseUIBottomItemFragment<Any, Presenter<Any>>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_container, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored tab gets its message centre back from the child fragment manager.
        if (savedInstanceState == null) {
            val messageIndex = MessageIndexFragment()
            messageIndex.arguments = Bundle()
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_container, messageIndex)
                .commit()
        }
    }
}

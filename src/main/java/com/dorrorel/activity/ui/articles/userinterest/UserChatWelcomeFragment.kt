/*
 * Shows the welcome page, the first step of the interest flow. Its next button logs a click and
 * asks the parent UserInterestHomeFragment to move forward one page. The page image is loaded from
 * a local drawable through a resource URI.
 */
package com.dorrorel.activity.ui.articles.userinterest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.trackAppClick
import nucleus5.presenter.Presenter

class UserChatWelcomeFragment: AbsFragment<Presenter<Any>>(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mRootView = inflater.inflate(R.layout.fragment_user_interest_welcome, container, false)
        return setContentViewKt(mRootView)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_next).setOnClick {
            trackAppClick(requireView().findViewById<TextView>(R.id.tv_next),"ask_wel_enter")
            (parentFragment as UserInterestHomeFragment).goNext()
        }
        context?.let {
            requireView().findViewById<SimpleDraweeView>(R.id.sdv).setImageURI("res://"+it.packageName+"/"+R.drawable.ic_user_interest_welcome)
        }
    }

}

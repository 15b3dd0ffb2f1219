package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import androidx.fragment.app.Fragment

import com.dorrorel.comp.navigator.groups.toActivityDetail
import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.ActivityDetailFragment

/**
 * Target of the route: always hosts ActivityDetailFragment (活动详情).
 */
class ActivityDetailActivity : NewCommunityFragmentContainerActivity() {

    override fun getClassName(intent: Intent?): String {
        return ActivityDetailFragment::class.java.name
    }

    companion object {
        /**
         * Opens the detail page of activity acid through its route.
         */
        @JvmStatic
        fun open(fragment: Fragment, acid: Int) {
            fragment.context.toActivityDetail(acid)
        }
    }
}

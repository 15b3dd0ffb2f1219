/*
 * Constant-fragment screen: the shared container hosts it and applies the same AppTheme day and
 * night.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.ImgTextDetailFragment

/**
 * Target of the route: always hosts ImgTextDetailFragment (图文详情).
 */
class ImgTextDetailActivity : NewCommunityFragmentContainerActivity() {

    /**
     * The result depends on nothing the intent carries.
     */
    override fun getClassName(intent: Intent?): String {
        return ImgTextDetailFragment::class.java.name
    }
}

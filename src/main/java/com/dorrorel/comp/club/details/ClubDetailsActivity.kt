/*
 * Hosts ClubDetailsFragment in the shared club fragment container, supplying the fragment's class
 * name and the parent's arguments, and turns off swipe-back once creation has finished.
 */
package com.dorrorel.comp.club.details

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.dorrorel.comp.club.ClubFragmentContainerActivity
import com.dorrorel.comp.js.utils.NavigationUtil

class ClubDetailsActivity : ClubFragmentContainerActivity() {

    override fun getClassName(intent: Intent): String = ClubDetailsFragment::class.java.name

    override fun buildArguments(intent: Intent): Bundle {
        NavigationUtil.getParams(intent)
        return super.buildArguments(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}

/*
 * Hosts the share-poster screen. As a FragmentContainerActivity, it supplies the class name of the
 * fragment to show through getClassName. In onCreate it sets the status bar to white and then
 * calls StatusBarUtil.setLightStatusBar.
 */
package com.dorrorel.activity.ui.shareposter

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import androidx.core.content.ContextCompat

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.after.AfterChange

class SharePosterActivity : FragmentContainerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the base container's setup is done before the status bar
        // is styled.
        ThemeUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        StatusBarUtil.setLightStatusBar(this, true, false)
    }

    /**
     * The value comes from Class.name, so it is the fully qualified class name, package included.
     */
    override fun getClassName(intent: Intent): String {
        return if (AfterChange.isBeforeVersion()) {
            SharePosterAfterFragment::class.java.name
        } else {
            SharePosterAfterFragment::class.java.name
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}

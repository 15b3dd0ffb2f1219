/*
 * Hosts VideoDetailFragment in a fragment container and relays activity results to listeners.
 * Callers register an IActivityResult, each result is passed to all registered listeners, and the
 * list is emptied on destroy. Finishing the activity also calls pointVideo on the hosted fragment.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.content.Intent
import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.articles.IActivityResultHelper
import com.dorrorel.comp.navigator.ContextHelper

/**
 * title:VideoDetailContainerActivity
 * description:视频容器
 */
class VideoDetailContainerActivity : FragmentContainerActivity(), IActivityResultHelper {

    private val mIActivityResults = ArrayList<IActivityResult>()

    /**
     * The intent is ignored, so this container always hosts VideoDetailFragment.
     */
    override fun getClassName(intent: Intent?): String {
        return VideoDetailFragment::class.java.name
    }

    override fun registerIActivityResult(iActivityResult: IActivityResult?) {
        // Null and duplicate listeners are skipped, so each listener hears a result once.
        if (iActivityResult != null && !mIActivityResults.contains(iActivityResult)) {
            mIActivityResults.add(iActivityResult)
        }
    }

    override fun unregisterIActivityResult(iActivityResult: IActivityResult?) {
        mIActivityResults.remove(iActivityResult)
    }

    /**
     * Notifies every registered listener in registration order, after the base handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (iActivityResult in mIActivityResults) {
            iActivityResult.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mIActivityResults.clear()
    }

    override fun finish() {
        super.finish()
        // The cast relies on getClassName naming only VideoDetailFragment.
        val fragment = fragment
        (fragment as VideoDetailFragment).pointVideo()
    }

    companion object {

        /**
         * Uses activity animation 1 when the caller gives none.
         */
        fun open(helper: ContextHelper, fragmentName: String, args: Bundle? = null) {
            open(helper, fragmentName, VideoDetailContainerActivity::class.java, args, 1)
        }

        fun open(helper: ContextHelper, fragmentName: String, args: Bundle? = null, activityAnim: Int) {
            open(helper, fragmentName, VideoDetailContainerActivity::class.java, args, activityAnim)
        }
    }
}

/*
 * Hosts comment fragments in a container activity and passes activity results on to registered
 * listeners. A listener registers through IActivityResultHelper. onActivityResult calls super
 * first, then forwards the same request code, result code and intent to each listener in
 * registration order. The top-level functions open a fragment by name in this activity through
 * AbsContainerActivity, with or without a result.
 */
@file:JvmName("LiveCommentFragmentContainerActivityKt")

package com.dorrorel.comp.live.comment

import android.content.Intent
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.comment.view.IActivityResult
import com.dorrorel.comp.live.comment.view.IActivityResultHelper
import com.dorrorel.core.AbsContainerActivity
import android.os.Bundle
import com.dorrorel.comp.navigator.ContextHelper

open class LiveCommentFragmentContainerActivity : AbsContainerActivity(), IActivityResultHelper {

    /**
     * Holds strong references to listeners until they are unregistered, so each one should
     * unregister before its owner goes away.
     */
    private val mIActivityResults = ArrayList<IActivityResult>()

    override fun getDayTheme(): Int = R.style.AppTheme

    override fun getNightTheme(): Int = R.style.AppTheme

    override fun registerIActivityResult(iActivityResult: IActivityResult?) {
        // Null is ignored and duplicates are skipped, so a listener registered twice still
        // receives each result only once.
        if (iActivityResult != null && !mIActivityResults.contains(iActivityResult)) {
            mIActivityResults.add(iActivityResult)
        }
    }

    override fun unregisterIActivityResult(iActivityResult: IActivityResult?) {
        // Removing null or a listener that is not in the list does nothing.
        mIActivityResults.remove(iActivityResult)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A listener must not register or unregister from inside this callback, because the list
        // is being iterated at that moment.
        mIActivityResults.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}

fun startFragment(helper: ContextHelper, fragmentName: String, args: Bundle? = null) {
    // Passes 1 as the activity animation argument.
    AbsContainerActivity.open(helper, fragmentName, LiveCommentFragmentContainerActivity::class.java, args, 1)
}

/**
 * activityAnim has no default and comes after the defaulted args, so a caller that skips args must
 * name it, e.g. startFragment(helper, name, activityAnim = 2).
 */
fun startFragment(helper: ContextHelper, fragmentName: String, args: Bundle? = null, activityAnim: Int) {
    AbsContainerActivity.open(helper, fragmentName, LiveCommentFragmentContainerActivity::class.java, args, activityAnim)
}

fun startFragmentForResult(helper: ContextHelper, requestCode: Int, fragmentName: String, args: Bundle? = null, activityAnim: Int) {
    AbsContainerActivity.openForResult(helper, requestCode, fragmentName, LiveCommentFragmentContainerActivity::class.java, args, activityAnim)
}

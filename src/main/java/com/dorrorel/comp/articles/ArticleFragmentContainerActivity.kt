/*
 * A container activity that opens a fragment by class name, with top-level helpers to launch it.
 * Like the article base activity, it keeps a list of listeners and hands every activity result to
 * each of them. Unlike that class, it has no onDestroy override, so listeners stay listed until
 * they unregister. The three helpers all delegate to AbsContainerActivity, passing this class as
 * the activity to open.
 */
@file:JvmName("ArticleFragmentContainerActivityKt")

package com.dorrorel.comp.articles

import android.content.Intent
import com.dorrorel.core.AbsContainerActivity
import android.os.Bundle
import com.dorrorel.comp.navigator.ContextHelper

open class ArticleFragmentContainerActivity : AbsContainerActivity(), IActivityResultHelper {
    /**
     * Result listeners in registration order; nulls and repeats are skipped by
     * registerIActivityResult.
     */
    private val mIActivityResults = ArrayList<IActivityResult>()

    override fun getDayTheme(): Int {
        return R.style.AppTheme
    }

    override fun getNightTheme(): Int {
        return R.style.AppTheme
    }

    override fun registerIActivityResult(iActivityResult: IActivityResult?) {
        if (iActivityResult != null && !mIActivityResults.contains(iActivityResult)) {
            mIActivityResults.add(iActivityResult)
        }
    }

    override fun unregisterIActivityResult(iActivityResult: IActivityResult?) {
        mIActivityResults.remove(iActivityResult)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (result in mIActivityResults) {
            result.onActivityResult(requestCode, resultCode, data)
        }
    }
}

/**
 * Passes 1 as the animation argument, so callers cannot choose one here.
 */
fun startFragment(helper: ContextHelper, fragmentName: String, args: Bundle? = null) {
    AbsContainerActivity.open(helper, fragmentName, ArticleFragmentContainerActivity::class.java, args, 1)
}

/**
 * Because args has a default but activityAnim after it does not, a caller leaving out args must
 * name activityAnim.
 */
fun startFragment(helper: ContextHelper, fragmentName: String, args: Bundle? = null, activityAnim: Int) {
    AbsContainerActivity.open(helper, fragmentName, ArticleFragmentContainerActivity::class.java, args, activityAnim)
}

/**
 * Hands requestCode on to openForResult so the returned result can be matched by that code.
 */
fun startFragmentForResult(helper: ContextHelper, requestCode: Int, fragmentName: String, args: Bundle? = null, activityAnim: Int) {
    AbsContainerActivity.openForResult(helper, requestCode, fragmentName, ArticleFragmentContainerActivity::class.java, args, activityAnim)
}

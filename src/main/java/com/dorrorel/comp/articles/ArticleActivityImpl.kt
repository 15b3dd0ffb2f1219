/*
 * A base activity for presenter-backed screens that passes each activity result on to listeners
 * registered with it. Listeners join through registerIActivityResult, which skips nulls and
 * duplicates, and each result reaches them in registration order. The list is emptied in
 * onDestroy, and the day and night themes are the same style.
 */
package com.dorrorel.comp.articles

import android.content.Intent

import com.dorrorel.core.AbsActivity

import nucleus5.presenter.Presenter

abstract class ArticleActivityImpl<PresenterType : Presenter<*>> : AbsActivity<PresenterType>(),
        IActivityResultHelper {
    /**
     * Listeners that receive every result, in the order they registered; the register method keeps
     * nulls and repeats out of it.
     */
    private val mIActivityResults = ArrayList<IActivityResult>()

    override fun getDayTheme(): Int {
        return R.style.AppTheme
    }

    override fun getNightTheme(): Int {
        return R.style.AppTheme
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The inherited handling runs first, and only then does each listener see the same three
        // arguments.
        for (result in mIActivityResults) {
            result.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun registerIActivityResult(iActivityResult: IActivityResult?) {
        if (iActivityResult != null && !mIActivityResults.contains(iActivityResult)) {
            mIActivityResults.add(iActivityResult)
        }
    }

    override fun unregisterIActivityResult(iActivityResult: IActivityResult?) {
        mIActivityResults.remove(iActivityResult)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping every listener after the inherited teardown, so the list holds none of them
        // once the activity is gone.
        mIActivityResults.clear()
    }

    override fun isAutoSign(): Boolean {
        return true
    }
}

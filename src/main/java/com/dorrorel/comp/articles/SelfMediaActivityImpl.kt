/*
 * A base activity for presenter-backed screens that forwards activity results to listeners of the
 * self media result type. Registration skips nulls and repeats. Each result goes first to the
 * inherited handling, then to every listener in registration order. Both themes come from the self
 * media module's resources, and there is no onDestroy override, so listeners stay listed until
 * they unregister.
 */
package com.dorrorel.comp.articles

import android.content.Intent

import com.dorrorel.comp.self.media.detail.IActivitySelfMediaResult
import com.dorrorel.comp.self.media.detail.IActivitySelfMediaResultHelper
import com.dorrorel.core.AbsActivity

import nucleus5.presenter.Presenter

abstract class SelfMediaActivityImpl<PresenterType : Presenter<*>> : AbsActivity<PresenterType>(),
        IActivitySelfMediaResultHelper {
    /**
     * Listeners in registration order, free of nulls and repeats.
     */
    private val mIActivityResults = ArrayList<IActivitySelfMediaResult>()

    override fun getDayTheme(): Int {
        return com.dorrorel.comp.self.media.R.style.AppTheme
    }

    override fun getNightTheme(): Int {
        return com.dorrorel.comp.self.media.R.style.AppTheme
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (result in mIActivityResults) {
            result.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun registerIActivityResult(iActivityResult: IActivitySelfMediaResult?) {
        if (iActivityResult != null && !mIActivityResults.contains(iActivityResult)) {
            mIActivityResults.add(iActivityResult)
        }
    }

    override fun unregisterIActivityResult(iActivityResult: IActivitySelfMediaResult?) {
        mIActivityResults.remove(iActivityResult)
    }
}

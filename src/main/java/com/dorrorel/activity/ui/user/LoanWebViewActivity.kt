/*
 * Maps an ARouter path to a container activity that always hosts LoanWebViewFragment.
 */
package com.dorrorel.activity.ui.user

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrorel.activity.ui.base.FragmentContainerActivity

@Route(path = "/app/web/loanwebview")
class LoanWebViewActivity : FragmentContainerActivity() {
    override fun getClassName(intent: Intent?): String {
        // The intent is ignored, so every launch through this route yields the same fully
        // qualified class name.
        return LoanWebViewFragment::class.java.name
    }
}

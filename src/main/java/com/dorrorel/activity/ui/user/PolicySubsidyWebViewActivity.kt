/*
 * Registers an ARouter route for a fragment container activity whose hosted fragment is
 * PolicySubsidyWebViewFragment.
 */
package com.dorrorel.activity.ui.user

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrorel.activity.ui.base.FragmentContainerActivity

@Route(path = "/app/web/policysubsidywebview")
class PolicySubsidyWebViewActivity : FragmentContainerActivity() {
    /**
     * The intent is ignored; the fragment's fully qualified class name is always returned.
     */
    override fun getClassName(intent: Intent?): String {
        return PolicySubsidyWebViewFragment::class.java.name
    }
}

/*
 * Opens the fragment container activity through ARouter. The fragment uri goes as a string extra,
 * and uid and name go inside a nested bundle under KEY_FRAGMENT_BUNDLE. Null uid or name are
 * stored as null strings.
 */
package com.dorrorel.core.navigate

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.ContextHelper

object Navigate {

    fun openHomePageFragment(
        helper: ContextHelper?,
        uri: String,
        uid: String?,
        name: String?
    ) {
        val bundle = Bundle()
        bundle.putString(KEY_UID, uid)
        bundle.putString(KEY_NAME, name)
        ARouter.getInstance().build(BASE_ACTIVITY_FRAGMENT_CONTAINER_ACTIVITY)
            .withString(KEY_FRAGMENT_URI, uri)
            .withBundle(KEY_FRAGMENT_BUNDLE, bundle)
            .navigation()
    }
}

/*
 * Contract for binding a content view into a parent with saved state; binding is not ignored
 * unless overridden.
 */
package com.dorrorel.core.app

import android.os.Bundle
import android.view.ViewGroup

interface IUIBinder {
    fun onContentViewBind(parent: ViewGroup?, savedInstanceState: Bundle?): Any?

    fun isOnContentViewBindIgnored(): Boolean {
        return false
    }
}

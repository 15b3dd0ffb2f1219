/*
 * Binds views with ButterKnife for an activity or a fragment, and keeps the fragment's Unbinder so
 * unbind can release that binding later.
 */
package com.dorrorel.core.app

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment

import butterknife.ButterKnife
import butterknife.Unbinder

class ButterKnifeDelegate {

    private var mUnBinder: Unbinder? = null

    fun bind(target: Any, view: View? = null) {
        // Activity bindings keep no Unbinder, so unbind has no effect for them; targets of any
        // other type are silently ignored.
        if (target is Activity) {
            ButterKnife.bind(target)
        } else if (target is Fragment) {
            if (view != null) {
                mUnBinder = ButterKnife.bind(target, view)   // 使用ButterKnife进行绑定
            } else {
                throw RuntimeException("在绑定Fragment时应传入需要绑定的View！")
            }
        }
    }

    fun unbind() {
        mUnBinder?.unbind()
    }
}

/*
 * Declares the fragment-launch contract: the four plain launch methods must be implemented, while
 * child launches and result delivery default to throwing UnsupportMethodException unless an
 * implementation overrides them.
 */
package com.dorrorel.core.app

import android.os.Bundle

import com.dorrorel.core.exception.UnsupportMethodException

import me.yokeyword.fragmentation.ISupportFragment

interface IStart {
    fun start(to: ISupportFragment)
    fun startForResult(from: ISupportFragment, to: ISupportFragment, requestCode: Int)
    fun startWithPop(to: ISupportFragment)
    fun start(to: ISupportFragment, launchMode: Int)
    /**
     * Delegates with the STANDARD launch mode, so it also throws unless the two-argument
     * startChild is overridden.
     */
    fun startChild(to: ISupportFragment) {
        startChild(to, ISupportFragment.STANDARD)
    }
    fun startChild(to: ISupportFragment, launchMode: Int) {
        throw UnsupportMethodException(this.javaClass.toString() + "不支持该方法")
    }
    fun startChildForResult(from: ISupportFragment, to: ISupportFragment, requestCode: Int) {
        throw UnsupportMethodException(this.javaClass.toString() + "不支持该方法")
    }
    fun startChildWithPop(to: ISupportFragment) {
        throw UnsupportMethodException(this.javaClass.toString() + "不支持该方法")
    }
    fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        throw UnsupportMethodException(this.javaClass.toString() + "不支持该方法")
    }
}

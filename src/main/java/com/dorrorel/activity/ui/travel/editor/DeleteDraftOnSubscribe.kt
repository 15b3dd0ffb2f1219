/*
 * Deletes the editor fragment's draft, if one is set, when an observable built on this source is
 * subscribed; the result of the asynchronous delete is not observed.
 */
package com.dorrorel.activity.ui.travel.editor

import android.annotation.SuppressLint

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class DeleteDraftOnSubscribe(private val listener: TryFinishWarnClickListener) : ObservableOnSubscribe<Any> {
    @SuppressLint("CheckResult")
    @Throws(Exception::class)
    override fun subscribe(it: ObservableEmitter<Any>) {
        if (listener.fragment.mDraft != null) {
            listener.fragment.mDraft?.deleteAsync()
        }
    }
}

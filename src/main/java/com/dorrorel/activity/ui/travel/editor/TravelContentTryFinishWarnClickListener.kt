/*
 * Handles the exit button of the editor's leave warning. It closes the dialog and keyboard,
 * deletes the draft on an IO thread unless the editor was opened from a draft, then drops the
 * draft and the upload helper and finishes the screen.
 */
package com.dorrorel.activity.ui.travel.editor

import android.content.DialogInterface
import com.dorrorel.activity.ui.editor.EditorConstant
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @desc : 编辑器-弹窗退出按钮事件
 */
class TravelContentTryFinishWarnClickListener(private val fragment: TravelContentEditorFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.cancelDialog()
        fragment.hideSoftInput()

        // A draft that was opened for editing is kept; a draft from any other source is deleted.
        if (fragment.mSource != EditorConstant.SOURCE_DRAFT) {
            fragment.dispose()
            // The draft is read into a local here because mDraft is set to null below, before the
            // background delete runs.
            val draft = fragment.mDraft
            fragment.mDisposable = Observable.create<Any>(object : ObservableOnSubscribe<Any> {
                @Throws(Exception::class)
                override fun subscribe(it: ObservableEmitter<Any>) {
                    if (draft != null) {
                        draft.deleteAsync()
                    }
                }
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

        }

        fragment.mDraft = null

        fragment.mImagesUploadImpl?.onDestroy()

        fragment.finish()
    }
}

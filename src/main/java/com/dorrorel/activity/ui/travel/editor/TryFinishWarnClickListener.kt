/*
 * Handles confirming the leave-editor warning: it closes the dialog and keyboard and, unless the
 * editor came from a draft, runs DeleteDraftOnSubscribe on the io scheduler. It then clears the
 * draft, tears down image uploading and finishes.
 */
package com.dorrorel.activity.ui.travel.editor

import android.content.DialogInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class TryFinishWarnClickListener(val fragment: TravelContentEditorNewFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.cancelDialog()
        fragment.hideSoftInput()
        if (fragment.mSource != TravelEditorConstant.SOURCE_DRAFT) {
            // Called before the new subscription is stored in mDisposable.
            fragment.dispose()
            fragment.mDisposable = Observable.create(DeleteDraftOnSubscribe(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
        }
        fragment.mDraft = null
        fragment.mImagesUploadImpl?.onDestroy()
        fragment.finish()

    }
}

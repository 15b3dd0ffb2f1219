/*
 * Asks the user to confirm removing the most recently recorded section and, on yes, deletes it
 * from the recorder. If the recording had been marked complete, the side controls are made visible
 * again before the completed flag is cleared, so recording can go on.
 */
package com.dorrorel.activity.ui.shortvideo.record

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.trackAppClick

class DeleteLastAction(private val fragment: VideoRecordFragment) : () -> Unit {

    override fun invoke() {
        //弹窗选择方式
        val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.context ?: sGetApplicationContext())
        val dialog: AlertDialog
        builder.setMessage(fragment.getString(R.string.text_video_delete_last))
                .setOnCancelListener {}
                .setOnDismissListener {}
                .setPositiveButton(fragment.getString(R.string.text_yes), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        trackAppClick(fragment.mTvDelete, "录制页-删除")
                        dialog.dismiss()
                        // Controls are restored only for a completed recording; the speed bar
                        // comes back only while the speed button is selected.
                        if (fragment.isRecordCompleted) {
                            fragment.mLlRight.visibility = View.VISIBLE
                            if (fragment.mTvSpeed.isSelected) fragment.mRsvRecordSpeed.visibility = View.VISIBLE
                            fragment.showTvMusic()
                            fragment.mTvSticker.visibility = View.VISIBLE
                            fragment.mTvBeauty.visibility = View.VISIBLE
                        }
                        fragment.isRecordCompleted = false
                        // Runs after the flag is cleared; with no recorder the dialog closes
                        // without deleting anything.
                        fragment.mShortVideoRecorder?.deleteLastSection()
                    }
                })
                .setNegativeButton(fragment.getString(R.string.text_deny)) { dialog, which -> dialog.dismiss() }
        dialog = builder.create()
        dialog.show()
    }
}

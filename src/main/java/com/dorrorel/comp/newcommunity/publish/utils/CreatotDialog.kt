package com.dorrorel.comp.newcommunity.publish.utils

import android.app.Dialog
import android.content.Context
import android.view.View

/**
 * Plain dialog around a caller-inflated content view, built through Builder.
 */
class CreatotDialog(context: Context) : Dialog(context) {

    class Builder(private val context: Context?) {
        private var contentView: View? = null

        fun setContentView(view: View): Builder {
            contentView = view
            return this
        }

        /**
         * Needs a non-null context; the content view, when set, becomes the dialog's content.
         */
        fun create(): CreatotDialog {
            val dialog = CreatotDialog(context!!)
            contentView?.let { dialog.setContentView(it) }
            return dialog
        }
    }
}

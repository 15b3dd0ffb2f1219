/*
 * Clears the given text view's selected state when a popup window it listens to is dismissed.
 */
package com.dorrorel.comp.articles.reply

import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatTextView

class SortMenuDismissListener(private val view: AppCompatTextView) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        view.isSelected = false
    }
}

/*
 * Callbacks for text input in the editor: text and focus changes on an EditText, clicks on it, and
 * word counts for each type.
 */
package com.dorrorel.activity.ui.editor

import android.widget.EditText

interface EditorWordChangeListener {
    fun onEditTextChanged(editText: EditText, text: CharSequence)

    fun onWordsChanged(type: Int, count: Int)

    fun onEditTextClick(editText: EditText)

    fun onEditTextFocused(editText: EditText, hasFocus: Boolean)
}

/*
 * Kotlin extension helpers for views: they show or hide the soft keyboard through
 * InputMethodManager, measure a view outside a layout pass, forward text edits as strings, make a
 * view invisible and show a long Snackbar. Nullable receivers make each of these do nothing when
 * the view is null. The @JvmName top-level wrappers let callers pass the view as an argument
 * instead.
 */
package com.dorrorel.basic.ext

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar
import com.dorrorel.basic.PrivacyChecker

fun View?.showSoftInput() {
    this?.let {
        val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, 0)
    }
}

fun View?.hideSoftInput() {
    // Hiding is skipped entirely unless PrivacyChecker reports authorized, so in that state the
    // keyboard stays up.
    if (!PrivacyChecker.getInstance().isAuthorized()) return

    this?.let {
        val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

@JvmName("hideSoftInputOf")
fun hideSoftInput(view: View?) = view.hideSoftInput()

fun View.measureSelf(): View {
    val p = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    (this as? RelativeLayout)?.let { it.layoutParams = p }
    // The parent spec 0 means UNSPECIFIED with size 0. A fixed width becomes EXACTLY that width,
    // while MATCH_PARENT and WRAP_CONTENT leave the width unconstrained.
    val childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width)
    val lpHeight = p.height
    // Only a positive height is forced exactly. A height of 0, MATCH_PARENT or WRAP_CONTENT is
    // measured unbounded, so measuredHeight follows the content.
    measure(childWidthSpec,
        if (lpHeight > 0) View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    return this
}

fun EditText.setTextChangeListener(body: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                       after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                   count: Int) {
            // Only this callback forwards text. A null sequence reaches body as the string "null",
            // through Kotlin's nullable toString.
            body(s.toString())
        }
    })
}

fun View?.setInvisible() {
    this?.let { it.visibility = View.INVISIBLE }
}

fun CoordinatorLayout?.showSnackBar(message: String) {
    this?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
}

@JvmName("showSnackBarOf")
fun showSnackBar(container: CoordinatorLayout?, message: String) = container.showSnackBar(message)

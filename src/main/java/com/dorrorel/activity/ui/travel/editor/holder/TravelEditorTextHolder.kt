/*
 * Shows one editable body paragraph in the travel editor. A bind parses the stored content into
 * the expression field at the field's text size and sets the hint. Each later edit goes through
 * onExpressionEditTextChanged, which caps the text at 10000 characters and writes it into the
 * adapter helper's item at the current position. It also asks the UI helper to refresh the options
 * menu when the field switches between empty and non-empty. Focus and click events are forwarded
 * to the UI helper. Until each helper is set, edits are not stored and no callbacks fire.
 */
package com.dorrorel.activity.ui.travel.editor.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorrorel.activity.ui.travel.editor.TravelEditorAdapterHelper
import com.dorrorel.activity.ui.travel.editor.TravelEditorUIHelper
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.holder.R
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText
import com.dorrorel.lib.widgets.view.vp.expression.Expressions

class TravelEditorTextHolder(parent: ViewGroup)
    : TravelEditorViewHolder(LayoutInflater.from(parent.context).inflate(com.dorrorel.activity.R.layout.item_travel_editor_text, parent, false)),
        RecyclerHolderBinder<Paragraph>, ExpressionEditText.FocusChangeListener,
        ExpressionEditText.TextWatcher, ExpressionEditText.Listener {

    private val mEtContent by bindView<ExpressionEditText>(R.id.et_content)

    private var mEditorHelper: TravelEditorAdapterHelper? = null

    private var mEditorUIHelper: TravelEditorUIHelper? = null

    /**
     * Holds the empty/non-empty state from the last bind or edit, so the menu is invalidated only
     * on a transition and not on every keystroke.
     */
    private var hasContent = false

    /**
     * The listeners are registered once, when the holder is created, and later binds only change
     * the text, the hint and hasContent.
     */
    init {
        mEtContent.addFocusChangeListener(this)
        mEtContent.addTextWatcher(this)
        mEtContent.addListener(this)

    }

    override fun onBindView(context: Context, data: Paragraph) {
        mEtContent.setText(Expressions.parseExpressions(context, data.content, mEtContent.textSize.toInt(), true))
        if (adapterPosition == 2) {
            // only the item at position 2 shows the body hint
            mEtContent.hint = "请输入正文"
        } else {
            mEtContent.hint = ""
        }

        // Seeds the state from the parsed, bound text, so the first edit is compared against the
        // content that was loaded.
        hasContent = mEtContent.text.toString().isNotEmpty()
    }

    /**
     * Lets the owner move focus into this field, which the focus listener then reports to the UI
     * helper.
     */
    fun tryFocus() {
        mEtContent.requestFocus()
    }

    override fun setEditorHelper(listener: TravelEditorAdapterHelper?) {
        this.mEditorHelper = listener
    }

    override fun setEditorUIHelper(listener: TravelEditorUIHelper?) {
        this.mEditorUIHelper = listener
    }

    override fun onExpressionEditTextFocused(view: ExpressionEditText?, hasFocus: Boolean) {
        view?.let {
            // The trailing true marks the event as coming from a body field, whereas the title
            // holder passes false.
            mEditorUIHelper?.onEditTextFocused(view, adapterPosition, hasFocus, true)
        }
    }

    override fun onExpressionEditTextChanged(view: ExpressionEditText, s: CharSequence) {
        var text = s.toString()
        // For example, a paste that reaches 10005 characters shows the toast, keeps the first
        // 10000, writes them back into the view and puts the cursor at the end.
        if (text.length > 10000) {
            mEditorUIHelper?.showToast("文案过多，精简一下吧")
            text = text.substring(0, 10000)
            view.setText(text)
            view.setSelection(view.text?.length ?: 0)
        }
        // The position is read on each change, so the text is written to whichever item the holder
        // currently sits at.
        mEditorHelper?.getItem(adapterPosition)?.let {
            it.content = text
        }
        // Example: going from "" to "a" invalidates the menu and sets hasContent, "a" to "ab" does
        // nothing, and "ab" to "" invalidates the menu again.
        if (hasContent) {
            if (text.isEmpty()) {
                mEditorUIHelper?.invalidateOptionsMenu()
                hasContent = false
            }
        } else {
            if (text.isNotEmpty()) {
                mEditorUIHelper?.invalidateOptionsMenu()
                hasContent = true
            }
        }
    }

    override fun onExpressionEditTextClick(view: ExpressionEditText?) {
        view?.let {
            mEditorUIHelper?.onEditTextClick(view)
        }
    }
}

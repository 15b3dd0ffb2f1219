/*
 * Shows the editable title paragraph of the travel editor. A bind writes the stored content into
 * the field. Each change goes through onExpressionEditTextChanged, which runs removeBlankLines
 * when blank lines are found and caps the title at 30 characters with a toast. It then stores the
 * result in the adapter helper's item at the current position, makes the font bold while the input
 * is non-empty and invalidates the options menu on empty/non-empty transitions. Click and focus
 * events go to the UI helper, with focus flagged as not coming from a body field. Unlike the body
 * holder, a bind resets neither the hint nor hasContent.
 */
package com.dorrorel.activity.ui.travel.editor.holder

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.editor.TravelEditorAdapterHelper
import com.dorrorel.activity.ui.travel.editor.TravelEditorUIHelper
import com.dorrorel.basic.ext.containsBlankLines
import com.dorrorel.basic.ext.removeBlankLines
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText

class TravelEditorTitleHolder(parent: ViewGroup)
    : TravelEditorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_travel_editor_title, parent, false)),
        RecyclerHolderBinder<Paragraph>, ExpressionEditText.Listener,
        ExpressionEditText.TextWatcher, ExpressionEditText.FocusChangeListener {

    val mEtTitle by bindView<ExpressionEditText>(R.id.et_title)

    private var mEditorHelper: TravelEditorAdapterHelper? = null

    private var mEditorUIHelper: TravelEditorUIHelper? = null

    /**
     * This state is set only by edits, never by a bind, and it limits menu invalidation to
     * empty/non-empty transitions.
     */
    private var hasContent = false

    init {
        mEtTitle.addTextWatcher(this)
        mEtTitle.addFocusChangeListener(this)
        mEtTitle.addListener(this)
    }

    override fun setEditorHelper(listener: TravelEditorAdapterHelper?) {
        this.mEditorHelper = listener
    }

    override fun setEditorUIHelper(listener: TravelEditorUIHelper?) {
        this.mEditorUIHelper = listener
    }

    override fun onExpressionEditTextClick(view: ExpressionEditText?) {
        view?.let {
            mEditorUIHelper?.onEditTextClick(view)
        }
    }

    override fun onBindView(context: Context, data: Paragraph) {
        // The content is set as plain text, without the expression parsing that the body holder
        // applies.
        mEtTitle?.setText(data.content)
    }

    override fun onExpressionEditTextChanged(view: ExpressionEditText, s: CharSequence) {
        var text = s.toString()
        // the title is a single block of text capped at 30 characters
        if (containsBlankLines(text)) {
            // A null result from removeBlankLines becomes empty, and the cleaned text is capped
            // and written back into the view only in this branch.
            text = removeBlankLines(text) ?: ""
            if (text.isEmpty()) {
                text = ""
            }
            if (text.length > 30) {
                mEditorUIHelper?.showToast("标题不能超过30个字哟")
                text = text.substring(0, 30)
            }
            view.setText(text)
            view.setSelection(view.text?.length ?: 0)

        }
        // This check also catches typing past the limit without any blank lines, so 31 characters
        // show the toast, keep the first 30 and move the cursor to the end.
        if (text.length > 30) {
            mEditorUIHelper?.showToast("标题不能超过30个字哟")
            text = text.substring(0, 30)
            view.setText(text)
            view.setSelection(view.text?.length ?: 0)
        }

        // The cleaned and capped text is stored in the model item, not the raw s.
        mEditorHelper?.getItem(adapterPosition)?.let {
            it.content = text
        }

        // Bold is chosen from the raw input s, while the menu check below uses the cleaned text.
        if (s.isNotEmpty()) {
            mEtTitle?.setTypeface(null, Typeface.BOLD)
        } else {
            mEtTitle?.setTypeface(null, Typeface.NORMAL)
        }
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

    override fun onExpressionEditTextFocused(view: ExpressionEditText, hasFocus: Boolean) {
        // Passing false marks this as a title field, whereas the body holder passes true.
        mEditorUIHelper?.onEditTextFocused(view, adapterPosition, hasFocus, false)
    }
}

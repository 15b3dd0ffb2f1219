/*
 * Binds an editable title paragraph and keeps the paragraph's content in step with what the user
 * types. On bind it sets the text and registers the listeners. While dragging it collapses the row
 * to zero height; otherwise it restores wrap-content, sets the hint with the length limit and puts
 * the caret at the end. Each edit either strips blank lines by rewriting the field, or stores the
 * text on the helper's item at adapterPosition and switches the font weight. Cover updates and
 * type-1 word counts reach the words listener only while the field has focus.
 */
package com.dorrorel.activity.ui.editor

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrorel.activity.R
import com.dorrorel.basic.ext.containsBlankLines
import com.dorrorel.basic.ext.removeBlankLines
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText

class EditParagraphTitleHolder(parent: ViewGroup) : EditParagraphsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_editor_paragraph_title, parent, false)), RecyclerHolderBinder<Paragraph>, ExpressionEditText.Listener, ExpressionEditText.TextWatcher, ExpressionEditText.FocusChangeListener {

    private var mEditorHelper: EditorParagraphAdapterHelper? = null
    private var mWordsListener: EditorWordChangeListener? = null

    val mEtTitle: ExpressionEditText by bindView(R.id.et_title)
    private val mCover: View  by bindView(R.id.cover)

    /**
     * A null text counts as no shadow; otherwise the shadow shows only when the length is above
     * EditorConfig.MAX_TITLE_WORDS_COUNT.
     */
    private val isShadowVisible: Boolean
        get() {
            val content = mEtTitle.text?.toString()
            return if (null == content || content.length <= EditorConfig.MAX_TITLE_WORDS_COUNT) {
                false
            } else {
                true
            }
        }

    init {
        mEtTitle.addTextWatcher(this)
        mEtTitle.addFocusChangeListener(this)
    }

    override fun setWordsCountHelper(listener: EditorWordChangeListener?) {
        this.mWordsListener = listener
    }

    override fun setEditorHelper(listener: EditorParagraphAdapterHelper?) {
        this.mEditorHelper = listener
    }

    override fun onBindView(context: Context, data: Paragraph) {
        // The click listener is registered on every bind, not in init.
        mEtTitle.addListener(this)
        mEtTitle.addFocusChangeListener(this)
        mEtTitle.setText(data.content)
        if (mEditorHelper?.isDragging == true || isDragging) {
            setDragging(context, data)
        } else {
            setNormal(context, data)
        }
    }

    override fun setNormal(context: Context, data: Paragraph) {
        val layoutParams = itemView.layoutParams
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = layoutParams
        }
        // The hint is formatted with the maximum title length.
        mEtTitle.hint = context.getString(R.string.editor_paragraph_title_hint, EditorConfig.MAX_TITLE_WORDS_COUNT)
        if (isShadowVisible) {
            showShadow()
        } else {
            hideShadow()
        }
        // The caret goes to the end of the text, or to 0 when the text is null.
        mEtTitle.setSelection(mEtTitle.text?.length ?: 0)
    }

    override fun setDragging(context: Context, data: Paragraph) {
        val layoutParams = itemView.layoutParams
        // A zero height hides the title row entirely while paragraphs are being dragged.
        if (layoutParams.height != 0) {
            layoutParams.height = 0
            itemView.layoutParams = layoutParams
        }
    }

    private fun showShadow() {
        if (mCover.visibility != View.VISIBLE) {
            mCover.visibility = View.VISIBLE
        }
        // Showing the cover also pulls focus to the title field.
        mEtTitle.requestFocus()
    }

    private fun hideShadow() {
        if (mCover.visibility == View.VISIBLE) {
            mCover.visibility = View.INVISIBLE
        }
    }


    override fun onExpressionEditTextClick(view: ExpressionEditText?) {
        view?.let {
            mWordsListener?.onEditTextClick(view)
        }
    }

    override fun onExpressionEditTextChanged(view: ExpressionEditText, s: CharSequence) {
        val str = s.toString()
        // When blank lines are present, the field is rewritten without them and the caret moves to
        // the end; in that case nothing is stored on the item, so content is saved only on a pass
        // whose text has no blank lines.
        if (containsBlankLines(str)) {
            view.setText(removeBlankLines(str))
            view.setSelection(view.text?.length ?: 0)
        } else {
            mEditorHelper?.getItem(adapterPosition)?.content=str
            val length = s.length
            // Non-empty titles are bold, and an empty field falls back to normal weight.
            if (length > 0) {
                mEtTitle.setTypeface(null, Typeface.BOLD)
            } else {
                mEtTitle.setTypeface(null, Typeface.NORMAL)
            }
            // Cover updates and count reports happen only for focused edits, so changes that
            // arrive while the field is unfocused are stored but not reported.
            if (mEtTitle.hasFocus()) {
                if (isShadowVisible) {
                    showShadow()
                } else {
                    hideShadow()
                }
                // 1: words type of title
                mWordsListener?.onWordsChanged(1, length)
                mWordsListener?.onEditTextChanged(view, s)
            }
        }
    }

    override fun onExpressionEditTextFocused(view: ExpressionEditText, hasFocus: Boolean) {
        // Gaining focus reports the current title length as type 1; losing focus is only
        // forwarded.
        if (view == mEtTitle && hasFocus) {
            mEtTitle.text?.let {
                mWordsListener?.onWordsChanged(1, it.length)
            }
        }
        mWordsListener?.onEditTextFocused(view, hasFocus)
    }

    /**
     * Title rows have no UI-helper actions, so this setter does nothing.
     */
    override fun setEditorUIHelper(listener: EditorUIHelper?) {}


    override fun setExpandMenuConfigurator(configurator: ExpandMenuConfigurator?) {

    }

}

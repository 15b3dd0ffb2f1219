/*
 * Renders one secondary-title paragraph in the editor list, either as an editable title with an
 * insert menu or, while items are being dragged, as a fixed-height bold preview. Helpers arrive
 * through setters and are nullable, and every call through them is skipped while unset, so they
 * must be set before binding for edits to reach the data. Typing flows through
 * onExpressionEditTextChanged, which strips blank lines, writes the text back to the adapter item
 * at adapterPosition and refreshes the bold style, the length cover and the word count. Menu
 * actions are forwarded to the UI helper with the current position, and then the menu collapses.
 */
package com.dorrorel.activity.ui.editor

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.containsBlankLines
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.removeBlankLines
import com.dorrorel.basic.ext.trim
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText
import com.dorrorel.lib.widgets.view.vp.expression.Expressions

class EditParagraphSecondaryTitleHolder(parent: ViewGroup) : EditParagraphsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_editor_paragraph_secondary_title, parent, false)),
        RecyclerHolderBinder<Paragraph>, ExpressionEditText.Listener, ExpressionEditText.TextWatcher,
        ExpressionEditText.FocusChangeListener, EditorExpandableMenu.Listener {

    val mEtTitle: ExpressionEditText by bindView(R.id.et_title)

    private val mCover by bindView<View>(R.id.cover)
    private val mDeleteContainer by bindView<FrameLayout>(R.id.fl_delete)
    private val mMask by bindView<FrameLayout>(R.id.mask)
    private val mDraggingText by bindView<TextView>(R.id.tv_content)
    private val mDraggingLayout by bindView<RelativeLayout>(R.id.dragging_layout)
    private val mNormalLayout by bindView<RelativeLayout>(R.id.normal_layout)
    private val mEam by bindView<EditorExpandableMenu>(R.id.eam)
    // 拖拽把手容器
    val mDragHandleContainer by bindView<FrameLayout>(R.id.fl_drag_handle)

    private var mWordsListener: EditorWordChangeListener? = null
    private var mEditorHelper: EditorParagraphAdapterHelper? = null
    private var mEditorUIHelper: EditorUIHelper? = null
    private var mExpandMenuConfigurator: ExpandMenuConfigurator? = null

    /**
     * True only when the title is longer than the limit: with a limit of N, N characters hide the
     * cover and N+1 show it.
     */
    private val isShadowVisible: Boolean
        get() = mEtTitle.length() > EditorConfig.MAX_SECONDARY_TITLE_WORDS_COUNT

    /**
     * The text watcher is registered here, once per holder, while onBindView registers the click
     * listener on every bind.
     */
    init {
        mEtTitle.apply {
            addTextWatcher(this@EditParagraphSecondaryTitleHolder)
            addFocusChangeListener(this@EditParagraphSecondaryTitleHolder)
        }
        mEam.setListener(this)
        // adapterPosition is read at click time, not bind time, so a delete still hits the right
        // item after the list has moved.
        mDeleteContainer.setOnClickListener { mEditorUIHelper?.onItemDeleted(adapterPosition) }
    }

    override fun setWordsCountHelper(listener: EditorWordChangeListener?) {
        mWordsListener = listener
    }

    override fun setEditorHelper(listener: EditorParagraphAdapterHelper?) {
        mEditorHelper = listener
    }

    override fun setEditorUIHelper(listener: EditorUIHelper?) {
        mEditorUIHelper = listener
    }

    override fun onBindView(context: Context, data: Paragraph) {
        mEtTitle.apply {
            addListener(this@EditParagraphSecondaryTitleHolder)
            addFocusChangeListener(this@EditParagraphSecondaryTitleHolder)
        }
        mEtTitle.setText(data.content)
        // Elvis binds tighter than ||, so this is (helper flag or false) || isDragging, and a
        // missing helper counts as not dragging.
        val isDraggingMode = mEditorHelper?.isDragging ?: false || isDragging
        if (isDraggingMode) {
            setDragging(context, data)
        } else {
            setNormal(context, data)
        }
    }

    /**
     * Each menu action passes adapterPosition, so the UI helper inserts relative to where this
     * holder currently sits.
     */
    override fun addText(v: View) {
        mEditorUIHelper?.addText(v, adapterPosition)
        mEam.setCollapse(false)
    }

    override fun addSecondaryTitle(v: View) {
        mEditorUIHelper?.addSecondaryTitle(v, adapterPosition)
        mEam.setCollapse(false)
    }

    override fun addPhotos(v: View) {
        mEditorUIHelper?.addPhotos(v, adapterPosition)
        mEam.setCollapse(false)
    }

    override fun takePhoto(v: View) {
        mEditorUIHelper?.takePhoto(v, adapterPosition)
        mEam.setCollapse(false)
    }

    override fun addVideo(v: View) {
        mEditorUIHelper?.addVideo(v, adapterPosition)
        mEam.setCollapse(false)
    }

    override fun onExpanded() {
        // The expanded state lives on the item rather than the holder, so a recycled holder
        // restores it in setNormal.
        mEditorHelper?.getItem(adapterPosition)?.isExpand = true
    }

    override fun onCollapsed() {
        mEditorHelper?.getItem(adapterPosition)?.isExpand = false
    }

    override fun setNormal(context: Context, data: Paragraph) {
        mNormalLayout.visibility = View.VISIBLE
        mDraggingLayout.visibility = View.GONE
        // This undoes the fixed height set by setDragging, and only reassigns layoutParams when
        // the height actually differs, which avoids a needless layout request.
        itemView.layoutParams.let {
            if (it.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.layoutParams = it
            }
        }
        mEtTitle.hint = context.getString(R.string.editor_paragraph_secondary_title_hint, EditorConfig.MAX_SECONDARY_TITLE_WORDS_COUNT)
        // Places the cursor at the end of the bound text.
        mEtTitle.setSelection(mEtTitle.length())
        if (isShadowVisible) {
            showShadow()
        } else {
            hideShadow()
        }

        mExpandMenuConfigurator?.let {
            mEam.updateConfiguration(it)
        }
        // Restores the menu from the item's stored isExpand, which onExpanded and onCollapsed keep
        // current.
        if (data.isExpand) {
            mEam.setExpand(false)
        } else {
            mEam.setCollapse(false)
        }
    }

    override fun setDragging(context: Context, data: Paragraph) {
        mNormalLayout.visibility = View.GONE
        mDraggingLayout.visibility = View.VISIBLE
        // INVISIBLE hides the mask but keeps its space, so the layout does not shift between
        // active and idle drag states.
        if (isDragActive) {
            mMask.visibility = View.VISIBLE
        } else {
            mMask.visibility = View.INVISIBLE
        }
        // The preview trims the content and renders expressions at the text view's own size, so
        // the preview text matches its font.
        mDraggingText.text = Expressions.parseExpressions(context, data.content.trim(), mDraggingText.textSize.toInt(), true)
        if (mDraggingText.text.isNotEmpty()) {
            mDraggingText.setTypeface(null, Typeface.BOLD)
        } else {
            mDraggingText.setTypeface(null, Typeface.NORMAL)
        }
        itemView.layoutParams.let {
            // The height is twice padding_vertical plus 79 dp in pixels; for example, 20 px of
            // padding and 237 px for 79 dp give 277 px.
            val height = context.resources.getDimensionPixelSize(R.dimen.padding_vertical) * 2 + 79.dp2px()
            if (it.height != height) {
                it.height = height
                itemView.layoutParams = it
            }
        }
    }

    private fun showShadow() {
        // Visibility is only written when it changes, and hideShadow uses INVISIBLE so the cover
        // keeps its layout space.
        if (mCover.visibility != View.VISIBLE) {
            mCover.visibility = View.VISIBLE
        }
    }

    private fun hideShadow() {
        if (mCover.visibility == View.VISIBLE) {
            mCover.visibility = View.INVISIBLE
        }
    }

    override fun onExpressionEditTextClick(editText: ExpressionEditText?) {
        editText?.let { mEditorUIHelper?.onEditTextClick(it) }
    }

    override fun onExpressionEditTextChanged(editText: ExpressionEditText, s: CharSequence) {
        val text = s.toString()
        val sequence: CharSequence = text
        // When blank lines are found, the cleaned text replaces the input and the method returns
        // early, so this pass neither stores content nor updates counts.
        if (sequence.containsBlankLines()) {
            editText.setText(sequence.removeBlankLines())
            editText.setSelection(editText.length())
            return
        }
        mEditorHelper?.getItem(adapterPosition)?.content = text
        if (s.isNotEmpty()) {
            mEtTitle.setTypeface(null, Typeface.BOLD)
        } else {
            mEtTitle.setTypeface(null, Typeface.NORMAL)
        }
        // The cover and word count are updated only while focused, so text set while binding does
        // not report counts; setNormal recomputes the cover itself.
        if (mEtTitle.hasFocus()) {
            val length = s.length
            if (isShadowVisible) {
                showShadow()
            } else {
                hideShadow()
            }
            // Reports the fixed first argument 12 together with the current length.
            mWordsListener?.onWordsChanged(12, length)
        }
        mEditorUIHelper?.onEditTextChanged(editText, s)
    }

    override fun onExpressionEditTextFocused(editText: ExpressionEditText, hasFocus: Boolean) {
        // On gaining focus, the current length is reported at once, so the count shows before any
        // typing.
        if (editText === mEtTitle && hasFocus) mEtTitle.text?.let { mWordsListener?.onWordsChanged(12, it.length) }
        mEditorUIHelper?.onEditTextFocused(editText, hasFocus)
    }

    override fun setExpandMenuConfigurator(configurator: ExpandMenuConfigurator?) {
        // The configurator is stored only, and it is applied to the menu on the next setNormal.
        mExpandMenuConfigurator = configurator
    }
}

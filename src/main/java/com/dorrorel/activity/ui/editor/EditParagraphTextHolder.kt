/*
 * Shows one text paragraph of the editor as a read-only list item that has two faces. The normal
 * face renders the content with expressions, shows a cover when the text is long, and restores the
 * expandable insert menu from Paragraph.isExpand. The dragging face shows a trimmed preview at a
 * fixed height. onBindView picks the face from the adapter helper's drag flag or this holder's
 * own. The helpers arrive through setters and are nullable, so every call through them is skipped
 * when they are unset. Clicks and menu actions are forwarded with adapterPosition, and
 * onExpanded/onCollapsed write the menu state back onto the item that the helper holds at that
 * position.
 */
package com.dorrorel.activity.ui.editor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.trim
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.lib.widgets.view.vp.expression.Expressions

class EditParagraphTextHolder(parent: ViewGroup) : EditParagraphsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_editor_paragraph_text, parent, false)), RecyclerHolderBinder<Paragraph>, EditorExpandableMenu.Listener {

    private var mEditorUIHelper: EditorUIHelper? = null
    private var mEditorHelper: EditorParagraphAdapterHelper? = null
    private var mWordsListener: EditorWordChangeListener? = null
    private var mExpandMenuConfigurator: ExpandMenuConfigurator? = null


    //drag handle
    val mDragHandleContainer: FrameLayout by bindView(R.id.fl_drag_handle)

    //delete button
    private val mDeleteContainer: FrameLayout by bindView(R.id.fl_delete)

    //mask
    private val mMask: FrameLayout by bindView(com.dorrorel.holder.R.id.mask)

    //layouts
    private val mDraggingText: TextView by bindView(com.dorrorel.data.R.id.tv_content)
    private val mDraggingLayout: RelativeLayout by bindView(R.id.dragging_layout)
    private val mNormalLayout: RelativeLayout by bindView(R.id.normal_layout)

    private val mEam: EditorExpandableMenu by bindView(R.id.eam)
    private val mCover: View by bindView(R.id.cover)
    val mNormalText: TextView by bindView(R.id.text_content)

    /**
     * True only when the rendered text is longer than EditorConfig.TEXT_MAX_ITEM_WORDS_COUNT
     * characters; the count is taken from the parsed text in mNormalText, not from the raw
     * paragraph content.
     */
    private val isShadowVisible: Boolean
        get() {
            val content = mNormalText.text.toString()
            return if (content.length <= EditorConfig.TEXT_MAX_ITEM_WORDS_COUNT) {
                false
            } else {
                true
            }
        }

    init {
        mEam.setListener(this)
        // A tap both notifies the UI helper and reports the full text length to the words listener
        // under type 2.
        mNormalText.setOnClickListener { view ->
            textFocus()
            if (null != mWordsListener) {
                // Null text is reported as length 0.
                val totalSize = mNormalText.text?.length ?: 0
                // 2: words type of text content
                mWordsListener?.onWordsChanged(2, totalSize)
            }
        }

        // handle delete
        mDeleteContainer.setOnClickListener { mEditorUIHelper?.onItemDeleted(adapterPosition) }
    }

    private fun textFocus() {
        // The item is null when no editor helper is set, and then onTextClicked is skipped.
        val item = mEditorHelper?.getItem(adapterPosition)
        if (null != item)
            mEditorUIHelper?.onTextClicked(adapterPosition, item)
    }

    override fun onBindView(context: Context, data: Paragraph) {
        // Either flag is enough to use the dragging face: the adapter-wide drag state or this
        // holder's own isDragging.
        if (mEditorHelper?.isDragging == true || isDragging) {
            setDragging(context, data)
        } else {
            setNormal(context, data)
        }
    }

    override fun addText(view: View) {
        mEditorUIHelper?.addText(view, adapterPosition)
        // Each insert action hands the current position to the UI helper and then collapses the
        // menu.
        mEam.setCollapse(false)
    }

    override fun addSecondaryTitle(view: View) {
        mEditorUIHelper?.addSecondaryTitle(view, adapterPosition)
        mEam.setCollapse(false)
    }

    override fun addPhotos(view: View) {
        mEditorUIHelper?.addPhotos(view, adapterPosition)
        mEam.setCollapse(false)
    }

    override fun takePhoto(view: View) {
        mEditorUIHelper?.takePhoto(view, adapterPosition)
        mEam.setCollapse(false)
    }

    override fun addVideo(view: View) {
        mEditorUIHelper?.addVideo(view, adapterPosition)
        mEam.setCollapse(false)
    }

    override fun setNormal(context: Context, data: Paragraph) {
        mNormalLayout.visibility = View.VISIBLE
        mDraggingLayout.visibility = View.GONE
        // Expressions are sized to the current text size of mNormalText, so they line up with the
        // surrounding text.
        val builder = Expressions.parseExpressions(context, data.content, mNormalText.getTextSize().toInt(), true)
        mNormalText.text = builder
        val layoutParams = itemView.layoutParams
        // A recycled holder may still carry the fixed height set by setDragging, so wrap-content
        // is restored here; params are reassigned only when they differ, which avoids an extra
        // layout request.
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = layoutParams
        }
        if (isShadowVisible) {
            showShadow()
        } else {
            hideShadow()
        }
        // The configuration is applied before the expand state is restored, so the restored state
        // uses the current menu setup.
        mExpandMenuConfigurator?.let { mEam.updateConfiguration(it) }
        // The menu state comes from the paragraph, which onExpanded/onCollapsed keep up to date
        // across rebinds.
        if (data.isExpand) {
            mEam.setExpand(false)
        } else {
            mEam.setCollapse(false)
        }
    }

    override fun setDragging(context: Context, data: Paragraph) {
        mNormalLayout.visibility = View.GONE
        mDraggingLayout.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the mask's space, so the layout does not shift when
        // drag activity toggles.
        if (isDragActive) {
            mMask.visibility = View.VISIBLE
        } else {
            mMask.visibility = View.INVISIBLE
        }
        mDraggingText.text = Expressions.parseExpressions(context, trim(data.content), mDraggingText.getTextSize().toInt(), true)
        val layoutParams = itemView.layoutParams
        // Fixed height is 79dp plus padding_vertical above and below; for example, at density 2
        // with a 16px padding this gives 158 + 32 = 190px.
        val height = dp2px(79) + context.resources.getDimensionPixelSize(R.dimen.padding_vertical).times(2)
        if (layoutParams.height != height) {
            layoutParams.height = height
            itemView.layoutParams = layoutParams
        }
    }

    private fun showShadow() {
        // Visibility is written only when it actually changes.
        if (mCover.visibility != View.VISIBLE) {
            mCover.visibility = View.VISIBLE
        }
    }

    private fun hideShadow() {
        if (mCover.visibility == View.VISIBLE) {
            mCover.visibility = View.INVISIBLE
        }
    }

    override fun setEditorHelper(listener: EditorParagraphAdapterHelper?) {
        this.mEditorHelper = listener
    }

    override fun setEditorUIHelper(listener: EditorUIHelper?) {
        this.mEditorUIHelper = listener
    }

    override fun setWordsCountHelper(listener: EditorWordChangeListener?) {
        this.mWordsListener = listener
    }

    override fun onExpanded() {
        // Records the state on the helper's item at this position, so the next setNormal bind
        // reopens the menu as the user left it.
        val item: Paragraph? = mEditorHelper?.getItem(adapterPosition)
        item?.isExpand=true
    }

    override fun onCollapsed() {
        val item: Paragraph? = mEditorHelper?.getItem(adapterPosition)
        item?.isExpand = false
    }

    override fun setExpandMenuConfigurator(configurator: ExpandMenuConfigurator?) {
        mExpandMenuConfigurator = configurator
    }
}

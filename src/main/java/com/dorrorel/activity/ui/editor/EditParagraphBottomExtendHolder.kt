/*
 * Builds the bottom row of the paragraph editor, where a draft's forum, topic and car series are
 * shown and picked. The adapter hands in helpers through the set… methods before onBindView runs.
 * onBindView then reads the draft from the UI helper, fills the labels and collapses the row while
 * paragraphs are dragged. Taps go back through onBottomItemClick with a kind constant and a flag.
 * Arrow taps on a choice that already exists reset that entry to its prompt and pass true; other
 * taps pass false.
 */
package com.dorrorel.activity.ui.editor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.core.internal.RecyclerHolderBinder

class EditParagraphBottomExtendHolder(parent: ViewGroup) :
    EditParagraphsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_editor_paragraph_bottom_extend, parent, false)),
    RecyclerHolderBinder<Paragraph>, View.OnClickListener {

    /**
     * Its isDragging flag, or the holder's own, makes onBindView collapse the row.
     */
    private var mEditorHelper: EditorParagraphAdapterHelper? = null
    /**
     * Supplies the draft and receives clicks and toasts; while it is null, binding leaves the
     * labels alone and taps do nothing.
     */
    private var mUIHelper: EditorUIHelper? = null
    /**
     * Snapshot taken on each bind; onClick uses it, so later draft changes are seen only after a
     * rebind.
     */
    private var mDraft: Draft? = null

    private val mTvForum: TextView by bindView(R.id.tv_forum)
    private val mIvForumArrow: ImageView by bindView(R.id.iv_forum_arrow)
    private val mTvTopic: TextView by bindView(R.id.tv_topic)
    private val mIvTopicArrow: ImageView by bindView(R.id.iv_topic_arrow)
    private val mTvSeries: TextView by bindView(R.id.tv_series)
    private val mIvSeriesArrow: ImageView by bindView(R.id.iv_series_arrow)

    override fun setEditorUIHelper(listener: EditorUIHelper?) {
        mUIHelper = listener
    }

    override fun setEditorHelper(listener: EditorParagraphAdapterHelper?) {
        mEditorHelper = listener
    }

    /**
     * Left empty, so this row ignores the configurator and the word-count listener.
     */
    override fun setExpandMenuConfigurator(configurator: ExpandMenuConfigurator?) {
    }

    override fun setWordsCountHelper(listener: EditorWordChangeListener?) {
    }

    /**
     * A null or empty name leaves that label's current text and icon unchanged.
     */
    override fun onBindView(context: Context, data: Paragraph) {
        mDraft = mUIHelper?.getDraft()
        mTvForum.setOnClickListener(this)
        mIvForumArrow.setOnClickListener(this)
        mTvTopic.setOnClickListener(this)
        mIvTopicArrow.setOnClickListener(this)
        mTvSeries.setOnClickListener(this)
        mIvSeriesArrow.setOnClickListener(this)
        // Copied to a local so the null check smart-casts the mutable property.
        val draft = mDraft
        if (draft != null) {
            if (draft.getForumName() != null && draft.getForumName().length > 0) {
                updateForum(draft.getForumName())
            }
            if (draft.getTopicName() != null && draft.getTopicName().length > 0) {
                updateTopic(draft.getTopicName())
            }
            if (draft.getSeriesName() != null && draft.getSeriesName().length > 0) {
                updateCarSeries(draft.getSeriesName())
            }
        }
        if (mEditorHelper?.isDragging == true || isDragging) {
            setDragging(context, data)
        } else {
            setNormal(context, data)
        }
    }

    /**
     * Layout params are reassigned only when the height differs, which avoids a needless layout
     * pass.
     */
    override fun setNormal(context: Context, data: Paragraph) {
        val lp = itemView.layoutParams
        if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = lp
        }
    }

    /**
     * A height of zero hides the row during a drag while it stays in the list.
     */
    override fun setDragging(context: Context, data: Paragraph) {
        val lp = itemView.layoutParams
        if (lp.height != 0) {
            lp.height = 0
            itemView.layoutParams = lp
        }
    }

    /**
     * Forum is checked for draft type 3 before anything else, and the toast blocks any change. For
     * example, with forumId 5 an arrow tap shows the prompt text and the right arrow, then calls
     * onBottomItemClick(FORUM, true). With forumId 0 or no draft, it only calls
     * onBottomItemClick(FORUM, false).
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_forum_arrow -> {
                if (mDraft?.getType() == 3) {
                    mUIHelper?.showToast( itemView.context.getString(R.string.editor_text_forum_change_error))
                    return
                }
                // If the draft returns a null id, null is not equal to 0, so the code takes the
                // reset path.
                if (mDraft == null || mDraft?.getForumId()?.toInt() == 0) {
                    mUIHelper?.onBottomItemClick(EditorConstant.EXTEND_INFO_FORUM,false)
                    return
                }
                mTvForum.setText(R.string.editor_text_select_post)
                mIvForumArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right)
                mUIHelper?.onBottomItemClick(EditorConstant.EXTEND_INFO_FORUM,true)
            }
            R.id.iv_topic_arrow ->{
                if (mDraft == null || mDraft?.getTopicId()?.toInt() == 0) {
                    mUIHelper?.onBottomItemClick(EditorConstant.EXTEND_INFO_TOPIC,false)
                    return
                }
                mTvTopic.setText(R.string.editor_text_select_topic)
                mIvTopicArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right)
                mUIHelper?.onBottomItemClick(EditorConstant.EXTEND_INFO_TOPIC,true)
            }
            R.id.iv_series_arrow ->{
                // A series counts as chosen if either the brand or the series id is non-zero;
                // brand 7 with series 0 takes the reset path.
                if (mDraft == null || (mDraft?.getBrandId()?.toInt() == 0 && mDraft?.getSeriesId()?.toInt() == 0)) {
                    mUIHelper?.onBottomItemClick(EditorConstant.EXTEND_INFO_SERIES,false)
                    return
                }
                mTvSeries.setText(R.string.editor_text_select_car)
                mIvSeriesArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right)
                mUIHelper?.onBottomItemClick(EditorConstant.EXTEND_INFO_SERIES, true)
            }

            // Tapping the forum label obeys the same type-3 block, and label taps always pass
            // false.
            R.id.tv_forum -> if (mDraft?.getType() == 3) {
                mUIHelper?.showToast(itemView.context.getString(R.string.editor_text_forum_change_error))
                return
            }else{
                mUIHelper?.onBottomItemClick(EditorConstant.EXTEND_INFO_FORUM,false)
            }

            R.id.tv_topic ->  mUIHelper?.onBottomItemClick(EditorConstant.EXTEND_INFO_TOPIC,false)
            R.id.tv_series ->  mUIHelper?.onBottomItemClick(EditorConstant.EXTEND_INFO_SERIES,false)
        }
    }

    /**
     * The delete icon on the arrow marks that a choice is set, so the next arrow tap clears it.
     */
    fun updateForum( info: String) {
        mTvForum.text = info
        mIvForumArrow.setBackgroundResource(R.drawable.ic_condition_delete)
    }

    fun updateTopic( info: String) {
        mTvTopic.text = info
        mIvTopicArrow.setBackgroundResource(R.drawable.ic_condition_delete)
    }

    /**
     * An empty name resets the series entry to its selection prompt.
     */
    fun updateCarSeries( info: String) {
        if (info.isEmpty()) {
            mTvSeries.setText(R.string.editor_text_select_car)
            mIvSeriesArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right)
        } else {
            mTvSeries.text = info
            mIvSeriesArrow.setBackgroundResource(R.drawable.ic_condition_delete)
        }
    }
}

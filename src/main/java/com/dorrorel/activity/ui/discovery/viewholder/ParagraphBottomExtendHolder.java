/*
 * Renders the bottom row of the post editor, where the draft's forum, topic and car series are
 * chosen. Binding fills each label from the names stored in the draft and shows the topic row only
 * when a stored preference allows it. A tap on a label always asks the UI helper to select with
 * flag false. A tap on an arrow does two different things: if nothing is set yet, it selects the
 * same way; if a value is set, it resets the row to its placeholder look and reports the flag as
 * true. Drafts of type 3 block forum changes with a toast, and the update methods swap the arrow
 * to the delete icon.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.interactor.DraggableWordsCountChangeListener;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsAdapterHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorAdapterHelperInjector;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorUIHelper;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.SharePreferenceUtil;

public class ParagraphBottomExtendHolder extends ParagraphsViewHolder implements RecyclerHolderBinder<Paragraph>, ParagraphsEditorAdapterHelperInjector, View.OnClickListener {

    @BindView(R.id.tv_forum)
    TextView mTvForum;
    @BindView(R.id.iv_forum_arrow)
    ImageView mIvForumArrow;
    @BindView(R.id.tv_forum_tip)
    TextView mTvForumTip;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    @BindView(R.id.iv_topic_arrow)
    ImageView mIvTopicArrow;
    @BindView(R.id.tv_series)
    TextView mTvSeries;
    @BindView(R.id.iv_series_arrow)
    ImageView mIvSeriesArrow;
    @BindView(R.id.linear_bottom)
    LinearLayout mParent;
    @BindView(R.id.rl_topic_extend)
    RelativeLayout mTopicLayout;
    private ParagraphsAdapterHelper mHelper;
    private ParagraphsEditorUIHelper mUIHelper;

    /**
     * Must be set before taps arrive: onClick calls the UI helper without a null check.
     */
    public void setParagraphsEditorUIHelper(ParagraphsEditorUIHelper uiHelper) {
        this.mUIHelper = uiHelper;
    }

    public ParagraphBottomExtendHolder(ViewGroup container) {
        super(LayoutInflater.from(container.getContext()).inflate(R.layout.layout_select_post_type_bottom, container, false));
    }

    @Override
    public void onBindView(Context context, Paragraph item) {

        // Applies 12dp of horizontal padding on every bind, converted to pixels by the dimension
        // extension.
        mParent.setPadding(DimenExtensionKt.dp2px(12), 0, DimenExtensionKt.dp2px(12), 0);
        mTvForum.setOnClickListener(this);
        mIvForumArrow.setOnClickListener(this);
        mTvForumTip.setOnClickListener(this);
        mTvTopic.setOnClickListener(this);
        mIvTopicArrow.setOnClickListener(this);
        mTvSeries.setOnClickListener(this);
        mIvSeriesArrow.setOnClickListener(this);

        // With no UI helper or draft, binding stops once the listeners are wired; drag height and
        // topic visibility are then left as they were.
        if (mUIHelper == null || mUIHelper.getDraft() == null)
            return;
        Draft draft = mUIHelper.getDraft();

        // Only non-empty names are applied. A null or empty name leaves the label and arrow
        // exactly as they are.
        if (draft.getForumName() != null && !draft.getForumName().isEmpty()) {
            updateForum(draft.getForumName());
        }
        if (draft.getTopicName() != null && !draft.getTopicName().isEmpty()) {
            updateTopic(draft.getTopicName());
        }
        if (draft.getSeriesName() != null && !draft.getSeriesName().isEmpty()) {
            updateCarSeries(draft.getSeriesName());
        }
        // The adapter helper must already be injected here; it is read without a null check.
        if (mHelper.isDragging(this)) {
            setDragging(context, item);
        } else {
            setNormal(context, item);
        }
        // The topic row is visible only when the preference "show_huati" holds 1. A missing key
        // reads as 0, which hides the row.
        if (SharePreferenceUtil.getIntValue(XcarKt.sGetApplicationContext(), "show_huati", 0) == 1) {
            mTopicLayout.setVisibility(View.VISIBLE);
        } else {
            mTopicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This row has no text to count, so the listener is dropped.
     */
    @Override
    public void setDraggableEditorWordsCountListener(DraggableWordsCountChangeListener listener) {

    }

    @Override
    public void setNormal(Context context, Paragraph paragraph) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();

        if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(lp);
        }
    }

    @Override
    public void setDragging(Context context, Paragraph paragraph) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();

        if (lp.height != 0) {
            lp.height = 0;
            itemView.setLayoutParams(lp);
        }
    }

    // Bottom item types: 1 forum, 2 topic, 3 car series
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_forum_arrow:
            case R.id.tv_forum_tip:
                // A UI helper must be present. A missing draft is treated as an unrestricted type.
                if (mUIHelper.getDraft() != null && mUIHelper.getDraft().getType() == 3) {
                    mUIHelper.showToastTips(itemView.getContext().getString(R.string.text_post_forum_change_error));
                } else {
                    // A forum id of 0 means none is chosen, so the arrow behaves like the label.
                    // Otherwise the row is reset to the placeholder text, the right arrow and the
                    // visible tip before the helper is called with true.
                    if (mUIHelper.getDraft() == null || mUIHelper.getDraft().getForumId() == 0)
                        mUIHelper.onBottomItemClick(1, false);
                    else {
                        mTvForum.setText(R.string.post_text_select_post);
                        mIvForumArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right);
                        mTvForumTip.setVisibility(View.VISIBLE);
                        mUIHelper.onBottomItemClick(1, true);
                    }
                }
                break;
            case R.id.tv_forum:
                // Tapping the forum label is also blocked for type 3 drafts. Topic and series have
                // no such lock.
                if (mUIHelper.getDraft() != null && mUIHelper.getDraft().getType() == 3) {
                    mUIHelper.showToastTips(itemView.getContext().getString(R.string.text_post_forum_change_error));
                } else {
                    mUIHelper.onBottomItemClick(1, false);
                }
                break;
            case R.id.tv_topic:
                mUIHelper.onBottomItemClick(2, false);
                break;
            case R.id.iv_topic_arrow:
                // A topic id of 0 means no topic is set, so the tap selects. Otherwise the row is
                // reset and true is passed.
                if (mUIHelper.getDraft() == null || mUIHelper.getDraft().getTopicId() == 0)
                    mUIHelper.onBottomItemClick(2, false);
                else {
                    mTvTopic.setText(R.string.post_text_select_topic);
                    mIvTopicArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right);
                    mUIHelper.onBottomItemClick(2, true);
                }
                break;
            case R.id.tv_series:
                mUIHelper.onBottomItemClick(3, false);
                break;
            case R.id.iv_series_arrow:
                // A series counts as set if either the brand id or the series id is nonzero. For
                // example, brand 5 with series 0 goes to the reset branch.
                if (mUIHelper.getDraft() == null || (mUIHelper.getDraft().getBrandId() == 0 && mUIHelper.getDraft().getSeriesId() == 0))
                    mUIHelper.onBottomItemClick(3, false);
                else {
                    mTvSeries.setText(R.string.post_text_select_car);
                    mIvSeriesArrow.setBackgroundResource(R.drawable.ic_arrow_forum_right);
                    mUIHelper.onBottomItemClick(3, true);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shows the delete icon and hides the tip. The next arrow tap then takes onClick's reset
     * branch, provided the draft's forum id is nonzero.
     */
    public void updateForum(String str) {
        mTvForum.setText(str);
        mIvForumArrow.setBackgroundResource(R.drawable.ic_condition_delete);
        mTvForumTip.setVisibility(View.GONE);
    }

    public void updateTopic(String str) {
        mTvTopic.setText(str);
        mIvTopicArrow.setBackgroundResource(R.drawable.ic_condition_delete);
    }

    public void updateCarSeries(String str) {
        mTvSeries.setText(str);
        mIvSeriesArrow.setBackgroundResource(R.drawable.ic_condition_delete);
    }

    @Override
    public void setDraggableEditorAdapterHelper(ParagraphsAdapterHelper helper) {
        mHelper = helper;
    }
}

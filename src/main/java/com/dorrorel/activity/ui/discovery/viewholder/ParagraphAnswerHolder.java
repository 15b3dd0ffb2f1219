/*
 * Shows the answer block of a post draft in the paragraph editor list: its type label, its reward
 * amount and a delete button. The adapter has to inject the adapter helper (drag state) and the UI
 * helper (draft, adapter, pickers, toasts) before binding, because onBindView uses both without
 * null checks. Taps on the type and reward labels are passed on to the UI helper. When a choice is
 * made, updateType and updateReward write it both to the labels and to the adapter's answer
 * paragraph. Delete only works after setDeleteClickEnabled(true).
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.ParagraphExtendInfoItem;
import com.dorrorel.activity.ui.discovery.interactor.DraggableWordsCountChangeListener;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsAdapterHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorAdapterHelperInjector;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorUIHelper;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class ParagraphAnswerHolder extends ParagraphsViewHolder implements RecyclerHolderBinder<Paragraph>, ParagraphsEditorAdapterHelperInjector, View.OnClickListener {

    @BindView(R.id.tv_answer_type)
    TextView mTvType;
    @BindView(R.id.tv_answer_reward)
    TextView mTvReward;
    @BindView(R.id.fl_delete)
    FrameLayout mDeleteButton;
    /**
     * Starts false, so taps on the delete button do nothing until the owner turns it on.
     */
    private boolean deleteClickable = false;
    private ParagraphsAdapterHelper mHelper;
    private ParagraphsEditorUIHelper mUIHelper;
    private DraggableWordsCountChangeListener mWordsListener;

    public ParagraphAnswerHolder(ViewGroup container) {
        super(LayoutInflater.from(container.getContext()).inflate(R.layout.item_publish_editor_answer, container, false));
    }

    @Override
    public void onBindView(Context context, Paragraph data) {
        // Listeners are reattached on every bind; this holder is the single listener and switches
        // on the view id.
        mTvType.setOnClickListener(this);
        mTvReward.setOnClickListener(this);
        mDeleteButton.setOnClickListener(this);

        // The type name must not be null. An empty name writes "" so a recycled row does not keep
        // the previous label.
        if (!data.getPbTypeName().isEmpty()) {
            mTvType.setText(data.getPbTypeName());
        } else {
            mTvType.setText("");
        }
        // A bounty of -1 or less means no reward: 0 shows "0", while -1 shows an empty label.
        if (data.getBounty() > -1) {
            mTvReward.setText(String.valueOf(data.getBounty()));
        } else {
            mTvReward.setText("");
        }
        // Drafts of type 3 hide the delete button.
        if (mUIHelper.getDraft().getType() == 3) {
            mDeleteButton.setVisibility(View.GONE);
        }

        // While a drag is in progress the row collapses to zero height; otherwise it wraps its
        // content.
        if (mHelper.isDragging(this))
            setDragging(context, data);
        else
            setNormal(context, data);
    }

    @Override
    public void setNormal(Context context, Paragraph paragraph) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();

        // The params are only reassigned when the height really changes, so binding again at the
        // same height does not request another layout.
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

    @Override
    public void setDraggableEditorAdapterHelper(ParagraphsAdapterHelper helper) {
        mHelper = helper;
    }

    @Override
    public void setDraggableEditorWordsCountListener(DraggableWordsCountChangeListener listener) {
        mWordsListener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_answer_reward:
                // In a type 3 draft the reward is locked, and the user gets a toast instead of the
                // picker.
                if (mUIHelper.getDraft().getType() == 3) {
                    mUIHelper.showToastTips("此项不可更改");
                } else if (mUIHelper != null)
                    mUIHelper.answerRewardSelect();
                break;
            case R.id.tv_answer_type:
                if (mUIHelper != null)
                    mUIHelper.answerTypeSelect();
                break;
            case R.id.fl_delete:
                // Ignored unless setDeleteClickEnabled(true) was called earlier.
                if (deleteClickable) {
                    deleteAnswer();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The label updates even with no UI helper, adapter or answer paragraph; in that case only the
     * stored id and name are skipped.
     */
    public void updateType(ParagraphExtendInfoItem item) {
        mTvType.setText(item.getName());
        if (mUIHelper != null && mUIHelper.getAdapter() != null) {
            Paragraph answerParagraph = mUIHelper.getAdapter().getAnswerParagraph();
            if (answerParagraph != null) {
                answerParagraph.setPbType(item.getPtyId());
                answerParagraph.setPbTypeName(item.getName());
            }
        }
    }

    public void updateReward(String reward) {
        mTvReward.setText(reward);
        if (mUIHelper != null && mUIHelper.getAdapter() != null) {
            Paragraph answerParagraph = mUIHelper.getAdapter().getAnswerParagraph();
            if (answerParagraph != null) {
                // The reward must be decimal digits: "50" stores 50, and non-numeric text throws
                // NumberFormatException.
                answerParagraph.setBounty(Integer.valueOf(reward));
            }
        }
    }

    private void deleteAnswer() {
        if (mUIHelper != null && mUIHelper.getAdapter() != null) {
            Paragraph answerParagraph = mUIHelper.getAdapter().getAnswerParagraph();
            // clean is true only if an answer paragraph exists and has content. It goes to the UI
            // helper together with extend type 4 and this row's adapter position.
            boolean clean = answerParagraph != null ? !answerParagraph.isAnswerEmpty() : false;
            mUIHelper.removePostExtendType(4, clean, getAdapterPosition());
        }
    }

    public void setParagraphsEditorUIHelper(ParagraphsEditorUIHelper uiHelper) {
        this.mUIHelper = uiHelper;
    }

    public void setDeleteClickEnabled(boolean enabled) {
        this.deleteClickable = enabled;
    }
}

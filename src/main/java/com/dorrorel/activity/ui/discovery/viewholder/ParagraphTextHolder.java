/*
 * Renders one text paragraph row of a paragraphs editor list, in either a normal or a dragging
 * layout, and forwards its user actions to an injected ParagraphsAdapterHelper. The owner injects
 * the helper and a words-count listener, then calls onBindView. onBindView picks setNormal or
 * setDragging by asking the helper whether this holder is being dragged. Taps on the text, the
 * delete area and the action menu entries find the row through getAdapterPosition and call back
 * into the helper. The cover view works as a shadow, shown once the text is longer than the
 * helper's limit for kind 2.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.interactor.DraggableWordsCountChangeListener;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsAdapterHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorAdapterHelperInjector;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsShadowHelper;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.ExpandableActionMenu;
import com.dorrorel.activity.view.PublishExpandableActionMenu;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

public class ParagraphTextHolder extends ParagraphsViewHolder
        implements RecyclerHolderBinder<Paragraph>, ParagraphsEditorAdapterHelperInjector,
        ExpandableActionMenu.Listener, ParagraphsShadowHelper {
    @BindView(R.id.text_content)
    public TextView mNormalText;
    @BindView(R.id.fl_delete)
    FrameLayout mDeleteContainer;
    @BindView(R.id.text_drag_handle)
    TextView mTextDragHandle;
    @BindView(R.id.fl_drag_handle)
    public FrameLayout mDragHandleContainer;
    @BindView(com.dorrorel.holder.R.id.mask)
    public FrameLayout mMask;
    @BindView(com.dorrorel.data.R.id.tv_content)
    public TextView mDraggingText;
    @BindView(R.id.dragging_layout)
    public RelativeLayout mDraggingLayout;
    @BindView(R.id.normal_layout)
    public RelativeLayout mNormalLayout;
    @BindView(R.id.eam)
    public PublishExpandableActionMenu mEam;
    @BindView(R.id.ack_btn_delete_card)
    public TextView mAckBtnDelete;
    @BindView(R.id.cover)
    public View mCover;
    /**
     * Injected through setDraggableEditorAdapterHelper. The click handlers check it for null, but
     * the bind methods use it directly, so it must be set before the first bind.
     */
    private ParagraphsAdapterHelper mHelper;
    private DraggableWordsCountChangeListener mWordsListener;

    /**
     * The view fields are used right after super(...) returns, so they must already be bound by
     * then; otherwise mEam and mNormalText would be null here.
     */
    public ParagraphTextHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paragraph_editor_text, parent, false));
        mEam.setListener(this);
        mNormalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Lets the helper handle the tap first, then reports the current length with kind
                // 2 so the listener can update its counter; a null text counts as 0.
                textFocus();
                if (null != mWordsListener) {
                    CharSequence text = mNormalText.getText();
                    mWordsListener.onWordsCountChanged(ParagraphTextHolder.this, 2,
                            null == text ? 0 : text.length());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mDeleteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mHelper) {
                    // Uses the current adapter position rather than a stored one, so a row that
                    // has moved still deletes the item now at its place.
                    mHelper.delete(v, getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Passes the row's current position and the item the helper holds at that position; does
     * nothing until a helper is injected.
     */
    public void textFocus() {
        if (mHelper != null) {
            int adapterPosition = getAdapterPosition();
            mHelper.onTextClicked(adapterPosition, mHelper.getItem(adapterPosition));
        }
    }

    @Override
    public void onBindView(Context context, Paragraph data) {
        // The helper's dragging check decides which of the two layouts fills the row.
        if (mHelper.isDragging(this)) {
            setDragging(context, data);
        } else {
            setNormal(context, data);
        }
    }

    @Override
    public void setNormal(Context context, Paragraph data) {
        mNormalLayout.setVisibility(View.VISIBLE);
        mDraggingLayout.setVisibility(View.GONE);
        // Renders expressions inside the content at the text view's current size; the content is
        // used as is, unlike the trimmed text shown while dragging.
        mNormalText.setText(Expressions.parseExpressions(context, data.getContent(), (int) mNormalText.getTextSize(), true));
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // A dragging bind fixes the row height, so the normal layout resets it to WRAP_CONTENT.
        // setLayoutParams is called only when the height actually differs, which avoids a needless
        // relayout.
        if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(lp);
        }
        if (isShadowVisible()) {
            showShadow();
        } else {
            hideShadow();
        }

        // Restores the expanded state that onExpanded and onCollapsed store on the item, so a
        // recycled holder shows the menu state of the item it now binds.
        if (data.isExpand()) {
            mEam.setExpand(false);
        } else {
            mEam.setCollapse(false);
        }
    }

    @Override
    public void setDragging(Context context, Paragraph data) {
        mNormalLayout.setVisibility(View.GONE);
        mDraggingLayout.setVisibility(View.VISIBLE);
        // Only the row the helper reports as actively dragged shows the mask; other rows hide it
        // with INVISIBLE, which keeps its space.
        if (mHelper.isDragActive(this)) {
            mMask.setVisibility(View.VISIBLE);
        } else {
            mMask.setVisibility(View.INVISIBLE);
        }
        mDraggingText.setText(Expressions.parseExpressions(context, TextExtensionKt.trim(data.getContent()), (int) mDraggingText.getTextSize(), true));
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();

        // Fixed dragging height is 79 dp plus vertical padding above and below. For example, if
        // dip2px gives 158 px and padding_vertical is 12 px, the row becomes 158 + 24 = 182 px.
        int finalHeight = UIUtils.dip2px(context, 79) + 2 * context.getResources().getDimensionPixelSize(R.dimen.padding_vertical);

        if (lp.height != finalHeight) {
            lp.height = finalHeight;
            itemView.setLayoutParams(lp);
        }
    }

    /**
     * Both shadow methods check visibility first, so repeated calls leave the view untouched;
     * hideShadow uses INVISIBLE, which keeps the cover's layout space.
     */
    @Override
    public void showShadow() {
        if (mCover.getVisibility() != View.VISIBLE)
            mCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShadow() {
        if (mCover.getVisibility() == View.VISIBLE)
            mCover.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setDraggableEditorAdapterHelper(ParagraphsAdapterHelper helper) {
        mHelper = helper;
    }

    @Override
    public void setDraggableEditorWordsCountListener(DraggableWordsCountChangeListener listener) {
        mWordsListener = listener;
    }

    /**
     * Writes the menu state onto the item at the current position so the next bind restores it.
     */
    @Override
    public void onExpanded() {
        if (null != mHelper) {
            mHelper.getItem(getAdapterPosition()).setExpand(true);
        }
    }

    @Override
    public void onCollapsed() {
        if (null != mHelper) {
            mHelper.getItem(getAdapterPosition()).setExpand(false);
        }
    }

    /**
     * Each menu action passes the tapped view and the current position to the helper, then
     * collapses the menu, even when no helper is injected.
     */
    @OnClick(R.id.view_add_text)
    public void addText(View view) {
        if (null != mHelper) mHelper.addText(view, getAdapterPosition());
        mEam.setCollapse(false);
    }

    @OnClick(R.id.view_add_photos)
    public void addPhotos(View view) {
        if (null != mHelper) mHelper.addPhotos(view, getAdapterPosition());
        mEam.setCollapse(false);
    }

    @OnClick(R.id.view_take_photo)
    public void takePhoto(View view) {
        if (null != mHelper) mHelper.takePhoto(view, getAdapterPosition());
        mEam.setCollapse(false);
    }

    @OnClick(R.id.view_add_video)
    public void addVideo(View view) {
        if (null != mHelper) mHelper.addVideo(view, getAdapterPosition());
        mEam.setCollapse(false);
    }

    /**
     * True when the displayed text has more characters than the helper's limit for kind 2. For
     * example, with a limit of 500, a 501-character text shows the cover. Without a helper the
     * result is false.
     */
    private boolean isShadowVisible() {
        return mHelper != null && mNormalText.getText().length() > mHelper.getMaximumWordsCount(2);
    }
}

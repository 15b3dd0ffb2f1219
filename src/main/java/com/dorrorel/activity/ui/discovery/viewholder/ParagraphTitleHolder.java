/*
 * Renders the editor's title paragraph as an editable ExpressionEditText and keeps the item's
 * content, the title typeface and the words counter in step with what the user types. The
 * constructor registers the holder as its own text watcher and focus listener. onBindView also
 * registers the injected helper on the same edit text, sets the text, then chooses the normal or
 * dragging form. While dragging, the row collapses to zero height. A cover view is shown as a
 * shadow once the title is longer than the helper's limit for kind 1.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.interactor.DraggableWordsCountChangeListener;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsAdapterHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorAdapterHelperInjector;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsShadowHelper;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;

public class ParagraphTitleHolder extends ParagraphsViewHolder
        implements RecyclerHolderBinder<Paragraph>, ParagraphsEditorAdapterHelperInjector,
        ExpressionEditText.TextWatcher, ExpressionEditText.FocusChangeListener, ParagraphsShadowHelper {
    @BindView(R.id.et_topic_title)
    public ExpressionEditText mEtTitle;
    @BindView(R.id.cover)
    public View mCover;
    private ParagraphsAdapterHelper mHelper;
    private DraggableWordsCountChangeListener mWordsListener;

    public ParagraphTitleHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_editor_title, parent, false));
        mEtTitle.addTextWatcher(this);
        mEtTitle.addFocusChangeListener(this);
    }

    @Override
    public void onBindView(Context context, Paragraph data) {
        // Registers the helper on every bind; the helper must already be injected, since it is
        // used here without a null check.
        mEtTitle.addListener(mHelper);
        mEtTitle.addFocusChangeListener(mHelper);
        // The text is set before the form is chosen, so setNormal can place the cursor after it.
        mEtTitle.setText(data.getContent());
        if (mHelper.isDragging(this)) {
            setDragging(context, data);
        } else {
            setNormal(context, data);
        }
    }

    @Override
    public void setNormal(Context context, Paragraph data) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(lp);
        }
        // With no listener, or a policy allowing 0 title words, the plain hint is shown; otherwise
        // the hint includes the count, such as 30 for a policy of 30.
        int words = mWordsListener == null ? 0 : mWordsListener.getCountPolicy().getTitleWords();
        if (words == 0) {
            mEtTitle.setHint(context.getString(R.string.text_speaking_editor_title_hint));
        } else {
            mEtTitle.setHint(context.getString(R.string.text_paragraph_title_hint, words));
        }
        if (isShadowVisible()) {
            showShadow();
        } else {
            hideShadow();
        }
        // Puts the cursor after the last character of the bound title.
        mEtTitle.setSelection(mEtTitle.getText().toString().length());
    }

    @Override
    public void setDragging(Context context, Paragraph data) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Height 0 hides the title row while paragraphs are dragged; setNormal restores
        // WRAP_CONTENT.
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
    public void showShadow() {
        if (mCover.getVisibility() != View.VISIBLE)
            mCover.setVisibility(View.VISIBLE);
        // Showing the shadow also moves focus to the title; hideShadow leaves focus alone.
        mEtTitle.requestFocus();
    }

    @Override
    public void hideShadow() {
        if (mCover.getVisibility() == View.VISIBLE)
            mCover.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onExpressionEditTextChanged(ExpressionEditText expressionEditText, CharSequence charSequence) {
        // Text with blank lines is replaced by a cleaned copy with the cursor at the end. The item
        // content, counter and typeface are updated only on the other branch.
        if (TextExtensionKt.containsBlankLines(charSequence.toString())) {
            expressionEditText.setText(TextUtil.removeBlankLines(charSequence.toString()));
            expressionEditText.setSelection(expressionEditText.getText().length());
        } else {
            if (null != mHelper) {
                mHelper.getItem(getAdapterPosition()).setContent(charSequence.toString());
            }
            // The counter and shadow update only while the title has focus, so text set while it
            // is unfocused reports no count.
            if (null != mWordsListener && mEtTitle.hasFocus()) {
                int length = charSequence.length();
                if (isShadowVisible()) {
                    showShadow();
                } else {
                    hideShadow();
                }
                mWordsListener.onWordsCountChanged(this, 1, length);
            }
            // A non-empty title is shown bold; an empty one, showing only the hint, uses normal
            // weight.
            if (charSequence.length() > 0) {
                mEtTitle.setTypeface(null, Typeface.BOLD);
            } else {
                mEtTitle.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    @Override
    public void onExpressionEditTextFocused(ExpressionEditText expressionEditText, boolean focused) {
        // Reports the current title length as soon as the title gains focus; losing focus reports
        // nothing.
        if (expressionEditText == mEtTitle && focused) {
            if (null != mWordsListener) {
                mWordsListener.onWordsCountChanged(this,
                        1,
                        mEtTitle.getText().length());
            }
        }
    }

    /**
     * Same rule as the text paragraph, but with kind 1. For example, with a limit of 30 the cover
     * shows from 31 characters.
     */
    private boolean isShadowVisible() {
        return mHelper != null && mEtTitle.getText().length() > mHelper.getMaximumWordsCount(1);
    }
}

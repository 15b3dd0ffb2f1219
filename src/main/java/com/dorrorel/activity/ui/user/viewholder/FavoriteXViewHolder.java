/*
 * Shows a plain favorited item as a swipeable row with an image, title text, tag label and edit
 * checkbox, plus a delete button revealed by swiping. onBindView stores the item as the tag of
 * mRlContent, and itemClick reads it back. In edit mode a tap flips the selection before the item
 * is forwarded. View ids come from the R classes of several modules.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.dorrorel.activity.ui.user.adapter.MyFavoriteContentAdapter;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.data.entity.FavoriteContent;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.CompatRadioButton;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class FavoriteXViewHolder extends AbstractSwipeableItemViewHolder implements
        MyFavoriteContentAdapter.SwipeHelper {
    @BindView(com.dorrorel.activity.R.id.btn_delete)
    Button                                                          mBtnDelete;
    @BindView(com.dorrorel.data.R.id.tv_content)
    LinksClickableTextView                                          mTvContent;
    @BindView(com.dorrorel.activity.R.id.sv_picture)
    SimpleDraweeView                                                mSdv;
    @BindView(com.dorrorel.comp.club.R.id.tv_tag)
    TextView                                                        mTvTag;
    /**
     * This id comes from com.dorrorel.holder.R, while the other views use R classes from other
     * modules.
     */
    @BindView(R.id.rl_content)
    RelativeLayout                                                  mRlContent;
    @BindView(com.dorrorel.activity.R.id.crb)
    CompatRadioButton                                               mCrb;
    /**
     * Null until setListener runs, and both click handlers drop taps while it is null.
     */
    private   MyFavoriteContentAdapter.OnSwipeListener<FavoriteContent> listener;

    public void setListener(MyFavoriteContentAdapter.OnSwipeListener<FavoriteContent> listener) {
        this.listener = listener;
    }

    public FavoriteXViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_favorite_xview, parent, false));
        ButterKnife.bind(this, this.itemView);
    }

    /**
     * A null item returns early, leaving a recycled row's old content in place.
     */
    public void onBindView(FavoriteContent item) {
        if (item == null) {
            return;
        }
        mCrb.setVisibility(item.isEditable() ? View.VISIBLE : View.GONE);
        mCrb.setChecked(item.isSelect());
        mRlContent.setTag(item);
        mSdv.setImageURI(item.getImgUrl());
        // The plain text is set first. When TextExtensionKt.isEmpty reports content, the
        // link-aware overload replaces it, and its span listener has an empty body.
        mTvContent.setText(item.getTitle());
        mTvTag.setText(item.getTag());
        final String title = item.getTitle();
        if (!TextExtensionKt.isEmpty(title)) {
            mTvContent.setText(title, new LinksClickableTextView.SpanClickListener() {
                @Override
                public void onClick(View view, int position, String url) {
                }
            });
        }
    }

    /**
     * Unlike the quote holder, this calls onItemClick on every tap, whether or not edit mode is
     * on.
     */
    @OnClick(R.id.rl_content)
    public void itemClick(final View v) {
        if (listener != null) {
            final FavoriteContent tag = (FavoriteContent) v.getTag();
            // Both the checkbox and the select flag take the negation of the old value, so they
            // stay in step.
            if (tag.isEditable()) {
                mCrb.setChecked(!tag.isSelect());
                tag.setSelect(!tag.isSelect());
            }
            listener.onItemClick(v, tag);
        }
    }

    @OnClick(com.dorrorel.activity.R.id.btn_delete)
    public void onDeleteClick(View v) {
        if (listener != null) {
            // The position is read at tap time through getAdapterPosition.
            listener.onItemDeleteClicked(getAdapterPosition());
        }
    }

    @Override
    public View getSwipeableContainerView() {
        // Returns the content layout as the part that slides, and the delete button beneath it as
        // the swipe view.
        return mRlContent;
    }

    @Override
    public View getSwipeView() {
        return mBtnDelete;
    }
}

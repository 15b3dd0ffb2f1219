/*
 * Binds a TopicSearch title into an item_topic_search_join row between left and right labels. The
 * constructor inflates the row and binds the fields. onBindView sets the title text, then
 * registers a one-shot global layout listener on the left label. Once the left label has been
 * measured, that listener caps the title width from the screen width.
 */
package com.dorrorel.activity.ui.topic.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.club.R;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.TopicSearch;

public class TopicSearchJoinHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<TopicSearch> {
    @BindView(com.dorrorel.activity.R.id.tv_section_left)
    public TextView mTvSectionLeft;
    @BindView(R.id.tv_section)
    public TextView mTvSection;
    @BindView(com.dorrorel.activity.R.id.tv_section_right)
    public TextView mTvSectionRight;

    public TopicSearchJoinHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_topic_search_join, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, TopicSearch item) {
        // An empty title clears mTvSection's text.
        if (!TextUtil.isEmpty(item.getTitle())) {
            mTvSection.setText(item.getTitle());
        } else {
            mTvSection.setText("");
        }
        // Widths are only known after layout, so the limit is set from a global layout callback.
        // The pending flag lets each listener apply the limit once, after which it removes itself.
        mTvSectionLeft.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public boolean pending = true;
            @Override
            public void onGlobalLayout() {
                if (!pending) return;
                // Worked example: with a screen width of 1080 px, a left width of 100 and 24dp at
                // density 3 being 72 px, the cap is 1080 - 200 - 72 = 808. The left width is
                // subtracted twice, and the right label's width is never read.
                int maxWidth = UIUtils.getScreenWidth(context) - mTvSectionLeft.getWidth() * 2 - UIUtils.dip2px(context, 24.0F);
                // Capping the title's width, rather than setting its text, is what keeps the
                // centred title from running under the side labels.
                mTvSection.setMaxWidth(maxWidth);
                pending = false;
                mTvSectionLeft.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}

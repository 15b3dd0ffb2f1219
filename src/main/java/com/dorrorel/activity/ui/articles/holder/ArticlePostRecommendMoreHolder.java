/*
 * Shows the trailing "more" cell of the horizontal recommended-user strip. Tapping its text posts
 * an ArticlePostIrUserEvent.onUserRefreshEvent to the default EventBus, carrying the forum id
 * given at construction. Each bind also applies the theme text color and icon.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.event.ArticlePostIrUserEvent;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.comp.theme.ThemeUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class ArticlePostRecommendMoreHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_user_more)
    TextView mTvUserMore;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    /**
     * Fixed at construction. Every refresh event posted from this cell carries this id, not
     * anything passed to onBindView.
     */
    private long mForumId;

    public ArticlePostRecommendMoreHolder(ViewGroup parent, long forumId) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_post_ir_user_more_item, parent, false));
        ButterKnife.bind(this, itemView);
        this.mForumId = forumId;
    }

    public void onBindView(Context context) {
        // The tap handler is attached in onBindView through AppUtil.clicks rather than in the
        // constructor, so it is attached again on each bind.
        AppUtil.clicks(mTvUserMore, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                EventBus.getDefault().post(new ArticlePostIrUserEvent.onUserRefreshEvent(mForumId));
            }
        });
        mTvUserMore.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        mIvMore.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_post_ir_user_more, R.drawable.ic_post_ir_user_more));
    }
}

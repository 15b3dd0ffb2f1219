/*
 * Shows the trailing "more" cell of the recommended-user row: a themed label and an icon. A click
 * on the label asks the listener to refresh the recommendations.
 */
package com.dorrorel.activity.ui.forum.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.forum.adapter.PostListAdapter;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.comp.theme.ThemeUtil;

import io.reactivex.functions.Consumer;

public class PostRecommendMoreHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.tv_user_more)
    TextView mTvUserMore;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    /**
     * Read when a click happens rather than during onBindView, so setListener can come after
     * binding, as PostRecommendUserAdapter does.
     */
    private PostListAdapter.OnPostListItemClickListener mListener;


    public PostRecommendMoreHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_post_ir_user_more_item, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void onBindView(Context context) {

        // The click handler is attached again on every bind and does nothing while no listener is
        // set.
        AppUtil.clicks(mTvUserMore, new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                if (null != mListener) {
                    mListener.onRecommendRefreshClickListener();
                }
            }
        });
        // The colour and icon come from theme attributes with resource fallbacks, so each bind
        // follows the active theme.
        mTvUserMore.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary,
                R.color.color_text_secondary));
        mIvMore.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_post_ir_user_more,
                R.drawable.ic_post_ir_user_more));
    }

    public void setListener(PostListAdapter.OnPostListItemClickListener mListener) {
        this.mListener = mListener;
    }
}

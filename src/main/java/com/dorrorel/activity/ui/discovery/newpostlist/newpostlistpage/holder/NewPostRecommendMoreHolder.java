/*
 * A "more" row in the post list. A click on its text asks the listener to refresh the recommended
 * users, and onBindView wires that click through AppUtil.clicks with an RxJava consumer.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter.NewPostListPagerAdapter;
import com.dorrorel.activity.util.AppUtil;

import io.reactivex.functions.Consumer;

public class NewPostRecommendMoreHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_user_more)
    TextView mTvUserMore;
    @BindView(R.id.iv_more)
    ImageView mIvMore;

    private NewPostListPagerAdapter.OnPostListPageItemClickListener mListener;

    public NewPostRecommendMoreHolder(ViewGroup parent) {
        // Inflates with the parent's own context; no separate Context is passed in.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_new_post_ir_user_more_item, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * The consumer reads mListener only when a click fires. A listener set after binding still
     * receives the click, and a null listener drops it.
     */
    public void onBindView(Context context) {
        AppUtil.clicks(mTvUserMore, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mListener != null) {
                    mListener.onRecommendRefreshClickListener();
                }
            }
        });
    }

    public void setListener(NewPostListPagerAdapter.OnPostListPageItemClickListener listener) {
        this.mListener = listener;
    }
}

/*
 * Horizontal RecyclerView adapter that shows one card per forum from a list fixed at construction.
 * Each bind sets the card's edge margins from its position and attaches a click handler that
 * reports that forum to the listener. It then has the holder fill the icon, name and thread count.
 */
package com.dorrorel.activity.ui.community.forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.data.entity.ForumResp;

import java.util.ArrayList;
import java.util.List;

public class CommunityForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read at click time, not at bind time, so a listener set after rows are bound still gets
     * clicks; while it is null, clicks do nothing.
     */
    private OnForumItemClickListener mForumListener;

    public void setForumListener(OnForumItemClickListener forumListener) {
        mForumListener = forumListener;
    }

    public interface OnForumItemClickListener {
        void onForumItemClick(ForumResp resp);
    }

    private List<ForumResp> data = new ArrayList<>();

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not show here; this class has no method to replace the data afterwards.
     */
    public CommunityForumAdapter(List<ForumResp> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommunityForumHolder(parent, R.layout.item_community_forum);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommunityForumHolder forumHolder = (CommunityForumHolder) holder;
        ForumResp forumResp = data.get(position);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) forumHolder.itemView.getLayoutParams();
        // Both margins are written on every bind because holders are recycled and would otherwise
        // keep an earlier position's margins. With three items, position 0 gets left 16dp and
        // right 4dp, position 1 gets left 0 and right 4dp, and position 2 gets left 0 and right
        // 16dp; a single item gets 16dp on both sides.
        if (position == data.size() - 1)
            layoutParams.rightMargin = DimenExtensionKt.dp2px(16);
        else
            layoutParams.rightMargin = DimenExtensionKt.dp2px(4);
        if (position == 0)
            layoutParams.leftMargin = DimenExtensionKt.dp2px(16);
        else
            layoutParams.leftMargin = DimenExtensionKt.dp2px(0);
        forumHolder.itemView.setLayoutParams(layoutParams);

        // A fresh listener replaces the recycled one, so the click reports the forum bound now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mForumListener != null)
                    mForumListener.onForumItemClick(forumResp);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        forumHolder.bindView(forumResp);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class CommunityForumHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_forum_name)
        TextView mTvForumName;
        @BindView(R.id.tv_forum_count)
        TextView mTvForumCount;
        @BindView(R.id.sdv_forum)
        SimpleDraweeView mSdvForum;

        public CommunityForumHolder(ViewGroup parent, @LayoutRes int layoutRes) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
            ButterKnife.bind(this, itemView);
        }

        private void bindView(ForumResp resp) {
            mSdvForum.setImageURI(resp.getForumIcon());
            mTvForumName.setText(resp.getForumName());
            mTvForumCount.setText(resp.getThreadNum() + " 帖子");
        }
    }
}

/*
 * Feeds recommended-video items into a list, appending pages with range-insert notifications. It
 * keeps the most recently bound holder for each adapter position, so callers can reach a holder
 * through getHolder. Each bind gives the holder one shared relay listener, which turns holder
 * callbacks carrying a position into calls on the adapter's OnItemClickListener with the matching
 * item. That listener is taken from getItemClickListener on bind, so it must be registered before
 * rows are bound.
 */
package com.dorrorel.activity.ui.xbb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.activity.ui.articles.interactor.BarrageListener;
import com.dorrorel.activity.ui.base.PreAdapter;
import com.dorrorel.activity.ui.xbb.data.RecommendVideoItem;
import com.dorrorel.activity.ui.xbb.inter.XbbHolderListener;
import com.dorrorel.activity.ui.xbb.viewholder.XbbRecommendVideoHolder;
import com.dorrorel.comp.player.VideoListPlayer2;

import java.util.ArrayList;
import java.util.List;

public class XbbRecommendVideoAdapter extends PreAdapter<RecommendVideoItem, XbbRecommendVideoHolder> {

    /**
     * Indexed by adapter position, with null where no bind has happened; because holders are
     * recycled, the same holder object can stay stored at an earlier position after being bound to
     * a later one.
     */
    private List<XbbRecommendVideoHolder> mHolders = new ArrayList<>();
    public RecommendVideoItem mData;
    private OnItemClickListener mListener;

    /**
     * Single relay shared by every holder. The barrage callbacks are dropped while mListener is
     * null, while the click and play callbacks call it directly, so they rely on an earlier bind
     * having resolved a listener.
     */
    private XbbHolderListener holderListener = new XbbHolderListener() {
        @Override
        public void onCompleteBarrage(VideoListPlayer2 player) {
            if (mListener != null)
                mListener.onCompleteBarrage(player);
        }

        @Override
        public void onStopBarrage(VideoListPlayer2 player) {
            if (mListener != null)
                mListener.onStopBarrage(player);
        }

        @Override
        public void onResumeBarrage(VideoListPlayer2 player) {
            if (mListener != null)
                mListener.onResumeBarrage(player);
        }

        @Override
        public void onPauseBarrage(VideoListPlayer2 player) {
            if (mListener != null)
                mListener.onPauseBarrage(player);
        }

        @Override
        public void onStartBarrage(VideoListPlayer2 player, long seek, boolean first, int position) {
            if (mListener != null)
                mListener.onStartBarrage(player, seek, first, position);
        }

        @Override
        public void onMoreClick(int position) {
            mListener.onMoreClick(getItem(position), position);
        }

        @Override
        public void onVideoPlayed(int position) {
            mListener.onVideoPlayed(getItem(position));
        }

        @Override
        public void onContentClick(View view, int position) {
            mListener.onContentClick(view, getItem(position), position);
        }

        @Override
        public void onCommentClick(View view, int position) {
            mListener.onCommentClick(view, getItem(position), position);
        }

        @Override
        public void onPraiseClick(TextView praiseText, ImageView praiseIcon, int position) {
            mListener.onPraiseClick(praiseText, praiseIcon, getItem(position), position);
        }

        @Override
        public void onHeadClick(View view, int position) {
            mListener.onHeadClick(view, getItem(position), position);
        }
    };

    @Override
    public void addData(List<RecommendVideoItem> data) {
        // Null or empty pages are ignored. With 10 items and a page of 5, startPosition is 10 and
        // only positions 10 to 14 are announced as inserted, so the first 10 rows are not rebound.
        if (data != null && data.size() > 0) {
            int startPosition = mListData.size();
            mListData.addAll(data);
            notifyItemRangeInserted(startPosition, data.size());
        }
    }

    @Override
    protected XbbRecommendVideoHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new XbbRecommendVideoHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(Context context, XbbRecommendVideoHolder holder, int position) {
        // Resolved on the first bind that finds a click listener; while getItemClickListener gives
        // null, this is retried on each later bind.
        if (mListener == null)
            mListener = (OnItemClickListener) getItemClickListener();
        holder.onBindView(context, getItem(position), this);
        // Set on every bind so recycled holders also route their events through the relay.
        holder.setXbbItemClickListener(holderListener);

        // Holders are stored by adapter position. A position at or past the list size fills any gap
        // with null and appends, and a smaller position replaces the holder last bound there.
        if (position >= mHolders.size()) {
            // With two stored holders and position 4, nulls fill indices 2 and 3 and the holder
            // lands at index 4.
            while (mHolders.size() < position)
                mHolders.add(null);
            mHolders.add(position, holder);
        } else {
            mHolders.set(position, holder);
        }
    }

    /**
     * Gives null past the stored list and for gap entries never bound; otherwise gives the holder
     * last bound at that position, which may since have been rebound elsewhere.
     */
    public XbbRecommendVideoHolder getHolder(int position) {
        if (position < mHolders.size())
            return mHolders.get(position);
        return null;
    }

    /**
     * The adapter casts getItemClickListener to this type, so a registered listener must implement
     * it and the barrage callbacks as well as the item callbacks.
     */
    public interface OnItemClickListener extends com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener<RecommendVideoItem>, BarrageListener {

        void onMoreClick(RecommendVideoItem item, int position);

        void onVideoPlayed(RecommendVideoItem item);

        void onContentClick(View view, RecommendVideoItem item, int position);

        void onCommentClick(View view, RecommendVideoItem item, int position);

        void onPraiseClick(TextView texView, ImageView imageView, RecommendVideoItem item, int position);

        void onHeadClick(View view, RecommendVideoItem item, int position);
    }
}

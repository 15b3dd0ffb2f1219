/*
 * Binds XTVRecommendVideo rows into XTVInfoListVideoHolder views on top of PreAdapter. Each bind
 * hands the holder the shared ad entity, its item and one shared holderListener. That listener
 * turns holder positions into items and forwards clicks and barrage player events to the
 * registered OnItemClickListener. Bound holders are also recorded by position in mHolders, so
 * callers can fetch a position's holder with getHolder. The click listener is taken from
 * getItemClickListener on the first bind where none is set.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.activity.ui.articles.holder.XTVInfoListVideoHolder;
import com.dorrorel.activity.ui.articles.interactor.BarrageListener;
import com.dorrorel.activity.ui.base.PreAdapter;
import com.dorrorel.activity.ui.xbb.inter.XbbHolderListener;
import com.dorrorel.comp.player.VideoListPlayer2;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.XTVRecommendVideo;
import com.dorrorel.data.entity.XbbRecommendVideo;

import java.util.ArrayList;
import java.util.List;

public class XTVInfoVideoListAdapter extends PreAdapter<XTVRecommendVideo, XTVInfoListVideoHolder> {

	/**
	 * Position-indexed record of the last holder bound at each position; slots never bound hold
	 * null.
	 */
	private List<XTVInfoListVideoHolder> mHolders = new ArrayList<>();
	public XbbRecommendVideo mData;

	/**
	 * One instance shared by all holders; every callback casts mListener, so the registered
	 * listener must implement this adapter's OnItemClickListener, and callbacks do nothing while
	 * it is null.
	 */
	private XbbHolderListener holderListener = new XbbHolderListener() {

		@Override
        public void onMoreClick(int position) {
            if(mListener != null) {
                ((OnItemClickListener)mListener).onMoreClick(getItem(position), position);
            }
        }

		@Override
		public void onCommentClick(View view, int position) {
            if(mListener != null) {
                ((OnItemClickListener)mListener).onCommentClick(view, getItem(position), position);
            }
		}

		@Override
		public void onContentClick(View view, int position) {
            if(mListener != null) {
                ((OnItemClickListener)mListener).onContentClick(view, getItem(position), position);
            }
		}

		@Override
        public void onPraiseClick(TextView textView, ImageView icon, int position) {
            if(mListener != null) {
                ((OnItemClickListener)mListener).onPraiseClick(textView, icon, getItem(position), position);
            }
        }

		// Barrage callbacks pass the player and position straight through without looking up an
		// item.
		@Override
		public void onStartBarrage(VideoListPlayer2 controller, long currentPosition, boolean isNetwork, int position) {
            if(mListener != null){
                ((OnItemClickListener)mListener).onStartBarrage(controller, currentPosition, isNetwork, position);
            }
        }

		@Override
        public void onPauseBarrage(VideoListPlayer2 controller) {
            if(mListener != null){
                ((OnItemClickListener)mListener).onPauseBarrage(controller);
            }
        }

		@Override
        public void onResumeBarrage(VideoListPlayer2 controller) {
            if (mListener != null) {
                ((OnItemClickListener) mListener).onResumeBarrage(controller);
            }
        }

		@Override
        public void onStopBarrage(VideoListPlayer2 controller) {
            if(mListener != null){
                ((OnItemClickListener)mListener).onStopBarrage(controller);
            }
        }

		@Override
        public void onCompleteBarrage(VideoListPlayer2 controller) {
            if(mListener != null){
                ((OnItemClickListener)mListener).onCompleteBarrage(controller);
            }
        }
	};

	@Override
	protected XTVInfoListVideoHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
		return new XTVInfoListVideoHolder(parent.getContext(), parent);
	}

	@Override
	public void addData(List<XTVRecommendVideo> items) {
		if (items != null && items.size() > 0) {
			// count is the old size, so it is the index of the first new row: 10 items plus 5 new
			// ones notifies inserts at 10 to 14.
			int count = mListData.size();
			mListData.addAll(items);
			notifyItemRangeInserted(count, items.size());
		}
	}

	private BaseFeedEntity mAdInfo;

	public void addAdInfo(BaseFeedEntity info) {
		// Only stores the entity; holders receive it through onBindAdInfo on their next bind.
		this.mAdInfo = info;
	}

	@Override
	protected void onBindViewHolder(Context context, XTVInfoListVideoHolder holder, int position) {
        // Filled lazily from getItemClickListener on a bind where no listener has been set yet.
        if(mListener == null){
            mListener = getItemClickListener();
        }
        holder.onBindAdInfo(mAdInfo, this);
		holder.onBindView(context, getItem(position), this);
		holder.setListeners(holderListener);
		while (mHolders.size() < position) mHolders.add(null);
		// After the loop pads with nulls up to position, the holder is added or overwrites that
		// slot: with 2 entries and position 5, slots 2 to 4 become null and the holder goes in at
		// 5; a later bind at position 1 just replaces slot 1.
		if (position >= mHolders.size()) mHolders.add(position, holder);
		else mHolders.set(position, holder);
	}

	public XTVInfoListVideoHolder getHolder(int currentPosition) {
		// Returns null past the recorded range and for padded slots that were never bound.
		if (currentPosition < mHolders.size()) {
			return mHolders.get(currentPosition);
		}
		return null;
	}

	/**
	 * Contract the registered listener must meet; through BarrageListener it also receives the
	 * forwarded player events.
	 */
	public interface OnItemClickListener extends com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener<XTVRecommendVideo>,BarrageListener {

		void onMoreClick(XTVRecommendVideo item, int position);

		void onCommentClick(View view, XTVRecommendVideo item, int position);

		void onContentClick(View view, XTVRecommendVideo item, int position);

		void onPraiseClick(TextView textView, ImageView icon, XTVRecommendVideo item, int position);
	}
}

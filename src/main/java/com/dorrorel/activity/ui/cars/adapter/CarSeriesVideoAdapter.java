/*
 * Shows a list of XTVVideo items, each row holding an inline video player plus title, play count,
 * category label and comment count. The list can be replaced, appended to or cleared, and every
 * change redraws all rows. Each holder sizes its player to screen width at a 16:9 ratio. It
 * forwards comment-icon and player taps to the adapter's item click listener, cast to
 * OnCommentClickListener. It also sends video tracking events on start ("1"), pause ("2") and
 * completion ("3"), using the same id, duration and seconds-played values.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.xbb.viewholder.VideoPlayViewHolder;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.player.CustomPlayStateListener;
import com.dorrorel.comp.player.IPlayerExtendListener;
import com.dorrorel.comp.player.VideoListPlayer;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.XTVVideo;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesVideoAdapter extends SmartRecyclerAdapter<XTVVideo, CarSeriesVideoAdapter.CarSeriesVideoHolder> {

    /**
     * getItems returns this list itself, so a caller that edits it changes what the adapter
     * reports without any refresh.
     */
    private final List<XTVVideo> mItems = new ArrayList<>();

    public CarSeriesVideoAdapter(List<XTVVideo> items) {
        addItems(items);
    }

    /**
     * A null or empty list leaves the adapter empty, and the refresh still runs.
     */
    public void update(List<XTVVideo> items) {
        mItems.clear();
        addItems(items);
        notifyDataSetChanged();
    }

    /**
     * A null or empty list changes nothing and skips the refresh.
     */
    public void add(List<XTVVideo> items) {
        if (null != items && items.size() > 0) {
            addItems(items);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    protected CarSeriesVideoHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new CarSeriesVideoHolder(inflater.inflate(R.layout.item_fragment_car_series_video, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, CarSeriesVideoHolder holder, int position) {
        // The item click listener must be null or implement OnCommentClickListener. Any other type
        // makes this cast throw ClassCastException.
        holder.setListener((OnCommentClickListener) getItemClickListener());
        holder.onBindView(context, getItem(position));
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public XTVVideo getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    public List<XTVVideo> getItems() {
        return mItems;
    }

    /**
     * This is the shared null and empty guard used by the constructor, update and add.
     */
    private void addItems(List<XTVVideo> items) {
        if (null != items && items.size() > 0) {
            mItems.addAll(items);
        }
    }

    /**
     * The type parameter is named XTVVideo, so inside this interface that name means the type
     * variable, not the entity class.
     */
    public interface OnCommentClickListener<XTVVideo> extends OnItemClickListener<XTVVideo>{

        void toXtvComment(View view, XTVVideo videos);
        void onDetailVideoClick(View view, XTVVideo data, int position, long currentPosition);
    }

    class CarSeriesVideoHolder extends VideoPlayViewHolder implements RecyclerHolderBinder<XTVVideo> {
        @BindView(com.dorrorel.data.R.id.tv_title)
        TextView mTvTitle;
        @BindView(com.dorrorel.comp.club.R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.tv_label)
        TextView mTvLabel;
        @BindView(com.dorrorel.holder.R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.rl_comment)
        RelativeLayout mRlComment;

        @BindView(com.dorrorel.comp.club.R.id.video_player)
        VideoListPlayer mVideoPlayer;

        /**
         * Width and height are computed once per holder and reused on every bind.
         */
        private int mWidth;
        private int mHeight;
        private XTVVideo mData;
        private OnCommentClickListener listener;

        CarSeriesVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mWidth = ContextExtensionKt.getScreenWidth(XcarKt.sGetApplicationContext());
            // The player height keeps a 16:9 ratio. For a width of 1080, 1080 / 16 * 9 = 607.5,
            // which the cast truncates to 607.
            mHeight = (int) (mWidth / 16.0f * 9.0f);
        }

        public void setListener(OnCommentClickListener listener){
            this.listener = listener;
        }

        @OnClick(R.id.iv_comment)
        public void comment(View view){
            if(listener != null){
                // The tag is set in onBindView, so the click reports the item this row currently
                // shows.
                final XTVVideo videos = (XTVVideo) mRlComment.getTag();
                listener.toXtvComment(view, videos);
            }
        }

        @Override
        public void onBindView(Context context, final XTVVideo data) {
            mData = data;
            // The height is applied on every bind because a recycled row's player keeps whatever
            // layout params it had.
            ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
            params.height = mHeight;
            mVideoPlayer.setLayoutParams(params);

            mRlComment.setTag(data);
            mTvTitle.setText(data.getTitle());
            mTvCount.setText(context.getString(R.string.text_video_play_count, data.getPlayCount()));
            String categoryName = data.getCategoryName();
            // An empty category name hides the label entirely, so no blank space is left.
            if (TextExtensionKt.isEmpty(categoryName)) {
                mTvLabel.setVisibility(View.GONE);
            } else {
                mTvLabel.setVisibility(View.VISIBLE);
                mTvLabel.setText(categoryName);
            }
            mVideoPlayer.setVideoTime(data.getDuration());
            mTvComment.setText(data.getCommentCount());

            setVideoPlayer(mVideoPlayer);
            mVideoPlayer.setUp(data.getTvLink());
            // The cover image is only set when the large screenshot URL is non-empty.
            if (!TextUtils.isEmpty(data.getScreenshotBig())) {
                mVideoPlayer.setCoverImage(data.getScreenshotBig(), mWidth, mHeight);
            }

            // A new listener is set on each bind so the tap captures this bind's data.
            mVideoPlayer.setExtendListener(new IPlayerExtendListener() {
                @Override
                public void onPlayViewClick(View v) {
                    if(listener != null){
                        // All videos are released before the detail callback runs.
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder
                        // is no longer attached.
                        XPlayerManager.Companion.getInstance().releaseAllVideos();
                        listener.onDetailVideoClick(v, data, getAdapterPosition(), mVideoPlayer.getCurrentPosition());
                    }
                }
            });

            mVideoPlayer.setPlayStateListener(new CustomPlayStateListener(){

                @Override
                public void onPlayComplete() {
                    super.onPlayComplete();
                    // The guard keeps the tracking call from reading a null item or player.
                    if (mData != null && mVideoPlayer != null) {
                        // 视频播放完成
                        TrackCommonUtilsKt.videoClickTrack(String.valueOf(mData.getId()), "3", "0", String.valueOf(mData.getDurationNum()), String.valueOf(mVideoPlayer.getCurrentPosition() / 1000), String.valueOf(2));
                    }
                }
            });

            // A title whose type and id are recorded by FootprintManager gets the secondary text
            // color. Any other title gets the primary color.
            if (FootprintManager.INSTANCE.contains(data.getType(), data.getId())) {
                mTvTitle.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_secondary, R.color.color_text_secondary));
            } else {
                mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            }
        }

        @Override
        public void startPlay() {
            super.startPlay();
            // The "1" event is sent after the base start runs, and only once data has been bound.
            if (mData != null && itemView.getContext() != null) {
                trackVideoClick("1");
            }
        }

        @Override
        public void pausePlay() {
            // The "2" event is sent only if the player was playing. The check comes before
            // super.pausePlay, since the state would no longer be playing afterwards.
            if (mVideoPlayer.isPlaying()) {
                if (mData != null && itemView.getContext() != null) {
                    trackVideoClick("2");
                }
            }
            super.pausePlay();
        }

        @Override
        public void onShowCover() {
            // This overrides the base behavior without calling super, and only hides the network
            // tips.
            mVideoPlayer.hideNetworkTips();
        }

        /**
         * Callers must check that mData is set first. The current position is divided by 1000 with
         * integer division, so 65400 becomes 65.
         */
        private void trackVideoClick(String eventType) {
            TrackCommonUtilsKt.videoClickTrack(String.valueOf(mData.getId()), eventType, "0", String.valueOf(mData.getDurationNum()), String.valueOf(mVideoPlayer.getCurrentPosition() / 1000), String.valueOf(2));
        }
    }
}

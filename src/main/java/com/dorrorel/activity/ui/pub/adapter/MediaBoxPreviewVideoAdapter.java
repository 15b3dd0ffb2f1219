/*
 * Adapter for the video preview list: it keeps its own copy of the media list and hands each item,
 * the currently selected media and the listener to a MediaBoxVideoHolder, which does the drawing.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.pub.holder.MediaBoxVideoHolder;
import com.dorrorel.lib.media.data.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * MediaBox Adapter 视频预览界面
 */

public class MediaBoxPreviewVideoAdapter extends RecyclerView.Adapter<MediaBoxVideoHolder> {

    private MediaBoxPreviewVideoListener mListener;
    private List<Media> mMedias = new ArrayList<>();
    /**
     * Passed to every holder on bind so each can compare it with its own item.
     */
    private Media selectMedia;  //当前选中的Media

    public MediaBoxPreviewVideoAdapter(List<Media> medias, Media selectMedia) {
        if (medias != null && !medias.isEmpty()) {
            mMedias.addAll(medias);
        }
        this.selectMedia = selectMedia;
    }

    /**
     * Changing the selection can affect any row, so all rows are rebound.
     */
    public void updateSelectVideo(Media selectImage) {
        this.selectMedia = selectImage;
        notifyDataSetChanged();
    }

    public interface MediaBoxPreviewVideoListener {
        void onMediaChecked(View footerView, int position, Media media);
    }

    public void setListener(MediaBoxPreviewVideoListener listener) {
        mListener = listener;
    }

    @Override
    public MediaBoxVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaBoxVideoHolder(parent);
    }

    @Override
    public void onBindViewHolder(MediaBoxVideoHolder holder, int position) {
        holder.onBindView(mMedias.get(position), selectMedia, mListener);
    }

    @Override
    public int getItemCount() {
        return mMedias.size();
    }
}

/*
 * Builds the outer list of the teaching-video screen, where each TeachingVideoItem becomes a
 * section with its tag as the heading and a grid of its videos below. The one
 * TeachingVideoListener given to the constructor is handed to every inner
 * TeachingVideoItemAdapter, so a tap on a video in any section reaches that same listener. The
 * data list is held by reference, and a null list yields an empty adapter.
 */
package com.dorrorel.activity.ui.shortvideo.teachingvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.shortvideo.teachingvideo.TeachingVideoListener;
import com.dorrorel.activity.ui.shortvideo.teachingvideo.entity.TeachingVideoItem;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class TeachingVideoAdapter extends SmartRecyclerAdapter<TeachingVideoItem,TeachingVideoAdapter.Holder> {

    private List<TeachingVideoItem> mData;
    private TeachingVideoListener mListener;

    /**
     * Both references are stored as given. The list is not copied, and the listener is passed on
     * unchecked to each inner adapter.
     */
    public TeachingVideoAdapter(List<TeachingVideoItem> data, TeachingVideoListener listener) {
        this.mData = data;
        this.mListener = listener;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teaching_video_list,parent,false);
        Holder holder=new Holder(view);
        return holder;
    }

    @Override
    protected void onBindViewHolder(Context context, Holder holder, int position) {
        holder.title.setText(getItem(position).getTag());
        // Each bind gives the nested list a fresh two-column grid and a fresh inner adapter. A
        // recycled holder therefore shows the videos of its new section, not the ones it showed
        // before.
        holder.rvList.setLayoutManager(new GridLayoutManager(context,2));
        TeachingVideoItemAdapter adapter=new TeachingVideoItemAdapter(getItem(position).getList(),mListener);
        holder.rvList.setAdapter(adapter);
    }

    @Override
    public TeachingVideoItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero sections, so no holder is bound and getItem is never asked
        // for a row.
        return mData!=null?mData.size():0;
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(butterknife.R.id.title)
        TextView title;

        @BindView(R.id.rv_list)
        RecyclerView rvList;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

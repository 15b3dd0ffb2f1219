/*
 * Renders the video cards inside one teaching-video section. Each card shows the entity's title,
 * count text, author avatar and name, plus the first image of its image list as the cover. A tap
 * on the card hands the entity at that position to the TeachingVideoListener passed in by the
 * outer adapter.
 */
package com.dorrorel.activity.ui.shortvideo.teachingvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.shortvideo.teachingvideo.TeachingVideoListener;
import com.dorrorel.data.entity.ShortVideoEntity;
import com.dorrorel.holder.utils.UiExtensionKt;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class TeachingVideoItemAdapter extends SmartRecyclerAdapter<ShortVideoEntity,TeachingVideoItemAdapter.Holder> {

    private List<ShortVideoEntity> mData;
    private TeachingVideoListener mListener;

    public TeachingVideoItemAdapter(List<ShortVideoEntity> data, TeachingVideoListener listener) {
        this.mData=data;
        this.mListener=listener;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teaching_video,parent,false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(Context context, Holder holder, final int position) {
        // The entity is fetched once and used for every field below. The click handler, however,
        // looks the entity up again when the tap happens.
        ShortVideoEntity entity=getItem(position);
        holder.tvShortTitle.setText(entity.getTitle());
        // The count text is produced by a shared helper from the whole entity, not from a single
        // field.
        UiExtensionKt.setTvCount(holder.tvShortCount,entity);
        holder.svHeaderImg.setImageURI(entity.getHeadPortrait());
        holder.tvShortName.setText(entity.getUserName());

        // A cover is set only when the image list exists and has at least one entry, and only the
        // first URL is used. With a null or empty list this bind leaves the cover view untouched.
        if(entity.getImageUrlList()!=null&&entity.getImageUrlList().size()>0){
            holder.svShortSdv.setImageURI(entity.getImageUrlList().get(0));
        }

        // Each bind installs a new click listener that captures this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the listener callback so the monitoring agent
                // records the click around it.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mListener.VideoItemClick(getItem(position));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public ShortVideoEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero cards.
        return mData!=null?mData.size(): 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(com.dorrorel.comp.club.R.id.short_sdv_icon)
        SimpleDraweeView svHeaderImg;
        @BindView(com.dorrorel.comp.club.R.id.tv_short_title)
        TextView tvShortTitle;
        @BindView(R.id.tv_short_count)
        TextView tvShortCount;
        @BindView(R.id.short_sdv)
        SimpleDraweeView svShortSdv;
        @BindView(R.id.tv_short_name)
        TextView tvShortName;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a three-column grid of picture paragraphs, then an add-picture cell while fewer than 60
 * pictures are held, then a full-width selection row that is always last. mListData is the
 * displayed list including these two marker paragraphs, while mPicData keeps only the pictures;
 * add, update and addList rebuild both lists and re-append the markers. Each row's view type is
 * its Paragraph's imgType, which picks the holder in onCreateViewHolder and the binding path in
 * onBindViewHolder. The selection row is drawn from the forum, topic and series names and the post
 * type and source stored through the setters.
 */
package com.dorrorel.activity.ui.xbb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.xbb.viewholder.LightArticleSelectHolder;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XbblightArticleAdapter extends SmartRecyclerAdapter<Paragraph, RecyclerView.ViewHolder> {
    /**
     * Display list: pictures in order, then the add cell when present, then the selection row.
     */
    private List<Paragraph> mListData = new ArrayList<>();
    /**
     * Pictures only; its size drives the 60-picture limit for the add cell.
     */
    private List<Paragraph> mPicData = new ArrayList<>();

    // view type 1: "add picture" cell, view type 5: selection row
    private Paragraph mPicAddParagraph = new Paragraph(1);
    /**
     * The same two marker instances are reused, so remove(Object) can take them out of mListData
     * before new pictures are appended.
     */
    private Paragraph mSelectParagraph = new Paragraph(5);
    private String mForumName = "";
    private String mTopicName = "";
    private String mSeriesName = "";

    private int mPostType = 0;
    private int mSource = 0;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {

        // Type 1 gets the add cell, type 5 the selection row, and every other imgType a picture
        // holder.
        if (viewType == 1) {
            return new AddPicHolder(parent.getContext(), parent);
        }else if(viewType == 5){
            return new LightArticleSelectHolder(parent.getContext(),parent);
        }

        return new LightArticleHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        if(getViewType(position) == 5){
            LightArticleSelectHolder h = (LightArticleSelectHolder) holder;
            // The item click listener must implement this adapter's OnItemClickListener, or this
            // cast throws ClassCastException.
            h.setListener((OnItemClickListener) getItemClickListener());
            h.bindView(mForumName,mSeriesName,mTopicName,mPostType,mSource);
        }else {
            // The add cell and picture holders both implement RecyclerHolderBinder, so they bind
            // through the same call.
            RecyclerHolderBinder h = (RecyclerHolderBinder) holder;
            h.onBindView(context, getItem(position));
        }
    }

    public List<Paragraph> getListData() {
        return mListData;
    }

    public List<Paragraph> getImgListData() {
        return mPicData;
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).getImgType();
    }

    public Paragraph getLastItem() {
        // Index count minus 2 is the row just before the selection row: the add cell when it is
        // shown, else the last picture. With 3 pictures the list has 5 rows and index 3 is the add
        // cell; on an empty list the index is -2 and get throws.
        return getItem(getCount() - 2);
    }

    @Override
    public Paragraph getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    public int getPicCount() {
        return mPicData.size();
    }

    public void setSelectCondition(String forumName, String topicName, String seriesName,int postType,int source){
        mPostType = postType;
        mSource = source;
        mForumName = forumName;
        mTopicName = topicName;
        mSeriesName = seriesName;
    }

    /**
     * Replaces all content. With 59 pictures the list gets 61 rows including the add cell; with 60
     * it also gets 61 rows but no add cell.
     */
    public void add(List<Paragraph> data) {
        mListData.clear();
        mPicData.clear();
        mPicData.addAll(data);
        mListData.addAll(data);
        if (mPicData.size() < 60) mListData.add(mPicAddParagraph);
        mListData.add(mSelectParagraph);
        notifyDataSetChanged();

    }

    public void addList(List<Paragraph> data) {
        // The markers come out first so new pictures land after the existing ones, and the markers
        // are re-appended after them. Example: 58 held plus 3 new gives 61 pictures, so the add
        // cell is not put back.
        mListData.remove(mPicAddParagraph);
        mListData.remove(mSelectParagraph);
        mListData.addAll(data);
        mPicData.addAll(data);
        if (mPicData.size() < 60) mListData.add(mPicAddParagraph);
        mListData.add(mSelectParagraph);
        notifyDataSetChanged();
    }

    /**
     * Resets to no pictures, leaving just the add cell and the selection row.
     */
    public void addPic() {
        mListData.clear();
        mPicData.clear();
        mListData.add(mPicAddParagraph);
        mListData.add(mSelectParagraph);
        notifyDataSetChanged();
    }

    /**
     * Appends the add cell without checking whether one is already in the list, then puts the
     * selection row back at the end.
     */
    public void addOne() {
        mListData.remove(mSelectParagraph);
        mListData.add(mPicAddParagraph);
        mListData.add(mSelectParagraph);
        notifyDataSetChanged();
    }

    public void delete(Paragraph data, int position) {
        // Both lists drop the paragraph by equality; the add cell is not re-inserted here even
        // when the picture count falls below 60.
        mListData.remove(data);
        mPicData.remove(data);
        // Only the removed row is announced, so the position passed in must match where the
        // paragraph sat in mListData.
        notifyItemRemoved(position);
    }

    /**
     * Rebuilds both lists the same way add does, including the 60-picture rule for the add cell.
     */
    public void update(List<Paragraph> data) {
        mListData.clear();
        mPicData.clear();
        mPicData.addAll(data);
        mListData.addAll(data);
        if (mPicData.size() < 60) mListData.add(mPicAddParagraph);
        mListData.add(mSelectParagraph);
        notifyDataSetChanged();
    }

    public String getForumName() {
        return mForumName;
    }

    public void setForumName(String forumName) {
        this.mForumName = forumName;
    }

    public String getTopicName() {
        return mTopicName;
    }

    public void setTopicName(String topicName) {
        this.mTopicName = topicName;
    }

    public String getSeriesName() {
        return mSeriesName;
    }

    public void setSeriesName(String seriesName) {
        this.mSeriesName = seriesName;
    }

    public void updateSelectCondition(String forumName,String topicName,String seriesName){
        mForumName = forumName;
        mTopicName = topicName;
        mSeriesName = seriesName;
        // The selection row is always last, so only that row is redrawn with the new names; post
        // type and source keep their earlier values.
        notifyItemChanged(getCount() - 1);
    }

    /**
     * Callbacks beyond item clicks; picture holders call onDelete, and the selection row receives
     * this listener in onBindViewHolder.
     */
    public interface OnItemClickListener extends com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener<Paragraph>{
        void onDelete(Paragraph data, int position);

        void clearSelect(int postType);

        void shoePostToast();

        void selectForumClick();

        void selectSeriesClick();

        void selectTopicClick();
    }

    public class AddPicHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Paragraph> {

        public AddPicHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_xbb_light_article_add_pic, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * The add cell has nothing per item to bind.
         */
        @Override
        public void onBindView(Context context, Paragraph data) {
        }
    }

    public class LightArticleHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Paragraph> {

        @BindView(com.app.xcar.R.id.image)
        SimpleDraweeView image;

        @BindView(R.id.btn_del)
        FrameLayout btnDel;

        @BindView(R.id.tv_type_label)
        TextView tvTypeLabel;

        public LightArticleHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_xbb_light_article, parent, false));
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onBindView(Context context, Paragraph data) {

            // An empty or null display path leaves the image untouched. A path starting with
            // "http" is loaded as a URL string; anything else is treated as a local file path and
            // turned into a file URI.
            if (!TextUtils.isEmpty(data.getDisplayPath())) {
                if (data.getDisplayPath().startsWith("http")) {
                    image.setImageURI(data.getDisplayPath());
                } else {
                    image.setImageURI(UriUtil.getUriForFile(new File(data.getDisplayPath())));
                }
            }

            // The delete click reads getAdapterPosition at click time, so earlier removals don't
            // leave a stale position; mListener must implement OnItemClickListener for the cast to
            // succeed.
            AppUtil.clicks(btnDel, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    ((OnItemClickListener) mListener).onDelete(data, getAdapterPosition());
                }
            });

        }
    }

    /**
     * Three columns; a type-5 row spans all three so the selection row fills the width, and every
     * other row takes one cell.
     */
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        GridLayoutManager layoutManager = new GridLayoutManager(context,3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getItemViewType(position) == 5) {
                    return 3;
                }
                return 1;
            }
        });
        return layoutManager;
    }
}

/*
 * BaseAdapter over its own copy of the list that builds item views through BaseViewHolder and
 * leaves binding to convert. With a MultiItemType, the layout and view type come from it per item;
 * otherwise every item uses the single layout id and view type 0. addAll and clear change the list
 * and notify observers such as LimitedListView.
 */
package com.dorrorel.lib.widgets.view.LimitedListView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 单布局或多布局（MultiItemType）的通用适配器，子类在 convert 中绑定数据
 */
public abstract class PowerAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final List<T> mData;
    protected final int mLayoutId;
    protected MultiItemType<T> mMultiItemType;

    public PowerAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public PowerAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        mLayoutId = layoutId;
        // The given list is copied, so later changes to it are not seen here; only addAll and
        // clear change the data.
        mData = data == null ? new ArrayList<T>() : new ArrayList<>(data);
    }

    public PowerAdapter(Context context, List<T> data, MultiItemType<T> multiItemType) {
        // Layout id 0 goes unused, since getAdapterHolder asks the MultiItemType instead.
        this(context, 0, data);
        mMultiItemType = multiItemType;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing, so convert and MultiItemType may
        // receive null.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when items move.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return mMultiItemType != null ? mMultiItemType.getViewTypeCount() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemType != null ? mMultiItemType.getItemViewType(position, getItem(position)) : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = getAdapterHolder(position, convertView, parent);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public BaseViewHolder getAdapterHolder(int position, View convertView, ViewGroup parent) {
        int layoutId = mMultiItemType != null
                ? mMultiItemType.getLayoutId(position, getItem(position))
                : mLayoutId;
        return BaseViewHolder.get(mContext, convertView, parent, layoutId, position);
    }

    public void addAll(Collection<? extends T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    protected abstract void convert(BaseViewHolder holder, T item);
}

package com.dorrorel.lib.widgets.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 不滚动的列表：按适配器把所有条目一次加进 LinearLayout（方向取自布局），用于嵌在其他列表或滚动视图中的短列表。
 */
public class LimitedListView extends LinearLayout {

    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public LimitedListView(Context context) {
        super(context);
    }

    public LimitedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        setupChildren();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(getChildAt(i), i);
        }
    }

    private void setupChildren() {
        if (mAdapter == null) {
            removeAllViews();
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = mAdapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(child, i);
            }
            bindClick(child, i);
        }
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
    }

    private void bindClick(final View child, final int position) {
        if (mOnItemClickListener == null) {
            return;
        }
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && mAdapter != null) {
                    mOnItemClickListener.onItemClick(null, v, position, mAdapter.getItemId(position));
                }
            }
        });
    }

    /**
     * 一个适配器里有多种条目布局时使用
     */
    public interface MultiItemType<T> {

        int getLayoutId(int position, T item);

        int getViewTypeCount();

        int getItemViewType(int position, T item);
    }

    /**
     * 条目视图的持有者，按 id 缓存子视图
     */
    public static class BaseViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();
        private final View mConvertView;
        private final int mLayoutId;
        private int mPosition;

        BaseViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
            mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            mConvertView.setTag(this);
            mLayoutId = layoutId;
            mPosition = position;
        }

        static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
            if (convertView != null && convertView.getTag() instanceof BaseViewHolder) {
                BaseViewHolder holder = (BaseViewHolder) convertView.getTag();
                if (holder.mLayoutId == layoutId) {
                    holder.mPosition = position;
                    return holder;
                }
            }
            return new BaseViewHolder(context, parent, layoutId, position);
        }

        public View getConvertView() {
            return mConvertView;
        }

        public int getPosition() {
            return mPosition;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (T) view;
        }

        public BaseViewHolder setText(int viewId, CharSequence text) {
            TextView view = getView(viewId);
            view.setText(text);
            return this;
        }

        public BaseViewHolder setTextColor(int viewId, int color) {
            TextView view = getView(viewId);
            view.setTextColor(color);
            return this;
        }

        public BaseViewHolder setMaxLines(int viewId, int maxLines) {
            TextView view = getView(viewId);
            view.setMaxLines(maxLines);
            return this;
        }

        public BaseViewHolder setVisible(int viewId, boolean visible) {
            getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public BaseViewHolder setEnable(int viewId, boolean enable) {
            getView(viewId).setEnabled(enable);
            return this;
        }

        public BaseViewHolder setBackgroundColor(int viewId, int color) {
            getView(viewId).setBackgroundColor(color);
            return this;
        }

        public BaseViewHolder setImageResource(int viewId, int resId) {
            ImageView view = getView(viewId);
            view.setImageResource(resId);
            return this;
        }

        public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
            ImageView view = getView(viewId);
            view.setImageDrawable(drawable);
            return this;
        }

        public BaseViewHolder setImageURI(int viewId, String uri) {
            SimpleDraweeView view = getView(viewId);
            view.setImageURI(uri);
            return this;
        }

        public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
            return this;
        }
    }

    /**
     * 单布局或多布局（MultiItemType）的通用适配器，子类在 convert 中绑定数据
     */
    public abstract static class PowerAdapter<T> extends BaseAdapter {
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
            mData = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        }

        public PowerAdapter(Context context, List<T> data, MultiItemType<T> multiItemType) {
            this(context, 0, data);
            mMultiItemType = multiItemType;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public T getItem(int position) {
            return position >= 0 && position < mData.size() ? mData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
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

        public abstract void convert(BaseViewHolder holder, T item);
    }
}

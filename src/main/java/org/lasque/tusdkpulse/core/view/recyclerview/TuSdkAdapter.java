package org.lasque.tusdkpulse.core.view.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * TuSDK RecyclerView 内容适配器
 */
public class TuSdkAdapter<T> extends RecyclerView.Adapter<TuSdkViewHolder<T>>
{
    /**
     * 内容布局ID
     */
    private int mViewLayoutId;

    /**
     * 数据源
     */
    private List<T> mModeList;

    /**
     * 当前选中的位置 (如果未选中任何项, 返回: -1)
     */
    private int mSelectedPosition = -1;

    /**
     * 项目点击事件监听器
     */
    private TuSdkViewHolder.TuSdkViewHolderItemClickListener<T> mItemClickListener;

    /**
     * 默认构造
     */
    public TuSdkAdapter()
    {
    }

    /**
     * 默认布局构造
     *
     * @param viewLayoutID 内容布局ID
     */
    public TuSdkAdapter(int viewLayoutID)
    {
        mViewLayoutId = viewLayoutID;
    }

    /**
     * 默认布局构造
     *
     * @param viewLayoutID 内容布局ID
     * @param modes        数据源
     */
    public TuSdkAdapter(int viewLayoutID, List<T> modes)
    {
        mViewLayoutId = viewLayoutID;
        mModeList = modes;
    }

    /**
     * 内容布局ID
     *
     * @return 内容布局ID
     */
    public int getViewLayoutId()
    {
        return mViewLayoutId;
    }

    /**
     * 内容布局ID
     *
     * @param viewLayoutId 内容布局ID
     */
    public void setViewLayoutId(int viewLayoutId)
    {
        mViewLayoutId = viewLayoutId;
    }

    /**
     * 数据源
     *
     * @return 数据源
     */
    public List<T> getModeList()
    {
        return mModeList;
    }

    /**
     * 数据源
     *
     * @param modeList 数据源
     */
    public void setModeList(List<T> modeList)
    {
        // Stores the given list without notifying; callers must refresh the adapter themselves.
        mModeList = modeList;
    }

    /**
     * 项目点击事件监听器
     *
     * @return 项目点击事件监听器
     */
    public TuSdkViewHolder.TuSdkViewHolderItemClickListener<T> getItemClickListener()
    {
        return mItemClickListener;
    }

    /**
     * 项目点击事件监听器
     *
     * @param itemClickListener 项目点击事件监听器
     */
    public void setItemClickListener(TuSdkViewHolder.TuSdkViewHolderItemClickListener<T> itemClickListener)
    {
        mItemClickListener = itemClickListener;
    }

    /**
     * 获取对应位置的数据 (位置无效时返回: null)
     *
     * @param position 数据位置
     * @return 数据
     */
    public T getItem(int position)
    {
        // Positions outside the list, or a null list, yield null, so a bound holder can receive a
        // null model.
        if (mModeList == null || position < 0 || position >= mModeList.size()) return null;
        return mModeList.get(position);
    }

    /**
     * 获取指定数据的位置 (如果没找到, 返回: -1)
     *
     * @param item 当前数据
     * @return 数据位置
     */
    public int getItemPosition(T item)
    {
        List<T> modes = getModeList();
        if (modes == null || modes.size() < 1) return -1;
        for (int i = 0; i < modes.size(); i++)
        {
            // Returns the first equal element, so duplicates resolve to the earliest index.
            if (modes.get(i).equals(item))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取数据项ID
     *
     * @param position 位置
     * @return ID
     */
    @Override
    public long getItemId(int position)
    {
        // The ID is the position itself, so it follows the slot rather than the data and shifts
        // when items move.
        return position;
    }

    /**
     * 获取数据源计数
     *
     * @return 数据源计数
     */
    @Override
    public int getItemCount()
    {
        // A null list counts as empty.
        return mModeList == null ? 0 : mModeList.size();
    }

    /**
     * 数据项被创建
     *
     * @param parent   数据源父容器
     * @param viewType 数据项试图类型
     * @return 数据持有者
     */
    @Override
    public TuSdkViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every view type inflates the same layout; viewType is not consulted.
        TuSdkViewHolder<T> holder = TuSdkViewHolder.create(parent, mViewLayoutId);
        // The listener is copied into the holder only here, so a listener set later reaches only
        // holders created afterwards.
        holder.setItemClickListener(mItemClickListener);
        return holder;
    }

    /**
     * 数据项队列中被读取
     *
     * @param holder   数据持有者
     * @param position 持有者位置
     */
    @Override
    public void onBindViewHolder(TuSdkViewHolder<T> holder, int position)
    {
        holder.setModel(getItem(position), position);
        // Changing the selected position does not notify, so holders see the new value only when
        // bound or reattached.
        holder.setSelectedPosition(mSelectedPosition);
    }

    /**
     * 视图被附加到父容器中
     *
     * @param holder 数据视图
     */
    @Override
    public void onViewAttachedToWindow(TuSdkViewHolder<T> holder)
    {
        super.onViewAttachedToWindow(holder);
        // Reapply the selection when a holder returns without rebinding, since the selection may
        // have changed while it was detached.
        holder.setSelectedPosition(mSelectedPosition);
    }

    /**
     * 视图被回收时调用
     *
     * @param holder 数据视图
     */
    @Override
    public void onViewRecycled(TuSdkViewHolder<T> holder)
    {
        super.onViewRecycled(holder);
        // Lets the holder release its view state before reuse.
        holder.viewWillDestory();
    }

    /**
     * 数据项被选中的位置 (如果未选中任何项, 返回: -1)
     *
     * @return 数据项被选中的位置
     */
    public int getSelectedPosition()
    {
        return mSelectedPosition;
    }

    /**
     * 设置数据项被选中的位置 (未选中任何项时为: -1)
     *
     * @param mSelectedPosition 数据项被选中的位置
     */
    public void setSelectedPosition(int mSelectedPosition)
    {
        this.mSelectedPosition = mSelectedPosition;
    }
}

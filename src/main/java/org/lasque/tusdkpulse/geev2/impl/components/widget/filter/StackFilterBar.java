/*
 * A filter selection bar view that finds two child tables by id string, a group table and a filter
 * list table, and configures them the first time each is asked for, then caches them. Setters
 * store their value in a field and pass it on to any table already found, so settings made before
 * the tables exist still apply when they are first looked up. Clicks in the list table go through
 * `onFilterItemSeleced`, which hands the item to the base class and then moves the list's
 * highlighted position. `loadView` looks up both tables once the layout is loaded.
 */
package org.lasque.tusdkpulse.geev2.impl.components.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.lasque.tusdkpulse.core.view.recyclerview.TuSdkTableView;
import org.lasque.tusdkpulse.geev2.R;
import org.lasque.tusdkpulse.modules.view.widget.filter.GroupFilterBarInterface;
import org.lasque.tusdkpulse.modules.view.widget.filter.GroupFilterItem;
import org.lasque.tusdkpulse.modules.view.widget.filter.GroupFilterItemViewBase;

/**
 * 滤镜选择栏目
 */
public class StackFilterBar extends StackFilterBarBase implements GroupFilterBarInterface
{
    /**
     * Layout resource for the bar itself, as opposed to the cell layouts used inside its tables.
     */
    public static int getLayoutId()
    {
        return R.layout.tusdk_geev2_impl_component_widget_filter_bar;
    }

    /**
     * Stays null until the matching lookup finds a view of the right type, and is then reused for
     * every later call.
     */
    private StackFilterGroupTableView mStackFilterGroupTableView;
    private StackFilterListTableView mStackFilterListTableView;
    /**
     * Both widths stay 0 until their setters are called. A zero group width makes the list table
     * fall back to 60.
     */
    private int mGroupFilterCellWidth;
    private int mFilterCellWidth;
    /**
     * A value of 0 means unset, and the getters then substitute the default cell layouts.
     */
    private int mGroupTableCellLayoutId;
    private int mFilterTableCellLayoutId;

    public StackFilterBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public StackFilterBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StackFilterBar(Context context)
    {
        super(context);
    }

    /**
     * 获取滤镜分组列表单元宽度
     */
    public int getGroupFilterCellWidth()
    {
        return mGroupFilterCellWidth;
    }

    /**
     * 获取滤镜列表单元布局宽度
     */
    public int getFilterTableCellWidth()
    {
        return mFilterCellWidth;
    }

    /**
     * 设置滤镜分组单元格宽度
     */
    @Override
    public void setGroupFilterCellWidth(int groupFilterCellWidth)
    {
        // Stored before forwarding, so a table first found later still receives this width during
        // its lookup.
        mGroupFilterCellWidth = groupFilterCellWidth;
        if (getStackFilterGroupTableView() != null)
        {
            getStackFilterGroupTableView()
                    .setGroupFilterCellWidth(this.getGroupFilterCellWidth());
        }
        // The list table's cell width comes from the group width, not from `mFilterCellWidth`.
        if (getStackFilterListTableView() != null)
            getStackFilterListTableView().setFilterCellWidth(this.getGroupFilterCellWidth());
    }

    /**
     * 设置滤镜单元格宽度
     */
    public void setFilterCellWidth(int filterCellWidth)
    {
        // Only the group table receives this width.
        mFilterCellWidth = filterCellWidth;
        if (getStackFilterGroupTableView() != null)
        {
            getStackFilterGroupTableView().setFilterCellWidth(this.getFilterTableCellWidth());
        }
    }

    /**
     * 获取滤镜分组列表单元布局
     */
    public int getGroupTableCellLayoutId()
    {
        // Lazily falls back to the default group cell layout while no nonzero id has been set.
        if (mGroupTableCellLayoutId == 0)
        {
            mGroupTableCellLayoutId = StackFilterGroupView.getLayoutId();
        }
        return mGroupTableCellLayoutId;
    }

    /**
     * 设置滤镜分组列表单元布局id
     *
     * @param groupTableCellLayoutId the mGroupTableCellLayoutId to set
     */
    @Override
    public void setGroupTableCellLayoutId(int groupTableCellLayoutId)
    {
        // Zero is ignored, so the stored id or the default layout stays in effect.
        if (groupTableCellLayoutId == 0)
            return;
        mGroupTableCellLayoutId = groupTableCellLayoutId;
        if (getStackFilterGroupTableView() != null)
        {
            getStackFilterGroupTableView()
                    .setGroupTableCellLayoutId(groupTableCellLayoutId);
        }
    }

    /**
     * 获取滤镜列表单元布局
     */
    public int getFilterTableCellLayoutId()
    {
        // Same fallback as the group layout, using the default item cell layout.
        if (mFilterTableCellLayoutId == 0)
            mFilterTableCellLayoutId = StackFilterItemView.getLayoutId();
        return mFilterTableCellLayoutId;
    }

    /**
     * 设置滤镜列表单元布局id
     *
     * @param filterTableCellLayoutId the mFilterTableCellLayoutId to set
     */
    @Override
    public void setFilterTableCellLayoutId(int filterTableCellLayoutId)
    {
        // Zero is ignored. The id is forwarded to the group table and is read by the list table
        // only at its first lookup.
        if (filterTableCellLayoutId == 0)
            return;
        mFilterTableCellLayoutId = filterTableCellLayoutId;
        if (getStackFilterGroupTableView() != null)
        {
            getStackFilterGroupTableView().setFilterTableCellLayoutId(filterTableCellLayoutId);
        }
    }

    /**
     * 获取 StackFilterGroupTableView
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends StackFilterGroupTableView> T getStackFilterGroupTableView()
    {
        // A missing or wrongly typed view returns null without caching, so later calls try the
        // lookup again.
        if (mStackFilterGroupTableView == null)
        {
            View baseView = getViewById("lsq_group_list_view");
            if (baseView == null || !(baseView instanceof StackFilterGroupTableView))
                return null;
            mStackFilterGroupTableView = (StackFilterGroupTableView) baseView;
            // All settings are applied before `reloadData`, so the first load already uses the
            // right layouts, widths and delegate.
            mStackFilterGroupTableView.setGroupTableCellLayoutId(getGroupTableCellLayoutId());
            mStackFilterGroupTableView.setDisplaySelectionIcon(isEnableFilterConfig());

            mStackFilterGroupTableView.setGroupFilterCellWidth(getGroupFilterCellWidth());

            mStackFilterGroupTableView.setFilterTableCellLayoutId(getFilterTableCellLayoutId());
            mStackFilterGroupTableView.setFilterCellWidth(getFilterTableCellWidth());
            mStackFilterGroupTableView.setGroupDelegate(this);
            mStackFilterGroupTableView.reloadData();
        }
        return (T) mStackFilterGroupTableView;
    }

    /**
     * 获取 StackFilterListTableView
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends StackFilterListTableView> T getStackFilterListTableView()
    {
        if (mStackFilterListTableView == null)
        {
            View baseView = getViewById("lsq_filter_list_view");
            if (baseView == null || !(baseView instanceof StackFilterListTableView))
                return null;
            mStackFilterListTableView = (StackFilterListTableView) baseView;
            mStackFilterListTableView.setCellLayoutId(getFilterTableCellLayoutId());
            mStackFilterListTableView.setDisplaySelectionIcon(isEnableFilterConfig());
            // A group width of 0 or less gives 60, so a stored 0 yields 60. A width of 80 passes
            // through as 80.
            mStackFilterListTableView.setFilterCellWidth(getGroupFilterCellWidth() <= 0 ? 60 : getGroupFilterCellWidth());
            // Uses the table's own layout manager before its first reload.
            mStackFilterListTableView.setLayoutManager(mStackFilterListTableView.getSdkLayoutManager());
            // Routes list clicks to `mFilterTableItemClickDelegate`, which calls
            // `onFilterItemSeleced` with the clicked position.
            mStackFilterListTableView.setItemClickDelegate(mFilterTableItemClickDelegate);
            mStackFilterListTableView.reloadData();
        }
        return (T) mStackFilterListTableView;
    }

    /**
     * 滤镜选择表监听
     */
    private TuSdkTableView.TuSdkTableViewItemClickDelegate<GroupFilterItem, StackFilterItemView> mFilterTableItemClickDelegate = new TuSdkTableView.TuSdkTableViewItemClickDelegate<GroupFilterItem, StackFilterItemView>()
    {
        @Override
        public void onTableViewItemClick(GroupFilterItem item, StackFilterItemView itemView,
                                         int position)
        {
            // Passes the row position on so the list can update its highlighted cell.
            onFilterItemSeleced(item, itemView, position);
        }
    };

    /**
     * 滤镜选择回调
     */
    public void onFilterItemSeleced(GroupFilterItem item, GroupFilterItemViewBase itemView, int position)
    {
        // The base class handles the item and its view first. The list selection is moved
        // afterwards to the clicked position.
        super.onFilterItemSeleced(item, itemView);
        getStackFilterListTableView().changeSelectedPosition(position);
    }

    /**
     * 加载自定义布局
     */
    @Override
    public void loadView()
    {
        // The base layout must load first, because both lookups below resolve views by id from it.
        super.loadView();
        getStackFilterGroupTableView();
        getStackFilterListTableView();
    }
}

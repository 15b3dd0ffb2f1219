/*
 * Extends the linear layout manager with an overridable setup hook and a way to push selection
 * state straight onto a child view that is currently laid out and implements the selectable-cell
 * interface.
 */
package org.lasque.tusdkpulse.core.view.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.lasque.tusdkpulse.core.view.listview.TuSdkListSelectableCellViewInterface;

/**
 * 线性布局管理器
 */
public class TuSdkLinearLayoutManager extends LinearLayoutManager
{
    /**
     * 构造方法
     * @param context
     */
    public TuSdkLinearLayoutManager(Context context) {
        // This constructor does not call initManager, so subclass setup runs only through the
        // three-argument constructor.
        super(context);
    }

    /**
     * 构造方法
     * @param context
     * @param orientation
     * @param reverseLayout
     */
    public TuSdkLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Runs after the superclass has set orientation and direction, so overrides can read them.
        initManager();
    }

    /**
     * 扩展属性配置
     */
    protected void initManager()
    {
    }

    /**
     * 设置选中状态
     *
     * @param postion
     * @param selected
     */
    public void selectedPosition(int postion, boolean selected)
    {
        // Returns null for a position that is not currently laid out, so such calls change
        // nothing.
        View item = this.findViewByPosition(postion);
        if (item != null && item instanceof TuSdkListSelectableCellViewInterface)
        {
            // Selection passes the position to the cell; deselection passes nothing.
            if (selected)
            {
                ((TuSdkListSelectableCellViewInterface) item).onCellSelected(postion);
            } else
            {
                ((TuSdkListSelectableCellViewInterface) item).onCellDeselected();
            }
        }
    }
}

/*
 * ViewHolder base that fills its annotated view fields through ButterKnife and keeps the item
 * view's context for dp and pixel conversions. Subclasses supply bind, which receives a position
 * and its data.
 */
package com.dorrorel.activity.ui.adapter.base;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.utils.UiUtils;

public abstract class BaseItem<T> extends RecyclerView.ViewHolder {

    private Context context;

    public BaseItem(View itemView) {
        super(itemView);
        // Injection runs in the constructor, so subclass view fields are filled before bind is
        // ever called.
        ButterKnife.inject(this, itemView);
        this.context = itemView.getContext();
    }

    protected Context getContext() {
        return context;
    }

    protected int dip2px(int dip) {
        return UiUtils.dip2px(getContext(), dip);
    }

    protected int px2dip(int px) {
        return UiUtils.px2dip(getContext(), px);
    }

    public abstract void bind(int position, T data);
}

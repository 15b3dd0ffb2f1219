/*
 * Lists every tool in ToolsUtil.DYNAMIC_TOOLS as a square cell, four to a row, with an add or
 * delete button that shows whether the tool is subscribed. The constructor builds one ToolsModel
 * per table row with its current subscription flag. A tap on a cell writes the toggled flag
 * through ToolsUtil, flips the model and redraws the grid.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ToolsModel;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.preferences.ToolsUtil;

public class ToolsEditingAdapter extends RecyclerView.Adapter<ToolsEditingAdapter.ViewHolder> {
    /**
     * Holds one model per DYNAMIC_TOOLS row, in table order; adapter positions index this array.
     */
    private ToolsModel[] mTools;
    private ToolsUtil mUtil;

    public ToolsEditingAdapter() {
        mUtil = ToolsUtil.getInstance();
        mTools = new ToolsModel[ToolsUtil.DYNAMIC_TOOLS.length];
        // Each row supplies an id, a name, an icon resource id and a string in columns 0 to 3,
        // cast to the types ToolsModel takes.
        for (int i = 0, length = mTools.length; i < length; i++) {
            int id = (int) ToolsUtil.DYNAMIC_TOOLS[i][0];
            mTools[i] = new ToolsModel(
                    id,
                    (String) ToolsUtil.DYNAMIC_TOOLS[i][1],
                    (int) ToolsUtil.DYNAMIC_TOOLS[i][2],
                    (String) ToolsUtil.DYNAMIC_TOOLS[i][3],
                    mUtil.subscribed(id));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editing_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Context c = holder.mItemView.getContext();
        final ToolsModel tools = mTools[position];
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            holder.mImageToolsIcon.setBackgroundDrawable(UiUtils.getThemedDrawable(c, tools.getIconResId()));
        } else {
            holder.mImageToolsIcon.setBackground(UiUtils.getThemedDrawable(c, tools.getIconResId()));
        }
        holder.mTextToolsName.setText(tools.getName());


        // Subscribed tools show the delete selector and the others show the add selector, both
        // resolved from the current theme.
        final int drawableResId = tools.isSubscribed() ?
                UiUtils.getThemedResourceId(c, R.attr.ic_delete_tools_selector, R.drawable.ic_delete_tools_selector_white) :
                UiUtils.getThemedResourceId(c, R.attr.ic_add_tools_selector, R.drawable.ic_add_tools_selector_white);

        holder.mImageAddOrDelete.setBackgroundResource(drawableResId);
        holder.mItemView.setOnClickListener(new View.OnClickListener() {//切换该工具的订阅状态
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Persists the toggled state first, then mirrors it in the model so the redraw
                // shows the new button.
                mUtil.subscribe(tools.getId(), !tools.isSubscribed());

                tools.setSubscribed(!tools.isSubscribed());
                notifyDataSetChanged();
            }
        });

        ensureMetrics(holder, position);
    }

    @Override
    public int getItemCount() {
        return mTools.length;
    }


    private void ensureMetrics(ViewHolder holder, int position) {
        // Makes the cell square: a 1080-pixel screen gives 270 pixels per side, and newly created
        // params use MATCH_PARENT width.
        int size = (int) (UiUtils.getScreenWidth(holder.mItemView.getContext()) / 4f);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.mItemView.getLayoutParams();
        if (null == lp) {
            lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, size);
        }
        lp.height = size;
        // Every cell gets 2-pixel top and bottom margins. Outer columns get 0 on the screen side
        // and 2 on the inner side, and middle columns get 2 on both sides. Each side is set
        // explicitly, so recycled params keep no old values.
        int currentColumn = position % 4;
        lp.topMargin = 2;
        lp.bottomMargin = 2;
        if (currentColumn == 0) {
            lp.leftMargin = 0;
            lp.rightMargin = 2;
        } else if (currentColumn == 3) {

            lp.leftMargin = 2;
            lp.rightMargin = 0;
        } else {
            lp.leftMargin = 2;
            lp.rightMargin = 2;
        }
        holder.mItemView.setLayoutParams(lp);
    }

    /**
     * ButterKnife fills the three annotated views, and mItemView keeps the root for clicks and
     * layout params.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image_tools_icon)
        ImageView mImageToolsIcon;
        @InjectView(R.id.text_tools_name)
        TextView mTextToolsName;
        @InjectView(R.id.image_add_or_delete_tools)
        ImageView mImageAddOrDelete;
        View mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            mItemView = itemView;
        }
    }
}

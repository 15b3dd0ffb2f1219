/*
 * RecyclerView adapter that draws one tab per TabSelectInfo. replaceAll swaps the list and
 * refreshes everything. A selected item shows a blue rounded underline with 18sp bold text, and
 * any other item hides the underline and uses 16sp normal text.
 */
package com.dorrorel.activity.ui.travel.routemap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.travel.routemap.entity.TabSelectInfo;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.core.utils.ShapeUtils;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class RouteMapTabSelectAdapter extends SmartRecyclerAdapter<Object, RouteMapTabSelectAdapter.Holder> {

    private Context mContext;
    private List<TabSelectInfo> mData;

    public RouteMapTabSelectAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // Inflates through the parent's context rather than the supplied inflater, with
        // attachToRoot false as RecyclerView requires.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_tab_select, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(Context context, Holder holder, final int position) {
        holder.name.setText(getItem(position).getTitle());
        // The drawable is rebuilt on each bind whatever the selection, and only the visibility
        // below decides whether it shows. It uses a 4dp corner radius.
        holder.line.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), Color.parseColor("#0088FF"), true, 0));
        // Both branches set visibility, size and typeface, so a recycled holder never keeps the
        // previous item's look.
        if (getItem(position).isSelected()) {
            holder.line.setVisibility(View.VISIBLE);
            holder.name.setTextSize(18);
            holder.name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.line.setVisibility(View.GONE);
            holder.name.setTextSize(16);
            holder.name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }

    @Override
    public TabSelectInfo getItem(int position) {
        // Reached only while getCount is positive, and getCount returns 0 until replaceAll
        // supplies a list.
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public void replaceAll(List<TabSelectInfo> data) {
        // Keeps the caller's list itself, so later edits to it appear after the next notify.
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        View line;
        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView name;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

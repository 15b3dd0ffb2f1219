/*
 * Shows a list of BlackListBean rows in a RecyclerView, each with a circular avatar loaded through
 * Glide and a name. The caller supplies the rows through nofi, which swaps the list and redraws
 * every row. The caller also registers a listener with setOnItemClickListener; tapping a row hands
 * that listener the current list and the row's bound position. Two static helpers convert a
 * seconds timestamp to a yyyy-MM-dd string and density-independent pixels to pixels.
 */
package com.dorrorel.comp.newcommunity.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.data.BlackListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.ItemViewHolder> {

    private ArrayList<BlackListBean> list = new ArrayList<>();
    private List<BlackListBean> mItems;
    public HashMap<Integer, Boolean> map;
    public HashMap<Integer, Boolean> map_bg;
    /**
     * Starts null, and row clicks call it without a check, so setOnItemClickListener must run
     * before the user can tap a row.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context context;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick_d(View.OnClickListener listener, List<BlackListBean> mItems, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * The row list is not taken here, so mItems stays null and getItemCount reports zero rows
     * until nofi supplies a list.
     */
    public BlackListAdapter(Context context) {
        this.context = context;
        this.mItems = mItems;
    }


    @Override
    public BlackListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blaic_adapter_item, parent, false);
        final BlackListAdapter.ItemViewHolder viewHolder = new BlackListAdapter.ItemViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final BlackListAdapter.ItemViewHolder holder, final int position) {
        // If the avatar fails to load, Glide shows the placeholder portrait, and CircleCrop clips
        // a loaded image to a circle.
        Glide.with(context).load(mItems.get(position).getHeadImg()).error(R.drawable.ic_place_holder_portrait).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.im_head);
        holder.mName.setText(mItems.get(position).getUname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Passes this anonymous listener, the whole list and the position captured when
                // the row was bound.
                mOnItemClickListener.onItemClick_d(this, mItems, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 秒级时间戳转为 yyyy-MM-dd
     */

    public static String getDateToString(long time) {

        // Multiplies by 1000 because Date takes milliseconds; for example 86400 becomes 86,400,000
        // ms, which formats as 1970-01-02 in UTC, though the formatter uses the device's default
        // time zone.
        Date d = new Date(time * 1000);

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached to a RecyclerView before any
        // data arrives.
        return mItems == null ? 0 : mItems.size();
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView mName;
        public final ImageView im_head;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_black_name);
            im_head = itemView.findViewById(R.id.im_black_head);
        }


    }


    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * Keeps the caller's map for getMap and redraws all rows.
     */
    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
        notifyDataSetChanged();
    }


    /**
     * Replaces the row list and redraws every row; passing null leaves zero rows.
     */
    public void nofi(List<BlackListBean> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }
}

/*
 * Shows tasks in a RecyclerView. Each row has a title, a description, a reward, a progress count
 * and a button whose look follows the task's state. The adapter has no list until nofi supplies
 * one and rebinds every row. Taps on the button, not on the row, go to the listener set by
 * setOnItemClickListener, together with the list and the row position.
 */
package com.dorrorel.comp.newcommunity.publish.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.data.TaskList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ItemViewHolder> {
    private ArrayList<TaskList> list = new ArrayList<>();
    public HashMap<Integer, Boolean> map;
    public HashMap<Integer, Boolean> map_bg;
    /**
     * Called on every button tap, so it has to be set before the first one.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<TaskList> mItems;
    private Context context;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Only the context is taken here; the rows come from nofi.
     */
    public TaskListAdapter(Context context){
        this.context = context;
        this.mItems = mItems;
    }

    @Override
    public TaskListAdapter.ItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // 生成一个新的item视图
        View customView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_adapter_item, parent, false);
        return new ItemViewHolder(customView);
    }

    @Override
    public void  onBindViewHolder(final ItemViewHolder holder, final int position) {
        //填充数据
        holder.mName.setText(mItems.get(position).getTitle());
        holder.mContent.setText(mItems.get(position).getDescribe());
        holder.mReward.setText(mItems.get(position).getReward());
        // Shows progress as done over total; for example, 2 and 5 show as 2/5.
        holder.mJindu.setText(mItems.get(position).getSpeed_progress() + "/" + mItems.get(position).getTasks_num());
        // The state is compared as a string, so "1", "2" and "3" each pick a background, a label
        // and a text color; getState must not be null.
        if (mItems.get(position).getState().equals("1")){
            holder.mBtn.setBackgroundResource(R.drawable.tv_task_bg);
            holder.mBtn.setText("去完成");
            holder.mBtn.setTextColor(Color.parseColor("#FFFFFF"));
        }else if (mItems.get(position).getState().equals("2")){
            holder.mBtn.setBackgroundResource(R.drawable.tv_task_bg_two);
            holder.mBtn.setText("领取奖励");
            holder.mBtn.setTextColor(Color.parseColor("#FFFFFF"));
        }else if (mItems.get(position).getState().equals("3")){
            holder.mBtn.setBackgroundResource(R.drawable.tv_task_bg_one);
            holder.mBtn.setText("已完成");
            holder.mBtn.setTextColor(Color.parseColor("#303532"));
        }

        // Only the button gets a listener, and it reports the position captured when the row was
        // bound.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick_d(this,mItems,position);
            }
        });
    }

    // used for getting the date and changing its format
    public static String getDateToString(long time) {
        // Seconds are scaled to milliseconds and formatted in the device's default time zone; for
        // example, 86400 is one day after the epoch.
        Date d = new Date(time * 1000);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    //dp转px，保证不同的手机在适配下看起来差不多
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; at density 3.0, 4.2 dp gives 12.6 + 0.5 = 13.1, which
        // becomes 13.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until nofi runs, so no row is bound before then.
        return mItems == null ? 0 : mItems.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView mName;
        public final TextView mContent;
        public final TextView mReward;
        public final TextView mJindu;
        public final TextView mBtn;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_name);
            mContent = itemView.findViewById(R.id.tv_content);
            mReward = itemView.findViewById(R.id.tv_reward);
            mJindu = itemView.findViewById(R.id.tv_jindu);
            mBtn = itemView.findViewById(R.id.tv_done);
        }
    }

    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * Swaps the map and rebinds every row.
     */
    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself; later edits to that list show only after another notify
     * call.
     */
    public void nofi (List<TaskList> mItems) {
        this.mItems = mItems;
        notifyDataSetChanged();
    }
    /**
     * 供TaskListAdapter调用的自定义接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick_d(View.OnClickListener view,List<TaskList> list, int position);
    }
}

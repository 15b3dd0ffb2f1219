/*
 * Shows a list of CreatotTaskList groups, each row with title, days left, description, a
 * TaskProgressView over its sub-tasks, a reward amount and a status button. Items arrive only
 * through nofi, so getItemCount returns 0 until nofi is called. On bind, the sub-task list is
 * scanned for the last sub-task whose is_complete is not "2". That index picks both the reward
 * shown and the id sent when the button is tapped. Only a button whose text is "领取奖励" forwards a
 * tap to the listener.
 */
package com.dorrorel.comp.newcommunity.publish.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.data.CreatotTaskItemBean;
import com.dorrorel.comp.newcommunity.publish.data.CreatotTaskList;
import com.dorrorel.comp.newcommunity.publish.view.TaskProgressView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CreatTaskListAdapter extends RecyclerView.Adapter<CreatTaskListAdapter.ItemViewHolder>{
    private List<CreatotTaskList> mItems;
    private ArrayList<CreatotTaskList> list = new ArrayList<>();
    /**
     * 上下文对象
     */
    private Context context;

    public HashMap<Integer, Boolean> map;

    public HashMap<Integer, Boolean> map_bg;


    /**
     * Takes only the context; rows appear once nofi supplies a list.
     */
    public CreatTaskListAdapter(Context context) {
        this.context = context;
        this.mItems = mItems;

    }

    //对外公开调用接口
    public interface OnRecyclerViewItemClickListener {

        /**
         * Receives the clicking listener and the id of the sub-task chosen during bind.
         */
        void onItemClick_d(View.OnClickListener v, String str);
    }

    //声明成员变量，对应接口的引用
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //开放方法
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.creat_task_adapter_item, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder viewHolder, final int position) {
        viewHolder.mName.setText(mItems.get(position).getTitle());
        viewHolder.mEndTime.setText("（距离任务失效还有："+mItems.get(position).getEnd_distance()+"天）");
        viewHolder.mContent.setText(mItems.get(position).getDescribe());
        Log.d("任务列表",mItems.get(position).getTitle()+"==="+mItems.get(position).getCreatorTask().toString());
        // breaknum ends as the index of the last sub-task whose is_complete is not "2", and BL
        // records whether one exists. For example, values "2","1","2","1" give breaknum 3 and BL
        // true, while "2","2" leave breaknum 0 and BL false.
        int breaknum = 0;
        Boolean BL = false;
        if(mItems.get(position).getCreatorTask().size()>0){
            for (int i=0;i<mItems.get(position).getCreatorTask().size();i++){
                if(mItems.get(position).getCreatorTask().get(i).is_complete().equals("2")){
                    Log.d("任务列表111"+position+"===",BL+"==="+breaknum);
                }else {
                    Log.d("任务列表111"+position+"===",BL+"==="+breaknum);
                    breaknum = i;
                    BL = true;
                }
            }
        }
        // A final copy is needed so the click handler can capture it.
        final int finalBreaknum = breaknum;//最后一个未完成任务的下标

        // There are three outcomes. If BL is true and is_receive is exactly "1", the button shows
        // "已领取". If BL is true otherwise, it shows "领取奖励". If no sub-task matched, it shows "未完成"
        // with dark text. is_receive is read only when BL is true and must then be non-null.
        if(BL){
            if(mItems.get(position).is_receive().equals("1")){
                viewHolder.mBtn.setBackgroundResource(R.drawable.tv_task_bg_one);
                viewHolder.mBtn.setText("已领取");
                viewHolder.mBtn.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                viewHolder.mBtn.setBackgroundResource(R.drawable.tv_task_bg);
                viewHolder.mBtn.setText("领取奖励");
                viewHolder.mBtn.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }else {
            viewHolder.mBtn.setBackgroundResource(R.drawable.tv_task_bg_one);
            viewHolder.mBtn.setText("未完成");
            viewHolder.mBtn.setTextColor(Color.parseColor("#303532"));
        }

        // The progress view receives the same sub-task list that was scanned above.
        viewHolder.mPress.setTaskList(mItems.get(position).getCreatorTask());
        // This reads index breaknum, which stays 0 when nothing matched, so every group needs at
        // least one sub-task.
        viewHolder.mReward.setText("现金："+mItems.get(position).getCreatorTask().get(breaknum).getMoney_num());

        viewHolder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //只有领取奖励才调用点击事件
                if(viewHolder.mBtn.getText().toString().equals("领取奖励")){
                    mOnItemClickListener.onItemClick_d(this, mItems.get(position).getCreatorTask().get(finalBreaknum).getId());

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }


    /**
     * 返回时间格式
     */
    public static String getDateToString(long time) {
        // The input is seconds since the epoch, scaled to milliseconds. It is formatted in the
        // device's default time zone, so 0 gives "1970-01-01" under UTC.
        Date d = new Date(time * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    /**
     * 根据手机分辨率从dp转成px
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds half up for positive values. For example, 10 dp at density 3.0 gives 30.5, which
        // becomes 30.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }

    @Override
    public int getItemCount() {
        // Returns zero before nofi has been called, when the list is still null.
        return mItems == null ? 0 : mItems.size();
    }

    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
        notifyDataSetChanged();
    }

    //刷新
    public void nofi(List<CreatotTaskList> itemBean) {
        // Replaces the list reference and rebinds every visible row.
        mItems = itemBean;
        notifyDataSetChanged();
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView mName;
        public final TextView mContent,mReward,mBtn,mEndTime;
        public final TaskProgressView mPress;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_name);
            mContent = itemView.findViewById(R.id.tv_content);
            mReward = itemView.findViewById(R.id.tv_reward);
            mBtn = itemView.findViewById(R.id.tv_done);
            mEndTime = itemView.findViewById(R.id.tv_end_time);

            mPress = itemView.findViewById(R.id.task_press);

        }
    }
}

/*
 * Lists getCreatHomeContBean entries as rows that show the title prefixed with "#". Each row's
 * tv_guanz view reports taps to the listener with the whole list and the tapped position. Items
 * arrive only through nofi, so getItemCount is 0 until then. A listener must be set before any
 * tv_guanz tap, because the handler calls it directly.
 */
package com.dorrorel.comp.newcommunity.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.data.getCreatHomeContBean;

import java.util.ArrayList;
import java.util.List;

public class CreatotListAdapter extends RecyclerView.Adapter<CreatotListAdapter.ItemViewHolder> {
    private List<getCreatHomeContBean> mItems;
    private ArrayList<getCreatHomeContBean> list = new ArrayList<>();
    /**
     * 上下文对象
     */
    private Context context;


    /**
     * Only the context is taken here; rows come from nofi.
     */
    public CreatotListAdapter(Context context) {
        this.context = context;
        this.mItems = mItems;

    }

    //对外公开调用接口
    public interface OnRecyclerViewItemClickListener {

        void onItemClick_d(View.OnClickListener v, List<getCreatHomeContBean> list, int position);
    }

    //声明成员变量，对应接口的引用
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //开放方法
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.creatot_adapter_item, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder viewHolder, final int position) {
        // A null title would show as "#null" through string concatenation.
        viewHolder.name.setText("#"+mItems.get(position).getTitle());

        // The handler captures this bind's position. A rebind after nofi refreshes it.
        viewHolder.tv_guanz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mOnItemClickListener.onItemClick_d(this, mItems, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns zero rows while the list is still null.
        return mItems == null ? 0 : mItems.size();
    }



    //刷新
    public void nofi(List<getCreatHomeContBean> itemBean) {
        // Replaces the list reference and rebinds every visible row.
        mItems = itemBean;
        notifyDataSetChanged();
    }


    /**
     * Both views are looked up once per holder and reused on each bind.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView tv_guanz;



        public ItemViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.tv_name);
            tv_guanz = itemView.findViewById(R.id.tv_guanz);
        }
    }
}

/*
 * RecyclerView adapter over a list of CreatHjAAList that inflates the daaa_list_item layout for
 * each entry. The row count comes from the list passed to the constructor.
 */
package com.dorrorel.comp.newcommunity.publish.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.data.CreatHjAAList;

import java.util.List;

public class PubuListAdapter extends RecyclerView.Adapter<PubuListAdapter.MyViewHolder>  {

    private List<CreatHjAAList> data;
    private Context context;
    /**
     * Keeps the caller's list itself, so changes to that list need a notify call before they
     * appear.
     */
    public PubuListAdapter(List<CreatHjAAList> data, Context context){
        this.data = data;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //Item布局layout
        View inflate = View.inflate(context, R.layout.daaa_list_item, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        //Item数量
        return data==null ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}

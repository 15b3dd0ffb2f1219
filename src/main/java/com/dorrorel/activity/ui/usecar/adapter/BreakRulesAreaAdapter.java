/*
 * Lists AreaModel entries in a RecyclerView, one inflated row per entry, showing that entry's
 * Province text. Tapping a row's layout passes that row's model to the AdapterClickListener if one
 * is set. The listener is read at click time, so it can be set before or after rows are bound.
 */
package com.dorrorel.activity.ui.usecar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.usecar.Entity.AreaModel;

import java.util.List;

public class BreakRulesAreaAdapter extends RecyclerView.Adapter<BreakRulesAreaAdapter.AreaHolder> {

    private List<AreaModel> data;
    private AdapterClickListener mListener;

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it show up once the
     * adapter is notified.
     */
    public BreakRulesAreaAdapter(List<AreaModel> data){
        this.data=data;
    }

    public void setAdapterClickListener(AdapterClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public AreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_break_rules_area_list, parent,false));
    }

    @Override
    public void onBindViewHolder(final AreaHolder holder, final int position) {
        holder.name.setText(data.get(position).Province);
        // A new click listener is installed on every bind because recycled holders move between
        // positions.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (mListener != null)
                    mListener.OnAreaItemClickListener(data.get(position));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data!=null?data.size():0;
    }

    public class AreaHolder extends RecyclerView.ViewHolder{
        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView name;
        @BindView(R.id.layout)
        LinearLayout layout;

        public AreaHolder(View view){
            super(view);
            // Fills name and layout through the generated AreaHolder_ViewBinding, which throws if
            // either view is missing from the row.
            ButterKnife.bind(this,view);
        }

    }

    public interface AdapterClickListener{

        void OnAreaItemClickListener(AreaModel model);

    }
}

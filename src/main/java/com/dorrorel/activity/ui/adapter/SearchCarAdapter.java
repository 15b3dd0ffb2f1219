/*
 * Shows car search entries from a list of SearchDbModel records and passes taps back to a
 * listener. getView inflates a row only when none is recycled, keeps its ViewHolder in the view
 * tag, and refills both texts on every call. Each row's click handler captures that row's model
 * and hands its name to whatever CarClickListener is set when the tap happens.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.SearchDbModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;

import java.util.List;

public class SearchCarAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchDbModel> mSearchDbModels;
    private CarClickListener mCarClickListener;

    /**
     * The caller's list is stored itself, so getCount and getItem read its current contents.
     */
    public SearchCarAdapter(Context context, List<SearchDbModel> searchDbModels) {
        this.mContext = context;
        this.mSearchDbModels = searchDbModels;
    }

    @Override
    public int getCount() {
        return mSearchDbModels.size();
    }

    @Override
    public SearchDbModel getItem(int position) {
        return mSearchDbModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when the list changes.
        return position;
    }

    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.text_car_name)
        TextView mTextCarName;

        @InjectView(R.id.text_car_pname)
        TextView mTextCarPname;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // With no recycled row, a new one is inflated and its holder stored in the tag, so later
        // reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_car, null);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SearchDbModel searchDbModel = getItem(position);

        viewHolder.mTextCarName.setText(searchDbModel.getName());
        viewHolder.mTextCarPname.setText(searchDbModel.getSearchName());

        // The listener is replaced on every bind because a recycled row may now show another
        // entry; the captured searchDbModel is the one for this position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The listener is read at tap time, so it may be set after rows are shown; while
                // it is unset, taps are only traced.
                if (mCarClickListener != null) {
                    mCarClickListener.carClick(searchDbModel.getName());
                }
            }
        });

        return convertView;
    }

    public void setCarClickListener(CarClickListener carClickListener) {
        this.mCarClickListener = carClickListener;
    }

    /**
     * Receives the tapped entry's name, not its search name, as the keyword.
     */
    public interface CarClickListener {
        public void carClick(String keyword);
    }
}

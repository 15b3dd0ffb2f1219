/*
 * Flattens a list of configuration groups into one RecyclerView list of section headers and
 * parameter rows, built once in the constructor by the inherited build. The kind of each row is
 * decided per position by whether its element is a SectionHeader. Headers bind their text, and all
 * other elements are cast to ConfigResultModel to show a name and value. Both kinds then pass
 * through the inherited setParams. getSections pulls out the headers for a drawer index, and
 * getSectionPositionForPosition exposes the position data of any element.
 */
package com.dorrorel.activity.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarParameterModel;
import com.dorrorel.activity.ui.adapter.base.BaseStickyAdapter;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;
import com.dorrorel.activity.ui.adapter.base.SectionPosition;
import com.dorrorel.activity.ui.fragment.CarSeriesDrawerFragment;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesParamsAdapter extends BaseStickyAdapter {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CHILD = 1;
    /**
     * Holds mixed elements, hence List<?>. Each element must be a SectionHeader or a
     * ConfigResultModel, and getSectionPositionForPosition also casts each one to SectionPosition.
     */
    private List<?> data;

    public CarSeriesParamsAdapter(List<CarParameterModel.ConfigModel> list) {
        data = build(list);
    }

    public ArrayList<CarSeriesDrawerFragment.LocalModel> getSections() {
        // A null list gives an empty result instead of an exception.
        int size = data == null ? 0 : data.size();
        ArrayList<CarSeriesDrawerFragment.LocalModel> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Object obj = data.get(i);
            // Only headers are kept, in list order; for example, data [H1, a, b, H2, c] yields two
            // entries, each pairing a header's section position with its text.
            if (obj instanceof SectionHeader){
                CarSeriesDrawerFragment.LocalModel model = new CarSeriesDrawerFragment.LocalModel(((SectionHeader) obj).getSectionPosition(),
                        ((SectionHeader) obj).text());
                result.add(model);
            }
        }
        return result;
    }

    public SectionPosition getSectionPositionForPosition(int position) {
        // Needs a position below getItemCount whose element implements SectionPosition; otherwise
        // the get or the cast throws.
        return (SectionPosition) data.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType, so VIEW_TYPE_HEADER inflates the pinned header
        // layout and every other value inflates the content row.
        if (viewType == VIEW_TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_pinner_car_param , parent, false);
            holder = new HeaderHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_car_params_content , parent, false);
            holder = new ChildHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_HEADER) {
            SectionHeader head = (SectionHeader) data.get(position);
            HeaderHolder h = (HeaderHolder) holder;
            h.mText.setText(head.text());
            // The flag passed to setParams is true for headers and false for child rows.
            setParams(holder.itemView, head, true);
        } else {
            CarParameterModel.ConfigResultModel model = (CarParameterModel.ConfigResultModel) data.get(position);
            ChildHolder h = (ChildHolder) holder;
            h.mTextName.setText(model.getLangname());
            h.mTextValue.setText(model.getValue());
            setParams(holder.itemView, model, false);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is no null check here, unlike in getItemCount; with null data the count is 0, so
        // RecyclerView never asks for a position.
        return data.get(position) instanceof SectionHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_CHILD;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_car_type_name)
        TextView mText;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    class ChildHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_car_name)
        TextView mTextName;
        @InjectView(R.id.text_car_value)
        TextView mTextValue;

        public ChildHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}

/*
 * Shows price options in a recycler list, with one row per PopPriceItem holding its text. A row's
 * background and text colour follow the item's isSelected flag. The adapter keeps the caller's
 * list by reference, so flags or items changed in that list show up the next time rows are bound.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.entity.PopPriceItem;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class FilterPriceAdapter extends SmartRecyclerAdapter<Object, FilterPriceAdapter.Holder> {

    private List<PopPriceItem> list;


    public FilterPriceAdapter(List<PopPriceItem> list) {
        this.list = list;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        // Inflates through the parent's context and ignores the passed inflater. attachToRoot is
        // false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_more_condition_common, viewGroup, false);
        return new Holder(itemView);
    }

    @Override
    protected void onBindViewHolder(Context context, Holder holder, int position) {
        holder.name.setText(getItem(position).text);
        // Selected rows use the checked background. The text colours come from theme attributes
        // and fall back to the given colour resources.
        if (getItem(position).isSelected) {
            holder.layout.
                    setBackgroundColor(context.getResources().
                            getColor(R.color.color_button_result_check_pressed));
            holder.name.setTextColor(ThemeUtil.getColor(context,
                    R.attr.color_snack_bar_text, R.color.color_text_white));
        } else {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.color_background_pressed));
            holder.name.setTextColor(ThemeUtil.getColor(context,
                    R.attr.color_text_primary, R.color.color_text_primary));
        }
    }

    @Override
    public PopPriceItem getItem(int position) {
        // Unlike getCount, this method does not guard against a null list.
        return list.get(position);
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder{


        /**
         * This id is taken from com.dorrorel.comp.chat.R. The inflated layout must contain a view with
         * it, or binding throws.
         */
        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView name;
        @BindView(R.id.layout)
        FrameLayout layout;
        public Holder(View itemView) {
            super(itemView);
            // Binds in the constructor, so both fields are set before onBindViewHolder first uses
            // the holder.
            ButterKnife.bind(this,itemView);
        }
    }
}

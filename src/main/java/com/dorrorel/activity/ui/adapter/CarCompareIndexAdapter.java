/*
 * Lists car models as checkable rows, each with two flags: checked for comparison, and marked for
 * deletion in edit mode. Each bound row stores its position as a tag on the clickable view. A
 * click reads that tag back, toggles the flag the current mode shows, refreshes the whole list and
 * tells the listener. Checking is capped at CarCompareContentAdapter.MAX_VIEW_COUNT, and callers
 * read the results through getCheckedItems and getDeleteItems.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class CarCompareIndexAdapter extends RecyclerView.Adapter<CarCompareIndexAdapter.ViewHolder> {

    /**
     * May be the very list the caller passed to the constructor; update clears and refills it in
     * place.
     */
    private ArrayList<CarModel> mData;
    private boolean mInEditMode;
    private OnCheckedStateChangedListener mListener;

    public CarCompareIndexAdapter(final ArrayList<CarModel> data) {
        mData = data;
    }

    /**
     * Passing the held list itself only refreshes. Otherwise the held list is emptied and filled
     * with data's items, and a null data leaves it empty.
     */
    public void update(final ArrayList<CarModel> data) {
        if (data != null && data == mData) {
            notifyDataSetChanged();
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Switches every row's checkbox between showing the delete flag and showing the checked flag.
     */
    public void setEditMode(final boolean editMode) {
        mInEditMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Looks for an entry whose getCarId() matches that of carModel.
     */
    public boolean contains(CarModel carModel) {
        for (int i = 0, length = getItemCount(); i < length; i++) {
            CarModel item = getItem(i);
            if (item.getCarId() == carModel.getCarId()) {
                return true;
            }
        }
        return false;
    }

    public boolean isInEditMode() {
        return mInEditMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compare_index, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CarModel model = mData.get(position);
        // Edit mode shows the delete flag; otherwise the checkbox shows the comparison flag.
        holder.checkBox.setChecked(mInEditMode ? model.isDelete() : model.isChecked());
        holder.text.setText(model.getSubSeriesName() + " " + model.getCarName());
        // Read back by ViewHolder.click. Each change calls notifyDataSetChanged, so the tags are
        // rebound to current positions.
        holder.mViewItem.setTag(Integer.valueOf(position));

        // The colour follows the checkbox state just set, so it reflects whichever flag the mode
        // shows.
        if (holder.checkBox.isChecked()) {
            holder.text.setTextColor(UiUtils.getThemedResourceColor(holder.mContext, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        } else {
            holder.text.setTextColor(UiUtils.getThemedResourceColor(holder.mContext, R.attr.color_c2c2c2, R.color.color_c2c2c2));
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public CarModel getItem(int position) {
        return mData.get(position);
    }

    /**
     * Returns a new list, but its models are the adapter's own, so changing their flags changes
     * the adapter's rows.
     */
    public ArrayList<CarModel> getCheckedItems() {
        ArrayList<CarModel> data = new ArrayList<>();
        for (CarModel item : mData) {
            if (item.isChecked()) {
                data.add(item);
            }
        }
        return data;
    }

    public ArrayList<CarModel> getDeleteItems() {
        ArrayList<CarModel> data = new ArrayList<>();
        for (CarModel item : mData) {
            if (item.isDelete()) {
                data.add(item);
            }
        }
        return data;
    }

    /**
     * Unmarks every model; with a null list it does nothing and skips the refresh.
     */
    public void clearDelete() {
        if (mData != null) {
            for (CarModel car : mData) {
                car.setDelete(false);
            }
            notifyDataSetChanged();
        }
    }

    public void setOnCheckedStateChangedListener(OnCheckedStateChangedListener listener) {
        mListener = listener;
    }

    /**
     * Called after each accepted click, in either mode, with the clicked row's position.
     */
    public interface OnCheckedStateChangedListener {
        void onCheckedChanged(int position);
    }

    @SuppressWarnings("SpellCheckingInspection")
    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text)
        TextView text;

        @InjectView(R.id.view_item)
        View mViewItem;

        @InjectView(R.id.checkbox)
        CheckBox checkBox;
        Context mContext;

        public ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.inject(this, itemView);
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.view_item)
        public void click(View view) {
            // The tag is the position stored in onBindViewHolder; a view without an Integer tag is
            // ignored.
            Object tag = view.getTag();
            if (tag instanceof Integer) {
                int position = (int) tag;
                CarModel carModel = mData.get(position);
                if (mInEditMode) {
                    carModel.setDelete(carModel.isDelete() ? false : true);
                } else {
                    ArrayList<CarModel> model = getCheckedItems();
                    // Once MAX_VIEW_COUNT items are checked, only unchecking is allowed; trying to
                    // check an eleventh returns early with no refresh and no callback.
                    if (model.size() >= CarCompareContentAdapter.MAX_VIEW_COUNT && !carModel.isChecked()) {
                        return;
                    }
                    carModel.setChecked(carModel.isChecked() ? false : true);
                }
                // Redraws every row, since the checkbox and the colour both depend on the flags.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onCheckedChanged(position);
                }
            }
        }
    }
}

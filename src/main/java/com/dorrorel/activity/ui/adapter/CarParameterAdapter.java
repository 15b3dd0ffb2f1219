/*
 * Shows car parameters as a sectioned list with a pinned header. The model's config groups are
 * turned into (title, rows) pairs once, in the constructor, and `mCustomPairs` is assigned nowhere
 * else. `getCount`, `getItem`, `getSectionForPosition` and `getPositionForSection` all walk those
 * pairs in order, adding up group sizes, so the flat position space is the groups laid end to end.
 * `getSections` supplies the titles that both the inline and the pinned header display.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarParameterModel;
import com.dorrorel.activity.model.CustomPair;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.widget.amazinglistview.AmazingAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarParameterAdapter extends AmazingAdapter{
    /**
     * Groups in display order; each pair holds a group title and its rows, and the row counts fix
     * which flat positions belong to which group.
     */
    private List<CustomPair<String, ArrayList<CarParameterModel.ConfigResultModel>>> mCustomPairs;
    private Context mContext;

    public CarParameterAdapter(Context context, CarParameterModel carParameterModel) {
        super();
        mContext = context;
        // `buildCustomPair` always returns a list, so the lookups below iterate without a null
        // check; a null model simply gives zero sections and a count of 0.
        mCustomPairs = buildCustomPair(carParameterModel);
    }

    /**
     * Shows the inline header only when `displaySectionHeader` is set, and resolves its title from
     * position to section index to `getSections`.
     */
    @Override
    protected void bindSectionHeader(View convertView, int position, boolean displaySectionHeader) {
        View header = convertView.findViewById(R.id.layout_pinner_car_param);
        if (displaySectionHeader) {
            header.setVisibility(View.VISIBLE);
            TextView school = (TextView) header.findViewById(R.id.text_car_type_name);
            school.setText(getSections()[getSectionForPosition(position)]);
        } else {
            header.setVisibility(View.GONE);
        }
    }

    /**
     * A recycled row keeps its holder in the view tag, so the layout is inflated and the views
     * looked up only for new rows. `position` must lie in 0 to `getCount()`-1, because `getItem`
     * returns null outside that range and the row is dereferenced straight away.
     */
    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_param, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CarParameterModel.ConfigResultModel configResultModel = getItem(position);
        holder.mTextCarName.setText(configResultModel.getLangname());
        holder.mTextCarValue.setText(configResultModel.getValue());

        return convertView;
    }

    /**
     * Sets the pinned header to the title of the section containing `position`; `alpha` is not
     * used here.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        TextView lSectionHeader = (TextView) header.findViewById(R.id.text_car_type_name);
        lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
    }

    /**
     * Clamps `section` into 0 to size-1, then returns the number of rows in the groups before it.
     * With group sizes 3, 2, 4: section 2 gives 3+2 = 5, and section 7 is clamped to 2, also
     * giving 5. With no groups, the clamp makes `section` -1, the loop never runs, and the result
     * is 0.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section < 0) section = 0;
        if (section >= mCustomPairs.size() - 1) {
            section = mCustomPairs.size() - 1;
        }
        int position = 0;
        for (int i = 0; i < mCustomPairs.size(); i++) {
            if (section == i) {
                return position;
            }
            position += mCustomPairs.get(i).second.size();
        }
        return 0;
    }

    /**
     * Finds the group whose half-open range [start, start+size) contains `position`. With sizes 3,
     * 2, 4, position 4 falls in [3, 5) and gives section 1. Empty groups have an empty range and
     * never match. Negative or too-large positions fall back to section 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        int incrementPosition = 0;
        for (int i = 0; i < mCustomPairs.size(); i++) {
            if (position >= incrementPosition && position < incrementPosition + mCustomPairs.get(i).second.size()) {
                return i;
            }
            incrementPosition += mCustomPairs.get(i).second.size();
        }
        return 0;
    }

    /**
     * Titles are indexed exactly like the section numbers returned above, so
     * `getSections()[getSectionForPosition(p)]` is the title for row p.
     */
    @Override
    public String[] getSections() {
        String res[] = new String[mCustomPairs.size()];
        for (int i = 0; i < mCustomPairs.size(); i++) {
            res[i] = mCustomPairs.get(i).first;
        }
        return res;
    }

    /**
     * Only rows take positions; group titles add nothing to the count.
     */
    @Override
    public int getCount() {
        int count = 0;
        for (CustomPair<String, ArrayList<CarParameterModel.ConfigResultModel>> heroSection : mCustomPairs) {
            count += heroSection.second.size();
        }
        return count;
    }

    /**
     * Uses the same walk as `getSectionForPosition`, then indexes into the matched group. With
     * sizes 3, 2, 4, position 6 starts at 5 in group 2 and returns its row 1.
     */
    @Override
    public CarParameterModel.ConfigResultModel getItem(int position) {
        int incrementPosition = 0;
        for (CustomPair<String, ArrayList<CarParameterModel.ConfigResultModel>> heroSection : mCustomPairs) {
            if (position >= incrementPosition && position < incrementPosition + heroSection.second.size()) {
                return heroSection.second.get(position - incrementPosition);
            }
            incrementPosition += heroSection.second.size();
        }
        return null;
    }

    /**
     * The flat position doubles as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Has no effect here; every row comes from the model passed to the constructor.
     */
    @Override
    protected void onNextPageRequested(int page) {

    }

    /**
     * Makes one pair per config model, in the model's order, titled by its typename. When the
     * model is non-null, `getConfigModels()` is iterated directly, so it must not be null.
     */
    private List<CustomPair<String, ArrayList<CarParameterModel.ConfigResultModel>>> buildCustomPair(
            CarParameterModel carParameterModel) {

        List<CustomPair<String, ArrayList<CarParameterModel.ConfigResultModel>>> customPairs = new ArrayList<CustomPair<String, ArrayList<CarParameterModel.ConfigResultModel>>>();
        if (null != carParameterModel) {
            List<CarParameterModel.ConfigModel> configModels = carParameterModel.getConfigModels();
            for (CarParameterModel.ConfigModel configModel : configModels) {
                String title = configModel.getTypename();
                ArrayList<CarParameterModel.ConfigResultModel> configResultModels = configModel.getConfigResultModels();
                CustomPair<String, ArrayList<CarParameterModel.ConfigResultModel>> customPair = new CustomPair<String, ArrayList<CarParameterModel.ConfigResultModel>>(
                        title, configResultModels);
                customPairs.add(customPair);
            }
        }
        return customPairs;
    }

    /**
     * The fields are not private, so the view injector can assign them directly.
     */
    class ViewHolder extends BaseViewHolder{
        @InjectView(R.id.text_car_name)
        TextView mTextCarName;
        @InjectView(R.id.text_car_value)
        TextView mTextCarValue;
        public ViewHolder(View view) {
            super(view);
        }
    }
}

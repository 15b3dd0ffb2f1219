/*
 * Shows the cars of one series as a sectioned list with a pinned header, hosted in the right
 * drawer of CalculatorCarSubBrandFragment. open() reloads only when the series id changes: it
 * hides the list and hint, shows progress and calls the inherited loadCache. fillAdapter then
 * builds a ListAdapter that turns sub-series into sections and chooses between the list and the
 * empty hint. An item click reports the chosen CarModel and closes the root drawer through the
 * parent. setParent must be called before any click, since close, back and onItemClick use mParent
 * or mFrameDrawer without checks.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarListModel;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.model.CarSeriesModel;
import com.dorrorel.activity.model.CarSeriesSubModel;
import com.dorrorel.activity.model.CustomPair;
import com.dorrorel.activity.widget.amazinglistview.AmazingAdapter;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;

import java.util.ArrayList;

/**
 * 用于展示车型列表
 */
public class CalculatorCarListFragment extends CarListFragment {

    public static final String TAG = CalculatorCarListFragment.class.getSimpleName();
    /**
     * The drawer handed over by the parent; back() closes it to return to the series list, while
     * close() shuts the whole root drawer.
     */
    private DrawerLayout mFrameDrawer;
    /**
     * Receives the CarModel picked in this list; the sub-brand fragment forwards its own listener
     * here.
     */
    public interface OnCarSelectedListener {
        void onCarSelected(CarModel carModel);
    }

    private OnCarSelectedListener mListener;
    private CalculatorCarSubBrandFragment mParent;

    public void setCarSelectedListener(OnCarSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Must run before any click handler fires; close(), back() and onItemClick dereference these
     * fields without a null check.
     */
    public void setParent(CalculatorCarSubBrandFragment parent, DrawerLayout frameDrawer) {
        mParent = parent;
        mFrameDrawer = frameDrawer;
    }

    @InjectView(R.id.text_hint)
    TextView mTextHint;

    public CalculatorCarListFragment() {}

    /**
     * The sub-brand fragment passes the selected series id under "_parent_series_id" in this
     * bundle.
     */
    public static CalculatorCarListFragment newInstance(Bundle bundle) {
        CalculatorCarListFragment f = new CalculatorCarListFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Choosing the same series again does nothing, so reopening the drawer keeps the loaded list
     * and its scroll position.
     */
    public void open(CarSeriesModel carSeriesModel) {

        int id = carSeriesModel.getSeriesId();
        if(id != mSeriesId){
            mSeriesId  = id;

            // The list and hint are hidden at once so the previous series' cars do not show while
            // the new ones load.
            mListView.setVisibility(View.GONE);
            mTextHint.setVisibility(View.GONE);

            // As used in empty(), a true flag makes the view visible, so this shows the progress
            // bar.
            fadeGone(true, mProgressBar);
            loadCache();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_calculator_car_list, inflater, container);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hint stays hidden until fillAdapter knows whether the list is empty.
        mTextHint.setVisibility(View.GONE);
    }

    @OnClick({R.id.layout_car_list, R.id.text_close})
    public void close() {
        mParent.getRootDrawer().closeDrawers();
    }

    @OnClick(R.id.view_back)
    public void back() {
        mFrameDrawer.closeDrawers();
    }

    @Override
    public void onItemClick(int position) {
        // The listener is optional, but the root drawer closes on every item click, whether or not
        // a listener is set.
        if (mListener != null) mListener.onCarSelected((CarModel)(mListView.getItemAtPosition(position)));

        mParent.getRootDrawer().closeDrawers();

    }

    @Override
    public void fillAdapter(CarListModel carListModel) {
        // Each fill creates a new adapter and inflates a new pinned header view, replacing those
        // from the previous series.
        final ListAdapter adapter = new ListAdapter(carListModel);
        mListView.setAdapter(adapter);
        View pinner = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinner_white, mListView, false);
        ((AmazingListView)(mListView)).setPinnedHeaderView(pinner);
        empty(adapter);

    }

    /**
     * A count of zero shows the hint in place of the list; any other count shows the list and
     * hides the hint.
     */
    private void empty(ListAdapter adapter) {
        if (adapter.getCount() == 0) {
            fadeGone(false, mListView);
            fadeGone(true, mTextHint);
        } else {
            fadeGone(true, mListView);
            fadeGone(false, mTextHint);
        }
    }


    /**
     * Flattens (sub-series name, cars) pairs into one position range, section by section in order.
     * For example, with sections of 2 and 3 cars, positions 0–1 belong to section 0 and positions
     * 2–4 to section 1.
     */
    class ListAdapter extends AmazingAdapter {

        private ArrayList<CustomPair<String, ArrayList<CarModel>>> mData;

        public ListAdapter(CarListModel carListModel) {
            mData = buildParis(carListModel.getSeriesSubModels());
        }

        /**
         * Keeps the sub-series order; a null input list yields an empty list, which gives a count
         * of zero and shows the hint.
         */
        private ArrayList<CustomPair<String, ArrayList<CarModel>>> buildParis(ArrayList<CarSeriesSubModel> models) {

            String first; ArrayList<CarModel> second; CustomPair<String, ArrayList<CarModel>> pair;
            ArrayList<CustomPair<String, ArrayList<CarModel>>> data  = new ArrayList<>();
            if (models != null) {
                for(CarSeriesSubModel subModel : models){
                    first = subModel.getSubSeriesName();
                    second = subModel.getCarModels();

                    pair = new CustomPair<>(first, second);
                    data.add(pair);
                }

            }
            return data;
        }

        /**
         * Left empty because the adapter has no paging; all cars come from one CarListModel.
         */
        @Override
        protected void onNextPageRequested(int page) {}

        @Override
        protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
            // The row's inline header is shown only when the adapter asks for one; a row layout
            // without layout_pinner is left unchanged.
            final View pinner = view.findViewById(R.id.layout_pinner);
            if(pinner != null){
                if (displaySectionHeader) {
                    pinner.setVisibility(View.VISIBLE);
                    TextView amazingHeaderTitle = (TextView) pinner.findViewById(R.id.text_pinner);
                    amazingHeaderTitle.setGravity(Gravity.CENTER);
                    amazingHeaderTitle.setText(getSections()[getSectionForPosition(position)]);
                } else {
                    pinner.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public View getAmazingView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Recycled rows reuse the holder stored in their tag, so inflating and binding happen
            // once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_calculator_car_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CarModel carModel = getItem(position);

            holder.mTextName.setText(carModel.getCarName());
            holder.mTextParams.setText(carModel.getEngine() + " " + carModel.getTransmission());

            // The guide price is parsed after stripping "万". For example, "12.5万" parses to 12.5
            // and is shown as-is. A null or non-numeric price throws, the exception is caught, and
            // price stays 0.
            float price = 0;
            try {
                price = Float.parseFloat(carModel.getGuidePrice().replaceAll("万", "").trim());
            } catch (Exception e) {
            }

            // A zero price, whether parsed as "0万" or left from a failed parse, shows the no-price
            // label in place of the price.
            if (price != 0) {
                holder.mTextPrice.setText(carModel.getGuidePrice());
                holder.mTextPrice.setVisibility(View.VISIBLE);
                holder.mTextNoPrice.setVisibility(View.GONE);
            } else {
                holder.mTextPrice.setVisibility(View.GONE);
                holder.mTextNoPrice.setVisibility(View.VISIBLE);
            }


            return convertView;
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            // Titles the floating header with the section that holds the first visible position;
            // the alpha argument is not used.
            TextView amazingHeaderTitle = (TextView) header.findViewById(R.id.text_pinner);
            amazingHeaderTitle.setText(getSections()[getSectionForPosition(position)]);
            amazingHeaderTitle.setGravity(Gravity.CENTER);
        }

        @Override
        public int getPositionForSection(int section) {
            // The section is clamped to the range 0 to size−1; with sizes 2 and 3, section 1 or
            // any larger section returns 2. With no data the loop does not run, and the result is
            // 0.
            if (section < 0) section = 0;
            if (section >= mData.size() - 1) {
                section = mData.size() - 1;
            }
            int sectionStart = 0;
            for (int i = 0; i < mData.size(); i++) {
                if (section == i) {
                    return sectionStart;
                }
                sectionStart += mData.get(i).second.size();
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Walks the running section starts; with sizes 2 and 3, position 3 falls in section 1.
            // A position outside every range returns 0.
            int sectionStart = 0;
            for (int i = 0; i < mData.size(); i++) {
                if (position >= sectionStart && position < sectionStart + mData.get(i).second.size()) {
                    return i;
                }
                sectionStart += mData.get(i).second.size();

            }
            return 0;
        }

        @Override
        public String[] getSections() {
            // Section titles follow mData order, so their indexes match getSectionForPosition.
            String[] res = new String[mData.size()];
            for (int i = 0; i < mData.size(); i++) {
                res[i] = mData.get(i).first;
            }
            return res;
        }


        @Override
        public int getCount() {
            int count = 0;
            for (CustomPair<String, ArrayList<CarModel>> pair : mData) {
                count += pair.second.size();
            }
            return count;
        }

        @Override
        public CarModel getItem(int position) {
            // With sizes 2 and 3, position 4 gives the car at index 2 of the second section; a
            // position out of range gives null.
            int sectionStart = 0;
            for (CustomPair<String, ArrayList<CarModel>> pair : mData) {
                if (position >= sectionStart && position < sectionStart + pair.second.size()) {
                    return pair.second.get(position - sectionStart);
                }
                sectionStart += pair.second.size();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The item id is the car id, taken from the item that getItem resolves for this
            // position.
            return getItem(position).getCarId();
        }

        /**
         * Holds the four row text views, which ButterKnife binds when the holder is created.
         */
        class ViewHolder {

            @InjectView(R.id.text_name)
            TextView mTextName;
            @InjectView(R.id.text_params)
            TextView mTextParams;
            @InjectView(R.id.text_price)
            TextView mTextPrice;
            @InjectView(R.id.text_no_price)
            TextView mTextNoPrice;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}

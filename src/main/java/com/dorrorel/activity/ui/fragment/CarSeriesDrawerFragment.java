/*
 * A side drawer lists either image categories or simple id/name entries. When the user picks one,
 * it reports the item with a flag to a listener and closes the drawer. onCreate picks the mode
 * from the arguments, onViewCreated builds the adapter, open(Bundle) later refills the list in
 * place, and open(int) moves the highlight. The adapter's selected position drives the row
 * highlight. The host must hand over the DrawerLayout through setFrameDrawer before any close
 * happens.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarImageCategoryModel;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;

public class CarSeriesDrawerFragment extends BaseFragment {

    /**
     * onCreate chooses the mode by which list key is present; ARG_DATA_CATEGORY is checked first,
     * so it wins when both keys are present.
     */
    public static final String ARG_DATA_CATEGORY = "_data_image_category";
    public static final String ARG_DATA_LOCAL = "_data_local";
    public static final String ARG_TITLE = "_title";
    public static final String ARG_FULL_SCREEN = "_full_screen";
    public static final String ARG_CLEAR_SELECTION = "_clear_selection";
    public static final String ARG_FLAG = "_flag";

    /**
     * Row to highlight at start; when the key is absent it reads as -1.
     */
    public static final String ARG_SELECTION = "selection";

    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_LOCAL = 2;

    public static final String TAG = CarSeriesDrawerFragment.class.getSimpleName();

    private int mType = TYPE_CATEGORY;

    private DrawerLayout mDrawerLayout;

    private ArrayList<CarImageCategoryModel> mCategories;
    private ArrayList<LocalModel> mData;

    private CarSeriesDrawerAdapter mAdapter;

    /**
     * When false, a left strip stays uncovered and tapping the layout closes the drawer.
     */
    private boolean mFullScreen = true;
    /**
     * Handed back unchanged to the listener with each selection.
     */
    private String mFlag;
    private String mTitle;
    /**
     * Row highlighted whenever an adapter is built; -1 means the adapter keeps its default row 0.
     */
    private int mPosition;

    @InjectView(R.id.layout_car_list) LinearLayout mLayout;
    @InjectView(R.id.text_title) TextView mTextTitle;
    @InjectView(R.id.list_view) ListView mListView;

    private OnSelectedListener mListener;

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mListener = listener;
    }

    public static CarSeriesDrawerFragment newInstance(Bundle data) {
        CarSeriesDrawerFragment dialogFragment = new CarSeriesDrawerFragment();
        dialogFragment.setArguments(data);
        return dialogFragment;
    }

    /**
     * Only ARG_DATA_LOCAL is stored, so onCreate picks TYPE_LOCAL. For example, (list, 2, true,
     * title, flag) opens with row 2 highlighted and scrolled to.
     */
    public static CarSeriesDrawerFragment newInstance(ArrayList<LocalModel> data, int selection,
                                                      boolean fullscreen, String title, String flag) {
        Bundle arg = new Bundle();
        arg.putParcelableArrayList(ARG_DATA_LOCAL, data);
        arg.putString(ARG_FLAG, flag);
        arg.putBoolean(ARG_FULL_SCREEN, fullscreen);
        arg.putString(ARG_TITLE, title);
        arg.putInt(ARG_SELECTION, selection);
        return newInstance(arg);
    }

    /**
     * closeDrawer dereferences this, so it must be set before a row or close click.
     */
    public void setFrameDrawer(DrawerLayout drawer) {
        this.mDrawerLayout = drawer;
    }

    /**
     * Refills the list for the current mode without changing the mode. ARG_CLEAR_SELECTION moves
     * the highlight to row 0, which is the "all" entry in category mode. The flag is replaced and
     * becomes null if the key is absent.
     */
    public void open(Bundle data) {
        if (mType == TYPE_CATEGORY) {
            // The existing list is cleared rather than replaced, so an adapter built over it sees
            // the new items once notified.
            if (mCategories != null)
                mCategories.clear();
            else
                mCategories = new ArrayList<>();

            ArrayList<CarImageCategoryModel> models = data.getParcelableArrayList(ARG_DATA_CATEGORY);
            // leading "all" entry
            CarImageCategoryModel model = new CarImageCategoryModel();
            // With 3 categories this gives 4 rows, so real categories start at row 1.
            model.setCategoryId(-1);
            model.setCategory(getString(R.string.text_all_type_car_series));
            mCategories.add(model);
            mCategories.addAll(models);
            if (mAdapter != null) {
                if (data.getBoolean(ARG_CLEAR_SELECTION))
                    mAdapter.setSelectedPosition(0);
                mAdapter.notifyDataSetChanged();
            } else
                fillAdapter();
        } else if (mType == TYPE_LOCAL) {
            if (mData == null)
                mData = new ArrayList<>();
            else
                mData.clear();

            // Local entries get no leading "all" row.
            ArrayList<LocalModel> models = data.getParcelableArrayList(ARG_DATA_LOCAL);
            mData.addAll(models);
            if (mAdapter != null) {
                if (data.getBoolean(ARG_CLEAR_SELECTION))
                    mAdapter.setSelectedPosition(0);
                mAdapter.notifyDataSetChanged();
            } else
                fillAdapter();
        }
        this.mFlag = data.getString(ARG_FLAG);
    }

    /**
     * Does nothing before an adapter exists. Storing mPosition lets a later fillAdapter keep this
     * highlight.
     */
    public void open(int position) {
        if (mAdapter != null) {
            mPosition = position;
            mAdapter.setSelectedPosition(position);
            mListView.setSelection(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_DATA_CATEGORY)) {
                mType = TYPE_CATEGORY;
                ArrayList<CarImageCategoryModel> data = args.getParcelableArrayList(ARG_DATA_CATEGORY);
                if (data != null)
                    mCategories = new ArrayList<>(data);
                CarImageCategoryModel model = new CarImageCategoryModel();
                model.setCategoryId(-1);
                model.setCategory(getString(R.string.text_all_type_car_series));
                // Inserting at index 0 shifts every category down by one row.
                mCategories.add(0, model);
            } else if (args.containsKey(ARG_DATA_LOCAL)) {
                mType = TYPE_LOCAL;
                // The local list is used as read, with no copy.
                mData = args.getParcelableArrayList(ARG_DATA_LOCAL);
            }
            mFullScreen = args.getBoolean(ARG_FULL_SCREEN, true);
            mFlag = args.getString(ARG_FLAG);
            mTitle = args.getString(ARG_TITLE);
            mPosition = args.getInt(ARG_SELECTION, -1);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_series_drawer, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Category mode shows a fixed title; local mode shows the caller's title.
        if (mType == TYPE_CATEGORY)
            mTextTitle.setText(R.string.text_select_type_car_image);
        else if (mType == TYPE_LOCAL)
            mTextTitle.setText(mTitle);
        // Built here because it sets the adapter on mListView.
        fillAdapter();
        // when not full screen, leave a sixth of the screen width uncovered on the left
        mLayout.setPadding(mFullScreen ? 0 :
                (int) (UiUtils.getScreenWidth(getActivity()) * 0.16666669f), 0, 0, 0);

        // Full screen mode gets no such listener.
        if (!mFullScreen)
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTrace.onClickEvent(view);
                    closeDrawer();
                }
            });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * closeDrawers closes every open drawer of the DrawerLayout, not just this one.
     */
    @OnClick(R.id.text_close)
    public void closeDrawer() {
        mDrawerLayout.closeDrawers();
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        mAdapter.setSelectedPosition(position);
        if (mListener != null) {
            Object data = mListView.getItemAtPosition(position);
            mListener.onDataSelected(data, mFlag);
        }

        closeDrawer();
    }

    /**
     * Each call builds a new adapter over the current list and then restores mPosition, scrolling
     * to it.
     */
    private void fillAdapter() {
        if (mType == TYPE_CATEGORY) {
            mAdapter = new CarSeriesDrawerAdapter<>(mCategories);
            mListView.setAdapter(mAdapter);
        } else if (mType == TYPE_LOCAL) {
            mAdapter = new CarSeriesDrawerAdapter<>(mData);
            mListView.setAdapter(mAdapter);
        }

        if (mPosition != -1) {
            mAdapter.setSelectedPosition(mPosition);
            mListView.setSelection(mPosition);
        }
    }

    /**
     * The element type decides the row text in getView.
     */
    static class CarSeriesDrawerAdapter<T> extends BaseAdapter {

        private ArrayList<T> mData;
        /**
         * The default of 0 highlights the first row until a position is set.
         */
        private int mSelectedPosition;

        public CarSeriesDrawerAdapter(ArrayList<T> data) {
            this.mData = data;
        }

        /**
         * Notifies so the visible rows redraw their highlight.
         */
        public void setSelectedPosition(int position) {
            this.mSelectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list shows zero rows.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public T getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is none to reuse; its holder rides in the view
            // tag, so reused rows skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_post_sort,
                        parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            T t = getItem(position);
            // Car rows show the sub-series name, a space, then the car name, so "A" and "B" give
            // "A B". An empty sub-series gives just "B", cut in the middle when too long.
            if (t instanceof CarImageCategoryModel)
                holder.mTextName.setText(((CarImageCategoryModel) t).getCategory());
            else if (t instanceof LocalModel)
                holder.mTextName.setText(((LocalModel) t).getName());
            else if (t instanceof CarModel) {
                String carName = ((CarModel) t).getSubSeriesName();
                holder.mTextName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                holder.mTextName.setText((TextUtils.isEmpty(carName) ? "" : carName + " ") + ((CarModel) t).getCarName());
            }

            // Non-selected rows are explicitly unselected, so a reused row drops an old highlight.
            holder.mTextName.setSelected(mSelectedPosition == position);
            holder.mLeftIndicator.setSelected(mSelectedPosition == position);

            return convertView;
        }

        static class ViewHolder {
            @InjectView(R.id.text_name) TextView mTextName;
            @InjectView(R.id.left_indicator) View mLeftIndicator;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * data is the picked list item and flag is the last flag given.
     */
    public interface OnSelectedListener {
        void onDataSelected(Object data, String flag);
    }

    /**
     * Parcelable so local entries can travel inside the arguments Bundle.
     */
    public static class LocalModel implements Parcelable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public LocalModel(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Reads id then name, the order writeToParcel writes them; the two must stay in step.
         */
        protected LocalModel(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild entries read back from a Parcel.
         */
        public static final Creator<LocalModel> CREATOR = new Creator<LocalModel>() {
            public LocalModel createFromParcel(Parcel source) {
                return new LocalModel(source);
            }

            public LocalModel[] newArray(int size) {
                return new LocalModel[size];
            }
        };
    }
}

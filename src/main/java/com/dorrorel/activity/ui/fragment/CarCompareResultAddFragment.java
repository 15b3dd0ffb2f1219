/*
 * Shows a vertical list of car models in a drawer and lets the user pick one to add to a
 * comparison. Once the view is created, a loader runs with a bundle and its result fills the
 * adapter. Each row shows sub-series and car name and is disabled when its car id already appears
 * in the list given through setSelectedCarModel. Taps on an enabled row and on the close text both
 * go to the Listener, so nothing happens for either until one is set.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.CarCompareLoader;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CarCompareResultAddFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<ArrayList<CarModel>> {

    public static final String TAG = CarCompareResultAddFragment.class.getSimpleName();
    private static final int ID_READ = 1;
    private static final int ID_ADD = 2;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Listener mListener;
    private AddAdapter mAdapter;
    /**
     * Cars already in the comparison, held by reference; rows whose car id matches an entry are
     * bound as disabled, and null counts as no selection.
     */
    private List<CarModel> mSelectedModels;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * May be called before the adapter exists, in which case the list is simply read on the first
     * bind; otherwise a full rebind refreshes every row's enabled state.
     */
    public void setSelectedCarModel(List<CarModel> data) {
        mSelectedModels = data;
        if (null != mAdapter)
            mAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_compare_result_add, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        load();
    }

    @OnClick(R.id.text_close)
    public void close() {
        if (null != mListener) {
            mListener.closeDrawer();
        }
    }

    @Override
    public Loader<ArrayList<CarModel>> onCreateLoader(int id, Bundle args) {
        return new CarCompareLoader(getActivity());
    }

    private void load() {
        // initLoader returns the loader already registered under ID_READ if there is one, so the
        // bundle is set on whichever instance comes back, and forceLoad then runs a load with it
        // instead of relying on an earlier result.
        Loader<ArrayList<CarModel>> loader = getLoaderManager().initLoader(ID_READ, null, this);
        Bundle data = new Bundle();
        data.putInt("action", 3);
        ((CarCompareLoader) loader).setData(data);
        loader.forceLoad();
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<CarModel>> loader, ArrayList<CarModel> data) {
        fillAdapter(data);
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<CarModel>> loader) {

    }

    private void fillAdapter(ArrayList<CarModel> data) {
        // On the first result the adapter keeps this very list; later results are copied into that
        // list by update, so the adapter's reference never changes, and the recycler is reattached
        // only if it holds a different adapter.
        if (null == mAdapter) {
            mAdapter = new AddAdapter(data);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.update(data);
            if (mRecyclerView.getAdapter() != mAdapter) {
                mRecyclerView.setAdapter(mAdapter);
            }
        }
    }

    public interface Listener {
        void onSelected(CarModel item);

        void closeDrawer();
    }

    class AddAdapter extends RecyclerView.Adapter<AddAdapter.ViewHolder> {
        private ArrayList<CarModel> mData;

        public AddAdapter(ArrayList<CarModel> data) {
            mData = data;
        }

        public void update(final ArrayList<CarModel> data) {
            // The identity check matters: if data were the adapter's own list, clearing mData
            // first would empty data too and addAll would add nothing. Example: the first load
            // gives list A, a later load gives list B with 3 cars, so A is cleared and refilled
            // with those 3. A null argument leaves an empty list.
            if (data != null && data == mData) {
                notifyDataSetChanged();
                return;
            }
            if (null == mData) {
                mData = new ArrayList<>();
            } else {
                mData.clear();
            }

            if (null != data) {
                mData.addAll(data);
            }

            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_post_sort, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            CarModel model = mData.get(position);
            // Linear scan on every bind: with selected cars of ids 5 and 9, a row for id 9 is
            // disabled and a row for id 7 stays enabled.
            int size = null == mSelectedModels ? 0 : mSelectedModels.size();
            // Cars that are already selected for comparison cannot be added again
            boolean flag = true;
            for (int i = 0; i < size; i++) {
                CarModel temp = mSelectedModels.get(i);
                if (temp.getCarId() == model.getCarId()) {
                    flag = false;
                    break;
                }
            }
            holder.mView.setEnabled(flag);
            holder.mTextName.setEnabled(flag);
            holder.mTextName.setText(model.getSubSeriesName() + " " + model.getCarName());
            // The adapter position goes into the tag so the shared click listener can find the
            // model later.
            holder.mView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return null == mData ? 0 : mData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.text_name)
            TextView mTextName;
            View mView;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
                mView = itemView;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // Rows bound as disabled do not deliver clicks, so only cars not yet
                        // selected reach onSelected; the tag is the position written at bind time.
                        Object object = v.getTag();
                        if (object instanceof Integer) {
                            Integer position = (Integer) object;
                            CarModel model = mData.get(position);
                            if (null != mListener) {
                                mListener.onSelected(model);
                            }
                        }
                    }
                });
            }
        }
    }
}

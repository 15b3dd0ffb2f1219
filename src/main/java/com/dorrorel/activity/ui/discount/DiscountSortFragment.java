/*
 * Shows a list of sort options passed in through the fragment arguments and reports the tapped
 * option's id and title to a SortListener supplied through inject. The options are read once in
 * onCreate; the adapter is created once and reattached each time the view is rebuilt, so the
 * highlighted row survives view recreation within the same fragment instance. The highlight is
 * tracked by position in the adapter and every row is redrawn on each tap.
 */
package com.dorrorel.activity.ui.discount;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.discount.util.DiscountFragmentManager;

import java.util.ArrayList;

public class DiscountSortFragment extends BaseFragment
        implements DiscountFragmentManager.ListenerInjector<DiscountFragmentManager.SortListener> {

    private static final String KEY_DATA = "data";

    public static final String TAG = DiscountSortFragment.class.getSimpleName();

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ArrayList<DiscountFragmentManager.SortModel> mSort;
    private SortAdapter mSortAdapter;
    private DiscountFragmentManager.SortListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle; a bundle without the "data" list leaves mSort null, and the list then shows no
        // rows.
        mSort = getArguments().getParcelableArrayList(KEY_DATA);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_discount_sort, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (mSortAdapter == null)
            mSortAdapter = new SortAdapter();

        mRecyclerView.setAdapter(mSortAdapter);
    }

    @Override
    public void inject(DiscountFragmentManager.SortListener listener) {
        mListener = listener;
    }

    class SortAdapter extends RecyclerView.Adapter<SortAdapter.ItemHolder> {

        /**
         * Starts at 0, so the first option shows as selected before any tap.
         */
        private int selectedPosition = 0;

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.discount_sort_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ItemHolder holder, final int position) {
            DiscountFragmentManager.SortModel sortModel = mSort.get(position);
            final String title = sortModel.getTitle();
            final int id = sortModel.getId();
            holder.mTextName.setText(title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (mListener != null) {
                        // The selection moves only when a listener exists; without one a tap
                        // changes nothing. The listener is called after the redraw is requested.
                        selectedPosition = position;
                        notifyDataSetChanged();
                        mListener.onSortChosen(id, title);
                    }
                }
            });
            holder.itemView.setSelected(selectedPosition == position);
        }

        @Override
        public int getItemCount() {
            return mSort == null ? 0 : mSort.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.text_name)
            TextView mTextName;

            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }
    }
}

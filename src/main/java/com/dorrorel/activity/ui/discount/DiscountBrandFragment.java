/*
 * Drives a two-pane discount picker: a sectioned brand list with sticky letter headers, and a list
 * of the picked brand's series. Each choice is reported as a (brandId, seriesId) pair to a
 * BrandListener supplied through inject. Brand data arrives through a DiscountBrandsManager
 * callback and is wrapped in a BrandAdapter. A brand click moves the highlight and hands the brand
 * to fillSeries, which creates or refills the single SeriesAdapter. Both adapters are held in
 * fields, so when the view is recreated on the same fragment instance, onViewCreated reattaches
 * them instead of loading again.
 */
package com.dorrorel.activity.ui.discount;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.DiscountBrandModel;
import com.dorrorel.activity.model.DiscountLetterModel;
import com.dorrorel.activity.model.DiscountSeriesModel;
import com.dorrorel.activity.ui.adapter.base.BaseStickyAdapter;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.discount.util.DiscountBrandsManager;
import com.dorrorel.activity.ui.discount.util.DiscountFragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The listener arrives through inject and may stay null; both reporting sites check it, so until
 * it is set clicks still move the highlight but report nothing.
 */
public class DiscountBrandFragment extends BaseFragment implements DiscountFragmentManager.ListenerInjector<DiscountFragmentManager.BrandListener> {

    public static final String TAG = DiscountBrandFragment.class.getSimpleName();

    @InjectView(R.id.recycler_view_brands)
    RecyclerView mBrandsRecyclerView;
    @InjectView(R.id.recycler_view_series)
    RecyclerView mSeriesRecyclerView;

    private DiscountFragmentManager.BrandListener mListener;
    private BrandAdapter mBrandAdapter;
    private SeriesAdapter mSeriesAdapter;
    private LinearLayoutManager mSeriesLayoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_discount_brand, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The superslim layout places sections and sticky headers from per-item layout params,
        // which onBindViewHolder passes to setParams for every row.
        mBrandsRecyclerView.setLayoutManager(new LayoutManager(getActivity()));
        mSeriesLayoutManager = new LinearLayoutManager(getActivity());
        mSeriesRecyclerView.setLayoutManager(mSeriesLayoutManager);
        // Change animations are turned off so the notifyItemChanged calls made on each selection
        // redraw rows in place instead of cross-fading them.
        disableChangeAnimations(mBrandsRecyclerView.getItemAnimator());
        disableChangeAnimations(mSeriesRecyclerView.getItemAnimator());
        // An adapter kept from an earlier view is reattached, which keeps its data and highlighted
        // row and skips a second load.
        if (mBrandAdapter != null) {
            mBrandsRecyclerView.setAdapter(mBrandAdapter);
        } else {
            DiscountBrandsManager.getInstance().load(new DiscountBrandsManager.Listener() {
                @Override
                public void onLoadFinish(List<DiscountLetterModel> data) {
                    mBrandAdapter = new BrandAdapter(data);
                    mBrandsRecyclerView.setAdapter(mBrandAdapter);
                }
            });
        }
        // No series adapter exists until the first brand click, so a fresh fragment shows an empty
        // series pane.
        if (mSeriesAdapter != null) {
            mSeriesRecyclerView.setAdapter(mSeriesAdapter);
        }
    }

    /**
     * instanceof is false for null, so a missing animator or one that is not a SimpleItemAnimator
     * is left alone.
     */
    private void disableChangeAnimations(RecyclerView.ItemAnimator animator) {
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on the shared singleton each time the view goes away; an already built
        // mBrandAdapter is kept, so the next onViewCreated skips the load.
        DiscountBrandsManager.getInstance().dispose();
    }

    @Override
    public void inject(DiscountFragmentManager.BrandListener listener) {
        this.mListener = listener;
    }

    /**
     * The first call creates and attaches the series adapter; later calls refill that same
     * adapter, so its stored selection survives brand switches.
     */
    private void fillSeries(DiscountBrandModel brand) {
        if (mSeriesAdapter == null) {
            mSeriesAdapter = new SeriesAdapter(brand);
            mSeriesRecyclerView.setAdapter(mSeriesAdapter);
        } else {
            mSeriesAdapter.update(brand);
        }
        // Each new brand starts at the top of the series list; the null check covers a call made
        // before onViewCreated created the layout manager.
        if (mSeriesLayoutManager != null) {
            mSeriesLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * data is the flat list returned by build, holding SectionHeader entries and
     * DiscountBrandModel rows; getItemViewType tells them apart by instanceof, and binding casts
     * each to match.
     */
    class BrandAdapter extends BaseStickyAdapter {

        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_CHILD = 1;

        private List<?> data;

        /**
         * Adapter position of the highlighted row; starting at 0 means whatever row build places
         * first shows as selected before any click.
         */
        private int selectedPosition = 0;

        public BrandAdapter(List<DiscountLetterModel> data) {
            // Prepend a header-less "all brands" entry (id -1)
            final List<DiscountLetterModel> lettersWithAll = new ArrayList<>(data);
            // Because the input was copied, inserting at index 0 never changes the caller's list;
            // e.g. letters [A, B] become [all, A, B] before build.
            DiscountLetterModel allLetter = new DiscountLetterModel();
            allLetter.setHeader(false);
            DiscountBrandModel allBrand = new DiscountBrandModel(-1, getString(R.string.text_all_brands));
            List<DiscountBrandModel> allList = new ArrayList<>();
            allList.add(allBrand);
            allLetter.setBrands(allList);
            lettersWithAll.add(0, allLetter);
            this.data = build(lettersWithAll);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == VIEW_TYPE_HEADER) {
                holder = new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pinner_discount, parent, false));
            } else {
                holder = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_brand_item, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == VIEW_TYPE_HEADER) {
                SectionHeader header = (SectionHeader) data.get(position);
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.mTextPinner.setText(header.text());
                setParams(holder.itemView, header, true);
            } else {
                final DiscountBrandModel item = (DiscountBrandModel) data.get(position);
                ItemHolder childHolder = (ItemHolder) holder;
                childHolder.mTextName.setText(item.getBrandName());
                setParams(holder.itemView, item, false);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // Swap the highlight by rebinding the old row and the new one, e.g. moving
                        // from row 3 to row 7 redraws 3 unselected and 7 selected; clicking the
                        // selected row just redraws it.
                        int tmp = selectedPosition;
                        selectedPosition = position;
                        notifyItemChanged(tmp);
                        notifyItemChanged(selectedPosition);
                        List<DiscountSeriesModel> series = item.getSeries();
                        // A brand with null or empty series is reported at once with series -1; a
                        // brand with series waits for a series click. fillSeries runs either way,
                        // so the series pane always follows the clicked brand.
                        if ((series == null || series.size() == 0) && mListener != null) {
                            mListener.onBrandsChosen(item.getBrandId(), -1);
                        }
                        fillSeries(item);
                    }
                });
                // Set on every bind because recycled holders may carry another row's selected
                // state.
                holder.itemView.setSelected(selectedPosition == position);
                setParams(holder.itemView, item, false);
            }
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object object = data.get(position);
            if (object instanceof SectionHeader) {
                return VIEW_TYPE_HEADER;
            } else {
                return VIEW_TYPE_CHILD;
            }
        }

        class ItemHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.text_name)
            TextView mTextName;

            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }

        class HeaderHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.text_pinner)
            TextView mTextPinner;

            public HeaderHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }
    }

    /**
     * One instance serves every brand, and update swaps its rows in place. The highlight is stored
     * as the pair (selectedBrandId, selectedPosition), so it shows only while the brand it was
     * made in is on screen.
     */
    class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.ItemHolder> {

        private List<DiscountSeriesModel> data;

        private int brandId;
        private int selectedBrandId;
        /**
         * Both ids start at 0, so before any series click row 0 is highlighted only for a brand
         * whose id is 0.
         */
        private int selectedPosition;

        public SeriesAdapter(DiscountBrandModel brand) {
            ensureData(brand);
        }

        public void update(DiscountBrandModel brand) {
            ensureData(brand);
            notifyDataSetChanged();
        }

        private void ensureData(DiscountBrandModel brand) {
            // The old list is always a copy made below, so emptying it never touches the brand's
            // own series list.
            if (data != null) {
                data.clear();
                data = null;
            }
            List<DiscountSeriesModel> series = null;
            if (brand != null) {
                brandId = brand.getBrandId();
                series = brand.getSeries();
            }
            // A null series list leaves data null, so the pane has no rows, and sets
            // selectedBrandId to -1; an empty list still yields one row, the all-series entry.
            if (series != null) {
                data = new ArrayList<>(series);
            } else {
                selectedBrandId = -1;
            }

            // Prepend an "all series" entry (id -1)
            if (data != null) {
                // E.g. series [S1, S2] become [all, S1, S2], and clicking row 0 reports the brand
                // id with series id -1.
                data.add(0, new DiscountSeriesModel(-1, getString(R.string.text_all_series)));
            }
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_series_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, final int position) {
            final DiscountSeriesModel item = data.get(position);
            holder.mTextName.setText(item.getSeriesName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    int tmp = selectedPosition;
                    selectedPosition = position;
                    // Recording the shown brand ties this highlight to it; the listener then gets
                    // that brand's id with the clicked series id.
                    selectedBrandId = brandId;
                    notifyItemChanged(tmp);
                    notifyItemChanged(selectedPosition);
                    if (mListener != null) {
                        mListener.onBrandsChosen(brandId, item.getSeriesId());
                    }
                }
            });
            // Example: choosing row 2 under brand 10 stores (10, 2); showing brand 20 highlights
            // nothing, and returning to brand 10 highlights row 2 again.
            holder.itemView.setSelected(selectedBrandId == brandId && selectedPosition == position);
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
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

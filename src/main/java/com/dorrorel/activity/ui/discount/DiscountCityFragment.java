/*
 * Lets the user pick a city from two lists: a sticky-sectioned province list built from the areas
 * DiscountCityManager returns, topped by a GPS entry, and a flat city list filled when a province
 * is tapped. A choice made from the city list, from a province with exactly one city, or from the
 * located city is saved through MyLocationProvider and reported to the CityListener given through
 * inject. The fragment registers with MyLocationProvider in onResume and unregisters in onPause;
 * LocateEvent updates arrive in onEventMainThread, which redraws the province list so the GPS row
 * reflects the new state. Both adapters are kept in fields, so a rebuilt view reattaches them.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.R;
import com.dorrorel.activity.event.LocateEvent;
import com.dorrorel.activity.model.AreaModel;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.ProvinceModel;
import com.dorrorel.activity.ui.adapter.base.BaseStickyAdapter;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;
import com.dorrorel.activity.ui.adapter.base.SectionPosition;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.discount.util.DiscountCityManager;
import com.dorrorel.activity.ui.discount.util.DiscountFragmentManager;
import com.dorrorel.activity.utils.location.MyLocationProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * inject must be called before taps can choose anything: every choice path checks mListener, and
 * without it a single-city province just lists its one city and the GPS and city rows ignore taps.
 */
public class DiscountCityFragment extends BaseFragment
        implements DiscountFragmentManager.ListenerInjector<DiscountFragmentManager.CityListener> {
    public static final String TAG = DiscountCityFragment.class.getSimpleName();

    @InjectView(R.id.recycler_view_province)
    RecyclerView mProvinceRecyclerView;

    @InjectView(R.id.recycler_view_city)
    RecyclerView mCityRecyclerView;

    /**
     * Set in onViewCreated; fillCities treats a non-null value as a sign the city list is set up
     * before asking it to scroll.
     */
    private LinearLayoutManager mCityLayoutManager;

    /**
     * Null until onResume finds a located city or the first LocateEvent arrives; binding treats
     * null like any state other than SUCCESS or FAILED and shows the locating spinner.
     */
    private LocateEvent.LocateState mLocateState;
    private ProvinceAdapter mProvinceAdapter;
    private CityAdapter mCityAdapter;
    private DiscountFragmentManager.CityListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_discount_city, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProvinceRecyclerView.setLayoutManager(new LayoutManager(getActivity()));
        mCityLayoutManager = new LinearLayoutManager(getActivity());
        mCityRecyclerView.setLayoutManager(mCityLayoutManager);

        disableChangeAnimations(mProvinceRecyclerView.getItemAnimator());
        disableChangeAnimations(mCityRecyclerView.getItemAnimator());

        // After a view rebuild the existing adapter is reattached, so the areas are fetched only
        // the first time the view is created.
        if (mProvinceAdapter != null) {

            mProvinceRecyclerView.setAdapter(mProvinceAdapter);
        } else {
            // The callback builds the adapter with the fetched areas, which includes prepending
            // the GPS section.
            DiscountCityManager.getInstance()
                    .get(new DiscountCityManager.Listener() {
                        @Override
                        public void onComplete(List<AreaModel> data) {
                            mProvinceAdapter = new ProvinceAdapter(data);
                            mProvinceRecyclerView.setAdapter(mProvinceAdapter);
                        }
                    });
        }

        // The city adapter exists only after a province has been tapped; until then the city list
        // has no adapter and shows nothing.
        if (mCityAdapter != null)
            mCityRecyclerView.setAdapter(mCityAdapter);
    }

    /**
     * With change animations off, rows redrawn by notifyDataSetChanged for a selection or location
     * change are not cross-faded; animators of any other type are left unchanged.
     */
    private void disableChangeAnimations(RecyclerView.ItemAnimator itemAnimator) {
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator)
                    .setSupportsChangeAnimations(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending area request started in onViewCreated, whose callback would
        // otherwise use mProvinceRecyclerView.
        DiscountCityManager.getInstance().cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes before start() so the fragment is already listening when a locate is
        // requested.
        MyLocationProvider.getInstance().register(this);
        // If a city is already known the state is set directly and no new locate is started;
        // otherwise start() is called and the GPS row keeps whatever state it had until a
        // LocateEvent arrives.
        if (checkLocateState()) {
            mLocateState = LocateEvent.LocateState.SUCCESS;
        } else {
            MyLocationProvider.getInstance().start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MyLocationProvider.getInstance().unregister(this);
    }

    @Override
    public void inject(DiscountFragmentManager.CityListener listener) {
        mListener = listener;
    }

    /**
     * The first call creates the adapter; later calls swap its data. Passing null empties the
     * list, since getItemCount returns 0 for null. Example: tapping a province with 5 cities shows
     * 5 rows, then tapping a single-city province passes null and the list shows none.
     */
    private void fillCities(List<CityModel> data) {
        if (mCityAdapter == null) {
            mCityAdapter = new CityAdapter(data);
            mCityRecyclerView.setAdapter(mCityAdapter);
        } else {
            mCityAdapter.update(data);
        }
        // Jumps back to the first city so a new province's list does not open at the previous
        // scroll offset.
        if (mCityLayoutManager != null) {
            mCityRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Located means MyLocationProvider already holds a city; the GPS row reads that same city for
     * its label and on tap when the state is SUCCESS.
     */
    private boolean checkLocateState() {
        return MyLocationProvider.getInstance().getLocatedCity() != null;
    }

    /**
     * The state is stored even when the province list is not ready, so an adapter created later
     * binds the GPS row with it; the redraw only happens once the adapter has rows.
     */
    public void onEventMainThread(LocateEvent event) {
        mLocateState = event.getState();
        if (mProvinceAdapter == null || mProvinceAdapter.getItemCount() <= 0)
            return;
        mProvinceAdapter.notifyDataSetChanged();
    }

    /**
     * data is the list build() returns; each element's class picks its row type, and binding casts
     * it to SectionHeader, ProvinceModel or SectionPosition to match.
     */
    class ProvinceAdapter extends BaseStickyAdapter {

        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_CHILD = 1;
        private static final int VIEW_TYPE_LOCATE = 2;

        private List<?> data;
        /**
         * Adapter position of the last tapped province or GPS row; header rows always clear their
         * selected state, whatever this holds.
         */
        private int selectedPosition;

        /**
         * Copies the incoming list so inserting does not change the caller's list, then prepends a
         * header section whose only province has id "-1", which getItemViewType turns into the
         * locate row. Example: areas [A, B] become [GPS, A, B] before build.
         */
        public ProvinceAdapter(List<AreaModel> data) {
            List<AreaModel> areas = new ArrayList<>(data);
            // Pinned GPS section at the top; its single entry is marked by province id "-1"
            AreaModel allLetter = new AreaModel();
            allLetter.setHeader(true);
            allLetter.setLetter("GPS定位");
            ProvinceModel provinceModel = new ProvinceModel();
            provinceModel.setProvinceId("-1");
            ArrayList<ProvinceModel> allList = new ArrayList<ProvinceModel>();
            allList.add(provinceModel);
            allLetter.setProvinceModels(allList);
            areas.add(0, allLetter);
            this.data = build(areas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == VIEW_TYPE_HEADER) {
                holder = new HeaderHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_pinner_discount, parent, false));
            } else if (viewType == VIEW_TYPE_CHILD) {
                holder = new ItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.discount_province_item, parent, false));
            } else {
                holder = new LocateHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.discount_locate_item, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == VIEW_TYPE_HEADER) {
                SectionHeader header = (SectionHeader) data.get(position);
                ((HeaderHolder) holder).mTextPinner.setText(header.text());
                setParams(holder.itemView, header, true);

                // Headers are never shown selected, even if selectedPosition points at a header.
                holder.itemView.setSelected(false);
            } else if (itemViewType == VIEW_TYPE_CHILD) {
                final ProvinceModel item = (ProvinceModel) data.get(position);

                ItemHolder childHolder = (ItemHolder) holder;
                childHolder.mTextName.setText(item.getProvinceName());
                setParams(holder.itemView, item, false);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        List<CityModel> cities = item.getCityModels();

                        // A province with exactly one city is chosen at once: that city is saved,
                        // reported and the city list emptied. With no cities, several cities or no
                        // listener, its city list is shown instead. Example: one city fires
                        // onCityChosen, three cities list all three.
                        if (null != cities && cities.size() == 1 && mListener != null) {
                            CityModel cityModel = cities.get(0);
                            MyLocationProvider.getInstance().saveLocationToPreferences(cityModel);
                            mListener.onCityChosen(cityModel);

                            fillCities(null);
                        } else {
                            fillCities(cities);
                        }

                        // position is the one captured at bind time; notifyDataSetChanged rebinds
                        // every row so the old highlight clears and the new one shows.
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                });
                // The indicator is hidden on every province row; selection is shown only through
                // setSelected.
                childHolder.mLeftIndicator.setVisibility(View.GONE);
                holder.itemView.setSelected(selectedPosition == position);
            } else {
                LocateHolder locateHolder = (LocateHolder) holder;
                final View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // Only SUCCESS chooses the located city, and only when a listener exists;
                        // in any other state a tap calls start() again to retry locating.
                        if (mLocateState == LocateEvent.LocateState.SUCCESS) {
                            if (mListener != null) {
                                MyLocationProvider.getInstance()
                                        .saveLocationToPreferences(MyLocationProvider.getInstance().getLocatedCity());
                                mListener.onCityChosen(MyLocationProvider.getInstance().getLocatedCity());
                                // Choosing the located city empties the city list, as a
                                // single-city province choice does.
                                fillCities(null);

                                selectedPosition = position;
                                notifyDataSetChanged();
                            }
                        } else {
                            MyLocationProvider.getInstance().start();
                        }
                    }
                };
                // In the locating state the click listener is removed, so taps do nothing until a
                // LocateEvent changes the state.
                if (mLocateState == LocateEvent.LocateState.SUCCESS) {
                    locateHolder.mProgressBar.setVisibility(View.GONE);
                    locateHolder.mTextLocation.setText(MyLocationProvider.getInstance().getLocatedCity().getCityName());
                    locateHolder.itemView.setOnClickListener(listener);
                } else if (mLocateState == LocateEvent.LocateState.FAILED) {
                    locateHolder.mProgressBar.setVisibility(View.GONE);
                    locateHolder.mTextLocation.setText(R.string.text_locate_failed);
                    locateHolder.itemView.setOnClickListener(listener);
                } else {
                    locateHolder.mProgressBar.setVisibility(View.VISIBLE);
                    locateHolder.mTextLocation.setText(R.string.text_locating);
                    locateHolder.itemView.setOnClickListener(null);
                }

                setParams(holder.itemView, (SectionPosition) data.get(position), false);
                holder.itemView.setSelected(selectedPosition == position);
            }
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;
            Object item = data.get(position);
            // The "-1" check comes before the header check because the GPS entry is itself a
            // ProvinceModel; without it that row would bind as an ordinary province. Every
            // ProvinceModel in the list needs a non-null id for this call.
            if (item instanceof ProvinceModel && ((ProvinceModel) item).getProvinceId().equalsIgnoreCase("-1")) {
                viewType = VIEW_TYPE_LOCATE;
            } else if (item instanceof SectionHeader) {
                viewType = VIEW_TYPE_HEADER;
            } else {
                viewType = VIEW_TYPE_CHILD;
            }
            return viewType;
        }

        class HeaderHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.text_pinner)
            TextView mTextPinner;

            public HeaderHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }

        class ItemHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.text_name)
            TextView mTextName;

            @InjectView(R.id.view_left_indicator)
            View mLeftIndicator;

            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }

        class LocateHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.progress_location)
            ProgressBar mProgressBar;

            @InjectView(R.id.text_location)
            TextView mTextLocation;

            public LocateHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }
    }

    /**
     * Flat list of the tapped province's cities; data may be null, which shows zero rows.
     */
    class CityAdapter extends RecyclerView.Adapter<CityAdapter.ItemHolder> {

        private List<CityModel> data;

        public CityAdapter(List<CityModel> data) {
            // Keeps the given list as is, without copying it.
            this.data = data;
        }

        public void update(List<CityModel> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.discount_series_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ItemHolder holder, int position) {
            final CityModel item = data.get(position);
            holder.mTextName.setText(item.getCityName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // A tapped city is saved and reported only when a listener exists; unlike the
                    // province paths, the city list and selection are left as they are.
                    if (mListener != null) {
                        MyLocationProvider.getInstance().saveLocationToPreferences(item);
                        mListener.onCityChosen(item);
                    }
                }
            });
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

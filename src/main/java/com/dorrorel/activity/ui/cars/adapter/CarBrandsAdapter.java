/*
 * Turns a CarBrands result into a flat row list for a sectioned RecyclerView. The CarBrands object
 * itself is the header row at position 0, and the brand rows follow it. build fills mItems,
 * getViewType picks the header or brand holder by position, and onBindViewHolder casts each row to
 * match. update rebuilds the list and posts a full refresh, while updateCarContrast and
 * updateCarHistory change only the header object and redraw row 0. Section headers come from the
 * base adapter using the layout and text ids given here, and the one at position 1 carries a sale
 * switch whose state is isOpen.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.holder.CarBrandsHeaderHolder;
import com.dorrorel.activity.ui.cars.holder.CarBrandsHolder;
import com.dorrorel.activity.widget.CompatSwitch;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CarBrand;
import com.dorrorel.data.entity.CarBrands;
import com.dorrorel.data.entity.CarBrandsSearch;
import com.dorrorel.data.entity.CarBrandsSeries;
import com.dorrorel.data.entity.CarHistoryItem;
import com.dorrorel.data.entity.FindCarNewEnergyTools;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class CarBrandsAdapter extends SuperSlimAdapterImpl<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_BRAND = 1;
    /**
     * Flat row list: index 0 holds the CarBrands header, and later indexes must hold CarBrand
     * objects because onBindViewHolder casts them to that type.
     */
    public final List<Object> mItems = new ArrayList<>();
    /**
     * Checked state given to each sale switch on its next section bind; changing it alone redraws
     * nothing.
     */
    public boolean isOpen = false;
    public boolean fromUseCar;
    protected int mPathSource;
    /**
     * Receives sale-switch toggles from section headers; it must be set before a switch is
     * toggled, or the lambda throws a NullPointerException.
     */
    private OnItemClickListener onItemClickListener;

    public CarBrandsAdapter(CarBrands carBrands) {
        build(carBrands);
    }

    public CarBrandsAdapter(CarBrands carBrands, int pathSource, boolean isUseCar) {
        this.mPathSource = pathSource;
        this.fromUseCar = isUseCar;
        build(carBrands);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindSectionViewHolder(SectionHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Sections whose layout has no switch_sale view are left untouched.
        CompatSwitch compatSwitch = holder.itemView.findViewById(R.id.switch_sale);
        if (compatSwitch == null) {
            return;
        }
        compatSwitch.setChecked(isOpen);
        // Only the section at position 1 shows the switch; the others hide it but still get its
        // state and a listener.
        if (position == 1) {
            compatSwitch.setVisibility(View.VISIBLE);
        } else {
            compatSwitch.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, replacing the one left from the holder's
        // previous use.
        compatSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onItemClickListener.onSaleSwitch(isChecked));
    }

    public void update(CarBrands carBrands) {
        mItems.clear();
        build(carBrands);
        // The refresh is posted to a Handler on the calling thread's Looper, so the view learns of
        // the rebuilt list only when that message runs. Calling this from a thread without a
        // Looper throws.
        new Handler().post(this::notifyDataSetChanged);
    }

    public void updateCarContrast(long carContrastCount) {
        // Acts only while position 0 holds the CarBrands header; the new count is written into
        // that object, and only row 0 is redrawn.
        if (mItems.get(0) != null && mItems.get(0) instanceof CarBrands) {
            ((CarBrands) mItems.get(0)).setCarContrastCount(carContrastCount);
            notifyItemChanged(0);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == VIEW_TYPE_HEADER) {
            return new CarBrandsHeaderHolder(context, parent);
        } else {
            return new CarBrandsHolder(context, parent);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Exposure tracking reads the id of the CarBrand stored as the item view's tag, so such
        // holders must carry that tag.
        if (holder instanceof CarBrandsSeriesAdapter.CarBrandHolder) {
            ExposureTools.getInstance().onAttachWindow(holder, ((CarBrand) holder.itemView.getTag()).getId(), 0);
        }
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_HEADER) {
            CarBrandsHeaderHolder headerHolder = (CarBrandsHeaderHolder) holder;
            // The header takes the listener registered through the base adapter, not the one
            // passed to setOnItemClickListener.
            headerHolder.setOnItemClickListener((OnItemClickListener) getItemClickListener());
            headerHolder.onBindView(context, (CarBrands) getItem(position));
            holder.itemView.setEnabled(false);
        } else {
            CarBrandsHolder itemHolder = (CarBrandsHolder) holder;
            // Every non-header row is cast to CarBrand, so build must place only CarBrand objects
            // after the header.
            CarBrand carBrand = (CarBrand) getItem(position);
            itemHolder.onBindView(context, carBrand);
        }
    }

    @Override
    public int getViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_BRAND;
        }
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    protected int getSectionLayoutId() {
        return R.layout.layout_new_section_brand_selector;
    }

    @Override
    protected int getSectionTextId() {
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    /**
     * Reads the letters list, using an empty one when it is null, and makes sure its first entry
     * is the CarBrands header. It then appends the result of the list-taking build to mItems,
     * which callers clear first when rebuilding.
     */
    protected void build(CarBrands carBrands) {
        List letters = carBrands.getLetters();
        if (null == letters) {
            letters = new ArrayList<>();
        }
        // The CarBrands object itself is the header entry at position 0
        if (!letters.isEmpty() && letters.get(0) instanceof CarBrands) {
            // A list that already starts with a CarBrands is used as is, so a second header is not
            // inserted.
            List<Object> items = build(letters);
            mItems.addAll(items);
        } else {
            // With a null letters list only the header goes in; otherwise the header is inserted
            // at the front of the list returned by getLetters.
            letters.add(0, carBrands);
            List<Object> items = build(letters);
            mItems.addAll(items);
        }
    }

    public void updateCarHistory(ArrayList<CarHistoryItem> updateCarHistoryData) {
        // Same rule as updateCarContrast: the history list is written into the header object, and
        // only row 0 is redrawn.
        if (mItems.get(0) != null && mItems.get(0) instanceof CarBrands) {
            ((CarBrands) mItems.get(0)).setCarHistorys(updateCarHistoryData);
            notifyItemChanged(0);
        }
    }

    /**
     * Callbacks for header actions and the sale switch; onSaleSwitch receives the switch's new
     * checked state.
     */
    public interface OnItemClickListener extends com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener {
        void onNewCarClicked(View view);

        void onSecondHandCarClicked(View view, FindCarNewEnergyTools findCar);

        void onFlutterClicked(View view, FindCarNewEnergyTools findCarNewEnergyTools);

        void onFavoriteClicked(View view);

        void onHistoryClicked(View view);

        void onConditionClicked(View view);

        void onCutPriceClicked(View view);

        void onContrastClicked(View view);

        void onHotSaleClicked(View view);

        void onBrandClicked(View view, int position, CarBrand model);

        void onSeriesClicked(View view, int position, CarBrandsSeries model);

        void onSearchClick(View view, CarBrandsSearch carBrandsSearch);

        void onCarHistoryClicked(CarHistoryItem carHistoryItem);

        void onMoreHotCarClicked();

        void onSaleSwitch(boolean isOpen);

        void onSeriesAd(View holderView, BaseFeedEntity model);
    }
}

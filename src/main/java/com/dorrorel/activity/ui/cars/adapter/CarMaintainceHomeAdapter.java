/*
 * Shows one car-maintenance screen as a flat list of rows: shared placeholder objects stand for
 * the divider, series card, header and collection rows, and competitor entries fill the rest. The
 * constructor builds that list once, from the CarMaintainceType it is given. getItemViewType finds
 * a row's kind by comparing it by reference against the placeholders, and onCreateViewHolder turns
 * that kind into a holder. Holders read the adapter's shared state when they are bound:
 * carSeriesCosts, the click listener and the series id. None of the setters refreshes rows, so
 * values should be set before rows are bound. Clicks go to OnMaintainceClickListener only when one
 * has been set.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.CarSeriesCompetitor;
import com.dorrorel.data.entity.CarSeriesCosts;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CarMaintainceHomeAdapter extends SmartRecyclerAdapter<CarSeriesCompetitor, RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; a row that is
     * not a placeholder always gets VIEW_TYPE_ITEM.
     */
    private static final int VIEW_TYPE_ITEM_SERIES = 2;
    private static final int VIEW_TYPE_ITEM_COLLECTION = 3;

    private static final int VIEW_TYPE_ITEM_HEADER_COMPETING = 4;
    private static final int VIEW_TYPE_ITEM_HEADER_RECOMMEND = 5;
    private static final int VIEW_TYPE_ITEM = 6;
    private static final int VIEW_TYPE_DIVIDER = 7;

    /**
     * The row list; getItem and getCount are overridden to read from here, so every adapter
     * position indexes into this list.
     */
    private final List<CarSeriesCompetitor> items = new ArrayList<>();

    private ContextHelper helper;

    /**
     * Read by CarSeriesHolder and CollectionHolder each time they bind and again on click; while
     * it is null, those holders leave their text and click listeners unset.
     */
    private CarSeriesCosts carSeriesCosts;

    private OnMaintainceClickListener onMaintainceClickListener;

    /**
     * Empty placeholder rows recognised by reference (==), not by content, so their field values
     * never matter. OBJECT_DIVIDER can sit in the list twice, and both rows resolve to the divider
     * type.
     */
    private CarSeriesCompetitor OBJECT_SERIES = new CarSeriesCompetitor();
    private CarSeriesCompetitor OBJECT_COLLECTION = new CarSeriesCompetitor();
    private CarSeriesCompetitor OBJECT_HEADER_COMPETING = new CarSeriesCompetitor();
    private CarSeriesCompetitor OBJECT_HEADER_RECOMMEND = new CarSeriesCompetitor();
    private CarSeriesCompetitor OBJECT_DIVIDER = new CarSeriesCompetitor();

    /**
     * Chosen at construction; it decides the row layout and the collection row's background color.
     */
    private int type;

    /**
     * Source-retention IntDef, so the allowed values are checked only by lint, not at runtime.
     */
    @IntDef({CarMaintainceType.TYPE_NONE, CarMaintainceType.TYPE_DISTRIBUTION, CarMaintainceType.TYPE_COLLECTION, CarMaintainceType.TYPE_COLLECTION_ONLY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CarMaintainceType {
        int TYPE_NONE = 0;
        int TYPE_DISTRIBUTION = 1;
        int TYPE_COLLECTION = 2;
        int TYPE_COLLECTION_ONLY = 3;
    }

    /**
     * ItemHolder shows the sign badge on the competitor whose id equals this value; it defaults to
     * 0 until setSeriesId is called.
     */
    private long mSeriesId;

    /**
     * The type decides the layout. For example, TYPE_COLLECTION with three objects gives
     * [COLLECTION, DIVIDER, HEADER_RECOMMEND, o0, o1, o2], 6 rows. Any other type with two objects
     * gives [DIVIDER, SERIES, DIVIDER, HEADER_COMPETING, o0, o1]. A null list leaves the adapter
     * with no rows.
     */
    public CarMaintainceHomeAdapter(@NonNull ContextHelper contextHelper, List<CarSeriesCompetitor> objects, int type) {
        helper = contextHelper;
        this.type = type;

        if (objects != null) {
            final int size = objects.size();
            for (int i = 0; i < size; i++) {
                // Stores each entry's index within the competitor list, not its adapter position;
                // ItemHolder uses it for ranking badges, so o0 gets rank 1 even though header rows
                // come before it. This changes the caller's objects.
                objects.get(i).setPosition(i);
            }
            items.clear();
            // With an empty list only the collection row is added, with no divider or recommend
            // header.
            if (type == CarMaintainceType.TYPE_COLLECTION) {
                items.add(OBJECT_COLLECTION);
                if (!objects.isEmpty()) {
                    items.add(OBJECT_DIVIDER);
                    items.add(OBJECT_HEADER_RECOMMEND);
                    items.addAll(objects);
                }
            } else if (type == CarMaintainceType.TYPE_COLLECTION_ONLY) {
                items.add(OBJECT_COLLECTION);
            } else {
                items.add(OBJECT_DIVIDER);
                items.add(OBJECT_SERIES);
                // The second divider and the competing header appear only when there is at least
                // one competitor.
                if (!objects.isEmpty()) {
                    items.add(OBJECT_DIVIDER);
                    items.add(OBJECT_HEADER_COMPETING);
                    items.addAll(objects);
                }
            }
        }

    }

    /**
     * Any unrecognised view type falls through to ItemHolder at the end.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent, int viewType) {
        // The divider row is built in code, not inflated: full width, with its height taken from
        // car_divider_size. Its color comes from the theme attribute, falling back to the plain
        // color resource.
        if (viewType == VIEW_TYPE_DIVIDER) {
            final Context context = parent.getContext();
            final View view = new View(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.car_divider_size)));
            view.setBackgroundColor(
                    ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary));
            return new DividerHolder(view);
        } else if (viewType == VIEW_TYPE_ITEM_SERIES) {
            return new CarSeriesHolder(inflater, parent);
        } else if (viewType == VIEW_TYPE_ITEM_HEADER_COMPETING) {
            return new CompetingHeaderHolder(inflater, parent);
        } else if (viewType == VIEW_TYPE_ITEM_HEADER_RECOMMEND) {
            return new RecommendHeaderHolder(inflater, parent);
        } else if (viewType == VIEW_TYPE_ITEM_COLLECTION) {
            return new CollectionHolder(inflater, parent);
        }
        return new ItemHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull Context context, @NonNull RecyclerView.ViewHolder holder,
                                    final int position) {

        // CollectionHolder is bound through its position overload because its content comes from
        // carSeriesCosts, not from its placeholder item.
        if (holder instanceof RecyclerHolderBinder) {
            if (holder instanceof CollectionHolder) {
                ((CollectionHolder) holder).onBindView(context, position);
            } else {
                ((RecyclerHolderBinder<CarSeriesCompetitor>) holder).onBindView(context, getItem(position));
            }
        }
        // Only the very last adapter row hides its divider; with 6 rows, position 5 hides it and
        // positions 4 and below show it. Both cases are set because holders are recycled.
        if (holder instanceof ItemHolder) {
            if (position == getCount() - 1) {
                ((ItemHolder) holder).divider.setVisibility(View.GONE);
            } else {
                ((ItemHolder) holder).divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public CarSeriesCompetitor getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        CarSeriesCompetitor item = getItem(position);
        // Compared by reference, so a competitor entry that merely has the same content as a
        // placeholder still counts as a regular item.
        if (item == OBJECT_DIVIDER) {
            return VIEW_TYPE_DIVIDER;
        } else if (item == OBJECT_SERIES) {
            return VIEW_TYPE_ITEM_SERIES;
        } else if (item == OBJECT_HEADER_COMPETING) {
            return VIEW_TYPE_ITEM_HEADER_COMPETING;
        } else if (item == OBJECT_COLLECTION) {
            return VIEW_TYPE_ITEM_COLLECTION;
        } else if (item == OBJECT_HEADER_RECOMMEND) {
            return VIEW_TYPE_ITEM_HEADER_RECOMMEND;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    public CarSeriesCosts getCarSeriesCosts() {
        return carSeriesCosts;
    }

    /**
     * Does not notify the adapter; rows already on screen keep their old text until they are bound
     * again.
     */
    public void setCarSeriesCosts(CarSeriesCosts carSeriesCosts) {
        this.carSeriesCosts = carSeriesCosts;
    }

    public OnMaintainceClickListener getOnMaintainceClickListener() {
        return onMaintainceClickListener;
    }

    /**
     * Held as a raw type, so its generic parameter is not checked when the holders call it.
     */
    public void setOnMaintainceClickListener(OnMaintainceClickListener onMaintainceClickListener) {
        this.onMaintainceClickListener = onMaintainceClickListener;
    }

    /**
     * Only the view built in onCreateViewHolder; it has nothing to bind.
     */
    class DividerHolder extends RecyclerView.ViewHolder
            implements RecyclerHolderBinder<CarSeriesCompetitor> {

        DividerHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(@NonNull Context context, @NonNull CarSeriesCompetitor data) {

        }
    }

    /**
     * Series card showing the car name, total price and the three cost sums, each cost area
     * clickable.
     */
    class CarSeriesHolder extends RecyclerView.ViewHolder
            implements RecyclerHolderBinder<CarSeriesCompetitor> {

        @BindView(R.id.view_car)
        RelativeLayout viewCar;
        @BindView(R.id.view_fuel_cost)
        RelativeLayout viewFuelCost;
        @BindView(R.id.view_maintain_cost)
        RelativeLayout viewMaintainCost;
        @BindView(R.id.view_insurance_cost)
        RelativeLayout viewInsuranceCost;
        @BindView(com.dorrorel.comp.geo.R.id.tv_car_name)
        TextView mTvCarName;
        @BindView(R.id.tv_car_price)
        TextView mTvCarPrice;
        @BindView(R.id.tv_fuel_cost_name)
        TextView mTvFuelCostName;
        @BindView(R.id.tv_maintain_cost_name)
        TextView tvMaintainCostName;
        @BindView(R.id.tv_insurance_cost_name)
        TextView tvInsuranceCostName;

        CarSeriesHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            super(inflater.inflate(R.layout.layout_car_maintaince_series_card, parent, false));
            // Fills the @BindView fields through the generated CarSeriesHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(@NonNull Context context, @NonNull CarSeriesCompetitor data) {
            // When the costs are null nothing is set, so a recycled card keeps its earlier text
            // and listeners.
            if (carSeriesCosts != null) {
                mTvCarName.setText(carSeriesCosts.getCarName());
                // The price view shows getSum, and the three name views show the matching cost
                // sums.
                mTvCarPrice.setText(carSeriesCosts.getSum());
                mTvFuelCostName.setText(carSeriesCosts.getFuelSum());
                tvMaintainCostName.setText(carSeriesCosts.getMilecostSum());
                tvInsuranceCostName.setText(carSeriesCosts.getInsuranceSum());

                // The listeners read onMaintainceClickListener and carSeriesCosts when clicked, so
                // they use whatever values the adapter holds at that moment.
                viewCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMaintainceClickListener != null) {
                            // The interface's type parameter is named CarSeriesCompetitor and
                            // hides the entity class, so with the raw listener the car id is
                            // passed as a plain object.
                            onMaintainceClickListener.selectedCarInfo(carSeriesCosts.getCarId());
                        }
                    }
                });

                viewFuelCost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMaintainceClickListener != null) {
                            onMaintainceClickListener.onFuelCostClick();
                        }
                    }
                });

                viewMaintainCost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMaintainceClickListener != null) {
                            onMaintainceClickListener.onMaintainCostClick();
                        }
                    }
                });

                viewInsuranceCost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMaintainceClickListener != null) {
                            onMaintainceClickListener.onInsuranceCostClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * Fixed header layout with no bound fields.
     */
    class CompetingHeaderHolder extends RecyclerView.ViewHolder
            implements RecyclerHolderBinder<CarSeriesCompetitor> {


        CompetingHeaderHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            super(inflater.inflate(R.layout.layout_car_maintaince_header_competing, parent, false));
        }

        @Override
        public void onBindView(@NonNull Context context, @NonNull CarSeriesCompetitor data) {
        }
    }

    /**
     * Fixed header layout for the recommend section, with nothing to bind.
     */
    class RecommendHeaderHolder extends RecyclerView.ViewHolder
            implements RecyclerHolderBinder<CarSeriesCompetitor> {


        RecommendHeaderHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            super(inflater.inflate(R.layout.layout_car_maintaince_header_recommend, parent, false));
        }

        @Override
        public void onBindView(@NonNull Context context, @NonNull CarSeriesCompetitor data) {
        }
    }

    /**
     * Competitor row showing an image, an optional ranking badge, an optional sign badge, the
     * name, price and upkeep, and a divider.
     */
    class ItemHolder extends RecyclerView.ViewHolder
            implements RecyclerHolderBinder<CarSeriesCompetitor> {

        @BindView(R.id.item_container)
        RelativeLayout itemContainer;
        @BindView(R.id.sdv_sign)
        SimpleDraweeView sdvSign;
        @BindView(com.dorrorel.comp.db.R.id.sdv)
        SimpleDraweeView sdv;
        @BindView(R.id.sdv_ranking)
        SimpleDraweeView sdvRanking;
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView tvName;
        @BindView(com.dorrorel.comp.club.R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_cost)
        TextView tvCost;
        @BindView(com.dorrorel.comp.db.R.id.divider)
        View divider;

        ItemHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            super(inflater.inflate(R.layout.layout_car_maintaince_item, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(@NonNull Context context, @NonNull CarSeriesCompetitor data) {
            // With an empty url no request is made, so a recycled row keeps the image from its
            // earlier bind.
            String url = data.getImageUrl();
            if (!TextExtensionKt.isEmpty(url)) {
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(UriUtil.parseUriOrNull(url))
                        .setRotationOptions(RotationOptions.autoRotate()).build();

                // Passing the old controller lets Fresco reuse it instead of building a fresh one.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(sdv.getController())
                        .build();

                sdv.setController(controller);
            }
            // Ranking badges are shown only for the first three entries
            final int position = data.getPosition();
            if (position == 0){
                sdvRanking.setVisibility(View.VISIBLE);
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithResourceId(ThemeUtil.getResourcesId(context,R.attr.ic_car_maintaince_ranking_1,R.drawable.ic_car_maintaince_ranking_1))
                        .setRotationOptions(RotationOptions.autoRotate()).build();

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(sdvRanking.getController())
                        .build();

                sdvRanking.setController(controller);
            }else if (position == 1){
                sdvRanking.setVisibility(View.VISIBLE);
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithResourceId(ThemeUtil.getResourcesId(context,R.attr.ic_car_maintaince_ranking_2,R.drawable.ic_car_maintaince_ranking_2))
                        .setRotationOptions(RotationOptions.autoRotate()).build();

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(sdvRanking.getController())
                        .build();

                sdvRanking.setController(controller);
            }else if (position == 2){
                sdvRanking.setVisibility(View.VISIBLE);
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithResourceId(ThemeUtil.getResourcesId(context,R.attr.ic_car_maintaince_ranking_3,R.drawable.ic_car_maintaince_ranking_3))
                        .setRotationOptions(RotationOptions.autoRotate()).build();

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(sdvRanking.getController())
                        .build();

                sdvRanking.setController(controller);
            }else {
                sdvRanking.setVisibility(View.GONE);
            }

            tvName.setText(data.getName());
            tvPrice.setText(data.getPrice());
            tvCost.setText(data.getUpkeep());

            // Marks the competitor that matches the adapter's current series id; every other row
            // hides the sign, so a recycled row does not keep it.
            if (getSeriesId() == data.getId()) {
                sdvSign.setVisibility(View.VISIBLE);
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithResourceId(ThemeUtil.getResourcesId(context, R.attr.ic_car_maintaince_sign, R.drawable.ic_car_maintaince_sign))
                        .setRotationOptions(RotationOptions.autoRotate()).build();

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(sdvSign.getController())
                        .build();

                sdvSign.setController(controller);
            } else {
                sdvSign.setVisibility(View.GONE);
            }

            // The listener captures the competitor-list index and the bound entry, so onItemClick
            // receives that index, not the adapter position.
            itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMaintainceClickListener != null) {
                        onMaintainceClickListener.onItemClick(CarMaintainceHomeAdapter.this, itemContainer, position, data);
                    }
                }
            });
        }
    }

    /**
     * Collection toggle row; its label and click action follow carSeriesCosts.isCollected().
     */
    class CollectionHolder extends RecyclerView.ViewHolder
            implements RecyclerHolderBinder<CarSeriesCompetitor> {

        @BindView(R.id.rl_collection)
        RelativeLayout mCollection;
        @BindView(R.id.collection_name)
        TextView mCollectionName;
        @BindView(R.id.progress_bar)
        ProgressBar mProgressBar;
        @BindView(R.id.rv_collection_container)
        RelativeLayout mCollectionContainer;


        CollectionHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            super(inflater.inflate(R.layout.layout_car_maintaince_collection, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called with the adapter position; in every layout the constructor builds, the collection
         * row is at position 0.
         */
        public void onBindView(@NonNull Context context, final int position) {
            if (carSeriesCosts != null) {
                // Picks the already-collected label or the collect label, based on the current
                // costs.
                if (carSeriesCosts.isCollected()) {
                    mCollectionName.setText(context.getString(R.string.text_collection_already_label));
                } else {
                    mCollectionName.setText(context.getString(R.string.text_collection_label));
                }
                mCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMaintainceClickListener != null) {
                            // isCollected is read again at click time. The label and progress bar
                            // are handed to the listener, which updates them itself.
                            onMaintainceClickListener.onCollection(mCollectionName, mProgressBar, carSeriesCosts.isCollected(), position);
                        }
                    }
                });
            }

            // A collection-only list uses the maintenance background color; the other layouts use
            // the normal background. Both come from theme attributes with color fallbacks.
            if (type == CarMaintainceType.TYPE_COLLECTION_ONLY) {
                mCollectionContainer.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_maintaince_background_normal, R.color.color_maintaince_background_normal));
            } else {
                mCollectionContainer.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_normal, R.color.color_background_normal));
            }
        }

        /**
         * Required by RecyclerHolderBinder but never reached, because onBindViewHolder sends
         * CollectionHolder to the position overload.
         */
        @Override
        public void onBindView(@NonNull Context context, @NonNull CarSeriesCompetitor data) {

        }
    }

    public long getSeriesId() {
        return mSeriesId;
    }

    /**
     * Like the other setters, this does not refresh rows; sign badges change only when rows are
     * bound again.
     */
    public void setSeriesId(long mSeriesId) {
        this.mSeriesId = mSeriesId;
    }


    /**
     * Adds callbacks for the car card, the three cost areas and the collection toggle to the
     * inherited item-click callback.
     */
    public interface OnMaintainceClickListener<CarSeriesCompetitor> extends OnItemClickListener<CarSeriesCompetitor> {
        void selectedCarInfo(CarSeriesCompetitor carInfo);

        void onCollection(TextView collectionName, ProgressBar progressBar, boolean isCollected, int position);

        void onFuelCostClick();

        void onMaintainCostClick();

        void onInsuranceCostClick();
    }
}

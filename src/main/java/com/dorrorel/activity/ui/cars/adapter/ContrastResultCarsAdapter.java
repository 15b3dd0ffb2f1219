/*
 * Supplies the cars shown in a comparison result list, optionally followed by a single placeholder
 * cell that lets the user add another car. The cars live in items, and check() decides whether the
 * shared EMPTY_OBJ sentinel is appended, based on mPathSource and a capacity. getViewType maps the
 * sentinel to the empty holder and every other entry to a car holder. Both holders read the shared
 * forbidClick flag and send clicks to the Listener fetched through getListener. Drag callbacks
 * swap entries in items, so ids, positions and the placeholder all follow the current on-screen
 * order.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragAnimationUtils;
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemListener;
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.IDragItem;
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.ViewHolderStatusListener;
import com.dorrorel.basic.ext.UIExtensionKt;
import com.dorrorel.comp.articles.R;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.data.entity.Car;
import com.dorrorel.lib.widgets.view.DrawableTextNewView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContrastResultCarsAdapter extends SmartRecyclerAdapter<Car, RecyclerView.ViewHolder> implements IDragItem {
    private final static int VIEW_TYPE_ITEM = 1;
    private final static int VIEW_TYPE_EMPTY = 2;
    /**
     * A sentinel that marks the add placeholder. getIds and getViewType compare against it by
     * identity.
     */
    private final Car EMPTY_OBJ = new Car();
    private final List<Car> items = new ArrayList<>();
    /**
     * The capacity used by check() when mPathSource is 2.
     */
    private int carTotalNum;
    private int columnWidth;
    private int mPathSource;
    private List<CarContrast> mContrastList;
    private boolean mShowContrast;
    private DragItemListener mDragItemListener;
    private boolean forbidClick;

    /**
     * check() reads mPathSource and carTotalNum, so it must run after they are assigned.
     */
    public ContrastResultCarsAdapter(List<Car> carList, int columnWidth, int pathSource, int carTotalNum, boolean showContrast) {
        initItems(carList);
        this.columnWidth = columnWidth;
        mPathSource = pathSource;
        this.carTotalNum = carTotalNum;
        mShowContrast = showContrast;
        check();
    }

    public void setDragItemListener(DragItemListener dragItemListener) {
        mDragItemListener = dragItemListener;
    }

    /**
     * Skips the placeholder, so the result holds only real car ids, in the current display order.
     */
    public List<Long> getIds() {
        List<Long> ids = new ArrayList<>();
        for (Car car : items) {
            if (car != EMPTY_OBJ) {
                ids.add(car.getId());
            }
        }
        return ids;
    }

    /**
     * A null car counts as present, so a caller that adds only absent cars never adds null.
     */
    public boolean contains(Car car) {
        if (car == null) {
            return true;
        }
        return items.contains(car);
    }

    /**
     * An out-of-range position, including -1, is ignored. Unlike remove, this neither re-runs
     * check() nor notifies, so the caller must refresh the list.
     */
    public void deleteItemByPosition(int position) {
        if (position < 0 || position > items.size() - 1) {
            return;
        }
        items.remove(position);
    }

    /**
     * Matches by id against the last list given to updateContrastList. A null car or a list that
     * was never set gives false.
     */
    public boolean contrastContains(Car car) {
        if (car == null) {
            return false;
        }
        if (mContrastList == null) {
            return false;
        }
        for (CarContrast carContrast : mContrastList) {
            if (carContrast.getId() == car.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clearing first lets check() append a fresh placeholder when the new list is under capacity.
     */
    public void update(List<Car> list) {
        items.clear();
        initItems(list);
        check();
        notifyDataSetChanged();
    }

    /**
     * No notify happens here, so the new list only affects rows bound after this call.
     */
    public void updateContrastList(List<CarContrast> contrastList) {
        mContrastList = contrastList;
    }

    /**
     * No bounds check is made here, so a bad position throws. check() runs afterwards, so with
     * pathSource 1, removing one of 10 cars leaves 9, which is under 10, and the placeholder is
     * appended.
     */
    public void remove(int position) {
        items.remove(position);
        check();
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so each holder reapplies clickability from the new flag.
     */
    public void forbidClick(boolean isForbid) {
        forbidClick = isForbid;
        notifyDataSetChanged();
    }

    private void initItems(List<Car> list) {
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
    }

    /**
     * pathSource 1 caps the list at 10 entries and pathSource 2 at carTotalNum, while other values
     * never add a placeholder. For example, with pathSource 2, carTotalNum 4 and 3 cars, the
     * placeholder is added and the size becomes 4. This method never removes an existing
     * placeholder.
     */
    private void check() {
        if (mPathSource == 1) {
            if (items.size() < 10 && !items.contains(EMPTY_OBJ)) {
                items.add(EMPTY_OBJ);
            }
        } else if (mPathSource == 2) {
            if (items.size() < carTotalNum && !items.contains(EMPTY_OBJ)) {
                items.add(EMPTY_OBJ);
            }
        }
    }

    public boolean hasEmptyView() {
        if (items == null || items.isEmpty()) {
            return false;
        }
        return items.contains(EMPTY_OBJ);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM gets the empty holder.
        if (viewType == VIEW_TYPE_ITEM) {
            return new ContrastResultCarHolder(inflater, parent);
        }
        return new EmptyHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Both holder types implement RecyclerHolderBinder, so the empty holder also receives the
        // sentinel, which it ignores.
        if (holder instanceof RecyclerHolderBinder) {
            ((RecyclerHolderBinder) holder).onBindView(context, getItem(position));
        }
        // A view that has not been laid out yet may have no params, so new ones are made with the
        // column width and full height.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(columnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The width is overwritten on every bind so that recycled views always take the fixed
        // column width.
        params.width = columnWidth;
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public Car getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewType(int position) {
        if (getItem(position) == EMPTY_OBJ) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Assumes that any click listener set on the adapter is a Listener, otherwise this cast
     * throws. A null listener passes through, which is why each caller checks for null.
     */
    private Listener getListener() {
        return ((Listener) getItemClickListener());
    }

    /**
     * Swaps the two entries, animates the move, then reports it to the drag listener if one is
     * set.
     */
    @Override
    public void onItemDragged(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        if (mDragItemListener != null) {
            mDragItemListener.onDragged(fromPosition, toPosition);
        }
    }

    /**
     * The same swap and move as onItemDragged, but the drag listener is not told.
     */
    public void drag(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean isContainAdd() {
        return hasEmptyView();
    }

    @Override
    public void onRefreshData() {
        if (mDragItemListener != null) {
            mDragItemListener.onRefreshData();
        }
    }

    /**
     * Each position passed to these callbacks is read from getAdapterPosition at click time, so it
     * reflects any drags made since the bind.
     */
    public interface Listener extends OnItemClickListener<Car> {
        void onDeleteClicked(ContrastResultCarsAdapter adapter, int position);

        void onAddClicked(ContrastResultCarsAdapter adapter);

        void onAskPriceClicked(ContrastResultCarsAdapter adapter, int position);

        void onAddContrastClicked(ContrastResultCarsAdapter adapter, Car car, boolean canAdd, int position);
    }

    public class ContrastResultCarHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Car>, ViewHolderStatusListener {

        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.btn_ask_price)
        DrawableTextNewView mBtnAskPrice;
        @BindView(com.dorrorel.activity.R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(com.dorrorel.comp.club.R.id.ll_delete)
        LinearLayout mLlDelete;
        @BindView(com.dorrorel.activity.R.id.divider_add_contrast)
        View mDivider;
        @BindView(com.dorrorel.activity.R.id.tv_add_contrast)
        TextView mTvAddContrast;
        @BindView(com.dorrorel.holder.R.id.rl_head)
        RelativeLayout mRlHead;

        ContrastResultCarHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(com.dorrorel.activity.R.layout.item_contrast_result_car_list, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, Car car) {
            mTvName.setText(car.getFullName());
            SaleTypeUtil.setSaleBtn(context, mBtnAskPrice, car.getSaleType(), false, car.getIsSaleOn(), car.getIsSaleOnText(), false);
            mBtnAskPrice.setEnabled(SaleTypeUtil.isAskPriceEnable(car.getSaleType()));

            // Listeners are reassigned on every bind because holders are recycled across cars.
            mLlDelete.setOnClickListener(v -> {
                if (getListener() != null) {
                    getListener().onDeleteClicked(ContrastResultCarsAdapter.this, getAdapterPosition());
                }
            });
            // Set after setOnClickListener, because attaching a click listener makes the view
            // clickable again.
            mLlDelete.setClickable(!forbidClick);
            mBtnAskPrice.setOnClickListener(v -> {
                if (getListener() != null) {
                    getListener().onAskPriceClicked(ContrastResultCarsAdapter.this, getAdapterPosition());
                }
            });


            // When the sale is on, the button is enabled whatever isAskPriceEnable returned. When
            // it is off, forbidClick decides whether it can be clicked.
            if (!car.getIsSaleOn()) {
                mBtnAskPrice.setClickable(!forbidClick);
            } else {
                mBtnAskPrice.setEnabled(true);
            }

            itemView.setClickable(false);
            if (mShowContrast) {
                mDivider.setVisibility(View.VISIBLE);
                mTvAddContrast.setVisibility(View.VISIBLE);
                // canAdd is always passed as true from here.
                mTvAddContrast.setOnClickListener(v -> {
                    if (getListener() != null) {
                        getListener().onAddContrastClicked(ContrastResultCarsAdapter.this, car, true, getAdapterPosition());
                    }
                });
                // A car already in the comparison list shows a disabled "added" label. Any other
                // car shows an enabled add label.
                if (contrastContains(car)) {
                    mTvAddContrast.setEnabled(false);
                    mTvAddContrast.setText(com.dorrorel.activity.R.string.text_added_contrast);
                } else {
                    mTvAddContrast.setEnabled(true);
                    mTvAddContrast.setText(com.dorrorel.activity.R.string.text_add_contrast);
                }
            } else {
                mDivider.setVisibility(View.GONE);
                mTvAddContrast.setVisibility(View.GONE);
            }

        }

        /**
         * Highlights the row head while it is being dragged, and the next method undoes the
         * highlight.
         */
        @Override
        public void onItemSelected() {
            DragAnimationUtils.itemSelected(mRlHead);
        }

        @Override
        public void onItemUnSelected() {
            DragAnimationUtils.itemUnSelected(mRlHead);
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder {
        @BindView(R.id.ll_add)
        LinearLayout mLlAdd;
        @BindView(com.dorrorel.comp.club.R.id.tv_empty)
        TextView mTvEmpty;

        EmptyHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(com.dorrorel.activity.R.layout.item_contrast_result_empty, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, Object object) {
            // In portrait the placeholder shows the add area and opens the add flow. In landscape
            // it shows the empty text and takes no clicks.
            if (UIExtensionKt.isPortrait()) {
                mLlAdd.setVisibility(View.VISIBLE);
                mTvEmpty.setVisibility(View.INVISIBLE);
                itemView.setClickable(true);
                itemView.setOnClickListener(v -> {
                    if (getListener() != null) {
                        getListener().onAddClicked(ContrastResultCarsAdapter.this);
                    }
                });
                itemView.setClickable(!forbidClick);
            } else {
                mLlAdd.setVisibility(View.INVISIBLE);
                mTvEmpty.setVisibility(View.VISIBLE);
                itemView.setClickable(false);
            }
        }
    }
}

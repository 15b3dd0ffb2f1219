/*
 * Drives a RecyclerView list for car comparison: a block of the user's compared cars (or an add
 * prompt when there are none), a tab row, and then the selected tab's recommend, favorite or
 * history cars, or else an empty row or a failure row. Every row is a CarContrast in items. Marker
 * rows are fixed instances that getViewType tells apart by reference, and onCreateViewHolder and
 * onBindViewHolder map each view type to a holder. The mutators rebuild or splice items from
 * daoItems and the three cached tab lists, then notify. Checked cars are gathered into
 * checkedItems and capped at ten, with each eviction reported to OnItemPreviousChangeListener.
 * Edit mode swaps items for the compared cars alone and tracks deletions in deleteItems.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.util.CarContrastUtil;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.Car;
import com.dorrorel.lib.widgets.view.CompatRadioButton;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ContrastAdapter extends SmartRecyclerAdapter<CarContrast, RecyclerView.ViewHolder> {

    /**
     * These are the tab codes passed in as clickType and kept in mClickType. The layout builders
     * and the tab row treat any value other than RECOMMEND_TYPE or FAVORITE_TYPE as the history
     * tab.
     */
    public static final int RECOMMEND_TYPE = 1;
    public static final int FAVORITE_TYPE = 2;
    public static final int HISTORY_TYPE = 3;

    /**
     * Row types returned by getViewType. VIEW_TYPE_CONTRAST_ITEM is also matched against
     * CarContrast.getType(), so list entries carrying type 4 render as recommendation cards.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_SECTION_ITEM = 3;
    public static final int VIEW_TYPE_CONTRAST_ITEM = 4;
    private static final int VIEW_TYPE_RECOMMEND_EMPTY_ITEM = 5;
    private static final int VIEW_TYPE_RECOMMEND_FAILURE_ITEM = 6;
    private static final int VIEW_TYPE_EMPTY_ADD_ITEM = 7;

    /**
     * getViewType matches marker rows by identity (==), so only these exact instances get the
     * special row types. Another CarContrast with the same id is not recognised as a marker.
     */
    private final CarContrast HEADER_OBJ = new CarContrast(-1L); // 暂时使用ID标识对象类型
    private final CarContrast SECTION_OBJ = new CarContrast(-2L);
    /**
     * The rows as shown, in adapter-position order. getItem and getCount read this list directly,
     * and getItems returns it live.
     */
    private final List<CarContrast> items = new ArrayList<>();

    /**
     * daoItems holds the compared cars, newest first when they come in through add(). checkedItems
     * holds the cars ticked for comparison and is synced by getCheckedItems. deleteItems holds the
     * rows picked in edit mode.
     */
    private final List<CarContrast> daoItems = new ArrayList<>();
    private final List<CarContrast> checkedItems = new ArrayList<>();
    private final List<CarContrast> deleteItems = new ArrayList<>();

    /**
     * One cache per tab, refilled by recommendSuccess, so updateRecommendData and the rebuilds can
     * redraw a tab without reloading it.
     */
    private final List<CarContrast> recommendItems = new ArrayList<>();
    private final List<CarContrast> favoriteItems = new ArrayList<>();
    private final List<CarContrast> historyItems = new ArrayList<>();

    private final CarContrast EMPTY_CONTRAST = new CarContrast(-3L);
    private final CarContrast FAILURE_CONTRAST = new CarContrast(-4L);
    private final CarContrast DAO_EMPTY = new CarContrast(-5L);

    /**
     * isNeedRevert makes the next getCheckedItems reverse checkedItems once. isCurrentFailure
     * makes every rebuild show the failure row instead of a tab list. mClickType is the selected
     * tab.
     */
    private boolean isInEditMode;
    private boolean isNeedRevert = true;
    private boolean isCurrentFailure;
    private int mClickType;
    private OnItemPreviousChangeListener onItemPreviousChangeListener;

    /**
     * Builds the first layout: the compared block, the tab row, then the failure row, the empty
     * row or the given recommendations. The recommendations are cached as recommendItems whatever
     * clickType is. Unlike update, no checked-state sync or cap runs here.
     */
    public ContrastAdapter(List<CarContrast> daoList, int clickType, List<CarContrast> recommendContrasts, boolean isCurrentFailure) {
        initItems(daoList);
        this.mClickType = clickType;
        this.isCurrentFailure = isCurrentFailure;
        items.add(SECTION_OBJ);
        if (isCurrentFailure) {
            items.add(FAILURE_CONTRAST);
        } else {
            if (recommendContrasts == null || recommendContrasts.isEmpty()) {
                items.add(EMPTY_CONTRAST);
            } else {
                recommendItems.clear();
                recommendItems.addAll(recommendContrasts);
                items.addAll(recommendItems);
            }
        }
    }

    /**
     * Replaces the compared cars with daoList and rebuilds the whole layout from the current tab's
     * cache. It then re-syncs checkedItems and applies the ten-car cap before redrawing. Example:
     * an empty daoList on a history tab with no cache gives [DAO_EMPTY, SECTION_OBJ,
     * EMPTY_CONTRAST].
     */
    public void update(List<CarContrast> daoList) {
        items.clear();
        initItems(daoList);
        items.add(SECTION_OBJ);
        if (isCurrentFailure) {
            items.add(FAILURE_CONTRAST);
        } else {
            if (mClickType == RECOMMEND_TYPE) {
                if (recommendItems.isEmpty()) {
                    items.add(EMPTY_CONTRAST);
                } else {
                    items.addAll(recommendItems);
                }
            } else if (mClickType == FAVORITE_TYPE) {
                if (favoriteItems.isEmpty()) {
                    items.add(EMPTY_CONTRAST);
                } else {
                    items.addAll(favoriteItems);
                }
            } else {
                if (historyItems.isEmpty()) {
                    items.add(EMPTY_CONTRAST);
                } else {
                    items.addAll(historyItems);
                }
            }
        }
        notifyCarContrastStatusChanged();
        notifyDataSetChanged();
    }


    /**
     * Puts a new compared car on top. When there were none, the add-prompt row makes way for the
     * header, so the layout starts [HEADER_OBJ, car, ...]. Otherwise the car goes to position 1,
     * which in the normal layout is just under the header.
     */
    public void add(CarContrast carContrast) {
        if (daoItems.isEmpty()) {
            items.remove(DAO_EMPTY);
            items.add(0, HEADER_OBJ);
            items.add(1, carContrast);
        } else {
            // 插入数据到header之后（即第一条）
            items.add(1, carContrast);
        }
        // daoItems keeps the same order, with the newest car at index 0.
        daoItems.add(0, carContrast);

        // Each tab list may hold its own object equal to the added car. The list's own instance is
        // looked up and marked enabled, which switches its card to the already-compared state.
        if (recommendItems.contains(carContrast)) {
            int index = recommendItems.indexOf(carContrast);
            if (index > -1 && index < recommendItems.size()) {
                CarContrast carContrast1 = recommendItems.get(index);
                if (carContrast1 != null) {
                    carContrast1.setEnable(true);
                }
            }
        }
        if (favoriteItems.contains(carContrast)) {
            int index = favoriteItems.indexOf(carContrast);
            if (index > -1 && index < favoriteItems.size()) {
                CarContrast carContrast1 = favoriteItems.get(index);
                if (carContrast1 != null) {
                    carContrast1.setEnable(true);
                }
            }
        }
        if (historyItems.contains(carContrast)) {
            int index = historyItems.indexOf(carContrast);
            if (index > -1 && index < historyItems.size()) {
                CarContrast carContrast1 = historyItems.get(index);
                if (carContrast1 != null) {
                    carContrast1.setEnable(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to items without clearing it, so callers must clear it first: the constructor starts
     * from an empty list and update clears it. A null or empty list leaves daoItems empty and
     * shows the add prompt.
     */
    private void initItems(List<CarContrast> daoList) {
        daoItems.clear();
        if (daoList != null && !daoList.isEmpty()) {
            daoItems.addAll(daoList);
            items.add(HEADER_OBJ);
            items.addAll(daoList);
        } else {
            items.add(DAO_EMPTY);
        }
    }

    /**
     * Handles a loaded tab result. It rebuilds the layout, marks loaded cars that are already
     * compared as enabled, and caches them under the tab given by clickType. A null or empty
     * result shows the empty row and leaves that tab's cache as it was.
     */
    public void recommendSuccess(List<CarContrast> carContrasts, int clickType) {
        isCurrentFailure = false;
        this.mClickType = clickType;
        items.clear();
        if (daoItems.isEmpty()) {
            items.add(DAO_EMPTY);
        } else {
            items.add(HEADER_OBJ);
            items.addAll(daoItems);
        }
        items.add(SECTION_OBJ);
        if (carContrasts == null || carContrasts.isEmpty()) {
            items.add(EMPTY_CONTRAST);
        } else {
            for (CarContrast carContrast : carContrasts) {
                // This only ever sets the flag; cars not in daoItems keep whatever enable value
                // they arrived with.
                if (daoItems.contains(carContrast)) {
                    carContrast.setEnable(true);
                }
            }
            if (clickType == RECOMMEND_TYPE) {
                recommendItems.clear();
                recommendItems.addAll(carContrasts);
            } else if (clickType == FAVORITE_TYPE) {
                favoriteItems.clear();
                favoriteItems.addAll(carContrasts);
            } else {
                historyItems.clear();
                historyItems.addAll(carContrasts);
            }

            items.addAll(carContrasts);
        }
        notifyDataSetChanged();
    }

    /**
     * 失败态
     *
     * @param type 失败点击进行的操作
     */
    public void recommendFailure(int type) {
        // Only the recommend cache is dropped; the favorite and history caches stay for later tab
        // switches. The failure row passes mClickType back on its retry click.
        isCurrentFailure = true;
        mClickType = type;
        recommendItems.clear();
        items.clear();
        if (daoItems.isEmpty()) {
            items.add(DAO_EMPTY);
        } else {
            items.add(HEADER_OBJ);
            items.addAll(daoItems);
        }
        items.add(SECTION_OBJ);
        items.add(FAILURE_CONTRAST);
        notifyDataSetChanged();
    }

    /**
     * Switches tabs from the cache without a load. It clears the failure state, rebuilds, and
     * shows the cached list or the empty row. Unlike update, it does not touch checkedItems.
     */
    public void updateRecommendData(int cliclType) {
        isCurrentFailure = false;
        mClickType = cliclType;
        items.clear();
        if (daoItems.isEmpty()) {
            items.add(DAO_EMPTY);
        } else {
            items.add(HEADER_OBJ);
            items.addAll(daoItems);
        }
        items.add(SECTION_OBJ);
        if (mClickType == RECOMMEND_TYPE) {
            if (recommendItems.isEmpty()) {
                items.add(EMPTY_CONTRAST);
            } else {
                items.addAll(recommendItems);
            }
        } else if (mClickType == FAVORITE_TYPE) {
            if (favoriteItems.isEmpty()) {
                items.add(EMPTY_CONTRAST);
            } else {
                items.addAll(favoriteItems);
            }
        } else {
            if (historyItems.isEmpty()) {
                items.add(EMPTY_CONTRAST);
            } else {
                items.addAll(historyItems);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Toggles only the checked flag of the row at position; checkedItems catches up on the next
     * getCheckedItems. position must be valid in items, since getItem indexes it directly.
     */
    public void checked(int position) {
        CarContrast item = getItem(position);
        item.setChecked(!item.getChecked());
        notifyItemChanged(position);
    }

    /**
     * Syncs checkedItems with the flags in daoItems, then reverses it once if isNeedRevert is set,
     * and returns the live list. Example: daoItems is [A, B, C] with A and C checked, the list is
     * empty and the flag is set. The loop gives [A, C], the reverse gives [C, A], and the flag
     * clears. Checking B later appends it, giving [C, A, B].
     */
    public List<CarContrast> getCheckedItems() {
        for (CarContrast carContrast : daoItems) {
            if (carContrast.getChecked() && !checkedItems.contains(carContrast)) {
                checkedItems.add(carContrast);
            }
            if (!carContrast.getChecked()) {
                checkedItems.remove(carContrast);
            }
        }
        // This also drops entries whose flag was cleared but which are no longer in daoItems,
        // since the loop above never visits them.
        notifyCheckedItemsChange();
        if (isNeedRevert) {
            Collections.reverse(checkedItems);
            isNeedRevert = false;
        }
        return checkedItems;
    }

    /**
     * Re-arms the one-time reverse. A null Boolean fails on unboxing.
     */
    public void setNeedRevert(Boolean revert) {
        isNeedRevert = revert;
    }

    public List<CarContrast> getItems() {
        return items;
    }


    /**
     * Selects every current row except the header for deletion and returns the live deleteItems.
     * In edit mode items holds only compared cars, so this picks all of them. With no compared
     * cars, the selection is left as it was.
     */
    public List<CarContrast> getAllDeleteItems() {
        if (daoItems != null && !daoItems.isEmpty() && deleteItems != null) {
            deleteItems.clear();
            for (CarContrast carContrast : items) {
                if (carContrast != HEADER_OBJ) {
                    deleteItems.add(carContrast);
                }
            }
        }
        notifyDataSetChanged();
        return deleteItems;
    }

    /**
     * Empties the deletion selection, but only when compared cars exist, then redraws so the edit
     * radios clear.
     */
    public void cancelDeleteAllItems() {
        if (daoItems != null && !daoItems.isEmpty() && deleteItems != null) {
            deleteItems.clear();
            for (CarContrast carContrast : items) {

            }
        }
        notifyDataSetChanged();
    }


    /**
     * Removes unchecked entries through the iterator, so the list can shrink while being walked
     * without a ConcurrentModificationException.
     */
    private void notifyCheckedItemsChange() {
        if (checkedItems != null && checkedItems.size() > 0) {
            for (Iterator<CarContrast> iterator = checkedItems.iterator(); iterator.hasNext(); ) {
                CarContrast car = iterator.next();
                if (car != null && !car.getChecked()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Counts only the entries whose flag is still true. The result can be below
     * checkedItems.size() when flags have changed since the last sync.
     */
    public int getCheckedItemSize() {
        int size = 0;
        if (checkedItems != null && checkedItems.size() > 0) {
            for (CarContrast carContrast : checkedItems) {
                if (carContrast.getChecked()) {
                    size++;
                }
            }
        }
        return size;
    }

    /**
     * Enforces the cap by evicting from the front of checkedItems; for example, 12 entries evict
     * index 0 twice. The 10 equals OnItemPreviousChangeListener.UPPER_LIMIT.
     */
    public void checkedItemsLimitStatus() {
        if (checkedItems != null && checkedItems.size() > 0) {
            while (checkedItems.size() > 10) {
                inspectionItemsStatus(0);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The same cap, but it trims from the back while isNeedRevert is still set and from the front
     * otherwise.
     */
    private void checkedItemsReverseLimitStatus() {
        if (checkedItems != null && checkedItems.size() > 0) {
            while (checkedItems.size() > 10) {
                if (isNeedRevert) {
                    inspectionItemsStatus(checkedItems.size() - 1);
                } else {
                    inspectionItemsStatus(0);
                }
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Evicts one checked car: it clears the car's flag, tells the listener, removes every
     * checkedItems entry with the same id, and clears the flag on any row in items with that id.
     * That last step matters because a row may be a different instance of the same car. position
     * must be below checkedItems.size(); the callers pass 0 or the last index.
     */
    private void inspectionItemsStatus(int position) {
        if (position < 0) {
            return;
        }
        if (checkedItems != null && checkedItems.size() > 0) {
            CarContrast carContrast = checkedItems.get(position);
            if (carContrast != null) {
                carContrast.setChecked(false);
                if (onItemPreviousChangeListener != null) {
                    onItemPreviousChangeListener.onItemPreviousStatusChange(this, carContrast);
                }
                for (Iterator<CarContrast> iterator = checkedItems.iterator(); iterator.hasNext(); ) {
                    CarContrast car = iterator.next();
                    if (car.getId() == carContrast.getId()) {
                        iterator.remove();
                    }
                }
                for (CarContrast carContrast1 : items) {
                    if (carContrast1.getId() == carContrast.getId()) {
                        carContrast1.setChecked(false);
                    }
                }
            }
        }
    }


    /**
     * 刷新对比车选中状态及选中数量上限
     */
    private void notifyCarContrastStatusChanged() {
        // The sync must run before the cap so the cap counts the current checked set.
        getCheckedItems();
        checkedItemsReverseLimitStatus();
    }


    /**
     * Length equals daoItems.size(), and ids are read from daoItems by position.
     */
    public long[] getItemIds() {
        final int count = daoItems.size();
        final long[] ids = new long[count];

        for (int i = 0; i < count; i++) {
            ids[i] = daoItems.get(i).getId();
        }

        return ids;
    }

    /**
     * 判断是否包含某车
     *
     * @param car 待比较车
     * @return true包含 false不包含
     */
    public boolean contains(Car car) {
        // Converts the car to a CarContrast and checks daoItems with equals, so CarContrast
        // equality decides the match.
        CarContrast carContrast = CarContrastUtil.Companion.createContrast(car);
        return contains(carContrast);
    }

    /**
     * 判断是否包含某车
     *
     * @param carContrast 待比较车
     * @return true包含 false不包含
     */
    public boolean contains(CarContrast carContrast) {
        return daoItems.contains(carContrast);
    }

    public boolean isInEditMode() {
        return isInEditMode;
    }

    /**
     * In edit mode items is exactly daoItems, with no header, tab row or tab list. Positions
     * therefore map one-to-one to compared cars for addOrRemoveDeleteItem and onBindViewHolder.
     */
    public void startEdit() {
        isInEditMode = true;
        items.clear();
        items.addAll(daoItems);
        notifyDataSetChanged();
    }

    /**
     * 退出编辑模式
     */
    public void exitEdit() {
        // Drops any pending deletion selection and restores the normal layout.
        isInEditMode = false;
        deleteItems.clear();
        buildNormalData();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the full normal layout from daoItems and the current tab's cache.
     */
    private void buildNormalData() {
        items.clear();
        if (daoItems.isEmpty()) {
            items.add(DAO_EMPTY);
        } else {
            items.add(HEADER_OBJ);
            items.addAll(daoItems);
        }
        buildRecommendData();
        notifyDataSetChanged();
    }

    /**
     * Toggles the row at position in the deletion set, matching by equals, and redraws only that
     * row.
     */
    public void addOrRemoveDeleteItem(int position) {
        CarContrast carContrast = getItem(position);
        if (deleteItems.contains(carContrast)) {
            deleteItems.remove(carContrast);
        } else {
            deleteItems.add(carContrast);
        }
        notifyItemChanged(position);
    }

    public List<CarContrast> getDeleteItems() {
        return deleteItems;
    }

    /**
     * 通过删除所有
     */
    public void deleteAll() {
        // Resets everything tied to the compared cars: the list becomes the add prompt plus the
        // tab block, every cached tab card goes back to not-compared, and the checked and deletion
        // selections are emptied. Edit mode itself is not left here.
        daoItems.clear();
        items.clear();
        items.add(DAO_EMPTY);

        for (CarContrast carContrast : recommendItems) {
            carContrast.setEnable(false);
        }
        for (CarContrast carContrast : favoriteItems) {
            carContrast.setEnable(false);
        }
        for (CarContrast carContrast : historyItems) {
            carContrast.setEnable(false);
        }
        buildRecommendData();
        checkedItems.clear();
        deleteItems.clear();

        notifyDataSetChanged();
    }

    /**
     * Removes the selected rows from both items and daoItems and leaves the rest of the current
     * layout as it is.
     */
    public void delete() {
        items.removeAll(deleteItems);
        daoItems.removeAll(deleteItems);

        // The pass that drops deleted cars from checkedItems and resets their tab cards to
        // not-compared runs only when checkedItems and deleteItems are both non-empty.
        if (checkedItems != null && checkedItems.size() > 0 && deleteItems.size() > 0) {
            List tempList = new ArrayList();
            for (CarContrast deleteCarContrast : deleteItems) {
                if (checkedItems.contains(deleteCarContrast)) {
                    tempList.add(deleteCarContrast);
                }
                if (favoriteItems.contains(deleteCarContrast)) {
                    int index = favoriteItems.indexOf(deleteCarContrast);
                    // indexOf finds the list's own instance, which may be a different object from
                    // the deleted one.
                    CarContrast temp = favoriteItems.get(index);
                    temp.setEnable(false);
                }
                if (recommendItems.contains(deleteCarContrast)) {
                    int index = recommendItems.indexOf(deleteCarContrast);
                    CarContrast temp = recommendItems.get(index);
                    temp.setEnable(false);
                }
                if (historyItems.contains(deleteCarContrast)) {
                    int index = historyItems.indexOf(deleteCarContrast);
                    CarContrast temp = historyItems.get(index);
                    temp.setEnable(false);
                }
            }
            if (tempList.size() > 0) {
                checkedItems.removeAll(tempList);
            }
        }
        deleteItems.clear();
        // When the last car is gone, the layout falls back to the add prompt followed by the tab
        // block.
        if (daoItems.size() == 0) {
            items.clear();
            items.add(DAO_EMPTY);
            buildRecommendData();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the tab row and then the failure row, the current tab's cache or the empty row.
     * Callers lay down the compared block first.
     */
    private void buildRecommendData() {
        items.add(SECTION_OBJ);
        if (isCurrentFailure) {
            items.add(FAILURE_CONTRAST);
        } else {
            if (mClickType == RECOMMEND_TYPE) {
                if (recommendItems.isEmpty()) {
                    items.add(EMPTY_CONTRAST);
                } else {
                    items.addAll(recommendItems);
                }
            } else if (mClickType == FAVORITE_TYPE) {
                if (favoriteItems.isEmpty()) {
                    items.add(EMPTY_CONTRAST);
                } else {
                    items.addAll(favoriteItems);
                }
            } else {
                if (historyItems.isEmpty()) {
                    items.add(EMPTY_CONTRAST);
                } else {
                    items.addAll(historyItems);
                }
            }
        }
    }

    /**
     * isEmpty reports on compared cars only, while isAllEmpty reports on the displayed rows, which
     * in the normal layout include the tab row.
     */
    public boolean isEmpty() {
        return daoItems.isEmpty();
    }

    public boolean isAllEmpty() {
        return items.isEmpty();
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // VIEW_TYPE_ITEM and any unmatched type fall through to the compared-car row.
        if (viewType == VIEW_TYPE_HEADER) {
            return new ContrastHeaderHolder(inflater.inflate(R.layout.item_contrast_header, parent, false));
        } else if (viewType == VIEW_TYPE_CONTRAST_ITEM) {
            return new ContrastRecommendHolder(inflater.inflate(R.layout.layout_contrast_recommend_car_layout, parent, false));
        } else if (viewType == VIEW_TYPE_SECTION_ITEM) {
            return new ContrastSectionHolder(inflater.inflate(R.layout.layout_contrast_section_holder, parent, false));
        } else if (viewType == VIEW_TYPE_RECOMMEND_EMPTY_ITEM) {
            return new ContrastEmptyHolder(inflater.inflate(R.layout.layout_contrast_recommend_empty, parent, false));
        } else if (viewType == VIEW_TYPE_RECOMMEND_FAILURE_ITEM) {
            return new ContrastFailureHolder(inflater.inflate(R.layout.layout_contrast_recommend_failure, parent, false));
        } else if (viewType == VIEW_TYPE_EMPTY_ADD_ITEM) {
            return new ContrastEmptyAddHolder(inflater.inflate(R.layout.layout_contrast_empty_add_item, parent, false));
        } else {
            return new ContrastHolder(inflater.inflate(R.layout.item_new_contrast, parent, false));
        }
    }


    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Header and empty rows carry no data and are not bound. The item click listener is cast
        // to OnContrastListener, so a listener of another type throws ClassCastException on the
        // rows that need it.
        int viewType = getViewType(position);
        CarContrast carContrast = getItem(position);
        if (viewType == VIEW_TYPE_ITEM) {
            ContrastHolder contrastHolder = (ContrastHolder) holder;
            // Edit mode shows the red radio and reflects the deletion selection; normal mode shows
            // the checked flag used for comparison.
            if (isInEditMode) {
                contrastHolder.mCrb.setButtonDrawable(ThemeUtil.getDrawable(context, R.attr.ic_red_radio_button_selector));
                contrastHolder.mCrb.setChecked(deleteItems.contains(carContrast));
            } else {
                contrastHolder.mCrb.setButtonDrawable(ThemeUtil.getDrawable(context, R.attr.ic_radio_button_selector));
                contrastHolder.mCrb.setChecked(carContrast.getChecked());
            }
            String displayName = carContrast.getFullDisplayName();
            contrastHolder.mTvName.setText(displayName);
        } else if (viewType == VIEW_TYPE_CONTRAST_ITEM) {
            ContrastRecommendHolder recommendHolder = (ContrastRecommendHolder) holder;
            recommendHolder.bindData(carContrast, context, (OnContrastListener) getItemClickListener());
        } else if (viewType == VIEW_TYPE_SECTION_ITEM) {
            ContrastSectionHolder sectionHolder = (ContrastSectionHolder) holder;
            sectionHolder.bindData(mClickType, (OnContrastListener) getItemClickListener());
        } else if (viewType == VIEW_TYPE_EMPTY_ADD_ITEM) {
            ContrastEmptyAddHolder emptyAddHolder = (ContrastEmptyAddHolder) holder;
            emptyAddHolder.bindData((OnContrastListener) getItemClickListener());
        } else if (viewType == VIEW_TYPE_RECOMMEND_FAILURE_ITEM) {
            ContrastFailureHolder failureHolder = (ContrastFailureHolder) holder;
            failureHolder.bindData(mClickType, (OnContrastListener) getItemClickListener());
        }
    }


    @Override
    public CarContrast getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewType(int position) {
        // Markers are tested first, by identity. Any other entry is a recommendation card when its
        // getType() is 4, and a compared-car row otherwise.
        CarContrast carContrast = getItem(position);
        if (carContrast == HEADER_OBJ) {
            return VIEW_TYPE_HEADER;
        }
        if (carContrast == SECTION_OBJ) {
            return VIEW_TYPE_SECTION_ITEM;
        }
        if (carContrast == EMPTY_CONTRAST) {
            return VIEW_TYPE_RECOMMEND_EMPTY_ITEM;
        }
        if (carContrast == FAILURE_CONTRAST) {
            return VIEW_TYPE_RECOMMEND_FAILURE_ITEM;
        }
        if (carContrast == DAO_EMPTY) {
            return VIEW_TYPE_EMPTY_ADD_ITEM;
        }
        int type = carContrast.getType();
        if (type == VIEW_TYPE_CONTRAST_ITEM) {
            return VIEW_TYPE_CONTRAST_ITEM;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Told when the cap evicts a checked car, after its flag is cleared and before it leaves
     * checkedItems.
     */
    public interface OnItemPreviousChangeListener {
        int UPPER_LIMIT = 10;

        void onItemPreviousStatusChange(SmartRecyclerAdapter adapter, CarContrast carContrast);
    }

    public OnItemPreviousChangeListener getOnItemPreviousChangeListener() {
        return onItemPreviousChangeListener;
    }

    /**
     * Setting the listener runs the sync and the cap at once, so cars already over the limit are
     * evicted and reported to the new listener.
     */
    public void setOnItemPreviousChangeListener(OnItemPreviousChangeListener onItemPreviousChangeListener) {
        this.onItemPreviousChangeListener = onItemPreviousChangeListener;
        notifyCarContrastStatusChanged();
    }

    private static class ContrastHeaderHolder extends RecyclerView.ViewHolder {

        ContrastHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A compared-car row with a radio and a name; its fields are filled through the matching
     * _ViewBinding class.
     */
    static class ContrastHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.crb)
        CompatRadioButton mCrb;
        @BindView(R.id.tv_name)
        TextView mTvName;

        ContrastHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ContrastRecommendHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_pk)
        TextView mTvPk;
        @BindView(R.id.rl_container)
        RelativeLayout mRlContainer;

        ContrastRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * An enabled car is already compared: its add button is disabled and shows the compared
         * text in a muted colour. Otherwise the button shows the add text. Listeners are set on
         * every bind because holders are recycled across cars.
         */
        public void bindData(final CarContrast carContrast, Context context, OnContrastListener listener) {
            mSdv.setImageURI(carContrast.getImageUrl());
            mTvName.setText(carContrast.getFullDisplayName());
            mTvPrice.setText(carContrast.getPrice());
            mTvPk.setEnabled(!carContrast.isEnable());
            if (!carContrast.isEnable()) {
                mTvPk.setText("加对比");
                mTvPk.setTextColor(ThemeUtil.getColor(context,R.color.color_text_primary));
            } else {
                mTvPk.setText("已对比");
                mTvPk.setTextColor(ThemeUtil.getColor(context,R.color.color_C0C4CC));
            }
            mRlContainer.setOnClickListener(v -> {
                if (listener != null) {
                    listener.toCarInfo(carContrast);
                }
            });
            mTvPk.setOnClickListener(v -> {
                if (listener != null) {
                    // The flag is set before the callback, so a later rebind shows the compared
                    // state even though this row is not redrawn here.
                    carContrast.setEnable(true);
                    listener.addRecommendContrast(carContrast);
                }
            });
        }
    }

    static class ContrastEmptyHolder extends RecyclerView.ViewHolder {
        ContrastEmptyHolder(View itemView) {
            super(itemView);
        }
    }

    static class ContrastSectionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_recommend)
        TextView mTvRecommend;
        @BindView(R.id.tv_favorite)
        TextView mTvFavorite;
        @BindView(R.id.tv_history)
        TextView mTvHistory;

        @BindView(R.id.view_select_one)
        View mIndicatorOne;
        @BindView(R.id.view_select_two)
        View mIndicatorTwo;
        @BindView(R.id.view_select_three)
        View mIndicatorThree;

        ContrastSectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Highlights the tab for type and hides the other two indicators. Any type other than
         * recommend or favorite selects history.
         */
        private void setSelectStatus(int type) {
            if (type == RECOMMEND_TYPE) {
                setTextViewStatus(mTvRecommend, mTvFavorite, mTvHistory);
                setIndicatorStatus(mIndicatorOne, mIndicatorTwo, mIndicatorThree);
            } else if (type == FAVORITE_TYPE) {
                setTextViewStatus(mTvFavorite, mTvRecommend, mTvHistory);
                setIndicatorStatus(mIndicatorTwo, mIndicatorOne, mIndicatorThree);
            } else {
                setTextViewStatus(mTvHistory, mTvRecommend, mTvFavorite);
                setIndicatorStatus(mIndicatorThree, mIndicatorTwo, mIndicatorOne);

            }
        }

        private void setIndicatorStatus(View v1, View v2, View v3) {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
        }

        /**
         * The selected tab is bold at size 18 and the others normal at 16, in the default sp unit
         * of setTextSize(float).
         */
        private void setTextViewStatus(TextView tv1, TextView tv2, TextView tv3) {
            tv1.setSelected(true);
            tv2.setSelected(false);
            tv3.setSelected(false);
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv1.setTextSize(18);
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv2.setTextSize(16);
            tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv3.setTextSize(16);
        }

        public void bindData(int type, OnContrastListener listener) {
            // The favorite tab is shown only to a logged-in user.
            boolean isLogin = LoginUtil.getInstance().checkLogin();
            if (isLogin){
                mTvFavorite.setVisibility(View.VISIBLE);
            }else {
                mTvFavorite.setVisibility(View.GONE);
            }
            setSelectStatus(type);
            mTvRecommend.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRecommendClick();
                }
            });
            mTvFavorite.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFavoriteClick();
                }
            });
            mTvHistory.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onHistoryClick();
                }
            });
        }
    }


    static class ContrastFailureHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_failure)
        LinearLayout mLlFailure;

        ContrastFailureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * type is captured at bind time, so the retry reports the tab that was current when the
         * row was bound.
         */
        public void bindData(int type, OnContrastListener listener) {
            mLlFailure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFailureClick(type);
                    }
                }
            });
        }
    }

    static class ContrastEmptyAddHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_contrast_des)
        TextView mAddContrast;

        ContrastEmptyAddHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hands the clicked view to doAdd.
         */
        public void bindData(OnContrastListener listener) {

            mAddContrast.setOnClickListener(view -> {
                if (listener != null) {
                    listener.doAdd(view);
                }
            });
        }
    }


    /**
     * The type parameter is named CarContrast, so inside this interface that name means the
     * parameter, not the entity class. The adapter uses the interface as a raw type.
     */
    public interface OnContrastListener<CarContrast> extends OnItemClickListener<CarContrast> {
        void toCarInfo(CarContrast carContrast);

        void addRecommendContrast(CarContrast carContrast);

        void onFailureClick(int type);

        void onRecommendClick();

        void onFavoriteClick();

        void onHistoryClick();

        void doAdd(View view);
    }
}

/*
 * Shows a mixed location-search list held as plain objects, choosing each row's type from its
 * element's class. PoiItem rows are search results, String rows are cities, XbbSelectLocation rows
 * are a chosen location, and any other object gets a no-location row. Rows are replaced through
 * setData, updateEmpty or clear, extended through addMoreData and trimmed through deleteItem, each
 * followed by the matching change notification. The value given to setFrom decides which holder
 * type gets a true flag on bind, and holders attached to the window are tracked for getHolders.
 */
package com.dorrorel.activity.ui.xbb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.dorrorel.activity.ui.xbb.viewholder.XbbSearchLocationCityHolder;
import com.dorrorel.activity.ui.xbb.viewholder.XbbSearchLocationHolder;
import com.dorrorel.activity.ui.xbb.viewholder.XbbSearchNoLocationHolder;
import com.dorrorel.activity.ui.xbb.viewholder.XbbSearchSelectLocationHolder;
import com.dorrorel.data.entity.XbbSelectLocation;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class XbbSearchLocationAdapter extends SmartRecyclerAdapter<Object, RecyclerView.ViewHolder> {
    public static final int ITEM_NO_LOCATION = 0x00000001;
    public static final int ITEM_GEOCODERSEARCH = 0x00000002;
    public static final int ITEM_CITY = 0x00000003;
    public static final int ITEM_SELECT_LOCATION = 0x00000004;
    public static final int ITEM_APPLY_TOPIC = 0x00000004;

    /**
     * Defaults to 0; bind sets the flag on the no-location row for 0 and on the city row for 1,
     * and any other value leaves both false.
     */
    private int KEY_FROM;
    private int mMeasuredWidth = 0;
    /**
     * Holders currently on screen in attach order, not indexed by position.
     */
    private List<RecyclerView.ViewHolder> mHolders = new ArrayList<>();
    /**
     * Placeholder added by updateEmpty; being a PoiItem, it is typed ITEM_GEOCODERSEARCH and drawn
     * by the search-result holder.
     */
    private final PoiItem mEmptyData = new PoiItem("", null, "", "");
    private List<Object> mData;
    private ImageView mFocusableImageView;

    public XbbSearchLocationAdapter() {
        mData = new ArrayList<>();
    }

    @Override
    public int getViewType(int position) {
        // Null elements and positions past the list fall back to the base class type. A list of a
        // PoiItem, a String and an Integer maps to 2, 3 and 1.
        if (mData != null && position < mData.size() && mData.get(position) != null) {
            if (mData.get(position) instanceof PoiItem) {
                return ITEM_GEOCODERSEARCH;
            } else if (mData.get(position) instanceof String) {
                return ITEM_CITY;
            } else if (mData.get(position) instanceof XbbSelectLocation) {
                return ITEM_SELECT_LOCATION;
            } else {
                return ITEM_NO_LOCATION;
            }
        } else {
            return super.getViewType(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Same mapping as getViewType, so RecyclerView gets the same codes.
        if (mData != null && position < mData.size() && mData.get(position) != null) {
            if (mData.get(position) instanceof PoiItem) {
                return ITEM_GEOCODERSEARCH;
            } else if (mData.get(position) instanceof String) {
                return ITEM_CITY;
            } else if (mData.get(position) instanceof XbbSelectLocation) {
                return ITEM_SELECT_LOCATION;
            } else {
                return ITEM_NO_LOCATION;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // Any type other than 2, 1 and 4 gets a city holder, so ITEM_CITY and whatever the base
        // class returns for a null element both produce one.
        return viewType == ITEM_GEOCODERSEARCH ? new XbbSearchLocationHolder(context, parent) : viewType == ITEM_NO_LOCATION ? new XbbSearchNoLocationHolder(context, parent) : viewType == ITEM_SELECT_LOCATION ? new XbbSearchSelectLocationHolder(context, parent) : new XbbSearchLocationCityHolder(context, parent);
    }

    public List<RecyclerView.ViewHolder> getHolders() {
        return mHolders;
    }

    public void setFrom(int from) {
        this.KEY_FROM = from;
    }

    public void setData(List<Object> data) {
        // A null list leaves the current rows untouched, while an empty list clears them.
        if (data == null) return;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void updateEmpty() {
        mData.clear();
        mData.add(mEmptyData);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addMoreData(List<PoiItem> data) {
        // Null or empty input does nothing; otherwise rows go on the end and only the new range is
        // announced.
        if (data == null || data.size() == 0) return;
        int startPosition = mData.size();
        mData.addAll(startPosition, data);
        notifyItemRangeInserted(startPosition, data.size());
    }

    public void deleteItem(PoiItem po) {
        // The index is read before removal, since afterwards the element is gone. An item not in
        // the list gives false and no notification; with duplicates the first equal element is
        // both found and removed.
        int index = mData.indexOf(po);
        boolean result = mData.remove(po);
        if (result) {
            notifyItemRemoved(index);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        mHolders.add(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Removes one equal entry, keeping mHolders to the holders on screen.
        mHolders.remove(holder);
    }

    public int getExpandableMeasuredWidth() {
        return mMeasuredWidth;
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Each cast matches the holder because getItemViewType chose that holder from the same
        // element's class.
        if (holder instanceof XbbSearchLocationHolder) {
            ((XbbSearchLocationHolder) holder).onBindView(context, (PoiItem) getItem(position), false);
        } else if (holder instanceof XbbSearchSelectLocationHolder) {
            ((XbbSearchSelectLocationHolder) holder).onBindView(context, (XbbSelectLocation) getItem(position), true);
        } else if (holder instanceof XbbSearchNoLocationHolder) {
            if (KEY_FROM == 0)
                ((XbbSearchNoLocationHolder) holder).onBindView(context, getItem(position), true);
            else
                ((XbbSearchNoLocationHolder) holder).onBindView(context, getItem(position), false);
        } else if (holder instanceof XbbSearchLocationCityHolder) {
            if (KEY_FROM == 1)
                ((XbbSearchLocationCityHolder) holder).onBindView(context, (String) getItem(position), true);
            else
                ((XbbSearchLocationCityHolder) holder).onBindView(context, (String) getItem(position), false);
        }

        // Holders implementing Injector get the click listener again on every bind, cast to this
        // adapter's listener type.
        if (holder instanceof Injector) {
            ((Injector) holder).inject((OnItemClickListener) getItemClickListener());
        }
    }

    @Override
    public Object getItem(int position) {
        // No bounds check, so an out-of-range position throws from the list.
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface OnItemClickListener extends com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener<Object> {

    }

    public interface Injector {
        void inject(OnItemClickListener onItemClickListener);
    }
}

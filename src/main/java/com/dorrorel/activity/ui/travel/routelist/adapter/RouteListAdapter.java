/*
 * Drives a RecyclerView list of day rows and add-day rows for a route editor, and lets day rows be
 * reordered by drag through the advrecyclerview draggable adapter interface. mData is the list
 * passed to the constructor, not a copy, and the holders change it in place: the add row hands it
 * to RouteListHelper.buildDayInfo, the delete dialog removes a day, and onMoveItem reorders it,
 * each followed by a full refresh. The counter addDayNum is kept beside the list and caps
 * additions at 365. The mDragging flag is set when a drag starts and cleared when it finishes, and
 * every bind reads it to choose a compact drag look or the normal look. getTripRoute, isSubmit and
 * isBack read only the RouteEditDay entries, giving JSON for saving and checks for empty days.
 */
package com.dorrorel.activity.ui.travel.routelist.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.pub.NewFlowLayoutManager;
import com.dorrorel.activity.ui.cars.pub.NewFlowRecyclerView;
import com.dorrorel.activity.ui.travel.routelist.RouteListClickListener;
import com.dorrorel.activity.ui.travel.routelist.entity.RouteBaseData;
import com.dorrorel.activity.ui.travel.routelist.entity.RouteEditDay;
import com.dorrorel.activity.ui.travel.routelist.helper.RouteListAdapterHelper;
import com.dorrorel.activity.ui.travel.routelist.helper.RouteListHelper;
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem;
import com.dorrorel.activity.util.BitmapUtils;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class RouteListAdapter extends RecyclerView.Adapter<RouteEditViewHolder> implements DraggableItemAdapter<RouteEditViewHolder>, RouteListAdapterHelper {
    /**
     * Row for the add-day item. It collapses to zero height while a drag is in progress and goes
     * back to wrap-content otherwise. Its click raises the day count unless that count has reached
     * 365.
     */
    public class AddHolder extends RouteEditViewHolder implements RecyclerHolderBinder<RouteBaseData> {

        @BindView(R.id.tv_add)
        TextView mTvAdd;
        /**
         * Set by onBindViewHolder just before each onBindView; onBindView dereferences it, so
         * binding without setEditorHelper throws NullPointerException.
         */
        private RouteListAdapterHelper mEditorHelper;

        public AddHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setEditorHelper(RouteListAdapterHelper helper) {
            mEditorHelper = helper;
        }

        @Override
        public void setNormal(Context context, RouteBaseData data) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The height is reset only when it differs, so a bind that changes nothing does not
            // request a new layout.
            if (layoutParams.height != RecyclerView.LayoutParams.WRAP_CONTENT) {
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void setDragging(Context context, RouteBaseData data) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Zero height hides the add row while leaving it in the adapter, so day row positions
            // do not shift during a drag.
            if (layoutParams.height != 0) {
                layoutParams.height = 0;
                itemView.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void onBindView(Context context, RouteBaseData data) {
            // Either drag check being true selects the collapsed drag look.
            if (mEditorHelper.isDragging() || isDragging()) {
                setDragging(context, data);
            } else {
                setNormal(context, data);
            }
            // getTextContent returns a string resource id, so setText(int) looks up the text.
            mTvAdd.setText(getTextContent(addDayNum));
            itemView.setOnClickListener(v -> {
                TrackCommonUtilsKt.setZhugeTrack(
                        AssembleMapUtil.Companion.get().init()
                                .add("action_id", SharePreferenceUtil.getLongValue(context,
                                        "choose_city_id", 475L)+"")
                                .add("button_name", "添加一天")
                                .add("page_name", "行程单页_游记")
                                .build(),"function_button_click");
                // Example: with addDayNum at 365 the click only reports the limit hint and leaves
                // mData untouched; at 364 it goes on and the count becomes 365.
                if (addDayNum >= 365) {
                    if (null != mListener) {
                        mListener.onAddLimitHint(context.getResources().getString(R.string.editor_text_add_limit_hint));
                    }
                    return;
                }
                RouteListHelper.buildDayInfo(mData);
                if (null != mListener) {
                    // The scroll target is the list size after buildDayInfo has run on the list.
                    mListener.ScrollToPosition(mData.size());
                }
                ++addDayNum;
                // The full refresh rebinds every row, which also rewrites each day's D-number
                // label.
                notifyDataSetChanged();
            });
        }

        private int getTextContent(int day) {
            return R.string.text_label_add_day;
        }
    }

    /**
     * Row for one day: its D-number, a delete button that asks for confirmation, the day's
     * locations in a nested flow list, and an add-location button. While dragging it switches to a
     * compact layout that lists the location titles.
     */
    public class DayHolder extends RouteEditViewHolder implements RecyclerHolderBinder<RouteEditDay> {

        @BindView(com.dorrorel.activity.R.id.tv_delete)
        TextView mTvDelete;
        @BindView(com.dorrorel.activity.R.id.tv_day)
        TextView mTvDay;
        @BindView(com.dorrorel.activity.R.id.fl_drag_handle)
        FrameLayout mDragHandleContainer;
        @BindView(com.dorrorel.activity.R.id.text_drag_handle)
        TextView mTvDragHandle;
        @BindView(com.dorrorel.activity.R.id.normal_layout)
        RelativeLayout mNormalLayout;
        @BindView(com.dorrorel.activity.R.id.ll_drag_layout)
        LinearLayout mLlDragLayout;
        @BindView(com.dorrorel.activity.R.id.ll_default_layout)
        LinearLayout mLlDefaultLayout;
        @BindView(com.dorrorel.activity.R.id.tv_drag_day)
        TextView mTvDragDay;
        @BindView(com.dorrorel.activity.R.id.tv_drag_content)
        TextView mTvDragContent;
        @BindView(com.dorrorel.activity.R.id.rv_location)
        NewFlowRecyclerView mRvLocation;
        @BindView(R.id.tv_add_des)
        TextView mTvAddDes;
        @BindView(R.id.ll_add_des)
        FrameLayout mLlAddDes;
        private RouteListAdapterHelper mEditorHelper;
        /**
         * One layout manager per holder, set again on the nested list at every bind of this
         * holder.
         */
        NewFlowLayoutManager layoutManager = new NewFlowLayoutManager();

        public DayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setEditorHelper(RouteListAdapterHelper helper) {
            mEditorHelper = helper;
        }

        @Override
        public void setNormal(Context context, RouteBaseData data) {
             mLlDragLayout.setVisibility(View.GONE);
             mLlDefaultLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void setDragging(Context context, RouteBaseData data) {
            // The drag label uses the holder's current adapter position, so position 0 shows D1.
            // After a move, the refresh in onItemDragFinished rewrites it.
            setDay(mTvDragDay, getAdapterPosition());
            mLlDragLayout.setVisibility(View.VISIBLE);
            mLlDefaultLayout.setVisibility(View.GONE);
            // The signature takes the base type RouteBaseData, so only RouteEditDay data produces
            // a content line.
            if (data instanceof RouteEditDay) {
                mTvDragContent.setText(getContent((RouteEditDay) data,context));
            }
        }

        @Override
        public void onBindView(Context context, RouteEditDay data) {
            if (mEditorHelper.isDragging() || isDragging()) {
                setDragging(context, data);
            } else {
                setNormal(context, data);
            }
            setDay(mTvDay, getAdapterPosition());
            // Grey text and icon when the day already has at least one location; blue when its
            // list is null or empty.
            if (data != null && data.getAddressList() != null && data.getAddressList().size() > 0) {
                mTvAddDes.setTextColor(context.getResources().getColor(R.color.color_7A858C));
                mTvAddDes.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                        .getDrawable(R.drawable.ic_route_edit_add_location_gray), null, null, null);
            } else {
                mTvAddDes.setTextColor(context.getResources().getColor(R.color.color_blue_topic_normal));
                mTvAddDes.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                        .getDrawable(R.drawable.ic_route_edit_add_location_blue), null, null, null);
            }
            // The dialog is kept in mDialog so that cancelDialog can close it from outside; each
            // tap replaces the reference with a new dialog.
            mTvDelete.setOnClickListener(v -> {
                mDialog = new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.editor_text_del_day_hint))
                        .setPositiveButton(context.getString(R.string.editor_text_del), (dialog, which) -> delDayItem(data))
                        .setNegativeButton(context.getString(R.string.editor_text_no_del), (dialog, which) -> {})
                        .create();
                mDialog.show();
            });

            mRvLocation.setLayoutManager(layoutManager);
           // A new SelectLocationAdapter is built on every bind from this day's address list and
           // position; data must be non-null by this point.
           SelectLocationAdapter locationAdapter = new SelectLocationAdapter(data.getAddressList(), mListener, getAdapterPosition());
            mRvLocation.setAdapter(locationAdapter);
            // All day rows share one CancelMistakeDrag listener on the drag handle text.
            mTvDragHandle.setOnClickListener(mCancelMistakeDrag);
            mLlAddDes.setOnClickListener(v -> {
                if (null != mListener) {
                    // Example: with 30 locations already, a tap shows the location-limit hint
                    // instead of calling onAddLocationClick; with 29 it calls onAddLocationClick.
                    // The address list must be non-null when the tap happens.
                    if (data.getAddressList().size() >= 30) {
                        mListener.onAddLimitHint(context.getResources().getString(R.string.editor_text_add_limit_location_hint));
                    } else {
                        mListener.onAddLocationClick(data.getAddressList(), getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Lowers addDayNum as the day is removed, so the add row's 365 cap counts the days that
         * remain, then refreshes every row so the D-numbers close the gap.
         */
        private void delDayItem(RouteEditDay data) {
            addDayNum = addDayNum - 1;
            if (addDayNum ==0) {
                mData.remove(data);
            } else {
                mData.remove(data);

            }
            notifyDataSetChanged();

            // Any exception from the tracking call is swallowed; the day has already been removed
            // by then.
            try {
                TrackCommonUtilsKt.setZhugeTrack(
                        AssembleMapUtil.Companion.get().init()
                                .add("action_id", SharePreferenceUtil.getLongValue(itemView.getContext(),
                                        "choose_city_id", 475L)+"")
                                .add("button_name", "删除")
                                .add("page_name", "游记编辑器_行程单页")
                                .build(),"function_button_click");
            } catch (Exception e) {
            }
        }
    }

    /**
     * The most recent delete confirmation dialog; null until the first delete tap.
     */
    private AlertDialog mDialog;

    /**
     * One listener instance shared by the drag handles of all day rows.
     */
    private CancelMistakeDrag mCancelMistakeDrag = new CancelMistakeDrag();
    private class CancelMistakeDrag implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // There is nothing to clean up without a listener or while no drag position is
            // recorded (-1). The instrumentation exit call runs on both return paths, so it stays
            // paired with the enter call.
            if (mListener == null || mDraggingPosition == -1) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The row at mDraggingPosition is looked up in the RecyclerView that onDragFinished
            // returns; a row that is not laid out gives null and is skipped.
            View itemViewDrag = mListener.onDragFinished().getLayoutManager().findViewByPosition(mDraggingPosition);
            ImageView dragImage = itemViewDrag == null ? null : itemViewDrag.findViewById(R.id.dragging_iv);
            if (dragImage != null) {
                Drawable drawable = dragImage.getDrawable();
                // The drawable is detached before its bitmap is recycled, so the view never draws
                // a recycled bitmap.
                dragImage.setImageDrawable(null);
                if (drawable instanceof BitmapDrawable) {
                    BitmapUtils.recycleBitmap(((BitmapDrawable)drawable).getBitmap());
                }
            }
            mDraggingPosition = -1;
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * The rows in display order; add, delete and move change this same list object.
     */
    private List<RouteBaseData> mData;
    private RouteListClickListener mListener;
    /**
     * Day count kept in step with adds and deletes. It starts at the value passed to the
     * constructor and is the number the 365 cap checks.
     */
    private int addDayNum;
    private boolean mDragging = false;
    /**
     * A value of -1 means no drag position is recorded.
     */
    private int mDraggingPosition = -1;

    public RouteListAdapter(List<RouteBaseData> data, int addDayNum, RouteListClickListener listener) {
        mData = data;
        this.addDayNum = addDayNum;
        mListener = listener;
        // Ids come from each item's getStableId, so RecyclerView can keep rows matched across full
        // refreshes and moves.
        setHasStableIds(true);
    }
    @Override
    public RouteEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // 101 is the day item type; everything else is the "add day" item
        if (viewType != 101) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_edit_add, parent, false);
            return new AddHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_edit_day, parent, false);
            return new DayHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RouteEditViewHolder holder, int position) {
        // Only holders that implement RecyclerHolderBinder are bound, and the helper is set first
        // because onBindView reads it. The raw call passes getItem's RouteBaseData to either
        // holder, so an item that maps to a DayHolder must really be a RouteEditDay, or the cast
        // fails.
        if (holder instanceof RecyclerHolderBinder) {
            holder.setEditorHelper(this);
            ((RecyclerHolderBinder)holder).onBindView(holder.itemView.getContext(), getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).getStableId();
    }

    public RouteBaseData getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemViewType(int position) {
            // The item's own type value picks the holder in onCreateViewHolder: 101 gives a
            // DayHolder, any other value an AddHolder.
            return getItem(position).getItemType();
    }

    @Override
    public boolean onCheckCanStartDrag(RouteEditViewHolder holder, int position, int x, int y) {
        // A drag can start only when there are at least two day items, and only from a DayHolder's
        // drag handle.
        if (canDragAndDrop()) {
            View containerView = null;
            View dragHandle = null;
            if (holder instanceof DayHolder) {
                containerView = ((DayHolder)holder).mNormalLayout;
                dragHandle = ((DayHolder)holder).mDragHandleContainer;
            }
            if (containerView == null || dragHandle == null) {
                return false;
            }
            // x and y are relative to the item view. Subtracting the normal layout's left/top plus
            // its translation (rounded by adding 0.5 before truncation) moves them into the frame
            // in which hitTest compares the handle's bounds. Example: left 16, translation 0,
            // touch x 300 gives 284.
            final int offsetX = containerView.getLeft() + (int) (ViewCompat.getTranslationX(containerView) + 0.5f);
            final int offsetY = containerView.getTop() + (int) (ViewCompat.getTranslationY(containerView) + 0.5f);
            return hitTest(dragHandle, x - offsetX, y - offsetY);
        }
        return false;
    }


    /**
     * Inclusive test of a point against a view's box, moved by the view's translation, in its
     * parent's coordinates. Example: left 200, right 248 and translationX 0 give a hit for x from
     * 200 to 248.
     */
    public static boolean hitTest(View v, int x, int y) {
            final int tx = (int) (ViewCompat.getTranslationX(v) + 0.5f);
            final int ty = (int) (ViewCompat.getTranslationY(v) + 0.5f);
            final int left = v.getLeft() + tx;
            final int right = v.getRight() + tx;
            final int top = v.getTop() + ty;
            final int bottom = v.getBottom() + ty;
            return ((x >= left) && (x <= right) && (y >= top) && (y <= bottom));
    }

    /**
     * Counts type-101 items and skips null entries; with fewer than two days there is nothing to
     * reorder.
     */
    private boolean canDragAndDrop() {
        int mDayCount = 0;
        for (RouteBaseData baseData : mData) {
            if (baseData != null && baseData.getItemType() == 101) {
                mDayCount++;
            }
        }
        return mDayCount >= 2;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RouteEditViewHolder holder, int position) {
        // start becomes the first index whose item is not type 102, passing over null entries; it
        // stays 0 if every entry is type 102 or null.
        int start = 0;
        boolean hasAdd = false;
        for (int i = 0; i < mData.size(); i++) {
            RouteBaseData routeBaseData = mData.get(i);
            if (null != routeBaseData && routeBaseData.getItemType() != 102) {
                start = i;
                break;
            }
        }
        for (int i = 0; i < mData.size(); i++) {
            RouteBaseData routeBaseData = mData.get(i);
            if (null != routeBaseData && routeBaseData.getItemType() == 102) {
                hasAdd = true;
                break;
            }
        }
        // If any type-102 item exists, the range ends one short of the last index; otherwise it
        // ends at the last index. Example: four days followed by one type-102 item (5 items) give
        // 0 to 3.
        if (hasAdd) {
            return new ItemDraggableRange(start, getItemCount() - 2);
        } else {
            return new ItemDraggableRange(start, getItemCount() - 1);
        }
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Every drop position inside the draggable range is accepted.
        return true;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // The move is a remove followed by an insert, so toPosition indexes the list after the
        // removal. Example: [A,B,C] from 0 to 2 gives [B,C,A]. No notify call is made here.
        if (fromPosition == toPosition) {
            return;
        }

        RouteBaseData item = mData.remove(fromPosition);

        mData.add(toPosition, item);

    }

    @Override
    public void onItemDragStarted(int position) {
        // notifyDataSetChanged only schedules the rebind, which runs after mDragging is set, so
        // rows rebind in their drag look.
        notifyDataSetChanged();
        mDragging = true;
        if (mListener != null) {
            mListener.onDragStart(position);
        }
    }


    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Both drag markers are cleared before the refresh below, so the rebind shows normal
        // layouts.
        mDragging = false;
        mDraggingPosition = -1;

        if (mListener != null) {
            // The row now at toPosition is looked up in the RecyclerView that the listener
            // returns; any dragging_iv image on it is detached and its bitmap recycled, as
            // CancelMistakeDrag does.
            RecyclerView locationRecyclerView = mListener.onDragFinished();
            View itemViewDrag = locationRecyclerView.getLayoutManager().findViewByPosition(toPosition);
            ImageView dragImage = itemViewDrag == null ? null : itemViewDrag.findViewById(R.id.dragging_iv);
            if (dragImage != null) {
                Drawable drawable = dragImage.getDrawable();
                dragImage.setImageDrawable(null);
                if (drawable instanceof BitmapDrawable) {
                    BitmapUtils.recycleBitmap(((BitmapDrawable)drawable).getBitmap());
                }
            }
        }
        // The full refresh rewrites every D-number after the move.
        notifyDataSetChanged();
    }


    /**
     * Cancels the last delete dialog created, if any.
     */
    public void cancelDialog() {
        if (mDialog!=null) {
            mDialog.cancel();
        }
    }

    /**
     * The adapter-wide drag flag, which each holder reads through its helper reference.
     */
    public boolean isDragging() {
        return mDragging;
    }

    /**
     * True only when every RouteEditDay has at least one address; with no days it is also true.
     * Each day's address list must be non-null.
     */
    public boolean isSubmit() {
        boolean result = true;

        for (int i = 0; i < mData.size(); i++) {
            if (getItem(i) instanceof RouteEditDay) {
                if (((RouteEditDay) getItem(i)).getAddressList().isEmpty()) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * True when at least one day has a location; false when all days are empty or there are no
     * days.
     */
    public boolean isBack() {
        boolean result = false;

        for (int i = 0; i < mData.size(); i++) {
            if (getItem(i) instanceof RouteEditDay) {
                if (!(((RouteEditDay) getItem(i)).getAddressList().isEmpty())) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Caption for the drag look: the location titles joined by listToString, or a default hint
     * when the list is null or empty.
     */
    private String getContent(RouteEditDay data, Context context) {

        String content = null;

        if (data.getAddressList() != null && data.getAddressList().size() > 0) {
            content = listToString(data.getAddressList());
        } else {
            content = context.getResources().getString(R.string.text_drag_default_hint);
        }

        return content;
    }

    /**
     * Joins the getPoiTitle values with " - " between them and none after the last. Example: A, B,
     * C give "A - B - C"; an empty list gives an empty string.
     */
    public String listToString(ArrayList<SearchLocationItem> list) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {

            if (i == list.size() - 1) {
                sb.append(list.get(i).getPoiTitle());
            } else {
                sb.append(list.get(i).getPoiTitle());
                sb.append(" - ");
            }
        }

        return sb.toString();
    }

    /**
     * Position 0 shows D1 and position 2 shows D3; a position of -1 would show D0.
     */
    private void setDay(TextView textView, int day) {
        textView.setText("D" + (day + 1));
    }

    /**
     * Serializes only the RouteEditDay entries, in current display order, to a JSON array with
     * Gson. Other entries are left out, and a null or empty list gives "[]".
     */
    public String getTripRoute() {
        List<RouteEditDay> routeEditDays = new ArrayList<>();
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                if (getItem(i) instanceof RouteEditDay) {
                    routeEditDays.add((RouteEditDay) getItem(i));
                }
            }
        }
        Gson gson = new Gson();
        return !(gson instanceof Gson) ? gson.toJson(routeEditDays) : NBSGsonInstrumentation.toJson(gson, routeEditDays);
    }
}

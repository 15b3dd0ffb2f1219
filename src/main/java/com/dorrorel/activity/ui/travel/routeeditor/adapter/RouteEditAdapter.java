/*
 * Turns a shared list of RouteBaseData into route-editing rows, picking the holder from each
 * item's type code: 100 header, 101 day, 102 add row, any other code a title row. Holders write
 * edits straight into the list's items and report clicks to RouteEditClickListener. The add and
 * delete actions grow or shrink the list and adjust addDayNum. Day rows can be reordered by
 * dragging through the advrecyclerview library. While mDragging is set, rebinds collapse the other
 * rows and show days compactly; a full rebind after the drop restores them and renumbers days by
 * position.
 */
package com.dorrorel.activity.ui.travel.routeeditor.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.pub.NewFlowLayoutManager;
import com.dorrorel.activity.ui.cars.pub.NewFlowRecyclerView;
import com.dorrorel.activity.ui.travel.routeeditor.RouteEditClickListener;
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteBaseData;
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditDay;
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditHeader;
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditReq;
import com.dorrorel.activity.ui.travel.routeeditor.helper.RouteEditAdapterHelper;
import com.dorrorel.activity.ui.travel.routeeditor.helper.RouteEditHelper;
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem;
import com.dorrorel.activity.util.BitmapUtils;
import com.dorrorel.comp.db.net.CategoryItem;
import com.dorrorel.core.internal.RecyclerHolderBinder;

import java.util.ArrayList;
import java.util.List;

public class RouteEditAdapter extends RecyclerView.Adapter<RouteEditViewHolder>
        implements DraggableItemAdapter<RouteEditViewHolder>, RouteEditAdapterHelper {
    /**
     * Held by reference, not copied: list order is row order, holders edit its items in place, and
     * add, delete and drag all change it directly, so positions shift after each of those.
     */
    private List<RouteBaseData> mData;
    /**
     * Count of day rows added so far, seeded from the constructor. At 0 it selects the add-route
     * text and makes the next add build a title entry first; the add click refuses at 365.
     */
    private int addDayNum;
    /**
     * Replaced by a new SelectLabelAdapter on every header bind, so it always refers to the most
     * recent one.
     */
    private SelectLabelAdapter mSelectLabelAdapter;
    private RouteEditClickListener mListener;
    /**
     * Most recent delete-day confirmation; each delete click overwrites it, so cancelDialog
     * reaches only the latest one.
     */
    private AlertDialog mDialog;
    /**
     * One listener instance shared by the drag handle of every day row.
     */
    private CancelMistakeDrag mCancelMistakeDrag = new CancelMistakeDrag();
    /**
     * Adapter-wide drag flag that every holder's onBindView reads to choose its drag or normal
     * form.
     */
    private boolean mDragging = false;
    /**
     * -1 means no drag position is held; CancelMistakeDrag acts only when it holds another value.
     */
    private int mDraggingPosition = -1;

    public RouteEditAdapter(List<RouteBaseData> dataList, int addNum, RouteEditClickListener listener) {
        mData = dataList;
        addDayNum = addNum;
        mListener = listener;

        // Each item's getStableId serves as its row id, so rows keep their identity across the
        // moves and full refreshes below.
        setHasStableIds(true);
    }

    @Override
    public RouteEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The code from getItemViewType picks the layout and the holder; any code other than 100,
        // 101 or 102 gets a title row.
        switch (viewType) {
            case 100: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_edit_header, parent, false);
                return new HeaderHolder(view);

            }
            case 101: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_edit_day, parent, false);
                return new DayHolder(view);
            }
            case 102: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_edit_add, parent, false);
                return new AddHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_edit_title, parent, false);
                return new TitleHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RouteEditViewHolder holder, int position) {
        // Every holder created by onCreateViewHolder implements RecyclerHolderBinder, so each one
        // passes this check.
        if (holder instanceof RecyclerHolderBinder) {
            // The helper must be set before onBindView, which first calls
            // mEditorHelper.isDragging() and would otherwise hit a null helper.
            holder.setEditorHelper(this);
            ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).getStableId();
    }

    public RouteBaseData getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemViewType(int position) {// 获取对应位置的视图类型
        // The cast in onBindViewHolder is unchecked, so an item with code 100 must be a
        // RouteEditHeader and one with 101 a RouteEditDay, or binding throws ClassCastException.
        return getItem(position).getItemType();
    }

    @Override
    public boolean onCheckCanStartDrag(RouteEditViewHolder holder, int position, int x, int y) {
        // With fewer than two day rows there is nothing to reorder, so no drag may start.
        if (!canDragAndDrop()) {
            return false;
        }
        View containerView = null;
        FrameLayout mDragHandleContainer = null;
        // Only day rows can be dragged; any other holder leaves both views null and the method
        // returns false.
        if (holder instanceof DayHolder) {
            containerView = ((DayHolder) holder).mNormalLayout;
            mDragHandleContainer = ((DayHolder) holder).mDragHandleContainer;
        }

        if (containerView == null || mDragHandleContainer == null) {
            return false;
        }
        // x and y arrive relative to the item view. Subtracting mNormalLayout's position plus its
        // translation, rounded by adding 0.5 before the int cast, moves them into that layout's
        // coordinates. Example: left 16 and translation 3.6 give offsetX 16 + 4 = 20, so touch x
        // 300 becomes 280.
        final int offsetX = containerView.getLeft() + (int) (ViewCompat.getTranslationX(containerView) + 0.5f);
        final int offsetY = containerView.getTop() + (int) (ViewCompat.getTranslationY(containerView) + 0.5f);
        // hitTest compares against the handle's own left and top, which are relative to its
        // parent, so this holds only while fl_drag_handle sits directly inside normal_layout.
        return hitTest(mDragHandleContainer, x - offsetX, y - offsetY);
    }

    /**
     * Bounds are inclusive and shifted by the view's rounded translation. Example: left 200, right
     * 260 and translationX 0 accept x from 200 through 260; with translationX 10 the range becomes
     * 210 through 270.
     */
    public static boolean hitTest(View v, int x, int y) {
        final int tx = (int) (ViewCompat.getTranslationX(v) + 0.5f);
        final int ty = (int) (ViewCompat.getTranslationY(v) + 0.5f);
        final int left = v.getLeft() + tx;
        final int right = v.getRight() + tx;
        final int top = v.getTop() + ty;
        final int bottom = v.getBottom() + ty;

        return (x >= left) && (x <= right) && (y >= top) && (y <= bottom);
    }

    /**
     * Counts only non-null items with code 101; title, header and add rows never count.
     */
    private boolean canDragAndDrop() {
        int daySize = 0;
        for (RouteBaseData data : mData) {
            if (data != null && data.getItemType() == 101) {
                daySize++;
            }
        }
        return daySize >= 2;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Any drop target is accepted here; the limits come from onGetItemDraggableRange.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RouteEditViewHolder holder, int position) {
        // The first non-null item whose code is not header, add or title starts the draggable
        // range; if there is none, the start stays 0.
        int dayStartPosition = 0;
        boolean hasAddUi = false;
        for (int index = 0; index < mData.size(); index++) {
            RouteBaseData data = mData.get(index);
            if (data != null && data.getItemType() != 100  && data.getItemType() != 102 && data.getItemType() != 103) {
                dayStartPosition = index;
                break;
            }
        }

        // The add row is searched for anywhere in the list, but the range end below treats it as
        // the last row.
        for (int index = 0; index < mData.size(); index++) {
            RouteBaseData data = mData.get(index);
            if (data != null && data.getItemType() == 102) {
                hasAddUi = true;
                break;
            }
        }
        // Example: header, title, day, day, add gives five rows, start 2 and end 5 - 2 = 3;
        // without the add row the end would be 4.
        if (hasAddUi) {
            return new ItemDraggableRange(dayStartPosition, getItemCount() - 2);
        } else {
            return new ItemDraggableRange(dayStartPosition, getItemCount() - 1);
        }
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        // Remove-then-insert works in both directions because the insert index applies after the
        // removal has shifted later items. Example: moving 2 to 4 in five rows removes index 2,
        // leaving four, then inserts at 4, the end. Only mData changes here.
        RouteBaseData baseData = mData.remove(fromPosition);
        mData.add(toPosition, baseData);
    }

    @Override
    public void onItemDragStarted(int position) {
        // notifyDataSetChanged only schedules a rebind, which runs after mDragging is set below,
        // so every row rebinds in its drag form.
        notifyDataSetChanged();
        mDragging = true;
        if (mListener != null) {
            mListener.onDragStart(position);
        }
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Both drag fields are reset before the rebind at the end, so every row comes back in its
        // normal form.
        mDragging = false;
        mDraggingPosition = -1;
        if (mListener != null) {
            // The listener supplies the RecyclerView. The row now at toPosition may hold an image
            // in dragging_iv; that image is detached and its bitmap is passed to
            // BitmapUtils.recycleBitmap. Without a listener this step is skipped.
            RecyclerView recyclerView = mListener.onDragFinished();
            final View target = recyclerView.getLayoutManager().findViewByPosition(toPosition);
            final ImageView iv = target == null ? null : (ImageView) target.findViewById(R.id.dragging_iv);
            if (iv != null) {
                Drawable d = iv.getDrawable();
                iv.setImageDrawable(null);
                if (d instanceof BitmapDrawable) {
                    BitmapUtils.recycleBitmap(((BitmapDrawable) d).getBitmap());
                }
            }
        }
        // The full rebind also renumbers the day labels, since setDay derives them from the new
        // positions.
        notifyDataSetChanged();
    }

    /**
     * Cancels only the latest dialog held in mDialog; it does nothing if no delete was ever
     * clicked.
     */
    public void cancelDialog() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    @Override
    public boolean isDragging() {
        return mDragging;
    }

    public RouteEditHeader getHeaderData() {
        // Assumes the header is the first item; an empty list, or another type at index 0, throws.
        return (RouteEditHeader) mData.get(0);
    }

    /**
     * True when no day has a location, or when every day has at least one; false for a mix.
     * Example: days with 2 and 0 locations give false, 0 and 0 give true, 1 and 3 give true. Each
     * day's address list must be non-null here.
     */
    public boolean isSubmit() {
        boolean hasLocation = false;
        for (int index = 0; index < mData.size(); index++) {
            if (getItem(index) instanceof RouteEditDay && !((RouteEditDay) getItem(index)).getAddressList().isEmpty()) {
                hasLocation = true;
            }
        }
        if (hasLocation) {
            for (int index = 0; index < mData.size(); index++) {
                if (getItem(index) instanceof RouteEditDay && ((RouteEditDay) getItem(index)).getAddressList().isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    private String getContent(RouteEditDay data, Context context) {
        String location;
        // Joins the day's place titles, or falls back to the hint string when the list is null or
        // empty.
        if (data.getAddressList() != null && data.getAddressList().size() > 0) {
            location = listToString(data.getAddressList());
        } else {
            location = context.getResources().getString(R.string.text_drag_default_hint);
        }
        return location;
    }

    /**
     * Example: titles A, B, C give A - B - C. A single title gives just that title, an empty list
     * gives an empty string, and a null title appends the text null.
     */
    public String listToString(ArrayList<SearchLocationItem> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i).getPoiTitle());
            } else {
                sb.append(list.get(i).getPoiTitle()).append(" - ");
            }
        }
        return sb.toString();
    }

    private void setDay(TextView tvDay, int currentDay) {
        // Position p shows D(p - 1): with the header at 0 and the title at 1, the first day at
        // position 2 reads D1. Positions of 1 or less, including -1 when the holder has no
        // position, leave the text unchanged.
        if (currentDay > 1) {
            tvDay.setText("D" + (currentDay - 1));
        }
    }

    private void removeTitle(List<RouteBaseData> data) {
        // Removes only the first item with code 103 and returns at once, so the loop never runs
        // past a removal; items must be non-null.
        for (int index = 0; index < data.size(); index++) {
            if (data.get(index).getItemType() == 103) {
                data.remove(index);
                return;
            }
        }
    }


    public RouteEditReq getPublishData(RouteEditReq editReq) {
        List<RouteEditDay> days = new ArrayList<>();

        // With a null or empty list, editReq comes back untouched; otherwise it is filled in place
        // and the same object is returned.
        if (mData != null && mData.size() > 0) {
            if (getItem(0) instanceof RouteEditHeader) {
                RouteEditHeader data = (RouteEditHeader) getItem(0);
                // Only brand, series and the category list are copied from the header. The
                // category list is stored as a JSON string, and a null list becomes the text null.
                editReq.brandId = data.brandId;
                editReq.brandName = data.brandName;
                editReq.seriesId = data.seriesId;
                editReq.seriesName = data.seriesName;
                Gson gson = new Gson();
                List<CategoryItem> categoryList = data.categoryList;
                editReq.categoryList = gson.toJson(categoryList);
            }
            // Days are collected in list order, so a drag reorder changes the order inside
            // tripRoutes.
            for (int index = 0; index < mData.size(); index++) {
                if (getItem(index) instanceof RouteEditDay) {
                    days.add((RouteEditDay) getItem(index));
                }
            }
            Gson gson = new Gson();
            editReq.tripRoutes = gson.toJson(days);
        }
        return editReq;
    }

    /**
     * Title row with no bound views of its own; it only switches between full height and zero
     * height.
     */
    public class TitleHolder extends RouteEditViewHolder implements RecyclerHolderBinder<RouteBaseData> {
        private RouteEditAdapterHelper mEditorHelper;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void setEditorHelper(RouteEditAdapterHelper editorHelper) {
            mEditorHelper = editorHelper;
        }

        @Override
        public void setNormal(Context context, RouteBaseData model) {
            // Height is changed only when needed, since setLayoutParams requests a new layout each
            // time.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(lp);
            }
        }

        @Override
        public void setDragging(Context context, RouteBaseData model) {
            // Zero height hides the row during a drag, so only day rows take up space.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp.height != 0) {
                lp.height = 0;
                itemView.setLayoutParams(lp);
            }
        }

        @Override
        public void onBindView(Context context, RouteBaseData model) {
            // The drag form is used if either the adapter flag or the holder's own isDragging()
            // reports a drag.
            if (!mEditorHelper.isDragging() && !isDragging()) {
                setNormal(context, model);
            } else {
                setDragging(context, model);
            }
        }
    }

    /**
     * Add row: shows the add-route or add-day text, and on click appends day rows to mData.
     */
    public class AddHolder extends RouteEditViewHolder implements RecyclerHolderBinder<RouteBaseData> {
        private RouteEditAdapterHelper mEditorHelper;
        @BindView(R.id.tv_add)
        TextView mTvAdd;

        public AddHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void setEditorHelper(RouteEditAdapterHelper editorHelper) {
            mEditorHelper = editorHelper;
        }

        @Override
        public void setNormal(Context context, RouteBaseData model) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(lp);
            }
        }

        @Override
        public void setDragging(Context context, RouteBaseData model) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp.height != 0) {
                lp.height = 0;
                itemView.setLayoutParams(lp);
            }
        }

        @Override
        public void onBindView(Context context, RouteBaseData model) {
            if (!mEditorHelper.isDragging() && !isDragging()) {
                setNormal(context, model);
            } else {
                setDragging(context, model);
            }
            // The text is chosen from addDayNum at bind time; the click below reads addDayNum
            // again when it fires.
            mTvAdd.setText(getTextContent(addDayNum));
            itemView.setOnClickListener(v -> {
                // At 365 added days the listener gets a limit hint and the list is left as is.
                if (addDayNum >= 365) {
                    if (mListener != null) {
                        mListener.onAddLimitHint(context.getResources().getString(R.string.editor_text_add_limit_hint));
                    }
                    return;
                } else {
                    // When addDayNum is 0, buildTitleInfo is called on mData before buildDayInfo;
                    // later adds call only buildDayInfo.
                    if (addDayNum == 0) {
                        RouteEditHelper.buildTitleInfo(mData);
                        RouteEditHelper.buildDayInfo(mData);
                    } else {
                        RouteEditHelper.buildDayInfo(mData);
                    }
                    if (mListener != null) {
                        // The scroll target is the list size read after the build calls.
                        mListener.ScrollToPosition(mData.size());
                    }
                    // The counter rises by one per click; delDayItem lowers it by one per removed
                    // day.
                    addDayNum++;
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * 0 returns the add-route string id; any other count, including a negative one, returns
         * the add-day id.
         */
        private int getTextContent(int number) {
            if (number == 0) {
                return R.string.text_label_add_route;
            } else {
                return R.string.text_label_add_day;
            }
        }
    }

    /**
     * Day row with a normal layout (label, delete, locations) and a compact drag layout (day label
     * and joined location text).
     */
    public class DayHolder extends RouteEditViewHolder implements RecyclerHolderBinder<RouteEditDay> {
        private RouteEditAdapterHelper mEditorHelper;
        @BindView(2131300682)
        TextView mTvDelete;
        @BindView(R.id.tv_day)
        TextView mTvDay;
        @BindView(R.id.fl_drag_handle)
        FrameLayout mDragHandleContainer;
        @BindView(R.id.text_drag_handle)
        TextView mTvDragHandle;
        @BindView(R.id.normal_layout)
        RelativeLayout mNormalLayout;
        @BindView(R.id.ll_drag_layout)
        LinearLayout mLlDragLayout;
        @BindView(R.id.ll_default_layout)
        LinearLayout mLlDefaultLayout;
        @BindView(R.id.tv_drag_day)
        TextView mTvDragDay;
        @BindView(R.id.tv_drag_content)
        TextView mTvDragContent;
        @BindView(R.id.ll_add_des)
        FrameLayout mLlAddDes;
        @BindView(R.id.rv_location)
        NewFlowRecyclerView mRvLocation;
        @BindView(R.id.tv_add_des)
        TextView mTvAddDes;

        /**
         * One layout manager per holder, reused on every bind of mRvLocation, because a layout
         * manager can belong to only one RecyclerView at a time.
         */
        NewFlowLayoutManager layoutManager;

        public DayHolder(View itemView) {
            super(itemView);
            layoutManager = new NewFlowLayoutManager();
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void setEditorHelper(RouteEditAdapterHelper editorHelper) {
            mEditorHelper = editorHelper;
        }

        @Override
        public void setNormal(Context context, RouteBaseData model) {
            mLlDragLayout.setVisibility(View.GONE);
            mLlDefaultLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void setDragging(Context context, RouteBaseData model) {
            // In the compact form the drag label and joined location text are refreshed on every
            // call, since positions and locations change between binds.
            setDay(mTvDragDay,getAdapterPosition());
            mLlDragLayout.setVisibility(View.VISIBLE);
            mLlDefaultLayout.setVisibility(View.GONE);
            if (model instanceof RouteEditDay) {
                mTvDragContent.setText(getContent((RouteEditDay) model, context));
            }
        }

        @Override
        public void onBindView(Context context, RouteEditDay model) {
            if (!mEditorHelper.isDragging() && !isDragging()) {
                setNormal(context, model);
            } else {
                setDragging(context, model);
            }

            // The label follows the current adapter position, which is why moves and deletes are
            // followed by a full rebind.
            setDay(mTvDay, getAdapterPosition());

            // A day that already has locations gets the gray add-location style; an empty one gets
            // the blue style.
            if (model != null && model.getAddressList() != null && model.getAddressList().size() > 0) {
                mTvAddDes.setTextColor(context.getResources().getColor(R.color.color_7A858C));
                mTvAddDes.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_route_edit_add_location_gray), null, null, null);
            } else {
                mTvAddDes.setTextColor(context.getResources().getColor(R.color.color_blue_topic_normal));
                mTvAddDes.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_route_edit_add_location_blue), null, null, null);
            }

            // Each click builds a new dialog into mDialog. Only the positive button deletes; the
            // negative button just dismisses.
            mTvDelete.setOnClickListener(v -> {
                mDialog = new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.editor_text_del_day_hint))
                        .setPositiveButton(context.getString(R.string.editor_text_del), (dialog, which) -> {
                            delDayItem(model);
                        })
                        .setNegativeButton(context.getString(R.string.editor_text_no_del), (dialog, which) -> {

                        }).create();
                mDialog.show();
            });

            // A fresh SelectLocationAdapter is built on each bind from the day's list and the
            // position at bind time, so a moved row picks up its new position on its next bind.
            mRvLocation.setLayoutManager(layoutManager);
            SelectLocationAdapter selectLocationAdapter = new SelectLocationAdapter(model.getAddressList(), mListener, getAdapterPosition());
            mRvLocation.setAdapter(selectLocationAdapter);

            // Taps on the drag handle go to the shared CancelMistakeDrag listener.
            mTvDragHandle.setOnClickListener(mCancelMistakeDrag);
            mLlAddDes.setOnClickListener(v -> {
                if (mListener != null) {
                    // A day holds at most 30 locations. getAdapterPosition is read when the tap
                    // happens, so it reflects the row's current position.
                    if (model.getAddressList().size() >= 30) {
                        mListener.onAddLimitHint(context.getResources().getString(R.string.editor_text_add_limit_location_hint));
                    } else {
                       mListener.onAddLocationClick(model.getAddressList(),getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Removes by object rather than by position, so a stale index cannot hit the wrong row;
         * removing the last added day also removes the title entry.
         */
        private void delDayItem(RouteEditDay model) {
            addDayNum--;
            // Example: with one day left, addDayNum drops from 1 to 0, so the title row is removed
            // first and then the day.
            if (addDayNum == 0) {
                removeTitle(mData);
                mData.remove(model);
            } else {
                mData.remove(model);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Header row for time, car, day count, money and labels; each value is cleared through its
     * icon or changed through a select action reported to the listener.
     */
    public class HeaderHolder extends RouteEditViewHolder implements RecyclerHolderBinder<RouteEditHeader> {
        @BindView(com.dorrorel.comp.db.R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.tv_car)
        TextView mTvCar;
        @BindView(R.id.et_day)
        public EditText mEtDay;
        @BindView(R.id.et_money)
        public EditText mEtMoney;
        @BindView(R.id.ce_label)
        TextView mCeLabel;
        @BindView(R.id.rl_select_time)
        RelativeLayout mRlSelectTime;
        @BindView(R.id.rl_select_car)
        RelativeLayout mRlSelectCar;
        @BindView(R.id.rl_select_label)
        RelativeLayout mRlSelectLabel;
        @BindView(R.id.rv_select_label)
        NewFlowRecyclerView mRvSelectLabel;
        @BindView(R.id.iv_time_clear)
        ImageView mIvTimeClear;
        @BindView(R.id.iv_day_clear)
        ImageView mIvDayClear;
        @BindView(R.id.iv_car_clear)
        ImageView mIvCarClear;
        @BindView(R.id.iv_money_clear)
        ImageView mIvMoneyClear;

        private RouteEditAdapterHelper mEditorHelper;
        /**
         * Own layout manager for the label list, reused on every bind for the same one-owner
         * reason as in DayHolder.
         */
        NewFlowLayoutManager layoutManager;


        public HeaderHolder(View itemView) {
            super(itemView);
            layoutManager = new NewFlowLayoutManager();
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void setEditorHelper(RouteEditAdapterHelper editorHelper) {
            mEditorHelper = editorHelper;
        }

        @Override
        public void setNormal(Context context, RouteBaseData model) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(lp);
            }
        }

        @Override
        public void setDragging(Context context, RouteBaseData model) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp.height != 0) {
                lp.height = 0;
                itemView.setLayoutParams(lp);
            }
        }

        @Override
        public void onBindView(Context context, RouteEditHeader model) {
            if (!mEditorHelper.isDragging() && !isDragging()) {
                setNormal(context, model);
            } else {
                setDragging(context, model);
            }


            // Each clear icon shows only while its value is non-empty; TextUtils.isEmpty treats
            // null as empty.
            mTvTime.setText(model.time);
            mIvTimeClear.setVisibility(TextUtils.isEmpty(model.time) ? View.GONE : View.VISIBLE);
            mTvCar.setText(model.seriesName);
            mIvCarClear.setVisibility(TextUtils.isEmpty(model.seriesName) ? View.GONE : View.VISIBLE);
            mEtDay.setText(model.playDay);
            mIvDayClear.setVisibility(TextUtils.isEmpty(model.playDay) ? View.GONE : View.VISIBLE);
            mEtMoney.setText(model.money);
            mIvMoneyClear.setVisibility(TextUtils.isEmpty(model.money) ? View.GONE : View.VISIBLE);
            // Clearing time or car resets the model first and then the view, so both agree.
            mIvTimeClear.setOnClickListener((view) -> {
                clearTime(model);
                mIvTimeClear.setVisibility(View.GONE);
                mTvTime.setText("");
            });
            mIvCarClear.setOnClickListener((view) -> {
                clearCarInfo(model);
                mIvCarClear.setVisibility(View.GONE);
                mTvCar.setText("");
            });

            // Only the EditText is cleared here; the watcher below writes the empty text into
            // model.playDay and hides the icon, and the money icon works the same way.
            mIvDayClear.setOnClickListener((view) -> {
                mEtDay.setText("");
            });

            mIvMoneyClear.setOnClickListener((view) -> {
                mEtMoney.setText("");
            });

            // Watchers copy each change into the model and show the clear icon only while the
            // field has text; setText from the clear icons triggers them too.
            mEtDay.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    model.playDay = mEtDay.getText().toString();
                    mIvDayClear.setVisibility(mEtDay.length() > 0 ? View.VISIBLE : View.GONE);
                }
            });
            mEtMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    model.money = mEtMoney.getText().toString();
                    mIvMoneyClear.setVisibility(mEtMoney.length() > 0 ? View.VISIBLE : View.GONE);
                }
            });

            // The placeholder text shows when there are no categories; otherwise the label list
            // shows.
            if (model.categoryList == null || model.categoryList.size() <= 0) {
                mRvSelectLabel.setVisibility(View.GONE);
                mCeLabel.setVisibility(View.VISIBLE);
            } else {
                mRvSelectLabel.setVisibility(View.VISIBLE);
                mCeLabel.setVisibility(View.GONE);
            }
            mRvSelectLabel.setLayoutManager(layoutManager);
            // The new adapter is also kept in the outer mSelectLabelAdapter field.
            mSelectLabelAdapter = new SelectLabelAdapter(model.categoryList, mListener);
            mRvSelectLabel.setAdapter(mSelectLabelAdapter);

            // saveEtData runs before every listener call, so the model handed on carries the typed
            // day count and money.
            mRlSelectTime.setOnClickListener((view) -> {
                if (mListener != null) {
                    saveEtData(model);
                    mListener.onSelectTimeClick(model, getAdapterPosition());
                }
            });
            mRlSelectCar.setOnClickListener((view) -> {
                if (mListener != null) {
                    saveEtData(model);
                    mListener.onSelectCarClick(model);
                }
            });

            mRlSelectLabel.setOnClickListener((view) -> {
                if (mListener != null) {
                    saveEtData(model);
                    mListener.onSelectLabelClick(model,getAdapterPosition());
                }
            });
            // Intercepts only finger-up. A tap inside a label's del view is redirected to that
            // view's click, a tap on empty list space opens label selection, and anything else
            // passes to the child.
            mRvSelectLabel.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_UP) {
                        View view = rv.findChildViewUnder(e.getX(), e.getY());
                        if (view != null) {
                            View deleView = view.findViewById(R.id.del);
                            // On a hit the delete view's click runs, and returning true keeps the
                            // child from also handling the event.
                            if (isClickDeleteView(deleView, e.getX(), e.getY())) {
                                deleView.performClick();
                                return true;
                            }
                            return false;
                        } else {
                            // A finger-up on empty space counts as a tap on the label selector,
                            // the same as mRlSelectLabel.
                            if (mListener != null) {
                                saveEtData(model);
                                mListener.onSelectLabelClick(model,getAdapterPosition());
                            }
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            });
        }

        private void clearTime(RouteEditHeader model) {
            model.time = "";
        }


        /**
         * Resets every car field that getPublishData copies: ids to 0 and names to empty strings.
         */
        private void clearCarInfo(RouteEditHeader model) {
            model.brandId = 0;
            model.brandName = "";
            model.seriesId = 0;
            model.seriesName = "";
        }

        private void saveEtData(RouteEditHeader model) {
            model.playDay = mEtDay.getText().toString();
            model.money = mEtMoney.getText().toString();
        }

        /**
         * A null view means no hit. Bounds are inclusive and shifted by translation; x and y are
         * compared with the view's left, right, top and bottom, which are measured in its parent's
         * coordinates.
         */
        private boolean isClickDeleteView(View delCaGroup, float x, float y) {
            if (delCaGroup == null) {
                return false;
            }
            final float translationX = delCaGroup.getTranslationX();
            final float translationY = delCaGroup.getTranslationY();

            boolean touchX = (x >= (translationX + delCaGroup.getLeft())) && (x <= (translationX + delCaGroup.getRight()));
            boolean touchY = (y >= (translationY + delCaGroup.getTop())) && (y <= (translationY + delCaGroup.getBottom()));
            return touchX && touchY;
        }
    }

    /**
     * Tap on a drag handle: clears an image left in dragging_iv at mDraggingPosition, the same
     * cleanup onItemDragFinished does after a drop.
     */
    private class CancelMistakeDrag implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Acts only with a listener and a held drag position; -1 means there is nothing to
            // clear.
            if (mListener != null && mDraggingPosition != -1) {
                RecyclerView recyclerView = mListener.onDragFinished();
                final View target = recyclerView.getLayoutManager().findViewByPosition(mDraggingPosition);
                final ImageView iv = target == null ? null : (ImageView) target.findViewById(R.id.dragging_iv);
                if (iv != null) {
                    Drawable d = iv.getDrawable();
                    iv.setImageDrawable(null);
                    if (d instanceof BitmapDrawable) {
                        BitmapUtils.recycleBitmap(((BitmapDrawable) d).getBitmap());
                    }
                }
                // Reset, so a second tap does nothing.
                mDraggingPosition = -1;
            }
        }
    }
}

/*
 * Drives a route-editor list from a list of RouteBaseData rows. Each row's item type chooses its
 * holder: 100 makes a header holder and 104 makes a bottom extend holder. Each row's stable id
 * becomes its RecyclerView id. The header holder displays a RouteEditHeader (time, car series,
 * days, spending and category labels) and writes edits straight back into that same object. It
 * passes selection and clear taps to the shared RouteEditorClickListener. When publishing,
 * getPublishData copies the RouteEditHeader at position 0 into a RouteEditReq. Edits therefore
 * reach the request only through the object the holder mutated.
 */
package com.dorrorel.activity.ui.travel.editor.route.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.pub.NewFlowLayoutManager;
import com.dorrorel.activity.ui.cars.pub.NewFlowRecyclerView;
import com.dorrorel.activity.ui.travel.editor.route.RouteEditorClickListener;
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteBaseData;
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditHeader;
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditReq;
import com.dorrorel.comp.db.net.CategoryItem;
import com.dorrorel.core.internal.RecyclerHolderBinder;

import java.util.List;

public class RouteEditorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rows, held by reference, so changes the caller makes to this list are what the adapter
     * shows. Position 0 is the one getPublishData reads as the header, and a null list counts as
     * empty in getItemCount.
     */
    private List<RouteBaseData> mData;

    /**
     * Shared with the header holder, the bottom extend holder and each SelectLabelAdapter created
     * during binding.
     */
    private RouteEditorClickListener mListener;

    /**
     * Replaced with a new SelectLabelAdapter each time a header row is bound, so it refers to the
     * most recent header bind.
     */
    private SelectLabelAdapter mSelectLabelAdapter;

    public RouteEditorAdapter(List<RouteBaseData> data, int defaultBrand,
                              RouteEditorClickListener listener) {
        this.mData = data;
        this.mListener = listener;
        // With stable ids on, RecyclerView keys rows by getItemId, so getStableId must give each
        // row a distinct id that does not change while the row exists.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the value getItemViewType returned, that is, the row's getItemType. Only 100
        // and 104 build a holder here.
        switch (viewType) {
            case 100:
                // attachToRoot is false so parent supplies layout params while RecyclerView
                // attaches the row itself.
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_edit_header,
                        parent, false);

                return new HeaderHolder(header);

            case 104:
                return new TravelEditorBottomExtendHolder(parent);

            default:
                break;

        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders implementing RecyclerHolderBinder are bound. The cast is unchecked, so the
        // item at a position must match its holder's type parameter. For example, a row of type
        // 100 must be a RouteEditHeader, because HeaderHolder binds RouteEditHeader.
        if (holder instanceof RecyclerHolderBinder) {
            //noinspection unchecked
            if (holder instanceof TravelEditorBottomExtendHolder) {
                ((TravelEditorBottomExtendHolder) holder).setRouteEditorClickListener(mListener);
            }

            ((RecyclerHolderBinder<RouteBaseData>) holder).onBindView(holder.itemView.getContext(), getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Unlike getItemCount, this assumes mData is non-null. RecyclerView asks for ids only at
        // positions below the count.
        return mData.get(position).getStableId();
    }

    public RouteBaseData getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }


    //发布游记前重set数据
    public RouteEditReq getPublishData(RouteEditReq req) {
        // Fills req only when the list is non-empty and row 0 is a RouteEditHeader. Otherwise req
        // comes back untouched. The same req object is returned in either case.
        if (mData != null && mData.size() > 0) {
            RouteBaseData baseData = getItem(0);
            if (baseData instanceof RouteEditHeader) {
                RouteEditHeader routeEditHeader = (RouteEditHeader) baseData;
                req.brandId = routeEditHeader.brandId;
                req.brandName = routeEditHeader.brandName;
                req.seriesId = routeEditHeader.seriesId;
                req.seriesName = routeEditHeader.seriesName;

                Gson gson = new Gson();

                List<CategoryItem> categoryList = routeEditHeader.categoryList;
                // The label list goes out as a Gson JSON string rather than a list. Any labels
                // removed through SelectLabelAdapter are already gone from it.
                req.categoryList = NBSGsonInstrumentation.toJson(gson, categoryList);
                // Time, days and money are copied as the header object holds them. The holder's
                // text watchers and saveEtData keep days and money in step with the edit fields.
                req.startingTime = routeEditHeader.time;

                req.playDays = routeEditHeader.playDay;
                req.everySpend = routeEditHeader.money;
            }
        }

        return req;
    }


    /**
     * An inner class, so it reads the adapter's mListener and assigns mSelectLabelAdapter.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<RouteEditHeader> {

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

        @BindView(R.id.iv_car_clear)
        ImageView mIvCarClear;

        @BindView(R.id.iv_day_clear)
        ImageView mIvDayClear;

        @BindView(R.id.iv_money_clear)
        ImageView mIvMoneyClear;

        /**
         * A LayoutManager can be attached to only one RecyclerView, so each holder keeps its own
         * and reuses it for its label list on every bind.
         */
        NewFlowLayoutManager layoutManager = new NewFlowLayoutManager();

        public HeaderHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. This has to happen before onBindView
            // touches any of them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, RouteEditHeader h) {
            // Each clear icon shows only when its value is non-empty. TextUtils.isEmpty treats
            // null the same as "".
            mTvTime.setText(h.time);
            mIvTimeClear.setVisibility(TextUtils.isEmpty(h.time) ? View.GONE : View.VISIBLE);
            mTvCar.setText(h.seriesName);
            mIvCarClear.setVisibility(TextUtils.isEmpty(h.seriesName) ? View.GONE : View.VISIBLE);
            mEtDay.setText(h.playDay);
            mIvDayClear.setVisibility(TextUtils.isEmpty(h.playDay) ? View.GONE : View.VISIBLE);
            mEtMoney.setText(h.money);
            mIvMoneyClear.setVisibility(TextUtils.isEmpty(h.money) ? View.GONE : View.VISIBLE);

            //时间清除
            mIvTimeClear.setOnClickListener((view) -> {
                // The model is cleared as well as the view, so a later rebind of this row does not
                // bring the old time back.
                clearTime(h);
                mIvTimeClear.setVisibility(View.GONE);
                mTvTime.setText("");
            });

            //车系清除
            mIvCarClear.setOnClickListener((view) -> {
                // The listener is told first, then brand and series ids and names are wiped from
                // h, so a later publish sends brandId and seriesId as 0.
                mListener.onClearCarClick();
                clearCarInfo(h);
                mIvCarClear.setVisibility(View.GONE);
                mTvCar.setText("");
            });

            //天数清除
            mIvDayClear.setOnClickListener((view) -> {
                // Setting "" fires the day watcher below, which writes "" into h.playDay and hides
                // the icon. Because of that, no direct model write is needed here.
                mEtDay.setText("");
            });

            //金额清除
            mIvMoneyClear.setOnClickListener((view) -> {
                mEtMoney.setText("");
            });

            //edittext 编辑监听，保存数据
            mEtDay.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    h.playDay = mEtDay.getText().toString();
                    mIvDayClear.setVisibility(mEtDay.length() > 0 ? View.VISIBLE : View.GONE);
                }
            });

            // Same pattern for money: every text change is copied into h.money, and the clear icon
            // is shown only while the field has text.
            mEtMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    h.money = mEtMoney.getText().toString();
                    mIvMoneyClear.setVisibility(mEtMoney.length() > 0 ? View.VISIBLE : View.GONE);
                }
            });


            // A non-empty label list shows the label RecyclerView. An empty or null list shows the
            // mCeLabel placeholder instead.
            if (h.categoryList != null && h.categoryList.size() > 0) {
                mRvSelectLabel.setVisibility(View.VISIBLE);
                mCeLabel.setVisibility(View.GONE);
            } else {
                mRvSelectLabel.setVisibility(View.GONE);
                mCeLabel.setVisibility(View.VISIBLE);
            }

            mRvSelectLabel.setLayoutManager(layoutManager);
            // The adapter wraps h.categoryList itself, so deleting a chip removes the label from
            // the list that getPublishData serializes.
            mSelectLabelAdapter = new SelectLabelAdapter(h.categoryList, mListener);
            mRvSelectLabel.setAdapter(mSelectLabelAdapter);

            mRlSelectTime.setOnClickListener((view) -> {
                if (mListener != null) {
                    // Typed days and money are saved into h before h is handed to the listener.
                    // This way the listener sees current values, together with this row's
                    // position.
                    saveEtData(h);
                    mListener.onSelectTimeClick(h, getAdapterPosition());
                }
            });

            mRlSelectCar.setOnClickListener((view) -> {
                if (mListener != null) {
                    saveEtData(h);
                    mListener.onSelectCarClick(h);
                }
            });

            mRlSelectLabel.setOnClickListener((view) -> {
                if (mListener != null) {
                    saveEtData(h);
                    mListener.onSelectLabelClick(h, getAdapterPosition());
                }
            });

            // Watches the end of a touch on the label list. A lift over a chip's del icon performs
            // that delete click and consumes the event. A lift over empty list space acts like
            // tapping the label selector. A lift elsewhere on a chip is not intercepted.
            mRvSelectLabel.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_UP:
                            // The event coordinates are relative to the label RecyclerView.
                            // Subtracting the child's left, top and translation makes them
                            // child-local. For example, x 150 on a chip whose left is 100 with no
                            // translation becomes 50, which hits a del icon spanning 40 to 60.
                            View child = rv.findChildViewUnder(e.getX(), e.getY());
                            if (child != null) {
                                View deleteView = child.findViewById(R.id.del);
                                if (isClickDeleteView(deleteView,
                                        e.getX() - child.getLeft() - child.getTranslationX(),
                                        e.getY() - child.getTop() - child.getTranslationY())) {
                                    deleteView.performClick();
                                    return true;
                                }
                            } else {
                                if (mListener != null) {
                                    saveEtData(h);
                                    mListener.onSelectLabelClick(h, getAdapterPosition());
                                }

                                return true;
                            }
                            // A lift on a chip but outside its del icon breaks out and returns
                            // false, leaving the event to the RecyclerView.
                            break;
                        default:
                            break;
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

        /**
         * The time is reset to "" rather than null. Both read as empty in onBindView's visibility
         * check.
         */
        private void clearTime(RouteEditHeader h) {
            h.time = "";
        }

        private void clearCarInfo(RouteEditHeader h) {
            h.brandId = 0;
            h.brandName = "";
            h.seriesId = 0;
            h.seriesName = "";
        }

        /**
         * Copies the current text of both edit fields into h, the same values the text watchers
         * store, just before h leaves the holder.
         */
        private void saveEtData(RouteEditHeader h) {
            h.playDay = mEtDay.getText().toString();
            h.money = mEtMoney.getText().toString();
        }

        /**
         * x and y must be in the same coordinate space as view's getLeft and getTop. Edges count
         * as hits, the box is shifted by the view's own translation, and a null view (a chip
         * without del) is never hit.
         */
        private boolean isClickDeleteView(View view, float x, float y) {
            if (view == null) return false;
            float translationX = view.getTranslationX();
            float translationY = view.getTranslationY();

            return x >= view.getLeft() + translationX &&
                    x <= view.getRight() + translationX &&
                    y >= view.getTop() + translationY &&
                    y <= view.getBottom() + translationY;
        }
    }

}

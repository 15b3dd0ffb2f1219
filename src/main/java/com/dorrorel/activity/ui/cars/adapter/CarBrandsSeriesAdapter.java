/*
 * Feeds a RecyclerView with one car brand's series: an optional brand header (a CarBrandInfo) at
 * position 0, followed by CarSeries rows. The constructor and update copy the caller's list into
 * items and put the header first only when isSeries is true and info is non-null. getViewType
 * spots that header by its type at position 0, and onCreateViewHolder and onBindViewHolder send it
 * to CarBrandHolder and every other position to CarBrandSeriesHolder. Expand state is kept on the
 * data objects, so a toggled row keeps its state when it is rebound. The brand name, check
 * settings and listeners are plain fields read at bind time, so rows already on screen show a
 * change only after they are bound again.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.CarSubBrandsFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.data.entity.BrandChildSeriesList;
import com.dorrorel.data.entity.CarBrandInfo;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.text.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class CarBrandsSeriesAdapter extends SmartRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Marks the brand header row; onCreateViewHolder treats any other view type as a series row.
     */
    private final int TYPE_BRAND_INFO = -1000;
    /**
     * Holds at most one CarBrandInfo, only at index 0, then the series entries in the caller's
     * order; the caller's list is copied, never kept.
     */
    private final List<Object> items = new ArrayList<>();

    private CarBrandClickListener mCarBrandClickListener = null;
    private CarBrandListClickListener mCarBrandListClickListener = null;
    private String mBrandName;
    /**
     * Disabled styling for chosen series applies only when this is true and mChosenIds is
     * non-null, and only in collapsed rows.
     */
    private Boolean mCheckStatus = false;
    private long[] mChosenIds;

    /**
     * Copies element by element, so later changes to seriesItems don't reach the adapter; a null
     * or empty list gives no series rows. Every non-header element must be a CarSeries, because
     * binding casts to that type. With isSeries false, info is ignored. Example: three series, a
     * non-null info and isSeries true give four items, with the header at index 0.
     */
    public CarBrandsSeriesAdapter(List seriesItems, CarBrandInfo info, boolean isSeries) {
        List items = new ArrayList();
        if(seriesItems != null && seriesItems.size() > 0) {
            for (int i = 0; i < seriesItems.size(); i++) {
                items.add(seriesItems.get(i));
            }
        }

        if(isSeries) {
            if(info != null) {
                items.add(0, info);
            }
            this.items.addAll(items);
        } else {
            this.items.addAll(items);
        }
    }

    /**
     * Builds the new list the same way the constructor does, replaces the contents and redraws
     * everything with notifyDataSetChanged. This is also the call that makes a new brand name or
     * new check settings appear on rows already bound.
     */
    public void update(List seriesItems, CarBrandInfo info, boolean isSeries){
        List items = new ArrayList();
        if(seriesItems != null && seriesItems.size() > 0) {
            for (int i = 0; i < seriesItems.size(); i++) {
                items.add(seriesItems.get(i));
            }
        }

        this.items.clear();
        if(isSeries) {
            if(info != null) {
                items.add(0, info);
            }
            this.items.addAll(items);
        } else {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The header gets the brand listener when it is created; a listener set after that does
        // not reach header holders that already exist.
        if(viewType == TYPE_BRAND_INFO) {
            return new CarBrandHolder(inflater.inflate(R.layout.item_findcar_brand_info_header, parent, false), mCarBrandClickListener);
        } else {
            return new CarBrandSeriesHolder(inflater.inflate(R.layout.item_car_brand_series_group, parent, false));
        }
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CarBrandSeriesHolder) {
            ((CarBrandSeriesHolder)holder).onBindView(holder.itemView.getContext(), (CarSeries)getItem(position));
        } else if(holder instanceof CarBrandHolder) {
            CarBrandInfo info = (CarBrandInfo)getItem(position);
            // Only a CarSubBrandsFragment listener can supply the stored expand state, and it
            // overwrites the flag on the info before binding. With any other listener, the info
            // keeps its own flag.
            if(mCarBrandClickListener instanceof CarSubBrandsFragment) {
                info.setExpand(((CarSubBrandsFragment)mCarBrandClickListener).isCarBrandExpand());
            }
            ((CarBrandHolder)holder).onBindView(holder.itemView.getContext(), info);
        }
    }

    @Override
    public int getViewType(int position) {
        // Only index 0 can be the header. A CarBrandInfo at any other index would get the series
        // type and fail the CarSeries cast in onBindViewHolder.
        if(position == 0 && items.get(0) instanceof CarBrandInfo) {
            return TYPE_BRAND_INFO;
        }
        return super.getViewType(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void setCarBrandClickListener(CarBrandClickListener carBrandClickListener) {
        mCarBrandClickListener = carBrandClickListener;
    }

    public void setCarBrandListClickListener(CarBrandListClickListener carBrandListClickListener) {
        mCarBrandListClickListener = carBrandListClickListener;
    }

    public void setBrandName(String brandName) {
        mBrandName = brandName;
    }

    /**
     * The array is stored as passed, so later changes to it change which rows look chosen on their
     * next bind.
     */
    public void setCheckStatus(boolean status, long[] ids) {
        mCheckStatus = status;
        mChosenIds = ids;
    }

    /**
     * Brand header row with logo, name, a collapsible description and a text action that expands
     * or collapses it.
     */
    public static class CarBrandHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarBrandInfo> {

        @BindView(R.id.icon)
        SimpleDraweeView               mSdv;
        @BindView(R.id.tv_brand_name)
        TextView                       mBrandName;
        @BindView(R.id.tv_brand_info)
        ExpandableTextView mExpandBrandInfo;
        @BindView(R.id.tv_expand_action)
        TextView                       mExpandAction;

        /**
         * Receives the new state on each toggle; onBindViewHolder reads the state back only when
         * this is a CarSubBrandsFragment.
         */
        CarBrandClickListener mCarBrandClickListener = null;

        public CarBrandHolder(View v, CarBrandClickListener carBrandClickListener) {
            super(v);

            ButterKnife.bind(this, v);

            mCarBrandClickListener = carBrandClickListener;
        }

        @Override
        public void onBindView(Context context, CarBrandInfo item) {
            mSdv.setImageURI(item.getImageUrl());
            mBrandName.setText(item.getName());
            mExpandBrandInfo.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            // Uses the same screen-width-minus-24dp figure that getLines measures with, so the
            // line count matches the width the text is given.
            mExpandBrandInfo.setMetrics(ContextExtensionKt.getScreenWidth(context) - DimenExtensionKt.dp2px(24));
            mExpandBrandInfo.setVisibility(View.VISIBLE);
            mExpandBrandInfo.setIText(item.getDescription(), new LinksClickableTextView.SpanClickListener() {
                @Override
                public void onClick(View v, int index, String url){

                }
            });

            mExpandBrandInfo.invalidate();

            // Shows the action only when the description is longer than two lines; INVISIBLE
            // rather than GONE keeps its space. Example: text that wraps to 3 lines shows the
            // action, 2 lines hides it.
            final int lines = getLines(context, mExpandBrandInfo);
            if(lines > 2) {
                mExpandAction.setVisibility(View.VISIBLE);
            } else {
                mExpandAction.setVisibility(View.INVISIBLE);
            }

            // The label and icon offer the opposite action: an expanded description shows the
            // collapse text with the collapse icon, getExpandIcon(false).
            if(item.isExpand()) {
                mExpandAction.setText(context.getResources().getString(R.string.text_collapse));
                mExpandAction.setCompoundDrawables(null, null, getExpandIcon(context, false), null);

                mExpandBrandInfo.setExpand(true);
            } else {
                mExpandBrandInfo.setExpand(false);
                mExpandAction.setText(context.getResources().getString(R.string.text_expand));
                mExpandAction.setCompoundDrawables(null, null, getExpandIcon(context,true), null);
            }

            mExpandAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles from the view's current state, not from item.isExpand, and does not
                    // write back to item. A rebind therefore restores item's old flag unless the
                    // listener is a CarSubBrandsFragment.
                    if(!mExpandBrandInfo.isExpanded()) {
                        mExpandAction.setText(context.getResources().getString(R.string.text_collapse));
                        mExpandAction.setCompoundDrawables(null, null, getExpandIcon(context, false), null);
                        mExpandBrandInfo.setExpand(true);

                        if(mCarBrandClickListener != null) {
                            mCarBrandClickListener.clickExpand(true);
                        }
                    } else {
                        mExpandBrandInfo.setExpand(false);
                        mExpandAction.setText(context.getResources().getString(R.string.text_expand));
                        mExpandAction.setCompoundDrawables(null, null, getExpandIcon(context,true), null);

                        if(mCarBrandClickListener != null) {
                            mCarBrandClickListener.clickExpand(false);
                        }
                    }

                    mExpandBrandInfo.invalidate();
                }
            });
        }

        /**
         * Lays out the view's current text with the view's own paint, at screen width minus 24dp
         * and single spacing, and returns the line count. It relies on setIText having already put
         * the text in the view.
         */
        private int getLines(Context context, ExpandableTextView tv) {
            TextPaint tp = new TextPaint();
            tp.setTextSize(16f);
            DynamicLayout dynamicLayout = new DynamicLayout(tv.getText(), tv.getPaint(),
                    (UIUtils.getScreenWidth(context) - UIUtils.dip2px(context, 24)), Layout.Alignment.ALIGN_NORMAL,
                    1.0F,
                    0.0F, false);
            return dynamicLayout.getLineCount();
        }

        /**
         * setBounds is needed because setCompoundDrawables draws with the bounds the drawable
         * already has, unlike the WithIntrinsicBounds variant. true picks the icon that offers to
         * expand.
         */
        private Drawable getExpandIcon(Context mContext, Boolean isExpand) {
            int resId = isExpand ? R.drawable.ic_live_text_expand : R.drawable.ic_live_text_collapse;

            Drawable expandDrawable = mContext.getResources().getDrawable(resId);
            expandDrawable.setBounds(0, 0, expandDrawable.getMinimumWidth(), expandDrawable.getMinimumHeight());
            return expandDrawable;
        }
    }

    /**
     * Not static, so it can read the adapter's brand name, check settings and list listener, and
     * call notifyItemChanged.
     */
    public class CarBrandSeriesHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarSeries> {

        @BindView(R.id.tv_name)
        TextView         mTvName;
        @BindView(R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(R.id.tv_price)
        TextView         mTvPrice;
        @BindView(R.id.tv_vr)
        TextView mTvVR;
        @BindView(R.id.tv_whole_info)
        TextView mTvWholeInfo;
        @BindView(R.id.rl_series_single)
        RelativeLayout   mRlSeriesSingle;
        @BindView(R.id.ll_series_list)
        LinearLayout     mLlSeriesList;
        @BindView(R.id.tv_title)
        TextView         mTitle;
        @BindView(R.id.llv_series)
        LimitedListView  mLlvSeries;
        @BindView(R.id.ll_expand)
        LinearLayout     mLlExpand;
        @BindView(R.id.iv_expand)
        ImageView mIvExpand;
        @BindView(R.id.tv_expand)
        TextView         mTvExpand;
        @BindView(R.id.ll_root)
        LinearLayout     mLlRoot;

        public CarBrandSeriesHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(final Context context, final CarSeries data) {
            // A null item returns before anything is set, so the row keeps whatever a previous
            // bind left, including the old click listener.
            if (data == null)
                return;

            // The toggle appears only when the series has child series; its label and icon follow
            // data.isExpand.
            setExpandBtnStatus(data);
            setExpandStatus(data);

            // 展开状态：显示子车系列表
            if (data.isExpand()) {
                mRlSeriesSingle.setVisibility(View.GONE);
                mLlSeriesList.setVisibility(View.VISIBLE);
                mLlRoot.setBackgroundResource(R.drawable.bg_car_brand_series);

                mTitle.setText(data.getName());

                // A new child adapter is built on every bind of an expanded row. Each child's
                // price color comes from the parent series' sale type, not the child's.
                PowerAdapter<BrandChildSeriesList> adapter = new PowerAdapter<BrandChildSeriesList>(context, R.layout.item_car_brand_series, data.getChildSeriesList()) {
                    @Override
                    protected void convert(BaseViewHolder holder, BrandChildSeriesList item) {
                        holder.setImageURI(R.id.sdv, item.getImageUrl());
                        holder.setText(R.id.tv_name, item.getName());
                        holder.setText(R.id.tv_price, item.getPrice());
                        holder.setTextColor(R.id.tv_price, SaleTypeUtil.getColor(context, data.getSaleType()));

                        holder.setVisible(R.id.tv_vr, item.getIsVr());
                        holder.setVisible(R.id.tv_whole_info, item.isWholeInfo());
                    }
                };

                mLlvSeries.setAdapter(adapter);
                mLlvSeries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if(mCarBrandListClickListener != null) {
                            // position indexes data.getChildSeriesList(), the same list the child
                            // adapter shows.
                            mCarBrandListClickListener.toCarSeriesInfo((CarSeries) data.getChildSeriesList().get(position));
                        }
                    }
                });
            } else {    // 收起状态：平铺显示单个车系
                mRlSeriesSingle.setVisibility(View.VISIBLE);
                mLlSeriesList.setVisibility(View.GONE);
                mLlRoot.setBackgroundResource(R.color.transparent);

                mSdv.setImageURI(data.getImageUrl());
                // With no brand name, only the series name is shown. Otherwise year, brand and
                // name are joined with spaces, so year 2020, brand Brand and series Series give
                // "2020 Brand Series".
                if (TextUtils.isEmpty(mBrandName)) {
                    mTvName.setText(data.getName());
                }
                else {
                    mTvName.setText(data.getYear() + " " + mBrandName + " " + data.getName());
                }
                mTvPrice.setText(data.getPrice());
                // When check mode is off or no ids are set, the price color comes from the sale
                // type and the name color is not touched on this path.
                if(!mCheckStatus ||mChosenIds == null) {
                    mTvPrice.setTextColor(SaleTypeUtil.getColor(context, data.getSaleType()));
                } else {
                    setCheckColor(context, data);
                }
                if (data.getIsVr()) {
                    mTvVR.setVisibility(View.VISIBLE);
                } else {
                    mTvVR.setVisibility(View.GONE);
                }
                if (data.isWholeInfo()) {
                    mTvWholeInfo.setVisibility(View.VISIBLE);
                } else {
                    mTvWholeInfo.setVisibility(View.GONE);
                }
            }

            // Flips the flag stored on the series and rebinds only this row, so the state holds
            // through scrolling and recycling.
            mLlExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setExpand(!data.isExpand());
                    notifyItemChanged(getAdapterPosition());
                }
            });
        }

        private void setExpandStatus(CarSeries data) {
            if(data.isExpand()) {
                mTvExpand.setText(R.string.text_collapse);
                mIvExpand.setImageResource(R.drawable.ic_text_collapse);
            } else {
                mTvExpand.setText(R.string.text_expand);
                mIvExpand.setImageResource(R.drawable.ic_text_expand);
            }
        }

        private void setExpandBtnStatus(CarSeries data) {
            if (data.getChildSeriesList() != null && data.getChildSeriesList().size() > 0) {
                mLlExpand.setVisibility(View.VISIBLE);
            } else {
                mLlExpand.setVisibility(View.GONE);
            }
        }

        private void setCheckColor(Context context, CarSeries seriesItem) {
            // A chosen series gets disabled colors and an unclickable itemView; any other series
            // gets the primary name color and the sale-type price color.
            if(CarBrandsSeriesAdapter.this.containsId(seriesItem.getId())) {
                itemView.setClickable(false);
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_disabled, R.color.color_text_disabled));
                mTvPrice.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_disabled, R.color.color_text_disabled));
            } else {
                itemView.setClickable(true);
                mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                mTvPrice.setTextColor(SaleTypeUtil.getColor(context, seriesItem.getSaleType()));
            }
        }
    }

    /**
     * Only expands: a row that is already expanded is left as it is and not redrawn. The caller
     * passes the position to refresh.
     */
    public void setExpandClick(View v, CarSeries data, int position) {
        if(!data.isExpand()) {
            data.setExpand(true);
            notifyItemChanged(position);
        }
    }

    public interface CarBrandClickListener {
        void clickExpand(boolean isExpand);
    }

    public interface CarBrandListClickListener {
        void toCarSeriesInfo(CarSeries data);
    }

    /**
     * Linear scan of the chosen ids; null or empty ids mean nothing is chosen, and duplicate ids
     * change nothing.
     */
    private boolean containsId(long id) {
        return containsId(mChosenIds, id);
    }

    private boolean containsId(long[] ids, long id) {
        if(ids == null || ids.length == 0)
            return false;
        for(long c:ids){
            if(c==id)
                return true;
        }
        return false;
    }
}

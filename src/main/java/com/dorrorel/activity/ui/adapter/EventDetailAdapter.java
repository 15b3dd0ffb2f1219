/*
 * Feeds one event's dealers into a list view, folded to the first three dealers plus a footer row
 * until the footer's button expands the list. One sentinel dealer object, mFooterModel, is placed
 * into the dealer list and recognised by reference to pick the footer layout. Fold state lives in
 * isShow and isAddAll. The constructor inserts the footer and getCount caps the list at four rows;
 * the footer button clears isShow and calls addAll, which moves the footer to the end and lifts
 * the cap. Taps on a row or its map area go to an optional onClickListener.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.EventDetailModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class EventDetailAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_FOOTER = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    private Context mContext;
    private List<EventDetailModel.DealerModel> mModels;
    /**
     * Sentinel row. It is never shown as a dealer and is only matched by reference in
     * getItemViewType, so it must be this same instance that bindDelearDetial inserts.
     */
    private EventDetailModel.DealerModel mFooterModel = new EventDetailModel().new DealerModel();
    /**
     * Becomes true in addAll; from then on getCount reports every entry instead of at most four.
     */
    private boolean isAddAll = false;
    /**
     * True while folded. bindDelearDetial and initFooterData branch on it, and only the footer
     * button clears it.
     */
    private boolean isShow = true;
    private onClickListener mClickListenner;
    private EventDetailModel eventModel;

    public EventDetailAdapter(Context context, EventDetailModel model) {
        this.mContext = context;
        // Keeps the list it is handed, not a copy, so the footer inserted by bindDelearDetial goes
        // into this very list.
        this.mModels = model.getDealers();
        this.eventModel = model;
        bindDelearDetial(mModels);
    }

    public void addAll(ArrayList<EventDetailModel.DealerModel> models) {
        mModels = new ArrayList<>();
        isAddAll = true;
        // Copies into a fresh list, so the removal and append in bindDelearDetial leave the passed
        // list untouched.
        mModels.addAll(models);
        bindDelearDetial(mModels);
        notifyDataSetChanged();
    }

    /**
     * Folded, puts the footer at index 3 when there are more than three dealers, else at the end.
     * Expanded, it removes index 3, where the folded footer sits, because the button that clears
     * isShow only shows with more than three dealers, and then appends the footer. Example:
     * dealers a,b,c,d,e fold to a,b,c,F,d,e, shown as four rows; after the button the copy becomes
     * a,b,c,d,e,F, six rows.
     */
    private List<EventDetailModel.DealerModel> bindDelearDetial(List<EventDetailModel.DealerModel> mModel) {
        if (isShow) {
            // 折叠
            if (mModel.size() > 3) {
                mModel.add(3, mFooterModel);
            } else {
                mModel.add(mFooterModel);
            }
        } else {
            // 展开
            mModel.remove(3);
            mModel.add(mFooterModel);
        }
        return mModels;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // A reference comparison, so only the sentinel instance ever gets the footer layout.
        if (getItem(position) == mFooterModel) {
            type = VIEW_TYPE_FOOTER;
        } else {
            type = VIEW_TYPE_NORMAL;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Folded with more than three entries, only the first three dealers and the footer at
        // index 3 are shown. Otherwise every entry, footer included, is counted.
        if (!isAddAll && mModels.size() > 3) {
            count = 4;
        } else {
            for (EventDetailModel.DealerModel model : mModels) {
                count++;
            }
        }
        return count;
    }

    @Override
    public EventDetailModel.DealerModel getItem(int position) {
        return mModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 最后一行数据
        if (getItemViewType(position) == 0) {
            // Type 0 is VIEW_TYPE_FOOTER. With getViewTypeCount returning 2, the list view
            // recycles footer views only into footer rows, so the tag cast below matches.
            FooterViewHolder footerHolder;
            if (convertView == null) {
                //添加布局
                convertView = View.inflate(mContext, R.layout.layout_event_detail_footer, null);
                footerHolder = new FooterViewHolder(convertView);
                convertView.setTag(footerHolder);
            } else {
                footerHolder = (FooterViewHolder) convertView.getTag();
            }
            // Rebound on every call so the button's visibility follows isShow after expansion.
            initFooterData(eventModel, footerHolder);
        } else {
            // 非最后一行数据
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_event_detail, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Click listeners are rebuilt on each bind, so a recycled row reports the model at its
            // current position.
            final EventDetailModel.DealerModel model = getItem(position);
            holder.mTvDealerName.setText(model.getDealerName());
            holder.mTvDealerAddress.setText(model.getDealerAddress());
            holder.mTvDealerType.setText(model.getDealerType() == 1 ? mContext.getString(R.string.text_event_detail_4s) : mContext.getString(R.string.text_event_detail_compre));
            holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTrace.onClickEvent(view);
                    if (mClickListenner != null) {
                        mClickListenner.checkSaleDetail(model);
                    }
                }
            });
            holder.mMapLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTrace.onClickEvent(view);
                    if (mClickListenner != null) {
                        // Blank coordinates become 0; a non-numeric string makes
                        // Double.parseDouble throw NumberFormatException inside this click.
                        mClickListenner.checkDealerMap(
                                TextUtil.isEmpty(model.getDealerLongitude()) ? 0d : Double.parseDouble(model.getDealerLongitude()), // 经度
                                TextUtil.isEmpty(model.getDealerLatitude()) ? 0d : Double.parseDouble(model.getDealerLatitude()), // 纬度
                                model.getDealerFullName()); // 经销商名字
                    }
                }
            });

            // 根据渲染完成的item高度设置分隔线的最小高度
            holder.mLinearLayout.setBackgroundResource(
                    UiUtils.getThemedResourceId(mContext, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
            // The row's height is only known after layout, so the dividers are sized in a pre-draw
            // callback. It removes itself on its first run and returns true so that draw goes
            // ahead.
            ViewTreeObserver vto = holder.mLinearLayout.getViewTreeObserver();
            final ViewHolder itemHolder = holder;
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    itemHolder.mLinearLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    int height = itemHolder.mLinearLayout.getMeasuredHeight();
                    itemHolder.mDividerLeft.setMinimumHeight(height);
                    itemHolder.mDividerRight.setMinimumHeight(height);
                    return true;
                }
            });
        }
        return convertView;
    }

    private void initFooterData(EventDetailModel model, final FooterViewHolder footerViewHolder) {
        //设置隐藏的经销商数量
        footerViewHolder.mDealerHiddenTv.setVisibility(model.getDealerHiddenNum() == 0 ? View.GONE : View.VISIBLE);
        // The dealer list also holds the footer. With any dealer besides it the hidden_dealer format
        // is used, otherwise total_hidden_dealer. Both formats take the hidden count.
        footerViewHolder.mDealerHiddenTv.setText(model.getDealers().size() > 1 ? String.format(mContext.getString(R.string.text_event_detail_hidden_dealer), String.valueOf(model.getDealerHiddenNum())) : String.format(mContext.getString(R.string.text_event_detail_total_hidden_dealer), String.valueOf(model.getDealerHiddenNum())));
        // Counting the footer entry, more than four entries means more than three dealers, the
        // only case in which the list was folded.
        if (isShow) {
            //大于3家 有查看全部选
            footerViewHolder.mCheckMoreBt.setVisibility(model.getDealers().size() > 4 ? View.VISIBLE : View.GONE);
        } else {
            //点击查看全部 不显示
            footerViewHolder.mCheckMoreBt.setVisibility(View.GONE);
        }
        footerViewHolder.mCheckMoreBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                //展开状态
                isShow = false;
                // isShow is cleared first so the bindDelearDetial call inside addAll takes the
                // expanding branch and the next initFooterData hides this button.
                addAll(eventModel.getDealers());
            }
        });

    }

    public void setOnClickListener(onClickListener l) {
        mClickListenner = l;
    }

    /**
     * Callbacks for a dealer row tap and a map tap; longitude is passed before latitude, and
     * either is 0 when blank.
     */
    public interface onClickListener {
        public void checkSaleDetail(EventDetailModel.DealerModel model);

        public void checkDealerMap(Double longitude, Double latitude, String fullName);
    }

    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.tv_dealer_type)
        TextView mTvDealerType;
        @InjectView(R.id.tv_dealer_name)
        TextView mTvDealerName;
        @InjectView(R.id.tv_check_map)
        TextView mTvCheckMap;
        @InjectView(R.id.tv_dealer_address)
        TextView mTvDealerAddress;
        @InjectView(R.id.ll_detail_event)
        LinearLayout mLinearLayout;
        @InjectView(R.id.event_divider_right)
        View mDividerRight;
        @InjectView(R.id.event_divider_left)
        View mDividerLeft;
        @InjectView(R.id.ll_check_map)
        RelativeLayout mMapLayout;

        public ViewHolder(View view) {
            super(view);
        }
    }

    class FooterViewHolder extends BaseViewHolder {
        @InjectView(R.id.tv_hidden_dealer)
        TextView mDealerHiddenTv;
        @InjectView(R.id.tv_check_more)
        TextView mCheckMoreBt;

        public FooterViewHolder(View view) {
            super(view);
        }
    }

}

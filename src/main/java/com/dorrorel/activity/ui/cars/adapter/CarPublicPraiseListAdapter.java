/*
 * Feeds a RecyclerView of car reputation reviews, optionally topped by a summary row. replaceAll
 * stores the score and keyword list, and when wid is 0 it puts a shared sentinel item at position
 * 0 ahead of the reviews. getViewType recognises that sentinel by reference, so creation and
 * binding send it to HeaderViewHolder and every other item to CarPublicPraiseHolder. The header
 * draws a radar chart from the score entries and fills a nested flow list through TipsAdapter and
 * TipsHolder. Review rows show text, a comment list and up to three thumbnails, report avatar and
 * comment taps through OnHeaderClickListener, and rows with an rid are reported to ExposureTools
 * when attached.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.pub.NewFlowLayoutManager;
import com.dorrorel.activity.ui.cars.pub.NewFlowRecyclerView;
import com.dorrorel.activity.view.RadarChartView;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.ShapeUtils;
import com.dorrorel.data.entity.CommentItem;
import com.dorrorel.data.entity.FenItem;
import com.dorrorel.data.entity.KeywordInfo;
import com.dorrorel.data.entity.ReputationItme;
import com.dorrorel.data.entity.Score;
import com.dorrorel.holder.utils.UiExtensionKt;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CarPublicPraiseListAdapter extends SmartRecyclerAdapter<ReputationItme, RecyclerView.ViewHolder> {
    /**
     * May stay null; every click handler checks it at tap time, so it can be set after rows are
     * already bound.
     */
    private OnHeaderClickListener listener;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_HEADER = 2;
    /**
     * Backing rows for the adapter; position 0 holds the header sentinel when the last replaceAll
     * had wid 0.
     */
    private List<ReputationItme> mData = new ArrayList<>();
    /**
     * Header inputs stored by replaceAll and read only when the header row binds.
     */
    private Score mScore;
    private List<KeywordInfo> mKeyworkInfoList;
    /**
     * Sentinel row that is never shown as a review. It is recognised only by reference in
     * getViewType, and every replaceAll with wid 0 reinserts this same instance.
     */
    private ReputationItme header = new ReputationItme();
    /**
     * The wid passed to the last replaceAll. A value of 0 means the header row is present and
     * comment text is capped at two lines.
     */
    private int mWid;

    public class CarPublicPraiseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        SimpleDraweeView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_car)
        TextView tvCar;
        @BindView(R.id.llv_comment_list)
        LimitedListView llvCommentList;
        @BindView(R.id.ll_images)
        LinearLayout llImages;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_consume)
        TextView tvConsume;
        @BindView(R.id.tv_buy_time)
        TextView tvBuyTime;
        @BindView(R.id.tv_buy_city)
        TextView tvCity;
        @BindView(R.id.tv_consumption_tittle)
        TextView tvConsumeTittle;
        @BindView(R.id.shadow)
        View shadow;
        @BindView(R.id.ll_buy_car_info)
        LinearLayout llBuyCarInfo;
        @BindViews({R.id.sdv1, R.id.sdv2, R.id.sdv3})
        List<SimpleDraweeView> mSdvs;

        CarPublicPraiseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Reused rows keep their old state, so every view is set on each call, including the "--"
         * placeholders used when price, buy time, consumption or city are empty.
         */
        public void onBindView(Context context, ReputationItme reputationItme) {
            ivHeader.setImageURI(reputationItme.getAvater());
            tvName.setText(reputationItme.getUsername());
            tvTime.setText(reputationItme.getCreate_time());
            tvCar.setText(reputationItme.getPsname() + " " + reputationItme.getTypeyear() + " " + reputationItme.getMname());
            llBuyCarInfo.setBackground(ShapeUtils.getRoundRectDrawable(6, context.getResources().getColor(R.color.color_ff_f8f8fa), true, 0));
            showComment(context, llvCommentList, reputationItme);
            // Electric type 0 picks fuel-consumption wording for both the title and the value
            // below; any other value picks endurance wording.
            tvConsumeTittle.setText(reputationItme.getElectric_type() == 0 ? R.string.text_reputation_fuel_consumption :R.string.text_reputation_endurance_tittle);
            tvPrice.setText(TextUtils.isEmpty(reputationItme.getBare_price()) ? "--" : context.getString(R.string.text_wan_fix, reputationItme.getBare_price()));
            tvBuyTime.setText(TextUtils.isEmpty(reputationItme.getBuy_time())? "--" : reputationItme.getBuy_time());
            tvConsume.setText(TextUtils.isEmpty(reputationItme.getFuel_consumption()) ? "--" :
                    context.getString(reputationItme.getElectric_type() == 0 ? R.string.text_fuel_consumption : R.string.text_endurance_data, reputationItme.getFuel_consumption()));
            tvCity.setText(!TextUtils.isEmpty(reputationItme.getBuyCity()) ? reputationItme.getBuyCity(): "--");
            showImages(context, llImages, mSdvs, tvCount, reputationItme, shadow);
            // A new listener is created on each bind so that it captures this row's item. A tap on
            // the avatar is what OnHeaderClickListener calls a header click.
            ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onHeaderClick(reputationItme);
                    }
                }
            });

        }
    }

    public class TipsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_keyword)
        TextView mTvKeyword;
        Context mContext;

        /**
         * Inflates its own keyword item layout against the parent without attaching it, then binds
         * the label.
         */
        public TipsHolder(Context context, ViewGroup viewGroup) {
            super(LayoutInflater.from(context).inflate(R.layout.item_article_energy_praise_tips, viewGroup, false));
            this.mContext = context;
            ButterKnife.bind(this, itemView);
        }


        /**
         * Type 1 makes the keyword enabled and blue, and type 2 makes it disabled with primary
         * text colour. Any other type leaves the enabled state and colour that the reused view
         * last had.
         */
        public void onBindView(KeywordInfo info) {
            if (mContext == null)
                return;
            String keyWord = info.getTitle() + " " + info.getTotal();
            mTvKeyword.setText(keyWord);
            if (info.getType() == 1) {
                mTvKeyword.setEnabled(true);
                mTvKeyword.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue_normal));
            } else if (info.getType() == 2) {
                mTvKeyword.setEnabled(false);
                mTvKeyword.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_primary));
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_praise_header)
        LinearLayout mPraiseHeaderView;
        @BindView(R.id.rv)
        RadarChartView mRv;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.rv_keyword)
        NewFlowRecyclerView mRvKeyword;
        @BindView(R.id.empty)
        View mEmpty;

        /**
         * One layout manager per header holder, handed again to the flow list on each bind that
         * has keywords.
         */
        NewFlowLayoutManager layoutManager = new NewFlowLayoutManager();

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * scores and its fens list must be non-null. Each fen score string goes through
         * Float.parseFloat, which throws on text that is not a number.
         */
        public void onBindView(Context context, Score scores, List<KeywordInfo> keyworkInfoList) {
            mTvScore.setText(scores.getAverageCore());
            // LinkedHashMap keeps the fens in list order, so the chart axes follow that order. A
            // repeated name overwrites the earlier value and lowers the axis count passed below.
            HashMap<String, Float> data = new LinkedHashMap<>();
            for (int i = 0; i < scores.getFens().size(); i++) {
                data.put(((FenItem) scores.getFens().get(i)).getName(), Float.parseFloat(((FenItem) scores.getFens().get(i)).getScore()));
            }
            mRv.addData(data);
            mRv.setAxisNumb(data.size());
            mRv.setAxisTick(5);
            mRv.setAxisMax(5);
            mRv.setStroke(false);
            mRv.setFillAndStrock(true);
            mRv.setGridding(true);
            mRv.refreshView();
            // A null or empty keyword list hides the flow list and shows the empty view. Otherwise
            // a fresh TipsAdapter replaces the previous one on every bind.
            if (keyworkInfoList == null || keyworkInfoList.size() == 0) {
                mRvKeyword.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mRvKeyword.setVisibility(View.VISIBLE);
                mRvKeyword.setLayoutManager(layoutManager);
                mRvKeyword.setAdapter(new TipsAdapter(keyworkInfoList));
                mEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adapter over the keyword list, which it holds by reference; each keyword gets one
     * TipsHolder.
     */
    public class TipsAdapter extends RecyclerView.Adapter<TipsHolder> {
        private List<KeywordInfo> infoList;

        public TipsAdapter(List<KeywordInfo> infoList) {
            this.infoList = infoList;
        }

        @Override
        public TipsHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new TipsHolder(viewGroup.getContext(), viewGroup);
        }

        @Override
        public void onBindViewHolder(TipsHolder viewHolder, int position) {
            viewHolder.onBindView(infoList.get(position));
        }

        @Override
        public int getItemCount() {
            return infoList.size();
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Any view type other than TYPE_NORMAL gets the header layout. Both layouts inflate from
        // the parent's context.
        return viewType == TYPE_NORMAL ? new CarPublicPraiseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_public_praise, parent, false)) : new CarPublicPraiseListAdapter.HeaderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_car_public_praise_list_header, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position) {
        // The type comes from getViewType on the same position, so each cast matches the holder
        // that onCreateViewHolder made for that type.
        if (getViewType(position) == TYPE_NORMAL) {
            ((CarPublicPraiseHolder) viewHolder).onBindView(context, getItem(position));
        }
        if (getViewType(position) == TYPE_HEADER) {
            ((CarPublicPraiseListAdapter.HeaderViewHolder) viewHolder).onBindView(context, mScore, mKeyworkInfoList);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getAdapterPosition returns -1 for a holder not tied to a position, which is why the
        // range check comes first. Rows without an rid are skipped; otherwise the rid string is
        // parsed to a long and sent to ExposureTools together with the view type.
        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < getCount() && getItem(holder.getAdapterPosition()) !=null && getItem(holder.getAdapterPosition()).getRid()!=null) {
            ExposureTools.getInstance().onAttachWindow(holder, Long.parseLong(getItem(holder.getAdapterPosition()).getRid()), holder.getItemViewType());
        }
    }

    /**
     * Both callbacks receive the review item. onHeaderClick fires from a row's avatar and
     * onBodyClick from any of its comment lines; neither fires from the summary header row.
     */
    public interface OnHeaderClickListener extends OnItemClickListener {
        void onHeaderClick(ReputationItme reputationItme);

        void onBodyClick(ReputationItme reputationItme);
    }


    public void setListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    /**
     * All three thumbnails are hidden first, then one is shown per picture in the list, so a
     * reused row keeps no extra slots from its previous item. The count label and shadow appear
     * only when total exceeds 3: a total of 7 shows "7", while a total of 3 or less hides both.
     * The total drives the label, and the list size drives how many slots are shown.
     */
    private void showImages(Context context, LinearLayout llImages, List<SimpleDraweeView> sdvs, TextView tvCount, final ReputationItme reputationItme, View shadow) {
        if (reputationItme.getPics() != null && reputationItme.getPics().getList() != null && reputationItme.getPics().getList().size() > 0) {
            llImages.setVisibility(View.VISIBLE);
            for (int i = 0; i < sdvs.size(); i++) {
                sdvs.get(i).setVisibility(View.INVISIBLE);
            }
            if (reputationItme.getPics().getTotal() > 3) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(Integer.toString(reputationItme.getPics().getTotal()));
                shadow.setVisibility(View.VISIBLE);
                shadow.setBackground(ShapeUtils.getRoundRectDrawable(2, context.getResources().getColor(R.color.color_search_community_no_collect_bg), true, 0));
            } else {
                tvCount.setVisibility(View.GONE);
                shadow.setVisibility(View.GONE);
            }
            for (int i = 0; i < reputationItme.getPics().getList().size(); i++) {
                sdvs.get(i).setVisibility(View.VISIBLE);
                // Corner style depends on the slot index and the picture count; see getCornerType.
                int coneType = getCornerType(i, reputationItme.getPics().getList().size());
                UiExtensionKt.setCorneredImgUri(sdvs.get(i), reputationItme.getPics().getList().get(i).toString(), coneType, context.getResources().getDimension(R.dimen.feed_img_corner_radius));
            }
        } else {
            // A missing pics object or an empty picture list hides the whole image strip.
            llImages.setVisibility(View.GONE);
        }
    }

    private void showComment(Context context, LimitedListView llvCommentList, final ReputationItme reputationItme) {
        // Any tap on a comment line reports the whole review through onBodyClick.
        llvCommentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (listener != null) {
                    listener.onBodyClick(reputationItme);
                }
            }
        });
        // A new PowerAdapter over this item's comments replaces the previous one on every bind.
        llvCommentList.setAdapter(new PowerAdapter<CommentItem>(context, R.layout.item_car_public_praise_comment, reputationItme.getComments()) {
            @Override
            protected void convert(BaseViewHolder helper, CommentItem commentItem) {
                // A comment with no text hides its container rather than showing a title with an
                // empty body.
                if (TextUtils.isEmpty(commentItem.getDesc())) {
                    helper.setVisible(R.id.rl, false);
                } else {
                    // When the list carries the header row (wid 0), comment text is limited to two
                    // lines.
                    if (mWid == 0) {
                        helper.setMaxLines(R.id.tv_comment, 2);
                    }
                    helper.setText(R.id.tv_comment, commentItem.getDesc());
                    TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
                    tvTitle.setText(commentItem.getName());
                    // The name is compared with the localised "unsatisfied" label, so the colour
                    // choice follows the resource text for the current locale.
                    if (context.getResources().getString(R.string.text_reputation_unsatisfy).equals(commentItem.getName())) {
                        tvTitle.setTextColor(context.getResources().getColor(R.color.color_1ECCA4));
                        tvTitle.setBackground(ShapeUtils.getRoundRectDrawable(2, context.getResources().getColor(R.color.color_0D_1ECCA4), true, 0));
                    } else {
                        tvTitle.setTextColor(context.getResources().getColor(R.color.color_tab_text_selected));
                        tvTitle.setBackground(ShapeUtils.getRoundRectDrawable(2, context.getResources().getColor(R.color.color_search_community_no_collect_bg), true, 0));
                    }
                }
            }
        });
    }

    private String getColor(String commentItemName, Context context) {
        if (context.getResources().getString(R.string.text_reputation_unsatisfy).equals(commentItemName)) {
            return "#FC4840";
        }
        if (context.getResources().getString(R.string.text_reputation_satisfy).equals(commentItemName)) {
            return "#0088ff";
        }
        return "#44494D";
    }

    private String groupContentText(ReputationItme reputationItme, Context context) {
        return new StringBuilder().append(context.getString(R.string.text_public_praise_price, reputationItme.getBare_price())).append(" | ").
                append(context.getString(reputationItme.getElectric_type() == 0 ? R.string.text_public_praise_consumption :
                        R.string.text_public_praise_endurance, reputationItme.getFuel_consumption())).append(" | ").
                append(getShowTime(reputationItme, context)).toString();
    }

    private String getShowTime(ReputationItme reputationItme, Context context) {
        String showTime = context.getString(R.string.text_public_praise_buy_time);
        if (TextUtils.isEmpty(reputationItme.getBuy_time())) {
            return showTime + " " + context.getString(R.string.text_forum_info_moderator_no);
        } else {
            return showTime + reputationItme.getBuy_time();
        }
    }

    @Override
    public ReputationItme getItem(int position) {
        // The position indexes mData directly, counting the header sentinel when it is present.
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Replaces all rows. For example, wid 0 with 10 items gives 11 rows with the header at 0,
     * while wid 3 with 10 items gives 10 rows and no header. The score and keywords are stored
     * even when no header row is added.
     */
    public void replaceAll(List<ReputationItme> data, Score scores, List<KeywordInfo> keywordInfoList, int wid) {
        if (mData != null) {
            mData.clear();
        }
        mWid = wid;
        this.mScore = scores;
        this.mKeyworkInfoList = keywordInfoList;
        if (wid == 0) {
            if (mData != null) {
                mData.add(header);
            }
        }
        if (mData != null) {
            mData.addAll(data);
        }
        // Sizes and positions may all change here, so a full refresh is used instead of range
        // notifications.
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the existing rows. Null or empty input is ignored, and the header is
     * not inserted again.
     */
    public void add(List<ReputationItme> data) {
        if (data != null && data.size() > 0) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getViewType(int position) {
        // This is a reference comparison, so only the sentinel instance counts as the header. A
        // real item with equal content still binds as a review.
        return getItem(position) == header ? TYPE_HEADER : TYPE_NORMAL;
    }

    /***
     * 根据图片所在位置和图片总数返回圆角类型
     */
    private int getCornerType(int position, int size) {
        // Traced values: one picture gives 15; two pictures give 5 then 10; three give 5, 0 and 10
        // for slots 0, 1 and 2; any other count gives 0.
        if (size == 1) {
            return 15;
        } else if (size == 2) {
            if (position == 0) {
                return 5;
            } else {
                return 10;
            }
        } else if (size == 3) {
            if (position == 0) {
                return 5;
            } else if (position == 2) {
                return 10;
            }
        }
        return 0;
    }

}

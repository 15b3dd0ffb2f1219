/*
 * Renders one search result for a single car series in a RecyclerView row: name, label, local and
 * guide prices, an optional sales count, an image strip and a nested list of models. The
 * constructor inflates the row and binds its views through ButterKnife. onBindView fills the views
 * from a SeriesInfo and installs click handlers that forward to the SearchMultiResultListener. The
 * image strip and the model list each use a PowerAdapter built over the entity's own list, and
 * their click handlers index those same lists by position, so adapter order and list order must
 * agree.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.search.entity.CarImages;
import com.dorrorel.activity.ui.pub.search.entity.CarItem;
import com.dorrorel.activity.ui.pub.search.entity.SeriesInfo;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;

import java.util.List;

public class SearchResultSeriesHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SeriesInfo> {
    /**
     * May be null. Every click handler checks it, and when it is null the handler runs only the
     * instrumentation calls.
     */
    private SearchMultiResultListener mListener;
    @BindView(com.dorrorel.comp.geo.R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(com.dorrorel.comp.club.R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.llv_list)
    LimitedListView llvList;
    @BindView(R.id.ll_more_view)
    RelativeLayout moreView;
    @BindView(com.dorrorel.comp.geo.R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_reduced_parameter)
    TextView tvReducedParameter;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.llv_images)
    LimitedListView llvImages;
    @BindView(R.id.tv_guide_price)
    TextView tvGuidePrice;

    public SearchResultSeriesHolder(SearchMultiResultListener listener, Context context, ViewGroup parent) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching the row to RecyclerView.
        super(LayoutInflater.from(context).inflate(R.layout.item_search_result_multi_series, parent, false));
        // Must follow super, because it looks up the annotated fields inside itemView. Until it
        // runs, every bound field is null.
        ButterKnife.bind(this, itemView);
        this.mListener = listener;
    }



    @Override
    public void onBindView(final Context context, final SeriesInfo data) {
        tvCarName.setText(data.getPsname());
        tvCarType.setText(data.getLabel());
        tvPrice.setText(data.getLocalPrice());
        tvGuidePrice.setText(data.getPrice());
        // Only a flag of exactly 1 shows the entry. Any other value uses GONE, so the surrounding
        // views close the gap.
        tvExplain.setVisibility(data.getHasSeriesInfo() == 1 ? View.VISIBLE : View.GONE);
        // The footer that opens the full model list appears only when this flag equals 1.
        moreView.setVisibility(data.getMoreMid() == 1 ? View.VISIBLE : View.GONE);
        tvMore.setText(context.getResources().getString(R.string.text_search_all_mid));

        // Each helper sets only its own views, so their order does not matter. All of them rerun
        // on every bind because a reused row still carries the previous item's adapters and
        // visibility.
        showReducedParameter(data);
        showSaleNum(context, data);
        showImage(data.getImage(), context);
        showCarData(context, data);

        // Each listener captures the final data parameter, so a click acts on the item from the
        // latest bind. Setting a new listener replaces the one installed for the previous item.
        tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mListener) {
                    mListener.toCarsDetail(data.getPserid(), data.getPsname());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tvReducedParameter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mListener) {
                    mListener.toReducedParameterPage(data.getPserid(), data.getIds());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mListener) {
                    mListener.toCarSeriesPage(data.getPserid(), data.getPsname());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Position indexes data.getImage(), the same list handed to the image adapter in
        // showImage, so the tapped cell and the entry read always match.
        llvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                if (null != mListener) {
                    CarImages images = data.getImage().get(position);
                    // Types 1 and 3 open the image list with different fixed category strings.
                    // Type 2 opens the VR URL of that entry. Any other type, such as 4, falls
                    // through the switch and does nothing.
                    switch (images.getType()) {
                        case 1: //图片
                            mListener.toImageListPage(data.getPserid(), data.getPsname(), "外观");
                            break;
                        case 2: //vr
                            mListener.onVrClick(images.getVrurl(), data.getPserid());
                            break;
                        case 3: //中控
                            mListener.toImageListPage(data.getPserid(), data.getPsname(), "中控");
                            break;
                    }

                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });


        llvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                if (null != mListener) {
                    // Position indexes data.getMids(), the list given to the model adapter in
                    // showCarData. For example, tapping the second row opens the model at index 1.
                    mListener.toCarDetailsPage(data.getMids().get(position).getMid());
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // A tap on the row background opens the series page, records a named click event and
        // reports a feed click. The feed click uses the adapter position read at tap time, not at
        // bind time.
        llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mListener) {
                    mListener.toCarSeriesPage(data.getPserid(), data.getPsname());
                    TrackCommonUtilsKt.trackEvent("AppClick", "搜索综合-单车系多车系点击");
                    FeedTrackUtilKt.trackFeedClick(itemView,
                            1,
                            getAdapterPosition(),
                            data.getPserid(),
                            data.type
                    );
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Shows the entry only when the model list is non-null and non-empty. For example, three
     * models show it, while a null or empty list hides it.
     */
    private void showReducedParameter(SeriesInfo data) {
        if (null != data.getMids() && data.getMids().size() > 0) {
            tvReducedParameter.setVisibility(View.VISIBLE);
        } else {
            tvReducedParameter.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter over data.getMids() on every bind, and each model row shows its name,
     * local price and guide price. The llvList click handler reads from this same list.
     */
    private void showCarData(final Context context, final SeriesInfo data) {
        PowerAdapter<CarItem> adapter = new PowerAdapter<CarItem>(context,
                R.layout.item_search_result_layout_car,data.getMids()) {
            @Override
            protected void convert(BaseViewHolder holder, final CarItem item) {
                holder.setText(com.dorrorel.data.R.id.tv_name, item.getMname());
                holder.setText(com.dorrorel.comp.club.R.id.tv_price, item.getLocalPrice());
                holder.setText(R.id.tv_guide_price, item.getPrice());
            }
        };

        llvList.setAdapter(adapter);
    }


    /**
     * Each image cell loads its entry's URL and labels it by type. Types 1 and 3 share one
     * background color and differ in text, type 2 gets its own text and color, and type 4 hides
     * the label.
     */
    private void showImage(final List<CarImages> images, final Context context) {
        PowerAdapter<CarImages> adapter = new PowerAdapter<CarImages>(context,
                R.layout.item_search_result_layout_image,images) {
            @Override
            protected void convert(BaseViewHolder holder, final CarImages item) {
                holder.setImageURI(com.app.xcar.R.id.image, item.getUrl());

                // Resetting visibility first means only a type 4 entry ends with the label hidden,
                // whatever state the cell had before.
                holder.setVisible(R.id.tv_show_type,true);

                if (item.getType() == 1){
                    holder.setText(R.id.tv_show_type,context.getResources().getString(R.string.text_search_image_all));
                    holder.setBackgroundColor(R.id.tv_show_type,context.getResources().getColor(R.color.color_black_60));
                }else if (item.getType() == 2){
                    holder.setText(R.id.tv_show_type,context.getResources().getString(R.string.text_search_image_vr));
                    holder.setBackgroundColor(R.id.tv_show_type,context.getResources().getColor(R.color.color_button_result_check_pressed));
                }else if (item.getType() == 3){
                    holder.setText(R.id.tv_show_type,context.getResources().getString(R.string.text_search_image_center));
                    holder.setBackgroundColor(R.id.tv_show_type,context.getResources().getColor(R.color.color_black_60));
                }else if (item.getType() == 4){
                    holder.setVisible(R.id.tv_show_type,false);
                }
            }
        };

        llvImages.setAdapter(adapter);
    }

    /**
     * Shows the count only when the total is above zero, passing it as the string resource's
     * format argument. For example, a total of 12 is formatted into the text, while 0 or a
     * negative total hides the view.
     */
    private void showSaleNum(Context context, SeriesInfo data) {
        if (data.getTotal() > 0) {
            tvSaleNum.setText(context.getResources().getString(R.string.text_search_sale_num,
                    data.getTotal()));
            tvSaleNum.setVisibility(View.VISIBLE);
        } else {
            tvSaleNum.setVisibility(View.GONE);
        }
    }

}

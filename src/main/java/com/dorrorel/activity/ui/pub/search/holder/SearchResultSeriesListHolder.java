/*
 * Renders one entry of a multi-series search result: series name, label, local and guide prices,
 * an optional detail link and an image strip. After the constructor inflates the row and binds its
 * views, onBindView fills them from a SerieListItem. It then installs click handlers that record a
 * tracking event or feed click and forward to the SearchMultiResultListener. The image click
 * handler finds the tapped entry by position in the same list the image adapter was built from.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.search.entity.CarImages;
import com.dorrorel.activity.ui.pub.search.entity.SerieListItem;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;

import java.util.List;

public class SearchResultSeriesListHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SerieListItem> {
    /**
     * May be null. Each handler then skips both navigation and tracking, leaving only the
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
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.llv_images)
    LimitedListView llvImages;
    @BindView(R.id.tv_guide_price)
    TextView tvGuidePrice;


    private String vrUrl;


    public SearchResultSeriesListHolder(SearchMultiResultListener listener, Context context, ViewGroup parent) {
        // Uses its own row layout, and attachToRoot false leaves attaching the row to
        // RecyclerView.
        super(LayoutInflater.from(context).inflate(R.layout.item_search_result_layout_series, parent, false));
        // Must run after super so that itemView exists. The bound fields stay null until it runs.
        ButterKnife.bind(this, itemView);
        this.mListener = listener;
    }


    @Override
    public void onBindView(final Context context, final SerieListItem data) {

        tvCarName.setText(data.getPsname());
        tvCarType.setText(data.getLabel());
        tvPrice.setText(data.getLocalPrice());
        tvGuidePrice.setText(data.getPrice());
        // Unlike the single-series row, a flag other than 1 uses INVISIBLE. The link keeps its
        // space in the layout, so neighboring views do not shift.
        tvExplain.setVisibility(data.getHasSeriesInfo() == 1 ? View.VISIBLE : View.INVISIBLE);

        showImage(data.getImage(), context);
        /**
         * 跳转到车系详情
         **/
        tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mListener) {
                    // The tracking event is sent before navigating, and only when a listener is
                    // set.
                    TrackCommonUtilsKt.trackEvent("AppClick", "搜索综合-多车系点击");
                    mListener.toCarsDetail(data.getPserid(), data.getPsname());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        /**
         * 跳转到车系图片列表页
         **/
        llvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                if (null != mListener) {
                    TrackCommonUtilsKt.trackEvent("AppClick", "搜索综合-多车系图片点击");
                    // Position indexes data.getImage(), the list given to the adapter in
                    // showImage, so the tapped cell and the entry read always match.
                    CarImages images = data.getImage().get(position);
                    // Types 1 and 3 open the image list with different category strings, type 2
                    // opens that entry's VR URL, and any other type does nothing.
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


        /**
         * 跳转到车系页
         **/
        llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mListener) {
                    mListener.toCarSeriesPage(data.getPserid(), data.getPsname());
                    // Unlike the single-series row, no named click event is recorded here. The
                    // feed click uses the adapter position at the moment of the tap.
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
     * Builds a new adapter on every bind, and each cell loads its URL and is labeled by type.
     * Types 1 and 3 share a background color, type 2 gets its own, and type 4 hides the label.
     */
    private void showImage(final List<CarImages> images, final Context context) {
        PowerAdapter<CarImages> adapter = new PowerAdapter<CarImages>(context,
                R.layout.item_search_result_layout_image, images) {
            @Override
            protected void convert(BaseViewHolder holder, final CarImages item) {
                holder.setImageURI(com.app.xcar.R.id.image, item.getUrl());

                // Visibility is reset before the type checks so that only a type 4 entry leaves
                // the label hidden.
                holder.setVisible(R.id.tv_show_type, true);

                if (item.getType() == 1) {
                    holder.setText(R.id.tv_show_type, context.getResources().getString(R.string.text_search_image_all));
                    holder.setBackgroundColor(R.id.tv_show_type, context.getResources().getColor(R.color.color_black_60));
                } else if (item.getType() == 2) {
                    holder.setText(R.id.tv_show_type, context.getResources().getString(R.string.text_search_image_vr));
                    holder.setBackgroundColor(R.id.tv_show_type, context.getResources().getColor(R.color.color_button_result_check_pressed));
                } else if (item.getType() == 3) {
                    holder.setText(R.id.tv_show_type, context.getResources().getString(R.string.text_search_image_center));
                    holder.setBackgroundColor(R.id.tv_show_type, context.getResources().getColor(R.color.color_black_60));
                } else if (item.getType() == 4) {
                    holder.setVisible(R.id.tv_show_type, false);
                }
            }
        };

        llvImages.setAdapter(adapter);
    }


}

/*
 * Shows one car series search result as a list row: a styled title, an optional rank badge, a spec
 * label, a local price and an optional strip of three pictures. onBindView fills the row and
 * stores the bound SearchSeriesInfo as the picture strip's tag. toImages later reads that tag to
 * report which series and picture were tapped to the listener set through setListener.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.adapter.SearchMultiResultAdapter;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.SearchPicImages;
import com.dorrorel.data.entity.SearchSeriesInfo;

import java.util.List;

/**
 * Rebound for each shown item, so every view whose visibility changes is set on both branches.
 */
public class SearchMultiSeriesHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchSeriesInfo> {
    @BindView(R.id.tv_top)     TextView           mTvTop;
    @BindView(R.id.tv_title)     TextView           mTvTitle;
    @BindView(R.id.tv_label)    TextView mTvLabel;
    @BindView(R.id.tv_price)     TextView           mTvPrice;
    @BindViews({R.id.sdv1, R.id.sdv2, R.id.sdv3}) List<SimpleDraweeView>    mSdvs;
    @BindView(R.id.ll_images)
    LinearLayout mLlImages;
    private SearchMultiResultAdapter.OnResultClickListener mListener;


    public SearchMultiSeriesHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_multi_series_search_result, parent, false));
        ButterKnife.bind(this, itemView);

    }

    public void setListener(SearchMultiResultAdapter.OnResultClickListener listener) {
        mListener = listener;
    }

    /**
     * Reads the item from the mLlImages tag that onBindView set, since the picture views carry no
     * tag of their own.
     */
    @OnClick({R.id.sdv1, R.id.sdv2, R.id.sdv3})
    public void toImages(View view) {
        if (mListener != null) {
            SearchSeriesInfo info= (SearchSeriesInfo) mLlImages.getTag();
            List<SearchPicImages> picList = info.getPicList();
            // Matches the exactly-three rule in onBindView, so picture slot n maps to list index
            // n.
            if (picList != null && picList.size() == 3) {
                switch (view.getId()) {
                    case R.id.sdv1:
                        mListener.toSeriesImages(view, info, picList.get(0));
                        break;
                    case R.id.sdv2:
                        mListener.toSeriesImages(view, info, picList.get(1));
                        break;
                    case R.id.sdv3:
                        mListener.toSeriesImages(view, info, picList.get(2));
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Builds all row content from one SearchSeriesInfo, setting visibility on every branch so a
     * recycled row keeps nothing from its previous item.
     */
    @Override
    public void onBindView(Context context, SearchSeriesInfo seriesInfo) {
        // Read back by toImages when a picture is clicked.
        mLlImages.setTag(seriesInfo);
        String series = TextExtensionKt.isEmpty(seriesInfo.getSeriesName()) ? "" : seriesInfo.getSeriesName();
        String newFlag = seriesInfo.isNewFlag() ? "新" : "";
        String alias = TextExtensionKt.isEmpty(seriesInfo.getAlias()) ? "" : seriesInfo.getAlias();
        String content = series + " " + newFlag + " " + alias;
        // Title styling uses the adapter's shared getTextSpan with series name, new flag and alias
        // in that order, the same order used to build content.
        SpannableStringBuilder textSpan = SearchMultiResultAdapter.getTextSpan(context, content, series, newFlag, alias);
        mTvTitle.setText(textSpan);


        // A non-zero getTopFlag is shown as its number in a visible badge; zero hides the badge.
        if (seriesInfo.getTopFlag()!=0) {
            mTvTop.setVisibility(View.VISIBLE);
            mTvTop.setText(seriesInfo.getTopFlag()+"");
        } else {
            mTvTop.setVisibility(View.GONE);
        }

        // Each present part except the gearbox gets two trailing spaces; with level "SUV", comfuel
        // "2.0T", an empty disl and transtype "AT" the label reads "SUV  2.0T  AT".
        String level = TextExtensionKt.isEmpty(seriesInfo.getLevel()) ? "" : seriesInfo.getLevel() + "  ";
        String energy = TextExtensionKt.isEmpty(seriesInfo.getComfuel()) ? "" : seriesInfo.getComfuel() + "  ";
        String displacement = TextExtensionKt.isEmpty(seriesInfo.getDisl()) ? "" : seriesInfo.getDisl() + "  ";
        String gear = TextExtensionKt.isEmpty(seriesInfo.getTranstype()) ? "" : seriesInfo.getTranstype();
        // The label is hidden only when all four parts are empty.
        String label = level + energy + displacement + gear;
        if (label.isEmpty()) {
            mTvLabel.setVisibility(View.GONE);
        } else {
            mTvLabel.setText(label);
            mTvLabel.setVisibility(View.VISIBLE);
        }
        mTvPrice.setText(seriesInfo.getLocalPrice());

        List<SearchPicImages> picImagesList = seriesInfo.getPicList();
        if (picImagesList != null && !picImagesList.isEmpty()) {
            int picsSize = picImagesList.size();
            // Only exactly three pictures fill the strip; any other count, or a null list, hides
            // it.
            if (picsSize == 3) {
                mLlImages.setVisibility(View.VISIBLE);
                for (int i = 0; i < picsSize; i++) {
                    mSdvs.get(i).getHierarchy().setFailureImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));
                    mSdvs.get(i).getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));

                    SearchPicImages picImage = picImagesList.get(i);
                    if (picImage != null) {
                        mSdvs.get(i).setImageURI(picImage.getUrl());
                    }
                }
            } else {
                mLlImages.setVisibility(View.GONE);
            }
        } else {
            mLlImages.setVisibility(View.GONE);
        }
    }

}

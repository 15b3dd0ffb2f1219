/*
 * Shows one car search result as a list row: a styled title, a spec label line, a price and an
 * optional strip of three pictures. onBindView fills the row and stores the bound SearchCar as a
 * tag on the ask-price view and on the picture strip. The two click handlers later read the item
 * back from those tags and pass it to the listener set through setListener. The listener is
 * optional; with none set, clicks do nothing.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.dorrorel.data.entity.SearchCar;
import com.dorrorel.data.entity.SearchPicImages;

import java.util.List;

/**
 * Bound once per inflated row and rebound for each item the RecyclerView shows, so every visible
 * state is set on both branches in onBindView.
 */
public class SearchMultiCarHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchCar> {
    @BindView(R.id.tv_title)     TextView           mTvTitle;
    @BindView(R.id.tv_label)    TextView mTvLabel;
    @BindView(R.id.tv_price)     TextView           mTvPrice;
    @BindView(R.id.tv_ask_Price)     TextView           mTvAskPrice;
    @BindViews({R.id.sdv1, R.id.sdv2, R.id.sdv3}) List<SimpleDraweeView>    mSdvs;
    @BindView(R.id.ll_images)
    LinearLayout mLlImages;
    /**
     * Receives ask-price and picture clicks; stays null until setListener is called, and each
     * handler checks it first.
     */
    private SearchMultiResultAdapter.OnResultClickListener mListener;

    /**
     * Inflates the row without attaching it to the parent, which RecyclerView needs, then binds
     * the annotated views before any onBindView call.
     */
    public SearchMultiCarHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_search_car_result, parent, false));
        ButterKnife.bind(this, itemView);
        
    }

    public void setListener(SearchMultiResultAdapter.OnResultClickListener listener) {
        mListener = listener;
    }

    /**
     * The clicked view is the ask-price text, whose tag onBindView set to the current SearchCar.
     */
    @OnClick(R.id.tv_ask_Price)
    public void askPrice(View v){
        if (mListener!=null){
            mListener.toAskPrice(v, (SearchCar) v.getTag());
        }
    }

    /**
     * Relies on onBindView having stored the current item on mLlImages, because the picture views
     * themselves carry no tag.
     */
    @OnClick({R.id.sdv1,R.id.sdv2,R.id.sdv3})
    public void toImages(View view) {
        if (mListener!=null){
            SearchCar car= (SearchCar) mLlImages.getTag();
            List<SearchPicImages> picList=car.getPicList();
            // Uses the same exactly-three rule as onBindView, so clicking picture slot n always
            // maps to list index n.
            if (picList!=null&&picList.size()==3){
                switch (view.getId()){
                    case R.id.sdv1:
                        mListener.toCarImages(view,car,picList.get(0));
                        break;
                    case R.id.sdv2:
                        mListener.toCarImages(view,car,picList.get(1));
                        break;
                    case R.id.sdv3:
                        mListener.toCarImages(view,car,picList.get(2));
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Builds the title, label, price and pictures from one SearchCar, setting visibility on every
     * branch so a recycled row keeps nothing from its previous item.
     */
    @Override
    public void onBindView(Context context, SearchCar carInfo) {
        // Read back by toImages to learn which item the tapped picture belongs to.
        mLlImages.setTag(carInfo);
        String name = TextExtensionKt.isEmpty(carInfo.getName()) ? "" : carInfo.getName();
        String series = TextExtensionKt.isEmpty(carInfo.getSeriesName()) ? "" : "- " + carInfo.getSeriesName();
        String alias = TextExtensionKt.isEmpty(carInfo.getAlias()) ? "" : carInfo.getAlias();
        // The saving marker appears only when getmSaving() is exactly 1.
        String cut = carInfo.getmSaving() == 1 ? "减" : "";
        // Parts are joined with single spaces even when empty; getTextSpan depends on this order
        // to find each part again.
        String content=name + " " + series + " " + alias+" "+cut;
        SpannableStringBuilder textSpan = getTextSpan(context, content, name, series, alias, cut);
        if (TextExtensionKt.isEmpty(textSpan)){
            mTvTitle.setText("");
        }else {
            mTvTitle.setText(textSpan);
        }

        mTvAskPrice.setEnabled(carInfo.getStatus());
        mTvAskPrice.setTag(carInfo);
        // Level keeps two trailing spaces as a separator; with level "SUV", getEnergy false and
        // comfuel "2.0T" the label reads "SUV  2.0T".
        String level = TextExtensionKt.isEmpty(carInfo.getLevel())?"":carInfo.getLevel()+"  ";

        String energy = carInfo.getEnergy() ? "纯电动车  ":"";
        String displacement = TextExtensionKt.isEmpty(carInfo.getComfuel()) ? "":carInfo.getComfuel();
        String label = level+energy+displacement;
        if (label.isEmpty()){
            mTvLabel.setVisibility(View.GONE);
        }else {
            mTvLabel.setText(label);
            mTvLabel.setVisibility(View.VISIBLE);
        }

        mTvPrice.setText(carInfo.getPrice());

        List<SearchPicImages> picImagesList = carInfo.getPicList();
        // Pictures show only for exactly three entries; a null, empty or other-sized list hides
        // the whole strip.
        if (picImagesList != null && !picImagesList.isEmpty()) {
            int picsSize = picImagesList.size();
            if (picsSize == 3) {
                mLlImages.setVisibility(View.VISIBLE);
                for (int i = 0; i < picsSize; i++) {
                    // Failure and placeholder drawables are resolved from the theme attribute,
                    // with the fixed drawable as fallback, and reapplied on each bind.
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

    /**
     * Gives each keyword a size and color chosen by its position in keyWords; returns null for a
     * null context, null keywords or empty content.
     */
    private SpannableStringBuilder getTextSpan(Context context, String content, String... keyWords) {
        if (context == null || TextExtensionKt.isEmpty(content) || keyWords == null) {
            return null;
        }

        SpannableStringBuilder style = new SpannableStringBuilder(content);

        // Each search starts where the previous keyword ended, so a later keyword that also occurs
        // inside an earlier one still matches its own place.
        int temp = 0;
        for (int i = 0; i < keyWords.length; i++) {
            String keyWord = keyWords[i];
            if (!TextExtensionKt.isEmpty(keyWord)) {
                // For "X1 - S  减" with keywords "X1", "- S", "", "减": spans cover 0–2, 3–6 and
                // 8–9, and the empty alias is skipped without moving temp.
                int start = content.indexOf(keyWord, temp);
                temp = start + keyWord.length();
                int end = temp;

                int size;
                int color;
                // Position 0 (name) gets the primary size; positions 1 and 2 share a small size
                // and color; any later keyword gets the small size and a third color.
                if (i == 0) {
                    color = Color.parseColor("#181818");
                    size = context.getResources().getDimensionPixelSize(R.dimen.text_size_primary);
                } else if (i == 1) {
                    color = Color.parseColor("#B5B8BB");
                    size = context.getResources().getDimensionPixelSize(R.dimen.text_size_small);
                } else if (i == 2) {
                    color = Color.parseColor("#B5B8BB");
                    size = context.getResources().getDimensionPixelSize(R.dimen.text_size_small);
                } else {
                    color = Color.parseColor("#0CCE7D");
                    size = context.getResources().getDimensionPixelSize(R.dimen.text_size_small);
                }

                // Exclusive span ends keep the styling from spreading to text inserted at either
                // edge.
                style.setSpan(new AbsoluteSizeSpan(size, false), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }
}

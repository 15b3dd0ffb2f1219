/*
 * Supplies list rows for car-series articles, drawing every row either as a news row or as a
 * market row according to one adapter-wide flag. News rows show a thumbnail, title, date, category
 * and comment count; market rows show only a title and date. Storage, replacement and appending of
 * items are delegated to a DuplicateObjectUtilProxy built around this adapter, and getCount and
 * getItem read through it. Both binders reuse recycled views through a holder kept in the view
 * tag, format dates as yyyy-MM-dd and dim the titles of articles that ReadUtil reports as read.
 */
package com.dorrorel.activity.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarSeriesNewsSetModel;
import com.dorrorel.activity.model.CarSeriesNewsSetModel.NewsModel;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.data.DuplicateAdapterHelper;
import com.dorrorel.activity.utils.data.DuplicateObjectUtilProxy;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public class CarSeriesNewsAdapter extends BaseAdapter implements DuplicateAdapterHelper<NewsModel> {

    /**
     * getViewTypeCount returns 2, so the list keeps a separate recycle pool for each layout and a
     * market view is never handed to bindNewsView.
     */
    private static final int VIEW_NEWS = 0;
    private static final int VIEW_MARKET = 1;
    protected ReadUtil mUtil;
    private SimpleDateFormat mFormatter;
    /**
     * Applies to the whole list rather than to each item, so every position gets the same view
     * type.
     */
    private boolean mMarket;
    private DuplicateObjectUtilProxy<NewsModel> mProxy;


    /**
     * A null model leaves mMarket false and passes a null source to the proxy, so the adapter
     * starts in news mode with whatever the proxy makes of no items.
     */
    public CarSeriesNewsAdapter(CarSeriesNewsSetModel model, Activity activity) {
        mUtil = ReadUtil.getInstance(activity);
        ArrayList<NewsModel> source = null;
        if (model != null) {
            mMarket = model.isMarket();
            source = model.getModels();
        }
        mProxy = new DuplicateObjectUtilProxy<>(this, source);
        // Locale.US keeps the digits of the pattern in ASCII whatever the device locale is.
        mFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    @Override
    public boolean isNull() {
        return mProxy.isNull();
    }

    @Override
    public ArrayList<NewsModel> getItems() {
        return mProxy.getItems();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // position is ignored; for example, after update(items, true) every row, old or new,
        // reports VIEW_MARKET.
        return mMarket ? VIEW_MARKET : VIEW_NEWS;
    }

    @Override
    public int getCount() {
        return mProxy.getCount();
    }

    @Override
    public NewsModel getItem(int position) {
        return mProxy.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay attached to an article across update or
        // add.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_NEWS) {
            convertView = bindNewsView(position, convertView, parent);
        } else if (getItemViewType(position) == VIEW_MARKET) {
            convertView = bindMarketView(position, convertView, parent);
        }
        return convertView;
    }

    private View bindNewsView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        NewsViewHolder holder;
        // A null convertView means there is no recycled row of this type: article_item is inflated
        // and its holder cached in the tag, so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.article_item, parent, false);
            holder = new NewsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }

        // The placeholder follows the current theme attribute and falls back to the white
        // drawable.
        int resId = UiUtils.getThemedResourceId(context, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
        int radius = context.getResources().getDimensionPixelSize(R.dimen.radius);
        NewsModel model = getItem(position);
        String url = model.getImageUrl();
        // With no URL, any Picasso load still aimed at this recycled ImageView is cancelled;
        // otherwise a late image from the previous row could replace the placeholder.
        if (TextUtils.isEmpty(url)) {
            Picasso.with(context).cancelRequest(holder.mImage);
            holder.mImage.setImageResource(resId);
        } else {
            // fit() waits until the view is measured, centerCrop fills it, and
            // RadiusTransformation rounds the corners by the dimen radius; resId is shown both
            // while loading and on error.
            Picasso.with(context)
                    .load(url)
                    .placeholder(resId)
                    .error(resId)
                    .transform(new RadiusTransformation(radius, 0))
                    .centerCrop()
                    .fit()
                    .into(holder.mImage);
        }

        holder.mTextTitle.setText(model.getTitle());
        // Only the day is shown, computed in the device's default time zone.
        String date = mFormatter.format(model.getMillis());
        holder.mTextDate.setText(date);

        // 评论数
        int number = model.getCommentCount();
        String result = String.valueOf(number);
        // The displayed count is capped: 9999 shows as 9999, and 10000 shows as 9999+.
        if (number > 9999) {
            result = "9999+";
        }
        holder.mTextNumber.setText(result);

        // 标签栏目
        holder.mTextTag.setText(model.getCategory());

        // already-read articles get a dimmed title
        if (mUtil.contains(1, model.getId())) {
            // The colour is set in both branches because a recycled view would otherwise keep the
            // previous row's title colour.
            holder.mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
        } else {
            holder.mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));
        }
        return convertView;
    }

    private View bindMarketView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        MarketViewHolder holder;
        // Same recycling pattern as bindNewsView, but with the article_item_market layout and its
        // own holder type.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.article_item_market, parent, false);
            holder = new MarketViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MarketViewHolder) convertView.getTag();
        }

        // The market holder hides its image when it is built, so nothing is loaded here and no
        // category or comment count is shown.
        NewsModel model = getItem(position);
        holder.mTextTitle.setText(model.getTitle());

        String date = mFormatter.format(model.getMillis());
        holder.mTextDate.setText(date);

        if (mUtil.contains(1, model.getId())) {
            holder.mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
        } else {
            // Unread market titles fall back to the normal_white colour, whereas unread news
            // titles use selector_white.
            holder.mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        }
        return convertView;
    }


    @Override
    public void update(Collection<NewsModel> items) {
        mProxy.update(items);
    }

    /**
     * mMarket is set before delegating, so rows drawn for the new items pick the matching layout.
     */
    public void update(Collection<NewsModel> items, boolean market) {
        mMarket = market;
        update(items);
    }

    @Override
    public boolean add(Collection<NewsModel> items) {
        // Appends through the proxy and returns whatever result the proxy reports.
        return mProxy.add(items);
    }

    class NewsViewHolder {

        @InjectView(R.id.image)
        ImageView mImage;

        @InjectView(R.id.text_title)
        TextView mTextTitle;

        @InjectView(R.id.text_date)
        TextView mTextDate;

        @InjectView(R.id.text_tag)
        TextView mTextTag;

        @InjectView(R.id.image_spread)
        ImageView mImageSpread;

        @InjectView(R.id.text_number)
        TextView mTextNumber;

        NewsViewHolder(View v) {
            ButterKnife.inject(this, v);
            // The spread image is hidden once per holder, and bindNewsView never shows it again.
            mImageSpread.setVisibility(View.GONE);
        }
    }

    class MarketViewHolder {

        @InjectView(R.id.image)
        ImageView mImage;

        @InjectView(R.id.text_title)
        TextView mTextTitle;

        @InjectView(R.id.text_date)
        TextView mTextDate;

        MarketViewHolder(View v) {
            ButterKnife.inject(this, v);
            // Market rows never show a thumbnail, so the image view is hidden when the holder is
            // created.
            mImage.setVisibility(View.GONE);
        }
    }
}

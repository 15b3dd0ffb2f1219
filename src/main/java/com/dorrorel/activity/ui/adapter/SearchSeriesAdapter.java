/*
 * Flattens nested series results into one list of rows and renders each row by its type: 1 is a
 * car row, 2 a hidden spacer, and 3 a series header with an image and an ask-price button. Taps
 * are not handled here. They are posted to the Handler given at construction, with the tapped
 * model as obj and a code in what: 2 for a car, 1 for a header, and 6 or 7 for the ask-price
 * button. After clear, getCount reports zero.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.SearchSeriesModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;

import java.util.ArrayList;
import java.util.List;

public class SearchSeriesAdapter extends BaseAdapter implements ClearInterface {

	/**
	 * This is the flat row list, built once in the constructor; clear sets it to null.
	 */
	private List<SearchSeriesModel.SeriesModel> mData = new ArrayList<>();

	private List<SearchSeriesModel.SeriesModel> mSeriesModels;
	private Context mContext;
	private Handler mHandler;
	public SearchSeriesAdapter(Context context, SearchSeriesModel result, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
		// result, its series list and each entry's nested list must be non-null, or construction
		// throws. Nested lists are appended in order: entries holding [a, b] and [c] give rows a,
		// b, c, and the top-level entries are not rows themselves.
		this.mSeriesModels = result.getSeriesModels();

		for(SearchSeriesModel.SeriesModel seriesModel : mSeriesModels) {
			List<SearchSeriesModel.SeriesModel> seriesModels = seriesModel.getSeriesModels();
			mData.addAll(seriesModels);
		}
	}

	@Override
	public int getCount() {
		// The count is zero once clear has nulled the list.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public SearchSeriesModel.SeriesModel getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SearchSeriesModel.SeriesModel seriesModel = getItem(position);

		// The type picks the layout; a value other than 1, 2 or 3 matches no case, and convertView
		// is returned as passed in.
		int type = seriesModel.getType();

		// A price equal to the first resource string is shown as the second, so the data must
		// carry that exact text for the swap to happen.
		final String guidePrice = parent.getContext().getResources().getString(R.string.text_sale_agency_has_not_price);
		final String currentPrice = parent.getContext().getResources().getString(R.string.text_sale_agency_no_price);

		switch (type) {
			case 1:// 车型
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_series, parent, false);
				ViewCarHolder carHolder = new ViewCarHolder(convertView);
				convertView.setTag(carHolder);
				
				carHolder.mSubbrandSeriesName.setText(Html.fromHtml(seriesModel.getCarName()));
				if(seriesModel.getCarPriceLowest().equals(guidePrice)) {
					carHolder.mSubbrandSeriesPrice.setText(currentPrice);
				} else {
					carHolder.mSubbrandSeriesPrice.setText(seriesModel.getCarPriceLowest());
				}
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NBSEventTrace.onClickEvent(view);
						Message handlerMessage = mHandler.obtainMessage();
						handlerMessage.obj = getItem(position);
						handlerMessage.what = 2;
						mHandler.sendMessage(handlerMessage);
					}
				});
				break;
			case 2:// 空
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_space, parent, false);
				// The spacer row hides its layout_pinner_search section.
				convertView.findViewById(R.id.layout_pinner_search).setVisibility(View.GONE);
				break;
			case 3:// 车系
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_series_header, parent, false);
				ViewSeriesHolder seriesHolder = new ViewSeriesHolder(convertView);
				seriesHolder.mSeriesName.setText(Html.fromHtml(seriesModel.getSeriesName()));
				// The model is handed the button and title views so it can set their content
				// itself.
				seriesModel.setAskPriceButtonText(seriesHolder.mAskPrice);
				seriesModel.setPricePreText(seriesHolder.mPricePre);
				if(seriesModel.getGuidePrice().equals(guidePrice)) {
					seriesHolder.mSeriesPrice.setText(currentPrice);
				} else {
					seriesHolder.mSeriesPrice.setText(Html.fromHtml(seriesModel.getGuidePrice()));
				}
				loadPic(seriesHolder, seriesModel.getSeriesImage());
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NBSEventTrace.onClickEvent(view);
						Message handlerMessage = mHandler.obtainMessage();
						handlerMessage.obj = getItem(position);
						handlerMessage.what = 1;
						mHandler.sendMessage(handlerMessage);
					}
				});
				seriesHolder.mAskPrice.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NBSEventTrace.onClickEvent(view);
						Message handlerMessage = mHandler.obtainMessage();
						handlerMessage.obj = getItem(position);
						// Status 3 or 5 sends code 7 and any other status sends 6, so the receiver
						// can tell the two ask-price cases apart.
						if (seriesModel.seriesStatus == 3 || seriesModel.seriesStatus == 5) {
							handlerMessage.what = 7;
						} else {
							handlerMessage.what = 6;
						}
						mHandler.sendMessage(handlerMessage);
					}
				});
				break;
		}

		return convertView;
	}

	@Override
	public void clear() {
		// Clearing touches only this adapter's flat list; the model's nested lists keep their
		// items.
		if (mData != null && mData.size() > 0) {
			mData.clear();
		}
		mData = null;
	}

	private void loadPic(ViewSeriesHolder seriesHolder, String url) {
		// The placeholder id comes from the theme attribute, with the white drawable passed as the
		// default. It is shown both while loading and on failure.
		int defImageId = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
		// The image is center-cropped to fit the view, then passed through RadiusTransformation
		// with the radius dimension.
		Picasso.with(mContext)
				.load(url).placeholder(defImageId)
				.error(defImageId)
				.centerCrop()
				.fit()
				.transform(new RadiusTransformation(mContext.getResources().getDimensionPixelSize(R.dimen.radius), 0))
				.into(seriesHolder.mSeriesPic);
	}

	class ViewSeriesHolder extends BaseViewHolder {
		@InjectView(R.id.series_pic)
		ImageView mSeriesPic;
		@InjectView(R.id.series_name)
		TextView mSeriesName;
		@InjectView(R.id.series_price)
		TextView mSeriesPrice;
		@InjectView(R.id.series_price_title)
		TextView mPricePre;
		@InjectView(R.id.btn_ask_price)
		Button mAskPrice;

		public ViewSeriesHolder(View view) {
			super(view);
		}
	}
	
	class ViewCarHolder extends BaseViewHolder {

		@InjectView(R.id.subbrand_series_name)
		TextView mSubbrandSeriesName;
		@InjectView(R.id.subbrand_series_price)
		TextView mSubbrandSeriesPrice;

		public ViewCarHolder(View view) {
			super(view);
		}
	}
}

/*
 * Fills a grid of selectable condition options; each cell shows the option's text and, in picture
 * mode, its image. The mode is fixed at construction: CAR_CONDITION_TYPE_NORMAL hides the image,
 * CAR_CONDITION_TYPE_PICTURE shows it, and both mark the cell's views selected from the option's
 * selected flag. After binding, setTheme replaces the cell background with a themed one and picks
 * the text color from the selection.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarConditionModel;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;

public class CarConditionItemAdapter extends BaseAdapter {
	public static final int CAR_CONDITION_TYPE_NORMAL = 1;
	public static final int CAR_CONDITION_TYPE_PICTURE = 2;
	
	/**
	 * Kept by reference from the constructor, so upData's clear and addAll also change the list
	 * the caller passed in.
	 */
	private ArrayList<CarConditionModel> mData;
	private Context mContext;
	private int mCurrType;

	public static class ViewHolder {
		@InjectView(R.id.car_type_viewer_fl_item)
		public FrameLayout mFlItem;

		@InjectView(R.id.car_type_viewer_tv_item)
		public TextView mTvItem;

		@InjectView(R.id.car_type_viewer_iv_item)
		public ImageView mIvItem;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public CarConditionItemAdapter(Context context, int currType, ArrayList<CarConditionModel> data) {
		this.mContext = context;
		this.mCurrType = currType;
		this.mData = data;
	}

	/**
	 * Passing the same list object the adapter already holds empties it, because clear runs before
	 * addAll copies from it.
	 */
	public void upData(ArrayList<CarConditionModel> data) {
		if (data != null) {
			mData.clear();
			mData.addAll(data);
		}
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids change when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_car_type_viewer, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CarConditionModel carConditionModel = mData.get(position);
		viewHolder.mTvItem.setText(carConditionModel.getmValue());
		// This background is replaced straight away by setTheme at the end of getView.
		viewHolder.mFlItem.setBackgroundResource(carConditionModel.getmBackgroundId());

		// For any other mCurrType neither case runs, so a recycled cell keeps its previous image
		// visibility and selection states.
		switch (mCurrType) {
		case CAR_CONDITION_TYPE_NORMAL:
			viewHolder.mIvItem.setVisibility(View.GONE);

			if (carConditionModel.ismSelected()) {
				viewHolder.mFlItem.setSelected(true);
				viewHolder.mTvItem.setSelected(true);
			} else {
				viewHolder.mFlItem.setSelected(false);
				viewHolder.mTvItem.setSelected(false);
			}
			break;
		case CAR_CONDITION_TYPE_PICTURE:
			viewHolder.mIvItem.setImageResource(carConditionModel.getmImageId());
			viewHolder.mIvItem.setVisibility(View.VISIBLE);

			if (carConditionModel.ismSelected()) {
				viewHolder.mFlItem.setSelected(true);
				viewHolder.mTvItem.setSelected(true);
				viewHolder.mIvItem.setSelected(true);
			} else {
				viewHolder.mFlItem.setSelected(false);
				viewHolder.mTvItem.setSelected(false);
				viewHolder.mIvItem.setSelected(false);
			}
			break;
		}

		setTheme(viewHolder, carConditionModel.ismSelected());

		return convertView;
	}

	private void setTheme(ViewHolder viewHolder, boolean isSelect) {
		viewHolder.mFlItem.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_btn_white_blue, R.drawable.bg_btn_white_blue_white));
		// Selected cells get the themed color_ffffff text; unselected ones use the themed content
		// text color.
		if (isSelect) {
			viewHolder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_ffffff, R.color.color_ffffff));
		} else {
			viewHolder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));
		}
	}
}

/*
 * Lists cars grouped by sub-series in a sectioned list with pinned headers, treating all the
 * groups as one flat run of positions. Each lookup walks mAlCarSubSeries from the start and adds
 * up each group's car count, so getItem, getSectionForPosition, getPositionForSection and getCount
 * all map between flat positions and section indexes the same way. Section titles come from each
 * sub-series name and appear both in the per-row header and in the pinned header.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarConditionCarModel;
import com.dorrorel.activity.model.CarConditionCarSubSeriesModel;
import com.dorrorel.activity.widget.amazinglistview.AmazingAdapter;

import java.util.ArrayList;

public class CarConditionCarListAdapter extends AmazingAdapter {
	private Context mContext;
	/**
	 * Kept by reference, not copied, and replaced outright by update. It must not be null, because
	 * counting and every lookup iterate over it.
	 */
	private ArrayList<CarConditionCarSubSeriesModel> mAlCarSubSeries;

	static class ViewHolder {
		@InjectView(R.id.item_condition_car_list_name)
		TextView mTvName;

		@InjectView(R.id.item_condition_car_list_level)
		TextView mTvLevel;

		@InjectView(R.id.item_condition_car_list_price)
		TextView mTvPrice;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public CarConditionCarListAdapter(Context context, ArrayList<CarConditionCarSubSeriesModel> alCarSubSeries) {
		this.mContext = context;
		this.mAlCarSubSeries = alCarSubSeries;
	}

	/**
	 * A null list is ignored and the current data stays.
	 */
	public void update(ArrayList<CarConditionCarSubSeriesModel> alCarSubSeries) {
		if (null != alCarSubSeries) {
			mAlCarSubSeries = null;
			mAlCarSubSeries = alCarSubSeries;

			notifyDataSetChanged();
		}
	}

	@Override
	protected void onNextPageRequested(int page) {
	}

	@Override
	protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
		// Bind the section header
		final View section = view.findViewById(R.id.layout_pinner);
		// Rows whose layout has no header view are left untouched; otherwise the header is shown
		// only where the list asks for it, with the title of the row's section.
		if (null != section) {
			if (displaySectionHeader) {
				section.setVisibility(View.VISIBLE);
				TextView tv = (TextView) section.findViewById(R.id.text_pinner);

				tv.setText(getSections()[getSectionForPosition(position)]);
			} else {
				section.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public View getAmazingView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated without a parent, and the new holder is kept in the view's tag so recycled
			// rows skip the id lookups.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_condition_car_list, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		convertView.setVisibility(View.VISIBLE);

		CarConditionCarModel carConditionCarModel = getItem(position);
		viewHolder.mTvName.setText(carConditionCarModel.getCarName());
		// The level line is a formatted string built from the car's engine and transmission.
		viewHolder.mTvLevel.setText(mContext.getResources().getString(R.string.text_condition_result_list_car_level, carConditionCarModel.getEngine(),
		                                                              carConditionCarModel.getTransmission()));
		viewHolder.mTvPrice.setText(carConditionCarModel.getCarPrice());

		return convertView;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		TextView lSectionHeader = (TextView) header.findViewById(R.id.text_pinner);
		lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
	}

	@Override
	public int getPositionForSection(int section) {
		// The section is clamped to the valid range first. With no sections the upper clamp gives
		// -1, no index matches, and the method returns 0.
		if (section < 0) {
			section = 0;
		}
		if (section >= mAlCarSubSeries.size() - 1) {
			section = mAlCarSubSeries.size() - 1;
		}
		// Iterate over the sections in the data
		int totalCount = 0;
		// Returns the flat position of the section's first car. Example: groups of 2, 4 and 1 cars
		// give section 2 → 2 + 4 = 6.
		for (int i = 0; i < mAlCarSubSeries.size(); i++) {
			if (section == i) {
				return totalCount;
			}
			totalCount += mAlCarSubSeries.get(i).getCars().size();
		}

		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		int totalCount = 0;
		for (int i = 0; i < mAlCarSubSeries.size(); i++) {
			// Example: with groups of 2, 4 and 1 cars, position 5 is outside group 0 (0–1) but
			// inside group 1 (2–5), so the result is 1. A position past the end falls back to
			// section 0.
			if (position >= totalCount && position < mAlCarSubSeries.get(i).getCars().size() + totalCount) {
				return i;
			}

			totalCount += mAlCarSubSeries.get(i).getCars().size();
		}
		return 0;
	}

	@Override
	public String[] getSections() {
		String[] buffer = new String[mAlCarSubSeries.size()];
		for (int i = 0; i < mAlCarSubSeries.size(); i++) {
			buffer[i] = mAlCarSubSeries.get(i).getSubSeriesName();
		}

		return buffer;
	}

	@Override
	public int getCount() {
		int count = 0;
		for (CarConditionCarSubSeriesModel carSubSeriesModel : mAlCarSubSeries) {
			count += carSubSeriesModel.getCars().size();
		}
		return count;
	}

	@Override
	public CarConditionCarModel getItem(int position) {
		int totalCount = 0;
		for (CarConditionCarSubSeriesModel carSubSeriesModel : mAlCarSubSeries) {
			// Same walk as getSectionForPosition. Position 5 with groups of 2, 4 and 1 cars
			// returns the car at index 5 − 2 = 3 of the second group; positions past getCount
			// return null.
			if (position >= totalCount && position < carSubSeriesModel.getCars().size() + totalCount) {
				return carSubSeriesModel.getCars().get(position - totalCount);
			}

			totalCount += carSubSeriesModel.getCars().size();
		}

		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is the car's id, so this relies on the position being within getCount.
		return getItem(position).getCarId();
	}
}

/*
 * Feeds a sectioned list with pinned headers, showing car series grouped under sub-brand names.
 * The constructor and update turn a CarSubBrandSetModel into two section lists: one with every
 * series and one with only the series on sale. mSortType chooses which of the two lists every
 * count, item, section and position lookup reads. Flat positions run through the sections in
 * order, so each lookup walks the chosen list and adds up section sizes. In hot mode only the
 * complete list is built, the sort type is forced to SORT_TYPE_ALL, and rows can show a rank
 * badge.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarSeriesModel;
import com.dorrorel.activity.model.CarSubBrandModel;
import com.dorrorel.activity.model.CarSubBrandSetModel;
import com.dorrorel.activity.model.CustomPair;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.amazinglistview.AmazingAdapter;

import java.util.ArrayList;

public class CarSubBrandAdapterBase extends AmazingAdapter {
	public static final int SORT_TYPE_ALL = 2;
	public static final int SORT_TYPE_IN_SALE = 1;
	/**
	 * Starts at SORT_TYPE_IN_SALE, and the constructor and update switch it to SORT_TYPE_ALL when
	 * mHot is set. Any value other than SORT_TYPE_ALL selects the in-sale list.
	 */
	protected int mSortType = 1;
	private Context mContext;
	/**
	 * Each pair holds a section title, taken from the sub-brand name, and that section's series.
	 * There is one pair per sub-brand, in the source order.
	 */
	private ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> mCustomPairsAll;
	private ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> mCustomPairsInSale;
	private boolean mHot;
	public CarSubBrandAdapterBase(Context context, CarSubBrandSetModel data,
								  boolean hot) {
		mHot = hot;
		mContext = context;
		ArrayList<CarSubBrandModel> carSubBrandModels = data
				.getCarSubBrandModels();
		mCustomPairsAll = buildCustomPairs(carSubBrandModels, false);
		// The in-sale list is only built when mHot is false, so in hot mode mCustomPairsInSale
		// stays null.
		if (!mHot) {
			mCustomPairsInSale = buildCustomPairs(carSubBrandModels, true);
		}else {
			mSortType =SORT_TYPE_ALL;
		}
	}
	
	public CarSubBrandAdapterBase(Context context, CarSubBrandSetModel data) {
		this(context, data, false);
	}

	@Override
	protected void onNextPageRequested(int page) {
		
	}

	public void update(CarSubBrandSetModel data) {
		if (null == data)
			return;
		// Refills the existing lists instead of replacing them, so the list objects held by this
		// adapter stay the same.
		mCustomPairsAll.clear();// 重新加载
		mCustomPairsAll.addAll(buildCustomPairs(
				data.getCarSubBrandModels(), false));
		if (!mHot) {
			mCustomPairsInSale.clear();
			mCustomPairsInSale.addAll(buildCustomPairs(
					data.getCarSubBrandModels(), true));
		}else {
			mSortType =SORT_TYPE_ALL;
		}
		notifyDataSetChanged();
	}

	/**
	 * Only notifies the list when the type actually changes, so repeated calls with the same value
	 * do not cause a redraw.
	 */
	public void setSortType(int sort) {
		if (mSortType != sort) {
			mSortType = sort;
			notifyDataSetChanged();
		}
	}

	public void clear() {
		if (mCustomPairsAll != null)
			mCustomPairsAll.clear();
		if (mCustomPairsInSale != null)
			mCustomPairsInSale.clear();
		notifyDataSetChanged();
	}

	/**
	 * A sub-brand with a null series list still gets a section, holding an empty list, so section
	 * indexes line up with the model order. With null data the result is an empty list.
	 */
	private ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> buildCustomPairs(
			ArrayList<CarSubBrandModel> data, boolean inSale) {
		ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> customPairs = new ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>>();
		if (data != null) {
			for (CarSubBrandModel model : data) {
				String letter = model.getName();
				ArrayList<CarSeriesModel> brands;
				if (inSale) {
					brands = model.getInSaleCarSeriesModels();
				} else {
					brands = model.getCarSeriesModels();
				}
				int length = brands == null ? 0 : brands.size();

				// Ranks the first three series of the section as 1, 2 and 3, setting the rank on
				// the series models themselves; later series are left unchanged. For a section of
				// five series, indexes 0 to 2 get ranks 1 to 3.
				for (int i = 0; i < length; i++) {
					if (i <= 2) {
						addHotNumber(i + 1, brands.get(i));
					}
				}
				CustomPair<String, ArrayList<CarSeriesModel>> pair = new CustomPair<String, ArrayList<CarSeriesModel>>(
						letter, brands == null ? new ArrayList<CarSeriesModel>() : brands);
				customPairs.add(pair);
			}

		}
		return customPairs;
	}

	private void addHotNumber(int number, CarSeriesModel model) {
		model.setHotNumber(number);
	}

	@Override
	protected void bindSectionHeader(View view, int position,
									 boolean displaySectionHeader) {
		// Rows that do not start a section hide their pinner. A row that starts a section shows
		// it, with the title of the section its position falls in.
		final View pinner = view.findViewById(R.id.layout_pinner);
		if (pinner != null) {
			if (displaySectionHeader) {
				pinner.setVisibility(View.VISIBLE);

				TextView text = (TextView) pinner.findViewById(R.id.text_pinner);
				text.setText(getSections()[getSectionForPosition(position)]);
			} else {
				pinner.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public View getAmazingView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Reuses the holder stored in the recycled row's tag, so the view lookups run once per
		// inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_car_sub_brand, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.setVisibility(View.VISIBLE);
		// The themed placeholder serves as Picasso's loading and error image. It is also set
		// directly as the image when the series has no icon URL.
		int resId = UiUtils.getThemedResourceId(mContext,
				R.attr.ic_place_holder_default_small,
				R.drawable.ic_place_holder_default_small_white);
		CarSeriesModel item = getItem(position);
		if (!TextUtils.isEmpty(item.getIconUrl())) {
			Picasso.with(mContext).load(item.getIconUrl()).placeholder(resId).error(resId).fit().centerCrop()
					.into(holder.mImage);
		} else {
			holder.mImage.setImageResource(resId);
			holder.mImage.setBackgroundResource(0);
		}
		holder.mTextName.setText(item.getSeriesName());
		holder.mTextPrice.setText(item.getPrice());
		// The rank badge needs both hot mode and a hot number other than -1. Otherwise the badge
		// is hidden, so a recycled row does not keep an earlier badge.
		if (item.getHotNumber() != -1 && mHot) {
			holder.mTextHotNumber.setText(String.valueOf(item.getHotNumber()));
			holder.mTextHotNumber.setVisibility(View.VISIBLE);
		} else {
			holder.mTextHotNumber.setVisibility(View.GONE);
		}

		// Theme-dependent colours and backgrounds are set again on every bind, so a recycled row
		// reflects the current theme.
		holder.mLayoutPinner.setBackgroundResource(UiUtils.getThemedResourceId(
				mContext, R.attr.drawable_of_white,
				R.drawable.drawable_of_white));
		holder.mTextPinner.setTextColor(UiUtils.getThemedResourceColor(
				mContext, R.attr.color_28b1e5, R.color.color_28b1e5));
		holder.mDividerPinner.setBackgroundResource(UiUtils
				.getThemedResourceId(mContext, R.attr.drawable_of_divider,
						R.drawable.drawable_of_divider_white));
		holder.mDivider.setBackgroundResource(UiUtils.getThemedResourceId(
				mContext, R.attr.drawable_of_divider,
				R.drawable.drawable_of_divider_white));
		holder.mItem.setBackgroundResource(UiUtils.getThemedResourceId(
				mContext, R.attr.bg_item_grey,
				R.drawable.bg_item_grey_white_selector));
		holder.mTextName.setTextColor(UiUtils.getThemedResourceColorStateList(
				mContext, R.attr.text_color_of_content));

		holder.mTextPrice.setTextColor(UiUtils.getThemedResourceColor(mContext,
				R.attr.color_f3691f, R.color.color_f3691f));
		holder.mTextHotNumber.setBackgroundResource(UiUtils
				.getThemedResourceId(mContext, R.attr.bg_hot_brand,
						R.drawable.bg_hot_brand_white));
		holder.mTextHotNumber.setTextColor(UiUtils.getThemedResourceColor(
				mContext, R.attr.color_ffffff, R.color.color_ffffff));
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.layout_pinner) LinearLayout mLayoutPinner;
		@InjectView(R.id.text_pinner) TextView mTextPinner;
		@InjectView(R.id.divider_pinner) View mDividerPinner;
		@InjectView(R.id.divider) View mDivider;
		@InjectView(R.id.image) ImageView mImage;
		@InjectView(R.id.text_name) TextView mTextName;
		@InjectView(R.id.text_price) TextView mTextPrice;
		@InjectView(R.id.text_hot_number) TextView mTextHotNumber;
		@InjectView(R.id.layout_item_car_sub_brand) RelativeLayout mItem;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}


	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		// Sets the floating header's text to the title of the section that contains position.
		TextView lSectionHeader = (TextView) header
				.findViewById(R.id.text_pinner);
		lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
	}

	@Override
	public int getPositionForSection(int section) {
		ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> customPairs;
		if (mSortType == SORT_TYPE_ALL) {// 全部
			customPairs = mCustomPairsAll;
		} else {
			customPairs = mCustomPairsInSale;
		}
		// Clamp the section into the valid range
		if (section < 0)
			section = 0;
		// Sections past the last are clamped to the last index. With section sizes 3, 2 and 4,
		// section 2 returns 3 + 2 = 5.
		if (section >= customPairs.size() - 1)
			section = customPairs.size() - 1;
		int position = 0;
		for (int i = 0; i < customPairs.size(); i++) {
			if (section == i) {
				return position;
			}
			position += customPairs.get(i).second.size();
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> customPairs;
		if (mSortType == SORT_TYPE_ALL) {
			customPairs = mCustomPairsAll;
		} else {
			customPairs = mCustomPairsInSale;
		}
		int count = 0;
		for (int i = 0; i < customPairs.size(); i++) {
			// With section sizes 3, 2 and 4, position 4 falls outside the first range (0 to 2) and
			// inside the second (3 to 4), so section 1 is returned. Positions past the end give 0.
			if (position >= count && position < count + customPairs.get(i).second.size()) {
				return i;
			}
			count += customPairs.get(i).second.size();
		}
		return 0;
	}

	@Override
	public String[] getSections() {
		ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> customPairs;
		if (mSortType == SORT_TYPE_ALL) {// 全部
			customPairs = mCustomPairsAll;
		} else {
			customPairs = mCustomPairsInSale;
		}
		String[] res = new String[customPairs.size()];
		for (int i = 0; i < customPairs.size(); i++)
			res[i] = customPairs.get(i).first;

		return res;
	}

	@Override
	public int getCount() {
		int count = 0;
		ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> customPairs;
		if (mSortType == SORT_TYPE_ALL) {// 全部
			customPairs = mCustomPairsAll;
		} else {
			customPairs = mCustomPairsInSale;
		}
		// The count is the total of all section sizes in the chosen list; section headers take no
		// positions of their own.
		for (CustomPair<String, ArrayList<CarSeriesModel>> customPair : customPairs) {
			count += customPair.second.size();
		}
		return count;
	}

	@Override
	public CarSeriesModel getItem(int position) {

		{
			ArrayList<CustomPair<String, ArrayList<CarSeriesModel>>> customPairs;
			if (mSortType == SORT_TYPE_ALL) {// 全部
				customPairs = mCustomPairsAll;
			} else {
				customPairs = mCustomPairsInSale;
			}
			int count = 0;
			for (CustomPair<String, ArrayList<CarSeriesModel>> customPair : customPairs) {
				// Subtracting the running count gives the index inside the section. Position 4
				// with sizes 3, 2 and 4 returns the second series of section 1. Positions outside
				// the total give null.
				if (position >= count && position < count + customPair.second.size()) {
					return customPair.second.get(position-count);
				}
				count += customPair.second.size();
			}
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).getSeriesId();
	}
}

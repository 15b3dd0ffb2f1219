/*
 * Shows search results as a sectioned list, where each sub-brand is a section titled with its name
 * and holding its series rows, and all rows are numbered as one flat run of positions.
 * buildCustomPairs turns the model into ordered (title, series list) pairs once, in the
 * constructor. getCount, getItem and the section methods walk those pairs, adding up list sizes to
 * map a flat position to its section and offset. Tapping a series row posts message 1, carrying
 * that series, to the given Handler. After clear() drops the pairs, only getCount copes with the
 * null list.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CustomPair;
import com.dorrorel.activity.model.SearchSeriesModel;
import com.dorrorel.activity.model.SearchSeriesModel.SeriesModel;
import com.dorrorel.activity.model.SearchSeriesModel.SubBrandModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.widget.amazinglistview.AmazingAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchSubBrandAdapter extends AmazingAdapter implements ClearInterface {

	private Context mContext;
	private Handler mHandler;
	/**
	 * Sections in display order; a section's first flat position is the sum of the sizes of the
	 * lists before it.
	 */
	private ArrayList<CustomPair<String, ArrayList<SeriesModel>>> mCustomPairs;

	public SearchSubBrandAdapter(Context context, SearchSeriesModel subBrandModel, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
		mCustomPairs = buildCustomPairs(subBrandModel);
	}

	@Override
	public int getCount() {
		int res = 0;
		if(mCustomPairs!=null) {
			for (CustomPair<String, ArrayList<SeriesModel>> pair : mCustomPairs) {
				res += pair.second.size();
			}
		}
		return res;
	}

	@Override
	public SeriesModel getItem(int position) {
		SeriesModel seriesModel = null;
		int startPosition = 0;
		for (CustomPair<String, ArrayList<SeriesModel>> pair : mCustomPairs) {
			// With list sizes [3, 2], position 4 misses the first range 0..2, startPosition
			// becomes 3, and index 1 of the second list is returned; a position past the end
			// returns null.
			if (position >= startPosition && position < startPosition + pair.second.size()) {
				seriesModel = pair.second.get(position - startPosition);
				break;
			}
			startPosition += pair.second.size();
		}
		return seriesModel;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.subbrand_series_name)
		TextView mSubbrandSeriesName;
		@InjectView(R.id.subbrand_series_price)
		TextView mSubbrandSeriesPrice;

		public ViewHolder(View view) {
			super(view);
		}
	}

	@Override
	protected void onNextPageRequested(int page) {

	}

	@Override
	protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
		View sectionView = view.findViewById(R.id.layout_pinner_search);

		if (displaySectionHeader) {
			sectionView.setVisibility(View.VISIBLE);
			TextView sectionText = (TextView) sectionView.findViewById(R.id.text_pinner_search);
			sectionText.setText(Html.fromHtml(getSections()[getSectionForPosition(position)]));
		} else {
			sectionView.setVisibility(View.GONE);
		}
	}

	@Override
	public View getAmazingView(final int position, View convertView, ViewGroup parent) {
		final SeriesModel seriesModel = getItem(position);
		// convertView is never reused: each call inflates a new row for type 2 (spacer layout) or
		// type 1 (series row), and any other type returns the passed convertView unchanged.
		switch (seriesModel.getType()) {
			case 2:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_space, parent, false);
				break;
			case 1:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_subbrand, parent, false);
				ViewHolder holder = new ViewHolder(convertView);
				holder.mSubbrandSeriesName.setText(Html.fromHtml(seriesModel.getSeriesName()));
				holder.mSubbrandSeriesPrice.setText(seriesModel.getGuidePrice());
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						Message message = mHandler.obtainMessage();
						// The item is looked up again at click time from the captured position.
						message.obj = getItem(position);
						message.what = 1;
						mHandler.sendMessage(message);
					}
				});
				break;
		}
		return convertView;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		TextView headerText = (TextView) header.findViewById(R.id.text_pinner_search);
		headerText.setText(Html.fromHtml(getSections()[getSectionForPosition(position)]));
	}

	@Override
	public int getPositionForSection(int section) {
		// Clamp the section into the valid range
		if (section < 0) {
			section = 0;
		}
		// With an empty list, size() - 1 is -1, so the loop never runs and 0 is returned; a
		// section beyond the last one maps to the last section.
		if (section >= mCustomPairs.size() - 1) {
			section = mCustomPairs.size() - 1;
		}
		int res = 0;
		// For sizes [3, 2, 4] and section 2 the sum is 0 + 3 + 2 = 5, the first position of the
		// third section.
		for (int i = 0; i < mCustomPairs.size(); i++) {
			if (section == i) {
				return res;
			}
			res += mCustomPairs.get(i).second.size();
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		int startPosition = 0;
		for (int i = 0; i < mCustomPairs.size(); i++) {
			if (position >= startPosition && position < startPosition + mCustomPairs.get(i).second.size()) {
				return i;
			}
			startPosition += mCustomPairs.get(i).second.size();
		}
		// Positions outside every section fall back to section 0.
		return 0;
	}

	@Override
	public String[] getSections() {
		String[] res = new String[mCustomPairs.size()];
		for (int i = 0; i < mCustomPairs.size(); i++) {
			res[i] = mCustomPairs.get(i).first;
		}
		return res;
	}

	private ArrayList<CustomPair<String, ArrayList<SeriesModel>>> buildCustomPairs(SearchSeriesModel searchSeriesModel) {
		ArrayList<CustomPair<String, ArrayList<SeriesModel>>> res = new ArrayList<CustomPair<String, ArrayList<SeriesModel>>>();
		CustomPair<String, ArrayList<SeriesModel>> pair = null;
		if (searchSeriesModel != null) {
			List<SearchSeriesModel.SubBrandModel> models = searchSeriesModel.getSubbrandModels();
			ArrayList<SeriesModel> seriesModels;
			for (SubBrandModel model : models) {
				String title = model.getSubBrandName();
				// The cast needs getSeriesModels() to return an ArrayList at runtime, or a
				// ClassCastException is thrown here; a null model yields no sections at all.
				seriesModels = (ArrayList<SeriesModel>) model.getSeriesModels();
				pair = new CustomPair<String, ArrayList<SeriesModel>>(title, seriesModels);
				res.add(pair);
			}
		}
		return res;
	}

	@Override
	public void clear() {
		if(mCustomPairs!=null && mCustomPairs.size()>0) {
			// Removes the adapter's own pairs; the series lists they held are not emptied here.
			mCustomPairs.clear();
		}
		mCustomPairs = null;
	}
}

/*
 * Adapts a list of search ad items to list rows that each show the item's series name. getView
 * inflates a row only when no recycled view is given, and stores the row's holder as the view tag
 * so a reused view skips the lookup. Each bind replaces the row's click listener. A tap is
 * recorded by the event tracer, then the item and its position go to the listener set through
 * setHotClickListener, if one is set.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.SearchAdItemModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;

import java.util.ArrayList;

public class SearchHotsAdapter extends BaseAdapter {

	private ArrayList<SearchAdItemModel> result;

	private Context mContext;
	private HotClickListener mHotClickListener;

	/**
	 * The list is kept by reference, and getCount and getItem read it on every call, so changes to
	 * it show once the adapter is notified.
	 */
	public SearchHotsAdapter(Context context, ArrayList<SearchAdItemModel> result) {
		this.mContext = context;
		this.result = result;
	}

	@Override
	public int getCount() {
		return result.size();
	}

	@Override
	public SearchAdItemModel getItem(int position) {
		return result.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change when items move in the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_hot, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final SearchAdItemModel itemModel = result.get(position);
		viewHolder.mTextHotName.setText(itemModel.getSeriesName());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				if(mHotClickListener != null) {
					mHotClickListener.hotClick(itemModel, position);
				}
			}
		});
		return convertView;
	}


	static class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.text_hot_name)
		TextView mTextHotName;

		public ViewHolder(View view) {
			super(view);
		}
	}

	public void setHotClickListener(HotClickListener hotClickListener) {
		this.mHotClickListener = hotClickListener;
	}

	public interface HotClickListener {
		void hotClick(SearchAdItemModel itemModel, int position);
	}
}

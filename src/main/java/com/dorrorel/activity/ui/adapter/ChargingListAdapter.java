/*
 * Shows map points of interest as numbered rows with an address and a distance from a given
 * location, and reports taps to callbacks. The adapter itself is the click listener for three
 * views in each row. onBindViewHolder tags the row area with its position and the two action views
 * with the PoiItem. onClick reads that tag back to decide which callback to call and what to pass
 * it.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.location.Location;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.chargingutils.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargingListAdapter extends RecyclerView.Adapter<ChargingListAdapter.ViewHolder>
		implements View.OnClickListener {
	private LayoutInflater mInflater;
	private List<PoiItem> mData;
	private OnItemClickListener mListener;
	private OnNavigateClick mNavigateListener;
	private Location mMyLocation;
	public ChargingListAdapter(Context context, List<PoiItem> data, Location location) {
		mInflater = LayoutInflater.from(context);
		mMyLocation =location;
		if (data != null) {
			// Copies the given list, so later changes to the caller's list are not seen. With null
			// data the adapter stays empty until addMore.
			mData = new ArrayList<PoiItem>(data);
		}
	}
	public void setOnItemClickListener(OnItemClickListener listener){
		mListener =listener;
	}
	public void setOnNavigateClickListener(OnNavigateClick listener){
		mNavigateListener =listener;
	}
	public void addMore(List<PoiItem> data, boolean notify) {
		// With no list yet, the given list itself is kept, and later addMore calls add to it.
		// Passing notify as false lets the caller make several additions before refreshing.
		if (mData == null) {
			mData = data;
		} else {
			mData.addAll(data);
		}
		if (notify) {
			notifyDataSetChanged();
		}
	}

	@Override public void onClick(View view) {
		// Passes the click to NBSEventTrace before dispatching it by view id.
		NBSEventTrace.onClickEvent(view);
		if (view.getId() == R.id.layout_location) {
			if (mListener != null) {
				// The Integer tag is the adapter position set in onBindViewHolder.
				mListener.onItemClick((Integer) view.getTag());
			}
		} else if (view.getId() == R.id.road_navigation) {
			if (mNavigateListener != null) {
				PoiItem item = (PoiItem) view.getTag();
				LatLonPoint point = item.getLatLonPoint();
				mNavigateListener.onNavigateClick(point);
			}
		} else if (view.getId() == R.id.road_line) {
			if (mNavigateListener != null) {
				PoiItem item = (PoiItem) view.getTag();
				LatLonPoint point = item.getLatLonPoint();
				mNavigateListener.onRouteClick(point);
			}
		}
	}

	@Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.charging_pile_list_item, parent, false);
		// Every holder gets the location passed to the constructor.
		return new ViewHolder(view,mMyLocation);
	}

	@Override public void onBindViewHolder(ViewHolder holder, int position) {
		PoiItem one = mData.get(position);
		holder.setData(one, position);
		// Tags and listeners are set on each bind because a recycled holder may now show a
		// different item.
		holder.clickView.setTag(position);
		holder.clickView.setOnClickListener(this);
		holder.navigate.setTag(one);
		holder.route.setTag(one);
		holder.navigate.setOnClickListener(this);
		holder.route.setOnClickListener(this);
	}

	@Override public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView title;
		TextView address;
		TextView distance;
		private Location myLocation;
		private Context context;
		public View    clickView;
		View navigate;
		View route;
		public ViewHolder(View itemView,Location mlocation) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.text_name);
			address = (TextView) itemView.findViewById(R.id.text_address);
			distance = (TextView) itemView.findViewById(R.id.text_distance);
			clickView = itemView.findViewById(R.id.layout_location);
			navigate =itemView.findViewById(R.id.road_navigation);
			route =itemView.findViewById(R.id.road_line);
			myLocation =mlocation;
			context =itemView.getContext();
		}

		public void setData(PoiItem one, int position) {

			// Titles are numbered from 1, so position 0 is shown with number 1 before the POI
			// title.
			String titleWithNumber =title.getContext().getString(R.string.text_title_and_number,position+1,one.getTitle());
			title.setText(titleWithNumber);

			if(TextUtil.isEmpty(one.getSnippet())){
				address.setVisibility(View.GONE);
			}else{
				address.setVisibility(View.VISIBLE);
			}
			address.setText(one.getSnippet());
			String strDistance = null;
			// The distance text stays null, which clears the view, when no location was given or
			// MapUtils returns 0 or less.
			if(null != myLocation){

				float distance_m = MapUtils.getDistance(myLocation.getLongitude(),myLocation.getLatitude(),one.getLatLonPoint().getLongitude(),one.getLatLonPoint().getLatitude());
				if(distance_m > 0){
					strDistance = context.getString(R.string.charging_distance, distance_m);
				}
			}
			distance.setText(strDistance);
		}
	}
	public interface OnItemClickListener{
		void onItemClick(int position);
	}
	public interface OnNavigateClick{
		void onNavigateClick(LatLonPoint latLonPoint);
		void onRouteClick(LatLonPoint latLonPoint);
	}
}

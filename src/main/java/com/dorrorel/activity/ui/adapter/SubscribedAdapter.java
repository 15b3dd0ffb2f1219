/*
 * Draws each subscription as a cell of a BaseDynamicGridAdapter grid, which is given the items and
 * column count and serves getItem. getView inflates item_subscribe only when no recycled view is
 * passed and keeps the ViewHolder in the view's tag. On every call it rebinds the name, the
 * marker's visibility and the themed background and text colour, so a recycled cell shows nothing
 * left over from its previous item.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.SubscribeModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.UiUtils;

import java.util.List;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class SubscribedAdapter extends BaseDynamicGridAdapter<SubscribeModel> {

	public static final String TAG = "SubscribedAdapter";
	private Context context;

	public SubscribedAdapter(Context context, List<SubscribeModel> items, int columnCount) {
		super(context, items, columnCount);
		this.context=context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_subscribe, parent, false);
			holder = new ViewHolder(convertView);
			// The position is recorded on both the new and the recycled path, so it always matches
			// the cell being drawn.
			holder.setPosition(position);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
			holder.setPosition(position);
		}
		SubscribeModel subscribeModel = getItem(position);
		holder.mTextName.setText(subscribeModel.getName());
		// Clears any touch listener a recycled view still carries.
		convertView.setOnTouchListener(null);
		// The background image shows only when the item is neither updated nor auto-shown;
		// INVISIBLE rather than GONE keeps its space in the cell.
		boolean visibility = !subscribeModel.isUpdated() && !subscribeModel.isAutoShow();
		if (visibility) {
			holder.mImageBackground.setVisibility(View.VISIBLE);
		} else {
			holder.mImageBackground.setVisibility(View.INVISIBLE);
		}
		holder.mTextName.setGravity(Gravity.CENTER);
		// A theme attribute plus a default resource are passed to UiUtils for both the background
		// and the text colour.
		holder.mImageBackground.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_subscribe, R.drawable.bg_subscribe_news));
		holder.mTextName.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_hint, R.color.color_858a95));
		holder.mTextName.setTag("text");
		return convertView;
	}

	class ViewHolder extends BaseViewHolder {

		@InjectView(R.id.text_name)
		TextView mTextName;
		@InjectView(R.id.image_background)
		ImageView mImageBackground;
		int mPosition;
		public ViewHolder(View view) {
			super(view);
		}

		public void setPosition(int position) {
			this.mPosition = position;
		}
	}
}

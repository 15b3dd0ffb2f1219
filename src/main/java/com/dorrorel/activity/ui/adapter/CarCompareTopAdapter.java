/*
 * Shows the compared cars in a RecyclerView as equal-width cells, followed by an optional "add"
 * cell while fewer than ten cars are held. Callers set the cell width and the listener before the
 * list lays out. Data changes go through add, remove, clear and replace, and each of these
 * refreshes the whole list. Normal cells report favorite, ask-price and delete taps through
 * ItemListener, and the add cell forwards to onAddClicked. Both kinds of cell read the screen
 * orientation: in landscape the delete control is hidden and the add cell is disabled.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarCompareCarModel;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class CarCompareTopAdapter extends RecyclerView.Adapter<CarCompareTopAdapter.ViewHolder> {
	private static final int VIEW_TYPE_NORMAL = 0;
	private static final int VIEW_TYPE_EXTRA = 1;

	/**
	 * Never null: it starts empty, and the constructor and replace copy elements into it instead
	 * of keeping the caller's list. getBackup returns this same live list.
	 */
	@NonNull
	private List<CarModel> mCars = new ArrayList<CarModel>();
	/**
	 * At this many cars or more, getItemCount stops adding the trailing add cell. getItemViewType
	 * uses the literal 10 for the same limit.
	 */
	public static final int MXA_VIEW_COUNT = 10;
	private ItemListener mListener;
	/**
	 * Width in pixels forced onto every cell this adapter creates. It is 0 until setItemWidth is
	 * called, so it must be set before any holders are created.
	 */
	private int mItemWidth;
	/**
	 * When false, no add cell is ever counted or typed, and the list shows only cars.
	 */
	private boolean needExtraView = true;

	/**
	 * delete only reports the tapped index here. The adapter's own list changes only if the
	 * listener calls remove, clear or replace.
	 */
	public interface ItemListener {
		void onItemDeleted(int index);

		void onItemFavorite(CarCompareCarModel item);

		void onAddClicked();

		void onAskPrice(CarCompareCarModel item);
	}

	/**
	 * A null list leaves the adapter empty.
	 */
	public CarCompareTopAdapter(@Nullable List<CarModel> data) {
		if (null != data) {
			mCars.addAll(data);
		}
	}

	public void setItemWidth(int width) {
		this.mItemWidth = width;
	}

	public void needExtraView(boolean needExtraView) {
		this.needExtraView = needExtraView;
	}

	/**
	 * 向集合中添加一个元素.
	 * @param item 要添加的元素.
	 */
	public void add(CarModel item) {
		mCars.add(item);
		this.notifyDataSetChanged();
	}

	/**
	 * 从集合中移除一个元素.
	 * @param index 要移除的元素的索引.
	 */
	public void remove(int index) {
		// Only the upper bound is checked; a negative index passes this check and fails inside
		// List.remove instead.
		if (index >= mCars.size()) {
			throw new IllegalArgumentException("index的值不能>=集合中元素的数量");
		}
		mCars.remove(index);
		this.notifyDataSetChanged();
	}

	/**
	 * 将集合清空.
	 */
	public void clear() {
		mCars.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * 用给定的数据集中的所有元素替换集合中所有元素.
	 * @param items 新的元素集合.
	 */
	public void replace(List<CarModel> items) {
		this.mCars.clear();
		this.mCars.addAll(items);
		this.notifyDataSetChanged();
	}

	@Override
	public CarCompareTopAdapter.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
		// The view is inflated against the container to get its layout params but is not attached
		// to it. Its width is then overwritten with mItemWidth, with MATCH_PARENT params created
		// when the layout supplies none.
		View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_compare_top, container, false);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (null == params) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		params.width = mItemWidth;
		view.setLayoutParams(params);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		Context context = holder.itemView.getContext();
		int ori = context.getResources().getConfiguration().orientation;
		final boolean portrait = (ori == Configuration.ORIENTATION_PORTRAIT);
		final CarCompareCarModel model;
		// getItemViewType picks the branch, so getItem below is never asked for the add cell's
		// position, where it would return null.
		if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
			// The cast requires every stored CarModel to be a CarCompareCarModel; any other
			// subtype throws ClassCastException here.
			model = (CarCompareCarModel) getItem(position);
			holder.mTextView.setText(model.getCarName());
			// The position is stored on the delete view so delete() can report which car was
			// tapped. It is rewritten on every bind, so the tag follows the holder's current
			// position.
			holder.mVDelete.setTag(position);
			holder.mTextView.setGravity(Gravity.CENTER_VERTICAL);
			holder.mTextView.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
			// Removes any text click listener, so tapping a car's name does nothing.
			holder.mTextView.setOnClickListener(null);
			holder.mVDelete.setVisibility(portrait ? View.VISIBLE : View.INVISIBLE);
			boolean isModelFavorite = model.isFavorite();
			holder.mTvFavorite.setSelected(isModelFavorite);
			holder.mTvFavorite.setText(isModelFavorite ? R.string.text_already_favorite : R.string.text_commonly_used);
			holder.mTvFavorite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					mListener.onItemFavorite(model);
				}
			});
			holder.mBtnAskPrice.setVisibility(View.VISIBLE);
			// A listener is set only when asking for a price is enabled, and the button's enabled
			// state is set from the same flag on the next line.
			holder.mBtnAskPrice.setOnClickListener(model.isAskPriceEnable() ? new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					mListener.onAskPrice(model);
				}
			} : null);
			holder.mBtnAskPrice.setEnabled(model.isAskPriceEnable());
			holder.mVDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					delete(v);
				}
			});
		}
		else {
			// The add cell reuses the same layout, so the car controls are hidden and the text is
			// re-styled as a centered, themed action.
			ColorStateList colorStateList = UiUtils.getThemedResourceColorStateList(context, R.attr.text_color_blue_of_no_border_btn_selector);
			holder.mTextView.setTextColor(colorStateList);
			holder.mTextView.setGravity(Gravity.CENTER);
			holder.mVDelete.setVisibility(View.INVISIBLE);
			holder.mTvFavorite.setVisibility(View.INVISIBLE);
			holder.mBtnAskPrice.setVisibility(View.INVISIBLE);
			holder.mTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					add();
				}
			});
			// Adding is possible only in portrait; in landscape the text changes to a prompt and
			// the view is disabled, so the click listener above cannot fire.
			if (portrait) {
				holder.mTextView.setText(R.string.text_add_compare_car);
				holder.mTextView.setEnabled(true);
			}
			else {
				holder.mTextView.setText(R.string.text_change_portrait_to_add_car);
				holder.mTextView.setEnabled(false);
			}
		}
	}

	@Override
	public int getItemCount() {
		// Example: with the add cell enabled, 3 cars give 4 items and 10 cars give 10; with it
		// disabled, 3 cars give 3.
		return needExtraView ? (mCars.size() >= MXA_VIEW_COUNT ? mCars.size() : mCars.size() + 1) : mCars.size();
	}

	public int getItemCountWithoutExtra() {
		return mCars.size();
	}

	/**
	 * Returns null for the add cell's position, which has no car behind it.
	 */
	public CarModel getItem(int position) {
		if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
			return mCars.get(position);
		}
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		// The add cell is the slot right after the last car. For example, with 3 cars position 3
		// is EXTRA and positions 0 to 2 are NORMAL; with 10 cars every position is NORMAL.
		return (needExtraView && mCars.size() < 10 && position == mCars.size()) ? VIEW_TYPE_EXTRA : VIEW_TYPE_NORMAL;
	}

	public void delete(View v) {
		Object tag = v.getTag();
		// The tag is the position set in onBindViewHolder. Without a listener, or without an
		// Integer tag, the tap does nothing. The refresh runs after the callback so it shows any
		// change the listener made.
		if ((tag instanceof Integer) && mListener != null) {
			mListener.onItemDeleted((int) tag);
			notifyDataSetChanged();
		}
	}

	public void add() {
		if (mListener != null) {
			mListener.onAddClicked();
		}
	}

	public void setItemListener(ItemListener listener) {
		this.mListener = listener;
	}

	/**
	 * Returns the adapter's own list, not a copy, so changes made through it skip
	 * notifyDataSetChanged.
	 */
	public List<CarModel> getBackup() {
		return mCars;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@InjectView(R.id.text)
		TextView mTextView;

		@InjectView(R.id.v_delete)
		View mVDelete;

		@InjectView(R.id.tv_favorite)
		TextView mTvFavorite;

		@InjectView(R.id.btn_ask_price)
		Button mBtnAskPrice;

		public ViewHolder(View itemView) {
			super(itemView);
			// Fills the @InjectView fields from itemView. All four ids must exist in
			// item_compare_top, or injection fails when the holder is created.
			ButterKnife.inject(this, itemView);
		}
	}
}

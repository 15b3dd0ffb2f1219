/*
 * Flattens a list that mixes plain items and SectionHeader objects into the flat sequence a
 * SuperSLiM layout works on, records every header it meets, and stamps each SectionPosition item
 * with the first position of its section. Subclasses then call setParams or setGridParams while
 * binding to attach GridSLM layout params that carry that first position. Footer state changes are
 * stored in the inherited state fields and, while the footer is enabled, refresh the whole
 * dataset.
 */
package com.dorrorel.lib.widgets.view.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.data.SectionPosition;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperSlimAdapter<T, VH extends RecyclerView.ViewHolder> extends SmartRecyclerAdapter<T, VH> {

	/**
	 * Filled by build(List) and indexed by getHeader; the two-argument build leaves it untouched.
	 */
	private final List<SectionHeader> headers = new ArrayList<>();
	/**
	 * Copied into the layout params of every header row by initParams; subclasses may change it
	 * before binding.
	 */
	protected int headerDisplay = 17;

	public List<Object> build(List<?> items) {
		headers.clear();
		return build(items, headers);
	}

	/**
	 * itemPositionInternal always equals innerItems.size(), so a SectionPosition item is stamped
	 * with the slot it takes. Example: [H1 with children a,b; H2 with no children; x] gives [H1,
	 * a, b, x]. Here a and b get H1's section position, and x gets 3 because H2 was added at 3 and
	 * then dropped. Both headers still go to outHeaders.
	 */
	public List<Object> build(List<?> items, List<SectionHeader> outHeaders) {
		List<Object> innerItems = new ArrayList<>();

		outHeaders.clear();

		// build inner dataset
		if (items != null) {
			final int size = items.size();
			int itemPositionInternal = 0;

			for (int i = 0; i < size; ++i) {
				Object item = items.get(i);
				if (item instanceof SectionPosition) {
					((SectionPosition) item).setSectionPosition(itemPositionInternal);
				}
				innerItems.add(item);
				itemPositionInternal++;

				if (item instanceof SectionHeader) {
					SectionHeader header = (SectionHeader) item;

					// A SectionHeader that is not a header row is taken out again, so its children
					// take the slot it would have used.
					if (!header.isHeader()) {
						innerItems.remove(item);
						itemPositionInternal--;
					}
					outHeaders.add(header);

					List<?> headerItems = header.getChildren();
					final int childrenSize = headerItems == null ? 0 : headerItems.size();
					if (childrenSize != 0) {
						for (int j = 0; j < childrenSize; ++j) {
							Object headerItem = headerItems.get(j);
							if (headerItem instanceof SectionPosition) {
								((SectionPosition) headerItem).setSectionPosition(header.getSectionPosition());
							}
							innerItems.add(headerItem);
							itemPositionInternal++;
						}
					} else if (header.isHeader()) {
						// a header without children is dropped
						innerItems.remove(innerItems.size() - 1);
						itemPositionInternal--;
					}
				}
			}
		}

		return innerItems;
	}

	public List<SectionHeader> getHeaders() {
		return headers;
	}

	@Nullable
	public SectionHeader getHeader(int position) {
		// This is an index into the header list, not an adapter position; only the upper bound is
		// checked, so a negative index throws.
		if (position < headers.size()) {
			return headers.get(position);
		}
		return null;
	}

	// footer changes always refresh the whole dataset
	@Override
	public void setFooterEnable(boolean isFooterEnable) {
		this.isFooterEnable = isFooterEnable;
		notifyDataSetChanged();
	}

	@Override
	public void setLoading() {
		state = 1;
		if (isFooterEnable) {
			notifyDataSetChanged();
		}
	}

	@Override
	public void setFailure() {
		state = 2;
		if (isFooterEnable) {
			notifyDataSetChanged();
		}
	}

	@Override
	public void setIdle() {
		state = 3;
		if (isFooterEnable) {
			notifyDataSetChanged();
		}
	}

	@Override
	public void setState(int newState) {
		// newState goes through checkState before being stored; as with the other setters, the
		// state is kept while the footer is off, but no refresh is sent then.
		checkState(newState);
		state = newState;
		if (isFooterEnable) {
			notifyDataSetChanged();
		}
	}

	protected void setParams(View itemView, int position, boolean isHeader) {
		GridSLM.LayoutParams params = initParams(itemView, position, isHeader);
		params.setSlm(LinearSLM.ID);

		itemView.setLayoutParams(params);
	}

	protected void setGridParams(View itemView, int position, boolean isHeader, int spanCount) {
		GridSLM.LayoutParams params = initParams(itemView, position, isHeader);
		params.setSlm(GridSLM.ID);
		params.setNumColumns(spanCount);
		// Header rows are stretched to full width, while other cells keep the width from their own
		// params.
		if (isHeader) {
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		itemView.setLayoutParams(params);
	}

	private GridSLM.LayoutParams initParams(View itemView, int position, boolean isHeader) {
		// Converts whatever params the view already has into GridSLM params; callers pass the
		// section's first position as position, not the row's own.
		GridSLM.LayoutParams params = GridSLM.LayoutParams.from(itemView.getLayoutParams());

		if (isHeader) {
			params.headerDisplay = headerDisplay;
		}

		params.setFirstPosition(position);
		return params;
	}
}

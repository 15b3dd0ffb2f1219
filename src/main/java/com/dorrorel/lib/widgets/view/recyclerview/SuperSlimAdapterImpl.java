/*
 * Gives SuperSlimAdapter a concrete section header row. getItemViewType maps SectionHeader items
 * to type -2147483647, one above the footer type, and onCreateViewHolder inflates the subclass's
 * section layout for it. onBindViewHolder fills the header text and sets linear SLM params keyed
 * to the header's section position. All other rows, footer included, go through
 * SmartRecyclerAdapter binding and then get linear params from their SectionPosition, or from the
 * adapter position when the item carries none.
 */
package com.dorrorel.lib.widgets.view.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.data.SectionPosition;

public abstract class SuperSlimAdapterImpl<VH extends RecyclerView.ViewHolder> extends SuperSlimAdapter<Object, VH> {

	protected abstract @IdRes
	int getSectionTextId();

	protected abstract @LayoutRes
	int getSectionLayoutId();

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// -2147483647 is the section header view type
		if (viewType == -2147483647) {
			return new SectionHolder(inflater.inflate(getSectionLayoutId(), parent, false), getSectionTextId());
		}
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		int type = getItemViewType(position);
		Object item = getInnerItem(position);

		if (type == -2147483647) {
			SectionHeader header = (SectionHeader) item;
			// Subclasses can override onBindSection to fill more than the text; the holder it
			// returns is the one given layout params and passed to onBindSectionViewHolder.
			SectionHolder sectionHolder = onBindSection((SectionHolder) holder, header);

			setParams(sectionHolder.itemView, header.getSectionPosition(), true);

			onBindSectionViewHolder(sectionHolder, position);
		} else {
			super.onBindViewHolder(holder, position);
			if (item instanceof SectionPosition) {
				setParams(holder.itemView, ((SectionPosition) item).getSectionPosition(), false);
			} else {
				setParams(holder.itemView, position, false);
			}
		}
	}

	protected SectionHolder onBindSection(SectionHolder holder, SectionHeader item) {
		holder.mTvSection.setText(item.text());
		return holder;
	}

	/**
	 * Empty hook that runs after the header's layout params are set and receives the adapter
	 * position.
	 */
	public void onBindSectionViewHolder(SectionHolder holder, int position) {
	}

	@Override
	public int getItemViewType(int position) {
		int type = super.getItemViewType(position);
		// The footer check comes first, so getItem is never called for the footer position.
		if (type != Integer.MIN_VALUE && getItem(position) instanceof SectionHeader) {
			return -2147483647;
		}
		return type;
	}

	public static class SectionHolder extends RecyclerView.ViewHolder {

		public TextView mTvSection;

		public SectionHolder(View itemView, int sectionId) {
			super(itemView);
			// The section layout must contain the view named by getSectionTextId, since
			// onBindSection calls setText on this field.
			mTvSection = itemView.findViewById(sectionId);
		}
	}
}

/*
 * Shows a fixed two-entry list of post sort orders inside a drawer, marks the chosen one and
 * reports it. onCreate builds the entries with ids "1" and "2", and onViewCreated sets the title
 * and binds SortAdapter. A tap logs an analytics event for its position, highlights the row
 * through setSelectedPosition, notifies the SortSelectListener if one is set and closes the
 * drawer. The host must call setFrameDrawer before any tap or close click. The selection lives
 * only in the adapter, which onViewCreated rebuilds, so a recreated view starts with the first
 * entry highlighted again.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CommunityPostSet;
import com.dorrorel.activity.ui.base.BaseFragment;

import java.util.ArrayList;

public class CommunitySortFragment extends BaseFragment {
	public static final String TAG = "CommunitySortFragment";

	public interface SortSelectListener {
		void onSortSelected(CommunityPostSet.EliteType sort);
	}

	@InjectView(R.id.list_view) ListView mListView;
	@InjectView(R.id.text_title) TextView mTextTitle;

	private DrawerLayout mFrameDrawer;
	private SortAdapter mAdapter;

	private ArrayList<CommunityPostSet.EliteType> mData;
	private SortSelectListener mListener;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is built here and not read from arguments, so its order fixes which position
		// maps to which analytics event in onItemClick.
		mData = new ArrayList<>();
		mData.add(new CommunityPostSet.EliteType(String.valueOf(1), "最新回复"));
		mData.add(new CommunityPostSet.EliteType(String.valueOf(2), "最新发布"));
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return setContentView(R.layout.fragment_community_classify, inflater, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mTextTitle.setText(R.string.text_post_sort);
		mAdapter = new SortAdapter(getActivity(), mData);
		mListView.setAdapter(mAdapter);
	}

	@OnItemClick(R.id.list_view)
	public void onItemClick(int position) {
		// Positions 0 and 1 match the two entries added in onCreate; any other position logs
		// nothing.
		switch (position) {
			case 0:
				MobclickAgent.onEvent(getActivity(), "zuixinhuifu");
				break;
			case 1:
				MobclickAgent.onEvent(getActivity(), "zuixinfabiao");
				break;
			default:
				break;
		}

		Object item = mListView.getItemAtPosition(position);
		if (item instanceof CommunityPostSet.EliteType) {
			mAdapter.setSelectedPosition(position);
			if (mListener != null) {
				mListener.onSortSelected((CommunityPostSet.EliteType) item);
			}
			// The drawer closes right away whether or not a listener is registered.
			close();
		}
	}

	public void setFrameDrawer(DrawerLayout mFrameDrawer) {
		this.mFrameDrawer = mFrameDrawer;
	}

	@OnClick(R.id.text_close)
	public void close() {
		mFrameDrawer.closeDrawers();
	}

	public void setSortSelectListener(SortSelectListener listener) {
		mListener = listener;
	}

	static class SortAdapter extends BaseAdapter {
		private Context mContext;
		private ArrayList<CommunityPostSet.EliteType> mData;
		/**
		 * Defaults to 0, so the first entry shows as selected before any tap.
		 */
		private int mSelectedPosition;

		public SortAdapter(Context context, ArrayList<CommunityPostSet.EliteType> data) {
			mContext = context;
			mData = data;
		}

		@Override
		public int getCount() {
			return mData == null ? 0 : mData.size();
		}

		@Override
		public CommunityPostSet.EliteType getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_community_post_sort, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.mTextName.setText(getItem(position).getName());
			// Every bound row sets both views' selected state again, so a recycled row that was
			// selected earlier is cleared when it shows another position.
			holder.mTextName.setSelected(mSelectedPosition == position);
			holder.mLeftIndicator.setSelected(mSelectedPosition == position);
			return convertView;
		}

		static class ViewHolder {
			@InjectView(R.id.text_name) TextView mTextName;
			@InjectView(R.id.left_indicator) View mLeftIndicator;

			ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}

		public void setSelectedPosition(int position) {
			mSelectedPosition = position;
			// notifyDataSetChanged makes the list rebind its visible rows through getView, which
			// moves the highlight to the new position.
			notifyDataSetChanged();
		}
	}
}

/*
 * Shows, inside a drawer, the moderators handed in through the fragment arguments and reports the
 * one the user taps. newInstance stores the bundle, onCreate reads the parcelable list under
 * ARG_DATA, and onViewCreated sets the title and gives the list to ModeratorAdapter, which renders
 * each name. A tap forwards the model to the registered ModeratorSelectListener and then closes
 * the drawer after the platform's short animation time. The host has to call setFrameDrawer before
 * the user can tap a row or the close text, since both paths use that drawer.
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

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CommunityInfoModel.ModeratorModel;
import com.dorrorel.activity.ui.base.BaseFragment;

import java.util.ArrayList;

public class CommunityModeratorsFragment extends BaseFragment {
	public static final String TAG = "CommunityModeratorsFragment";
	/**
	 * Key under which the caller's bundle must hold a parcelable ArrayList of ModeratorModel.
	 */
	public static final String ARG_DATA = "_data";

	public interface ModeratorSelectListener {
		void onModeratorSelected(ModeratorModel moderatorModel);
	}

	@InjectView(R.id.text_title) TextView mTextTitle;
	@InjectView(R.id.list_view) ListView mListView;

	private ModeratorSelectListener mListener;
	private DrawerLayout mFrameDrawer;
	private ArrayList<ModeratorModel> mData;

	public static CommunityModeratorsFragment newInstance(Bundle arg) {
		final CommunityModeratorsFragment fragment = new CommunityModeratorsFragment();
		fragment.setArguments(arg);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle args = getArguments();
		// With no arguments, or no list under ARG_DATA, mData stays null and the adapter shows
		// zero rows instead of failing.
		if (args != null) {
			mData = args.getParcelableArrayList(ARG_DATA);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return setContentView(R.layout.fragment_community_classify, inflater, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mTextTitle.setText(R.string.text_all_moderators);
		mListView.setAdapter(new ModeratorAdapter(getActivity(), mData));
	}

	@OnItemClick(R.id.list_view)
	public void onItemClick(int position) {
		final Object item = mListView.getItemAtPosition(position);
		// Unless a listener is set, nothing happens, and the drawer does not close either; the
		// instanceof test also skips a null item.
		if (item instanceof ModeratorModel && mListener != null) {
			mListener.onModeratorSelected((ModeratorModel) item);
			// close the drawer after the system's short animation time
			mFrameDrawer.postDelayed(new Runnable() {
				@Override
				public void run() {
					close();
					mFrameDrawer.removeCallbacks(this);
				}
			}, getResources().getInteger(android.R.integer.config_shortAnimTime));
		}
	}

	@OnClick(R.id.text_close)
	public void close() {
		mFrameDrawer.closeDrawers();
	}

	public void setFrameDrawer(DrawerLayout mFrameDrawer) {
		this.mFrameDrawer = mFrameDrawer;
	}

	public void setModeratorSelectListener(ModeratorSelectListener listener) {
		mListener = listener;
	}

	static class ModeratorAdapter extends BaseAdapter {
		private Context mContext;
		private ArrayList<ModeratorModel> mData;

		public ModeratorAdapter(Context context, ArrayList<ModeratorModel> data) {
			mContext = context;
			mData = data;
		}

		@Override
		public int getCount() {
			// A null list counts as empty, which covers the missing-argument case; the list only
			// calls getItem for positions below this count.
			return mData == null ? 0 : mData.size();
		}

		@Override
		public ModeratorModel getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// A recycled row already carries its ViewHolder as its tag, so the name view is looked
			// up once per inflated row and not on every getView call.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_community_post_sort, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.mTextName.setText(getItem(position).getName());
			return convertView;
		}

		static class ViewHolder {
			@InjectView(R.id.text_name) TextView mTextName;

			ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}
	}
}

/*
 * Hosts four tabbed pages in a ViewPager under a PagerSlidingTabStrip and routes outside signals
 * to the page being shown. TabAdapter creates each page and records the fragment for its position,
 * so obtain lets page selection, hiding, back presses, refresh requests and the bus DetailEvent
 * reach the right page. Weibo responses from SinaWeiboActivity are forwarded to the selected page
 * when it is a ResponseListener. The bus is registered from onViewCreated to onDestroyView.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.SinaWeiboActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.discount.DiscountTopListFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.weibo.WeiboResponseActivity.ResponseListener;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.PagerSelectListener;
import com.dorrorel.activity.widget.PagerSlidingTabStrip;
import com.dorrorel.activity.widget.pulltorefresh.PullToRefreshListener;

public class EventContainerFragment extends BaseFragment implements BackPressedListener, ResponseListener {

	public static final String TAG = EventContainerFragment.class.getSimpleName();
	public static final String ARG_POSITION = "position";
	private static final String[] TITLES = {"降价", "活动", "车有惠", "我报名的"};
	@InjectView(R.id.pager_sliding_tab_strip_event)
	PagerSlidingTabStrip mPagerSlidingTabStrip;
	@InjectView(R.id.view_pager_event_container)
	ViewPager mViewPager;
	private TabAdapter mPagerAdapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return setContentView(R.layout.fragment_event_container, inflater, container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		BusProvider.getInstance().register(this);
		// With four titles the limit is 3, so every page stays attached while swiping.
		mViewPager.setOffscreenPageLimit(TITLES.length - 1);
		mPagerAdapter = new TabAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		mPagerSlidingTabStrip.setViewPager(mViewPager);
		// On each selection the new page is told its position, and it becomes the response target
		// only if it implements ResponseListener; otherwise the target is cleared and responses
		// are dropped.
		mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Fragment current = mPagerAdapter.obtain(position);
				if (current instanceof PagerSelectListener) {
					((PagerSelectListener) current).onSelect(position);
				}
				if (current instanceof ResponseListener) {
					mInnterResponseListener = (ResponseListener) current;
				} else {
					mInnterResponseListener = null;
				}
			}
		});
		FragmentActivity activity = getActivity();
		// Registers for Weibo responses only when hosted by SinaWeiboActivity.
		if (activity instanceof SinaWeiboActivity) {
			((SinaWeiboActivity) activity).setResponseListener(this);
		}
	}

	public void animateToRefresh() {
		Fragment current = mPagerAdapter.obtain(mViewPager.getCurrentItem());
		// Does nothing if the current page is not created yet or does not implement
		// PullToRefreshListener.
		if (current instanceof PullToRefreshListener) {
			((PullToRefreshListener) current).pullToRefresh(false);
		}
	}

	@Override
	public void onDestroyView() {
		BusProvider.getInstance().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		int index = mViewPager.getCurrentItem();
		Fragment current = mPagerAdapter.obtain(index);
		// The page receives -1 when this fragment is hidden and its own index when shown again.
		if (current instanceof PagerSelectListener) {
			((PagerSelectListener) current).onSelect(hidden ? -1 : index);
		}
	}

	@Override
	public boolean onBackPressed() {
		// Before onViewCreated sets mPagerAdapter, current is null and back is reported as not
		// handled.
		Fragment current = null == mPagerAdapter ? null : mPagerAdapter.obtain(mViewPager.getCurrentItem());
		return current instanceof BackPressedListener && ((BackPressedListener) current).onBackPressed();
	}

	private class TabAdapter extends FragmentStatePagerAdapter {

		/**
		 * Maps each position to the last fragment instantiated for it, whether new or restored.
		 * obtain returns null for a page not yet created.
		 */
		private SparseArray<Fragment> array = new SparseArray<Fragment>();

		public TabAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Bundle bundle = new Bundle();
			bundle.putInt(ARG_POSITION, position);
			Fragment fragment;
			switch (position) {
				case 1:
					fragment = EventFragment.newInstance(bundle);
					break;
				case 2:
					fragment = CarDiscountFragment.newInstance(bundle);
					break;
				case 3:
					fragment = CarDiscountResultFragment.newInstance(bundle);
					break;
				case 0:
				default:
					fragment = DiscountTopListFragment.newInstance(bundle);
					break;
			}
			array.put(position, fragment);
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// When the FragmentManager restores a page, super returns the restored fragment
			// without calling getItem, so recording it here keeps obtain in step.
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			array.put(position, fragment);
			return fragment;
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// getCount limits positions to the TITLES range, so this index stays valid.
			return TITLES[position];
		}
		
		public Fragment obtain(int position) {
			return array.get(position);
		}
	}
	
	/**
	 * Bus payload; action selects how onEvent reacts.
	 */
	public static class DetailEvent {

		public static final int EVENT_APPLY_SUCCEED = 1;
		
		public static final String DATA = "data";
		
		int action;
		Bundle data;

		public DetailEvent(int action, Bundle data) {
			super();
			this.action = action;
			this.data = data;
		}
	}
	
	public void onEvent(DetailEvent event) {
		if (null != event) {
			switch (event.action) {
				case DetailEvent.EVENT_APPLY_SUCCEED:
					// Switches to tab 3 and, if that page already exists, has it re-read its data
					// and marks it succeeded; if the page is not created yet, only the switch
					// happens.
					mViewPager.setCurrentItem(3);
					CarDiscountResultFragment f = (CarDiscountResultFragment) mPagerAdapter.obtain(3);
					if (null != f) {
						f.paresData();
						f.setIsSucceed(true);
					}
					break;
			}
		}
	}
	
	/**
	 * Null until a page implementing ResponseListener is selected.
	 */
	private ResponseListener mInnterResponseListener;

	@Override
	public void onResponse(boolean succeed, String requestId) {
		if (null != mInnterResponseListener) {
			mInnterResponseListener.onResponse(succeed, requestId);
		}
	}
	
	@Override
	protected void theme() {
		if (null != mPagerSlidingTabStrip) {
			mPagerSlidingTabStrip
					.setIndicatorColorResource(UiUtils.getThemedResourceId(getActivity(), R.attr.tab_color_indicator,
							R.color.color_28b1e5));
			mPagerSlidingTabStrip.setTextColorStateList(UiUtils.getThemedResourceColorStateList(getActivity(),
					R.attr.text_color_tab_selector));
			mPagerSlidingTabStrip.setBackgroundColor(UiUtils.getThemedResourceColor(getActivity(),
					R.attr.color_f8f8f8, R.color.color_f8f8f8));
		}
		findViewById(R.id.divider_event_container)
				.setBackgroundResource(
						UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider,
								R.drawable.drawable_of_divider_white));
	}
}

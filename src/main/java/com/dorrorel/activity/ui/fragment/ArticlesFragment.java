/*
 * Hosts the main tabbed article pager together with a subscription table, a right-hand area-picker
 * drawer and a one-time shake hint. onCreateView registers on the SubscribeService bus and starts
 * the service. The first read-or-update event that matches this fragment's tag builds the adapter
 * and wires the pager, tabs and page listener, and later events only update the adapter. Closing
 * the subscribe table rebuilds the tabs and reselects the last selected model. Hiding and showing
 * the fragment, and closing a drawer, switch the shake sensor, the MarketFragment's location
 * registration and the picker's visibility together.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.SubscribeModel;
import com.dorrorel.activity.service.SubscribeService;
import com.dorrorel.activity.ui.MainExtraActivity;
import com.dorrorel.activity.ui.SearchActivity;
import com.dorrorel.activity.ui.adapter.ArticleFragmentsAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.CityPickerListener;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.ShakeObserver;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.PagerSelectListener;
import com.dorrorel.activity.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ArticlesFragment extends BaseFragment implements ShakeObserver.ShakeCallBack,
		BackPressedListener, CityPickerListener, DrawerLayout.DrawerListener, ShakeObserver.CallBack {

	public static final String TAG = ArticlesFragment.class.getSimpleName();

	/** 正常视图 */
	@InjectView(R.id.view_pager)
	ViewPager				mViewPager; // 主页面(Articles)

	@InjectView(R.id.pager_sliding_tab_strip)
	PagerSlidingTabStrip	mTabs;	// 主页面顶部的滑动Tab栏

	/**
	 * Last MarketFragment seen, set when its tab is selected or when it opens the picker; it
	 * serves as the picker's area listener and as the target of location registration.
	 */
	private MarketFragment	mMarketFragment;

	/**
	 * Stays null unless the host activity is a MainExtraActivity (see initDrawer).
	 */
	private DrawerLayout	mDrawerLayout;

	private View			mDrawerRight;

	/**
	 * Created only by initCityPicker, so it is null when there is no drawer.
	 */
	private AreaPickerFragment mAreaPickerFragment;

	/**
	 * Non-null only while the vibrator hint is unconfirmed; it is cleared on confirm or shake,
	 * which stops page selections from being forwarded to it.
	 */
	private ShakeObserver mShakeObserver;

	/**
	 * Handed to the shake handler; it stays null if the hint was never shown.
	 */
	private AlertDialog       mHintDialog;

	/**
	 * Null until the first matching subscription event arrives, so callers check it before use.
	 */
	private ArticleFragmentsAdapter mArticleFragmentsAdapter;

	/**
	 * Model of the last selected tab, used to restore the selection after the subscribe table
	 * closes; it stays null until the user changes page.
	 */
	private SubscribeModel mSubscribeModel;

	public static ArticlesFragment newInstance(Bundle args) {
		ArticlesFragment fragment = new ArticlesFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		registerVibrator();
	}

	@Override
	public void onPause() {
		super.onPause();
		unRegisterVibrator();
		// 停止计数
		ShakeObserver.getInstance(this).stopCount();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = setContentView(inflater.inflate(R.layout.fragment_main, container, false));
		// Pairs with the unregister in onDestroyView; the service is started with this fragment,
		// and onEventMainThread keeps only events for which checkTag(this) holds.
		SubscribeService.getBus().register(this);

		SubscribeService.start(getContext(), this);

		initDrawer();

		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("_vibrator_hint", Context.MODE_PRIVATE);
		boolean isRead = sharedPreferences.getBoolean("_vibrator_hint_read", false);
		// The observer is kept only until the hint has been confirmed once; after that the flag
		// stays true and no observer is created.
		if (!isRead){
			mShakeObserver = ShakeObserver.getInstance(this);
		}

		initSubscribeFragment();

		return view;
	}

	@Override
	public void onDestroyView() {
		SubscribeService.getBus().unregister(this);
		super.onDestroyView();
	}

	public void onEventMainThread(SubscribeService.SubscribeEvent event) {
		// Events for other tags, or of other kinds, are ignored.
		if (event.checkTag(this) && event.isReadOrUpdate()) {
			if (null == mArticleFragmentsAdapter) {
				// The first event creates the adapter and wires the pager and tabs; every later
				// event only replaces the adapter's subscribed list.
				mArticleFragmentsAdapter = new ArticleFragmentsAdapter(getChildFragmentManager(), event.getData().getSubscribed());
				mArticleFragmentsAdapter.setParentFragment(this);
				mViewPager.setAdapter(mArticleFragmentsAdapter);
				mTabs.setViewPager(mViewPager);
				mTabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						super.onPageSelected(position);
						MobclickAgent.onEvent(getActivity(), "biaoqian");
						if (null != mShakeObserver){
							mShakeObserver.onPageSelected(position);
						}

						// The page's fragment is fetched so that it can be told of its selection
						// and so that a MarketFragment page can be remembered.
						Fragment fragment = mArticleFragmentsAdapter.obtain(position);
						if (fragment instanceof PagerSelectListener) {
							((PagerSelectListener) fragment).onSelect(position);
						}

						if (fragment instanceof MarketFragment) {
							mMarketFragment = (MarketFragment) fragment;
						}

						mSubscribeModel = mArticleFragmentsAdapter.get(position);
					}
				});
			} else {
				mArticleFragmentsAdapter.update(event.getData().getSubscribed());
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Hiding stops the shake sensor and location updates and hides the picker, so nothing
		// keeps running while another screen is shown.
		if (hidden) {
			unRegisterVibrator();

			if (null != mMarketFragment) {
				MyLocationProvider.getInstance().unregister(mMarketFragment).stop();
			}

			if (null != mAreaPickerFragment) {
				getFragmentManager().beginTransaction().hide(mAreaPickerFragment).commitAllowingStateLoss();
			}

			if (null != mSubscribeFragment) {
				mSubscribeFragment.closeSubscribeTable(false);
			}
		} else {
			registerVibrator();

			if (null != mMarketFragment) {
				MyLocationProvider.getInstance().register(mMarketFragment);
			}

			if (null != mAreaPickerFragment) {
				getFragmentManager().beginTransaction().show(mAreaPickerFragment).commitAllowingStateLoss();
			}

			// Showing makes this fragment the drawer listener again.
			if (null != mDrawerLayout) {
				mDrawerLayout.setDrawerListener(this);
			}
		}

		// Runs in both branches, so a MarketFragment that is the current page learns of every hide
		// and show.
		Fragment fragment = mArticleFragmentsAdapter == null ? null : mArticleFragmentsAdapter.obtain(mViewPager.getCurrentItem());
		if (fragment instanceof MarketFragment) {
			((MarketFragment) fragment).onHide(hidden);
		}

	}

	@Override
	public void onHintAppear() {
		// Confirming the dialog stores the read flag, so later onCreateView calls create no
		// observer, and drops the current observer.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.hint_vibrator);
		builder.setPositiveButton(R.string.text_vibrator_confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 记录提示已读, 之后不再提示
				SharedPreferences sharedPreferences = getActivity().getSharedPreferences("_vibrator_hint", Context.MODE_PRIVATE);
				sharedPreferences.edit().putBoolean("_vibrator_hint_read", true).apply();
				mShakeObserver = null;
			}
		});
		mHintDialog = builder.create();
		mHintDialog.show();
		// Set after show; only outside touches are blocked, and the dialog can still be dismissed
		// by other means.
		mHintDialog.setCanceledOnTouchOutside(false);
		((TextView) mHintDialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
	}

	public void animateToRefresh() {
		// Refreshes the current page by its type: an ArticleFragment scrolls to top to refresh, an
		// XTVMainFragment auto-refreshes, and any other page does nothing.
		Fragment fragment = mArticleFragmentsAdapter.obtain(mViewPager.getCurrentItem());
		if (fragment instanceof ArticleFragment) {
			((ArticleFragment) fragment).scrollTopToRefresh();
		} else if (fragment instanceof XTVMainFragment) {
			((XTVMainFragment) fragment).autoRefresh();
		}
	}

	@OnClick(R.id.btn_arrow_down)
	public void showSubscribeTable() {
		MobclickAgent.onEvent(getActivity(),"xialajiantou");
		// mSubscribeFragment is created in onCreateView, before the button can be clicked.
		mSubscribeFragment.openSubscribeTable(true);
	}

	@Override
	public boolean onBackPressed() {
		// The subscribe table and then the area picker get the first chance to consume back; only
		// if neither does is the current page asked.
		if ((null != mSubscribeFragment && mSubscribeFragment.onBackPressed()) ||
				(null != mAreaPickerFragment && mAreaPickerFragment.onBackPressed())){
			return true;
		}
		Fragment fragment = mArticleFragmentsAdapter == null ? null : mArticleFragmentsAdapter.obtain(mViewPager.getCurrentItem());
		return fragment instanceof BackPressedListener && ((BackPressedListener) fragment).onBackPressed();
	}

	public void initCityPicker(){

		// The drawer is sized before the picker is attached; mMarketFragment may still be null
		// here and is set later through openPicker.
		calculateDrawerRight();

		mAreaPickerFragment = AreaPickerFragment.newInstance(null);
		mAreaPickerFragment.setAreaSelectListener(mMarketFragment);
		mAreaPickerFragment.setFrameDrawer(mDrawerLayout);
		getFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_container_right, mAreaPickerFragment, "AreaPickerFragment")
				.commit();
	}

	@OnClick(R.id.btn_search)
	public void search() {
		MobclickAgent.onEvent(getActivity(),"shouyesousuo");
		Intent intent = new Intent(getActivity(), SearchActivity.class);
		// Passes form type 1 to SearchActivity.
		intent.putExtra("form_type", 1);
		startActivity(intent, 2);
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {}

	@Override
	public void onDrawerOpened(View drawerView) {
		MobclickAgent.onEvent(getActivity(),"qidongtuchakan");
		// The ad data is loaded only when the start drawer is the one open, this is not the first
		// issue, no ad url is stored and a connection exists.
		if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.START)) {
			if (!ReleaseManager.FIRST_ISSUE){
				SharedPreferences sp = getActivity().getSharedPreferences(
						"advet_data",
						Context.MODE_PRIVATE);
				String url = sp.getString("ad_url", "");
				if (TextUtils.isEmpty(url)) {
					// 如果本地没有图片缓存，则先联网下载图片，存入缓存读取
					if (NetUtils.checkConnection(getActivity())) {
						((MainExtraActivity) getActivity()).loadData();
					}
				}
			}

		}
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		// Runs whenever any drawer closes: it relocks the right drawer so only openPicker can open
		// it, unlocks the left one, stops the picker and resumes location updates for the
		// MarketFragment.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,mDrawerRight);
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
				Gravity.START);
		mAreaPickerFragment.stop();
		if (null != mMarketFragment) {
			MyLocationProvider.getInstance().register(mMarketFragment);
		}
	}

	@Override
	public void onDrawerStateChanged(int newState) {}

	private SubscribeFragment mSubscribeFragment;

	private void initSubscribeFragment() {
		View topView = getActivity().findViewById(R.id.view_top_subscribe);
		topView.setVisibility(View.GONE);

		FragmentManager fm = getFragmentManager();
		mSubscribeFragment = SubscribeFragment.newInstance(null);
		mSubscribeFragment.setTopView(topView);
		mSubscribeFragment.setSubscribeListener(new SubscribeListener() {
			@Override
			public void closeSubscribeTable(List<SubscribeModel> subscribeModels) {		// 收起时会回调
				// Copied so the adapter holds its own list, separate from the one the subscribe
				// fragment passed in.
				List<SubscribeModel> newSubscribed = new ArrayList<>(subscribeModels);

				// 选中要显示的项
				int currentPosition = 0;
				// Finds the previously selected model in the new list, e.g. for [A, B, C] with
				// mSubscribeModel equal to C the position is 2; if it was removed or never set,
				// the first tab (0) is used.
				for (int size = newSubscribed.size(), i = 0; i < size; i++) {
					SubscribeModel subscribeModel = newSubscribed.get(i);
					if (subscribeModel.equals(mSubscribeModel)){
						currentPosition = i;
						break;
					}
				}
				mArticleFragmentsAdapter.update(newSubscribed);
				mTabs.notifyDataSetChanged();
				mTabs.setCurrentItem(currentPosition, false);
			}
		});

		// Added hidden; it is shown later through openSubscribeTable.
		fm.beginTransaction()
				.replace(R.id.fragment_container_subscribe, mSubscribeFragment, "SubscribeFragment")
				.hide(mSubscribeFragment)
				.commit();
	}

	public void closeSubscribeFragment(){
		// Closes the table only when the subscribe fragment exists and is visible.
		if(null!= mSubscribeFragment && mSubscribeFragment.isVisible()){
			mSubscribeFragment.closeSubscribeTable(false);
		}
	}

	private void initDrawer() {
		Activity activity = getActivity();
		// Only a MainExtraActivity provides the drawer; in any other host the drawer fields and
		// the picker stay null.
		if(activity instanceof MainExtraActivity){
			mDrawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
			mDrawerRight = activity.findViewById(R.id.drawer_right);
			mDrawerLayout.setDrawerListener(this);
			// The right drawer starts locked closed, so it cannot be swiped open and only opens
			// through openPicker.
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
					mDrawerRight);
			initCityPicker();
		}
	}

	@Override
	public void openPicker(Object object, boolean locate) {
		// Any other caller keeps the previously remembered MarketFragment as the picker's
		// listener.
		if (object instanceof MarketFragment) {
			mMarketFragment = (MarketFragment) object;
		}
		mAreaPickerFragment.setAreaSelectListener(mMarketFragment);
		mAreaPickerFragment.opened();
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
				Gravity.END);
		mDrawerLayout.openDrawer(Gravity.END);
		// Location is started only when locate is true.
		if (mAreaPickerFragment != null && locate) {
			mAreaPickerFragment.start();
		}
	}

	@Override
	public void closePicker(Object object) {
		// Closes the picker drawer and locks it again so that a swipe cannot reopen it.
		mDrawerLayout.closeDrawer(Gravity.END);
		mDrawerLayout.setDrawerLockMode(
				DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
	}

	private void calculateDrawerRight() {
		// The right drawer takes the full screen width, e.g. a 1080px screen gives a 1080px
		// drawer; views without layout params get MATCH_PARENT params first.
		int screenWidth = UiUtils.getScreenWidth(getActivity());
		ViewGroup.LayoutParams params = mDrawerRight.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		params.width = screenWidth;
		mDrawerRight.setLayoutParams(params);
	}

	@Override
	public void onShake(ShakeObserver.SensorManager listener) {
		// The listener receives the activity, pager and hint dialog; the observer is then dropped,
		// so later page selections are not forwarded.
		listener.shake(getActivity(), mViewPager, mHintDialog);
		mShakeObserver = null;
	}

	private void registerVibrator() {
		// Called from onResume and on show, and paired with unRegisterVibrator in onPause and on
		// hide.
		ShakeObserver.getInstance(this)
				.getSensorManager(this)
				.register();
	}

	private void unRegisterVibrator() {
		ShakeObserver.getInstance(this)
				.getSensorManager(this)
				.unregister();
	}

	@Override
	protected void theme() {
		// Each color and drawable comes from the current theme attribute, with the given resource
		// as the fallback.
		findViewById(R.id.layout_tab_indicator).setBackgroundColor(
				UiUtils.getThemedResourceColor(getActivity(), R.attr.color_f8f8f8, R.color.color_f8f8f8));
		findViewById(R.id.divider_tab).setBackgroundResource(
				UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

		findViewById(R.id.image_cover_left)
				.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_cover_left, R.drawable.ic_cover_left));
		findViewById(R.id.image_cover_right)
				.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_cover_right, R.drawable.ic_cover_right));

		ImageButton btnDown = (ImageButton) findViewById(R.id.btn_arrow_down);
		btnDown.setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_arrow_down, R.drawable.ic_arrow_down));

		ImageButton btnSearch = (ImageButton) findViewById(R.id.btn_search);
		btnSearch.setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_search, R.drawable.ic_search));

		// The tab strip is styled only when the tab field is non-null.
		if (null != mTabs){
			mTabs.setIndicatorColorResource(UiUtils.getThemedResourceId(getActivity(), R.attr.tab_color_indicator, R.color.color_28b1e5));
			mTabs.setTextColorStateList(UiUtils.getThemedResourceColorStateList(getActivity(), R.attr.text_color_tab_selector));
		}
	}
}

/*
 * Shows a horizontal pager of charging point cards, one page per POI, each with a numbered title,
 * an optional snippet and an optional distance from the location passed in the arguments. The POI
 * list from the arguments is shown when the view is created; refreshShowData later swaps in a new
 * list and addMoreData appends to the current one. Selecting a page is reported to
 * OnPositionChanged, and a card's route and navigation buttons pass that POI's point to
 * OnNavigateClick and log an analytics event.
 */
package com.dorrorel.activity.ui;

import android.location.Location;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.chargingutils.MapUtils;

import java.util.ArrayList;

public class ChargingPileBomMenuFragment extends BaseFragment {
    ViewPager viewPager;
    MenuAdapter pagerAdapter;
    Location mMyLocation;

    /**
     * Use this factory: onCreate and onCreateView read the arguments bundle with no null check.
     */
    public static ChargingPileBomMenuFragment instance(ArrayList<PoiItem> poiItems, Location mMyLocation) {
        ChargingPileBomMenuFragment bomMenuFragment = new ChargingPileBomMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_POI, poiItems);
        bundle.putParcelable(KEY_LOCATION, mMyLocation);
        bomMenuFragment.setArguments(bundle);
        return bomMenuFragment;
    }

    /**
     * A null list is ignored; any other list builds a new adapter, and viewPager must exist, so
     * this only works after onCreateView.
     */
    public void refreshShowData(ArrayList<PoiItem> data) {
        if (data != null) {
            pagerAdapter = new MenuAdapter(data, mMyLocation);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Appends to the current adapter, or falls back to refreshShowData while no adapter has been
     * set.
     */
    public void addMoreData(ArrayList<PoiItem> data) {
        if (data != null) {
            if (pagerAdapter == null) {
                refreshShowData(data);
            } else {
                pagerAdapter.addMoreData(data);
            }
        }
    }

    /**
     * Does nothing until an adapter exists; false jumps without the scroll animation.
     */
    public void moveToPosition(int position) {
        if (pagerAdapter != null) {
            viewPager.setCurrentItem(position, false);
        }
    }

    OnPositionChanged listener;

    public void setOnPositionChangeListener(OnPositionChanged listener) {
        this.listener = listener;
    }

    public void setOnNavigateClickListener(OnNavigateClick navigateClickListener) {
        this.navigateClickListener = navigateClickListener;
    }

    OnNavigateClick navigateClickListener;

    public interface OnPositionChanged {
        void onPositionChanged(int postion);
    }

    public interface OnNavigateClick {
        /**
         * Both callbacks receive the point of the clicked card's POI.
         */
        void onNavigateClick(LatLonPoint from);

        void onRouteClick(LatLonPoint from);
    }

    private static final String KEY_LOCATION = "location";
    private static final String KEY_POI = "poi";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // May be null, in which case the adapter leaves every distance empty and the distance row
        // is hidden.
        mMyLocation = bundle.getParcelable(KEY_LOCATION);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.charging_map_bom_menu, container, false);
        viewPager = view.findViewById(R.id.vp);
        // Only page selection is acted on; scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPositionChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Bundle bundle = getArguments();
        // The initial list goes through the same path as later refreshes.
        ArrayList<PoiItem> value = bundle.getParcelableArrayList(KEY_POI);
        refreshShowData(value);
        return view;
    }

    /**
     * Binds one inflated card layout to its POI and handles clicks on its two buttons.
     */
    private class BomMenuView implements View.OnClickListener {
        TextView title;
        TextView info;
        TextView distance;
        TextView roadLine;
        TextView navigation;
        PoiItem poiItem;

        private BomMenuView(View parent, PoiItem data) {
            title = parent.findViewById(R.id.title);
            info = parent.findViewById(R.id.info);
            distance = parent.findViewById(R.id.distance);
            roadLine = parent.findViewById(R.id.road_line);
            navigation = parent.findViewById(R.id.road_navigation);
            poiItem = data;
            roadLine.setOnClickListener(this);
            navigation.setOnClickListener(this);
        }

        private void setTitle(String value) {
            title.setText(value);
        }

        private void setInfo(String value) {
            // An empty value hides the row instead of showing a blank line.
            if (TextUtil.isEmpty(value)) {
                info.setVisibility(View.GONE);
            } else {
                info.setVisibility(View.VISIBLE);
                info.setText(value);
            }
        }

        private void setDistance(String value) {
            if (TextUtil.isEmpty(value)) {
                distance.setVisibility(View.GONE);
            } else {
                distance.setVisibility(View.VISIBLE);
                distance.setText(value);
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // The clicked view is matched by identity; nothing happens and no event is logged when
            // no listener is set.
            if (v == roadLine) {
                if (navigateClickListener != null) {
                    LatLonPoint des = poiItem.getLatLonPoint();
                    navigateClickListener.onRouteClick(des);
                    MobclickAgent.onEvent(MyApplication.getContext(), "chongdianzhuangluxian");
                }
            } else if (v == navigation) {
                if (navigateClickListener != null) {
                    LatLonPoint des = poiItem.getLatLonPoint();
                    navigateClickListener.onNavigateClick(des);
                    MobclickAgent.onEvent(MyApplication.getContext(), "chongdianzhuangdaohang");
                }
            }
        }
    }

    private class MenuAdapter extends PagerAdapter {
        ArrayList<PoiItem> data;
        LayoutInflater inflater;
        Location myLocation;

        public MenuAdapter(ArrayList<PoiItem> data, Location myLocation) {
            // Copies the list, so appends made through addMoreData never change the caller's list.
            this.data = new ArrayList<>(data);
            this.inflater = LayoutInflater.from(getActivity());
            this.myLocation = myLocation;

        }

        public void addMoreData(ArrayList<PoiItem> morePois) {
            if (this.data == null) {
                this.data = morePois;
            } else {
                this.data.addAll(morePois);
            }
            // Combined with POSITION_NONE, every existing page is destroyed and rebuilt on this
            // change.
            notifyDataSetChanged();
        }


        @Override
        public int getItemPosition(Object object) {
            // Treats every page as stale on notifyDataSetChanged, so cards are recreated rather
            // than reused.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the inflated view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View parent = inflater.inflate(R.layout.charging_map_bom_menu_item, container, false);
            PoiItem poiItem = data.get(position);

            BomMenuView bomMenuView = new BomMenuView(parent, poiItem);
            // The title is numbered from 1, so position 0 is shown as card 1.
            String titleString = container.getContext().getString(R.string.text_title_and_number, position + 1, poiItem.getTitle());
            bomMenuView.setTitle(titleString);
            bomMenuView.setInfo(poiItem.getSnippet());
            String distanceString = null;
            if (myLocation != null) {
                // The distance is shown only when the computed value is positive; zero leaves
                // distanceString null and the row hidden.
                float realDistance = MapUtils.getDistance(myLocation.getLongitude(), myLocation.getLatitude(), poiItem.getLatLonPoint().getLongitude(), poiItem.getLatLonPoint().getLatitude());
                if (realDistance > 0) {
                    distanceString = getString(R.string.charging_distance_for_you, realDistance);
                }
            }
            bomMenuView.setDistance(distanceString);
            // The view is added and also returned as the page key, which destroyItem later casts
            // back and removes.
            container.addView(parent);
            return parent;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}

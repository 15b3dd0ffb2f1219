/*
 * Shows a list of DiscoveryFocusModel entries as a looping, auto-playing image pager inside one
 * list row. The constructor sets the pager height to half the screen width. bind stores the list
 * in mData, and the inner Adapter reads that field on every count and fragment request, so pages
 * always follow the last bound list. The first bind creates the adapter with the listener's
 * FragmentManager and starts auto-play; later binds only signal a data change. A click on an image
 * goes from its ImageFragment through the Adapter to the DiscoveryAdapter listener.
 */
package com.dorrorel.activity.ui.adapter.item;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.orhanobut.logger.Logger;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.DiscoveryFocusModel;
import com.dorrorel.activity.ui.adapter.DiscoveryAdapter;
import com.dorrorel.activity.ui.adapter.base.BaseItem;
import com.dorrorel.activity.ui.fragment.ImageFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.pager.ImagesViewPager;
import com.dorrorel.activity.widget.pager.LoopViewPager;

import java.util.List;

public class DiscoveryFocusItem extends BaseItem<List<DiscoveryFocusModel>> {
    @InjectView(R.id.ivp)
    ImagesViewPager mViewPager;

    private DiscoveryAdapter.Listener mListener;
    private List<DiscoveryFocusModel> mData;

    public DiscoveryFocusItem(View itemView, @NonNull DiscoveryAdapter.Listener
            listener) {
        super(itemView);
        mListener = listener;

        // The pager may have no layout params yet, so a full-width default is created to carry the
        // new height.
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // For example, a screen 1080 px wide gives a pager 540 px tall.
        layoutParams.height = (int) (UiUtils.getScreenWidth() * 0.5F);
        mViewPager.setLayoutParams(layoutParams);

        Logger.t("Discovery").d("create:" + this);
    }

    @Override
    public void bind(int position, List<DiscoveryFocusModel> data) {
        mData = data;
        Adapter adapter = (Adapter) mViewPager.getAdapter();
        // mData is assigned above before the adapter exists, because getRealCount reads it as soon
        // as the adapter is installed.
        if (adapter == null) {
            adapter = new Adapter(mListener.getIFragmentManager());
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(0);
            mViewPager.setAutoPlayEnable(true);
        } else {
            // Because getItemPosition returns POSITION_NONE, this notification rebuilds every page
            // from the newly bound list.
            adapter.notifyDataSetChanged();
        }
    }

    private class Adapter extends LoopViewPager.LoopPagerAdapter<DiscoveryFocusModel> implements
            ImageFragment.Listener<DiscoveryFocusModel> {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getRealCount() {
            // getPreItem and getSuffixItem index into this list, so the list needs at least one
            // element.
            return mData.size();
        }

        @Override
        public Fragment getFragment(int position) {
            DiscoveryFocusModel data = mData.get(position);
            ImageFragment<DiscoveryFocusModel> f = ImageFragment.newInstance(position, data
                    .getImageUrl(), data);
            f.setListener(this);
            return f;
        }

        /**
         * The extra page placed before the first real page is created with position -1.
         */
        @Override
        public Fragment getPreFragment(DiscoveryFocusModel data) {
            ImageFragment<DiscoveryFocusModel> f = ImageFragment.newInstance(-1, data
                    .getImageUrl(), data);
            f.setListener(this);
            return f;
        }

        @Override
        public Fragment getSuffixFragment(DiscoveryFocusModel data) {
            // The extra page placed after the last real page gets position count + 1; with 3
            // items, for example, that is 4.
            ImageFragment<DiscoveryFocusModel> f = ImageFragment.newInstance(getRealCount() + 1,
                    data.getImageUrl(), data);
            f.setListener(this);
            return f;
        }

        @Override
        public DiscoveryFocusModel getPreItem() {
            // The page before the first one shows the last item, which is index 2 when there are 3
            // items. This wraps the loop backward.
            return mData.get(getRealCount() - 1);
        }

        @Override
        public DiscoveryFocusModel getSuffixItem() {
            // The page after the last one shows the first item, which wraps the loop forward.
            return mData.get(0);
        }

        @Override
        public void onImageClicked(int position, String url, DiscoveryFocusModel
                discoveryFocusModel) {
            // Fragment positions are zero-based, but the listener gets them one-based, so the
            // first real image reports 1.
            mListener.onImageClicked(position + 1, discoveryFocusModel);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE tells the pager to destroy and recreate every page on
            // notifyDataSetChanged, rather than keeping stale fragments.
            return POSITION_NONE;
        }
    }
}

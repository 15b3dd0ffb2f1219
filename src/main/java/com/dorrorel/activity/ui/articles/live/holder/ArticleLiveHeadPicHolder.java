/*
 * Shows a header carousel of feed entities as a looping ViewPager of ArticleLiveHeadPicFragment
 * pages with a page indicator, inside a RecyclerView row. onBindView keeps only the BaseFeedEntity
 * objects it is given, sizes the pager and then creates or refreshes ArticleLiveInfoVpAdapter,
 * which builds one fragment per item plus the wrap-around pre and suffix pages. That adapter
 * caches fragments through weak references keyed by a position-and-item tag. setFragmentManager
 * has to be called before the first bind, because the manager is read only when the adapter is
 * created.
 */
package com.dorrorel.activity.ui.articles.live.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.live.ArticleLiveHeadPicFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.vp.LoopViewPager;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.BaseFeedEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播头部图片展示
 */
public class ArticleLiveHeadPicHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<List<Object>> {
    @BindView(R.id.loop_vp)
    LoopViewPager mLoopVp;
    @BindView(R.id.vp_expressions_indicator)
    ViewPagerIndicator mVpi;
    /**
     * Entities kept from the latest bind. NavAdapter reads this list at call time, while
     * ArticleLiveInfoVpAdapter works on its own copy.
     */
    private List<BaseFeedEntity> mData;
    /**
     * Read only when navAdapter is first created, so calling setFragmentManager again later does
     * not reach an adapter that already exists.
     */
    private FragmentManager mFragmentManager;
    private ArticleLiveInfoVpAdapter navAdapter;

    public ArticleLiveHeadPicHolder(Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself. ButterKnife.bind
        // then fills mLoopVp and mVpi from the inflated row.
        super(LayoutInflater.from(context).inflate(R.layout.item_article_live_head_pic, parent, false));
        ButterKnife.bind(this, itemView);
    }


    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    @Override
    public void onBindView(Context context, List<Object> objects) {
        // A fresh list is built on every bind and anything else is dropped. For example, [entityA,
        // "x", entityB] becomes [entityA, entityB].
        mData = new ArrayList<>();
        for (Object data : objects) {
            if (data instanceof BaseFeedEntity) {
                mData.add((BaseFeedEntity) data);
            }
        }
        // The pager is half as tall as the screen is wide. For example, a 1080-pixel-wide screen
        // gives a 1080 x 540 pager.
        int width = UIUtils.getScreenWidth(context);
        int height = width / 2;
        mLoopVp.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // The adapter is created only on the first bind and copies the list it is given then.
        // Later binds reuse it and pass it the new mData.
        if (navAdapter == null) {
            navAdapter = new ArticleLiveInfoVpAdapter(mFragmentManager, mData);
        } else {
            navAdapter.update(mData);
        }
        // Interval, adapter, auto-play and indicator are applied again on each bind, so a recycled
        // row starts over with the current data.
        mLoopVp.setInterval(3000);
        mLoopVp.setAdapter(navAdapter);
        mLoopVp.setAutoPlayEnable(true);
        mVpi.setViewPager(mLoopVp);
    }

    public class ArticleLiveInfoVpAdapter extends com.dorrorel.lib.widgets.view.vp.LoopViewPager.LoopPagerAdapter<BaseFeedEntity> {
        /**
         * The adapter's own copy of the entities. Every page lookup below indexes into this list,
         * not into mData.
         */
        private final List<BaseFeedEntity> items = new ArrayList<>();
        /**
         * Maps a tag from createTag to a weakly held fragment. If that fragment has been
         * garbage-collected, the next lookup builds a new one.
         */
        private Map<String, WeakReference<Fragment>> holder = new HashMap<>();

        public ArticleLiveInfoVpAdapter(FragmentManager fm, List<BaseFeedEntity> data) {
            super(fm);
            items.addAll(data);
        }

        /**
         * Clears the list first. On null or empty input it returns with the list empty and without
         * calling notifyDataSetChanged.
         */
        public void update(List<BaseFeedEntity> data) {
            items.clear();
            if (data == null || data.isEmpty()) return;
            items.addAll(data);
            notifyDataSetChanged();
        }

        public List<BaseFeedEntity> getItems() {
            return items;
        }

        @Override
        public int getRealCount() {
            return items.size();
        }

        @Override
        public Fragment getFragment(int position) {
            // position runs from 0 to getRealCount() - 1. The wrap-around pages go through
            // getPreFragment and getSuffixFragment instead.
            return instantiateFragment(position, items.get(position));
        }

        /**
         * The pre-page is cached under position -1 and the suffix page under getRealCount().
         * createTag maps these two sentinels to item tags.
         */
        @Override
        public Fragment getPreFragment(BaseFeedEntity pre) {
            return instantiateFragment(-1, pre);
        }

        @Override
        public Fragment getSuffixFragment(BaseFeedEntity post) {
            return instantiateFragment(getRealCount(), post);
        }

        @Override
        public BaseFeedEntity getPreItem() {
            // Needs at least one item. With an empty list, get(-1) throws
            // IndexOutOfBoundsException.
            return items.get(this.getRealCount() - 1);// 最后一页
        }

        @Override
        public BaseFeedEntity getSuffixItem() {
            return items.get(0);// 第一页
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).getTitle();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so all pages are rebuilt after update.
            return POSITION_NONE;
        }

        /**
         * Reuses the cached fragment for the tag while it is still alive; otherwise it creates one
         * and caches it. The local variable fragment holds a strong reference until return, so
         * weakReference.get() cannot come back null here.
         */
        private Fragment instantiateFragment(int position, BaseFeedEntity item) {
            final String tag = createTag(position);
            WeakReference<Fragment> weakReference = holder.get(tag);
            Fragment fragment = weakReference == null ? null : weakReference.get();

            if (fragment == null) {
                fragment = ArticleLiveHeadPicFragment.newInstance(item);
                weakReference = new WeakReference<>(fragment);
                holder.put(tag, weakReference);
            }

            return weakReference.get();
        }

        /**
         * Builds the tag from the sentinel position and the item's string form. With 3 items, -1
         * gives "-1:" plus item 2, 3 gives "3:" plus item 0, and 1 gives "1:" plus item 1. An item
         * that changes at the same position therefore gets a new fragment.
         */
        private String createTag(int position) {
            BaseFeedEntity item;
            if (position == -1) {
                item = getPreItem();
            } else if (position == getRealCount()) {
                item = getSuffixItem();
            } else {
                item = items.get(position);
            }
            return position + ":" + item;
        }

    }

    /**
     * Reads the outer mData each time it is called. Its pre page and pre item come from the first
     * entity and its suffix page and item from the last, and the arguments passed to
     * getPreFragment and getSuffixFragment are not used.
     */
    public class NavAdapter extends com.dorrorel.lib.widgets.view.vp.LoopViewPager.LoopPagerAdapter<BaseFeedEntity> {
        public NavAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getRealCount() {
            // A null mData counts as zero pages. The other methods index mData directly and need
            // it to be non-empty.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Fragment getFragment(int position) {
            return ArticleLiveHeadPicFragment.newInstance(mData.get(position));
        }

        @Override
        public Fragment getPreFragment(BaseFeedEntity pre) {
            return ArticleLiveHeadPicFragment.newInstance(mData.get(0));
        }

        @Override
        public Fragment getSuffixFragment(BaseFeedEntity post) {
            return ArticleLiveHeadPicFragment.newInstance(mData.get(mData.size() - 1));
        }

        @Override
        public BaseFeedEntity getPreItem() {
            return mData.get(0);
        }

        @Override
        public BaseFeedEntity getSuffixItem() {
            return mData.get(mData.size() - 1);
        }
    }
}

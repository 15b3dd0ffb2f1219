/*
 * Runs the four search tabs in a pager and keeps a live reference to each created page, so a new
 * search can be pushed to every tab at once. The pager adapter fills mPages whenever a page is
 * built or restored. searchData then reads mPages to reload the pages that exist. The "all" page
 * reports its "more" clicks back through onItemType, which switches tabs, and tab selections go
 * out through PageChangeListener.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.SearchCompositeModel;
import com.dorrorel.activity.ui.SearchActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.widget.PagerSlidingTabStrip;

import butterknife.BindView;

/**
 * The results of the older search page in four tabs: all (0), news (1), series (2) and posts (3).
 * Each tab searches for SearchActivity.mSearchContent; the host hears which tab is shown.
 */
public class SearchResultFragment extends BaseFragment implements SearchCompositeFragment.ClickListener {

    public interface PageChangeListener {
        void pageSelected(int index);
    }

    private static final int[] TITLES = {R.string.text_search_tab_all, R.string.text_search_tab_news,
            R.string.text_search_tab_series, R.string.text_search_tab_post};

    @BindView(R.id.pager_sliding_tab_strip)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Indexed by tab position. A slot stays null until the adapter creates or restores that page,
     * and searchData skips null slots.
     */
    private final Fragment[] mPages = new Fragment[TITLES.length];
    private PageChangeListener mPageChangeListener;

    public static SearchResultFragment newInstance(Bundle args) {
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setPageChangeListener(PageChangeListener listener) {
        mPageChangeListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_search_result, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A limit of 3 keeps all four pages alive once created, so the references in mPages stay
        // the pages that are shown.
        mViewPager.setOffscreenPageLimit(TITLES.length - 1);
        mViewPager.setAdapter(new PagesAdapter(getChildFragmentManager()));
        mTabStrip.setViewPager(mViewPager);
        // The host's listener is reached through the strip that was just bound to the pager, and
        // only page selections are passed on.
        mTabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mPageChangeListener != null) mPageChangeListener.pageSelected(position);
            }
        });
        // A missing argument bundle or a missing key both give tab 0; the page switch happens
        // without animation.
        int index = getArguments() == null ? 0 : getArguments().getInt(SearchActivity.KEY_FORM_TYPE);
        mViewPager.setCurrentItem(index, false);
    }

    /**
     * Shows the tab at index and searches it again for the current words.
     */
    public void searchData(int index) {
        // The news and posts tabs restart at page 1, while the other two take only the words.
        mViewPager.setCurrentItem(index, false);
        for (Fragment page : mPages) {
            if (page instanceof SearchCompositeFragment) {
                ((SearchCompositeFragment) page).loadData(SearchActivity.mSearchContent);
            } else if (page instanceof SearchNewsFragment) {
                ((SearchNewsFragment) page).loadData(SearchActivity.mSearchContent, 1);
            } else if (page instanceof SearchSeriesFragment) {
                ((SearchSeriesFragment) page).loadData(SearchActivity.mSearchContent);
            } else if (page instanceof SearchPostFragment) {
                ((SearchPostFragment) page).loadData(SearchActivity.mSearchContent, 1);
            }
        }
    }

    /**
     * "More" under a part of the "all" tab opens that part's tab: series (0), news (1), posts (2).
     */
    @Override
    public void onItemType(int type, SearchCompositeModel model) {
        // The part type is not the tab position. For example, type 0 (series) opens tab 2 and type
        // 2 (posts) opens tab 3. Any other type leaves the tab unchanged.
        switch (type) {
            case 0:
                mViewPager.setCurrentItem(2);
                break;
            case 1:
                mViewPager.setCurrentItem(1);
                break;
            case 2:
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    private class PagesAdapter extends FragmentPagerAdapter {

        PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment page;
            switch (position) {
                case 0:
                    // Registering this fragment lets the "all" page's "more" rows call onItemType.
                    SearchCompositeFragment composite = SearchCompositeFragment.newInstance(null);
                    composite.registerClickListener(SearchResultFragment.this);
                    page = composite;
                    break;
                case 1:
                    page = SearchNewsFragment.newInstance(null);
                    break;
                case 2:
                    page = SearchSeriesFragment.newInstance(null);
                    break;
                // With a count of 4, only position 3 reaches this default.
                default:
                    page = SearchPostFragment.newInstance(null);
                    break;
            }
            mPages[position] = page;
            return page;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When the fragment manager already holds a page, for example after the state is
            // restored, getItem is not called. So the slot and the click listener must be set
            // again here, or searchData and onItemType would miss that page.
            Fragment page = (Fragment) super.instantiateItem(container, position);
            mPages[position] = page;
            if (page instanceof SearchCompositeFragment) {
                ((SearchCompositeFragment) page).registerClickListener(SearchResultFragment.this);
            }
            return page;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TITLES[position]);
        }
    }
}

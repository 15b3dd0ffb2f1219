/*
 * Shows one culture channel's columns as swipeable tabs, each backed by its own child fragment.
 * open() packs the chosen channel entity into a bundle and launches this fragment inside
 * FragmentContainerActivity. onCreate reads the channel id, title and column list from those
 * arguments, so they must be present before onViewCreated sets up the toolbar and then the pager
 * and tab strip. LocalAdapter builds a short-video page or a list page per column, and every tab
 * selection sends an "AppClick" tracking event built from the title and column name.
 */
package com.dorrorel.activity.ui.culturesubpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calradex.lib.tracker.Tracker;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.CultureLabelColumnEntity;
import com.dorrorel.data.entity.CultureLabelEntityCulture;
import com.dorrorel.holder.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(CultureSubpagePresenter.class)
public class CultureSubpageFragment extends BaseFragment<CultureSubpagePresenter> {
    /**
     * Bundle key shared by open(), which writes the entity, and onCreate(), which reads it back.
     */
    private final static String KEY_ENTITY = "key_entity";
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    private List<CultureLabelColumnEntity> mTabs;
    private long mChannelId;
    private String mTitle;
    private LocalAdapter mLocalAdapter;

    public static void open(ContextHelper helper, CultureLabelEntityCulture mEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ENTITY, mEntity);
        FragmentContainerActivity.open(helper, CultureSubpageFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        injectorPresenter();
        // Without arguments mTitle and mTabs stay null, and initTab and track both read them.
        if (getArguments() != null) {
            CultureLabelEntityCulture entity = (CultureLabelEntityCulture) getArguments().get(KEY_ENTITY);
            mChannelId = (int) entity.getChannelId();
            mTitle = entity.getName();
            mTabs = entity.getColumnList();

        }
        // onPageSelected fires only when the page changes, so the first tab, shown by default, is
        // tracked here at creation.
        track(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return setContentView(com.dorrorel.activity.R.layout.fragment_culture_subpage, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolBar();
        initTab();
    }

    private void initTab() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Keeps up to two pages on each side of the current one alive, so nearby columns are not
        // rebuilt when swiping back.
        mVp.setOffscreenPageLimit(2);
        // With a single column the tab strip is hidden, because there is nothing to switch
        // between.
        if (mTabs != null && mTabs.size() == 1) {
            mStl.setVisibility(View.GONE);
        }
        mLocalAdapter = new LocalAdapter(getChildFragmentManager(), mTabs);
        // The tab provider is set before setViewPager at the end of this method, since the strip
        // builds its tab views from the adapter when the pager is attached.
        mStl.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                TextView view = (TextView) inflater.inflate(com.dorrorel.activity.R.layout.layout_tab_news, container, false);
                view.setTextColor(getColorStateList(getContext(), com.dorrorel.activity.R.attr.color_tab_blue_selector));
                view.setText(adapter.getPageTitle(position));
                return view;
            }
        });
        // The adapter goes on the pager before the strip is attached, so the strip can read page
        // count and titles from it.
        mVp.setAdapter(mLocalAdapter);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // invalidateOptionsMenu makes the host activity rebuild its menu for the newly
                // selected tab.
                track(position);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mStl.setViewPager(mVp);
    }

    /**
     * Sends the label as "title-column", for example title "Culture" and column "Music" give
     * "Culture-Music"; position must be a valid index into mTabs.
     */
    private void track(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("action_source", mTitle + "-" + mTabs.get(position).getLabelCategoryName());
        Tracker.INSTANCE.trackEvent("AppClick", map);
    }

    private void initToolBar() {
        setTitle(mTitle);
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the whole host activity rather than popping a back
        // stack.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Count, titles and pages all come from the same column list, so tab order and page order
     * always match.
     */
    public class LocalAdapter extends NavAdapter {
        private List<CultureLabelColumnEntity> tabs;

        LocalAdapter(FragmentManager fm, List<CultureLabelColumnEntity> tabs) {
            super(fm);
            this.tabs = tabs;
        }

        @Override
        public Fragment getItem(int position) {
            CultureLabelColumnEntity entity = tabs.get(position);
            // The short-video column gets its own page type
            if (entity != null && entity.getLabelCategoryName().equals("短视频")) {
                // The short-video page takes both ids narrowed to int, while the list page keeps
                // the long channel id.
                return CultureSubpageShortVideoFragment.Companion.newInstance((int) mChannelId, (int) entity.getLabelCategoryId());
            } else {
                // The list page also gets the "title-column" string in the same format that
                // track() reports.
                return CultureSubpageListFragment.newInstance(mChannelId, tabs.get(position).getLabelCategoryId(), mTitle + "-" + tabs.get(position).getLabelCategoryName());
            }

        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getLabelCategoryName();
        }
    }

}

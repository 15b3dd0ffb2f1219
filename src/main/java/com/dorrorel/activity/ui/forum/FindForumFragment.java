/*
 * Shows a tab strip over a ViewPager of forum lists inside FragmentContainerActivity, with three
 * static launchers that pack their options into the arguments Bundle. onCreateView inflates the
 * layout, installs the pager adapter from the overridable createAdapter, and links the tab strip
 * to the pager. It then reads the arguments to choose the title, the starting tab and whether the
 * search bar is shown. Subclasses change the pages by overriding createAdapter and can adjust the
 * title and back button after calling super.onCreateView.
 */
package com.dorrorel.activity.ui.forum;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.community.forum.search.SearchForumFragment;
import com.dorrorel.activity.ui.forum.adapter.FindForumAdapter;
import com.dorrorel.comp.navigator.ContextHelper;

public class FindForumFragment extends BaseFragment {
    public static String FORUM_FLAG = "forum_flag";

    public static String NEED_SEARCH = "need_search";

    protected final static String KEY_NEED_RETURN = "need_return";
    private final static String KEY_TITLE = "key_title";

    /**
     * Tab indices used as FORUM_FLAG values: car model 0, region 1, interest 2, which are handed
     * straight to setCurrentItem.
     */
    public static int FORUM_FLAG_CAR_MODEL = 0;
    public static int FORUM_FLAG_REGION = FORUM_FLAG_CAR_MODEL + 1;
    public static int FORUM_FLAG_INTEREST = FORUM_FLAG_REGION + 1;

    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(com.dorrorel.holder.R.id.vp)
    ViewPager mVp;
    @BindView(R.id.search_layout)
    RelativeLayout mSearchLayout;

    public static void open(ActivityHelper helper) {
        FragmentContainerActivity.open(helper, FindForumFragment.class.getName(), null, 1);
    }

    public static void openForResult(ContextHelper helper, int requestCode, int forumFlag, boolean needSearch) {
        Bundle bundle = new Bundle();
        bundle.putInt(FORUM_FLAG, forumFlag);
        bundle.putBoolean(NEED_SEARCH, needSearch);
        // Passes the caller's requestCode through, so the result is delivered back to the caller.
        FragmentContainerActivity.openForResult(helper, requestCode, FindForumFragment.class.getName(), bundle, 1);
    }

    public static void open(ActivityHelper helper, boolean needReturn, String title) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_NEED_RETURN, needReturn);
        bundle.putString(KEY_TITLE, title);
        FragmentContainerActivity.open(helper, FindForumFragment.class.getName(), bundle, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.fragment_find_forum, container, false);
        setContentView(contentView);
        FindForumAdapter findForumAdapter = createAdapter();
        mVp.setAdapter(findForumAdapter);
        // Keeps up to three pages on each side alive, so swiping between the forum tabs does not
        // rebuild them.
        mVp.setOffscreenPageLimit(3);
        setHasOptionsMenu(true);
        // The same KEY_NEED_RETURN flag is also passed to the adapter in createAdapter.
        boolean fromProfile = getArguments().getBoolean(KEY_NEED_RETURN);
        if (fromProfile) {
            setTitle(R.string.text_all_forums);
            // Runs after the resource title is set, so a non-empty KEY_TITLE replaces it and the
            // resource title only serves as a fallback.
            setTitle();
        } else {
            setTitle(R.string.text_search_all_forum);
            setTitle();
        }
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        replaceActionBar(getToolBar());
        mStl.setViewPager(mVp);
        // The tab views exist only after setViewPager, so this loop must come after it; each
        // TextView tab is reset to the default typeface.
        for (int i = 0, size = findForumAdapter.getCount(); i < size; i++) {
            View tab = mStl.getTabAt(i);
            if (tab instanceof TextView) {
                ((TextView) tab).setTypeface(Typeface.DEFAULT);
            }
        }
        // Without FORUM_FLAG the car model tab (0) opens; for example, FORUM_FLAG_INTEREST (2)
        // opens the third tab.
        mVp.setCurrentItem(getArguments().getInt(FORUM_FLAG, FORUM_FLAG_CAR_MODEL));
        boolean needSearch = getArguments().getBoolean(NEED_SEARCH);
        if (needSearch) {
            mSearchLayout.setVisibility(View.VISIBLE);
            mSearchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackUtilKt.trackAppClick("bbs_search");
                    // The context is cast to ContextHelper, so the host activity must implement it
                    // or the click fails with a ClassCastException.
                    SearchForumFragment.open((ContextHelper) getContext());
                }
            });
        } else {
            mSearchLayout.setVisibility(View.GONE);
        }
        return contentView;
    }

    /**
     * Called once in each onCreateView; subclasses override it to supply different pages.
     */
    protected FindForumAdapter createAdapter() {
        return new FindForumAdapter(getContext(), getChildFragmentManager(), getArguments().getBoolean(KEY_NEED_RETURN));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the whole host activity; any other item returns false so it is handled
        // elsewhere.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewScreen();
    }

    private void viewScreen() {
    }

    /**
     * A null or empty KEY_TITLE leaves the title that was already set in place.
     */
    private void setTitle() {
        if (null != getArguments()) {
            String title = getArguments().getString(KEY_TITLE);
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }
    }

    // Excluded from page tracking
    @Override
    public boolean isIgnored() {
        return true;
    }

    public static class FindForumEvent {
        public String name;
        public long id;
    }
}

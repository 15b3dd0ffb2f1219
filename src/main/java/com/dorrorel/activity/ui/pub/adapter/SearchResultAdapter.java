/*
 * Supplies the pages of a search screen's ViewPager: nine fixed tabs, each creating a fresh result
 * fragment for the same search text. The constructor captures the search text, city id, forum
 * settings and an error-mode value, which getItem passes on to whichever fragments take them. A
 * short-video click listener set through setShortVideoClick2 is handed only to the first page's
 * fragment. getItemPosition makes the pager treat every existing page as stale whenever the
 * adapter is notified of a change.
 */
package com.dorrorel.activity.ui.pub.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.pub.SearchClubResultFragment;
import com.dorrorel.activity.ui.pub.SearchCommunityFragment;
import com.dorrorel.activity.ui.pub.SearchMotoResultFragment;
import com.dorrorel.activity.ui.pub.SearchMultiResultFragment;
import com.dorrorel.activity.ui.pub.SearchMultiVideoResultFragment;
import com.dorrorel.activity.ui.pub.SearchNewsResultFragment;
import com.dorrorel.activity.ui.pub.SearchSelfMediaResultFragment;
import com.dorrorel.activity.ui.pub.SearchSeriesFragmentKt;
import com.dorrorel.activity.ui.pub.SearchUserResultFragment;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.holder.ShortVideoHorizontalHolder;

public class SearchResultAdapter extends NavAdapter {
    /**
     * Built once when the class loads, so the application context must already be available then;
     * the sixth title is a literal rather than a resource. The order must match the case numbers
     * in getItem, and its length is the page count.
     */
    private static final String[] titles = new String[]{
            XcarKt.sGetApplicationContext().getString(R.string.text_search_multi),
            XcarKt.sGetApplicationContext().getString(R.string.text_search_community),
            XcarKt.sGetApplicationContext().getString(R.string.text_search_info),
            XcarKt.sGetApplicationContext().getString(R.string.text_search_self_media),
            XcarKt.sGetApplicationContext().getString(R.string.text_search_video),
            "找车",
            XcarKt.sGetApplicationContext().getString(R.string.text_motor_cycle),
            XcarKt.sGetApplicationContext().getString(R.string.text_search_club),
            XcarKt.sGetApplicationContext().getString(R.string.text_search_user)};

    private String content = "";
    private long cityId = 0;
    private int isForum = 0;
    private int forumId = 0;
    private String mForumName = "";
    private Fragment mCurrentPrimaryItem;
    private int mChangeError = 1;
    private ShortVideoHorizontalHolder.SVideoClickListener mListener2;

    public SearchResultAdapter(FragmentManager fm, String content, long cityId, int isForum, int forumId, String forumName, int mChangeError) {
        super(fm);
        this.content = content;
        this.cityId = cityId;
        this.isForum = isForum;
        this.forumId = forumId;
        this.mForumName = forumName;
        this.mChangeError = mChangeError;
    }

    /**
     * Must be called before the first page is created, because getItem passes the current value
     * when it builds the fragment for position 0.
     */
    public void setShortVideoClick2(ShortVideoHorizontalHolder.SVideoClickListener listener2) {
        this.mListener2 = listener2;
    }

    /**
     * Each call creates a new fragment for the given tab index from 0 to 8, using the values
     * captured in the constructor; other indices leave the result null.
     */
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                // Only this page receives the short-video listener; the cast is needed because the
                // variable is declared as BaseFragment.
                fragment = SearchMultiResultFragment.newInstance(content, cityId, mChangeError);
                ((SearchMultiResultFragment) fragment).setShortVideoClick2(mListener2);
                break;
            case 1:
                fragment = SearchCommunityFragment.Companion.newInstance(content, isForum, forumId, mForumName, mChangeError);
                break;
            case 2:
                fragment = SearchNewsResultFragment.newInstance(content, mChangeError);
                break;
            case 3:
                fragment = SearchSelfMediaResultFragment.Companion.newInstance(content, mChangeError);
                break;
            case 4:
                fragment = SearchMultiVideoResultFragment.Companion.newInstance(content, mChangeError);
                break;
            case 5:
                // The "find car" page is the only one besides the first to get the city id.
                fragment = SearchSeriesFragmentKt.searchSeriesNewInstance(content, cityId, mChangeError);
                break;
            case 6:
                // The motorcycle and user pages receive only the search text, not the error-mode
                // value.
                fragment = SearchMotoResultFragment.Companion.newInstance(content);
                break;
            case 7:
                fragment = SearchClubResultFragment.Companion.newInstance(content, mChangeError);
                break;
            case 8:
                fragment = SearchUserResultFragment.newInstance(content);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager that every current page is gone, so after
        // notifyDataSetChanged each page is recreated through getItem.
        return PagerAdapter.POSITION_NONE;
    }
}

/*
 * Pages through a post's detail pages, with one PostDetailWebViewFragment per URL in urls. getItem
 * builds each page's fragment once, passing the post id, title, model, forum name and 1-based page
 * number as arguments. It caches the fragment by URL so obtain can return the same instance later.
 * setLocatePageNumber, setStatisticsUrl, setForumName and setCurrentItem only affect fragments
 * built after they are called.
 */
package com.dorrorel.activity.ui.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorrorel.activity.model.PostDetailModel;
import com.dorrorel.activity.ui.fragment.PostDetailWebViewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PostDetailPagerAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = "PostDetailPagerAdapter";

    private ArrayList<String> urls;
    /**
     * Keyed by page URL, so each distinct URL builds its fragment once and later getItem calls
     * reuse it.
     */
    private Map<String, PostDetailWebViewFragment> mMap;

    private long mPostId;

    private String mPostTitle;

    private String mForumName;

    private PostDetailModel mPostDetailModel;

    /**
     * -1 means there is no page to jump to. Otherwise it is a 1-based page number, compared
     * against position + 1.
     */
    private int mLocatePageNumber = -1;

    private int mPid;

    private int mCurrentItem;

    private String mStatisticsUrl;

    public PostDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setForumName(String forumName) {
        mForumName = forumName;
    }

    public PostDetailPagerAdapter(FragmentManager fm, ArrayList<String> urls, long postId, String postTitle, PostDetailModel postDetailModel) {
        this(fm);
        this.mMap = new HashMap<>();
        this.urls = urls;
        mPostId = postId;
        mPostTitle = postTitle;
        mPostDetailModel = postDetailModel;
    }

    public void setLocatePageNumber(int locatePageNumber, int pid) {
        mLocatePageNumber = locatePageNumber;
        mPid = pid;
    }

    public void setStatisticsUrl(String statisticsUrl) {
        mStatisticsUrl = statisticsUrl;
    }

    @Override
    public Fragment getItem(int position) {
        PostDetailWebViewFragment webFragment = mMap.get(urls.get(position));
        if (webFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("_url", urls.get(position));
            // Marks pages that lie before the current item at the time they are built. For
            // example, with mCurrentItem 3, position 2 gets true and position 4 gets false.
            bundle.putBoolean("_pre", position < mCurrentItem);
            bundle.putString("_post_title", mPostTitle);
            bundle.putSerializable("_post_detail_model", mPostDetailModel);
            bundle.putString("_forum_name", mForumName);
            bundle.putInt("_page", position + 1);
            bundle.putLong("_id", mPostId);
            // The pid goes only to the located page; for example, mLocatePageNumber 3 sends it to
            // position 2. A pid of -1 is never passed on.
            if (mLocatePageNumber != -1 && position + 1 == mLocatePageNumber && mPid != -1) {
                bundle.putInt("_pid", mPid);
            }
            // The statistics URL goes to the located page and, through the else branch, also to
            // position 0. So with located page 3, both position 2 and position 0 receive it.
            if (mLocatePageNumber != -1 && position + 1 == mLocatePageNumber) {
                bundle.putString("_statistics_url", mStatisticsUrl);
            } else if (position == 0){
                bundle.putString("_statistics_url", mStatisticsUrl);
            }

            webFragment = PostDetailWebViewFragment.newInstance(bundle);
            mMap.put(urls.get(position), webFragment);
        }
        return webFragment;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }


    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
    }


    /**
     * Returns null for a page whose fragment getItem has not built yet.
     */
    public PostDetailWebViewFragment obtain(int position) {
        return mMap.get(urls.get(position));
    }
}

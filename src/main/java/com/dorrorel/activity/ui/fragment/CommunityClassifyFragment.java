/*
 * Lists a forum's post types as a fixed "all" entry followed by the types in the "_data" argument,
 * and reports a tap to the listener. Row 0 goes to onPostTypeSelected and any other row goes to
 * onEliteTypeSelected. The host supplies the drawer and the listener through the two setters. The
 * drawer has to be set before a row is tapped or close is pressed, because both end in
 * closeDrawers on it.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CommunityPostSet;
import com.dorrorel.activity.ui.base.BaseFragment;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

/**
 * Drawer panel listing a forum's post types: all posts first, then the forum's own kinds of
 * selected posts (the "_data" argument, sent with the forum's first page). A choice highlights the
 * row, notifies the listener and closes the drawer, as CommunitySortFragment does for the sort
 * orders.
 */
public class CommunityClassifyFragment extends BaseFragment {

    /**
     * Host callbacks; which one is called depends only on the row position, not on the type's
     * contents.
     */
    public interface PostTypeSelectedListener {
        void onPostTypeSelected(CommunityPostSet.EliteType type);

        void onEliteTypeSelected(CommunityPostSet.EliteType type);
    }

    @BindView(R.id.list_view) ListView mListView;
    @BindView(R.id.text_title) TextView mTextTitle;

    private DrawerLayout mFrameDrawer;
    private CommunitySortFragment.SortAdapter mAdapter;
    private PostTypeSelectedListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_community_classify, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextTitle.setText(R.string.text_post_classify);
        // Row 0 is always the "all" entry with id "0"; the position check in onItemClick depends
        // on this order.
        ArrayList<CommunityPostSet.EliteType> data = new ArrayList<>();
        data.add(new CommunityPostSet.EliteType(String.valueOf(0), getString(R.string.text_post_classify_all)));
        // A missing arguments bundle or a missing "_data" key leaves only the "all" row.
        ArrayList<CommunityPostSet.EliteType> eliteTypes = getArguments() == null ? null
                : getArguments().<CommunityPostSet.EliteType>getParcelableArrayList("_data");
        if (eliteTypes != null) data.addAll(eliteTypes);
        // Reuses the sort panel's adapter, whose setSelectedPosition marks the chosen row.
        mAdapter = new CommunitySortFragment.SortAdapter(getActivity(), data);
        mListView.setAdapter(mAdapter);
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        Object item = mListView.getItemAtPosition(position);
        // Items that are not post types are ignored, and the drawer then stays open.
        if (item instanceof CommunityPostSet.EliteType) {
            mAdapter.setSelectedPosition(position);
            if (mListener != null) {
                if (position == 0) {
                    mListener.onPostTypeSelected((CommunityPostSet.EliteType) item);
                } else {
                    mListener.onEliteTypeSelected((CommunityPostSet.EliteType) item);
                }
            }
            // The drawer closes on every post-type tap, even when no listener is set.
            close();
        }
    }

    public void setFrameDrawer(DrawerLayout frameDrawer) {
        mFrameDrawer = frameDrawer;
    }

    public void setPostTypeSelectedListener(PostTypeSelectedListener listener) {
        mListener = listener;
    }

    @OnClick(R.id.text_close)
    public void close() {
        mFrameDrawer.closeDrawers();
    }
}

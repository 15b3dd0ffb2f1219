/*
 * Row holder that inflates the sub-forum layout and, on each bind, feeds the groups to a pager and
 * links the page indicator to it. One SeriesSubForumAdapter is created on the first bind and
 * reused by every later bind.
 */
package com.dorrorel.activity.ui.cars.seriesforum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.adapter.NewPostListPagerAdapter;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;
import com.dorrorel.data.entity.SubForum;

import java.util.List;

public class SeriesSubForumHolder extends RecyclerView.ViewHolder {

    @BindView(com.dorrorel.comp.newcommunity.R.id.vpi)
    ViewPagerIndicator vpi;
    @BindView(R.id.vp_sub_forum)
    ViewPager vpSubForum;

    private NewPostListPagerAdapter.OnPostListPageItemClickListener mListener;
    private SeriesSubForumAdapter navAdapter;

    public SeriesSubForumHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_series_sub_forum_list, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void onBindView(Context context, List<List<SubForum>> items, FragmentManager manager) {
        // Only exactly one group hides the indicator; zero or several groups keep it visible.
        vpi.setVisibility(items.size() == 1 ? View.GONE : View.VISIBLE);
        // The adapter outlives binds. Later binds refresh its data through update and keep the
        // fragment manager passed on the first bind.
        if (navAdapter == null) {
            navAdapter = new SeriesSubForumAdapter(manager, items);
        } else {
            navAdapter.update(items);
        }
        // The pager gets the adapter before setViewPager attaches the indicator to it.
        vpSubForum.setAdapter(navAdapter);
        vpi.setViewPager(vpSubForum);
    }

    public void setListener(NewPostListPagerAdapter.OnPostListPageItemClickListener listener) {
        mListener = listener;
    }
}

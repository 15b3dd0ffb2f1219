/*
 * Checks that refreshing the home page list adapter with posts and recommended users keeps those
 * users, so the adapter can answer whether one of them is followed. Five posts and one followed
 * user with uid 7 go in through refreshData, and the test then inspects the adapter's items and
 * isFollow.
 */
package com.dorrorel.activity.ui.personal.homepagelist.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.XbbPushUserInfo;
import com.dorrorel.holder.listener.BaseFeedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's dynamic list keeps the recommended users it was refreshed with, so their follow state is found. */
@RunWith(RobolectricTestRunner.class)
public class HomePageListAdapterTest {

    @Test
    public void aRefreshKeepsTheRecommendedUsers() {
        // The listener does nothing, because the test only reads the adapter's data and never
        // binds or clicks views.
        HomePageListAdapter adapter = new HomePageListAdapter(new BaseFeedListener<BaseFeedEntity>() {
            @Override public void onItemInnerClick(int type, View view, Integer position, BaseFeedEntity data, Object... args) { }
            @Override public void onItemClick(RecyclerView.Adapter<?> a, View itemView, int position, BaseFeedEntity data) { }
        }, null);
        List<BaseFeedEntity> posts = new ArrayList<>();
        // Each post is built with item type 14.
        for (int i = 0; i < 5; i++) posts.add(new BaseFeedEntity(14));
        XbbPushUserInfo user = new XbbPushUserInfo();
        user.setUid(7);
        user.setFollow(1);

        adapter.refreshData(posts, Collections.singletonList(user));

        // Five posts of type 14 go in, yet index 4 holds type 12, so the refresh has put another
        // entry among the posts.
        assertEquals(12, adapter.getData().get(4).getItemType());
        // uid 7 was marked followed with setFollow(1), so isFollow(7) is true only if the refresh
        // kept the user list.
        assertTrue("the followed recommended user is found", adapter.isFollow(7));
    }
}

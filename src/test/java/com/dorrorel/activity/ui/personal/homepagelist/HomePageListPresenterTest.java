/*
 * Checks that a failed next-page load of a user's home page list reaches the view as onMoreFailure
 * and nothing else. A CommunityServer is started and stopped at once so the presenter finds no
 * server to answer it. The listener records the name of each result callback it receives, and the
 * test drives the main looper until one arrives or about 10 seconds pass.
 */
package com.dorrorel.activity.ui.personal.homepagelist;

import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A user's home page list that fails to load its next page reports a paging failure, not a refresh failure. */
@RunWith(RobolectricTestRunner.class)
public class HomePageListPresenterTest {

    @Test
    public void aFailedNextPageIsReportedAsAPagingFailure() throws Exception {
        // Started and at once stopped, so nothing is listening when the presenter makes its
        // request.
        CommunityServer net = new CommunityServer().start();
        net.stop();
        HomePageListPresenter presenter = new HomePageListPresenter();
        presenter.create(null);
        presenter.init(5, 0, null, 0);
        List<String> calls = new ArrayList<>();
        // Only the result callbacks are recorded; the start callbacks stay empty so that the
        // recorded list holds just the outcome.
        presenter.takeView(new LoadMoreInteractor<List<? extends BaseFeedEntity>>() {
            @Override public void onRefreshStart() { }
            @Override public void onRefreshSuccess(List<? extends BaseFeedEntity> t, Boolean hasMore) { calls.add("onRefreshSuccess"); }
            @Override public void onRefreshFailure(String errorMsg) { calls.add("onRefreshFailure"); }
            @Override public void onMoreStart() { }
            @Override public void onMoreSuccess(List<? extends BaseFeedEntity> t, Boolean hasMore) { calls.add("onMoreSuccess"); }
            @Override public void onMoreFailure(String errorMsg) { calls.add("onMoreFailure"); }
            @Override public void onCacheSuccess(List<? extends BaseFeedEntity> t, Boolean hasMore) { }
        });
        // more() asks for the next page without an earlier refresh, so a refresh callback here
        // would mean the failure was reported on the wrong path.
        presenter.more();
        // Up to 250 rounds of 40 ms, about 10 seconds, stopping as soon as any callback is
        // recorded.
        for (int i = 0; i < 250 && calls.isEmpty(); i++) CommunityServer.idleFor(40);
        // Comparing the whole list also fails if a success callback or a second callback arrived.
        assertEquals("[onMoreFailure]", calls.toString());
    }
}

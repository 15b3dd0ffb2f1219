/*
 * Checks that RecommendShortVideoPagerPresenter discards a next-page answer that arrives after a
 * refresh has begun. The stub server counts requests to the recommendation path and sleeps 1500 ms
 * only on the first. The page started by startMore is therefore still in flight when startRefresh
 * sends the second, fast request. The test then idles the main looper for about four seconds and
 * expects the recorded callbacks to contain no result for the next page.
 */
package com.dorrorel.activity.ui.cars.presenter;

import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.data.entity.SeriesShortVideo;
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

/** A refresh started while a next page is still loading drops that page, which belongs to the old list. */
@RunWith(RobolectricTestRunner.class)
public class RecommendShortVideoPagerPresenterTest {

    @Test
    public void aRefreshDropsTheNextPageStillInFlight() throws Exception {
        AtomicInteger served = new AtomicInteger();
        CommunityServer net = new CommunityServer().answer("/shortvideo/detail/recommendShortVideo", request -> {
            // the next page is slow, the refresh that follows is not
            if (served.getAndIncrement() == 0) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException ignored) {
                }
            }
            return "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":[],\"hasMore\":1}}";
        }).start();
        RecommendShortVideoPagerPresenter presenter = new RecommendShortVideoPagerPresenter();
        presenter.create(null);
        Calls view = new Calls();
        presenter.takeView(view);
        presenter.startMore(view);
        // Waits until the slow next-page request has reached the server, so the refresh below
        // starts while that page is still pending.
        net.await("/shortvideo/detail/recommendShortVideo");
        presenter.startRefresh(view);
        // 100 rounds of 40 ms give about 4 s, well past the 1500 ms delay, so the late page has
        // had time to arrive and be discarded.
        for (int i = 0; i < 100; i++) CommunityServer.idleFor(40);
        net.stop();
        // The whole list is compared, so any extra callback fails the test, including a late
        // onMoreSuccess or onMoreFailure.
        assertEquals("[onMoreStart, onRefreshStart, onRefreshSuccess]", view.calls.toString());
    }

    /** Records which callbacks arrive. */
    private static class Calls implements LoadMoreInteractor<SeriesShortVideo> {
        /**
         * Callbacks are kept in arrival order, which the string comparison in the test relies on.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void onRefreshStart() { calls.add("onRefreshStart"); }
        @Override public void onRefreshSuccess(SeriesShortVideo t, Boolean hasMore) { calls.add("onRefreshSuccess"); }
        @Override public void onRefreshFailure(String errorMsg) { calls.add("onRefreshFailure"); }
        @Override public void onMoreStart() { calls.add("onMoreStart"); }
        @Override public void onMoreSuccess(SeriesShortVideo t, Boolean hasMore) { calls.add("onMoreSuccess"); }
        @Override public void onMoreFailure(String errorMsg) { calls.add("onMoreFailure"); }
        @Override public void onCacheSuccess(SeriesShortVideo t, Boolean hasMore) { }
    }
}

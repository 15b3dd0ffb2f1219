/*
 * Gives a SquarePagePresenter and a SquareHomePresenter a server that is already stopped, then
 * asks each for its next page. Each presenter is created, given a recording view, and only then
 * told to load more. The test waits until both views have recorded something and expects exactly
 * one callback each, onMoreFailure.
 */
package com.dorrorel.activity.ui.bbs.square.pagefragment;

import com.dorrorel.activity.ui.bbs.square.entity.SquareListResp;
import com.dorrorel.activity.ui.bbs.square.home.SquareHomePresenter;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.data.entity.PushUsersResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A forum category page, or the square home, that fails to load its next page reports a paging failure, not a refresh failure. */
@RunWith(RobolectricTestRunner.class)
public class SquarePagePresenterTest {

    @Test
    public void aFailedNextPageIsReportedAsAPagingFailure() throws Exception {
        // The server is started and stopped at once, so the next-page loads below get no answer
        // and fail.
        CommunityServer net = new CommunityServer().start();
        net.stop();
        SquarePagePresenter page = new SquarePagePresenter();
        // create runs before takeView, and takeView before more, in the same order for both
        // presenters.
        page.create(null);
        Calls pageView = new Calls();
        page.takeView(pageView);
        page.more();
        // the square home's list pages the same way
        SquareHomePresenter home = new SquareHomePresenter();
        home.create(null);
        Calls homeView = new Calls();
        home.takeView(homeView);
        home.more();
        // Waits up to 250 rounds of 40 ms until both recorders hold at least one call.
        for (int i = 0; i < 250 && (pageView.calls.isEmpty() || homeView.calls.isEmpty()); i++) CommunityServer.idleFor(40);
        // Comparing the whole list also proves that no refresh callback arrived alongside the
        // paging failure.
        assertEquals("[onMoreFailure]", pageView.calls.toString());
        assertEquals("[onMoreFailure]", homeView.calls.toString());
    }

    /** Records which callbacks arrive. */
    private static class Calls implements SquarePageInteractor {
        /**
         * Only the refresh and more callbacks are recorded; the rest are left empty, so they never
         * affect the asserted list.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void onRefreshSuccess(SquareListResp data) { calls.add("onRefreshSuccess"); }
        @Override public void onRefreshFailure(String msg) { calls.add("onRefreshFailure"); }
        /**
         * A cache result is ignored, so only network outcomes count.
         */
        @Override public void onCacheSuccess(SquareListResp data) { }
        @Override public void onMoreSuccess(SquareListResp data) { calls.add("onMoreSuccess"); }
        @Override public void onMoreFailure(String msg) { calls.add("onMoreFailure"); }
        @Override public void onFollowFailure(String msg) { }
        @Override public void refreshIrUserSuccess(PushUsersResp data) { }
        @Override public void refreshIrUserFailure() { }
        @Override public void onFeedFollowSuccess(String msg, int followStatus) { }
        @Override public void onPushUserFollowSuccess(String msg, int followStatus) { }
    }
}

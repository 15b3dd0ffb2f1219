/*
 * Checks that a history list given to the search view is not altered by a later read. The test
 * starts the local CommunityServer, reads the history, inserts one term, and then reads it again.
 * Each list the presenter sends to loadHistorySuccess is kept, so the first list can be checked
 * after the second read.
 */
package com.dorrorel.activity.ui.pub.presenter;

import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.pub.interactor.SearchInteractor;
import com.dorrorel.comp.db.data.SearchHistory;
import com.dorrorel.data.entity.CarBrandInfo;
import com.dorrorel.data.entity.HotSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** History handed to the search page stays as it was read when the history is read again later. */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {

    @Test
    public void historyShownEarlierIsNotChangedByALaterRead() throws Exception {
        CommunityServer net = new CommunityServer().start();
        SearchPresenter presenter = new SearchPresenter();
        // The presenter is created with a null state before any load is made.
        presenter.create(null);
        List<List<SearchHistory>> shown = new ArrayList<>();
        SearchInteractor view = new SearchInteractor() {
            @Override public void onRequestSuccess(HotSearch result) { }
            @Override public void onRequestFailure() { }
            @Override public void onBrandInfoSuccess(CarBrandInfo brandInfo) { }
            @Override public void onBrandInfoListSuccess(List<CarBrandInfo> list) { }
            @Override public void onBrandInfoFailure() { }
            @Override public void loadHistorySuccess(List<SearchHistory> histories) { shown.add(histories); }
        };
        presenter.loadHistory(view, 1);
        // Waits in 40 ms idles, up to 100 times, until the first history callback has arrived.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) CommunityServer.idleFor(40);
        presenter.insert(1, "wagon", 0, false, 0);
        // The insert completes in the background, so a full second of idling passes before the
        // history is read again.
        CommunityServer.idleFor(1000);
        presenter.loadHistory(view, 1);
        for (int i = 0; i < 100 && shown.size() < 2; i++) CommunityServer.idleFor(40);
        net.stop();

        // The second read sees the one inserted term. The list from the first read must still be
        // the same empty list.
        assertEquals(1, shown.get(1).size());
        assertEquals("the first, empty history is still empty", 0, shown.get(0).size());
    }
}

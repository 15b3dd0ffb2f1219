/*
 * Runs both new-energy list presenters, the first one and the "after" one, against local answers
 * for two consecutive pages, and checks which article ids reach the view. Page one carries ids 1
 * and 2 and page two carries ids 2 and 3. A presenter that drops repeats therefore delivers [1, 2,
 * 3], while one that keeps them delivers [1, 2, 2, 3]. Each test calls create, takeView, load and
 * then more, and waits after each load call until the view has received a page.
 */
package com.dorrorel.activity.ui.articles.energy;

import com.dorrorel.activity.ui.articles.data.NewEnergyResponse;
import com.dorrorel.activity.ui.articles.energy.after.ArticleNewEnergyListAfterPresenter;
import com.dorrorel.activity.ui.articles.energy.after.NewEnergyAfterResponse;
import com.dorrorel.activity.ui.cars.CarServer;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The new-energy lists page on: a next page drops the articles that an earlier page already showed. */
@RunWith(RobolectricTestRunner.class)
public class ArticleNewEnergyListPresenterTest {

    /**
     * Template for one page of two type-1 articles. String.format fills the two %d slots with
     * their ids in order, and hasMore is 1 on every page.
     */
    private static final String PAGE = "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":1,\"list\":["
            + "{\"type\":1,\"_id\":%d,\"title\":\"A\",\"imageUrl\":[]},{\"type\":1,\"_id\":%d,\"title\":\"B\",\"imageUrl\":[]}]}}";

    /**
     * Each test registers its two answers and starts it before creating a presenter; tearDown
     * stops it.
     */
    private final CarServer net = new CarServer();

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void nextPageLeavesOutArticlesTheFirstPageShowed() throws Exception {
        // Offset 0 is answered with ids 1 and 2 and offset 20 with ids 2 and 3, so id 2 is on both
        // pages.
        net.answer("/feed/NewEnergy/getlist?offset=0&", String.format(PAGE, 1, 2))
                .answer("/feed/NewEnergy/getlist?offset=20&", String.format(PAGE, 2, 3)).start();
        ArticleNewEnergyListPresenter presenter = new ArticleNewEnergyListPresenter();
        presenter.create(null);
        Shown<NewEnergyResponse> view = new Shown<>();
        presenter.takeView(view);
        presenter.load(view);
        view.await();
        presenter.more(view);
        view.await();
        // 1 and 2 come from the first page, then only 3 from the second.
        assertEquals("[1, 2, 3]", view.ids.toString());
    }

    @Test
    public void nextPageOfTheNewerListLeavesOutArticlesTheFirstPageShowed() throws Exception {
        net.answer("/community/news/getNewEnergyList?offset=0&", String.format(PAGE, 1, 2))
                .answer("/community/news/getNewEnergyList?offset=20&", String.format(PAGE, 2, 3)).start();
        ArticleNewEnergyListAfterPresenter presenter = new ArticleNewEnergyListAfterPresenter();
        presenter.create(null);
        Shown<NewEnergyAfterResponse> view = new Shown<>();
        presenter.takeView(view);
        presenter.load(view);
        view.await();
        presenter.more(view);
        view.await();
        assertEquals("[1, 2, 3]", view.ids.toString());
    }

    /** Collects the ids of the articles each delivered page shows, in order. */
    private static class Shown<T> implements LoadMoreInteractor<T> {
        final List<Long> ids = new ArrayList<>();
        /**
         * Pages delivered so far, failures included, so a failed load still ends the wait and the
         * id check reports it.
         */
        private int pages;
        /**
         * Pages the test has waited for, raised by one on each await.
         */
        private int awaited;

        void await() throws InterruptedException {
            awaited++;
            // Polls up to 250 times with CarServer.idleFor(40) until the delivered count catches
            // up with the awaited count.
            for (int i = 0; i < 250 && pages < awaited; i++) CarServer.idleFor(40);
            // Fails if the page never came. It also fails if an extra page arrived, since the
            // counts must be equal.
            assertEquals("page delivered", awaited, pages);
        }

        private void add(T t) {
            pages++;
            // Anything that is not a NewEnergyResponse is cast to NewEnergyAfterResponse. Both
            // give a list of feed entities whose ids are recorded in order.
            List<BaseFeedEntity> list = t instanceof NewEnergyResponse ? ((NewEnergyResponse) t).getList()
                    : ((NewEnergyAfterResponse) t).getList();
            for (BaseFeedEntity e : list) ids.add(e.getId());
        }

        @Override public void onRefreshStart() { }
        @Override public void onRefreshSuccess(T t, Boolean hasMore) { add(t); }
        @Override public void onRefreshFailure(String errorMsg) { pages++; }
        @Override public void onMoreStart() { }
        @Override public void onMoreSuccess(T t, Boolean hasMore) { add(t); }
        @Override public void onMoreFailure(String errorMsg) { pages++; }
        /**
         * Cached pages are neither recorded nor counted, so only network answers move await on.
         */
        @Override public void onCacheSuccess(T t, Boolean hasMore) { }
    }
}

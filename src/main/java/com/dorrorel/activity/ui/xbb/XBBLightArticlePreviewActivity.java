/*
 * Full-screen pager that previews media items and returns the current selection to its caller.
 * setup seeds mCheckedMedias from the launching intent's data. Outside preview mode, onResume asks
 * the presenter to load a bucket and to check the selection; in preview mode it only checks the
 * selection. The presenter answers through onMediasLoaded and onMediasChecked. In preview mode the
 * pager shows the selection itself, and the delete menu removes the page in view from it. Every
 * exit through finish writes mCheckedMedias into the result intent.
 */
package com.dorrorel.activity.ui.xbb;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.pub.ScaleImageFragment;
import com.dorrorel.activity.ui.xbb.adapter.XBBLightArticlePreviewAdapter;
import com.dorrorel.activity.ui.xbb.presenter.XBBLightArticlePreviewPresenter;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.holder.R;
import com.dorrorel.lib.media.MediaBox;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(XBBLightArticlePreviewPresenter.class)
public class XBBLightArticlePreviewActivity extends BaseActivity<XBBLightArticlePreviewPresenter> implements ScaleImageFragment.Listener<Media> {

    public NBSTraceUnit _nbs_trace;

    @BindView(com.dorrorel.comp.club.R.id.hvp)
    HackyViewPager mHvp;

    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    /**
     * The selection being previewed or edited; finish hands this list back to the caller.
     */
    private List<Media> mCheckedMedias = new ArrayList<>();

    private XBBLightArticlePreviewAdapter mAdapter;

    /**
     * Result intent built once with the activity and filled with the selection each time finish
     * runs.
     */
    private MediaBox.MediaBoxIntent mIntent = MediaBox.create().cancel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(com.dorrorel.activity.R.layout.activity_media_box_light_article_preview);
        lock();
        setup();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.dorrorel.activity.R.menu.menu_light_article_delete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == com.dorrorel.activity.R.id.menu_del && MediaBox.isPreview(getIntent().getExtras())
                && mHvp.getCurrentItem() < mCheckedMedias.size()) {
            // Reached only in preview mode with the pager's current index inside the selection.
            // For example, with three items and page index 2 in view, the third item is removed.
            mCheckedMedias.remove(mHvp.getCurrentItem());

            // Removing the last item closes the preview, and finish then returns an empty
            // selection.
            if (mCheckedMedias.size() == 0) {
                finish();
            }

            mAdapter.update(mCheckedMedias);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        Bundle extras = getIntent().getExtras();
        // Outside preview mode the bucket id and media type from the extras pick what to load.
        // Both branches then ask the presenter to check the current selection.
        if (!MediaBox.isPreview(extras)) {
            getPresenter().load(MediaBox.getBucketId(extras), MediaBox.getMediaType(extras));
            getPresenter().check(mCheckedMedias);
        } else {
            getPresenter().check(mCheckedMedias);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        disposeAll();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The selection is written into the result intent before setResult, so the caller receives
        // it whether the user backs out or empties the list.
        mIntent.data(mCheckedMedias).buildArgs();
        setResult(RESULT_OK, mIntent);
        super.finish();
    }

    @Override
    public void onImageLoadSuccess(View v, String target, Media data, int position) {

    }

    @Override
    public void onImageClick(View v, Media media, int position) {

    }

    /**
     * Receives loaded medias or, in preview mode, the checked selection. A null or empty list
     * closes the screen. The first call creates the adapter and jumps to the position from the
     * extras; for example, position 0 with 5 items gives a title built from 1 and 5. Later calls
     * keep the pager's current page and only refresh the items and the count.
     */
    public void onMediasLoaded(List<Media> medias) {
        if (medias == null || medias.isEmpty()) {
            finish();
            return;
        }

        mMsv.setState(MultiStateView.STATE_CONTENT);
        if (mAdapter == null) {
            mAdapter = new XBBLightArticlePreviewAdapter(getSupportFragmentManager(), medias);
            mHvp.setAdapter(mAdapter);
            int position = MediaBox.getPosition(getIntent().getExtras());
            mHvp.setCurrentItem(position);
            setTitle(getString(com.dorrorel.activity.R.string.text_page_mask, position + 1, mAdapter.getCount()));
        } else {
            mAdapter.update(medias);
            setTitle(getString(com.dorrorel.activity.R.string.text_page_mask, mHvp.getCurrentItem() + 1, mAdapter.getCount()));
        }
    }

    /**
     * In preview mode the checked list itself becomes the pager content. Otherwise the local
     * selection is trimmed to the items still present in checkedMedias, keeping its own order.
     */
    public void onMediasChecked(List<Media> checkedMedias) {
        if (MediaBox.isPreview(getIntent().getExtras())) {
            onMediasLoaded(checkedMedias);
        } else {
            mCheckedMedias.retainAll(checkedMedias);
        }
    }

    @Override
    public void onSelected(View attachView, Media data, int position) {
        // Titles are one-based: position 0 is shown as page 1 of the adapter's count.
        setTitle(getString(com.dorrorel.activity.R.string.text_page_mask, position + 1, mAdapter.getCount()));
    }

    private void setup() {
        allowBack(true, ThemeUtil.getItDrawable(getContext(), com.dorrorel.activity.R.drawable.ic_common_back_shadow_white));
        allowTitle(true);
        // The launching extras may carry no data, in which case the selection starts empty.
        List<Media> integers = MediaBox.getData(getIntent().getExtras());
        if (integers != null && !integers.isEmpty()) {
            mCheckedMedias.addAll(integers);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}

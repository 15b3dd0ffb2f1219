/*
 * Base for the app's presenter-backed fragments. It keeps a list of Rx subscriptions to dispose
 * together, runs one-shot and theme hooks that subclasses override, and reports page start and end
 * to analytics on resume and pause. It also owns a disk cache that is opened on demand and closed
 * in onDestroy. Static helpers choose the color and drawable lookup by SDK level or pass to
 * ThemeUtil, and snack-bar helpers show errors and successes as coloured messages.
 */
package com.dorrorel.activity.ui.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.Color;
import android.os.Build;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.DebugUtil;
import com.dorrorel.activity.utils.AnimationUtils;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.event.BackIconVisibleEvent;

import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nucleus5.factory.PresenterFactory;
import nucleus5.presenter.Presenter;

public class BaseFragment<PresenterType extends Presenter<?>> extends AbsFragment<PresenterType>
        implements ActivityHelper {

    /**
     * Stays null until the first addDisposable call; disposeAll empties it but keeps the list for
     * later adds.
     */
    public List<Disposable> disposables;

    private boolean mNotifyUIOnResume;

    private DiskCache mDefaultDiskCache;

    /**
     * Null or empty arguments still create the list; a disposable passed twice is stored twice and
     * disposed twice.
     */
    public void addDisposable(Disposable... disposables) {
        if (this.disposables == null) {
            this.disposables = new ArrayList<>();
        }
        if (disposables != null && disposables.length > 0) {
            this.disposables.addAll(Arrays.asList(disposables));
        }
    }

    public void disposeAll() {
        if (disposables != null && !disposables.isEmpty()) {
            for (final Disposable d : disposables) {
                d.dispose();
            }
            // Cleared after disposing, so a second disposeAll does nothing and later adds start
            // from an empty list.
            disposables.clear();
        }
    }

    @Override
    public void injectorPresenter() {
        // wraps the inherited factory so presenters are created through it
        final PresenterFactory<PresenterType> presenterFactory = super.getPresenterFactory();
        setPresenterFactory(new PresenterFactory<PresenterType>() {
            @Override
            public PresenterType createPresenter() {
                return presenterFactory.createPresenter();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        DebugUtil.addDebugItems(this, menu);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The simple class name is the page key and must match the onPageStart name in onResume;
        // each subclass is reported as its own page.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        DebugUtil.prepareDebugItems(this, menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getClass().getSimpleName());
        if (mNotifyUIOnResume) {
            // Cleared before notifyUI runs, so several setNotifyUIOnResume calls before one resume
            // give a single notifyUI.
            mNotifyUIOnResume = false;
            notifyUI();
        }
    }

    /**
     * Older screens: notifyUI() runs once on the next resume, e.g. to redraw read marks.
     */
    public void setNotifyUIOnResume() {
        mNotifyUIOnResume = true;
    }

    protected void notifyUI() {
    }

    /**
     * Older screens re-colour their views in theme() when the theme changes.
     */
    protected void theme() {
    }

    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        theme();
    }

    public static int getColor(Context context, int id) {
        // From API 23 Context.getColor resolves the color against the context's theme; older
        // levels use the Resources lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public static int getColor(Context context, int attrId, int defId) {
        return ThemeUtil.getColor(context, attrId, defId);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ThemeUtil.getDrawable(context, id);
    }

    public static int getResourcesId(Context context, int id) {
        // Passes id as the resource type as well.
        return ThemeUtil.getResourcesId(context, id, id);
    }

    public static int getResourcesId(Context context, int id, int resType) {
        return ThemeUtil.getResourcesId(context, id, resType);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ThemeUtil.getColorStateList(context, id);
    }

    public static Drawable getItDrawable(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getDrawable(resId);
        } else {
            return context.getResources().getDrawable(resId);
        }
    }

    public void setBackIconShowStatus(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // canScrollVertically(-1) is true when the list can still scroll up, that is, when it
            // is not at its top, so the back icon is shown only after the list has been scrolled
            // down.
            BackIconVisibleEvent.post(recyclerView.canScrollVertically(-1));
        }
    }

    /**
     * Helpers the older screens call: fade views in or out, count a click event, and show a
     * message in the page's snack bar (red for errors, green for success).
     */
    protected void fadeGone(boolean isVisible, View... views) {
        AnimationUtils.fadeGone(isVisible, views);
    }

    protected void fadeInvisible(boolean isVisible, View... views) {
        for (View view : views) {
            AnimationUtils.fadeInvisible(getContext(), view, isVisible);
        }
    }

    protected void umengClick(String event) {
        AppUtil.clickEvent(event);
    }

    protected void error(SnackUtil snackUtil, String message) {
        snackUtil.setBackgroundColor(Color.parseColor("#E5484D")).show(message);
    }

    protected void success(SnackUtil snackUtil, String message) {
        snackUtil.setBackgroundColor(Color.parseColor("#30A46C")).show(message);
    }

    protected void error(SnackUtil snackUtil, com.android.volley.VolleyError volleyError) {
        // The Volley error is first turned into text by SnackUtil, then shown in red like a plain
        // message.
        error(snackUtil, SnackUtil.convertErrorToMessage(volleyError));
    }

    protected void error(SnackUtil snackUtil, int resId) {
        error(snackUtil, getString(resId));
    }

    protected void success(SnackUtil snackUtil, int resId) {
        success(snackUtil, getString(resId));
    }

    /**
     * As success(snackUtil, resId), shown for duration milliseconds.
     */
    protected void success(SnackUtil snackUtil, int resId, int duration) {
        snackUtil.setBackgroundColor(Color.parseColor("#30A46C")).show(getString(resId), duration);
    }

    /**
     * The page's disk cache for requests and cached pages, opened on first use and closed when the
     * page is destroyed.
     */
    public DiskCache getDefaultDiskCache() {
        // Opens the cache only while attached; before attachment it returns null, and once opened
        // the same cache is returned until onDestroy.
        if (mDefaultDiskCache == null && getActivity() != null) {
            mDefaultDiskCache = DiskCacheHelper.getDiskCache(getActivity());
        }
        return mDefaultDiskCache;
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy and then nulled, so a later getDefaultDiskCache call opens
        // a fresh cache instead of returning a closed one.
        DiskCacheHelper.closeDiskCache(mDefaultDiskCache);
        mDefaultDiskCache = null;
        super.onDestroy();
    }

    protected void cancelAllRequests(Object tag) {
        // Cancels through com.dorrorel.core.deprecated.RequestManager, a different class from the
        // one executeRequest uses.
        RequestManager.cancelAll(tag);
    }

    /**
     * Older screens post plain runnables with a delay; they are run as UIRunnables.
     */
    public void postDelay(final Runnable action, long delayMillis) {
        // A UIRunnable is passed through unchanged; any other Runnable is wrapped so that uiRun
        // calls its run. The argument's static type is UIRunnable, so this calls the inherited
        // postDelay overload, not itself.
        postDelay(action instanceof UIRunnable ? (UIRunnable) action : new UIRunnableImpl() {
            @Override
            public void uiRun() {
                action.run();
            }
        }, delayMillis);
    }

    /**
     * Older screens hide an overlay fragment (share panel, comment input) they added to their own
     * fragment manager; a page that adds it as a child overrides this.
     */
    public void hideFragment(BaseFragment fragment) {
        // commitAllowingStateLoss lets the hide run after onSaveInstanceState without throwing,
        // but the hide is then not kept in the saved state.
        getFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    protected void executeRequest(com.android.volley.Request<?> request, Object tag) {
        com.dorrorel.activity.RequestManager.executeRequest(request, tag);
    }

    protected boolean isOnSaveInstanceStateCalled() {
        return isStateSaved();
    }
}

/*
 * Base class for the app's screens, built on AbsActivity with a nucleus presenter. It marks the
 * screen visible between onResume and onPause, and reports those two events to analytics only
 * after privacy consent. It gathers RxJava disposables into one DisposableCompat for a single bulk
 * dispose. onCreate creates a push helper, which is handed out as the pending launcher. Static and
 * instance helpers give older screens snack messages, animated starts and finishes, runnables
 * wrapped as UIRunnable, and starting and cancelling Volley requests.
 */
package com.dorrorel.activity.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.receiver.XcarJPushReceiver;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.utils.AnimationUtils;
import com.dorrorel.activity.widget.snackbar.SnackUtil;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.IPendingActivityLauncher;
import com.dorrorel.core.AbsActivity;
import com.dorrorel.core.deprecated.RequestManager;

import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;

import io.reactivex.disposables.Disposable;

import nucleus5.factory.PresenterFactory;
import nucleus5.presenter.Presenter;

public class BaseActivity<PresenterType extends Presenter<?>>
        extends AbsActivity<PresenterType> implements ActivityHelper {

    /**
     * Created on the first addDisposable call, so disposeAll does nothing until something has been
     * added.
     */
    private DisposableCompat mDisposableCompat;

    /**
     * Stays null until onCreate runs, so until then getPendingActivityLauncher returns null and
     * openExtraMainActivity does nothing.
     */
    private XcarJPushReceiver.PushActivityHelperImpl mPushActivityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPushActivityHelper = new XcarJPushReceiver.PushActivityHelperImpl(this);
    }

    /**
     * Reads the factory already set on the base class and installs a wrapper that delegates to it
     * and casts the result; if no factory was set, the wrapper holds null and createPresenter
     * throws.
     */
    protected void injectPresenter() {
        final PresenterFactory factory = super.getPresenterFactory();
        setPresenterFactory(new PresenterFactory<PresenterType>() {
            @Override
            public PresenterType createPresenter() {
                return (PresenterType) factory.createPresenter();
            }
        });
    }

    /**
     * Each call appends to the same collection; a null or empty argument list is ignored.
     */
    public void addDisposable(Disposable... disposables) {
        if (mDisposableCompat == null) {
            mDisposableCompat = new DisposableCompat();
        }
        mDisposableCompat.addDisposable(disposables);
    }

    /**
     * Disposes everything collected so far and empties the collection, so later addDisposable
     * calls start a new set.
     */
    public void disposeAll() {
        if (mDisposableCompat != null) {
            mDisposableCompat.disposeAll();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows the title using the app_name string.
     */
    protected void allowTitle(boolean allow) {
        allowTitle(allow, R.string.app_name);
    }

    /**
     * True between onResume and onPause, i.e. while the user sees this screen.
     */
    private boolean mShowing;

    public boolean isShowing() {
        return mShowing;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShowing = true;
        // Consent is checked again on every resume and pause, so analytics starts only after the
        // user has authorized it.
        if (PrivacyChecker.Companion.getInstance().isAuthorized()) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShowing = false;
        if (PrivacyChecker.Companion.getInstance().isAuthorized()) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the shared tag "CacheUtil" to the deprecated RequestManager every time a screen
        // built on this class is destroyed.
        RequestManager.cancelAll("CacheUtil");
    }

    /**
     * Both day and night resolve to the same base style, so night mode does not change this base
     * theme.
     */
    @Override
    public int getDayTheme() {
        if (isSwipeBackEnableSupport()) {

        }
        return R.style.DayThemeBase_Common_Day;
    }

    @Override
    public int getNightTheme() {
        if (isSwipeBackEnableSupport()) {

        }
        return R.style.DayThemeBase_Common_Day;
    }

    @Override
    protected IPendingActivityLauncher getPendingActivityLauncher() {
        // Hands the push helper to the base class so it can carry out a deferred launch.
        return mPushActivityHelper;
    }


    /**
     * Helpers the older screens call, as in BaseFragment: fade views, count a click event, and show
     * a message in the page's snack bar.
     */
    protected void fadeGone(boolean isVisible, View... views) {
        AnimationUtils.fadeGone(isVisible, views);
    }

    protected void umengClick(String event) {
        AppUtil.clickEvent(event);
    }

    protected void error(SnackUtil snackUtil, String message) {
        // The error and success messages differ only in their snack background color.
        snackUtil.setBackgroundColor(Color.parseColor("#E5484D")).show(message);
    }

    protected void success(SnackUtil snackUtil, String message) {
        snackUtil.setBackgroundColor(Color.parseColor("#30A46C")).show(message);
    }

    /**
     * SnackUtil turns the Volley error into display text, which then goes through the string
     * overload.
     */
    protected void error(SnackUtil snackUtil, com.android.volley.VolleyError volleyError) {
        error(snackUtil, SnackUtil.convertErrorToMessage(volleyError));
    }

    /**
     * Resolves the string resource through getString and uses the string overload, so the color
     * stays in one place.
     */
    protected void error(SnackUtil snackUtil, int resId) {
        error(snackUtil, getString(resId));
    }

    protected void success(SnackUtil snackUtil, int resId) {
        success(snackUtil, getString(resId));
    }

    /**
     * A page opened from a push fires the deferred main-page intent the push attached.
     */
    public void openExtraMainActivity() {
        if (mPushActivityHelper != null) {
            mPushActivityHelper.tryStartActivityWithFinish();
        }
    }

    protected void cancelAllRequests(Object tag) {
        RequestManager.cancelAll(tag);
    }

    /**
     * Older screens post plain runnables; they are run as UIRunnables, so they wait while the page
     * is paused.
     */
    public void post(Runnable action) {
        if (action != null) {
            // A null action is skipped. An action that is already a UIRunnable is posted as it is,
            // and any other action is wrapped first; either way it goes in a one-element array to
            // the varargs post.
            post(new UIRunnable[]{action instanceof UIRunnable ? (UIRunnable) action : toUIRunnable(action)});
        }
    }

    public void postDelay(Runnable action, long delay) {
        // Same wrapping as post, applied to a delayed post.
        postDelay(action instanceof UIRunnable ? (UIRunnable) action : toUIRunnable(action), delay);
    }

    public void addRunnable(Runnable action) {
        // Same as post.
        post(action);
    }

    /**
     * The wrapper runs the plain action inside uiRun, so it takes on UIRunnable's scheduling.
     */
    private static UIRunnable toUIRunnable(final Runnable action) {
        return new UIRunnableImpl() {
            @Override
            public void uiRun() {
                action.run();
            }
        };
    }

    /**
     * Older screens hide an overlay fragment (share panel, comment input) they added themselves.
     */
    public void hideFragment(BaseFragment fragment) {
        // commitAllowingStateLoss does not throw once the state has been saved, but the hide can
        // then be lost when the screen is restored.
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    protected void executeRequest(com.android.volley.Request<?> request, Object tag) {
        // Uses com.dorrorel.activity.RequestManager, which is a different class from the
        // core.deprecated RequestManager used for cancelling.
        com.dorrorel.activity.RequestManager.executeRequest(request, tag);
    }

    /**
     * Older screens: open or close a page with the alpha (fade) animation, mode 3.
     */
    public void startAlphaActivity(Intent intent) {
        startActivity(intent, 3);
    }

    public void alphaFinishActivity() {
        finish(3);
    }

    /**
     * Older screens: finish with this page's own exit animation, or with none.
     */
    public void finish(boolean anim) {
        // True finishes with the default exit animation, while false passes animation mode 0.
        if (anim) {
            finish();
        } else {
            finish(0);
        }
    }

    /**
     * Older screens start pages from an activity, a fragment (both ContextHelper) or a plain Context.
     */
    public static Intent createIntent(Object from, Class<?> cls) {
        // from must be a ContextHelper or a Context; any other type throws ClassCastException at
        // the cast.
        Context context = from instanceof ContextHelper ? ((ContextHelper) from).getContext() : (Context) from;
        return new Intent(context, cls);
    }

    /**
     * A plain Context starts without animMode, which applies only through ContextHelper.
     */
    public static void start(Object from, Intent intent, int animMode) {
        if (from instanceof ContextHelper) {
            ((ContextHelper) from).startActivity(intent, animMode);
        } else {
            ((Context) from).startActivity(intent);
        }
    }

    /**
     * A caller that is not a ContextHelper must be an Activity, and animMode is ignored on that
     * path.
     */
    public static void startForResult(Object from, Intent intent, int requestCode, int animMode) {
        if (from instanceof ContextHelper) {
            ((ContextHelper) from).startActivityForResult(intent, requestCode, animMode);
        } else {
            ((Activity) from).startActivityForResult(intent, requestCode);
        }
    }

    protected boolean isOnSaveInstanceStateCalled() {
        // The FragmentManager reports true after onSaveInstanceState, meaning fragment commits now
        // risk losing state.
        return getSupportFragmentManager().isStateSaved();
    }
}

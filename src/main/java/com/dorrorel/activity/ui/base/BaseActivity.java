package com.dorrorel.activity.ui.base;

import android.os.Bundle;
import android.view.Menu;

import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.receiver.XcarJPushReceiver;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.navigator.IPendingActivityLauncher;
import com.dorrorel.core.AbsActivity;
import com.dorrorel.core.deprecated.RequestManager;

import io.reactivex.disposables.Disposable;

import nucleus5.factory.PresenterFactory;
import nucleus5.presenter.Presenter;

public class BaseActivity<PresenterType extends Presenter<?>>
        extends AbsActivity<PresenterType> implements ActivityHelper {

    private DisposableCompat mDisposableCompat;

    private XcarJPushReceiver.PushActivityHelperImpl mPushActivityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so getPendingActivityLauncher returns null if it is asked
        // before onCreate has run.
        mPushActivityHelper = new XcarJPushReceiver.PushActivityHelperImpl(this);
    }

    /**
     * Wraps the inherited factory so that its presenter is handed back as PresenterType. The cast
     * is unchecked and only fails later, where the presenter is used.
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
     * The holder is created lazily on first add. Disposables pile up until disposeAll is called,
     * because nothing in this class disposes them on its own.
     */
    public void addDisposable(Disposable... disposables) {
        if (mDisposableCompat == null) {
            mDisposableCompat = new DisposableCompat();
        }
        mDisposableCompat.addDisposable(disposables);
    }

    public void disposeAll() {
        if (mDisposableCompat != null) {
            mDisposableCompat.disposeAll();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    protected void allowTitle(boolean allow) {
        allowTitle(allow, R.string.app_name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking runs only once privacy consent is given. onPause checks again on
        // its own, so a grant between resume and pause gives an unpaired onPause.
        if (PrivacyChecker.Companion.getInstance().isAuthorized()) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (PrivacyChecker.Companion.getInstance().isAuthorized()) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged "CacheUtil" whenever any activity built on this class is
        // destroyed.
        RequestManager.cancelAll("CacheUtil");
    }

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
        return mPushActivityHelper;
    }

}

/*
 * Base fragment that ties a shared toolbar, ButterKnife binding, deferred UI runnables, click
 * handling, exposure and page-view tracking, and themed resources into the fragment lifecycle. A
 * subclass inflates its layout through one of the setContentView overloads. These store the root
 * view, look up the toolbar views and install the toolbar as the host activity's action bar, and
 * every later toolbar helper reads those cached fields. Becoming visible resumes click handling
 * and queued runnables and emits a page_view event. Becoming invisible pauses runnables and ends
 * exposure. onDestroyView releases bindings and runnables, and onDestroy tears down the
 * child-fragment tracker registered in onCreate.
 */
package com.dorrorel.core;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calradex.lib.tracker.Tracker;
import com.calradex.lib.tracker.lifecycle.ITrackerHelper;
import com.calradex.lib.tracker.lifecycle.ITrackerIgnore;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.comp.monitors.tracker.AppITrackerHelper;
import com.dorrorel.comp.monitors.tracker.AppITrackerHelperExt;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.comp.monitors.tracker.ITrackerHelperExt;
import com.dorrorel.comp.monitors.tracker.TrackerUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.IThemeListener;
import com.dorrorel.comp.theme.ThemeEvent;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.app.AbsSupportFragment;
import com.dorrorel.core.internal.ClickableHelper;
import com.dorrorel.core.utils.ActivityUtils;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.ClickableUtil;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.FragmentUtils;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableHelper;
import com.dorrorel.core.utils.runnable.UIRunnableUtil;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.PresenterFactory;
import nucleus5.presenter.Presenter;

/**
 * P is the presenter type produced by the presenter factory; the host activity must be an
 * AbsActivity, because the action bar helpers cast getActivity() to it.
 */
public abstract class AbsFragment<P extends Presenter<?>> extends AbsSupportFragment<P> implements ContextHelper, IThemeListener, FragmentsListener, UIRunnableHelper, ClickableHelper, ITrackerHelper, ITrackerIgnore, AppITrackerHelper {

    /**
     * Set only by the setContentView overloads that bind ButterKnife; setContentViewKt leaves it
     * untouched, so onDestroyView null-checks it.
     */
    private Unbinder mUnbinder;
    /**
     * Root view cached by setContentView; null before inflation and after onDestroyView, so
     * findViewById and findViewWithTag only work in between.
     */
    private View mContentView;
    private Toolbar mToolBar;
    private TextView mToolBarTitle;
    private TextView mToolBarSubTitle;
    private ActionBar mActionBar;
    private ImageView mIvClose;
    /**
     * Records child fragments of the child manager; registered in onCreate, disposed in onDestroy,
     * and the source of getFragmentRefs.
     */
    private FragmentLifeCycle mFragmentLifeCycle = new FragmentLifeCycle();
    /**
     * Created lazily on the first getMainThreadHandler call and bound to the main looper, so its
     * posts run on the UI thread.
     */
    private Handler mMainThreadHandler;
    //缓存起来的使用的runnables
    private List<UIRunnable> mRunnables = new ArrayList<>();
    /**
     * Mirrors the support-visibility callbacks: true after onSupportVisible, false after
     * onSupportInvisible.
     */
    protected boolean isVisible = false;
    /**
     * Collects the views, menu items and adapters registered through click; resumed on each
     * visible callback and released in onDestroyView.
     */
    public ClickableUtil mClickableUtil = new ClickableUtil();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Removes the entry under the support fragments key before super.onCreate reads the
        // bundle, so whatever state it stored is not restored; a failure is only printed and
        // creation continues.
        if (savedInstanceState != null) {
            try {
                savedInstanceState.remove("android:support:fragments");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onCreate(savedInstanceState);
        // Passing false means only direct children of the child manager are reported, not their
        // nested descendants.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(mFragmentLifeCycle, false);
    }

    @Override
    public void onDestroyView() {
        // Clicks are released and ButterKnife bindings dropped before the root view is cleared,
        // and queued UI runnables are cleared before the superclass tears the view down.
        mClickableUtil.release();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mContentView = null;
        UIRunnableUtil.clear(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate before disposing the tracker, so no further
        // callbacks reach it after disposal.
        getChildFragmentManager().unregisterFragmentLifecycleCallbacks(mFragmentLifeCycle);
        mFragmentLifeCycle.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Returns the first RecyclerView in a depth-first, parent-before-children walk of the content
     * view, or null when there is none or no content view. Example: a root holding a FrameLayout
     * that wraps list A, followed by list B, is walked as FrameLayout, A, B, so A is returned.
     */
    private RecyclerView getRecyclerView() {
        List<View> childViews = getAllChildViews(getContentView());
        for (View view : childViews) {
            if (view instanceof RecyclerView) {
                return (RecyclerView) view;
            }
        }
        return null;
    }

    /**
     * Collects every descendant of view, excluding view itself; a non-ViewGroup or null input
     * yields an empty list. Each child is added before its own descendants, which fixes the order
     * getRecyclerView relies on.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View childView = vp.getChildAt(i);
                allchildren.add(childView);
                // 再次 调用本身（递归）
                allchildren.addAll(getAllChildViews(childView));
            }
        }
        return allchildren;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isVisible = true;
        // Click handling and runnables queued while hidden resume on every visible transition, not
        // only the first.
        mClickableUtil.resume();
        UIRunnableUtil.resumePost(this);
        // Exposure starts on the first RecyclerView found in the content view, which may be null;
        // subclasses opt out by overriding ignoreExposure.
        if (!ignoreExposure()) {
            ExposureTools.getInstance().onVisible(getRecyclerView(), this);
        }
        // Development-only logging of the class name plus the current and referring screen names.
        if (XcarKt.sIsDevelop()) {
            Log.d("AbsFragment---", getClass().getSimpleName() + ":onSupportVisible:");
            System.out.println("AbsFragment.onSupportVisible-------" + AppTracker.INSTANCE.getScreenName() + "-------" + AppTracker.INSTANCE.getReferer());
        }
        // Page views are sent only while needPageView stays true and a context exists. The result
        // of getAppTrackProperties is cast to HashMap, so the registered tracker extension must
        // return a HashMap; when it returns null, null is passed to addAll. The page name, current
        // page class and the referring class and name are added on top, and the built map goes out
        // as a page_view event.
        if (needPageView() && getContext() != null) {
            AssembleMapUtil map = AssembleMapUtil.Companion.get().init().addAll(getAppTrackProperties(getContext()) == null ? null :
                    (HashMap<String, Object>) getAppTrackProperties(getContext())).add("page_name", getAppTrackName())
                    .add("page_class", AppTracker.INSTANCE.getPageClass())
                    .add("refer_page_class", AppTracker.INSTANCE.getReferClass())
                    .add("refer_page_name", AppTracker.INSTANCE.getReferer());
            TrackCommonUtilsKt.zhugeTrackEvent("page_view", map.build());
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isVisible = false;
        // Pauses queued UI runnables while hidden; onSupportVisible resumes them.
        UIRunnableUtil.pausePost(this);
        if (!ignoreExposure()) {
            // Ends exposure without any list argument, unlike onSupportVisible, which hands over
            // the RecyclerView.
            ExposureTools.getInstance().endExposure();
        }
        if (XcarKt.sIsDevelop()) {
            Log.d("AbsFragment", getClass().getSimpleName() + "onSupportInvisible:");
        }
    }

    /**
     * Passes both ids to ThemeUtil unchanged, as do the other ThemeUtil-backed static lookups.
     */
    public static int getResourcesId(Context context, int resId, int defType) {
        return ThemeUtil.getResourcesId(context, resId, defType);
    }

    public static int getColor(Context context, int resId, int defType) {
        return ThemeUtil.getColor(context, resId, defType);
    }

    /**
     * Reads the plain color resource without ThemeUtil; the Context method is used from API 23 and
     * the Resources method below it.
     */
    public static int getColor(Context context, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(colorResId);
        } else {
            return context.getResources().getColor(colorResId);
        }
    }

    @SuppressLint("NewApi")
    public static Drawable getItDrawable(Context context, int drawableResId) {
        // Same version split as getColor(Context, int): Context.getDrawable from API 23,
        // Resources.getDrawable below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getDrawable(drawableResId);
        } else {
            return context.getResources().getDrawable(drawableResId);
        }
    }

    public static ColorStateList getColorStateList(Context context, int colorResId) {
        return ThemeUtil.getColorStateList(context, colorResId);
    }

    public static Drawable getDrawable(Context context, int drawableResId) {
        return ThemeUtil.getDrawable(context, drawableResId);
    }

    @Override
    public void startActivity(Intent intent, int transitionType) {
        // The transition type travels in the intent under activity_anim, and the matching enter
        // animation is applied right after the launch.
        intent.putExtra("activity_anim", transitionType);
        startActivity(intent);
        attachTranslateInAnimation(transitionType);
    }

    @Override
    public void startActivity(Intent intent, View transitionView, int transitionType) {
        // Delegates with request code -1, so no result is delivered back.
        startActivityForResult(intent, transitionView, -1, transitionType);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, int transitionType) {
        intent.putExtra("activity_anim", transitionType);
        startActivityForResult(intent, requestCode);
        // Same pattern as startActivity(Intent, int): set the extra, launch through the
        // two-argument override, then apply the enter animation.
        attachTranslateInAnimation(transitionType);
    }

    @Override
    public void startActivityForResult(Intent intent, View transitionView, int requestCode, int transitionType) {
        intent.putExtra("activity_anim", transitionType);
        // Only type 5 on Lollipop and up yields a shared-element launch. Any other case rewrites
        // the extra to 1 and falls back to animation type 1, so type 2 with a view, for example,
        // plays type 1's animation, not type 2's.
        boolean compatible = tryAndroidLInTransition(intent, transitionView, requestCode, transitionType);
        if (!compatible) {
            intent.putExtra("activity_anim", 1);
            startActivityForResult(intent, requestCode, 1);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every two-argument result launch in this class, including the fallbacks of the
        // transition overloads, goes through FragmentUtils with null options.
        FragmentUtils.startActivityForResultWhileSavingOrigin(this, requestCode, intent, null);
    }

    /**
     * Inflates without attaching to container, leaving the caller to return the root from
     * onCreateView.
     */
    protected View setContentView(int resId, LayoutInflater inflater, ViewGroup container) {
        return setContentView(inflater.inflate(resId, container, false));
    }

    /**
     * Binds ButterKnife, caches the root and the toolbar, title, subtitle and close views, then
     * installs the toolbar; ids missing from the layout leave those fields null, which the toolbar
     * helpers check.
     */
    public View setContentView(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        mContentView = view;
        mToolBar = view.findViewById(com.dorrorel.basic.ui.R.id.tool_bar);
        mToolBarTitle = view.findViewById(com.dorrorel.basic.ui.R.id.tool_bar_title);
        mToolBarSubTitle = view.findViewById(com.dorrorel.basic.ui.R.id.tool_bar_sub_title);
        mIvClose = view.findViewById(com.dorrorel.basic.ui.R.id.iv_close);
        replaceActionBar(mToolBar);
        return mContentView;
    }

    /**
     * Variant without ButterKnife: mUnbinder is not set and the close view is not looked up, so
     * allowClose does nothing here unless another overload set it earlier.
     */
    protected View setContentViewKt(int resId, LayoutInflater inflater, ViewGroup container) {
        return setContentViewKt(inflater.inflate(resId, container, false));
    }

    public View setContentViewKt(View view) {
        mContentView = view;
        mToolBar = view.findViewById(com.dorrorel.basic.ui.R.id.tool_bar);
        mToolBarTitle = view.findViewById(com.dorrorel.basic.ui.R.id.tool_bar_title);
        mToolBarSubTitle = view.findViewById(com.dorrorel.basic.ui.R.id.tool_bar_sub_title);
        replaceActionBar(mToolBar);
        return mContentView;
    }

    /**
     * Binds and caches the root but looks up no toolbar views; when isAddActionBar is true the
     * current mToolBar field is installed, and with a null field replaceActionBar only reapplies
     * the title setting to the existing action bar.
     */
    public void setContentView(View view, boolean isAddActionBar) {
        mUnbinder = ButterKnife.bind(this, view);
        mContentView = view;
        if (isAddActionBar) {
            replaceActionBar(mToolBar);
        }
    }

    protected View setContentView(int resId, LayoutInflater inflater, ViewGroup container, boolean isAddActionBar) {
        setContentView(inflater.inflate(resId, container, false), isAddActionBar);
        return mContentView;
    }

    protected View getContentView() {
        return mContentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible the fragment's own toolbar is reinstalled as the action bar, so
        // fragments sharing one activity each show their own; both trackers are then told the new
        // hint.
        if (isVisibleToUser && mToolBar != null) {
            replaceActionBar(mToolBar);
        }
        Tracker.INSTANCE.setUserVisibleHint(this, isVisibleToUser);
        AppTracker.INSTANCE.setUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Tracker.INSTANCE.onHiddenChanged(this, hidden);
        AppTracker.INSTANCE.onHiddenChanged(this, hidden);
    }

    /**
     * With a ContextHelper host and transition data in the arguments, the activity finishes after
     * its shared-element return transition; otherwise it finishes directly. A detached fragment
     * does nothing.
     */
    @Override
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ContextHelper) {
            Bundle args = getArguments();
            if (args != null && ActivityUtils.hasTransitions(args)) {
                ActivityCompat.finishAfterTransition(activity);
            } else {
                activity.finish();
            }
        } else {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void finish(int resultCode) {
        FragmentActivity activity = getActivity();
        // Only a ContextHelper host is handled: the result code goes through its finish(int)
        // unless transition data is present, in which case the code is not passed on. Any other
        // host keeps running.
        if (activity instanceof ContextHelper) {
            Bundle args = getArguments();
            if (args != null && ActivityUtils.hasTransitions(args)) {
                ActivityCompat.finishAfterTransition(activity);
            } else {
                ((ContextHelper) activity).finish(resultCode);
            }
        }
    }

    /**
     * Wraps the factory current at this call in a new one whose presenter is cast to P; that
     * factory must already be set, since the wrapper calls it on every createPresenter.
     */
    protected void injectorPresenter() {
        PresenterFactory pf = super.getPresenterFactory();
        setPresenterFactory(new PresenterFactory<P>() {
            @Override
            public P createPresenter() {
                return (P) pf.createPresenter();
            }
        });
    }

    public View getCurrentFocus() {
        FragmentActivity activity = getActivity();
        // Focus comes from the host activity; null while detached.
        return activity != null ? activity.getCurrentFocus() : null;
    }

    /**
     * 如果使用了View Binding之后，就不能再使用该方法获取View了
     *
     * @param resId view id
     */
    protected <T extends View> T findViewById(int resId) {
        // Throws if called before setContentView or after onDestroyView, because mContentView is
        // null then.
        return mContentView.findViewById(resId);
    }

    protected View findViewWithTag(Object tag) {
        return mContentView.findViewWithTag(tag);
    }

    protected void setTitle(int resId) {
        // Writes the custom title view, not the action bar title, which replaceActionBar turns
        // off.
        setTitle(getString(resId));
    }

    protected void setTitle(CharSequence title) {
        if (mToolBarTitle != null) {
            mToolBarTitle.setText(title);
        }
    }

    protected void setTitleVisible(boolean visible) {
        if (mToolBarTitle != null) {
            mToolBarTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected ActionBar getActionBar() {
        // Any host other than an AbsActivity makes this cast throw.
        return ((AbsActivity) getActivity()).getSupportActionBar();
    }

    protected void replaceActionBar(Toolbar toolbar) {
        // The toolbar becomes the support action bar with no inset after the navigation icon, then
        // the action bar's own title is turned off so only the custom title view shows; a null
        // toolbar still gets the existing action bar that setting.
        if (toolbar != null) {
            ((AbsActivity) getActivity()).setSupportActionBar(toolbar);
            toolbar.setContentInsetStartWithNavigation(0);
        }
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    protected Toolbar getToolBar() {
        return mToolBar;
    }

    protected TextView getToolBarTitle() {
        return mToolBarTitle;
    }

    protected TextView getToolBarSubTitle() {
        return mToolBarSubTitle;
    }

    protected void allowClose(boolean visible) {
        // With a null drawable and listener, the close icon stays as it is and a click only runs
        // the instrumentation calls.
        allowClose(visible, null, null);
    }

    protected void allowClose(boolean visible, OnCloseClickListener listener) {
        allowClose(visible, null, listener);
    }

    protected void allowClose(boolean visible, Drawable drawable, OnCloseClickListener listener) {
        // No-op when the layout has no close view. The click listener is replaced on every call,
        // and the instrumentation enter and exit calls bracket the callback.
        if (mIvClose != null) {
            mIvClose.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (drawable != null) {
                mIvClose.setImageDrawable(drawable);
            }
            mIvClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onClose();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    protected void allowBack(boolean visible) {
        // A null argument selects the Drawable overload, which keeps the existing navigation icon.
        allowBack(visible, null);
    }

    protected void allowBack(boolean visible, int drawableId) {
        // Needs an installed action bar; without one neither the up flag nor the icon changes.
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(visible);
            if (mToolBar != null) {
                mToolBar.setNavigationIcon(drawableId);
            }
        }
    }

    protected void allowBack(boolean visible, Drawable drawable) {
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(visible);
            // A null drawable leaves the current navigation icon.
            if (mToolBar != null && drawable != null) {
                mToolBar.setNavigationIcon(drawable);
            }
        }
    }

    protected void allowLogo(int resId) {
        // Unlike the Drawable overload, this also turns off the action bar's own title.
        if (mActionBar != null) {
            mActionBar.setLogo(resId);
            mActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    protected void allowLogo(Drawable drawable) {
        if (mActionBar != null) {
            mActionBar.setLogo(drawable);
        }
    }

    protected void allowTitle(boolean visible) {
        if (mToolBarTitle != null) {
            mToolBarTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSubTitle(CharSequence subTitle) {
        if (mToolBarSubTitle != null) {
            // An empty or null subtitle hides the view, and any text shows it.
            mToolBarSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
            mToolBarSubTitle.setText(subTitle);
        }
    }

    public void setSubTitle(int resId) {
        setSubTitle(getString(resId));
    }

    public void attachTranslateInAnimation(int type) {
        // Overrides the activity's pending transition: 1, 2 and 3 pick different enter animations
        // paired with one shared exit animation, 4 passes zero for both, and 6 uses type 1's enter
        // with its own exit. Any other value, 5 included, leaves the default transition. Requires
        // an attached activity.
        switch (type) {
            case 1:
                getActivity().overridePendingTransition(com.dorrorel.basic.ui.R.anim.activity_in_translate_horizontal_anim, com.dorrorel.basic.ui.R.anim.activity_enter_alpha_anim);
                break;
            case 2:
                getActivity().overridePendingTransition(com.dorrorel.basic.ui.R.anim.activity_in_translate_vertical_anim, com.dorrorel.basic.ui.R.anim.activity_enter_alpha_anim);
                break;
            case 3:
                getActivity().overridePendingTransition(com.dorrorel.basic.ui.R.anim.activity_in_alpha_anim, com.dorrorel.basic.ui.R.anim.activity_enter_alpha_anim);
                break;
            case 4:
                getActivity().overridePendingTransition(0, 0);
                break;
            case 6:
                getActivity().overridePendingTransition(com.dorrorel.basic.ui.R.anim.activity_in_translate_horizontal_anim, com.dorrorel.basic.ui.R.anim.activity_left_exit_translate_horizontal_anim);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    public boolean tryAndroidLInTransition(Intent intent, View transitionView
            , int requestCode, int transitionType) {

        boolean result = false;

        // Builds a scene transition keyed on the view's transition name and launches through the
        // Fragment overload that takes options, not through FragmentUtils; the method returns true
        // only in this case, which tells the caller whether to fall back.
        if (transitionType == 5 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivityForResult(intent, requestCode, ActivityOptions //
                    .makeSceneTransitionAnimation(getActivity(), transitionView, transitionView.getTransitionName()).toBundle());
            result = true;
        }

        return result;
    }

    @Override
    public void onThemeApply(ThemeEvent event) {
        // Toolbar colors are refreshed before the subclass hook, so onThemeChanged sees the
        // updated toolbar.
        onToolBarThemeChanged();
        onThemeChanged();
    }

    /**
     * Empty hook for subclasses to reapply theme colors.
     */
    protected void onThemeChanged() {

    }

    protected void onToolBarThemeChanged() {
        // One themed background color goes on the toolbar, title and subtitle so they read as one
        // bar, and both texts get the same themed text color.
        if (mToolBar != null) {
            int colorBlue = ThemeUtil.getColor(getContext(), com.dorrorel.basic.ui.R.attr.color_blue_normal, com.dorrorel.basic.ui.R.color.color_blue_normal);
            mToolBar.setBackgroundColor(colorBlue);
            if (mToolBarTitle != null) {
                mToolBarTitle.setBackgroundColor(colorBlue);
                mToolBarTitle.setTextColor(ThemeUtil.getColor(getContext(), com.dorrorel.basic.ui.R.attr.color_button_text, com.dorrorel.basic.ui.R.color.color_text_white));
            }
            if (mToolBarSubTitle != null) {
                mToolBarSubTitle.setBackgroundColor(colorBlue);
                mToolBarSubTitle.setTextColor(ThemeUtil.getColor(getContext(), com.dorrorel.basic.ui.R.attr.color_button_text, com.dorrorel.basic.ui.R.color.color_text_white));
            }
        }
    }

    /**
     * Forwards a theme event to tracked child fragments that implement IThemeListener; cleared
     * references yield null, which fails instanceof and is skipped.
     */
    private void applyChildren(ThemeEvent event) {
        List<WeakReference<Fragment>> refs = getFragmentRefs();
        if (refs.isEmpty()) return;

        for (WeakReference ref : refs) {
            Fragment fragment = (Fragment) ref.get();
            if (fragment instanceof IThemeListener) {
                ((IThemeListener) fragment).onThemeApply(event);
            }
        }
    }

    @Override
    public boolean isOnContentViewBindIgnored() {
        return true;
    }

    @Override
    public Object onContentViewBind(ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public List<WeakReference<Fragment>> getFragmentRefs() {
        return mFragmentLifeCycle.getFragmentRefs();
    }

    @Override
    public void removeUIRunnable(UIRunnable runnable) {
        UIRunnableUtil.remove(this, runnable);
    }

    @Override
    public Handler getMainThreadHandler() {
        if (mMainThreadHandler == null) {
            mMainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return mMainThreadHandler;
    }

    @Override
    public void post(Runnable action) {
        // A null action is ignored; a UIRunnable goes through UIRunnableUtil like the varargs
        // form, while any other Runnable uses the superclass post.
        if (action != null) {
            if (action instanceof UIRunnable) {
                post(new UIRunnable[]{(UIRunnable) action});
            } else {
                super.post(action);
            }
        }
    }

    @Override
    public void post(UIRunnable... runnables) {
        UIRunnableUtil.post(this, runnables);
    }

    @Override
    public void post(List<UIRunnable> runnables) {
        UIRunnableUtil.post(this, runnables);
    }

    @Override
    public void forcePost(UIRunnable r) {
        if (r != null) {
            // The force flag is set on the runnable itself before posting, so it stays set if the
            // same instance is reused.
            r.setForce(true);
            UIRunnableUtil.post(this, r);
        }
    }

    @Override
    public void postDelay(UIRunnable runnable, long delayMillis) {
        UIRunnableUtil.postDelay(this, runnable, delayMillis);
    }

    @Override
    public List<UIRunnable> getRunnables() {
        // Returns the field itself, not a copy, so a caller's changes affect what this fragment
        // holds.
        return mRunnables;
    }

    @Override
    public void click(View view) {
        // Null views and menu items are skipped; the adapter overload passes its argument on
        // unchecked.
        if (view != null) {
            mClickableUtil.add(view);
        }
    }

    @Override
    public void click(MenuItem item) {
        if (item != null) {
            mClickableUtil.add(item);
        }
    }

    public void clickResume() {
        mClickableUtil.resume();
    }

    @Override
    public void touch(View view) {
        mClickableUtil.touch(view);
    }

    @Override
    @Deprecated
    public void click(SmartRecyclerAdapter adapter) {
        mClickableUtil.add(adapter);
    }

    protected boolean click() {
        // Delegates to a global helper, not to mClickableUtil; clickReset resets that helper's
        // click time.
        return ClickUtilsKt.click();
    }

    protected void clickReset() {
        ClickUtilsKt.resetClickTime();
    }

    @Override
    public String getTrackName(Context mContext) {
        // Each tracking getter returns null when TrackerUtil has no extension registered;
        // otherwise it delegates with this fragment as the page.
        ITrackerHelperExt trackerHelperExt = TrackerUtil.INSTANCE.getTrackerHelperExt();
        if (trackerHelperExt != null) {
            return trackerHelperExt.getTrackName(mContext, this);
        }
        return null;
    }

    @Override
    public String getAppTrackName() {
        AppITrackerHelperExt appITrackerHelperExt = TrackerUtil.INSTANCE.getAppTrackerHelperExt();
        if (appITrackerHelperExt != null) {
            return appITrackerHelperExt.getAppTrackName(this);
        }
        return null;
    }

    @Override
    public Map<String, ?> getTrackProperties(Context mContext) {
        ITrackerHelperExt trackerHelperExt = TrackerUtil.INSTANCE.getTrackerHelperExt();
        if (trackerHelperExt != null) {
            return trackerHelperExt.getTrackProperties(mContext, this);
        }
        return null;
    }

    @Override
    public Map<String, Object> getAppTrackProperties(Context mContext) {
        AppITrackerHelperExt appITrackerHelperExt = TrackerUtil.INSTANCE.getAppTrackerHelperExt();
        if (appITrackerHelperExt != null) {
            return appITrackerHelperExt.getAppTrackProperties(mContext, this);
        }
        return null;
    }

    /**
     * Defaults that subclasses can override: exposure and page views are on, isIgnored returns
     * false, and ButterKnife is enabled.
     */
    public boolean ignoreExposure() {
        return false;
    }

    @Override
    public boolean isIgnored() {
        return false;
    }

    protected boolean needPageView() {
        return true;
    }

    @Override
    public boolean isButterKnifeEnable() {
        return true;
    }

    /**
     * Callback for the close view, set through allowClose.
     */
    public interface OnCloseClickListener {
        void onClose();
    }
}

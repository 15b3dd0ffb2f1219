/*
 * Provides a base activity that adds theme switching, numbered launch and finish animation modes,
 * toolbar handling, swipe-back gating and nested-fragment result routing on top of
 * AbsSupportActivity. An integer anim mode travels in the launch Intent. onCreate reads it into
 * mActivityAnim, and finish later uses it to pick the exit animation or a shared-element return.
 * Results requested by nested fragments are recorded in the requests array by request code, and
 * onActivityResult walks back down the fragment tree tracked by FragmentLifeCycle to deliver them.
 * Theme changes arrive through a ThemeReceiver registered between onStart and onStop, and are
 * pushed to the toolbar, a subclass hook and the fragments.
 */
package com.dorrorel.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.calradex.lib.tracker.lifecycle.ITrackerHelper;
import com.calradex.lib.tracker.lifecycle.ITrackerIgnore;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.monitors.tracker.ITrackerHelperExt;
import com.dorrorel.comp.monitors.tracker.TrackerUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.DefaultPendingActivityLauncher;
import com.dorrorel.comp.navigator.IPendingActivityLauncher;
import com.dorrorel.comp.navigator.IPendingActivityLauncherKt;
import com.dorrorel.comp.navigator.NavigatorKt;
import com.dorrorel.comp.theme.ITheme;
import com.dorrorel.comp.theme.IThemeListener;
import com.dorrorel.comp.theme.ThemeEvent;
import com.dorrorel.comp.theme.ThemeReceiver;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.app.AbsSupportActivity;
import com.dorrorel.core.app.EdgeLevelKt;
import com.dorrorel.core.internal.ClickableHelper;
import com.dorrorel.core.internal.ISwipeBackSupport;
import com.dorrorel.core.listener.XcarDialogListener;
import com.dorrorel.core.utils.ClickableUtil;
import com.dorrorel.core.utils.FragmentUtils;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableHelper;
import com.dorrorel.core.utils.runnable.UIRunnableUtil;
import com.dorrorel.lib.images.UtilsKt;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nucleus5.presenter.Presenter;

public abstract class AbsActivity<PresenterType extends Presenter<?>> extends AbsSupportActivity<PresenterType>
        implements FragmentUtils.ActivityForResultStarter, ISwipeBackSupport, ContextHelper, ITheme, IThemeListener,
        FragmentsListener, UIRunnableHelper, ClickableHelper, ITrackerHelper, ITrackerIgnore, XcarDialogListener {

    /**
     * Intent extra key under which the startActivity overloads store the anim mode for the
     * activity being launched.
     */
    public static final String KEY_ACTIVITY_ANIM = "activity_anim";
    //首页加载完成，首页加载完成前，启动所有页面都不支持侧滑删除
    public static boolean mainHomeLoadCompleted = false;
    /**
     * Comma-joined simple class names. finish() checks whether the current activity's simple name
     * occurs in this string, and if the home page has not finished loading, it opens the main page
     * first.
     */
    private static final String webJumpClass = "ArticleDetailNewActivity,PostDetailActivity,HomePageActivity,CarSeriesActivity," +
            "WebViewActivity,XBBDetailActivity,XTVInfoVideoListActivity,TopicHomeActivity,ArticleXAttitudeDetailActivity," +
            "PostListActivity,LiveBradcastDetailActivity,SelfMediaDetailActivity,VideoDetailContainerActivity,XbbVideoListActivity";

    /**
     * Swipe-back flag owned by this class. lock, unlock and setSwipeBackEnableSupport only change
     * this field, and triggerSlide refuses to run while it is false. onCreate passes it to
     * setSwipeBackEnable only once the home page has loaded.
     */
    private boolean isSwipeBackEnable = true;
    /**
     * 同步子fragment的请求
     */
    private SparseArray<Bundle> requests;

    /**
     * Anim mode this activity was launched with; finish() uses it for the exit animation. It is
     * set to -1 once a shared-element return has begun, so that later finish calls end without
     * animation.
     */
    private int mActivityAnim;
    private ThemeReceiver mThemeReceiver;
    /**
     * Theme value seen at the last apply. onThemeApply compares it with ThemeUtil.THEME to skip
     * events that change nothing.
     */
    private int mTheme;

    private Handler mMainThreadHandler;
    private List<UIRunnable> mRunnables = new ArrayList<>(); /* 任务管理类 */

    private View mContentView;
    private Toolbar mToolBar;
    private TextView mToolBarTitle;
    private TextView mToolBarSubTitle;
    private ActionBar mActionBar;
    /**
     * Tracks fragments through the fragment manager callbacks. Its weak references back
     * getFragmentRefs, which drives both result routing and theme propagation.
     */
    private FragmentLifeCycle mFragmentLifeCycle = new FragmentLifeCycle();

    private ClickableUtil mClickableUtil = new ClickableUtil();
    /**
     * Set just before finishAfterTransition, so that the finish() call made at the end of the
     * transition goes straight to super.finish(). Without it, the home-redirect and exit-animation
     * logic would run a second time.
     */
    private boolean mFinishingAfterTransition;

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is recorded and applied before super.onCreate so that views built during
        // creation already use it.
        mTheme = ThemeUtil.THEME;
        ThemeUtil.setTheme(this, this);

        mThemeReceiver = new ThemeReceiver(this);

        super.onCreate(bundle);

        mActivityAnim = NavigatorKt.getAnim(getIntent());

        // Mode 5 is the value tryAndroidLInTransition uses for a shared-element launch; only in
        // that mode are activity transitions enabled here.
        if(mActivityAnim == 5) {
            enableActivityTransition(this);
        }

        // A fresh activity starts with no pending requests. After recreation, the requests saved
        // in onSaveInstanceState are restored so results can still reach the nested fragment.
        if (bundle == null) {
            requests = new SparseArray<>();
        } else {
            requests = bundle.getSparseParcelableArray("requests");
        }
        // Until the home page has finished loading, swipe-back stays off whatever the flag holds.
        if(!mainHomeLoadCompleted) {
            this.setSwipeBackEnable(false);
        } else {
            this.setSwipeBackEnable(this.isSwipeBackEnable);
        }

        getSwipeBackLayout().setEdgeLevel(EdgeLevelKt.getEdgeLevel(getContext(), 0.1f));

        mFragmentLifeCycle = new FragmentLifeCycle();
        // Registered with recursive set to true, so the callbacks also cover child fragments. They
        // are unregistered in onDestroy.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(mFragmentLifeCycle, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Theme events are only received while the activity is started; onStop unregisters the
        // receiver.
        mThemeReceiver.register();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mClickableUtil.resume();
        // Resumes UIRunnableUtil posting for this activity; this is paired with pausePost in
        // onPause.
        UIRunnableUtil.resumePost(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UIRunnableUtil.pausePost(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mThemeReceiver.unregister();
    }

    @Override
    protected void onDestroy() {
        // Click handling and posted runnables are released before super.onDestroy. The runnable
        // list, theme receiver and fragment callbacks are dropped after it.
        mClickableUtil.release();
        mContentView = null;
        UIRunnableUtil.clear(this);
        super.onDestroy();
        mRunnables.clear();
        mThemeReceiver.dispose();

        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(mFragmentLifeCycle);
        mFragmentLifeCycle.dispose();
    }

    @Override
    public void startActivity(Intent intent, int animMode) {
        // The launched activity reads this mode back as its own anim mode. The pending transition
        // is then overridden here for the enter animation.
        intent.putExtra(KEY_ACTIVITY_ANIM, animMode);
        startActivity(intent);
        attachTranslateInAnimation(animMode);
    }

    @Override
    public void startActivity(Intent intent, View sharedView, int animMode) {
        // A request code of -1 makes this a plain start, because the platform delivers no result
        // for negative request codes.
        startActivityForResult(intent, sharedView, -1, animMode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, int animMode) {
        intent.putExtra(KEY_ACTIVITY_ANIM, animMode);
        startActivityForResult(intent, requestCode);
        attachTranslateInAnimation(animMode);
    }

    @Override
    public void startActivityForResult(Intent intent, View sharedView, int requestCode, int animMode) {
        intent.putExtra(KEY_ACTIVITY_ANIM, animMode);
        // Falls back to the horizontal slide (mode 1) whenever the shared-element start is not
        // used. For example, animMode 2 with a shared view still slides horizontally.
        if (!tryAndroidLInTransition(intent, sharedView, requestCode, animMode)) {
            startActivityForResult(intent, requestCode);
            attachTranslateInAnimation(1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the request map so onActivityResult can still route results after the activity
        // is recreated.
        outState.putSparseParcelableArray("requests", requests);
    }

    /**
     * Records the request code, intent and fragment index path, keyed by request code, before
     * starting the activity. A second request with the same code replaces the first.
     */
    @Override
    public void startActivityForResultWhileSavingOrigin(int requestCode, Intent intent, int[] indexes) {
        Bundle request = new Bundle();

        request.putInt("code", requestCode);
        request.putParcelable("intent", intent);
        request.putIntArray("indices", indexes);

        requests.put(requestCode, request);

        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requests != null) {
            Fragment inner = null;
            Bundle request = requests.get(requestCode, null);
            if (request != null) {
                int[] indexes = request.getIntArray("indices");
                List<WeakReference<Fragment>> fragmentRefs = getFragmentRefs();
                if (indexes != null) {
                    // Follow the saved index path down the nested fragments to the one that started the request
                    for (int i = indexes.length - 1; i >= 0; i--) {
                        // Indices are read from last to first, so the last entry indexes the
                        // activity's own fragments. For example, {2, 0} means position 0 among the
                        // activity's fragments, then position 2 among that fragment's children. An
                        // out-of-range index is skipped, and the fragment found so far is kept.
                        if (fragmentRefs != null && fragmentRefs.size() > 0
                                && indexes[i] >= 0 && indexes[i] < fragmentRefs.size()) {
                            final WeakReference<Fragment> ref = fragmentRefs.get(indexes[i]);
                            if (ref != null) {
                                inner = ref.get();
                            }
                            // Descends only when the found fragment tracks its own children.
                            // Otherwise the next index is applied to the same list again.
                            if (inner instanceof FragmentsListener) {
                                fragmentRefs = ((FragmentsListener) inner).getFragmentRefs();
                            }
                        }
                    }
                }
                // If no fragment was resolved (empty path or cleared references), the result goes
                // to the normal activity handling.
                if (inner != null) {
                    inner.onActivityResult(requestCode, resultCode, data);
                    return;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setContentView(int layoutResID) {

        // Inflated here without a parent and passed to setContentView(View), so both overloads
        // share the binding and toolbar setup.
        final View ui = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        setContentView(ui);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Binding runs after super.setContentView so the bound views are already in the hierarchy.
        ButterKnife.bind(this);
        mContentView = view;

        // The toolbar, title and subtitle are optional. Each stays null when the layout lacks its
        // id, and the toolbar methods below check for that.
        mToolBar = (Toolbar) findViewById(com.dorrorel.basic.ui.R.id.tool_bar);
        mToolBarTitle = (TextView) findViewById(com.dorrorel.basic.ui.R.id.tool_bar_title);
        mToolBarSubTitle = (TextView) findViewById(com.dorrorel.basic.ui.R.id.tool_bar_sub_title);
        replaceActionBar(mToolBar);

        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            // The platform title is hidden because setTitle also writes the text into the layout's
            // own title TextView.
            mActionBar.setDisplayShowTitleEnabled(false);
        }
        mContentView = view;
    }

    @Override
    public void finish() {
        // Reached again from finishAfterTransition after a shared-element return has begun; only
        // the plain finish is wanted then.
        if (mFinishingAfterTransition) {
            super.finish();
            return;
        }

        //非首页启动页都跳转到首页
        if(!mainHomeLoadCompleted && !TextUtils.isEmpty(webJumpClass)) {
            // getLocalClassName can include a subpackage path, so only the part after the last dot
            // is compared with the list.
            String className = getLocalClassName();
            if(!TextUtils.isEmpty(className) && className.contains(".")) {
                className = className.substring(className.lastIndexOf(".") + 1);
            }
            if(webJumpClass.contains(className)) {
                NavigatorKt.navigateToMain(this);
            }
        }

        finish(mActivityAnim);
    }

    public void finish(int animMode) {
        // If the launch Intent carried a PendingIntent, the launcher gets to start it, using the
        // launch anim mode, before this activity finishes.
        final IPendingActivityLauncher launcher = getPendingActivityLauncher();
        if (launcher != null) { launcher.tryStartActivityWithFinish(getActivityAnim()); }
        // When no shared-element exit is used, the plain finish is followed by the exit animation
        // for animMode.
        if (!tryAndroidLOutTransition(animMode)) {
            super.finish();
            attachTranslateOutAnimation(animMode);
        }
        // Hides the soft keyboard for the view that still holds focus.
        View focus = getCurrentFocus();
        if(focus != null && focus.hasFocus()) { ViewExtensionKt.hideSoftInput(focus); }
    }

    protected View getContentView() {
        return mContentView;
    }

    /**
     * 获取启动这个Activity的方式 {@see Anim#ANIM_*}
     *
     * @return activity anim mode
     */
    protected int getActivityAnim() {
        return mActivityAnim;
    }

    /**
     * Only a toolbar found in the layout becomes the support action bar. The zero inset places
     * content right after the navigation icon.
     */
    private void replaceActionBar(Toolbar toolBar) {
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            toolBar.setContentInsetStartWithNavigation(0);
        }
    }

    @Override
    public void setTitle(int resId) {
        // Activity.setTitle(int) resolves the text and calls setTitle(CharSequence), so the custom
        // title view is updated through that override too.
        super.setTitle(resId);
        if (mActionBar != null) { mActionBar.setTitle(resId); }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mToolBarTitle != null) { mToolBarTitle.setText(title); }
        if (mActionBar != null) { mActionBar.setTitle(title); }
    }

    public void setSubTitle(CharSequence subTitle) {
        if (mToolBarSubTitle != null) {
            // An empty or null subtitle hides the view.
            mToolBarSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
            mToolBarSubTitle.setText(subTitle);
        }
    }

    public void setSubTitle(int resId) {
        setSubTitle(getString(resId));
    }

    protected Toolbar getToolBar() {
        return mToolBar;
    }

    protected void allowBack(boolean allow) {
        // Passing null resolves to the Drawable overload, which toggles the up button and leaves
        // the icon unchanged.
        allowBack(allow, null);
    }

    protected void allowBack(boolean isAllow,int icon) {
        // Nothing happens unless setContentView found a toolbar and made it the action bar.
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(isAllow);
            if (mToolBar != null) {
                mToolBar.setNavigationIcon(icon);
            }
        }
    }

    public void allowBack(boolean isAllow, Drawable drawable) {
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(isAllow);
            if (mToolBar != null && drawable != null) {
                mToolBar.setNavigationIcon(drawable);
            }
        }
    }

    /**
     * Unlike the Drawable overload, this one also hides the action bar title.
     */
    protected void allowLogo(int icon) {
        if (mActionBar != null) {
            mActionBar.setLogo(icon);
            mActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    protected void allowLogo(Drawable logo) {
        if (mActionBar != null) {
            mActionBar.setLogo(logo);
        }
    }

    protected void allowTitle(boolean allow, int resId) {
        // Visibility and text are set only when the layout has the title view.
        if (mToolBarTitle != null) {
            mToolBarTitle.setVisibility(allow ? View.VISIBLE : View.GONE);
            setTitle(resId);
        }
    }

    @Override
    public void lock() {
        // lock and unlock only flip the flag read by isSwipeBackEnableSupport and triggerSlide.
        setSwipeBackEnableSupport(false);
    }

    @Override
    public void unlock() {
        setSwipeBackEnableSupport(true);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean tryAndroidLInTransition(Intent intent, View sharedView, int requestCode, int animMode) {
        // A shared-element start needs mode 5, API 21 or higher, and a non-null sharedView, whose
        // transition name pairs it with the target's view. Otherwise this returns false so the
        // caller can fall back to a normal start.
        if (animMode == 5 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.startActivityForResult(
                    this,
                    intent,
                    requestCode,
                    ActivityOptions.makeSceneTransitionAnimation(this, sharedView, sharedView.getTransitionName()).toBundle()
            );
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean tryAndroidLOutTransition(int animMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mode 5 sets the anim to -1 and raises the flag before finishAfterTransition, whose
            // own finish() call then takes the early return. Once the anim is -1, any later call
            // finishes directly and returns true, so no exit animation is attached.
            if(animMode == 5) {
                mActivityAnim = -1;
                mFinishingAfterTransition = true;
                finishAfterTransition();
                return true;
            } else if(mActivityAnim == -1) {
                super.finish();
                return true;
            }
        }
        return false;
    }

    public void attachTranslateInAnimation(int animMode) {
        // Mode 0 keeps the system default, and mode 5 reaches default because the shared-element
        // start already animates. Mode 4 disables both animations.
        if(animMode == 0) {
            return;
        }
        switch (animMode) {
            case 1:
                overridePendingTransition(com.dorrorel.basic.ui.R.anim.activity_in_translate_horizontal_anim, com.dorrorel.basic.ui.R.anim.activity_enter_alpha_anim);
                break;
            case 2:
                overridePendingTransition(com.dorrorel.basic.ui.R.anim.activity_in_translate_vertical_anim, com.dorrorel.basic.ui.R.anim.activity_enter_alpha_anim);
                break;
            case 3:
                overridePendingTransition(com.dorrorel.basic.ui.R.anim.activity_in_alpha_anim, com.dorrorel.basic.ui.R.anim.activity_enter_alpha_anim);
                break;
            case 4:
                overridePendingTransition(0, 0);
                break;
            case 6:
                overridePendingTransition(com.dorrorel.basic.ui.R.anim.activity_in_translate_horizontal_anim, com.dorrorel.basic.ui.R.anim.activity_left_exit_translate_horizontal_anim);
                break;
            default:
                break;
        }
    }

    public void attachTranslateOutAnimation(int animMode) {
        // Exit counterpart using the same mode numbers; modes 1 and 6 share the same horizontal
        // exit.
        if(animMode == 0) {
            return;
        }
        switch (animMode) {
            case 1:
                overridePendingTransition(com.dorrorel.basic.ui.R.anim.activity_exit_alpha_anim, com.dorrorel.basic.ui.R.anim.activity_exit_translate_horizontal_anim);
                break;
            case 2:
                overridePendingTransition(com.dorrorel.basic.ui.R.anim.activity_exit_alpha_anim, com.dorrorel.basic.ui.R.anim.activity_exit_translate_vertical_anim);
                break;
            case 3:
                overridePendingTransition(com.dorrorel.basic.ui.R.anim.activity_exit_alpha_anim, com.dorrorel.basic.ui.R.anim.activity_out_alpha_anim);
                break;
            case 4:
                overridePendingTransition(0, 0);
                break;
            case 6:
                overridePendingTransition(com.dorrorel.basic.ui.R.anim.activity_exit_alpha_anim, com.dorrorel.basic.ui.R.anim.activity_exit_translate_horizontal_anim);
                break;
            default:
                break;
        }
    }


    /**
     * 触发右划返回
     */
    public void triggerSlide() {
        // Throws while this class's swipe-back flag is off. Otherwise it finishes as a back press
        // would, including the home redirect and exit animation.
        if (!isSwipeBackEnable) {
            throw new IllegalStateException("只有在右划返回可用时才可以调用该方法!");
        }
        finish();
    }

    @Override
    public void setSwipeBackEnableSupport(boolean enableSwipeBack) {
        this.isSwipeBackEnable = enableSwipeBack;
    }

    @Override
    public boolean isSwipeBackEnableSupport() {
        return this.isSwipeBackEnable;
    }

    @Override
    public boolean isIgnored() {
        return false;
    }

    @Override
    public boolean isButterKnifeEnable() {
        return true;
    }

    @Override
    public boolean isOnContentViewBindIgnored() {
        return true;
    }

    @Override
    public boolean isAutoSign() {
        return true;
    }

    @Override
    public boolean isSevenDayAction() {
        return true;
    }

    @Override
    public Object onContentViewBind(ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Subclass hook, called from onThemeApply after the toolbar is recoloured and before fragments
     * are notified.
     */
    protected void onThemeChanged() {
        //default do nothing
    }

    protected void onToolBarThemeChanged() {
        if (mToolBar != null) {
            // One background colour is applied to the toolbar and both title views; their text
            // colour is resolved separately.
            int blue_normal = ThemeUtil.getColor(this, com.dorrorel.basic.ui.R.attr.color_blue_normal, com.dorrorel.basic.ui.R.color.color_blue_normal);
            mToolBar.setBackgroundColor(blue_normal);
            if (mToolBarTitle != null) {
                mToolBarTitle.setBackgroundColor(blue_normal);
                mToolBarTitle.setTextColor(ThemeUtil.getColor(this, com.dorrorel.basic.ui.R.attr.color_button_text, com.dorrorel.basic.ui.R.color.color_text_white));
            }
            if (mToolBarSubTitle != null) {
                mToolBarSubTitle.setBackgroundColor(blue_normal);
                mToolBarSubTitle.setTextColor(ThemeUtil.getColor(this, com.dorrorel.basic.ui.R.attr.color_button_text, com.dorrorel.basic.ui.R.color.color_text_white));
            }
        }
    }

    @Override
    public void onThemeApply(ThemeEvent event) {
        /* 防止重复设置 */
        if (mTheme == ThemeUtil.THEME) {
            return;
        }
        mTheme = ThemeUtil.THEME;

        // The order is: reapply the theme, recolour the toolbar, run the subclass hook, then
        // forward the event to fragments.
        ThemeUtil.setTheme(this, this);
        onToolBarThemeChanged();
        onThemeChanged();
        applyChildren(event);
    }

    protected IPendingActivityLauncher getPendingActivityLauncher() {
        // Builds a new launcher on each call from the PendingIntent in the launch Intent, or
        // returns null when there is none.
        final PendingIntent pendingIntent = IPendingActivityLauncherKt.getPendingIntent(getIntent());
        return pendingIntent != null ? new DefaultPendingActivityLauncher(pendingIntent) : null;
    }

    private void applyChildren(ThemeEvent event) {
        final List<WeakReference<Fragment>> fragments = getFragmentRefs();
        // Cleared weak references give null, which fails the instanceof check and is skipped.
        if (!fragments.isEmpty()) {
            for (WeakReference<Fragment> fragmentRef : fragments) {
                final Fragment fragment = fragmentRef.get();
                if (fragment instanceof IThemeListener) {
                    ((IThemeListener) fragment).onThemeApply(event);
                }
            }
        }
    }

    protected void enableActivityTransition(Activity activity) {
        UtilsKt.enableActivityTransition(this);
    }

    @Override
    public List<WeakReference<Fragment>> getFragmentRefs() {
        return mFragmentLifeCycle.getFragmentRefs();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Handler getMainThreadHandler() {
        // Created lazily on first use and bound to the main looper, so its tasks run on the UI
        // thread whatever thread calls this.
        if (mMainThreadHandler == null) {
            mMainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return mMainThreadHandler;
    }

    @Override
    public void removeUIRunnable(UIRunnable runnable) {
        UIRunnableUtil.remove(this, runnable);
    }

    @Override
    public void post(UIRunnable... runnable) {
        UIRunnableUtil.post(this, runnable);
    }

    @Override
    public void post(List<UIRunnable> runnables) {
        UIRunnableUtil.post(this, runnables);
    }

    @Override
    public void forcePost(UIRunnable runnable) {
        // Null is ignored. Otherwise the runnable is flagged as forced before the normal post.
        if(runnable != null) {
            runnable.setForce(true);
            UIRunnableUtil.post(this, runnable);
        }
    }

    @Override
    public void postDelay(UIRunnable runnable, long delay) {
        UIRunnableUtil.postDelay(this, runnable, delay);
    }

    @Override
    public List<UIRunnable> getRunnables() {
        // Returns the live list rather than a copy; onDestroy clears it.
        return mRunnables;
    }

    @Override
    public void click(View view) {
        if(view != null) {
            // Views, menu items and adapters are registered with ClickableUtil, which is resumed
            // in onResume and released in onDestroy. Null views and items are ignored.
            mClickableUtil.add(view);
        }
    }

    @Override
    public void click(MenuItem item) {
        if(item != null) {
            mClickableUtil.add(item);
        }
    }

    @Override
    public void touch(View view) {
        if(view != null) {
            mClickableUtil.touch(view);
        }
    }

    @Override
    public void click(SmartRecyclerAdapter adapter) {
        mClickableUtil.add(adapter);
    }

    @Override
    public String getTrackName(Context context) {
        // Returns null when TrackerUtil has no extension. Otherwise it delegates, passing this
        // activity as the source.
        final ITrackerHelperExt helperExt = TrackerUtil.INSTANCE.getTrackerHelperExt();
        return helperExt != null ? helperExt.getTrackName(context, this) : null;
    }

    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        // Same lookup as getTrackName, so properties are also null without an extension.
        final ITrackerHelperExt helperExt = TrackerUtil.INSTANCE.getTrackerHelperExt();
        return helperExt != null ? helperExt.getTrackProperties(context, this) : null;
    }
}

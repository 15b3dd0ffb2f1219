/*
 * Hosts exactly one fragment in a FrameLayout, chosen either by a class-name extra or, when that
 * extra is empty, by an ARouter path. The static open and openForResult overloads build the launch
 * intent, which holds the class name under KEY_CLASS_NAME plus the caller's extras. They start it
 * through a ContextHelper with an animation flag, or through a plain Context or Activity. On
 * recreation, onCreate reuses the fragment already in the container rather than adding a second
 * one. The lifecycle callbacks are wrapped in NBS tracing calls.
 */
package com.dorrorel.activity.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.interactor.ISwipeDisableListener;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.ActivityUtils;

public class FragmentContainerActivity extends BaseActivity {

    /**
     * Filled by FragmentContainerActivity_ViewBinding and read by setBackgroundGrey.
     */
    @BindView(R.id.fragment_container)
    FrameLayout mContainer;

    protected static final String KEY_CLASS_NAME = "class_name";

    /**
     * A subclass layout must contain a view whose id matches getContainerId, because the fragment
     * is added there.
     */
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    public static void open(ContextHelper helper, String className, Bundle bundle) {
        // The overloads without a flag pass animation mode 4.
        open(helper, className, bundle, 4);
    }

    public static void open(Context context, String className, Bundle bundle) {
        open(context, className, bundle, 4);
    }

    public static void open(ContextHelper helper, String className, Bundle bundle, int flag) {
        open(helper, className, FragmentContainerActivity.class, bundle, flag);
    }

    public static void open(Context context, String className, Bundle bundle, int flag) {
        open(context, className, FragmentContainerActivity.class, bundle, flag);
    }


    public static void open(ContextHelper helper, View view, String className, Bundle bundle, int flag) {
        // Like the flag overload, but the view also goes to the ContextHelper's startActivity.
        helper.startActivity(createIntent(helper, className, FragmentContainerActivity.class, bundle), view, flag);
    }

    public static <T extends Activity> void open(ContextHelper helper, String className, Class<T> activityClass, Bundle bundle, int flag) {
        Intent intent = createIntent(helper, className, activityClass, bundle);
        helper.startActivity(intent, flag);
    }

    public static <T extends Activity> void open(Context context, String className, Class<T> activityClass, Bundle bundle, int flag) {
        // The flag is not used on this path; it starts through the plain Context with no animation
        // mode.
        Intent intent = createIntentC(context, className, activityClass, bundle);
        context.startActivity(intent);
    }

    public static void openForResult(ContextHelper helper, int requestCode, String className, Bundle bundle, int flag) {
        helper.startActivityForResult(createIntent(helper, className, FragmentContainerActivity.class, bundle), requestCode, flag);
    }

    public static void openForResult(Context context, int requestCode, String className, Bundle bundle) {
        // context must be an Activity, otherwise the cast throws ClassCastException.
        Intent intent = createIntent(context, className, FragmentContainerActivity.class, bundle);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    public static void openForResult(ContextHelper helper, View view, String className, Bundle bundle, int requestCode, int flag) {
        helper.startActivityForResult(createIntent(helper, className, FragmentContainerActivity.class, bundle), view, requestCode, flag);
    }

    public static <T extends Activity> void openForResult(ContextHelper helper, int requestCode, String className, Class<T> activityClass, Bundle bundle, int flag) {
        // Builds the same intent as createIntent, only inline.
        Intent intent = new Intent(helper.getContext(), activityClass);
        intent.putExtra(KEY_CLASS_NAME, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        helper.startActivityForResult(intent, requestCode, flag);
    }

    public static <T extends Activity> void openForResult(ContextHelper helper, View view, String className, Class<T> activityClass, Bundle bundle, int requestCode, int flag) {

        helper.startActivityForResult(createIntent(helper, className, activityClass, bundle), view, requestCode, flag);
    }

    public static void openARouter(ContextHelper helper, View view, String className, Bundle bundle, int requestCode) {
    }

    /**
     * The bundle is added after the class name, so a bundle that contains "class_name" replaces
     * it; for example, extra class_name=B with argument A opens fragment B.
     */
    protected static <T extends Activity> Intent createIntent(ContextHelper helper, String className, Class<T> activityClass, Bundle bundle) {
        Intent intent = new Intent(helper.getContext(), activityClass);
        intent.putExtra(KEY_CLASS_NAME, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Same as the Context overload of createIntent; it is called only from the generic Context
     * open.
     */
    protected static <T extends Activity> Intent createIntentC(Context context, String className, Class<T> activityClass, Bundle bundle) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(KEY_CLASS_NAME, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    protected static <T extends Activity> Intent createIntent(Context context, String className, Class<T> activityClass, Bundle bundle) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(KEY_CLASS_NAME, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public static final String KEY_NAME = "name";
    public static final String KEY_UID = "uid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts first so it covers the whole creation. setWindowFeature runs before
        // super.onCreate and setContentView, because window features must be requested before the
        // content is set.
        NBSTraceEngine.startTracing(this.getClass().getName());
        setWindowFeature();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        Intent intent = getIntent();
        String className = getClassName(intent);
        Fragment fragment = null;
        FragmentManager fm = getSupportFragmentManager();
        // An empty class name means the fragment comes from the ARouter path in the "FragmentURI"
        // extra, with its arguments in "FragmentBundle".
        if (TextUtils.isEmpty(className)) {//为空为Arouter跳转
            // After recreation the FragmentManager has already restored the fragment, so it is
            // looked up first to avoid adding a duplicate.
            fragment = fm.findFragmentById(getContainerId());
            if (fragment == null) {
                String url = intent.getStringExtra("FragmentURI");
                fragment = (Fragment) ARouter.getInstance()
                        .build(url)
                        .navigation();
                fragment.setArguments(intent.getBundleExtra("FragmentBundle"));
            }
        } else {
            // Every intent extra, including the class name itself, becomes the fragment's
            // arguments.
            Bundle bundle = buildArguments(intent);
            fragment = fm.findFragmentById(getContainerId());
            if (fragment == null) {
                // Builds the fragment by reflection from the class name; a class that is missing
                // or has no public no-arg constructor makes this throw.
                fragment = Fragment.instantiate(this, className, bundle);
            }
        }
        // Fragments that implement ISwipeDisableListener turn off swipe-back for the whole page.
        if (fragment instanceof ISwipeDisableListener) {
            setSwipeBackEnable(false);
        }
        // A restored fragment is already attached, so only a newly built fragment is added.
        if (!fragment.isAdded()) {
            ActivityUtils.addFragmentToActivity(fm, fragment, getContainerId());
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Hook that is empty by default; overrides run before super.onCreate.
     */
    protected void setWindowFeature() {
    }

    protected String getClassName(Intent intent) {
        return intent.getStringExtra(KEY_CLASS_NAME);
    }

    /**
     * Subclasses can reshape the arguments; by default the fragment gets all of the intent's
     * extras.
     */
    protected Bundle buildArguments(Intent intent) {
        return intent.getExtras();
    }

    /**
     * Returns null before onCreate has placed the fragment.
     */
    public Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(getContainerId());
    }

    @Override
    public int getDayTheme() {
        return R.style.DayThemeBase_Common_Day;
    }

    @Override
    public int getNightTheme() {
        return R.style.DayThemeBase_Common_Day;
    }

    protected int getContainerId() {
        return R.id.fragment_container;
    }

    public void setBackgroundGrey() {
        // Reads mContainer, so it needs the view binding to be done first.
        mContainer.setBackgroundColor(ThemeUtil.getColor(getContext(), R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));

    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onRestart() {
        // Each NBS begin call comes before super and the end call comes after it, so the
        // measurement brackets the base lifecycle work.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}

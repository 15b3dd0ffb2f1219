/*
 * Hosts a fragment, named by class in the launching intent, inside a DrawerLayout drawer that
 * slides in from the end edge as soon as the activity starts. Opening the drawer hides a mask view
 * and, once per instance, notifies the fragment through DrawerHelper. Closing the drawer by any
 * path finishes the activity, so close() is the normal exit. Instances subscribe to SlideEvent on
 * EventBus only while paused, which lets closeAll() on the top instance close every instance that
 * is paused at that moment. A static map holds Bundles so callers can pass data by key.
 */
package com.dorrorel.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ui.R;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.internal.DrawerHelper;
import com.dorrorel.core.utils.ActivityUtils;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public abstract class AbsSlideActivity extends AbsActivity implements View.OnClickListener {

    private static final String TAG = "SlideActivity";

    /**
     * Process-wide store shared by every instance and caller; entries stay until remove() or
     * clear() is called, so a Bundle put here outlives the activity that used it.
     */
    private static final Map<Object, Bundle> sData = new HashMap<>();

    protected static final String KEY_CLASS_NAME = "class_name";
    public static final String KEY_SUB = "sub";

    private DrawerLayout mDrawerLayout;
    private View mMask;
    private View mContainer;

    /**
     * Set by initialize() so the fragment's onDrawerOpened() runs at most once per activity
     * instance, even though both the drawer listener and the delayed check may call initialize().
     */
    private boolean mInitialized;

    /**
     * Data is merged after the class name is stored, so a "class_name" entry in data replaces
     * name.
     */
    public static <T extends Activity> void open(@NotNull final ContextHelper context,
                                                 @NonNull final String name, @NotNull final Class<T> clazz,
                                                 @Nullable final Bundle data) {
        Intent intent = new Intent(context.getContext(), clazz);
        intent.putExtra(KEY_CLASS_NAME, name);
        if (null != data) {
            intent.putExtras(data);
        }
        context.startActivity(intent, 4);
    }

    /**
     * Builds the same intent as open(); the 0 to 65535 range on requestCode comes from the
     * annotation, which lint checks rather than the runtime.
     */
    public static <T extends Activity> void openForResult(@NotNull final ContextHelper context,
                                                          @NonNull final String name, @NotNull final Class<T> clazz,
                                                          @IntRange(from = 0, to = 65535) int requestCode,
                                                          @Nullable final Bundle data) {
        Intent intent = new Intent(context.getContext(), clazz);
        intent.putExtra(KEY_CLASS_NAME, name);
        if (null != data) {
            intent.putExtras(data);
        }
        context.startActivityForResult(intent, requestCode, 4);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basicui_abs_slide_activity);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mMask = findViewById(R.id.mask);

        mContainer = findViewById(R.id.view_container);
        // If the container has no LayoutParams yet, a MATCH_PARENT pair is made so the width can
        // then be set to the screen width in pixels.
        ViewGroup.LayoutParams params = mContainer.getLayoutParams();
        if (null == params) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = ContextExtensionKt.getScreenWidth(this);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mContainer.setLayoutParams(params);

        Intent intent = getIntent();
        String className = getClassName(intent);
        Bundle extras = intent.getExtras();

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragment, so it is reused; only
        // on first creation is className instantiated, with all intent extras as its arguments.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        if (null == fragment) {
            fragment = Fragment.instantiate(this, className, extras);
        }
        if (!fragment.isAdded()) {
            ActivityUtils.addFragmentToActivity(fm, fragment, R.id.fragment_container);
        }

        // KEY_SUB counts as false when absent or when the intent has no extras; a sub slide gets a
        // transparent scrim so the screen behind is not darkened.
        Bundle bundle = getIntent().getExtras();
        boolean isSub = false;
        if (null != bundle) {
            isSub = bundle.getBoolean(KEY_SUB);
        }

        if (isSub) {
            mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        }

        // Closing the drawer, whether through close(), back, a SlideEvent or the user dragging it
        // shut, finishes the activity; opening it runs initialize().
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                finish();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                initialize();
            }
        });

        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                mDrawerLayout.openDrawer(Gravity.END, true);
            }
        });

        // Runs 400 ms after onCreate; because initialize() runs the fragment hook only once,
        // calling it here as well as from onDrawerOpened is harmless.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // maybe opened before we registered.
                if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    initialize();
                }
            }
        }, 400);

        // A tap on the edge view closes this slide and, through closeAll(), every paused slide as
        // well.
        findViewById(R.id.view_edge).setOnClickListener(this);
    }

    protected String getClassName(Intent intent) {
        return intent.getStringExtra(KEY_CLASS_NAME);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Unsubscribes while in the foreground, so a SlideEvent posted by this instance's own
        // closeAll() does not reach it.
        unregister();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Subscribes once another activity covers this one; EventBus rejects registering the same
        // subscriber twice, and the unregister in onResume prevents that between pauses.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers an instance destroyed while paused, which would otherwise stay subscribed on
        // EventBus's default instance.
        unregister();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        getMask().setVisibility(View.GONE);

        Log.d(TAG, "onRestoreInstanceState() called with: savedInstanceState = [" + savedInstanceState + "]");
    }

    protected DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    protected View getMask() {
        return mMask;
    }

    protected View getContainer() {
        return mContainer;
    }

    public void close() {
        // Only starts the closing animation; finish() follows from the drawer listener once the
        // drawer is fully closed.
        mDrawerLayout.closeDrawer(Gravity.END);
    }

    public void closeAll() {
        // Posts first so paused instances start closing, then closes this one; this instance is
        // resumed at that point and so is not subscribed to its own event.
        SlideEvent event = new SlideEvent();
        EventBus.getDefault().post(event);
        close();
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes the drawer with its animation, which in turn finishes the activity; only
        // when the drawer is already shut does the base back handling run.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            close();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlideReceived(SlideEvent event) {
        close();
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.view_edge) {
            closeAll();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    protected Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The isRegistered check covers the first onResume and an onDestroy after a resume, when the
     * instance is not subscribed.
     */
    private void unregister() {
        EventBus eventBus = EventBus.getDefault();

        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * The mask is hidden on every call, while the DrawerHelper hook runs only on the first call
     * and only if the hosted fragment implements it; a fragment without it still marks
     * initialization done.
     */
    private void initialize() {
        getMask().setVisibility(View.GONE);

        if (!mInitialized) {
            Fragment fragment = getFragment();
            if (fragment instanceof DrawerHelper) {
                ((DrawerHelper) fragment).onDrawerOpened();
            }

            mInitialized = true;
        }
    }

    /**
     * 只处理最简单的场景
     */
    public static class SlideEvent {
    }

    /**
     * Keys are matched by equals and hashCode; putting the same key again replaces its Bundle.
     */
    public static void put(@NotNull Object key, @NotNull Bundle data) {
        sData.put(key, data);
    }

    public static Bundle get(@NotNull Object key) {
        return sData.get(key);
    }

    public static void remove(@NotNull Object key) {
        sData.remove(key);
    }

    public static void clear() {
        sData.clear();
    }
}

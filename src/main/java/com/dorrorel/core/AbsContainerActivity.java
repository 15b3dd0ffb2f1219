/*
 * Hosts one fragment whose class name travels in the launching intent. The static helpers build
 * that intent with the class name under KEY_CLASS_NAME and the caller's arguments merged into its
 * extras, then start it through a ContextHelper with an animation code. onCreate inflates the
 * layout, finds the container and creates the fragment from the class name and all intent extras.
 * It adds a fragment only when the container has none, so a fragment restored after recreation is
 * reused. Subclasses can override the layout, container id and how the class name and arguments
 * are read.
 */
package com.dorrorel.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.basic.ui.R;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.ActivityUtils;

public abstract class AbsContainerActivity extends AbsActivity {

    /**
     * Extra key holding the fully qualified fragment class name that onCreate instantiates.
     */
    public static final String KEY_CLASS_NAME = "class_name";

    public FrameLayout container;

    /**
     * Arguments are merged as top-level extras, so the fragment's arguments from buildArguments
     * also contain the KEY_CLASS_NAME entry.
     */
    public static <T extends Activity> Intent createIntent(ContextHelper helper, String clazzName, Class<T> clazz, Bundle arguments) {
        Intent intent = new Intent(helper.getContext(), clazz);
        intent.putExtra(KEY_CLASS_NAME, clazzName);
        if (arguments != null)
            intent.putExtras(arguments);
        return intent;
    }

    /**
     * The anim code is passed unchanged to the ContextHelper, which decides how it is applied.
     */
    public static <T extends Activity> void open(ContextHelper contextHelper, String clazzName, Class<T> clazz, Bundle arguments, int anim) {
        Intent intent = createIntent(contextHelper, clazzName, clazz, arguments);
        contextHelper.startActivity(intent, anim);
    }

    /**
     * The two openForResult overloads order their parameters differently: here requestCode comes
     * second, in the shared-element one it follows the arguments.
     */
    public static <T extends Activity> void openForResult(ContextHelper activityIntentProxy, int requestCode, String clazzName, Class<T> clazz,
                                                          Bundle arguments, int anim) {
        Intent intent = createIntent(activityIntentProxy, clazzName, clazz, arguments);
        activityIntentProxy.startActivityForResult(intent, requestCode, anim);
    }

    public static <T extends Activity> void openForResult(ContextHelper activityIntentProxy, View sharedElement,
                                                          String clazzName, Class<T> clazz, Bundle arguments, int requestCode, int anim) {
        Intent intent = createIntent(activityIntentProxy, clazzName, clazz, arguments);
        activityIntentProxy.startActivityForResult(intent, sharedElement, requestCode, anim);
    }

    /**
     * Returns every extra, the class name included; intents built by createIntent always carry at
     * least that one.
     */
    public Bundle buildArguments(Intent args) {
        return args.getExtras();
    }

    public String getClassName(Intent args) {
        return args.getStringExtra(KEY_CLASS_NAME);
    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.basicui_abs_container_activity;
    }

    @IdRes
    public int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        container = findViewById(getContainerId());

        Intent args = getIntent();
        String clazz = getClassName(args);
        Bundle arguments = buildArguments(args);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment into the
        // container, and this lookup keeps a second instance from being created.
        Fragment fragment = fragmentManager.findFragmentById(getContainerId());

        if (null == fragment) {
            // Fragment.instantiate creates the class by reflection, so the named fragment needs a
            // public no-argument constructor.
            fragment = Fragment.instantiate(this, clazz, arguments);
        }

        if (!fragment.isAdded()) {
            ActivityUtils.addFragmentToActivity(fragmentManager, fragment, getContainerId());
        }
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    public Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(getContainerId());
    }

    /**
     * Must run after onCreate, because container is only assigned there.
     */
    public void setBackgroundGrey() {
        container.setBackgroundColor(ThemeUtil.getColor(getContext(),
                R.attr.color_background_secondary_normal,
                R.color.color_background_secondary_normal));
    }
}

/*
 * Shows the discovery hot fragment in a plain container and is launched through open(). The
 * fragment is added only when none is found under its tag, so a restored instance is kept after
 * recreation instead of being replaced.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.DiscoveryHotFragment;

public class DiscoveryHotActivity extends BaseActivity {

    public static void open(Object object) {
        Intent intent = createIntent(object, DiscoveryHotActivity.class);
        start(object, intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        FragmentManager fm = getSupportFragmentManager();
        // Looks up a fragment restored by the manager before creating a new one.
        Fragment f = fm.findFragmentByTag(DiscoveryHotFragment.TAG);
        if (f == null) {
            f = DiscoveryHotFragment.newInstance();
            if (!f.isAdded())
                fm.beginTransaction().replace(R.id.fragment_container, f, DiscoveryHotFragment.TAG).commit();
        }
    }

}

/*
 * Hosts one fragment whose class name comes from the launching intent; it is created with the
 * intent's extras on first launch and looked up again after recreation. If the fragment implements
 * WeiboResponseActivity.ResponseListener, it is registered with the parent class so share results
 * reach it. Back and finish are offered to the fragment before the default runs.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.helper.ActivityHelper;
import com.dorrorel.activity.weibo.WeiboResponseActivity;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.FinishListener;

public class ShareContainerActivity extends SinaWeiboActivity {
    private Fragment mFragment;

    public static final String ARG_CLASS_NAME = "class_name";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_container);

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // With no intent, mFragment stays null and every instanceof check below fails, so back
            // and finish behave as the defaults.
            if (intent != null) {
                Bundle args = intent.getExtras();
                String className = ActivityHelper.getClassName(intent);

                final FragmentManager fm = getSupportFragmentManager();
                final FragmentTransaction ft = fm.beginTransaction();
                mFragment = Fragment.instantiate(this, className, args);

                ft.replace(R.id.fragment_container, mFragment);
                ft.commit();
            }
        } else {
            final FragmentManager fm = getSupportFragmentManager();
            mFragment = fm.findFragmentById(R.id.fragment_container);
            // A restored fragment that is not attached is put back into the container.
            if (mFragment != null && !mFragment.isAdded()) {
                final FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fragment_container, mFragment);
                ft.commit();
            }
        }

        if (mFragment instanceof WeiboResponseActivity.ResponseListener) {
            setResponseListener(((WeiboResponseActivity.ResponseListener) mFragment));
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment can consume back through BackPressedListener and, failing that, through
        // FinishListener.onFinish; the activity goes back only when neither returns true.
        if ((!(mFragment instanceof BackPressedListener) || !((BackPressedListener) mFragment).onBackPressed())
                && (!(mFragment instanceof FinishListener) || !((FinishListener) mFragment).onFinish())) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        if (!(mFragment instanceof FinishListener) || !((FinishListener) mFragment).onFinish()) {
            super.finish();
        }
    }
}

/*
 * Hosts a single fragment whose class name arrives in the launching intent. On first creation it
 * builds that fragment with the intent extras as arguments. After recreation it reuses the
 * fragment the manager restored. Back presses and finish are offered to the fragment first, and
 * the fragment can veto them through BackPressedListener or FinishListener.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.helper.ActivityHelper;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.FinishListener;

public class FragmentContainerActivity extends BaseActivity{

    public static final String ARG_CLASS_NAME = "class_name";

    private Fragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContainerResId());

        // The fragment is built only on first creation. The arguments are all of the intent's
        // extras, including the class name entry that ActivityHelper reads.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle args = intent.getExtras();
                String className = ActivityHelper.getClassName(intent);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                mFragment = Fragment.instantiate(this, className, args);
                ft.replace(R.id.fragment_container, mFragment);
                ft.commit();
            }
        } else {
            FragmentManager fm = getSupportFragmentManager();
            // The manager has already restored the fragment; it is added again only if it is not
            // attached.
            mFragment = fm.findFragmentById(R.id.fragment_container);
            if(mFragment!=null&&!mFragment.isAdded()){
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fragment_container, mFragment);
                ft.commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // BackPressedListener is asked first, then FinishListener. A true result from either one
        // consumes the back press before the default handling runs.
        if(mFragment instanceof BackPressedListener){
            if (((BackPressedListener) mFragment).onBackPressed()){
                return;
            }
        }

        if(mFragment instanceof FinishListener){
            if (((FinishListener) mFragment).onFinish()){
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void finish() {
        // A FinishListener fragment returning true keeps the activity open, whichever caller asked
        // it to finish.
        if(mFragment instanceof FinishListener){
            if (((FinishListener) mFragment).onFinish()){
                return;
            }
        }

        super.finish();
    }

    @LayoutRes
    protected int getContainerResId() {
        return R.layout.fragment_container;
    }
}

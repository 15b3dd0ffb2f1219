/*
 * Shows the mission list in a titled screen whose right button opens a help page. The static open
 * methods start it from an activity or a fragment, optionally for a result. onCreate fills in the
 * title bar, wires the help button, and places MissionListFragment in the container under a tag
 * built from the class name.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.comm.TitleActivity;
import com.dorrorel.activity.ui.fragment.MissionHelpWebViewFragment;
import com.dorrorel.activity.ui.fragment.MissionListFragment;
import com.dorrorel.activity.ui.helper.ActivityHelper;
import com.dorrorel.activity.utils.ThemeUtil;

/**
 * 任务中心列表页
 */
public class MissionListActivity extends TitleActivity {

    /**
     * Uses the runtime class name, so a subclass would register its fragment under its own name.
     */
    private String mFragmentTag = this.getClass().getName();

    public static void open(BaseActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MissionListActivity.class);
        activity.startActivity(intent, 1);
    }

    public static void open(BaseFragment fragment) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MissionListActivity.class);
        fragment.startActivity(intent, 1);
    }

    /**
     * Unlike the two open methods, this one lets the calling fragment receive a result under
     * requestCode.
     */
    public static void openForResult(BaseFragment fragment, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MissionListActivity.class);
        fragment.startActivityForResult(intent, requestCode, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.text_mission_list_title);
        setRightBtnText(R.string.text_mission_list_title_right);
        setRightBtnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The help bundle carries an anchor, a title and a back label. It goes with the
                // MissionHelpWebViewFragment class name to ActivityHelper.createIntent to build
                // the intent that is started.
                Bundle bundle = new Bundle();
                if (ThemeUtil.getInstance(MissionListActivity.this).getTheme() == 2) {
                    bundle.putString("_anchor", "page100");
                } else {
                    bundle.putString("_anchor", "page100");
                }
                bundle.putString("_title", getResources().getString(R.string.text_mission_list_help));
                bundle.putString("_left", getResources().getString(R.string.text_back));
                Intent intent = ActivityHelper.createIntent(MissionListActivity.this,
                        MissionHelpWebViewFragment.class.getName(), bundle);
                startActivity(intent, 1);
            }
        });
        // Installs a fresh MissionListFragment as the only content of the container, registered
        // under mFragmentTag.
        setContainerFragmentOnly(MissionListFragment.getInstance(), mFragmentTag);
    }

    @Override
    protected void onStart() {
        // Only passes through to the base class; no extra work happens on start or stop.
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

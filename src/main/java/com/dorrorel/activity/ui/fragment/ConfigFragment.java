/*
 * Offers four settings entries, each opening another screen. Account management and common
 * settings are fragments, hosted through ActivityHelper.createIntent from their class names.
 * Message reminders and about are separate activities, started directly.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.AboutActivity;
import com.dorrorel.activity.ui.RemindMsgActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.helper.ActivityHelper;

import butterknife.OnClick;

/**
 * The settings menu of the older personal center: account management, common settings, message
 * reminders and about.
 */
public class ConfigFragment extends BaseFragment {

    /**
     * Arguments are stored unchanged; the menu reads none of them.
     */
    public static ConfigFragment newInstance(Bundle args) {
        ConfigFragment fragment = new ConfigFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_config, inflater, container);
    }

    @OnClick(R.id.text_config_account)
    public void openAccount() {
        // The fragment is named by its class name as a string, and ActivityHelper builds the
        // intent that hosts it; openCommonSet works the same way.
        startActivity(ActivityHelper.createIntent(getActivity(), AccountManagerFragment.class.getName()), 1);
    }

    @OnClick(R.id.text_config_common)
    public void openCommonSet() {
        startActivity(ActivityHelper.createIntent(getActivity(), CommonSetFragment.class.getName()), 1);
    }

    @OnClick(R.id.text_config_remind)
    public void openRemindMsg() {
        startActivity(new Intent(getActivity(), RemindMsgActivity.class), 1);
    }

    @OnClick(R.id.text_config_about)
    public void openAbout() {
        startActivity(new Intent(getActivity(), AboutActivity.class), 1);
    }
}

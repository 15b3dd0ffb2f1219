/*
 * Shows a fixed "about us" layout, and its back control closes the whole host activity rather than
 * only this fragment.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;

import butterknife.OnClick;

/**
 * "About us" of the older about page: who makes the app.
 */
public class AboutUsFragment extends BaseFragment {

    /**
     * Arguments are stored unchanged; nothing in this fragment reads them.
     */
    public static AboutUsFragment newInstance(Bundle args) {
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_about_us, inflater, container);
    }

    /**
     * Bound by ButterKnife to the title bar's back view; finishing the activity also removes every
     * other fragment it hosts.
     */
    @OnClick(R.id.left_title_view_back)
    public void back() {
        getActivity().finish();
    }
}

/*
 * Shows one full-page picture. The view is a plain ImageView created in code, and once it exists
 * Picasso loads into it the drawable whose resource id is in the "res" argument.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dorrorel.activity.ui.base.BaseFragment;
import com.squareup.picasso.Picasso;

/**
 * One picture page of the introduction: the drawable named by the "res" argument, filling the
 * page.
 */
public class IntroduceImageFragment extends BaseFragment {

    public static IntroduceImageFragment newInstance(Bundle bundle) {
        IntroduceImageFragment fragment = new IntroduceImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created in code instead of inflated, so onViewCreated can cast its view straight to
        // ImageView.
        ImageView image = new ImageView(getActivity());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The "res" argument is required. fit waits until the view is measured and scales to that
        // size, centerCrop cuts off the overflow, and no placeholder shows while loading.
        Picasso.with(getActivity())
                .load(getArguments().getInt("res"))
                .noPlaceholder()
                .centerCrop()
                .fit()
                .into((ImageView) view);
    }
}

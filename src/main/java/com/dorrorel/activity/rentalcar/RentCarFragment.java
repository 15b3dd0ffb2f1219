/*
 * Shows a web page inside a fragment. The title text comes from the "_title" argument, and the
 * base class's load opens the "_url" argument. The "more" text is hidden.
 */
package com.dorrorel.activity.rentalcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseWebViewFragment;

/**
 * The car rental page of the older personal center: the rental partner's web page ("_url") under
 * the tool's name ("_title").
 */
public class RentCarFragment extends BaseWebViewFragment {

    TextView mTextTitle;
    TextView mTextMore;

    public static RentCarFragment newInstance(Bundle args) {
        RentCarFragment fragment = new RentCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_rent_car, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the title is cleared and no page loads, instead of failing on a null
        // Bundle.
        mTextTitle.setText(args == null ? null : args.getString("_title"));
        mTextMore.setVisibility(View.GONE);
        if (args != null) load(args.getString("_url"));
    }

    /**
     * The back button leaves the page.
     */
    public void onClick(View view) {
        // Finishing the host activity closes the whole page at once; it does not step back through
        // web history.
        getActivity().finish();
    }
}

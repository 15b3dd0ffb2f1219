/*
 * Shows the editing tools in a grid and closes its host activity when the back view is tapped.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.adapter.ToolsEditingAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;

public class ToolsEditingFragment extends BaseFragment {

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_tools_editing, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets four columns per row. This relies on mRecyclerView already being bound by the time
        // onViewCreated runs.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(new ToolsEditingAdapter());
    }

    @OnClick(R.id.view_back)
    public void back() {
        // Finishes the whole host activity instead of popping this fragment. getActivity returns
        // non-null only while the fragment is attached.
        getActivity().finish();
    }
}

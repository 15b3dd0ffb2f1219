package com.dorrorel.activity.ui.articles.combo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Empty placeholder page for tabs whose content is opened from the tab click instead.
 */
public class ComboEmptyFragment extends Fragment {

    public static ComboEmptyFragment newInstance() {
        return new ComboEmptyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}

/*
 * Shows a full-size image, whose drawable resource id comes from the "res" argument, scaled to
 * fill the view and center-cropped, with a start button on top. The button stays hidden until the
 * image loads; if loading fails it never appears. Tapping it posts a StartEvent with action
 * EVENT_START and no data on the shared event bus, so listeners outside this fragment decide what
 * happens next.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;

public class FinalIntroduceFragment extends BaseFragment {

    @InjectView(R.id.image)
    ImageView mImage;

    @InjectView(R.id.image_start)
    ImageView mImageStart;

    public static FinalIntroduceFragment newInstance(Bundle bundle) {
        FinalIntroduceFragment fragment = new FinalIntroduceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.layout_version_info_with_button, inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires a "res" entry in the arguments; fit() waits for the view's size before loading.
        Picasso.with(getActivity())
                .load(getArguments().getInt("res"))
                .noPlaceholder()
                .centerCrop()
                .fit()
                .into(mImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        mImageStart.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    @OnClick(R.id.image_start)
    public void start() {
        BusProvider.getInstance().post(produceEvent(StartEvent.EVENT_START, null));
    }

    public static class StartEvent {

        public static final int EVENT_START = 1;
        /**
         * Kind of start request; EVENT_START is the only value defined here.
         */
        int action;
        Bundle data;

        public StartEvent(int action, Bundle data) {
            this.action = action;
            this.data = data;
        }

    }

    public StartEvent produceEvent(int action, Bundle data) {
        return new StartEvent(action, data);
    }

}

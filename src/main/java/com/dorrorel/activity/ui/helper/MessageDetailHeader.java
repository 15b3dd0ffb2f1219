/*
 * Shows a title bar for the message detail screen: the three-argument constructor binds the views,
 * then puts the given name into the title. back finishes the activity passed in, so it needs that
 * constructor. refresh posts a MessageDetailEvent with code 1 and no bundle on the shared bus.
 */
package com.dorrorel.activity.ui.helper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.MessageDetailFragment;
import com.dorrorel.activity.utils.BusProvider;

public class MessageDetailHeader {

    @InjectView(R.id.text_title)
    TextView mTextTitle;

    private BaseActivity mActivity;
    private String mName;

    public MessageDetailHeader(View view) {
        ButterKnife.inject(this, view);
    }

    public MessageDetailHeader(View view, BaseActivity activity, String name) {
        this(view);
        mActivity = activity;
        mName = name;
        setup();
    }

    private void setup() {
        mTextTitle.setText(mName);
    }

    @OnClick(R.id.view_back)
    public void back() {
        mActivity.finish();
    }

    @OnClick(R.id.text_refresh)
    public void refresh() {
        BusProvider.getInstance().post(new MessageDetailFragment.MessageDetailEvent(1,
                null));
    }
}

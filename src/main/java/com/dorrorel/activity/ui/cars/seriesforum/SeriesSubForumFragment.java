/*
 * Shows up to two sub-forum cards from a list passed in its arguments, filling the first and
 * second card slots from entries 0 and 1, and opens the post list of a tapped forum. setup fills
 * the cards from mData after setContentView has inflated the layout. The isClickable flag gates
 * taps: it is cleared on each resume and set after a navigation, so only the first tap after a
 * resume opens a page. The NBS calls around the lifecycle methods feed a performance-tracing
 * agent.
 */
package com.dorrorel.activity.ui.cars.seriesforum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.data.entity.SubForum;

import java.util.ArrayList;
import java.util.List;

public class SeriesSubForumFragment extends BaseFragment   {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.rl_sub_form)
    RelativeLayout rlSubForm;

    @BindView(R.id.rl_sub_form1)
    RelativeLayout rlSubForm1;
    @BindView(R.id.iv_car)
    SimpleDraweeView ivCar;

    @BindView(R.id.iv_car1)
    SimpleDraweeView ivCar1;

    @BindView(R.id.tv_forum_name)
    TextView tvForumName;

    @BindView(R.id.tv_forum_name1)
    TextView tvForumName1;

    @BindView(R.id.tv_post_num)
    TextView tvPostNum;

    @BindView(R.id.tv_post_num1)
    TextView tvPostNum1;

    @BindView(R.id.line)
    View line;

    private List<SubForum> mData;

    /**
     * True blocks taps. It starts true and is cleared only in onResume, so taps before the first
     * resume are ignored.
     */
    private boolean isClickable = true;

    /**
     * The list is stored under the key "sub", which onCreateView reads back. The cast requires the
     * caller to pass an ArrayList; any other List type fails with ClassCastException.
     */
    public static Fragment newInstance(List<SubForum> data) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("sub", (ArrayList) data);
        SeriesSubForumFragment seriesSubForumFragment = new SeriesSubForumFragment();
        seriesSubForumFragment.setArguments(bundle);
        return seriesSubForumFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
            "com.dorrorel.activity.ui.cars.seriesforum.SeriesSubForumFragment", container);
        View rootView = setContentView(R.layout.fragment_sub_form_item, inflater, container);
        if (getArguments() != null)
            mData = getArguments().getParcelableArrayList("sub");
        else
            finish();

        // setup reads both mData and the inflated views, so it runs after both are set.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
            "com.dorrorel.activity.ui.cars.seriesforum.SeriesSubForumFragment");
        return rootView;
    }
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
            "com.dorrorel.activity.ui.cars.seriesforum.SeriesSubForumFragment");
        super.onResume();
        // Re-enables taps each time the fragment resumes, for example on returning from the post
        // list a tap opened.
        isClickable = false;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
            "com.dorrorel.activity.ui.cars.seriesforum.SeriesSubForumFragment");
    }

    /**
     * The divider shows only when there are exactly two forums. A slot is made visible only if its
     * index exists, and entries past the second are ignored. An empty icon URL leaves that image
     * untouched. For a one-entry list, only slot 0 is shown and the line is gone.
     */
    private void setup() {
        line.setVisibility(mData.size() == 2 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < mData.size(); i++) {
            if (i == 0) {
                if (!TextUtils.isEmpty(mData.get(i).getForumIcon())) {
                    ivCar.setImageURI(mData.get(i).getForumIcon());
                }
                rlSubForm.setVisibility(View.VISIBLE);
                tvForumName.setText(mData.get(i).getForumName());
                tvPostNum.setText(getResources().getString(R.string.text_sub_forum_post, mData.get(i).getForumNum()));
            }
            if (i == 1) {
                if (!TextUtils.isEmpty(mData.get(i).getForumIcon())) {
                    ivCar1.setImageURI(mData.get(i).getForumIcon());
                }
                rlSubForm1.setVisibility(View.VISIBLE);
                tvForumName1.setText(mData.get(i).getForumName());
                tvPostNum1.setText(getResources().getString(R.string.text_sub_forum_post, mData.get(i).getForumNum()));
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.rl_sub_form)
    public void onSubFormClick(View v) {
        if (mData != null && mData.size() > 0){
            // Returns early while taps are blocked, so a second tap before the next onResume does
            // nothing.
            if (isClickable) { return; }
            
            TrackUtilKt.trackAppClick("carPostList_branchbbs");
            
            toForumPage(mData.get(0).getForumId(), mData.get(0).getForumName());
            // Blocks further taps until the next onResume, so a quick repeat tap cannot open the
            // forum page twice.
            isClickable = true;
        }
    }

    @OnClick(R.id.rl_sub_form1)
    public void onSubForm1Click(View v) {
        // This slot maps to index 1, so it needs at least two entries.
        if (mData != null && mData.size() > 1){
            if (isClickable) { return; }
            
            TrackUtilKt.trackAppClick("carPostList_branchbbs");
            
            toForumPage(mData.get(1).getForumId(), mData.get(1).getForumName());
            isClickable = true;
        }
    }

    private void toForumPage(int forumId, String forumName) {
        PostListActivity.open(this, forumId, forumName, true);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.seriesforum.SeriesSubForumFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.seriesforum.SeriesSubForumFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

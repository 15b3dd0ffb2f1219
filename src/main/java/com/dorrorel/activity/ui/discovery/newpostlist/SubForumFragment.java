/*
 * Shows one page of up to two sub-forums, each as a tappable row with image, name and post count,
 * and opens the chosen forum's post list on tap. newInstance packs the list into the arguments,
 * and onCreateView reads it back before setup fills the rows. The click handlers share the
 * isClickable flag with onResume, so only one navigation runs per resume. NBS session and trace
 * calls bracket each lifecycle method around the super call.
 */
package com.dorrorel.activity.ui.discovery.newpostlist;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.dorrorel.activity.ui.discovery.newpostlist.entity.SubForum;

import java.util.ArrayList;
import java.util.List;

public class SubForumFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_car1)
    SimpleDraweeView ivCar1;
    @BindView(R.id.tv_forum_name1)
    TextView tvForumName1;
    @BindView(R.id.tv_post_num1)
    TextView tvPostNum1;
    @BindView(R.id.rl_sub_form1)
    RelativeLayout rlSubForm1;
    @BindView(R.id.iv_car)
    SimpleDraweeView ivCar;

    @BindView(R.id.rl_sub_form)
    RelativeLayout rlSubForm;
    @BindView(R.id.tv_forum_name)
    TextView tvForumName;
    @BindView(R.id.tv_post_num)
    TextView tvPostNum;

    /**
     * Sub-forums for this page, read from the "sub" argument; only the first two entries are ever
     * shown.
     */
    private List<SubForum> mData;
    /**
     * Starts true, so taps are ignored until the first onResume clears it; a handled tap sets it
     * again, and it stays set until the next onResume.
     */
    private boolean isClickable = true;
    /**
     * The list is cast to ArrayList for the bundle, so the caller must pass an ArrayList; any
     * other List implementation fails the cast.
     */
    public static Fragment newInstance(List<SubForum> forums) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("sub", (ArrayList<? extends Parcelable>) forums);
        SubForumFragment fragment = new SubForumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.newpostlist.SubForumFragment", parent);
        View view = setContentView(R.layout.fragment_sub_form_item, inflater, parent);
        // Without arguments the fragment calls finish(); with them, mData holds the list that
        // setup() renders next.
        if (getArguments() != null) {
            mData = getArguments().getParcelableArrayList("sub");
        } else {
            finish();
        }
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.newpostlist.SubForumFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.newpostlist.SubForumFragment");
        super.onResume();
        isClickable = false;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.newpostlist.SubForumFragment");
    }

    /**
     * Row 0 and row 1 come from mData indexes 0 and 1, and later entries are ignored. The divider
     * shows only for exactly two entries, so a one-entry list leaves it gone and never makes row 1
     * visible here.
     */
    private void setup() {
        line.setVisibility(mData.size() == 2 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < mData.size(); i++) {
            if (i == 0) {
                // An empty image URL skips the load and leaves whatever image the view already
                // has.
                if (!TextUtils.isEmpty(mData.get(i).getForumImage())) {
                    ivCar.setImageURI(mData.get(i).getForumImage());
                }
                rlSubForm.setVisibility(View.VISIBLE);
                tvForumName.setText(mData.get(i).getForumName());
                tvPostNum.setText(getResources().getString(R.string.text_sub_forum_post, mData.get(i).getForumPostCount()));
            }

            if (i == 1) {
                if (!TextUtils.isEmpty(mData.get(i).getForumImage())) {
                    ivCar1.setImageURI(mData.get(i).getForumImage());
                }
                rlSubForm1.setVisibility(View.VISIBLE);
                tvForumName1.setText(mData.get(i).getForumName());
                tvPostNum1.setText(getResources().getString(R.string.text_sub_forum_post, mData.get(i).getForumPostCount()));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @OnClick(R.id.rl_sub_form)
    public void onSubFormClick(View view) {
        // Needs at least one entry; the flag check then drops repeat taps until onResume clears
        // it.
        if (mData != null && mData.size() > 0) {
            if (isClickable) {
                return;
            }
            toForumPage(mData.get(0).getForumId(), mData.get(0).getForumName());
            isClickable = true;
        }
    }

    @OnClick(R.id.rl_sub_form1)
    public void onSubForm1Click(View view) {
        // Same guard as onSubFormClick but for the second entry, so at least two entries are
        // needed.
        if (mData != null && mData.size() > 1) {
            if (isClickable) {
                return;
            }
            toForumPage(mData.get(1).getForumId(), mData.get(1).getForumName());
            isClickable = true;
        }
    }

    /**
     * Opens the forum's post list and records the postlist_branchbbs click event.
     */
    private void toForumPage(int forumId, String forumName) {
        PostListActivity.open(this, forumId, forumName, true);
        TrackUtilKt.trackAppClick("postlist_branchbbs");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.dorrorel.activity.ui.discovery.newpostlist.SubForumFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.newpostlist.SubForumFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

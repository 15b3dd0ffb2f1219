/*
 * Shows one banner, with image, title and joined description lines, built from the entity handed
 * over through newInstance's arguments. Tapping the image opens the travel plan details for that
 * banner's id. mClickable lets only one tap through until the fragment resumes again. Each
 * lifecycle override brackets the base call with NBS session or trace hooks: the begin hook runs
 * before super and the end hook after it.
 */
package com.dorrorel.activity.ui.travel.destdetail.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.travel.destdetail.BannerEntity;
import com.dorrorel.activity.ui.travel.plandetails.TravelPlanDetailsFragment;

public class BannerFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;

    /**
     * Bound in onCreateView; setup relies on all three being found in the inflated layout.
     */
    SimpleDraweeView sdv;
    TextView tv_title;
    TextView tv_desc;

    private BannerEntity mData;

    /**
     * Tap guard: onClick clears it after opening details, and onResume sets it again.
     */
    boolean mClickable = true;


    /**
     * The entity travels as a Parcelable under key "sub". onCreateView reads that same key back,
     * so the two must stay in step.
     */
    public static Fragment newInstance(BannerEntity obj) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("sub", obj);
        BannerFragment fragment = new BannerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.travel.destdetail.banner.BannerFragment", container);
        View view = setContentView(R.layout.fragment_travel_citypage_banner, inflater, container);
        // These ids come from other modules' R classes; findViewById returns null for an id absent
        // from this layout.
        sdv = (SimpleDraweeView) view.findViewById(com.dorrorel.comp.db.R.id.sdv);
        tv_title = (TextView) view.findViewById(com.dorrorel.data.R.id.tv_title);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        // Arguments are present only when the fragment was made through newInstance.
        if (getArguments() != null) {
            mData = getArguments().getParcelable("sub");
        } else {
            finish();
        }
        // setup runs only after the views are bound and mData is read, since it uses both.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.travel.destdetail.banner.BannerFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.travel.destdetail.banner.BannerFragment");
        super.onResume();
        // Re-enables the image tap so details can be opened again after the fragment resumes.
        mClickable = true;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.travel.destdetail.banner.BannerFragment");
    }

    private void setup() {
        // Only the first image URL is shown; a null or empty list leaves the image unset.
        if (mData.getImageUrl() != null && mData.getImageUrl().size() > 0) {
            sdv.setImageURI(mData.getImageUrl().get(0));
        }
        tv_title.setText(mData.getTitle());
        // A null or empty list leaves tv_desc as inflated.
        if (mData.getDesc() != null && !mData.getDesc().isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String desc : mData.getDesc()) {
                builder.append(desc);
                builder.append("—");
            }
            // Drops the trailing separator, e.g. ["Old town", "Harbour"] builds "Old
            // town—Harbour—" and ends as "Old town—Harbour". The list is non-empty here, so there
            // is always a character to remove.
            builder.deleteCharAt(builder.length() - 1);
            tv_desc.setText(builder.toString());
        }

        sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The first tap clears the flag, so more taps before onResume do nothing.
                if (mClickable) {
                    mClickable = false;
                    TravelPlanDetailsFragment.open(BannerFragment.this, mData.get_id());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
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

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.travel.destdetail.banner.BannerFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.travel.destdetail.banner.BannerFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility changes are reported to NBS before the base class handles them.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}

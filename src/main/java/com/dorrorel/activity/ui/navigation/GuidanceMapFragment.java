/*
 * Shows swipeable guide pages in a ViewPager with a page indicator, opened through
 * GuidanceMapActivity with a flag that marks a version introduction. Every page shows an image;
 * all pages but the last also show a title and text, and the last page shows a button instead.
 * Tapping the last page's image or button finishes at once in introduction mode. Otherwise it asks
 * LocationUtil for the city in use, and onSuccess then opens NavigationActivity (unless
 * goSelectInitCityIfNeed returns true) and closes the host activity. Outside introduction mode,
 * back sends the task to the background instead of leaving the guide.
 */
package com.dorrorel.activity.ui.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.LocationUtil;

import java.util.ArrayList;
import java.util.List;

public class GuidanceMapFragment extends BaseFragment implements LocationUtil.OnCityByUsedListener {
    /**
     * Argument key read in onCreate; if there are no arguments, or the key is absent, the flag
     * stays false.
     */
    private static final String KEY_TYPE = "isVersionIntroduce";
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.vp_guidance)
    ViewPager mVp;
    @BindView(com.dorrorel.comp.newcommunity.R.id.vpi)
    ViewPagerIndicator mVpi;
    private boolean isVersionIntroduce = false;

    /**
     * The page count comes from mImages, which has four entries. mTittles and mContents have
     * three, covering only the first three pages: the last page hides its text views and never
     * indexes them. Adding an image therefore means adding a title and a content entry as well.
     */
    private int[] mImages = new int[]{R.drawable.img_guide_90_4, R.drawable.img_guide_90_3, R.drawable.img_guide_90_2, R.drawable.img_guide_90_1};
    private int[] mTittles = new int[]{R.string.text_guide_tittle_1, R.string.text_guide_tittle_2, R.string.text_guide_tittle_3};
    private int[] mContents = new int[]{R.string.text_guide_content_1, R.string.text_guide_content_2, R.string.text_guide_content_3};

    public static void open(ActivityHelper helper, boolean isVersionIntroduce) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_TYPE, isVersionIntroduce);
        GuidanceMapActivity.open(helper, GuidanceMapFragment.class.getName(), bundle, 3);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isVersionIntroduce = getArguments().getBoolean(KEY_TYPE, false);
        }
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.navigation.GuidanceMapFragment", container);
        // setup runs after the layout is set because it uses the bound mVp and mVpi.
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_guiance_map, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.navigation.GuidanceMapFragment");
        return view;
    }

    private void setup() {
        PagerAdapter pa = new PagerAdapter() {
            // Caches one inflated view per position, so a page that scrolls back into range reuses
            // its view instead of being inflated again.
            private List<View> mItems = new ArrayList<>();

            @Override
            public int getCount() {
                return mImages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A position past the end of the cache counts as not yet inflated, the same as a
                // null slot.
                View view = position < mItems.size() ? mItems.get(position) : null;
                if (view == null) {
                    // Inflated with mVp as the parent so its layout params resolve, but not
                    // attached; the addView call below attaches it.
                    view = LayoutInflater.from(getContext()).inflate(com.dorrorel.activity.R.layout.item_guidance_image, mVp, false);
                    // Pads the list with nulls so set(position) is a valid index. For example,
                    // with size 1 and position 3, three nulls are added to reach size 4.
                    while (mItems.size() <= position) {
                        mItems.add(null);
                    }
                    mItems.set(position, view);
                }

                ImageView iv = view.findViewById(com.dorrorel.lib.R.id.iv);
                iv.setImageResource(mImages[position]);
                TextView tvTittle = view.findViewById(com.dorrorel.activity.R.id.tv_tittle);
                TextView tvContent = view.findViewById(com.dorrorel.data.R.id.tv_content);
                TextView btn = view.findViewById(R.id.btn);
                // With four images this is position 3, the only page that gets the click listener
                // and the visible button.
                if (position == getCount() - 1) {
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (isVersionIntroduce) {
                                GuidanceMapFragment.this.finish();
                            } else {
                                LocationUtil.get().requestCityByUsed(getActivity(), GuidanceMapFragment.this);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    };
                    iv.setOnClickListener(onClickListener);
                    btn.setOnClickListener(onClickListener);
                    btn.setVisibility(View.VISIBLE);
                    tvTittle.setVisibility(View.GONE);
                    tvContent.setVisibility(View.GONE);
                } else {
                    btn.setVisibility(View.GONE);
                    tvTittle.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvTittle.setText(mTittles[position]);
                    tvContent.setText(mContents[position]);
                }
                // destroyItem removes the cached view when its page leaves range, so adding it
                // again here does not give it a second parent.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the cached view by position rather than the passed object; they are the
                // same view because instantiateItem returns the cached one.
                container.removeView(mItems.get(position));
            }
        };
        mVp.setAdapter(pa);
        mVpi.setViewPager(mVp);
        // With four images the indicator is shown. INVISIBLE, rather than GONE, would keep its
        // space if there were only one page.
        if (pa.getCount() > 1) {
            mVpi.setVisibility(View.VISIBLE);
        } else {
            mVpi.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSuccess(CurrentCity city) {
        if (!LocationUtil.get().goSelectInitCityIfNeed(this, getActivity())) {
            startActivity(new Intent(getActivity(), NavigationActivity.class));
            getActivity().overridePendingTransition(com.dorrorel.activity.R.anim.activity_exit_alpha_anim, com.dorrorel.activity.R.anim.activity_out_alpha_anim);
        }
        getActivity().overridePendingTransition(com.dorrorel.activity.R.anim.activity_exit_alpha_anim, com.dorrorel.activity.R.anim.activity_out_alpha_anim);
        getActivity().finish();
    }

    @Override
    public boolean onBackPressedSupport() {
        if (!isVersionIntroduce) {
            FragmentActivity activity = getActivity();
            if (activity != null)
                activity.moveTaskToBack(true);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        // These overrides only report fragment session events to NBS tracing around the super
        // calls.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.navigation.GuidanceMapFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.navigation.GuidanceMapFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.navigation.GuidanceMapFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.navigation.GuidanceMapFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

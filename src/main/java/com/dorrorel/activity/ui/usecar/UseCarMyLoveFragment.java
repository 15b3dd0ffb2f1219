/*
 * Shows one car entry from a UseCarMyLoveEntity as a card: thumbnail, plate split into a leading
 * character and the rest, certification status, restriction badge, name and content text.
 * newInstance puts the entity into the arguments under "focus". onCreateView inflates the layout,
 * reads the entity back into mData and calls setup, which styles the bound views from mData alone.
 * Taps on the plate, status or whole card can open the driver edit screen. The plate and card taps
 * share a click flag kept on a parent UseCarHomeFragment, and nothing here clears that flag. The
 * lifecycle overrides wrap their super calls with NBSFragmentSession calls.
 */
package com.dorrorel.activity.ui.usecar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calradex.lib.tracker.lifecycle.ITrackerIgnore;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.UseCarMyLoveEntity;

import me.grantland.widget.AutofitTextView;

public class UseCarMyLoveFragment extends BaseFragment implements ITrackerIgnore {

    /**
     * Filled from the arguments in onCreateView; setup and every click handler read it without a
     * null check.
     */
    UseCarMyLoveEntity mData;
    /**
     * The view fields are filled by UseCarMyLoveFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.iv_thumb)
    SimpleDraweeView mIvThumb;
    @BindView(R.id.icon_love_num)
    TextView mIconLoveNum;
    @BindView(R.id.tv_love_num)
    TextView mTvLoveNum;
    @BindView(R.id.tv_love_status)
    TextView mTvLoveStatus;
    @BindView(R.id.tv_love_name)
    TextView mTvLoveName;
    @BindView(R.id.tv_love_content)
    TextView mTvLoveContent;
    @BindView(R.id.rl_my_love)
    RelativeLayout mRlMyLove;
    @BindView(R.id.tv_car_num_status)
    AutofitTextView mTvNumStatus;


    /**
     * The "focus" key must match the one onCreateView reads, or mData is never filled.
     */
    public static UseCarMyLoveFragment newInstance(UseCarMyLoveEntity entity) {
        Bundle args = new Bundle();
        args.putParcelable("focus", entity);
        UseCarMyLoveFragment fragment = new UseCarMyLoveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.usecar.UseCarMyLoveFragment", container);
        // The layout is set before setup runs, because setup writes to the view fields and reads
        // mData, which is filled just below.
        View view = setContentView(R.layout.fragment_use_car_loopview_item, inflater, container);
        if (getArguments() != null) {
            mData = getArguments().getParcelable("focus");
        } else {
            finish();
        }
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.usecar.UseCarMyLoveFragment");
        return view;
    }

    private void setup() {
        // The card is hidden only when both ids are 0; for example carid 0 and czid 7 still shows
        // it.
        if (mData.getCarid() == 0 && mData.getCzid() == 0) {
            mRlMyLove.setVisibility(View.GONE);
        } else {
            mRlMyLove.setVisibility(View.VISIBLE);
            // Any exception from loading the image is printed and skipped, so the rest of the card
            // is still styled.
            try {
                if (!TextUtils.isEmpty(mData.getImgurl()))
                    mIvThumb.setImageURI(mData.getImgurl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The status sets the colours and labels: 0 "未认证" (not certified), 1 "已认证" (certified,
            // blue text and the only variant with white icon text), 2 "认证中" (in progress), 3
            // "认证失败" (failed, red status text). Any other value gets the grey styling and leaves
            // the status text as it was.
            if (mData.getMstatus() == 0) {
                mIconLoveNum.setBackgroundResource(R.drawable.bg_left_corner_radius_2dp_style_3);
                mIconLoveNum.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_xbb_text, R.color.color_xbb_text));
                mTvLoveNum.setBackgroundResource(R.drawable.bg_right_corner_radius_2dp_style_5);
                mTvLoveNum.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_xbb_text, R.color.color_xbb_text));
                mTvLoveStatus.setBackgroundResource(R.drawable.bg_corner_radius_2dp_style_5);
                mTvLoveStatus.setText("未认证");
                mTvLoveStatus.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_xbb_text, R.color.color_xbb_text));

            } else if (mData.getMstatus() == 1) {
                mIconLoveNum.setBackgroundResource(R.drawable.bg_left_corner_radius_2dp_style_2);
                mIconLoveNum.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_white, R.color.color_text_white));
                mTvLoveNum.setBackgroundResource(R.drawable.bg_right_corner_radius_2dp_style_1);
                mTvLoveNum.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal));
                mTvLoveStatus.setBackgroundResource(R.drawable.bg_corner_radius_2dp_style_1);
                mTvLoveStatus.setText("已认证");
                mTvLoveStatus.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal));

            } else if (mData.getMstatus() == 2) {
                mIconLoveNum.setBackgroundResource(R.drawable.bg_left_corner_radius_2dp_style_3);
                mIconLoveNum.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_xbb_text, R.color.color_xbb_text));
                mTvLoveNum.setBackgroundResource(R.drawable.bg_right_corner_radius_2dp_style_5);
                mTvLoveNum.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_xbb_text, R.color.color_xbb_text));
                mTvLoveStatus.setBackgroundResource(R.drawable.bg_corner_radius_2dp_style_5);
                mTvLoveStatus.setText("认证中");
                mTvLoveStatus.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_xbb_text, R.color.color_xbb_text));

            } else if (mData.getMstatus() == 3) {
                mIconLoveNum.setBackgroundResource(R.drawable.bg_left_corner_radius_2dp_style_3);
                mIconLoveNum.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_xbb_text, R.color.color_xbb_text));
                mTvLoveNum.setBackgroundResource(R.drawable.bg_right_corner_radius_2dp_style_5);
                mTvLoveNum.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_xbb_text, R.color.color_xbb_text));
                mTvLoveStatus.setBackgroundResource(R.drawable.bg_corner_radius_2dp_style_5);
                mTvLoveStatus.setText("认证失败");
                mTvLoveStatus.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_red, R.color.color_red));

            } else {
                mIconLoveNum.setBackgroundResource(R.drawable.bg_left_corner_radius_2dp_style_3);
                mIconLoveNum.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_xbb_text, R.color.color_xbb_text));
                mTvLoveNum.setBackgroundResource(R.drawable.bg_right_corner_radius_2dp_style_5);
                mTvLoveNum.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_xbb_text, R.color.color_xbb_text));
                mTvLoveStatus.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_xbb_text, R.color.color_xbb_text));
                mTvLoveStatus.setBackgroundResource(R.drawable.bg_corner_radius_2dp_style_5);
                mTvLoveStatus.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_xbb_text, R.color.color_xbb_text));
            }

            // The first character goes into the icon and the rest into the number view; for
            // example "X1234" shows "X" and "1234". A null, empty or one-character number shows
            // the "请补全信息" (please complete) prompt, hides the icon and replaces the number's
            // status-based background.
            String number = mData.getCard_number();
            if (!TextUtils.isEmpty(number) && number.length() > 1) {
                String iconTxt = number.substring(0, 1);
                String showTxt = number.substring(1);
                mIconLoveNum.setText(iconTxt);
                mTvLoveNum.setText(showTxt);
                mIconLoveNum.setVisibility(View.VISIBLE);
            } else {
                mTvLoveNum.setText("请补全信息");
                mTvLoveNum.setBackgroundResource(R.drawable.bg_corner_radius_2dp_style_5);
                mIconLoveNum.setVisibility(View.GONE);
            }

            // Restriction type 0 shows "不限行" (not restricted) in blue and 1 shows "今日限行"
            // (restricted today). Any other value hides the badge.
            if (mData.getRestrictionsType() == 0) {
                mTvNumStatus.setVisibility(View.VISIBLE);
                mTvNumStatus.setText("不限行");
                mTvNumStatus.setTextColor(getContext().getResources().getColor(R.color.color_blue_normal));
                mTvNumStatus.setBackgroundResource(R.drawable.bg_corner_radius_2dp_style_1);
            } else if (mData.getRestrictionsType() == 1) {
                mTvNumStatus.setVisibility(View.VISIBLE);
                mTvNumStatus.setText("今日限行");
                mTvNumStatus.setTextColor(getContext().getResources().getColor(R.color.color_topic_item_top));
                mTvNumStatus.setBackgroundResource(R.drawable.bg_corner_radius_2dp_style_4);
            } else {
                mTvNumStatus.setVisibility(View.GONE);
            }
            // A null or empty name or content is shown as blank text.
            if (!TextUtils.isEmpty(mData.getPsername()))
                mTvLoveName.setText(mData.getPsername());
            else
                mTvLoveName.setText("");
            if (!TextUtils.isEmpty(mData.getMname()))
                mTvLoveContent.setText(mData.getMname());
            else
                mTvLoveContent.setText("");
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @OnClick(R.id.tv_love_num)
    void onNumClick(View view) {

        /**
         * 防连点
         */
        if (getIsClicked()) {
            return;
        }
        setIsClicked();

        if (mData.getMstatus() == 0) {
            toEditPage(mData);
        }


    }

    private boolean getIsClicked() {
        // Returns false when there is no parent or the parent is another type, so the tap guard
        // only works inside UseCarHomeFragment.
        if (getParentFragment() != null && getParentFragment() instanceof UseCarHomeFragment) {

            return ((UseCarHomeFragment) getParentFragment()).isClicked;
        }
        return false;
    }

    private void setIsClicked() {
        // Does nothing unless the parent is a UseCarHomeFragment, which matches how getIsClicked
        // reads the flag.
        if (getParentFragment() != null && getParentFragment() instanceof UseCarHomeFragment) {

            ((UseCarHomeFragment) getParentFragment()).isClicked = true;
        }
    }

    @OnClick(R.id.rl_my_love)
    void onItemClick(View view) {
        /**
         * 防连点
         */
        if (getIsClicked()) {
            return;
        }
        setIsClicked();
        TrackUtilKt.trackAppClick("myCarCheck");
        UseCarDriverEditFragmentKt.openDriverEditFragment(this,mData);
    }

    private void toEditPage(UseCarMyLoveEntity mData) {
        // The runnable checks login again when it runs, so a deferred run opens the editor only if
        // the user is logged in by then.
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (LoginUtil.getInstance().checkLogin()) {
                    UseCarDriverEditFragmentKt.openDriverEditFragment(UseCarMyLoveFragment.this,mData);
                }
            }
        };

        // When already logged in, the editor opens at once; otherwise the runnable is handed to
        // BaseFragment's post for a later run.
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    @OnClick(R.id.tv_love_status)
    void onStatusClick(View view) {
        click(mTvLoveStatus);
        if (mData.getMstatus() == 0 || mData.getMstatus() == 3) {
            TrackUtilKt.trackAppClick("myCarCheck");
            toEditPage(mData);
        }

    }


    
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the trace covers it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * 不进行trace
     */
    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onPause() {
        // The session pause is recorded before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end calls bracket super.onResume so the session can measure it.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.usecar.UseCarMyLoveFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.usecar.UseCarMyLoveFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.usecar.UseCarMyLoveFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.usecar.UseCarMyLoveFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported before the superclass handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

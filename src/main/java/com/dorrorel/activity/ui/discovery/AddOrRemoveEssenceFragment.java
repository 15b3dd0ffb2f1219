/*
 * Screen for submitting a post as essence. The user chooses a category, whether to recommend the
 * post to the editor and, when offered, a reward level. View creation starts
 * AddOrRemoveEssencePresenter loading the post by id. onRefreshStart, onRefreshSuccess and
 * onRefreshFailure switch the MultiStateView and set the defaults, and onCategoriesLoadComplete
 * stores the category list. The category is picked in AddOrRemoveEssenceCategoryFragment and
 * arrives back through EventBus in onReceiveCategory. On a successful submit, the server message
 * goes back to the caller as an activity result with request code 1008, which the static
 * onActivityResult unpacks for a Listener.
 */
package com.dorrorel.activity.ui.discovery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.discovery.presenter.AddOrRemoveEssencePresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.data.entity.EssenceCategoryEntity;
import com.dorrorel.data.entity.EssenceEntity;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Nucleus creates an AddOrRemoveEssencePresenter for this fragment, and getPresenter reaches it.
 */
@RequiresPresenter(AddOrRemoveEssencePresenter.class)
public class AddOrRemoveEssenceFragment extends BaseFragment<AddOrRemoveEssencePresenter> implements Refresh<EssenceEntity>, RadioGroup.OnCheckedChangeListener {

    /**
     * Argument key for the post id, used for loading, submitting and tracking.
     */
    private static final String KEY_ID = "post_id";
    private static final String KEY_ACTION = "action";
    /**
     * Extra key that carries the server message back in the result Intent.
     */
    private static final String KEY_MESSAGE = "message";
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_recommend_to_editor_mask) TextView mTvRecommendToEditorMask;
    @BindView(R.id.view_reward_presenter) View mViewRewardPresenter;
    @BindView(R.id.tv_choose_category) TextView mTvChooseCategory;
    @BindView(R.id.rg_reward) RadioGroup mRgReward;
    @BindView(R.id.rg_recommend) RadioGroup mRgRecommend;
    @BindView(R.id.rb_recommend) RadioButton mRbRecommend;
    @BindView(R.id.rb_not_recommend) RadioButton mRbNotRecommend;
    @BindView(R.id.btn_submit) Button mBtnSubmit;
    @BindView(com.dorrorel.lib.R.id.msv) MultiStateView mMsv;
    @BindView(com.dorrorel.holder.R.id.cl) CoordinatorLayout mCl;

    /**
     * Category list from onCategoriesLoadComplete. It stays null until that runs and is handed to
     * the picker as is.
     */
    private List<EssenceCategoryEntity> mCategories;
    /**
     * Chosen category. It stays null until onReceiveCategory sets it, and submit refuses to send
     * while it is null.
     */
    private EssenceCategoryEntity mCategory;
    /**
     * Created on the first submit and reused by later ones.
     */
    private ProgressDialog mProgressDialog;

    /**
     * The request code 1008 must match the check in the static onActivityResult, or the caller's
     * Listener is never called.
     */
    public static void open(ActivityHelper helper, long id, boolean action) {
        Bundle args = new Bundle();
        args.putLong(KEY_ID, id);
        args.putBoolean(KEY_ACTION, action);
        FragmentContainerActivity.openForResult(helper, 1008, AddOrRemoveEssenceFragment.class.getName(), args, 1);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.AddOrRemoveEssenceFragment", this);
        super.onStart();
        // Registration is paired with unregister in onStop, so category events are received only
        // while the fragment is started.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.AddOrRemoveEssenceFragment");
    }

    @Override public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.AddOrRemoveEssenceFragment", container);
        View root = setContentView(R.layout.fragment_add_or_remove_essence, inflater, container);

        setup();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.AddOrRemoveEssenceFragment");
        return root;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home calls finish without setting a result first.
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }

        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @OnClick(R.id.tv_choose_category)
    public void chooseCategory(View v) {
        click(v);

        // false opens the picker on its first level, with the full list and the current choice
        // highlighted.
        AddOrRemoveEssenceCategoryFragment.open(this, mCategories, mCategory, false);
    }

    @OnClick(R.id.btn_submit)
    public void submit(View v) {
        // No request is sent without a category; a snackbar asks for one instead.
        if (mCategory == null) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_please_choose_essence_category));
            return;
        }

        // Any checked id other than rb_recommend, including none, counts as not recommended.
        final boolean recommend = mRgRecommend.getCheckedRadioButtonId() == R.id.rb_recommend;
        // The reward is sent as present only when onRefreshSuccess made the reward panel visible,
        // which it does when isHasRecommend is true.
        final boolean hasReward = mViewRewardPresenter.getVisibility() == View.VISIBLE;
        // reward level is the 1-based position of the checked button
        final int fixedCount = mRgReward.indexOfChild(mRgReward.findViewById(mRgReward.getCheckedRadioButtonId())) + 1;

        showProgress();
        // Example of the reward level: if the second reward button is checked (the default),
        // indexOfChild gives 1 and level 2 is sent. The progress dialog stays up until
        // onAddOrRemoveSuccess or onAddOrRemoveFailure cancels it.
        getPresenter().addOrRemove(getArguments().getLong(KEY_ID), mCategory.getId(), recommend, hasReward, fixedCount, 1);
    }

    @Override public void onRefreshSuccess(EssenceEntity data) {
        // Fills the remaining recommendation count into the label. The recommend option is
        // disabled when the count is zero or below.
        mTvRecommendToEditorMask.setText(getString(R.string.text_recommend_to_editor_mask, data.getRecommendCount()));
        mViewRewardPresenter.setVisibility(data.isHasRecommend() ? View.VISIBLE : View.GONE);
        if (data.getRecommendCount() <= 0) {
            mRbRecommend.setEnabled(false);
        }
        // Every load resets the defaults to not recommended and reward rb_2. These check calls
        // also restyle the buttons through onCheckedChanged.
        mRgRecommend.check(mRbNotRecommend.getId());
        mRgReward.check(R.id.rb_2);

        mMsv.setState(MultiStateView.STATE_CONTENT);
    }

    /**
     * A failed load shows the error and leaves the screen in its failure state.
     */
    @Override public void onRefreshFailure(String error) {
        UIUtils.showFailSnackBar(mCl, error);
        mMsv.setState(MultiStateView.STATE_FAILURE);
    }

    @Override public void onRefreshStart() {
        mMsv.setState(MultiStateView.STATE_LOADING);
    }

    /**
     * Stores the list only; nothing is redrawn, because the picker reads it when opened.
     */
    public void onCategoriesLoadComplete(List<EssenceCategoryEntity> data) {
        mCategories = data;
    }

    /**
     * Closes the progress dialog and stays on the screen, so the user can submit again.
     */
    public void onAddOrRemoveFailure(String error) {
        cancelDialog();
        UIUtils.showFailSnackBar(mCl, error);
    }

    /**
     * After closing the dialog, records a click whose key is 1 for recommend or 2 for not, then
     * the user id and post id, for example 1_uid_42. It then returns the message with RESULT_OK
     * and finishes.
     */
    public void onAddOrRemoveSuccess(String message) {
        cancelDialog();

        TrackUtilKt.trackAppClick(
                (mRgRecommend.getCheckedRadioButtonId() == R.id.rb_recommend ? "1" : "2") + "_" + LoginUtil.getInstance().getUid() + "_" + getArguments().getLong(KEY_ID, 0L),
                null, "submit_essence");

        Intent intent = new Intent();
        intent.putExtra(KEY_MESSAGE, message);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Runs on the main thread because it updates the category label. It receives any
     * EssenceCategoryEntity posted on the default bus while the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCategory(EssenceCategoryEntity category) {
        mCategory = category;
        mTvChooseCategory.setText(mCategory.getName());
    }

    /**
     * Shared by both radio groups. The checked button gets the blue frame and blue text, and every
     * other RadioButton in that group gets the grey frame and primary text. Children that are not
     * RadioButtons are skipped.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        final int id = group.getCheckedRadioButtonId();
        int count = group.getChildCount();
        for (int i=0; i<count; i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                if (id == child.getId()) {
                    child.setBackgroundResource(getResourcesId(getContext(), R.attr.drawable_blue_frame, R.drawable.drawable_blue_frame));
                    ((RadioButton)child).setTextColor(getColor(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal));
                } else {
                    child.setBackgroundResource(getResourcesId(getContext(), R.attr.drawable_grey_frame, R.drawable.drawable_grey_frame));
                    ((RadioButton)child).setTextColor(getColor(getContext(), R.attr.color_text_primary, R.color.color_text_primary));
                }
            }
        }
    }

    private void setup() {
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        setTitle(R.string.text_add_essence);

        // Loading starts on each view creation, so a recreated view reloads the post.
        getPresenter().load(getArguments().getLong(KEY_ID));

        // Labels the reward buttons by position: the button at index i shows level i + 1, matching
        // how submit computes fixedCount. Every child of rg_reward must be a RadioButton, or the
        // cast throws.
        int count = mRgReward.getChildCount();
        for (int i=0; i<count; i++) {
            RadioButton child = (RadioButton)mRgReward.getChildAt(i);
            child.setText(getString(R.string.text_reward_mask, i + 1));
        }

        // The listeners are set here so that later check calls, such as those in onRefreshSuccess,
        // restyle the buttons.
        mRgRecommend.setOnCheckedChangeListener(this);
        mRgReward.setOnCheckedChangeListener(this);
    }

    /**
     * Cancels only a dialog that is showing, so it does nothing if submit never ran.
     */
    private void cancelDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    /**
     * A single dialog instance is reused across submits.
     */
    private void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }

        mProgressDialog.show();
    }

    /**
     * Static helper for the caller's own onActivityResult. It forwards the message to listener
     * only for request code 1008 with RESULT_OK; any other result leaves listener untouched.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, Listener listener) {
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
            listener.onResult(data.getStringExtra(KEY_MESSAGE));
        }
    }

    @Override public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.AddOrRemoveEssenceFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.AddOrRemoveEssenceFragment");
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Receives the server message after a successful submit.
     */
    public interface Listener {
        void onResult(String message);
    }
}

/*
 * Lets a user pick essence options for a post and submit them. onCreate reads the post id, a
 * status and a recommend count from the arguments. onViewCreated then sets the title and
 * recommendation text, selects the default buttons and widens the right drawer to the screen.
 * Tapping the choose-type row adds or re-shows AddEssenceOneFragment inside that drawer with this
 * fragment as its result target, and setEssenceType stores the chosen type and shows its label.
 * The send row needs a chosen type, then issues a signed request; success finishes the activity
 * with RESULT_OK and a message, and failure shows a snackbar.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.AddEssenceTwoModel;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.PostEssenceModel;
import com.dorrorel.activity.request.PostEssenceRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class PostAddEssenceFragment extends BaseFragment implements DrawerLayout.DrawerListener, BackPressedListener {

    public static final String TAG = PostAddEssenceFragment.class.getSimpleName();

    /**
     * 状态参数的键
     */
    public static final String ADD_ESSENCE_KEY_STATUS = "status";
    /**
     * Argument keys read in onCreate; ADD_ESSENCE_KEY_SHOW_MESSAGE is instead the key of the
     * message placed in the result intent.
     */
    public static final String ADD_ESSENCE_KEY_RECOMMEND_COUNT = "recommendCount";
    public static final String ADD_ESSENCE_KEY_TID = "tid";
    public static final String ADD_ESSENCE_KEY_USERID = "userid";
    public static final String ADD_ESSENCE_KEY_USERNAME = "username";
    public static final String ADD_ESSENCE_KEY_SHOW_MESSAGE = "show_message";

    /**
     * Reward flags sent as the remuser query value.
     */
    private static final String ADD_ESSENCE_REWARD_YES = "1";
    private static final String ADD_ESSENCE_REWARD_NO = "0";
    /**
     * Status values compared with mStatus. Only the "2" value is tested here; it hides the reward
     * rows and forces no reward.
     */
    public static final String ADD_ESSENCE_HAVE_RECOMMENDED_YES = "1";
    public static final String ADD_ESSENCE_HAVE_RECOMMENDED_NO = "2";

    /**
     * Reward levels. The fourth button maps to 0, which httpAddEssence treats as no reward; levels
     * 1 to 3 are sent as the score.
     */
    private static final int ADD_ESSENCE_REWARD_1 = 1;
    private static final int ADD_ESSENCE_REWARD_2 = 2;
    private static final int ADD_ESSENCE_REWARD_3 = 3;
    private static final int ADD_ESSENCE_REWARD_4 = 0;
    
    /**
     * Sent through String.valueOf as the recommend query value, so the request carries "1" or "0".
     */
    private static final int ADD_ESSENCE_RECOMMENDED_YES = 1;
    private static final int ADD_ESSENCE_RECOMMENDED_NO  = 0;

    /**
     * The bundle may be null; onCreate then leaves mTid and mStatus null and mRecommendCount at 0.
     */
    public static PostAddEssenceFragment newInstance(Bundle bundle) {
        PostAddEssenceFragment fragment = new PostAddEssenceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @InjectView(R.id.header_image_gallery_rl_save)
    RelativeLayout mRlSave;
    @InjectView(R.id.header_image_gallery_text_title)
    TextView mTvTitle;
    @InjectView(R.id.add_essence_recommended_tv_title)
    TextView mTvRecommended;

    @InjectView(R.id.add_essence_pb_send)
    ProgressBar mPbSend;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    @InjectView(R.id.add_essence_choose_type_tv)
    TextView            mTvChooseType;

    @InjectView(R.id.add_essence_recommended_button_yes)
    Button              mBtnRecommendedYes;
    @InjectView(R.id.add_essence_recommended_button_no)
    Button              mBtnRecommendedNo;

    @InjectView(R.id.add_essence_reward_button_1)
    Button              mBtnReward1;
    @InjectView(R.id.add_essence_reward_button_2)
    Button              mBtnReward2;
    @InjectView(R.id.add_essence_reward_button_3)
    Button              mBtnReward3;
    @InjectView(R.id.add_essence_reward_button_4)
    Button              mBtnReward4;

    @InjectView(R.id.drawer_layout)
    DrawerLayout        mDrawerLayout;
    @InjectView(R.id.drawer_right)
    View mDrawerRight;

    @InjectView(R.id.add_essence_tr_reward_title)
    TableRow            mTrRewardTitle;
    @InjectView(R.id.add_essence_tr_reward_one)
    TableRow            mTrRewardOne;
    @InjectView(R.id.add_essence_tr_reward_two)
    TableRow            mTrRewardTwo;

    /**
     * Snackbar background for errors, resolved from the theme in initResources.
     */
    private int               mErrorResId;
    /**
     * Created on the first openEssenceType and reused afterwards, so its state survives the drawer
     * closing.
     */
    private AddEssenceOneFragment mAddEssenceOneFragment;
    /**
     * Stays null until setEssenceType receives a non-null type; checkChooseEssence blocks sending
     * while it is null.
     */
    private AddEssenceTwoModel mAddEssenceTwoModel;

    // 推荐奖励
    private int               mCurrStateRecommended;
    /**
     * Holds one of the reward levels, and selectReward uses it to unselect the previously chosen
     * button.
     */
    private int               mCurrStateReward;


    /**
     * The latest request; it is cancelled before a new send and in onDestroyView.
     */
    private PostEssenceRequest mPostEssenceRequest;

    private String mTid;
    private String mStatus;//状态值为1或者2，为2时不显示奖励选项
    private int mRecommendCount;

    private SnackUtil mSnackUtil;

    /**
     * Both callback paths hide the progress bar first, so it never stays visible after a response
     * or an error.
     */
    class CallBack extends RequestCallBack<BaseModel> {
        public static final int ID_POST_ADD_ESSENCE_IN = 1;

        public CallBack(int eventId) {
            super(eventId);
        }

        @Override
        public void onResponse(BaseModel response) {
            fadeGone(false, mPbSend);
            // Only ID_POST_ADD_ESSENCE_IN is handled; a response with any other id is ignored
            // apart from hiding the progress bar.
            switch (id) {
                case ID_POST_ADD_ESSENCE_IN:// 推荐加精
                    processAddEssenceModel(response);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            fadeGone(false, mPbSend);
            // Network errors use the themed error background, the same one processAddEssenceModel
            // uses for failures.
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(error);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Missing keys default to an empty string or 0. With no bundle at all these fields
            // keep their Java defaults.
            mTid = bundle.getString(ADD_ESSENCE_KEY_TID, "");
            mStatus = bundle.getString(ADD_ESSENCE_KEY_STATUS, "");
            mRecommendCount = bundle.getInt(ADD_ESSENCE_KEY_RECOMMEND_COUNT, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_post_add_essence, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initResources sets the default selections and the snackbar, initView adjusts texts and
        // visibility from the arguments, and initDrawer registers the listener and sizes the
        // drawer.
        initResources();
        initView();
        initDrawer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps a late response from updating the progress bar or snackbar of a
        // destroyed layout.
        if(null != mPostEssenceRequest && !mPostEssenceRequest.isCanceled())
            mPostEssenceRequest.cancel();
        SnackHelper.getInstance().destroy(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The child type picker is hidden and shown together with this fragment, so it never shows
        // on its own.
        if (hidden) {
            if (null != mAddEssenceOneFragment)
                getFragmentManager().beginTransaction().hide(mAddEssenceOneFragment).commit();
        } else {
            if (null != mAddEssenceOneFragment)
                getFragmentManager().beginTransaction().show(mAddEssenceOneFragment).commit();
            //更新一下抽屉
            if(null != mDrawerLayout)
                mDrawerLayout.setDrawerListener(this);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // After closing, the right drawer and the start-side drawer are both locked closed so
        // swipes cannot open them. openEssenceType unlocks the right drawer before opening it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mDrawerRight);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.START); // 关闭后锁住抽屉，禁止手势打开

    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public boolean onBackPressed() {
        // The child picker gets the first chance to consume back, then an open drawer is closed.
        // Returning false leaves back handling to the host.
        if (null != mAddEssenceOneFragment && mAddEssenceOneFragment.onBackPressed()) {
            return true;
        } else if (mDrawerLayout.isDrawerOpen(mDrawerRight)) {
            mDrawerLayout.closeDrawer(mDrawerRight);
            return true;
        } else {
            return false;
        }
    }

    private void initView() {
        mTvTitle.setText(getResources().getString(R.string.text_post_admin_item_add_essence));

        mRlSave.setVisibility(View.GONE);//发送按钮不显示了

        //设置推荐数量
        if (mRecommendCount > 0) {
            mTvRecommended.setText(
                    getString(R.string.text_post_essence_recommended_title, mRecommendCount));
        } else {
            mTvRecommended.setText(
                    getString(R.string.text_post_essence_recommended_title, 0));
            mBtnRecommendedYes.setEnabled(false);//没有推荐数量时不能选择推荐
        }

        //状态为2时不显示奖励选项
        if (ADD_ESSENCE_HAVE_RECOMMENDED_NO.equals(mStatus)) {
            mTrRewardTitle.setVisibility(View.GONE);
            mTrRewardOne.setVisibility(View.GONE);
            mTrRewardTwo.setVisibility(View.GONE);
        }
    }

    private void initResources() {
        // The drawable comes from the theme attribute, with the white error drawable as the
        // fallback.
        mErrorResId = UiUtils.getThemedResourceId(getActivity(),R.attr.drawable_of_net_error,R.drawable.drawable_of_net_error_white);
            mSnackUtil =
                    SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        // 发布类型默认普通
        mCurrStateRecommended = ADD_ESSENCE_RECOMMENDED_NO;
        mCurrStateReward = ADD_ESSENCE_REWARD_4;
        mBtnRecommendedNo.setSelected(true);
        mBtnReward4.setSelected(true);
    }

    private void initDrawer() {
        mDrawerLayout.setDrawerListener(this);

        ViewGroup.LayoutParams layoutParams = mDrawerRight.getLayoutParams();
        // A view without layout params gets match_parent ones. In either case the width is then
        // set to the screen width so the drawer covers the screen.
        if (null == layoutParams)
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = UiUtils.getScreenWidth(getActivity());
        mDrawerRight.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.header_image_gallery_back)
    public void clickBack() {
        // Back finishes the whole activity without setting a result.
        getActivity().finish();
    }

    @OnClick(R.id.add_essence_choose_type_background)
    public void clickChooseType() {
        openEssenceType();
    }

    @OnClick(R.id.add_essence_recommended_button_yes)
    public void clickBtnRecommendedYes() {
        // Yes toggles, so a second tap while recommended switches back to normal.
        selectRecommended();
    }

    @OnClick(R.id.add_essence_recommended_button_no)
    public void clickBtnRecommendedNo() {
        // This check stops a tap on No from flipping to recommended while normal is already
        // selected.
        if (mCurrStateRecommended == ADD_ESSENCE_RECOMMENDED_YES)
            selectRecommended();
    }

    @OnClick(R.id.add_essence_reward_button_1)
    public void clickBtnReward1() {
        selectReward(ADD_ESSENCE_REWARD_1);
    }

    @OnClick(R.id.add_essence_reward_button_2)
    public void clickBtnReward2() {
        selectReward(ADD_ESSENCE_REWARD_2);
    }

    @OnClick(R.id.add_essence_reward_button_3)
    public void clickBtnReward3() {
        selectReward(ADD_ESSENCE_REWARD_3);
    }

    @OnClick(R.id.add_essence_reward_button_4)
    public void clickBtnReward4() {
        selectReward(ADD_ESSENCE_REWARD_4);
    }

    @OnClick(R.id.add_essence_ll_send_background)
    public void clickLlSend() {
        // Nothing is sent until a type has been chosen; otherwise checkChooseEssence shows a
        // toast.
        if(checkChooseEssence())
            httpAddEssence();
    }

    private boolean checkChooseEssence(){
        if(mAddEssenceTwoModel == null){
            UiUtils.toast(getActivity(),getResources().getString(R.string.text_post_essence_send_error_no_choose_essence));
            return false;
        }else {
            return true;
        }
    }

    private void openEssenceType() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // On the first open the picker is added to its container; on later opens the same instance
        // is reopened and shown.
        if (null == mAddEssenceOneFragment) {
            mAddEssenceOneFragment = AddEssenceOneFragment.newInstance(null);
            ft.add(R.id.fragment_add_essence_one, mAddEssenceOneFragment,
                    AddEssenceOneFragment.TAG);

        } else {
            mAddEssenceOneFragment.reOpen();
            ft.show(mAddEssenceOneFragment);
        }
        // The drawer and this result target are handed to the picker on every open, before the
        // transaction commits.
        mAddEssenceOneFragment.setFrameDrawer(mDrawerLayout, mDrawerRight);
        mAddEssenceOneFragment.setResultInface(this);
        ft.commit();

        // Unlocking is needed because onDrawerClosed locked the drawer closed.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mDrawerRight);
        mDrawerLayout.openDrawer(mDrawerRight);
    }

    /**
     * Each call flips between recommended and normal. The No button calls this only while
     * recommended is selected.
     */
    private void selectRecommended() {
        switch (mCurrStateRecommended) {
            case ADD_ESSENCE_RECOMMENDED_NO:// 普通
                mBtnRecommendedYes.setSelected(true);
                mBtnRecommendedNo.setSelected(false);
                mCurrStateRecommended = ADD_ESSENCE_RECOMMENDED_YES;
                break;
            case ADD_ESSENCE_RECOMMENDED_YES:// 推荐
                mBtnRecommendedYes.setSelected(false);
                mBtnRecommendedNo.setSelected(true);
                mCurrStateRecommended = ADD_ESSENCE_RECOMMENDED_NO;
                break;
            default:
                break;

        }
    }

    /**
     * Unselects the current button, selects the new one, then stores afterType. For example, going
     * from level 0 to 2 turns the fourth button off and the second on, and the state becomes 2. An
     * unknown afterType clears the old button, selects none and is still stored.
     */
    private void selectReward(int afterType) {
        switch (mCurrStateReward) {
            case ADD_ESSENCE_REWARD_1:
                mBtnReward1.setSelected(false);
                break;
            case ADD_ESSENCE_REWARD_2:
                mBtnReward2.setSelected(false);
                break;
            case ADD_ESSENCE_REWARD_3:
                mBtnReward3.setSelected(false);
                break;
            case ADD_ESSENCE_REWARD_4:
                mBtnReward4.setSelected(false);
                break;
            default:
                break;
        }

        switch (afterType) {
            case ADD_ESSENCE_REWARD_1:
                mBtnReward1.setSelected(true);
                break;
            case ADD_ESSENCE_REWARD_2:
                mBtnReward2.setSelected(true);
                break;
            case ADD_ESSENCE_REWARD_3:
                mBtnReward3.setSelected(true);
                break;
            case ADD_ESSENCE_REWARD_4:
                mBtnReward4.setSelected(true);
                break;
            default:
                break;
        }
        mCurrStateReward = afterType;

    }

    private void httpAddEssence() {
        // The progress bar is shown and any earlier request is cancelled, so only the newest
        // response is handled.
        fadeGone(true, mPbSend);
        if (mPostEssenceRequest != null && !mPostEssenceRequest.isCanceled())
            mPostEssenceRequest.cancel();

        LoginUtil loginUtil = LoginUtil.getInstance(getActivity());
        // Defaults are "0" for no reward and an empty score. For example, status "1" with reward 3
        // gives resumer "1" and score "3", while reward 0 or status "2" keeps "0" and "".
        String resumer = ADD_ESSENCE_REWARD_NO;
        String score = "";
        if(ADD_ESSENCE_HAVE_RECOMMENDED_NO.equals(mStatus)){//状态为2时不奖励
            resumer = ADD_ESSENCE_REWARD_NO;
        }else {
            if(mCurrStateReward == ADD_ESSENCE_REWARD_4){//普通帖子
                resumer = ADD_ESSENCE_REWARD_NO;
            }else{//奖励帖子
                resumer = ADD_ESSENCE_REWARD_YES;
                score = String.valueOf(mCurrStateReward);
            }
        }

        // clickLlSend, the only caller, runs this after checkChooseEssence, so mAddEssenceTwoModel
        // is non-null here. Its second code becomes the level.
        mPostEssenceRequest = new PostEssenceRequest(
                buildUrl("digest",mAddEssenceTwoModel.getmSecondCode(), String.valueOf(mCurrStateRecommended),
                        resumer,score),
                new CallBack(CallBack.ID_POST_ADD_ESSENCE_IN));
        // The login cookie and request signing are set before the request is executed with this
        // fragment.
        mPostEssenceRequest.withCookie(loginUtil.getCookie());
        mPostEssenceRequest.setShouldSign(true);
        executeRequest(mPostEssenceRequest, this);
    }

    /**
     * Fills the numbered placeholders in argument order; the post id comes from mTid rather than a
     * parameter.
     */
    private String buildUrl(String action,String level,String recommend,String remuser,String score){
        return String.format(
                "https://mi.dorrorel.com.cn/interface/xcarapp/digest_api_sign.php?action=%1$s&level=%2$s&recommend=%3$s&remuser=%4$s&score=%5$s&tid=%6$s",
                action, level, recommend, remuser, score,mTid);
    }

    private void processAddEssenceModel(BaseModel response) {
        if (response instanceof PostEssenceModel) {
            PostEssenceModel postEssenceModel = (PostEssenceModel) response;
            // A status of "1", compared case-insensitively, means success. The server message or a
            // default string is returned under ADD_ESSENCE_KEY_SHOW_MESSAGE before the activity
            // finishes.
            if ("1".equalsIgnoreCase(postEssenceModel.getStatus())) {
                String showMessage;
                if (!TextUtils.isEmpty(postEssenceModel.getMsg())) {
                    showMessage = postEssenceModel.getMsg();
                } else {
                    showMessage =
                            getString(R.string.text_net_connect_cancel_essence_success);
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(ADD_ESSENCE_KEY_SHOW_MESSAGE,showMessage);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            } else {
                // On failure the server message is shown, or a fallback string when the message is
                // empty.
                mSnackUtil.setBackgroundResId(mErrorResId);
                if (!TextUtils.isEmpty(postEssenceModel.getMsg())) {
                    mSnackUtil.show(postEssenceModel.getMsg());
                } else {
                    mSnackUtil.show(
                            getResources().getString(R.string.text_net_connect_search_essence_fail));
                }
            }
        } else {
            // A response that is not a PostEssenceModel is reported with the time-out text.
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(getResources().getString(R.string.text_net_connect_time_out));
        }
    }

    /**
     * 为加精选择类型设置数据
     * @param addEssenceTwoModel 加精类型
     */
    public void setEssenceType(AddEssenceTwoModel addEssenceTwoModel) {
        // A null type is ignored, keeping the previous choice and its label.
        if(addEssenceTwoModel != null){
            mAddEssenceTwoModel = addEssenceTwoModel;
            mTvChooseType.setText(mAddEssenceTwoModel.getmSecondValue());
        }
    }
}

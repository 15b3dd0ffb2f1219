/*
 * Shows a user's profile (portrait, name, gender, location, a level string, a time, position and a
 * self-media introduction) inside a container activity. It uses an editable layout for the
 * logged-in user's own profile and a read-only layout for anyone else. openForResult packs the
 * values into argument keys, onCreate copies them into fields, and onCreateView calls
 * initByLoginState to pick the layout and fill the views. Edits are handed to other screens for a
 * result. onActivityResult and the EventBus subscribers then update the views, pass changes to the
 * presenter, and set RESULT_OK on the host activity so the caller knows data changed. The
 * CityResult registration made in onCreateView is undone in onDestroyView, together with any
 * pending upload task.
 */
package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.user.Event.ChangeNameEvent;
import com.dorrorel.activity.ui.user.presenter.InformationPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.UploadPortraitTask;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.AccountManager;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.geo.GeoProvinceFragment;
import com.dorrorel.comp.geo.utils.CityResult;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.self.media.enroll.myinformation.MyInformationFragment;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.SelfMediaAuthenticationExtensionKt;
import com.dorrorel.data.entity.ImageResponse;
import com.dorrorel.holder.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Nucleus creates an InformationPresenter for this fragment; getPresenter() returns it for the
 * gender and city updates below.
 */
@RequiresPresenter(InformationPresenter.class)
public class InformationFragment extends BaseFragment<InformationPresenter> implements View.OnLayoutChangeListener {
    /**
     * Argument bundle keys shared by openForResult, which writes them, and onCreate, which reads
     * them, so both sides must use these same constants.
     */
    private static final String KEY_ICON = "icon";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_NAME = "name";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_TIME = "time";
    private static final String KEY_POSITION = "position";
    private static final String KEY_README = "readme";
    private static final String KEY_SUMMARY = "information";
    private static final String KEY_PERSONAL_SELF = "personal_self";
    private static final String KEY_UID = "key_uid";
    private static final String KEY_CHANGE_NAME_FREE = "key_change_name_free";
    private static final String KEY_CHANGE_NAME_TITLE = "key_change_name_title";
    private static final String KEY_XBB_LEVEL = "xbbLevel";
    private static final String KEY_MEDIA_LEVEL = "key_media_level";
    private static final String KEY_MEDIA_INTRODUCTION = "media_introduction";
    /**
     * When KEY_PERSONAL_SELF holds this value, initByLoginState shows the own-profile layout
     * without comparing the logged-in uid with mUid.
     */
    public static final int PERSONAL_SELF_DEFAULT = 1;
    /**
     * Gender codes as carried in KEY_GENDER and sent to refreshGender; onCreate maps them to
     * localized labels, and any other code leaves mGender null.
     */
    private static final int GENDER_MALE = 1;
    private static final int GENDER_FEMALE = 2;
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    /**
     * Turned false in onCreate for media level 1 or 2; showSelfData then attaches no click
     * listener to the portrait and name rows. It starts true so both rows stay editable when there
     * are no arguments.
     */
    private boolean mIsSelfEditable = true;

    @BindView(com.dorrorel.activity.R.id.pb_user_icon)
    ProgressBar mPbUserIcon;
    @BindView(com.dorrorel.activity.R.id.sdv_my)
    SimpleDraweeView mSdvMy;
    @BindView(com.dorrorel.activity.R.id.sdv_other)
    SimpleDraweeView mSdvOther;
    @BindView(com.dorrorel.activity.R.id.tv_gender)
    TextView mTvGender;
    @BindView(com.dorrorel.data.R.id.tv_content)
    TextView mTvIntroduction;
    @BindView(com.dorrorel.comp.self.media.R.id.tv_location)
    TextView mTvLocation;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(com.dorrorel.comp.db.R.id.tv_time)
    TextView mTvTime;
    @BindView(com.dorrorel.activity.R.id.tv_position)
    TextView mTvPosition;
    @BindView(com.dorrorel.activity.R.id.ll_icon_other)
    LinearLayout mRlOther;
    @BindView(com.dorrorel.activity.R.id.rl_other_introduction)
    RelativeLayout mOtherIntroductionContainer;
    @BindView(com.dorrorel.activity.R.id.tv_other_introduction)
    TextView mTvOtherIntroduction;
    @BindView(com.dorrorel.activity.R.id.rl_icon_my)
    LinearLayout mRlMy;
    @BindView(com.dorrorel.activity.R.id.rl_name)
    RelativeLayout mRlName;
    @BindView(com.dorrorel.activity.R.id.rl_gender)
    RelativeLayout mRlGender;
    @BindView(com.dorrorel.activity.R.id.rl_location)
    RelativeLayout mRlLocation;
    @BindView(com.dorrorel.activity.R.id.rl_introduction)
    RelativeLayout mIntroductionContainer;
    @BindView(com.dorrorel.activity.R.id.tv_name_head)
    TextView mTvNameHead;
    @BindView(com.dorrorel.activity.R.id.iv_name)
    ImageView mIvNameArrow;
    @BindView(com.dorrorel.activity.R.id.iv_my_arrow)
    ImageView mIvMyArrow;
    @BindView(com.dorrorel.activity.R.id.iv_location)
    ImageView mIvLocation;
    @BindView(com.dorrorel.activity.R.id.iv_gender)
    ImageView mIvGender;

    @BindView(com.dorrorel.activity.R.id.rl_xbb)
    RelativeLayout mRlXbb;
    @BindView(com.dorrorel.activity.R.id.tv_xbblevel)
    TextView mXBBInfo;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    ImageView mVipIcon;
    @BindView(com.dorrorel.activity.R.id.rl_time)
    RelativeLayout mRlTime;
    @BindView(com.dorrorel.activity.R.id.rl_position)
    RelativeLayout mRlPosition;

    @BindView(com.dorrorel.activity.R.id.tv_edit)
    TextView mTvEditImageTip;

    /**
     * Profile values copied from the arguments in onCreate. mIcon, mName and mGender are later
     * replaced by upload, rename and gender results, and the click listeners read the current
     * values when tapped.
     */
    private String mReadme;

    private String mIcon;
    private String mName;
    private String mGender;
    private String mLocation;
    private String mTime;
    private String mPosition;
    private String mSummary;
    private String mXbbLevel;
    private String mUid;
    private boolean mChangeNameFree;
    private String mChangeNameTitle;
    /**
     * Read from KEY_PERSONAL_SELF, 0 when absent, and compared with PERSONAL_SELF_DEFAULT.
     */
    private int mFromType = 0;
    /**
     * Non-null only while a portrait upload is pending. listenterUploadUserIcon unregisters and
     * clears it, and onDestroyView unregisters it if the view is destroyed first.
     */
    private UploadPortraitTask mUploadImageTask;

    private int mMediaLevel;

    private String mMediaIntroduction;


    /**
     * Packs every profile value into a Bundle and opens this fragment inside
     * FragmentContainerActivity for a result, with request code 1005. Gender travels as an int
     * code, while the other text values travel as strings.
     */
    public static void openForResult(ContextHelper contextHelper, String icon, String level, String name,
                                     int gender, String location, String time, String position,
                                     String readme, String summary, String xbbLevel, String uid,
                                     boolean changeNameFree, String changeNameTitle,int mediaLevel,String mediaIntroduction) {
        Bundle data = new Bundle();
        data.putString(KEY_ICON, icon);
        data.putString(KEY_LEVEL, level);
        data.putString(KEY_NAME, name);
        data.putString(KEY_LOCATION, location);
        data.putString(KEY_TIME, time);
        data.putString(KEY_POSITION, position);
        data.putInt(KEY_GENDER, gender);
        data.putString(KEY_README, readme);
        data.putString(KEY_SUMMARY, summary);
        data.putString(KEY_XBB_LEVEL, xbbLevel);
        // 用户ID
        data.putString(KEY_UID, uid);
        // 是否可免费改名
        data.putBoolean(KEY_CHANGE_NAME_FREE, changeNameFree);
        // 文案
        data.putString(KEY_CHANGE_NAME_TITLE, changeNameTitle);
        // 自媒体标签
        data.putInt(KEY_MEDIA_LEVEL,mediaLevel);
        // 自媒体个人介绍
        data.putString(KEY_MEDIA_INTRODUCTION,mediaIntroduction);
        FragmentContainerActivity.openForResult(contextHelper, 1005,
                InformationFragment.class.getName(), data, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls bracket super.onCreate and the argument parsing, and
        // fragmentOnCreateEnd closes the span.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIcon = bundle.getString(KEY_ICON);
            mName = bundle.getString(KEY_NAME);
            mLocation = bundle.getString(KEY_LOCATION);
            mTime = bundle.getString(KEY_TIME);
            mPosition = bundle.getString(KEY_POSITION);
            mReadme = bundle.getString(KEY_README);
            mSummary = bundle.getString(KEY_SUMMARY);
            mFromType = bundle.getInt(KEY_PERSONAL_SELF, 0);
            mXbbLevel = bundle.getString(KEY_XBB_LEVEL);
            mUid = bundle.getString(KEY_UID);
            mChangeNameFree = bundle.getBoolean(KEY_CHANGE_NAME_FREE);
            mChangeNameTitle = bundle.getString(KEY_CHANGE_NAME_TITLE);
            mMediaLevel = bundle.getInt(KEY_MEDIA_LEVEL);
            // The two-argument getString falls back to an empty string when the value is absent or
            // null, so the introduction text views never get null from this key.
            mMediaIntroduction = bundle.getString(KEY_MEDIA_INTRODUCTION,"");

            // 自媒体等级为1或2时不可自行编辑头像和昵称
            mIsSelfEditable = !(mMediaLevel == 1 || mMediaLevel == 2);

            // The KEY_GENDER lookup returns 0 when the key is absent, which matches neither code,
            // so mGender stays null and showSelfData leaves the gender row without a listener.
            if(bundle.getInt(KEY_GENDER) == GENDER_MALE){
                mGender = getString(com.dorrorel.activity.R.string.text_information_male);
            }else if(bundle.getInt(KEY_GENDER) == GENDER_FEMALE){
                mGender = getString(com.dorrorel.activity.R.string.text_information_female);
            }
        }
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                "com.dorrorel.activity.ui.user.InformationFragment", container);
        // initByLoginState and hideModifyIconProgressbar write to this layout's views, so they run
        // only after setContentView.
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_information, inflater, container);
        setHasOptionsMenu(true);
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        initByLoginState();
        hideModifyIconProgressbar();
        // Registers this fragment with the default EventBus for CityResult delivery to
        // listenerLocation; onDestroyView undoes it.
        CityResult.register(EventBus.getDefault(), this);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.dorrorel.activity.ui.user.InformationFragment");
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_mine_car_list_edit, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The edit action stays visible only when isShowEdit is true; in every other case it is
        // hidden before the menu is shown.
        if (!isShowEdit()) {
            menu.findItem(com.dorrorel.activity.R.id.action_edit).setVisible(false);
        }
    }

    /**
     * True only when a user is logged in with a non-empty uid equal to mUid and mMediaLevel is 1
     * or 2. For one's own profile, that is exactly the case where mIsSelfEditable is false.
     */
    private boolean isShowEdit() {
        LoginUtil loginUtil = LoginUtil.getInstance(getContext());
        if (loginUtil.checkLogin() && !TextUtils.isEmpty(loginUtil.getUid())) {
            if (loginUtil.getUid().equals(mUid)) {
                return mMediaLevel == 1 || mMediaLevel == 2;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CityResult.unregister(EventBus.getDefault(), this);
        // Passing null drops every pending callback and message on the main-thread handler, so
        // none of them runs against the destroyed view.
        getMainThreadHandler().removeCallbacksAndMessages(null);
        if (mUploadImageTask != null) {
            mUploadImageTask.unRegister(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home finishes the host activity and returns true without calling super. The edit action
        // logs a click and opens MyInformationFragment, then still falls through to super, whose
        // answer is returned.
        if (getActivity() != null && item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (getActivity() != null && item.getItemId() == com.dorrorel.activity.R.id.action_edit) {
            TrackUtilKt.trackAppClick("person_mediaEdit");
            MyInformationFragment.Companion.open(this);
        }
        boolean selected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return selected;
    }

    /**
     * Uses the own-profile layout when launched with PERSONAL_SELF_DEFAULT or when the logged-in
     * uid equals mUid, and the other-user layout otherwise. After either branch, the shared name,
     * gender, location, level, time and position views are filled.
     */
    private void initByLoginState() {
        LoginUtil loginUtil = LoginUtil.getInstance(getContext());
        if (mFromType == PERSONAL_SELF_DEFAULT) {
            showSelfData();
        } else if (loginUtil.checkLogin() && !TextUtils.isEmpty(loginUtil.getUid())
                && loginUtil.getUid().equals(mUid)) {
            showSelfData();
        } else {
            setTitle(com.dorrorel.activity.R.string.text_information_other);
            // For another user, the introduction appears in its own container, and only when
            // isSelfMediaAuthentication holds for the media level.
            mOtherIntroductionContainer.setVisibility(SelfMediaAuthenticationExtensionKt.isSelfMediaAuthentication(mMediaLevel) ? View.VISIBLE : View.GONE);
            mIntroductionContainer.setVisibility(View.GONE);
            mTvOtherIntroduction.setText(mMediaIntroduction);
            mRlName.setVisibility(View.GONE);
            mRlMy.setVisibility(View.GONE);
            mRlOther.setVisibility(View.VISIBLE);
            mSdvOther.setImageURI(mIcon);
            // Tapping another user's portrait opens PersonalHeadPortraitFragment with false, where
            // showSelfData passes true. Both use request code 1011.
            mSdvOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    click(mSdvOther);
                    PersonalHeadPortraitFragment.openForResult(InformationFragment.this,
                            mSdvOther, false, mIcon, 1011);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            mTvNameHead.setText(mName);
            // Hides the edit arrows and gives the gender and location rows the plain background
            // instead of the selector set in showSelfData, since no click listeners are attached
            // on this path.
            mIvGender.setVisibility(View.GONE);
            mIvLocation.setVisibility(View.GONE);
            mRlGender.setBackgroundResource(ThemeUtil.getResourcesId(getContext(),
                    com.dorrorel.activity.R.attr.color_background_normal, com.dorrorel.activity.R.color.color_background_normal));
            mRlLocation.setBackgroundResource(ThemeUtil.getResourcesId(getContext(),
                    com.dorrorel.activity.R.attr.color_background_normal, com.dorrorel.activity.R.color.color_background_normal));
        }
        mTvName.setText(mName);
        mTvGender.setText(mGender);
        mTvLocation.setText(mLocation);
        // An empty level string makes the VIP icon INVISIBLE, which keeps its space, and the level
        // text view keeps its layout text.
        if (TextUtils.isEmpty(mXbbLevel)) {
            mVipIcon.setVisibility(View.INVISIBLE);
        } else {
            mVipIcon.setVisibility(View.VISIBLE);
            mXBBInfo.setText(mXbbLevel);
        }
        // mTime is a seconds timestamp string. formatTime returns null for 0, which leaves the
        // time text empty.
        if (null != mTime) {
            mTvTime.setText(formatTime(getString(com.dorrorel.activity.R.string.text_information_time_date), mTime));
        }
        mTvPosition.setText(mPosition);
    }

    /**
     * Sets the own-profile title and rows, then attaches the edit listeners. The gender, location
     * and name listeners depend on mGender, mLocation and mIsSelfEditable, so an unset value
     * leaves its row inert.
     */
    private void showSelfData() {
        setTitle(com.dorrorel.activity.R.string.text_information_my);
        mOtherIntroductionContainer.setVisibility(View.GONE);
        mRlName.setVisibility(View.VISIBLE);
        mRlMy.setVisibility(View.VISIBLE);
        mRlOther.setVisibility(View.GONE);
        mSdvMy.setImageURI(mIcon);

        if (mIsSelfEditable) {
            mRlMy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    click(mRlMy);
                    PersonalHeadPortraitFragment.openForResult(InformationFragment.this,
                            mSdvMy, true, mIcon, 1011);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        mIvGender.setVisibility(View.VISIBLE);
        mIvLocation.setVisibility(View.VISIBLE);
        // Authenticated self-media profiles hide the portrait and name arrows and show the
        // introduction row with mMediaIntroduction instead.
        boolean isSelfMediaAuthentication = SelfMediaAuthenticationExtensionKt.isSelfMediaAuthentication(mMediaLevel);
        mIvMyArrow.setVisibility(isSelfMediaAuthentication ? View.GONE : View.VISIBLE);
        mIvNameArrow.setVisibility(isSelfMediaAuthentication ? View.GONE : View.VISIBLE);

        mIntroductionContainer.setVisibility(isSelfMediaAuthentication ? View.VISIBLE : View.GONE);
        if (isSelfMediaAuthentication) {
            mTvIntroduction.setText(mMediaIntroduction);
        }
        mRlGender.setBackgroundResource(ThemeUtil.getResourcesId(getContext(),
                com.dorrorel.activity.R.attr.item_white_selector, com.dorrorel.activity.R.color.color_background_normal));
        mRlLocation.setBackgroundResource(ThemeUtil.getResourcesId(getContext(),
                com.dorrorel.activity.R.attr.item_white_selector, com.dorrorel.activity.R.color.color_background_normal));
        // SelectGenderFragment gets the current label, and its reply comes back through
        // onActivityResult with result code 1004.
        if (null != mGender) {
            mRlGender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    click(v);
                    SelectGenderFragment.openForResult(InformationFragment.this, mGender);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // The chosen city does not come back through onActivityResult; it arrives as a CityResult
        // event in listenerLocation.
        if (!TextExtensionKt.isEmpty(mLocation)) {
            mRlLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    click(v);
                    GeoProvinceFragment.openAsSlideForCityData(InformationFragment.this);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // mUid is parsed with Integer.parseInt at tap time, so the rename screen needs a numeric
        // uid. Success arrives as a ChangeNameEvent in changeNameSuccessEvent.
        if (null != mRlName && mIsSelfEditable) {
            mRlName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    click(v);
                    ChangeNameFragmentKt.changeNameFragmentOpen(InformationFragment.this,
                            Integer.parseInt(mUid), mName, mChangeNameFree, mChangeNameTitle);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Flags RESULT_OK on the host and stores the label: code 1 maps to male and any other code to
     * female. mTvGender is not touched because onActivityResult has already set it.
     */
    public void changeGenderSuccess(int gender) {
        if (getActivity() != null) {
            Intent data = new Intent();
            getActivity().setResult(Activity.RESULT_OK, data);
            if(gender == 1){
                mGender = getString(com.dorrorel.activity.R.string.text_information_male);
            }else{
                mGender = getString(com.dorrorel.activity.R.string.text_information_female);
            }
        }

    }

    /**
     * Only flags RESULT_OK; listenerLocation has already updated the location text.
     */
    public void changeCitySuccess() {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Long.decode accepts plain decimal as well as 0x, # and leading-zero forms, and throws
     * NumberFormatException on anything else. The value is taken as seconds: "1600000000" becomes
     * 1600000000000 ms, formatted with the given pattern in the default locale, and "0" returns
     * null.
     */
    private String formatTime(String simpleDateFormat, String timestamp) {
        long times = Long.decode(timestamp);
        if (times == 0) {
            return null;
        }
        return new SimpleDateFormat(simpleDateFormat, Locale.getDefault()).format(new Date(times * 1000));
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space, so the portrait row does not shift when it
     * toggles.
     */
    private void showModifyIconProgressbar() {
        mPbUserIcon.setVisibility(View.VISIBLE);
    }

    private void hideModifyIconProgressbar() {
        mPbUserIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * For cities that LocationUtil treats as province-level, only the city name is shown;
     * otherwise the province name and a space come first. Both branches send the same province id,
     * city id and City to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLocation(CityResult cityData) {
        City city = cityData.getResult();

        if (LocationUtil.get().isProvinceCity(city.getProvinceId())) {
            mTvLocation.setText(city.getName());
            getPresenter().refreshCity(city.getProvinceId().intValue(), city.getCityId(), city);
        } else {
            mTvLocation.setText(city.getProvinceName() + " " + city.getName());
            getPresenter().refreshCity(city.getProvinceId().intValue(), city.getCityId(), city);
        }
    }

    /**
     * Result code 1004 carries a "gender" label and is matched on resultCode alone. The presenter
     * is told only when that label differs from mGender, with 1 for the male label and 2 for
     * anything else.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1004) {
            if (!data.getStringExtra("gender").equals(mGender)) {
                if (data.getStringExtra("gender").equals(getString(com.dorrorel.activity.R.string.text_information_male))) {
                    mTvGender.setText(getString(com.dorrorel.activity.R.string.text_information_male));
                    getPresenter().refreshGender(1);
                } else {
                    mTvGender.setText(getString(com.dorrorel.activity.R.string.text_information_female));
                    getPresenter().refreshGender(2);
                }
            }
        } else if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            showModifyIconProgressbar();
            mUploadImageTask = new UploadPortraitTask(EventBus.getDefault());
            mUploadImageTask.register(this);
            mUploadImageTask.uploadImage(uri).execute();
            if (getActivity() != null) {
                // RESULT_OK is set as soon as the upload starts, before its outcome is known.
                getActivity().setResult(Activity.RESULT_OK);
            }
        } else if (requestCode == 1026 && resultCode == Activity.RESULT_OK) {
            EditPersonalInformationFragment.parseContent(data);
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
            }
        } else if(requestCode == 1027 && resultCode == Activity.RESULT_OK){
            EditPersonalInformationFragment.parseContent(data);
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
            }
        }
    }

    /**
     * Hides the progress bar whatever the outcome. On success, the new URL replaces mIcon, is
     * displayed, and is saved to LoginUtil and to AccountManager under the logged-in uid parsed as
     * an int. The task is then unregistered and cleared so a later upload starts fresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenterUploadUserIcon(ImageResponse response) {
        hideModifyIconProgressbar();
        if (response.isSuccess()) {
            mIcon = response.getImageUrl();
            mSdvMy.setImageURI(mIcon);
            LoginUtil loginUtil = LoginUtil.getInstance(getContext());
            loginUtil.setUicon(mIcon);
            AccountManager.update(mIcon, Integer.parseInt(loginUtil.getUid()));
            UIUtils.showSuccessSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_information_icon_modify_success));
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
            }
        } else {
            UIUtils.showFailSnackBar(mCl, response.getMessage());
        }
        mUploadImageTask.unRegister(this);
        mUploadImageTask = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNameSuccessEvent(ChangeNameEvent.onChangeSuccess event) {
        // Keeping mName current means a later tap on the name row sends the new name to the rename
        // screen.
        mName = event.getNewName();
        String msg = event.getSuccessMsg();
        mTvName.setText(mName);
        // 重设用户名
        LoginUtil.getInstance().setUname(mName);
        // 显示成功提示
        UIUtils.showSuccessSnackBar(mCl, msg);
    }

    /**
     * Required by View.OnLayoutChangeListener; the body is empty, so layout changes do nothing
     * here.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }

    @Override
    public void onPause() {
        // Each tracing session call wraps the matching lifecycle super call: pause before it, and
        // resume and start bracketing it.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.dorrorel.activity.ui.user.InformationFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),
                "com.dorrorel.activity.ui.user.InformationFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),
                "com.dorrorel.activity.ui.user.InformationFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                "com.dorrorel.activity.ui.user.InformationFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Sends the visibility hint to tracing before the framework handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

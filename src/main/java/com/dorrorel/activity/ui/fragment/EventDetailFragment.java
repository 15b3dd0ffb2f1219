/*
 * Shows one sale event's details in a list header and either lets the user apply for it or shows
 * an event already applied for. The type argument picks the mode. In net mode loadDetail fetches
 * the event, and the callback fills the header and adapter through initDetailResult and starts the
 * end-time countdown. In local mode the stored model from the arguments is shown at once. Applying
 * takes the series picked in a separate screen from onActivityResult, checks name, phone and
 * verification code, posts the form, and on success stores the model, posts a bus event and closes
 * the activity.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.EventApplyModel;
import com.dorrorel.activity.model.EventDetailModel;
import com.dorrorel.activity.model.EventDetailVerifyModel;
import com.dorrorel.activity.request.EventDetailVerifyRequest;
import com.dorrorel.activity.request.LowestPriceRequest;
import com.dorrorel.activity.request.analyst.Analyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.MapActivity;
import com.dorrorel.activity.ui.SaleAgencyDetailActivity;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.adapter.EventDetailAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.PhoneUtils;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.TextWatcherAdapter;
import com.dorrorel.activity.utils.TimeCounter;
import com.dorrorel.activity.utils.TimeUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.encryp.EncryptUtil;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.preferences.EventModelUtil;
import com.dorrorel.activity.utils.preferences.EventNameUtil;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.weibo.WeiboResponseActivity;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * 活动详情
 */
public class EventDetailFragment extends BaseFragment implements EventDetailAdapter.onClickListener,
        View.OnFocusChangeListener, ShareFragment.ShareInterface, BackPressedListener, WeiboResponseActivity.ResponseListener {

    /**
     * Request code for the series picker started by choiceCar; onActivityResult reads only results
     * carrying this code.
     */
    public static final int VALUE_SERIES_RESULT = 2;
    /**
     * Argument keys read by initData; KEY_FROM_TYPE holds FROM_NET or FROM_LOCAL.
     */
    public static final String KEY_FROM_TYPE = "type";
    public static final String KEY_SALE_ID = "sId";
    public static final String KEY_CITY_ID = "cId";
    public static final String KEY_PRO_ID = "pId";
    public static final String KEY_PRO_NAME = "pName";
    /**
     * Extra key that passes the index of the tapped protocol link to the web view.
     */
    public static final String KEY_POSITION = "position";
    /**
     * FROM_NET shows the apply form and fetches the detail; FROM_LOCAL shows a stored, already
     * applied event. isFromNet treats every value other than FROM_NET as local.
     */
    public static final int FROM_NET = 1;
    public static final int FROM_LOCAL = 2;
    public static final String TAG = EventDetailFragment.class.getName();
    /**
     * These fields stay package-private so the injector in the same package can assign them and
     * clear them in reset.
     */
    @InjectView(R.id.text_more)
    TextView mTextMore;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    /**
     * The views from here down live in the list header inflated by init, not in the fragment
     * layout, so initHeaderView finds them with findViewById.
     */
    private LinearLayout mNetLayout;
    private ImageView mNameIv;
    private ImageView mPhoneIv;
    private RelativeLayout mMapLayout;
    private LinearLayout mLocalLayout;
    private RelativeLayout mChooiceLayout;
    private RelativeLayout mLayoutApply;
    private TextView mChoiceTv;
    private EditText mNameET;
    private EditText mPhoneET;
    private TextView mCanChoice;
    private TextView mProtocolTv;
    private TextView mLocalProtocolTv;
    private TextView mApplyBt;
    private ProgressBar mApplyPb;
    private Button mXcarPhoneBt;
    private Button mLocalPhoneBT;
    private LowestPriceRequest mLowestPriceRequest;
    /**
     * Trimmed form values. MyTextWatcher also updates mPhone on every phone edit, so the phone
     * checks can run before apply is pressed.
     */
    private String mName;
    private String mPhone;
    private TextView mNameTv;
    private TextView mEndTimeTv;
    private TextView mStartTimeTv;
    private TextView mAddressTv;
    private TextView mMapTv;
    private TextView mNumberTv;
    private TextView mDesTv;
    private ImageView mImage;
    /**
     * Seconds left before the verification button is enabled again; ClockTask counts it down from
     * 60 and sets it back to 60 when it reaches zero.
     */
    private int mCountDownSeconds = 60;
    /**
     * Runs ClockTask once a second while the verification cooldown lasts; ClockTask cancels it at
     * zero, and onDestroyView also cancels it.
     */
    private Timer mTimer;
    private int mBlueColor;
    private int mYellowColor;
    private TextView mLocalCarTv;
    private TextView mLocalNameTv;
    private TextView mLocalPhoneTv;
    private String mSaleId;
    private int mType;
    /**
     * Event coordinates for the map row, or 0 when the model gives an empty string.
     */
    private Double mLongitude;
    private Double mLatitude;
    /**
     * Series the event offers. After onActivityResult this holds the picker's returned list with
     * its isChecked flags set.
     */
    private ArrayList<EventDetailModel.SeriesModel> mSeriesModels;
    private String mCityId;
    private EventDetailAdapter mEventDetailAdapter;
    private String mProId;
    /**
     * Series the user picked. The first entry is the series used for dealer details and for the
     * stored model. In local mode it holds the single series stored with the applied event.
     */
    private List<EventDetailModel.SeriesModel> mCheckedModels = new ArrayList<EventDetailModel.SeriesModel>();
    /**
     * Ids of the picked series joined with '_' and sent as the series parameter on apply; when it
     * is empty, apply stops at its first check.
     */
    private String mSeriesId;
    private SimpleDateFormat mDateFormatter;
    /**
     * Counts down to the event's apply end date in net mode; onDestroyView cancels it through
     * cancleTimeCount.
     */
    private LocalTimeCounter mTimeCount;
    private SnackUtil mSnackUtil;
    private String mProName;
    /**
     * True while the verification cooldown is running; while it is set, neither a text change nor
     * onResume can enable the verify button.
     */
    private boolean isCounting;
    private String mVerifyCode;
    private Button mBtnVerify;
    private EditText editVerification;
    private EventDetailVerifyRequest detailVerifyRequest;
    /**
     * Set in onPause so that ClockTask keeps counting but leaves the button alone while the
     * fragment is paused; onResume redraws the button afterwards.
     */
    private boolean isPaused;
    /**
     * Themed snack backgrounds for error and success messages, resolved once in initColor.
     */
    private int mEerrorResId;
    private int mSucceedResId;
    /**
     * The detail now shown. Sharing, the map, the phone buttons, the series picker and saving
     * after apply all read it. In net mode it stays null until the detail arrives.
     */
    private EventDetailModel mEventDetailModel;
    private ShareFragment mShareFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_event_detail,inflater,container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shared by countDown and setTime to parse the model's date strings; Locale.US makes
        // number parsing independent of the device locale.
        mDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Snack messages are drawn into mLayoutSnack; onDestroyView releases the helper through
        // SnackHelper.destroy.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(EventDetailFragment.this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        // Pan mode shifts the window so the focused name, phone or code field stays above the
        // keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        init();
    }

    /**
     * The order of these steps matters. initData sets mType before any isFromNet call and mProName
     * before the apply label is built. initColor supplies the colors the header html uses. The
     * header must exist before initListener attaches to its views and before any detail data is
     * written into it.
     */
    private void init() {
        initColor();
        initData();
        initShareFragment();

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_event_detail_header, mListView, false);
        initHeaderView(headerView);
        setVisibility();
        // The header is added before initDetailResult sets the adapter; older platform versions
        // accept headers only before setAdapter.
        mListView.addHeaderView(headerView);
        initListener();

        mTextTitle.setText(isFromNet() ? R.string.text_event_detail_title : R.string.text_event_detail_applyed);

        // Net mode fetches the detail and keeps the share button disabled until it arrives,
        // because onMore reads mEventDetailModel. Local mode takes the model from the arguments
        // under "model".
        if (isFromNet()) {
            loadDetail();
            mTextMore.setEnabled(false);
        } else {
            initDetailResult((EventDetailModel) getArguments().getSerializable("model"));
            mTextMore.setEnabled(true);
        }
    }

    /**
     * Net mode starts with the spinner showing and the list hidden until the detail callback fades
     * them; local mode shows the list at once.
     */
    private void setVisibility() {
        mLayoutClickToRefresh.setVisibility(View.GONE);
        mProgressBar.setVisibility(isFromNet() ? View.VISIBLE : View.GONE);
        mListView.setVisibility(!isFromNet() ? View.VISIBLE : View.GONE);
    }

    private void initColor() {
        mEerrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        mBlueColor = UiUtils.getThemedResourceColor(getActivity(), R.attr.color_28b1e5, R.color.color_28b1e5);
        mYellowColor = UiUtils.getThemedResourceColor(getActivity(), R.attr.color_f3691f, R.color.color_f3691f);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // getInt returns 0 when no type was passed, and isFromNet treats that as local mode.
        mType = bundle.getInt(KEY_FROM_TYPE);
        mSaleId = bundle.getString(KEY_SALE_ID);
        mCityId = bundle.getString(KEY_CITY_ID);
        mProId = bundle.getString(KEY_PRO_ID);
        mProName = bundle.getString(KEY_PRO_NAME);
    }

    private boolean isFromNet() {
        return mType == FROM_NET;
    }

    /**
     * Stores the model and fills the header and list from it. An empty coordinate becomes 0
     * instead of reaching parseDouble. Net mode then starts the apply countdown. Local mode
     * restores city, province and the stored first series, so dealer details use the same series
     * as when the user applied.
     */
    private void initDetailResult(EventDetailModel model) {
        mEventDetailModel = model;
        mSeriesModels = model.getPsubSeries();
        mLongitude = TextUtil.isEmpty(model.getEventLongitude()) ? 0 : Double.parseDouble(model.getEventLongitude());
        mLatitude = TextUtil.isEmpty(model.getEventLatitude()) ? 0 : Double.parseDouble(model.getEventLatitude());
        initHeaderData(model);
        mEventDetailAdapter = new EventDetailAdapter(getActivity(), model);
        mListView.setAdapter(mEventDetailAdapter);
        // Through this listener the adapter calls back into checkDealerMap and checkSaleDetail for
        // dealer rows.
        mEventDetailAdapter.setOnClickListener(this);
        if (isFromNet()) {
            countDown(model);
        } else {
            mCityId = model.getCityId();
            mProId = model.getProvinceId();
            EventDetailModel.SeriesModel seriesModel = new EventDetailModel.SeriesModel();
            seriesModel.setSeriesId(model.getCheckedCarSeriesId());
            seriesModel.setSerName(model.getCheckedCarSeriesName());
            mCheckedModels.add(seriesModel);
        }
    }

    /**
     * Redraws the verify button after a pause, since ClockTask skips button updates while isPaused
     * is set. With no cooldown running, the button is enabled only when mPhone is 11 characters,
     * starts with 1 and passes legalPhoneStr. During a cooldown the button shows the remaining
     * seconds and stays disabled.
     */
    @Override
    public void onResume() {
        isPaused = false;
        if (!isCounting && mBtnVerify != null) {
            mBtnVerify.setText(getString(R.string.text_event_detail_verify_code));
            if (!TextUtil.isEmpty(mPhone) && mPhone.length() == 11 && isCellPhoneFirstLegal() && isCellPhoneNumberLegal() && !isCounting) {
                mBtnVerify.setEnabled(true);
            }
        } else {
            if (mBtnVerify != null) {
                mBtnVerify.setText(getString(R.string.text_identical_code_mask, String.valueOf(mCountDownSeconds)));
                mBtnVerify.setEnabled(false);
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    /**
     * Computes the time left as the end date minus the server's now date, so the device clock does
     * not shift it. Example: an end time of 12:00:00 and a now time of 11:58:30 on the same day
     * give 90000 ms, which ticks every 1000 ms. A difference of zero or less shows the apply-ended
     * text and starts no counter. A date that fails to parse only prints the stack trace.
     */
    private void countDown(EventDetailModel model) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mDateFormatter.parse(model.getEnddate()));
            long endTime = calendar.getTimeInMillis();
            calendar.setTime(mDateFormatter.parse(model.getNowdate()));
            long nowTime = calendar.getTimeInMillis();
            long countDownTime = endTime - nowTime;
            if (countDownTime <= 0L) {
                mEndTimeTv.setText(getActivity().getString(R.string.text_event_detail_apply_end));
            } else {
                mTimeCount = new LocalTimeCounter(endTime - nowTime, 1000);
                TimeCounter.TimeChangeListener listener = new TimeCounter.TimeChangeListener() {
                    @Override
                    public void onTimeChanged(long millisUntilFinished) {
                        // The four numbers from TimeUtil.get are each padded to two digits and
                        // colored blue before they fill the four slots of the end-time template.
                        String[] times = formatTime(TimeUtil.get(millisUntilFinished));
                        mEndTimeTv.setText(Html.fromHtml(String.format(getString(R.string.text_event_detail_end_time),
                                UiUtils.addColorToTextByHtml(times[0], mBlueColor),
                                UiUtils.addColorToTextByHtml(times[1], mBlueColor),
                                UiUtils.addColorToTextByHtml(times[2], mBlueColor),
                                UiUtils.addColorToTextByHtml(times[3], mBlueColor)
                        )));
                    }

                    @Override
                    public void onTimeFinished() {
                        mEndTimeTv.setText(getActivity().getString(R.string.text_event_detail_apply_end));
                    }
                };
                mTimeCount.setTimeChangeListener(listener);
                mTimeCount.start();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Expects at least four entries and turns each into a two-character string through formatStr.
     */
    private String[] formatTime(int[] times) {
        String[] strs = {
                formatStr(String.valueOf(times[0])),
                formatStr(String.valueOf(times[1])),
                formatStr(String.valueOf(times[2])),
                formatStr(String.valueOf(times[3]))
        };
        return strs;
    }

    /**
     * Pads only one-character strings: "5" becomes "05", "12" stays "12", and "-3" stays "-3"
     * because its length is already 2.
     */
    private String formatStr(String s) {
        return s.length() == 1 ? "0" + s : s;
    }

    /**
     * The shared views are found first. All three groups must be set before initListener attaches
     * to these fields.
     */
    private void initHeaderView(View v) {
        initPublicView(v);
        initNetView(v);
        initLocalView(v);
    }

    private void initNetView(View v) {
        mNetLayout = (LinearLayout) v.findViewById(R.id.layout_net);
        mChooiceLayout = (RelativeLayout) v.findViewById(R.id.layout_choice_car);
        mLayoutApply = (RelativeLayout) v.findViewById(R.id.layout_apply);
        mChoiceTv = (TextView) v.findViewById(R.id.tv_choice);
        mCanChoice = (TextView) v.findViewById(R.id.tv_can_choice);
        mNameET = (EditText) v.findViewById(R.id.et_name);
        mPhoneET = (EditText) v.findViewById(R.id.et_phone);
        mProtocolTv = (TextView) v.findViewById(R.id.tv_protocol);
        mApplyBt = (TextView) v.findViewById(R.id.tv_apply);
        mXcarPhoneBt = (Button) v.findViewById(R.id.tv_xcar_phone);
        mApplyPb = (ProgressBar) v.findViewById(R.id.progress_apply_bar);
        editVerification = (EditText) v.findViewById(R.id.et_verify_code);
        mBtnVerify = (Button) v.findViewById(R.id.btn_verification);

        // The net group holds the form and the apply button, so local mode hides both.
        mNetLayout.setVisibility(isFromNet() ? View.VISIBLE : View.GONE);
        mLayoutApply.setVisibility(isFromNet() ? View.VISIBLE : View.GONE);
        // The label includes mProName from the arguments; initApplyBt restores the same text after
        // each apply request.
        mApplyBt.setText(String.format(getString(R.string.text_event_detail_apply), mProName));
    }

    private void initLocalView(View v) {
        mLocalLayout = (LinearLayout) v.findViewById(R.id.layout_local);
        mLocalCarTv = (TextView) v.findViewById(R.id.tv_local_car);
        mLocalNameTv = (TextView) v.findViewById(R.id.tv_local_name);
        mLocalPhoneTv = (TextView) v.findViewById(R.id.tv_local_phone);
        mLocalProtocolTv = (TextView) v.findViewById(R.id.tv_local_protocol);
        mLocalPhoneBT = (Button) v.findViewById(R.id.tv_local_xcar_phone);

        mLocalLayout.setVisibility(isFromNet() ? View.GONE : View.VISIBLE);

        // The local protocol line uses fixed link resources, while net mode's mProtocolTv takes
        // its links from the model in initHeaderData.
        mLocalProtocolTv.setText(Html.fromHtml(String.format(
                getString(R.string.text_event_detail_protocol),
                UiUtils.addColorToTextByHtml(UiUtils.addLinkTextByHtml(getString(R.string.text_event_detail_protocol_one), getString(R.string.text_event_detail_protocol_link)), mBlueColor),
                UiUtils.addColorToTextByHtml(UiUtils.addLinkTextByHtml(getString(R.string.text_event_detail_protocol_two), getString(R.string.text_event_detail_privacy_link)), mBlueColor)
        )));

        // Must come after setText, because setLinkInText rewrites the spans of the text already
        // set.
        setLinkInText(mLocalProtocolTv);
    }

    private void initPublicView(View v) {
        mImage = (ImageView) v.findViewById(R.id.image);
        mNameIv = (ImageView) v.findViewById(R.id.image_clear_name);
        mPhoneIv = (ImageView) v.findViewById(R.id.image_clear_phone);
        mNameTv = (TextView) v.findViewById(R.id.tv_event_name);
        mEndTimeTv = (TextView) v.findViewById(R.id.tv_event_end_time);
        mStartTimeTv = (TextView) v.findViewById(R.id.tv_event_start_time);
        mAddressTv = (TextView) v.findViewById(R.id.tv_event_address);
        mNumberTv = (TextView) v.findViewById(R.id.tv_event_number);
        mDesTv = (TextView) v.findViewById(R.id.tv_event_des);
        mMapTv = (TextView) v.findViewById(R.id.tv_map);
        mMapLayout = (RelativeLayout) v.findViewById(R.id.ll_map);

        // The end-time line holds only the countdown, which local mode never starts, so local mode
        // hides it.
        mEndTimeTv.setVisibility(isFromNet() ? View.VISIBLE : View.GONE);
    }

    // Replaces the html URL spans with spans that open the in-app web view
    private void setLinkInText(TextView view) {
        view.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = view.getText();
        // Only a Spannable text is rewritten; any other text keeps its plain content and default
        // link handling.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) view.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // Clearing every span on the copy removes the original URLSpans, so a tap reaches only
            // the LinkURLSpan put back at the same range; the loop index becomes that link's
            // position.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (int i = 0; i < urls.length; i++) {
                LinkURLSpan linkURLSpan = new LinkURLSpan(i, urls[i].getURL());
                style.setSpan(linkURLSpan, sp.getSpanStart(urls[i]),
                        sp.getSpanEnd(urls[i]), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            view.setText(style);
        }

    }

    /**
     * A single HeaderClickListener serves every header button and dispatches on the view id. The
     * two edit fields also get watchers and focus listeners that drive the clear icons and the
     * verify button.
     */
    private void initListener() {
        HeaderClickListener headerListener = new HeaderClickListener();
        mMapLayout.setOnClickListener(headerListener);
        mLayoutApply.setOnClickListener(headerListener);
        mXcarPhoneBt.setOnClickListener(headerListener);
        mLocalPhoneBT.setOnClickListener(headerListener);
        mChooiceLayout.setOnClickListener(headerListener);
        mNameIv.setOnClickListener(headerListener);
        mPhoneIv.setOnClickListener(headerListener);
        mNameET.addTextChangedListener(new MyTextWatcher(mNameET));
        mPhoneET.addTextChangedListener(new MyTextWatcher(mPhoneET));

        mNameET.setOnFocusChangeListener(this);
        mPhoneET.setOnFocusChangeListener(this);

        mBtnVerify.setOnClickListener(headerListener);
    }

    /**
     * The adapter calls this for a dealer row. It logs an analytics event whose key depends on the
     * mode, then opens the map at the dealer.
     */
    @Override
    public void checkDealerMap(Double longitude, Double latitude, String dealerFullName) {
        String key = isFromNet() ? "huodongxiangqingchakanditu" : "wobaomingdehuodongxiangqingchakanditu";
        MobclickAgent.onEvent(getActivity(), key);

        checkMap(longitude, latitude, dealerFullName);
    }

    /**
     * Opens the dealer page for the first picked series, or for the event's first series when none
     * is picked. Empty dealer coordinates are sent as 0 so parseDouble never sees an empty string.
     */
    @Override
    public void checkSaleDetail(EventDetailModel.DealerModel model) {
        Intent intent = new Intent(getActivity(), SaleAgencyDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("city_id", mCityId);
        bundle.putInt("series_id", mCheckedModels.size() > 0 ? mCheckedModels.get(0).getpSerId() : mSeriesModels.get(0).getpSerId());
        bundle.putString("series_name", mCheckedModels.size() > 0 ? mCheckedModels.get(0).getSerName() : mSeriesModels.get(0).getSerName());
        bundle.putString("agency_name", model.getDealerFullName());
        bundle.putString("address", model.getDealerAddress());
        bundle.putString("phone", model.getDealerTel());
        bundle.putInt("agency_type", model.getDealerType());
        bundle.putInt("agency_id", model.getDealerId());
        bundle.putDouble("longitude", TextUtil.isEmpty(model.getDealerLongitude()) ? 0 : Double.parseDouble(model.getDealerLongitude()));
        bundle.putDouble("latitude", TextUtil.isEmpty(model.getDealerLatitude()) ? 0 : Double.parseDouble(model.getDealerLatitude()));
        bundle.putBoolean("isExt", model.isExt());
        bundle.putBoolean("isValid", model.isValid());
        bundle.putString("provinceId", mProId);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * Fetches the event by sale and city id. The Analyst parses the body into an EventDetailModel.
     * CallBack with CALL_BACK_DETAIL then passes the result to initDetailResult, or shows the
     * refresh layout on error. The request is registered with this fragment so onDestroyView can
     * cancel it.
     */
    private void loadDetail() {
        GsonRequest<BaseModel> request = new GsonRequest<>("http://mi.carportal.example/interface/portalapp/getSaleInfoById.php", new CallBack(CallBack.CALL_BACK_DETAIL));
        request.setAnalyst(new Analyst<BaseModel>() {
            @Override
            public BaseModel analyse(Gson gson, String data) {
                return gson.fromJson(data, EventDetailModel.class);
            }
        }).withParam(DetailArg.ARG_SALE_ID, mSaleId)
                .withParam(DetailArg.ARG_CITY_ID, mCityId);

        executeRequest(request, this);
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with one snack message. The
     * order is: a series is picked, a name is given, the name passes regUserName, a phone is
     * given, the phone has 11 characters, starts with 1 and passes legalPhoneStr, and a code is
     * given. Example: "2345678901" has 10 characters and fails the length check before the
     * first-digit check runs. Only when every check passes does it show progress and send the
     * form.
     */
    private void apply() {

        mName = mNameET.getText().toString().trim();
        mPhone = mPhoneET.getText().toString().trim();
        mVerifyCode = editVerification.getText().toString().trim();

        if (TextUtil.isEmpty(mSeriesId)) {
            mSnackUtil.setBackgroundResId(mEerrorResId);
            mSnackUtil.show(getString(R.string.text_event_detail_input_series));
            return;
        }

        if (TextUtil.isEmpty(mName)) {
            mSnackUtil.setBackgroundResId(mEerrorResId);
            mSnackUtil.show(getString(R.string.text_event_detail_input_name));
            return;
        }

        if (!CommonUtil.regUserName(mName)) {
            mSnackUtil.setBackgroundResId(mEerrorResId);
            mSnackUtil.show(getString(R.string.text_event_detail_input_correct_name));
            return;
        }

        if (TextUtil.isEmpty(mPhone)) {
            mSnackUtil.setBackgroundResId(mEerrorResId);
            mSnackUtil.show(getString(R.string.text_event_detail_input_phone));
            return;
        }

        if (mPhone.length() != 11) {
            showPhoneToast();
            return;
        }

        if (!isCellPhoneFirstLegal()) {//验证首位是否是1
            showPhoneToast();
            return;
        }

        if (!isCellPhoneNumberLegal()) {//验证号码是否合法
            showPhoneToast();
            return;
        }

        if (TextUtil.isEmpty(mVerifyCode)) {
            mSnackUtil.setBackgroundResId(mEerrorResId);
            mSnackUtil.show(getString(R.string.text_event_detail_input_verification_code));
            return;
        }

        mApplyPb.setVisibility(View.VISIBLE);
        mApplyBt.setText(getString(R.string.text_discount_applying));
        // Blocks a second submit until initApplyBt makes the layout clickable again, which both
        // callback branches do.
        mLayoutApply.setClickable(false);


        // The channel id comes from the UMENG_CHANNEL meta-data entry; if any exception occurs
        // during the lookup, -1 is sent.
        int channel = -1;
        Context otherContext = MyApplication.getContext();
        try {
            ApplicationInfo appInfo = otherContext.getPackageManager().getApplicationInfo(
                    otherContext.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getInt("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reply is parsed as an EventApplyModel and handled in CallBack under CALL_BACK_APPLY.
        // The phone is sent both plain and as EncryptUtil.token, the same pair the verification
        // request sends.
        GsonRequest<BaseModel> request = new GsonRequest<>("http://mi.carportal.example/interface/portalapp/activityApply.php",
                new CallBack(CallBack.CALL_BACK_APPLY));
        request.setAnalyst(new Analyst<BaseModel>() {
            @Override
            public BaseModel analyse(Gson gson, String data) {
                return gson.fromJson(data, EventApplyModel.class);
            }
        }).withParam(ApplyArg.ARG_SALE_ID, mSaleId)
                .withParam(ApplyArg.ARG_PRO_ID, mProId)
                .withParam(ApplyArg.ARG_SERIES_ID, mSeriesId)
                .withParam(ApplyArg.ARG_CITY_ID, mCityId)
                .withParam(ApplyArg.ARG_NAME, mName)
                .withParam(ApplyArg.ARG_PHONE, mPhone)
                .withParam(ApplyArg.ARG_TYPE, ApplyArg.VALUE_TYPE_ANDROID)
                .withParam(ApplyArg.ARG_ENCRYPTED_TELEPHONE, EncryptUtil.token(mPhone))
                .withParam(ApplyArg.ARG_VERIFY_CODE, mVerifyCode)
                .withParam(ApplyArg.ARG_VERSION, MyApplication.versionName)
                .withParam(ApplyArg.ARG_CHANNEL_ID, String.valueOf(channel));
        executeRequest(request, this);
    }

    private void loadData() {
        if (mLowestPriceRequest != null && !mLowestPriceRequest.isCanceled()) {
            mLowestPriceRequest.cancel();
        }
        mLowestPriceRequest = new LowestPriceRequest("http://mi.carportal.example/interface/portalapp/askPrice.php", null);
        mLowestPriceRequest.withName(mName).withUid(LoginUtil.getInstance(getActivity()).getUid()).
                withDeviceId(getActivity()).withPhoneNum(mPhone).withCarId("").
                withSerId(String.valueOf(mCheckedModels.get(0).getpSerId())).
                withProvinceId(mProId).withCityId(mCityId).withChannel().withDearlerIdOrAll(mSaleId).
                withEncryptedTelephone(mPhone, false);
        executeRequest(mLowestPriceRequest, this);
    }

    /**
     * Fills the header from the model in both modes; the net and local parts write into their own
     * groups, and only one group is visible. The hint about choosing appears only when the event
     * offers more than one series. The map row is hidden when either coordinate string is empty.
     */
    private void initHeaderData(EventDetailModel model) {
        loadImage(model.getSalePic(), mImage);
        initNetData(model);
        initLocalData(model);

        mNameTv.setText(model.getSaleTitle());
        mCanChoice.setVisibility(model.getPsubSeries().size() > 1 ? View.VISIBLE : View.GONE);
        setTime(model, mStartTimeTv);
        mAddressTv.setText(String.format(getString(R.string.text_event_detail_address), model.getEventAddress()));
        mDesTv.setVisibility(TextUtil.isEmpty(model.getIntro()) ? View.GONE : View.VISIBLE);
        mDesTv.setText(model.getIntro());
        // The count is colored with the theme's yellow inside the html template.
        mNumberTv.setText(Html.fromHtml(String.format(getString(R.string.text_event_detail_number),
                UiUtils.addColorToTextByHtml(String.valueOf(model.getNumber()), mYellowColor))));
        mProtocolTv.setText(Html.fromHtml(String.format(
                getString(R.string.text_event_detail_protocol),
                UiUtils.addColorToTextByHtml(UiUtils.addLinkTextByHtml(getString(R.string.text_event_detail_protocol_one), model.getAgreement()), mBlueColor),
                UiUtils.addColorToTextByHtml(UiUtils.addLinkTextByHtml(getString(R.string.text_event_detail_protocol_two), model.getStatement()), mBlueColor)
        )));

        if (TextUtil.isEmpty(model.getEventLongitude()) || TextUtil.isEmpty(model.getEventLatitude())) {
            mMapLayout.setVisibility(View.GONE);
        }

        // Runs after the protocol text is set so that the model's agreement and statement links
        // open in the in-app web view.
        setLinkInText(mProtocolTv);
    }

    /**
     * Compares the event's year with the year of the server's now date. A different year uses the
     * template that includes the year; the same year leaves the year out. Calendar.MONTH counts
     * from zero, so 1 is added and January shows as 1.
     */
    private void setTime(EventDetailModel model, TextView view) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(TimeUtil.parseString2Millis(mDateFormatter, model.getNowdate()));
        int currentYear = instance.get(Calendar.YEAR);
        instance.setTimeInMillis(TimeUtil.parseString2Millis(mDateFormatter, CommonUtil.formatSecondTime(model.getEventTime())));
        int year = instance.get(Calendar.YEAR);
        if (currentYear != year) {
            view.setText(String.format(getString(R.string.text_event_detail_event_year_time),
                    year, (instance.get(Calendar.MONTH) + 1),
                    instance.get(Calendar.DAY_OF_MONTH),
                    model.getEventTimeWeek(),
                    CommonUtil.formatMillis(model.getEventTime())));
        } else {
            view.setText(String.format(getString(R.string.text_event_detail_event_time),
                    (instance.get(Calendar.MONTH) + 1),
                    instance.get(Calendar.DAY_OF_MONTH),
                    model.getEventTimeWeek(),
                    CommonUtil.formatMillis(model.getEventTime())));
        }
    }

    /**
     * Reads the first character of mPhone. In apply and onResume an emptiness check runs first,
     * and in MyTextWatcher the 11-character check runs first.
     */
    private boolean isCellPhoneFirstLegal() {
        return mPhone.substring(0, 1).equals("1");
    }

    /**
     * Shared by the verify button, the phone watcher, onResume and apply, so all of them accept
     * the same numbers.
     */
    private boolean isCellPhoneNumberLegal() {
        return CommonUtil.legalPhoneStr(mPhone);
    }

    /**
     * Pre-fills name and phone saved by saveModel after the last successful apply. initListener
     * has already run by the time this is called, so these setText calls fire MyTextWatcher, which
     * copies the phone into mPhone and sets the verify button's state.
     */
    private void initNetData(EventDetailModel model) {
        mNameET.setText(EventNameUtil.getInstance(getActivity()).getData()[0]);
        mPhoneET.setText(EventNameUtil.getInstance(getActivity()).getData()[1]);
        mXcarPhoneBt.setText(String.format(getString(R.string.text_event_detail_xcar_phone), model.getTelephone()));
    }

    /**
     * The local lines show what saveModel wrote into the stored model: the intention car, the name
     * and the phone.
     */
    private void initLocalData(EventDetailModel model) {
        mLocalCarTv.setText(String.format(getString(R.string.text_event_detail_local_series), PhoneUtils.replaceStr(model.getIntentionCar())));
        mLocalNameTv.setText(String.format(getString(R.string.text_event_detail_local_name), model.getName()));
        mLocalPhoneTv.setText(String.format(getString(R.string.text_event_detail_local_phone), model.getPhone()));
        mLocalPhoneBT.setText(String.format(getString(R.string.text_event_detail_xcar_phone), model.getTelephone()));
    }

    /**
     * Takes back the picker's full series list and rebuilds the selection from scratch. Names are
     * joined with ',' for display and ids with '_' for the request. Example: checked series with
     * ids 12 and 15, named A and B, give the text "A,B" and mSeriesId "12_15". Nothing checked
     * gives empty strings, which apply then rejects.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VALUE_SERIES_RESULT && resultCode == Activity.RESULT_OK) {
            mCheckedModels = new ArrayList<EventDetailModel.SeriesModel>();
            mSeriesModels = data.getParcelableArrayListExtra("data");
            StringBuilder nameBuffer = new StringBuilder();
            StringBuilder idBuffer = new StringBuilder();
            for (EventDetailModel.SeriesModel model : mSeriesModels) {
                if (model.isChecked) {
                    mCheckedModels.add(model);
                    if (TextUtil.isEmpty(nameBuffer.toString())) {
                        nameBuffer.append(model.getSerName());
                        idBuffer.append(model.getSerId());
                    } else {
                        idBuffer.append('_');
                        idBuffer.append(model.getSerId());
                        nameBuffer.append(',');
                        nameBuffer.append(model.getSerName());
                    }
                }
            }
            mChoiceTv.setText(nameBuffer.toString());
            mSeriesId = idBuffer.toString();
        }
    }

    private void loadImage(String url, ImageView view) {
        // keep the image at a 29:18 ratio
        int width = UiUtils.getScreenWidth(getActivity()) - getResources().getDimensionPixelSize(R.dimen.event_detail_image_margin);
        // Example: a 1080 px screen minus a 30 px margin gives a width of 1050 and a height of
        // 1050 / 29 * 18 = 651.7, truncated to 651.
        int height = (int) (width / 29f * 18);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // When the view has no params yet, fresh LinearLayout params are built before the computed
        // size is written in.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = height;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);

        int resId = UiUtils.getThemedResourceId(getActivity(), R.attr.ic_place_holder_default, R.drawable.ic_place_holder_default_white);
        // With an empty url the themed placeholder is shown directly; otherwise it shows while the
        // image loads and is used as the fallback on error.
        if (TextUtil.isEmpty(url)) {
            Picasso.with(getActivity()).load(resId).centerCrop().fit().into(view);
        } else {
            Picasso.with(getActivity()).load(url).placeholder(resId).error(resId).centerCrop().fit().into(view);
        }
    }

    @OnClick(R.id.layout_back)
    public void onback() {
        getActivity().finish();
    }

    /**
     * Reads mEventDetailModel, which is why the share button stays disabled until the detail
     * loads. It fills the share fragment that initShareFragment created hidden and then shows it;
     * onBackPressed hides it again.
     */
    @OnClick(R.id.text_more)
    public void onMore() {
        Bundle bundle = new Bundle();
        bundle.putInt("share_type", 3);
        bundle.putString("share_title",mEventDetailModel.getSaleTitle());
        bundle.putString("share_weixin_friend_title",mEventDetailModel.getSaleTitle()+getActivity().getResources().getString(R.string.text_surprise_share_title_dex));
        bundle.putString("share_img_url",mEventDetailModel.getSalePic());
        bundle.putString("share_target_url",mEventDetailModel.getWebLink());
        mShareFragment.setData(this, bundle);
        mShareFragment.showFragment();
    }

    /**
     * Retry after a failed detail load: the error callback shows this layout, and tapping it
     * brings back the spinner and fetches again.
     */
    @OnClick(R.id.layout_click_to_refresh)
    public void refresh() {
        mProgressBar.setVisibility(View.VISIBLE);
        mLayoutClickToRefresh.setVisibility(View.INVISIBLE);
        loadDetail();
    }

    /**
     * Adds the share fragment once, already hidden, so onMore only has to fill it and show it.
     */
    private void initShareFragment() {
        FragmentManager fm = getFragmentManager();
        mShareFragment = ShareFragment.newInstance(null);
        fm.beginTransaction().replace(R.id.fragment_share_container, mShareFragment, "ShareFragment")
                .hide(mShareFragment).commit();
    }

    private void checkMap(double longitude, double latitude, String dealerFullName) {
        Intent intent = new Intent(getActivity(), MapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("longitude", longitude);
        bundle.putDouble("latitude", latitude);
        bundle.putString("dealer_name", dealerFullName);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * Does nothing until the detail is loaded. Otherwise it sends the current series list, with
     * its checked flags, to the picker, and the result comes back in onActivityResult under
     * VALUE_SERIES_RESULT.
     */
    private void choiceCar() {
        if (mEventDetailModel != null) {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("class_name", EventDetailSeriesFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", mSeriesModels);
            intent.putExtras(bundle);
            startActivityForResult(intent, VALUE_SERIES_RESULT, 1);
        }
    }

    /**
     * Turns the shown detail into an applied-event record. It adds the sale number from the reply,
     * the chosen series text, name, phone, city, province and first series, then stores the record
     * as JSON. It keeps name and phone for pre-filling the next form, posts the success event on
     * the bus and closes the activity.
     */
    private void saveModel(EventDetailModel model, EventApplyModel applyModel, int checkedFirstCarSeriesId,
                           String checkedFirstCarSeriesName) {
        Gson gson = new Gson();
        model.setSaleNo(applyModel.getSaleNo());
        // The series text shown in mChoiceTv becomes the intention car that initLocalData shows
        // later.
        model.setIntentionCar(mChoiceTv.getText().toString());
        model.setName(mName);
        model.setPhone(mPhone);
        model.setCityId(mCityId);
        model.setProinceId(mProId);
        model.setCheckedCarSeriesId(checkedFirstCarSeriesId);
        model.setCheckedCarSeriesName(checkedFirstCarSeriesName);
        // Trims the dealer list before storing. With 1 to 3 dealers the last one is removed; with
        // more than 3 the entry at index 3 is removed. Example: 5 dealers leave 4, 3 dealers leave
        // 2, and an empty list stays empty.
        if (!model.getDealers().isEmpty() && model.getDealers().size() <= 3) {
            model.getDealers().remove(model.getDealers().size() - 1);
        } else if (model.getDealers().size() > 3) {
            model.getDealers().remove(3);
        }
        // The key is EventModelUtil's current total, turned into a string.
        EventModelUtil.getInstance(getActivity()).addModel(String.valueOf(EventModelUtil.getInstance(getActivity()).getTotal()),
                gson.toJson(model));
        EventNameUtil.getInstance(getActivity()).putData(mName, mPhone);
        BusProvider.getInstance().post(produceEvent(EventContainerFragment.DetailEvent.EVENT_APPLY_SUCCEED, null));
        getActivity().finish();
    }

    /**
     * Undoes the busy state set in apply; both the success and the error path call it.
     */
    private void initApplyBt() {
        fadeGone(false, mApplyPb);
        mLayoutApply.setClickable(true);
        mApplyBt.setText(String.format(getString(R.string.text_event_detail_apply), mProName));
    }

    /**
     * Wraps an action and optional data in EventContainerFragment.DetailEvent; saveModel posts the
     * result on the bus.
     */
    public EventContainerFragment.DetailEvent produceEvent(int action, Bundle data) {
        return new EventContainerFragment.DetailEvent(action, data);
    }

    /**
     * Stops whatever could touch views after they are gone: the end-time counter, pending requests
     * registered with this fragment, the snack helper and the verification timer.
     */
    @Override
    public void onDestroyView() {
        cancleTimeCount();
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroyView();
    }

    private void cancleTimeCount() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }

    /**
     * A clear icon shows only while its field has focus and non-blank text, and losing focus hides
     * it. Any view other than mNameET is taken as the phone field, which holds because only the
     * two fields register this listener.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == mNameET) {
            if (!hasFocus) {
                mNameIv.setVisibility(View.INVISIBLE);
            } else if (mNameET.getText().toString().trim().length() > 0) {
                mNameIv.setVisibility(View.VISIBLE);
            }
        } else {
            if (!hasFocus) {
                mPhoneIv.setVisibility(View.INVISIBLE);
            } else if (mPhoneET.getText().toString().trim().length() > 0) {
                mPhoneIv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * ShareFragment reports its results through the same snack, using the success or the error
     * background.
     */
    @Override
    public void showSuccess(String message) {
        mSnackUtil.setBackgroundResId(mSucceedResId);
        mSnackUtil.show(message);
    }

    @Override
    public void showFail(String message) {
        mSnackUtil.setBackgroundResId(mEerrorResId);
        mSnackUtil.show(message);
    }

    /**
     * Takes the back press only while the share panel is visible, and hides it; otherwise it
     * returns false so the caller handles back as usual.
     */
    @Override
    public boolean onBackPressed() {
        boolean handled = false;
        if (!(mShareFragment == null || mShareFragment.isHidden())) {
            mShareFragment.hideFragment();
            handled = true;
        }
        return handled;
    }

    /**
     * Only a successful reply is shown, through the base class success helper; a failure shows
     * nothing here.
     */
    @Override
    public void onResponse(boolean success, String text) {
        if(success){
            success(mSnackUtil,text);
        }
    }

    /**
     * Cancels any unfinished code request, then asks the server to send a code to mPhone with send
     * type 1; VerifyCallBack reports the outcome. The cooldown started by the caller runs whatever
     * the reply is.
     */
    private void httpGetverification() {
        if (detailVerifyRequest != null && !detailVerifyRequest.isCanceled()) {
            detailVerifyRequest.cancel();
        }
        int sendType = 1;
        detailVerifyRequest = new EventDetailVerifyRequest(Request.Method.POST, "http://mi.carportal.example/interface/portalapp/getVerifyCode.php", new VerifyCallBack());
        detailVerifyRequest.withParam("type", "" + sendType)
                .withParam("telephone", mPhone)
                .withParam("encryptedTelephone", EncryptUtil.token(mPhone));
        executeRequest(detailVerifyRequest, this);
    }

    /**
     * Status 1 means the code was sent, and status 0 shows the server's own message. A null model
     * or any other status shows the generic failure text.
     */
    private void processHttpGetVerification(EventDetailVerifyModel verifyModel) {
        if (verifyModel != null && verifyModel.getStatus() == 1) {
            mSnackUtil.setBackgroundResId(mSucceedResId);
            mSnackUtil.show(getString(R.string.text_event_detail_right_code));
        } else {

            mSnackUtil.setBackgroundResId(mEerrorResId);

            if (verifyModel != null && verifyModel.getStatus() == 0) {
                mSnackUtil.show(verifyModel.getMsg());
            } else {
                mSnackUtil.show(getString(R.string.text_event_detail_fail_code));
            }

        }

    }

    class HeaderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Needs a connection first. For a legal number it starts a ClockTask cooldown
                // ticking every second, disables the button and requests the code. The button
                // stays disabled until ClockTask reaches zero.
                case R.id.btn_verification:
                    if (!NetUtils.checkConnection(getActivity())) {
                        mSnackUtil.show(getString(R.string.text_net_connect_error));
                        return;
                    }
                    if (isCellPhoneNumberLegal()) {
                        mTimer = new Timer();
                        mTimer.schedule(new ClockTask(), 0, 1000);
                        mBtnVerify.setEnabled(false);
                        httpGetverification();
                    } else {
                        showPhoneToast();
                    }
                    break;
                // Map for the event itself; the address comes from mEventDetailModel, so the
                // detail must be loaded.
                case R.id.ll_map:
                    String key = isFromNet() ? "huodongxiangqingchakanditu" : "wobaomingdehuodongxiangqingchakanditu";
                    MobclickAgent.onEvent(getActivity(), key);
                    checkMap(mLongitude, mLatitude, mEventDetailModel.getEventAddress());
                    break;
                // Both phone buttons dial the same number from the model and log an analytics key
                // that depends on the mode.
                case R.id.tv_local_xcar_phone:
                case R.id.tv_xcar_phone:
                    String key1 = isFromNet() ? "huodongxiangqingbodadianhua" : "wobaomingdehuodongxiangqingbodadianhua";
                    MobclickAgent.onEvent(getActivity(), key1);
                    PhoneUtils.showPhoneDialog(getActivity(), mEventDetailModel.getTelephone(), false);
                    break;
                case R.id.layout_choice_car:
                    choiceCar();
                    break;
                case R.id.layout_apply:
                    MobclickAgent.onEvent(getActivity(), "cheyouhuilijibaoming");
                    apply();
                    break;
                // Clearing fires MyTextWatcher; for the phone it also empties mPhone and disables
                // the verify button.
                case R.id.image_clear_name:
                    mNameET.setText("");
                    break;
                case R.id.image_clear_phone:
                    mPhoneET.setText("");
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Parameter names for the detail request.
     */
    class DetailArg {
        public static final String ARG_SALE_ID = "saleId";
        public static final String ARG_CITY_ID = "cityId";

    }

    /**
     * Parameter names of the apply form; VALUE_TYPE_ANDROID is the fixed device type value sent
     * with it.
     */
    class ApplyArg {
        public static final String ARG_SALE_ID = "saleId";
        public static final String ARG_CHANNEL_ID = "channelId";
        public static final String ARG_CITY_ID = "cityId";
        public static final String ARG_PRO_ID = "proId";
        public static final String ARG_SERIES_ID = "seriesId";
        public static final String ARG_NAME = "name";
        public static final String ARG_PHONE = "telephone";
        public static final String ARG_TYPE = "deviceType";
        public static final String ARG_VERSION = "version";
        public static final String ARG_ENCRYPTED_TELEPHONE = "encryptedTelephone";


        public static final String VALUE_TYPE_ANDROID = "2";
        public static final String ARG_VERIFY_CODE = "verifyCode";
    }

    /**
     * One callback class serves both form requests; mId holds the constant passed in and picks the
     * branch in each handler.
     */
    class CallBack extends RequestCallBack<BaseModel> {

        /**
         * The two ids only need to differ from each other; they also go to RequestCallBack's
         * constructor.
         */
        public static final int CALL_BACK_DETAIL = 2;
        public static final int CALL_BACK_APPLY = 4;
        int mId;

        public CallBack(int id) {
            super(id);
            mId = id;
        }

        @Override
        public void onResponse(BaseModel response) {
            switch (mId) {
                case CALL_BACK_DETAIL:
                    // On success the share button is enabled, the spinner and retry layout fade
                    // out, and the list fades in before the data is bound.
                    if (response != null && response instanceof EventDetailModel) {
                        mTextMore.setEnabled(true);
                        fadeGone(false, mProgressBar, mLayoutClickToRefresh);
                        fadeGone(true, mListView);
                        initDetailResult((EventDetailModel) response);
                    }
                    break;
                case CALL_BACK_APPLY:
                    if (response != null && response instanceof EventApplyModel) {
                        EventApplyModel applyModel = (EventApplyModel) response;
                        initApplyBt();
                        // Status 1 saves and closes, using the first picked series or the event's
                        // first series when none was picked. Any other status shows the server's
                        // message and leaves the form open for another try.
                        if (applyModel.getStatus() == 1) {
                            int carSeriesId = mCheckedModels.size() > 0 ?
                                    mCheckedModels.get(0).getpSerId() : mSeriesModels.get(0).getpSerId();
                            String carSeriesName = mCheckedModels.size() > 0 ?
                                    mCheckedModels.get(0).getSerName() : mSeriesModels.get(0).getSerName();
                            saveModel(mEventDetailModel, applyModel, carSeriesId, carSeriesName);
                        } else {
                            mSnackUtil.setBackgroundResId(mEerrorResId);
                            mSnackUtil.show(applyModel.getMsg());
                        }
                    }
                    break;
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            switch (mId) {
                // A failed detail load swaps the spinner for the tap-to-refresh layout that
                // refresh handles.
                case CALL_BACK_DETAIL:
                    fadeGone(false, mProgressBar);
                    fadeGone(true, mLayoutClickToRefresh);
                    break;
                // An apply error restores the button so the user can try again, and shows the
                // Volley error.
                case CALL_BACK_APPLY:
                    initApplyBt();
                    mSnackUtil.setBackgroundResId(mEerrorResId);
                    mSnackUtil.show(error);
                    break;
            }
        }
    }

    /**
     * Runs on the Timer's thread once a second and moves each change to the UI thread. From 60,
     * the ticks show 60 down to 1. The next tick sets the count back to 60, clears isCounting,
     * enables the button unless paused and cancels the timer, so a full cooldown takes 61 ticks.
     */
    private class ClockTask extends TimerTask {

        @Override
        public void run() {
            // runOnUiThread takes a Runnable; a TimerTask works here because it implements
            // Runnable.
            getActivity().runOnUiThread(new TimerTask() {
                @Override
                public void run() {
                    if (mCountDownSeconds > 0) {
                        isCounting = true;
                        // While paused only the count moves; onResume later redraws the button
                        // from mCountDownSeconds.
                        if (!isPaused && mBtnVerify != null) {
                            mBtnVerify.setText(getString(R.string.text_identical_code_mask, String.valueOf(mCountDownSeconds)));
                        }
                        mCountDownSeconds--;
                    } else {
                        isCounting = false;
                        mCountDownSeconds = 60;
                        if (!isPaused && mBtnVerify != null) {
                            mBtnVerify.setText(getString(R.string.text_event_detail_verify_code));
                            mBtnVerify.setEnabled(true);
                        }
                        // Cancelling from inside its own task stops any later runs; the next tap
                        // on the button builds a fresh Timer.
                        mTimer.cancel();
                    }
                }
            });
        }
    }

    /**
     * A network or parse failure shows the Volley error in the error snack.
     */
    class VerifyCallBack extends RequestCallBack<EventDetailVerifyModel> {


        @Override
        public void onResponse(EventDetailVerifyModel response) {
            processHttpGetVerification(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            mSnackUtil.setBackgroundResId(mEerrorResId);
            mSnackUtil.show(error);
        }
    }

    /**
     * One instance per field; the field it holds decides which branches run.
     */
    class MyTextWatcher extends TextWatcherAdapter {

        EditText view;

        MyTextWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The trimmed length of the new text, used only for the clear icons.
            int length = s.toString().trim().length();

            // Each phone edit copies the trimmed text into mPhone. The verify button is enabled
            // only for 11 characters starting with 1 that pass legalPhoneStr while no cooldown is
            // counting. Example: typing the eleventh digit enables it, and deleting one disables
            // it again.
            if (view == mPhoneET) {
                mPhone = view.getText().toString().trim();
                if (mPhone.length() == 11 && isCellPhoneFirstLegal() && isCellPhoneNumberLegal() && !isCounting) {
                    mBtnVerify.setEnabled(true);
                } else {
                    mBtnVerify.setEnabled(false);
                }
            }

            // A clear icon follows the text only while its field has focus, matching
            // onFocusChange.
            if (view.hasFocus()) {
                if (view == mNameET) {
                    mNameIv.setVisibility(length <= 0 ? View.INVISIBLE : View.VISIBLE);
                } else if (view == mPhoneET) {

                    mPhoneIv.setVisibility(length <= 0 ? View.INVISIBLE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Adds nothing to TimeCounter; countDown gives it the remaining milliseconds and a 1000 ms
     * tick.
     */
    private class LocalTimeCounter extends TimeCounter {

        public LocalTimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
    }

    /**
     * Shared message for every phone format failure, both in apply and on the verify button.
     */
    public void showPhoneToast() {
        mSnackUtil.setBackgroundResId(mEerrorResId);
        mSnackUtil.show(getString(R.string.text_event_detail_input_correct_phone));
    }

    /**
     * Stands in for a URLSpan from the protocol html. It draws without an underline and opens the
     * url in WebViewActivity together with the link's index.
     */
    private class LinkURLSpan extends ClickableSpan {

        private String mUrl;
        private int position;

        LinkURLSpan(int position, String url) {
            mUrl = url;
            this.position = position;
        }

        @Override
        public void updateDrawState(@NotNull TextPaint ds) {
            // super applies the link color; only the underline is turned off.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", mUrl);
            bundle.putInt("from_type", 8);
            bundle.putInt(KEY_POSITION, position);
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }


}

/*
 * Shows a comparison list of car series for the series id passed in the intent, and lets the user
 * send a price inquiry for a listed series or open its detail page. onCreate reads the extras,
 * adds a header and footer to the list, starts the list request, prepares the mission-complete
 * task and, when the passed model allows it, schedules the reward badge intro. Network replies
 * come back through the inner CallBack and AskCallBack, which fill the list or update the tapped
 * row. The badge intro slides in, spins once, then hands over to RewordCircleDrawable's repeating
 * spin, which onStart and onStop resume and pause.
 */
package com.dorrorel.activity.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.LowestPriceModel;
import com.dorrorel.activity.model.LowestResultModel;
import com.dorrorel.activity.request.LowestPriceRequest;
import com.dorrorel.activity.request.LowestResultRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.adapter.LowestResultAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.MissionCompleteFragment;
import com.dorrorel.activity.utils.SystemUtil;
import com.dorrorel.activity.utils.ThemeUtil;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.utils.request.SpecialOfferInStorageBuilder;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class LowestResultActivity extends BaseActivity implements LowestResultAdapter.ClickListener, View.OnClickListener {

    /**
     * Keys of the intent extras read in initData; KEY_RESULT holds the parcelable
     * LowestPriceModel, which missionComplete also reads.
     */
    public static final String KEY_RESULT = "result";
    public static final String KEY_RESULT_CAR_NAME = "car_name";
    public static final String KEY_RESULT_NAME = "name";
    public static final String KEY_RESULT_NUMBER = "number";
    public static final String KEY_RESULT_CITY_ID = "city_id";
    public static final String KEY_RESULT_PROVINCE_ID = "province_id";
    public static final String KEY_RESULT_SERIES_ID = "series_id";
    public static final String KEY_RESULT_DEALER_ID = "dealer_id";
    /**
     * Milliseconds between onCreate and the start of the reward intro.
     */
    public static final int PLAY_ANIMATOR_DELAY = 1000;
    /**
     * Milliseconds for the slide-in, the first spin and each pass of the repeating spin.
     */
    public static final int TRANSLATION_TIME = 1000;
    /**
     * Start offset in milliseconds of the repeating spin in RewordCircleDrawable.
     */
    public static final int REPEAT_DELAY = 2000;
    /**
     * Request code for the reward web page; onActivityResult uses it to enable the reward button.
     */
    private static final int OPEN_REWORD_REQUEST = 1;
    /**
     * Assigned by LowestResultActivity$$ViewInjector, which writes these fields directly, so they
     * cannot be private.
     */
    @InjectView(R.id.amazing_list_view)
    AmazingListView mAmazingListView;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.layout_lowest_des)
    LinearLayout mLayoutLowestDes;
    @InjectView(R.id.layout_progress_bar)
    RelativeLayout mLayoutProgressBar;
    @InjectView(R.id.layout_reword)
    FrameLayout mLayoutReword;
    @InjectView(R.id.image_reword)
    ImageView mImageReword;
    private String mSeriesId;
    private String mCarName;
    private String mUserName;
    private String mPhoneNumber;
    private String mProviceId;
    private String mCityId;
    private String mDealerId;
    private TextView mOtherTV;
    private SnackUtil mSnackUtil;
    private LowestPriceModel mLowestPriceModel;
    private LowestResultRequest mLowestResultRequest;
    private LowestResultAdapter mLowestResultAdapter;
    private Runnable mMissionCompleteRunnable;
    private RewordCircleDrawable mRewordDrawable;
    private Animation mFirstRotateAnimation;
    private Animation mFirstTranslationAnimation;
    /**
     * True between onStop and onStart; read when the first spin ends, so the repeating spin is not
     * started while the activity is stopped.
     */
    private boolean mStop = false;

    /**
     * Posted with a delay from onCreate and removed in onDestroy, so the intro does not start
     * after the activity is gone.
     */
    private Runnable mAnimatorTask = new Runnable() {
        @Override
        public void run() {
            playRewordAnimator();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lowest_result);
        // mLayoutSnack is used right after setContentView, so the view fields must already be
        // bound at this point.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, this, mLayoutSnack, R.layout.layout_snack);
        // Order matters: initData sets mLowestPriceModel and the other ids, initView creates
        // mOtherTV, which CallBack later uses, and the isShowReword check below reads the model.
        initData();
        initView();
        loadResultData();
        missionComplete();
        if (mLowestPriceModel.isShowReword())
            mLayoutReword.postDelayed(mAnimatorTask, PLAY_ANIMATOR_DELAY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the task returned by MissionCompleteFragment.show; the field is cleared afterwards
        // so the same task is not posted on later resumes.
        post(mMissionCompleteRunnable);
        mMissionCompleteRunnable = null;
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mSeriesId = bundle.getString(KEY_RESULT_SERIES_ID);
        mCarName = bundle.getString(KEY_RESULT_CAR_NAME);
        mUserName = bundle.getString(KEY_RESULT_NAME);
        mPhoneNumber = bundle.getString(KEY_RESULT_NUMBER);
        mCityId = bundle.getString(KEY_RESULT_CITY_ID);
        mProviceId = bundle.getString(KEY_RESULT_PROVINCE_ID);
        mDealerId = bundle.getString(KEY_RESULT_DEALER_ID);
        mLowestPriceModel = bundle.getParcelable(KEY_RESULT);

        // A missing dealer id becomes an empty string, so the ask request built in loadAskData
        // receives a non-null value.
        if (mDealerId == null) {
            mDealerId = "";
        }
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // Both views are inflated without a parent because the list takes them as header and
        // footer; tapping the footer's submit text closes the screen.
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_lowest_result_foot, null);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_lowest_result_header, null);
        TextView submitTv = footView.findViewById(R.id.text_submit);
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                finish(true);
            }
        });
        mOtherTV = headerView.findViewById(R.id.text_other_ask);
        mAmazingListView.addHeaderView(headerView);
        mAmazingListView.addFooterView(footView);
        // Invisible rather than gone, so the layout keeps its measured width, which
        // playRewordAnimator uses as the slide-in distance.
        mLayoutReword.setVisibility(View.INVISIBLE);
        // The drawable rotates the bitmap itself and uses the image view only as the host of its
        // timing animation.
        mRewordDrawable = new RewordCircleDrawable(this, mImageReword);
        mImageReword.setImageDrawable(mRewordDrawable);
    }

    private void loadResultData() {
        // Cancels a list request still in flight, so only the latest response reaches CallBack.
        if (mLowestResultRequest != null && !mLowestResultRequest.isCanceled()) {
            mLowestResultRequest.cancel();
        }
        // String.valueOf turns a null series id into the text "null" in the query instead of
        // throwing.
        String url = String.format("http://mi.autoquote.example/interface/app/getCompareList.php?seriesId=%1$s", String.valueOf(mSeriesId));
        mLowestResultRequest = new LowestResultRequest(url, new CallBack(CallBack.CALL_BACK_RESULT));
        executeRequest(mLowestResultRequest, this);
    }

    private void loadAskData(String carSeriesId, View view) {
        // Each inquiry builds its own request; AskCallBack keeps the tapped row view so the reply
        // updates that row.
        LowestPriceRequest mLowestPriceRequest = new LowestPriceRequest("http://mi.autoquote.example/interface/app/askPrice.php", new AskCallBack(AskCallBack.CALL_BACK_ASK, view));
        mLowestPriceRequest.withName(mUserName)
                .withUid(LoginUtil.getInstance(this).getUid())
                .withDeviceId(this)
                .withPhoneNum(mPhoneNumber)
                .withSerId(carSeriesId)
                .withProvinceId(mProviceId)
                .withCityId(mCityId)
                .withChannel()
                .withDearlerIdOrAll(mDealerId)
                .withEncryptedTelephone(mPhoneNumber, false);
        executeRequest(mLowestPriceRequest, this);

    }

    @Override
    @OnClick(R.id.layout_back)
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // layout_back arrives through the ButterKnife binding; layout_reword gets this listener
        // only when the badge's first spin ends, so it cannot be tapped during the intro.
        switch (view.getId()) {
            case R.id.layout_back:
                finish(true);
                break;

            case R.id.layout_reword:
                MobclickAgent.onEvent(this, "xunjiachenggongyehuodonganniu");
                // Kept disabled until onActivityResult sees OPEN_REWORD_REQUEST, so repeated taps
                // do not open the web page twice.
                mLayoutReword.setEnabled(false);
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                // Without a model, the web page is started with an empty bundle.
                if (mLowestPriceModel != null) {
                    bundle.putInt("from_type", 2);
                    bundle.putString("url", mLowestPriceModel.getSpecialLink());
                    bundle.putString("title", mLowestPriceModel.getShareTitle());
                    bundle.putString("target_url", mLowestPriceModel.getShareLink());
                    bundle.putString("img_url", mLowestPriceModel.getShareImage());
                    bundle.putString("share_desc", mLowestPriceModel.getShareDesc());
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, OPEN_REWORD_REQUEST, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes leave the reward button as it is.
        if (requestCode == OPEN_REWORD_REQUEST)
            mLayoutReword.setEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStop = false;
        // The repeating spin is resumed here only after the first spin has ended; before that, the
        // first spin's end listener decides by checking mStop.
        if (mFirstRotateAnimation != null && mFirstRotateAnimation.hasEnded())
            playRepeatAnimator();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStop = true;
        if (mFirstRotateAnimation != null && mFirstRotateAnimation.hasEnded())
            stopRepeatAnimator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequests(this);
        // Drops the intro task if it is still waiting in the view's queue.
        if (mLayoutReword != null)
            mLayoutReword.removeCallbacks(mAnimatorTask);

        if (mFirstRotateAnimation != null && mFirstRotateAnimation.hasEnded()) {
            mFirstRotateAnimation.cancel();
            mLayoutReword.clearAnimation();
        }
        if (mRewordDrawable != null)
            mRewordDrawable.stop();
        if (mFirstTranslationAnimation != null)
            mFirstTranslationAnimation.cancel();
    }

    @Override
    public void askPrice(LowestResultModel.SeriesModel seriesModel, View view) {
        MobclickAgent.onEvent(this, "yijianwenjia");
        loadAskData(String.valueOf(seriesModel.getId()), view);
        inStorage(seriesModel);
    }

    @Override
    public void checkDetail(LowestResultModel.SeriesModel seriesModel) {
        // Opens the series detail page with the series id and name as extras.
        Intent intent = new Intent(this, CarSeriesActivity.class);
        Bundle args = new Bundle();
        args.putInt("_series_id", seriesModel.getId());
        args.putString("_series_name", seriesModel.getName());
        intent.putExtras(args);
        startActivity(intent, 1);
    }

    class CallBack extends RequestCallBack<LowestResultModel> {

        public static final int CALL_BACK_RESULT = 1;


        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(LowestResultModel response) {
            // Hides the loading and description panels and shows the list in their place.
            mLayoutProgressBar.setVisibility(View.GONE);
            mLayoutLowestDes.setVisibility(View.GONE);
            mAmazingListView.setVisibility(View.VISIBLE);
            int size = response.getAllSize();
            // The header's "other ask" text is hidden when getAllSize() is 0, e.g. 0 entries hide
            // it and 3 show it.
            mOtherTV.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
            mLowestResultAdapter = new LowestResultAdapter(LowestResultActivity.this, mCarName, response);
            mAmazingListView.setAdapter(mLowestResultAdapter);
            // The listener routes row taps back to askPrice and checkDetail in this activity.
            mLowestResultAdapter.setClickListener(LowestResultActivity.this);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            mOtherTV.setVisibility(View.GONE);
            mLayoutProgressBar.setVisibility(View.GONE);
            mLayoutLowestDes.setVisibility(View.GONE);
            mAmazingListView.setVisibility(View.VISIBLE);
            // The adapter is built with a null model and gets no click listener, so rows shown
            // after an error do not call askPrice or checkDetail.
            mLowestResultAdapter = new LowestResultAdapter(LowestResultActivity.this, mCarName, null);
            mAmazingListView.setAdapter(mLowestResultAdapter);
        }
    }

    class AskCallBack extends RequestCallBack<LowestPriceModel> {
        public static final int CALL_BACK_ASK = 2;
        private View view;

        public AskCallBack(int id, View view) {
            super(id);
            this.view = view;
        }

        @Override
        public void onResponse(LowestPriceModel response) {
            // The row view's tag is the adapter's ViewHolder, so the reply changes only the row
            // that was tapped.
            LowestResultAdapter.ViewHolder holder = (LowestResultAdapter.ViewHolder) view.getTag();
            holder.mProgressBar.setVisibility(View.GONE);
            holder.mTextLayoutAsk.setVisibility(View.VISIBLE);
            if (response != null) {
                int status = response.getStatus();
                // Status 1 means success and the row shows the success text; any other status
                // enables the ask layout and shows the server's message. A null response only
                // hides the progress bar and shows the ask text again.
                if (status == 1) {
                    holder.mTextAsk.setText(getResources().getText(R.string.text_lowest_result_item_success));
                } else {
                    holder.mLayoutAsk.setEnabled(true);
                    mSnackUtil.show(response.getMsg());
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            LowestResultAdapter.ViewHolder holder = (LowestResultAdapter.ViewHolder) view.getTag();
            holder.mProgressBar.setVisibility(View.GONE);
            holder.mTextLayoutAsk.setVisibility(View.VISIBLE);
            // The ask layout is enabled so the row can be tapped again, and the error is shown in
            // the snack bar.
            holder.mLayoutAsk.setEnabled(true);
            mSnackUtil.show(error);
        }
    }

    private void inStorage(LowestResultModel.SeriesModel seriesModel) {
        // Sends a separate record request for the series; its result is not read here.
        SpecialOfferInStorageBuilder builder = RequestUtil.createBuilder();

        LoginUtil util = LoginUtil.getInstance(this);
        // The uid is added only for a logged-in user; otherwise the device id alone identifies the
        // record.
        if (util.checkLogin())
            builder.withUid(util.getUid());

        builder.withDeviceId(SystemUtil.getDeviceId(this))
                .withInStorage()
                .withCityId(mCityId==null?"0":mCityId)
                .withSeriesId((seriesModel == null) ? "0" : String.valueOf(seriesModel.getId()))
                .withCarId("0")
                .withDataType(1);

        RequestUtil.execute(builder);
    }

    protected void missionComplete() {
        // With no intent or no extras, mMissionCompleteRunnable stays null; otherwise the returned
        // task is posted in onResume.
        if (null != getIntent() && null != getIntent().getExtras()) {
            LowestPriceModel data = getIntent().getExtras().getParcelable(LowestResultActivity.KEY_RESULT);
            mMissionCompleteRunnable = MissionCompleteFragment.show(getSupportFragmentManager(), data, isOnSaveInstanceStateCalled());
        }
    }

    private void playRewordAnimator() {
        // The first spin turns the image view one full turn about its own center; the overshoot
        // interpolator carries it past 360 degrees before it settles.
        mFirstRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mFirstRotateAnimation.setDuration(TRANSLATION_TIME);
        mFirstRotateAnimation.setInterpolator(new OvershootInterpolator());
        mFirstRotateAnimation.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mLayoutReword.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The listener is removed so this code runs for the first spin only; the
                        // badge then becomes clickable and the repeating spin starts unless the
                        // activity is stopped.
                        mFirstRotateAnimation.setAnimationListener(null);
                        mLayoutReword.setOnClickListener(LowestResultActivity.this);
                        if (!mStop)
                            playRepeatAnimator();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                }
        );
        // Starts offset to the right by the layout's own width and moves into place; e.g. a 200 px
        // wide layout starts 200 px right of its final position.
        mFirstTranslationAnimation = new TranslateAnimation(mLayoutReword.getWidth(), 0, 0, 0);
        mFirstTranslationAnimation.setDuration(TRANSLATION_TIME);
        mFirstTranslationAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The spin is chained to the end of the slide, so the two run in turn on different
                // views: the slide on the layout, the spin on the image.
                mImageReword.startAnimation(mFirstRotateAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mLayoutReword.startAnimation(mFirstTranslationAnimation);
    }

    private void playRepeatAnimator() {
        // start does nothing while the drawable is already running, so the intro and onStart can
        // both call it.
        mRewordDrawable.start();
    }

    private void stopRepeatAnimator() {
        mRewordDrawable.stop();
    }

    /**
     * Draws the reward bitmap rotated by a fraction of a full turn. An infinitely repeating
     * Animation running on the container view feeds that fraction through applyTransformation into
     * setRotate, and each setRotate invalidates the drawable so draw picks up the new angle.
     */
    public static class RewordCircleDrawable extends Drawable implements Animatable, Drawable.Callback {
        private Bitmap mRewordImage;
        private float mRotate = 0;
        private Animation mAnimation;
        private boolean mIsRunning;
        private float mPivotX;
        private float mPivotY;
        private View mContainer;
        private Matrix mMatrix = new Matrix();

        public RewordCircleDrawable(Context context, View container) {
            int bitmapResId;
            // A theme value of 2 selects the alternate bitmap.
            if (ThemeUtil.getInstance(context).getTheme() == 2)
                bitmapResId = R.drawable.ask_price_result_reword_img_black;
            else
                bitmapResId = R.drawable.ask_price_result_reword_img;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            mRewordImage = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),bitmapResId,options);
            // The pivot is the bitmap's center, e.g. a 120 by 80 px bitmap turns about (60, 40).
            mPivotX = mRewordImage.getWidth() / 2;
            mPivotY = mRewordImage.getHeight() / 2;
            setupAnimations();
            mContainer = container;
        }

        public void setRotate(float rotate) {
            mRotate = rotate;
            invalidateSelf();
        }

        private void drawRewordImg(Canvas canvas) {
            // One Matrix is reused and reset on every draw, so no object is allocated per frame.
            Matrix matrix = mMatrix;
            matrix.reset();
            // mRotate is a fraction of a turn: 0.25 gives 90 degrees, and overshoot values above 1
            // turn past 360.
            matrix.postRotate(360 * mRotate, mPivotX, mPivotY);
            canvas.drawBitmap(mRewordImage, matrix, null);
        }

        private void setupAnimations() {
            mAnimation = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    // The transformation t is left unchanged, so the container view does not move;
                    // the animation only acts as a clock for setRotate.
                    setRotate(interpolatedTime);
                }
            };
            // Restarts from 0 after each pass with no repeat limit, waiting REPEAT_DELAY before it
            // starts; it ends only through stop.
            mAnimation.setRepeatCount(Animation.INFINITE);
            mAnimation.setRepeatMode(Animation.RESTART);
            mAnimation.setInterpolator(new OvershootInterpolator());
            mAnimation.setDuration(TRANSLATION_TIME);
            mAnimation.setStartOffset(REPEAT_DELAY);
        }

        @Override
        public void draw(Canvas canvas) {
            drawRewordImg(canvas);
        }

        /**
         * Alpha and color filters are ignored, so any set on the image view do not change the
         * drawn bitmap.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }

        @Override
        public void start() {
            // mIsRunning keeps a second start from restarting a pass midway; reset rewinds the
            // animation before it is attached to the container.
            if (!mIsRunning) {
                mIsRunning = true;
                mAnimation.reset();
                mContainer.startAnimation(mAnimation);
            }
        }

        @Override
        public void stop() {
            // Clearing the container's animation halts the clock, so mRotate keeps its last value
            // and the bitmap stays at that angle.
            mContainer.clearAnimation();
            mIsRunning = false;
        }

        @Override
        public boolean isRunning() {
            return mIsRunning;
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            // These callbacks forward requests from a child drawable to this drawable's own
            // callback, naming itself as the source; with no callback set, the request is dropped.
            final Callback callback = getCallback();
            if (callback != null) {
                callback.invalidateDrawable(this);
            }
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            final Callback callback = getCallback();
            if (callback != null) {
                callback.scheduleDrawable(this, what, when);
            }
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            final Callback callback = getCallback();
            if (callback != null) {
                callback.unscheduleDrawable(this, what);
            }
        }
    }
}

/*
 * Shows a swipeable set of pictures fetched by an id from the arguments, with a page counter, a
 * title, a retry layout and a save button. onViewCreated reads the arguments and calls loadData,
 * whose response comes back through CallBack to loadSucceed or loadError. loadSucceed builds a
 * ViewPagerAdapter of PictureFragments; each selected page gets a Listener that enables save when
 * its image has loaded. Saving goes through dowmloadPic to the current PictureFragment, whose
 * result reaches downOver after a delay, and isDowning blocks repeat saves meanwhile. When opened
 * from a push, both back paths open the main activity instead of finishing.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.HotPicModel;
import com.dorrorel.activity.push.PushReceiver;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.HackyViewPager;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.HashMap;
import java.util.List;

public class HotPicFragment extends BaseFragment implements BackPressedListener{

    public static final String TAG = HotPicFragment.class.getSimpleName();
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    /**
     * Values for KEY_TYPE; only GROUP_PICTURE changes the request URL in loadData, so the -1
     * default and HOT_PICTURE use the same one.
     */
    public static final int HOT_PICTURE = 1;
    public static final int GROUP_PICTURE = 2;

    public static final String KEY_OPEN_BY_PUSH = "KEY_OPEN_BY_PUSH";

    /**
     * Read from KEY_OPEN_BY_PUSH; switches both onClick's back case and onBackPressed to opening
     * the main activity.
     */
    private boolean mOpenByPush;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.progressbar_save)
    ProgressBar mProgressbarSave;
    @InjectView(R.id.text_save)
    TextView mTextSave;
    @InjectView(R.id.view_pager)
    HackyViewPager mViewPager;
    @InjectView(R.id.text_page_num)
    TextView mTextPageNum;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.layout_save)
    RelativeLayout mLayoutSave;

    private String mId;
    private String mTitle;
    /**
     * Themed drawables for the snack background on failure and success, resolved once in
     * onViewCreated.
     */
    private int mErrorResId;
    private int mSucceedResId;
    private int mPictureType;
    /**显示的图片的位置*/
    private int mCurrentIndex;
    private SnackUtil mSnackUtil;
    /**
     * True from the start of a save until downOver's delayed runnable or onDestroyView clears it.
     */
    private boolean isDowning;
    /**
     * Kept so that loadData can cancel a request still in flight before sending another.
     */
    private SimpleRequest mSimpleRequest;
    private ViewPagerAdapter mAdapter;
    /**
     * The PictureFragment for the page shown; Listener and dowmloadPic both act on it, so it must
     * track mCurrentIndex.
     */
    private PictureFragment mPictureFragment;
    /**
     * Used only for downOver's delay; its pending callbacks are removed in onDestroyView.
     */
    private Handler handler = new Handler();

    /**
     * The bundle must not be null, because onViewCreated reads it through getArguments() without a
     * check.
     */
    public static HotPicFragment newInstance(Bundle bundle) {
        HotPicFragment fragment = new HotPicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.fragment_hot_pic, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化控件
        mLayoutClickToRefresh.setVisibility(View.GONE);
        // One snack bar inside mLayoutSnack serves both request errors and save results.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(getActivity(), getActivity(), mLayoutSnack, R.layout.layout_snack);
        //初始化值
        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        mId = getArguments().getString(KEY_ID);
        mTitle = getArguments().getString(KEY_TITLE);
        // -1 when the bundle has no type, which loadData treats like a hot picture.
        mPictureType = getArguments().getInt(KEY_TYPE, -1);
        mOpenByPush = getArguments().getBoolean(KEY_OPEN_BY_PUSH, false);
        if (mOpenByPush) {
            PushReceiver.changeMainPageNumber(getActivity());
            MobclickAgent.onEvent(getActivity(), "PUSHjinruxiangqingye");
        }
        // Save stays disabled until Listener.succeed reports that the current page's image has
        // loaded.
        setTextEnabled(false);
        //初始化数据
        loadData(mId);
    }

    @OnClick({R.id.layout_click_to_refresh, R.id.layout_back, R.id.layout_save})
    public void onClick(View v) {
        // The click is traced first, then dispatched by view id among the three bound views.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.layout_click_to_refresh:
                refresh();
                break;
            case R.id.layout_back:
                // Same choice as onBackPressed.
                if (mOpenByPush) {
                    ((BaseActivity)getActivity()).openExtraMainActivity();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.layout_save:
                // isDowning is cleared in downOver (or when the view goes), so taps are ignored
                // until the delayed result has shown.
                if (!isDowning) {
                    dowmloadPic();
                }
                break;
        }
    }

    private void refresh() {
        // The reverse of loadError: spinner shown, retry layout hidden, then the same id is
        // requested again.
        mProgressBar.setVisibility(View.VISIBLE);
        mLayoutClickToRefresh.setVisibility(View.GONE);
        loadData(mId);
    }

    private void showPageNum(int current, int total) {
        mTextPageNum .setVisibility(View.VISIBLE);
        // current is 1-based; pageSelected passes position+1, so page index 2 of 5 yields the
        // arguments (3, 5).
        mTextPageNum .setText(String.format(getString(R.string.text_limit_number_publish_post), current, total));
    }

    private void setTitle(String title) {
        mTextTitle.setVisibility(View.VISIBLE);
        mTextTitle.setText(title);
    }

    public void setTextEnabled(boolean isEnabled) {
        // Guards against unbound views, since reset leaves these fields null.
        if (null != mTextSave && null != mLayoutSave) {
            mTextSave.setEnabled(isEnabled);
            mLayoutSave.setEnabled(isEnabled);
        }
    }

    private void loadData(String id) {
        // Only the newest request may reach CallBack, so an unfinished earlier one is dropped
        // first.
        if (null != mSimpleRequest && !mSimpleRequest.isCanceled()) {
            mSimpleRequest.cancel();
        }
        String url = "http://a.hotpics.example/interface/6.0/getHotPicListById.php?id=%1$s";
        if (mPictureType == GROUP_PICTURE) url = "http://mi.hotpics.example/interface/app/getPhotos.php?id=%1$s";
        // The id fills %1$s; with String.format, a null id becomes the text "null".
        url = String.format(url, id);
        mSimpleRequest = new SimpleRequest<>(url, new CallBack(CallBack.CALL_BACK_HOT), HotPicModel.class);
        // Passes this, the same object later given to cancelAllRequests in onDestroyView.
        executeRequest(mSimpleRequest, this);
    }

    /**
     * Runs on each pager selection: the old fragment is told the new position, save is disabled,
     * index and counter are updated, then the new fragment gets a Listener and starts loading.
     */
    private void pageSelected(int position, final HotPicModel model) {
        //刷新原来的按钮状态
        if (null != mPictureFragment) {
            mPictureFragment.onPageSelected(position);
        }
        //显示图片顺序
        setTextEnabled(false);
        // Set before the new Listener is attached, because Listener compares against
        // mCurrentIndex.
        mCurrentIndex = position;
        showPageNum(position+1, model.getPicNum());
        //刷新新的按钮状态
        mPictureFragment = mAdapter.getCurrentFragment(position);
        mPictureFragment.setInitPicListener(new Listener());
        mPictureFragment.onPageSelected(position);
        //预加载图片
        mPictureFragment.loadImage();
    }

    private void loadSucceed(BaseModel response) {
        mProgressBar.setVisibility(View.GONE);
        // instanceof is already false for null; any other response only hides the spinner.
        if (null != response && response instanceof HotPicModel) {
            final HotPicModel model = (HotPicModel) response;
            List<HotPicModel.PicModel> picModels = model.getModels();
            // A fresh adapter starts on page 0, so the index is reset to match.
            mCurrentIndex = 0;
            // Each successful load builds a new adapter, so a refresh also starts a new empty
            // mMap.
            mAdapter = new ViewPagerAdapter(getChildFragmentManager(), picModels);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    pageSelected(position, model);
                }
            });
            //更新viewPager的值
            showPageNum(1, model.getPicNum());
            // A title from the arguments wins; otherwise the first picture's title, or null when
            // the list is null or empty or its first entry is null.
            if (TextUtil.isEmpty(mTitle)) {
                mTitle = null != picModels && !picModels.isEmpty() && null != picModels.get(0) ? picModels.get(0).getPicTitle() : null;
            }
            //更新图片集图释
            setTitle(mTitle);
            //加载第一张图片
            mPictureFragment = mAdapter.getCurrentFragment(mCurrentIndex);
            // getCurrentFragment returns null if page 0 has not been instantiated yet, and this
            // first-page setup is then skipped.
            if (null != mPictureFragment) {
                mPictureFragment.setInitPicListener(new Listener());
                mPictureFragment.onPageSelected(0);
                mPictureFragment.loadImage();
            }
        }
    }

    /**
     * Both callbacks act only while mPictureFragment's position equals mCurrentIndex; the check
     * reads the current fragment, not the one that raised the callback.
     */
    class Listener implements PictureFragment.InitPicListener {

        @Override
        public void succeed() {
            //显示保存按钮
            if (null != mPictureFragment && mCurrentIndex == mPictureFragment.getPosition()) {
                setTextEnabled(true);
            }
        }

        @Override
        public void failed() {
            if (null != mPictureFragment && mCurrentIndex == mPictureFragment.getPosition()) {
                setTextEnabled(false);
            }
        }
    }

    private void loadError(VolleyError error) {
        setTextEnabled(false);
        mProgressBar.setVisibility(View.GONE);
        // The reverse of refresh: spinner hidden, retry layout shown, error in the snack bar.
        mLayoutClickToRefresh.setVisibility(View.VISIBLE);
        mSnackUtil.show(error);
    }

    private void dowmloadPic() {
        //判断权限
        if (!PictureUtil.externalStorageEnable()) {
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(getString(R.string.text_image_comment_down_failed));
            return;
        }
        isDowning = true;
        mProgressbarSave.setVisibility(View.VISIBLE);
        mTextSave.setVisibility(View.GONE);
        //保存图片
        if (null == mPictureFragment) {
            // Falls back to the adapter when loadSucceed could not get the page 0 fragment.
            mPictureFragment = mAdapter.getCurrentFragment(mCurrentIndex);
        }
        if (null != mPictureFragment) {
            // Replaced on each save, so only the latest save's result is reported.
            mPictureFragment.setDownCompletedListener(new PictureFragment.DownCompletedListener() {
                @Override
                public void onBitmapLoaded() {
                    downOver(getString(R.string.text_image_comment_down_succeed), mSucceedResId);
                }

                @Override
                public void onBitmapFailed() {
                    downOver(getString(R.string.text_image_comment_down_failed), mErrorResId);
                }
            });
            mPictureFragment.downloadPic(getActivity());
        }
    }

    private void downOver(final String message, final int backgroundResId) {
        // Waits 1500 ms before restoring the button and showing the result; onDestroyView removes
        // the runnable if the view goes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressbarSave.setVisibility(View.GONE);
                mTextSave.setVisibility(View.VISIBLE);
                mSnackUtil.setBackgroundResId(backgroundResId);
                mSnackUtil.show(message);
                // Cleared last, after the button is restored, which re-allows layout_save taps in
                // onClick.
                isDowning = false;
            }
        }, 1500);
    }

    /**
     * Routes the Volley result to loadSucceed or loadError; CALL_BACK_HOT is the only tag used.
     */
    class CallBack extends RequestCallBack<BaseModel> {

        public static final int CALL_BACK_HOT = 0x01;

        public CallBack(int tag) {
            super(tag);
        }

        @Override
        public void onResponse(BaseModel response) {
            loadSucceed(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            loadError(error);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending requests and delayed downOver runnables and resets isDowning, so nothing
        // touches the old views and a new view starts unblocked.
        cancelAllRequests(this);
        handler.removeCallbacksAndMessages(null);
        isDowning = false;
        SnackHelper.getInstance().destroy(this);
    }

    /**
     * mMap holds the last fragment created or restored for each position. Entries are overwritten
     * when a page is instantiated again, and never removed.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Kept as given; getCount reports 0 when it is null.
         */
        private List<HotPicModel.PicModel> models;
        private HashMap<Integer, PictureFragment> mMap;

        public ViewPagerAdapter(FragmentManager fm, List<HotPicModel.PicModel> models) {
            super(fm);
            this.models = models;
            mMap = new HashMap<Integer, PictureFragment>();
        }

        /**
         * Gives each page its link and position in arguments, and records the new fragment in
         * mMap.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putString("comment_img_url", models.get(position).getPicLink());
            args.putInt("position", position);
            PictureFragment fragment = PictureFragment.newInstance(args);
            mMap.put(position, fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter can return an existing or restored fragment without
            // calling getItem, so mMap is refreshed here as well.
            Object item = super.instantiateItem(container, position);
            if (item instanceof PictureFragment) {
                mMap.put(position, (PictureFragment) item);
            }
            return item;
        }

        @Override
        public int getCount() {
            return null == models ? 0 : models.size();
        }

        /**
         * Returns null for a position that has never been instantiated.
         */
        public PictureFragment getCurrentFragment(int position) {
            return mMap.get(position);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mOpenByPush) {
            ((BaseActivity) getActivity()).openExtraMainActivity();
            return true;
        }
        return false;
    }

}

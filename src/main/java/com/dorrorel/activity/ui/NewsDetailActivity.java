/*
 * Shows one news article in a ViewPager with a detail page and a comment list page (only the
 * detail page when opened from the market), with overlays for a digest list, a share panel, a
 * comment input and an advert. start packs the article data into Intent extras, and onCreate reads
 * them into fields and builds the pager, whose adapter records each created page fragment in
 * mFragments. The detail fragment reports its loaded model through result, which sets up the
 * digest button and list height and later feeds showShareFragment. mCurrentPosition and
 * mCurrentFragment, updated on page change and when a panel opens, decide what back presses do.
 * Comment send outcomes arrive through onResponse and appear in a snack bar.
 */
package com.dorrorel.activity.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.NewsAdvertModel;
import com.dorrorel.activity.model.NewsCommentModel;
import com.dorrorel.activity.model.NewsDetailModel;
import com.dorrorel.activity.push.PushReceiver;
import com.dorrorel.activity.ui.adapter.NewsDigestAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.fragment.CommentInputFragment;
import com.dorrorel.activity.ui.fragment.CommentListFragment;
import com.dorrorel.activity.ui.fragment.NewsAdvertFragment;
import com.dorrorel.activity.ui.fragment.NewsDetailFragment;
import com.dorrorel.activity.ui.fragment.ShareFragment;
import com.dorrorel.activity.utils.AnimationUtils;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.preferences.SettingsUtil;
import com.dorrorel.activity.weibo.WeiboResponseActivity;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.DialogManager;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.HashMap;

/**
 * The activity itself is the callback target for page changes, detail loading results, comment
 * send status, sharing, the advert and Weibo responses.
 */
public class NewsDetailActivity extends SinaWeiboActivity implements
        ViewPager.OnPageChangeListener, NewsDetailFragment.ResultListener,
        CommentInputFragment.CommentStatusListener, ShareFragment.ShareInterface, NewsAdvertFragment.AdvertListener
        , WeiboResponseActivity.ResponseListener {
    /**
     * Keys for the launch extras. ARG_NEWS_SHARE_TITLE is read in onCreate but start never puts
     * it, so after start the share title falls back to the article title.
     */
    public static final String ARG_NEWS_TYPE = "type";
    public static final String ARG_PAGE_NUMBER = "page_number";
    public static final String ARG_NEWS_TITLE = "newTitle";
    public static final String ARG_NEWS_SHARE_TITLE = "shareTitle";
    public static final String ARG_NEWS_LINK = "newLink";
    public static final String ARG_FROM_MARKET = "page_type";
    public static final String ARG_IMAGE_URL = "imageUrl";
    /**
     * Set by start to true only when the link contains "getNewsDetails", e.g. a link with
     * "getNewsDetails?id=5" gives true and a null link gives false.
     */
    public static final String ARG_DETAIL_FAVORITE_ENABLE = "_favorite_enable";

    /**
     * Pager page indexes, compared with mCurrentPosition and matching getItem's positions 0 and 1.
     */
    public static final int FRAGMENT_DETAIL_TAG = 0;
    public static final int FRAGMENT_COMMENT_TAG = 1;
    public static final String KEY_OPEN_BY_PUSH = "OPEN_BY_PUSH";
    private static final String KEY_OVERRIDE_SHARE = "override_share";
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;

    @InjectView(R.id.text_digest)
    TextView mTextDigest;
    @InjectView(R.id.text_more)
    TextView mTextMore;
    @InjectView(R.id.layout_detail)
    KeyboardRelativeLayout mLayoutDetail;
    @InjectView(R.id.list_digest_content)
    ListView mListDigestContent;
    @InjectView(R.id.layout_digest_view)
    RelativeLayout mLayoutDigestView;
    @InjectView(R.id.layout_digest_content)
    RelativeLayout mLayoutDigestContent;
    @InjectView(R.id.layout_transparent_digest)
    LinearLayout mLayoutTransparentDigest;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.frame_layout_advert)
    FrameLayout mLayoutAdvert;

    /**
     * Created in onCreate on mLayoutSnack and used for every success and error message; released
     * through SnackHelper in onDestroy.
     */
    private SnackUtil mSnackUtil;

    private ShareFragment mShareFragment;

    private CommentInputFragment mCommentInputFragment;

    private CommentListFragment mCommentListFragment;

    /**
     * The fragment that gets the first chance to handle a back press; set when a page is selected,
     * when a panel opens, and when the detail page is first instantiated.
     */
    private Fragment mCurrentFragment;
    /**
     * 文章摘要适配器
     */
    private NewsDigestAdapter mDigestAdapter;

    /**
     * Null until the detail fragment calls result; while null, showShareFragment opens nothing.
     */
    private NewsDetailModel mNewsDetailModel;

    /**
     * Starts at 0, the detail page, and changes only in onPageSelected.
     */
    private int mCurrentPosition;

    /**
     * Theme-resolved drawables used as snack bar backgrounds for errors and successes.
     */
    private int mErrorResId;

    private int mSucceedResId;

    private String mTitle;

    private String mShareTitle;

    private String mImageUrl;

    /**
     * The launch extras, possibly null; passed unchanged to both page fragments and back to the
     * comment input when editing resumes.
     */
    private Bundle mBundle;
    /**
     * Page fragments keyed by their TAG. Filled both in getItem and in instantiateItem, since the
     * latter also sees fragments that the fragment manager restored without calling getItem.
     */
    private HashMap<String, BaseFragment> mFragments;
    /**
     * 判断是否来自行情
     */
    boolean mMarket;

    private boolean mOpenByPush;

    /**
     * When true, the share image comes only from the extra image URL and never from the article
     * model.
     */
    private boolean mOverrideShare;

    /**
     * 打开文章详情页
     *
     * @param id       文章id
     * @param pubTime  发布时间
     * @param webLink  分享时的网页地址
     */
    public static void start(BaseActivity Activity, int id, String pubTime,
                             String Link, String webLink, int type) {
        // Passes no title or image and market false, so overrideShare is false too.
        start(Activity, id, null, null, pubTime, Link, webLink, type, false);
    }

    public static void start(BaseActivity Activity, int id, String title, String imageUrl, String pubTime, String Link, String webLink, int type, boolean market) {
        // overrideShare follows market here.
        start(Activity, id, title, imageUrl, pubTime, Link, webLink, type, market, market);
    }

    /**
     * The title and image extras are stored only when market or overrideShare is set; otherwise
     * onCreate reads an empty title and a null image URL. "pubtime", "surl" and "newsid" use
     * literal keys, which the fragments receive through mBundle.
     */
    public static void start(BaseActivity Activity, int id, String title, String imageUrl, String pubTime, String Link, String webLink, int type, boolean market,boolean overrideShare) {
        Intent intent = new Intent(Activity, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("pubtime", pubTime);
        bundle.putString("surl", webLink);
        bundle.putInt("newsid", id);
        bundle.putInt(ARG_NEWS_TYPE, type);
        bundle.putString(ARG_NEWS_LINK, Link);
        bundle.putBoolean(ARG_FROM_MARKET, market);
        bundle.putBoolean(ARG_DETAIL_FAVORITE_ENABLE,Link!= null && Link.contains("getNewsDetails"));
        if (market || overrideShare) {
            bundle.putString(ARG_NEWS_TITLE, title);
            bundle.putString(ARG_IMAGE_URL, imageUrl);
        }
        bundle.putBoolean(KEY_OVERRIDE_SHARE, overrideShare);
        intent.putExtras(bundle);
        Activity.startActivity(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, this, mLayoutSnack, R.layout.layout_snack);
        mErrorResId = UiUtils.getThemedResourceId(this,
                R.attr.drawable_of_net_error,
                R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(this,
                R.attr.drawable_of_success,
                R.drawable.drawable_of_success_white);
        // Extras can be null; then every field keeps its default, so mMarket is false and the
        // pager has two pages.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mMarket = mBundle.getBoolean(ARG_FROM_MARKET, false);
            mTitle = mBundle.getString(ARG_NEWS_TITLE, "");
            mShareTitle = mBundle.getString(ARG_NEWS_SHARE_TITLE, "");
            mImageUrl = mBundle.getString(ARG_IMAGE_URL);
            mOpenByPush = mBundle.getBoolean(KEY_OPEN_BY_PUSH, false);
            mOverrideShare = mBundle.getBoolean(KEY_OVERRIDE_SHARE);

            // A launch from a push notification updates the main page number through PushReceiver
            // and logs an analytics event; mOpenByPush also makes back presses open the main
            // activity instead of just finishing.
            if (mOpenByPush) {
                PushReceiver.changeMainPageNumber(this);
                MobclickAgent.onEvent(this, "PUSHjinruxiangqingye");
            }
        }
        // Must exist before the adapter is set, because the adapter's instantiateItem writes into
        // it as soon as pages are created.
        mFragments = new HashMap<>();
        // The detail page is recorded as the current fragment when it is created or restored.
        // onPageSelected does not fire for the initial page, so without this, back presses would
        // skip the detail fragment's own handler.
        NewsDetailAdapter adapter = new NewsDetailAdapter(getSupportFragmentManager()) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object fragment = super.instantiateItem(container, position);
                // Only position 0 is recorded here; the comment page becomes current only through
                // onPageSelected.
                if (position == 0) {
                    mCurrentFragment = (Fragment) fragment;
                }
                return fragment;
            }
        };
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(this);
        // initFragment creates mShareFragment, which checkShowFlowMode's confirm button needs, so
        // the order of these two calls matters.
        initFragment();

        checkShowFlowMode();

        setResponseListener(this);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // The comment input fragment is declared in the layout, so it is looked up by id rather
        // than created.
        mCommentInputFragment = (CommentInputFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_comment_input);
        mCommentInputFragment.setCommentStatusListener(this);

        final Bundle extras = getIntent().getExtras();
        // Stays -1 when there are no extras; with extras but no "newsid" key, getInt gives 0.
        int id = -1;
        if (extras != null) {
            id = extras.getInt("newsid");
        }
        mShareFragment = ShareFragment.newInstance(17, id);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_share_container, mShareFragment).commit();
        hideFragment(mCommentInputFragment);
        hideFragment(mShareFragment);
        // Only showType 2 is handled: if the input fragment reports that it is not showing, it is
        // told to hide.
        mLayoutDetail.setOnKeyboardStateChangeListener(new KeyboardRelativeLayout.KeyBoardStateChangeListener() {

            @Override
            public void onKeyBoardChangListener(int showType) {
                switch (showType) {
                    case 2:
                        if (!mCommentInputFragment.isShowing()) {
                            // 隐藏输入文章评论输入框
                            mCommentInputFragment.hideFragment();
                        }
                        break;
                }
            }
        });

        // Tapping a digest row slides the digest panel away and has the detail fragment load the
        // item at that row's position, which relies on the detail page being registered in
        // mFragments.
        mListDigestContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideDigestView();
                NewsDetailFragment fragment = (NewsDetailFragment) mFragments.get(NewsDetailFragment.TAG);
                fragment.loadItemWeb(position);
            }
        });
    }


    /**
     * The flow mode dialog appears only when isShowFlowMode and isFlowMode are both false and the
     * network is mobile. Both buttons call setShowFlowModeAble(true); only confirm also calls
     * onImageModeChange(true) on the share panel.
     */
    private void checkShowFlowMode() {
        final SettingsUtil setDataUtils = SettingsUtil.getInstance();
        boolean show = setDataUtils.isShowFlowMode();
        boolean able = setDataUtils.isFlowMode();
        boolean mobile = NetUtils.isMobile();
        if (!show && !able && mobile) {
            AlertDialog dialog = DialogManager.getDialog(this,
                    getString(R.string.text_flow_mode_show_message),
                    getString(R.string.text_flow_mode_confirm),
                    getString(R.string.text_flow_mode_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setDataUtils.setShowFlowModeAble(true);
                            mShareFragment.onImageModeChange(true);
                        }
                    }
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setDataUtils.setShowFlowModeAble(true);
                        }
                    },
                    null);
            dialog.show();
        }
    }

    /**
     * 显示评论的Fragment
     */
    public void showInputFragment(Bundle bundle) {
        // Recording the input fragment lets it handle the next back press first.
        mCommentInputFragment.showFragment(bundle);
        mCurrentFragment = mCommentInputFragment;
    }

    /**
     * 显示分享的Fragment
     */
    public void showShareFragment() {
        Bundle bundle = new Bundle();
        if (mNewsDetailModel != null) {
            if (mMarket) {
                bundle.putInt("share_type", 7);
            } else {
                bundle.putInt("share_type", 1);
                String imgUrl = null;
                if (mNewsDetailModel.getNewsDetailPicUrls() != null && mNewsDetailModel.getNewsDetailPicUrls().size() > 0) {
                    imgUrl = mNewsDetailModel.getNewsDetailPicUrls().get(0);
                }
                if (TextUtil.isEmpty(imgUrl)) {
                    imgUrl = mNewsDetailModel.getNewsImgBig();
                }
                bundle.putString("share_img_url", imgUrl);
            }
            String title = mNewsDetailModel.getTitle();
            if (TextUtil.isEmpty(title)) {
                title = mTitle;
            }
            if (TextUtil.isEmpty(mShareTitle)) {
                bundle.putString("share_title", title);
                bundle.putString("share_weixin_friend_title", title + getResources().getString(R.string.text_surprise_share_title_dex));
            } else {
                bundle.putString("share_title", mShareTitle);
                bundle.putString("share_weixin_friend_title", mShareTitle + getResources().getString(R.string.text_surprise_share_title_dex));
            }
            String url = mNewsDetailModel.getWebLink();
            if (TextUtil.isEmpty(url)) {
                url = mBundle.getString("surl");
            }
            bundle.putString("share_target_url", url);

            // This share_img_url overwrites the one put in the non-market branch above. With
            // override on, only mImageUrl is used, even if null; otherwise the first detail
            // picture, else the big image, else mImageUrl.
            String imgUrl = null;
            if (mOverrideShare) {
                imgUrl = mImageUrl;
            } else {
                if (mNewsDetailModel.getNewsDetailPicUrls() != null && mNewsDetailModel.getNewsDetailPicUrls().size() > 0) {
                    imgUrl = mNewsDetailModel.getNewsDetailPicUrls().get(0);
                }
                if (TextUtil.isEmpty(imgUrl)) {
                    imgUrl = mNewsDetailModel.getNewsImgBig();
                }
                if (TextUtil.isEmpty(imgUrl)) {
                    imgUrl = mImageUrl;
                }
            }
            bundle.putString("share_img_url", imgUrl);
            bundle.putString("share_news_desc", mNewsDetailModel.getNewsDesc());
            mShareFragment.setData(this, bundle);
            mShareFragment.showFragment();
        }
        mCurrentFragment = mShareFragment;
    }

    /**
     * 隐藏View
     *
     * @param view
     */
    private void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * 显示View
     *
     * @param view
     */
    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        switch (position) {
            case FRAGMENT_DETAIL_TAG:
                showView(mTextMore);
                if (mNewsDetailModel != null) {
                    mTextDigest.setVisibility(
                            mNewsDetailModel.getPageContents().length > 0 ? View.VISIBLE : View.GONE);
                }
                mCurrentFragment = mFragments.get(NewsDetailFragment.TAG);

                mTextMore.setVisibility(View.VISIBLE);
                break;

            case FRAGMENT_COMMENT_TAG:
                hideView(mTextDigest);

                // mCommentListFragment is assigned only here, so before the comment page has been
                // selected it stays null and onResponse skips the list update.
                mCommentListFragment = (CommentListFragment) mFragments.get(CommentListFragment.TAG);

                if (mCommentListFragment != null) {
                    mCommentListFragment.refreshData();
                }

                if (mBundle != null) {
                    String surl = mBundle.getString("surl", "");

                    if (mNewsDetailModel != null
                            && TextUtil.isEmpty(surl)
                            && mCommentListFragment != null) {
                        mCommentListFragment.setSurl(mNewsDetailModel.getWebLink());
                    }
                }
                mCurrentFragment = mCommentListFragment;
                mTextMore.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void result(NewsDetailModel mResult) {
        mNewsDetailModel = mResult;
        if (mResult != null && mResult.getPageContents().length > 0) {
            if (mCurrentPosition == FRAGMENT_DETAIL_TAG) {
                mTextDigest.setVisibility(View.VISIBLE);

                int itemSize = getResources().getDimensionPixelSize(R.dimen.item_digest_size);
                int viewSize = UiUtils.getScreenHeight(this) / 2;
                int realSize = itemSize * (mResult.getPageContents().length + 1);
                if (realSize > viewSize) {
                    realSize = viewSize;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLayoutDigestContent.getLayoutParams();
                // getLayoutParams returns null when the view has no parameters yet, so new ones
                // are created before the height is set.
                if (params == null) {
                    params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                params.height = realSize;
                mLayoutDigestContent.setLayoutParams(params);
            } else {
                mTextDigest.setVisibility(View.GONE);
            }
        } else {
            mTextDigest.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompleted() {
        // Enables the more button, which opens the share panel.
        mTextMore.setEnabled(true);
    }

    @Override
    public void showAdvert(NewsAdvertModel model) {
        showAdvertView(model);
    }

    @Override
    public void onResponse(NewsCommentModel data) {
        if (data != null) {
            if (data.getStatus() == 1) {
                if (mCommentListFragment != null) {
                    mCommentListFragment.updateData();
                }
                BusProvider.getInstance().post(
                        produceEvent(1, null));

                mSnackUtil.setBackgroundResId(mSucceedResId);
                mSnackUtil.show(getString(R.string.text_comment_send_succed));
            } else {
                mSnackUtil.setBackgroundResId(mErrorResId);
                mSnackUtil.show(data.getMsg());
            }
        } else {
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(getString(R.string.text_comment_send_faild));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mSnackUtil.setBackgroundResId(mErrorResId);
        mSnackUtil.show(error);
    }

    @Override
    public void showSuccess(String msg) {
        mSnackUtil.setBackgroundResId(mSucceedResId);
        mSnackUtil.show(msg);
    }

    @Override
    public void showFail(String msg) {
        mSnackUtil.setBackgroundResId(mErrorResId);
        mSnackUtil.show(msg);
    }

    @Override
    public void hideAdvert() {
        hideAdvertView();
    }

    @OnClick({R.id.layout_back, R.id.text_digest, R.id.text_more, R.id.layout_transparent_digest,
            R.id.text_digest_cancel})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.layout_back:
                onBack();
                break;

            case R.id.text_more:
                MobclickAgent.onEvent(this, "gengduo");
                showShareFragment();
                break;

            case R.id.text_digest:
                showDigestView();
                break;

            case R.id.layout_transparent_digest:
            case R.id.text_digest_cancel:
                hideDigestView();
                break;
        }
    }

    /**
     * The layout's back button checks less than onBackPressed: it ignores the current fragment's
     * handler and any open digest or advert. Unsent comment text asks first; the comment page
     * returns to the detail page, and the detail page either opens the main activity (push launch)
     * or finishes.
     */
    private void onBack() {
        if (mCommentInputFragment.getContentLength() > 0) {
            shouDialog();
        } else {
            if (mCurrentPosition == FRAGMENT_DETAIL_TAG) {
                if (mOpenByPush) {
                    openExtraMainActivity();
                } else {
                    finish();
                }
            } else {
                mViewPager.setCurrentItem(FRAGMENT_DETAIL_TAG);
            }
        }
    }

    /**
     * Wraps an action code and optional data in the event that onResponse posts on the bus.
     */
    public NewsDetailFragment.SendCommentEvent produceEvent(int action, Bundle bundle) {
        return new NewsDetailFragment.SendCommentEvent(action, bundle);
    }

    /**
     * 转到评论栏
     */
    public void checkComment() {
        // Switching pages fires onPageSelected, which refreshes the comment list. In market mode
        // the pager has one page and ViewPager clamps the index to it.
        mViewPager.setCurrentItem(FRAGMENT_COMMENT_TAG);
    }

    /**
     * 显示文章摘要
     */
    private void showDigestView() {
        // The adapter is built once, from the loaded model's page contents, on the first open;
        // later opens only notify it. The first open needs a loaded model, which the button's
        // visibility rules provide. The content slides in by a translation from screen width to
        // zero.
        if (mDigestAdapter != null) {
            mDigestAdapter.notifyDataSetChanged();
        } else {
            mDigestAdapter = new NewsDigestAdapter(this, mNewsDetailModel.getPageContents());
            mListDigestContent.setAdapter(mDigestAdapter);
        }
        mLayoutDigestView.setVisibility(View.VISIBLE);
        mLayoutTransparentDigest.setVisibility(View.VISIBLE);
        Animation tran = AnimationUtils.translateAnimation(UiUtils.getScreenWidth(this), 0);
        mLayoutDigestContent.startAnimation(tran);
    }

    private boolean isShowDigest() {
        // The digest counts as open while its outer container is visible, which hideDigestView
        // ends only after the slide-out finishes.
        return mLayoutDigestView.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏文章摘要
     */
    private void hideDigestView() {
        // The overlay is hidden when the slide starts so it stops catching taps at once, while the
        // container is hidden only when the slide ends so the content stays visible as it moves
        // out.
        Animation trans = AnimationUtils.translateAnimation(0, UiUtils.getScreenWidth(this));
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mLayoutTransparentDigest.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLayoutDigestView.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }


        });
        mLayoutDigestContent.startAnimation(trans);
    }

    @Override
    public void onBackPressed() {
        if (!(mCurrentFragment instanceof BackPressedListener) ||
                !((BackPressedListener) mCurrentFragment).onBackPressed()) {
            if (isShowDigest()) {
                hideDigestView();
            } else if (isShowAdvert()) {
                hideAdvertView();
            } else if (mCurrentPosition == FRAGMENT_COMMENT_TAG) {
                if (mCommentInputFragment.getContentLength() > 0) {
                    shouDialog();
                } else {
                    mViewPager.setCurrentItem(FRAGMENT_DETAIL_TAG);
                }
            } else {
                if (mCurrentPosition == FRAGMENT_DETAIL_TAG &&
                        mCommentInputFragment.getContentLength() > 0) {
                    shouDialog();
                } else {
                    if (mOpenByPush) {
                        openExtraMainActivity();
                    } else {
                        super.onBackPressed();
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mShareFragment != null) {
            mShareFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks what to do with unsent comment text. Exit clears it, then returns to the detail page
     * from the comment page or otherwise finishes, even after a push launch. Continue reopens the
     * input with the launch extras.
     */
    public void shouDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_comment_has_content));
        builder.setNegativeButton(R.string.text_comment_exit,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mCommentInputFragment.clearContent();
                        if (mCurrentPosition == FRAGMENT_COMMENT_TAG) {
                            mViewPager.setCurrentItem(FRAGMENT_DETAIL_TAG);
                        } else {
                            finish();
                        }
                    }
                });
        builder.setPositiveButton(R.string.text_comment_edit_continue,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mCommentInputFragment.showFragment(mBundle);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onResponse(boolean success, String msg) {
        if (success) {
            success(mSnackUtil, msg);
        }
    }

    /**
     * Two-page adapter over the outer fields mBundle, mFragments and mMarket. instantiateItem
     * repeats getItem's registration and listener setup, because fragments that
     * FragmentStatePagerAdapter restores from saved state never go through getItem.
     */
    class NewsDetailAdapter extends FragmentStatePagerAdapter {
        public NewsDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof NewsDetailFragment) {
                mFragments.put(NewsDetailFragment.TAG, (BaseFragment) item);
                ((NewsDetailFragment) item).setResultListener(NewsDetailActivity.this);
            } else if (item instanceof CommentListFragment) {
                mFragments.put(CommentListFragment.TAG, (BaseFragment) item);
            }
            return item;
        }

        @Override
        public Fragment getItem(int i) {
            BaseFragment fragment = null;
            switch (i) {
                case 0:
                    fragment = NewsDetailFragment.newInstance(mBundle);
                    mFragments.put(NewsDetailFragment.TAG, fragment);
                    ((NewsDetailFragment) fragment).setResultListener(NewsDetailActivity.this);
                    break;
                case 1:
                    fragment = CommentListFragment.newInstance(mBundle);
                    mFragments.put(CommentListFragment.TAG, fragment);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // mMarket is read from the extras in onCreate before the adapter is set, so the count
            // is fixed from the first layout.
            return mMarket ? 1 : 2;
        }
    }

    /**
     * Shows the advert container and puts a new advert fragment under NewsAdvertFragment.TAG,
     * replacing any earlier one. commitAllowingStateLoss lets this run even after the activity
     * state has been saved, without throwing.
     */
    private void showAdvertView(NewsAdvertModel model) {
        mLayoutAdvert.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", model);
        NewsAdvertFragment newsAdvertFragment = NewsAdvertFragment.newInstance(bundle);
        newsAdvertFragment.setAdvertListener(this);
        ft.replace(R.id.fragment_container, newsAdvertFragment, NewsAdvertFragment.TAG);
        ft.commitAllowingStateLoss();
    }

    private boolean isShowAdvert() {
        return mLayoutAdvert.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the container and removes the advert fragment found by its tag.
     */
    private void hideAdvertView() {
        mLayoutAdvert.setVisibility(View.GONE);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NewsAdvertFragment.TAG);
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    /**************************生命周期相关***************************************/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the snack bar that onCreate got for this activity from SnackHelper.
        SnackHelper.getInstance().destroy(this);
    }
}

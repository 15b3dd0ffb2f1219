/*
 * Shows a news article's pictures in a pager above a sliding comment panel, and lets the user
 * switch pictures, expand or collapse the panel, post a comment and save the current picture.
 * onCreate first reads the intent extras into mBundle. It then creates the comment list fragment
 * and sizes the panel, fills the pager and the list from either a single commented picture or a
 * news detail model, and wires the comment input and the keyboard listener. That order matters
 * because initData feeds the list fragment that initFloatView creates. Page changes update the
 * title, the current picture fragment and the list's picture id and url, which are also kept in
 * mBundle. Expanding and collapsing slide the panel, notify the picture fragment and the
 * registered DisplayChangeListener, and decide which snack bar later messages use.
 */
package com.dorrorel.activity.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.NewsCommentListModel;
import com.dorrorel.activity.model.NewsCommentModel;
import com.dorrorel.activity.model.NewsDetailModel;
import com.dorrorel.activity.ui.adapter.ImageCommentAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.CommentInputFragment;
import com.dorrorel.activity.ui.fragment.ImageCommentListFragment;
import com.dorrorel.activity.ui.fragment.NewsDetailFragment;
import com.dorrorel.activity.ui.fragment.PictureFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.HackyViewPager;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片评论Activity
 */
public class ImageCommentActivity extends BaseActivity implements PictureFragment.InitPicListener,
        ValidatorActivity.ValidatorListener {

    /** 标题文字 */
    @InjectView(R.id.text_title) TextView mTextTitle;

    /** 图片ViewPager */
    @InjectView(R.id.view_pager_image) HackyViewPager mViewPagerImage;

    /** 底部的文本控制器（控制点击事件） */
    @InjectView(R.id.text_controller) TextView mTextController;

    /** 界面下半部分，评论列表区域 */
    @InjectView(R.id.view_float) LinearLayout mViewFloat;

    /** 图片下半部分透明区域 */
    @InjectView(R.id.layout_transparent_area) FrameLayout mLayoutTransparentArea;

    /** 用于展开收起的手势触屏动作 */
    @InjectView(R.id.layout_handle) LinearLayout mLayoutHandle;

    /** 监听键盘状态的布局 */
    @InjectView(R.id.layout_keboard) KeyboardRelativeLayout mLayoutKeyboard;

    /** 保存图片时的加载进度 */
    @InjectView(R.id.progressbar_save) ProgressBar mProgressbarSave;

    /** 下载图片按钮 */
    @InjectView(R.id.text_down) TextView mTextDown;

    /** 底部snackBar的容器 */
    @InjectView(R.id.layout_snack) FrameLayout mLayoutSnack;

    /** 顶部snackBar的容器 */
    @InjectView(R.id.layout_top_snack) FrameLayout mLayoutTopSnack;

    /** bundle传递的数据，用于传递给不同的评论列表界面 */
    private Bundle mBundle;

    /** ViewPager适配器 */
    private ImageCommentAdapter mImageCommentAdapter;

    /** 当前的图片碎片，用于更新图片，变化动作 */
    private PictureFragment mImageCommentFragment;

    /** 显示评论的图片数据 */
    private List<NewsDetailModel.NewsDetailPicModel> mImages;

    /**
     * Set only when the extras come from a news detail; its picture count is the title's
     * denominator in pageSelected, and it stays null in the single-picture case, where the
     * denominator is 1.
     */
    private NewsDetailModel mNewsDetailModel;

    /** 当前的位置 */
    private int mCurrentPos = 0;

    /** 图片评论列表界面，用于刷新用 */
    private ImageCommentListFragment mImageCommentListFragment;

    /** 当前显示的Fragment，用于处理返回键 */
    private Fragment mCurrentFragment;

    /** 底部布局的最大高度 */
    private int mFloatMaxHeight;

    /** 底部布局的最小高度 */
    private int mFloatMinHeight;

    /** 成功提示的背景资源 */
    private int mSucceedResId;

    /** 错误提示的背景资源 */
    private int mErrorResId;

    /** 是否是展开状态 */
    private boolean isExpanded;

    /** 底部评论输入框Fragment */
    private CommentInputFragment mCommentInputFragment;

    /** 传递给图片的内容高度 */
    private int mContentHeight;

    /** 数据是否加载完成 */
    private boolean isCompleted;

    /** 顶部snackBar */
    private SnackUtil mTopSnackUtil;

    /** 底部snackBar */
    private SnackUtil mSnackUtil;

    /**
     * Handler bound to the thread that constructs the activity, used to delay the end of a picture
     * save by 1500 ms.
     */
    private Handler handler = new Handler();

    /** 新闻详情数据的key */
    public static final String KEY_IMAGE_COMMENT_MODEL = "model";

    /** 评论列表数据的key */
    public static final String KEY_IMAGE_COMMENT_LIST_MODEL = "list";

    /** 图片下标 */
    public static final String KEY_IMAGE_COMMENT_INDEX = "index";

    /**
     * Value of KEY_FROM_TYPE meaning the extras carry one NewsComments entry under
     * KEY_IMAGE_COMMENT_LIST_MODEL; compared ignoring case.
     */
    public static final String KEY_FROM_COMMENT_LIST = "news_comment_list";

    /**
     * Value of KEY_FROM_TYPE meaning the extras carry a NewsDetailModel under
     * KEY_IMAGE_COMMENT_MODEL and a start index under KEY_IMAGE_COMMENT_INDEX.
     */
    public static final String KEY_FROM_DETAIL = "news_detail";

    /**
     * Extras key whose string picks which of the two sources above initData reads.
     */
    public static final String KEY_FROM_TYPE = "from_type";

    /**
     * True when the detail model had exactly two pictures and both lists were doubled to four;
     * pageSelected then folds real indices 2 and 3 back onto 0 and 1 for the title.
     */
    private boolean isSpecial;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_comment);

        // Both snack bars come from the same helper but sit in different containers: the top one
        // carries comment results while the panel is expanded, the bottom one some errors.
        mTopSnackUtil = SnackHelper.getInstance().getSnackBar(this, this, mLayoutTopSnack, R.layout.layout_snack);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, this, mLayoutSnack, R.layout.layout_snack);

        // Resolved once here and reused as the background of every success and error message shown
        // later.
        mErrorResId = UiUtils.getThemedResourceId(this, R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(this, R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        // Null when the intent has no extras; initData then does nothing, but mBundle is still
        // handed to ImageCommentListFragment.newInstance in initFloatView.
        mBundle = getIntent().getExtras();

        // initFloatView must run before initData, which calls setData and regisetCompleteListener
        // on the list fragment created there.
        initFloatView();
        initData();
        initFragment();
        initKeyboard();
    }

    /**
     * Finds the comment input fragment declared in the layout, attaches a listener that reports
     * the result of each sent comment, then passes the fragment to hideFragment.
     */
    private void initFragment() {
        mCommentInputFragment = (CommentInputFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_comment_input);
        mCommentInputFragment.setCommentStatusListener(new CommentInputFragment.CommentStatusListener() {
            @Override public void onResponse(NewsCommentModel response) {
                if (response != null) {
                    // Status 1 counts as a posted comment: a SendCommentEvent with status 1 goes
                    // out on the bus and the list reloads; any other status shows the response's
                    // own message with the error background.
                    if (response.getStatus() == 1) {
                        BusProvider.getInstance().post(produceEvent(1, null));
                        if (mImageCommentListFragment != null) {
                            mImageCommentListFragment.updateData(true); // 表示点评成功了，需要刷新数据
                        }

                        // Where the message appears follows the panel: on the top snack bar over
                        // the list when expanded, otherwise on the current picture fragment,
                        // looked up first if none is cached.
                        if (isExpanded) {
                            mTopSnackUtil.setBackgroundResId(mSucceedResId);
                            mTopSnackUtil.show(getString(R.string.text_comment_send_succed));
                        } else {
                            if (mImageCommentFragment == null) {
                                mImageCommentFragment = getImageCommentFragment(mCurrentPos);
                            }
                            mImageCommentFragment.showShack(getString(R.string.text_comment_send_succed), mSucceedResId);
                        }
                    } else {
                        // 评论失败
                        if (isExpanded) {
                            mTopSnackUtil.setBackgroundResId(mErrorResId);
                            mTopSnackUtil.show(response.getMsg());
                        } else {
                            if (mImageCommentFragment == null) {
                                mImageCommentFragment = getImageCommentFragment(mCurrentPos);
                            }
                            mImageCommentFragment.showShack(response.getMsg(), mErrorResId);
                        }
                    }
                } else {
                    // A null response is shown as a generic send failure; unlike the non-null
                    // cases, the expanded panel uses the bottom snack bar here.
                    if (isExpanded) {
                        mSnackUtil.setBackgroundResId(mErrorResId);
                        mSnackUtil.show(getString(R.string.text_comment_send_faild));
                    } else {
                        if (mImageCommentFragment == null) {
                            mImageCommentFragment = getImageCommentFragment(mCurrentPos);
                        }
                        mImageCommentFragment.showShack(getString(R.string.text_comment_send_faild), mErrorResId);
                    }
                }
            }

            @Override public void onErrorResponse(VolleyError error) {
                if (isExpanded) {
                    mSnackUtil.setBackgroundResId(mErrorResId);
                    mSnackUtil.show(error);
                } else {
                    // When collapsed and no picture fragment is cached yet, the network error is
                    // not shown at all.
                    if (mImageCommentFragment != null) {
                        mImageCommentFragment.showVolleyErrorShack(error, mErrorResId);
                    }
                }
            }
        });
        hideFragment(mCommentInputFragment);
    }

    /**
     * Builds the event posted on BusProvider after a successful comment; this class only calls it
     * with status 1 and a null bundle.
     */
    public NewsDetailFragment.SendCommentEvent produceEvent(int status, Bundle bundle) {
        return new NewsDetailFragment.SendCommentEvent(status, bundle);
    }

    /** 初始化键盘响应 */
    private void initKeyboard() {
        mLayoutKeyboard.setOnKeyboardStateChangeListener(new KeyboardRelativeLayout.KeyBoardStateChangeListener() {
            @Override public void onKeyBoardChangListener(int keyBoardState) {
                switch (keyBoardState) {
                    // Only state 2 is handled; in that state the input fragment gets hideFragment
                    // if its isShowing is false, and other states are ignored.
                    case 2:
                        if (!mCommentInputFragment.isShowing()) {
                            mCommentInputFragment.hideFragment(); // 键盘消失，fragment未显示时，隐藏fragment
                        }
                        break;
                }
            }
        });
    }

    /** 初始化数据 */
    private void initData() {
        // All loading, including the pager adapter and the page listener, is skipped when the
        // intent had no extras.
        if (mBundle != null) {
            String fromType = mBundle.getString(KEY_FROM_TYPE); // 表示图片的来源
            String defaultId = "", defaultUrl = "";
            // Comment-list case: only one picture, so the title reads "1/1" (mCurrentPos is still
            // 0) and the adapter gets a one-element url list; mImages stays null, so pageSelected
            // later falls back to the id and url stored in mBundle.
            if (fromType != null && fromType.equalsIgnoreCase(KEY_FROM_COMMENT_LIST)) {
                NewsCommentListModel.NewsComments newsComments = (NewsCommentListModel.NewsComments) mBundle.getSerializable(
                        KEY_IMAGE_COMMENT_LIST_MODEL);
                defaultId = newsComments.getImgId();
                defaultUrl = newsComments.getImgPath();

                mTextTitle.setText((mCurrentPos + 1) + "/" + 1);
                List<String> urls = new ArrayList<>();
                urls.add(defaultUrl);
                mImageCommentAdapter = new ImageCommentAdapter(getSupportFragmentManager(), urls);
            } else if (fromType != null && fromType.equalsIgnoreCase(KEY_FROM_DETAIL)) {
                mNewsDetailModel = (NewsDetailModel) mBundle.getSerializable(KEY_IMAGE_COMMENT_MODEL);
                if (mNewsDetailModel == null) return;
                mImages = mNewsDetailModel.getNewsDetailPicModels(); // 原始的图片列表
                // A missing index gives getInt's default 0, and -1 is mapped to 0 as well; with
                // index 2 and five pictures the title reads "3/5".
                mCurrentPos = mBundle.getInt(KEY_IMAGE_COMMENT_INDEX);
                if (mCurrentPos == -1) mCurrentPos = 0; // 定位到第一张
                mTextTitle.setText((mCurrentPos + 1) + "/" + mImages.size());
                List<String> urls = mNewsDetailModel.getNewsDetailPicUrls();

                // 只有两张的情况下，初始化为4
                if (urls.size() == 2) {
                    isSpecial = true;
                    urls.addAll(urls); // 添加一次两张
                    mImages.addAll(mImages);
                }

                mImageCommentAdapter = new ImageCommentAdapter(getSupportFragmentManager(), urls);
                // The start picture's id and url seed the comment list before any page change.
                defaultId = mImages.get(mCurrentPos).getPicId();
                defaultUrl = mImages.get(mCurrentPos).getPicURL();
            }

            mViewPagerImage.setAdapter(mImageCommentAdapter);
            // Start index 2 selects adapter item getMidCount()+2, and pageSelected maps positions
            // back with getRealIndex. The page listener is attached only afterwards, so this first
            // selection does not run pageSelected.
            mViewPagerImage.setCurrentItem(mCurrentPos + mImageCommentAdapter.getMidCount()); // 定位到中间位置对应的图片

            mImageCommentListFragment.setData(defaultId, defaultUrl);

            // The controller text is enabled only once the list fragment reports a complete load;
            // HandleTouch also ignores gestures until isCompleted is true.
            mImageCommentListFragment.regisetCompleteListener(new ImageCommentListFragment.LoadCompleteListener() {
                @Override public void complete(boolean iscomplete) {
                    ImageCommentActivity.this.isCompleted = iscomplete;
                    mTextController.setEnabled(iscomplete);
                }
            });

            mViewPagerImage.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    pageSelected(position);
                }
            });

            // The current picture's url and id are kept in mBundle; pageSelected reads them back
            // when mImages is null, and the same bundle is passed to the comment input.
            mBundle.putString("imageUrl", defaultUrl);
            mBundle.putString("imageId", defaultId);
        }
    }

    /** 页面选中处理 */
    private void pageSelected(int position) {
        // mCurrentPos now holds the raw pager position, not an index into the picture list.
        mCurrentPos = position;

        if (mImageCommentAdapter == null) return;
        // Reaching the last adapter page jumps back to the middle copy of the same picture so
        // swiping can continue; the jump re-enters this method for the new position.
        if (position == mImageCommentAdapter.getCount() - 1) {
            // 滑到最后一页时，重置到中间对应的位置
            mViewPagerImage.setCurrentItem(mImageCommentAdapter.getMidCount() +
                    mImageCommentAdapter.getRealIndex(position));
        }

        // With a picture list the id and url come from its real index; in the single-picture case
        // they are read back from mBundle.
        String defaultId = mImages != null ? mImages.get(mImageCommentAdapter.getRealIndex(position)).getPicId()
                : mBundle.getString("imageId");
        String defaultUrl = mImages != null ? mImages.get(mImageCommentAdapter.getRealIndex(position)).getPicURL()
                : mBundle.getString("imageUrl");

        if (isSpecial) {
            // In the doubled two-picture case real index 3 folds to 1, so the title shows "2/2".
            int index = mImageCommentAdapter.getRealIndex(position);
            if (index == 2) {
                index = 0;
            } else if (index == 3) {
                index = 1;
            }
            mTextTitle.setText((index + 1) + "/" + 2);
        } else {
            // Other cases divide by the model's picture count, or by 1 when there is no model.
            mTextTitle.setText((mImageCommentAdapter.getRealIndex(position) + 1) + "/" +
                    (mNewsDetailModel != null ? mNewsDetailModel.getNewsDetailPicModels().size() : 1));
        }
        // Picture fragments are found by PictureFragment.TAG plus ":" and the real index; real
        // index 1 gives a tag ending in ":1".
        String tag = PictureFragment.TAG + ":" + mImageCommentAdapter.getRealIndex(position);

        // The previously current fragment is told about the new position before the reference is
        // replaced.
        if (mImageCommentFragment != null) {
            mImageCommentFragment.onPageSelected(position);
        }

        // 在新的碎片没有初始化好的时候设置下载为不可编辑状态
        setTextDownEnabled(false);
        // The new fragment reports back through succeed or failed, which set the save button;
        // until then it stays disabled from the call above.
        mImageCommentFragment = mImageCommentAdapter.getCurrentFragment(tag);
        mImageCommentFragment.setInitPicListener(ImageCommentActivity.this);
        mImageCommentFragment.loadImage();

        mImageCommentListFragment.setData(defaultId, defaultUrl);
        mImageCommentListFragment.refreshData(); // 刷新评论列表的数据

        // The load-complete listener is registered again, with the same behaviour as in initData.
        mImageCommentListFragment.regisetCompleteListener(new ImageCommentListFragment.LoadCompleteListener() {
            @Override public void complete(boolean iscomplete) {
                ImageCommentActivity.this.isCompleted = iscomplete;
                mTextController.setEnabled(iscomplete);
            }
        });

        mBundle.putString("imageUrl", defaultUrl);
        mBundle.putString("imageId", defaultId);
    }

    /** 初始化布局 */
    private void initFloatView() {
        // calculateSize must come first so the starting translation below uses the measured
        // heights.
        calculateSize();

        // 默认显示评论列表
        FragmentManager fm = getSupportFragmentManager();
        mImageCommentListFragment = ImageCommentListFragment.newInstance(mBundle);
        FragmentTransaction transaction = fm.beginTransaction();
        // commit only schedules the transaction, but the fragment object is kept in
        // mImageCommentListFragment and initData uses it right away.
        transaction.replace(R.id.fragment_container_comment, mImageCommentListFragment, ImageCommentListFragment.TAG);
        transaction.commit();
        // The panel starts collapsed, pushed down by max minus min height so only the min height
        // shows; 400 px and 120 px give a 280 px offset.
        ViewHelper.setTranslationY(mViewFloat, mFloatMaxHeight - mFloatMinHeight);

        // Only the handle strip turns swipes into expand and collapse.
        mLayoutHandle.setOnTouchListener(new HandleTouch());
    }

    /** 屏幕适配调整 */
    private void calculateSize() {
        Resources res = getResources();
        // Both heights are read in pixels; every translation of the panel is derived from them.
        mFloatMaxHeight = res.getDimensionPixelSize(R.dimen.view_image_comment_max_height);
        mFloatMinHeight = res.getDimensionPixelSize(R.dimen.view_image_comment_min_height);

        UiUtils.measureView(mViewFloat);
        ViewGroup.LayoutParams params = mViewFloat.getLayoutParams();
        // Used only when the view has no params yet.
        if (params == null) params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The panel is laid out at its full max height; collapsing only translates it, so its size
        // never changes.
        params.height = mFloatMaxHeight;
        mViewFloat.setLayoutParams(params);
        // Screen height minus status bar, title bar and bottom bar, e.g. 1920 − 60 − 144 − 144 =
        // 1572 px; it is handed to the picture fragment on each expand and collapse.
        mContentHeight = (int) (UiUtils.getScreenHeight(this) - UiUtils.getStateBarHeight(this)
                - res.getDimensionPixelSize(R.dimen.view_title_height)
                - res.getDimensionPixelSize(R.dimen.view_bottom_height));
    }

    /** 处理展开动作 */
    private void expand() {

        // isExpanded is set first because the display listener and later snack choices read it.
        isExpanded = true;
        // Despite the variable's name, this is the platform's medium animation time, as in the
        // other animations here.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        ViewPropertyAnimator.animate(mViewFloat)
                .translationY(0)
                .setDuration(shortAnimTime)
                .setInterpolator(new DecelerateInterpolator()).start();

        // 传递高度给图片，并且调用展开动画
        mImageCommentFragment = getImageCommentFragment(mCurrentPos);

        // The cached picture fragment is used if present; otherwise it is looked up for
        // mCurrentPos, and nothing is sent when none is found.
        if (mImageCommentFragment != null) {
            mImageCommentFragment.setContentHeight(mContentHeight);
            mImageCommentFragment.expand();
        }

        if (mDisplayChangeListener != null) {
            mDisplayChangeListener.change(isExpanded); // 展开状态
        }

        // The dimmed area over the picture appears while expanded; tapping it collapses the panel
        // through onClick.
        showTransparentArea();
        mTextController.setText(getString(R.string.text_image_comment_retract));
    }

    /** 处理收起动作 */
    private void collapse() {

        isExpanded = false;
        int shortAnimTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // Slides back to the same offset used at start-up in initFloatView.
        ViewPropertyAnimator.animate(mViewFloat)
                .translationY(mFloatMaxHeight - mFloatMinHeight)
                .setDuration(shortAnimTime)
                .setInterpolator(new DecelerateInterpolator()).start();

        mImageCommentFragment = getImageCommentFragment(mCurrentPos);
        if (mImageCommentFragment != null) {
            mImageCommentFragment.setContentHeight(mContentHeight);
            mImageCommentFragment.collapse();
        }

        if (mDisplayChangeListener != null) {
            mDisplayChangeListener.change(isExpanded); // 收起状态
        }

        hideTransparentArea();
        mTextController.setText(getString(R.string.text_image_comment_expand));
    }

    /**
     * Shows a network error on the top snack bar with the error background, the bar used while the
     * panel is expanded.
     */
    public void showTopCommentSnack(VolleyError error) {
        mTopSnackUtil.setBackgroundResId(mErrorResId);
        mTopSnackUtil.show(error);
    }

    /**
     * Same as above but on the bottom snack bar.
     */
    public void showImageCommentSnack(VolleyError error) {
        mSnackUtil.setBackgroundResId(mErrorResId);
        mSnackUtil.show(error);
    }

    /** 获取当前的默认显示图片 */
    private PictureFragment getImageCommentFragment(int pos) {
        // Looks up only when nothing is cached, so a cached fragment is returned whatever pos is
        // passed; the lookup builds the same tag form pageSelected uses.
        if (mImageCommentFragment == null) {
            int realIndex = mImageCommentAdapter.getRealIndex(mImageCommentAdapter.getMidCount() + pos);
            String tag = PictureFragment.TAG + ":" + realIndex;
            mImageCommentFragment = mImageCommentAdapter.getCurrentFragment(tag);
        }
        return mImageCommentFragment;
    }

    /** 显示点击区域 */
    private void showTransparentArea() {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // The area becomes visible at alpha 0 and fades to 0.5; the end listener sets 0.5 again
        // when the fade ends.
        mLayoutTransparentArea.setVisibility(View.VISIBLE);
        ViewHelper.setAlpha(mLayoutTransparentArea, 0);
        ViewPropertyAnimator.animate(mLayoutTransparentArea)
                .alpha(0.5f)
                .setDuration(shortAnimTime)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ViewHelper.setAlpha(mLayoutTransparentArea, 0.5f);
                    }
                })
                .start();
    }

    /** 隐藏点击区域 */
    private void hideTransparentArea() {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // Starts from 0.5, fades to 0, then goes GONE and is reset to 0.5; showTransparentArea
        // sets alpha 0 itself before fading in.
        ViewHelper.setAlpha(mLayoutTransparentArea, 0.5f);
        ViewPropertyAnimator.animate(mLayoutTransparentArea)
                .alpha(0.0f)
                .setDuration(shortAnimTime)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mLayoutTransparentArea.setVisibility(View.GONE);
                        ViewHelper.setAlpha(mLayoutTransparentArea, 0.5f);
                    }
                })
                .start();
    }

    /** 返回 */
    @OnClick(R.id.layout_back) public void close() {
        // A non-empty draft asks for confirmation through shouDialog; an empty one calls
        // BaseActivity's finish(true).
        if (mCommentInputFragment.getContentLength() > 0) {
            shouDialog();
        } else {
            finish(true);
        }
    }

    /** 点击 */
    @OnClick({R.id.text_down, R.id.layout_transparent_area, R.id.text_controller, R.id.layout_comment})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Receives the four view ids bound to onClick and branches on each.
        switch (view.getId()) {
            case R.id.text_down:
                MobclickAgent.onEvent(this, "baocuntupian");
                // Saving needs external storage; without it the failure message goes to the
                // current picture fragment.
                if (PictureUtil.externalStorageEnable()) {
                    dowmloadPic();
                } else {
                    mImageCommentFragment = getImageCommentFragment(mCurrentPos);
                    mImageCommentFragment.showShack(getString(R.string.text_image_comment_down_failed), mErrorResId);
                }
                break;
            case R.id.layout_transparent_area: // 图片的透明区域点击的地方，直接收回图片评论区
                collapse();
                break;
            case R.id.text_controller:
                if (isExpanded) {
                    MobclickAgent.onEvent(this, "shouqi");
                    collapse();
                } else {
                    MobclickAgent.onEvent(this, "zhankai");
                    expand();
                }
                break;
            case R.id.layout_comment:
                MobclickAgent.onEvent(this, "xiepinglun2");
                // mBundle now holds "action" as well as the current imageId and imageUrl when
                // passed to the input; mCurrentFragment lets onBackPressed hand the back key to
                // the input first.
                mBundle.putString("action", "imgcomm");
                mCommentInputFragment.showFragment(mBundle);
                mCurrentFragment = mCommentInputFragment;
                break;
        }
    }

    /** 设置下载按钮点击状态，图片数据加载成功以后置为true，否则置为false */
    public void setTextDownEnabled(boolean isEnabled) {
        mTextDown.setEnabled(isEnabled);
    }

    public void shouDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_comment_has_content));
        // Exiting calls plain finish(), not the finish(true) that close uses, and drops the draft.
        builder.setNegativeButton(R.string.text_comment_exit, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // Continuing reopens the input with the same mBundle.
        builder.setPositiveButton(R.string.text_comment_edit_continue, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                mCommentInputFragment.showFragment(mBundle);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /** 图片下载 */
    private void dowmloadPic() {
        // The progress bar replaces the save button until the fragment reports a result.
        mProgressbarSave.setVisibility(View.VISIBLE);
        mTextDown.setVisibility(View.GONE);

        if (mImageCommentFragment == null) {
            mImageCommentFragment = getImageCommentFragment(mCurrentPos);
        }

        if (mImageCommentFragment != null) {
            mImageCommentFragment.setDownCompletedListener(new PictureFragment.DownCompletedListener() {
                @Override public void onBitmapFailed() {
                    // Both outcomes wait 1500 ms on handler before restoring the button and
                    // showing a message on the picture fragment.
                    handler.postDelayed(new Runnable() {
                        @Override public void run() {
                            mProgressbarSave.setVisibility(View.GONE);
                            mTextDown.setVisibility(View.VISIBLE);
                            mImageCommentFragment.showShack(getString(R.string.text_image_comment_down_failed), mErrorResId);
                        }
                    }, 1500);
                }

                @Override public void onBitmapLoaded() {
                    handler.postDelayed(new Runnable() {
                        @Override public void run() {
                            mProgressbarSave.setVisibility(View.GONE);
                            mTextDown.setVisibility(View.VISIBLE);
                            mImageCommentFragment.showShack(getString(R.string.text_image_comment_down_succeed), mSucceedResId);
                        }
                    }, 1500);
                }
            });

            // The result comes back through the listener set just above.
            mImageCommentFragment.downloadPic(this);
        }
    }

    @Override public void onBackPressed() {
        // If the current fragment takes the back key and returns true, nothing more happens;
        // otherwise, or with no such fragment, a non-empty draft opens shouDialog and an empty one
        // gets the default back behaviour.
        if (mCurrentFragment instanceof BackPressedListener) {
            boolean isActive = ((BackPressedListener) mCurrentFragment).onBackPressed();
            if (!isActive) {
                if (mCommentInputFragment.getContentLength() > 0) {
                    shouDialog();
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            if (mCommentInputFragment.getContentLength() > 0) {
                shouDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    /** 展开和收起的动作 */
    public interface DisplayChangeListener {
        /**
         * Receives true after expand and false after collapse.
         */
        void change(boolean isExanpand);
    }

    /** 展开和收起事件换化监听 */
    private DisplayChangeListener mDisplayChangeListener;

    /**
     * Holds one listener; a new registration replaces the previous one.
     */
    public void regiestChangeListenr(DisplayChangeListener changeListener) {
        this.mDisplayChangeListener = changeListener;
    }

    /**
     * InitPicListener callback: the save button is enabled only after the picture has loaded, and
     * failed disables it again.
     */
    @Override public void succeed() {
        setTextDownEnabled(true);
    }

    @Override public void failed() {
        setTextDownEnabled(false);
    }

    @Override public void onSuccess(int code) {

    }

    /**
     * Validator failures go to the top snack bar while expanded and to the bottom one otherwise,
     * through BaseActivity's error.
     */
    @Override public void onFailure(String message) {
        if (isExpanded) {
            error(mTopSnackUtil, message);
        } else {
            error(mSnackUtil, message);
        }
    }

    @Override public void onCancel() {

    }

    /**
     * Turns a swipe on the handle into expand or collapse, using the positions recorded between
     * press and release.
     */
    class HandleTouch implements View.OnTouchListener {

        /**
         * Coordinates from the last ACTION_DOWN and ACTION_MOVE, in the handle's own coordinate
         * space.
         */
        float startX;
        float startY;
        float endX;
        float endY;

        @Override public boolean onTouch(View view, MotionEvent event) {
            NBSEventTrace.onTouchEvent(view, event);
            // Before isCompleted, events are swallowed without recording anything.
            if (isCompleted) { // 只有在数据请求成功以后才响应此手势
                view.setOnTouchListener(this);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        endX = event.getX();
                        endY = event.getY();
                        break;
                    // Release collapses an expanded panel regardless of direction; a collapsed one
                    // expands only on an upward, mostly vertical move over 3 px, e.g. down at
                    // (50,200), last move (55,120): dx 5 < dy 80 and 200−120 = 80 > 3.
                    case MotionEvent.ACTION_UP:
                        if (isExpanded) {
                            collapse();
                        } else {
                            if (Math.abs(endX - startX) < Math.abs(endY - startY) && (startY - endY > 3) &&
                                    !isExpanded) {
                                expand();
                            }
                        }
                        break;
                }
            }
            // Returning true consumes every event, so the handle's own click and scroll handling
            // never sees them.
            return true;
        }
    }
}

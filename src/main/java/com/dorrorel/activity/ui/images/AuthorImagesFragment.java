/*
 * Shows a note's images in a swipeable full-screen pager, with the title and per-image notes in a
 * collapsible bottom panel, saving the current image to the gallery, and a participate view. The
 * static open overloads put the image list or a note id, plus a start image and a source code,
 * into a bundle and launch AuthorImagesActivity. In setup, a zero id shows the bundled list
 * directly; otherwise the presenter loads by id and source and reports back through onCacheSuccess
 * or onRefreshSuccess. Both paths end in setImages, which picks the start page and passes the URLs
 * to the gallery base class. Page callbacks then update the notes panel, the page counter,
 * mPosition, mImageLoaded and mDownloadUrl, which the menu and downloadPicture read.
 */
package com.dorrorel.activity.ui.images;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.AbsGalleryFragment;
import com.dorrorel.activity.ui.pub.ScaleImageFragment;
import com.dorrorel.activity.ui.pub.presenter.AuthorImagesPresenter;
import com.dorrorel.activity.ui.user.MissionCenterFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.floating.MissionCompleteWindow;
import com.dorrorel.comp.views.reply.ParticipateView;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.BitmapUtils;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.XPermissionChecker;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.CommentReply;
import com.dorrorel.data.entity.NoteImageEntity;
import com.dorrorel.data.entity.NoteImages;
import com.dorrorel.data.entity.PostAuthor;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialogKt;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter receives this fragment's whole argument bundle in setup and reports results
 * through the Cache and Refresh callbacks. mPosition, mImages, mImageLoaded and mDownloadUrl are
 * the state shared between the loading path, page callbacks, the options menu and the download.
 */
@RequiresPresenter(AuthorImagesPresenter.class)
public class AuthorImagesFragment<V extends AuthorImagesFragment, Presenter extends AuthorImagesPresenter<V>> extends
        AbsGalleryFragment<Presenter> implements
        Cache<NoteImages>,
        Refresh<NoteImages>,
        ParticipateView.Listener {
    /**
     * Argument keys. A nonzero KEY_ID makes setup load through the presenter, and a zero or absent
     * id makes it read KEY_IMAGES. KEY_IMAGE picks the start page by URL. KEY_SOURCE controls the
     * download menu item and the image-set button, and KEY_FROM_IMAGE_SET keeps that button
     * hidden.
     */
    public static final String KEY_IMAGE = "image";
    public static final String KEY_IMAGES = "medias";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_ID = "id";
    public static final String KEY_FROM_IMAGE_SET = "from_image_set";
    public static final String KEY_USER_ID = "user_id";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.iv_collapse)
    ImageView mIvCollapse;
    @BindView(R.id.btn_share)
    ImageView mBtnShare;
    @BindView(R.id.ll_comment)
    LinearLayout mLlCommentLayout;
    @BindView(R.id.ll_bom)
    LinearLayout mLlBom;
    @BindView(R.id.layout_notes)
    View mLayoutNotes;
    @BindView(R.id.tv_notes)
    TextView mTvNotes;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.nsv_notes)
    NestedScrollView mNsvNotes;
    @BindView(R.id.iv_bottom_collapse)
    ImageView mIvBottomCollapse;
    @BindView(R.id.ic_image_set)
    ImageView mImageSetView;
    @BindView(R.id.cl_snack_layout)
    View mSnackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * -1 means no page chosen yet. setImages then resolves it from KEY_IMAGE, falling back to 0,
     * and onSelected overwrites it on every page change.
     */
    public int mPosition = -1;
    /**
     * True while the bottom notes panel is expanded. onSelected reads it to choose which collapse
     * icon is visible and whether the notes scroll view shows.
     */
    private boolean isShowNoteModel = true;
    /**
     * Both animators are created lazily, once per view, and reused by hideNotes and showNotes.
     */
    private ViewPropertyAnimator mAnimator;
    private ViewPropertyAnimator mCollapseAnimator;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.fav)
    FurtherActionView mFav;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.msv)
    MultiStateLayout mMsv;
    @BindView(R.id.hvp)
    HackyViewPager mHvp;
    @BindView(R.id.ptv)
    ParticipateView mPtv;
    /**
     * The last data set from the presenter. isImageDataLegitimated validates it, and the image-set
     * click reads its author. It stays null when images come only from the arguments.
     */
    public NoteImages mImages;
    private String mTitle;
    /**
     * True only after the image on the current page has finished loading. It is reset on every
     * page change and on error, and it sets whether the download menu item is enabled.
     */
    protected boolean mImageLoaded;
    /**
     * The URL of the last image that loaded while its page was current. downloadPicture fetches
     * this URL.
     */
    private String mDownloadUrl;
    /**
     * Created on the first missionComplete call and handed to MissionCenterFragment.cancel on back
     * press.
     */
    private MissionCompleteWindow mPw;
    private AlertDialog mSavePicDialog;
    private boolean isFromImageSet = false;
    /**
     * Starts true and is not reassigned in this class. It selects the close-style back icon, the
     * fixed track name and the image-set button rule.
     */
    private boolean isNewPost = true;
    /**
     * The list last passed to setImages, forwarded to AuthorImageSetFragment when the image-set
     * button is tapped.
     */
    List<NoteImageEntity> mImageSet = null;

    /**
     * The one entity is both the list's only item and the start image, so setImages resolves the
     * start position to 0.
     */
    public static void open(@NonNull ContextHelper helper, String images, String notes) {
        List<NoteImageEntity> list = new ArrayList<>();
        NoteImageEntity imageEntity = new NoteImageEntity(images, notes);
        list.add(imageEntity);
        open(helper, list, imageEntity);
    }

    /**
     * Each URL is wrapped with null notes, and a null URL list gives an empty list. In that case
     * setup finishes the screen, because no id is set either. The start image is matched by URL in
     * setImages.
     */
    public static void open(@NonNull ContextHelper helper, List<String> urls, String image) {
        List<NoteImageEntity> list = new ArrayList<>();
        if (null != urls) {
            int size = urls.size();
            for (int i = 0; i < size; i++) {
                list.add(new NoteImageEntity(urls.get(i), null));
            }
        }
        open(helper, list, new NoteImageEntity(image, null));
    }

    /**
     * Id-based entry. The presenter loads the note by id and source, and the optional image only
     * selects the start page once the data arrives.
     */
    public static void open(@NonNull ContextHelper helper, long id, String image, int source) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        if (null != image)
            bundle.putParcelable(KEY_IMAGE, new NoteImageEntity(image, null));
        bundle.putInt(KEY_SOURCE, source);
        AuthorImagesActivity.open(helper, bundle);
    }

    /**
     * Same as the id-based open above, with the user id added to the bundle the presenter receives
     * in setup.
     */
    public static void open(@NonNull ContextHelper helper, long id, long userId, String image, int source) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        bundle.putLong(KEY_USER_ID, userId);
        if (null != image)
            bundle.putParcelable(KEY_IMAGE, new NoteImageEntity(image, null));
        bundle.putInt(KEY_SOURCE, source);
        AuthorImagesActivity.open(helper, bundle);
    }

    /**
     * The list is copied because putParcelableArrayList needs an ArrayList. No id is stored, so
     * getLong returns 0 and setup shows this list directly. Source 0 keeps the download menu item
     * hidden.
     */
    public static void open(@NonNull ContextHelper helper, List<NoteImageEntity> urls, NoteImageEntity image) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_IMAGES, new ArrayList<>(urls));
        bundle.putParcelable(KEY_IMAGE, image);
        bundle.putInt(KEY_SOURCE, 0);
        AuthorImagesActivity.open(helper, bundle);
    }

    /**
     * The KEY_FROM_IMAGE_SET flag keeps the image-set button hidden on the screen it opens.
     */
    public static void openFromImageSet(@NonNull ContextHelper helper, long id, String image, int source) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        if (null != image)
            bundle.putParcelable(KEY_IMAGE, new NoteImageEntity(image, null));
        bundle.putInt(KEY_SOURCE, source);
        bundle.putBoolean(KEY_FROM_IMAGE_SET, true);
        AuthorImagesActivity.open(helper, bundle);
    }

    /**
     * Source 13 is the only source for which onPrepareOptionsMenu shows the download item.
     */
    public static void open(@NonNull ContextHelper helper, String images) {
        Bundle bundle = new Bundle();
        List<NoteImageEntity> list = new ArrayList<>();
        list.add(new NoteImageEntity(images, null));
        bundle.putParcelableArrayList(KEY_IMAGES, new ArrayList<>(list));
        bundle.putInt(KEY_SOURCE, 13);
        AuthorImagesActivity.open(helper, bundle);
    }

    /**
     * Retaining the instance keeps the loaded images and position across configuration changes.
     * The EventBus registration delivers long-press events from the image pages to
     * listenerPicLongClick.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setRetainInstance(true);
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.images.AuthorImagesFragment",container);
        // setup runs straight after inflation because it reads the bound views and may load data
        // or finish the screen at once.
        View view = setContentView(R.layout.fragment_author_images, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.images.AuthorImagesFragment");

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the participate view, then stops Fresco callbacks and EventBus delivery to this
        // fragment, before the base class tears down the view.
        dispose();
        FrescoUtil.getInstance().unregisterListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Invalidating the menu re-runs onPrepareOptionsMenu, whose download visibility depends on
        // UIUtils.isPortrait. The notes scroll view is also reset to its top.
        super.onConfigurationChanged(newConfig);
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();

        mNsvNotes.scrollTo(0, 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_author_images, menu);
    }

    /**
     * The overflow item is always hidden. The download item shows only for source 13 in portrait,
     * and it is enabled only once the current page's image has loaded. getArguments is used
     * without a null check here.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem download = menu.findItem(R.id.action_download_picture);
        MenuItem option = menu.findItem(R.id.action_overflow);
        if (option != null) {
            option.setVisible(false);
        }
        if (download != null) {
            if (13 == getArguments().getInt(KEY_SOURCE)) {
                download.setVisible(UIUtils.isPortrait());
                download.setEnabled(mImageLoaded);
            } else {
                download.setVisible(false);
            }
        }
        if (mFav != null) {
            mFav.invalidateState();
        }
    }

    /**
     * The event comes from a long press on an image page. The dialog is shown through post with a
     * UI runnable rather than directly from the subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerPicLongClick(ScaleImageFragment.PicLongClickEvent event) {
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                longClickSave();
            }
        });
    }

    /**
     * Any dialog still showing is dismissed first, so at most one save prompt is on screen.
     * Confirming calls downloadPicture, which may first ask for storage permissions.
     */
    private void longClickSave() {
        if (mSavePicDialog != null && mSavePicDialog.isShowing()) {
            mSavePicDialog.dismiss();
            mSavePicDialog = null;
        }
        mSavePicDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.text_pic_info_save_pic)
                .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadPicture();
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        mSavePicDialog.show();
    }

    /**
     * Each branch calls the exit hook before returning, so every enter call is matched by one
     * exit. The overflow item is consumed with no action, and unknown items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item,this);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (id == R.id.action_download_picture) {
            downloadPicture();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        else if (id == R.id.action_overflow) {
            NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    /**
     * The retry button and the no-argument retry both reload with the id and source from the
     * arguments, and load() delegates here.
     */
    @OnClick(R.id.action_retry)
    public void retry(View v) {
        getPresenter().load(getArguments().getLong(KEY_ID), getArguments().getInt(KEY_SOURCE));
    }

    public void retry() {
        getPresenter().load(getArguments().getLong(KEY_ID), getArguments().getInt(KEY_SOURCE));
    }

    /**
     * Shared by cache and network results. A null result or an empty image list switches to the
     * error UI, and otherwise the images and title are shown.
     */
    @Override
    public void onCacheSuccess(NoteImages data) {
        mImages = data;
        if (!isImageDataLegitimated()) {
            showErrorUI();
        } else {
            setImages(data.getNoteImages(), data.getTitle());
        }
    }

    /**
     * A save dialog still open from before the pause is dismissed on return, and the resume is
     * forwarded to the participate view.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.images.AuthorImagesFragment");

        super.onResume();
        if (null != mSavePicDialog && mSavePicDialog.isShowing()) {
            mSavePicDialog.dismiss();
        }
        if (mPtv != null) {
            mPtv.onResume();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.images.AuthorImagesFragment");

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        if (mPtv != null) {
            mPtv.onPause();
        }
    }

    /**
     * Adds the note id as a string under viewId. When the bundle has no id, getLong yields 0, so
     * the value is "0".
     */
    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        Map<String, Object> properties = new HashMap<>();
        if (getArguments() != null)
            properties.put("viewId", String.valueOf(getArguments().getLong(KEY_ID)));
        return properties;
    }

    /**
     * Setting mRefreshFromNet before delegating makes setImages resolve the start page from
     * KEY_IMAGE again, even though a cached result already set mPosition.
     */
    @Override
    public void onRefreshSuccess(NoteImages data) {
        mRefreshFromNet = true;
        onCacheSuccess(data);
    }

    public boolean mRefreshFromNet;

    /**
     * If cached data is already on screen, a network failure keeps the content and shows no snack
     * bar. Otherwise the message is shown and the layout switches to its failure state.
     */
    @Override
    public void onRefreshFailure(String message) {
        if (!getPresenter().isCacheSuccess()) {
            UIUtils.showFailSnackBar(mCl, message);
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onRefreshStart() {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void load() {
        retry();
    }

    @Override
    public ViewPager getViewPager() {
        return mHvp;
    }

    /**
     * Loads from neighbouring pages are ignored. For example, if page 2 is current and page 3
     * finishes preloading, download stays disabled and the URL is unchanged.
     */
    @Override
    public void onImageLoadSuccess(View v, String url, Parcelable item, int position) {
        if (getViewPager().getCurrentItem() == position) {
            mImageLoaded = true;
            mDownloadUrl = url;
            if (getActivity() != null)
                getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * The item is cast to NoteImageEntity, so every adapter item must be one. This branch hides
     * the collapse icons when neither the note title nor this page's notes have text. Otherwise
     * the expanded or collapsed mode picks which icon is visible.
     */
    @Override
    public void onSelected(View v, Parcelable item, int position) {
        NoteImageEntity imageEntity = (NoteImageEntity) item;
        String notes = imageEntity.getNotes();

        if (TextExtensionKt.isEmpty(mTitle) && TextExtensionKt.isEmpty(notes)) {
            mNsvNotes.setVisibility(View.INVISIBLE);
            mIvCollapse.setVisibility(View.INVISIBLE);
            mIvBottomCollapse.setVisibility(View.INVISIBLE);
        } else {
            if (isShowNoteModel) {
                mIvCollapse.setVisibility(View.VISIBLE);
                mIvBottomCollapse.setVisibility(View.INVISIBLE);
            } else {
                mIvCollapse.setVisibility(View.INVISIBLE);
                mIvBottomCollapse.setVisibility(View.VISIBLE);
            }
            mNsvNotes.setVisibility(View.VISIBLE);
        }
        mPosition = position;
        if (null != mAdapter) {
            // The counter gets the position plus one and the adapter count, so the first of five
            // pages passes 1 and 5.
            setTitle(getString(R.string.text_page_mask, position + 1, mAdapter.getCount()));
        }
        // The toolbar title is laid out and measured again, because its text has just changed.
        if (null != getToolBarTitle()) {
            getToolBarTitle().requestLayout();
            ViewExtensionKt.measureSelf(getToolBarTitle());
        }
        // Download is disabled until onImageLoadSuccess fires for the new page, and the menu is
        // refreshed so this takes effect.
        mImageLoaded = false;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();

        if (TextExtensionKt.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            // Title and notes pass through Expressions.parseExpressions, sized to each view's
            // current text size.
            mTvTitle.setText(Expressions.parseExpressions(getContext(), mTitle, (int) mTvTitle.getTextSize()));
            mTvTitle.setVisibility(View.VISIBLE);
        }

        if (TextExtensionKt.isEmpty(notes)) {
            mTvNotes.setVisibility(View.GONE);
        } else {
            mTvNotes.setText(Expressions.parseExpressions(getContext(), notes, (int) mTvNotes.getTextSize()));
            mTvNotes.setVisibility(View.VISIBLE);
        }

        // 10dp of top padding separates the notes from the title only when the title is visible.
        // Otherwise the notes start flush at the top.
        int paddingTop = mTvTitle.getVisibility() == View.VISIBLE ? DimenExtensionKt.dp2px(10) : 0;
        mTvNotes.setPadding(mTvNotes.getPaddingLeft(), paddingTop, mTvNotes.getPaddingRight(), mTvNotes.getPaddingBottom());

        // The notes start at their top on every page, and their visibility finally follows the
        // expanded or collapsed mode.
        mNsvNotes.scrollTo(0, 0);
        if (isShowNoteModel) {
            mNsvNotes.setVisibility(View.VISIBLE);
        } else {
            mNsvNotes.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tapping an image closes the screen.
     */
    @Override
    public void onImageClick(View v, Parcelable item, int position) {
        finish();
    }

    /**
     * The counter is set with 0 and 0, the bottom bar is hidden, download is disabled, and an
     * empty list goes to setImages, which still switches the layout to the content state.
     */
    public void showErrorUI() {
        setTitle(getString(R.string.text_page_mask, 0, 0));
        mLlBom.setVisibility(View.INVISIBLE);
        mImageLoaded = false;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
        setImages(null, "");
    }

    /**
     * True only for non-null data whose image list holds at least one entry.
     */
    public boolean isImageDataLegitimated() {
        return null != mImages && null != mImages.getNoteImages()
                && mImages.getNoteImages().size() != 0;
    }

    /**
     * Called from onCreateView, so it runs again each time the view is recreated. The presenter
     * gets the arguments before any load call.
     */
    public void setup() {
        getPresenter().setArguments(getArguments());

        if (isNewPost) {
            allowBack(true, R.drawable.icon_image_set_close);
        } else {
            allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        }

        setTitle(null);
        mPtv.setListener(this);
        // The participate view starts closed.
        mPtv.close(false);
        Bundle bundle = getArguments();
        long id = bundle.getLong(KEY_ID, 0);
        // A zero or missing id means the images travel in the bundle. An empty or missing list
        // finishes the screen with code 4, and a present list is shown without animating the state
        // change.
        if (id == 0) {
            final List<NoteImageEntity> items = bundle.getParcelableArrayList(KEY_IMAGES);
            if (items == null || items.isEmpty()) {
                finish(4);
            } else {
                setImages(items, null);
                mMsv.setState(MultiStateLayout.STATE_CONTENT, false);
            }
        } else {
            load();
        }
        handleTouchEvent();

        // The click closes this screen and then opens the image-set screen with the current list,
        // the author (null when no data was loaded) and the note id.
        mImageSetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                click(mImageSetView);
                finish();

                PostAuthor user = null != mImages ? mImages.getUserInfo() : null;
                AuthorImageSetFragment.open(AuthorImagesFragment.this, mImageSet, user, getArguments().getLong(KEY_ID));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The flag is read after the first setImages call above, whether that call came from the
        // bundled list or from a synchronous load result.
        isFromImageSet = getArguments().getBoolean(KEY_FROM_IMAGE_SET, false);
    }

    /**
     * The title is stored before the base class is called, because onSelected reads mTitle. A null
     * list is treated as empty.
     */
    public void setImages(List<NoteImageEntity> images, String title) {
        mTitle = title;
        List<String> urls = new ArrayList<>();
        if (null == images) {
            images = new ArrayList<>();
        }
        final int size = images.size();
        for (int i = 0; i < size; i++) {
            urls.add(images.get(i).getImageUrl());
        }
        // The start page is resolved on the first call, or again after a network refresh. For
        // example, with URLs a, b, c and KEY_IMAGE set to b, mPosition becomes 1. An unmatched URL
        // gives -1, which the next check turns into 0.
        if (mPosition == -1 || mRefreshFromNet) {
            NoteImageEntity image = getArguments().getParcelable(KEY_IMAGE);
            if (null != image && null != image.getImageUrl()) {
                mPosition = urls.indexOf(image.getImageUrl());
            }
        }
        if (-1 == mPosition)
            mPosition = 0;

        mImageSet = images;
        // The image-set button is shown only for source 10 with more than one image, and not when
        // this screen was opened from the image set. It is never hidden again here.
        if (isNewPost) {
            if (getArguments().getInt(KEY_SOURCE) == 10) {
                if (null != mImageSet && mImageSet.size() > 1 && !isFromImageSet)
                    mImageSetView.setVisibility(View.VISIBLE);
            }
        }
        setImages(urls, images, mPosition);
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    /**
     * Without a context, nothing happens. Both storage permissions must be granted before saving.
     * If they are, the image at mDownloadUrl is fetched through Fresco, saved to the gallery, and
     * a long toast is posted to the main looper, so it runs on the UI thread whatever thread the
     * callback uses. Save errors are only printed.
     */
    protected void downloadPicture() {
        if (null == getContext()) return;
        XPermissionChecker checker = new XPermissionChecker(getContext());
        ArrayList<String> permissions = new ArrayList<>(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE));

        if (checker.allPermissionsGranted(permissions)) {
            TrackCommonUtilsKt.trackAppClick(null, "CarCompare_photo_save");
            FrescoUtil.getInstance().downloadPicture(mDownloadUrl, new FrescoUtil.BitmapCallback() {
                @Override
                public void callback(Bitmap bitmap) {
                    if (null != bitmap) {
                        try {
                            BitmapUtils.saveImageToGallery(getContext(), bitmap);
                            new Handler(Looper.getMainLooper()).post(() -> ToastUtil.toastLongMessage("已经保存到系统相册"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return;
        }

        // If the checker reports nothing left to request, the method returns silently without
        // saving.
        List<String> permissionsToRequest = checker.getNeedRequestPermissionList(permissions, this);
        if (permissionsToRequest.size() == 0) {
            return;
        }

        // Description code 2 is added when either storage permission is still missing, and the
        // dialog explains it before the system request.
        ArrayList<Integer> permissionsDes = new ArrayList<>();
        if (permissionsToRequest.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || permissionsToRequest.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionsDes.add(2);
        }
        AccessRequestDesDialogKt.showAccessRequestDesDialog(getFragmentManager(), permissionsDes, new AccessRequestDesDialog.OnAccessRequestDesClickListener() {
            @Override
            public void onCancel() {
                Toast.makeText(getContext(), "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAgree() {
                // The isRequestOngoing check stops a second tap from starting an overlapping
                // Dexter request. The granted branch repeats the track, fetch and save steps
                // above, and a denial shows the same toast as cancelling.
                if (!Dexter.isRequestOngoing()) {
                    Dexter.checkPermissions(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                TrackCommonUtilsKt.trackAppClick(null, "CarCompare_photo_save");
                                FrescoUtil.getInstance().downloadPicture(mDownloadUrl, new FrescoUtil.BitmapCallback() {
                                    @Override
                                    public void callback(Bitmap bitmap) {
                                        if (null != bitmap) {
                                            try {
                                                BitmapUtils.saveImageToGallery(getContext(), bitmap);
                                                new Handler(Looper.getMainLooper()).post(() -> ToastUtil.toastLongMessage("已经保存到系统相册"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            } else {
                                Toast.makeText(getContext(), "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // The request continues straight to the system prompt without a custom
                            // rationale.
                            token.continuePermissionRequest();
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
        });
    }

    /**
     * Toggles full-screen mode from the action bar's current state, so a visible bar gets hidden.
     */
    private void fullScreen() {
        boolean show = getActionBar().isShowing();
        fullScreen(show);
    }

    /**
     * The flag holds the action bar's current visibility. True hides the bar and collapses the
     * notes, and false shows both again.
     */
    protected void fullScreen(boolean show) {
        final ActionBar actionBar = getActionBar();
        if (show) {
            actionBar.hide();
            hideNotes();
        } else {
            actionBar.show();
            showNotes();
        }
    }

    /**
     * Both animators are cancelled before starting, so a running show animation doesn't compete
     * with this one. The panel and collapse icon slide down by the bottom bar height plus the
     * comment layout height over 200ms, for example 120 + 48 = 168 px, and the icon fades out.
     */
    private void hideNotes() {
        isShowNoteModel = false;
        int height = mLlBom.getHeight();

        if (mAnimator == null)
            mAnimator = mLlBom.animate();
        if (mCollapseAnimator == null)
            mCollapseAnimator = mIvCollapse.animate();

        mCollapseAnimator.cancel();
        mAnimator.cancel();

        mCollapseAnimator.translationY(mLlCommentLayout.getHeight() + height)
                .alpha(0).setDuration(200).start();
        mAnimator.translationY(height + mLlCommentLayout.getHeight()).setDuration(200)
                .start();
        // At the end of the animation the icons swap to the bottom expand icon. Null checks guard
        // against views that are gone.
        mCollapseAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mIvBottomCollapse != null)
                    mIvBottomCollapse.setVisibility(View.VISIBLE);
                if (mIvCollapse != null)
                    mIvCollapse.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Moves the panel and collapse icon back to translation 0 at full opacity over 200ms. The
     * visibilities switch at once instead of waiting for the animation to end.
     */
    private void showNotes() {
        isShowNoteModel = true;

        if (mAnimator == null)
            mAnimator = mLlBom.animate();
        if (mCollapseAnimator == null)
            mCollapseAnimator = mIvCollapse.animate();

        mAnimator.translationY(0).setDuration(200).start();
        mCollapseAnimator.translationY(0).alpha(1).setDuration(200).start();

        mNsvNotes.setVisibility(View.VISIBLE);
        mIvBottomCollapse.setVisibility(View.INVISIBLE);
        mIvCollapse.setVisibility(View.VISIBLE);

        // This no-op listener replaces the one hideNotes set on the same shared animator.
        mCollapseAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * The top collapse icon collapses the notes, and the bottom icon below expands them again.
     */
    @OnClick(R.id.iv_collapse)
    void onHideNotesClick(View view) {
        hideNotes();
    }

    @OnClick(R.id.iv_bottom_collapse)
    void onShowNotesClick(View view) {
        showNotes();
    }

    /**
     * Touches in the notes scroll view's padding area above its content go to the pager, so swipes
     * over the empty top still change pages. The test is y less than paddingTop minus scrollY. For
     * example, with padding 300 and scroll 100, a touch at y 150 is forwarded, while one at y 250
     * scrolls the notes.
     */
    private void handleTouchEvent() {
        mNsvNotes.setOnTouchListener(new View.OnTouchListener() {
            boolean isTakeOver = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isTakeOver) {
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (event.getY() < mNsvNotes.getPaddingTop() - mNsvNotes.getScrollY()) {
                                //把touch事件分发给viewpager
                                mHvp.dispatchTouchEvent(event);
                                //表示已经收了这个事件
                                isTakeOver = true;
                                return true;
                            }
                    }
                    return false;
                }
                // Once a gesture is taken over, every later event goes to the pager. UP or CANCEL
                // also clears the flag, so the next gesture is tested again.
                int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
                switch (actionCode) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mHvp.dispatchTouchEvent(event);
                        isTakeOver = false;
                        break;
                }
                mHvp.dispatchTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Back press is consumed first by the participate view and then by the further-action view.
     * Any save dialog is then dismissed, and the mission window's cancel result decides the rest.
     */
    @Override
    public boolean onBackPressedSupport() {
        //评论框隐藏
        if (mPtv != null && mPtv.onBackPressed()){
            return true;
        }

        if (mFav != null && mFav.onBackPressed()) {
            return true;
        }

        if (mSavePicDialog != null && mSavePicDialog.isShowing()) {
            mSavePicDialog.dismiss();
        }

        return MissionCenterFragment.cancel(mPw);
    }

    @Override
    public void onSend(CharSequence comment) {
    }

    /**
     * The window is created once and reused, showing the reply's award and description over the
     * content view.
     */
    public void missionComplete(CommentReply data) {
        if (mPw == null)
            mPw = new MissionCompleteWindow(getContext());
        mPw.show(getContentView(), data.getAward(), data.getDescription());
    }

    /**
     * Only the participate view holds resources released here, and onDestroyView calls this.
     */
    public void dispose() {
        if (mPtv != null) mPtv.dispose();
    }

    /**
     * While isNewPost is true, the track name is fixed, and the base class name is never used.
     */
    @Override
    public String getTrackName(Context context) {
        if (isNewPost)
            return "postpic_B";
        return super.getTrackName(context);
    }

    /**
     * The NBS session hooks are placed around super.onStart so the tracked start span covers the
     * base class's own start work.
     */
    @Override
    public void onStart(){
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dorrorel.activity.ui.images.AuthorImagesFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.images.AuthorImagesFragment");
    }


    /**
     * The hint is reported to the NBS session before the base class handles it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}

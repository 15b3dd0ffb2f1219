/*
 * Runs the editor for composing a forum post or a reply as an ordered list of Paragraph items
 * (cover, title, text, images, videos and an optional vote, activity or question block) shown in a
 * drag-and-drop RecyclerView backed by ParagraphsAdapter. The Draft from the fragment arguments
 * seeds the adapter, and gets its paragraphs back on pause, on a manual save and from a 30-second
 * timer; each of these writes it to the local database on an io thread. Submitting runs a chain of
 * local checks, then may call the presenter for activity validation and verification, may detour
 * through a verification web page, asks for confirmation and hands the built draft to
 * PublishService. Pickers, EventBus events and popup lists write their choices into the draft or
 * the adapter's paragraphs, then patch the matching view holder directly.
 */
package com.dorrorel.activity.ui.discovery;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calradex.lib.keyboardresizer.KeyboardResizer;
import com.calradex.lib.keyboardresizer.KeyboardResizerCallBacks;
import com.calradex.lib.tracker.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.API;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.community.forum.VerificationWebViewFragment;
import com.dorrorel.activity.ui.discovery.adapter.ActivityNumLimitAdapter;
import com.dorrorel.activity.ui.discovery.adapter.ParagraphEditorExtendInfoAdapter;
import com.dorrorel.activity.ui.discovery.adapter.ParagraphEditorRewardAdapter;
import com.dorrorel.activity.ui.discovery.adapter.ParagraphEditorVotePopViewAdapter;
import com.dorrorel.activity.ui.discovery.interactor.ISwipeDisableListener;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorUIHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsShadowHelper;
import com.dorrorel.activity.ui.discovery.presenter.PublishPresenter;
import com.dorrorel.activity.ui.discovery.view.PostActivityProgressDialog;
import com.dorrorel.activity.ui.discovery.view.PublishToolLayout;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphActivityHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphAnswerHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphBottomExtendHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphCoverHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphTextHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphTitleHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ParagraphVoteHolder;
import com.dorrorel.activity.ui.forum.FindForumFragment;
import com.dorrorel.activity.ui.forum.adapter.ParagraphsAdapter;
import com.dorrorel.activity.ui.pub.PostSelectorContainerFragment;
import com.dorrorel.activity.ui.pub.PostSelectorContainerFragmentKt;
import com.dorrorel.activity.ui.pub.PublishPostVideoSelectFragment;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.ui.pub.util.TimeUtils;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.PictureUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.media.impl.ImagesUploadImpl;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.activity.widget.DateTimePickerDialog;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.basic.utils.WeakHandler;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.City;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.comp.geo.GeoProvinceFragment;
import com.dorrorel.comp.geo.utils.CityResult;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.FileUtil;
import com.dorrorel.core.utils.StatusBarUtil;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.XPermissionChecker;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.PublishVerification;
import com.dorrorel.data.entity.ShortVideoEntity;
import com.dorrorel.holder.R;
import com.dorrorel.lib.media.MediaBox;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.data.MediaImage;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialogKt;
import com.dorrorel.lib.widgets.view.text.WordNumberTextView;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the UI helper, words-count helper, tool-bar listener and popup listener for the
 * paragraph editor, so every adapter, holder and dialog callback funnels into this one instance
 * and its shared fields. The presenter is created through the annotation and is reached with
 * getPresenter() for verification, activity validation and loading the category lists; it reports
 * back through onLoadSuccess, onLoadFailure, onExtendInfoLoadSuccess and
 * onValidateActivitySuccess/Failed.
 */
@RequiresPresenter(PublishPresenter.class)
public class PublishFragment extends BaseFragment<PublishPresenter> implements
        ParagraphsEditorUIHelper, PictureUtil.TakePhotoListener, ImagesUploadImpl.HandleResultListener,
        ExpressionKeyboard.EkVisibilityListener, PublishToolLayout.PublishToolListener, ISwipeDisableListener, ParagraphEditorExtendInfoAdapter.ExtendInfoClickListener, ParagraphEditorRewardAdapter.RewardClickListener, DateTimePickerDialog.TimePickerDialogInterface, ParagraphEditorVotePopViewAdapter.ItemClickListener {

    private static final String TAG = "PublishFragment";
    private static final String KEY_DRAFT = "draft";
    /**
     * Word cap for a single text paragraph; setup passes it to the policy as the text limit, and
     * isTextItemEnable and the live counter both read it back from mPolicy.
     */
    private static final int TEXT_MAX_ITEM_WORDS_COUNT = 10000;
    /**
     * Negative markers stored in mCurrentClickAction so that, when category info arrives
     * asynchronously, onExtendInfoLoadSuccess knows which popup the user had asked for.
     */
    private static final int ACTION_TYPE_ANSWER_TYPE = -1;
    private static final int ACTION_TYPE_ANSWER_REWAED = -2;
    private static final int ACTION_TYPE_ACTIVITY_TYPE = -3;
    /**
     * The next four limits are only read through mPolicy, which setup builds from them: 30 title
     * words, 250 note characters, 200 images and 5 videos.
     */
    private static final int MAX_TITLE_WORDS_COUNT = 30;
    private static final int MAX_IMAGE_NOTE_COUNT = 250;
    private static final int MAX_IMAGES_COUNT = 200;
    private static final int MAX_VIDEO_COUNT = 5;
    /**
     * Limit on the summed words of all text paragraphs (isTextEnable), on a single typed length
     * (isTextReject), and also the largest headcount allowed in an activity block
     * (isActivityIllegal).
     */
    public static final int TEXT_MAX_WORDS_COUNT = 50000;

    public static final String KEY_DATA = "data";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_FLOOR_ID = "KEY_FOOL_ID";
    /**
     * Values stored under KEY_SOURCE; they choose the editor mode: only SOURCE_NEW requires a
     * forum and tags image uploads, SOURCE_DRAFT keeps the stored draft when leaving without
     * saving, and SOURCE_DRAFT and SOURCE_REPLY suppress the automatic soft keyboard.
     */
    public static final int SOURCE_NEW = 10;
    public static final int SOURCE_DRAFT = 11;
    public static final int SOURCE_REPLY = 12;
    public static final int SOURCE_EDIT_AGAIN = 13;
    public static final int SOURCE_REPLY_EDIT_AGAIN = 14;
    /**
     * Request code for the verification page opened from onLoadSuccess, and the result code that
     * page must return for onActivityResult to publish.
     */
    private static final int VERIFY_USER_REQUEST_CODE = 51501;
    private static final int VERIFY_USER_RESULT_CODE = 51502;
    public static final String KEY_VERIFY_CODE = "verify_code";
    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(com.dorrorel.activity.R.id.ek)
    ExpressionKeyboard mEk;
    @BindView(com.dorrorel.activity.R.id.editor_view)
    FrameLayout mEditorView;
    /**
     * Full-size editor overlay used for a single text paragraph; showEditor fills it and
     * onExpressionEditTextChanged writes its text back into mEditorParagraph.
     */
    @BindView(com.dorrorel.activity.R.id.editor)
    ExpressionEditText mEditor;
    @BindView(R.id.ll_bottom)
    LinearLayout mViewBottom;
    @BindView(R.id.toolLayout)
    PublishToolLayout mToolLayout;
    @BindView(com.dorrorel.activity.R.id.pv_rv_extend)
    RecyclerView mExtendPopRv;
    @BindView(com.dorrorel.activity.R.id.pv_extend_title)
    TextView mExtendPopTitle;
    @BindView(com.dorrorel.activity.R.id.pv_extend)
    PopupView mExtendPopView;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    /**
     * Progress overlay shown while the presenter runs the verification request; onLoadSuccess and
     * onLoadFailure hide it again.
     */
    @BindView(com.dorrorel.activity.R.id.fl_verify_progress)
    FrameLayout mFlProgress;

    private boolean isChecked;
    /**
     * Progress dialog kept across submits; the validation callbacks only act while it is still
     * visible.
     */
    private PostActivityProgressDialog dialogFragment;
    private ParagraphsAdapter mAdapter;
    /**
     * Static, so a single autosave timer slot is shared by every instance of this fragment;
     * startSaveTimer replaces it and cancelSaveTimer stops it.
     */
    private static Timer DISMISS_CONTROL_VIEW_TIMER;
    private PublishSaveTimerTask mSaveTimerTask;
    /**
     * Compared by reference in isWordsCountPolicyEnable; the counter logic runs whenever mPolicy
     * is any other instance, such as the one built in setup.
     */
    private final XBBWordsCountPolicy DEFAULT_WORDS_POLICY = new XBBWordsCountPolicy();
    /**
     * Created in setup; every limit check and pick count reads this instance, so it must not be
     * used before onViewCreated.
     */
    private XBBWordsCountPolicy mPolicy;
    private ImagesUploadImpl mImagesUploadImpl;
    private KeyboardResizer mKeyboardResizer;
    /**
     * Set by onReplaceCover so the next confirmed MediaBox result replaces the cover instead of
     * being inserted as content; cleared after that result, on a permission denial and on resume.
     */
    private boolean mCoverClicked = false;
    /**
     * True between onDragStart and onDragFinished; while set, back presses and menu actions are
     * swallowed and the words counter stays hidden.
     */
    private boolean mDragging;
    /**
     * Floor being replied to; replaySensor reports a floor reply when it is above zero and a plain
     * post reply otherwise.
     */
    private long mFloorId = 0;
    private AlertDialog mDialog;
    private AlertDialog mDeleteItemDialog;
    /**
     * Paragraph currently open in the overlay editor; null when the overlay is hidden, which makes
     * text changes stop writing back.
     */
    private Paragraph mEditorParagraph;
    private boolean mPublishClicked;
    private RecyclerViewDragDropManager mDragDropLayoutManager;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView.Adapter mWrappedAdapter;
    /**
     * The draft being edited; state 1 means it was handed to PublishService, and onPause and
     * setResult then leave it alone.
     */
    private Draft mDraft;
    private boolean mEditDraft;
    /**
     * Main-thread handler used to restore the title after a save notice and to move timer work off
     * the Timer thread.
     */
    private WeakHandler mHandler = new WeakHandler();
    private String mTitle;

    private int mSource;
    private boolean mInit = false;
    private String mFindForumTitle;
    private static final String KEY_FIND_FORUM_TITLE = "find_forum_title";
    /**
     * Code returned by the verification page; build copies it into the draft only when non-empty.
     */
    private String mVerifyCode = "";
    /**
     * Marks that a verification page was opened, so only the matching result publishes; any other
     * activity result clears it.
     */
    private boolean isJumpToVerify = false;
    /**
     * False while a verification request is in flight, keeping the send menu item disabled and
     * making preSend ignore repeat taps.
     */
    private boolean isSubmitEnable = true;
    /**
     * Category info cached per block kind after the first presenter load, so later taps open the
     * popup without another request.
     */
    private ParagraphExtendInfo mActivityExtendInfo = null;
    private ParagraphExtendInfo mAnswerExtendInfo = null;
    private ParagraphEditorExtendInfoAdapter mParagraphEditorExtendInfoAdapter;
    private TextView mCurrentEditView;
    private DateTimePickerDialog mDateTimePickerDialog;
    private ParagraphEditorRewardAdapter mParagraphEditorRewardAdapter;
    private ParagraphEditorVotePopViewAdapter mParagraphEditorVotePopViewAdapter;
    /**
     * Values currently chosen in each popup, passed to the adapters so the matching row shows as
     * selected; null or empty means pick a default on the next open.
     */
    private String mCurrentActivityEditType = "";
    private String mCurrentNumLimit = "";
    private String mCurrentVoteMaxChoices = "";
    private String mCurrentVoteValid = "";
    private String mCurrentAnswerEditType = "";
    private String mCurrentAnswerEditReward = "";
    private ActivityNumLimitAdapter mActivityNumLimitAdapter;
    /**
     * One of the ACTION_TYPE_* markers, or 0 before any category popup is requested.
     */
    private int mCurrentClickAction = 0;
    /**
     * Holds the latest database write so a new save can dispose the pending one first; at most one
     * write is tracked at a time.
     */
    private Disposable mDisposable;
    /**
     * Camera output file reported by onCameraSuccess; passed back to PictureUtil when the camera
     * result arrives.
     */
    private File mTakePhotoFile;

    /**
     * Adapter position where the next picked images, photo or short video are inserted; set by
     * each add action before launching its picker.
     */
    private int mInsertPosition;
    AlertDialog mDeleteDialog = null;
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * Height/alpha animator for the overlay editor; shared by showEditor and hideEditor, each of
     * which cancels the running one first.
     */
    private ValueAnimator mFade;

    /**
     * Callback for the static onActivityResult, invoked when an edited draft came back with
     * RESULT_OK.
     */
    public interface Listener {
        void onSuccess();
    }

    /**
     * The popup adapters are created once per instance and reused; each popup swaps its adapter
     * into mExtendPopRv and refreshes it.
     */
    public PublishFragment() {
        mParagraphEditorExtendInfoAdapter = new ParagraphEditorExtendInfoAdapter();
        mParagraphEditorRewardAdapter = new ParagraphEditorRewardAdapter();
        mParagraphEditorVotePopViewAdapter = new ParagraphEditorVotePopViewAdapter();
        mActivityNumLimitAdapter = new ActivityNumLimitAdapter();
    }

    /**
     * Starts a new post: a missing draft is replaced by an empty one, and the draft type is forced
     * to 1 so the editor shows the full post layout.
     */
    public static void open(ContextHelper helper, Draft draft) {
        Bundle bundle = new Bundle();
        if (draft == null) {
            draft = new Draft();
        }
        draft.setType(1);

        bundle.putParcelable(KEY_DATA, draft);
        bundle.putInt(KEY_SOURCE, SOURCE_NEW);
        PublishActivity.open(helper, bundle);
    }

    /**
     * Starts a reply: the draft carries the category as id and title, type 2 marks it as a reply,
     * and a non-empty cover path becomes a cover paragraph with a 1x1 placeholder size that is
     * flagged as not real data.
     */
    public static void reply(ContextHelper helper, long categoryId, String categoryName, long floorId, String coverPath) {
        Draft draft = new Draft();
        draft.setId(categoryId);
        draft.setFloorId(floorId);
        draft.setTitle(categoryName);
        draft.setType(2);

        if (coverPath != null && !coverPath.isEmpty()) {
            List<Paragraph> paragraphs = new ArrayList<>();
            Paragraph p = Paragraph.createCoverParagraph();

            p.setOriginPath(coverPath);
            p.setDisplayPath(coverPath);
            p.setWidth(1);
            p.setHeight(1);
            p.setRealData(false);

            paragraphs.add(p);
            draft.setParagraphs(paragraphs);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, draft);
        bundle.putInt(KEY_SOURCE, SOURCE_REPLY);
        bundle.putLong(KEY_FLOOR_ID, floorId);//如果需要按楼层回复传递的floorId 不为0
        PublishActivity.open(helper, bundle);
    }

    /**
     * Reopens a stored draft with request code 1024, which the static onActivityResult matches to
     * tell the caller the draft was kept.
     */
    public static void edit(ContextHelper helper, Draft draft) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, draft);
        bundle.putBoolean(KEY_DRAFT, true);
        bundle.putInt(KEY_SOURCE, SOURCE_DRAFT);
        PublishActivity.edit(helper, bundle, 1024);
    }

    /**
     * Reopens a published post or reply for editing; the flag only picks which of the two
     * edit-again source values is stored, and the request code is again 1024.
     */
    public static void editAgain(ContextHelper helper, Draft draft, Boolean isReply) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, draft);
        bundle.putBoolean(KEY_DRAFT, true);
        if (!isReply) {
            bundle.putInt(KEY_SOURCE, SOURCE_REPLY_EDIT_AGAIN);
        } else {
            bundle.putInt(KEY_SOURCE, SOURCE_EDIT_AGAIN);
        }
        PublishActivity.edit(helper, bundle, 1024);
    }

    /**
     * Reads the draft and mode from the arguments, or falls back to an empty new post when there
     * are none, then binds the draft to a database session so it can save and delete itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.size() > 0) {
            mDraft = bundle.getParcelable(KEY_DATA);
            mEditDraft = bundle.getBoolean(KEY_DRAFT);
            mSource = bundle.getInt(KEY_SOURCE);
            mFindForumTitle = bundle.getString(KEY_FIND_FORUM_TITLE, "");
            mFloorId = bundle.getLong(KEY_FLOOR_ID, 0);
        } else {
            mDraft = new Draft();
            mEditDraft = false;
            mSource = SOURCE_NEW;
        }

        // A fresh writable session is attached to whatever draft was passed in; updateSync and
        // deleteAsync later depend on it.
        DaoSession daoSession = new DaoMaster(
                AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDatabase()).newSession();
        mDraft.__setDaoSession(daoSession);

        // A uid that is not a number makes parseLong throw; the exception is swallowed and the
        // draft keeps its previous user id.
        String uid = LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
        try {
            mDraft.setUserId(Long.parseLong(uid));
        } catch (Exception e) {
            // ignore
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.discovery.PublishFragment", container);

        // Reply drafts (types 2 and 4) do not subscribe, so forum, car, selector and city events
        // are only received by post editors; onDestroyView checks registration before
        // unregistering, which covers both cases.
        if (mDraft.getType() != 2 && mDraft.getType() != 4) {
            EventBus.getDefault().register(this);
        }
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_publish, inflater, container);

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.discovery.PublishFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setup();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.discovery.PublishFragment", PublishFragment.this);
        super.onStart();
        checkFiles();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.discovery.PublishFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.discovery.PublishFragment");
        super.onResume();
        // The keyboard resizer is created in setup, so onResume and onPause assume the view was
        // already created.
        mKeyboardResizer.onResume(getActivity());
        // Clears any stale cover flag, so a later picker result is inserted as ordinary media
        // unless onReplaceCover runs again.
        mCoverClicked = false;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.discovery.PublishFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), PublishFragment.this);
        super.onPause();
        FragmentActivity activity = getActivity();
        mKeyboardResizer.onPause(activity);
        // Autosaves on every pause unless the draft was already sent (state 1): an all-empty draft
        // is deleted instead of stored, and a draft with state -1 is promoted to 0 before it is
        // written.
        if (mDraft != null && mDraft.getState() != 1) {
            if (checkIsEmpty()) {
                mDraft.deleteAsync();
            } else {
                mDraft.setParagraphs(mAdapter.getParagraphs());
                if (mDraft.getState() == -1) {
                    mDraft.setState(0);
                }
                mDraft.build();
                // Any write still pending is disposed first, so a quick sequence of pauses and
                // saves never leaves two writes of the same draft queued.
                dispose();
                mDisposable = Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) {
                        mDraft.updateSync();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }
        }
        // Resets the window to resize mode with the keyboard hidden, so the next screen does not
        // open with the keyboard showing.
        if (activity != null) {
            activity.getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // cleanUp nulls mRv and mAdapter, so nothing that reaches them may run after this point;
        // delayed UI runnables rely on disposeAll to be dropped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        cleanUp();
        disposeAll();
        super.onDestroyView();
        cancelDialog();
        if (mKeyboardResizer != null) {
            mKeyboardResizer.onDestroy(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A verification result is handled first: the verify result code publishes, with the
        // returned code saved when present, and any other result code just ends the attempt. Any
        // other request clears the pending-verification flag and continues.
        if (isJumpToVerify && requestCode == VERIFY_USER_REQUEST_CODE) {
            isJumpToVerify = false;
            if (resultCode == VERIFY_USER_RESULT_CODE) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        mVerifyCode = bundle.getString(KEY_VERIFY_CODE, "");
                    }
                }
                sendPost();
            }
            return;
        } else {
            isJumpToVerify = false;
        }
        // A result with isShortVideo 1 is a short video from the video selector; it is inserted at
        // mInsertPosition and no other handling runs.
        if (data != null) {
            Bundle bundle = data.getExtras();
            int type = 0;
            if (bundle != null)
                type = bundle.getInt("isShortVideo", 0);
            if (type == 1) {
                ShortVideoEntity entity = bundle.getParcelable("data");
                if (mAdapter != null) {
                    mAdapter.addShortVideo(entity, mInsertPosition);
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                    }
                }

                return;
            }
        }
        // Every other result is offered to PictureUtil, which calls onTakePhotoSuccess or
        // onTakePhotoFailure when it belongs to the camera request.
        PictureUtil.takePhotoResult(requestCode, resultCode, data, mTakePhotoFile, this);

        // For a confirmed MediaBox pick, a cover pick uses only the first item, cast to
        // MediaImage, while a content pick inserts the whole list at mInsertPosition.
        if (data != null && MediaBox.checkMediaBox(requestCode) && MediaBox.isConfirmed(data.getExtras())) {
            List<Media> medias = MediaBox.getData(data.getExtras());
            if (mCoverClicked) {
                mAdapter.setCover((MediaImage) medias.get(0));
            } else {
                addMedias2Adapter(medias, mInsertPosition);
            }
            mCoverClicked = false;
            // The uploader is created lazily with the login cookie and kept for later picks; only
            // new posts tag it as coming from post publishing.
            if (mImagesUploadImpl == null) {
                mImagesUploadImpl = new ImagesUploadImpl(API.UPLOAD_IMAGES_URL,
                        LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getCookie(), this);
                if (mSource == SOURCE_NEW) {
                    mImagesUploadImpl.setFrom(ImagesUploadImpl.FROM_PUBLISH_POST);
                }
            }
            // Each picked item is uploaded; as results arrive onGetResult swaps local display
            // paths for the returned URLs.
            mImagesUploadImpl.addMediaList(medias);
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    private void addMedias2Adapter(List<Media> medias, int insertPosition) {
        if (mAdapter != null)
            mAdapter.addMedias(medias, insertPosition);
    }

    /**
     * Checks run in this order: a drag in progress swallows back, then an open expression keyboard
     * is closed, then input mode is left, then a non-empty draft asks whether to save. Only an
     * empty editor finishes, after setResult.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (mDragging) {
            return true;
        }
        if (mEk.getVisibility() == View.VISIBLE) {
            mKeyboardResizer.hideCustomKeyboard();
            return true;
        }

        if (mEk.isShowing()) {
            exitInputMode();
            return true;
        }
        if (checkSaveEnable()) {
            tryFinishWarn();
            return true;
        }
        setResult();
        return false;
    }

    private void exitInputMode() {
        hideEditor();
        mToolLayout.exitInputMode();
        mKeyboardResizer.hideCustomKeyboard();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_publish, menu);
    }

    /**
     * Runs on every invalidateOptionsMenu, and each call with content restarts the autosave timer,
     * so the save fires 30 seconds after the last refresh: typing at 10:00:05 and 10:00:20 saves
     * at 10:00:50.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        boolean enable = checkSaveEnable();
        if (enable) {
            startSaveTimer();
        }
        MenuItem saveItem = menu.findItem(com.dorrorel.activity.R.id.menu_save);
        if (saveItem != null) {
            saveItem.setEnabled(enable);
            saveItem.setTitle(com.dorrorel.activity.R.string.text_save);
        }

        MenuItem sendItem = menu.findItem(com.dorrorel.activity.R.id.menu_send);
        if (sendItem != null) {
            // Send also stays disabled while isSubmitEnable is false, that is while a verification
            // request is in flight.
            sendItem.setEnabled(checkSubmitEnable() && isSubmitEnable);
            sendItem.setTitle(com.dorrorel.activity.R.string.text_publish);
        }
    }

    /**
     * During a drag every item falls through to the default handling, so close, send and save
     * cannot fire mid-move.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDragging) {
            return super.onOptionsItemSelected(item);
        }
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            tryFinishWarn();
            return true;
        }
        if (itemId == com.dorrorel.activity.R.id.menu_send) {
            submit();
            return true;
        }
        // A manual save writes the draft, shows the saved time in the title and restarts the
        // 30-second timer from now.
        if (itemId == com.dorrorel.activity.R.id.menu_save) {
            saveParagraphs();
            cancelSaveTimer();
            startSaveTimer();
            saveDraftSensor();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCameraSuccess(File file) {
        mTakePhotoFile = file;
    }

    /**
     * Builds a MediaImage for a camera shot and inserts it at mInsertPosition.
     */
    @Override
    public void onTakePhotoSuccess(String path) {
        List<Media> medias = new ArrayList<>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the image header is read, so just outWidth and outHeight
        // are filled and no bitmap is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        MediaImage m = new MediaImage();
        m.setPath(path);
        m.setWidth(options.outWidth);
        m.setHeight(options.outHeight);
        medias.add(m);
        mAdapter.addImages(medias, mInsertPosition);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onTakePhotoFailure(int errorCode) {
        PictureUtil.defaultTakePhotoError(mCl, errorCode);
    }

    /**
     * Forum picked from the forum finder; a type-3 draft keeps its forum and only shows a tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(FindForumFragment.FindForumEvent event) {
        if (mDraft.getType() == 3) {
            showToastTips(getString(com.dorrorel.activity.R.string.text_post_forum_change_error));
            return;
        }
        if (event != null) {
            mDraft.setForumId(event.id);
            mDraft.setForumName(event.name);
            updateBottomForum(event.name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCarBrand(CarResult event) {
        if (event != null) {
            mDraft.setSeriesId(event.getSeriesId());
            mDraft.setSeriesName(event.getSeriesName());
            mDraft.setBrandId(event.getBrandId());
            mDraft.setBrandName(event.getBrandName());

            updateBottomCarSeries(event.getSeriesName());
        }
    }

    /**
     * Selector result: type 1 sets the forum (refused for type-3 drafts), type 2 sets the topic,
     * and any other type sets the car series and clears the brand id and name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveResult(PostSelectorContainerFragment.PostSelectorEvent event) {
        int type = event.getType();
        if (type == 1) {
            if (mDraft.getType() == 3) {
                showToastTips(getString(com.dorrorel.activity.R.string.text_post_forum_change_error));
                return;
            }
            mDraft.setForumId(event.getId());
            mDraft.setForumName(event.getName());
            updateBottomForum(event.getName());
        } else if (type == 2) {
            mDraft.setTopicId(event.getId());
            mDraft.setTopicName(event.getName());
            updateBottomTopic(event.getName());
        } else {
            mDraft.setBrandId(0L);
            mDraft.setBrandName("");
            mDraft.setSeriesId(event.getId());
            mDraft.setSeriesName(event.getName());
            updateBottomCarSeries(event.getName());
        }
    }

    private RecyclerView.ViewHolder getHolderByPostion(int position) {
        if (mRv == null || mRv.getAdapter() == null || mRv.getAdapter().getItemCount() == 0) {
            return null;
        }
        int itemCount = mRv.getAdapter().getItemCount() - 1;
        if (position < 0 || position > itemCount) {
            return null;
        } else {
            RecyclerView.ViewHolder viewHolder = mRv.findViewHolderForAdapterPosition(position);
            if (viewHolder == null) {
                RecyclerView.RecycledViewPool recycledViewPool = mRv.getRecycledViewPool();
                viewHolder = recycledViewPool.getRecycledView(0);
                try {
                    recycledViewPool.putRecycledView(viewHolder);
                } catch (Exception e) {
                }
            }
            return viewHolder;
        }
    }

    /**
     * The bottom extend row is taken to be the last attached child; the 500 ms delay lets the list
     * settle after returning from the selector. If that row is not the last child on screen the
     * label is not refreshed, but the draft already holds the value.
     */
    private void updateBottomForum(final String info) {
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = mRv.getChildAt(mRv.getChildCount() - 1);
                if (view != null) {
                    RecyclerView.ViewHolder viewHolder = mRv.getChildViewHolder(view);
                    if (viewHolder instanceof ParagraphBottomExtendHolder) {
                        ((ParagraphBottomExtendHolder) viewHolder).updateForum(info);
                    }
                }
            }
        }, 500);

    }

    private void updateBottomTopic(final String info) {
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = mRv.getChildAt(mRv.getChildCount() - 1);
                if (view != null) {
                    RecyclerView.ViewHolder viewHolder = mRv.getChildViewHolder(view);
                    if (viewHolder instanceof ParagraphBottomExtendHolder) {
                        ((ParagraphBottomExtendHolder) viewHolder).updateTopic(info);
                    }
                }
            }
        }, 500);
    }

    private void updateBottomCarSeries(final String info) {
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                View view = mRv.getChildAt(mRv.getChildCount() - 1);
                if (view != null) {
                    RecyclerView.ViewHolder viewHolder = mRv.getChildViewHolder(view);
                    if (viewHolder instanceof ParagraphBottomExtendHolder) {
                        ((ParagraphBottomExtendHolder) viewHolder).updateCarSeries(info);
                    }
                }
            }
        }, 500);

    }

    /**
     * Moves the bottom tool bar: with the expression keyboard gone it sits on the parent bottom,
     * otherwise it sits just above the keyboard. Passing 0 to addRule removes the other rule so
     * the two never apply together.
     */
    @Override
    public void onEkVisibilityChanged(int ekVisibility) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewBottom.getLayoutParams();
        if (ekVisibility == View.GONE) {
            lp.addRule(RelativeLayout.ABOVE, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            lp.addRule(RelativeLayout.ABOVE, mEk.getId());
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        }
        mViewBottom.setLayoutParams(lp);
        mToolLayout.setExpressionSelected(ekVisibility == View.VISIBLE);
    }

    public void onParagraphChecked(List<Paragraph> paragraphs) {
        if (mAdapter != null) {
            mInit = true;
        }
    }

    /**
     * Verification result: it re-enables send and hides the progress overlay; a result asking for
     * a jump opens the verification page and publishing resumes in onActivityResult, otherwise the
     * confirm dialog opens. A null result only re-enables send.
     */
    public void onLoadSuccess(PublishVerification verification) {
        mFlProgress.setVisibility(View.GONE);
        isSubmitEnable = true;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        if (verification != null) {
            isJumpToVerify = verification.isJump();
            if (isJumpToVerify) {
                VerificationWebViewFragment.open(this, verification.getUrl(), VERIFY_USER_REQUEST_CODE);
            } else {
                sendPost();
            }
        }
    }

    /**
     * Verification failed: send is re-enabled and the message is shown; the draft stays as it is
     * for another try.
     */
    public void onLoadFailure(String message) {
        isSubmitEnable = true;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        mFlProgress.setVisibility(View.GONE);
        UIUtils.showFailSnackBar(mCl, message);
    }

    /**
     * Runs the pre-publish checks in order and stops at the first failure, each failing check
     * showing its own message and usually scrolling to the offending paragraph. Replies skip the
     * block, title and type checks; new posts must have a forum.
     */
    public void submit() {
        hideEditor();
        ViewExtensionKt.hideSoftInput(getCurrentFocus());
        if (PublishService.mRunning) {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_publishing));
            return;
        }
        // Block checks follow the post type: 3 is an activity, 4 a question that needs a type, 2 a
        // vote that needs at least two options.
        if (mDraft.getType() != 2 && mDraft.getType() != 4) {
            if (mDraft.getPostType() == 3) {
                String illegal = isActivityIllegal();
                if (!TextUtils.isEmpty(illegal)) {
                    UIUtils.showFailSnackBar(mCl, illegal);
                    return;
                }
            }
            if (mDraft.getPostType() == 4) {
                if (isAnswerTypeEmpty()) {
                    UIUtils.showFailSnackBar(mCl, "请选择问题类型");
                    return;
                }
            }
            if (mDraft.getPostType() == 2) {
                if (isVoteOptionListEmpty()) {
                    UIUtils.showFailSnackBar(mCl, "最少设置2个有效选项哦");
                    return;
                }
            }
            if (isTitleEmpty()) {
                return;
            }
            if (isTitleIllegal()) {
                return;
            }
        }
        if (!isContentEnable()) {
            return;
        }
        // Only brand-new posts need a forum here; drafts and edits keep the forum they were saved
        // with.
        if (mSource == SOURCE_NEW) {
            if (mDraft.getForumId() == 0) {
                //未选择板块
                UIUtils.showFailSnackBar(mCl, getResources().getString(com.dorrorel.activity.R.string.text_publish_forum_error_hint));
                return;
            }
        }
        if (isTextItemEnable()) {
            return;
        }
        if (isNoteEnable()) {
            return;
        }

        if (!isCoverEnable()) {
            ToastUtil.toastShortMessage("封面图不可用，请重新更换封面图");
            return;
        }

        if (!isPicEnable()) {
            ToastUtil.toastShortMessage("本地图片未找到，请您检查更换图片后再发布");
            return;
        }

        if (isTextEnable()) {
            return;
        }


        // Activity posts are validated by the presenter first, which calls
        // onValidateActivitySuccess to continue to preSend.
        if (mDraft.getPostType() == 3) {
            validateActivity();
        } else {
            preSend();
        }
    }

    /**
     * Shows the activity progress dialog and asks the presenter to validate the draft; a visible
     * dialog is dismissed before showing it again so two show calls never stack.
     */
    private void validateActivity() {
        if (dialogFragment == null) {
            dialogFragment = new PostActivityProgressDialog();
        }
        // The same dialog instance is reused across submits, so it may still be on screen from an
        // earlier attempt.
        if (dialogFragment.isVisible()) {
            dialogFragment.dismiss();
        }
        dialogFragment.show(
                getFragmentManager(), "post_activity");
        getPresenter().startValidateActivity(mDraft);
    }

    /**
     * Replies go straight to the confirm dialog; posts disable send, show the overlay and request
     * verification for their forum, with the result coming back through onLoadSuccess or
     * onLoadFailure.
     */
    private void preSend() {
        isJumpToVerify = false;
        if (mDraft.getType() == 2 || mDraft.getType() == 4) {
            sendPost();
        } else {
            if (!isSubmitEnable) return;
            isSubmitEnable = false;
            if (getActivity() != null) {//刷新menu状态
                getActivity().invalidateOptionsMenu();
            }

            mFlProgress.setVisibility(View.VISIBLE);
            getPresenter().startVerification(mDraft.getForumId());
        }
    }

    /**
     * Returns false at the first image whose local file is missing, after scrolling to it; images
     * with no display path or an http path are not checked.
     */
    private boolean isPicEnable() {
        List<Paragraph> paragraphs = mAdapter.getParagraphs();
        for (Paragraph item : paragraphs) {
            if (item != null && item.isImage()) {
                if (TextUtils.isEmpty(item.getDisplayPath())) {
                    continue;
                }
                // Paths starting with http were already uploaded, so no local file has to exist
                // for them.
                if (item.getDisplayPath().startsWith("http")) {
                    continue;
                }
                if (!FileUtil.checkFileExists(item.getDisplayPath())) {
                    int index = paragraphs.indexOf(item);
                    mRv.scrollToPosition(index == -1 ? 0 : index);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * No cover, or a cover with an empty display path, counts as usable; only a local cover path
     * whose file is gone fails.
     */
    private boolean isCoverEnable() {
        Paragraph coverParagraph = mAdapter.getCoverParagraph();
        if (coverParagraph != null) {
            if (!TextUtils.isEmpty(coverParagraph.getDisplayPath())) {
                if (coverParagraph.getDisplayPath().startsWith("http")) {
                    return true;
                }
                if (FileUtil.checkFileExists(coverParagraph.getDisplayPath())) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Asks for confirmation; on confirm the draft is built, marked state 1 so onPause and
     * setResult skip it, given to PublishService and the screen finishes. A previous confirm
     * dialog is cancelled first.
     */
    private void sendPost() {
        cancelDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setMessage(com.dorrorel.activity.R.string.text_sure_publish)
                .setPositiveButton(com.dorrorel.activity.R.string.text_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mPublishClicked = true;
                        if (mSource == SOURCE_NEW) {
                            publishSensor();
                            AppUtil.clickEvent("7fatie", "发帖");
                        } else if (mSource == SOURCE_REPLY) {
                            replaySensor();
                            AppUtil.clickEvent("7huitie", "回帖");
                        }
                        // build copies the current paragraphs, the first title and any
                        // verification code into mDraft, so the service receives the latest edits.
                        Draft draft = build();
                        draft.setState(1);
                        PublishService.start(getContext(), draft, "帖子");
                        finish();
                    }
                })
                .setNegativeButton(com.dorrorel.activity.R.string.text_title_cancel, null);
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Returns the first problem with the activity block as a message, or "" when it is fine or
     * there is no activity block. Checks run in order: cover, category, place, address, times,
     * then headcount.
     */
    private String isActivityIllegal() {
        if (mAdapter.getActivityParagraph() != null && mAdapter.getCoverParagraph() != null && TextUtils.isEmpty(mAdapter.getCoverParagraph().getDisplayPath())) {
            return getString(com.dorrorel.activity.R.string.text_please_choose_cover);
        }
        if (mAdapter.getActivityParagraph() != null && TextUtils.isEmpty(mAdapter.getActivityParagraph().getCategoryName())) {
            return "请选择活动分类";
        }
        if (mAdapter.getActivityParagraph() != null) {
            if (mAdapter.getActivityParagraph() != null && TextUtils.isEmpty(mAdapter.getActivityParagraph().getProvince()) && TextUtils.isEmpty(mAdapter.getActivityParagraph().getCity())) {
                return "请选择活动地点";
            }
            if (mAdapter.getActivityParagraph() != null && TextUtils.isEmpty(mAdapter.getActivityParagraph().getActivityAddress())) {
                return "请输入活动地址";
            }
            // Seconds and milliseconds are zeroed because the picker works in minutes: at 10:15:40
            // the reference becomes 10:15:00, so a start picked for 10:15 is equal and rejected,
            // while 10:16 passes.
            Calendar curDate = Calendar.getInstance();
            curDate.set(Calendar.SECOND, 0);
            curDate.set(Calendar.MILLISECOND, 0);
            Long currentTimeInMillis = curDate.getTimeInMillis();

            Long startTime = mAdapter.getActivityParagraph() != null ? mAdapter.getActivityParagraph().getStartTime() : 0;
            Long endTime = mAdapter.getActivityParagraph() != null ? mAdapter.getActivityParagraph().getEndTime() : 0;
            Long actExpiration = mAdapter.getActivityParagraph() != null ? mAdapter.getActivityParagraph().getActExpiration() : 0;

            if (mDraft.getType() != 3) {
                //修改时不判断时间
                if (startTime == 0) {
                    return "请选择开始时间";
                }
                if (endTime == 0) {
                    return "请选择结束时间";
                }
                if (actExpiration == 0) {
                    return "请选择报名截止时间";
                }
                if (startTime <= currentTimeInMillis) {
                    return "开始时间不可早于当前时间";
                }
                if (endTime <= currentTimeInMillis) {
                    return "结束时间不可早于当前时间";
                }
                if (actExpiration <= currentTimeInMillis) {
                    return "报名截止时间不可早于当前时间";
                }
            }

            // These order rules also apply to type-3 drafts: the end must be after the start, and
            // enrolment must close strictly before the end.
            if (endTime <= startTime) {
                return "结束时间不可早于开始时间";
            }
            if (actExpiration >= endTime) {
                return "报名截止时间不可晚于活动结束时间";
            }
            // The headcount may not exceed TEXT_MAX_WORDS_COUNT, that is 50000.
            if (mAdapter.getActivityParagraph().getNumber() > TEXT_MAX_WORDS_COUNT) {
                return "活动人数最大可输入50000哦";
            }
        }
        return "";
    }

    /**
     * Counts as empty when there is no question block or its type name is empty; the question
     * block is assumed to return a non-null name.
     */
    private boolean isAnswerTypeEmpty() {
        return (mAdapter.getAnswerParagraph() == null || mAdapter.getAnswerParagraph().getPbTypeName().isEmpty());
    }

    /**
     * Parses the vote block's option list from JSON and requires at least two entries; a missing
     * block, an unparsable-to-null list or a single option counts as empty.
     */
    private boolean isVoteOptionListEmpty() {
        if (mAdapter.getVoteParagraph() != null) {
            Gson gson = new Gson();
            String content = mAdapter.getVoteParagraph().getOptionList();
            // The anonymous TypeToken subclass keeps the generic List type at runtime so Gson
            // builds ParagraphVoteItemInfo items instead of maps.
            Type type = new TypeToken<List<ParagraphVoteItemInfo>>() {
            }.getType();
            List<ParagraphVoteItemInfo> optionList = gson.fromJson(content, type);
            if (optionList != null && optionList.size() > 1) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Returns true, and shows the empty-title message, when no title paragraph has any words; the
     * first title with words ends the search.
     */
    private boolean isTitleEmpty() {
        int index = -1;
        boolean empty = true;

        List<Paragraph> paragraphs = mAdapter.getItems();
        if (paragraphs != null && !paragraphs.isEmpty()) {
            for (int i = 0; i < paragraphs.size(); i++) {
                Paragraph item = paragraphs.get(i);
                if (item.isTitle() && item.getTitleWordsCount() > 0) {
                    empty = false;
                    index = i;
                    break;
                }
            }
        }
        if (empty) {
            if (index >= 0) {
                recyclerViewScrollToPosition(index);
            }
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_title_should_not_be_empty));
        }
        return empty;
    }

    /**
     * Content counts as present when any text has words, any image has an origin path, or any
     * video or short-video link has a video or thumbnail. When none does, the message is shown and
     * the first non-title paragraph is scrolled to and opened for input.
     */
    private boolean isContentEnable() {
        List<Paragraph> paragraphs = mAdapter.getItems();
        boolean empty = true;
        if (paragraphs != null && !paragraphs.isEmpty()) {
            Iterator<Paragraph> iterator = mAdapter.getItems().iterator();

            while (iterator.hasNext()) {
                Paragraph item = iterator.next();
                // getOriginPath is called without a null check, so image paragraphs are assumed to
                // carry a non-null origin path.
                if (item != null && (item.isText() && item.getWordsCount() > 0
                        || item.isImage() && item.getOriginPath().length() > 0
                        || item.isVideo() && (!TextUtils.isEmpty(item.getVideo()) || !TextUtils.isEmpty(item.getThumbnail()))
                        || item.isShortVideoLink() && (!TextUtils.isEmpty(item.getVideo()) || !TextUtils.isEmpty(item.getThumbnail())))) {
                    empty = false;
                    break;
                }
            }
        }
        if (empty) {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_content_should_not_be_empty));
            // Walks from the top to the first non-null non-title paragraph; if every item is a
            // title or null, nothing is opened.
            int i = 0;
            while (true) {
                if (i < mAdapter.getItems().size()) {
                    Paragraph item = mAdapter.getItems().get(i);
                    if (item != null && !item.isTitle()) {
                        recyclerViewScrollToPosition(i);
                        mAdapter.inputClick(this, mRv, i);
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
        }
        return !empty;
    }

    /**
     * Returns true when the first title paragraph has more words than the policy allows (30 with
     * setup's policy), scrolling to it and naming the limit in the message.
     */
    private boolean isTitleIllegal() {
        int index = -1;
        Paragraph titleParagraph = null;

        List<Paragraph> paragraphs = mAdapter.getItems();
        if (paragraphs != null && !paragraphs.isEmpty()) {
            for (Paragraph p : paragraphs) {
                index++;
                if (p.isTitle()) {
                    titleParagraph = p;
                    break;
                }
            }
        }
        if (titleParagraph != null) {
            int titleWords = titleParagraph.getTitleWordsCount();
            if (titleWords > getCountPolicy().getTitleWords()) {
                if (index >= 0) {
                    recyclerViewScrollToPosition(index);
                }
                UIUtils.showFailSnackBar(mCl, String.format(getString(com.dorrorel.activity.R.string.text_title_words_should_within_count_mask), getCountPolicy().getTitleWords()));
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the running word total of text paragraphs passes 50000; for example six
     * paragraphs of 10000 words each pass the per-paragraph check but reach 60000 at the sixth,
     * which scrolls to the top and stops submit.
     */
    private boolean isTextEnable() {
        List<Paragraph> paragraphs = mAdapter.getItems();

        if (paragraphs != null && !paragraphs.isEmpty()) {

            int actualAllTextWordsCount = 0;

            int allTextWordsCount = TEXT_MAX_WORDS_COUNT;
            for (int i = 0; i < paragraphs.size(); i++) {
                Paragraph currentItem = paragraphs.get(i);
                if (currentItem.isText()) {
                    actualAllTextWordsCount += currentItem.getWordsCount();
                    if (actualAllTextWordsCount > allTextWordsCount) {
                        //滑动到最顶部
                        recyclerViewScrollToPosition(0);
                        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_publish_all_words_count));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true when any image note is longer than the policy's note limit; length counts
     * characters, not words, and the list scrolls to that image.
     */
    private boolean isNoteEnable() {
        List<Paragraph> paragraphs = mAdapter.getItems();

        if (paragraphs != null && !paragraphs.isEmpty()) {
            for (int i = 0; i < paragraphs.size(); i++) {
                Paragraph currentItem = paragraphs.get(i);
                if (currentItem != null && currentItem.getNote() != null && currentItem.isImage()) {
                    int itemWords = currentItem.getNote().length();
                    if (itemWords > getCountPolicy().getNoteWords()) {
                        //图片注释超出限制
                        recyclerViewScrollToPosition(i);
                        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_publish_notes_length));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true at the first text paragraph above the per-paragraph word limit (10000 with
     * setup's policy), showing the message and scrolling to it.
     */
    private boolean isTextItemEnable() {
        List<Paragraph> paragraphs = mAdapter.getItems();

        if (paragraphs != null && !paragraphs.isEmpty())
            for (int i = 0; i < paragraphs.size(); i++) {
                Paragraph currentItem = paragraphs.get(i);
                if (currentItem != null && currentItem.isText()) {
                    int itemWords = currentItem.getWordsCount();
                    if (itemWords > mPolicy.getTextWords()) {
                        //单条文本超出时的提示
                        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_publish_item_max_count));
                        recyclerViewScrollToPosition(i);

                        return true;
                    }
                }
            }

        return false;
    }

    /**
     * Helper for screens that opened edit or editAgain: request 1024 with RESULT_OK, which
     * setResult sends when a non-empty unsent draft is left, calls the listener.
     */
    public static void onActivityResult(int requestCode, int resultCode, Listener listener) {
        switch (requestCode) {
            case 1024:
                if (resultCode == Activity.RESULT_OK) {
                    listener.onSuccess();
                }
                break;
        }
    }

    @Override
    public void onGetResult(ImagesUploadImpl.Image img) {
        for (Paragraph paragraph : mAdapter.getParagraphs()) {
            if (paragraph != null && (3 == paragraph.getType()
                    || paragraph.getType() == 0)) {
                // getOriginPath is used without a null check, so paragraphs of these types are
                // assumed to have one.
                if (paragraph.getOriginPath().contains(img.name)) {
                    if (!TextUtils.isEmpty(paragraph.getDisplayPath())) {
                        if (!paragraph.getDisplayPath().startsWith("http://")) {
                            // 排除判断
                            // 1.新建贴
                            // 2.二次编辑只更新本地上传图片
                            paragraph.setDisplayPath(img.imageUrl);
                            if (img.width > 0)
                                paragraph.setWidth(img.width);
                            if (img.height > 0)
                                paragraph.setHeight(img.height);
                        }
                    }
                }
            }
        }
    }


    /**
     * Opens the gallery for the remaining image capacity; with the 200 limit and 3 images already
     * present the picker allows 197. The storage permissions are checked first and, if missing, an
     * explanation dialog runs before the picker.
     */
    @Override
    public void addPhotos(View view, int insertPosition) {
        // getImageCount counts image paragraphs, so an image replaced elsewhere or deleted frees
        // capacity immediately.
        int imagesCount = getImageCount();
        if (imagesCount < mPolicy.getImageCount()) {
            mInsertPosition = insertPosition;
            click(view);
            if(getContext() != null){
                XPermissionChecker xPermissionChecker = new XPermissionChecker(getContext());
                ArrayList<String> stringArrayList = new ArrayList<>(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE));
                if(xPermissionChecker.allPermissionsGranted(stringArrayList)){
                    // Only stills are offered, GIFs allowed, camera off; the picker result arrives
                    // in onActivityResult and is inserted at mInsertPosition.
                    MediaBox.create().maximum(mPolicy.getImageCount() - imagesCount).mediaType(0).gif(true).camera(false).startMediaBox(this, new MediaBox.MediaBoxPermissionCallBack() {
                        @Override
                        public void onPermissionDeny(String info) {
                            UIUtils.showFailSnackBar(mCl, info);
                        }
                    });
                } else {
                    // An empty list of permissions to request while they are still not granted
                    // means they cannot be asked again, so the click is released and a message
                    // shown.
                    List<String> stringList = xPermissionChecker.getNeedRequestPermissionList(stringArrayList, this);
                    if(stringList == null || stringList.size() == 0){
                        clickResume();
                        UIUtils.showFailSnackBar(mCl, "没有获得访问系统相册的权限");
                        return;
                    }
                    ArrayList<Integer> integerArrayList = new ArrayList<>();
                    if(stringList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                            || stringList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        integerArrayList.add(2);
                    }
                    AccessRequestDesDialogKt.showAccessRequestDesDialog(getFragmentManager(), integerArrayList, new AccessRequestDesDialog.OnAccessRequestDesClickListener() {
                        @Override
                        public void onCancel() {
                            clickResume();
                            UIUtils.showFailSnackBar(mCl, "没有获得访问系统相册的权限");
                        }

                        @Override
                        public void onAgree() {
                            MediaBox.create().maximum(mPolicy.getImageCount() - imagesCount).mediaType(0).gif(true).camera(false).
                                    startMediaBox(PublishFragment.this, new MediaBox.MediaBoxPermissionCallBack() {
                                        @Override
                                        public void onPermissionDeny(String info) {
                                            UIUtils.showFailSnackBar(mCl, info);
                                        }
                                    });
                        }
                    });
                }

            }
        } else {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_only_limit_images_can_be_chosen_current_page, mPolicy.getImageCount()));
        }
    }

    /**
     * Uses the same image limit as the gallery; the camera file comes back through onCameraSuccess
     * and the shot through onTakePhotoSuccess.
     */
    @Override
    public void takePhoto(View view, int insertPosition) {
        int imagesCount = getImageCount();
        if (imagesCount < mPolicy.getImageCount()) {
            mInsertPosition = insertPosition;
            PictureUtil.takePhoto(this, this);
        } else {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_only_limit_images_can_be_chosen_current_page, mPolicy.getImageCount()));
        }
    }

    /**
     * Always opens the video selector, passing whether another video is still allowed (fewer than
     * 5), and remembers where a picked video goes.
     */
    @Override
    public void addVideo(View view, int insertPosition) {
        boolean enable = false;
        int videosCount = getVideoCount();
        if (videosCount < mPolicy.getVideoCount()) {
            enable = true;
        }
        mInsertPosition = insertPosition;

        PublishPostVideoSelectFragment.Companion.open(this, enable);
    }

    /**
     * Scrolls to a newly inserted paragraph and lets the adapter focus its input.
     */
    @Override
    public void onItemInserted(int position) {
        mRv.smoothScrollToPosition(position);
        tryRequestFocus(position);
    }

    @Override
    public void scrollToPosition(final int position) {
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                mRv.scrollToPosition(position);
            }
        }, 200);
    }

    /**
     * Switches the post type: 3 (activity) shows the special cover tips and any other type the
     * normal ones, then after 300 ms asks the adapter to insert the matching block. The delay lets
     * the keyboard close before the list changes.
     */
    @Override
    public void onPostTypeChange(int type, int position) {
        hideEditor();
        ViewExtensionKt.hideSoftInput(getCurrentFocus());
        mDraft.setPostType(type);
        if (type == 3) {
            updateCoverTips(true);
        } else {
            updateCoverTips(false);
        }
        // Type 1 or any type other than 2, 3 or 4 only updates the draft and the cover tips; no
        // block is inserted.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (type == 2) {
                    mAdapter.typeVoteSelected(position);
                } else if (type == 3) {
                    mAdapter.typeActivitySelected(position);
                } else if (type == 4) {
                    mAdapter.typeAnswerSelected(position);
                }
            }
        }, 300);
    }

    /**
     * 设置封面文案
     *
     * @param isSpecial true:特殊约定封面
     */
    private void updateCoverTips(boolean isSpecial) {
        // The cover holder is looked up at adapter position 0; if it is not attached nothing
        // changes until it is bound again.
        RecyclerView.ViewHolder viewHolder = mRv.findViewHolderForAdapterPosition(0);
        if (viewHolder instanceof ParagraphCoverHolder) {
            ((ParagraphCoverHolder) viewHolder).updateCoverTips(isSpecial);
        }
    }

    @Override
    public void activityAddressSelect() {
        GeoProvinceFragment.openAsSlideForCityData(this);
    }

    /**
     * Caches category info only when the post type still matches its kind (1 for activity, 2 for
     * question), then opens whichever popup was last requested, so a late answer for a kind the
     * user left is dropped.
     */
    public void onExtendInfoLoadSuccess(ParagraphExtendInfo extendInfo, long type) {
        if (type == 1L && mDraft.getPostType() == 3) {
            mActivityExtendInfo = extendInfo;
            if (mCurrentClickAction == ACTION_TYPE_ACTIVITY_TYPE) {
                popActivityType();
            }
        } else if (type == 2L && mDraft.getPostType() == 4) {
            mAnswerExtendInfo = extendInfo;
            if (mCurrentClickAction == ACTION_TYPE_ANSWER_REWAED) {
                popAnswerReward();
            } else if (mCurrentClickAction == ACTION_TYPE_ANSWER_TYPE) {
                popAnswerType();
            }
        }
    }

    /**
     * Closes the keyboard and opens the activity category popup, loading the categories first when
     * none are cached.
     */
    @Override
    public void activityTypeSelect() {
        closeKeyboard();
        mCurrentClickAction = ACTION_TYPE_ACTIVITY_TYPE;
        if (mActivityExtendInfo == null) {
            getPresenter().getActivityInfo(1L);
        } else {
            popActivityType();
        }
    }

    /**
     * The popup acts as a toggle: when it is showing the call only dismisses it. An empty or
     * missing category list shows the network error. Tag 1003 routes the choice to onTypeClick.
     */
    private void popActivityType() {
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mExtendPopView.isShowing()) {
                    mExtendPopView.dismiss();
                } else {
                    if (mActivityExtendInfo != null && mActivityExtendInfo.getCategoryList().size() > 0) {
                        updatePopViewHeight(mExtendPopRv, mActivityExtendInfo.getCategoryList().size());
                        mExtendPopRv.setAdapter(mParagraphEditorExtendInfoAdapter);
                        mParagraphEditorExtendInfoAdapter.update(mActivityExtendInfo.getCategoryList(), mCurrentActivityEditType, PublishFragment.this, 1003);
                        mExtendPopTitle.setText("活动分类");
                        mExtendPopView.show();
                    } else {
                        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
                    }
                }
            }
        }, 300);
    }

    /**
     * Remembers which time field was tapped; positiveListener uses its view id to decide which
     * activity time to set.
     */
    @Override
    public void activityTimeSelect(TextView tvEdit) {
        mCurrentEditView = tvEdit;
        mDateTimePickerDialog = new DateTimePickerDialog(getContext(), this);
        mDateTimePickerDialog.showDateAndTimePickerDialog();
    }

    /**
     * Both question popups share the category load with kind 2, and mCurrentClickAction decides
     * which of them opens when it arrives.
     */
    @Override
    public void answerTypeSelect() {
        closeKeyboard();
        mCurrentClickAction = ACTION_TYPE_ANSWER_TYPE;
        if (mAnswerExtendInfo == null) {
            getPresenter().getActivityInfo(2L);
        } else {
            popAnswerType();
        }
    }

    private void popAnswerType() {
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mExtendPopView.isShowing()) {
                    mExtendPopView.dismiss();
                } else {
                    if (mAnswerExtendInfo != null && mAnswerExtendInfo.getCategoryList().size() > 0) {
                        updatePopViewHeight(mExtendPopRv, mAnswerExtendInfo.getCategoryList().size());
                        mExtendPopRv.setAdapter(mParagraphEditorExtendInfoAdapter);
                        mParagraphEditorExtendInfoAdapter.update(mAnswerExtendInfo.getCategoryList(), mCurrentAnswerEditType, PublishFragment.this, 1004);
                        mExtendPopTitle.setText("问题类型");
                        mExtendPopView.show();
                    } else {
                        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
                    }
                }
            }
        }, 300);
    }

    @Override
    public void answerRewardSelect() {
        closeKeyboard();
        mCurrentClickAction = ACTION_TYPE_ANSWER_REWAED;
        if (mAnswerExtendInfo == null) {
            getPresenter().getActivityInfo(2L);
        } else {
            popAnswerReward();
        }
    }

    /**
     * Opens the reward popup; with no reward chosen yet the first bounty entry is preselected, and
     * the title shows the remaining reward amount from the loaded info.
     */
    private void popAnswerReward() {
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mExtendPopView.isShowing()) {
                    mExtendPopView.dismiss();
                } else {
                    if (mAnswerExtendInfo != null && mAnswerExtendInfo.getBountyList().size() > 0) {
                        // Both a null and the initial empty value count as no choice yet.
                        if (mCurrentAnswerEditReward == null || mCurrentAnswerEditReward == "") {
                            mCurrentAnswerEditReward = mAnswerExtendInfo.getBountyList().get(0);
                        }
                        updatePopViewHeight(mExtendPopRv, mAnswerExtendInfo.getBountyList().size());
                        mExtendPopRv.setAdapter(mParagraphEditorRewardAdapter);
                        mParagraphEditorRewardAdapter.update(mAnswerExtendInfo.getBountyList(), mCurrentAnswerEditReward,
                                PublishFragment.this);
                        mExtendPopTitle.setText("当日还可以用" + mAnswerExtendInfo.getReward() + "爱卡币悬赏");
                        mExtendPopView.show();
                    } else {
                        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
                    }
                }
            }
        }, 300);
    }

    /**
     * A negative max clears the stored choice; otherwise the popup lists values from max down to 2
     * and sizes itself for max - 1 rows. For max 5 the list is 5, 4, 3, 2, 184 dp tall, and a
     * saved maxChoice above 1 is preselected, else max.
     */
    @Override
    public void selectMaxchoices(final int max, final int maxChoice) {
        closeKeyboard();
        if (max < 0) {
            mCurrentVoteMaxChoices = null;
        } else {
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (mExtendPopView.isShowing()) {
                        mExtendPopView.dismiss();
                    } else {
                        List<String> dataList = new ArrayList<>();
                        // The loop stops before 1, so a vote never offers a single-choice limit
                        // here.
                        for (int i = max; i > 1; i--) {
                            dataList.add(String.valueOf(i));
                        }
                        if (mCurrentVoteMaxChoices == null || mCurrentVoteMaxChoices == "") {
                            if (maxChoice > 1) {
                                mCurrentVoteMaxChoices = String.valueOf(maxChoice);
                            } else {
                                mCurrentVoteMaxChoices = String.valueOf(max);
                            }
                        }
                        updatePopViewHeight(mExtendPopRv, max - 1);
                        mExtendPopRv.setAdapter(mParagraphEditorVotePopViewAdapter);
                        mParagraphEditorVotePopViewAdapter.update(dataList, mCurrentVoteMaxChoices,
                                PublishFragment.this, 1002);
                        mExtendPopTitle.setText("最多可选项数");
                        mExtendPopView.show();
                    }
                }
            }, 300);
        }
    }

    /**
     * A negative value clears the stored choice; otherwise the popup lists 1 to 300, preselecting
     * the given value when positive and 7 otherwise. With more than 7 rows its height is capped.
     */
    @Override
    public void selectVoteValid(final int valid) {
        closeKeyboard();
        if (valid < 0) {
            mCurrentVoteValid = null;
        } else {
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (mExtendPopView.isShowing()) {
                        mExtendPopView.dismiss();
                    } else {
                        List<String> dataList = new ArrayList<>();
                        // Entries are 1-based: i from 0 to 299 produces the strings 1 to 300.
                        for (int i = 0; i < 300; i++) {
                            dataList.add(String.valueOf(i + 1));
                        }
                        if (mCurrentVoteValid == null || mCurrentVoteValid == "") {
                            if (valid > 0) {
                                mCurrentVoteValid = String.valueOf(valid);
                            } else {
                                mCurrentVoteValid = "7";
                            }
                        }
                        updatePopViewHeight(mExtendPopRv, dataList.size());
                        mExtendPopRv.setAdapter(mParagraphEditorVotePopViewAdapter);
                        mParagraphEditorVotePopViewAdapter.update(dataList, mCurrentVoteValid,
                                PublishFragment.this, 1001);
                        mExtendPopTitle.setText("投票有效期");
                        mExtendPopView.show();
                    }
                }
            }, 300);
        }
    }

    /**
     * A limit of 0 or less clears the stored choice; otherwise a popup of 1 to 10 opens with the
     * given limit preselected. A pick updates the activity holder and is kept only if that holder
     * is on screen.
     */
    @Override
    public void selectNumLimit(final int limit) {
        closeKeyboard();
        if (limit <= 0) {
            mCurrentNumLimit = null;
        } else {
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (mExtendPopView.isShowing()) {
                        mExtendPopView.dismiss();
                    } else {
                        List<String> dataList = new ArrayList<>();
                        for (int i = 1; i <= 10; i++) {
                            dataList.add(String.valueOf(i));
                        }
                        if (TextUtils.isEmpty(mCurrentNumLimit)) {
                            if (limit > 0) {
                                mCurrentNumLimit = String.valueOf(limit);
                            } else {
                                mCurrentNumLimit = "1";
                            }
                        }
                        // With threshold 5 the ten rows are capped at 5 x 46 = 230 dp, so the rest
                        // scroll.
                        updatePopViewHeight(mExtendPopRv, dataList.size(), 5);
                        mExtendPopRv.setAdapter(mActivityNumLimitAdapter);
                        mActivityNumLimitAdapter.update(dataList, mCurrentNumLimit,
                                (data, position) -> {
                                    RecyclerView.ViewHolder viewHolder = null;
                                    // View type 7 marks the activity block; the first such
                                    // position is used, and a holder that is not attached leaves
                                    // the stored choice unchanged.
                                    for (int i = 0; i < mRv.getAdapter().getItemCount(); i++) {
                                        int index = mRv.getAdapter().getItemViewType(i);
                                        if (index == 7) {
                                            viewHolder = mRv.findViewHolderForAdapterPosition(i);
                                            break;
                                        }
                                    }
                                    if (viewHolder != null) {
                                        mCurrentNumLimit = data;
                                        ParagraphActivityHolder holder = (ParagraphActivityHolder) viewHolder;
                                        holder.updateNumLimit(data);
                                    }
                                    mExtendPopView.dismiss();
                                });
                        mExtendPopTitle.setText("限每账号报名人数");
                        mExtendPopView.show();
                    }
                }
            }, 300);
        }
    }

    /**
     * Sizes the popup list at 46 dp per row up to 7 rows and caps it at 322 dp (7 x 46) beyond
     * that; 5 rows give 230 dp and 10 rows 322 dp.
     */
    private void updatePopViewHeight(RecyclerView rv, int tag) {
        ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
        if (tag > 7) {
            layoutParams.height = DimenExtensionKt.dp2px(322);
        } else {
            layoutParams.height = DimenExtensionKt.dp2px(tag * 46);
        }
        rv.setLayoutParams(layoutParams);
    }

    /**
     * Same sizing with a custom row cap: 10 rows at threshold 5 give 230 dp, 3 rows give 138 dp.
     */
    private void updatePopViewHeight(RecyclerView rv, int tag, int threshold) {
        ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
        if (tag > threshold) {
            layoutParams.height = DimenExtensionKt.dp2px(threshold * 46);
        } else {
            layoutParams.height = DimenExtensionKt.dp2px(tag * 46);
        }
        rv.setLayoutParams(layoutParams);
    }

    /**
     * Handles vote popup picks: tag 1001 is the validity period and 1002 the maximum choices. The
     * stored choice changes at once, while the vote holder (view type 6) is refreshed only if
     * attached.
     */
    @Override
    public void onItemClick(String item, int position, int itemType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (itemType == 1001) {
            mCurrentVoteValid = item;
            for (int i = 0; i < mRv.getAdapter().getItemCount(); i++) {
                int index = mRv.getAdapter().getItemViewType(i);
                if (index == 6) {
                    viewHolder = mRv.findViewHolderForAdapterPosition(i);
                    break;
                }
            }
            if (viewHolder != null) {
                ((ParagraphVoteHolder) viewHolder).updateVoteValid(item);
            }
            mExtendPopView.dismiss();
        } else if (itemType == 1002) {
            mCurrentVoteMaxChoices = item;
            for (int i = 0; i < mRv.getAdapter().getItemCount(); i++) {
                int index = mRv.getAdapter().getItemViewType(i);
                if (index == 6) {
                    viewHolder = mRv.findViewHolderForAdapterPosition(i);
                    break;
                }
            }
            if (viewHolder != null) {
                ((ParagraphVoteHolder) viewHolder).updateMaxchoices(item);
            }
            mExtendPopView.dismiss();
        }
    }

    /**
     * Turns the picked date and time into milliseconds, shows it as yyyy-MM-dd HH:mm in the tapped
     * field, and stores it as start, end or enrolment close according to that field's id.
     */
    @Override
    public void positiveListener() {
        // The picker exposes only minutes, so the stored times fall on whole minutes, matching the
        // minute-rounded now in isActivityIllegal.
        Long timeInMillis = TimeUtils.getDateAndTime(mDateTimePickerDialog.getYear(),
                mDateTimePickerDialog.getMonth(), mDateTimePickerDialog.getDay(),
                mDateTimePickerDialog.getHour(), mDateTimePickerDialog.getMinute());
        String format = TimeUtils.timeFormat(timeInMillis, "yyyy-MM-dd HH:mm");
        mCurrentEditView.setText(format);
        if (mCurrentEditView.getId() == com.dorrorel.activity.R.id.activity_start_time) {
            //开始时间
            if (mAdapter.getActivityParagraph() != null) {
                mAdapter.getActivityParagraph().setStartTime(timeInMillis);
            }
        } else if (mCurrentEditView.getId() == com.dorrorel.activity.R.id.activity_end_time) {
            //结束时间
            if (mAdapter.getActivityParagraph() != null) {
                mAdapter.getActivityParagraph().setEndTime(timeInMillis);
            }
        } else if (mCurrentEditView.getId() == com.dorrorel.activity.R.id.activity_enroll_end_time) {
            //报名截止时间
            if (mAdapter.getActivityParagraph() != null) {
                mAdapter.getActivityParagraph().setActExpiration(timeInMillis);
            }
        }
    }

    @Override
    public void negativeListener() {

    }

    @Override
    public void onCompressError() {

    }

    /**
     * Applies a picked city to the activity block: when the province name is present and differs
     * from the city name the label is "province city"; otherwise the city name is shown and stored
     * as both province and city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCity(CityResult event) {
        City result = event.getResult();
        String addressStr = null;
        // getProvinceName is read several times with no guard on result itself, so a CityResult is
        // assumed to carry a city.
        if (result.getProvinceName() != null && !result.getProvinceName().isEmpty() && !result.getProvinceName().equals(result.getName())) {
            addressStr = result.getProvinceName() + " " + result.getName();
            Paragraph activityParagraph = mAdapter.getActivityParagraph();
            if (activityParagraph != null) {
                activityParagraph.setProvince(result.getProvinceName());
                activityParagraph.setCity(result.getName());
            }
        } else {
            addressStr = result.getName();
            Paragraph activityParagraph = mAdapter.getActivityParagraph();
            if (activityParagraph != null) {
                activityParagraph.setProvince(addressStr);
                activityParagraph.setCity(addressStr);
            }
        }
        RecyclerView.ViewHolder viewHolder = null;
        for (int i = 0; i < mRv.getAdapter().getItemCount(); i++) {
            int index = mRv.getAdapter().getItemViewType(i);
            if (index == 7) {
                viewHolder = mRv.findViewHolderForAdapterPosition(i);
                break;
            }
        }
        if (viewHolder != null) {
            ParagraphActivityHolder holder = (ParagraphActivityHolder) viewHolder;
            holder.updateAddress(addressStr);
        }
    }

    /**
     * Removing a vote, activity or question block may first ask for confirmation; both paths end
     * in the private removePostExtendType with the arguments swapped into (position, type) order.
     */
    @Override
    public void removePostExtendType(int type, boolean showDialog, int position) {
        if (showDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("模块删除后已填写内容将被清空，是否确认删除")
                    .setPositiveButton(com.dorrorel.activity.R.string.text_confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            removePostExtendType(position, type);
                        }
                    })
                    .setNegativeButton(com.dorrorel.activity.R.string.text_cancel, null);
            if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                mDeleteDialog.dismiss();
                mDeleteDialog = null;
            }
            mDeleteDialog = builder.create();
            mDeleteDialog.show();
        } else {
            removePostExtendType(position, type);
        }
    }

    /**
     * The extra block is looked up at adapter position 2; whichever of the three holder kinds is
     * there gets its delete button enabled or disabled.
     */
    private void updateClickStatus(boolean isSelectable) {
        RecyclerView.ViewHolder viewHolder = mRv.findViewHolderForAdapterPosition(2);

        if (viewHolder instanceof ParagraphAnswerHolder) {
            ParagraphAnswerHolder holder = (ParagraphAnswerHolder) viewHolder;
            holder.setDeleteClickEnabled(isSelectable);
        } else if (viewHolder instanceof ParagraphActivityHolder) {
            ParagraphActivityHolder holder = (ParagraphActivityHolder) viewHolder;
            holder.setDeleteClickEnabled(isSelectable);
        } else if (viewHolder instanceof ParagraphVoteHolder) {
            ParagraphVoteHolder holder = (ParagraphVoteHolder) viewHolder;
            holder.setDeleteClickEnabled(isSelectable);
        }
    }

    @Override
    public ParagraphsAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public Draft getDraft() {
        return mDraft;
    }

    /**
     * Clears vote data on the holder at position 2, disables its delete button, sets the draft
     * back to post type 1 with normal cover tips, and only then removes the block from the
     * adapter.
     */
    private void removePostExtendType(int position, int type) {
        RecyclerView.ViewHolder viewHolder = mRv.findViewHolderForAdapterPosition(2);
        if (viewHolder != null && viewHolder instanceof ParagraphVoteHolder) {
            ((ParagraphVoteHolder) viewHolder).resetVoteData();
        }
        updateClickStatus(false);
        mDraft.setPostType(1);
        updateCoverTips(false);
        mAdapter.removePostExtendType(position);
    }

    /**
     * Asks before deleting a paragraph; confirming removes it and refreshes the menu so save and
     * send reflect the new content. A delete dialog already showing is cancelled first.
     */
    @Override
    public RecyclerView onItemDeleted(int position) {
        cancelDeleteItemDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setMessage(com.dorrorel.activity.R.string.text_sure_to_delete)
                .setPositiveButton(com.dorrorel.activity.R.string.text_confirm, (dialog, id) -> {
                    mAdapter.deleteItem(position);
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                    }

                })
                .setNegativeButton(com.dorrorel.activity.R.string.text_cancel, null);
        mDeleteItemDialog = builder.create();
        mDeleteItemDialog.show();
        return mRv;
    }

    @Override
    public void showToastTips(String message) {
        UIUtils.showFailSnackBar(mCl, message);
    }

    /**
     * Hides whichever keyboard is open and the bottom tool bar while a paragraph is dragged;
     * mDragging blocks back, menu and counter updates until onDragFinished.
     */
    @Override
    public void onDragStart(int position) {
        mDragging = true;
        if (mEk.isShowing()) {
            mKeyboardResizer.hideCustomKeyboard();
        } else {
            mKeyboardResizer.hideSoftInput();
        }
        tryDisableKeyboard();
    }

    /**
     * Ends the drag and restores the tool bar; the list is returned for the drag helper to use.
     */
    @Override
    public RecyclerView onDragFinished() {
        mDragging = false;
        tryEnableKeyboard();
        return mRv;
    }

    @Override
    public void onTextClicked(int position, Paragraph paragraph) {
        showEditor(paragraph);
    }

    /**
     * Limit per paragraph kind: 1 title, 2 text, 3 image note; any other kind has a limit of 0.
     */
    @Override
    public int getMaximumWordsCount(int type) {
        int maxCount;
        switch (type) {
            case 1:
                maxCount = getCountPolicy().getTitleWords();
                break;
            case 2:
                maxCount = getCountPolicy().getTextWords();
                break;
            case 3:
                maxCount = getCountPolicy().getNoteWords();
                break;
            default:
                maxCount = 0;
        }
        return maxCount;
    }

    /**
     * Rejects a typed length of 50000 or more and tells the user the total limit.
     */
    @Override
    public boolean isTextReject(int length) {
        if (length >= TEXT_MAX_WORDS_COUNT) {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_all_text_count_mask, TEXT_MAX_WORDS_COUNT));
            return true;
        }
        return false;
    }

    /**
     * Starts a single-image cover pick with a 3:2 crop and camera allowed; the flag makes
     * onActivityResult treat the result as the cover. Missing permissions go through the same
     * explanation dialog as addPhotos.
     */
    @Override
    public void onReplaceCover(View view) {
        mCoverClicked = true;
        if(getContext() != null){
            XPermissionChecker xPermissionChecker = new XPermissionChecker(getContext());
            ArrayList<String> stringArrayList = new ArrayList<>(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE));
            if(xPermissionChecker.allPermissionsGranted(stringArrayList)){
                // A permission denial reported by the picker clears the flag, so a later content
                // pick is not taken as a cover.
                MediaBox.create().mediaType(0).single().gif(false).camera(true).crop(true).aspectRatio(3, 2).startMediaBox(this,  new MediaBox.MediaBoxPermissionCallBack() {
                    @Override
                    public void onPermissionDeny(String info) {
                        mCoverClicked = false;
                        UIUtils.showFailSnackBar(mCl, info);
                    }
                });
            } else {
                List<String> stringList = xPermissionChecker.getNeedRequestPermissionList(stringArrayList, this);
                if(stringList == null || stringList.size() == 0){
                    clickResume();
                    UIUtils.showFailSnackBar(mCl, "没有获得访问系统相册的权限");
                    return;
                }
                ArrayList<Integer> integerArrayList = new ArrayList<>();
                if(stringList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                        || stringList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    integerArrayList.add(2);
                }
                AccessRequestDesDialogKt.showAccessRequestDesDialog(getFragmentManager(), integerArrayList, new AccessRequestDesDialog.OnAccessRequestDesClickListener() {
                    @Override
                    public void onCancel() {
                        clickResume();
                        UIUtils.showFailSnackBar(mCl, "没有获得访问系统相册的权限");
                    }

                    @Override
                    public void onAgree() {
                        MediaBox.create().mediaType(0).single().gif(false).camera(true).crop(true).aspectRatio(3, 2).startMediaBox(PublishFragment.this, new MediaBox.MediaBoxPermissionCallBack() {
                            @Override
                            public void onPermissionDeny(String info) {
                                mCoverClicked = false;
                                UIUtils.showFailSnackBar(mCl, info);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Updates the tool bar counter for the focused input: titles, notes and text use the policy
     * limits, and the 10005, 10006 and 10020 kinds warn at 5, 6 and 20. The counter appears only
     * when no drag or scroll is happening, and over-limit inputs get a shadow through the helper.
     */
    @Override
    public void onWordsCountChanged(ParagraphsShadowHelper helper, int paragraphType, int wordsCount) {
        WordNumberTextView wntv = mToolLayout.getWntv();
        if (wntv == null) return;
        boolean shouldShow = false;
        if (isWordsCountPolicyEnable()) {
            if (paragraphType == 1) {
                if (getCountPolicy().getTitleWords() != 0) {
                    wntv.setWarnNumber(getCountPolicy().getTitleWords());
                    wntv.setNumber(wordsCount);
                    shouldShow = true;
                }
            } else if (paragraphType == 3) {
                wntv.setWarnNumber(getCountPolicy().getNoteWords());
                wntv.setNumber(wordsCount);
                shouldShow = true;
            } else if (paragraphType == 2) {
                wntv.setWarnNumber(getCountPolicy().getTextWords());
                wntv.setNumber(wordsCount);
                shouldShow = true;
            } else if (paragraphType == 10005) {
                wntv.setWarnNumber(5);
                wntv.setNumber(wordsCount);
                shouldShow = true;
            } else if (paragraphType == 10006) {
                wntv.setWarnNumber(6);
                wntv.setNumber(wordsCount);
                shouldShow = true;
            } else if (paragraphType == 10020) {
                wntv.setWarnNumber(20);
                wntv.setNumber(wordsCount);
                shouldShow = true;
            }

            // An unknown kind leaves shouldShow false and hides a visible counter; INVISIBLE keeps
            // the tool bar layout from jumping.
            int visibility = wntv.getVisibility();
            if (!mDragging && shouldShow && visibility != View.VISIBLE && mRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                wntv.setVisibility(View.VISIBLE);
            } else if (!shouldShow && visibility == View.VISIBLE) {
                wntv.setVisibility(View.INVISIBLE);
            }

            // For titles the shadow is only toggled when the counter reports a title overflow
            // state; other kinds follow isExceed directly.
            if (helper != null) {
                if (paragraphType == 1) {
                    if (wntv.isTitleExceed()) {
                        if (wntv.isExceed()) {
                            helper.showShadow();
                        } else {
                            helper.hideShadow();
                        }
                    }
                } else {
                    if (wntv.isExceed()) {
                        helper.showShadow();
                    } else {
                        helper.hideShadow();
                    }
                }
            }
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public XBBWordsCountPolicy getCountPolicy() {
        return mPolicy;
    }

    @Override
    public void onExpressionEditTextClick(ExpressionEditText editText) {
        if (mEk.isShowing()) {
            mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
        } else {
            mKeyboardResizer.showSoftInput();
        }
    }

    /**
     * Copies each change in the overlay editor into the paragraph being edited and refreshes the
     * text counter, then the menu so save and send track the content.
     */
    @Override
    public void onExpressionEditTextChanged(ExpressionEditText editText, CharSequence text) {
        if (mEditorParagraph != null) {
            mEditorParagraph.setContent(text.toString());
            onWordsCountChanged(null, 2, text.length());
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Inputs whose hint is the image-note hint never get expressions; any other input follows its
     * own setting.
     */
    @Override
    public void onExpressionEditTextFocused(ExpressionEditText editText, boolean focused) {
        if (mEk.isShowing()) {
            mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
        }
        CharSequence hint = editText.getHint();
        if (hint != null && hint.equals(getString(com.dorrorel.activity.R.string.text_xbb_notes_hint))) {
            mToolLayout.setExpressionEnable(false);
        } else {
            mToolLayout.setExpressionEnable(editText.isExpressionsEnable());
        }
    }

    /**
     * The Done button closes the system keyboard when it is open, then hides the overlay editor
     * and the expression keyboard.
     */
    @Override
    public void onCompleteClicked(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(activity)) {
                closeKeyboard();
            }
        }

        exitInputMode();
    }

    @Override
    public void onExpressionClicked(View view) {
        onExpressionToggle();
    }

    /**
     * Applies a category pick: 1003 updates the activity holder (view type 7) and, only when that
     * holder is attached, the block's category id and name; 1004 updates the question holder (view
     * type 8).
     */
    @Override
    public void onTypeClick(ParagraphExtendInfoItem typeItem, int position, int itemType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (itemType == 1003) {
            mCurrentActivityEditType = typeItem.getName();
            for (int i = 0; i < mRv.getAdapter().getItemCount(); i++) {
                int index = mRv.getAdapter().getItemViewType(i);
                if (index == 7) {
                    viewHolder = mRv.findViewHolderForAdapterPosition(i);
                    break;
                }
            }
            if (viewHolder != null) {
                ParagraphActivityHolder holder = (ParagraphActivityHolder) viewHolder;
                holder.updateType(typeItem.getName());
                if (mAdapter.getActivityParagraph() != null) {
                    mAdapter.getActivityParagraph().setCategoryId(typeItem.getPtyId());
                    mAdapter.getActivityParagraph().setCategoryName(typeItem.getName());
                }
            }
            mExtendPopView.dismiss();
        } else if (itemType == 1004) {
            mCurrentAnswerEditType = typeItem.getName();
            for (int i = 0; i < mRv.getAdapter().getItemCount(); i++) {
                int index = mRv.getAdapter().getItemViewType(i);
                if (index == 8) {
                    viewHolder = mRv.findViewHolderForAdapterPosition(i);
                    break;
                }
            }
            if (viewHolder != null) {
                ParagraphAnswerHolder holder = (ParagraphAnswerHolder) viewHolder;
                holder.updateType(typeItem);
            }
            mExtendPopView.dismiss();
        }
    }

    /**
     * Stores the chosen reward and refreshes the question holder expected at position 2; the popup
     * closes either way.
     */
    @Override
    public void onRewardClick(String reward, int position) {
        mCurrentAnswerEditReward = reward;
        RecyclerView.ViewHolder viewHolder = null;
        viewHolder = mRv.findViewHolderForAdapterPosition(2);

        if (viewHolder != null && viewHolder instanceof ParagraphAnswerHolder) {
            ParagraphAnswerHolder holder = (ParagraphAnswerHolder) viewHolder;
            holder.updateReward(mCurrentAnswerEditReward);
        }
        mExtendPopView.dismiss();
    }

    /**
     * Bottom row tags: 1 forum, 2 topic, 3 car (brand and series). With delete set the draft
     * values are cleared; otherwise the selector opens and the choice returns as a
     * PostSelectorEvent.
     */
    @Override
    public void onBottomItemClick(int type, boolean delete) {
        switch (type) {
            case 1:
                if (delete) {
                    mDraft.setForumId(0L);
                    mDraft.setForumName("");
                } else {
                    PostSelectorContainerFragmentKt.openPostSelectorContainer(this, 1);

                }
                break;
            case 2:
                if (delete) {
                    mDraft.setTopicId(0L);
                    mDraft.setTopicName("");
                } else {
                    PostSelectorContainerFragmentKt.openPostSelectorContainer(this, 2);
                }
                break;
            case 3:
                if (delete) {
                    mDraft.setBrandId(0L);
                    mDraft.setBrandName("");
                    mDraft.setSeriesId(0L);
                    mDraft.setSeriesName("");
                } else {
                    PostSelectorContainerFragmentKt.openPostSelectorContainer(this, 3);
                }
                break;
        }
    }

    /**
     * Continues to verification only while the progress dialog is still visible, so a result
     * arriving after the dialog was closed does nothing.
     */
    public void onValidateActivitySuccess() {
        if (dialogFragment != null) {
            if (dialogFragment.isVisible()) {
                dialogFragment.dismiss();
                preSend();
            }
        }

    }

    /**
     * The dialog is closed if visible and the message is shown even when it was not.
     */
    public void onValidateActivityFailed(String message) {
        if (dialogFragment != null) {
            if (dialogFragment.isVisible()) {
                dialogFragment.dismiss();
            }
        }
        ToastUtil.toastShortMessage(message);
    }

    /**
     * Reply drafts (types 2 and 4) and posts are tracked under different page names.
     */
    @Override
    public String getTrackName(Context context) {
        if (mDraft != null) {
            if (mDraft.getType() != 2 && mDraft.getType() != 4) {
                return "postPublish";
            } else {
                return "postComment";
            }
        }
        return super.getTrackName(context);
    }

    private void publishSensor() {
        TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
                .add("button_name", "发布").add("page_name", "社区-论坛-发布帖子").build(), "function_button_click");

        TrackUtilKt.trackAppClick("bbsPost_send");
    }

    /**
     * Reports a reply click, naming a floor reply when mFloorId is above zero and a post reply
     * otherwise.
     */
    private void replaySensor() {
        HashMap dataMap = new HashMap<>();
        dataMap.put("action_source", "bbsPostReply_send");
        dataMap.put("content_type", mFloorId > 0 ? "replyFloor_send" : "replyPost_send");
        Tracker.INSTANCE.trackEvent("AppClick", dataMap);
    }

    private void saveDraftSensor() {

        TrackUtilKt.trackAppClick("bbsPost_save");
    }

    /**
     * Builds the editor once the view exists: status bar, close icon, title, the word policy,
     * keyboard handling, the drag-enabled list with its adapter, and the tool bar. Later steps
     * post to the UI so they run after the first layout.
     */
    private void setup() {
        if (getActivity() != null) {
            StatusBarUtil.setStatusBarColor(getActivity(), com.dorrorel.activity.R.color.white);
            StatusBarUtil.setLightStatusBar(getActivity(), true, false);
        }
        allowBack(true,
                getResourcesId(getContext(),
                        com.dorrorel.activity.R.attr.ic_close_selector, com.dorrorel.activity.R.drawable.ic_close_selector));
        setTitle(com.dorrorel.activity.R.string.text_publish_post);

        // Arguments are in policy order: title words, text words per paragraph, note length, image
        // count, video count.
        mPolicy = new XBBWordsCountPolicy(MAX_TITLE_WORDS_COUNT, TEXT_MAX_ITEM_WORDS_COUNT, MAX_IMAGE_NOTE_COUNT, MAX_IMAGES_COUNT, MAX_VIDEO_COUNT);
        mEditor.addFocusChangeListener(this);
        mEditor.addListener(this);
        mEditor.addTextWatcher(this);

        // When the system keyboard closes without the expression keyboard showing, the overlay
        // editor and input mode close too.
        mKeyboardResizer = new KeyboardResizer(getActivity(), mEk, new KeyboardResizerCallBacks() {
            @Override
            public void onKeyboardVisibilityChanged(boolean b, int i) {
                if (b) {
                    mToolLayout.enterInputMode();
                } else {
                    if (!mEk.isShowing()) {
                        hideEditor();
                        mToolLayout.exitInputMode();
                    }
                }
            }
        });

        mLayoutManager = new LinearLayoutManager(getContext());

        // Dragging starts only on long press, so ordinary touches still scroll the list and tap
        // into inputs.
        mDragDropLayoutManager = new RecyclerViewDragDropManager();
        mDragDropLayoutManager.setInitiateOnLongPress(true);
        mDragDropLayoutManager.setInitiateOnMove(false);


        mRv.setLayoutManager(mLayoutManager);
        mRv.setItemAnimator(new DraggableItemAnimator());
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                onScrollChanged(newState);
            }
        };
        mRv.addOnScrollListener(mScrollListener);
        mRv.setNestedScrollingEnabled(false);

        // The drag manager is attached to the list before its wrapped adapter is set, and the
        // wrapped adapter, not mAdapter, is what the list displays.
        mDragDropLayoutManager.attachRecyclerView(mRv);

        // The adapter gets the mode and draft type, so it can lay out a post or a reply, and the
        // draft's paragraphs as its starting content.
        mAdapter = new ParagraphsAdapter(mSource, mDraft.getType(), mDraft.getParagraphs());
        mAdapter.setUIHelper(this);
        mAdapter.setWordsCountHelper(this);

        // The wrapper must be released in cleanUp through WrapperAdapterUtils before the fragment
        // goes away.
        mWrappedAdapter = mDragDropLayoutManager.createWrappedAdapter(mAdapter);
        mRv.setAdapter(mWrappedAdapter);

        mEk.setVisibilityListener(this);
        mEk.close();
        mToolLayout.setListener(this);
        mExtendPopRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs after the first layout, when a view may hold focus, to set the expression button
        // and the menu state.
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                checkExpressionEnable(null);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
            }
        });

        // The 300 ms delay gives the list time to bind its first holders before focusTitle looks
        // them up.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                focusTitle();
            }
        }, 300);
    }

    private int findInsertPosition() {
        FragmentActivity activity = getActivity();
        int insertPosition = mAdapter.getItemCount();
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                    View child = layoutManager.findViewByPosition(i);
                    if (contains(child, currentFocus)) {
                        insertPosition = i + 1;
                        break;
                    }
                }
            }
        }

        return insertPosition;
    }

    private boolean contains(View v, View targetView) {
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (contains(viewGroup.getChildAt(i), targetView)) {
                    return true;
                }
            }
        }

        if (v == targetView) {
            return true;
        }

        return false;
    }

    private void checkFiles() {

    }

    /**
     * Counts image paragraphs in the adapter's current list; the count drives the remaining picker
     * capacity.
     */
    private int getImageCount() {
        int count = 0;
        List<Paragraph> paragraphs = this.getParagraphs();
        for (Paragraph p : paragraphs) {
            if (p.isImage()) {
                count++;
            }
        }

        return count;
    }

    private int getVideoCount() {
        int count = 0;
        List<Paragraph> paragraphs = this.getParagraphs();
        for (Paragraph p : paragraphs) {
            if (p.isVideo()) {
                count++;
            }
        }

        return count;
    }

    /**
     * @return 判断被编辑的内容是不是空的
     */
    private boolean checkIsEmpty() {
        // An empty paragraph list counts as empty; the first non-empty paragraph ends the scan.
        boolean empty = true;
        List<Paragraph> paragraphs = mAdapter.getParagraphs();
        for (Paragraph p : paragraphs) {
            if (!p.isEmpty()) {
                empty = false;
                break;
            }
        }

        return empty;
    }

    /**
     * True when any non-null item reports non-empty; an empty list leaves send disabled.
     */
    private boolean checkSubmitEnable() {
        boolean enable = false;
        for (Paragraph p : mAdapter.getItems()) {
            if (p != null && !p.isEmpty()) {
                enable = true;
                break;
            }
        }

        return enable;
    }

    private boolean checkSaveEnable() {
        boolean enable = false;
        for (Paragraph p : mAdapter.getParagraphs()) {
            if (p != null && !p.isEmpty()) {
                enable = true;
                break;
            }
        }

        return enable;
    }

    private List<Paragraph> getParagraphs() {
        return mAdapter.getParagraphs();
    }

    /**
     * Hides both keyboards when the user starts dragging the list by touch, so a scrolled-away
     * input does not keep the keyboard open.
     */
    private void onScrollChanged(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (mEk.getVisibility() == View.VISIBLE) {
                mKeyboardResizer.hideCustomKeyboard();
            }
            mKeyboardResizer.hideSoftInput();
        }
    }

    /**
     * Hides the system keyboard only when it is visible and some view has focus.
     */
    private void closeKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null && KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(activity)) {
                ViewExtensionKt.hideSoftInput(currentFocus);
            }
        }
    }

    private void openKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                boolean keyboardVisible = KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(activity);
                if (!keyboardVisible) {
                    if (currentFocus instanceof EditText) {
                        ViewExtensionKt.showSoftInput(currentFocus);
                    }
                    currentFocus.performClick();
                }
            }
        }
    }

    /**
     * Enables the expression button for any focused EditText except one whose hint is the title
     * hint formatted with the title limit; a null hint also disables it, and a non-EditText focus
     * leaves the button as is.
     */
    private void checkExpressionEnable(View v) {
        if (v == null) {
            FragmentActivity activity = getActivity();
            v = activity == null ? null : activity.getCurrentFocus();
        }

        if (!(v instanceof EditText)) {
            return;
        }

        // The comparison uses the same string resource and limit the title holder is expected to
        // use, so changing either one without the other breaks the match.
        CharSequence hint = ((EditText) v).getHint();
        // 所有只要不是标题栏的就能使用表情
        if (hint != null && !hint.equals(getString(com.dorrorel.activity.R.string.text_paragraph_title_hint, mPolicy.getTitleWords()))) {
            mToolLayout.setExpressionEnable(true);
        } else {
            mToolLayout.setExpressionEnable(false);
        }
    }

    /**
     * Copies the current paragraphs into mDraft and takes its title from the first title
     * paragraph; an empty paragraph list keeps the old title. A missing draft is recreated.
     */
    private Draft build() {
        if (mDraft == null) mDraft = new Draft();
        List<Paragraph> paragraphs = getParagraphs();

        if (paragraphs != null && !paragraphs.isEmpty()) {
            // 提取title
            for (Paragraph c : paragraphs) {
                if (c.isTitle()) {
                    mDraft.setTitle(c.getContent());
                    break;
                }
            }
        }

        mDraft.setParagraphs(paragraphs);
        // A verification code is set only when one was returned; otherwise the draft keeps
        // whatever code it already had.
        if (!TextExtensionKt.isEmpty(mVerifyCode)) {
            mDraft.setVerifyCode(mVerifyCode);
        }
        return mDraft;
    }

    /**
     * Brings the tool bar back unless a drag is still running.
     */
    private void tryEnableKeyboard() {
        if (mDragging) {
            return;
        }

        if (mViewBottom.getVisibility() != View.VISIBLE)
            mViewBottom.setVisibility(View.VISIBLE);
    }

    private String getTitle() {
        if (mDraft != null && mDraft.getTitle() == null) {
            List<Paragraph> paragraphs = mAdapter.getParagraphs();
            if (paragraphs != null && !paragraphs.isEmpty()) {
                // 提取title
                for (Paragraph c : paragraphs) {
                    if (c.isTitle()) {
                        mDraft.setTitle(c.getContent());
                        break;
                    }
                }
            }
        }
        return mDraft == null ? "" : mDraft.getTitle();
    }

    private void cancelDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    private void cancelDeleteItemDialog() {
        if (mDeleteItemDialog != null && mDeleteItemDialog.isShowing()) {
            mDeleteItemDialog.cancel();
            mDeleteItemDialog = null;
        }
    }

    /**
     * Tells the caller the draft was kept: RESULT_OK is set only for a draft that was not sent and
     * is not empty.
     */
    private void setResult() {
        if (getActivity() != null)
            if (mDraft != null && mDraft.getState() != 1 && !checkIsEmpty()) {
                getActivity().setResult(Activity.RESULT_OK);
            }
    }


    /**
     * Stops pending image uploads before leaving, so no onGetResult arrives after the draft is
     * saved or discarded.
     */
    private void shutDownImageUpload() {
        if (mImagesUploadImpl != null) mImagesUploadImpl.onDestroy();
    }

    /**
     * Focuses the paragraph at position 1 and shows its counter; position 1 is expected to hold
     * the title, or text when there is no title.
     */
    private void focusTitle() {
        RecyclerView.ViewHolder firstHolder = mRv.findViewHolderForAdapterPosition(1);
        if (firstHolder instanceof ParagraphTitleHolder) {
            ((ParagraphTitleHolder) firstHolder).mEtTitle.requestFocus();
            onWordsCountChanged(null, 1, ((ParagraphTitleHolder) firstHolder).mEtTitle.getText().toString().length());
        } else if (firstHolder instanceof ParagraphTextHolder) {
            ((ParagraphTextHolder) firstHolder).mNormalText.requestFocus();
            onWordsCountChanged(null, 2, ((ParagraphTextHolder) firstHolder).mNormalText.getText().toString().length());
        }
        // Type-3 drafts, drafts opened from the draft box and replies keep the keyboard closed;
        // other modes open it for typing.
        if (mDraft != null) {
            if (mDraft.getType() == 3 || mSource == SOURCE_DRAFT || mSource == SOURCE_REPLY) {
                return;
            }
        }
        mKeyboardResizer.showSoftInput();
    }

    /**
     * Hides the tool bar so a dragged paragraph cannot land on it.
     */
    private void tryDisableKeyboard() {
        if (mViewBottom.getVisibility() == View.VISIBLE)
            mViewBottom.setVisibility(View.GONE);
    }

    private void tryRequestFocus(int position) {
        if (mAdapter != null)
            mAdapter.tryRequestFocus(this, mRv, position);
    }

    /**
     * Opens the overlay editor for one text paragraph and grows it from a fifth of the screen to
     * the list height in 150 ms. With a 2000 px screen and a 1600 px list it goes from 400 to
     * 1600, and alpha is (height - 400) / 1200, so 0.5 at 1000 px.
     */
    private void showEditor(Paragraph paragraph) {
        mEditorParagraph = paragraph;
        mEditor.setText(Expressions.parseExpressions(
                getContext(), paragraph.getContent(), (int) mEditor.getTextSize()));

        mEditor.requestFocus();
        mEditor.setSelection(mEditor.getText().length());

        if (mEk.isShowing()) {
            mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
        } else {
            mKeyboardResizer.showSoftInput();
        }

        cancelFade();
        // The screen height comes from the application context, not the window, so the start
        // height stays a fifth of the full screen.
        final int titleHeight = (int) (ContextExtensionKt.getScreenHeight(XcarKt.sGetApplicationContext()) / 5f);
        int baseValue = mRv.getHeight();
        final int delta = baseValue - titleHeight;

        mEditorView.setVisibility(View.VISIBLE);
        mFade = ValueAnimator.ofInt(titleHeight, baseValue);
        mFade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                setEditorHeight(height);
                setEditorAlpha((height - titleHeight) / (float) delta);
            }
        });

        // The anchor to the tool bar is removed while animating so the explicit height alone sizes
        // the view, then restored with MATCH_PARENT at the end. A cancel runs the same end step,
        // so a cancelled open still ends fully visible.
        mFade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                removeAnchor();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setEditorHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                setEditorAlpha(1f);
                addAnchor();
            }
        });
        mFade.setDuration(150);
        mFade.start();
    }

    /**
     * Shrinks the overlay back to a fifth of the screen while fading it, then hides it; called
     * when nothing is open it returns at once.
     */
    private void hideEditor() {
        if (mEditorView.getVisibility() != View.VISIBLE) {
            return;
        }

        mEditorParagraph = null;

        cancelFade();
        int screenHeight = ContextExtensionKt.getScreenHeight(XcarKt.sGetApplicationContext());
        int baseValue = mEditorView.getHeight();
        final int targetHeight = (int) (screenHeight / 5f);
        final int delta = baseValue - targetHeight;
        // A cancel also runs the end step, so a cancelled close still leaves the overlay hidden.
        mFade = ValueAnimator.ofInt(baseValue, targetHeight);
        mFade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                setEditorHeight(height);
                setEditorAlpha((height - targetHeight) / (float) delta);
            }
        });

        mFade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                removeAnchor();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mEditorView.setVisibility(View.GONE);
            }
        });
        mFade.setDuration(150);
        mFade.start();

        // The whole list is refreshed so the paragraph just edited in the overlay shows its new
        // text.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Releases the list pieces in order: timer, keyboard listener, drag manager, list adapter and
     * scroll listener, wrapper, adapter, animator, and finally the editor's listeners. After this
     * mRv and mAdapter are null.
     */
    private void cleanUp() {
        cancelSaveTimer();
        mEk.setStateChangeListener(null);

        if (mDragDropLayoutManager != null) {
            mDragDropLayoutManager.setOnItemDragEventListener(null);
            mDragDropLayoutManager.release();
            mDragDropLayoutManager = null;
        }

        // Detaching the adapter and listeners before dropping the reference lets the holders and
        // the drag manager be freed with the view.
        if (mRv != null) {
            mRv.setItemAnimator(null);
            mRv.setAdapter(null);
            mRv.removeOnScrollListener(mScrollListener);
            mRv = null;
        }

        mLayoutManager = null;

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }

        if (mAdapter != null) {
            mAdapter.cleanUp();
            mAdapter = null;
        }

        cancelFade();

        mEditor.removeFocusChangeListener(this);
        mEditor.removeListener(this);
        mEditor.removeTextWatcher(this);
    }

    /**
     * Used by both animations; a view without layout params gets new RelativeLayout ones, which
     * addAnchor and removeAnchor expect.
     */
    private void setEditorHeight(int height) {
        ViewGroup.LayoutParams layoutParams = mEditorView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        layoutParams.height = height;
        mEditorView.setLayoutParams(layoutParams);
    }

    private void setEditorAlpha(float alpha) {
        mEditorView.setAlpha(alpha);
    }

    /**
     * Pins the overlay above the bottom tool bar once it is at full size, so it does not extend
     * under the bar.
     */
    private void addAnchor() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEditorView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_bottom);
        mEditorView.setLayoutParams(layoutParams);
    }

    /**
     * Passing 0 removes the ABOVE rule, leaving the animated height as the only size constraint.
     */
    private void removeAnchor() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEditorView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, 0);
        mEditorView.setLayoutParams(layoutParams);
    }

    private void cancelFade() {
        if (mFade != null) {
            mFade.cancel();
        }
    }

    /**
     * Reference check against the default instance; the policy from setup is a separate object, so
     * this returns true once setup has run.
     */
    private boolean isWordsCountPolicyEnable() {
        return getCountPolicy() != DEFAULT_WORDS_POLICY;
    }

    /**
     * Schedules a one-shot autosave 30 seconds from now. A cancelled java.util.Timer cannot be
     * scheduled again, so a new Timer and task are created each time.
     */
    private void startSaveTimer() {
        cancelSaveTimer();

        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mSaveTimerTask = new PublishSaveTimerTask();
        // 30 * 1000 is in milliseconds, so 30 seconds.
        DISMISS_CONTROL_VIEW_TIMER.schedule(mSaveTimerTask, 30 * 1000);
    }

    /**
     * Stops both the shared timer thread and the pending task; safe to call when neither exists.
     */
    private void cancelSaveTimer() {
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            DISMISS_CONTROL_VIEW_TIMER.cancel();
        }

        if (mSaveTimerTask != null) {
            mSaveTimerTask.cancel();
        }
    }

    /**
     * Writes each paragraph's list index into it so the stored order matches the screen, then
     * saves the draft off the main thread and shows the saved time in the title.
     */
    private void saveParagraphs() {
        if (mDraft != null) {

            List<Paragraph> paragraphs = mAdapter.getItems();
            // Positions are 0-based, so after dragging the second paragraph to the top it stores
            // position 0 and the old top stores 1.
            for (int i = 0; i < paragraphs.size(); i++) {
                Paragraph item = paragraphs.get(i);
                item.setPosition(i);
            }
            mDraft.setParagraphs(paragraphs);

            if (mDraft.getState() == -1) {
                mDraft.setState(0);
            }

            mDraft.build();
            // The previous write is dropped before a new one starts, so an older snapshot cannot
            // run after the newer one.
            dispose();
            mDisposable = Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> e) {
                    mDraft.updateSync();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
        setSaveTitle();
    }

    /**
     * With content, asks whether to keep the draft: keep saves it, stops uploads and posts a save
     * event with the saved time; discard deletes it unless it came from the draft box, then clears
     * mDraft so onPause skips it. An empty editor finishes directly.
     */
    private void tryFinishWarn() {
        if (getContext() != null && checkSaveEnable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            builder.setMessage(com.dorrorel.activity.R.string.text_save_to_draft_box_hint)
                    .setPositiveButton(com.dorrorel.activity.R.string.text_save_to_draft_box, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            saveDraftSensor();
                            saveParagraphs();
                            shutDownImageUpload();
                            hideSoftInput();
                            EventBus.getDefault().post(new PublishService.SaveDraftEvent(getSaveTitle()));
                            finish();
                        }
                    })
                    .setNegativeButton(com.dorrorel.activity.R.string.text_not_save_draft, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            cancelDialog();
                            hideSoftInput();
                            // A draft opened from the draft box is not deleted on discard, so the
                            // stored copy survives and only this session's edits are dropped.
                            if (mSource != SOURCE_DRAFT) {
                                dispose();
                                final Draft draft = mDraft;
                                mDisposable = Observable.create(new ObservableOnSubscribe<Object>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Object> e) {
                                        if (draft != null) {
                                            draft.deleteAsync();
                                        }
                                    }
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe();
                            }
                            // Nulling the draft makes onPause and setResult skip it after finish.
                            mDraft = null;
                            shutDownImageUpload();
                            finish();
                        }
                    });
            mDialog = builder.create();
            mDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Switches between the expression keyboard and the system keyboard, keeping exactly one of
     * them up.
     */
    private void onExpressionToggle() {
        if (mEk.isShowing()) {
            mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
        } else {
            mKeyboardResizer.showCustomKeyboardWithSoftInputClose();
        }
    }

    /**
     * The passed resource id is ignored: the title always depends on the draft type, replies
     * (types 2 and 4) getting the reply title. The chosen text is kept in mTitle for setSaveTitle
     * to restore.
     */
    @Override
    protected void setTitle(int resId) {
        resId = mDraft.getType() == 2 || mDraft.getType() == 4 ? com.dorrorel.activity.R.string.text_reply_post : com.dorrorel.activity.R.string.text_publish_post;
        mTitle = getString(resId);
        setTitle(mTitle);
    }

    /**
     * Shows the saved-time notice in the title and puts the normal title back after 3 seconds.
     */
    private void setSaveTitle() {
        setTitle(getSaveTitle());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTitle(mTitle);
            }
        }, 3000);
    }

    /**
     * Formats the current time as HH:mm into the saved-draft message, for example 14:05.
     */
    private String getSaveTitle() {
        String currentTime = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(currentTime);//日期转换类
        Calendar calendar = Calendar.getInstance(); //得到日历
        String dateStr = sdf.format(calendar.getTimeInMillis());//日期转换成字符串

        return String.format(getString(com.dorrorel.activity.R.string.text_draft_save_auto), dateStr);
    }

    /**
     * Timer task for autosave; it runs on the Timer thread, so the save is posted to the main
     * thread through mHandler before touching the adapter or views.
     */
    private class PublishSaveTimerTask extends TimerTask {
        @Override
        public void run() {
            // The save also calls setSaveTitle inside saveParagraphs, so the notice is set twice
            // with the same text.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    saveParagraphs();
                    setSaveTitle();
                }
            });
        }
    }

    /**
     * Scrolls so the position sits at the top of the list after 500 ms, letting a dismissed
     * keyboard and relayout finish first; nothing happens once the layout manager is released.
     */
    private void recyclerViewScrollToPosition(final int scrollPosition) {
        if (mLayoutManager != null) {
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    mLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                }
            }, 500);
        }
    }

    /**
     * Disposes only a write that is still running and then forgets it; a finished or absent one is
     * left as is.
     */
    private void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}

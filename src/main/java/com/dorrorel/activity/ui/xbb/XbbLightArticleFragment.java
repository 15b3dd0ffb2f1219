/*
 * Runs an editor for a post made of one text block and up to 60 pictures, plus forum, topic,
 * series and location choices. Typed text goes into the presenter's content, while pictures live
 * in the adapter's paragraph list and, in parallel, in mListMedia for preview and for the send and
 * back checks. The draft is saved with updateSync on an io thread: once a minute for new posts, on
 * pause, and from the save dialog. An empty draft is deleted on pause instead of saved. Sending
 * validates the text and forum, then calls the presenter's startVerification; onLoadSuccess either
 * opens a verification page first or builds the draft and passes it to PublishService.
 */
package com.dorrorel.activity.ui.xbb;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calradex.lib.keyboardresizer.KeyboardResizer;
import com.calradex.lib.keyboardresizer.KeyboardResizerCallBacks;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.API;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.ui.articles.view.EditorToolLayout;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.community.forum.VerificationWebViewFragment;
import com.dorrorel.activity.ui.forum.FindForumFragment;
import com.dorrorel.activity.ui.pub.PostSelectorContainerFragment;
import com.dorrorel.activity.ui.pub.PostSelectorContainerFragmentKt;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.ui.xbb.adapter.XbblightArticleAdapter;
import com.dorrorel.activity.ui.xbb.presenter.XbbLightArticlePresenter;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.media.impl.ImagesUploadImpl;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.PublishVerification;
import com.dorrorel.data.entity.XbbSelectLocation;
import com.dorrorel.holder.R;
import com.dorrorel.lib.media.MediaBox;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.data.MediaImage;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.vp.SimpleTextWatcherAdapter;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionKeyboard;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter holds the text content and the forum, topic and series ids and names. build()
 * copies them into mDraft, so every save and the final send go through the presenter's current
 * values.
 */
@RequiresPresenter(XbbLightArticlePresenter.class)
public class XbbLightArticleFragment extends BaseFragment<XbbLightArticlePresenter> implements EditorToolLayout.Listener,
        ImagesUploadImpl.HandleResultListener, XbblightArticleAdapter.OnItemClickListener, ExpressionEditText.Listener, ExpressionEditText.FocusChangeListener, KeyboardResizerCallBacks, ExpressionKeyboard.EkVisibilityListener {
    /**
     * Source modes come from the opening bundle: SOURCE_NEW gets the minute autosave, SOURCE_DRAFT
     * and SOURCE_POST load existing paragraphs, and SOURCE_POST also changes the title and locks
     * the forum choice.
     */
    public static final int SOURCE_POST = 3;
    private static final String TAG = "XbbLightArticleFragment";
    private static final String KEY_DATA = "data";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_MESSAGE = "message";
    private static final int SOURCE_DRAFT = 1;
    private static final int SOURCE_NEW = 2;
    /**
     * Request codes that onActivityResult uses to tell the preview and verification results apart
     * from the other returns.
     */
    private static final int MEDIA_BOX_PREVIEW_REQUEST_CODE = 11112;
    private static final int VERIFY_USER_REQUEST_CODE = 51501;
    /**
     * Verification counts as passed only when it returns this result code together with a
     * "verify_code" extra; any other code leaves the editor open.
     */
    private static final int VERIFY_USER_RESULT_CODE = 51502;
    /**
     * Caps the picture count: getMaxCount limits the picker to the remaining room, and onDelete
     * re-adds an item once the count drops below it.
     */
    private static final int MAX_IMAGE_COUNT = 60;

    //------每隔一分钟检测一次，有图文内容时备份草稿 START ------
    /* 自动备份间隔时长 */
    private static final int AUTO_BACKUP_INTERVAL = 1;
    /**
     * Observable.interval first emits after one full interval, so nothing is auto-saved during the
     * first minute after each onResume.
     */
    private static final TimeUnit AUTO_BACKUP_INTERVAL_TIME_UNIT = TimeUnit.MINUTES;
    //------每隔一分钟检测一次，有图文内容时备份草稿 END ----
    public NBSTraceUnit _nbs_trace;
    /**
     * View fields are bound by ButterKnife from the layout that onCreateView inflates, so they can
     * only be used after setContentView.
     */
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.activity.R.id.xbb_toolbar)
    EditorToolLayout mXbbToolbar;
    @BindView(com.dorrorel.activity.R.id.edit)
    ExpressionEditText mEdit;
    @BindView(com.dorrorel.activity.R.id.ek)
    ExpressionKeyboard mEk;
    @BindView(com.dorrorel.data.R.id.tv_content)
    ExpressionTextView mTvContent;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(com.dorrorel.comp.newcommunity.R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(com.dorrorel.activity.R.id.fl_verify_progress)
    FrameLayout mFlProgress;
    /**
     * Draft being edited, shared by build, saveParagraphs, onPause and the dialogs. The discard
     * button sets it to null so that onPause neither saves nor deletes it afterwards.
     */
    private Draft mDraft;
    private int mSource = SOURCE_NEW;
    private AlertDialog mFinishDialog;
    private Disposable mDisposable;
    private XbblightArticleAdapter mAdapter;
    /**
     * Formats the save time for the message returned to the caller, e.g. 14:05 for a save at five
     * past two in the afternoon.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Media list kept in the same order as the adapter's pictures. It is null until a draft is
     * loaded or a picker result arrives, and onBackPressedSupport treats any non-null list, even
     * an empty one, as having edits.
     */
    List<Media> mListMedia;
    /**
     * Created lazily on the first media result; onGetResult receives its results, and submit stops
     * it before verification starts.
     */
    private ImagesUploadImpl mImageUploadImpl;
    private Disposable mRxAutoBack;
    private KeyboardResizer mKeyboardResizer;
    /**
     * Caret position saved in onLocationClicked and restored once the location search returns.
     */
    private int selection = 0;
    private AlertDialog mTopicEmojiDialog;
    private AlertDialog mTopicLengthDialog;
    /**
     * Filled from the verification result and copied into the draft by build() only when it is
     * non-empty.
     */
    private String mVerifyCode = "";
    /**
     * Set only when onLoadSuccess opens the verification page, so onActivityResult handles
     * VERIFY_USER_REQUEST_CODE only while a verification is pending.
     */
    private boolean isJumpToVerify = false;
    /**
     * Blocks a second submit while verification is running; onLoadSuccess and onLoadFailure set it
     * back to true.
     */
    private boolean isSubmitEnable = true;
    /**
     * Chosen location; null means none. A result whose type is 0 is turned back into null in
     * onActivityResult.
     */
    private XbbSelectLocation location;

    /**
     * Opens the editor for a new post with request code 1033, which is the code checkResult
     * expects when the caller reads the result.
     */
    public static void open(ContextHelper contextHelper, Draft draft) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, draft);
        args.putInt(KEY_SOURCE, SOURCE_NEW);
        FragmentContainerActivity.openForResult(contextHelper, 1033, XbbLightArticleFragment.class.getName(), args, 2);
    }

    /**
     * Reopens a saved draft. Because the source is SOURCE_DRAFT, no autosave timer runs, and
     * pressing back always goes through saveDraft.
     */
    public static void edit(ContextHelper contextHelper, Draft draft) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, draft);
        args.putInt(KEY_SOURCE, SOURCE_DRAFT);
        FragmentContainerActivity.openForResult(contextHelper, 1033, XbbLightArticleFragment.class.getName(), args, 2);
    }

    /**
     * Opens an existing post for editing; setData changes the title, and forum selection is
     * refused in selectForumClick.
     */
    public static void editPost(ContextHelper contextHelper, Draft draft) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, draft);
        args.putInt(KEY_SOURCE, SOURCE_POST);
        FragmentContainerActivity.openForResult(contextHelper, 1033, XbbLightArticleFragment.class.getName(), args, 2);
    }

    /**
     * Reads the save message that the finish dialog's save button puts in the result intent; a
     * null intent yields null.
     */
    public static String getMessage(Intent data) {
        return data != null ? data.getStringExtra(KEY_MESSAGE) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resolves the draft and its source before any view exists, so onCreateView's setData can
        // rely on mDraft being non-null.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        injectorPresenter();
        Bundle args = getArguments();
        // An empty bundle is handled the same way as no bundle: a fresh draft in SOURCE_NEW mode.
        if (args != null && args.size() > 0) {
            mDraft = args.getParcelable(KEY_DATA);
            mSource = args.getInt(KEY_SOURCE, SOURCE_NEW);
        } else {
            mDraft = new Draft();
            mSource = SOURCE_NEW;
        }

        // getParcelable returns null when KEY_DATA is absent, so a bundle holding only a source
        // still ends up with a fresh Draft.
        if (mDraft == null) {
            mDraft = new Draft();
        }

        // Attaches a DAO session to the draft so that its own updateSync and deleteAsync calls,
        // used by saveParagraphs, onPause and the dialog, can reach the database.
        AppSQLiteOpenHelper helper = AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext());
        DaoMaster master = new DaoMaster(helper.getWritableDatabase());
        DaoSession session = master.newSession();
        mDraft.__setDaoSession(session);

        LoginUtil loginUtil = LoginUtil.getInstance(XcarKt.sGetApplicationContext());
        String uid = loginUtil.getUid();
        // A uid that cannot be parsed as a long throws, and the exception is swallowed, so the
        // draft's user id stays as it was.
        try {
            mDraft.setUserId(Long.parseLong(uid));
        } catch (Exception ignored) {
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.xbb.XbbLightArticleFragment", container);
        View contentView = inflater.inflate(com.dorrorel.activity.R.layout.fragment_light_article, container, false);
        setContentView(contentView);
        // Registered here and unregistered in onDestroyView, so selector events are only received
        // while the view exists.
        EventBus.getDefault().register(this);
        setTitle(getString(com.dorrorel.activity.R.string.text_xbb_light_article_title));
        allowTitle(true);

        // setup must run before setData, because setup creates the adapter through getAdapter and
        // setData fills it.
        setup();
        setData();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.xbb.XbbLightArticleFragment");
        return contentView;
    }

    /**
     * For a new post only the forum, topic and series choices are copied. For a draft or post, the
     * presenter also gets the original, the pictures are loaded into the adapter and mListMedia,
     * and the text preview is filled.
     */
    private void setData() {

        if (mSource == SOURCE_NEW) {
            setSelectInfo(mDraft);
        } else {

            if (mSource == SOURCE_POST) {
                setTitle(getString(com.dorrorel.activity.R.string.text_post_edit_title));
            }

            if (mDraft == null) return;

            setSelectInfo(mDraft);

            getPresenter().setOriginal(mDraft);

            if (mDraft != null && mDraft.getParagraphs() != null) {
                List<Paragraph> paragraphList = mDraft.getParagraphs();
                Iterator<Paragraph> iterator = paragraphList.iterator();
                while (iterator.hasNext()) {
                    Paragraph paragraph = iterator.next();
                    // Removes every paragraph whose type is not 3 through the iterator, so
                    // mListMedia and the adapter below see only type-3 paragraphs.
                    if (paragraph.getType() != 3) {
                        iterator.remove();
                    }
                }

                if (mListMedia == null) {
                    mListMedia = new ArrayList<>();
                }

                // Rebuilt from scratch in paragraph order, so index i in mListMedia and in the
                // paragraphs added to the adapter refer to the same picture, which onDelete's
                // remove(position) relies on.
                mListMedia.clear();
                for (Paragraph paragraph : paragraphList) {
                    MediaImage image = new MediaImage();
                    image.setPath(paragraph.getDisplayPath());
                    // Size is the pixel area, for example width 1080 and height 720 give 777600.
                    image.setSize(paragraph.getWidth() * paragraph.getHeight());
                    mListMedia.add(image);
                }
                if (mAdapter != null) {
                    mAdapter.setSelectCondition(mDraft.getForumName(), mDraft.getTopicName(), mDraft.getSeriesName(), mDraft.getType(), mSource);
                    mAdapter.add(paragraphList);
                }

            }
            // Shows whatever content the presenter holds after setOriginal in the collapsed text
            // view.
            mTvContent.setText(getPresenter().getContent());
        }
        if (mAdapter != null) {
            // If the adapter is still empty after loading, addPic is called, so a new or
            // picture-less draft still shows an entry in the grid.
            if (mAdapter.getCount() == 0) {
                mAdapter.addPic();
            }
        }
    }

    /**
     * Each of series, forum and topic is copied into the presenter only when its id is non-zero
     * and its name is non-empty. For example, forumId 12 with an empty name is skipped and the
     * presenter keeps its current forum. The adapter is then given mDraft's names, not the
     * argument's.
     */
    private void setSelectInfo(Draft draft) {
        if (draft != null) {
            long seriesId = draft.getSeriesId();
            String seriesName = draft.getSeriesName();

            long forumId = draft.getForumId();
            String forumName = draft.getForumName();

            if (seriesId != 0 && !TextExtensionKt.isEmpty(seriesName)) {
                getPresenter().setSeriesId(seriesId);
                getPresenter().setSeriesName(seriesName);
            }

            if (forumId != 0 && !TextExtensionKt.isEmpty(forumName)) {
                getPresenter().setForumId(forumId);
                getPresenter().setForumName(forumName);
            }

            String topicName = draft.getTopicName();
            long topicId = draft.getTopicId();
            if (topicId != 0 && !TextExtensionKt.isEmpty(topicName)) {
                getPresenter().setTopicId(topicId);
                getPresenter().setTopicName(topicName);
            }

            if (mAdapter != null) {
                if (mDraft != null) {
                    mAdapter.setSelectCondition(mDraft.getForumName(), mDraft.getTopicName(), mDraft.getSeriesName(), mDraft.getType(), mSource);
                }
            }
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.xbb.XbbLightArticleFragment");
        System.gc();
        super.onResume();
        // Re-arms the location button and the cancel-to-finish check in onActivityResult.
        mClickable = true;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // The autosave timer runs only for sources other than post and draft. A new subscription
        // is made on every resume, and onPause disposes it.
        if (mSource != SOURCE_POST && mSource != SOURCE_DRAFT) {
            mRxAutoBack = Observable
                    .interval(AUTO_BACKUP_INTERVAL, AUTO_BACKUP_INTERVAL_TIME_UNIT)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            // observeOn moves each tick to the main thread, so tryAutoBackup can
                            // read the adapter and presenter safely.
                            tryAutoBackup();
                        }
                    });
        }
        // Paired with onPause and onDestroyView so that the keyboard resizer only tracks the
        // activity while the fragment is resumed.
        mKeyboardResizer.onResume(getActivity());
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.xbb.XbbLightArticleFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        // Stops the timer first so that no tick can save after the pause-time save or delete
        // below.
        if (mRxAutoBack != null && !mRxAutoBack.isDisposed()) {
            mRxAutoBack.dispose();
        }
        // State 1 is the value sendLightPost sets before handing the draft to PublishService, so a
        // draft being published is neither saved nor deleted here. Otherwise an empty draft is
        // deleted and a non-empty one is saved.
        if (mDraft != null && mDraft.getState() != 1) {
            if (checkIsEmpty()) {
                mDraft.deleteAsync();
            } else {
                saveParagraphs();
            }
        }
        mKeyboardResizer.onPause(getActivity());
    }

    /**
     * Saves only when there is text or at least one picture paragraph, and skips saving while the
     * presenter reports it is publishing.
     */
    private void tryAutoBackup() {
        if (mAdapter == null) return;
        List<Paragraph> paragraphs = mAdapter.getImgListData();
        if (!(!TextExtensionKt.isEmpty(getPresenter().getContent()) ||
                (paragraphs != null && paragraphs.size() > 0))) return;

        if (!getPresenter().isPublishing()) {
            saveParagraphs();
        }
    }

    /**
     * Empty means there is no text and no picture paragraphs. With no adapter the result stays
     * true, so onPause would delete the draft.
     */
    private boolean checkIsEmpty() {
        boolean result = true;
        if (mAdapter != null) {
            List<Paragraph> paragraphs = mAdapter.getImgListData();
            result = TextExtensionKt.isEmpty(getPresenter().getContent()) &&
                    (paragraphs == null || paragraphs.size() <= 0);
        }

        return result;
    }

    @OnClick(com.dorrorel.activity.R.id.rl_content)
    void onContentClick(View view) {
        // Opens the input panel with the presenter's text and the caret at its end. The counter
        // gets the current length against 500; for example, 120 characters gives setText(120,
        // 500).
        mScrollView.setVisibility(View.VISIBLE);
        mEdit.setText(getPresenter().getContent());
        mEdit.requestFocus();
        mEdit.setSelection(getPresenter().getContent().length());
        mXbbToolbar.enterInputMode();
        mXbbToolbar.getWntv().setText(getPresenter().getContent().length(), 500);
    }

    /**
     * Type 0 clears the forum, type 1 clears the topic, and any other value clears the series.
     * Only the forum branch calls notifyDataSetChanged.
     */
    @Override
    public void clearSelect(int type) {
        if (type == 0) {
            getPresenter().setForumId(0);
            getPresenter().setForumName("");
            if (mAdapter != null) {
                mAdapter.setForumName("");
                mAdapter.notifyDataSetChanged();
            }
        } else if (type == 1) {
            getPresenter().setTopicId(0);
            getPresenter().setTopicName("");
            if (mAdapter != null) {
                mAdapter.setTopicName("");
            }
        } else {
            getPresenter().setSeriesId(0);
            getPresenter().setSeriesName("");
            if (mAdapter != null) {
                mAdapter.setSeriesName("");
            }
        }
    }

    @Override
    public void selectForumClick() {
        // A draft of type 3, or any post being edited, keeps its forum; the user sees a snackbar
        // instead of the selector.
        if (mDraft.getType() == 3) {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_post_forum_change_error));
            return;
        }

        if (mSource != SOURCE_POST) {
            // Selector mode 1 comes back as a PostSelectorEvent of type 1, which onReceiveResult
            // handles as a forum.
            PostSelectorContainerFragmentKt.openPostSelectorContainer(this, 1);
        } else {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_post_forum_change_error));
        }
    }

    @Override
    public void selectTopicClick() {
        // Mode 2 maps to the topic branch in onReceiveResult.
        PostSelectorContainerFragmentKt.openPostSelectorContainer(this, 2);
    }

    @Override
    public void selectSeriesClick() {
        // Mode 3 falls into the series branch in onReceiveResult.
        PostSelectorContainerFragmentKt.openPostSelectorContainer(this, 3);
    }

    /* ------------------------- 获取论坛选择结果 ------------------------- */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveResult(PostSelectorContainerFragment.PostSelectorEvent result) {

        // EventBus delivers this on the main thread. The forum branch checks the type-3 lock again
        // before accepting, and all three names are then pushed to the adapter together.
        int type = result.getType();
        if (type == 1) {
            if (mDraft.getType() == 3) {
                UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_post_forum_change_error));
                return;
            }
            getPresenter().setForumId(result.getId());
            getPresenter().setForumName(result.getName());
        } else if (type == 2) {
            getPresenter().setTopicId(result.getId());
            getPresenter().setTopicName(result.getName());
        } else {
            getPresenter().setSeriesId(result.getId());
            getPresenter().setSeriesName(result.getName());
        }
        mAdapter.updateSelectCondition(getPresenter().getForumName(), getPresenter().getTopicName(), getPresenter().getSeriesName());
    }

    /**
     * Takes a forum picked through FindForumFragment and refreshes all three names shown by the
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveForum(FindForumFragment.FindForumEvent event) {
        getPresenter().setForumId(event.id);
        getPresenter().setForumName(event.name);
        mAdapter.updateSelectCondition(getPresenter().getForumName(), getPresenter().getTopicName(), getPresenter().getSeriesName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCarBrand(CarResult result) {
        // A null result is ignored; otherwise only the series is replaced.
        if (result != null) {
            getPresenter().setSeriesId(result.getSeriesId());
            getPresenter().setSeriesName(result.getSeriesName());
            mAdapter.updateSelectCondition(getPresenter().getForumName(), getPresenter().getTopicName(), getPresenter().getSeriesName());
        }
    }
    /* ------------------------- 获取论坛选择结果 ------------------------- */

    private void jumpToPhotoBox() {
        // Opens the picker with camera and GIFs allowed, limited to the pictures still allowed.
        // The picks come back through onActivityResult.
        MediaBox.create()
                .camera(true)
                .gif(true)
                .maximum(getMaxCount())
                .startMediaBox(XbbLightArticleFragment.this, new MediaBox.MediaBoxPermissionCallBack() {
                    @Override
                    public void onPermissionDeny(String permission) {
                        mClickableUtil.resume();
                    }
                });
    }

    private int getMaxCount() {
        // Remaining room, for example 60 minus 12 existing pictures allows 48 more.
        return MAX_IMAGE_COUNT - mAdapter.getPicCount();
    }

    private void setup() {
        // Each edit is pushed into the presenter right away, and the options menu is invalidated
        // so onPrepareOptionsMenu can enable or disable send against the new text.
        mEdit.addTextChangedListener(new SimpleTextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                getPresenter().setContent(s.toString());
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        });

        mRv.setNestedScrollingEnabled(false);
        mRv.addItemDecoration(new TheItemDecoration());
        // getAdapter creates the adapter here, so mAdapter is non-null from this line on, which
        // setOnItemClick and createLayoutManager need.
        mRv.setAdapter(getAdapter());
        mAdapter.setOnItemClick(this);
        mRv.setLayoutManager(mAdapter.createLayoutManager(getContext()));
        allowBack(true, ThemeUtil.getItDrawable(getContext(), com.dorrorel.activity.R.drawable.ic_common_back_shadow_black));

        mXbbToolbar.setListener(this);
        mXbbToolbar.getWntv().register(mEdit);
        // 500 matches the trimmed-length limit that submit enforces.
        mXbbToolbar.getWntv().setWarnNumber(500);
        mEk.setVisibilityListener(this);
        mEk.close();
        mEdit.addListener(this);
        mEdit.addFocusChangeListener(this);
        // Created last because it takes mEk and this as its callbacks, and onResume, onPause and
        // the keyboard handlers all use it.
        mKeyboardResizer = new KeyboardResizer(getActivity(), mEk, this);
    }

    /**
     * Lazily creates the adapter once, so setup and any later caller share the same instance.
     */
    public XbblightArticleAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new XbblightArticleAdapter();
        }
        return mAdapter;
    }

    /**
     * Hides the progress view and re-enables send first, so both outcomes leave the menu usable.
     * When the result asks for a jump, the verification page opens and publishing waits for
     * onActivityResult; otherwise the post is sent at once. A null result only resets the UI.
     */
    public void onLoadSuccess(PublishVerification data) {
        mFlProgress.setVisibility(View.GONE);
        isSubmitEnable = true;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        if (data != null) {
            isJumpToVerify = data.isJump();
            if (isJumpToVerify) {
                VerificationWebViewFragment.open(this, data.getUrl(), VERIFY_USER_REQUEST_CODE);
            } else {
                sendLightPost();
            }
        }
    }

    /**
     * Restores the send button and progress view in the same way as success, then shows the error
     * text.
     */
    public void onLoadFailure(String error) {
        isSubmitEnable = true;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        mFlProgress.setVisibility(View.GONE);
        UIUtils.showFailSnackBar(mCl, error);
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus, releases the keyboard resizer and cancels any save still
        // pending from saveParagraphs.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mKeyboardResizer != null) {
            mKeyboardResizer.onDestroy(getActivity());
        }
        dispose();
    }

    @Override
    public void onCompressError() {

    }

    @Override
    public void onGetResult(ImagesUploadImpl.Image image) {
        List<Paragraph> dataSet = mAdapter.getImgListData();
        for (Paragraph paragraph : dataSet) {
            if (paragraph != null) {
                if (3 == paragraph.getType()) {
                    if (paragraph.getOriginPath().contains(image.name)) {
                        if (!TextUtils.isEmpty(paragraph.getDisplayPath()) && !paragraph.getDisplayPath().startsWith("http://")) {
                            paragraph.setDisplayPath(image.imageUrl);

                            if (image.width > 0) {
                                paragraph.setWidth(image.width);
                            }

                            if (image.height > 0) {
                                paragraph.setHeight(image.height);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, final Paragraph data) {
        // The click() guard comes first; a null context ends the handler before anything opens.
        if (!click()) return;
        if (getContext() == null) {
            return;
        }
        // An item with imgType 1 opens the picker; any other item opens the preview activity at
        // the tapped position with the whole media list.
        if (data.getImgType() == 1) {
            jumpToPhotoBox();
        } else {
            Intent intent = MediaBox
                    .create()
                    .preview()
                    .gif(MediaBox.gif(this))
                    .data(mListMedia)
                    .position(position)
                    .buildArgs();

            intent.setClass(getContext(), XBBLightArticlePreviewActivity.class);

            // The preview's result comes back to onActivityResult, where checkPreview replaces
            // mListMedia and updates the adapter instead of appending.
            startActivityForResult(intent, MEDIA_BOX_PREVIEW_REQUEST_CODE, 1);
        }
    }

    @Override
    public void onDelete(Paragraph data, int position) {
        // Removes the same index from the adapter and from mListMedia, keeping the two lists
        // aligned.
        mAdapter.delete(data, position);

        if (mListMedia != null && mListMedia.size() > 0) {
            mListMedia.remove(position);
        }

        // Below the cap, when the last item has imgType 0, addOne appends another item. For
        // example, deleting one of 60 pictures leaves 59, which is under 60.
        if (mAdapter.getPicCount() < MAX_IMAGE_COUNT) {
            if (mAdapter.getLastItem().getImgType() == 0) {
                mAdapter.addOne();
            }
        }

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        if (mScrollView.getVisibility() == View.VISIBLE) {
            if (mEk.isShowing()) {//面板上有表情键盘
                mKeyboardResizer.hideCustomKeyboard();
            }
            mScrollView.setVisibility(View.GONE);
            mXbbToolbar.exitInputMode();
            return true;
        } else if (mListMedia != null || getPresenter().getHasEditContent()) {
            saveDraft();
            return true;
        } else {
            if (mSource == SOURCE_DRAFT) {
                saveDraft();
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_send, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(com.dorrorel.activity.R.id.menu_send);
        if (null != item) {
            item.setTitle(com.dorrorel.activity.R.string.text_publish);
            if (TextUtils.isEmpty(getPresenter().getContent().trim())) {
                //无文字
                if (mListMedia == null || mListMedia.size() == 0) {
                    //无图
                    item.setEnabled(false);
                    return;
                }
            }
            item.setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar home goes through saveDraft just like back, and the send item starts submit.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            saveDraft();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (id == com.dorrorel.activity.R.id.menu_send) {
            submit();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean result = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return result;
    }

    private void showFinishDialog() {
        if (getContext() == null) {
            return;
        }
        // The dialog is built once and reused, so its buttons always act on the current mDraft
        // field through build and saveParagraphs.
        if (mFinishDialog == null) {
            mFinishDialog = new AlertDialog.Builder(getContext())
                    .setMessage(com.dorrorel.activity.R.string.text_save_to_draft_box_or_not)
                    .setPositiveButton(com.dorrorel.activity.R.string.text_save, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Saves, then returns RESULT_OK with a message containing the HH:mm
                            // save time, which getMessage reads.
                            saveParagraphs();
                            Intent intent = new Intent();
                            intent.putExtra(KEY_MESSAGE, getString(com.dorrorel.activity.R.string.text_auto_backup_success, mSdf.format(System.currentTimeMillis())));
                            if (getActivity() != null) {
                                getActivity().setResult(Activity.RESULT_OK, intent);
                            }
                            XbbLightArticleFragment.super.finish();
                        }
                    })
                    .setNegativeButton(com.dorrorel.activity.R.string.text_not_save_draft, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A reopened draft is kept in the database when the user declines to
                            // save; other sources have their draft deleted.
                            if (mSource != SOURCE_DRAFT) {
                                // Cancels any pending save from saveParagraphs before the delete
                                // is queued.
                                dispose();
                                // Captured in a final local because mDraft is set to null below,
                                // before the io-thread delete runs.
                                final Draft draft = mDraft;
                                Observable
                                        .create(new ObservableOnSubscribe<Object>() {
                                            @Override
                                            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                                if (draft != null) {
                                                    draft.deleteAsync();
                                                }
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe();
                            }
                            // Clearing mDraft makes the onPause triggered by finish skip both
                            // saving and deleting.
                            mDraft = null;
                            finish();
                        }
                    }).create();
        }
        if (!mFinishDialog.isShowing()) {
            mFinishDialog.show();
        }
    }

    private void saveParagraphs() {
        // build() refreshes mDraft from the presenter and adapter. A state of -1 is promoted to 0,
        // while other states, such as 1 set for publishing, are left as they are.
        mDraft = build();
        mDraft.setPostType(5);
        if (mDraft.getState() == -1) {
            mDraft.setState(0);
        }
        mDraft.build();

        // Only the latest save is kept in flight: a previous pending write is cancelled before the
        // new one is subscribed.
        dispose();

        mDisposable = Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) {
                        mDraft.updateSync();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Nulls the handle after disposing, so later calls see no pending work.
     */
    private void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /***
     * xbb 话题表情 弹窗
     */
    private void showTopicEmojiDialog(final String content) {
        if (mTopicEmojiDialog == null) {
            mTopicEmojiDialog = new AlertDialog.Builder(getContext())
                    .setMessage(com.dorrorel.activity.R.string.text_xbb_topic_emoji_exit)
                    .setPositiveButton(com.dorrorel.activity.R.string.text_shop_copy_code_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!TextUtil.checkTopicsLength(content)) {
                                showTopicLengthDialog();
                            } else {
                                if (mImageUploadImpl != null) {
                                    mImageUploadImpl.onDestroy();
                                }
                                getPresenter().startVerification();
                            }
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(com.dorrorel.activity.R.string.text_shop_copy_code_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create();
        }
        if (!mTopicEmojiDialog.isShowing()) {
            mTopicEmojiDialog.show();
        }
    }

    /***
     * xbb 话题长度 弹窗
     */
    private void showTopicLengthDialog() {
        if (mTopicLengthDialog == null) {
            mTopicLengthDialog = new AlertDialog.Builder(getContext())
                    .setMessage(com.dorrorel.activity.R.string.text_xbb_topic_length_out)
                    .setPositiveButton(com.dorrorel.activity.R.string.text_shop_copy_code_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mImageUploadImpl != null) {
                                mImageUploadImpl.onDestroy();
                            }
                            getPresenter().startVerification();
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(com.dorrorel.activity.R.string.text_shop_copy_code_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create();
        }
        if (!mTopicLengthDialog.isShowing()) {
            mTopicLengthDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Publishing continues only with VERIFY_USER_RESULT_CODE; the verify code defaults to ""
        // when the extra is missing. Returning here keeps the verification result from being
        // treated as a media result.
        if (isJumpToVerify && requestCode == VERIFY_USER_REQUEST_CODE) {
            isJumpToVerify = false;
            if (resultCode == VERIFY_USER_RESULT_CODE) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        mVerifyCode = bundle.getString("verify_code", "");
                    }
                }
                sendLightPost();
            }
            return;
        }
        isJumpToVerify = false;
        // The screen finishes only when nothing has been picked yet: mClickable is set, there is
        // no uploader, no intent and no media. onLocationClicked clears mClickable, so a cancelled
        // location search does not finish the screen.
        if (resultCode != Activity.RESULT_OK || null == data) {
            if (mClickable && mImageUploadImpl == null && data == null && mListMedia == null) {
                super.finish();
            }
            return;
        }

        // A location pick restores the caret saved in onLocationClicked and reopens the input
        // panel after 500 ms, then returns so the intent is not read as media.
        if (XbbSearchLocationFragment.checkResult(requestCode, resultCode)) {
            location = (XbbSelectLocation) XbbSearchLocationFragment.getMessage(data);
            if (location != null) {
                if (location.getType() == 0) {//0为不定位
                    location = null;
                }
                mEdit.setSelection(selection);
                postDelay(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        mEdit.requestFocus();
                        if (mEk.isShowing()) {//面板上有表情键盘
                            mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
                        } else {
                            mKeyboardResizer.showSoftInput();
                        }
                        mScrollView.setVisibility(View.VISIBLE);
                        mXbbToolbar.enterInputMode();
                        mXbbToolbar.setLocation(location);
                        mXbbToolbar.getWntv().setText(mEdit.getText().length(), 500);
                    }
                }, 500);
                return;
            }
        }

        // The uploader reports back to onGetResult, so display paths switch to uploaded URLs as
        // uploads finish.
        if (mImageUploadImpl == null) {
            mImageUploadImpl = new ImagesUploadImpl(API.UPLOAD_IMAGES_URL,
                    LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getCookie(), this);
            mImageUploadImpl.setFrom(ImagesUploadImpl.FROM_PUBLISH_POST);
        }

        List<Media> listMedia = MediaBox.getData(data.getExtras());

        // Picker results are appended to the media list, while a preview result replaces it, as
        // does the first result when the list is still null.
        if (mListMedia != null && !MediaBox.checkPreview(requestCode)) {
            mListMedia.addAll(listMedia);
        } else {
            mListMedia = listMedia;
        }

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        // Only new picks are queued for upload and appended as paragraphs; preview results just
        // update the existing adapter items.
        if (listMedia != null) {
            if (!MediaBox.checkPreview(requestCode)) {
                mImageUploadImpl.addMediaList(listMedia);
                List<Paragraph> paragraphs = getPresenter().transfer(listMedia);
                mAdapter.addList(paragraphs);
            } else {
                List<Paragraph> paragraphs = getPresenter().transfer(listMedia);
                mAdapter.update(paragraphs);
            }
        }
    }

    private void saveDraft() {
        if (mTvContent == null) {
            finish();
        }
        // Checks the collapsed text view rather than the presenter. With no text and no media the
        // screen closes without asking; otherwise the save dialog decides.
        if (TextExtensionKt.isEmpty(mTvContent.getText().toString()) && (mListMedia == null || mListMedia.size() <= 0)) {
            finish();
            return;
        }
        showFinishDialog();
    }

    /**
     * Checks run in order: network, trimmed length over 500 (for example 501 characters is
     * rejected), a forum must be chosen, then the topic emoji and topic length checks. Each of
     * these stops with a snackbar or dialog before verification starts.
     */
    private void submit() {
        if (!NetworkUtils.isConnected()) {
            UIUtils.showFailSnackBar(getContentView(), getResources().getString(com.dorrorel.activity.R.string.text_xbb_light_article_network_failed));
            return;
        }
        if (!TextExtensionKt.isEmpty(getPresenter().getContent().trim())) {
            if (getPresenter().getContent().trim().length() > 500) {
                UIUtils.showFailSnackBar(getContentView(), getResources().getString(com.dorrorel.activity.R.string.text_xbb_short_video_content_over_limit));
                return;
            }
        }
        if (getPresenter().getForumId() == 0) {
            UIUtils.showFailSnackBar(getContentView(), getResources().getString(com.dorrorel.activity.R.string.text_publish_forum_error_hint));
            return;
        }

        if (!TextUtil.checkTopicsEmoji(getPresenter().getContent())) {
            showTopicEmojiDialog(getPresenter().getContent());
        } else {
            if (!TextUtil.checkTopicsLength(getPresenter().getContent())) {
                showTopicLengthDialog();

            } else {
                if (mImageUploadImpl != null) {
                    mImageUploadImpl.onDestroy();
                }
                isJumpToVerify = false;
                // A second tap while verification is running returns here; the flag, menu and
                // progress view stay set until onLoadSuccess or onLoadFailure resets them.
                if (!isSubmitEnable) return;
                isSubmitEnable = false;
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
                mFlProgress.setVisibility(View.VISIBLE);
                getPresenter().startVerification();
            }
        }

    }

    /**
     * State 1 tells onPause to leave the draft alone while PublishService handles it, and the
     * screen then closes.
     */
    private void sendLightPost() {
        Draft draft = build();
        draft.setState(1);
        PublishService.start(getContext(), draft, "图文");
        //关闭界面
        super.finish();
    }

    /**
     * Copies the presenter's selections into mDraft and stores a copy of the adapter's picture
     * list with one new text paragraph inserted at index 0. For example, 3 pictures give 4
     * paragraphs.
     */
    private Draft build() {
        if (mDraft == null) {
            mDraft = new Draft();
        }
        mDraft.setPostType(5);
        mDraft.setForumId(getPresenter().getForumId());
        mDraft.setForumName(getPresenter().getForumName());
        mDraft.setTopicId(getPresenter().getTopicId());
        mDraft.setTopicName(getPresenter().getTopicName());
        mDraft.setSeriesId(getPresenter().getSeriesId());
        mDraft.setSeriesName(getPresenter().getSeriesName());

        List<Paragraph> list = mAdapter.getImgListData();

        // Copying first means the insert at index 0 changes only this new list, not the list the
        // adapter returned.
        List<Paragraph> listTemp = new ArrayList<>(list);
        Paragraph paragraph = Paragraph.createTextParagraph();
        paragraph.setContent(getPresenter().getContent());
        listTemp.add(0, paragraph);
        mDraft.setParagraphs(listTemp);
        if (!TextExtensionKt.isEmpty(mVerifyCode)) {
            mDraft.setVerifyCode(mVerifyCode);
        }

        return mDraft;
    }

    /**
     * Gates the location button: onResume sets it, onLocationClicked clears it, and
     * onActivityResult reads it before finishing on cancel.
     */
    private boolean mClickable;

    /* -----------------Custom Keyboard------------------ */

    @Override
    public void onDoneClicked(View v) {
        if (mEk.isShowing()) {//面板上有表情键盘
            mKeyboardResizer.hideCustomKeyboard();
        } else {
            mKeyboardResizer.hideSoftInput();
        }
        mScrollView.setVisibility(View.GONE);
        mTvContent.setText(getPresenter().getContent());
        mXbbToolbar.exitInputMode();
    }

    @Override
    public void onExpressionClicked(View v) {
        onExpressionToggle();
    }

    @Override
    public void onLocationClicked(View v) {
        if (mClickable) {
            mClickable = false;
            // Saves the caret so onActivityResult can restore it after the location search. An
            // existing location is opened for editing rather than as a new search.
            selection = mEdit.getSelectionEnd();
            if (location == null) {
                XbbSearchLocationFragment.open(this);
            } else {
                XbbSearchLocationFragment.open_edit(this, location);
            }
        }
    }

    @Override
    public void onLocationDel(View v) {
        // Clears the stored location and passes null to the toolbar.
        location = null;
        mXbbToolbar.setLocation(location);
    }

    @Override
    public void onTopicClicked(View v) {
    }

    @Override
    public void onEkVisibilityChanged(int visibility) {
        // Keeps the toolbar's emoji state in step with the keyboard panel's visibility.
        mXbbToolbar.setEkOpened(visibility == View.VISIBLE);
    }

    @Override
    public void onExpressionEditTextClick(ExpressionEditText editText) {
        // Tapping the editor while the emoji panel is open switches to the soft keyboard;
        // otherwise it just shows the soft keyboard.
        if (editText == mEdit) {
            if (mEk.isShowing()) {
                mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
            } else {
                mKeyboardResizer.showSoftInput();
            }
        }
    }

    @Override
    public void onExpressionEditTextFocused(ExpressionEditText editText, boolean focus) {
        // Reacts only when the editor gains focus, and only once both the panel and resizer exist.
        if (focus && editText == mEdit
                && mEk != null && mKeyboardResizer != null //防止空指针crash
                ) {
            if (mEk.isShowing()) {
                mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
            } else {
                mKeyboardResizer.showSoftInput();
            }
        }
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean open, int height) {
        // When the soft keyboard opens, the emoji panel is hidden so only one is shown. When both
        // are hidden, the input panel collapses and the toolbar leaves input mode.
        if (open) {//软键盘显示
            if (mEk.isShowing()) {//面板上有表情键盘
                mKeyboardResizer.hideCustomKeyboard();
            }
        } else if (!mEk.isShowing()) {//软键盘隐藏并且表情键盘隐藏 -->收起面板
            if (mScrollView.getVisibility() == View.VISIBLE) {
                mScrollView.setVisibility(View.GONE);
            }
            mXbbToolbar.exitInputMode();
        }
    }

    private void onExpressionToggle() {
        // Switches between the emoji panel and the soft keyboard, opening one as the other closes.
        if (mEk.isShowing()) {
            mKeyboardResizer.hideCustomKeyboardWithSoftInputOpen();
        } else {
            mKeyboardResizer.showCustomKeyboardWithSoftInputClose();
        }
    }

    public static boolean checkResult(int requestCode, int resultCode) {
        // Matches the 1033 request code used by open, edit and editPost together with RESULT_OK.
        return requestCode == 1033 && resultCode == Activity.RESULT_OK;
    }

    private class TheItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With 1.5 dp on each side, two neighbouring items are 3 dp apart, which matches the 3
            // dp gap below each row.
            outRect.bottom = DimenExtensionKt.dp2px(3);
            outRect.left = DimenExtensionKt.dp2px(1.5F);
            outRect.right = DimenExtensionKt.dp2px(1.5F);
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.xbb.XbbLightArticleFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.xbb.XbbLightArticleFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void shoePostToast() {

    }
}

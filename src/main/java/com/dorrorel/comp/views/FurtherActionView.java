/*
 * A floating overlay panel that slides one of several action layouts into a full-size inner
 * container over a background that fades from transparent to dimmed. setAction inflates and caches
 * a layout by its resource id, wires its buttons to this view's onClick, refreshes item visibility
 * and state from the enable flags and listeners, and then plays a slide-plus-bounds transition to
 * that layout's Scene. mIds records the layouts opened since the last close, and its emptiness is
 * what isShowing reports. close transitions to an empty scene and reverses the fade.
 * mTransitionNotEnd makes setAction, close and back presses wait while a transition runs. Clicks
 * are routed to optional listener interfaces that the host sets one by one.
 */
package com.dorrorel.comp.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Scene;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.utils.OSVersionUtilsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.data.MarksEntity;
import com.dorrorel.comp.views.data.Summary;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherActionListener;
import com.dorrorel.comp.views.internal.FurtherArticleActionListener;
import com.dorrorel.comp.views.internal.FurtherBlacklistListener;
import com.dorrorel.comp.views.internal.FurtherDeleteListener;
import com.dorrorel.comp.views.internal.FurtherDownloadListener;
import com.dorrorel.comp.views.internal.FurtherEditTravelListener;
import com.dorrorel.comp.views.internal.FurtherFavoriteListener;
import com.dorrorel.comp.views.internal.FurtherManagerListener;
import com.dorrorel.comp.views.internal.FurtherModifyListener;
import com.dorrorel.comp.views.internal.FurtherPostActionListener;
import com.dorrorel.comp.views.internal.FurtherPrivateStatusListener;
import com.dorrorel.comp.views.internal.FurtherReportListener;
import com.dorrorel.comp.views.internal.FurtherReportProvider;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮动的更多操作面板View
 */
public class FurtherActionView extends FrameLayout implements View.OnClickListener, FurtherAction {
    private static final String TAG = "FurtherActionView";
    /**
     * Shared length for the slide, the bounds change and the background fade, so all three run for
     * the same time.
     */
    private static final int DURATION = 200;
    /**
     * End color of the background fade; the start color is fully transparent.
     */
    private static final int TRANSLUCENT = 0x7f000000;
    /**
     * Layout ids opened since the last close, appended on every setAction, so a nested open such
     * as the moderator panel adds a second entry; isEmpty, isShowing and onBackPressed all read
     * it.
     */
    private final List<Integer> mIds = new ArrayList<>();
    /**
     * One Scene per layout id, created on first open and reused afterwards.
     */
    private final SparseArray<Scene> mScenes = new SparseArray<>();
    /**
     * Inflated panel views keyed by layout id, reused across opens and returned by
     * getViewForAction.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private FurtherActionListener mActionListener;
    private FurtherPostActionListener mPostListener;
    private FurtherArticleActionListener mArticleListener;
    private FurtherShareActionListener mShareListener;
    private FurtherFavoriteListener mFavoriteListener;
    private FurtherPrivateStatusListener mPrivateStatusListener;
    private FurtherReportListener mReportListener;
    private FurtherReportProvider mReportProvider;
    private FurtherDeleteListener mDeleteListener;
    private FurtherDownloadListener mDownloadListener;
    private FurtherModifyListener mModifyListener;
    private FurtherEditTravelListener mEditTravelListener;
    private FurtherBlacklistListener mBlacklistListener;
    private FurtherManagerListener mManagerListener;
    private DisplayListener mDisplayListener;
    /**
     * Set when a transition starts and cleared on end or cancel; while set, setAction and close
     * return at once and onBackPressed consumes the press.
     */
    private boolean mTransitionNotEnd = false;
    private LayoutInflater mLayoutInflater;
    private FrameLayout mContainer;
    /**
     * Scene built on the ID_NONE layout; close transitions to it.
     */
    private Scene mSceneEmpty;
    private View mViewEmpty;
    /**
     * Null in the layout editor preview; otherwise the shared helper that stores and cycles the
     * font size level.
     */
    private FurtherActionUtil mUtil = isInEditMode() ? null : FurtherActionUtil.getInstance(getContext());
    /**
     * Two-layer fade: started forward when the panel first appears, reversed on close.
     */
    private TransitionDrawable mBackgroundDrawable;
    /**
     * When non-zero, the font-size item reports 1 to the action listener without cycling the
     * stored size.
     */
    private int mClickStatus;
    /**
     * These enable flags only decide visibility (and for mark, state) in ensureViewsState, so a
     * change takes effect the next time a panel is opened or invalidateState runs.
     */
    private boolean mFavoriteEnable;
    private boolean mFontSizeEnable;
    private boolean mModeratorEnable;
    private boolean mReportEnable;
    private boolean mModifyEnable;
    private boolean mEditTravelEnable;
    private boolean mManagerEnable;
    private boolean mMarkEnable;
    private boolean mDeleteEnable;
    private boolean mPrivateStatusEnable;
    private boolean mDownloadEnable;
    private boolean mBlacklistEnable;
    private boolean mCreatePosterEnable;

    public FurtherActionView(Context context) {
        super(context);
        // Each constructor ends in init, which builds the background, the container and the empty
        // scene.
        init(context, null);
    }

    public FurtherActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FurtherActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FurtherActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void onPause() {
        // Persists the font size through a freshly fetched helper instance rather than mUtil.
        FurtherActionUtil.getInstance(getContext()).save(getContext());
    }

    public void dispose() {
        // Running transitions are ended first so no animation keeps working on views removed just
        // below; after this call every panel is inflated again on its next open.
        TransitionManager.endTransitions(mContainer);
        mIds.clear();
        mScenes.clear();
        mViews.clear();
        mContainer.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Close and back buttons both close the whole stack of opened panels, not only the top
        // one.
        if (id == R.id.btn_close) {
            close();
        } else if (id == R.id.btn_back) {
            close();
        } else if (id == R.id.fai_font_size) {
            // With a non-zero click status the stored size is left untouched and the listener
            // always receives 1.
            if (mClickStatus != 0) {
                mActionListener.onFontSizeChanged(1);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // changeFontSize returns the new level, which is used both as the icon drawable's
            // level and as the value passed to the listener.
            int offset = mUtil.changeFontSize();
            ImageView image = v.findViewById(R.id.image);
            image.setImageLevel(offset);
            mActionListener.onFontSizeChanged(offset);
        } else if (id == R.id.fai_moderator) {
            // Opens the moderator panel on top; its id is appended to mIds, and close later
            // removes both entries at once.
            setAction(ID_FURTHER_MODERATOR_ACTION);
        } else if (id == R.id.view_essence) {
            // Only the manager listener is null-checked in this method; every other listener must
            // be set before its item can be clicked.
            mPostListener.onEssenceActionCalled();
        } else if (id == R.id.view_move_post) {
            mPostListener.onPostMove();
        } else if (id == R.id.fai_share_timeline) {
            // Each share button passes its own fixed integer code to onShareCalled; the poster
            // item below passes yet another code.
            mShareListener.onShareCalled(2);
        } else if (id == R.id.fai_share_wechat) {
            mShareListener.onShareCalled(1);
        } else if (id == R.id.fai_share_qq) {
            mShareListener.onShareCalled(3);
        } else if (id == R.id.fai_share_qq_zone) {
            mShareListener.onShareCalled(4);
        } else if (id == R.id.fai_share_weibo) {
            mShareListener.onShareCalled(5);
        } else if (id == R.id.fai_copy_link) {
            mShareListener.onShareCalled(6);
        } else if (id == R.id.fai_favorite) {
            mFavoriteListener.onFavoriteClicked(v);
        } else if (id == R.id.fai_delete) {
            mDeleteListener.onDeleteClicked(v);
        } else if (id == R.id.fai_mark) {
            mPostListener.onMarkClicked();
        } else if (id == R.id.fai_report) {
            mReportListener.onReportClicked(v);
        } else if (id == R.id.fai_private) {
            mPrivateStatusListener.onPrivateStatusClicked(v);
        } else if (id == R.id.fai_download) {
            mDownloadListener.onDownloadClicked(v);
        } else if (id == R.id.fai_modify) {
            mModifyListener.onModifyClicked(v);
        } else if (id == R.id.fai_edit_travel) {
            mEditTravelListener.onEditTravelClicked(v);
        } else if (id == R.id.fai_blacklist) {
            mBlacklistListener.onBlacklistClicked(v);
        } else if (id == R.id.fai_content_manage) {
            if (mManagerListener != null) {
                mManagerListener.onManagerClicked(v);
            }
        } else if (id == R.id.fai_create_poster) {
            mShareListener.onShareCalled(8);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setActionListener(FurtherActionListener listener) {
        mActionListener = listener;
    }

    /**
     * Also replaces the report listener with the same object, so a later setReportListener call is
     * needed to use a different report handler.
     */
    public void setPostActionListener(FurtherPostActionListener listener) {
        mPostListener = listener;
        mReportListener = listener;
    }

    public void setArticleActionListener(FurtherArticleActionListener listener) {
        mArticleListener = listener;
    }

    public void setShareActionListener(FurtherShareActionListener listener) {
        mShareListener = listener;
    }

    public void setFavoriteListener(FurtherFavoriteListener listener) {
        mFavoriteListener = listener;
    }

    public void setPrivateStatusListener(FurtherPrivateStatusListener listener) {
        mPrivateStatusListener = listener;
    }

    public void setReportListener(FurtherReportListener listener) {
        mReportListener = listener;
    }

    public void setReportProvider(FurtherReportProvider reportProvider) {
        mReportProvider = reportProvider;
    }

    public void setDeleteListener(FurtherDeleteListener deleteListener) {
        mDeleteListener = deleteListener;
    }

    public void setDownloadListener(FurtherDownloadListener downloadListener) {
        mDownloadListener = downloadListener;
    }

    public void setModifyListener(FurtherModifyListener modifyListener) {
        mModifyListener = modifyListener;
    }

    public void setEditTravelListener(FurtherEditTravelListener editTravelListener) {
        mEditTravelListener = editTravelListener;
    }

    public void setManagerListener(FurtherManagerListener managerListener) {
        mManagerListener = managerListener;
    }

    public void setBlacklistListener(FurtherBlacklistListener blacklistListener) {
        mBlacklistListener = blacklistListener;
    }

    @Override
    public void setAction(@LayoutRes int id) {
        // Requests made while a transition runs are dropped, not queued.
        if (mTransitionNotEnd) return;

        // Only the first open from hidden makes the view visible and starts the fade; opening a
        // further panel while one is shown leaves the dimmed background as it is.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            mBackgroundDrawable.startTransition(DURATION);
        }
        // Settles any running transition so the new scene change starts from a finished layout.
        TransitionManager.endTransitions(mContainer);

        // findOrCreateView rewires listeners and refreshes item states on every open, including
        // cached views.
        View view = findOrCreateView(id);
        Scene scene = mScenes.get(id);
        if (scene == null) {
            scene = new Scene(mContainer, view);
            mScenes.put(id, scene);
        }

        // The gravity comes from the panel root's layout_gravity. A top panel keeps a top margin
        // of actionBarSize with no elevation; any other, for example a bottom one, gets margin 0
        // and elevation 100, covering the whole screen.
        int gravity = getGravityForView(view);
        setFullScreen(gravity != Gravity.TOP);
        // The panel slides in from the edge given by its gravity while ChangeBounds animates size
        // changes at the same time.
        TransitionSet transitionSet = createTransitionSet(gravity);
        view.setVisibility(VISIBLE);

        if (transitionSet != null) {
            TransitionManager.go(scene, transitionSet);
        } else {
            TransitionManager.go(scene);
        }
        // The id is appended even when the same panel is already open, so mIds may hold duplicates
        // until close clears it.
        mIds.add(id);
        if (mDisplayListener != null) mDisplayListener.onShow();
    }

    public View getViewForAction(@LayoutRes int id) {
        // Null for a layout never opened, or for any layout after dispose.
        return mViews.get(id);
    }

    private TransitionSet createTransitionSet(int gravity) {
        TransitionSet transitionSet  = new TransitionSet();
        transitionSet .addTransition(new Slide(gravity));
        transitionSet .addTransition(new ChangeBounds());
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transitionSet.setDuration(DURATION);
        // This listener is what keeps mTransitionNotEnd true for exactly the length of a
        // transition.
        transitionSet.addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(Transition transition) {
                mTransitionNotEnd = true;
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                // A cancelled transition is treated as ended so the flag can never stay set.
                onTransitionEnd(transition);
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                mTransitionNotEnd = false;
                // Because close clears mIds before its transition ends, the view is hidden once
                // the slide-out finishes; after setAction mIds is non-empty and the view stays
                // visible.
                if (isEmpty()) setVisibility(INVISIBLE);
            }
        });
        return transitionSet;
    }

    /**
     * Returns true when the press is consumed: always while a transition runs, and when a panel is
     * open, which is then closed.
     */
    public boolean onBackPressed() {
        if (mTransitionNotEnd) return true;
        if (mContainer == null) return false;
        // Settles running transitions so the close below is not skipped by the transition guard.
        TransitionManager.endTransitions(mContainer);

        if (!mIds.isEmpty()) {
            close();
            return true;
        }

        // not consume
        return false;
    }

    /**
     * 设置监听器。
     *
     * @param l the listener.
     */
    public void setDisplayListener(DisplayListener l) {
        mDisplayListener = l;
    }

    public void close() {
        // During a transition the close request is dropped, and the display listener is not told.
        if (mTransitionNotEnd) return;
        if (mDisplayListener != null) mDisplayListener.onClose();

        // Uses the gravity of the last visible non-empty child so the panel slides out toward the
        // edge it came from; with no such child it slides toward the top.
        int gravity = Gravity.TOP;
        for (int i = 0, count = mContainer.getChildCount(); i < count; i++) {
            View child = mContainer.getChildAt(i);
            if (child != null && child != mViewEmpty && child.getVisibility() == VISIBLE) {
                gravity = getGravityForView(child);
            }
        }
        TransitionSet transitionSet = createTransitionSet(gravity);

        // Entering the empty scene replaces whatever panel the container holds, including nested
        // ones.
        TransitionManager.go(mSceneEmpty, transitionSet);
        mBackgroundDrawable.reverseTransition(DURATION);
        // Clearing here, before the transition ends, lets the end callback find the stack empty
        // and hide the view.
        mIds.clear();
    }

    public boolean isShowing() {
        // Becomes false as soon as close starts, even though the slide-out and fade are still
        // running.
        return !isEmpty();
    }

    public void setClickStatus(int clickStatus) {
        this.mClickStatus = clickStatus;
    }

    public int getClickStatus() {
        return mClickStatus;
    }

    public void setFavoriteEnable(boolean enable) {
        this.mFavoriteEnable = enable;
    }

    public void setFontSizeEnable(boolean enable) {
        this.mFontSizeEnable = enable;
    }

    public void setModeratorEnable(boolean enable) {
        this.mModeratorEnable = enable;
    }

    public void setReportEnable(boolean enable) {
        this.mReportEnable = enable;
    }

    public void setModifyEnable(boolean modifyEnable) {
        mModifyEnable = modifyEnable;
    }

    public void setEditTravelEnable(boolean editTravelEnable) {
        mEditTravelEnable = editTravelEnable;
    }

    public void setManagerEnable(boolean managerEnable) {
        mManagerEnable = managerEnable;
    }

    public void setMarkEnable(boolean enable) {
        this.mMarkEnable = enable;
    }

    public void setDeleteEnable(boolean enable) {
        this.mDeleteEnable = enable;
    }

    public void setPrivateStatusEnable(boolean enable) {
        this.mPrivateStatusEnable = enable;
    }

    public void setDownloadEnable(boolean enable) {
        this.mDownloadEnable = enable;
    }

    public void setBlacklistEnable(boolean mBlacklistEnable) {
        this.mBlacklistEnable = mBlacklistEnable;
    }

    public void setCreatePosterEnable(boolean mCreatePosterEnable) {
        this.mCreatePosterEnable = mCreatePosterEnable;
    }

    public void invalidateState() {
        // Recursion starts at this view; findViewById returns the first matching view in the tree.
        if (isShowing()) ensureViewsState(this);
    }

    public void dayOrNight() {
        // The container holds the current scene's layout, so this recolors the panel on screen,
        // skipping the empty layout.
        int count = mContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mContainer.getChildAt(i);
            if (child.getId() != ID_NONE) {
                child.setBackgroundColor(ThemeUtil.getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
            }
        }
        ensureViewsState(mContainer);
    }

    private void init(Context context, AttributeSet attrs) {
        // Both default to true when the view is built without attributes.
        boolean outsideTouchable = true, previewVisible = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FurtherActionView);
            outsideTouchable = a.getBoolean(R.styleable.FurtherActionView_fav_outside_touchable, true);
            previewVisible = a.getBoolean(R.styleable.FurtherActionView_fav_preview_visible, true);
            mFavoriteEnable = a.getBoolean(R.styleable.FurtherActionView_fav_favorite_enable, false);
            mFontSizeEnable = a.getBoolean(R.styleable.FurtherActionView_fav_font_size_enable, false);
            mModeratorEnable = a.getBoolean(R.styleable.FurtherActionView_fav_moderator_enable, false);
            mMarkEnable = a.getBoolean(R.styleable.FurtherActionView_fav_mark_enable, false);
            mReportEnable = a.getBoolean(R.styleable.FurtherActionView_fav_report_enable, false);
            mDeleteEnable = a.getBoolean(R.styleable.FurtherActionView_fav_delete_enable, false);
            mDownloadEnable = a.getBoolean(R.styleable.FurtherActionView_fav_download_enable, false);
            // Private status, blacklist, modify, edit travel and manager have no attribute read
            // here and can only be turned on through their setters.
            mCreatePosterEnable = a.getBoolean(R.styleable.FurtherActionView_fav_create_poster, false);
            // The TypedArray must be recycled after reading.
            a.recycle();
        }

        mLayoutInflater = LayoutInflater.from(context);

        ColorDrawable from = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable to = new ColorDrawable(TRANSLUCENT);
        mBackgroundDrawable = new TransitionDrawable(new Drawable[]{from, to});
        // setBackground exists only from Jelly Bean on; older versions use the older setter.
        if (OSVersionUtilsKt.hasJellyBean()) {
            setBackground(mBackgroundDrawable);
        } else {
            setBackgroundDrawable(mBackgroundDrawable);
        }
        // Hidden until the first setAction makes it visible.
        setVisibility(INVISIBLE);

        // Taps on the dimmed area close the panel; panel roots are made clickable in
        // findOrCreateView, so taps on a panel do not reach this listener.
        if (outsideTouchable)
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    close();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        // All scenes swap their layouts in and out of this full-size container, never of this view
        // itself.
        mContainer = new FrameLayout(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mContainer, params);

        // The empty layout is cached under ID_NONE like any other panel.
        mViewEmpty = findOrCreateView(ID_NONE);
        mSceneEmpty = new Scene(mContainer, mViewEmpty);

        // In the layout editor the share layout is added straight to this view, bypassing scenes,
        // so the preview shows something.
        if (isInEditMode()) {
            if (previewVisible) {
                setVisibility(VISIBLE);
                View preview = LayoutInflater.from(getContext()).inflate(ID_FURTHER_SHARE_ACTION, this, false);
                addView(preview);
                ensureViewsState(preview);
            }
        }
    }

    /**
     * Inflates with the container as parent only to get FrameLayout layout params, without
     * attaching. The layout resource id becomes the view id, which is how addListeners,
     * ensureViewsState and dayOrNight tell panels apart.
     */
    private View findOrCreateView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mLayoutInflater.inflate(id, mContainer, false);
            view.setId(id);
            view.setClickable(true);
            mViews.put(id, view);
        }

        // Runs on every call, so cached panels get fresh texts, adapters or states on each open.
        addListeners(view);
        return view;
    }

    private void setFullScreen(boolean flag) {
        // Does nothing unless this view's layout params carry margins.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = ((ViewGroup.MarginLayoutParams) lp);
            mlp.topMargin = flag ? 0 : getResources().getDimensionPixelSize(R.dimen.actionBarSize);
            setLayoutParams(lp);
            ViewCompat.setElevation(this, flag ? 100 : 0);
        }
    }

    private void addListeners(View view) {
        final int id = view.getId();
        // Each branch wires the buttons of one known panel layout; unknown ids only get the close
        // and back buttons wired at the end.
        if (id == ID_FURTHER_MODERATOR_ACTION) {
            TextView tv = view.findViewById(R.id.tv_essence);
            // Requires the post listener; the text is refreshed on every open from the current
            // essence state.
            tv.setText(mPostListener.isEssence() ? R.string.fav_remove_essence : R.string.fav_add_essence);
            view.findViewById(R.id.view_essence).setOnClickListener(this);
            view.findViewById(R.id.view_move_post).setOnClickListener(this);
        } else if (id == ID_FURTHER_MARKS_ACTION) {
            TextView tvUsableMarks = view.findViewById(R.id.tv_usable_marks);
            RecyclerView rvMarks = view.findViewById(R.id.rv_marks);

            rvMarks.setLayoutManager(new LinearLayoutManager(getContext()));

            final MarksEntity marks = mPostListener.getMarks();
            int moderatorMarks = marks.getModeratorMarks();
            int personalMarks = marks.getPersonalMarks();

            // A value of -1 marks a count as absent. For example moderator 3 with personal -1
            // shows the moderator-only string with 3; both -1 shows empty text; neither -1 shows
            // both counts.
            if (moderatorMarks == -1 || personalMarks == -1) {
                if (moderatorMarks != -1 && personalMarks == -1) {
                    tvUsableMarks.setText(getContext().getString(R.string.fav_usable_marks_mask_only, moderatorMarks));
                } else if (moderatorMarks == -1 && personalMarks != -1) {
                    tvUsableMarks.setText(getContext().getString(R.string.fav_usable_marks_mask_personal, personalMarks));
                } else {
                    tvUsableMarks.setText("");
                }
            } else {
                tvUsableMarks.setText(getContext().getString(R.string.fav_usable_marks_mask, marks.getModeratorMarks(), marks.getPersonalMarks()));
            }
            int[] items = marks.getMarks();
            if (items != null) {
                // At most five 44dp rows are shown. With 3 items the height is 3 × 44dp; with 7
                // items it is 5 × 44dp minus one divider size.
                final int lines = items.length > 5 ? 5 : items.length;
                final int gap = items.length > 5 ? getResources().getDimensionPixelSize(R.dimen.divider_size) : 0;
                final int height = lines * DimenExtensionKt.dp2px(44) - gap;
                ViewGroup.LayoutParams params = rvMarks.getLayoutParams();
                params.height = height;
                rvMarks.setLayoutParams(params);

                // The adapter and its click handler are created only once per cached view, so
                // later opens keep the items and the marks object read the first time.
                FurtherActionMarksAdapter adapter = (FurtherActionMarksAdapter) rvMarks.getAdapter();
                if (adapter == null) {
                    adapter = new FurtherActionMarksAdapter(items);
                    adapter.setOnItemClick(new OnItemClickListener<Integer>() {
                        @Override
                        public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Integer item) {
                            mPostListener.onMarkCalled(item, marks);
                        }
                    });
                    rvMarks.setAdapter(adapter);
                }
            }
        } else if (id == ID_FURTHER_REPORT_ACTION) {
            RecyclerView rvReport = view.findViewById(R.id.rv_report);

            rvReport.setLayoutManager(new LinearLayoutManager(getContext()));

            FurtherActionReportAdapter adapter = (FurtherActionReportAdapter) rvReport.getAdapter();
            if (adapter == null) {
                // Items come from the report provider when one is set and returns non-null;
                // otherwise the adapter is built from the context alone.
                String[] items = mReportProvider == null ? null : mReportProvider.provideItems();
                adapter = items == null ?
                        new FurtherActionReportAdapter(getContext()) :
                        new FurtherActionReportAdapter(items);
                adapter.setOnItemClick(new OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, String item) {
                        if (mReportListener != null)
                            mReportListener.onReportCalled(item);
                    }
                });
                rvReport.setAdapter(adapter);
            } else {
                // On later opens only a refresh is requested; the items stay as first built.
                adapter.notifyDataSetChanged();
            }

            // Also recolors the report panel for the current theme.
            ensureViewsState(view);
        } else if (id == ID_FURTHER_SHARE_ACTION) {
            // Full panel: every share and action item is wired to onClick, and ensureViewsState
            // then hides items whose enable flag is off.
            View fontSize = view.findViewById(R.id.fai_font_size);
            View favorite = view.findViewById(R.id.fai_favorite);
            View moderator = view.findViewById(R.id.fai_moderator);
            View mark = view.findViewById(R.id.fai_mark);
            View report = view.findViewById(R.id.fai_report);
            View delete = view.findViewById(R.id.fai_delete);
            View download = view.findViewById(R.id.fai_download);
            View modify = view.findViewById(R.id.fai_modify);
            View editTravel = view.findViewById(R.id.fai_edit_travel);
            View blacklist = view.findViewById(R.id.fai_blacklist);
            View priStatus = view.findViewById(R.id.fai_private);
            View manange = view.findViewById(R.id.fai_content_manage);
            View createPoster = view.findViewById(R.id.fai_create_poster);

            view.findViewById(R.id.fai_share_timeline).setOnClickListener(this);
            view.findViewById(R.id.fai_share_qq).setOnClickListener(this);
            view.findViewById(R.id.fai_share_qq_zone).setOnClickListener(this);
            view.findViewById(R.id.fai_share_wechat).setOnClickListener(this);
            view.findViewById(R.id.fai_share_weibo).setOnClickListener(this);
            view.findViewById(R.id.fai_copy_link).setOnClickListener(this);
            fontSize.setOnClickListener(this);
            favorite.setOnClickListener(this);
            moderator.setOnClickListener(this);
            mark.setOnClickListener(this);
            report.setOnClickListener(this);
            delete.setOnClickListener(this);
            download.setOnClickListener(this);
            modify.setOnClickListener(this);
            editTravel.setOnClickListener(this);
            blacklist.setOnClickListener(this);
            priStatus.setOnClickListener(this);
            manange.setOnClickListener(this);
            createPoster.setOnClickListener(this);

            ensureViewsState(view);
        } else if (id == ID_FURTHER_SHARE_ACTION_ONLY) {
            view.findViewById(R.id.fai_share_timeline).setOnClickListener(this);
            view.findViewById(R.id.fai_share_qq).setOnClickListener(this);
            view.findViewById(R.id.fai_share_qq_zone).setOnClickListener(this);
            view.findViewById(R.id.fai_share_wechat).setOnClickListener(this);
            view.findViewById(R.id.fai_share_weibo).setOnClickListener(this);
            view.findViewById(R.id.fai_copy_link).setOnClickListener(this);
            view.findViewById(R.id.fai_create_poster).setOnClickListener(this);

            ensureViewsState(view);
        } else if (id == ID_FURTHER_NO_SHARE_ACTION) {
            View fontSize = view.findViewById(R.id.fai_font_size);
            View favorite = view.findViewById(R.id.fai_favorite);
            View moderator = view.findViewById(R.id.fai_moderator);
            View mark = view.findViewById(R.id.fai_mark);
            View report = view.findViewById(R.id.fai_report);
            View delete = view.findViewById(R.id.fai_delete);
            View download = view.findViewById(R.id.fai_download);
            View modify = view.findViewById(R.id.fai_modify);
            View editTravel = view.findViewById(R.id.fai_edit_travel);
            View blacklist = view.findViewById(R.id.fai_blacklist);
            View priStatus = view.findViewById(R.id.fai_private);
            View manange = view.findViewById(R.id.fai_content_manage);

            fontSize.setOnClickListener(this);
            favorite.setOnClickListener(this);
            moderator.setOnClickListener(this);
            mark.setOnClickListener(this);
            report.setOnClickListener(this);
            delete.setOnClickListener(this);
            download.setOnClickListener(this);
            modify.setOnClickListener(this);
            editTravel.setOnClickListener(this);
            blacklist.setOnClickListener(this);
            priStatus.setOnClickListener(this);
            manange.setOnClickListener(this);

            ensureViewsState(view);
        } else if (id == ID_FURTHER_SHARE_LANASCAPE_ACTION) {
            View favorite = view.findViewById(R.id.fai_favorite);

            view.findViewById(R.id.fai_share_timeline).setOnClickListener(this);
            view.findViewById(R.id.fai_share_qq).setOnClickListener(this);
            view.findViewById(R.id.fai_share_qq_zone).setOnClickListener(this);
            view.findViewById(R.id.fai_share_wechat).setOnClickListener(this);
            view.findViewById(R.id.fai_share_weibo).setOnClickListener(this);
            view.findViewById(R.id.fai_copy_link).setOnClickListener(this);
            favorite.setOnClickListener(this);

            ensureViewsState(view);
        } else if (id == ID_FURTHER_SUMMARY_ACTION) {
            RecyclerView rvSummary = view.findViewById(R.id.rv);

            rvSummary.setLayoutManager(new LinearLayoutManager(getContext()));

            final List<Summary> summary = mArticleListener.getSummary();
            FurtherActionReportAdapter adapter;

            final String[] items = new String[summary.size()];
            for (int i = 0, length = items.length; i < length; i++) {
                items[i] = summary.get(i).getTitle();
            }

            adapter = new FurtherActionReportAdapter(items) {
                @Override
                protected void onBindViewHolder(Context context, ReportHolder holder, int position) {
                    super.onBindViewHolder(context, holder, position);
                    holder.mTvName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    holder.mTvName.setTextColor(ThemeUtil.getColor(FurtherActionView.this.getContext(), R.attr.color_text_primary, R.color.color_text_primary));
                }
            };
            adapter.setOnItemClick(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(SmartRecyclerAdapter recyclerAdapter, View view, int position, String item) {
                    // The position indexes the summary list captured at this open, so the click
                    // passes back the same Summary whose title was shown.
                    mArticleListener.onSummaryCalled(summary.get(position));
                }
            });
            rvSummary.setAdapter(adapter);

            // At most three rows of view_bottom_height: 2 items give 2 rows, 5 items give 3.
            final int itemCount = adapter.getCount();
            final int height;
            if (itemCount < 3)
                height = getResources().getDimensionPixelSize(R.dimen.view_bottom_height) * itemCount;
            else
                height = getResources().getDimensionPixelSize(R.dimen.view_bottom_height) * 3;
            ViewGroup.LayoutParams params = rvSummary.getLayoutParams();
            params.height = height;
            rvSummary.setLayoutParams(params);
        }

        // Any panel layout may carry these buttons; both close the panel.
        View viewClose = view.findViewById(R.id.btn_close);
        if (viewClose != null) viewClose.setOnClickListener(this);
        View viewBack = view.findViewById(R.id.btn_back);
        if (viewBack != null) viewBack.setOnClickListener(this);
    }

    /**
     * Applies the current theme and the current flags and listener states to a panel. A null
     * listener gives the default look: not favorite, not private, not blacklisted, mark and
     * download disabled, report enabled.
     */
    private void ensureViewsState(View view) {
        if (view == null) return;
        // The host view, the container and the empty layout keep their own backgrounds.
        if (view != this && view != mContainer && view.getId() != ID_NONE) {
            view.setBackgroundColor(ThemeUtil.getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
        }

        int dividerColor = ThemeUtil.getColor(getContext(), R.attr.color_divider, R.color.color_divider_secondary);
        View divider = view.findViewById(R.id.divider);
        if (divider != null) divider.setBackgroundColor(dividerColor);
        View dividerMiddle = view.findViewById(R.id.divider_middle);
        if (dividerMiddle != null) dividerMiddle.setBackgroundColor(dividerColor);
        View dividerBottom = view.findViewById(R.id.divider_bottom);
        if (dividerBottom != null) dividerBottom.setBackgroundColor(dividerColor);

        int btnCommon = ThemeUtil.getResourcesId(getContext(), R.attr.btn_secondary_selector, R.drawable.btn_secondary_selector);
        View close = view.findViewById(R.id.btn_close);
        if (close != null) close.setBackgroundResource(btnCommon);
        View back = view.findViewById(R.id.btn_back);
        if (back != null) back.setBackgroundResource(btnCommon);

        FurtherActionItem fai = view.findViewById(R.id.fai_font_size);
        if (fai != null) {
            ImageView image = fai.findViewById(R.id.image);
            // The icon level mirrors the stored font size so it matches what onClick sets.
            image.setImageLevel(mUtil.getFontSize());
            fai.setVisibility(mFontSizeEnable ? View.VISIBLE : View.GONE);
        }

        fai = view.findViewById(R.id.fai_favorite);
        if (fai != null) {
            View image = fai.findViewById(R.id.image);
            image.setSelected(mFavoriteListener != null && mFavoriteListener.isFavorite());
            TextView text = fai.findViewById(R.id.text);
            text.setText(mFavoriteListener != null && mFavoriteListener.isFavorite() ? R.string.fav_already_favorite : R.string.fav_add_favorite);
            fai.setVisibility(mFavoriteEnable ? View.VISIBLE : View.GONE);
        }

        fai = view.findViewById(R.id.fai_private);
        if (fai != null) {
            View image = fai.findViewById(R.id.image);
            image.setSelected(mPrivateStatusListener != null && mPrivateStatusListener.isPrivate());
            TextView text = fai.findViewById(R.id.text);
            text.setText(mPrivateStatusListener != null && mPrivateStatusListener.isPrivate() ? R.string.fav_not_private : R.string.fav_is_private);
            fai.setVisibility(mPrivateStatusEnable ? View.VISIBLE : View.GONE);
        }

        fai = view.findViewById(R.id.fai_moderator);
        if (fai != null) {
            fai.setVisibility(mModeratorEnable ? View.VISIBLE : View.GONE);
        }

        fai = view.findViewById(R.id.fai_mark);
        if (fai != null) {
            if (mMarkEnable) {
                // Mark stays disabled without a post listener or once the post is marked.
                fai.setEnabled(mPostListener != null && !mPostListener.isMarked());
                TextView text = fai.findViewById(R.id.text);
                text.setText(mPostListener != null && mPostListener.isMarked() ? R.string.fav_marked : R.string.fav_mark);
                fai.setVisibility(View.VISIBLE);
            } else {
                fai.setVisibility(View.GONE);
            }
        }

        fai = view.findViewById(R.id.fai_report);
        if (fai != null) {
            // Report stays enabled while no report listener is set and turns disabled once
            // isReported returns true.
            fai.setEnabled(mReportListener == null || !mReportListener.isReported(fai));
            TextView text = fai.findViewById(R.id.text);
            text.setText(mReportListener != null && mReportListener.isReported(fai) ? R.string.fav_already_reported : R.string.fav_report);
            fai.setVisibility(mReportEnable ? View.VISIBLE : View.GONE);
        }

        fai = view.findViewById(R.id.fai_delete);
        if (fai != null) {
            fai.setVisibility(mDeleteEnable ? View.VISIBLE : View.GONE);
        }

        fai = view.findViewById(R.id.fai_download);
        if (fai != null) {
            // Download is enabled only when a listener is set and allows it.
            fai.setEnabled(mDownloadListener != null && mDownloadListener.isDownloadEnable());
            fai.setVisibility(mDownloadEnable ? View.VISIBLE : View.GONE);
        }

        fai = view.findViewById(R.id.fai_modify);
        if (fai != null) {
            fai.setVisibility(mModifyEnable ? View.VISIBLE : View.GONE);
        }
        fai = view.findViewById(R.id.fai_edit_travel);
        if (fai != null) {
            fai.setVisibility(mEditTravelEnable ? View.VISIBLE : View.GONE);
        }

        fai = view.findViewById(R.id.fai_content_manage);
        if (fai != null) {
            fai.setVisibility(mManagerEnable ? View.VISIBLE : View.GONE);
        }

        fai = view.findViewById(R.id.fai_blacklist);
        if (fai != null) {
            View image = fai.findViewById(R.id.image);
            image.setSelected(mBlacklistListener != null && mBlacklistListener.isBlacklist());
            TextView text = fai.findViewById(R.id.text);
            text.setText(mBlacklistListener != null && mBlacklistListener.isBlacklist() ? R.string.fav_blacklisted : R.string.fav_blacklist);
            fai.setVisibility(mBlacklistEnable ? View.VISIBLE : View.GONE);
        }

        fai = view.findViewById(R.id.fai_create_poster);
        if (fai != null) {
            fai.setVisibility(mCreatePosterEnable ? View.VISIBLE : View.GONE);
        }

        // Finally lets every action item inside the panel update its own day or night look.
        iterateFai(view);
    }

    private void iterateFai(View view) {
        // Recursion stops at an action item and does not descend into its children.
        if (view instanceof FurtherActionItem) {
            ((FurtherActionItem) view).dayOrNight();
        } else if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0, count = parent.getChildCount(); i < count; i++) {
                View child = parent.getChildAt(i);
                iterateFai(child);
            }
        }
    }

    private boolean isEmpty() {
        return mIds.isEmpty();
    }

    private int getGravityForView(View v) {
        // The cast holds because panels are inflated with the container as parent and so carry
        // FrameLayout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
        return layoutParams.gravity;
    }

    /**
     * Called with onShow after each setAction and with onClose at the start of each close that is
     * not blocked by a running transition.
     */
    public interface DisplayListener {

        void onShow();

        void onClose();
    }
}

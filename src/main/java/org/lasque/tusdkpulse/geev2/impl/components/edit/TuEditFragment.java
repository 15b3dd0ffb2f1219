/*
 * Hosts a multi-tool photo editor screen: a bottom bar of tool buttons built from the module list,
 * and a container that shows one child edit fragment at a time. On load it shows the first module
 * with the incoming image or temp file. Tapping another tool asks the current child to process its
 * image, and the child's edited callback passes the output to handleResult, which opens a child
 * for the newly chosen type. Tapping complete sets mSavedCompletedFlag before the same processing
 * call, so the next edited callback saves the result on a background thread instead.
 */
package org.lasque.tusdkpulse.geev2.impl.components.edit;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.lasque.tusdkpulse.core.TuSdk;
import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.view.TuSdkViewHelper;
import org.lasque.tusdkpulse.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdkpulse.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdkpulse.geev2.R;
import org.lasque.tusdkpulse.geev2.impl.components.filter.TuEditApertureFragment;
import org.lasque.tusdkpulse.geev2.impl.components.filter.TuEditWipeAndFilterFragment;
import org.lasque.tusdkpulse.impl.activity.TuFilterResultFragment;
import org.lasque.tusdkpulse.impl.activity.TuFragment;
import org.lasque.tusdkpulse.impl.activity.TuImageResultFragment;
import org.lasque.tusdkpulse.modules.components.TuSdkComponentErrorListener;
import org.lasque.tusdkpulse.modules.components.edit.TuEditActionType;
import org.lasque.tusdkpulse.modules.components.edit.TuEditFragmentBase;

import java.util.List;

/**
 * 编辑组件
 */
public class TuEditFragment extends TuEditFragmentBase
        implements TuEditCuterFragment.TuEditCuterFragmentDelegate,
        TuEditWipeAndFilterFragment.TuEditWipeAndFilterFragmentDelegate,
        TuEditTurnFragment.TuEditTurnAndCutFragmentDelegate,
        TuFilterResultFragment.TuFilterResultFragmentDelegate {

    /**
     * Trace unit for the imported instrumentation library; it is not read anywhere in this class.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     *
     * 布局id
     */
    public static int getLayoutId() {
        return R.layout.tusdk_geev2_impl_component_edit_fragment;
    }

    /**
     * 编辑选择事件委托
     */
    public interface TuGeeV2EditFragmentDelegate extends TuSdkComponentErrorListener {

        /**
         * 编辑处理(同步)
         *
         * @param fragment 编辑组件
         * @param result   编辑结果
         */
        void onTuEditFragmentEdited(TuEditFragment fragment, TuSdkResult result);

        /**
         * 编辑处理(异步)
         *
         * @param fragment 编辑组件
         * @param result   编辑结果
         */
        boolean onTuEditFragmentEditedAsync(TuEditFragment fragment, TuSdkResult result);
    }

    @Override
    public boolean isSaveToTemp() {
        // Forces saving to a temp file whenever the result is not going to the album, even if the
        // base option leaves temp saving off.
        return super.isSaveToTemp() || !isSaveToAlbum();
    }

    private LinearLayout mActionsWrap;
    private TuSdkImageButton mCancelButton;
    private TuSdkImageButton mCompleteButton;
    private TuImageResultFragment mCurrentEditFragment;

    /**
     * 编辑选项
     */
    private TuEditOption mEditOption;

    /**
     * Tool whose child fragment is shown or about to be shown; viewDidLoad replaces this default
     * with the first module, and tool-button clicks change it before processing starts.
     */
    private TuEditActionType mCurrentEditActionType = TuEditActionType.TypeCuter;

    /**
     * 点击完成后置为true, 编辑结果将被保存
     */
    private boolean mSavedCompletedFlag = false;

    /**
     * Lazily creates a default option, so fragmentByEditActionType still gets sub-options when
     * setEditOption was never called.
     */
    public TuEditOption editOption() {
        if (mEditOption == null) {
            mEditOption = new TuEditOption();
        }
        return mEditOption;
    }

    public void setEditOption(TuEditOption editOption) {
        mEditOption = editOption;
    }

    /**
     * 操作选择事件委托
     */
    private TuGeeV2EditFragmentDelegate mDelegate;

    public TuGeeV2EditFragmentDelegate getDelegate() {
        return mDelegate;
    }

    public void setDelegate(TuGeeV2EditFragmentDelegate delegate) {
        mDelegate = delegate;
        // Registers the same delegate as the base error listener, because the delegate interface
        // also extends the component error listener.
        super.setErrorListener(delegate);
    }

    /**
     * 初始化
     *
     */
    @Override
    protected void viewDidLoad(ViewGroup mainView) {
        // Looking up the two buttons here attaches their click listeners once, before the tool bar
        // is built from getModules.
        super.viewDidLoad(mainView);
        getCancelButton();
        getCompleteButton();
        buildActionButtons();

        // 如果 没有图片和临时文件路径 则不进行显示
        if (this.getImage() == null && this.getTempFilePath() == null) return;

        // Wraps the input image and temp path in a result so the first child is set up the same
        // way as children created after later edits.
        TuSdkResult result = new TuSdkResult();
        result.image = this.getImage();
        result.imageFile = this.getTempFilePath();
        // Needs at least one module: with an empty list, get(0) throws.
        mCurrentEditActionType = getModules().get(0);
        handleResult(result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.edit.TuEditFragment", container);
        // A root layout id of 0 means none was configured, so this component's own layout is used.
        if (getRootViewLayoutId() == 0) setRootViewLayoutId(getLayoutId());
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"org.lasque.tusdkpulse.geev2.impl.components.edit.TuEditFragment");
        return view;
    }

    /**
     * @return the actionsWrap
     */
    public LinearLayout getActionsWrap() {
        if (mActionsWrap == null) {
            mActionsWrap = getViewById("lsq_actions_wrapview");
        }
        if (mActionsWrap == null) {
            mActionsWrap = getViewById("lsq_actions_wrapview");
        }
        return mActionsWrap;
    }

    /**
     * @return the cancelButton
     */
    public TuSdkImageButton getCancelButton() {
        // Assumes the layout contains the cancel view; if lookup returns null, setOnClickListener
        // throws.
        if (mCancelButton == null) {
            mCancelButton = getViewById("lsq_editFragmentCancelButton");
            mCancelButton.setOnClickListener(mButtonClickListener);
        }
        return mCancelButton;
    }

    /**
     * @return the completeButton
     */
    public TuSdkImageButton getCompleteButton() {
        if (mCompleteButton == null) {
            mCompleteButton = getViewById("lsq_editFragmentCompleteButton");
            mCompleteButton.setOnClickListener(mButtonClickListener);
        }
        return mCompleteButton;
    }

    /**
     * 构建底部编辑按钮
     */
    private void buildActionButtons() {
        // Rebuilds the bar from scratch, so calling this again does not duplicate buttons.
        LinearLayout rootWrap = getActionsWrap();
        if (rootWrap == null) return;

        rootWrap.removeAllViews();

        List<TuEditActionType> types = getModules();
        int index = 0;
        // The index only advances for buttons that were actually built, because null buttons skip
        // past the increment.
        for (TuEditActionType type : types) {
            View button = buildActionButton(index, type);
            if (button == null) continue;

            button.setTag(type);
            button.setOnClickListener(mButtonClickListener);
            rootWrap.addView(button);

            // Adds a spacer after every button but the last, so with four modules the bar becomes
            // button, spacer, button, spacer, button, spacer, button.
            if (index < types.size() - 1) {
                View line = new View(this.getContext());

                LinearLayout.LayoutParams lineParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, 0);
                // Zero size with weight 1 makes each spacer take an equal share of the leftover
                // space, which spreads the buttons evenly.
                lineParams.weight = 1;
                line.setLayoutParams(lineParams);

                rootWrap.addView(line);
            }

            index++;
        }
    }

    /**
     * 构建编辑菜单项
     *
     * @param index 索引
     */
    protected View buildActionButton(int index, TuEditActionType type) {
        // Maps each tool type to string and drawable resource names; a null type or one without a
        // case yields no button.
        if (type == null) return null;

        String title = null;
        String iconCode = null;
        switch (type) {
            case TypeCuter:
                title = "lsq_edit_entry_cuter";
                iconCode = "lsq_geev2_style_default_edit_icon_crop";
                break;

            case TypeWipeFilter:
                title = "lsq_edit_entry_smudge_filter";
                iconCode = "lsq_geev2_style_default_edit_icon_wipe_filter";
                break;

            case TypeAperture:
                title = "lsq_filter_set_aperture";
                iconCode = "lsq_geev2_style_default_edit_icon_depthfield";
                break;
            case TypeTurn:
                title = "lsq_edit_trun";
                iconCode = "lsq_geev2_style_default_edit_icon_rotate";
                break;
            default:
                break;
        }

        // Only the default branch leaves these null, so unknown types are dropped from the bar.
        if (title == null || iconCode == null) return null;

        // The tag is the tool type; dispatcherViewClick and handleResult read it to tell which
        // tool a button stands for.
        TuSdkTextButton button = buildActionButton(index, title, iconCode);
        button.setTag(type);
        return button;
    }


    /**
     * 构建菜单项
     * @param index      索引
     * @param title      标题资源代码
     * @param icon    图标资源代码
     */
    private TuSdkTextButton buildActionButton(int index, String title, String icon)
    {
        // Builds the button from resource names: 12sp text, 8dp gap between the top icon and the
        // title, and blue text when selected.
        TuSdkTextButton button = new TuSdkTextButton(this.getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        button.setTextColor(TuSdkContext.getColor("lsq_text_bottombar_color"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        button.setText(TuSdkContext.getString(title));
        button.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
        button.setCompoundDrawablePadding(TuSdkContext.dip2px(8));
        button.setCompoundDrawables(null, TuSdkContext.getDrawable(icon), null, null);
        return button;
    }


    /**
     * 点击事件监听
     */
    protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            // Every button (cancel, complete and each tool) goes through one dispatcher, so a new
            // button needs only a new branch there.
            dispatcherViewClick(v);
        }
    };

    /**
     * 点击事件分配
     * @param v      点击视图
     */
    protected void dispatcherViewClick(View v) {
        // Cancel closes the screen without processing, so unsaved edits in the current child are
        // dropped.
        if (equalViewIds(this.getCancelButton(), v)) {
            this.dismissActivityWithAnim();
        } else if (equalViewIds(this.getCompleteButton(), v)) {
            // The flag must be set before processingImage, because the child's edited callback
            // checks it to choose between saving and switching tools.
            mSavedCompletedFlag = true;
            processingImage();
        } else if (v.getTag() != null && v.getTag() instanceof TuEditActionType && mCurrentEditFragment != null) {
            TuEditActionType actionType = (TuEditActionType) v.getTag();
            // Tool taps are ignored until a child fragment exists, and tapping the active tool
            // does nothing.
            if (mCurrentEditActionType == actionType) return;

            // Only the target type changes here; the switch happens later, when the current child
            // reports its processed image and handleResult opens the new tool.
            mCurrentEditActionType = actionType;
            processingImage();
        }
    }

    /**
     * 处理当前编辑组件图片
     */
    @Override
    public void processingImage() {
        // With no child yet, nothing is processed and no callback follows.
        if (mCurrentEditFragment != null) mCurrentEditFragment.processingImage();
    }

    protected TuImageResultFragment fragmentByEditActionType(TuEditActionType actionType, TuSdkResult result) {
        // Each branch takes the child from its sub-option, gives it the previous result's image
        // and file, and makes this fragment its delegate so its edits return here.
        if (actionType == TuEditActionType.TypeCuter) {

            TuEditCuterFragment f = editOption().editCuterOption().fragment();

            f.setImage(result.image);
            f.setTempFilePath(result.imageFile);
            f.setDelegate(this);
            f.setOutputCompress(0);
            return f;

        } else if (actionType == TuEditActionType.TypeWipeFilter) {

            TuEditWipeAndFilterFragment f = editOption().editWipeAndFilterOption().fragment();

            f.setImage(result.image);
            f.setTempFilePath(result.imageFile);
            f.setDelegate(this);
            f.setOutputCompress(0);
            return f;

        } else if (actionType == TuEditActionType.TypeAperture) {

            TuEditApertureFragment f = editOption().editApertureOption().fragment();

            f.setImage(result.image);
            f.setTempFilePath(result.imageFile);
            f.setDelegate(this);
            f.setOutputCompress(0);
            return f;

        } else if (actionType == TuEditActionType.TypeTurn) {

            TuEditTurnFragment f = editOption().editTurnFragmentOption().fragment();

            f.setImage(result.image);
            f.setTempFilePath(result.imageFile);
            f.setDelegate(this);
            f.setOutputCompress(0);
            return f;

        }

        // Unknown types give null, and handleResult then leaves the current child and bar state as
        // they are.
        return null;
    }

    protected void handleResult(TuSdkResult result) {
        TuImageResultFragment fragment = fragmentByEditActionType(mCurrentEditActionType, result);
        if (fragment == null) return;

        // Stored before the transaction is committed, so later tool or complete taps reach this
        // new child.
        mCurrentEditFragment = fragment;
        FragmentManager fm = this.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replace drops the previous child from the container, so only one tool is shown at a
        // time.
        ft.replace(TuSdkContext.getIDResId("lsq_editFragmentContainer"), fragment);
        ft.commit();

        // Walks the bar's children and skips spacers, which are plain views, then highlights the
        // button whose tag matches the current type.
        int count = getActionsWrap().getChildCount();
        for (int index = 0; index < count; index++) {
            View view = getActionsWrap().getChildAt(index);
            if (view == null || !(view instanceof TuSdkTextButton)) continue;

            TuSdkTextButton button = (TuSdkTextButton) view;

            TuEditActionType type = (TuEditActionType) button.getTag();
            // Example: after switching to TypeTurn, the rotate button is selected and blue, and
            // the crop, filter and aperture buttons go back to the bottom-bar color.
            button.setSelected(type == mCurrentEditActionType);

            int color = TuSdkContext.getColor((type == mCurrentEditActionType) ?
                    "lsq_color_blue" : "lsq_text_bottombar_color");

            button.setTextColor(color);
        }
    }

    /**
     * 编辑回调（同步 调用耗时任务时, 请使用异步回调{@link #onTuEditCuterFragmentEditedAsync(TuEditCuterFragment, TuSdkResult)} ）
     *
     * @param fragment 编辑视图
     * @param result   编辑结果
     */
    @Override
    public void onTuEditCuterFragmentEdited(TuEditCuterFragment fragment, TuSdkResult result) {
        // Closes any shown hub message right away before acting on the result.
        TuSdk.messageHub().dismissRightNow();

        // Saving needs both the complete tap and a delegate; with no delegate, the result reloads
        // the current tool even after complete.
        if (mSavedCompletedFlag && getDelegate() != null) {
            saveEditResult(result);
        } else {
            handleResult(result);
        }
    }

    /**
     * 异步编辑回调
     *
     * @param fragment 编辑视图
     * @param result   编辑结果
     */
    @Override
    public boolean onTuEditCuterFragmentEditedAsync(TuEditCuterFragment fragment, TuSdkResult result) {
        // The async crop callback only saves on complete; otherwise nothing here, including
        // handleResult, reacts to it.
        if (mSavedCompletedFlag && getDelegate() != null) {
            saveEditResult(result);
        }
        return false;
    }

    protected void saveEditResult(final TuSdkResult result) {
        // Hands the result to the base asyncProcessingIfNeedSave on a new thread, so the UI thread
        // is not blocked while the save work runs.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                asyncProcessingIfNeedSave(result);
            }
        });
        thread.start();
    }

    /**
     * 通知处理结果
     *
     * @param result 处理结果
     */
    @Override
    protected void notifyProcessing(TuSdkResult result) {
        // Results reach the delegate through its synchronous method only; the async delegate
        // method is not called here.
        if (getDelegate() != null) getDelegate().onTuEditFragmentEdited(this, result);
    }

    /**
     * 组件错误回调
     */
    @Override
    public void onComponentError(TuFragment f, TuSdkResult result, Error error) {
    }

    /**
     * 编辑回调（同步 调用耗时任务时, 请使用异步回调{@link #onTuEditWipeAndFilterFragmentEditedAsync(TuEditWipeAndFilterFragment, TuSdkResult)} ）
     *
     * @param fragment 编辑视图
     * @param result   编辑结果
     */
    @Override
    public void onTuEditWipeAndFilterFragmentEdited(TuEditWipeAndFilterFragment fragment, TuSdkResult result) {
        // Same save-or-switch rule as the crop callback, applied to the smudge and filter tool.
        TuSdk.messageHub().dismissRightNow();

        if (mSavedCompletedFlag && getDelegate() != null) {
            saveEditResult(result);
        } else {
            handleResult(result);
        }
    }

    @Override
    public void onTuEditTurnAndCutFragmentEdited(TuEditTurnFragment fragment, TuSdkResult result) {
        // Same save-or-switch rule, applied to the rotate tool.
        TuSdk.messageHub().dismissRightNow();

        if (mSavedCompletedFlag && getDelegate() != null) {
            saveEditResult(result);
        } else {
            handleResult(result);
        }
    }

    @Override
    public void onTuFilterResultFragmentEdited(TuFilterResultFragment fragment, TuSdkResult result) {
        // Same save-or-switch rule, for filter result children.
        TuSdk.messageHub().dismissRightNow();

        if (mSavedCompletedFlag && getDelegate() != null) {
            saveEditResult(result);
        } else {
            handleResult(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps the base call in the matching session hooks of the
        // imported instrumentation library, keyed by this class name.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.edit.TuEditFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.edit.TuEditFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.edit.TuEditFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.edit.TuEditFragment");
    }

    /**
     * 异步编辑回调
     *
     * @param fragment 编辑视图
     * @param result   编辑结果
     */
    @Override
    public boolean onTuEditWipeAndFilterFragmentEditedAsync(TuEditWipeAndFilterFragment fragment, TuSdkResult result) {
        // These three async callbacks return true without saving or switching, so only the
        // synchronous callbacks act for these tools.
        return true;
    }

    @Override
    public boolean onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnFragment fragment, TuSdkResult result) {
        return true;
    }

    @Override
    public boolean onTuFilterResultFragmentEditedAsync(TuFilterResultFragment fragment, TuSdkResult result) {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports visibility to the instrumentation session before the base method handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}

/*
 * Runs a multi-image editor screen: a swipeable pager of draft images, a horizontal strip of draft
 * thumbnails with an optional append button, a row of edit-module buttons, and undo, redo,
 * auto-adjust, cancel and done controls. loadView binds the controls and builds the module
 * buttons, and viewDidLoad builds the thumbnail strip and then selects the first draft once the
 * required permission is held. Thumbnail clicks and pager swipes both go through
 * changeDraftImageByIndex, which keeps the strip highlight, the pager page and the base class's
 * processing index and draft in step. Edit results, module taps and append requests go to the
 * delegate, and the isComplete flag decides whether destroying the view reports a cancel to the
 * cancel delegate. The tracing-session calls wrap the lifecycle methods without changing what they
 * do.
 */
package org.lasque.tusdkpulse.geev2.impl.components.edit;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.tusdk.pulse.PermissionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.struct.TuSdkSize;
import org.lasque.tusdkpulse.core.utils.ContextUtils;
import org.lasque.tusdkpulse.core.utils.ThreadHelper;
import org.lasque.tusdkpulse.core.utils.image.RatioType;
import org.lasque.tusdkpulse.core.view.TuSdkImageView;
import org.lasque.tusdkpulse.core.view.TuSdkViewHelper;
import org.lasque.tusdkpulse.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdkpulse.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdkpulse.geev2.R;
import org.lasque.tusdkpulse.geev2.impl.components.widget.view.TuViewPager;
import org.lasque.tusdkpulse.modules.components.TuSdkComponentErrorListener;
import org.lasque.tusdkpulse.modules.components.edit.TuDraftImageWrap;
import org.lasque.tusdkpulse.modules.components.edit.TuEditActionType;
import org.lasque.tusdkpulse.modules.components.edit.TuEditMultiplePlaygroundFragmentBase;

/**
 * 图片处理器-多图编辑组件
 *
 */
public class TuEditMultipleFragment extends TuEditMultiplePlaygroundFragmentBase
{
    /**
     * XML布局文件Id (tusdk_geev2_impl_component_edit_multiple_fragment)
     *
     * @return
     */
    public static int getLayoutId()
    {
        // Default root layout, used by onCreateView only when no custom root layout id has been
        // set.
        return R.layout.tusdk_geev2_impl_component_edit_multiple_fragment;
    }

    public TuEditMultipleFragment()
    {
        // Passes a history limit of 5 to the base class in the constructor, before any view
        // exists.
        setLimitHistoryCount(5);
    }

    /** 编辑完成 */
    private boolean isComplete = false;
    /** 是否允许添加图片 */
    private boolean mEnableAppendImage = true;

    /** 是否允许未操作时保存 */
    private boolean mEnableSaveWhenNoChange = true;

    /** 是否允许滑动切换图片 */
    private boolean mEnableSlidePage = true;

    /** 最大可允许编辑的图片数 */
    private int mMaxEditImageCount = 9;

    /** 是否允许添加图片 */
    public Boolean isEnableAppendImage()
    {
        // Read only by buildAppendDraftImageButton during viewDidLoad, so the value matters only
        // if it is set before the view loads.
        return mEnableAppendImage;
    }

    /** 是否允许添加图片 */
    public void setEnableAppendImage(Boolean enableAppendImage)
    {
        // The boxed parameter is unboxed into a primitive field, so passing null throws a
        // NullPointerException.
        this.mEnableAppendImage = enableAppendImage;
    }

    /** 是否允许未操作时保存 */
    public Boolean isEnableSaveWhenNoChange()
    {
        // Consulted by prepareSave and prepareSaveDraftImage when nothing has been changed.
        return mEnableSaveWhenNoChange;
    }

    /** 是否允许未操作时保存 */
    public void setEnableSaveWhenNoChange(Boolean enableSaveWhenNoChange)
    {
        // The boxed parameter is unboxed, so passing null throws a NullPointerException.
        this.mEnableSaveWhenNoChange = enableSaveWhenNoChange;
    }

    /** 最大可允许编辑的图片数 */
    public int getMaxEditImageCount()
    {
        // handleAddDraftImage compares this limit with the current draft count before asking the
        // delegate for more images.
        return mMaxEditImageCount;
    }

    /** 最大可允许编辑的图片数 */
    public void setMaxEditImageCount(int maxEditImageCount)
    {
        // Clamps the value to the range 1 to 10: 0 becomes 1, 12 becomes 10, and 9 is kept.
        this.mMaxEditImageCount = Math.max(1, Math.min(10, maxEditImageCount));
    }

    /** 当前框架Action实例 */
    private TuEditMultipleFragmentDelegate mDelegate;

    /** 取消控制器代理 */
    private TuEditMultipleFragmentCancelDelegate mCancelDelegate;

    /** 当前框架Action实例 */
    public TuEditMultipleFragmentDelegate getDelegate()
    {
        // Receives edit results, module taps and append requests.
        return mDelegate;
    }

    /** 当前框架Action实例 */
    public void setDelegate(TuEditMultipleFragmentDelegate delegate)
    {
        this.mDelegate = delegate;
        // The delegate interface extends the component error listener, so the same object is also
        // registered for errors.
        setErrorListener(mDelegate);
    }

    /** 取消控制器代理 */
    public void setCancelDelegate(TuEditMultipleFragmentCancelDelegate cancelDelegate)
    {
        // Called from onDestroyView when the view is destroyed before the done button has been
        // handled.
        this.mCancelDelegate = cancelDelegate;
    }

    /**
     * 取消控制器代理
     */
    public interface TuEditMultipleFragmentCancelDelegate
    {
        /** 委托执行取消方法 */
        void onTuEditMultipleFragmentCancel();
    }


    /**
     * 图片处理器-多图编辑组件操作事件代理
     *
     */
    public interface TuEditMultipleFragmentDelegate extends TuSdkComponentErrorListener
    {
        /**
         * 开始编辑并返回 TuSdkResult
         *
         * @param fragment 多图编辑 Component
         * @param result   编辑结果
         */
        void onTuEditMultipleFragmentEdited(TuEditMultipleFragment fragment, TuSdkResult result);

        /**
         * 开始编辑并返回 TuSdkResult(同步返回编辑是否成功)
         *
         * @param fragment 多图编辑 Component
         * @param result   编辑结果
         * @return 是否处理完成并已自行回收内存, 返回该结果组件将不再持有该对象.
         */
        boolean onTuEditMultipleFragmentEditedAsync(TuEditMultipleFragment fragment, TuSdkResult result);

        /**
         * 添加图片
         *
         * @param fragment 多图编辑 Component
         */
        void onTuEditMultipleFragmentAppendImageAction(TuEditMultipleFragment fragment);

        /**
         * 编辑显示操作事件
         *
         * @param fragment 多图编辑 Component
         * @param action   操作事件
         */
        void onTuEditMultipleFragmentAction(TuEditMultipleFragment fragment, TuEditActionType action);
    }

    /**
     * 获取Page Cell 布局
     */
    private int mPageCellLayoutId;

    /** 获取Page Cell 布局 */
    public int getPageCellLayoutId()
    {
        // A value of zero or below falls back to the default preview item layout. Any custom
        // layout must hold an ImageView with id imageView and a RelativeLayout with id
        // loading_view, because instantiateItem casts both.
        if (mPageCellLayoutId <= 0)
        {
            mPageCellLayoutId = R.layout.tusdk_geev2_impl_component_album_multiple_preview_item_view;
        }
        return mPageCellLayoutId;
    }

    /**
     * 设置Page Cell 布局
     *
     * @param cellLayoutId 布局Id
     */
    public void setCellLayoutId(int cellLayoutId)
    {
        // No check is made here, so setting 0 restores the default layout on the next read.
        this.mPageCellLayoutId = cellLayoutId;
    }

    /** 是否允许滑动切换图片 */
    public boolean isEnableSlidePage()
    {
        // Read only once, when getViewPager first creates the pager, so later changes do not reach
        // an existing pager.
        return mEnableSlidePage;
    }

    /** 是否允许滑动切换图片, “Default is true”. */
    public void setEnableSlidePage(boolean enableSlidePage)
    {
        // Has no effect after the pager has been created.
        this.mEnableSlidePage = enableSlidePage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState)
    {
        // Tracing begin and end calls bracket the real view creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"org.lasque.tusdkpulse.geev2.impl.components.edit.TuEditMultipleFragment",container);
        // 自定义布局文件
        if (getRootViewLayoutId() == 0) setRootViewLayoutId(getLayoutId());

        // The base class inflates the root view from the layout id chosen just above.
        View localView = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"org.lasque.tusdkpulse.geev2.impl.components.edit.TuEditMultipleFragment");
        return localView;
    }

    @Override
    public void onDestroyView()
    {
        // The base teardown runs first, then the cancel check.
        super.onDestroyView();

        // Any destruction of the view before the done button is handled counts as a cancel, and
        // isComplete is never reset once set.
        if (!isComplete && mCancelDelegate != null) mCancelDelegate.onTuEditMultipleFragmentCancel();
        // Closes the hub at once rather than leaving it to a delayed dismissal.
        hubDismissRightNow();
    }

    @Override
    protected void notifyProcessing(TuSdkResult result)
    {
        // With no delegate the method returns before destroy, so the result is not released here.
        if (mDelegate == null) return;
        mDelegate.onTuEditMultipleFragmentEdited(this, result);
        // The result is destroyed right after the callback returns, so the delegate must take
        // whatever it needs during the call.
        result.destroy();
    }

    @Override
    protected boolean asyncNotifyProcessing(TuSdkResult result)
    {
        if (mDelegate == null) return false;
        // Returns the delegate's answer; per the interface contract, true means the delegate has
        // released the result and the component no longer holds it. Returns false when there is no
        // delegate.
        return mDelegate.onTuEditMultipleFragmentEditedAsync(this, result);
    }

    /** 默认裁切比例 */
    private int mRatioType;

    /** 默认裁切比例 */
    public int getRatioType()
    {
        // Single ratio value, used by getRatioTypes only when no ratio list has been set.
        return mRatioType;
    }

    /** 默认裁切比例 */
    public final void setRatioType(int ratioType)
    {
        // Ignored while a non-empty ratio list is set.
        this.mRatioType = ratioType;
    }

    /** 指定初始显示的可裁剪比例列表,如果不指定则默认为全部比例 */
    private int[] mRatioTypeList;

    /** 指定初始显示的可裁剪比例列表, 如果不指定则默认为全部比例 */
    public final int[] getRatioTypeList()
    {
        // Takes priority over the single ratio value when it is non-empty.
        return mRatioTypeList;
    }

    /** 指定初始显示的可裁剪比例列表, 如果不指定则默认为全部比例 */
    public final void setRatioTypeList(int[] ratioTypeList)
    {
        // The array is stored as given.
        this.mRatioTypeList = ratioTypeList;
    }

    /** 裁切比例列表 */
    @Override
    public final int[] getRatioTypes()
    {
        // The result is chosen in order: a non-empty list is filtered through validRatioTypes,
        // otherwise the single ratio value is expanded with getRatioTypesByValue.
        int[] ratioTypes = null;
        if (getRatioTypeList() != null && getRatioTypeList().length > 0)
        {
            ratioTypes = RatioType.validRatioTypes(getRatioTypeList());
        }
        else
        {
            ratioTypes = RatioType.getRatioTypesByValue(getRatioType());
        }

        // If either path yields null or an empty array, all known ratio types are used. For
        // example, a list whose entries are all rejected by the filter ends up showing every
        // ratio.
        if (ratioTypes == null || ratioTypes.length <= 0) ratioTypes = RatioType.ratioTypes;

        return ratioTypes;
    }

    /** 编辑图片展示容器 */
    private TuViewPager mViewPager;

    /** 编辑图片展示容器 */
    public TuViewPager getViewPager()
    {
        // Created lazily on first use. The root view must already be loaded, because the lookup
        // goes through getViewById and the result is dereferenced without a null check.
        if (mViewPager == null)
        {
            mViewPager = (TuViewPager) this.getViewById("lsq_viewPager");
            // Swiping is enabled or disabled only at creation time.
            mViewPager.setEnableScroll(isEnableSlidePage());
            mViewPager.setAdapter(this.getDraftViewPagerAdapter());
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2)
                {
                }

                @Override
                public void onPageSelected(int position)
                {
                    NBSActionInstrumentation.onPageSelectedEnter(position, this);
                    // Passes false so the selection does not call setCurrentItem again on the
                    // pager that just reported the change.
                    changeDraftImageByIndex(position, false);
                    NBSActionInstrumentation.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int arg0)
                {
                }
            });
        }
        return mViewPager;
    }

    /** 编辑图片展示容器适配器 */
    private DraftViewPagerAdapter mDraftViewPagerAdapter;

    /** 编辑图片展示容器适配器 */
    public DraftViewPagerAdapter getDraftViewPagerAdapter()
    {
        // A single adapter instance is shared by the pager for the life of the fragment.
        if (mDraftViewPagerAdapter == null) mDraftViewPagerAdapter = new DraftViewPagerAdapter();
        return mDraftViewPagerAdapter;
    }

    /**
     * 编辑图片展示容器适配器
     *
     */
    class DraftViewPagerAdapter extends PagerAdapter
    {
        /** 显示配置 */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                // 设置图片是否缓存在内存中
                .cacheInMemory(true)
                // 设置图片是否缓存在磁盘中
                .cacheOnDisk(false)
                // 设置图片的解码格式
                .bitmapConfig(Bitmap.Config.RGB_565)
                // 设置图片的缩放类型
                .imageScaleType(ImageScaleType.EXACTLY)
                // 设置图片的显示方式
                .displayer(new SimpleBitmapDisplayer()).build();

        /** 获取条目View */
        @Override
        public Object instantiateItem(ViewGroup view, int position)
        {
            // 自定义 Page 布局
            View pageImageView = View.inflate(getActivity(), getPageCellLayoutId(), null);

            // The page is attached to the pager before its children are looked up and filled.
            view.addView(pageImageView);

            // Both ids must exist in the page cell layout, otherwise the casts or later calls
            // fail.
            ImageView photoView = (ImageView) pageImageView.findViewById(TuSdkContext.getIDResId("imageView"));
            RelativeLayout loaddingLayout = (RelativeLayout) pageImageView
                    .findViewById(TuSdkContext.getIDResId("loading_view"));
            // 加载框
            photoView.setTag(loaddingLayout);

            // Shows the image view and raises it above its siblings.
            photoView.setVisibility(View.VISIBLE);
            photoView.getParent().bringChildToFront(photoView);

            // Hides the loading panel, which is reachable through the image view's tag.
            loaddingLayout.setVisibility(View.GONE);

            // The position indexes straight into the draft list, so the list and the page count
            // must stay in step.
            TuDraftImageWrap draftWrap = getDraftImageList().get(position);

            // The base class loads the draft's image into the page asynchronously.
            asyncLoadImage(photoView, draftWrap, false, null);

            return pageImageView;
        }

        /** 获取条目个数 */
        @Override
        public int getCount()
        {
            // Page count follows the draft list, so appendDraftImages calls notifyDataSetChanged
            // after extending the list.
            return getDraftImageList().size();
        }

        /** PagerAdapter 判断Object配对指定的View */
        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // Pages are keyed by their own root view, the object returned from instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Every page is reported as changed, so notifyDataSetChanged rebuilds all live pages
            // and newly appended drafts appear.
            return POSITION_NONE;
        }

        /** 移除条目 */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Detaches the page view that instantiateItem added to the container.
            container.removeView((View) object);
        }

        /** 释放视图资源 */
        @Override
        public void destroyItem(View view, int position, Object object)
        {
            ImageView pageImageView = (ImageView) view.findViewById(TuSdkContext.getIDResId("imageView"));
            final TuDraftImageWrap draftWrap = getDraftImageList().get(position);

            // 释放基础图片内存
            draftWrap.setImage(null);

            if (pageImageView != null)
            {
                pageImageView.setImageBitmap(null);
            }
        }

        /**
         * The pager calls this with the page currently shown. The stored view is what undo, redo
         * and appendHistory act on.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object)
        {
            // 当前页面
            mPrimaryItemView = (View) object;
        }
    }

    // 当前页面
    private View mPrimaryItemView;

    private ImageView currentPrimaryItemImageView()
    {
        // Returns null until the pager has reported a primary page.
        if (mPrimaryItemView == null) return null;
        // May return null if the page cell layout has no imageView id.
        return (ImageView) mPrimaryItemView.findViewById(TuSdkContext.getIDResId("imageView"));
    }

    /** 编辑步骤布局 */
    private LinearLayout mStepwrap;

    /** 编辑步骤布局 */
    public LinearLayout getStepwrap()
    {
        // Looked up lazily and cached, which also means a missing view is looked up again on every
        // call.
        if (mStepwrap == null) mStepwrap = (LinearLayout) this.getViewById("lsq_stepwrap");

        return mStepwrap;
    }

    /** 向前/后退 按钮 */
    private TuSdkImageView mStepPrevButton;

    /** 向前/后退 按钮 */
    public TuSdkImageView getStepPrevButton()
    {
        if (mStepPrevButton == null)
        {
            // Each control getter binds the shared click listener only when the view is first
            // found, so repeated calls never add listeners twice.
            mStepPrevButton = (TuSdkImageView) this.getViewById("lsq_step_prev");
            if (mStepPrevButton != null) mStepPrevButton.setOnClickListener(mButtonClickListener);
        }

        return mStepPrevButton;
    }

    /** 取消 按钮 */
    private TuSdkImageButton mCancelButton;

    /** 取消 按钮 */
    public TuSdkImageButton getCancelButton()
    {
        if (mCancelButton == null)
        {
            // The cancel button is bound through the same shared listener and routed in
            // dispatcherViewClick.
            mCancelButton = (TuSdkImageButton) this.getViewById("lsq_cancelButton");
            if (mCancelButton != null) mCancelButton.setOnClickListener(mButtonClickListener);
        }

        return mCancelButton;
    }

    /** 完成 按钮 */
    private TuSdkTextButton mDoneButton;

    /** 完成 按钮 */
    public TuSdkTextButton getDoneButton()
    {
        if (mDoneButton == null)
        {
            // The done button is bound through the same shared listener and routed in
            // dispatcherViewClick.
            mDoneButton = (TuSdkTextButton) this.getViewById("lsq_doneButton");
            if (mDoneButton != null) mDoneButton.setOnClickListener(mButtonClickListener);
        }

        return mDoneButton;
    }

    /** 向前/后退 按钮 */
    private TuSdkImageView mStepNextButton;

    /** 向前/后退 按钮 */
    public TuSdkImageView getStepNextButton()
    {
        if (mStepNextButton == null)
        {
            // The redo button is bound through the same shared listener and routed in
            // dispatcherViewClick.
            mStepNextButton = (TuSdkImageView) this.getViewById("lsq_step_next");
            if (mStepNextButton != null) mStepNextButton.setOnClickListener(mButtonClickListener);
        }

        return mStepNextButton;
    }

    /** 自动调整 按钮 */
    private TuSdkImageView mAutoAdjustButton;

    /** 自动调整 按钮 */
    public TuSdkImageView getAutoAdjustButton()
    {
        if (mAutoAdjustButton == null)
        {
            // The auto-adjust button is bound through the same shared listener and routed in
            // dispatcherViewClick.
            mAutoAdjustButton = (TuSdkImageView) this.getViewById("lsq_auto_adjust");
            if (mAutoAdjustButton != null) mAutoAdjustButton.setOnClickListener(mButtonClickListener);
        }

        return mAutoAdjustButton;
    }

    /** actions 容器 */
    private LinearLayout mActionsWrap;

    /** actions 容器 */
    public LinearLayout getActionsWrap()
    {
        if (mActionsWrap == null)
        {
            // Looked up from the root view and cached; buildActionButtons skips building when this
            // returns null.
            mActionsWrap = (LinearLayout) this.getViewById("lsq_actions_wrapview");
        }
        if (mActionsWrap == null)
        {
            mActionsWrap = (LinearLayout) this.getViewById("lsq_actions_wrapview");
        }
        return mActionsWrap;
    }

    /** 草稿图片列表容器 */
    private LinearLayout mImagesWrap;

    /** 草稿图片列表容器 */
    public LinearLayout getImagesWrap()
    {
        if (mImagesWrap == null)
        {
            // This container's parent must be a HorizontalScrollView, because
            // changeDraftImageByIndex casts it in order to scroll.
            mImagesWrap = (LinearLayout) this.getViewById("lsq_images_wrapView");
        }
        return mImagesWrap;
    }

    /**
     * Shared by every thumbnail. The selected thumbnail has this listener removed, so tapping the
     * current image does nothing.
     */
    protected View.OnClickListener mDraftImageClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            // The tag is the thumbnail's Integer index set when the button was built; a view
            // without one would fail on unboxing.
            int tag = (Integer) v.getTag();
            // Passes true so the pager also moves to the chosen draft.
            changeDraftImageByIndex(tag, true);
        }
    };

    protected View.OnClickListener mAppendDraftImageClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            // Only the append button uses this listener.
            handleAddDraftImage();
        }
    };

    /** 按钮点击响应 */
    protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            // All controls and module buttons route through one dispatcher.
            dispatcherViewClick(v);
        }
    };

    /**
     * 分发View点击事件
     *
     * @param view View
     */
    protected void dispatcherViewClick(View view)
    {
        // Checks run in order: step buttons, auto-adjust, views tagged with a module type, then
        // cancel and done. The first match wins.
        if (this.equalViewIds(view, getStepPrevButton()))
        {
            // Undo and redo act on the image view of the page the pager currently shows.
            handleStepPrevButton(currentPrimaryItemImageView(), null);
        }
        else if (this.equalViewIds(view, getStepNextButton()))
        {
            handleStepNextButton(currentPrimaryItemImageView(), null);
        }
        else if (this.equalViewIds(view, getAutoAdjustButton()))
        {
            handleAutoAdjust();
        }
        else if (view.getTag() != null && view.getTag() instanceof TuEditActionType)
        {
            // Module buttons carry their type as a tag, set in buildActionButtons.
            TuEditActionType actionType = (TuEditActionType) view.getTag();
            handleAction(actionType);
        }
        else if (this.equalViewIds(view, getCancelButton()))
        {
            // Cancel goes through the navigator bar cancel path and leaves isComplete false, so
            // onDestroyView will also notify the cancel delegate.
            navigatorBarCancelAction(null);
        }
        else if (this.equalViewIds(view, getDoneButton()))
        {
            handleCompleteButton();
            // Set only after handleCompleteButton returns, so a later view destruction is not
            // reported as a cancel.
            isComplete = true;
        }
    }

    /**
     * 是否保存
     * <p>
     * 如果允许无操作时保存 则返回 isEnableSaveWhenNoChange()
     */
    @Override
    protected boolean prepareSave(int changedImagesCount, int stepsCount)
    {
        // For example, 0 changed images with saving-without-change disabled gives false, while 2
        // changed images gives true whatever the flag.
        return changedImagesCount > 0 || isEnableSaveWhenNoChange();
    }

    @Override
    protected boolean prepareSaveDraftImage(TuDraftImageWrap draftImageWrap)
    {
        // Checks run in order: a null draft is never saved, a changed draft always is, and a draft
        // with no image SQL info always is.
        if (draftImageWrap == null) return false;

        if (draftImageWrap.isChanged()) return true;

        if (draftImageWrap.getImageSqlInfo() == null) return true;

        // An unchanged draft that has image SQL info is saved only when saving-without-change is
        // enabled.
        return isEnableSaveWhenNoChange();
    }

    @Override
    protected void asyncEditWithResult(TuSdkResult result)
    {
        // Passes the result to the base class, which decides through the prepareSave hooks whether
        // anything is written.
        this.asyncProcessingIfNeedSave(result);
    }

    /**
     * 添加历史记录
     *
     * @param entity
     */
    @Override
    public void appendHistory(File entity)
    {
        // The base class records the entry first; the shown page and its thumbnail are then
        // reloaded from the processing draft.
        super.appendHistory(entity);

        // 展示最新处理结果
        this.asyncLoadImage(currentPrimaryItemImageView(), this.getProcessingDraftImageWrap(), false, null);

        // 刷新正在编辑的缩略图
        refreshEditingThumbnail();
    }

    @Override
    protected void loadView(ViewGroup view)
    {
        // The base class prepares the view before the controls are looked up.
        super.loadView(view);

        // The undo and redo strip is hidden when the base class has step saving disabled.
        showView(getStepwrap(), !isDisableStepsSave());

        // These getters are called for their side effects: finding each control and binding its
        // click listener.
        getStepPrevButton(); // 向前 按钮
        getStepNextButton(); // 后退 按钮
        getAutoAdjustButton(); // 自动调整 按钮

        getCancelButton(); // 取消 按钮
        getDoneButton(); // 完成 按钮
        // Creates the pager and attaches its adapter and page listener.
        getViewPager(); // 图片展示View

        buildActionButtons();
        // Sets the step button icons and enabled states before any image is chosen.
        refreshStepStates();
    }

    @Override
    protected void viewDidLoad(ViewGroup view)
    {
        // The base class finishes loading before the thumbnail strip is built.
        super.viewDidLoad(view);

        // The thumbnails must exist before selection, because changeDraftImageByIndex walks the
        // strip's children by index.
        buildDraftImageButtons();
        buildAppendDraftImageButton();

        if (hasRequiredPermission())
        {
            // Selecting index 0 also scrolls the pager there and highlights the first thumbnail.
            changeDraftImageByIndex(0, true);
        }
        else
        {
            // Without the permission, selection waits for onPermissionGrantedResult.
            requestRequiredPermissions();
        }
    }

    /**
     * 默认支持的组件
     */
    private List<TuEditActionType> defaultSupportModules()
    {
        // The order of this list is the order of the module buttons.
        List<TuEditActionType> items = new ArrayList<TuEditActionType>();

        items.add(TuEditActionType.TypeEdit);
        items.add(TuEditActionType.TypeSticker);
        items.add(TuEditActionType.TypeFilter);
        items.add(TuEditActionType.TypeSkin);
        items.add(TuEditActionType.TypeAdjust);
        items.add(TuEditActionType.TypeText);
        // Smudge is offered only when the permission manager grants that feature key.
        if (PermissionManager.getInstance().checkPermission("fp.flt.smudge")) {
            items.add(TuEditActionType.TypeSmudge);
        }

        return items;
    }

    /**
     * 获取支持的组件扩展列表
     *
     * @return 默认支持组件中同时包含在父类列表内的组件
     */
    @Override
    public List<TuEditActionType> getModules()
    {
        // Keeps only the default modules that the base class also lists, in the default order. For
        // example, a base list of filter, edit and smudge, with smudge not granted, gives edit
        // then filter.
        List<TuEditActionType> items = super.getModules();
        List<TuEditActionType> cancelItems = defaultSupportModules();
        // retainAll changes only the freshly built local list.
        cancelItems.retainAll(items);
        return cancelItems;
    }

    /**
     * 操作按钮大小
     *
     * @return
     */
    protected int actionButtonWidth()
    {
        // 80dp converted to pixels, used as the minimum width of a button.
        int width = (int) (80 * TuSdkContext.context().getResources().getDisplayMetrics().density);
        // Buttons share the screen width but are never narrower than 80dp. With density 3 and a
        // width of 1080px, 6 modules give max(180, 240) = 240px and 3 modules give 360px. It is
        // called only while building buttons for a non-empty module list.
        return Math.max(TuSdkContext.getDisplaySize().width / getModules().size(), width);
    }

    /**
     * 创建全部操作按钮
     */
    private void buildActionButtons()
    {
        LinearLayout wrap = getActionsWrap();
        if (wrap == null) return;
        // Clears any earlier buttons so a rebuild does not duplicate them.
        wrap.removeAllViews();
        int index = 0;
        for (TuEditActionType item : getModules())
        {
            View view = buildActionButton(item, index);
            // Types with no button are skipped and do not advance the index.
            if (view == null) continue;
            index += 1;
            // The tag lets dispatcherViewClick recognise the button as a module action.
            view.setTag(item);
            view.setOnClickListener(mButtonClickListener);
            wrap.addView(view);
        }
    }

    /**
     * 创建操作按钮
     *
     * @param type 类型
     * @param index
     * @return 操作按钮
     */
    protected View buildActionButton(TuEditActionType type, int index)
    {
        // Maps each supported module type to a string resource name for the title and a drawable
        // resource name for the icon.
        if (type == null) return null;

        String title = null;
        String icon = null;

        switch (type)
        {
            case TypeEdit:
                title = "lsq_edit_multiple_title";
                icon = "lsq_geev2_style_default_edit_icon_edit";
                break;
            case TypeFilter:
                title = "lsq_edit_entry_filter";
                icon = "lsq_geev2_style_default_edit_icon_filter";
                break;
            case TypeSticker:
                title = "lsq_edit_entry_sticker";
                icon = "lsq_geev2_style_default_edit_icon_sticker";
                break;
            case TypeSkin:
                title = "lsq_edit_skin_title";
                icon = "lsq_geev2_style_default_edit_icon_skin";
                break;
            case TypeAdjust:
                title = "lsq_filter_set_adjustment";
                icon = "lsq_geev2_style_default_edit_icon_adjustment";
                break;
            case TypeSmudge:
                title = "lsq_edit_entry_smudge";
                icon = "lsq_geev2_style_default_edit_icon_smudge";
                break;
            case TypeText:
                title = "lsq_edit_text_title";
                icon = "lsq_geev2_style_default_edit_icon_text";
                break;
            default:
                // Any other type returns null, and buildActionButtons skips it.
                return null;
        }

        return buildActionButton(title, icon, index);
    }

    private TuSdkTextButton buildActionButton(String title, String icon, int index)
    {
        TuSdkTextButton button = new TuSdkTextButton(getActivity());

        // Width comes from actionButtonWidth and height wraps the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(actionButtonWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(params);

        button.setCompoundDrawablePadding(TuSdkContext.getDimenSize("lsq_btn_drable_text_padding"));
        button.setGravity(Gravity.CENTER);
        button.setTextColor(TuSdkContext.getColor("lsq_text_bottombar_color"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.f);
        button.setText(TuSdkContext.getString(title));

        // The icon is placed above the text.
        button.setCompoundDrawables(null, TuSdkContext.getDrawable(icon), null, null);

        return button;
    }

    /**
     * 草稿缩略图宽高（30*30dp）
     */
    private TuSdkSize draftImageSize()
    {
        // A 30dp square converted to pixels, shared by the strip buttons and the thumbnail
        // decoding.
        int size = TuSdkContext.dip2px(30);
        return  TuSdkSize.create(size, size);
    }

    protected TuSdkImageButton buildDraftImageView(TuDraftImageWrap draft)
    {
        // Each thumbnail is a 30dp square with a 19dp left margin and 6dp top and bottom margins,
        // scaled with center-crop.
        TuSdkImageButton button = new TuSdkImageButton(getContext());

        button.setScaleType(ImageView.ScaleType.CENTER_CROP);
        button.setOnClickListener(mDraftImageClickListener);

        TuSdkSize size = draftImageSize();
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(size.width, size.height);

        ((LinearLayout.LayoutParams) params).leftMargin = TuSdkContext.dip2px(19);
        ((LinearLayout.LayoutParams) params).topMargin = TuSdkContext.dip2px(6);
        ((LinearLayout.LayoutParams) params).bottomMargin = TuSdkContext.dip2px(6);

        button.setLayoutParams(params);
        // A placeholder cover is shown until the thumbnail task finishes.
        button.setImageDrawable(TuSdkContext.getDrawable("lsq_style_default_album_cover_empty"));

        // 异步加载缩略图
        Pair<TuSdkImageButton, TuDraftImageWrap> itemPair = new Pair<TuSdkImageButton, TuDraftImageWrap>(button, draft);
        // Each thumbnail starts its own background task, and the button is returned before its
        // bitmap exists.
        new DraftImageAsyncLoadTask().execute(itemPair);

        return button;
    }

    /**
     * Decodes one thumbnail off the main thread and sets it on its button afterwards.
     */
    private class DraftImageAsyncLoadTask extends AsyncTask<Pair<TuSdkImageButton, TuDraftImageWrap>, Void, Pair<TuSdkImageButton, Bitmap>>
    {
        @Override
        protected Pair<TuSdkImageButton, Bitmap> doInBackground(
                Pair<TuSdkImageButton, TuDraftImageWrap>... params)
        {
            Pair<TuSdkImageButton, TuDraftImageWrap> itemPair = params[0];

            TuSdkSize size = draftImageSize();
            // Asks the draft for a thumbnail at the 30dp pixel size.
            Bitmap btn = itemPair.second.getThumbImage(size.width, size.height);

            return new Pair<TuSdkImageButton, Bitmap>(itemPair.first, btn);
        }

        @Override
        protected void onPostExecute(Pair<TuSdkImageButton, Bitmap> result)
        {
            // Runs on the main thread. A null bitmap clears the placeholder.
            result.first.setImageBitmap(result.second);
        }
    }

    /**
     * 创建草稿图片按钮
     */
    protected void buildDraftImageButtons()
    {
        // A null draft list leaves the strip empty.
        if (getDraftImageList() == null) return;

        for (int i = 0; i < getDraftImageList().size(); i++)
        {
            TuDraftImageWrap draft = getDraftImageList().get(i);

            TuSdkImageButton button = buildDraftImageView(draft);
            // Child index and tag both equal the draft index, which the click listener and
            // changeDraftImageByIndex rely on.
            button.setTag(i);

            getImagesWrap().addView(button);
        }
    }

    /**
     * 创建添加草稿图片按钮
     */
    protected void buildAppendDraftImageButton()
    {
        // When appending is disabled no button is added, and the strip holds only thumbnails.
        if (!isEnableAppendImage()) return;

        TuSdkTextButton buttonBackground = new TuSdkTextButton(getContext());

        buttonBackground.setOnClickListener(mAppendDraftImageClickListener);

        Drawable addBtnImage = TuSdkContext.getDrawable("lsq_geev2_style_default_btn_add_normal");
        // Tints the add icon with the blue color resource using SRC_OUT.
        addBtnImage.setColorFilter(TuSdkContext.getColor("lsq_color_blue"), PorterDuff.Mode.SRC_OUT);
        buttonBackground.setCompoundDrawables(null, addBtnImage, null, null);

        // Uses the same size and margins as the thumbnails so the row lines up.
        int size = TuSdkContext.dip2px(30);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        ((LinearLayout.LayoutParams) layoutParams).leftMargin = TuSdkContext.dip2px(19);
        ((LinearLayout.LayoutParams) layoutParams).topMargin = TuSdkContext.dip2px(6);
        ((LinearLayout.LayoutParams) layoutParams).bottomMargin = TuSdkContext.dip2px(6);
        buttonBackground.setLayoutParams(layoutParams);

        // Added after all thumbnails, so it stays the last child of the strip.
        getImagesWrap().addView(buttonBackground);
    }

    @Override
    protected void onPermissionGrantedResult(boolean granted)
    {
        // After a grant the first draft is selected, as viewDidLoad does when the permission is
        // already held.
        if (granted)
        {
            changeDraftImageByIndex(0, true);
        }
        else
        {
            // The message is filled with the app name, and the alert offers close and settings
            // buttons handled by permissionAlertDelegate.
            String message = TuSdkContext.getString("lsq_edit_no_access", ContextUtils.getAppName(getContext()));
            TuSdkViewHelper.alert(permissionAlertDelegate, getContext(), TuSdkContext.getString("lsq_edit_alert_title"), message, TuSdkContext.getString("lsq_button_close"), TuSdkContext.getString("lsq_button_setting"));
        }
    }

    /**
     * 处理操作事件
     *
     * @param action 事件类型
     */
    protected void handleAction(TuEditActionType action)
    {
        // Module taps are ignored when no delegate is set.
        if (mDelegate == null) return;

        mDelegate.onTuEditMultipleFragmentAction(this, action);
    }

    /**
     * 组件释放
     */
    @Override
    public void onDestroy()
    {
        // Adds nothing beyond the base teardown.
        super.onDestroy();
    }

    /**
     * 添加草稿图片列表
     *
     * @param draftList 图片列表
     */
    public void appendDraftImages(List<TuDraftImageWrap> draftList)
    {
        // The first new index equals the count before appending.
        int start = getDraftImageList().size();

        for (int i = 0; i < draftList.size(); i++)
        {
            TuDraftImageWrap draft = draftList.get(i);

            TuSdkImageButton button = buildDraftImageView(draft);
            int index = start + i;
            button.setTag(index);

            // Inserting at the index places new thumbnails before the append button. For example,
            // with 3 drafts, appending 2 puts them at indexes 3 and 4 with tags 3 and 4, and the
            // append button moves to 5.
            getImagesWrap().addView(button, index);
        }

        // The list is extended only after the buttons are built, so each new index already matches
        // its draft.
        getDraftImageList().addAll(draftList);

        // Rebuilds the pager pages so the new drafts can be swiped to.
        getViewPager().getAdapter().notifyDataSetChanged();
    }

    /**
     * @param index       草稿图索引
     * @param isAnimation 是否同步切换展示页面
     */
    public void changeDraftImageByIndex(int index, boolean isAnimation)
    {
        // Reselecting the current draft does nothing. This also ends the loop when setCurrentItem
        // fires onPageSelected for the same index.
        if (index == getProcessingDraftIndex()) return;
        // Does nothing with a null or empty draft list.
        if (getDraftImageList() == null || getDraftImageList().size() == 0) return;

        // 更新选中状态
        for (int i = 0; i < getDraftImageList().size(); i++)
        {
            // Casts children 0 to size-1, which works because the append button is always the last
            // child.
            TuSdkImageButton button = (TuSdkImageButton) getImagesWrap().getChildAt(i);

            if (button.getDrawable() != null)
            {
                // Clears any earlier highlight before the new one is applied.
                button.getDrawable().clearColorFilter();
            }

            // The selected thumbnail loses its click listener and every other thumbnail gets it
            // back.
            button.setOnClickListener(i == index ? null : mDraftImageClickListener);

            if (i == index)
            {
                int filterColor = TuSdkContext.getColor("lsq_geev2_draftimage_cover_color");
                // The selected thumbnail is tinted with the cover color, and the strip scrolls to
                // its left edge.
                button.setColorFilter(filterColor, PorterDuff.Mode.SRC_OVER);

                ((HorizontalScrollView) getImagesWrap().getParent()).smoothScrollTo(button.getLeft(), 0);
            }
        }

        setProcessingDraftImageIndex(index);
        // The base class then edits this draft and uses this index.
        setProcessingDraftImageWrap(getDraftImageList().get(index));

        // The undo and redo state follows the newly selected draft.
        refreshStepStates();

        if (isAnimation)
        {
            // A thumbnail tap to index 2 moves the pager there; the pager then calls back with
            // index 2 and returns early because the index already matches.
            getViewPager().setCurrentItem(index, true);
        }
    }

    /**
     * 刷新正在编辑的缩略图
     */
    private void refreshEditingThumbnail()
    {
        // The thumbnail at the processing index matches that draft because strip order equals list
        // order.
        final TuSdkImageButton imageButton = (TuSdkImageButton) getImagesWrap().getChildAt(getProcessingDraftIndex());
        // 异步加载缩略图
        ThreadHelper.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Loads the latest step into the thumbnail through a posted runnable.
                asyncLoadImage(imageButton, getLastSteps(), false, null);
            }
        });
    }

    /**
     * 新增草稿图片
     */
    public void handleAddDraftImage()
    {
        // Remaining room: with a maximum of 9 and 9 drafts this is 0, so a toast is shown and the
        // delegate is not asked.
        int enableCount = getMaxEditImageCount() - getDraftImageList().size();
        if (enableCount <= 0)
        {
            TuSdkViewHelper.toast(getContext(), TuSdkContext.getString("lsq_edit_max_count_msg", getMaxEditImageCount()));
            return;
        }

        if (mDelegate == null) return;

        // The delegate is expected to supply images, for example through appendDraftImages.
        mDelegate.onTuEditMultipleFragmentAppendImageAction(this);
    }

    /**
     * 刷新状态
     *
     * @param undoSize 向前(撤销)栈大小
     * @param redoSize 后退(重做)栈大小
     */
    @Override
    protected void onRefreshStepStates(int undoSize, int redoSize)
    {
        // Undo needs more than one entry, redo needs at least one, and auto-adjust is offered only
        // while undo has at most one entry.
        getStepPrevButton().setImageResource(TuSdkContext.getDrawableResId(undoSize > 1 ? "lsq_geev2_style_default_edit_undo" : "lsq_geev2_style_default_edit_undo_disable"));
        getStepNextButton().setImageResource(TuSdkContext.getDrawableResId(redoSize > 0 ? "lsq_geev2_style_default_edit_redo" : "lsq_geev2_style_default_edit_redo_diable"));
        getAutoAdjustButton().setImageResource(TuSdkContext.getDrawableResId(undoSize <= 1 ? "lsq_geev2_style_default_edit_auto_adjust" : "lsq_geev2_style_default_edit_auto_adjust_disable"));

        getStepPrevButton().setEnabled(undoSize > 1);
        getStepNextButton().setEnabled(redoSize > 0);
        // For example, undoSize 1 and redoSize 0 enable only auto-adjust, while undoSize 3 enables
        // undo and disables auto-adjust.
        getAutoAdjustButton().setEnabled(undoSize <= 1);
    }

    //#region ==================== Fragment TrackOn ====================
    public NBSTraceUnit _nbs_trace;
    /**
     * The lifecycle overrides below only wrap the base calls with tracing-session notifications.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(TuEditMultipleFragment.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(TuEditMultipleFragment.this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(TuEditMultipleFragment.this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(TuEditMultipleFragment.this.getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.edit.TuEditMultipleFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(TuEditMultipleFragment.this.getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.edit.TuEditMultipleFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(TuEditMultipleFragment.this.getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.edit.TuEditMultipleFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(TuEditMultipleFragment.this.getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.edit.TuEditMultipleFragment");
    }

    /**
     * Reports the visibility hint to the tracing session before passing it on.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
    //#endregion
}

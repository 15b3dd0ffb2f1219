/*
 * Supplies the concrete views for the editing screen that the base fragment drives. onCreateView
 * sets the root layout id before the base inflates it. The base then asks for the filter surface,
 * image wrapper, cancel and complete buttons and parameter panel, and each is found by resource
 * name on first request and cached in a field. The buttons use the inherited click listener and
 * the panel takes this fragment as its delegate, so user input flows back into the base class.
 * Each lifecycle override wraps its base call in tracing begin and end calls.
 */
package org.lasque.tusdkpulse.geev2.impl.components.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tusdk.pulse.filter.FilterDisplayView;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdkpulse.geev2.R;
import org.lasque.tusdkpulse.impl.view.widget.ParameterConfigViewInterface;
import org.lasque.tusdkpulse.modules.components.filter.TuEditSharpnessFragmentBase;

/**
 * 锐度
 */
public class TuEditSharpnessFragment extends TuEditSharpnessFragmentBase
{
    /**
     * Static, so TuEditSharpnessOption can report the same layout as its default without creating
     * a fragment.
     */
    public static int getLayoutId()
    {
        return R.layout.tusdk_geev2_impl_component_edit_skin_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.filter.TuEditSharpnessFragment", container);
        // Must run before super.onCreateView, because the base inflates the root view from this
        // id.
        setRootViewLayoutId(getLayoutId());
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.filter.TuEditSharpnessFragment");
        return view;
    }

    /** 滤镜视图 */
    private FilterDisplayView mSurfaceView;
    /** 图片包装器 */
    private RelativeLayout mImageWrapView;

    /** 取消按钮 */
    private TuSdkImageButton mCancelButton;
    /** 完成按钮 */
    private TuSdkImageButton mCompleteButton;

    /** 参数配置视图 */
    private ParameterConfigViewInterface mConfigView;

    /**
     * Looks the view up by resource name and caches it; if the lookup returns null, nothing is
     * cached and the next call looks again.
     */
    @Override
    protected FilterDisplayView getSurfaceView()
    {
        if (mSurfaceView == null)
        {
            mSurfaceView = (FilterDisplayView)getViewById("lsq_surfaceView");
        }

        return mSurfaceView;
    }

    @Override
    public RelativeLayout getImageWrapView()
    {
        if (mImageWrapView == null)
        {
            mImageWrapView = (RelativeLayout)getViewById("lsq_imageWrapView");
        }

        return mImageWrapView;
    }

    /**
     * The listener is attached only when the button is first found, so repeated calls do not
     * register it again; a null lookup is retried on the next call.
     */
    @Override
    public TuSdkImageButton getCancelButton()
    {
        if (mCancelButton == null)
        {
            mCancelButton = (TuSdkImageButton)getViewById("lsq_cancelButton");
            if (mCancelButton != null)
            {
                mCancelButton.setOnClickListener(mButtonClickListener);
            }
        }

        return mCancelButton;
    }

    @Override
    public TuSdkImageButton getCompleteButton()
    {
        if (mCompleteButton == null)
        {
            mCompleteButton = (TuSdkImageButton)getViewById("lsq_completeButton");
            if (mCompleteButton != null)
            {
                mCompleteButton.setOnClickListener(mButtonClickListener);
            }
        }

        return mCompleteButton;
    }

    /**
     * Keeps the view only if it implements ParameterConfigViewInterface; otherwise the field stays
     * null and null is returned. The unchecked cast relies on the caller's T matching the found
     * view.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View & ParameterConfigViewInterface> T getConfigView()
    {
        if (mConfigView == null)
        {
            View v = getViewById("lsq_param_config_view");
            if (v != null && v instanceof ParameterConfigViewInterface)
            {
                mConfigView = (ParameterConfigViewInterface) v;
                if (mConfigView != null){
                    // Registering this fragment as delegate lets value changes in the panel reach
                    // the base editing logic.
                    mConfigView.setDelegate(this);
                }
            }
        }

        return (T)mConfigView;
    }

    /**
     * Runs the base setup first, then applies the display background from the color resource named
     * lsq_background_editor.
     */
    @Override
    protected void loadView(ViewGroup view)
    {
        super.loadView(view);

        // 重置滤镜视图颜色
        setDisplayBackgroundColor(TuSdkContext.getColor("lsq_background_editor"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the base onCreate and ends after it, so the traced span covers the
        // base's creation work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }
    @Override
    public void onStart() {
        // Start and resume follow the same pattern, with a begin call before the base call and an
        // end call after it; onPause only reports the pause and then delegates.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.filter.TuEditSharpnessFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.filter.TuEditSharpnessFragment");
    }

    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.filter.TuEditSharpnessFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "org.lasque.tusdkpulse.geev2.impl.components.filter.TuEditSharpnessFragment");
    }
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }


    /**
     * Reports the visibility hint to the tracing session before the base handles it.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
    public NBSTraceUnit _nbs_trace;
}

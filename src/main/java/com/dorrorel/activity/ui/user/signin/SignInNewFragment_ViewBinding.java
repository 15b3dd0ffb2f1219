/*
 * Connects a sign-in fragment to its inflated layout. The constructor looks up each view by id in
 * the source view, stores it in the fragment's fields and attaches click listeners that forward to
 * the fragment's handler methods; unbind reverses all of this. The ids come from several modules'
 * R classes, so each lookup must name the R class that owns the id. A binding can be unbound only
 * once, and the fragment's fields and handlers are assigned and called directly, so they must stay
 * visible to this package.
 */
package com.dorrorel.activity.ui.user.signin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;

/**
 * Implements ButterKnife's Unbinder, so callers can release the binding through that interface
 * alone.
 */
public class SignInNewFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. It becomes null after unbind, which is how a second unbind
     * is detected.
     */
    private SignInNewFragment target;

    /**
     * Views that carry a click listener, kept so unbind can detach each one. For tv_mall, tv_tip
     * and layout_failure these are the only references, because the fragment gets no field for
     * them.
     */
    private View rlToolBarView;
    private View ivSignInbtnView;
    private View ivShareView;
    private View ivDownloadView;
    private View ivLeftView;
    private View ivRightView;
    private View ivCloseView;
    private View tvMallView;
    private View tvTipView;
    private View layoutFailureView;

    public SignInNewFragment_ViewBinding(final SignInNewFragment target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a listener, so each listener goes on
        // the view found just before it.
        View view;
        // findRequiredView throws if the id is absent from source. The description string names
        // the field and method that needed the view, so the error message says which binding
        // failed.
        view = Utils.findRequiredView(source, R.id.rl_tool_bar, "field 'rlToolBar' and method 'onToolbarClick'");
        // castView checks the found view against RelativeLayout and fails with the same kind of
        // descriptive message on a mismatch.
        target.rlToolBar = Utils.castView(view, R.id.rl_tool_bar, "field 'rlToolBar'", RelativeLayout.class);
        rlToolBarView = view;
        // DebouncingOnClickListener drops clicks that arrive before its previous click has been
        // let through, so a fast double tap runs onToolbarClick once. The instrumentation enter
        // and exit calls bracket the handler for click tracking, and every listener below follows
        // the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onToolbarClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call, for views that
        // need a field but no listener.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
        // The multi-state layout and coordinator ids belong to the holder module's R class, not
        // this module's.
        target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMsv'", MultiStateLayout.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_sign_in_btn, "field 'ivSignInbtn' and method 'onSignClick'");
        target.ivSignInbtn = Utils.castView(view, com.dorrorel.activity.R.id.iv_sign_in_btn, "field 'ivSignInbtn'", ImageView.class);
        ivSignInbtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Handlers declared with a View parameter receive the clicked view itself as v.
                target.onSignClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.rlWriter = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_writer, "field 'rlWriter'", RelativeLayout.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_day, "field 'tvDay'", TextView.class);
        view = Utils.findRequiredView(source, com.dorrorel.holder.R.id.iv_share, "field 'ivShare' and method 'onShareClick'");
        target.ivShare = Utils.castView(view, com.dorrorel.holder.R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onShareClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_download, "field 'ivDownload' and method 'onDownloadClick'");
        target.ivDownload = Utils.castView(view, com.dorrorel.activity.R.id.iv_download, "field 'ivDownload'", ImageView.class);
        ivDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onDownloadClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.flHeader = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fl_header, "field 'flHeader'", FrameLayout.class);
        target.vpCalendar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.vp_calendar, "field 'vpCalendar'", ViewPager.class);
        target.tvData = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_data, "field 'tvData'", TextView.class);
        target.llvSigininDays = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.llv_sigin_in_days, "field 'llvSigininDays'", LimitedListView.class);
        target.flHeaderImage = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fl_header_image, "field 'flHeaderImage'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_left, "field 'ivLeft' and method 'onLeftClick'");
        target.ivLeft = Utils.castView(view, com.dorrorel.activity.R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onLeftClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.iv_right, "field 'ivRight' and method 'onRightClick'");
        target.ivRight = Utils.castView(view, com.dorrorel.activity.R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onRightClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.rlCalendar = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_calendar, "field 'rlCalendar'", RelativeLayout.class);
        target.llSiginInfo = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_sigin_info, "field 'llSiginInfo'", LinearLayout.class);
        target.tvWriterContent = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_writer_content, "field 'tvWriterContent'", TextView.class);
        target.tvWriter = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_writer, "field 'tvWriter'", TextView.class);
        target.llWriter = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_writer, "field 'llWriter'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvImgAuthor = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_img_author, "field 'tvImgAuthor'", TextView.class);
        target.tvImgAd = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_img_ad, "field 'tvImgAd'", TextView.class);
        // viewBg is typed as a plain View, so no cast or type check is done.
        target.viewBg = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_bg, "field 'viewBg'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
        // The close button's id comes from the data module's R class.
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.iv_close, "field 'ivClose' and method 'onClosePageClick'");
        target.ivClose = Utils.castView(view, com.dorrorel.data.R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClosePageClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The lookup is still required: a layout without tv_mall makes construction throw even
        // though no field is set.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_mall, "method 'onGoMallClick'");
        tvMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onGoMallClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.comp.club.R.id.tv_tip, "method 'onOpenSignRuleClick'");
        tvTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onOpenSignRuleClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The failure layout as a whole is the click target for onRefreshClick.
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRefreshClick'");
        layoutFailureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onRefreshClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // The fragment is copied to a local before the field is cleared, so its view fields can
        // still be nulled after this.target is reset.
        SignInNewFragment target = this.target;
        // A second call finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields drops the fragment's hold on the views.
        target.rlToolBar = null;
        target.scrollView = null;
        target.mMsv = null;
        target.mCl = null;
        target.ivSignInbtn = null;
        target.rlWriter = null;
        target.tvMonth = null;
        target.tvDay = null;
        target.ivShare = null;
        target.ivDownload = null;
        target.flHeader = null;
        target.vpCalendar = null;
        target.tvData = null;
        target.llvSigininDays = null;
        target.flHeaderImage = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.rlCalendar = null;
        target.llSiginInfo = null;
        target.tvWriterContent = null;
        target.tvWriter = null;
        target.llWriter = null;
        target.llContent = null;
        target.tvImgAuthor = null;
        target.tvImgAd = null;
        target.viewBg = null;
        target.progressBar = null;
        target.ivClose = null;

        // Each listener is detached before its reference is dropped. The anonymous listeners
        // capture target, so a view that outlived the binding would otherwise still reach the
        // fragment.
        rlToolBarView.setOnClickListener(null);
        rlToolBarView = null;
        ivSignInbtnView.setOnClickListener(null);
        ivSignInbtnView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivDownloadView.setOnClickListener(null);
        ivDownloadView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvMallView.setOnClickListener(null);
        tvMallView = null;
        tvTipView.setOnClickListener(null);
        tvTipView = null;
        layoutFailureView.setOnClickListener(null);
        layoutFailureView = null;
    }
}

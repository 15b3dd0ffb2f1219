/*
 * Binds a LoginRegisterFragment's views once its layout exists, and later releases them. The
 * constructor stores three required views in the fragment's fields. It also wires four icons to
 * the fragment's weixinLogin, weiboLogin, qqLogin and close handlers, with each handler call
 * wrapped in click-instrumentation enter and exit hooks. The clicked views are kept in fields so
 * that unbind can detach their listeners. unbind may run only once after construction, because a
 * second call finds target null and throws.
 */
package com.dorrorel.comp.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

public class LoginRegisterFragment_ViewBinding implements Unbinder {
    public LoginRegisterFragment target;

    public View viewWeixin;
    public View viewWeibo;
    public View viewQq;
    public View viewClose;

    @UiThread
    public LoginRegisterFragment_ViewBinding(final LoginRegisterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted string only names the field in that error message.
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl_root_layout, "field 'mCl'", CoordinatorLayout.class);
        target.mLctDeclatation = Utils.findRequiredViewAsType(source, R.id.lct_declaration, "field 'mLctDeclatation'", LinksClickableTextView.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoneSwipeViewPager.class);
        viewWeixin = Utils.findRequiredView(source, R.id.iv_weixin, "method 'weixinLogin'");
        // DebouncingOnClickListener drops repeat clicks that arrive right after an accepted one,
        // so a quick double tap calls weixinLogin once.
        viewWeixin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Enter and exit bracket the handler so the instrumentation can attribute the
                // click to it. If the handler throws, exit is not reached.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.weixinLogin(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewWeibo = Utils.findRequiredView(source, R.id.iv_weibo, "method 'weiboLogin'");
        viewWeibo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.weiboLogin(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewQq = Utils.findRequiredView(source, R.id.iv_qq, "method 'qqLogin'");
        viewQq.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.qqLogin(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewClose = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.close(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginRegisterFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCl = null;
        target.mLctDeclatation = null;
        target.mVp = null;

        // Each listener is cleared before its view reference is dropped, so the views stop holding
        // the anonymous listeners that capture target.
        viewWeixin.setOnClickListener(null);
        viewWeixin = null;
        viewWeibo.setOnClickListener(null);
        viewWeibo = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}

/*
 * Connects a CarInfoFragment to the views of its inflated layout. The constructor looks up each
 * required view under the source root and stores it in a fragment field. For the clickable views
 * it installs a debouncing listener that forwards the click to a fragment method, wrapped in NBS
 * enter and exit instrumentation calls. Every view that gets a listener is also kept in a private
 * field here so that unbind can detach it later. unbind undoes the binding by clearing the
 * fragment's view fields and those listeners, and it may run only once per binding because it
 * nulls target on the first call.
 */
package com.dorrorel.activity.ui.newcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.DrawableTextNewView;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

public class CarInfoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. The constructor sets it and unbind clears it; unbind uses the null
     * value to detect a second call.
     */
    private CarInfoFragment target;

    /**
     * These fields hold the views that received a click listener, one field per listener set in
     * the constructor, kept only so unbind can remove each listener. Views without a listener are
     * not stored here, because unbind reaches them through the target's own fields.
     */
    private View view7f0904df;
    private View view7f090170;
    private View view7f0913c4;
    private View view7f090171;
    private View view7f0904ec;
    private View view7f09042b;
    private View view7f0904e0;
    private View view7f090199;
    private View view7f091038;
    private View view7f091058;
    private View view7f09115b;
    private View view7f09148c;
    private View view7f090729;

    /**
     * source must be the root the fragment's layout was inflated into. Any missing id or wrong
     * view class makes the Utils lookup throw, so the layout must contain every view listed below.
     */
    public CarInfoFragment_ViewBinding(final CarInfoFragment target, View source) {
        this.target = target;

        // Scratch variable, reused for each view that needs both a field assignment and a click
        // listener.
        View view;
        // Ids come from several R classes, but each must resolve inside the same source hierarchy.
        // The quoted description only shows up in the error when the view is absent or of another
        // class.
        target.mMsv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMsv'", MultiStateLayout.class);
        target.mSdv = Utils.findRequiredViewAsType(source, com.dorrorel.comp.db.R.id.sdv, "field 'mSdv'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.tv_car_name, "field 'mTvName'", TextView.class);
        target.mFbl = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.fbl, "field 'mFbl'", FlexboxLayout.class);
        target.mTvGuidePrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_guide_price, "field 'mTvGuidePrice'", TextView.class);
        target.mTvLocalPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_local_price, "field 'mTvLocalPrice'", TextView.class);
        target.mIvSaving = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_price_issaving, "field 'mIvSaving'", ImageView.class);
        // Views that are both a field and a click target use two steps. findRequiredView returns
        // the plain View so the listener can be set on it, then castView checks the class and
        // casts it for the field. The description names both the field and the method, so a
        // failure points at either use.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.ib_add_contrast, "field 'mBtnAddContrast' and method 'addToContrast'");
        target.mBtnAddContrast = Utils.castView(view, com.dorrorel.activity.R.id.ib_add_contrast, "field 'mBtnAddContrast'", TextView.class);
        // Saved so that unbind can clear this listener.
        view7f0904df = view;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a double tap
        // does not call addToContrast twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit calls bracket the fragment's handler for the instrumentation.
                // If the handler throws, the exit call is skipped.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.addToContrast(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The header ask-price button is cast to DrawableTextNewView and routed to askPrice.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_header_ask_price, "field 'mBtnHeaderASkPrice' and method 'askPrice'");
        target.mBtnHeaderASkPrice = Utils.castView(view, com.dorrorel.activity.R.id.btn_header_ask_price, "field 'mBtnHeaderASkPrice'", DrawableTextNewView.class);
        view7f090170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.askPrice(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mStl = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.stl, "field 'mStl'", SmartTabLayout.class);
        // Tapping the sort-type text calls selectType. Its view is also kept as a field so the
        // fragment can update the label.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_sort_type, "field 'mTvSortType' and method 'selectType'");
        target.mTvSortType = Utils.castView(view, com.dorrorel.activity.R.id.tv_sort_type, "field 'mTvSortType'", TextView.class);
        view7f0913c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.selectType(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This id comes from the holder module's R class, unlike the activity-module ids around
        // it.
        target.mViewPager = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.vp, "field 'mViewPager'", NoneSwipeViewPager.class);
        // The bottom ask-price button calls askBottomPrice, a separate handler from the header
        // button's askPrice, so the fragment can tell the two entry points apart.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_ask_price_bottom, "field 'mBtnAskPriceBottom' and method 'askBottomPrice'");
        target.mBtnAskPriceBottom = Utils.castView(view, com.dorrorel.activity.R.id.btn_ask_price_bottom, "field 'mBtnAskPriceBottom'", DrawableTextNewView.class);
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.askBottomPrice(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These are plain field bindings with no listener. unbind clears them only through the
        // target's fields.
        target.mTvCtstCount = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_ctst_count, "field 'mTvCtstCount'", TextView.class);
        target.mViewBottom = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.view_bottom, "field 'mViewBottom'", RelativeLayout.class);
        target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.cLayout, "field 'mCl'", CoordinatorLayout.class);
        target.mPv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.pv, "field 'mPv'", PopupView.class);
        // The image count id comes from the club module's R class. It must still be found under
        // the same source root.
        target.mTvImageCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvImageCount'", TextView.class);
        target.mTvSecondPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_second_price, "field 'mTvSecondPrice'", TextView.class);
        target.mShareActionView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.sav, "field 'mShareActionView'", FurtherActionView.class);
        target.mIvFavorite = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.iv_favorite, "field 'mIvFavorite'", ImageView.class);
        target.mPbFavorite = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.pb_favorite, "field 'mPbFavorite'", ProgressBar.class);
        target.mTvLoanPrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_loan_price, "field 'mTvLoanPrice'", TextView.class);
        target.mLinearSecondHand = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.linear_second_hand_price, "field 'mLinearSecondHand'", LinearLayout.class);
        target.mLinearLoan = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.linear_loan, "field 'mLinearLoan'", LinearLayout.class);
        // castView checks the view's real class at runtime, so the view at this id must be a
        // TextView or a subclass of it.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.ib_short_video, "field 'mTvShortVideo' and method 'toShortVideo'");
        target.mTvShortVideo = Utils.castView(view, com.dorrorel.activity.R.id.ib_short_video, "field 'mTvShortVideo'", TextView.class);
        view7f0904ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.toShortVideo(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // From here on the views only have click handlers and no fragment field. The description
        // names just the method, and nothing is cast.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.fl_image_mask, "method 'toImageList'");
        view7f09042b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.toImageList(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The calculator button calls toCalculator. Nothing else in this class refers to the view
        // except unbind.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.ib_calculator, "method 'toCalculator'");
        view7f0904e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.toCalculator(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The params button calls toParams.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.btn_params, "method 'toParams'");
        view7f090199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.toParams(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // tv_4s and tv_all each call their own handler, select4S and selectAll.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_4s, "method 'select4S'");
        view7f091038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.select4S(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_all, "method 'selectAll'");
        view7f091058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.selectAll(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Tapping this view calls selectDismiss.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.view_select_dismiss, "method 'selectDismiss'");
        view7f09115b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.selectDismiss(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This id's view calls toContrast. It is distinct from ib_add_contrast, which calls
        // addToContrast.
        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_toContrast, "method 'toContrast'");
        view7f09148c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.toContrast(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The failure layout's id comes from the data module's R class. Tapping it calls
        // onRetryClick.
        view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'onRetryClick'");
        view7f090729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onRetryClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Call this once, when the views are no longer needed. A second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        CarInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field resets, so any repeated call hits the null check
        // above.
        this.target = null;

        // Drops the fragment's references to its views, so after unbind the fragment no longer
        // holds the view hierarchy.
        target.mMsv = null;
        target.mSdv = null;
        target.mTvName = null;
        target.mFbl = null;
        target.mTvGuidePrice = null;
        target.mTvLocalPrice = null;
        target.mIvSaving = null;
        target.mBtnAddContrast = null;
        target.mBtnHeaderASkPrice = null;
        target.mStl = null;
        target.mTvSortType = null;
        target.mViewPager = null;
        target.mBtnAskPriceBottom = null;
        target.mTvCtstCount = null;
        target.mViewBottom = null;
        target.mCl = null;
        target.mPv = null;
        target.mTvImageCount = null;
        target.mTvSecondPrice = null;
        target.mShareActionView = null;
        target.mIvFavorite = null;
        target.mPbFavorite = null;
        target.mTvLoanPrice = null;
        target.mLinearSecondHand = null;
        target.mLinearLoan = null;
        target.mTvShortVideo = null;

        // Each anonymous listener captures target, so removing the listeners cuts the path from
        // the views back to the fragment. The stored view fields are then nulled as well.
        view7f0904df.setOnClickListener(null);
        view7f0904df = null;
        view7f090170.setOnClickListener(null);
        view7f090170 = null;
        view7f0913c4.setOnClickListener(null);
        view7f0913c4 = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f0904ec.setOnClickListener(null);
        view7f0904ec = null;
        view7f09042b.setOnClickListener(null);
        view7f09042b = null;
        view7f0904e0.setOnClickListener(null);
        view7f0904e0 = null;
        view7f090199.setOnClickListener(null);
        view7f090199 = null;
        view7f091038.setOnClickListener(null);
        view7f091038 = null;
        view7f091058.setOnClickListener(null);
        view7f091058 = null;
        view7f09115b.setOnClickListener(null);
        view7f09115b = null;
        view7f09148c.setOnClickListener(null);
        view7f09148c = null;
        view7f090729.setOnClickListener(null);
        view7f090729 = null;
    }
}

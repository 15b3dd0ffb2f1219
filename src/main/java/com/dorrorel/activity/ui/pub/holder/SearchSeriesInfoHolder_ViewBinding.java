/*
 * Binds a search result item's text labels, title, image row, three image views and eight
 * clickable rows onto a SearchSeriesInfoHolder, and routes each row's click to a matching holder
 * method. The constructor looks up every view once from the given root. It also keeps each
 * clickable row in a private field so that unbind can later detach its listener. Calls must run as
 * construction first and then one unbind, because a second unbind throws. Until unbind runs, the
 * holder's fields stay filled and clicks reach the holder.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.club.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this object owns calling unbind once the
 * holder's views are no longer in use.
 */
public class SearchSeriesInfoHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here means the bindings were already
     * released, which unbind treats as an error.
     */
    private SearchSeriesInfoHolder target;

    /**
     * These are the same view objects as the holder's RelativeLayout fields, kept here so that
     * unbind can still reach them to remove click listeners after the holder's fields are nulled.
     */
    private View rlCarClick;
    private View rlForumClick;
    private View rlConfigClick;
    private View rlDealerClick;
    private View rlCutClick;
    private View rlVideoClick;
    private View rlPictureClick;
    private View rlSeriesClick;

    /**
     * source is the root searched for each id, and the ids come from several modules' R classes,
     * so the inflated layout must carry all of them. Each required lookup throws
     * IllegalStateException naming the field when its id is missing or its view has the wrong
     * type, so a partial layout fails here rather than later with a null field.
     */
    public SearchSeriesInfoHolder_ViewBinding(final SearchSeriesInfoHolder target, View source) {
        this.target = target;

        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.item_image_search_tv_label, "field 'mTvLabel'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
        target.mTvPicture = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_picture, "field 'mTvPicture'", TextView.class);

        // The description names both the field and the click method because this one lookup serves
        // both; the returned view is cast for the field and then reused as the listener host.
        View view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_car, "field 'mRlCar' and method 'cars'");
        target.mRlCar = Utils.castView(view, com.dorrorel.activity.R.id.rl_car, "field 'mRlCar'", RelativeLayout.class);
        rlCarClick = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous one
        // is still being dispatched, so a rapid double tap calls cars only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same enter, callback and exit sequence repeats in every row listener below;
                // only the holder method in the middle differs.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.cars(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_forum, "field 'mRlForum' and method 'forums'");
        target.mRlForum = Utils.castView(view, R.id.rl_forum, "field 'mRlForum'", RelativeLayout.class);
        rlForumClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.forums(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_config, "field 'mRlConfig' and method 'config'");
        target.mRlConfig = Utils.castView(view, com.dorrorel.activity.R.id.rl_config, "field 'mRlConfig'", RelativeLayout.class);
        rlConfigClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.config(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_dealer, "field 'mRlDealer' and method 'dealer'");
        target.mRlDealer = Utils.castView(view, com.dorrorel.activity.R.id.rl_dealer, "field 'mRlDealer'", RelativeLayout.class);
        rlDealerClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.dealer(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_cut, "field 'mRlCut' and method 'cutPrice'");
        target.mRlCut = Utils.castView(view, com.dorrorel.activity.R.id.rl_cut, "field 'mRlCut'", RelativeLayout.class);
        rlCutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.cutPrice(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // mTvTitle has no click handler, and its place among the row bindings does not matter,
        // because each lookup reads only from source.
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_title, "field 'mTvTitle'", TextView.class);

        view = Utils.findRequiredView(source, com.dorrorel.comp.self.media.R.id.rl_video, "field 'mRlVideo' and method 'toSeriesVideo'");
        target.mRlVideo = Utils.castView(view, com.dorrorel.comp.self.media.R.id.rl_video, "field 'mRlVideo'", RelativeLayout.class);
        rlVideoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.toSeriesVideo(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_picture, "field 'mRlPicture' and method 'toSeriesPicture'");
        target.mRlPicture = Utils.castView(view, com.dorrorel.activity.R.id.rl_picture, "field 'mRlPicture'", RelativeLayout.class);
        rlPictureClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.toSeriesPicture(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.rl_series, "field 'mRlSeries' and method 'toSeriesInfo'");
        target.mRlSeries = Utils.castView(view, com.dorrorel.activity.R.id.rl_series, "field 'mRlSeries'", RelativeLayout.class);
        rlSeriesClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.toSeriesInfo(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        target.mLlImages = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_images, "field 'mLlImages'", LinearLayout.class);
        // The three image views go into one list in the order sdv1, sdv2, sdv3; since every lookup
        // is required and throws when absent, mSdvs holds three views whenever construction
        // succeeds.
        target.mSdvs = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.sdv1, "field 'mSdvs'", SimpleDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.sdv2, "field 'mSdvs'", SimpleDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.sdv3, "field 'mSdvs'", SimpleDraweeView.class));
    }

    /**
     * Clearing runs in a fixed order: the target reference first, so a repeated call throws
     * instead of running twice, then every holder field, then the listeners on the eight stored
     * rows.
     */
    @Override
    public void unbind() {
        SearchSeriesInfoHolder target = this.target;
        // Guards against a second unbind on the same binding object.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLabel = null;
        target.mTvPrice = null;
        target.mTvVideo = null;
        target.mTvPicture = null;
        target.mRlCar = null;
        target.mRlForum = null;
        target.mRlConfig = null;
        target.mRlDealer = null;
        target.mRlCut = null;
        target.mTvTitle = null;
        target.mRlVideo = null;
        target.mRlPicture = null;
        target.mRlSeries = null;
        target.mLlImages = null;
        target.mSdvs = null;

        // Listener removal uses the stored row references because target.mRlCar and the other row
        // fields were already set to null above.
        rlCarClick.setOnClickListener(null);
        rlCarClick = null;
        rlForumClick.setOnClickListener(null);
        rlForumClick = null;
        rlConfigClick.setOnClickListener(null);
        rlConfigClick = null;
        rlDealerClick.setOnClickListener(null);
        rlDealerClick = null;
        rlCutClick.setOnClickListener(null);
        rlCutClick = null;
        rlVideoClick.setOnClickListener(null);
        rlVideoClick = null;
        rlPictureClick.setOnClickListener(null);
        rlPictureClick = null;
        rlSeriesClick.setOnClickListener(null);
        rlSeriesClick = null;
    }
}

/*
 * Shows a report popup with its list of report reasons visible from the start, anchored to a
 * caller's view, and passes the chosen reason to a commit listener. The constructor inflates the
 * layout once and registers this object as the click handler for every item. showPopup stores the
 * anchor, series id and post flag, builds the FitPopupWindow on first use and shows it. onClick
 * sends action 4 with a reason code from 1 to 5, or 0 for back, then dismisses the window; back
 * also reopens a FitPopupUtil with the stored anchor, id and flag, so showPopup must run before
 * any click is handled.
 */
package com.dorrorel.activity.view.homepop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

/**
 * 评价/反馈弹窗(举报)
 */
public class ReportPopupUtil implements View.OnClickListener{

    /**
     * Activity used to inflate the layout, to size the window and to build the FitPopupUtil opened
     * by the back button.
     */
    private Activity context;
    private FitPopupUtil.OnCommitClickListener listener;
    private FitPopupWindow mPopupWindow;
    /**
     * Anchor, series id and post flag from the latest showPopup call, kept so the back button can
     * pass them on to a new FitPopupUtil.
     */
    private View showView;
    private long seriesId;
    private boolean isPost;
    private RelativeLayout rlFeedBack1, rlFeedBack2, rlFeedBack3, rlFeedBack4;
    private LinearLayout llFeedBackPage1, llFeedBackPage2;
    private TextView tvReport1, tvReport2, tvReport3, tvReport4, tvReport5;
    private View contentView;
    private ImageView ivBack;

    public ReportPopupUtil(Activity context, FitPopupUtil.OnCommitClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Inflated once with no parent and reused by every showPopup call, so any state of its
        // child views persists between shows.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_feed_back_pop, null);
        rlFeedBack1 = contentView.findViewById(R.id.rl_feed_back_1);
        rlFeedBack2 = contentView.findViewById(R.id.rl_feed_back_2);
        rlFeedBack3 = contentView.findViewById(R.id.rl_feed_back_3);
        rlFeedBack4 = contentView.findViewById(R.id.rl_feed_back_4);
        llFeedBackPage1 = contentView.findViewById(R.id.ll_feed_back_page1);
        llFeedBackPage2 = contentView.findViewById(R.id.ll_feed_back_page2);
        ivBack = contentView.findViewById(com.dorrorel.holder.R.id.iv_back);
        tvReport1 = contentView.findViewById(R.id.tv_report_1);
        tvReport2 = contentView.findViewById(R.id.tv_report_2);
        tvReport3 = contentView.findViewById(R.id.tv_report_3);
        tvReport4 = contentView.findViewById(R.id.tv_report_4);
        tvReport5 = contentView.findViewById(R.id.tv_report_5);
        // Page 2, holding the report items, starts visible and page 1 starts hidden; nothing in
        // this class switches them afterwards.
        llFeedBackPage2.setVisibility(View.VISIBLE);
        llFeedBackPage1.setVisibility(View.GONE);
        rlFeedBack1.setOnClickListener(this);
        rlFeedBack2.setOnClickListener(this);
        rlFeedBack3.setOnClickListener(this);
        rlFeedBack4.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvReport1.setOnClickListener(this);
        tvReport2.setOnClickListener(this);
        tvReport3.setOnClickListener(this);
        tvReport4.setOnClickListener(this);
        tvReport5.setOnClickListener(this);
    }

    /**
     * Replaces the constructor's listener; null is tolerated because every click branch checks the
     * listener before calling it.
     */
    public void setOnClickListener(FitPopupUtil.OnCommitClickListener listener) {
        this.listener = listener;
    }

    public View showPopup(View showView, long seriesId, boolean isPost) {
        this.showView = showView;
        this.seriesId = seriesId;
        this.isPost = isPost;
        // The window is created only once and then reused, with a width equal to screen width
        // minus DensityUtils.dp2px(30.0F); for example, if that call returns 90 on a 1080 px
        // screen, the popup is 990 px wide.
        if (mPopupWindow == null)
            mPopupWindow = new FitPopupWindow(context, ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(30.0F),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setView(contentView, showView);
        mPopupWindow.show();
        // Returns the shared content view so the caller can reach its children.
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter call is paired with the exit call after the switch, and every
        // branch reaches it through break.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Back reports code 0, closes this window, then opens the parent FitPopupUtil at the
            // same anchor with the same listener, series id and post flag.
            case com.dorrorel.holder.R.id.iv_back:
                if (listener != null)
                    listener.onClick(4, 0);
                mPopupWindow.dismiss();
                FitPopupUtil popupUtil = new FitPopupUtil(context);
                popupUtil.setOnClickListener(listener);
                popupUtil.showPopup(showView, seriesId, isPost);
                break;

            // Each report item sends action 4 with its own number, from tv_report_1 giving 1
            // through tv_report_5 giving 5, and then closes the window.
            case R.id.tv_report_1:
                if (listener != null)
                    listener.onClick(4, 1);
                mPopupWindow.dismiss();
                break;

            case R.id.tv_report_2:
                if (listener != null)
                    listener.onClick(4, 2);
                mPopupWindow.dismiss();
                break;

            case R.id.tv_report_3:
                if (listener != null)
                    listener.onClick(4, 3);
                mPopupWindow.dismiss();
                break;

            case R.id.tv_report_4:
                if (listener != null)
                    listener.onClick(4, 4);
                mPopupWindow.dismiss();
                break;

            case R.id.tv_report_5:
                if (listener != null)
                    listener.onClick(4, 5);
                mPopupWindow.dismiss();
                break;

            // Any other id, including the four feedback rows registered in the constructor, does
            // nothing here.
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

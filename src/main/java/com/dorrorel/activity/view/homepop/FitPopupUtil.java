/*
 * Builds a feedback popup once per instance and shows it anchored to a view. The constructor
 * inflates the content and registers this object as click listener on the rows, the back icon and
 * the report labels. showPopup records the anchor, series id and post flag, creates the popup
 * window on first use and toggles two rows from those values. Clicks on the first three rows pass
 * a feedback code to the OnCommitClickListener and close the popup, while the fourth row opens a
 * report popup with the stored values.
 */
package com.dorrorel.activity.view.homepop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class FitPopupUtil implements View.OnClickListener {

    private Activity context;
    private FitPopupWindow mPopupWindow;

    private View showView;
    private View contentView;

    private RelativeLayout rlFeedBack1;
    private RelativeLayout rlFeedBack2;
    private RelativeLayout rlFeedBack3;
    private RelativeLayout rlFeedBack4;
    private LinearLayout llFeedBackPage1;
    private LinearLayout llFeedBackPage2;
    private ImageView ivBack;
    private TextView tvReport1;
    private TextView tvReport2;
    private TextView tvReport3;
    private TextView tvReport4;
    private TextView tvReport5;
    private long seriesId;

    private boolean isPost;
    private OnCommitClickListener listener;

    public FitPopupUtil(Activity context) {

        this.context = context;

        // Inflated without a parent once, so the same view is handed to the popup window on every
        // showPopup call.
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_feed_back_pop, null);

        rlFeedBack1 = (RelativeLayout) contentView.findViewById(R.id.rl_feed_back_1);
        rlFeedBack2 = (RelativeLayout) contentView.findViewById(R.id.rl_feed_back_2);
        rlFeedBack3 = (RelativeLayout) contentView.findViewById(R.id.rl_feed_back_3);
        rlFeedBack4 = (RelativeLayout) contentView.findViewById(R.id.rl_feed_back_4);
        llFeedBackPage1 = (LinearLayout) contentView.findViewById(R.id.ll_feed_back_page1);
        llFeedBackPage2 = (LinearLayout) contentView.findViewById(R.id.ll_feed_back_page2);
        ivBack = (ImageView) contentView.findViewById(com.dorrorel.holder.R.id.iv_back);
        tvReport1 = (TextView) contentView.findViewById(R.id.tv_report_1);
        tvReport2 = (TextView) contentView.findViewById(R.id.tv_report_2);
        tvReport3 = (TextView) contentView.findViewById(R.id.tv_report_3);
        tvReport4 = (TextView) contentView.findViewById(R.id.tv_report_4);
        tvReport5 = (TextView) contentView.findViewById(R.id.tv_report_5);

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

    public void setOnClickListener(OnCommitClickListener listener) {
        this.listener = listener;
    }

    /**
     * The stored values outlive this call: onClick reads showView, seriesId and isPost later when
     * it opens the report popup.
     */
    public View showPopup(View showView, long seriesId, boolean isPost) {
        this.showView = showView;
        this.seriesId = seriesId;
        this.isPost = isPost;

        // The window is built once and then reused. Its width is the screen width minus 30 dp; if
        // dp2px turns 30 dp into 90 px on a 1080 px screen, the popup is 990 px wide.
        if (mPopupWindow == null) {
            mPopupWindow = new FitPopupWindow(context,
                    ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(30.0F),
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    false
            );
        }
        mPopupWindow.setView(contentView, showView);
        // Row 3 shows only for a non-zero series id, so 0 hides it; row 4 shows only when isPost
        // is true.
        rlFeedBack3.setVisibility(seriesId != 0? View.VISIBLE : View.GONE);
        rlFeedBack4.setVisibility(isPost? View.VISIBLE : View.GONE);


        mPopupWindow.show();

        return contentView;

    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole switch, so any new case belongs between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rl_feed_back_1:
                if (listener != null) {
                    // Feedback codes 1 to 3 match the row numbers and always pass 0 as reportType.
                    // The popup closes even when no listener is set.
                    listener.onClick(1, 0);
                }
                mPopupWindow.dismiss();
                break;

            case R.id.rl_feed_back_2:
                if (listener != null) {
                    listener.onClick(2, 0);
                }
                mPopupWindow.dismiss();
                break;

            case R.id.rl_feed_back_3:
                if (listener != null) {
                    listener.onClick(3, 0);
                }
                mPopupWindow.dismiss();
                break;

            case R.id.rl_feed_back_4:
                // This popup closes before a new ReportPopupUtil opens on the same anchor, and it
                // is handed the same listener, series id and post flag.
                mPopupWindow.dismiss();
                new ReportPopupUtil(context, listener)
                        .showPopup(showView, seriesId, isPost);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnCommitClickListener {
        /**
         * feedBack carries the row code; the rows handled in onClick pass 0 for reportType.
         */
        void onClick(int feedBack, int reportType);
    }
}

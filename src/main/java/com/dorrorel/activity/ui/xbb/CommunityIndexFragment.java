/*
 * A bottom-tab fragment that holds the view references of the old community home, opens search on
 * click and lets a caller switch pages; the nucleus RequiresPresenter annotation ties it to
 * XBBIndexPresenter as its presenter.
 */
package com.dorrorel.activity.ui.xbb;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.ui.xbb.presenter.XBBIndexPresenter;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.core.navigate.BaseUIBottomItemFragment;

import nucleus5.factory.RequiresPresenter;

/**
 * 社区首页（旧版），AfterChange.isBeforeVersion() 时由 NavigationActivity 使用；视图由
 * CommunityIndexFragment_ViewBinding 绑定。
 */
@RequiresPresenter(XBBIndexPresenter.class)
public class CommunityIndexFragment extends BaseUIBottomItemFragment<CommunityIndexFragment, XBBIndexPresenter> {

    /**
     * These package-private fields get no value in this class, so each stays null until its bound
     * view is assigned.
     */
    SmartTabLayout mStl;
    ViewPager mVp;
    CoordinatorLayout mCl;
    ProgressBar mProgress;
    ImageView mIvSearch;
    TextView mMsgUnread;
    FrameLayout mFlMessage;
    ImageView mIvPublish;
    TextView mTvMsgPoint;
    EditText mEt;
    TextView mTvWeb;
    LinearLayout mLinearTest;
    RelativeLayout mRlTitleBar;

    /**
     * The clicked view is ignored; the search screen opens from the fragment's own context.
     */
    void onSearchClick(View view) {
        AppPathsKt.toNewCommunitySearch(getContext());
    }

    public void setCurrentPage(int position) {
        // mVp is still null before the views are bound, so an early call does nothing instead of
        // throwing.
        if (mVp != null) {
            mVp.setCurrentItem(position);
        }
    }

    /**
     * 短视频协议弹窗的回调
     */
    public interface OnProtocolListener {
        void onAgree();

        void onRefuse();

        void onOpenUrl(String url);
    }
}

/*
 * A floating button that inflates a left-side or right-side layout and slides its root 10 dp to
 * collapse into an end icon, or slides back to show its text and arrow icon. closeAnimation and
 * openAnimation each run a 350 ms translation and swap child visibility only when the animation
 * ends, setting isClosed or isOpened at that point. addToView attaches the button to a
 * ConstraintLayout, pins its bottom with a margin, and makes every touch-down on that parent start
 * the collapse. Clicks on the root go to the Listener passed to setListener.
 */
package com.dorrorel.comp.articles.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.articles.R;

/**
 * 悬浮按钮
 */

public class FloatButton extends RelativeLayout {

    /**
     * Picks both the layout file and the sign of the slide; any value other than DIR_RIGHT is
     * handled as the left side.
     */
    private int mDirection = DIR_LEFT; // 左右

    public static final int DIR_LEFT = 1;
    public static final int DIR_RIGHT = 2;

    /**
     * Fixed view id; addToView reads it back through getId() to build the bottom constraint.
     */
    public static final int ID = 1638;

    private ImageView m_iv = null; // icon
    private TextView m_tv = null; // text
    private ImageView m_iv_end = null; // icon 收起时显示
    /**
     * isClosed turns true only when a close animation ends and isOpened only when an open
     * animation ends; each animation method clears the other flag first, so both are false while a
     * slide runs.
     */
    private boolean isClosed = false;
    private boolean isOpened = false;

    private Context mContext = null;
    private RelativeLayout mRootLayout = null;

    private Listener mListener = null;

    /**
     * @param context     上下文
     * @param direction   方向 1 左侧 2 右侧
     */
    public FloatButton(Context context, int direction) {
        super(context);
        this.mDirection = direction;
        this.mContext = context;

        // Must be set before addToView, because ConstraintSet.connect refers to this view by its
        // id.
        setId(ID);

        // 根据方向 加载不同的布局文件
        if (mDirection == DIR_RIGHT) {
            LayoutInflater.from(context).inflate(R.layout.article_float_button_right, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.article_float_button_left, this);
        }
        // float_button_root is both the click target and the view that gets animated, so both
        // layout files must define it.
        mRootLayout = findViewById(R.id.float_button_root);
        mRootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mListener.onButtonClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        m_iv = findViewById(R.id.iv);
        m_tv = findViewById(R.id.tv);
        m_iv_end = findViewById(R.id.iv_end);
    }

    public void setTips(String tips) {
        m_tv.setText(tips);
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * 关闭按钮 动画效果
     */
    public void closeAnimation() {
        // Ignores a close once a previous close has finished, but not while one is still running,
        // since isClosed is set only in updateCloseView.
        if (isClosed) return;

        isOpened = false;

        TranslateAnimation animation = null;
        // 根据方向 右侧为负向平移 左侧为正向平移
        if (mDirection == DIR_RIGHT) {
            // A right-side button moves 10 dp toward negative x and a left-side one 10 dp toward
            // positive x; at a density of 3, dp2Px(10) is 30, so the root ends 30 px from its
            // start.
            animation = new TranslateAnimation(0, -dp2Px(10), 0, 0);
        } else {
            animation = new TranslateAnimation(0, dp2Px(10), 0, 0);
        }
        animation.setDuration(350);
        animation.setFillEnabled(true);
        // Fill-after keeps the root at its end offset; without it the root would jump back to 0
        // before the visibility swap.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {  // 动画结束 关闭后view
                // The text and arrow stay visible during the slide and are hidden only after it.
                updateCloseView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 开启动画
        mRootLayout.startAnimation(animation);
        animation.startNow();
    }

    /**
     * 显示按钮 动画效果
     */
    public void openAnimation() {
        // Mirrors closeAnimation: a finished open makes further opens no-ops.
        if (isOpened) return;
        isClosed = false;

        TranslateAnimation animation = null;
        // 根据方向 右侧为负向平移 左侧为正向平移
        if (mDirection == DIR_RIGHT) {
            // Starts from the same 10 dp offset that the close slide ends on and returns to 0, so
            // an open undoes a close.
            animation = new TranslateAnimation(-dp2Px(10), 0, 0, 0);
        } else {
            animation = new TranslateAnimation(dp2Px(10), 0, 0, 0);
        }
        animation.setDuration(350);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {  // 动画结束 结束后view
                updateOpenView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 开启动画
        mRootLayout.startAnimation(animation);
        animation.startNow();
    }

    private int dp2Px(int dp) {
        return DimenExtensionKt.dp2px(dp);
    }

    /**
     * Runs from the close animation's end callback, leaving only the end icon visible.
     */
    private void updateCloseView() {
        isClosed = true;

        // 隐藏 文字 方向键 显示end
        m_tv.setVisibility(GONE);
        m_iv.setVisibility(GONE);
        m_iv_end.setVisibility(VISIBLE);
    }

    /**
     * Runs from the open animation's end callback, restoring the text and arrow and hiding the end
     * icon.
     */
    private void updateOpenView() {
        isOpened = true;

        // 隐藏end 显示 文字 方向键
        m_iv_end.setVisibility(GONE);
        m_tv.setVisibility(VISIBLE);
        m_iv.setVisibility(VISIBLE);
    }

    /**
     * @param parent       容器view
     */
    public void addToView(ConstraintLayout parent, int marginBottom) {
        // Added with the parent's default params; this must come before set.clone so the cloned
        // set contains this child.
        parent.addView(this);

        // 设置容器触摸监听器
        parent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 处理按下事件
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    closeAnimation();
                }
                return false;
            }
        });

        ConstraintSet set = new ConstraintSet();
        set.clone(parent);
        int margin = marginBottom;
        // Zero selects the default margin. For a 1920 px screen, a 168 px action bar and a 72 px
        // status bar: 1920 / 3 * 2 = 1280, minus 168 and 72 gives 1040. The division happens
        // before the multiply, so it truncates first.
        if (marginBottom == 0) {
            //默认放置在距离 底部 2/3容器
            margin = ContextExtensionKt.getScreenHeight(mContext) / 3 * 2 - (int) mContext.getResources().getDimension(R.dimen.actionBarSize) - ContextExtensionKt.getStatusBarHeight(mContext);
        }

        // Only the bottom edge is constrained here; the horizontal placement comes from the layout
        // params below.
        set.connect(getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, margin);
        set.applyTo(parent);

        // The cast holds because addView(this) took default params from the ConstraintLayout
        // parent.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getLayoutParams();

        // 方向依赖关系改变
        if(mDirection == DIR_LEFT){
            // 0 is ConstraintLayout's PARENT_ID, so the button's right edge aligns to the parent's
            // right edge; right-side buttons keep their horizontal params unchanged.
            lp.rightToRight = 0;  // 右侧约束到父容器右侧
            setLayoutParams(lp);
        }
    }

    public interface Listener {
        void onButtonClick();
    }
}

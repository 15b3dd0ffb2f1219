/*
 * A ScrollView that leaves mostly horizontal drags to its children and reports each scroll offset
 * change to an optional listener, using the touch-down point stored on ACTION_DOWN as the
 * reference for later moves.
 */
package com.dorrorel.activity.ui.user.signin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context){
        super(context);
    }
    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Stays null until setScrollViewListener is called, so scroll changes before that are not
     * reported.
     */
    public ScrollViewListener listener = null;

    /*二个变量用来存储手指按在屏幕时的坐标*/
    public float downX = 0;
    public float downY = 0;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, down at (0,0) and move to (30,10) gives 30 > 10, so the child keeps
                // the gesture; a tie goes to ScrollView.
                float disX = Math.abs(x - downX);
                float disY = Math.abs(y - downY);
                /*横向滑动时不拦截，交给子视图处理*/
                if (disX > disY) return false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if(listener != null){
            listener.onScrollChanged(this, x, y, oldx, oldy) ;
        }
    }

    public void setScrollViewListener(ScrollViewListener listener){
        this.listener = listener ;
    }
}

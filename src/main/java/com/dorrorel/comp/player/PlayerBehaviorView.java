/*
 * Turns touches on a player area into listener callbacks: a tap reports a click, and a drag whose
 * early movement is mostly horizontal reports seek deltas scaled by the video duration.
 * onTouchEvent feeds each event to a GestureDetector, whose onDown clears the drag direction,
 * onScroll fixes it and reports deltas, and lifting or cancelling the touch reports the end. Seek
 * and end reports need both a listener and gestureEnable; clicks need only a listener.
 */
package com.dorrorel.comp.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class PlayerBehaviorView extends View implements GestureDetector.OnGestureListener {

    public static final int FINGER_BEHAVIOR_PROGRESS = 1;

    /**
     * Scale for seek deltas until setVideoDuration replaces it.
     */
    public Long videoDuration = 480000l;

    /**
     * Stays -1 while no direction is chosen; onDown resets it for each new touch.
     */
    public int gestureDirection;
    /**
     * Off by default, so seek and end callbacks are dropped until enabled.
     */
    public boolean gestureEnable = false;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public boolean init = false;

    public GestureDetector gestureDetector;

    public PlayerBehaviorListener listener;

    public interface PlayerBehaviorListener {
        void onBehaviorClick(View v);

        void onProgressGesture(int progress);

        void onGestureEnd(int direction);

        void onVolumeGesture(int max, int progress);

        void onBrightnessGesture(int max, int progress);
    }

    public PlayerBehaviorView(Context context) {
        this(context, null);
    }

    public PlayerBehaviorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerBehaviorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector();
    }

    /**
     * Runs from the constructor, so creating or inflating this view with a non-Activity context
     * throws.
     */
    public final void initGestureDetector() {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            throw new RuntimeException("VideoBehaviorView context must be Activity");
        }

        gestureDetector = new GestureDetector(context.getApplicationContext(), this);
    }

    public boolean isInit() {
        return init;
    }

    public void setVideoDuration(Long duration) {
        videoDuration = duration;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public void setGestureEnable(boolean gestureEnable) {
        this.gestureEnable = gestureEnable;
    }

    public void setBehaviorListener(PlayerBehaviorListener behaviorListener) {
        listener = behaviorListener;
    }

    public void updateSeekUI(int delta) {
        if (listener != null && gestureEnable) {
            listener.onProgressGesture(delta);
        }
    }

    public void endGesture(int i) {
        if (listener != null && gestureEnable) {
            listener.onGestureEnd(i);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector must see every event first so onDown can reset the direction before
        // onScroll runs.
        gestureDetector.onTouchEvent(event);
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                // Sends the direction chosen for this touch, which is still -1 after a tap or a
                // mostly vertical drag.
                endGesture(gestureDirection);
                break;
        }

        // Returning true keeps the rest of the touch coming even though onDown returns false.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        gestureDirection = -1;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (listener != null) {
            listener.onBehaviorClick(this);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int width = getWidth();
        int height = getHeight();
        // Skips work before layout, when a zero width would also make the division below
        // meaningless.
        if (width > 0 && height > 0) {
            // 首先根据第一次滑动手指方向确定行为，滑动到一定程度不会变化
            if (gestureDirection < 0) {
                // Offsets are measured from the down point, so while no direction is set each
                // scroll re-checks the whole drag, and a drag that turns horizontal later can
                // still become a seek.
                float offsetX = e2.getX() - e1.getX();
                float offsetY = e2.getY() - e1.getY();
                if (Math.abs(offsetX) >= Math.abs(offsetY)) {
                    // 水平方向
                    gestureDirection = FINGER_BEHAVIOR_PROGRESS;
                }
            }

            //根据不同的事件进行相应变化
            if (gestureDirection == FINGER_BEHAVIOR_PROGRESS) {
                // distanceX: + 表示向左滑动, - 表示向右滑动
                float offSetX = distanceX / width;
                offSetX = offSetX * videoDuration;
                // A full-width swipe seeks a quarter of the duration; with width 1080, distanceX
                // 27 and the default duration: 27/1080 = 0.025, times 480000 = 12000, divided by 4
                // = 3000.
                offSetX = offSetX / 4;

                // Truncates toward zero, so tiny moves give a delta of 0.
                int deltaX = (int) offSetX;

                updateSeekUI(deltaX);
            }
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}

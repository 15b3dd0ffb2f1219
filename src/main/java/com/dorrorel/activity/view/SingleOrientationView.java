/*
 * Restricts a touch gesture to one axis and forwards it to other views. dispatchTouchEvent records
 * the ACTION_DOWN point. On the first move that reaches the touch slop it picks the dominant axis.
 * From then on it pins the other coordinate through transformEvent until ACTION_UP or
 * ACTION_CANCEL clears the lock. Every event, altered or not, goes to each view in syncViews, and
 * the listener hears the start and end of each gesture.
 */
package com.dorrorel.activity.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class SingleOrientationView extends FrameLayout {

    // No axis locked yet
    private static final int AXIS_UNLOCK = 0;

    // Horizontal movement: Y stays at the locked value
    private static final int AXIS_X_LOCK = 1;

    // Vertical movement: X stays at the locked value
    private static final int AXIS_Y_LOCK = 2;

    /**
     * Notified on ACTION_DOWN and again on ACTION_UP or ACTION_CANCEL; null skips both calls.
     */
    public Listener listener;

    /**
     * Receive each event after it is handled here; null or empty forwards nothing.
     */
    public View[] syncViews;

    /**
     * Coordinates of the last ACTION_DOWN in this view's space; move deltas are measured from
     * them.
     */
    public float downX;

    public float downY;

    /**
     * Position of the move that set the lock; the pinned coordinate is taken from here.
     */
    public float lockedX;

    public float lockedY;

    /**
     * Scaled system touch slop in pixels; set by every constructor.
     */
    public int touchSlop;

    /**
     * Holds one of the AXIS_ constants and stays set until ACTION_UP or ACTION_CANCEL.
     */
    public int lockedAxis;

    public SingleOrientationView(@NonNull Context context) {
        super(context);
        initTouchSlop(context);
    }

    public SingleOrientationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public SingleOrientationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SingleOrientationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTouchSlop(context);
    }

    public final void initTouchSlop(@NonNull Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        final int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                if (null != listener) {
                    listener.onTouchStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dX = event.getX() - downX;
                float dY = event.getY() - downY;

                // With slop 8 and a down at (100,100), a move to (112,104) has dX 12 and locks X
                // with lockedY 104, so a later move to (130,90) is forwarded as (130,104).
                if (Math.abs(dX) >= touchSlop || Math.abs(dY) >= touchSlop) {
                    if (lockedAxis != AXIS_UNLOCK) {
                        event = transformEvent(event);
                    } else {
                        // Ties go to the Y lock.
                        lockedAxis = Math.abs(dX) > Math.abs(dY) ?
                                AXIS_X_LOCK : AXIS_Y_LOCK;
                        lockedX = event.getX();
                        lockedY = event.getY();
                        event = transformEvent(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lockedAxis = AXIS_UNLOCK;
                if (null != listener) {
                    listener.onTouchEnd();
                }
                break;
        }

        // Events are not passed to super, so children of this layout get nothing unless they are
        // in syncViews.
        if (null != syncViews && syncViews.length > 0) {
            for (View v : syncViews) {
                v.dispatchTouchEvent(event);
            }
        }

        // Always consuming the event keeps the whole gesture coming to this view.
        return true;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSyncViews(View... syncViews) {
        this.syncViews = syncViews;
    }

    @NonNull
    public final MotionEvent transformEvent(@NonNull MotionEvent event) {
        if (lockedAxis == AXIS_X_LOCK) {
            return MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                    event.getAction(), event.getX(), lockedY, event.getMetaState());
        } else if (lockedAxis == AXIS_Y_LOCK) {
            return MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                    event.getAction(), lockedX, event.getY(), event.getMetaState());
        } else {
            return event;
        }
    }


    public interface Listener {
        void onTouchStart();

        void onTouchEnd();
    }

}

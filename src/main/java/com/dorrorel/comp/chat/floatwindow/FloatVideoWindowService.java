/*
 * Shows an ongoing call in a small overlay window that floats above other apps and can be dragged.
 * onCreate inflates the layout and adds it to the window manager. onBind then finds the child
 * views, moves the remote video's TextureView into the floating video view, and returns a binder
 * through which a client calls methods such as updateVideoCallStatus. The Constents flag
 * isShowFloatWindow is set while the window is wired up and cleared in onDestroy when the view is
 * removed. A tap on the video or call view opens TRTCActivity, while a drag moves the window
 * instead.
 */
package com.dorrorel.comp.chat.floatwindow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dorrorel.comp.chat.Constents;
import com.dorrorel.comp.chat.R;
import com.dorrorel.comp.chat.helper.TRTCActivity;
import com.dorrorel.core.utils.TrackCommonUtilsKt;

public class FloatVideoWindowService extends Service {

    public static final int CALL_STATE_PRE = 0;

    public static final int CALL_STATE_MIDDLE = 1;

    public View rootView;

    public WindowManager.LayoutParams layoutParams;

    public WindowManager windowManager;

    public LayoutInflater layoutInflater;


    public TXCloudVideoView videoView;

    public TextView tipsView;

    public LinearLayout callView;

    /**
     * Raw screen point where the current touch began; ACTION_UP compares the lift point with it to
     * tell a tap from a drag.
     */
    public int downX, downY;

    /**
     * Raw point of the previous touch event; each move shifts the window by the distance from here
     * and then replaces it.
     */
    public int downRawX, downRawY;

    public int touchX, touchY;

    /**
     * Set only by ACTION_UP, when the finger lifts 10 or more pixels from its start on either
     * axis.
     */
    public boolean moved;

    public int lastRawX;

    public int lastRawY;

    @Override
    public IBinder onBind(Intent intent) {
        // bindViews runs on each bind and needs the rootView that onCreate inflated, so the child
        // views are looked up only once a client binds.
        bindViews();
        return new MyBinder();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rootView is nulled after removal, so the window is detached at most once; the flag is
        // cleared only when a view was attached.
        if (rootView != null) {
            windowManager.removeView(rootView);
            rootView = null;
            Constents.isShowFloatWindow = false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start requests add nothing here; the window is created in onCreate and wired up in
        // onBind.
        return super.onStartCommand(intent, flags, startId);
    }

    public final void bindViews() {
        videoView = rootView.findViewById(R.id.float_video_view);

        callView = rootView.findViewById(R.id.float_call_view);
        tipsView = rootView.findViewById(R.id.float_call_tips);

        // Remote video view shared through Constents; when none is set the views get no listeners
        // and isShowFloatWindow stays unchanged.
        TXCloudVideoView cloudVideoView = Constents.mRemoteVideoView;
        if (cloudVideoView == null) {
            return;
        }
        // Move the remote video surface into the floating window
        TextureView textureView = cloudVideoView.getVideoView();
        // A TextureView can have only one parent, so it is detached from its old container before
        // being added; a view with no parent is not moved.
        if (textureView != null && textureView.getParent() != null) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
            videoView.addVideoView(textureView);
        }

        Constents.isShowFloatWindow = true;
        videoView.setOnTouchListener(new DragTouchListener());
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackCommonUtilsKt.trackAppClick(null,"im_float_win_click");
                Intent intent = new Intent(FloatVideoWindowService.this, TRTCActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Service
                // context rather than an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // The call view gets the same drag and click behaviour; both listener instances write the
        // same outer fields, so the two views share drag state.
        callView.setOnTouchListener(new DragTouchListener());
        callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackCommonUtilsKt.trackAppClick(null,"im_float_win_click");
                Intent intent = new Intent(FloatVideoWindowService.this, TRTCActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    public final void initWindow() {
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = createLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Initial placement is 70 px from the left and 200 px from the top, measured from the
        // top-left corner set by gravity; dragging changes x and y later.
        layoutParams.x = 70;
        layoutParams.y = 200;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutInflater = LayoutInflater.from(getApplicationContext());
        // Inflated with a null parent, so the layout params passed to addView decide the window's
        // size.
        rootView = layoutInflater.inflate(R.layout.chat_float_video_window_layout, null);
        // Adding an overlay window needs the draw-over-other-apps permission on current Android
        // versions; without it addView throws.
        windowManager.addView(rootView, layoutParams);
    }

    public final WindowManager.LayoutParams createLayoutParams() {
        // Assigns the field as well as returning it; initWindow then stores the same object again.
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type apps must use from API 26, where TYPE_PHONE
        // is no longer allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let keys and touches outside the small window reach
        // whatever lies beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    // Drags the floating window; once it has moved the touch is consumed so no click fires
    public class DragTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moved = false;
                    // Raw coordinates are relative to the screen and move the window. downX and
                    // downY keep the raw start point for the tap threshold.
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    // Example: with x at 70 and previous raw x 300, a move to raw x 320 sets x to
                    // 90, and 320 becomes the new reference so each step adds only its own delta.
                    layoutParams.x += lastRawX - downRawX;
                    layoutParams.y += lastRawY - downRawY;
                    if (rootView != null)
                        windowManager.updateViewLayout(rootView, layoutParams);
                    downRawX = lastRawX;
                    downRawY = lastRawY;
                    break;
                case MotionEvent.ACTION_UP:
                    touchX = (int) event.getRawX();
                    touchY = (int) event.getRawY();
                    // Example: down at (100,100) and up at (105,112) gives a y distance of 12, so
                    // moved becomes true; a lift within 9 px on both axes stays a tap.
                    if (Math.abs(downX - touchX) >= 10 || Math.abs(downY - touchY) >= 10) {
                        moved = true;
                    }
                    break;
            }
            // Down and move events return false, so the view still gets the full stream and can
            // press; only an up after a drag returns true, which keeps the view's click handling
            // from running.
            return moved;
        }
    }


    /**
     * Chooses the visible child and the status text from type. CALL_STATE_PRE shows the call view
     * with the waiting-to-answer text. CALL_STATE_MIDDLE shows the in-call text, with video only
     * when video is true. 2 shows the call view with the declined text, and any other value
     * changes nothing. The views come from bindViews, so this works only after onBind.
     */
    public void updateVideoCallStatus(boolean video, int type) {
        if (type == CALL_STATE_PRE) {
            callView.setVisibility(View.VISIBLE);
            tipsView.setText("等待接听");
            videoView.setVisibility(View.GONE);
        } else if (type == CALL_STATE_MIDDLE) {
            tipsView.setText("通话中");
            if (video) {
                callView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
            } else {
                callView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
            }
        } else if (type == 2) {//对方拒绝
            tipsView.setText("对方拒绝");
            callView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
        }
    }


    /**
     * Returned from onBind so a client in the same process can reach this service instance
     * directly.
     */
    public class MyBinder extends Binder {
        public FloatVideoWindowService getService() {
            return FloatVideoWindowService.this;
        }
    }
}

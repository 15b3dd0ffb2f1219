/*
 * A text view that the user can drag with one finger and pinch to scale and rotate with two. Each
 * touch event updates the accumulated translation, scale and rotation fields and applies them to
 * the view, so changes from earlier gestures carry over. The event is then still passed on to the
 * parent class.
 */
package com.dorrorel.activity.ui.articles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qiniu.pili.droid.shortvideo.PLTextView;

public class ZoomView extends PLTextView{

    private float translationX;//移动的X坐标的变量
    private float translationY;//移动的Y坐标的变量
    private float actionX;
    private float actionY;
    /**
     * Total rotation in degrees, kept within -360 to 360.
     */
    private float rotation;
    private float degree;
    private float spacing;

    private float scale = 1;//缩放系数

    private int moveType;//1单指可移动 2双指可缩放

    public ZoomView(Context context) {
        super(context);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                moveType = 1;
                //手指按下屏幕
                actionX = event.getRawX();
                actionY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN: //当屏幕上已经有触点（手指），再有一个手指按下屏幕
                moveType = 2;
                // Touch coordinates are in the view's scaled and rotated local space. Multiplying
                // the spacing by scale gives the on-screen finger distance, and adding rotation
                // gives the on-screen angle.
                spacing = getSpacing(event) * scale;
                degree = getDegree(event) + rotation;
                break;
            case MotionEvent.ACTION_MOVE://手指在屏幕上移动，改事件会被不断触发
                if (moveType == 1){
                    //计算出移动后的位置
                    translationX += event.getRawX() - actionX;
                    translationY += event.getRawY() - actionY;
                    //移动View
                    setTranslationX(translationX);
                    setTranslationY(translationY);
                    //记录此时的位置作为的下一次的初值
                    actionX = event.getRawX();
                    actionY = event.getRawY();
                }else if (moveType == 2){
                    float newSpacing = getSpacing(event) * scale;
                    // Scale grows by the ratio of new to old spacing: a spacing of 100 followed by
                    // 120 takes the scale from 1 to 1.2.
                    scale *= newSpacing / spacing;
                    setScaleX(scale);
                    setScaleY(scale);
                    spacing = newSpacing;

                    final float newDegree = getDegree(event) + rotation;
                    rotation += newDegree - degree;
                    // Wrapping by 360 keeps the total inside the range without changing the
                    // visible angle; 370 becomes 10.
                    if (rotation > 360){
                        rotation -= 360;
                    }
                    if (rotation < -360){
                        rotation += 360;
                    }
                    degree = newDegree;
                    setRotation(rotation);
                }

                break;
            case MotionEvent.ACTION_POINTER_UP: //当有触点离开屏幕,但是屏幕上还有触点(手指)
                // Lifting any finger ends both drag and pinch, so a remaining finger does nothing
                // until the next down event.
                moveType = 0;
                break;
            case MotionEvent.ACTION_UP: //当最后一个触点离开屏幕
                moveType = 0;
                break;
        }
        return super.onTouchEvent(event);
    }

    private float getSpacing(MotionEvent event){
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private float getDegree(MotionEvent event){
        double delta_x = event.getX(0) - event.getX(1);
        double delta_y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(delta_y, delta_x);
        // atan2 gives an angle between -180 and 180 degrees.
        return (float) Math.toDegrees(radians);
    }
}

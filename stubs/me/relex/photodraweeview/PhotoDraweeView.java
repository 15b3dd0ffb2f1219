// Stand-in for PhotoDraweeView (me.relex, not served): a Fresco SimpleDraweeView that pinch-zooms
// (scale 1 to 3) and reports single taps.
package me.relex.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Unlike the library, which transforms the image matrix and also pans and double-tap zooms, this
 * view scales itself with setScaleX/Y about its pivot; update keeps a size nothing reads and
 * resets scale to 1.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private OnViewTapListener mTapListener;
    private int mImageWidth = -1;
    private int mImageHeight = -1;
    private float mScale = 1f;
    private final GestureDetector mTapDetector;
    private final ScaleGestureDetector mScaleDetector;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mTapListener != null) {
                    mTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                    return true;
                }
                return false;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(mScale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mTapListener = listener;
    }

    /** Takes the size of the loaded image. */
    public void update(int imageWidth, int imageHeight) {
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        setScale(1f);
    }

    public void setScale(float scale) {
        mScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        setScaleX(mScale);
        setScaleY(mScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled |= mTapDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }
}

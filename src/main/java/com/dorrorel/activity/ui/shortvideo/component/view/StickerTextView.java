/*
 * A text sticker that the user can drag, pinch to scale and rotate, or turn and resize with a
 * corner handle. transformDraw estimates the unrotated text box from the paint metrics.
 * computeRect turns that box's four corners around its centre by mDegree and shifts them so the
 * rotated bounds and half an icon fit inside the view. adjustLayout then lays the view out around
 * mCenterPoint. onDraw strokes the rotated frame, draws the handle icons at the chosen corners,
 * and draws mText on a canvas rotated by mDegree. onTouchEvent updates the shared mScale, mDegree
 * and mCenterPoint, recomputes the geometry, and reports taps to OnStickerOperateListener.
 */
package com.dorrorel.activity.ui.shortvideo.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.qiniu.pili.droid.shortvideo.PLTextView;
import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;

/**
 * 可缩放、可平移、可旋转(等比缩放)的贴纸文本控件
 */
public class StickerTextView extends PLTextView {
    private static final String TAG = "StickerTextView";
    /**
     * Centre of the sticker in parent coordinates. adjustLayout places the view around it, a drag
     * moves it, and the first onMeasure sets it to the parent's centre.
     */
    private PointF mCenterPoint = new PointF();
    /**
     * Rotation in degrees, used both to rotate the frame corners in computeRect and to rotate the
     * canvas for the text in onDraw.
     */
    private float mDegree = DEFAULT_DEGREE;
    /**
     * Multiplier on mTextSize. Both touch paths clamp it to the range 0.3 to 4 before applying it
     * to the paint.
     */
    private float mScale = DEFAULT_SCALE;
    /**
     * Added to each side of the measured text in transformDraw, so the box is 2 * 5 px wider and
     * taller than the text.
     */
    private int mViewPadding = 5;
    /**
     * Rotated box corners in view-local coordinates. computeRect creates them, and init calls it,
     * so onDraw can rely on them being set.
     */
    private Point mLTPoint;
    private Point mRTPoint;
    private Point mRBPoint;
    private Point mLBPoint;
    /**
     * Each of these three references points at one of the corner Point objects, chosen by its
     * location constant, not at a copy.
     */
    private Point mControlPoint = new Point();
    private Point mEditPoint = new Point();
    private Point mDeletePoint = new Point();

    private Path mPath = new Path();
    /**
     * Size of the axis-aligned bounding box of the four rotated corners, without the icon margin.
     */
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Wrap width in px for StaticLayout, also used by transformDraw to estimate how many lines the
     * text needs.
     */
    private int maxWidth = 800;//文本排版的最大宽度


    private Rect mTextRect = new Rect();
    /**
     * Unrotated text box size in px, padding included, as estimated by transformDraw.
     */
    private float mTextWidth;
    private float mTextHeight;
    /**
     * Part of the sticker that the current gesture started on, as set by judgeStatus at
     * ACTION_DOWN. ACTION_UP resets it to STATUS_INIT.
     */
    private int mStatus;
    private float actionX;
    private float actionY;
    private OnStickerOperateListener mClickListener;
    /**
     * Local position of a down event that hit the drag area. ACTION_UP compares it exactly with
     * the up position to detect a tap.
     */
    private float mDownX;
    private float mDownY;
    /**
     * When false, onDraw skips the frame and both icons. The rotate handle sets it back to true.
     */
    private boolean isEditable = DEFAULT_EDITABLE;
    //控件在屏幕的位置
    private int mX;
    private int mY;
    /**
     * Shift that computeRect applies to the rotated corners so that the bounding box's centre
     * lands at half the bounding size.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Makes onMeasure seed mCenterPoint from the parent only on its first pass.
     */
    private boolean mIsMeasured;
    /**
     * The view's left and top in the parent, as set by adjustLayout. Touch handling adds them to
     * local coordinates, because the view moves under the finger during a drag and local
     * coordinates alone would not give a steady delta.
     */
    private int mViewPaddingLeft;
    private int mViewPaddingTop;
    /**
     * Previous and current single-finger touch points in parent coordinates.
     */
    private PointF mPreMovePointF = new PointF();
    private PointF mCurMovePointF = new PointF();

    /**
     * Corner constants (LEFT_TOP to LEFT_BOTTOM) that choose where the rotate, delete and edit
     * points sit.
     */
    private int controlLocation = DEFAULT_CONTROL_LOCATION;
    private int mDeleteLocation = DEFAULT_DELETE_LOCATION;
    private int mEditLocation = DEFAULT_EDIT_LOCATION;
    private boolean mShowDelete = true;
    private boolean mShowEdit = true;

    private String mText = "xcar";
    /**
     * Base text size in px. The paint's actual size is always set to mTextSize * mScale.
     */
    private float mTextSize = 50;
    private int mTextColor;
    private int mTextBgColor;
    private Paint mTextBgPaint;
    private float mShadowRadius;
    private float mShadowDx;
    private float mShadowDy;
    private int mShadowColor;
    private float mTextAlpha;
    /**
     * Text width and font height measured at the paint's size at the time of measuring. The handle
     * path derives its scaling distance from them.
     */
    private float mBaseWidth;
    private float mBaseHeight;
    private TextPaint mTextPaint;
    private Paint mPaint;//自定义画笔
    private Typeface mTypeface;//字体
    private int index = 0;
    /**
     * 贴纸的触摸状态.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_DRAG = 1;
    public static final int STATUS_ROTATE_ZOOM = 2;
    private static final int STATUS_EDIT = 3;
    private static final int STATUS_DELETE = 4;

    /**
     * 边框的内边距和宽度
     */
    private int framePadding;
    private int frameWidth;
    /**
     * 边框的颜色
     */
    private int frameColor;

    /**
     * 旋转和缩放的控制点Drawable
     */
    private Drawable mControlDrawable;
    /**
     * These icon sizes also act as the layout margin: adjustLayout adds the full control width and
     * height, and computeRect shifts the corners by half of each.
     */
    private int mControlDrawableWidth;
    private int mControlDrawableHeight;
    private Drawable mDeleteDrawable;
    private int mDeleteDrawableWidth;
    private int mDeleteDrawableHeight;
    private Drawable mEditDrawable;

    /**
     * 默认配置
     */
    private static final float DEFAULT_DEGREE = 0f;
    private static final float DEFAULT_SCALE = 1f;
    private static final int DEFAULT_FRAME_COLOR = Color.WHITE;
    private static final int DEFAULT_FRAME_WIDTH = 2;
    private static final int DEFAULT_FRAME_PADDING = 0;
    private static final boolean DEFAULT_EDITABLE = true;
    private static final int DEFAULT_CONTROL_LOCATION = 2;
    /**
     * Corner indices read by LocationToPoint. Any other value falls back to the left-top corner.
     */
    private static final int LEFT_TOP = 0;
    private static final int RIGHT_TOP = 1;
    private static final int RIGHT_BOTTOM = 2;
    private static final int LEFT_BOTTOM = 3;
    private static final int DEFAULT_DELETE_LOCATION = LEFT_TOP;
    private static final int DEFAULT_EDIT_LOCATION = RIGHT_TOP;

    /**
     * 1 after the first finger goes down, 2 while a second finger is down, and 0 after a pointer
     * goes up. Only 2 takes the pinch branch in ACTION_MOVE.
     */
    private int moveType;
    /**
     * Pinch state. degree and spacing are the finger-line angle and distance at
     * ACTION_POINTER_DOWN, and rotation is the angle change since then.
     */
    private float rotation;
    private float degree;
    private float spacing;
    private float lastRotation;
    private float scale = 1.0F;
    /**
     * A value of 0 means no pinch has happened in the current gesture. Dragging requires it, so
     * once a second finger has touched down, dragging stays blocked until ACTION_UP resets it.
     */
    private float lastScale = 0f;
    /**
     * Set when a drag actually re-laid out the view. It keeps ACTION_UP from reporting the touch
     * as a selection tap.
     */
    private boolean isMoving;
    private float mCenterX;
    private float mCenterY;
    private float translationX;
    private float translationY;
    /**
     * Display metrics used by the setters to convert dp arguments to px.
     */
    private DisplayMetrics metrics;
    private float maxHeight = 1800; //贴纸文本移动的范围

    public StickerTextView(Context context) {
        this(context, null);
    }

    /**
     * obtainStyledAttributes must run before init, because init reads frameColor and frameWidth
     * into the frame paint.
     */
    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainStyledAttributes(attrs);
        init();
    }

    /**
     * 初始化默认属性
     *
     * @param attrs
     */
    private void obtainStyledAttributes(AttributeSet attrs) {
        // attrs is not read here; every field is set from the DEFAULT constants.
        metrics = getContext().getResources()
                .getDisplayMetrics();
        framePadding = DEFAULT_FRAME_PADDING;
        frameWidth = DEFAULT_FRAME_WIDTH;
        frameColor = DEFAULT_FRAME_COLOR;
        mScale = DEFAULT_SCALE;
        mDegree = DEFAULT_DEGREE;
        isEditable = DEFAULT_EDITABLE;
        controlLocation = DEFAULT_CONTROL_LOCATION;
    }

    /**
     * Builds the frame, text and background paints, loads the hint text and icons, and computes
     * the first geometry so that onDraw has corner points.
     */
    private void init() {
        // Stroke-only paint for the rotated frame outline.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(frameColor);
        mPaint.setStrokeWidth(frameWidth);
        mPaint.setStyle(Paint.Style.STROKE);


        // The hint string becomes both the drawn text and the superclass hint, so a new sticker
        // shows placeholder text.
        mText = getContext().getString(R.string.text_sv_letter_hint);
        super.setHint(mText);
        mTextColor = getContext().getResources().getColor(R.color.color_text_white);
        // The base size is 20sp converted to px. Scaling always multiplies this value.
        mTextSize = DimenExtensionKt.sp2px(20.0F);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        // The shadow fields are still zero here, so this call leaves a zero-radius shadow layer.
        mTextPaint.setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, mShadowColor);
        mTextPaint.setTypeface(mTypeface);
        mTextPaint.setAlpha(255);

        // The background defaults to transparent, so the filled path in onDraw shows nothing until
        // setTextBgColorInt is called.
        mTextBgColor = getContext().getResources().getColor(R.color.transparent);
        mTextBgPaint = new Paint();
        mTextBgPaint.setColor(mTextBgColor);

        // Icons are loaded only if none has been set yet.
        if (mControlDrawable == null) {
            mControlDrawable = getContext().getResources().getDrawable(R.drawable.ic_short_video_rotate);
        }

        if (mDeleteDrawable == null) {
            mDeleteDrawable = getContext().getResources().getDrawable(R.drawable.ic_short_video_close);
        }
        mControlDrawableWidth = mControlDrawable.getIntrinsicWidth();
        mControlDrawableHeight = mControlDrawable.getIntrinsicHeight();

        mDeleteDrawableWidth = mDeleteDrawable.getIntrinsicWidth();
        mDeleteDrawableHeight = mDeleteDrawable.getIntrinsicHeight();

        // Measured with the unscaled paint. The rotate handle uses these values as its distance
        // unit.
        mBaseWidth = mTextPaint.measureText(mText);
        mBaseHeight = mTextPaint.getFontMetrics().bottom - mTextPaint.getFontMetrics().top;
        // Drag bound: a drag re-lays out the view only while the centre y stays below maxHeight
        // minus half the box height.
        maxHeight = ContextExtensionKt.getScreenHeight(getContext()) - DimenExtensionKt.dp2px(150);
        Logger.t(TAG).d("init maxHeight= " + maxHeight);

        // Computes the corners, view size and layout before the first draw.
        transformDraw();
    }

    public interface OnStickerOperateListener {
        /**
         * 点击删除按钮时回调的方法
         *
         * @param stickerView
         */
        void onDeleteClicked(StickerTextView stickerView);

        /**
         * 单击选中贴纸时回调的方法
         *
         * @param stickerView
         */
        void onStickerSelected(StickerTextView stickerView);
    }

    /**
     * The listener may be null, in which case ACTION_UP skips both callbacks.
     */
    public void setOnStickerOperateListener(OnStickerOperateListener listener) {
        mClickListener = listener;
    }


    /**
     * Takes the spec sizes as they are. The real position and size come from adjustLayout, which
     * calls layout() directly.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        // On the first pass only, the centre is set to the parent's current centre. For example, a
        // 1080x1920 parent gives (540, 960). A parent that has not been laid out yet gives (0, 0).
        if (!mIsMeasured) {
            /**
             * 获取父控件的宽高。
             */
            ViewGroup viewGroup = (ViewGroup) getParent();
            if (null != viewGroup) {
                /**
                 * 设置中心点
                 */
                int w = viewGroup.getWidth();
                int h = viewGroup.getHeight();
                mCenterPoint.set(w / 2, h / 2);
            }
            mIsMeasured = true;
            adjustLayout();
        }

    }


    /**
     * Places the view so that the rotated bounds plus one control-icon margin are centred on
     * mCenterPoint. For example, centre (540, 960), bounds 300x100 and a 60x60 icon give left 360,
     * top 880, right 720 and bottom 1040, with mX 390 and mY 910.
     */
    private void adjustLayout() {
        int mLeft = (int) (mCenterPoint.x - (mViewWidth + mControlDrawableWidth) / 2);
        int mTop = (int) (mCenterPoint.y
                - (mViewHeight + mControlDrawableHeight) / 2);

        // Stored so that onTouchEvent can convert local touch points to parent coordinates.
        mViewPaddingLeft = mLeft;
        mViewPaddingTop = mTop;
        int mRight = mLeft + mViewWidth + mControlDrawableWidth;
        int mBottom = mTop + mViewHeight + mControlDrawableHeight;
        layout(mLeft, mTop, mRight, mBottom);
        // mX and mY are the parent position of the bounding box inside the icon margin.
        mX = mLeft + mControlDrawableWidth / 2;
        mY = mTop + mControlDrawableHeight / 2;
    }

    /**
     * Copies text, typeface, colour, shadow and alpha from another TextView into the paint,
     * keeping mTextSize. No transformDraw or invalidate follows, so the box is resized only by a
     * later call that runs transformDraw.
     */
    @Deprecated
    public void setTextStyle(TextView view) {
        mText = view.getText().toString();
        mTypeface = view.getTypeface();
        mTextColor = view.getTextColors().getDefaultColor();
        mShadowRadius = view.getShadowRadius();
        mShadowDx = view.getShadowDx();
        mShadowDy = view.getShadowDy();
        mShadowColor = view.getShadowColor();
        mTextAlpha = view.getAlpha();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, mShadowColor);
        mTextPaint.setTypeface(mTypeface);
        mTextPaint.setAlpha((int) (mTextAlpha * 255));
    }

    /**
     * Returns the superclass content, which setItText sets alongside mText. onDraw draws mText,
     * not this content.
     */
    @Override
    public Editable getText() {
        return super.getText();
    }

    /**
     * 沿四个顶点连成路径绘制旋转后的边框
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the four rotated corners on every draw.
        mPath.reset();
        mPath.moveTo(mLTPoint.x, mLTPoint.y);
        mPath.lineTo(mRTPoint.x, mRTPoint.y);
        mPath.lineTo(mRBPoint.x, mRBPoint.y);
        mPath.lineTo(mLBPoint.x, mLBPoint.y);
        mPath.close();
        // The background uses the same path, so it fills the rotated box rather than the whole
        // view.
        canvas.drawPath(mPath, mTextBgPaint);//绘制文本区域的背景色

        if (isEditable) {
            canvas.drawPath(mPath, mPaint);

            /**
             * 旋转图标的绘制边界
             */
            mControlDrawable.setBounds(mControlPoint.x - mControlDrawableWidth / 2,
                    mControlPoint.y - mControlDrawableHeight / 2, mControlPoint.x
                            + mControlDrawableWidth / 2, mControlPoint.y
                            + mControlDrawableHeight / 2);
            mControlDrawable.draw(canvas);

            /**
             * 绘制删除图标
             */
            if (mDeleteDrawable != null && mShowDelete) {
                // The delete icon is bounded with the control icon's width and height, centred on
                // mDeletePoint.
                mDeleteDrawable.setBounds(
                        mDeletePoint.x - mControlDrawableWidth / 2,
                        mDeletePoint.y - mControlDrawableHeight / 2,
                        mDeletePoint.x + mControlDrawableWidth / 2,
                        mDeletePoint.y + mControlDrawableHeight / 2
                );
                mDeleteDrawable.draw(canvas);
            }
        }

        // save and restore keep the translate and rotate limited to the text drawing.
        canvas.save();
        // The canvas origin moves 5 px right and down from the rotated left-top corner, then
        // rotates by mDegree so the text runs along the rotated top edge.
        int paddingLength = 5;
        canvas.translate(mLTPoint.x + paddingLength,
                mLTPoint.y + paddingLength);//设置文本边距
        canvas.rotate(mDegree);
        /**
         * 绘制文本内容
         */
        mTextPaint.getTextBounds(mText, 0, mText.length(), mTextRect);
        // A new StaticLayout is built on each draw. It wraps mText at maxWidth px, with line
        // spacing multiplier 1, no extra spacing and no font padding.
        StaticLayout myStaticLayout = new StaticLayout(mText, mTextPaint, maxWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        myStaticLayout.draw(canvas);

        canvas.restore();
        // Re-lays out from the current centre after every draw.
        adjustLayout();
    }

    /**
     * Estimates the unrotated box size, then rebuilds the corners and layout. On each path, the
     * line count is ceil(length / floor(maxWidth / width of one full-width character)). For
     * example, a 50 px character gives 16 per line, so 20 characters need 2 lines, giving a width
     * of maxWidth + 10 and a height of 2 line heights + 10. Empty text gives 0 lines, which takes
     * the single-line branch, so the width is 10.
     */
    private void transformDraw() {
        Logger.t(TAG).d("transformDraw mText=" + mText);
        // Each paragraph is sized on its own, and the heights are added together. String.split
        // drops trailing empty strings, so a trailing newline adds no height.
        if (mText.contains("\n")) {
            String[] split = mText.split("\n");
            mTextWidth = 0;
            mTextHeight = 0;
            for (String text : split) {
                Logger.t(TAG).d("text= " + text);
                float letterWidth = mTextPaint.measureText("一");
                double wordCount = Math.floor(maxWidth / letterWidth);//计算每行可容纳的字数
                int line = (int) Math
                        .ceil(text.length() * 1.0 / wordCount);//计算该段文字所占的行数
                // Once any paragraph wraps, the width is at least maxWidth. Later paragraphs can
                // only raise it through Math.max.
                if (line > 1) {
                    mTextWidth = maxWidth;
                    mTextHeight += line * (mTextPaint.descent() - mTextPaint.ascent());//所占行数的高度之和决定文本高度
                } else {
                    mTextWidth = Math.max(mTextPaint.measureText(text), mTextWidth);
                    mTextHeight += mTextPaint.descent() - mTextPaint.ascent();
                }
            }
            mTextWidth = mTextWidth + 2 * mViewPadding;
            mTextHeight = mTextHeight + 2 * mViewPadding;
        } else {
            float letterWidth = mTextPaint.measureText("一");
            double wordCount = Math.floor(maxWidth / letterWidth);//计算每行可容纳的字数
            int line = (int) Math.ceil(mText.length() * 1.0 / wordCount);//计算文本所占的行数
            if (line > 1) {
                mTextWidth = maxWidth + 2 * mViewPadding;
                mTextHeight = line * (mTextPaint.descent() - mTextPaint.ascent()) + 2 * mViewPadding;
            } else {
                mTextWidth = mTextPaint.measureText(mText) + 2 * mViewPadding;
                mTextHeight = mTextPaint.descent() - mTextPaint.ascent() + 2 * mViewPadding;
            }
        }

        // The unrotated box is placed at (framePadding, framePadding), and computeRect rotates it
        // by the current mDegree.
        computeRect(framePadding, framePadding, (int) mTextWidth
                + framePadding, (int) mTextHeight + framePadding, mDegree);

        adjustLayout();
    }

    /**
     * 实现多指缩放、旋转、移动的逻辑， 此为核心逻辑，这里有两个ActionMode : ROTATE_ZOOM | DRAG
     * , 每次onTouch时计算此时的手势
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking removes the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match for any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                moveType = 1;
                // The start point is kept in parent coordinates. The hit test uses local
                // coordinates, because the icon points are view-local.
                mPreMovePointF.set(event.getX() + mViewPaddingLeft, event.getY() + mViewPaddingTop);
                mStatus = judgeStatus(event.getX(), event.getY());
                if (mStatus == STATUS_DRAG) {
                    mDownX = event.getX();
                    mDownY = event.getY();
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                Logger.t(TAG).d("ACTION_POINTER_DOWN ");
                // Records the baseline finger distance and angle. Setting lastScale to 1 also
                // blocks dragging for the rest of this gesture.
                moveType = 2;
                spacing = getSpacing(event);
                degree = getDegree(event);
                lastScale = 1f;
                lastRotation = 0f;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                Logger.t(TAG).d("ACTION_POINTER_UP ");
                // The remaining finger falls into the single-finger branch. lastScale keeps its
                // pinch value, so it cannot drag.
                moveType = 0;
                break;


            case MotionEvent.ACTION_MOVE:
                Logger.t(TAG).d("ACTION_MOVE moveType= " + moveType);
                if (moveType == 2) {
                    // Ratio of the current finger distance to the distance at ACTION_POINTER_DOWN.
                    // Only the change since the last move is added to mScale. For example, 200px
                    // at down and 240px now gives 1.2; if lastScale was 1.1, mScale grows by 0.1.
                    // ACTION_POINTER_DOWN resets lastScale to 1 and lastRotation to 0, so the first
                    // delta of each pinch is measured from the finger line at that down.
                    scale = getSpacing(event) / spacing;
                    // A scale of 0 means the current spacing is zero or getSpacing failed, so the
                    // move is ignored.
                    if (scale != 0) {//多指存在处理
                        if (lastScale == 0f) {
                            lastScale = scale;
                        }
                        mScale += (scale - lastScale);
                        Logger.t(TAG).d("moveType == 2 scale= " + scale + " lastScale= " + lastScale + " mScale= " + mScale);
                        // Clamps the scale. For example, 3.9 plus a delta of 0.3 gives 4.2, which
                        // becomes 4.
                        if (mScale <= 0.3f) {
                            mScale = 0.3f;
                        } else if (mScale >= 4f) {
                            mScale = 4f;
                        }

                        // Difference of two atan2 angles, in degrees. Only the part past 360 is
                        // folded back.
                        rotation = getDegree(event) - degree;
                        if (rotation > 360) {
                            rotation -= 360;
                        }
                        if (rotation < -360) {
                            rotation += 360;
                        }
                        // Adds only the rotation since the previous move, in the same way that
                        // scaling uses lastScale.
                        mDegree += (rotation - lastRotation);
                        Logger.t(TAG).d("rotation= " + rotation + " mDegree= " + mDegree);

                        // The scale is applied to the text size, so the box is re-measured and the
                        // rotated geometry rebuilt at the new size.
                        mTextPaint.setTextSize(mTextSize * mScale);
                        transformDraw();
                        lastScale = scale;
                        lastRotation = rotation;
                    }
                } else {
                    // Converted to parent coordinates for comparison with mCenterPoint and the
                    // previous point.
                    mCurMovePointF.set(event.getX()
                            + mViewPaddingLeft, event.getY() + mViewPaddingTop);
                    if (mStatus == STATUS_ROTATE_ZOOM) {
                        /**
                         * 定义一个长度baseLength ,作为初始状态下控件对角线的长度的一半
                         */
                        double baseLength = Math.sqrt(Math.pow(
                                mBaseWidth / 2,
                                2)
                                + Math.pow(mBaseHeight / 2, 2));
                        /**
                         * 缩放增量 = (当前点到中心的距离 - 上一个点到中心的距离) / baseLength
                         * mPreMovePointF是上一个触摸点 mCurMovePointF是当前触摸点
                         */
                        float new_scale = (distance4PointF(mCenterPoint, mCurMovePointF) - distance4PointF(mCenterPoint, mPreMovePointF)) / (float) baseLength;
                        // Scale delta = change in distance from the centre divided by half the
                        // base diagonal. For example, a 200x100 base gives about 111.8, so moving
                        // from 150 to 172 px from the centre adds about 0.197.
                        mScale += new_scale;
                        if (mScale <= 0.3f) {
                            mScale = 0.3f;
                        } else if (mScale >= 4f) {
                            mScale = 4f;
                        }

                        /**
                         * 计算角度，从起始位置旋转到结束位置，我们所绕的这个角度应该是小于180度
                         */
                        double c1 = distance4PointF(mCenterPoint, mPreMovePointF);
                        double a = distance4PointF(mPreMovePointF, mCurMovePointF);
                        double c2 = distance4PointF(mCenterPoint, mCurMovePointF);
                        double cos_b = (c1 * c1 + c2 * c2 - a * a) / (2 * c1 * c2);
                        // Rounding can push the cosine just above 1, and acos would then return
                        // NaN.
                        if (cos_b >= 1) {
                            cos_b = 1f;
                        }
                        double radian = Math.acos(cos_b);
                        float newDegree = (float) radianToDegree(radian);
                        /**
                         * 通过向量叉积的符号判断角度变化的方向
                         */
                        PointF centerToPrePointF = new PointF(
                                mPreMovePointF.x - mCenterPoint.x,
                                mPreMovePointF.y - mCenterPoint.y);
                        PointF preToCurPointF = new PointF(
                                mCurMovePointF.x - mCenterPoint.x,
                                mCurMovePointF.y - mCenterPoint.y);

                        // z component of the cross product of the centre-to-previous and
                        // centre-to-current vectors. With y pointing down, a negative value is a
                        // counter-clockwise turn, so the angle is negated.
                        float direction = centerToPrePointF.x
                                * preToCurPointF.y - centerToPrePointF.y
                                * preToCurPointF.x;
                        if (direction < 0) {
                            newDegree = -newDegree;
                        }
                        // The remainder keeps the handle-driven angle between -360 and 360.
                        mDegree = (mDegree + newDegree) % 360;
                        mTextPaint.setTextSize(mTextSize * mScale);
                        isEditable = true;
                        transformDraw();
                    } else if (mStatus == STATUS_DRAG && lastScale == 0f) {
                        Logger.t(TAG).d("onTouchEvent STATUS_DRAG " + mCurMovePointF.toString() + " -- " + mPreMovePointF.toString());
                        float moveX = mCurMovePointF.x - mPreMovePointF.x;
                        float moveY = mCurMovePointF.y - mPreMovePointF.y;
                        if (moveX != 0 || moveY != 0) {
                            // The centre changes before the bound check. The check decides only
                            // whether the view is re-laid out here.
                            mCenterPoint.x += mCurMovePointF.x - mPreMovePointF.x;
                            mCenterPoint.y += mCurMovePointF.y - mPreMovePointF.y;
                            if (mCenterPoint.y < (maxHeight - mViewHeight / 2)) {
                                isMoving = true;
                                adjustLayout();
                            }
                        }
                    }
                    // Updated after every single-finger move, so each delta is measured from the
                    // last event.
                    mPreMovePointF.set(mCurMovePointF);
                }
                break;

            case MotionEvent.ACTION_UP:
                Logger.t(TAG).d("ACTION_UP ");
                moveType = 0;
                lastScale = 0f;
                lastRotation = 0f;
                // Delete fires only when both down and up land on the delete icon. Selection fires
                // only for a touch that started in the drag area, caused no drag re-layout, and
                // ended at exactly the down position.
                int statusUp = judgeStatus(event.getX(), event.getY());
                if (mStatus == STATUS_DELETE && statusUp == mStatus) {//判断当前点击状态是否为删除状态
                    if (mClickListener != null) {
                        mClickListener.onDeleteClicked(this);
                    }
                } else if (!isMoving && mStatus == STATUS_DRAG && mDownX == event.getX() && mDownY == event.getY()) {//单击时回调选中
                    if (mClickListener != null) {
                        mClickListener.onStickerSelected(this);
                    }
                }
                isMoving = false;
                // Back to STATUS_INIT.
                mStatus = 0;
                break;

            default:
                break;
        }
        // Consumes every event, so this view keeps receiving the moves and the up event of its
        // gestures.
        return true;
    }

    /**
     * Distance between pointers 0 and 1. If the event throws IllegalArgumentException, it returns
     * 0, which the move branch then ignores.
     */
    private float getSpacing(MotionEvent event) {
        float spacing;
        try {
            /**
             * 这个值等于第一根手指和第二根手指的距离，通过f(n) = sqrt ( (x1-x2)^2 + (y1-y2)^2 )
             */
            double distance = Math.sqrt(((event.getX(0) - event.getX(1)) * (event
                    .getX(0) - event.getX(1))) + ((event.getY(0) - event.getY(1)) * (event
                    .getY(0) - event.getY(1))));
            spacing = (float) distance;
        } catch (IllegalArgumentException e) {
            spacing = 0;
            Logger.t(TAG).d("getSpacing IllegalArgumentException");
        }

        return spacing;
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0. With y pointing
     * down, larger values turn clockwise.
     */
    private float getDegree(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 计算pointF1与pointF2之间的距离
     */
    private float distance4PointF(PointF p1, PointF p2) {
        return (float) Math.sqrt((p2.x - p1.x)
                * (p2.x - p1.x) + (p2.y - p1.y) * (p2.y - p1.y));
    }

    /**
     * 计算矩形经过旋转后的位置
     *
     * @param left   左边x坐标
     * @param top    顶部y坐标
     * @param right  右边x坐标
     * @param bottom 底部y坐标
     */
    private void computeRect(int left, int top, int right, int bottom,
                             float degree) {
        /**
         * 初始时的坐标 都没有移动至中心点
         */

        Point leftTopPoint = new Point(left, top);
        Point rightTopPoint = new Point(right, top);
        Point rightBottomPoint = new Point(right, bottom);
        Point leftBottomPoint = new Point(left, bottom);
        // 得到旋转矩形的中心点
        Point centerPoint = new Point((left + right) / 2, (top + bottom) / 2);
        /**
         * 根据初始时的坐标，以中心点为圆心，旋转一定角度得到新的坐标
         */
        mLTPoint = obtainRotationPoint(centerPoint, leftTopPoint, degree);
        mRTPoint = obtainRotationPoint(centerPoint, rightTopPoint, degree);
        mRBPoint = obtainRotationPoint(centerPoint, rightBottomPoint, degree);
        mLBPoint = obtainRotationPoint(centerPoint, leftBottomPoint, degree);

        //得到旋转矩形的长宽
        mViewWidth = getMaxValue(mLTPoint.x, mRTPoint.x, mRBPoint.x, mLBPoint.x) - getMinValue(mLTPoint.x, mRTPoint.x, mRBPoint.x, mLBPoint.x);
        mViewHeight = getMaxValue(mLTPoint.y, mRTPoint.y, mRBPoint.y, mLBPoint.y) - getMinValue(mLTPoint.y, mRTPoint.y, mRBPoint.y, mLBPoint.y);

        // LocationToPoint returns the corner object itself, so these references follow the
        // in-place shift below.
        mControlPoint = LocationToPoint(controlLocation);
        mDeletePoint = LocationToPoint(mDeleteLocation);
        mEditPoint = LocationToPoint(mEditLocation);

        /**
         * 平移顶点，使旋转后的矩形和控制图标都位于控件范围内
         */
        offsetX = mViewWidth / 2 - centerPoint.x;
        offsetY = mViewHeight / 2 - centerPoint.y;

        int halfControlWidth = mControlDrawableWidth / 2;
        int halfControlHeight = mControlDrawableHeight / 2;
        // The half-icon margin keeps an icon centred on any corner inside the view.
        mLTPoint.x += offsetX + halfControlWidth;
        mRTPoint.x += offsetX + halfControlWidth;
        mRBPoint.x += offsetX + halfControlWidth;
        mLBPoint.x += offsetX + halfControlWidth;

        mLTPoint.y += offsetY + halfControlHeight;
        mRTPoint.y += offsetY + halfControlHeight;
        mRBPoint.y += offsetY + halfControlHeight;
        mLBPoint.y += offsetY + halfControlHeight;

        mControlPoint = LocationToPoint(controlLocation);
        mDeletePoint = LocationToPoint(mDeleteLocation);
        mEditPoint = LocationToPoint(mEditLocation);
    }

    private int getMinValue(int a, int b, int c, int d) {
        return Math.min(Math.min(a, b), Math.min(c, d));
    }

    private int getMaxValue(int a, int b, int c, int d) {
        return Math.max(Math.max(a, b), Math.max(c, d));
    }

    /**
     * Returns the corner object itself, not a copy.
     */
    private Point LocationToPoint(int location) {
        Point result;
        switch (location) {
            case LEFT_TOP:
                result = mLTPoint;
                break;
            case RIGHT_TOP:
                result = mRTPoint;
                break;
            case RIGHT_BOTTOM:
                result = mRBPoint;
                break;
            case LEFT_BOTTOM:
                result = mLBPoint;
                break;
            default:
                result = mLTPoint;
                break;
        }
        return result;
    }

    /**
     * Converts the offset from the centre to a polar angle, measured from +x towards +y (down on
     * screen), using asin per quadrant. It adds degree, converts back with rounding, and
     * translates to the centre again. For example, centre (100,50), source (200,50) and 90° give
     * (100,150).
     */
    public static Point obtainRotationPoint(Point center, Point source, float degree) {
        // 首先将源坐标点平移，以中心点为原点
        Point sourceMoveCenter = new Point();
        sourceMoveCenter.x = source.x - center.x;
        sourceMoveCenter.y = source.y - center.y;
        Point result = new Point();
        // 中心点与源坐标点之间的距离
        double sourceDistance = Math.sqrt(sourceMoveCenter.x * sourceMoveCenter.x + sourceMoveCenter.y * sourceMoveCenter.y);
        // 源坐标点与正X轴之间方向
        double angle;
        // A source equal to the centre returns the centre instance itself.
        if (sourceMoveCenter.x == 0 && sourceMoveCenter.y == 0) {
            return center;
        }
        // Points on the positive axes fall into this first branch. For example, (0,-100) reaches
        // the last branch as 270°.
        if (sourceMoveCenter.x >= 0 && sourceMoveCenter.y >= 0) {
            // 第一象限
            angle = Math.asin(sourceMoveCenter.y / sourceDistance);
        } else if (sourceMoveCenter.x < 0 && sourceMoveCenter.y >= 0) {
            // 第二象限
            angle = Math.asin(Math.abs(sourceMoveCenter.x) / sourceDistance) + Math.PI / 2;
        } else if (sourceMoveCenter.x < 0) {
            // 第三象限
            angle = Math.asin(Math.abs(sourceMoveCenter.y) / sourceDistance) + Math.PI;
        } else {
            // 第四象限
            angle = Math.asin(sourceMoveCenter.x / sourceDistance) + Math.PI * 3 / 2;
        }
        angle += degreeToRadian(degree);
        // 新的点
        result.x = (int) Math.round(Math.cos(angle) * sourceDistance);
        result.y = (int) Math.round(Math.sin(angle) * sourceDistance);
        // 平移回中心点
        result.x += center.x;
        result.y += center.y;
        return result;
    }

    /**
     * Hit test in view-local coordinates. The rotate handle is checked first, so it wins where the
     * two icons overlap. Each hit radius is half the smaller side of its icon.
     */
    private int judgeStatus(float x, float y) {
        PointF p = new PointF(x, y);
        if (distance4PointF(p, new PointF(mControlPoint))
                < Math.min(mControlDrawableWidth / 2, mControlDrawableHeight / 2)) {
            return STATUS_ROTATE_ZOOM;
        } else if (distance4PointF(p, new PointF(mDeletePoint))
                < Math.min(mDeleteDrawableWidth / 2, mDeleteDrawableHeight / 2)) {
            return STATUS_DELETE;
        }
        return STATUS_DRAG;

    }


    /**
     * 获取旋转角度
     */
    public float getDegree() {
        return mDegree;
    }

    /**
     * 设置旋转角度
     */
    public void setDegree(float degree) {
        if (mDegree != degree) {
            mDegree = degree;
            transformDraw();
        }
    }

    /**
     * 获取缩放比例
     *
     * @return
     */
    public float getScale() {
        return mScale;
    }

    /**
     * 设置缩放比例
     */
    public void setScale(float scale) {
        mScale = scale;
        mTextPaint.setTextSize(mTextSize * mScale);
        transformDraw();
    }

    /**
     * 获取控制点图片
     *
     * @return
     */
    public Drawable getControlDrawable() {
        return mControlDrawable;
    }

    /**
     * 获取当前X轴坐标
     *
     * @return
     */
    public int getImageX() {
        return mX;
    }

    /**
     * 获取当前Y轴坐标
     *
     * @return
     */
    public int getImageY() {
        return mY;
    }

    /**
     * 获取当前View的X坐标
     *
     * @return
     */
    public int getViewX() {
        return getLeft() + mDeleteDrawableWidth
                + framePadding;
    }

    /**
     * 获取当前View的Y坐标
     *
     * @return
     */
    public int getViewY() {
        return getTop() + mDeleteDrawableHeight
                + framePadding;
    }

    public String getItText() {
        return mText;
    }


    /**
     * Keeps mText and the superclass text together. The base metrics are measured with the paint
     * at its current, possibly scaled, size before the box is rebuilt.
     */
    public void setItText(String mText) {
        this.mText = mText;
        super.setText(mText);
        mBaseWidth = mTextPaint.measureText(this.mText);
        mBaseHeight = mTextPaint.getFontMetrics().bottom - mTextPaint.getFontMetrics().top;
        this.transformDraw();
    }


    /**
     * A new typeface changes glyph widths, so the base metrics and box are measured again.
     */
    public void setTextTypeface(Typeface findFontDir) {
        mTypeface = findFontDir;
        mTextPaint.setTypeface(mTypeface);
        mBaseWidth = mTextPaint.measureText(mText);
        mBaseHeight = mTextPaint.getFontMetrics().bottom - mTextPaint.getFontMetrics().top;
        this.transformDraw();
    }

    /**
     * Colour changes leave the box size alone, so a redraw is enough.
     */
    public void setTextColorInt(int textColor) {
        this.mTextColor = textColor;
        mTextPaint.setColor(textColor);
        invalidate();
    }

    public void setTextBgColorInt(int bgColor) {
        this.mTextBgColor = bgColor;
        mTextBgPaint.setColor(bgColor);
        invalidate();
    }

    /**
     * setShadowLayer takes all four values, so each shadow setter passes the stored others along
     * with its new one.
     */
    public void setShadowRadius(float shadowRadius) {
        this.mShadowRadius = shadowRadius;
        mTextPaint.setShadowLayer(mShadowRadius, mShadowDx,
                mShadowDy, mShadowColor);
        invalidate();
    }

    public void setShadowDx(float shadowDx) {
        this.mShadowDx = shadowDx;
        mTextPaint.setShadowLayer(mShadowRadius, mShadowDx,
                mShadowDy, mShadowColor);
        invalidate();
    }

    public void setShadowDy(float shadowDy) {
        this.mShadowDy = shadowDy;
        mTextPaint.setShadowLayer(mShadowRadius, mShadowDx,
                mShadowDy, mShadowColor);
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.mShadowColor = shadowColor;
        mTextPaint.setShadowLayer(mShadowRadius, mShadowDx,
                mShadowDy, mShadowColor);
        invalidate();
    }

    /**
     * Maps 0 to 1 onto 0 to 255, truncating. For example, 0.5 gives 127.
     */
    public void setTextAlpha(float alpha) {
        this.mTextAlpha = alpha;
        mTextPaint.setAlpha((int) (alpha * (255)));
        invalidate();
    }

    /**
     * The icon size feeds the layout margin, corner shift and hit radius, so the geometry is
     * rebuilt.
     */
    public void setControlDrawable(Drawable drawable) {
        mControlDrawable = drawable;
        mControlDrawableWidth = drawable.getIntrinsicWidth();
        mControlDrawableHeight = drawable.getIntrinsicHeight();
        transformDraw();
    }

    public int getFramePadding() {
        return framePadding;
    }

    /**
     * The argument is in dp and is stored in px using the display density, truncated towards zero.
     */
    public void setFramePadding(int framePadding) {
        if (this.framePadding == framePadding) {
            return;
        }
        this.framePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                framePadding, metrics);
        transformDraw();
    }

    public int getFrameColor() {
        return frameColor;
    }

    public void setFrameColor(int frameColor) {
        if (this.frameColor == frameColor) {
            return;
        }
        this.frameColor = frameColor;
        mPaint.setColor(frameColor);
        invalidate();
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    /**
     * The argument is in dp and converted to a px stroke width. The stroke does not affect the box
     * size, so only a redraw follows.
     */
    public void setFrameWidth(int frameWidth) {
        if (this.frameWidth == frameWidth) {
            return;
        }
        this.frameWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                frameWidth, metrics);
        mPaint.setStrokeWidth(this.frameWidth);
        invalidate();
    }

    /**
     * Expects a corner constant. transformDraw re-points mControlPoint at the new corner.
     */
    public void setControlLocation(int controlLocation) {
        if (this.controlLocation == controlLocation) {
            return;
        }
        this.controlLocation = controlLocation;
        transformDraw();
    }

    public int getControlLocation() {
        return controlLocation;
    }

    /**
     * Returns the live centre object. Changing it moves the sticker at the next adjustLayout.
     */
    public PointF getCenterPoint() {
        return mCenterPoint;
    }

    /**
     * Keeps the passed object itself, so later drags change the caller's PointF.
     */
    public void setCenterPoint(PointF centerPoint) {
        mCenterPoint = centerPoint;
        adjustLayout();
    }

    public boolean isEditable() {
        return isEditable;
    }

    /**
     * Hides or shows the frame and icons at the next draw.
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
        invalidate();
    }

    private static double degreeToRadian(double degree) {
        return degree / (180 / Math.PI);
    }

    private double radianToDegree(double radian) {
        return radian * (180 / Math.PI);
    }

    /**
     * No invalidate is made here. The change shows at the next draw.
     */
    public void showDelete(boolean show) {
        this.mShowDelete = show;
    }

    public void showEdit(boolean show) {
        this.mShowEdit = show;
    }
}

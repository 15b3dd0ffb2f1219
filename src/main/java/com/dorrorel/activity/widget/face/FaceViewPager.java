/*
 * Pages a grid of faces whose total comes from FaceHandle. Each page is a FaceGridView that the
 * inner adapter builds or reuses and gives a start offset. Clicks and deletions from every grid,
 * plus page selections, go to one OnPageListener. The page count is fixed in init, so it reflects
 * the face total at construction time.
 */
package com.dorrorel.activity.widget.face;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

public class FaceViewPager extends ViewPager implements FaceGridView.OnItemClickListener {

    private int                     mTotalCount;
    private int                     mPageSize;
    private int                     mTotalPage;
    private OnPageListener          mOnPageListener;

    public FaceViewPager(Context context) {
        this(context, null);
    }

    public FaceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTotalCount = FaceHandle.getInstance().getTotalFace();
        mPageSize = 28;
        // Ceiling of total / 27, since each page begins 27 faces after the previous one: for 100
        // faces, 100 % 27 = 19 > 0, so 100 / 27 + 1 = 4 pages; for 54 faces the result is exactly
        // 2.
        mTotalPage = (mTotalCount % (mPageSize - 1)) > 0 ? (mTotalCount / (mPageSize - 1)) + 1 : (mTotalCount / (mPageSize - 1));
        setAdapter(new FaceAdapter());
        setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (null != mOnPageListener)
                    mOnPageListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    class FaceAdapter extends PagerAdapter {
        /**
         * Grids removed by destroyItem wait here and are handed out again by instantiateItem, so
         * only a newly built grid needs its listener and spacing set up.
         */
        private LinkedList<FaceGridView> mCacheViews = new LinkedList<>();

        @Override
        public int getCount() {
            return mTotalPage;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == (View) o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FaceGridView faceGridView;
            if (!mCacheViews.isEmpty()) {
                faceGridView = mCacheViews.removeFirst();
            } else {
                faceGridView = new FaceGridView(getContext());
                faceGridView.setClickListener(FaceViewPager.this);
                faceGridView.setVerticalScrollBarEnabled(false);
                faceGridView.setHorizontalScrollBarEnabled(false);
                faceGridView.setHorizontalSpacing(0);//设置列间距
                faceGridView.setVerticalSpacing(0);//设置行间距
            }
            // Page 0 starts at face 0 and any later page starts at 27 * position, so page 2 starts
            // at face 54.
            faceGridView.setStartPosition(mPageSize * position - 1 < 0 ? 0 : (mPageSize - 1) * position);
            ((ViewPager) container).addView(faceGridView, 0);
            return faceGridView;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            if (null != object && object instanceof View) {
                // The grid is kept for reuse, and its start offset is set again when
                // instantiateItem hands it out.
                mCacheViews.add((FaceGridView) object);
                ((ViewPager) container).removeView((FaceGridView) object);
            }
        }
    }


    @Override
    public void onItem(String resId) {
        if (null != mOnPageListener) {
            mOnPageListener.onItem(resId);
        }
    }

    @Override
    public void deleted() {
        if (null != mOnPageListener) {
            mOnPageListener.deleted();
        }
    }


    public void setOnPageListener(OnPageListener onPageListener) {
        this.mOnPageListener = onPageListener;
    }

    public interface OnPageListener {
        void onItem(String resId);

        void deleted();

        void onPageSelected(int position);
    }

}

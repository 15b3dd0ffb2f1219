/*
 * Snaps a LinearLayoutManager list to item starts after scrolling. onScrolled adds each dx into
 * countDx and stops the scroll once the sum comes within offset of one item width. When the state
 * returns to idle, a position is chosen, aligned to offset 0 and reported through
 * IRecycleViewScrool, and countDx is cleared on every state change.
 */
package com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager mLyaoutManager;

    private IRecycleViewScrool mIRecycleViewScrool;

    private int mItemWith;

    private volatile int countDx=0;

    public RecycleViewScrollListener(LinearLayoutManager linearLayoutManager, int itemWith, IRecycleViewScrool iRecycleViewScrool) {
        this.mLyaoutManager = linearLayoutManager;
        this.mItemWith = itemWith;
        this.mIRecycleViewScrool = iRecycleViewScrool;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 0){
            if (mLyaoutManager!=null){
                int firstVisibleItemPosition = mLyaoutManager.findFirstVisibleItemPosition();
                // Despite its name this holds the first completely visible position.
                int lastVisibleItemPosition = mLyaoutManager.findFirstCompletelyVisibleItemPosition();
                if (countDx>0){//            向左滚动
                    // Java's % keeps the sign, and mItemWith must not be 0. With width 300,
                    // countDx 200 gives 50 and snaps to the completely visible item, while 100
                    // gives -50 and snaps to the partly visible one.
                    if (countDx%mItemWith - mItemWith /2>=0){//需要向右移
                        mLyaoutManager.scrollToPositionWithOffset(lastVisibleItemPosition,0);
                        if (mIRecycleViewScrool!=null){
                            mIRecycleViewScrool.onScrolled(lastVisibleItemPosition);
                        }
                    }else{
                        mLyaoutManager.scrollToPositionWithOffset(firstVisibleItemPosition,0);
                        if (mIRecycleViewScrool!=null){
                            mIRecycleViewScrool.onScrolled(firstVisibleItemPosition);
                        }
                    }
                }else{//               向右滚动
                    // With width 300, countDx -100 gives 50 and picks the completely visible item,
                    // while -200 gives -50 and picks the partly visible one; a sum of 0 also lands
                    // here.
                    if (countDx%mItemWith + mItemWith /2>=0){ //需要向左移
                        mLyaoutManager.scrollToPositionWithOffset(lastVisibleItemPosition,0);
                        if (mIRecycleViewScrool!=null){
                            mIRecycleViewScrool.onScrolled(lastVisibleItemPosition);
                        }
                    }else{
                        mLyaoutManager.scrollToPositionWithOffset(firstVisibleItemPosition,0);
                        if (mIRecycleViewScrool!=null){
                            mIRecycleViewScrool.onScrolled(firstVisibleItemPosition);
                        }
                    }
                }
            }
        }
        countDx = 0;
    }

    private final int offset = 10;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.countDx += dx;
        // With width 300 and offset 10, the scroll stops once the sum reaches 290 or -290, so one
        // gesture moves about one item.
        if (countDx+offset>=mItemWith||countDx+offset<=-mItemWith){
            recyclerView.stopScroll();
        }
    }

    public interface IRecycleViewScrool{
         void onScrolled(int postion);
    }
}

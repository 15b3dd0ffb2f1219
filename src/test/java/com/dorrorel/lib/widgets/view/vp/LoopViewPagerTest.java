/*
 * Drives a LoopViewPager with a three-page LoopPagerAdapter inside a started FragmentActivity,
 * turns autoplay on and moves the main looper's clock forward three times, recording each position
 * the page listener reports. The adapter's callbacks hand back fresh empty fragments and null pre
 * and suffix items, so only the page switching is under test.
 */
package com.dorrorel.lib.widgets.view.vp;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The banners' auto-playing pager, with a page indicator listening, as the home and live lists show it. */
@RunWith(RobolectricTestRunner.class)
public class LoopViewPagerTest {

    @Test
    public void autoplayWithAListenerMovesOnePagePerTick() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoopViewPager pager = new LoopViewPager(activity);
        // Page fragments go into the pager through the support FragmentManager by view id, so the
        // pager gets a generated id before the adapter is set.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new LoopViewPager.LoopPagerAdapter<Object>(activity.getSupportFragmentManager()) {
            @Override public Fragment getFragment(int position) { return new Fragment(); }
            @Override public Fragment getPreFragment(Object o) { return new Fragment(); }
            @Override public Fragment getSuffixFragment(Object o) { return new Fragment(); }
            @Override public Object getPreItem() { return null; }
            @Override public Object getSuffixItem() { return null; }
            @Override public int getRealCount() { return 3; }
        });
        List<Integer> shown = new ArrayList<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                shown.add(position);
            }
        });
        // Autoplay is switched on only after the listener is added, so every automatic move is
        // recorded.
        pager.setAutoPlayEnable(true);
        for (int tick = 0; tick < 3; tick++) {
            // Each call moves the paused main looper's clock on by 3000 ms and runs what falls
            // due; an autoplay delay longer than that would leave a tick without a move and the
            // list short.
            ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        }
        // Real pages 1 and 2, then the trailing copy of page 0: one move per 3-second tick.
        assertEquals(Arrays.asList(1, 2, 0), shown);
    }
}

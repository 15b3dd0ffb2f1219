/*
 * Drives a two-page ViewPager whose page views are inflated once in the constructor and reused.
 * When a page is instantiated, each direct child gets one shared click listener that dispatches by
 * view id to the matching Listener method. The forum entry is shown or hidden by asking
 * isForumEnable each time its page is instantiated. Because getItemPosition always returns
 * POSITION_NONE, notifyDataSetChanged rebuilds the pages and re-checks that visibility.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesVpAdapter extends PagerAdapter {

    /**
     * The same two View objects are added to and removed from the container for the adapter's
     * whole life. The page count is therefore always 2.
     */
    private final List<View> views = new ArrayList<>();
    private final View.OnClickListener onClickListener;
    private final Listener listener;

    public CarSeriesVpAdapter(Context context, Listener listener) {
        this.listener = listener;
        final LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent, the root layout params from the XML are not applied. The container
        // supplies them when the view is added.
        views.add(inflater.inflate(R.layout.layout_car_series_vp_1, null));
        views.add(inflater.inflate(R.layout.layout_car_series_vp_2, null));
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // A view whose id matches none of these cases is clicked with no effect.
                switch (view.getId()) {
                    case R.id.tv_configuration:
                        listener.configuration(view);
                        break;
                    case R.id.tv_images:
                        listener.images(view);
                        break;
                    case R.id.tv_dealers:
                        listener.dealers(view);
                        break;
                    case R.id.tv_depreciation:
                        listener.depreciation(view);
                        break;
                    case R.id.tv_articles:
                        listener.articles(view);
                        break;
                    case R.id.tv_videos:
                        listener.videos(view);
                        break;
                    case R.id.tv_forums:
                        listener.forum(view);
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = views.get(position);
        container.addView(view);
        // Only direct children get the listener and the forum check. Views nested deeper are not
        // wired.
        if (view instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) view;
            final int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = vg.getChildAt(i);
                if (child != null) {
                    child.setOnClickListener(onClickListener);
                    if (child.getId() == R.id.tv_forums) {
                        // Visibility is decided each time the page is instantiated, so a later
                        // change to isForumEnable takes effect when the page is rebuilt.
                        child.setVisibility(listener.isForumEnable() ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is looked up by position rather than from the object argument. Both refer to
        // the same view, because instantiateItem returns it.
        container.removeView(views.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager that every page has changed, so it destroys and
        // re-instantiates them on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself serves as the key returned by instantiateItem.
        return view == object;
    }

    /**
     * isForumEnable is asked whenever the forums page is instantiated. forum is only reachable
     * while that entry is visible.
     */
    public interface Listener {
        void configuration(View view);

        void images(View view);

        void dealers(View view);

        void depreciation(View view);

        void articles(View view);

        void videos(View view);

        void forum(View view);

        boolean isForumEnable();
    }
}

/*
 * Base fragment for a paged image gallery: subclasses supply the ViewPager, and setImages fills it
 * through a CarGalleryAdapter that pairs each image URI with the Parcelable at the same index. The
 * load, image-load, select and click callbacks are empty so subclasses override only the ones they
 * need.
 */
package com.dorrorel.activity.ui.cars.pub;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.pub.ScaleImageFragment;

import java.util.List;

import nucleus5.presenter.Presenter;

public abstract class AbsCarGalleryFragment<PresenterType extends Presenter<?>> extends BaseFragment<PresenterType>
        implements ScaleCarImageFragment.LoadListener, ScaleImageFragment.Listener<Parcelable> {

    protected CarGalleryAdapter mAdapter;

    /**
     * Both lists must be the same length because the adapter reads them by the same index. The
     * first call builds and attaches the adapter, and later calls refill it. The pager then jumps
     * to position without a scroll animation.
     */
    protected void setImages(List<String> uris, List<? extends Parcelable> data, int position) {
        if (uris.size() != data.size()) {
            throw new IllegalStateException("图片数量与需要附加的数据数量不一致");
        }
        if (mAdapter == null) {
            mAdapter = new CarGalleryAdapter(getChildFragmentManager(), uris, data);
            getViewPager().setAdapter(mAdapter);
        } else {
            mAdapter.update(uris, data);
        }
        if (getViewPager() != null) {
            getViewPager().setCurrentItem(position, false);
        }
    }

    public abstract ViewPager getViewPager();

    @Override
    public void load() {

    }

    @Override
    public void onImageLoadSuccess(View v, String uri, Parcelable data, int index) {

    }

    @Override
    public void onSelected(View v, Parcelable data, int position) {

    }

    @Override
    public void onImageClick(View v, Parcelable data, int position) {

    }

}

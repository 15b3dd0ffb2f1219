/*
 * A base fragment for swipeable image galleries. Subclasses supply the ViewPager and the loading
 * step. setImages pairs each image URL with a Parcelable at the same index in a GalleryAdapter,
 * then jumps to the requested page. The image listener callbacks are empty defaults for subclasses
 * to override.
 */
package com.dorrorel.activity.ui.pub;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.pub.adapter.GalleryAdapter;

import java.util.List;

import nucleus5.presenter.Presenter;

public abstract class AbsGalleryFragment<PresenterType extends Presenter<?>>
        extends BaseFragment<PresenterType>
        implements ScaleImageFragment.Listener<Parcelable> {

    protected GalleryAdapter mAdapter;

    protected void setImages(List<String> images, List<? extends Parcelable> infos, int position) {

        // The adapter pairs URLs and infos by index, so 3 images with 2 infos throws before the
        // adapter is touched.
        if (images.size() != infos.size())
            throw new IllegalStateException("图片数量与需要附加的数据数量不一致");

        // The first call creates the adapter on the child fragment manager and attaches it. Later
        // calls refresh it in place instead of attaching a new adapter.
        if (mAdapter == null) {
            mAdapter = new GalleryAdapter(getChildFragmentManager(), images, infos);

            getViewPager().setAdapter(mAdapter);
        } else {
            mAdapter.update(images, infos);
        }

        // Passing false jumps straight to the page with no smooth scroll.
        getViewPager().setCurrentItem(position, false);

    }

    public abstract ViewPager getViewPager();

    public abstract void load();

    /**
     * Does nothing by default. Override to react when an image at a position finishes loading.
     */
    @Override
    public void onImageLoadSuccess(View view, String imageUrl, Parcelable info, int position) {

    }

    @Override
    public void onImageClick(View view, Parcelable info, int position) {

    }
}

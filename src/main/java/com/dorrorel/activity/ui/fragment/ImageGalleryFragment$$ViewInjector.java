/*
 * Looks up each view of ImageGalleryFragment by resource id in the given source, stores it in the
 * matching fragment field, and attaches click listeners to three views that call the fragment's
 * downPic, askLowestPrice and close. inject must run once the fragment's layout exists, because
 * every lookup uses findRequiredView, which fails when the id is absent. reset later sets the same
 * fields back to null but leaves the listeners on the views.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

/**
 * The type parameter lets this injector serve any subclass of ImageGalleryFragment, since it only
 * touches fields and methods declared on that class.
 */
public class ImageGalleryFragment$$ViewInjector<T extends ImageGalleryFragment> implements ButterKnife.Injector<T> {
    /**
     * source is passed unchanged to every finder call as the place to search. The quoted
     * description names the field or method in the error raised when a view is missing, and
     * castView casts the view to the field's declared type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_image_gallery_text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.header_image_gallery_text_title, "field 'mTextTitle'");
        // One lookup serves both the mTextDown field and the downPic listener, so the description
        // names both.
        view = finder.findRequiredView(source, R.id.header_image_gallery_text_down, "field 'mTextDown' and method 'downPic'");
        target.mTextDown = finder.castView(view, R.id.header_image_gallery_text_down, "field 'mTextDown'");
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap calls downPic once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.downPic();
                }
            });
        view = finder.findRequiredView(source, R.id.image_gallery_pager_image, "field 'mViewPagerImage'");
        target.mViewPagerImage = finder.castView(view, R.id.image_gallery_pager_image, "field 'mViewPagerImage'");
        view = finder.findRequiredView(source, R.id.header_image_gallery_text_page, "field 'mTextPage'");
        target.mTextPage = finder.castView(view, R.id.header_image_gallery_text_page, "field 'mTextPage'");
        view = finder.findRequiredView(source, R.id.header_image_gallery_progressbar_save, "field 'mProgressbarSave'");
        target.mProgressbarSave = finder.castView(view, R.id.header_image_gallery_progressbar_save, "field 'mProgressbarSave'");
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = finder.findRequiredView(source, R.id.layout_lowest, "field 'mLayoutLowest'");
        target.mLayoutLowest = finder.castView(view, R.id.layout_lowest, "field 'mLayoutLowest'");
        view = finder.findRequiredView(source, R.id.image_gallery_ask_lowest, "field 'mBtnAskPrice' and method 'askLowestPrice'");
        target.mBtnAskPrice = finder.castView(view, R.id.image_gallery_ask_lowest, "field 'mBtnAskPrice'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.askLowestPrice();
                }
            });
        view = finder.findRequiredView(source, R.id.tv_price_text, "field 'mTvPriceDes'");
        target.mTvPriceDes = finder.castView(view, R.id.tv_price_text, "field 'mTvPriceDes'");
        view = finder.findRequiredView(source, R.id.text_sale_agency_price, "field 'mTvSalePrice'");
        target.mTvSalePrice = finder.castView(view, R.id.text_sale_agency_price, "field 'mTvSalePrice'");
        view = finder.findRequiredView(source, R.id.tv_drop_price, "field 'mTvDropPrice'");
        target.mTvDropPrice = finder.castView(view, R.id.tv_drop_price, "field 'mTvDropPrice'");
        view = finder.findRequiredView(source, R.id.iv_discount, "field 'icDiscount'");
        // icDiscount is declared as a plain View, so it is assigned without castView.
        target.icDiscount = view;
        // The back control has no field; it is looked up only to attach the close listener.
        view = finder.findRequiredView(source, R.id.header_image_gallery_back, "method 'close'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.close();
                }
            });
    }

    /**
     * Clears the twelve fields set by inject but leaves the listeners in place; the fragment's
     * onEventMainThread checks mTextDown and mProgressbarSave for null for this reason.
     */
    @Override public void reset(T target) {
        target.mTextTitle = null;
        target.mTextDown = null;
        target.mViewPagerImage = null;
        target.mTextPage = null;
        target.mProgressbarSave = null;
        target.mLayoutSnack = null;
        target.mLayoutLowest = null;
        target.mBtnAskPrice = null;
        target.mTvPriceDes = null;
        target.mTvSalePrice = null;
        target.mTvDropPrice = null;
        target.icDiscount = null;
    }
}

/*
 * Shows a car image gallery in a swipeable pager. Every loaded image model is kept in mData, and
 * the big-image URLs, the models and the current position are handed to the base class through
 * setImages. The initial list and position come from the fragment arguments. Later pages are
 * appended with addData, a full reload goes through updateData, and addFailData appends one
 * placeholder model that the next addData removes. Pager events go back out through
 * ImageGalleryListener: load requests, full-screen taps, one-based page selection, image-load
 * success for the visible page, and the car name of the current image.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.cars.pub.AbsCarGalleryFragment;
import com.dorrorel.comp.club.R;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.CarImageModel;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * HackyViewPager fragment that loads a set of images
 */
public class ImageGalleryItemFragment extends AbsCarGalleryFragment {

    private static final int DEFAULT_POSITION = 0;
    private static final String KEY_POSITION = "key_position";
    private static final String KEY_DATA = "key_data";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.hvp)
    HackyViewPager mViewPager;
    private List<CarImageModel> mImageList;
    /**
     * Stays -1 when there are no arguments. The car name is looked up only when the position lies
     * inside mData.
     */
    private int mPosition = -1;
    private ImageGalleryListener mListener;
    /**
     * Collects models across every setUp call. The pager is always rebuilt from the whole list.
     */
    private final List<CarImageModel> mData = new ArrayList<>();
    /**
     * True while the last element of mData is the placeholder added by addFailData.
     */
    private boolean isAddFailModel;

    public static ImageGalleryItemFragment newInstance(List<CarImageModel> data, int position) {
        Bundle bundle = new Bundle();
        // A Bundle stores parcelable lists only as an ArrayList, so the list is copied into one.
        bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(data));
        bundle.putInt(KEY_POSITION, position);
        ImageGalleryItemFragment instance = new ImageGalleryItemFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The fragment is retained, so the instance and its mData survive configuration changes
        // while the view is recreated.
        setRetainInstance(true);
        if (getArguments() != null) {
            mImageList = getArguments().getParcelableArrayList(KEY_DATA);
            mPosition = getArguments().getInt(KEY_POSITION, DEFAULT_POSITION);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.ImageGalleryItemFragment", parent);
        final View view = setContentView(com.dorrorel.activity.R.layout.fragment_image_gallery_item, inflater, parent);
        setUp(mImageList);
        // Dropped after first use. A recreated view then calls setUp with null, which adds nothing
        // and only rebuilds the pager from mData, instead of appending the argument list a second
        // time.
        mImageList = null;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.ImageGalleryItemFragment");
        return view;
    }

    private void setUp(List<CarImageModel> data) {
        // The URL list is rebuilt from all of mData. For example, 10 stored models plus an addData
        // of 5 gives the pager 15 URLs.
        List<String> images = new ArrayList<>();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            images.add(mData.get(i).getImageBig());
        }
        setImages(images, mData, mPosition);

        // When the position is 0, a posted runnable moves the pager to page 0 without animation
        // once the current UI work has run. It checks for a null pager first.
        if (mPosition == 0) {
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (getViewPager() != null) {
                        getViewPager().setCurrentItem(0, false);
                    }
                }
            });
        }

        // The bounds check skips the name when mPosition is -1 or past the end, for example
        // position 5 with 3 models.
        if (mData != null && mPosition >= 0 && mPosition < mData.size()) {
            CarImageModel carImageModel = mData.get(mPosition);
            if (mListener != null) {
                mListener.setCarName(carImageModel.getCarName());
            }
        }
    }

    /**
     * 更新数据
     *
     * @param imgs 图片模型
     */
    public void updateData(List<CarImageModel> imgs) {
        // Resets to the first page and drops every stored model, including any placeholder, before
        // loading the new list.
        mPosition = 0;
        mData.clear();
        isAddFailModel = false;
        setUp(imgs);
    }

    /**
     * 添加加载失败数据
     */
    public void addFailData(CarImageModel imgModel) {
        // Setting the flag makes the next addData pop this single placeholder off the end before
        // it appends real data.
        isAddFailModel = true;
        List<CarImageModel> imgList = new ArrayList<>();
        imgList.add(imgModel);
        setUp(imgList);
    }

    public void addData(List<CarImageModel> imgs) {
        if (isAddFailModel) {
            // Pops the placeholder added by addFailData. The flag is then cleared whatever imgs
            // holds, and only a non-empty list reaches setUp.
            mData.remove(mData.size() - 1);
        }
        isAddFailModel = false;
        if (imgs != null && imgs.size() > 0) {
            setUp(imgs);
        }
    }

    public void setListener(ImageGalleryListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void load() {
        if (mListener != null) {
            // Forwarded to the listener as the request for the next batch of images.
            mListener.loadNext();
        }
    }

    @Override
    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void onImageClick(View view, Object model, int position) {
        if (mListener != null) {
            mListener.fullScreen();
        }
    }

    @Override
    public void onSelected(View view, Object model, int position) {
        if (mListener != null) {
            // The position is stored only when a listener is set. The listener receives it
            // one-based, so page index 2 is reported as 3.
            mPosition = position;
            mListener.onSelected(position + 1);
            if (mData != null && mPosition >= 0 && mData.size() > mPosition) {
                CarImageModel carImageModel = mData.get(mPosition);
                mListener.setCarName(carImageModel.getCarName());
            }
        }
    }

    @Override
    public void onImageLoadSuccess(View view, String url, Object model, int position) {
        // 当前view是否为当前页面
        if (getViewPager().getCurrentItem() == position) {
            if (mListener != null) {
                mListener.imageLoadSuccess(url);
            }
        }
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    /**
     * Each lifecycle override reports to the tracing session. Begin hooks run before the super
     * call and end hooks after it.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.ImageGalleryItemFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.ImageGalleryItemFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.ImageGalleryItemFragment",
                this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.ImageGalleryItemFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Callbacks the gallery fires. Every call site checks that a listener is set, so events before
     * setListener are dropped.
     */
    public interface ImageGalleryListener {

        void loadNext();

        void fullScreen();

        void onSelected(int position);

        void imageLoadSuccess(String imgUrl);

        void setCarName(String carName);

    }

}

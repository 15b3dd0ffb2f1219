/*
 * Shows one news advert passed in as a serialized model. When the view is created it sizes the
 * advert box to the screen width at the picture's aspect ratio and loads the image with Picasso. A
 * tap on the image opens the link in WebViewActivity and sends the statistics request. A tap on
 * either the image or the close button then asks the registered AdvertListener to hide the advert.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.NewsAdvertModel;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.preferences.NewsAdvertUtils;
import com.dorrorel.activity.utils.request.RequestUtil;

/**
 * 资讯广告
 */

public class NewsAdvertFragment extends BaseFragment {

    public static final String TAG = NewsAdvertFragment.class.getSimpleName();
    public static final String KEY_DATA = "info";

    /**
     * PIC_WIDTH and PIC_HEIGHT are used only as a ratio in initView, not as pixel sizes.
     */
    public static final int PIC_WIDTH = 640;
    public static final int PIC_HEIGHT = 346;
    @InjectView(R.id.image)
    ImageView mImage;
    @InjectView(R.id.layout_advert)
    RelativeLayout mLayoutImage;
    private AdvertListener advertListener;
    private NewsAdvertModel mAdvertModel;

    public static NewsAdvertFragment newInstance(Bundle bundle) {
        NewsAdvertFragment fragment = new NewsAdvertFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.setContentView(inflater.inflate(R.layout.fragment_news_advert, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Precondition: the arguments must hold a NewsAdvertModel under KEY_DATA, because the
        // model is used without a null check both here and in openAdvert.
        mAdvertModel = (NewsAdvertModel) getArguments().getSerializable(KEY_DATA);

        NewsAdvertUtils.getInstance(getActivity()).putFirst(false);
        initView(mLayoutImage);
        loadImage(mAdvertModel.getAdImgUrl());
    }

    private void initView(View view) {
        // The existing params are cast to RelativeLayout params, so the advert box must sit inside
        // a RelativeLayout parent; new params are made only when none are set.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        layoutParams.width = UiUtils.getScreenWidth(getActivity());
        // Multiplying before dividing keeps precision with integer math: on a screen 1080 pixels
        // wide the height is 1080 * 346 / 640 = 583, with 583.875 truncated.
        layoutParams.height = (UiUtils.getScreenWidth(getActivity()) * PIC_HEIGHT / PIC_WIDTH);

        view.setLayoutParams(layoutParams);
    }

    private void loadImage(String url) {
        if (!TextUtil.isEmpty(url)) {
            Picasso.with(getActivity())
                    .load(url)
                    .fit()
                    .centerCrop()
                    .into(mImage);
        }
    }

    @OnClick({R.id.image_close, R.id.image})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.image_close:
                break;
            case R.id.image:
                openAdvert();
                break;
        }

        // This runs after either button, so the advert is hidden whether it was opened or
        // dismissed; if no listener is set, nothing hides it.
        if (advertListener != null)
            advertListener.hideAdvert();
    }

    private void openAdvert() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", 2);
        bundle.putString("img_url", mAdvertModel.getAdImgUrl());
        bundle.putString("url", mAdvertModel.getAdLinkUrl());
        bundle.putString("title", mAdvertModel.getAdTitle());
        bundle.putString("target_url", mAdvertModel.getAdLinkUrl());
        intent.putExtras(bundle);
        startActivity(intent, 1);

        // The statistics request is sent after the web page is started, and only when the model
        // has a non-empty statistics URL.
        String url = mAdvertModel.getStatisticsUrl();
        //statistics
        if (!TextUtil.isEmpty(url))
            RequestUtil.statistics(url);
    }

    public void setAdvertListener(AdvertListener advertListener) {
        this.advertListener = advertListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they are not held past the view's lifetime.
        ButterKnife.reset(this);
    }

    public interface AdvertListener {

        void hideAdvert();
    }
}

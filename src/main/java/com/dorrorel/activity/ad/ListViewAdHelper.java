/*
 * Shows the shared advert image above a pull-to-refresh list, working with either a
 * SwipeRefreshListView or a PullRefreshLayout; each constructor sets only one of them.
 * loadAdvertIfNecessary asks the provider to fetch when nothing is cached. onComplete, which the
 * provider calls on registered listeners, loads the image once data exists. Loading first sizes
 * the ImageView from the ad's aspect ratio, then has Picasso decode into target. target puts the
 * bitmap on the view only when the list holds real rows and is not refreshing.
 */
package com.dorrorel.activity.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.model.AdvertModel;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.pulltorefresh.SwipeRefreshListView;

public class ListViewAdHelper implements AdCallBack {

    private static final String TAG = ListViewAdHelper.class.getSimpleName();

    private final Context      mContext;
    private SwipeRefreshListView mListView;
    private final ImageView    mImageView;
    private final AdProvider   mProvider;

    private PullRefreshLayout mPullRefreshLayout;

    /**
     * Kept in a final field because Picasso holds targets only weakly, so a local one could be
     * collected before the bitmap arrives.
     */
    private final Target target = new Target() {

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

            // Branches in order: the list constructor set mListView, otherwise the layout
            // constructor set mPullRefreshLayout.
            if (mListView != null) {
                ListAdapter adapter = mListView.getAdapter();
                int headerCount = mListView.getHeaderViewsCount();
                int footerCount = mListView.getFooterViewsCount();

                // A ListView with headers returns a wrapping adapter whose count includes them, so
                // they are subtracted: a count of 3 with 2 headers and 1 footer gives 0 rows, and
                // the image is skipped.
                boolean hasNoData = adapter == null ||
                        adapter.getCount() - (headerCount + footerCount) <= 0;

                boolean isRefreshing = mListView.isRefreshing();

                // When the bitmap is skipped mid-refresh, the view keeps whatever it showed until
                // a later load.
                if (!(hasNoData || isRefreshing)) {
                    mImageView.setImageBitmap(bitmap);
                }
            } else if (mPullRefreshLayout != null) {
                View contentView = mPullRefreshLayout.getContentView();
                if(contentView instanceof ListView){
                    ListView listView = (ListView)contentView;
                    ListAdapter adapter = listView.getAdapter();
                    int headerCount = listView.getHeaderViewsCount();
                    int footerCount = listView.getFooterViewsCount();

                    boolean hasNoData = adapter == null ||
                            adapter.getCount() - (headerCount + footerCount) <= 0;

                    boolean isRefreshing = mPullRefreshLayout.isRefresh();

                    // Also waits while the layout reports that it is returning to normal after a
                    // refresh.
                    boolean isRefreshToNormal = mPullRefreshLayout.isRefreshToNormal();

                    if (!(hasNoData || isRefreshing || isRefreshToNormal)) {
                        mImageView.setImageBitmap(bitmap);
                    }
                }else if(contentView instanceof RecyclerView){
                    RecyclerView recyclerView = (RecyclerView)contentView;
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();

                    boolean hasNoData = adapter == null ||
                            adapter.getItemCount() <= 0;

                    boolean isRefreshing = mPullRefreshLayout.isRefresh();
                    boolean isRefreshToNormal = mPullRefreshLayout.isRefreshToNormal();

                    if (!(hasNoData || isRefreshing || isRefreshToNormal)) {
                        mImageView.setImageBitmap(bitmap);
                    }
                }

            }

        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }
    };

    public ListViewAdHelper(Context context, PullRefreshLayout pullRefreshLayout, ImageView imageView) {
        mContext = context;
        mImageView = imageView;
        mProvider = AdProvider.getInstance();
        mPullRefreshLayout = pullRefreshLayout;
    }

    public ListViewAdHelper(Context context, SwipeRefreshListView listView, ImageView imageView) {
        mContext = context;
        mListView = listView;
        mImageView = imageView;
        mProvider = AdProvider.getInstance();

    }

    @Override
    public void onComplete() {
        loadImageIfNecessary();
    }

    /**
     * Entry point for callers: with no cached data it only starts a request, and the image follows
     * through onComplete once the provider responds, if this helper is registered.
     */
    public void loadAdvertIfNecessary() {
        AdvertModel data = mProvider.getData();
        if (data == null) {
            mProvider.invokeRequest();
        } else {
            loadImage();

            // Loading is asynchronous, so this check sees whatever drawable the view already
            // holds; the analytics event fires only if one is there.
            if(isImageDisplaying()) {
                MobclickAgent.onEvent(MyApplication.getContext(), "xialashuaxinguanggao");
            }
        }

    }

    /**
     * Does nothing until the provider has data, so repeated completions are harmless.
     */
    public void loadImageIfNecessary() {
        if (mProvider.getData() != null) {
            loadImage();
        }
    }

    /**
     * Requires provider data to be non-null; both callers check it first.
     */
    private void configImageParams() {
        AdvertModel data = mProvider.getData();

        AdvertModel.AdvertImageModel imageModel = data.getProperImageModel(mContext);
        int originWidth = imageModel.getWidth();
        int originHeight = imageModel.getHeight();
        int imageWidth = UiUtils.getScreenWidth(mContext);
        // Scales the ad's stored size to the screen width, keeping its ratio: a 720x240 ad on a
        // 1080-pixel screen gives 1080 / 720 * 240 = 360, truncated to an int.
        int imageHeight = (int) (imageWidth / (float) originWidth * originHeight);


        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();

        // A view not yet attached to a parent may have no params, so fresh ones are made before
        // width and height are set.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = imageHeight;

        mImageView.setLayoutParams(layoutParams);
    }


    private void loadImage() {
        // Sized before the load so the view already has its final height when the bitmap lands.
        configImageParams();
        AdvertModel data = mProvider.getData();

        AdvertModel.AdvertImageModel imageModel = data.getProperImageModel(mContext);

        Picasso.with(mContext).load(imageModel.getImageUrl()).into(target);
    }

    /**
     * True when the view exists and holds any drawable, including one left from an earlier load.
     */
    public boolean isImageDisplaying() {
        return mImageView != null && mImageView.getDrawable() != null;
    }
}

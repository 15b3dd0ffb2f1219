/*
 * Shows a full-screen pager of images in one of three modes chosen by an argument: post pictures,
 * car pictures with a price panel, or user header pictures. onCreate reads the arguments through
 * initData. onViewCreated then configures the header, the counter and the adapter in initView, and
 * showLowestLayout fills the price panel. Page changes update the counter through pageSelected.
 * The fragment registers on the shared bus in onCreate and unregisters in onDestroyView; in
 * between it posts a download event and receives tap and loading events, which toggle the price
 * panel and the download control. The ask button opens LowestPriceActivity with car, series and
 * city data taken from the arguments.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.ui.ImageGalleryActivity;
import com.dorrorel.activity.ui.LowestPriceActivity;
import com.dorrorel.activity.ui.adapter.ImageGalleryItemAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ImageGalleryFragment extends BaseFragment {

    /**
     * Values of the KEY_TYPE_PIC_FRAGMENT argument. FRAGMENT_CAR_PIC and CAR_PIC are handled the
     * same way in initData, initView and pageSelected.
     */
    public static final int KEY_TYPE_PIC_FRAGMENT_POST_PIC = 0X01;
    public static final int KEY_TYPE_PIC_FRAGMENT_CAR_PIC = 0X02;
    public static final int KEY_TYPE_PIC_USER_HEADER_PIC = 0X04;
    public static final int KEY_TYPE_PIC_CAR_PIC = 0X05;
    public static final String TAG = ImageGalleryFragment.class.getSimpleName();
    /**
     * Bundle keys read by initData. KEY_IMAGE_LIST holds a serialized holder for post pictures,
     * but a string list for car and header pictures.
     */
    public static final String KEY_TYPE_PIC_FRAGMENT = "pic_fragment";
    public static final String KEY_TYPE_IMAGE_SHOW = "image_show";
    public static final String KEY_TYPE_IMAGE_SHOW_OTHER_PIC = "other_pic";//他人图片查看
    public static final String KEY_TYPE_IMAGE_SHOW_AUTHOR_PIC = "author_pic";//作者图片查看
    public static final String KEY_IMAGE_LIST = "images";
    public static final String KEY_IMAGE_SELECT_INDEX = "select_index";
    public static final String KEY_IMAGE_TYPE = "image_type";
    public static final String KEY_IMAGE_PRICE = "price";
    public static final String KEY_IMAGE_DROP_PRICE = "dropPrice";
    public static final String KEY_IMAGE_PRICE_TYPE = "priceType";
    public static final String KEY_IMAGE_CAR_PRICE_TYPE = "carPriceType";
    public static final String KEY_IMAGE_CITY_ID = "cityId";
    public static final String KEY_IMAGE_PROVINCE_ID = "provinceId";
    public static final String KEY_IMAGE_CITY_NAME = "cityName";
    public static final String KEY_CAR_ID = "car_id";
    public static final String KEY_CAR_NAME = "car_name";
    public static final String KEY_SERIES_ID = "series_id";
    public static final String KEY_SERIES_NAME = "series_name";

    /**
     * Values for mImageType. VALUE_TYPE_CAR and VALUE_TYPE_POST_DETAIL are both 0x01, and
     * VALUE_TYPE_CAR_SERIES and VALUE_TYPE_OTHER are both 0x02, so a comparison against one also
     * matches its twin.
     */
    public static final int VALUE_TYPE_CAR_SERIES = 0x02;
    public static final int VALUE_TYPE_CAR = 0x01;
    public static final int VALUE_TYPE_OTHER = 0x02;
    public static final int VALUE_TYPE_POST_DETAIL = 0x01;

    /**
     * Values for priceType, compared in showLowestLayout, toggleLowestLayout and askLowestPrice.
     * KEY_STOP_SALE is 4, which askLowestPrice tests as a literal.
     */
    public static final int KEY_IN_SALE = 0x01;
    public static final int KEY_PRE_SALE = 0x02;
    public static final int KEY_COMING_LISTED = 0x05;
    public static final int KEY_NO_LISTED = 0x03;
    public static final int KEY_STOP_SALE = 0x04;
    /**
     * Values for carPriceType. They only pick the label and the colour of the price text when a
     * car is in sale.
     */
    public static final int VALUE_CAR_LOACL_PRICE = 0X01;
    public static final int VALUE_CAR_GUIDE_PRICE = 0X02;

    public static final String KEY_TYPE = "type";
    public static final String KEY_SALE_ID = "sale_id";
    /**
     * Filled by ImageGalleryFragment$$ViewInjector like the other InjectView fields, and set to
     * null by its reset.
     */
    @InjectView(R.id.iv_discount)
    View icDiscount;
    /**
     * One of the KEY_TYPE_PIC_* values, defaulting to the post-picture mode. It decides whether
     * mPostImages, mImageModels or mHeaders feeds the adapter.
     */
    private int mFragmentType;
    private List<ImageModel> mPostImages;
    private List<String> mHeaders;
    private List<String> mImageModels;
    /**
     * Index of the shown page. It is read from the arguments, clamped to 0 in the author and car
     * modes, and updated by pageSelected.
     */
    private int mSelectIndex;
    private ImageGalleryItemAdapter mImageGalleryItemAdapter;
    private ImageGalleryItemFragment mImageGalleryItemFragment;
    /**
     * Only read in post mode, where KEY_TYPE_IMAGE_SHOW_OTHER_PIC or
     * KEY_TYPE_IMAGE_SHOW_AUTHOR_PIC picks the header layout in initView.
     */
    private String mShowType;
    @InjectView(R.id.header_image_gallery_text_title)
    TextView mTextTitle;//标题文字
    @InjectView(R.id.header_image_gallery_text_down)
    TextView mTextDown;//底部下载按钮
    @InjectView(R.id.image_gallery_pager_image)
    ViewPager mViewPagerImage;
    @InjectView(R.id.header_image_gallery_text_page)
    TextView mTextPage;
    @InjectView(R.id.header_image_gallery_progressbar_save)
    ProgressBar mProgressbarSave;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.layout_lowest)
    RelativeLayout mLayoutLowest;
    @InjectView(R.id.image_gallery_ask_lowest)
    Button mBtnAskPrice;
    @InjectView(R.id.tv_price_text)
    TextView mTvPriceDes;
    @InjectView(R.id.text_sale_agency_price)
    TextView mTvSalePrice;
    @InjectView(R.id.tv_drop_price)
    TextView mTvDropPrice;
    private int mImageType;
    /**
     * The price and location fields are only filled in car modes. getInt yields 0 for an absent
     * key, so priceType and carPriceType then match none of the constants.
     */
    private int priceType;
    private String price;
    private String dropPrice;
    private String cityId;
    private String cityName;
    private String provinceId;
    private String carId;
    private String carName;
    private String seriesId;
    private String seriesName;
    private SnackUtil mSnackUtil;
    /**
     * Themed drawable used as the snack background when a save cannot start; it is resolved in
     * onViewCreated, with a fallback drawable.
     */
    private int mErrorResId;
    private int carPriceType;

    /*获取图片查看器*/
    /**
     * Opens the gallery over the given picture addresses at position, as pictures of someone else's
     * post.
     */
    public static void simpleImages(BaseFragment fragment, List<String> images, int position) {
        // A null list gives an empty gallery rather than failing. Each path is wrapped in an
        // ImageModel so the post-picture branch of initData can read it.
        ArrayList<ImageModel> imageModels = new ArrayList<>();
        if (images != null) {
            for (String image : images) {
                ImageModel imageModel = new ImageModel();
                imageModel.setImagePath(image);
                imageModels.add(imageModel);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE_PIC_FRAGMENT, KEY_TYPE_PIC_FRAGMENT_POST_PIC);
        bundle.putString(KEY_TYPE_IMAGE_SHOW, KEY_TYPE_IMAGE_SHOW_OTHER_PIC);
        // Wrapped in PublishPostFragment.SelectedImageModelHolder because initData reads
        // KEY_IMAGE_LIST back as that holder in post mode.
        bundle.putSerializable(KEY_IMAGE_LIST, new PublishPostFragment.SelectedImageModelHolder(imageModels));
        bundle.putInt(KEY_IMAGE_SELECT_INDEX, position);
        Intent intent = new Intent(fragment.getActivity(), ImageGalleryActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent, 1);
    }

    /**
     * The bundle given here is what initData reads in onCreate.
     */
    public static ImageGalleryFragment newInstance(Bundle args) {
        ImageGalleryFragment imageGalleryFragment = new ImageGalleryFragment();
        imageGalleryFragment.setArguments(args);
        return imageGalleryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroyView, so bus events reach this fragment from creation until its
        // view is torn down.
        BusProvider.getInstance().register(this);
        // If there are no arguments, initData leaves every field at its default.
        initData(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_image_gallery, inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolved against the activity theme, falling back to the white drawable when the
        // attribute is not set.
        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        // The snack is tied to this fragment and released by SnackHelper.destroy in onDestroyView.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        initView();
        // Must follow initView, because it asks the adapter created there for the item fragment of
        // the selected page.
        mImageGalleryItemFragment = getImageGalleryItemFragment(mSelectIndex);
    }

    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(this);
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();
    }

    /**
     * A missing mode falls back to post pictures. A mode matching no branch leaves all three image
     * lists null.
     */
    private void initData(Bundle bundle) {
        if (null != bundle) {
            mFragmentType = bundle.getInt(ImageGalleryFragment.KEY_TYPE_PIC_FRAGMENT, ImageGalleryFragment.KEY_TYPE_PIC_FRAGMENT_POST_PIC);
            if (mFragmentType == ImageGalleryFragment.KEY_TYPE_PIC_FRAGMENT_POST_PIC) {
                mShowType = bundle.getString(ImageGalleryFragment.KEY_TYPE_IMAGE_SHOW);
                // A missing holder or list leaves mPostImages as an empty list, so the adapter and
                // the counter always get a non-null list in post mode.
                PublishPostFragment.SelectedImageModelHolder selectedImageModelHolder = (PublishPostFragment.SelectedImageModelHolder) bundle.getSerializable(ImageGalleryFragment.KEY_IMAGE_LIST);
                if (null != selectedImageModelHolder && null != selectedImageModelHolder.imageModels)
                    mPostImages = selectedImageModelHolder.imageModels;
                if (null == mPostImages) mPostImages = new ArrayList<>();
            } else if (mFragmentType == ImageGalleryFragment.KEY_TYPE_PIC_FRAGMENT_CAR_PIC || mFragmentType == ImageGalleryFragment.KEY_TYPE_PIC_CAR_PIC) {
                // The car modes read the string list plus every price and location field that
                // showLowestLayout and askLowestPrice use later.
                mImageModels = bundle.getStringArrayList(ImageGalleryFragment.KEY_IMAGE_LIST);
                mImageType = bundle.getInt(ImageGalleryFragment.KEY_IMAGE_TYPE);
                price = bundle.getString(ImageGalleryFragment.KEY_IMAGE_PRICE);
                dropPrice = bundle.getString(ImageGalleryFragment.KEY_IMAGE_DROP_PRICE);
                priceType = bundle.getInt(ImageGalleryFragment.KEY_IMAGE_PRICE_TYPE);
                carPriceType = bundle.getInt(ImageGalleryFragment.KEY_IMAGE_CAR_PRICE_TYPE);
                cityId = bundle.getString(ImageGalleryFragment.KEY_IMAGE_CITY_ID);
                provinceId = bundle.getString(ImageGalleryFragment.KEY_IMAGE_PROVINCE_ID);
                carId = bundle.getString(ImageGalleryFragment.KEY_CAR_ID);
                carName = bundle.getString(ImageGalleryFragment.KEY_CAR_NAME);
                seriesId = bundle.getString(ImageGalleryFragment.KEY_SERIES_ID);
                seriesName = bundle.getString(ImageGalleryFragment.KEY_SERIES_NAME);
                cityName = bundle.getString(KEY_IMAGE_CITY_NAME);

            } else if (mFragmentType == ImageGalleryFragment.KEY_TYPE_PIC_USER_HEADER_PIC) {
                mHeaders = bundle.getStringArrayList(ImageGalleryFragment.KEY_IMAGE_LIST);
            }
            // Read in every mode; an absent key gives 0, which opens the first page.
            mSelectIndex = bundle.getInt(ImageGalleryFragment.KEY_IMAGE_SELECT_INDEX);
        }
    }


    private void initView() {
        // Each mode decides which header texts and whether the price panel are visible, then
        // builds the adapter over its own list.
        switch (mFragmentType) {
            case KEY_TYPE_PIC_FRAGMENT_POST_PIC:
                // equalsIgnoreCase is called on mShowType, so post mode requires
                // KEY_TYPE_IMAGE_SHOW in the arguments.
                if (mShowType.equalsIgnoreCase(KEY_TYPE_IMAGE_SHOW_OTHER_PIC)) {
                    mTextTitle.setVisibility(View.GONE);
                    mLayoutLowest.setVisibility(View.GONE);
                    mTextPage.setVisibility(View.VISIBLE);
                    // Other people's pictures start at "1" of "1" whatever the list size;
                    // pageSelected replaces this text once the page changes.
                    mTextPage.setText(getString(R.string.text_limit_number_publish_post, String.valueOf(1), String.valueOf(1)));
                } else if (mShowType.equalsIgnoreCase(KEY_TYPE_IMAGE_SHOW_AUTHOR_PIC)) {
                    if (mSelectIndex < 0) mSelectIndex = 0;
                    mTextTitle.setText(getResources().getString(R.string.text_post_iamge_gallery_author_title));
                    mTextTitle.setVisibility(View.VISIBLE);
                    mLayoutLowest.setVisibility(View.GONE);
                    mTextPage.setVisibility(View.VISIBLE);
                    // With mSelectIndex 2 and five images, the counter gets "3" and 5.
                    mTextPage.setText(getString(R.string.text_limit_number_publish_post, String.valueOf(mSelectIndex + 1), mPostImages.size()));
                }
                mImageGalleryItemAdapter = new ImageGalleryItemAdapter(getChildFragmentManager(), mPostImages);
                break;
            case KEY_TYPE_PIC_CAR_PIC:
            case KEY_TYPE_PIC_FRAGMENT_CAR_PIC:
                // A negative index is clamped to 0 before it reaches the title and setCurrentItem.
                if (mSelectIndex < 0) mSelectIndex = 0;
                mLayoutLowest.setVisibility(View.VISIBLE);
                mTextTitle.setVisibility(View.VISIBLE);
                mTextPage.setVisibility(View.GONE);
                // Car modes put the counter in the title instead of mTextPage; for index 0 and
                // eight images it gets "1" and 8.
                mTextTitle.setText(getString(R.string.text_limit_number_publish_post, String.valueOf(mSelectIndex + 1), mImageModels.size()));
                // showLowestLayout may hide the panel again, so the VISIBLE set above holds only
                // when that method leaves it shown.
                showLowestLayout();
                mImageGalleryItemAdapter = new ImageGalleryItemAdapter(getChildFragmentManager(), mImageModels);
                break;
            case KEY_TYPE_PIC_USER_HEADER_PIC:
                mLayoutLowest.setVisibility(View.GONE);
                mTextTitle.setVisibility(View.GONE);
                mTextPage.setVisibility(View.GONE);
                mImageGalleryItemAdapter = new ImageGalleryItemAdapter(getChildFragmentManager(), mHeaders);
                break;
        }
        // setCurrentItem runs before the listener is added, so pageSelected is not called for the
        // first page; the counter text set above covers it.
        mViewPagerImage.setAdapter(mImageGalleryItemAdapter);
        mViewPagerImage.setCurrentItem(mSelectIndex);
        mViewPagerImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ImageGalleryFragment.this.pageSelected(position);
            }
        });
    }

    private ImageGalleryItemFragment getImageGalleryItemFragment(int index) {
        // The key is PictureFragment.TAG plus the index, for example TAG + ":0" for the first
        // page. The adapter's result is also kept in mImageGalleryItemFragment.
        String key = PictureFragment.TAG + ":" + index;
        mImageGalleryItemFragment = mImageGalleryItemAdapter.getCurrentFragment(key);
        return mImageGalleryItemFragment;
    }


    private void pageSelected(int position) {
        // The index is stored before the adapter check, so it follows the pager even when there is
        // no adapter.
        mSelectIndex = position;
        if (mImageGalleryItemAdapter != null) {
            // Both car modes write the counter to the title, as in initView; every other mode
            // writes it to mTextPage. Position 3 of ten pages gives "4" and "10".
            if (mFragmentType == KEY_TYPE_PIC_FRAGMENT_CAR_PIC) {
                mTextTitle.setText(getString(R.string.text_limit_number_publish_post, String.valueOf(position + 1), String.valueOf(mImageGalleryItemAdapter.getCount())));
            } else if (mFragmentType == KEY_TYPE_PIC_CAR_PIC) {
                mTextTitle.setText(getString(R.string.text_limit_number_publish_post, String.valueOf(position + 1), String.valueOf(mImageGalleryItemAdapter.getCount())));
            } else
                mTextPage.setText(getString(R.string.text_limit_number_publish_post, String.valueOf(position + 1), String.valueOf(mImageGalleryItemAdapter.getCount())));
        }
    }


    @OnClick(R.id.header_image_gallery_back)
    public void close() {
        // Finishes the hosting activity rather than only removing this fragment.
        getActivity().finish();
    }


    @OnClick(R.id.header_image_gallery_text_down)
    public void downPic() {
        // The analytics event is sent on every tap, before storage is checked.
        MobclickAgent.onEvent(getActivity(), "baocuntupian");
        // When external storage is usable, the save is requested by posting a DownloadImageEvent
        // on the bus; otherwise the error snack shows on the themed error background.
        if (PictureUtil.externalStorageEnable())
            BusProvider.getInstance().post(new ImageGalleryItemFragment.DownloadImageEvent());
        else {
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(getResources().getString(R.string.text_image_comment_down_failed));
        }
    }

    /**
     * Fills the price panel from priceType, mImageType, carPriceType, price and dropPrice. A
     * stopped sale hides the panel. In sale, the button gets the title text and the label and
     * price are shown; any other state gets the listing text and shows the label or price for that
     * state. A price that is empty, "0" or "0万" hides the whole panel, and such a dropPrice hides
     * the discount text and icon.
     */
    public void showLowestLayout() {
        if (priceType == KEY_STOP_SALE)//停售
        {
            mLayoutLowest.setVisibility(View.GONE);
        } else {
            mLayoutLowest.setVisibility(View.VISIBLE);
            // The button text set in this branch is what askLowestPrice compares against to send
            // from_type 0.
            if (priceType == KEY_IN_SALE)//该车型某城市在售
            {
                mBtnAskPrice.setText(getResources().getString(R.string.text_lowest_price_title));
                if (mImageType == VALUE_TYPE_CAR) {
                    mTvPriceDes.setVisibility(View.VISIBLE);
                    // A carPriceType matching neither constant leaves the label's text and colour
                    // as they were in the layout.
                    if (carPriceType == VALUE_CAR_GUIDE_PRICE) {//指导价
                        mTvPriceDes.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_2a3139, R.color.color_2a3139));
                        mTvPriceDes.setText(getString(R.string.text_image_on_sale_price));
                    } else if (carPriceType == VALUE_CAR_LOACL_PRICE) {
                        mTvPriceDes.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_f3691f, R.color.color_f3691f));
                        mTvPriceDes.setText(getString(R.string.text_image_city_price));
                    }
                    // The panel was set VISIBLE above, so a missing or zero price has to hide it
                    // again here.
                    if (TextUtils.isEmpty(price)) {
                        mLayoutLowest.setVisibility(View.GONE);
                    } else if ("0".equals(price) || "0万".equals(price)) {
                        mLayoutLowest.setVisibility(View.GONE);
                    } else {
                        mLayoutLowest.setVisibility(View.VISIBLE);
                        mTvSalePrice.setText(price);
                        if (carPriceType == VALUE_CAR_GUIDE_PRICE) {
                            mTvSalePrice.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_2a3139, R.color.color_2a3139));
                        } else if (carPriceType == VALUE_CAR_LOACL_PRICE) {
                            mTvSalePrice.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_f3691f, R.color.color_f3691f));
                        }
                        if (TextUtils.isEmpty(dropPrice)) {
                            mTvDropPrice.setVisibility(View.GONE);
                            icDiscount.setVisibility(View.GONE);
                        } else if ("0".equals(dropPrice) || "0万".equals(dropPrice)) {
                            mTvDropPrice.setVisibility(View.GONE);
                            icDiscount.setVisibility(View.GONE);
                        } else {
                            icDiscount.setVisibility(View.VISIBLE);
                            mTvDropPrice.setVisibility(View.VISIBLE);
                            // dropPrice fills the placeholder of text_discount_mask; a dropPrice
                            // of "1.5" produces that mask with "1.5" in place.
                            mTvDropPrice.setText(getString(R.string.text_discount_mask, dropPrice));
                        }
                    }
                } else if (mImageType == VALUE_TYPE_CAR_SERIES)
                {
                    // A series in sale always uses the on-sale label and the dark colour, whatever
                    // carPriceType holds.
                    if (TextUtils.isEmpty(price)) {
                        mLayoutLowest.setVisibility(View.GONE);
                    } else if ("0".equals(price) || "0万".equals(price)) {
                        mLayoutLowest.setVisibility(View.GONE);
                    } else {
                        mLayoutLowest.setVisibility(View.VISIBLE);
                        mTvPriceDes.setVisibility(View.VISIBLE);
                        mTvPriceDes.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_2a3139, R.color.color_2a3139));
                        mTvSalePrice.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_2a3139, R.color.color_2a3139));
                        mTvSalePrice.setVisibility(View.VISIBLE);
                        mTvPriceDes.setText(getResources().getString(R.string.text_image_on_sale_price));
                        mTvSalePrice.setText(price);
                        if (TextUtils.isEmpty(dropPrice)) {//降价
                            mTvDropPrice.setVisibility(View.GONE);
                            icDiscount.setVisibility(View.GONE);
                        } else if ("0".equals(dropPrice) || "0万".equals(dropPrice)) {
                            mTvDropPrice.setVisibility(View.GONE);
                            icDiscount.setVisibility(View.GONE);
                        } else {
                            mTvDropPrice.setVisibility(View.VISIBLE);
                            icDiscount.setVisibility(View.VISIBLE);
                            mTvDropPrice.setText(getString(R.string.text_discount_mask, dropPrice));
                        }
                    }
                }
            } else
            {
                // Every state other than in sale or stopped gets the listing text, which
                // askLowestPrice maps to from_type 1.
                mBtnAskPrice.setText(getResources().getString(R.string.text_lowest_price_listing));
                if (mImageType == VALUE_TYPE_CAR) {
                    // For cars these three states hide every price view, but the panel stays
                    // visible with only the button.
                    if (priceType == KEY_NO_LISTED || priceType == KEY_PRE_SALE || priceType == KEY_COMING_LISTED) {
                        mTvDropPrice.setVisibility(View.GONE);
                        mTvSalePrice.setVisibility(View.GONE);
                        mTvPriceDes.setVisibility(View.GONE);
                        icDiscount.setVisibility(View.GONE);
                    }
                } else if (mImageType == VALUE_TYPE_CAR_SERIES) {
                    // Series colours are set once here for all three states below.
                    mTvPriceDes.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_2a3139, R.color.color_2a3139));
                    mTvSalePrice.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_2a3139, R.color.color_2a3139));
                    if (priceType == KEY_NO_LISTED)//暂无报价
                    {
                        mTvPriceDes.setVisibility(View.VISIBLE);
                        mTvPriceDes.setText(getResources().getString(R.string.text_image_on_sale_price));
                        mTvSalePrice.setVisibility(View.VISIBLE);
                        // With no listed price, a series shows price as given, even empty, without
                        // the zero checks of the other branches.
                        mTvSalePrice.setText(price);
                        mTvDropPrice.setVisibility(View.GONE);
                        icDiscount.setVisibility(View.GONE);
                    } else if (priceType == KEY_PRE_SALE)//预售
                    {
                        if (TextUtils.isEmpty(price)) {
                            mLayoutLowest.setVisibility(View.GONE);
                        } else if ("0".equals(price) || "0万".equals(price)) {
                            mLayoutLowest.setVisibility(View.GONE);
                        } else {
                            mLayoutLowest.setVisibility(View.VISIBLE);
                            mTvPriceDes.setVisibility(View.VISIBLE);
                            mTvPriceDes.setText(getResources().getString(R.string.text_image_pre_sale_price));
                            mTvSalePrice.setVisibility(View.VISIBLE);
                            mTvSalePrice.setText(price);
                            if (TextUtils.isEmpty(dropPrice)) {
                                mTvDropPrice.setVisibility(View.GONE);
                                icDiscount.setVisibility(View.GONE);
                            } else if ("0".equals(dropPrice) || "0万".equals(dropPrice)) {
                                mTvDropPrice.setVisibility(View.GONE);
                                icDiscount.setVisibility(View.GONE);
                            } else {
                                icDiscount.setVisibility(View.VISIBLE);
                                mTvDropPrice.setVisibility(View.VISIBLE);
                                mTvDropPrice.setText(getString(R.string.text_discount_mask, dropPrice));
                            }
                        }
                    } else if (priceType == KEY_COMING_LISTED) {
                        // For a coming listing, the price string goes into the label view and the
                        // sale price view is hidden.
                        mTvPriceDes.setVisibility(View.VISIBLE);
                        mTvPriceDes.setText(price);
                        mTvSalePrice.setVisibility(View.GONE);
                        mTvDropPrice.setVisibility(View.GONE);
                        icDiscount.setVisibility(View.GONE);
                    }

                }
            }
        }

    }

    //问底价点击
    @OnClick(R.id.image_gallery_ask_lowest)
    public void askLowestPrice() {
        // 4 is KEY_STOP_SALE, so a tap during a stopped sale does nothing; showLowestLayout also
        // hides the panel in that state.
        if (priceType != 4) {
            Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
            Bundle bundle = new Bundle();
            // 1 and 2 are the values of VALUE_TYPE_CAR and VALUE_TYPE_CAR_SERIES; each sends its
            // own analytics event and puts a matching submit_umeng value in the extras.
            if (mImageType == 1)//当前车型在售、停售、即将上市、暂无报价，
            {
                MobclickAgent.onEvent(getActivity(), "chexingdatuyewendijiaanniu");
                bundle.putString("submit_umeng", "chexingdatuyewendijiaanniutijiao");
            } else if (mImageType == 2)//非当前车型的在售、停售、即将上市、暂无报价
            {
                MobclickAgent.onEvent(getActivity(), "chexidatuyewendijiaanniu");
                bundle.putString("submit_umeng", "chexidatuyewendijiaanniutijiao");
            }

            // The branch is picked by comparing the button's current text with the two strings
            // showLowestLayout sets. If neither matches, only city_name and any submit_umeng value
            // are sent.
            if (mBtnAskPrice.getText().equals(getString(R.string.text_lowest_price_title))) {
                bundle.putInt("from_type", 0);
                bundle.putString("car_id", carId);
                bundle.putString("series_id", seriesId);
                bundle.putString("series_name", seriesName);
                bundle.putString("name", carName);
                // sale_id is sent empty in both branches.
                bundle.putString("sale_id", "");
                bundle.putString("city_id", cityId);
                bundle.putString("provice_id", provinceId);

            } else if (mBtnAskPrice.getText().equals(getString(R.string.text_lowest_price_listing))) {
                bundle.putString("series_id", seriesId);
                bundle.putString("name", carName);
                bundle.putString("series_name", seriesName);
                bundle.putString("car_id", carId);
                bundle.putString("city_id", cityId);
                bundle.putString("sale_id", "");
                bundle.putInt("from_type", 1);
                bundle.putString("provice_id", provinceId);
            }

            bundle.putString("city_name", cityName);
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    /**
     * Each ViewTapEvent received from the bus flips the price panel.
     */
    public void onEvent(ImageGalleryItemFragment.ViewTapEvent event) {
        toggleLowestLayout();
    }

    /**
     * Starts false, so the first tap hides the panel and the second shows it again.
     */
    private boolean isShowLowestLayout = false;

    private void toggleLowestLayout() {
        // Only the car modes can toggle, and only when the state is not stopped and price is
        // neither empty nor "0"; otherwise the tap leaves the panel and the flag unchanged.
        if ((mFragmentType == KEY_TYPE_PIC_FRAGMENT_CAR_PIC || mFragmentType == KEY_TYPE_PIC_CAR_PIC)
                && priceType != KEY_STOP_SALE && !TextUtils.isEmpty(price) && !price.equals("0")) {
            if (!isShowLowestLayout)
                mLayoutLowest.setVisibility(View.GONE);
            else
                mLayoutLowest.setVisibility(View.VISIBLE);

            isShowLowestLayout = !isShowLowestLayout;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({State.NORMAL, State.LOADING, State.DISABLED})
    public @interface State {
        int NORMAL = 1;
        int LOADING = 2;
        int DISABLED = 3;
    }

    /**
     * Carries one State value. onEventMainThread reads the private state directly, which Java
     * allows from the enclosing class.
     */
    public static class LoadImageEvent {

        @State
        private int state;

        public LoadImageEvent(@State int state) {
            this.state = state;
        }
    }

    /**
     * The null check covers the views being cleared by the injector's reset. LOADING and any
     * unknown state swap the download text for the progress bar. DISABLED shows the text disabled
     * and NORMAL shows it enabled, both hiding the progress bar.
     */
    public void onEventMainThread(@NonNull LoadImageEvent event) {
        if (mTextDown != null && mProgressbarSave != null) {
            switch (event.state) {
                case State.LOADING:
                default:
                    mTextDown.setVisibility(View.INVISIBLE);
                    mProgressbarSave.setVisibility(View.VISIBLE);
                    break;
                case State.DISABLED:
                    mTextDown.setEnabled(false);
                    mTextDown.setVisibility(View.VISIBLE);
                    mProgressbarSave.setVisibility(View.INVISIBLE);
                    break;
                case State.NORMAL:
                    mTextDown.setEnabled(true);
                    mTextDown.setVisibility(View.VISIBLE);
                    mProgressbarSave.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

}

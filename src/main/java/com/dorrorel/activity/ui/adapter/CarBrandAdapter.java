/*
 * Feeds a sectioned list with pinned headers from the letters of a CarBrandSetModel. Each letter
 * becomes a pair of section label and brand rows. Sentinel rows carry negative brand ids: a hot
 * row (-2), a starred row (-3, only when a uid is present), an empty footer (-4) and a
 * special-offer row (-5). Every position query walks the pair list and sums section sizes, so the
 * count, item, section and position lookups all agree on one flat index. Row layouts are chosen by
 * sentinel id, and clicks go to an optional Listener. The footer, the special row and adverts
 * exist only when built with originMain.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarBrandLetterModel;
import com.dorrorel.activity.model.CarBrandModel;
import com.dorrorel.activity.model.CarBrandSetModel;
import com.dorrorel.activity.model.CarHotBrandModel;
import com.dorrorel.activity.model.CustomPair;
import com.dorrorel.activity.model.SpecialOfferModel;
import com.dorrorel.activity.model.util.DealerUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.MoreAppGridView;
import com.dorrorel.activity.widget.amazinglistview.AmazingAdapter;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Keeps no cached flat index; each query recomputes it from mCustomPairs. Changes to that list
 * show once notifyDataSetChanged runs.
 */
public class CarBrandAdapter extends AmazingAdapter {

    /**
     * View type ids. ListView requires them to stay below getViewTypeCount(); getItemViewType
     * assigns them from the brand id.
     */
    private static final int TYPE_SPECIAL = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_EMPTY = 2;
    /**
     * Section labels, compared case-insensitively against pair labels. The special label's pinned
     * header is made transparent in configurePinnedHeader.
     */
    private static final String SECTION_HOT = "#";
    private static final String SECTION_STAR = "★";
    public static final String SECTION_SPECIAL = "special";

    /**
     * When true, the list gets the -4 footer row, the special-offer section and advert images on
     * brand rows.
     */
    private final boolean mOriginMain;
    private final Context mContext;

    /**
     * Ordered sections as (label, brands) pairs. A row's flat position is the total size of the
     * earlier sections plus its index within its own section. The field is final, so update,
     * notifyStar and addSpecialOffer mutate it in place.
     */
    private final ArrayList<CustomPair<String, ArrayList<CarBrandModel>>> mCustomPairs;

    private Listener mListener;
    /**
     * Offer shown in the special row. When it is null, only the rank shortcuts of that row are
     * filled.
     */
    private SpecialOfferModel mSpecialOfferModel;

    /**
     * Single row with brand id -5, reused as the only item of the special section every time that
     * section is inserted.
     */
    private CarBrandModel mCarBrandModel;


    /**
     * Passes a null offer. With originMain the special section is still inserted, but it shows
     * only its rank shortcuts.
     */
    public CarBrandAdapter(Context context, CarBrandSetModel data, boolean originMain) {
        this(context, data, null, originMain);
    }

    /**
     * Order matters here. Hot is inserted at index 0 first, then ★ also at 0, and the footer is
     * appended before special goes in front of everything. Example for letters A and B, a present
     * uid and originMain: sections are special, ★, #, A, B, with the -4 footer as B's last row.
     */
    public CarBrandAdapter(Context context, CarBrandSetModel data, SpecialOfferModel specialOfferModel, boolean originMain) {
        mContext = context;
        mOriginMain = originMain;

        ArrayList<CarBrandLetterModel> letters = data.getLetters();
        addHot(letters);

        // The ★ row depends on a non-empty uid at build time; notifyStar can add it afterwards.
        String uid = LoginUtil.getInstance(mContext).getUid();
        if (!TextUtils.isEmpty(uid))
            addStar(letters);

        mCarBrandModel = new CarBrandModel();
        mCarBrandModel.setBrandId(-5);
        // Letters are uppercased into labels. ★ and # are unaffected.
        mCustomPairs = buildCustomPairs(letters);
        if (originMain) {
            addEmpty();
            mSpecialOfferModel = specialOfferModel;
            // buildCustomPairs never returns null, so this test always passes here.
            if (null != mCustomPairs)
                addSpecialOffer(mCarBrandModel);
        }
    }

    /**
     * May be null; every click handler checks for null before calling it.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Rebuilds all sections from data the same way the constructor does, then refreshes the list.
     * A null data keeps the current sections and skips the refresh. The offer model is stored only
     * for originMain.
     */
    public void update(CarBrandSetModel data, SpecialOfferModel specialOfferModel) {
        if (null != data) {
            ArrayList<CarBrandLetterModel> letters = data.getLetters();
            addHot(letters);

            String uid = LoginUtil.getInstance(mContext).getUid();
            if (!TextUtils.isEmpty(uid))
                addStar(letters);

            // Cleared and refilled rather than replaced, because the field is final and every
            // position lookup reads this list.
            mCustomPairs.clear();
            mCustomPairs.addAll(buildCustomPairs(letters));

            if (mOriginMain) {
                addEmpty();
                mSpecialOfferModel = specialOfferModel;
                addSpecialOffer(mCarBrandModel);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * With originMain the special section is still added, but with a null offer, so its offer and
     * hot-brand blocks are hidden.
     */
    public void update(CarBrandSetModel data) {
        update(data, null);
    }

    /**
     * Prepends a # section holding one row with brand id -2 and the hot label. It modifies the
     * passed list and does nothing for null.
     */
    private void addHot(ArrayList<CarBrandLetterModel> data) {
        if (null != data) {
            CarBrandLetterModel carBrandLetterModel = new CarBrandLetterModel();
            carBrandLetterModel.setLetter(SECTION_HOT);

            ArrayList<CarBrandModel> carBrandModels = new ArrayList<>();
            CarBrandModel carBrandModel = new CarBrandModel();
            carBrandModel.setBrandId(-2);
            carBrandModel.setName(mContext.getString(R.string.text_car_hot));
            carBrandModels.add(carBrandModel);

            carBrandLetterModel.setBrands(carBrandModels);

            data.add(0, carBrandLetterModel);
        }
    }

    /**
     * Appends a -4 row to the last section's brand list, which makes the footer the final flat
     * position. It needs at least one section; the hot section supplies one whenever the letters
     * list is non-null.
     */
    private void addEmpty() {
        if (null != mCustomPairs) {
            int index = mCustomPairs.size() - 1;
            CustomPair<String, ArrayList<CarBrandModel>> pair = mCustomPairs.get(index);
            CarBrandModel model = new CarBrandModel();
            model.setBrandId(-4);
            pair.second.add(model);
        }
    }

    /**
     * Like addHot, but for the ★ section with brand id -3. Both insert at index 0, so calling this
     * after addHot puts ★ before #.
     */
    private void addStar(ArrayList<CarBrandLetterModel> data) {
        if (null != data) {
            CarBrandLetterModel carBrandLetterModel = new CarBrandLetterModel();
            carBrandLetterModel.setLetter(SECTION_STAR);

            ArrayList<CarBrandModel> carBrandModels = new ArrayList<>();
            CarBrandModel carBrandModel = new CarBrandModel();
            carBrandModel.setBrandId(-3);
            carBrandModel.setName(mContext.getString(R.string.text_car_my_star));
            carBrandModels.add(carBrandModel);

            carBrandLetterModel.setBrands(carBrandModels);

            data.add(0, carBrandLetterModel);
        }
    }

    /**
     * The -4 footer row is never enabled; every other row defers to the superclass.
     */
    @Override
    public boolean isEnabled(int position) {
        CarBrandModel item = getItem(position);
        return item.getBrandId() != -4 && super.isEnabled(position);
    }

    @Override
    public int getItemViewType(int position) {
        CarBrandModel item = getItem(position);
        int type;
        if (item.getBrandId() == -4)
            type = TYPE_EMPTY;
        else if (item.getBrandId() == -5)
            type = TYPE_SPECIAL;
        else
            type = TYPE_NORMAL;
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Inserts the ★ section at index 1, directly after the special section, unless that index already
     * holds it. Returns true only when a section was inserted and the list refreshed. Without a
     * special section, index 0 is used instead.
     */
    public boolean notifyStar() {
        String uid = LoginUtil.getInstance(mContext).getUid();
        int position = 0;
        // With a special section at index 0, index 1 is where the constructor would have placed ★.
        if (hasSpecialOffer())
            position = 1;
        if (!TextUtils.isEmpty(uid) && null != mCustomPairs) {
            CustomPair<String, ArrayList<CarBrandModel>> pair = mCustomPairs.get(position);
            if (!pair.first.equalsIgnoreCase(SECTION_STAR)) {
                String letter = SECTION_STAR;
                ArrayList<CarBrandModel> brands = new ArrayList<>();
                CarBrandModel carBrandModel = new CarBrandModel();
                carBrandModel.setBrandId(-3);
                carBrandModel.setName(mContext.getString(R.string.text_car_my_star));
                brands.add(carBrandModel);
                CustomPair<String, ArrayList<CarBrandModel>> starPair = new CustomPair<>(letter, brands);
                mCustomPairs.add(position, starPair);
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps in the new offer only while a special section exists; a null data keeps the old offer.
     * The list is refreshed in every case, so the special row is rebound.
     */
    public void refreshSpecialOffer(SpecialOfferModel data) {
        if (null != data && hasSpecialOffer()) {
            mSpecialOfferModel = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Stores data even when it is null, adds the special section if it is missing, then refreshes.
     * Repeated calls never add a second special section.
     */
    public void notifySpecialOffer(SpecialOfferModel data) {
        mSpecialOfferModel = data;
        addSpecialOffer(mCarBrandModel);
        notifyDataSetChanged();
    }

    /**
     * Inserts the special section at index 0, with data as its only row. Skipped when data is null
     * or index 0 already holds the special label.
     */
    private void addSpecialOffer(CarBrandModel data) {
        if (null != data && !hasSpecialOffer()) {
            String letter = SECTION_SPECIAL;
            ArrayList<CarBrandModel> brands = new ArrayList<>();
            brands.add(data);
            CustomPair<String, ArrayList<CarBrandModel>> pair = new CustomPair<>(letter, brands);
            mCustomPairs.add(0, pair);
        }
    }

    /**
     * Wraps each letter model as an uppercased label paired with that model's brand list. A null
     * input gives an empty list, never null.
     */
    private ArrayList<CustomPair<String, ArrayList<CarBrandModel>>> buildCustomPairs(ArrayList<CarBrandLetterModel> data) {
        ArrayList<CustomPair<String, ArrayList<CarBrandModel>>> customPairs = new ArrayList<>();
        if (null != data) {
            for (CarBrandLetterModel model : data) {
                String letter = model.getLetter().toUpperCase();
                ArrayList<CarBrandModel> brands = model.getBrands();
                CustomPair<String, ArrayList<CarBrandModel>> pair = new CustomPair<>(letter, brands);
                customPairs.add(pair);
            }
        }
        return customPairs;
    }

    /**
     * Inspects only index 0, where addSpecialOffer inserts. It needs at least one section, because
     * get(0) on an empty list throws.
     */
    private boolean hasSpecialOffer() {
        boolean hasSpecialOffer = false;
        if (null != mCustomPairs) {
            CustomPair<String, ArrayList<CarBrandModel>> pair = mCustomPairs.get(0);
            if (null != pair) {
                hasSpecialOffer = pair.first.equalsIgnoreCase(SECTION_SPECIAL);
            }
        }
        return hasSpecialOffer;
    }

    @Override
    protected void onNextPageRequested(int page) {
    }

    @Override
    protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        final View pinner = view.findViewById(R.id.layout_pinner);
        if (null != pinner) {
            if (displaySectionHeader) {
                pinner.setVisibility(View.VISIBLE);
                TextView text = (TextView) pinner.findViewById(R.id.text_pinner);
                text.setText(getSections()[getSectionForPosition(position)]);
            } else {
                pinner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View getAmazingView(final int position, View convertView, final ViewGroup parent) {
        // The parent's context is used only for the hot-brand analytics event; mContext handles
        // inflation and resources.
        final Context context = parent.getContext();

        final ViewHolder holder;
        int type = getItemViewType(position);
        if (type == TYPE_NORMAL) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_brand, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CarBrandModel item = getItem(position);

            // Resolved once per bind, so every branch below uses it as both placeholder and error
            // image.
            int defaultIcon = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
            int brandId = item.getBrandId();
            // The scale type is set in every branch, because a recycled ImageView may come from a
            // row of another kind.
            if (brandId == -3) {
                holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                int starIcon = UiUtils.getThemedResourceId(mContext, R.attr.ic_star_brand, R.drawable.ic_star_brand_white);
                // Star and hot icons are local resources, fitted into a fixed square of
                // image_size_of_hot_and_star pixels. Brand icons loaded from URLs fill the view
                // instead.
                int size = mContext.getResources().getDimensionPixelSize(R.dimen.image_size_of_hot_and_star);
                Picasso.with(mContext).load(starIcon).placeholder(defaultIcon).error(defaultIcon).centerInside().resize(size, size).into(holder.mImage);
            } else if (brandId == -2) {
                holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                int hotIcon = UiUtils.getThemedResourceId(mContext, R.attr.ic_hot_brand, R.drawable.ic_hot_brand_white);
                int size = mContext.getResources().getDimensionPixelSize(R.dimen.image_size_of_hot_and_star);
                Picasso.with(mContext).load(hotIcon).placeholder(defaultIcon).error(defaultIcon).centerInside().resize(size, size).into(holder.mImage);
            } else {
                String iconUrl = item.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    holder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Picasso.with(mContext).load(iconUrl).placeholder(defaultIcon).error(defaultIcon).fit().centerCrop().into(holder.mImage);
                } else {
                    // With no URL, the default icon is set directly and any background left by an
                    // earlier bind is removed.
                    holder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.mImage.setImageResource(defaultIcon);
                    holder.mImage.setBackgroundResource(0);
                }
            }
            holder.mText.setText(item.getName());

            // Theme colours and backgrounds are reapplied on every bind, so recycled rows follow
            // the current theme.
            holder.mLayoutPinner.setBackgroundColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_f8f8f8, R.color.color_f8f8f8));
            holder.mTextPinner.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_of_hint, R.color.text_color_of_hint_white));
            holder.mDividerPinner.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
            holder.mDivider.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
            holder.mItem.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));

            holder.mText.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));

            // Runs last. It first hides the advert and cancels any load started for the item this
            // view showed before.
            ensureAdvertisement(holder, item);
        } else if (type == TYPE_EMPTY) {
            if (convertView == null) {
                // The footer is a bare View whose height comes from
                // bottom_indicator_accurate_height. It uses AbsListView.LayoutParams, the type a
                // list child needs. A recycled footer is returned unchanged.
                convertView = new View(mContext);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        mContext.getResources().getDimensionPixelSize(R.dimen.bottom_indicator_accurate_height));
                convertView.setLayoutParams(params);
            }
        } else if (type == TYPE_SPECIAL) {
            final SpecialHolder specialHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_brand_special_offer, parent, false);
                specialHolder = new SpecialHolder(convertView);
                convertView.setTag(specialHolder);
            } else {
                specialHolder = (SpecialHolder) convertView.getTag();
            }

            // The special row is fully rebound each time, because refreshSpecialOffer or
            // notifySpecialOffer can change the offer between binds.
            fillSpecialOfferView(context, specialHolder);
        }

        return convertView;
    }

    /**
     * Fills the offer block, the hot-brand grid and the rank shortcut row of the special row. With
     * a null offer both the offer block and the grid are hidden, but the rank shortcuts are always
     * wired and themed.
     */
    private void fillSpecialOfferView(final Context context, final SpecialHolder holder) {
        if (null != mSpecialOfferModel) {
            boolean hasSpecial = false;

            // The offer block is shown only when the car name is non-empty. The other offer fields
            // are then used without further checks.
            if (!TextUtils.isEmpty(mSpecialOfferModel.getCarName())) {
                holder.mBrandSpecialLayout.setVisibility(View.VISIBLE);
                hasSpecial = true;
            } else {
                holder.mBrandSpecialLayout.setVisibility(View.GONE);
            }
            if (hasSpecial) {
                final SpecialOfferModel item = mSpecialOfferModel;

                // Series and car name are joined by one space; for example, series X and car Y
                // show as "X Y".
                holder.mTextName.setText(item.getSeriesName() + " " + item.getCarName());

                // The discount is formatted with the default locale's NumberFormat before going
                // into the text_special_offer_reduction mask. For example, 12000 becomes 12,000
                // under an English locale.
                String discountAmount = mContext.getString(R.string.text_special_offer_reduction, NumberFormat.getInstance().format(item.getDiscountAmount()));
                holder.mTextDiscount.setText(discountAmount);

                String dealerTypeStr;
                // Only the 4S dealer type gets the 4S label; every other type gets the other
                // label.
                if (DealerUtil.getDealerType(item.getDealerType()) == DealerUtil.Type._4S) {
                    dealerTypeStr = mContext.getString(R.string.text_event_detail_4s);
                } else {
                    dealerTypeStr = mContext.getString(R.string.text_event_detail_compre);
                }

                holder.mTextDealerName.setText(mContext.getString(R.string.text_special_offer_dealer_name_mask, dealerTypeStr, item.getDealerName()));

                String imageUrl = item.getImageUrl();
                int defaultIcon = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
                Picasso picasso = Picasso.with(mContext);

                RequestCreator request;
                // Without a URL the default icon still goes through Picasso, so the same
                // centerCrop and fit apply and any earlier request on this ImageView is replaced.
                if (TextUtil.isEmpty(imageUrl)) {
                    request = picasso.load(defaultIcon);
                } else {
                    request = picasso.load(imageUrl).placeholder(defaultIcon).error(defaultIcon);
                }
                request.centerCrop().fit().into(holder.mImage);

                // These handlers capture item, the offer current at bind time. A rebind installs
                // new handlers for a newer offer.
                holder.mViewAskPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.onAskPrice(item);
                        }
                    }
                });
                holder.mViewDial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            // isNeedSay is true only when ext is above zero.
                            mListener.onDial(item.getTelephone(), item.getExt() > 0);
                        }
                    }
                });
                // The refresh text and the refresh icon behave the same: they log one event, then
                // give the listener this holder, whose refresh views are public, together with the
                // bound offer.
                holder.mRefreshText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            MobclickAgent.onEvent(mContext, "jinritehuihuanyihuan");
                            mListener.onRefreshSpecial(holder, item);
                        }
                    }
                });
                holder.mRefreshPb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            MobclickAgent.onEvent(mContext, "jinritehuihuanyihuan");
                            mListener.onRefreshSpecial(holder, item);
                        }
                    }
                });
                // consumes clicks on the refresh bar so they don't reach the item
                holder.mClickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Unlike the handlers above, this one reads mSpecialOfferModel at click time, so
                // it passes the latest offer rather than the bound one.
                holder.mViewContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.onCarInfoOpen(mSpecialOfferModel);
                        }
                    }
                });
            }

            // The grid is shown only for a non-empty brand list, and each bind gives it a fresh
            // CarHotBrandAdapter.
            if (null != mSpecialOfferModel.getBrandList() && mSpecialOfferModel.getBrandList().size() > 0) {
                holder.mViewHotBrandLayout.setVisibility(View.VISIBLE);
                CarHotBrandAdapter carHotBrandAdapter = new CarHotBrandAdapter(mSpecialOfferModel.getBrandList());
                holder.mHotBrandGridView.setAdapter(carHotBrandAdapter);
                holder.mHotBrandGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        if (null != mListener) {
                            // The event name ends with a 1-based cell number; position 0 appends
                            // 1.
                            MobclickAgent.onEvent(context, "remenpinpai" + (position + 1));
                            // The clicked cell's model comes from the grid's adapter, which must
                            // hold CarHotBrandModel items for this cast.
                            mListener.onClickHotCarBrand((CarHotBrandModel) holder.mHotBrandGridView.getItemAtPosition(position));
                        }
                    }
                });
            } else {
                holder.mViewHotBrandLayout.setVisibility(View.GONE);
            }

            holder.mTextName.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
            holder.mTextDiscount.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_ff4b4b, R.color.color_ff4b4b));
            holder.mTextDealerName.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_grey_of_content, R.color.text_color_grey_of_content_white));
            holder.mViewAskPrice.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_btn_blue, R.drawable.bg_btn_blue));
            holder.mViewDial.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_btn_blue, R.drawable.bg_btn_blue));

            Drawable[] askPriceDrawables = holder.mTextAskPrice.getCompoundDrawables();
            Drawable priceDrawable = UiUtils.getThemedDrawable(mContext, R.attr.ic_sale_agency_lowest_price);
            // The layout must give text_ask_price and text_dial a left compound drawable. Its
            // bounds are copied so the themed icon keeps the same size, since setCompoundDrawables
            // draws with bounds already set.
            Rect bounds = askPriceDrawables[0].getBounds();
            priceDrawable.setBounds(bounds);
            holder.mTextAskPrice.setCompoundDrawables(priceDrawable, null, null, null);

            Drawable[] dialDrawables = holder.mTextDial.getCompoundDrawables();
            Drawable phoneDrawable = UiUtils.getThemedDrawable(mContext, R.attr.ic_sale_agency_call);
            Rect dialBounds = dialDrawables[0].getBounds();
            phoneDrawable.setBounds(dialBounds);
            holder.mTextDial.setCompoundDrawables(phoneDrawable, null, null, null);
            holder.mTextAskPrice.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_ffffff, R.color.color_ffffff));
            holder.mTextDial.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_ffffff, R.color.color_ffffff));
            holder.mViewContent.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
            holder.mDividerTop.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
            holder.mDividerBottom.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

            //换一换
            holder.mRefreshText.setTextColor(UiUtils.getThemedResourceColorStateList(mContext, R.attr.text_color_blue_new_selector));
            holder.mRefreshPb.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.ic_change_refresh_pb, R.drawable.ic_change_refresh));
            holder.mTopLine.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
            holder.mTopBelowLine.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
            holder.mClickLayout.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_white, R.drawable.drawable_of_white));
            holder.mViewColor.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.color_28b1e5, R.color.color_28b1e5));
            holder.mTvDiscountDes.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_2a3139, R.color.color_2a3139));
            holder.mViewHotBrandLayout.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_white, R.drawable.drawable_of_white));
            holder.mViewHotBrandBottom.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
            holder.mTvHotBrandTitle.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_858a95, R.color.color_858a95));
            holder.mTvHotBrandTitle.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.color_f8f8f8, R.color.color_f8f8f8));
            holder.mViewHotBrandTop.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

        } else {
            // With no offer model, both offer-dependent blocks are hidden; the rank shortcuts
            // below still apply.
            holder.mBrandSpecialLayout.setVisibility(View.GONE);
            holder.mViewHotBrandLayout.setVisibility(View.GONE);
        }
        // One listener serves all three rank shortcuts and dispatches on the clicked view's id. It
        // does nothing while no Listener is set.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    switch (v.getId()) {
                        case R.id.view_new_car:
                            mListener.onNewCarMarketOpen();
                            break;
                        case R.id.view_notice_rank:
                            mListener.onNoticeRankClick();
                            break;
                        case R.id.view_discount_rank:
                            mListener.onDiscountClicked();
                            break;
                        default:
                            break;
                    }
                }

            }
        };
        holder.mViewDiscount.setOnClickListener(listener);
        holder.mLayoutNewCar.setOnClickListener(listener);
        holder.mLayoutNoticeRank.setOnClickListener(listener);
        holder.mViewBrandRank.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_white, R.drawable.drawable_of_white));
        holder.mImageNewCar.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.ic_new_car_market, R.drawable.ic_new_car_white));
        holder.mImageNoticeRank.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.ic_notice_rank, R.drawable.ic_notice_rank_white));
        holder.mImageDiscountRank.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.ic_discount_rank, R.drawable.ic_discount_rank_white));
        holder.mTvNewCar.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_2a3139, R.color.color_2a3139));
        holder.mTvNoticeRank.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_2a3139, R.color.color_2a3139));
        holder.mTvDiscountRank.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_2a3139, R.color.color_2a3139));
        holder.mViewHeader.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        holder.mViewBottom.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        holder.mViewMargin.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_content, R.drawable.drawable_of_content_white));

    }

    /**
     * The advert is hidden and any pending load on it is cancelled first, so a recycled row never
     * shows its previous item's advert. It becomes visible only after a successful load, on an
     * originMain list, for an item with isAdShow and a non-empty ad URL. A failed load leaves it
     * hidden.
     */
    private void ensureAdvertisement(final ViewHolder holder, final CarBrandModel item) {
        holder.mImageAdvert.setVisibility(View.GONE);
        Picasso.with(mContext).cancelRequest(holder.mImageAdvert);
        if (mOriginMain && item.isAdShow() && !TextUtil.isEmpty(item.getAdImageUrl())) {
            Picasso.with(mContext).load(item.getAdImageUrl()).into(holder.mImageAdvert, new Callback() {
                @Override
                public void onSuccess() {
                    holder.mImageAdvert.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                }
            });
            // The click handler is set only when an advert is requested; otherwise the view stays
            // GONE and receives no clicks.
            holder.mImageAdvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onAdvertOpen(item);
                    }
                }
            });
        }
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        String section = getSections()[getSectionForPosition(position)];

        TextView text = (TextView) header.findViewById(R.id.text_pinner);
        text.setText(section);

        if (section.equalsIgnoreCase(SECTION_SPECIAL))
            ViewHelper.setAlpha(header, 0);
        else
            ViewHelper.setAlpha(header, 255);
    }

    @Override
    public int getPositionForSection(int section) {
        if (section < 0)
            section = 0;
        if (section >= mCustomPairs.size() - 1)
            section = mCustomPairs.size() - 1;
        int sectionStart = 0;
        for (int i = 0; i < mCustomPairs.size(); i++) {
            if (section == i) {
                return sectionStart;
            }
            sectionStart += mCustomPairs.get(i).second.size();
        }
        // Reached only when there are no sections.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        int sectionStart = 0;
        for (int i = 0; i < mCustomPairs.size(); i++) {
            if (position >= sectionStart && position < sectionStart + mCustomPairs.get(i).second.size()) {
                return i;
            }
            sectionStart += mCustomPairs.get(i).second.size();
        }
        // Positions outside every section fall back to section 0.
        return 0;
    }

    @Override
    public String[] getSections() {
        String[] res = new String[mCustomPairs.size()];
        for (int i = 0; i < mCustomPairs.size(); i++) {
            res[i] = mCustomPairs.get(i).first;
        }

        return res;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (CustomPair<String, ArrayList<CarBrandModel>> pair : mCustomPairs) {
            count += pair.second.size();
        }
        return count;
    }

    @Override
    public CarBrandModel getItem(int position) {
        int sectionStart = 0;

        for (CustomPair<String, ArrayList<CarBrandModel>> pair : mCustomPairs) {
            if (position >= sectionStart && position < sectionStart + pair.second.size()) {
                return pair.second.get(position - sectionStart);
            }
            sectionStart += pair.second.size();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getBrandId();
    }

    /**
     * Views of one item_car_brand row, bound in the constructor and kept as the row view's tag for
     * reuse.
     */
    static class ViewHolder {
        @InjectView(R.id.layout_pinner)
        LinearLayout mLayoutPinner;
        @InjectView(R.id.text_pinner)
        TextView mTextPinner;
        @InjectView(R.id.divider_pinner)
        View mDividerPinner;
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text)
        TextView mText;
        @InjectView(R.id.layout_item_car_brand)
        LinearLayout mItem;
        @InjectView(R.id.divider)
        View mDivider;
        @InjectView(R.id.image_advert)
        ImageView mImageAdvert;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Views of the item_car_brand_special_offer row: the offer block, the refresh bar, the rank
     * shortcuts and the hot-brand grid. It is public because onRefreshSpecial hands it to the
     * Listener.
     */
    public static class SpecialHolder {
        @InjectView(R.id.divider_top)
        View mDividerTop;
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text_name)
        TextView mTextName;
        @InjectView(R.id.text_discount)
        TextView mTextDiscount;
        @InjectView(R.id.text_dealer_name)
        TextView mTextDealerName;
        @InjectView(R.id.view_ask_price)
        FrameLayout mViewAskPrice;
        @InjectView(R.id.view_dial)
        FrameLayout mViewDial;

        @InjectView(R.id.divider_bottom)
        View mDividerBottom;
        @InjectView(R.id.view_content)
        LinearLayout mViewContent;
        @InjectView(R.id.text_ask_price)
        TextView mTextAskPrice;
        @InjectView(R.id.text_dial)
        TextView mTextDial;

        @InjectView(R.id.rl_click_refresh)
        RelativeLayout mClickLayout;
        @InjectView(R.id.iv_refresh_pb) public ImageView mRefreshPb;
        @InjectView(R.id.tv_change) public TextView mRefreshText;
        @InjectView(R.id.v_top_line)
        View mTopLine;
        @InjectView(R.id.v_top_below_line)
        View mTopBelowLine;
        @InjectView(R.id.tv_discount_des)
        TextView mTvDiscountDes;
        @InjectView(R.id.left_color)
        View mViewColor;

        @InjectView(R.id.layout_special_offer)
        LinearLayout mBrandSpecialLayout;

        @InjectView(R.id.view_brand_rank)
        LinearLayout mViewBrandRank;
        @InjectView(R.id.image_new_car)
        ImageView mImageNewCar;
        @InjectView(R.id.text_new_car)
        TextView mTvNewCar;
        @InjectView(R.id.image_notice_rank)
        ImageView mImageNoticeRank;
        @InjectView(R.id.text_notice_rank)
        TextView mTvNoticeRank;
        @InjectView(R.id.image_discount_rank)
        ImageView mImageDiscountRank;
        @InjectView(R.id.text_discount_rank)
        TextView mTvDiscountRank;
        @InjectView(R.id.divider_header)
        View mViewHeader;
        @InjectView(R.id.brand_rank_divider_bottom)
        View mViewBottom;
        @InjectView(R.id.view_new_car)
        LinearLayout mLayoutNewCar;
        @InjectView(R.id.view_notice_rank)
        LinearLayout mLayoutNoticeRank;
        @InjectView(R.id.divider_margin)
        View mViewMargin;
        @InjectView(R.id.view_discount_rank)
        View mViewDiscount;

        @InjectView(R.id.layout_car_hot_brand)
        LinearLayout mViewHotBrandLayout;
        @InjectView(R.id.hot_brand_divider_bottom)
        View mViewHotBrandBottom;
        @InjectView(R.id.text_hot_car_brand_title)
        TextView mTvHotBrandTitle;
        @InjectView(R.id.hot_brand_divider_top)
        View mViewHotBrandTop;
        @InjectView(R.id.grid_car_brand)
        MoreAppGridView mHotBrandGridView;

        SpecialHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Click callbacks from the list. The adapter calls them only while a Listener is set.
     */
    public interface Listener {
        void onNewCarMarketOpen();

        void onNoticeRankClick();

        void onDiscountClicked();

        void onCarInfoOpen(SpecialOfferModel item);

        void onClickHotCarBrand(CarHotBrandModel carHotBrand);

        void onAskPrice(SpecialOfferModel specialOfferModel);

        /**
         * isNeedSay is true when the offer's ext is above zero.
         */
        void onDial(String telephone, boolean isNeedSay);

        void onAdvertOpen(CarBrandModel item);

        /**
         * Receives the special row's holder along with the offer that was current when the row was
         * bound.
         */
        void onRefreshSpecial(SpecialHolder holder, SpecialOfferModel model);
    }

}

/*
 * Extends the car-brand list by putting synthetic one-brand sections ahead of the real letters: a
 * favorite entry for logged-in users, and a contrast or contrast-detail entry for path sources 3
 * and 5. The synthetic brands and letters are created once and kept in fields, and the check
 * methods recognise them by reference, so callers can tell a tap on them from a tap on a real
 * brand.
 */
package com.dorrorel.activity.ui.pub.adapter;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.adapter.CarBrandsAdapter;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.CarBrand;
import com.dorrorel.data.entity.CarBrands;
import com.dorrorel.data.entity.CarBrands.Letter;
import com.dorrorel.lib.widgets.data.SectionHeader;

import java.util.ArrayList;
import java.util.List;

import static com.dorrorel.configuration.XcarKt.sGetApplicationContext;

public class CarBrandsSlideAdapter extends CarBrandsAdapter {

    private CarBrand mFavoriteBrand, mContrastBrand, mContrastDetailBrand;
    private Letter mFavoriteLetter, mContrastLetter, mContrastDetailLetter;

    public CarBrandsSlideAdapter(CarBrands carBrands, int pathSource) {
        // Same as the three-argument form with fromUseCar false.
        super(carBrands, pathSource, false);
    }

    public CarBrandsSlideAdapter(CarBrands carBrands, int pathSource, boolean fromUseCar) {
        super(carBrands, pathSource, fromUseCar);
    }

    public boolean checkFavorite(SectionHeader header) {
        return header == mFavoriteLetter;
    }

    public boolean checkContrastResult(SectionHeader header) {
        return header == mContrastLetter;
    }

    public boolean checkContrastDetail(SectionHeader header) {
        return header == mContrastDetailLetter;
    }

    public boolean checkFavorite(CarBrand brand) {
        return brand == mFavoriteBrand;
    }

    public boolean checkContrastResult(CarBrand brand) {
        return brand == mContrastBrand;
    }

    public boolean checkContrastDetail(CarBrand brand) {
        return brand == mContrastDetailBrand;
    }

    @Override
    protected void build(CarBrands carBrands) {
        // Extras are added first so their sections precede the brand letters; e.g. a logged-in
        // user with path source 3 and fromUseCar false gets favorite, then contrast, then the
        // letters.
        List<Letter> letters = new ArrayList<>();
        addExtras(letters);
        letters.addAll(carBrands.getLetters());
        List<Object> items = build(letters);
        mItems.addAll(items);
    }

    private void addExtras(List<Letter> letters) {

        // path sources 6, 7 and 8 never show the favorite entry
        boolean isSpecialPath = mPathSource == 6 || mPathSource == 7 || mPathSource == 8;

        if (LoginUtil.getInstance(sGetApplicationContext()).checkLogin() && !fromUseCar
                && !isSpecialPath) {
            // Lazy creation keeps the same instance across builds, which the identity checks rely
            // on.
            if (mFavoriteBrand == null)
                mFavoriteBrand = new CarBrand(sGetApplicationContext().getString
                        (R.string.text_cars_favorite), FrescoUtil.uri(ThemeUtil.getResourcesId
                        (sGetApplicationContext(), R.attr.ic_favorite_car_brands_slide, R.drawable
                                .ic_favorite_car_brands_slide)).toString());

            // A new one-element list is built on every call, but it is only used when the letter
            // is first created; later builds add the stored letter with its original list.
            List<CarBrand> carBrandList = new ArrayList<>();
            carBrandList.add(mFavoriteBrand);
            if (mFavoriteLetter == null)
                mFavoriteLetter = new Letter("\u2606", carBrandList);
            letters.add(mFavoriteLetter);
        }

        // Path sources 3 and 5 are exclusive since mPathSource holds one value; both extras use
        // the same section label but distinct Letter objects, so checkContrastResult and
        // checkContrastDetail still tell them apart.
        if (mPathSource == 3) {
            if (mContrastBrand == null)
                mContrastBrand = new CarBrand(sGetApplicationContext().getString
                        (R.string.text_title_contrast_brands), FrescoUtil.uri(ThemeUtil.getResourcesId
                        (sGetApplicationContext(), R.attr.ic_contrast_car_brands, R.drawable
                                .ic_contrast_car_brands)).toString());

            List<CarBrand> carBrands = new ArrayList<>();
            carBrands.add(mContrastBrand);
            if (mContrastLetter == null)
                mContrastLetter = new Letter("#", carBrands);
            letters.add(mContrastLetter);
        }

        if (mPathSource == 5) {
            if (mContrastDetailBrand == null)
                mContrastDetailBrand = new CarBrand(sGetApplicationContext().getString
                        (R.string.text_title_contrast_detail_brands), FrescoUtil.uri(ThemeUtil.getResourcesId
                        (sGetApplicationContext(), R.attr.ic_contrast_car_current_brands, R.drawable
                                .ic_contrast_car_current_brands)).toString());

            List<CarBrand> carBrands = new ArrayList<>();
            carBrands.add(mContrastDetailBrand);
            if (mContrastDetailLetter == null)
                mContrastDetailLetter = new Letter("#", carBrands);
            letters.add(mContrastDetailLetter);
        }
    }
}

/*
 * Styles a sale button and handles sale-related data and actions. The button can take four states,
 * checked in priority order: big sale button, used-car button, enabled ask-price button, and
 * disabled ask-price button. Each branch sets the text, text colour, background, drawable and
 * enabled flag, so restyling a reused view leaves none of its earlier look behind. The
 * six-argument entry points use AfterChange.isBeforeVersion() to choose between the older colour
 * set and a newer one. The file also prunes series, sub-series and car lists in place by sale
 * type, and sends a sale action to a web page or the dialer.
 */
package com.dorrorel.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ui.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.after.AfterChange;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.CarSubSeries;
import com.dorrorel.lib.widgets.view.DrawableTextNewView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SaleTypeUtil {


    /**
     * Passes isSaleType as false, so the big-button state always gets the tinted look (coloured
     * text on a light fill) rather than the filled one.
     */
    public static void setSaleBtn(final Context context, final DrawableTextNewView view, int saleType, boolean hasCpoCar, boolean isOnSaleBigBtn, String text) {
        if (AfterChange.isBeforeVersion())
            setSaleBtn(context, view, saleType, hasCpoCar, isOnSaleBigBtn, text, false);
        else
            setSaleBtnNew(context, view, saleType, hasCpoCar, isOnSaleBigBtn, text, false);
    }

    /**
     * The older-version path is the same setSaleBtn call used at the general entry point, so
     * dealer screens differ only when the newer scheme is active.
     */
    public static void setSaleBtnDealer(final Context context, final DrawableTextNewView view, int saleType, boolean hasCpoCar, boolean isOnSaleBigBtn, String text) {
        if (AfterChange.isBeforeVersion())
            setSaleBtn(context, view, saleType, hasCpoCar, isOnSaleBigBtn, text, false);
        else
            setSaleBtnNewDealer(context, view, saleType, hasCpoCar, isOnSaleBigBtn, text, false);
    }

    /**
     * Priority matters: isOnSaleBigBtn beats hasCpoCar, which beats saleType. For example,
     * saleType 3 with hasCpoCar true gives an enabled used-car button, while saleType 3 with both
     * flags false falls to the disabled ask-price state.
     */
    public static void setSaleBtn(Context context, DrawableTextNewView view, int saleType, boolean hasCpoCar, boolean isOnSaleBigBtn, String text, boolean isSaleType) {
        if (isOnSaleBigBtn) {
            view.setEnabled(true);
            // A null or empty text falls back to the built-in online-sales label.
            if (!TextUtils.isEmpty(text)) {
                view.setText(text);
            } else {
                view.setText("销售在线");
            }
            // isSaleType chooses the big button's look: false gives coloured text on a light fill,
            // true gives white text on a solid fill with the large icon.
            if (!isSaleType) {
                view.setTextColor(context.getResources().getColor(R.color.color_ff8214));
                // The radius is converted from 4dp to pixels, and fill is true, so the colour
                // fills the shape and no stroke is drawn.
                view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_0dff8214), true, 0));
                view.setDrawable(0, ContextCompat.getDrawable(context, R.drawable.ic_sale_on_video_orange), DimenExtensionKt.dp2px(15), DimenExtensionKt.dp2px(15));
            } else {
                view.setTextColor(context.getResources().getColor(R.color.color_text_white));
                view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_ff8214), true, 0));
                view.setDrawable(0, ContextCompat.getDrawable(context, R.drawable.ic_sale_on_video_big), DimenExtensionKt.dp2px(15), DimenExtensionKt.dp2px(15));
            }
        } else if (hasCpoCar) {
            view.setEnabled(true);
            view.setText("看二手车");
            view.setTextColor(context.getResources().getColor(R.color.color_blue_normal));
            view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_0D0088FF), true, 0));
            view.setDrawable(0, ContextCompat.getDrawable(context, R.drawable.ic_sale_on_video_orange), 0, 0);
        } else if (saleType == -1 || isAskPriceEnable(saleType)) {
            view.setEnabled(true);
            view.setText("询底价");
            view.setTextColor(context.getResources().getColor(R.color.color_text_white));
            view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_blue_normal), true, 0));
            view.setDrawable(0, null, 0, 0);
        } else {
            // This is the fallback for every other saleType: the same ask-price label, but greyed
            // out and not clickable.
            view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_bg_f8f8fa), true, 0));
            view.setDrawable(0, ContextCompat.getDrawable(context, R.drawable.ic_sale_on_video_small), 0, 0);
            view.setEnabled(false);
            view.setText("询底价");
            view.setTextColor(context.getResources().getColor(R.color.color_text_secondary));
        }
    }

    /**
     * The branch logic and big-button styling match setSaleBtn. Only the colour resources for the
     * used-car and enabled ask-price states differ.
     */
    public static void setSaleBtnNew(Context context, DrawableTextNewView view, int saleType, boolean hasCpoCar, boolean isOnSaleBigBtn, String text, boolean isSaleType) {
        if (isOnSaleBigBtn) {
            view.setEnabled(true);
            if (!TextUtils.isEmpty(text)) {
                view.setText(text);
            } else {
                view.setText("销售在线");
            }
            if (!isSaleType) {
                view.setTextColor(context.getResources().getColor(R.color.color_ff8214));
                view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_0dff8214), true, 0));
                view.setDrawable(0, ContextCompat.getDrawable(context, R.drawable.ic_sale_on_video_orange), DimenExtensionKt.dp2px(15), DimenExtensionKt.dp2px(15));
            } else {
                view.setTextColor(context.getResources().getColor(R.color.color_text_white));
                view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_ff8214), true, 0));
                view.setDrawable(0, ContextCompat.getDrawable(context, R.drawable.ic_sale_on_video_big), DimenExtensionKt.dp2px(15), DimenExtensionKt.dp2px(15));
            }
        } else if (hasCpoCar) {
            view.setEnabled(true);
            view.setText("看二手车");
            view.setTextColor(context.getResources().getColor(R.color.color_2FBF96));
            view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_0D2FBF96), true, 0));
            view.setDrawable(0, ContextCompat.getDrawable(context, R.drawable.ic_sale_on_video_orange), 0, 0);
        } else if (saleType == -1 || isAskPriceEnable(saleType)) {
            view.setEnabled(true);
            view.setText("询底价");
            view.setTextColor(context.getResources().getColor(R.color.color_text_white));
            view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_2fbf96), true, 0));
            view.setDrawable(0, null, 0, 0);
        } else {
            view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_bg_f8f8fa), true, 0));
            view.setDrawable(0, ContextCompat.getDrawable(context, R.drawable.ic_sale_on_video_small), 0, 0);
            view.setEnabled(false);
            view.setText("询底价");
            view.setTextColor(context.getResources().getColor(R.color.color_text_secondary));
        }
    }

    /**
     * This follows the setSaleBtnNew branches, but the enabled ask-price state is tinted text on a
     * light fill instead of white on solid. The used-car state pairs the newer text colour with
     * the older scheme's background.
     */
    public static void setSaleBtnNewDealer(Context context, DrawableTextNewView view, int saleType, boolean hasCpoCar, boolean isOnSaleBigBtn, String text, boolean isSaleType) {
        if (isOnSaleBigBtn) {
            view.setEnabled(true);
            if (!TextUtils.isEmpty(text)) {
                view.setText(text);
            } else {
                view.setText("销售在线");
            }
            if (!isSaleType) {
                view.setTextColor(context.getResources().getColor(R.color.color_ff8214));
                view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_0dff8214), true, 0));
                view.setDrawable(0, ContextCompat.getDrawable(context, R.drawable.ic_sale_on_video_orange), DimenExtensionKt.dp2px(15), DimenExtensionKt.dp2px(15));
            } else {
                view.setTextColor(context.getResources().getColor(R.color.color_text_white));
                view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_ff8214), true, 0));
                view.setDrawable(0, ContextCompat.getDrawable(context, R.drawable.ic_sale_on_video_big), DimenExtensionKt.dp2px(15), DimenExtensionKt.dp2px(15));

            }
        } else if (hasCpoCar) {
            view.setEnabled(true);
            view.setText("看二手车");
            view.setTextColor(context.getResources().getColor(R.color.color_2FBF96));
            view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_0D0088FF), true, 0));
            view.setDrawable(0, ContextCompat.getDrawable(context, R.drawable.ic_sale_on_video_orange), 0, 0);
        } else if (saleType == -1 || isAskPriceEnable(saleType)) {
            view.setEnabled(true);
            view.setText("询底价");
            view.setTextColor(context.getResources().getColor(R.color.color_2fbf96));
            view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_0d2fbf96), true, 0));
            view.setDrawable(0, null, 0, 0);
        } else {
            view.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.color_bg_f8f8fa), true, 0));
            view.setDrawable(0, ContextCompat.getDrawable(context, R.drawable.ic_sale_on_video_small), 0, 0);
            view.setEnabled(false);
            view.setText("询底价");
            view.setTextColor(context.getResources().getColor(R.color.color_text_secondary));
        }
    }

    /**
     * Returns true only for 1, 2, 7 and 8; for example, 5 gives false. This set is not the same as
     * the one getColor highlights: 2 is enabled here but not highlighted there, and 5 is the
     * reverse.
     */
    public static boolean isAskPriceEnable(int saleType) {
        return saleType == 1 || saleType == 2 || saleType == 7 || saleType == 8;
    }

    /**
     * Types 1, 5, 7 and 8 get the red colour; every other value gets the secondary dark text
     * colour. Each is resolved through ThemeUtil from a theme attribute paired with a colour
     * resource.
     */
    public static int getColor(Context context, int saleType) {
        int color;
        if (saleType == 1 || saleType == 5 || saleType == 7 || saleType == 8) {
            color = ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red);
        } else {
            color = ThemeUtil.getColor(context, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark);
        }
        return color;
    }



    /**
     * Works in place, so the list must support Iterator.remove; a fixed-size or unmodifiable list
     * throws UnsupportedOperationException. Series whose sale type is in the array are kept and
     * their sub-series pruned. With filter (1, 2), a type-3 series is dropped, and a kept type-1
     * series loses its type-5 cars. An empty filter array removes every series.
     */
    public static void filterCarSeries(List<CarSeries> list, Integer... filtrateArray) {
        // A null or empty list returns with nothing changed.
        if (list == null || list.isEmpty()) return;
        // contains compares with equals, so each boxed sale type matches an Integer of the same
        // value in the array.
        List<Integer> filtrateList = Arrays.asList(filtrateArray);
        Iterator<CarSeries> iterator = list.iterator();
        while (iterator.hasNext()) {
            final CarSeries series = iterator.next();
            if (!filtrateList.contains(series.getSaleType()))
                iterator.remove();
            else
                filterSubSeries(series, filtrateArray);
        }

    }

    /**
     * Each sub-series has its cars filtered, and a sub-series is dropped once its car list is null
     * or left empty. The series itself stays even if all of its sub-series are removed. The series
     * must be non-null.
     */
    public static void filterSubSeries(CarSeries series, Integer... filtrateArray) {
        List<CarSubSeries> subSeriesList = series.getSubSeries();
        if (subSeriesList == null || subSeriesList.isEmpty()) return;
        Iterator<CarSubSeries> iterator = subSeriesList.iterator();
        while (iterator.hasNext()) {
            CarSubSeries carSubSeries = iterator.next();
            List<Car> carList = carSubSeries.getChildren();
            // Filtering has to come first, because the emptiness check just below reads the list
            // after pruning.
            filterCars(carList, filtrateArray);
            if (carList == null || carList.isEmpty())
                iterator.remove();
        }
    }

    /**
     * Removes, in place, every car whose sale type is not in the array. A null or empty list is
     * left untouched.
     */
    public static void filterCars(List<Car> list, Integer... filtrateArray) {
        if (list == null || list.isEmpty()) return;
        List<Integer> filtrateList = Arrays.asList(filtrateArray);
        Iterator<Car> iterator = list.iterator();
        while (iterator.hasNext()) {
            Car car = iterator.next();
            if (!filtrateList.contains(car.getSaleType()))
                iterator.remove();
        }
    }

    /**
     * Acts on a series' sale button: an on-sale series opens its sale page, else the wap page, in
     * the app's web view; with neither, a sale phone number opens the dialer.
     */
    public static void dealSaleTypeAction(Context context, int saleType, String saleUrl, String wapUrl, String saleTel,
                                          String pageName, boolean saleOn, String carName, int source, int seriesId) {
        // saleUrl is used only when saleOn is true. Otherwise the wap URL wins even if a sale URL
        // is present.
        if (saleOn && !TextUtils.isEmpty(saleUrl)) {
            WebViewFragment.openContext(context, saleUrl, false);
        } else if (!TextUtils.isEmpty(wapUrl)) {
            WebViewFragment.openContext(context, wapUrl, false);
        } else if (!TextUtils.isEmpty(saleTel)) {
            // ACTION_DIAL only opens the dialer with the number filled in. It does not place the
            // call, so no call permission is involved.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + saleTel));
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}

/*
 * Static helpers shared across the app's screens. They validate a phone number and show a failure
 * snackbar, report Umeng events only after the user has authorized privacy, and shorten large
 * counts into 万 units. They also throttle view clicks through RxBinding and build "type:id"
 * strings. The helpers keep no state between calls.
 */
package com.dorrorel.activity.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.holder.utils.NumberUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.dorrorel.configuration.XcarKt.sGetApplicationContext;

public class AppUtil {

    private static final String TAG = "AppUtil";
    public static boolean IS_EVALUATE_CLOSE = false;

    /**
     * Returns false with a snackbar for blank input, and for input that does not start with "1" or
     * is not exactly 11 characters long; the other characters are not checked.
     */
    public static boolean checkTelephone(Context context, ViewGroup viewGroup, String telephone) {
        if (TextUtil.isEmpty(telephone) || TextUtil.isEmpty(telephone.trim())) {
            UIUtils.showFailSnackBar(viewGroup, context.getString(R.string.text_please_input_telephone));
            return false;
        } else if (!telephone.startsWith("1") || telephone.length() != 11) {
            UIUtils.showFailSnackBar(viewGroup, context.getString(R.string.text_please_input_correct_telephone));
            return false;
        } else {
            return true;
        }
    }

    public static void clickEvent(String id) {
        // Without privacy authorization the event is dropped silently.
        if (PrivacyChecker.Companion.getInstance().isAuthorized()) {
            MobclickAgent.onEvent(sGetApplicationContext(), id);
        }
    }

    public static void clickEvent(String id, String label) {
        if (PrivacyChecker.Companion.getInstance().isAuthorized()) {
            // An empty label falls back to the id-only event rather than sending an empty label.
            if (TextUtil.isEmpty(label)) {
                MobclickAgent.onEvent(sGetApplicationContext(), id);
            } else {
                MobclickAgent.onEvent(sGetApplicationContext(), id, label);
            }
        }
    }

    public static String formatNumber(int number) {
        String formatNumber = "";
        // Only 0 to 9999 print as is; larger values and all negative values take the 万 branch.
        if (number >= 0 && number <= 9999) {
            formatNumber = String.valueOf(number);
        } else {
            // The value is scaled to units of 10000 and kept to one decimal place.
            float roundFloat = NumberUtils.getRoundFloat(number / 10000f, 1);
            int anInt = NumberUtils.getRoundFloat(roundFloat, 0).intValue();
            // A whole result drops the decimal, e.g. 20000 gives 2.0, equal to 2, so "2万"; a
            // result with a fractional part keeps it, e.g. "1.5万".
            if (roundFloat == anInt) {
                formatNumber = String.valueOf(anInt) + "万";
            } else {
                formatNumber = String.valueOf(roundFloat) + "万";
            }
        }
        return formatNumber;
    }

    public static Disposable clicks(View view, final Consumer<Object> consumer) {
        // throttleFirst passes the first click and drops any further ones within 1500 ms; the
        // caller must dispose the returned Disposable to stop listening.
        return RxView.clicks(view)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public static List<Disposable> clicks(List<View> views, final Consumer<View> consumer) {
        // A null list yields an empty result list instead of throwing.
        int size = views == null ? 0 : views.size();
        List<Disposable> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            final View view = views.get(i);
            // Each view gets its own throttled stream, and the shared consumer receives the view
            // that was clicked.
            list.add(clicks(view, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    consumer.accept(view);
                }
            }));
        }
        return list;
    }

    /**
     * Renders a type and an id as "type:id".
     */
    private static final String ID_MASK = "%1$d:%2$d";

    /**
     * For example, type 3 and id 42 give "3:42".
     */
    public static String formatId(int type, long id) {
        return String.format(Locale.getDefault(), ID_MASK, type, id);
    }

    public static String formatIds(List<Integer> types, List<Long> ids) {
        // The lists are paired by index, so unequal sizes throw before anything is built.
        if (types.size() != ids.size()) {
            throw new IllegalStateException("type列表与id列表数量不相同");
        }
        StringBuilder builder = new StringBuilder();
        int size = types.size();
        for (int i = 0; i < size; i++) {
            Integer type = types.get(i);
            Long id = ids.get(i);
            builder.append(String.format(Locale.getDefault(), ID_MASK, type, id));
            // Entries are joined with "_", e.g. types [1,2] and ids [10,20] give "1:10_2:20";
            // empty lists give "".
            if (i != size - 1) {
                builder.append("_");
            }
        }
        return builder.toString();
    }

}

/*
 * Saves the chosen white or black theme in private preferences, applies it through the theme
 * library's Util.setTheme, and can suggest switching themes depending on the time of day.
 * tip(Context) checks a per-version "not yet answered" flag for the current theme and picks a
 * message from the clock. Confirming switches the theme, marks the tip as answered and posts a
 * ThemeEvent. Cancelling only marks it as answered. A single shared instance holds the preferences
 * opened from the first context given.
 */
package com.dorrorel.activity.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.TextView;

import com.calradex.library.themeview.Util;
import com.calradex.library.themeview.exception.ThemeNotFoundException;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ThemeUtil {

    private static final String NAME = ThemeUtil.class.getName();

    /**
     * A private bus rather than a default one, so subscribers must register on getThemeBus() to
     * receive ThemeEvent.
     */
    private static final EventBus mBus = new EventBus();

    public static final int THEME_WHITE = 1;
    public static final int THEME_BLACK = 2;

    public static final String THEME_TYPE_VALUE_WHITE = "white";
    public static final String THEME_TYPE_VALUE_BLACK = "black";

    private SharedPreferences mPreferences;

    private ThemeUtil(){}

    public static ThemeUtil getInstance(Context context) {
        return Holder.INSTANCE.init(context);
    }

    private ThemeUtil init(Context context){
        if(mPreferences == null) {
            // The class name is used both as the preferences file name and as the key for the
            // stored theme.
            mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        return this;
    }

    public void setTheme(int theme){
        mPreferences.edit().putInt(NAME, theme).apply();
        try {
            // Any value other than THEME_WHITE selects library index 1, but the raw value is what
            // gets stored.
            int idx = theme == THEME_WHITE ? 0 : 1;
            Util.setTheme(idx);
        } catch (ThemeNotFoundException e) {
            e.printStackTrace();
        }
    }

    public int getTheme(){
        // THEME_WHITE is used when nothing has been saved yet.
        return mPreferences.getInt(NAME, THEME_WHITE);
    }

    /**
     * Flags are kept in a preferences file named after MyApplication.versionName, so a different
     * version name starts over with every tip unanswered; the default of true means "still to
     * show".
     */
    public boolean tip(Context context,String name){
        return context.getSharedPreferences(MyApplication.versionName, Context
                .MODE_PRIVATE).getBoolean(name, true);
    }

    private void setTip(Context context,String name){
        context.getSharedPreferences(MyApplication.versionName, Context
                .MODE_PRIVATE).edit().putBoolean(name, false).apply();
    }

    public static void tip(final Context context) {
        final ThemeUtil util = ThemeUtil.getInstance(context);
        final int theme = util.getTheme();
        boolean tip = false;
        if(theme == THEME_WHITE){
            tip = util.tip(context,THEME_TYPE_VALUE_WHITE);
        }else{
            tip = util.tip(context,THEME_TYPE_VALUE_BLACK);
        }
        if(tip){
            long current = System.currentTimeMillis();
            // Turns the clock into an HHmm integer; for example, 21:45 becomes 2145 and 07:05
            // becomes 705. Locale.US keeps the digits parseable by parseInt.
            SimpleDateFormat format = new SimpleDateFormat("HHmm", Locale.US);
            String s = format.format(current);
            int i = Integer.parseInt(s);
            final AlertDialog dialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setPositiveButton(R.string.text_confirm, new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(theme == THEME_WHITE){
                        util.setTheme(THEME_BLACK);
                        util.setTip(context,THEME_TYPE_VALUE_WHITE);
                    }else{
                        util.setTheme(THEME_WHITE);
                        util.setTip(context,THEME_TYPE_VALUE_BLACK);
                    }
                    // Posted after the new theme is saved and applied, so subscribers read the
                    // updated value.
                    mBus.post(new ThemeEvent());
                }
            }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(theme == THEME_WHITE){
                        util.setTip(context,THEME_TYPE_VALUE_WHITE);
                    }else{
                        util.setTip(context,THEME_TYPE_VALUE_BLACK);
                    }
                }
            });
            // From 05:00 to 21:59 a black theme gets the suggestion to switch to white; from 22:00
            // to 04:59 a white theme gets the suggestion to switch to black. Otherwise no dialog
            // appears and the flag stays true, so a later call can still show it.
            if(i >= 500 && i < 2200 && theme == THEME_BLACK){
                builder.setMessage(R.string.text_tip_change_white_theme);
                dialog = builder.create();dialog.show();
            }else if((i >= 2200 && i <= 2400 || i >= 0 && i < 500  )&& theme == THEME_WHITE){
                builder.setMessage(R.string.text_tip_change_black_theme);
                dialog = builder.create();dialog.show();
            }else{
                dialog = null;
            }
            // The message view is looked up only after show(), once the dialog has built its
            // content.
            if(dialog != null){
                ((TextView)dialog.findViewById(android.R.id.message)).setGravity
                        (Gravity.CENTER);
            }
        }
    }

    public static class ThemeEvent{}

    public static EventBus getThemeBus(){
        return mBus;
    }

    private static class Holder{
        public static final ThemeUtil INSTANCE = new ThemeUtil();
    }
}

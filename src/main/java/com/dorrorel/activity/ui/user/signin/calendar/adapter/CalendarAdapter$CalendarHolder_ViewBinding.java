/*
 * Fills the four view fields of a CalendarHolder from its item view: the cell layout, the day
 * text, the caption text and the icon. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails if the id is missing or the view has another type. unbind nulls every field and
 * drops the holder reference.
 */
package com.dorrorel.activity.ui.user.signin.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CalendarAdapter$CalendarHolder_ViewBinding implements Unbinder {
    private CalendarAdapter.CalendarHolder target;

    public CalendarAdapter$CalendarHolder_ViewBinding(CalendarAdapter.CalendarHolder target, View source) {
        this.target = target;

        target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
        target.mTvDayDescribe = Utils.findRequiredViewAsType(source, R.id.tv_day_describe, "field 'mTvDayDescribe'", TextView.class);
        // iv_icon comes from com.dorrorel.comp.geo.R, the same R class the holder's own annotation
        // uses. The other three ids come from com.dorrorel.activity.R.
        target.mIvIcon = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        CalendarAdapter.CalendarHolder target = this.target;
        // The holder reference is cleared on the first unbind, so any later call ends here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlItem = null;
        target.mTvDay = null;
        target.mTvDayDescribe = null;
        target.mIvIcon = null;
    }
}

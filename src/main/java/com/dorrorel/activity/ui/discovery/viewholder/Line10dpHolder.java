/*
 * Draws a spacer row: a middle band with a divider line above and below it, each divider shown
 * only when the Builder asks for it. Builder holds the two flags and is Parcelable, so it can be
 * written to a Parcel and restored from one.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class Line10dpHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Line10dpHolder.Builder> {
    @BindView(R.id.v_line_top)
    View topLine;
    @BindView(R.id.v_line)
    View line;
    @BindView(R.id.v_line_bom)
    View bomLine;

    /**
     * Unlike the other holders, this one takes a Context and creates its own LayoutInflater from
     * it.
     */
    public Line10dpHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_10dp_line, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, Builder builder) {
        // GONE removes a hidden divider's height, so the row gets shorter for each line left out.
        // Both branches run so that a recycled holder drops the previous row's state.
        if (builder.showBomLine){
            bomLine.setVisibility(View.VISIBLE);
        }else {
            bomLine.setVisibility(View.GONE);
        }
        if (builder.showTopLine){
            topLine.setVisibility(View.VISIBLE);
        }else {
            topLine.setVisibility(View.GONE);
        }
        // Backgrounds are set after the visibility checks, on every bind, and are resolved through
        // ThemeUtil from the context passed in.
        bomLine.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_divider, R.color.color_divider_secondary));
        topLine.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_divider, R.color.color_divider_secondary));
        line.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
    }

    public static class Builder implements Parcelable {
        private boolean showTopLine;
        private boolean showBomLine;

        /**
         * The arguments are top first, then bottom; for example, new Builder(true, false) shows
         * only the top line.
         */
        public Builder(boolean showTopLine, boolean showBomLine) {
            this.showBomLine = showBomLine;
            this.showTopLine = showTopLine;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each flag is written as one byte, 1 for true and 0 for false, and the Parcel constructor
         * must read them in the same order, top then bottom. For example, (true, false) writes 1
         * and then 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.showTopLine ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showBomLine ? (byte) 1 : (byte) 0);
        }

        protected Builder(Parcel in) {
            // Any nonzero byte reads back as true.
            this.showTopLine = in.readByte() != 0;
            this.showBomLine = in.readByte() != 0;
        }

        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}

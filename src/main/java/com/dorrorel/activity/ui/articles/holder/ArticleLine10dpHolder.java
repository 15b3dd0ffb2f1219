/*
 * Renders a thin separator row whose top and bottom divider lines can each be shown or hidden. The
 * Builder carries the two flags and is Parcelable, so it can be written to and read from a Parcel.
 * onBindView reads the flags, toggles the two outer lines and themes all three lines on every
 * bind.
 */
package com.dorrorel.activity.ui.articles.holder;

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

public class ArticleLine10dpHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<ArticleLine10dpHolder.Builder> {

    @BindView(R.id.v_line_top)
    View topLine;
    @BindView(R.id.v_line)
    View line;
    @BindView(R.id.v_line_bom)
    View bomLine;

    public ArticleLine10dpHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_10dp_line, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, Builder data) {
        // Hidden lines use GONE, so they take no height in the row.
        if (data.showBomLine) {
            bomLine.setVisibility(View.VISIBLE);
        } else {
            bomLine.setVisibility(View.GONE);
        }

        if (data.showTopLine) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
        }

        // Backgrounds are resolved through ThemeUtil from a theme attribute and a color resource
        // on every bind, so a theme switch takes effect the next time the row is bound; the outer
        // lines use the divider color, the middle line the background color.
        bomLine.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_divider, R.color.color_divider_secondary));
        topLine.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_divider, R.color.color_divider_secondary));
        line.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));

    }

    /**
     * Despite its name it is a plain value holder: the flags are set once in a constructor and
     * have no setters.
     */
    public static class Builder implements Parcelable {
        private boolean showTopLine;
        private boolean showBomLine;

        public Builder(boolean showTopLine, boolean showBomLine) {
            this.showBomLine = showBomLine;
            this.showTopLine = showTopLine;
        }

        /**
         * Reads the flags in the same order writeToParcel writes them, top then bottom; changing
         * the order on one side only would swap the lines after a round trip. Any nonzero byte
         * reads as true.
         */
        protected Builder(Parcel in) {
            showTopLine = in.readByte() != 0;
            showBomLine = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (showTopLine ? 1 : 0));
            dest.writeByte((byte) (showBomLine ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        /**
         * Required by Parcelable to rebuild Builder instances and arrays from a Parcel.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}

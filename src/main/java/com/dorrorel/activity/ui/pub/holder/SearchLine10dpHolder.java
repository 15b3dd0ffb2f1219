/*
 * Renders a separator row whose top and bottom lines are shown or removed according to a Builder
 * item. Builder carries only two flags and is Parcelable, so it can travel in a Parcel with other
 * list data. onBindView reads the Builder's private fields directly, which Java allows from the
 * enclosing class.
 */
package com.dorrorel.activity.ui.pub.holder;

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
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class SearchLine10dpHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchLine10dpHolder.Builder> {


    public static class Builder implements Parcelable {
        private boolean showTopLine;
        private boolean showBomLine;

        /**
         * The arguments are top then bottom, even though the body assigns the fields in the
         * reverse order.
         */
        public Builder(boolean showTopLine, boolean showBomLine) {
            this.showBomLine = showBomLine;
            this.showTopLine = showTopLine;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each flag is written as one byte, 1 or 0, top first. For example, Builder(true,
            // false) writes 1 then 0. The Parcel constructor must read in this same order, or the
            // flags swap.
            dest.writeByte(this.showTopLine ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showBomLine ? (byte) 1 : (byte) 0);
        }

        protected Builder(Parcel in) {
            // Any non-zero byte reads back as true.
            this.showTopLine = in.readByte() != 0;
            this.showBomLine = in.readByte() != 0;
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @BindView(R.id.v_line_top)
    View topLine;
    @BindView(R.id.v_line_bom)
    View bomLine;

    public SearchLine10dpHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_10dp_line, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, Builder data) {
        // GONE removes each line's space as well as hiding it, so a hidden line also shrinks the
        // row. Both branches set visibility because a recycled view keeps its last state.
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
    }
}

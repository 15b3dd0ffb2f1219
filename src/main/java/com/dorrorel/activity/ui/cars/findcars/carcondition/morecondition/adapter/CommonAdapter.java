/*
 * Shows "more condition" options as tappable rows: items whose attribute is "level" or "type" get
 * a picture row, and all other items get a plain text row. Each holder binds itself through
 * RecyclerHolderBinder. On a tap, the holder flips the item's selected flag, reports the item to
 * MoreConditionSelectListener, and redraws only its own row. An SUV picture row that has
 * sub-conditions instead asks the listener to show a dialog and leaves its flag alone. Picture
 * rows take their image by adapter position from a resource array loaded in the constructor.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionSelectListener;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.ConditionItem;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class CommonAdapter extends SmartRecyclerAdapter<Object, RecyclerView.ViewHolder> {
    private static final int TYPE_COMMON = 0;
    private static final int TYPE_LEVEL = 1;
    private static final int TYPE_TYPE = 3;

    private List<ConditionItem> mData;
    private MoreConditionSelectListener mListener;
    /**
     * Typed array of image resources, read once in the constructor into intLevelImages.
     */
    private TypedArray ar;
    private int[] intLevelImages;

    public CommonAdapter(List<ConditionItem> data, MoreConditionSelectListener listener, boolean isMoto) {
        this.mData = data;
        this.mListener = listener;
        // isMoto picks which image array is loaded; either array is read through the application
        // context.
        if (isMoto) {
            ar = XcarKt.sGetApplicationContext().getResources().obtainTypedArray(R.array.texts_moto_condition_car_value_image);
        } else {
            ar = XcarKt.sGetApplicationContext().getResources().obtainTypedArray(R.array.texts_car_condition_car_value_image);
        }
        int len = ar.length();
        intLevelImages = new int[len];
        for (int i = 0; i < len; i++) {
            // An entry that is not a resource yields 0.
            intLevelImages[i] = ar.getResourceId(i, 0);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Any type other than TYPE_LEVEL, TYPE_COMMON included, gets the plain text layout.
        if (viewType != TYPE_LEVEL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_condition_common, parent, false);
            return new Holder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_condition_level, parent, false);
            return new LevelHolder(view);
        }
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Both holder classes implement RecyclerHolderBinder, so binding is handed to them along
        // with the item from getItem.
        if (holder instanceof RecyclerHolderBinder) {
            ((RecyclerHolderBinder<Object>) holder).onBindView(holder.itemView.getContext(), getItem(position));
        }
    }

    @Override
    public int getViewType(int position) {
        // "level" and "type" both map to the picture row; every item must have a non-null
        // attribute for this check.
        if (getItem(position).getAttribute().equals("level")) {
            return TYPE_LEVEL;
        } else if (getItem(position).getAttribute().equals("type")) {
            return TYPE_LEVEL;
        } else {
            return TYPE_COMMON;
        }
    }

    @Override
    public ConditionItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list.
        return mData != null ? mData.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<ConditionItem> {
        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView name;
        @BindView(R.id.layout)
        FrameLayout layout;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, final ConditionItem data) {
            name.setText(data.getName());
            // Selected rows get the checked background and the theme's snack-bar text color,
            // falling back to white.
            if (data.isSelected()) {
                layout.setBackgroundColor(context.getResources().getColor(R.color.color_button_result_check_pressed));
                name.setTextColor(ThemeUtil.getColor(context, R.attr.color_snack_bar_text, R.color.color_text_white));
            } else {
                layout.setBackgroundColor(context.getResources().getColor(R.color.color_background_pressed));
                name.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // With no listener a tap does nothing, and the flag is not toggled either.
                    if (mListener != null) {
                        data.setSelected(!data.isSelected());
                        mListener.onSelectClick(data);
                        // Only this row is rebound, because a plain tap changes only its own item.
                        notifyItemChanged(getPosition());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public class LevelHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<ConditionItem> {
        @BindView(com.app.xcar.R.id.image)
        ImageView image;
        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView name;
        @BindView(R.id.layout)
        RelativeLayout layout;

        public LevelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, final ConditionItem data) {
            // The image is looked up by this holder's adapter position, so the resource array must
            // follow the item order and have an entry at every position a picture row can take.
            image.setImageResource(intLevelImages[getPosition()]);
            name.setText(data.getName());
            // The selected state drives the image's own selected look rather than a background
            // color.
            image.setSelected(data.isSelected());
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (mListener != null) {
                        // Example: an item named "SUV" with two sub-conditions opens the dialog
                        // with its position, while an "SUV" item with none toggles like any other
                        // row.
                        if ("SUV".equals(data.getName()) && data.getSubConditions() != null && data.getSubConditions().size() > 0) {
                            mListener.showSuvDialog(data, getPosition());
                        } else {
                            data.setSelected(!data.isSelected());
                            mListener.onSelectClick(data);
                            notifyItemChanged(getPosition());
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}

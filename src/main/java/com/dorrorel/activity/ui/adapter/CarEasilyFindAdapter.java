/*
 * Shows a vertical list of car items, each row with a title, a label on the first three rows and a
 * horizontal strip of rounded images loaded with Picasso. The outer adapter binds each row and
 * builds a fresh inner ImageAdapter for it. Both adapters read sizing fields that the constructor
 * computes once, and the inner classes reach them through the enclosing instance. Clicks on a row,
 * its image strip or any single image all go to the outer onClick, which reads the item from the
 * view's tag and passes it to the ItemListener. Data is set through setData, replace or addMore,
 * and none of them accept null.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldanex.helpers.UIHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarEasilyFindModel.CarEasilyFindModelItem;
import com.dorrorel.activity.utils.ThemeUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;
import com.dorrorel.activity.widget.CarEasilyFindImageItemDivider;

import java.util.List;

/**
 * Acts as its own click listener, so every clickable view in a row shares one handler that
 * dispatches on the view's tag.
 */
public class CarEasilyFindAdapter extends RecyclerView.Adapter<CarEasilyFindAdapter.ViewHolder> implements View.OnClickListener{
    private LayoutInflater mInflater;
    private List<CarEasilyFindModelItem> mListData;
    private ItemListener mListener;
    private int mImageSpace;
    /**
     * Width in pixels of each image cell, sized so that three images fit across the screen; the
     * constructor shows the arithmetic.
     */
    private int mImageWith;
    private int mImageRadius;
    private Context mContext;
    /**
     * Label strings shown on the rows at positions 0, 1 and 2 only.
     */
    private String mNo1;
    private String mNo2;
    private String mNo3;


    public CarEasilyFindAdapter(Context context, List<CarEasilyFindModelItem> listData, ItemListener listener) {
        setData(listData);
        mListener = listener;
        mInflater = LayoutInflater.from(context);
        mImageSpace = context.getResources().getDimensionPixelSize(R.dimen.comm_11);

        // Screen width minus twice comm_14 and twice the image gap. For example, with a 1080 px
        // screen, a comm_14 of 40 and a comm_11 of 30, this gives 1080 - 80 - 60 = 940.
        mImageWith = UIHelper.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.comm_14) * 2 - mImageSpace * 2;
        // Integer division splits the remainder into three columns and then takes off one more
        // comm_14. Continuing the example, 940 / 3 = 313, and 313 - 40 = 273.
        mImageWith = mImageWith / 3 - context.getResources().getDimensionPixelSize(R.dimen.comm_14);
        mImageRadius = context.getResources().getDimensionPixelSize(R.dimen.radius);
        mContext = context;
        mNo1 = context.getResources().getString(R.string.car_easily_find_car_no1);
        mNo2 = context.getResources().getString(R.string.car_easily_find_car_no2);
        mNo3 = context.getResources().getString(R.string.car_easily_find_car_no3);
    }

    /**
     * Keeps the reference without copying it, so later addMore calls append into this same list,
     * which must support addAll. It does not notify the view; replace does that.
     */
    public void setData(List<CarEasilyFindModelItem> listData){
        if (listData == null) {
            throw new IllegalArgumentException("data must not null");
        }
        mListData = listData;
    }

    public void replace(List<CarEasilyFindModelItem> listData){
        setData(listData);
        notifyDataSetChanged();
    }

    /**
     * Appends to the list currently held and then redraws every row, instead of notifying only the
     * inserted range.
     */
    public void addMore(List<CarEasilyFindModelItem> listData){
        if (listData == null) {
            throw new IllegalArgumentException("data must not null");
        }
        mListData.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (mListener != null) {
            Object obj = v.getTag();
            if (obj instanceof CarEasilyFindModelItem) {
                mListener.onAllLayoutClick((CarEasilyFindModelItem)obj);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.car_easily_find_fragment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarEasilyFindModelItem itemData = mListData.get(position);
        ImageAdapter adapter = new ImageAdapter(itemData);
        holder.recyclerView.setAdapter(adapter);
        // The holder may be recycled from a row that was scrolled sideways, so the strip is reset
        // to its first image.
        holder.recyclerView.getLayoutManager().scrollToPosition(0);
        // Three or fewer images fit within the row, so the strip is frozen. With four or more it
        // is unfrozen again, because a recycled holder may still be frozen from an earlier row.
        if(adapter.getItemCount() <= 3){
            holder.recyclerView.setLayoutFrozen(true);
        }else{
            holder.recyclerView.setLayoutFrozen(false);
        }
        holder.recyclerView.setTag(itemData);
        holder.recyclerView.setOnClickListener(this);
        holder.title.setText(itemData.getTitle());
        // The label depends on position, not on the item: positions 0 to 2 get mNo1 to mNo3, and
        // every later row hides the label.
        if(position == 0){
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(mNo1);
        }else if(position == 1) {
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(mNo2);
        }else if(position == 2){
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(mNo3);
        }else{
            holder.number.setVisibility(View.GONE);
        }

        holder.rootLayout.setTag(itemData);
        holder.rootLayout.setOnClickListener(this);

        // Colors and backgrounds are read from the current theme on every bind, so rows follow a
        // theme change.
        holder.title.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_2a3139, R.color.color_2a3139));
        holder.number.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_ff4b4b, R.color.color_ff4b4b));
        holder.rootLayout.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.item_white_selector, R.drawable.item_white_selector_white));
        holder.line.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Non-static so that it can use the outer inflater, context, image width and radius, and
     * register the outer adapter as its click listener.
     */
    class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageAdapterViewHolder>{

        CarEasilyFindModelItem itemData;
        String[] srcArr;

        private ImageAdapter(CarEasilyFindModelItem itemData) {
            this.itemData = itemData;
            srcArr = itemData.getImageList();
        }

        public class ImageAdapterViewHolder extends RecyclerView.ViewHolder{
            ImageView imageView;
            View blackCover;
            public ImageAdapterViewHolder(View itemView) {
                super(itemView);
                // Forces every image cell to the width computed in the outer constructor. This
                // relies on the inflated view already having layout params, which it gets from
                // being inflated against the parent.
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.width = mImageWith;
                itemView.setLayoutParams(layoutParams);
                imageView = (ImageView)itemView.findViewById(R.id.image);
                blackCover = itemView.findViewById(R.id.layout_mask_for_theme);
                // The mask view is hidden for every image cell.
                blackCover.setVisibility(View.GONE);
            }
        }

        @Override
        public ImageAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_grid_car_series_image_refactor, parent, false);
            return new ImageAdapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageAdapterViewHolder holder, int position) {
            String src = srcArr[position];

            // The themed placeholder is set before the load so a recycled cell does not briefly
            // show the previous image. The same id serves as Picasso's placeholder and error
            // image.
            final int imagePlaceId = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
            holder.imageView.setImageResource(imagePlaceId);
            Picasso.with(mContext).load(src)
                    .placeholder(imagePlaceId)
                    .error(imagePlaceId)
                    .fit()
                    .transform(new RadiusTransformation(mImageRadius, 0))
                    .into(holder.imageView);

            holder.itemView.setTag(itemData);
            holder.itemView.setOnClickListener(CarEasilyFindAdapter.this);

            // Theme 2 dims the images
            if (ThemeUtil.getInstance(mContext).getTheme() == 2){
                holder.imageView.setAlpha(0.7f);
            } else {
                holder.imageView.setAlpha(1f);
            }
        }

        @Override
        public int getItemCount() {
            // The count is the length of the image array taken from the item when this adapter was
            // built.
            return srcArr.length;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        RecyclerView recyclerView;
        TextView number;
        TextView title;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout)itemView.findViewById(R.id.rl_rootLayout);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.rlv_image);
            number = (TextView)itemView.findViewById(R.id.tv_number);
            title = (TextView)itemView.findViewById(R.id.tv_title);
            line = itemView.findViewById(R.id.v_line);

            // The layout manager and the gap decoration are attached once per holder rather than
            // on each bind, so decorations do not pile up when the holder is reused.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new CarEasilyFindImageItemDivider(mImageSpace));
        }
    }



    /**
     * Receives the item behind whichever of its views was clicked.
     */
    public interface ItemListener {
        void onAllLayoutClick(CarEasilyFindModelItem data);
    }

}

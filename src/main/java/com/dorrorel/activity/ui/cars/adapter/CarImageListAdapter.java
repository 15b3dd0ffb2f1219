/*
 * Feeds a three-column image grid in which each row is chosen by what object sits at its position.
 * The list is built as any SeeCarInfo entries first, then one shared header sentinel, then the
 * images. getViewType uses that order to pick the full-width AR rows, the empty header row and the
 * one-cell image rows. createLayoutManager reads the same types to set span sizes, so the adapter
 * and its layout manager must be used together. Taps on AR rows are forwarded as link strings to
 * an optional VrClickListener.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.ARInfo;
import com.dorrorel.data.entity.CarImageModel;
import com.dorrorel.data.entity.SeeCarInfo;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarImageListAdapter extends SmartRecyclerAdapter<CarImageModel, RecyclerView.ViewHolder> {

    /**
     * Four view-type codes; getViewType returns only the first three.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_AR = 2;
    private static final int TYPE_VR = 3;
    private List<CarImageModel> mImageList = new ArrayList<>();
    /**
     * A single placeholder object; getViewType detects it by reference, so it must be the same
     * instance that is added to the list.
     */
    private CarImageModel mHeaderModel = new CarImageModel();
    private List<SeeCarInfo> mSeeCarInfo;
    private boolean isFrist = true;
    private VrClickListener mListener;

    private ARInfo mArInfo;
    private long mSeriesId;
    private String mSeriesName;

    public interface VrClickListener {
        void onVrClick(String link);
    }

    public void setVrClickListener(VrClickListener listener) {
        mListener = listener;
    }

    /**
     * isFrist is still true here, so the AR entries are added whenever seeCarInfo is non-empty.
     * Nothing at all is added when data is empty. Example: 2 AR entries and 5 images give 8 rows:
     * 0-1 AR, 2 header, 3-7 images.
     */
    public CarImageListAdapter(List<CarImageModel> data, List<SeeCarInfo> seeCarInfo, long seriesId, String seriesName) {
        mSeriesId = seriesId;
        mSeriesName = seriesName;
        if (data != null && data.size() > 0) {
            if (seeCarInfo != null && seeCarInfo.size() > 0 && isFrist) {
                //添加AR item
                mSeeCarInfo = seeCarInfo;
                mImageList.addAll(mSeeCarInfo);
                isFrist = false;
            }
            //添加header
            mImageList.add(mHeaderModel);
            mImageList.addAll(data);
        }
    }

    /**
     * Rebuilds the list the same way as the constructor. The flag is reset to true first so the AR
     * entries can be added again, and the whole list is then redrawn.
     */
    public void updateData(List<CarImageModel> data, List<SeeCarInfo> seeCarInfo) {
        mImageList.clear();
        isFrist = true;
        if (data != null && data.size() > 0) {
            if (seeCarInfo != null && seeCarInfo.size() > 0 && isFrist) {
                //添加AR item
                mSeeCarInfo = seeCarInfo;
                mImageList.addAll(mSeeCarInfo);
                isFrist = false;
            }
            //添加header
            mImageList.add(mHeaderModel);
            mImageList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the current last row. With 8 rows and 4 new images, the insert range starts at
     * 12 - 4 = 8 and covers 4 rows. Appending to an empty list adds images with no header.
     */
    public void add(List<CarImageModel> datas) {
        if (datas != null && datas.size() > 0) {
            mImageList.addAll(datas);
            notifyItemRangeInserted(getCount() - datas.size(), datas.size());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int
            viewType) {
        // Header rows get the empty layout, AR rows the AR layout, and every other type the image
        // layout.
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_discovery_essence_empty, parent, false));
        } else if (viewType == TYPE_AR) {
            return new ArViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_car_image_ar, parent, false));
        } else {
            return new ImageViewHolder(inflater.inflate(R.layout.item_car_image_list, parent, false));
        }
    }

    @Override
    protected void onBindViewHolder(Context context, final RecyclerView.ViewHolder holder, int position) {
        // Header rows have nothing to bind.
        if (getViewType(position) == TYPE_NORMAL) {
            ((ImageViewHolder) holder).onBindView(context, getItem(position));
        }
        if (getViewType(position) == TYPE_AR) {
            ((ArViewHolder) holder).onBindView(context, (SeeCarInfo) getItem(position));
        }
    }

    @Override
    public CarImageModel getItem(int position) {
        return mImageList.get(position);
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public int getViewType(int position) {
        CarImageModel model = getItem(position);
        // The header is found by identity, before the subtype check, so a header object is never
        // treated as an AR row.
        return model == mHeaderModel ? TYPE_EMPTY :
                model instanceof SeeCarInfo ? TYPE_AR : TYPE_NORMAL;
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Header and AR rows fill all 3 columns, and each image takes one, so images after the
        // header start a fresh grid row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = getViewType(position);
                if (itemType == TYPE_EMPTY || itemType == TYPE_AR) {
                    return 3;
                }
                return 1;
            }
        });
        return layoutManager;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<CarImageModel> {

        @BindView(R.id.sdv)
        SimpleDraweeView mSdv;

        ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, final CarImageModel model) {
            mSdv.setImageURI(model.getImageSmall());

        }
    }

    class ArViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ar_sdv)
        SimpleDraweeView mArSdv;

        @BindView(R.id.rl_ar)
        RelativeLayout mRlAr;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.iv_vr_bg)
        ImageView mIvVrBg;

        public ArViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * With an empty image URL, nothing in the row is changed and no click listener is set.
         */
        public void onBindView(Context context, final SeeCarInfo arInfo) {
            if (!TextExtensionKt.isEmpty(arInfo.getImageUrl())) {
                mArSdv.setImageURI(arInfo.getImageUrl());
                mIvVrBg.setVisibility(View.GONE);

                // Type 1 shows the AR icon, type 2 the VR icon plus its background view, and any
                // other type a transparent icon.
                if (arInfo.getType() == 1) {
                    //ar
                    icon.setBackgroundResource(R.drawable.ic_ar_icon);
                } else if (arInfo.getType() == 2) {
                    //vr
                    icon.setBackgroundResource(R.drawable.ic_vr_icon);
                    mIvVrBg.setVisibility(View.VISIBLE);
                } else {
                    icon.setBackgroundResource(R.color.transparent);
                }


                mRlAr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every type except 1 forwards its VR link, but only when a listener is
                        // set and the link is non-empty.
                        if(arInfo.getType() != 1){
                            if (mListener != null && !TextUtils.isEmpty(arInfo.getVrLink())) {
                                mListener.onVrClick(arInfo.getVrLink());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Holds the header row's inflated view; it has no fields and is never bound.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}

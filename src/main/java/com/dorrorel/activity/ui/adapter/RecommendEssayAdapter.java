/*
 * Supplies essay rows to a list widget from a RecommendEssayModel. Each row shows a title, a
 * formatted push time, a description and an image loaded by Picasso. Row count and items come
 * straight from the model's getModels list. When a model was given, addAll appends into that same
 * list and then refreshes the widget. A ReadUtil instance decides whether an essay has been read,
 * which switches the title colour.
 */
package com.dorrorel.activity.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.RecommendEssayModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;

import java.util.ArrayList;
import java.util.List;

public class RecommendEssayAdapter extends BaseAdapter {

    private Context mContext;
    private ReadUtil mUtil;
    private RecommendEssayModel mEssayModel;
    private List<RecommendEssayModel.EssayModel> mDatas;


    public RecommendEssayAdapter(Activity context, RecommendEssayModel essayModel) {
        mContext = context;
        mEssayModel = essayModel;
        mUtil = ReadUtil.getInstance(context);
    }

    public void addAll(List<RecommendEssayModel.EssayModel> models) {
        if (mEssayModel != null) {
            // With a model present, mDatas refers to the model's own list, so the models appended
            // below are what getCount and getItem read.
            mDatas = mEssayModel.getModels();
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (models != null) {
            mDatas.addAll(models);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null model gives zero rows; otherwise this is the size of the list that addAll appends
        // to.
        return mEssayModel == null ? 0 : mEssayModel.getModels().size();
    }

    @Override
    public RecommendEssayModel.EssayModel getItem(int position) {
        return mEssayModel.getModels().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The holder is kept as the row's tag, so recycled rows skip the view lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_essay, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RecommendEssayModel.EssayModel essayModel = getItem(position);
        viewHolder.mTextTitle.setText(essayModel.getPushTitle());
        viewHolder.mTextTime.setText(CommonUtil.formatDate(essayModel.getPushTime()));
        viewHolder.mTextContent.setText(essayModel.getDescribe());

        //Load image and set into ImageView.
        int placeResId = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.radius);
        // With a URL, Picasso fits the image to the view, centre-crops it and applies a
        // RadiusTransformation built from the radius dimension. The themed small image shows while
        // loading and on error.
        if (!TextUtils.isEmpty(essayModel.getImgURL())) {
            Picasso.with(mContext).load(essayModel.getImgURL())
                    .placeholder(placeResId).error(placeResId)
                    .transform(new RadiusTransformation(radius, 0))
                    .centerCrop().fit().into(viewHolder.mImage);
        } else {
            // Cancelling matters on recycled rows: a pending load for an earlier essay would
            // otherwise finish later and replace the themed image.
            Picasso.with(mContext).cancelRequest(viewHolder.mImage);
            viewHolder.mImage.setImageResource(placeResId);
        }
        // Already read items get the dimmed title color
        if (mUtil.contains(1, essayModel.getId())
                || mUtil.contains(2, essayModel.getId())) {
            // An id found under key 1 or key 2 counts as read. The colour is set in both branches,
            // so a recycled row never keeps the other state's colour.
            viewHolder.mTextTitle.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_858a95, R.color.color_858a95));
        } else {
            viewHolder.mTextTitle.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        }
        return convertView;
    }

    class ViewHolder extends BaseViewHolder {

        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.text_time)
        TextView mTextTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}

/*
 * Fills a list with comments, each row showing user name, time, a source label, emoji-parsed text,
 * an avatar and a nested stack of quoted "floor" comments. getCount, getItem and getView all read
 * the list returned by the model's getNewsCommentses. addAll appends to that same returned list,
 * or to a fresh list when the model or its list is null, then refreshes the view. Floors are built
 * recursively by addFloorLayout, one nested box per quoted comment. Taps on a row's user area or a
 * floor's name pass that comment to the listener given to setUserClickListener.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.NewsCommentListModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.CircleImageView;
import com.dorrorel.activity.widget.face.FaceHandle;

import java.util.ArrayList;
import java.util.List;

public class ImageCommentListAdapter extends BaseAdapter {

    private Context mContext;

    private NewsCommentListModel mNewsCommentModel;

    private List<NewsCommentListModel.NewsComments> mDatas;

    private UserClickListener mUserClickListener;

    public ImageCommentListAdapter(Context ctx, NewsCommentListModel model) {
        this.mContext = ctx;
        this.mNewsCommentModel = model;
    }

    /**
     * mDatas is re-pointed at the model's list on each call before appending. A null argument
     * still triggers notifyDataSetChanged.
     */
    public void addAll(List<NewsCommentListModel.NewsComments> datas) {
        if (mNewsCommentModel != null) {
            mDatas = mNewsCommentModel.getNewsCommentses();
        }

        if (mDatas == null) {
            mDatas = new ArrayList<NewsCommentListModel.NewsComments>();
        }

        if (datas != null) {
            mDatas.addAll(datas);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero when either the model or its list is null, so the list shows no rows rather than
        // failing.
        return mNewsCommentModel != null && mNewsCommentModel.getNewsCommentses() != null ? mNewsCommentModel.getNewsCommentses().size() : 0;
    }

    @Override
    public NewsCommentListModel.NewsComments getItem(int position) {
        // Null in the same cases as getCount. Otherwise List.get throws IndexOutOfBoundsException
        // for a position outside the list.
        return mNewsCommentModel != null && mNewsCommentModel.getNewsCommentses() != null ? mNewsCommentModel.getNewsCommentses().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Inflates a row and stores its holder in the tag once; recycled rows reuse the holder and
        // skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        convertView.setClickable(false);
        // Reads the model directly without a null check. This relies on getView being called only
        // for positions below getCount, which is 0 when the model or its list is null.
        final NewsCommentListModel.NewsComments comment = mNewsCommentModel.getNewsCommentses().get(position);

        holder.mTextUserName.setText(comment.getUserName());
        holder.mTextReplyTime.setText(comment.getPubTime());
        holder.mTextCommentContent.setText(FaceHandle.getInstance().parseFace(mContext, comment.getConts()));
        holder.mTextUserAddress.setText(getFromAddr(mContext, comment));

        // A new listener is set on each bind so that it captures this position's comment, not the
        // one a recycled row showed before.
        holder.mLayoutUesr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (null != mUserClickListener) {
                    mUserClickListener.onUserClick(comment);
                }
            }
        });

        String userFaceUrl = comment.getUserface();
        loadUserFace(userFaceUrl, holder.mImageUserIcon);

        // Recycled rows may still hold the previous comment's floors, so they are cleared before
        // rebuilding.
        holder.mLayoutFloorContent.removeAllViews();
        // Example: with 3 quoted comments, this calls addFloorLayout(getLenght(), 2, 0, list),
        // which nests three boxes. getLayoutLists must not be null.
        int floor = comment.getLayoutLists().size();
        if (floor > 0) {
            holder.mLayoutFloorContent.setVisibility(View.VISIBLE);
            holder.mLayoutFloorContent.addView(addFloorLayout(comment.getLenght(), floor - 1, 0, comment.getLayoutLists()));
        } else {
            holder.mLayoutFloorContent.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The injector above assigns these fields by the same ids.
     */
    class ViewHolder extends BaseViewHolder {

        @InjectView(R.id.image_user_icon)
        CircleImageView mImageUserIcon;

        @InjectView(R.id.text_user_name)
        TextView mTextUserName;

        @InjectView(R.id.text_reply_time)
        TextView mTextReplyTime;

        @InjectView(R.id.text_user_address)
        TextView mTextUserAddress;

        @InjectView(R.id.text_comment_content)
        TextView mTextCommentContent;

        @InjectView(R.id.layout_floor_content)
        LinearLayout mLayoutFloorContent;

        @InjectView(R.id.layout_user)
        RelativeLayout mLayoutUesr;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The placeholder comes from the current theme attribute, or the given drawable as fallback.
     * An empty or null URL loads the placeholder itself. Otherwise the placeholder shows while the
     * image loads and again if the load fails.
     */
    private void loadUserFace(String userFaceUrl, CircleImageView userFaceView) {
        int placeHolderResId = UiUtils.getThemedResourceId(mContext, R.attr.ic_default_head, R.drawable.ic_default_head);
        if (TextUtils.isEmpty(userFaceUrl)) {
            Picasso.with(mContext).load(placeHolderResId).into(userFaceView);
        } else {
            Picasso.with(mContext).load(userFaceUrl).placeholder(placeHolderResId).error(placeHolderResId).into(userFaceView);
        }
    }

    /**
     * Hides the image view entirely when the URL is empty or null, instead of showing a
     * placeholder.
     */
    private void loadImage(String imageUrl, ImageView imageView) {
        int placeHolderResId = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_special, R.drawable.ic_place_holder_special_white);

        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(imageUrl).placeholder(placeHolderResId).error(placeHolderResId).into(imageView);
        }
    }


    /**
     * Maps the from-type code to a label: "1" gives the comment's IP, "2", "3" and "5" give the
     * matching string resources, and any other code gives "". A null type throws
     * NullPointerException.
     */
    private String getFromAddr(Context ctx, NewsCommentListModel.NewsComments info) {
        String retStr = "";
        String type = info.getFromType();
        if (type.equalsIgnoreCase("1")) {
            retStr = info.getIp();
        } else if (type.equalsIgnoreCase("2")) {
            retStr = ctx.getString(R.string.text_comment_from_iphone);
        } else if (type.equalsIgnoreCase("3")) {
            retStr = ctx.getString(R.string.text_comment_from_android);
        } else if (type.equalsIgnoreCase("5")) {
            retStr = ctx.getString(R.string.text_comment_from_touch);
        }

        return retStr;
    }

    /**
     * Parameters: index is the floor number shown, counting down per level; floor is how many
     * levels remain below this one; beginIndex is the list position shown here. Trace with list
     * size 3 and getLenght() = L: (L,2,0) shows item 0 as L and nests (L-1,1,1), which shows item
     * 1 and nests (L-2,0,2), which shows item 2 and stops at floor 0. The outermost box is
     * therefore item 0.
     */
    private LinearLayout addFloorLayout(int index, int floor, int beginIndex, final List<NewsCommentListModel.NewsComments> information) {

        LinearLayout mFloorView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_comment_floor, null);
        TextView mUserName = (TextView) mFloorView.findViewById(R.id.text_floor_name);
        TextView mFloorNum = (TextView) mFloorView.findViewById(R.id.text_floor_num);
        TextView mFloorContent = (TextView) mFloorView.findViewById(R.id.text_floor_content);
        TextView mFloorAdrr = (TextView) mFloorView.findViewById(R.id.text_floor_addr);
        ImageView mFloorImage = (ImageView) mFloorView.findViewById(R.id.image_floor_icon);
        LinearLayout mLayoutContainer = (LinearLayout) mFloorView.findViewById(R.id.layout_floor_container);
        final NewsCommentListModel.NewsComments comment = information.get(beginIndex);

        mUserName.setText(comment.getUserName());
        mFloorNum.setText(String.valueOf(index));
        mFloorContent.setText(FaceHandle.getInstance().parseFace(mContext, comment.getConts()));
        mFloorAdrr.setText(getFromAddr(mContext, comment));
        // Only the innermost floor, the last list entry, may show an image; every other floor
        // hides its image view.
        if (beginIndex == information.size() - 1) {
            loadImage(comment.getImgSmallPath(), mFloorImage);
        } else {
            mFloorImage.setVisibility(View.GONE);
        }

        // Drops any children the inflated container already has before the deeper floor is added.
        mLayoutContainer.removeAllViews();
        if (floor != 0) {
            mLayoutContainer.addView(addFloorLayout(index - 1, floor - 1, beginIndex + 1, information));
        }

        // Each floor's name reports its own comment, not the top-level row's.
        mUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (null != mUserClickListener) {
                    mUserClickListener.onUserClick(comment);
                }
            }
        });

        return mFloorView;
    }

    public interface UserClickListener {
        void onUserClick(NewsCommentListModel.NewsComments comments);
    }

    /**
     * Passing null is allowed: clicks then do nothing, because both handlers check for null.
     */
    public void setUserClickListener(UserClickListener listener) {
        this.mUserClickListener = listener;
    }

}

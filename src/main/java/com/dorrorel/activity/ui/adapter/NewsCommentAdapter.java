/*
 * Supplies rows for a list of news comments through BaseAdapter. getView fills each row with the
 * user name, time, content passed through FaceHandle.parseFace, a source label, a Picasso-loaded
 * avatar and either the comment's image or a nested chain of quoted replies built recursively by
 * addFloorLayout. Reads go to the model's comment list when it has one, otherwise to the adapter's
 * own list that addAll fills. Taps do not act here; they post Messages to the Handler given at
 * construction, using CommentListFragment's codes in what and carrying either the position or the
 * comment.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.dorrorel.activity.ui.fragment.CommentListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯评论适配器
 */
public class NewsCommentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * When this is non-null and holds a list, that list is what every read uses, ahead of mDatas.
     */
    private NewsCommentListModel mNewsCommentModel;
    /**
     * Read only when the model has no list of its own; addAll creates it on demand.
     */
    private List<NewsCommentListModel.NewsComments> mDatas;
    /**
     * Receives every tap as a Message, so it must be non-null before any row is tapped.
     */
    private Handler mHandler;

    public NewsCommentAdapter(Context context, NewsCommentListModel newsCommentModel, Handler handler) {
        mContext = context;
        mNewsCommentModel = newsCommentModel;
        mHandler = handler;
    }

    /**
     * Appends to the list held by the model, or to the adapter's own list when the model has none,
     * so getCount and getView, which read the same list, see the new items. A null data argument
     * only refreshes.
     */
    public void addAll(List<NewsCommentListModel.NewsComments> data) {
        if (mNewsCommentModel != null) {
            mDatas = mNewsCommentModel.getNewsCommentses();
        }
        // When the model has no list, the items go into a new list held only by the adapter. The
        // model is not given it, and getComments falls back to it.
        if (mDatas == null) {
            mDatas = new ArrayList<NewsCommentListModel.NewsComments>();
        }
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A missing list counts as empty.
        List<NewsCommentListModel.NewsComments> comments = getComments();
        return comments != null ? comments.size() : 0;
    }

    /**
     * The model is checked again on every call, so a list set on the model later takes over from
     * mDatas for all reads.
     */
    private List<NewsCommentListModel.NewsComments> getComments() {
        if (mNewsCommentModel != null && mNewsCommentModel.getNewsCommentses() != null) {
            return mNewsCommentModel.getNewsCommentses();
        }
        return mDatas;
    }

    @Override
    public NewsCommentListModel.NewsComments getItem(int position) {
        List<NewsCommentListModel.NewsComments> comments = getComments();
        return comments != null ? comments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position,View convertView,
                        ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row carries its ViewHolder in its tag, so each inflated row looks up its
        // views once.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        convertView.setClickable(false);
        // getCount returns above zero only when getComments() is non-null.
        final NewsCommentListModel.NewsComments comment = getComments().get(position);
        viewHolder.mTextUserName.setText(comment.getUserName());
        viewHolder.mTextReplyTime.setText(comment.getPubTime());
        viewHolder.mTextCommentContent.setText(FaceHandle.getInstance().parseFace(mContext, comment.getConts()));
        viewHolder.mTextUserAddress.setText(getFromAddr(mContext, comment));
        // All three listeners are replaced on every bind so a reused row reports its current
        // position and comment. Reply sends the position in arg1, while the image and user taps
        // send the comment object.
        viewHolder.mTextReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                Message msg = mHandler.obtainMessage();
                // 1: 回复评论
                msg.what = CommentListFragment.NEWS_COMMENT_REPLY;
                // Only an index is sent, so it is read against the list as it stands when the
                // message is handled.
                msg.arg1 = position;
                mHandler.sendMessage(msg);
            }
        });

        viewHolder.mImageComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                Message msg = mHandler.obtainMessage();
                // 2: 查看评论图片
                msg.what = CommentListFragment.NEWS_COMMENT_IMAGE;
                msg.obj = comment;
                mHandler.sendMessage(msg);
            }
        });

        viewHolder.mLayoutUesr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                Message msg = mHandler.obtainMessage();
                // 3: 点击用户
                msg.what = CommentListFragment.NEWS_COMMENT_USER_HEADER;
                msg.obj = comment;
                mHandler.sendMessage(msg);
            }
        });
        // 展示用户头像及评论图片
        String userFaceUrl = comment.getUserface();
        loadUserFace(userFaceUrl, viewHolder.mImageUserIcon);
        String imageUrl = comment.getImgSmallPath();
        // Cleared on every bind because a recycled row can still hold the floor views of the
        // comment it showed before.
        viewHolder.mLayoutFloorContent.removeAllViews();
        int size = comment.getLayoutLists().size();
        // A comment with quoted replies shows them as nested floors and hides its own image. A
        // comment without them shows its own image through loadImage, or hides it when there is no
        // URL.
        if (size > 0) {
            viewHolder.mImageComment.setVisibility(View.GONE);
            viewHolder.mLayoutFloorContent.setVisibility(View.VISIBLE);
            // Starts the recursion at item 0 with floor label getLenght() and size-1 further
            // levels. With three items and a label of 5, item 0 is shown as floor 5 and holds item
            // 1 as floor 4, which holds item 2 as floor 3.
            viewHolder.mLayoutFloorContent.addView(addFloorLayout(comment.getLenght(), size -1, 0, comment.getLayoutLists()));
        } else {
            loadImage(imageUrl, viewHolder.mImageComment);
            viewHolder.mLayoutFloorContent.setVisibility(View.GONE);
        }

        return convertView;

    }

    /**
     * An empty URL cancels any pending load into this view, so a late result for the row's
     * previous comment cannot replace the default head shown here.
     */
    private void loadUserFace(String userFaceUrl, CircleImageView userFaceView) {
        int placeHolderRes = UiUtils.getThemedResourceId(mContext, R.attr.ic_default_head, R.drawable.ic_default_head);
        if (TextUtils.isEmpty(userFaceUrl)) {
            Picasso.with(mContext).cancelRequest(userFaceView);
            userFaceView.setImageResource(placeHolderRes);
        } else {
            Picasso.with(mContext).load(userFaceUrl).placeholder(placeHolderRes).error(placeHolderRes).into(userFaceView);
        }
    }

    /**
     * Unlike loadUserFace, an empty URL hides the view instead of showing a placeholder, and no
     * pending load is cancelled. The placeholder is used both while loading and after a failed
     * load.
     */
    private void loadImage(String imageUrl, ImageView imgView) {
        int placeHolderRes = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_special, R.drawable.ic_place_holder_special_white);
        if (TextUtils.isEmpty(imageUrl)) {
            imgView.setVisibility(View.GONE);
        } else {
            imgView.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(imageUrl).placeholder(placeHolderRes).error(placeHolderRes).into(imgView);
        }
    }

    /**
     * Maps the comment's source type to a label. "1" shows the comment's IP, while "2", "3" and
     * "5" each give a localized string. Any other value yields an empty string.
     */
    private String getFromAddr(Context context, NewsCommentListModel.NewsComments comment) {
        String fromAddr = "";
        String fromType = comment.getFromType();
        if (fromType.equalsIgnoreCase("1")) {
            fromAddr = comment.getIp();
        } else if (fromType.equalsIgnoreCase("2")) {
            fromAddr = context.getString(R.string.text_comment_from_iphone);
        } else if (fromType.equalsIgnoreCase("3")) {
            fromAddr = context.getString(R.string.text_comment_from_android);
        } else if (fromType.equalsIgnoreCase("5")) {
            fromAddr = context.getString(R.string.text_comment_from_touch);
        }
        return fromAddr;
    }

    /**
     * Builds one floor view for layoutLists[position], labelled floorNum. While index is above
     * zero, it nests the view for position+1 inside its container, with floorNum and index each
     * one lower. The depth is therefore index+1, and the innermost floor is the list's last item
     * when the first call passes size-1.
     */
    private LinearLayout addFloorLayout(int floorNum, int index, int position, List<NewsCommentListModel.NewsComments> layoutLists) {

        LinearLayout layoutFloor = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_comment_floor, null);
        TextView textFloorName = (TextView)layoutFloor.findViewById(R.id.text_floor_name);
        TextView textFloorNum = (TextView)layoutFloor.findViewById(R.id.text_floor_num);
        TextView textFloorContent = (TextView)layoutFloor.findViewById(R.id.text_floor_content);
        TextView textFloorAddr = (TextView)layoutFloor.findViewById(R.id.text_floor_addr);
        ImageView imageFloorIcon = (ImageView)layoutFloor.findViewById(R.id.image_floor_icon);
        LinearLayout layoutContainer = (LinearLayout)layoutFloor.findViewById(R.id.layout_floor_container);

        final NewsCommentListModel.NewsComments comment = layoutLists.get(position);
        // 展示用户名及回复楼层
        textFloorName.setText(comment.getUserName());
        textFloorNum.setText(String.valueOf(floorNum));
        // 展示回复内容
        textFloorContent.setText(FaceHandle.getInstance().parseFace(mContext, comment.getConts()));
        // 展示地址来源
        textFloorAddr.setText(getFromAddr(mContext, comment));
        // 第一层回复
        if (position == layoutLists.size() - 1) {
            loadImage(comment.getImgSmallPath(), imageFloorIcon);
        } else {
            imageFloorIcon.setVisibility(View.GONE);
        }
        // Floor taps post the same codes as the row's own image and user taps, but carry this
        // floor's comment instead of the row's.
        imageFloorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                Message msg = mHandler.obtainMessage();
                msg.what = CommentListFragment.NEWS_COMMENT_IMAGE;
                msg.obj = comment;
                mHandler.sendMessage(msg);
            }
        });

        textFloorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                Message msg = mHandler.obtainMessage();
                msg.what = CommentListFragment.NEWS_COMMENT_USER_HEADER;
                msg.obj = comment;
                mHandler.sendMessage(msg);
            }
        });
        // index 0 ends the recursion. Since the floor was just inflated, clearing the container
        // removes only whatever the layout file itself placed there.
        if (index == 0) {
            layoutContainer.removeAllViews();
        } else {
            LinearLayout layout = addFloorLayout(floorNum - 1, index - 1, position + 1, layoutLists);
            layoutContainer.removeAllViews();
            layoutContainer.addView(layout);
        }
        return layoutFloor;
    }


    /**
     * Its fields carry the IDs that the row's injector resolves; getView reads them right after
     * constructing the holder.
     */
    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.image_user_icon)
        CircleImageView mImageUserIcon;
        @InjectView(R.id.image_comment)
        ImageView mImageComment;
        @InjectView(R.id.text_user_name)
        TextView mTextUserName;
        @InjectView(R.id.text_reply_time)
        TextView mTextReplyTime;
        @InjectView(R.id.text_user_address)
        TextView mTextUserAddress;
        @InjectView(R.id.layout_floor_content)
        LinearLayout mLayoutFloorContent;
        @InjectView(R.id.text_comment_content)
        TextView mTextCommentContent;
        @InjectView(R.id.layout_user)
        RelativeLayout mLayoutUesr;
        @InjectView(R.id.text_reply)
        TextView mTextReply;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

/*
 * Models a video detail reply: Gson fills related videos, comments and a hasMore flag, then
 * analysis flattens them into dataList, a single ordered row list mixing section headers, videos,
 * comments and a placeholder. The useToLoadMore flag of the instance that calls analysis picks the
 * layout: a full page gets headers and related videos, while a load-more page gets only the extra
 * comments. Each nested row type carries a distinct TYPE number so rows can be told apart, and
 * each comment's nested replies are trimmed and numbered after parsing.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaldanex.volleybox.NetResultRequest;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.model.base.BaseJSONObjectResult;
import com.dorrorel.activity.request.XcarNetResultRequestWithSign;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情，汽车TV
 * 
 */
public class XTVInfoModel extends BaseJSONObjectResult {

    protected List<RelevantVideo> list;
    public List<Comment> commentList;
    /**
     * 1 means more comments can be loaded; any other value, including the default 0, reads as
     * none.
     */
    protected int hasMore;
    public int relevant_section_position = 0;
    public int comment_section_position = 0;

    /**
     * Rebuilt on every analysis call; holds TextSection, RelevantVideo, CommentSection, Comment
     * and NoComment objects in display order.
     */
    public List<Object> dataList;


    public XTVInfoModel() {
    }
    /**
     * analysis reads this flag from the object it is called on, not from the copy Gson creates.
     */
    private boolean useToLoadMore = false;
    public XTVInfoModel(boolean useToLoadMore) {
        this.useToLoadMore = useToLoadMore;
    }
    
    public boolean hasMoreComment() {
        return hasMore == 1;
    }

    public class TextSection {
        public static final int TYPE = 3;
        public String section;

        private TextSection(String section) {
            this.section = section;
        }
    }

    /**
     * 没有评论返回一个没有数据的提示
     */
    public class NoComment {
        public static final int TYPE = 5;
    }

    /**
     * 评论板块
     */
    public class CommentSection {
        public static final int TYPE = 4;
        public String section;

        private CommentSection(String section) {
            this.section = section;
        }
    }

    public static class Comment implements Parcelable {
        public static final int TYPE = 2;
        public String userId;
        public String username;
        public int layouPosition;// 评论相对位置
        public String userIcon;
        public String commentContent;
        public int commentId;
        public String commentTime;
        public String fromType;
        public String ip;
        public String commentImageUrl;// 评论图片
        public List<Comment> layoutList;// 楼中楼

        public Comment() {
        }

        // 初始化评论楼中楼的位置
        public void initLayoutPosition() {
            int size = 0;
            if (layoutList != null) {
                size = layoutList.size();
            }
            if (null != layoutList && layoutList.size() > 9) {
                layoutList = layoutList.subList(0, 9);
            }
            if (null != layoutList) {
                for (int i = 0; i < layoutList.size(); i++) {
                    Comment comment = layoutList.get(i);
                    comment.layouPosition = size - i;
                }
            }
            this.layouPosition = 0;
        }

        protected Comment(Parcel in) {
            this.userId = in.readString();
            this.username = in.readString();
            this.userIcon = in.readString();
            this.commentContent = in.readString();
            this.commentId = in.readInt();
            this.commentTime = in.readString();
            this.fromType = in.readString();
            this.ip = in.readString();
            this.commentImageUrl = in.readString();
            // Starts from an empty list, so an unparceled comment has a non-null layoutList;
            // layouPosition is not in the parcel and reads back as 0.
            this.layoutList = new ArrayList<Comment>();
            in.readList(this.layoutList, Comment.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userId);
            dest.writeString(this.username);
            dest.writeString(this.userIcon);
            dest.writeString(this.commentContent);
            dest.writeInt(this.commentId);
            dest.writeString(this.commentTime);
            dest.writeString(this.fromType);
            dest.writeString(this.ip);
            dest.writeString(this.commentImageUrl);
            dest.writeList(this.layoutList);
        }

        public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
            public Comment createFromParcel(Parcel source) {
                return new Comment(source);
            }

            public Comment[] newArray(int size) {
                return new Comment[size];
            }
        };
    }

    public class RelevantVideo {
        public static final int TYPE = 1;
        public String tvId;
        public int id;
        public int categoryId;
        public String categoryName;
        public String longTitle;
        public String middleTitle;
        public int publicTime;
        public String playCount;
        public String screenshotBig;
        public String screenshotSmall;
        public String webLink;
        public String duration;
        public boolean lastItem = false;
    }

    @Override
    public Class<? extends NetResultRequest> whichRequest() {
        return XcarNetResultRequestWithSign.class;
    }

    /**
     * Returns a new model parsed by Gson from the JSON text, not this object.
     */
    @Override
    public BaseJSONObjectResult analysis(JSONObject jsonObject) throws JSONException {
        Gson gson = new Gson();
        XTVInfoModel model = (XTVInfoModel) NBSGsonInstrumentation.fromJson(gson, NBSJSONObjectInstrumentation.toString(jsonObject), XTVInfoModel.class);
        model.dataList = new ArrayList<Object>();
        // Example for a full page with three related videos: index 0 is the video header, 1 to 3
        // the videos with the third marked lastItem, index 4 the comment header, so
        // comment_section_position becomes 4 and comments start at 5.
        if (!useToLoadMore && model.list != null && model.list.size() > 0) {
            TextSection relevantSection = new TextSection("相关视频");
            model.dataList.add(relevantSection);
            model.list.get(model.list.size() - 1).lastItem = true;
            model.dataList.addAll(model.list);
        }
        if(!useToLoadMore){
            CommentSection commentSection = new CommentSection("评论");
            model.dataList.add(commentSection);
            model.comment_section_position = model.dataList.size() - 1;
            // On a full page an absent or empty comment list still gets a NoComment row under the
            // header.
            if (model.commentList != null && model.commentList.size() != 0) {
                model.dataList.addAll(model.commentList);
            } else {
                NoComment noComment = new NoComment();
                model.dataList.add(noComment);
            }
        }else{
            // On a load-more page an empty comment list leaves dataList empty, with no
            // placeholder.
            if (model.commentList != null && model.commentList.size() != 0) {
                model.dataList.addAll(model.commentList);
            } 
            
        }
       

        // Runs after the comments are added to dataList; those rows are the same objects, so the
        // trimmed nested lists show there too.
        if (model.commentList != null) {
            for (Comment comment : model.commentList) {
                comment.initLayoutPosition();
            }
        }
        return model;
    }
}

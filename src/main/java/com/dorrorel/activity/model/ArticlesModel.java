/*
 * Models the article list response, in which Gson fills `data` with focus images, articles, a
 * has-more flag and spread info. Each list item carries an int type. The three nested
 * `JsonDeserializer` classes use it to choose a concrete model subclass, fill that subclass's
 * fields, then set the fields shared by every type. These deserializers act only once registered
 * on a `GsonBuilder` for `ArticleFocusModel`, `ArticleModel` and `SpreadInfoModel`. The whole tree
 * can also travel through a Parcel, with `ArticlesModel` wrapping `Data` and `Data` holding the
 * lists.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 文章列表数据，列表项按 type 解析为不同的模型
 */
public class ArticlesModel extends BaseGsonModel implements Parcelable {

    /**
     * Values read from each item's type key. A value no deserializer branch handles, such as 3 or
     * 6, yields the plain base model.
     */
    public static final int NEWS = 1;           // 资讯
    public static final int POST = 2;           // 论坛帖子
    public static final int HOT_PICTURES = 3;   // 热图
    public static final int SUBJECT = 4;        // 专题
    public static final int GROUP_PICTURES = 5; // 组图
    public static final int ALBUM = 6;          // 图集
    public static final int XTV = 7;            // xtv

    /**
     * Source retention means the annotation only guides lint checks; at runtime any int can arrive
     * as a type.
     */
    @IntDef({NEWS, POST, HOT_PICTURES, SUBJECT, GROUP_PICTURES, ALBUM, XTV})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    public static final Creator<ArticlesModel> CREATOR = new Creator<ArticlesModel>() {
        @Override
        public ArticlesModel createFromParcel(Parcel source) {
            return new ArticlesModel(source);
        }

        @Override
        public ArticlesModel[] newArray(int size) {
            return new ArticlesModel[size];
        }
    };

    /**
     * Filled from the response's data key and left null when the response has none.
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Emptiness is judged by `data` alone, through the base class's `isNull` helper.
     */
    @Override
    public boolean isNull() {
        return isNull(data);
    }

    /**
     * These helpers fix the JSON key each deserializer reads. Each delegates to the base class's
     * `optInt`, `optString` or `optLong`, so behavior for a missing key comes from there.
     */
    private static int optSpread(@NonNull JsonObject object) {
        return optInt(object, "isShowSpread");
    }

    private static String optCallBackUrl(@NonNull JsonObject object) {
        return optString(object, "callBackUrl");
    }

    private static int optType(@NonNull JsonObject object) {
        return optInt(object, "type");
    }

    private static int optId(@NonNull JsonObject object) {
        return optInt(object, "id");
    }

    private static int optPageNumber(@NonNull JsonObject object) {
        return optInt(object, "pageNumber");
    }

    private static String optTitle(@NonNull JsonObject object) {
        return optString(object, "title");
    }

    private static String optImageUrl(@NonNull JsonObject object) {
        return optString(object, "imageUrl");
    }

    private static String optCategory(@NonNull JsonObject object) {
        return optString(object, "category");
    }

    private static String optLink(@NonNull JsonObject object) {
        return optString(object, "link");
    }

    private static String optWebLink(@NonNull JsonObject object) {
        return optString(object, "webLink");
    }

    private static long optPublicTime(@NonNull JsonObject object) {
        return optLong(object, "publicTime");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only `data`; the Parcel constructor reads it back with `Data`'s class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Payload of the response. Gson maps `focusList`, `newsList`, `hasMore` and `spreadData` onto
     * the fields below, running the registered deserializer for each element.
     */
    public static class Data implements Parcelable {
        @SerializedName("focusList")
        private List<ArticleFocusModel> images;         // 焦点图
        @SerializedName("newsList")
        private List<ArticleModel> articles;            // 列表
        @SerializedName("hasMore")
        private boolean more;                           // 加载更多
        @SerializedName("spreadData")
        private SpreadInfoModel spreadData;      // 广告数据

        /**
         * Inverts `hasMore`: true gives false here. A response without `hasMore` leaves the
         * primitive at false, so the list reads as final.
         */
        public boolean isFinal() {
            return !more;
        }

        /**
         * Stores the inverse, so `setFinal(true)` means no further pages.
         */
        public void setFinal(boolean isFinal) {
            this.more = !isFinal;
        }

        public List<ArticleFocusModel> getImages() {
            return images;
        }

        public List<ArticleModel> getArticles() {
            return articles;
        }

        public void setArticles(List<ArticleModel> articles){
            this.articles = articles;
        }

        public SpreadInfoModel getSpreadData() {
            return spreadData;
        }

        public Data() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is images, articles, `spreadData`, `more`, and `Data(Parcel)` must read in
         * that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.images);
            // `writeList` records each element's class name with its data. `readArrayList` can
            // then recreate each article as its own subclass, such as `ArticleNewsModel`, when the
            // given class loader finds it.
            dest.writeList(this.articles);
            dest.writeParcelable(this.spreadData, 0);
            dest.writeByte(this.more ? (byte) 1 : (byte) 0);
        }

        protected Data(Parcel in) {
            this.images = in.createTypedArrayList(ArticleFocusModel.CREATOR);
            this.articles = in.readArrayList(ArticleModel.class.getClassLoader());
            this.spreadData = in.readParcelable(SpreadInfoModel.class.getClassLoader());
            this.more = in.readByte() != 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    public ArticlesModel() {
    }

    protected ArticlesModel(Parcel in) {
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * Builds a focus model from one `focusList` element. Type 1 gives `ArticleFocusNewsModel` with
     * publish time kept as a string, page number and link. Type 2 gives `ArticleFocusPostModel`
     * with page number and link. Type 4 gives `ArticleFocusSubjectModel` with `isMallSpecial`. Any
     * other type gives a plain `ArticleFocusModel`.
     */
    public static class ArticleFocusModelDeserializer implements JsonDeserializer<ArticleFocusModel> {

        @Override
        public ArticleFocusModel deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            final JsonObject object = json.getAsJsonObject();
            if (object == null) {
                return null;
            }

            final ArticleFocusModel model;
            final int type = optType(object);
            if (type == NEWS) {
                model = new ArticleFocusNewsModel();
                ((ArticleFocusNewsModel) model).setPublicTime(optString(object, "publicTime"));
                ((ArticleFocusNewsModel) model).setPageNumber(optPageNumber(object));
                ((ArticleFocusNewsModel) model).setLink(optLink(object));
            } else if (type == POST) {
                model = new ArticleFocusPostModel();
                ((ArticleFocusPostModel) model).setPageNumber(optPageNumber(object));
                ((ArticleFocusPostModel) model).setLink(optLink(object));
            } else if (type == SUBJECT) {
                model = new ArticleFocusSubjectModel();
                ((ArticleFocusSubjectModel) model).setIsMallSpecial(optInt(object, "isMallSpecial"));
            } else {
                model = new ArticleFocusModel();
            }

            // Shared fields are set after the branch for every type. For
            // {"type":4,"id":12,"isMallSpecial":1} the result is an `ArticleFocusSubjectModel`
            // with type 4, id 12 and `isMallSpecial` 1, plus the title, link and image read here.
            model.setType(type);
            model.setId(optId(object));
            model.setTitle(optTitle(object));
            model.setWebLink(optWebLink(object));
            model.setImageUrl(optImageUrl(object));
            model.analyseStatisticsUrl(object);

            return model;
        }
    }

    /**
     * Builds one `newsList` entry as the subclass matching its type: 1 news, 2 post, 5 group
     * pictures, 7 video, 4 subject, and anything else a plain `ArticleModel`.
     */
    public static class ArticleModelDeserializer implements JsonDeserializer<ArticleModel> {

        @Override
        public ArticleModel deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            final JsonObject object = json.getAsJsonObject();

            final ArticleModel model;
            // The type decides both the subclass and which extra keys are read. A missing type
            // yields whatever `optInt` returns, and any value outside the handled set reaches the
            // final else.
            final int type = optType(object);
            if (type == NEWS) {
                model = new ArticleNewsModel();
                ((ArticleNewsModel) model).setPublicTime(optPublicTime(object));
                ((ArticleNewsModel) model).setLink(optLink(object));
                model.setCategory(optCategory(object));
                model.setImageUrl(optImageUrl(object));
                ((ArticleNewsModel) model).setCommentCount(optInt(object, "commentCount"));
                model.setWebLink(optWebLink(object));
            } else if (type == POST) {
                model = new ArticlePostModel();
                ((ArticlePostModel) model).setLink(optLink(object));
                model.setImageUrl(optImageUrl(object));
                ((ArticlePostModel) model).setClickCount(optInt(object, "clickCount"));
                ((ArticlePostModel) model).setForum(optString(object, "forum"));
                model.setWebLink(optWebLink(object));
            } else if (type == GROUP_PICTURES) {
                model = new ArticleGroupPictureModel();
                model.setImageUrl(optImageUrl(object));
                ((ArticleGroupPictureModel) model).setImageCount(optInt(object, "imageCount"));
                final JsonArray array = optJsonArray(object, "imageList");
                // A null result from `optJsonArray` gives size 0 and an empty array, so
                // `setImages` always receives an array. With ["a","b"] the loop fills two slots in
                // order.
                final int size = array == null ? 0 : array.size();
                final String[] images = new String[size];
                for (int i = 0; i < size; i++) {
                    // An element that is a JSON object makes `getAsString` throw, so each entry
                    // has to be a primitive such as a string.
                    images[i] = array.get(i).getAsString();
                }
                ((ArticleGroupPictureModel) model).setImages(images);
            } else if (type == XTV) {
                model = new ArticleXtvModel();
                ((ArticleXtvModel) model).setPlayCount(optInt(object, "playCount"));
                ((ArticleXtvModel) model).setPublicTime(optPublicTime(object));
                ((ArticleXtvModel) model).setTvId(optString(object, "tvId"));
                ((ArticleXtvModel) model).setMiddleTitle(optString(object, "middleTitle"));
                ((ArticleXtvModel) model).setLongTitle(optString(object, "longTitle"));
                ((ArticleXtvModel) model).setScreenshotSmall(optString(object, "screenshotSmall"));
                ((ArticleXtvModel) model).setScreenshotBig(optString(object, "screenshotBig"));
                ((ArticleXtvModel) model).setCategoryId(optInt(object, "categoryId"));
                ((ArticleXtvModel) model).setCategoryName(optString(object, "categoryName"));
            } else if (type == SUBJECT) {
                model = new ArticleSubjectModel();
                ((ArticleSubjectModel) model).setIsMallSpecial(optInt(object, "isMallSpecial"));
            } else {
                model = new ArticleModel();
            }

            // These run after the branch for every type, so the category, image URL and web link
            // read here apply to every subclass, whatever the branch set before.
            model.setType(type);
            model.setId(optId(object));
            // Only an `isSpread` of exactly 1 marks the item as promoted; 0, 2 or any other value
            // gives false.
            model.setPopularize(optInt(object, "isSpread") == 1);
            model.setAdIndex(optInt(object, "adIndex"));
            model.setCategory(optCategory(object));
            model.setWebLink(optWebLink(object));
            model.setImageUrl(optImageUrl(object));
            model.setTitle(optTitle(object));
            model.analyseStatisticsUrl(object);

            return model;
        }
    }

    /**
     * Builds the spread info from the `spreadData` object, copying the show flag as an int, the
     * image URL and the callback URL.
     */
    public static class ArticleSpreadInfoDeserializer implements JsonDeserializer<SpreadInfoModel> {

        @Override
        public SpreadInfoModel deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            final JsonObject object = json.getAsJsonObject();

            SpreadInfoModel spreadInfoModel = null;
            if (object != null) {

                spreadInfoModel = new SpreadInfoModel();
                spreadInfoModel.setIsShowSpread(optSpread(object));
                spreadInfoModel.setImageUrl(optImageUrl(object));
                spreadInfoModel.setCallBackUrl(optCallBackUrl(object));
            }

            return spreadInfoModel;
        }
    }
}

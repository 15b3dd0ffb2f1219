/*
 * Turns an image category from JSON into a list section header whose children are its images. The
 * nested CarImageModel parses one image's id, description and three size URLs. Each child also
 * gets the category name copied from its parent during analyse. Both types are Parcelable, and
 * each writes and reads its fields in one fixed order. The section position is kept in a field
 * through setters and is never parsed from JSON.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;
import com.dorrorel.activity.ui.adapter.base.SectionPosition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//车款图片分类
public class CarImageCategoryModel extends BaseModel<CarImageCategoryModel> implements Parcelable, SectionHeader {

    /**
     * Keys of a category object; "imagesList" holds the array of image objects.
     */
    public static final String KEY_CATEGORY = "imageCategory";
    public static final String KEY_CATEGORY_ID = "imageCategoryId";
    public static final String KEY_IMAGE_COUNT = "imageCount";
    public static final String KEY_IMAGES = "imagesList";
    /**
     * 分类名称
     */
    private String category;
    /**
     * 分类ID
     */
    private int categoryId;
    /**
     * 图片数量
     */
    private int imageCount;
    /**
     * 图片列表
     */
    private List<CarImageModel> images;

    /**
     * Stored only through setSectionPosition; it is not in the JSON but it is carried through the
     * parcel.
     */
    private int sectionPosition;

    public CarImageCategoryModel() {
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getImageCount() {
        return imageCount;
    }

    /**
     * Returns the list itself, so changes made by a caller affect this model.
     */
    public List<CarImageModel> getImages() {
        return images;
    }

    public void setImages(List<CarImageModel> images) {
        this.images = images;
    }

    @Override
    public CarImageCategoryModel analyse(Object obj) throws JSONException {
        // A null input returns null instead of this, so callers must check the result.
        if (obj == null) {
            return null;
        } else {
            JSONObject json;
            // A JSONObject is used as-is; anything else is turned into text and parsed.
            if (obj instanceof JSONObject) {
                json = (JSONObject) obj;
            } else {
                json = NBSJSONObjectInstrumentation.init(String.valueOf(obj));
            }

            category = json.optString(KEY_CATEGORY);
            categoryId = json.optInt(KEY_CATEGORY_ID);
            // Taken from the JSON as sent and not computed from the images array, so it can differ
            // from the number of parsed images.
            imageCount = json.optInt(KEY_IMAGE_COUNT);
            JSONArray jarray = json.optJSONArray(KEY_IMAGES);
            // A missing "imagesList" gives size 0 and an empty list, never null. images is
            // replaced on each call, so earlier images never pile up.
            int size = jarray == null ? 0 : jarray.length();
            images = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // getJSONObject throws JSONException when an element is not an object, which stops
                // the loop after category, categoryId and imageCount have already been set.
                CarImageCategoryModel.CarImageModel infoModel = new CarImageCategoryModel.CarImageModel().analyse(jarray.getJSONObject(i));
                // Only the category name is copied to each child; the child's categoryId is not
                // set here and stays 0 unless a caller sets it.
                infoModel.setCategory(category);
                images.add(infoModel);
            }
        }
        return this;
    }

    @Override
    public boolean isHeader() {
        // Every category reports itself as a header row; its images are the rows under it.
        return true;
    }

    @Override
    public String text() {
        return category;
    }

    @Override
    public List getChildren() {
        // Returns the images list as a raw List; after analyse it is empty rather than null when
        // there are no images.
        return images;
    }

    @Override
    public void setSectionPosition(int position) {
        sectionPosition = position;
    }

    @Override
    public int getSectionPosition() {
        return sectionPosition;
    }

    /**
     * A single image entry, parsed from one element of a category's "imagesList".
     */
    public static class CarImageModel extends BaseModel<CarImageModel> implements Parcelable, SectionPosition {

        public static final String KEY_IMAGE_ID = "imageId";
        public static final String KEY_IMAGE_DESCRIPTION = "imageDesc";
        public static final String KEY_IMAGE_SMALL = "imageSmall";
        public static final String KEY_IMAGE_NORMAL = "imageSrc";
        public static final String KEY_IMAGE_BIG = "imageBig";

        /**
         * 图片ID
         */
        private int imageId;
        /**
         * 图片描述
         */
        private String imageDescription;
        /**
         * 图片小尺寸
         */
        private String imageSmall;
        /**
         * 图片普通尺寸
         */
        private String imageNormal;
        /**
         * 图片大尺寸
         */
        private String imageBig;
        /**
         * These three fields are not read by analyse. category is filled by the parent category's
         * analyse, and categoryId and sectionPosition only through setters.
         */
        private int categoryId;
        private String category;
        private int sectionPosition;

        public CarImageModel() {
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getImageId() {
            return imageId;
        }

        public String getImageSmall() {
            return imageSmall;
        }

        public String getImageNormal() {
            return imageNormal;
        }

        public String getImageBig() {
            return imageBig;
        }

        @Override
        public CarImageModel analyse(Object obj) throws JSONException {
            // A null input returns null; a JSONObject is used directly, and any other value is
            // parsed from its text.
            if (obj == null) {
                return null;
            } else {
                JSONObject json;
                if (obj instanceof JSONObject) {
                    json = (JSONObject) obj;
                } else {
                    json = NBSJSONObjectInstrumentation.init(String.valueOf(obj));
                }

                // optInt gives 0 and optString gives "" for missing keys, so the URL fields are
                // non-null after analyse.
                imageId = json.optInt(KEY_IMAGE_ID);
                imageDescription = json.optString(KEY_IMAGE_DESCRIPTION);
                imageSmall = json.optString(KEY_IMAGE_SMALL);
                imageNormal = json.optString(KEY_IMAGE_NORMAL);
                imageBig = json.optString(KEY_IMAGE_BIG);
            }
            return this;
        }

        @Override
        public void setSectionPosition(int position) {
            sectionPosition = position;
        }

        @Override
        public int getSectionPosition() {
            return sectionPosition;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes eight values in a fixed order. The Parcel constructor below must read them in
            // the same sequence, so adding a field means changing both in step.
            dest.writeInt(this.imageId);
            dest.writeString(this.imageDescription);
            dest.writeString(this.imageSmall);
            dest.writeString(this.imageNormal);
            dest.writeString(this.imageBig);
            dest.writeInt(this.categoryId);
            dest.writeString(this.category);
            dest.writeInt(this.sectionPosition);
        }

        /**
         * Reads in exactly the order writeToParcel wrote: an int, four strings, an int, a string
         * and an int.
         */
        protected CarImageModel(Parcel in) {
            this.imageId = in.readInt();
            this.imageDescription = in.readString();
            this.imageSmall = in.readString();
            this.imageNormal = in.readString();
            this.imageBig = in.readString();
            this.categoryId = in.readInt();
            this.category = in.readString();
            this.sectionPosition = in.readInt();
        }

        /**
         * The Parcelable framework uses this creator to rebuild single images and arrays of them,
         * including inside the parent's typed list.
         */
        public static final Creator<CarImageModel> CREATOR = new Creator<CarImageModel>() {
            @Override
            public CarImageModel createFromParcel(Parcel source) {
                return new CarImageModel(source);
            }

            @Override
            public CarImageModel[] newArray(int size) {
                return new CarImageModel[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each CarImageModel's writeToParcel. The constructor restores the
        // list with createTypedArrayList and CarImageModel.CREATOR in the same position of the
        // sequence.
        dest.writeString(this.category);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.imageCount);
        dest.writeTypedList(this.images);
        dest.writeInt(this.sectionPosition);
    }

    /**
     * Field order must mirror writeToParcel: category, categoryId, imageCount, images,
     * sectionPosition.
     */
    protected CarImageCategoryModel(Parcel in) {
        this.category = in.readString();
        this.categoryId = in.readInt();
        this.imageCount = in.readInt();
        this.images = in.createTypedArrayList(CarImageModel.CREATOR);
        this.sectionPosition = in.readInt();
    }

    /**
     * Rebuilds categories from a parcel, for example when a CarImageSetModel restores its typed
     * list of categories.
     */
    public static final Creator<CarImageCategoryModel> CREATOR = new Creator<CarImageCategoryModel>() {
        @Override
        public CarImageCategoryModel createFromParcel(Parcel source) {
            return new CarImageCategoryModel(source);
        }

        @Override
        public CarImageCategoryModel[] newArray(int size) {
            return new CarImageCategoryModel[size];
        }
    };

}

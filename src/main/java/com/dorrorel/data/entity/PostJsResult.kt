/*
 * PostJsResult holds one post's state, read from JSON by Gson through the SerializedName keys, and
 * makes it Parcelable so it can be passed through an Android Parcel. writeToParcel writes every
 * property in constructor order, and Creator.createFromParcel reads them back by position in that
 * same order, so the two must always change together. Booleans travel as 1/0 ints, and the
 * nullable subPostType and directory get a leading 0/1 presence flag. The companion CREATOR field
 * exposes the Creator to the framework.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * subPostType and directory have no defaults, so every direct constructor call must pass them.
 * buildDisplayType maps to the JSON key "constructDisplayType", not to its own name.
 */
data class PostJsResult(
        @SerializedName("postType")
        var postType: Int = 1,
        @SerializedName("postStatus")
        var postStatus: Int = 1,
        @SerializedName("isOperateEnable")
        var isOperateEnable: Boolean = false,
        @SerializedName("message")
        var message: String = "",

        @SerializedName("floorId")
        var floorId: Long = 0,
        @SerializedName("isFavorite")
        var isFavorite: Boolean = false,
        @SerializedName("isModerator")
        var isModerator: Boolean = false,
        @SerializedName("isEssence")
        var isEssence: Boolean = false,
        @SerializedName("isGrade")
        var isGrade: Boolean = false,
        @SerializedName("isReported")
        var isReported: Boolean = false,
        @SerializedName("commentCount")
        var commentCount: Int = 0,
        @SerializedName("isPraised")
        var isPraised: Boolean = false,
        @SerializedName("praiseCount")
        var praiseCount: Int = 0,
        @SerializedName("title")
        var title: String = "",
        @SerializedName("coverUrl")
        var coverUrl: String = "",
        @SerializedName("forumId")
        var forumId: Long = 0,
        @SerializedName("forumName")
        var forumName: String = "",
        @SerializedName("authorInfo")
        var authorInfo: PostAuthor? = null,
        @SerializedName("subPostType")
        var subPostType: Int?,
        @SerializedName("shareImages")
        var shareImages: List<String>? = null,
        @SerializedName("publishTime")
        var publishTime: String = "",
        @SerializedName("currentPage")
        var currentPage: Int = 0,
        @SerializedName("totalPage")
        var totalPage: Int = 0,
        @SerializedName("constructDisplayType")
        var buildDisplayType: Int = 0,
        @SerializedName("isShowBarrage")
        var isShowBarrage: Int = 0,
        @SerializedName("topFloorCommentCount")
        var topFloorCommentCount: Int = 0,
        @SerializedName("directory")
        var directory: List<Directory>?,
        @SerializedName("auditing")
        var auditing: Int = 0

):Parcelable {
    // Returning 0 declares no special contents such as file descriptors.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(postType)
        dest.writeInt(postStatus)
        // Each boolean is written as an int, and createFromParcel turns it back with != 0.
        dest.writeInt(if (isOperateEnable) 1 else 0)
        dest.writeString(message)
        dest.writeLong(floorId)
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeInt(if (isModerator) 1 else 0)
        dest.writeInt(if (isEssence) 1 else 0)
        dest.writeInt(if (isGrade) 1 else 0)
        dest.writeInt(if (isReported) 1 else 0)
        dest.writeInt(commentCount)
        dest.writeInt(if (isPraised) 1 else 0)
        dest.writeInt(praiseCount)
        dest.writeString(title)
        dest.writeString(coverUrl)
        dest.writeLong(forumId)
        dest.writeString(forumName)
        // authorInfo may be null, and writeParcelable records that. It is read back with
        // PostJsResult's class loader.
        dest.writeParcelable(authorInfo, flags)
        // nullable values are preceded by a presence flag
        if (null == subPostType){
            // A 0 flag means nothing follows. For example, 3 is written as 1 then 3, and null is
            // written as just 0.
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(subPostType!!)
        }
        // No flag is needed here, because writeStringList records a null list and
        // createStringArrayList turns it back into null.
        dest.writeStringList(shareImages)
        dest.writeString(publishTime)
        dest.writeInt(currentPage)
        dest.writeInt(totalPage)
        dest.writeInt(buildDisplayType)
        dest.writeInt(isShowBarrage)
        dest.writeInt(topFloorCommentCount)
        // The layout is a presence flag, then the count, then each Directory's own fields. Two
        // entries give 1, 2, entry, entry. Each entry is written with flags 0 whatever flags came
        // in.
        if (null == directory){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(directory!!.size)
            directory!!.forEach {
                it.writeToParcel(dest,0)
            }
        }

        // auditing comes last. Any mismatch in the directory block shifts this read.
        dest.writeInt(auditing)

    }

    class Creator : Parcelable.Creator<PostJsResult> {
        override fun createFromParcel(source: Parcel): PostJsResult {
            // The arguments are positional, so their order must match both the constructor
            // parameters and the write sequence in writeToParcel.
            return PostJsResult(
                    source.readInt(),
                    source.readInt(),
                    source.readInt()!=0,
                    source.readString(),
                    source.readLong(),
                    source.readInt()!=0,
                    source.readInt()!=0,
                    source.readInt()!=0,
                    source.readInt()!=0,
                    source.readInt()!=0,
                    source.readInt(),
                    source.readInt()!=0,
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readLong(),
                    source.readString(),
                    source.readParcelable(PostJsResult::class.java.classLoader),
                    if (0 == source.readInt()) null else source.readInt(),
                    source.createStringArrayList(),
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    if (0 == source.readInt()) null else{
                        // size-- tests the old value, so a size of 2 runs the body twice: 2→1,
                        // 1→0, then 0 stops.
                        var size = source.readInt()
                        val list = ArrayList<Directory>(size)
                        while (0!=size--){
                            // Directory.CREATOR must consume exactly the bytes that
                            // Directory.writeToParcel wrote, or every later field is misread.
                            list.add(Directory.CREATOR.createFromParcel(source))
                        }
                        list
                    },

                    source.readInt()
            )
        }

        override fun newArray(size: Int): Array<PostJsResult?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField makes CREATOR a real static field, which is how Android locates a Parcelable's
    // creator.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostJsResult> = Creator()
    }
}

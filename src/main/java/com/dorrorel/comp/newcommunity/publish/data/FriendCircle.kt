/*
 * Holds one friend-circle post, including its author, counters, media, privacy level, comment list
 * and the UI state fields maxLines and isChecked, so that it can be passed through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel form a pair that must read and write the same
 * fields in the same order with the same encoding. Any field that is added, removed or reordered
 * on one side must change on the other too. Nullable non-string values are preceded by an int
 * flag. The nested Comments list and the pics object are written and read through their own
 * Parcelable pairs.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Description: 朋友圈实体类
 */
class FriendCircle(
        var id : String?,//帖子ID
        var tid : String?,//帖子tid
        var title : String?,//主题
        var type : String?,//帖子类型
        var uid : Int?,//发帖人id
        var uname : String?,//发帖人昵称
        var reward : String?,//打赏
        var pics : XBBPicsInt?,//宫格照片集合
        var video : String?,//视频
        var act_id : String?,//活动id
        var level : String?,//朋友圈隐私级别（静默可见）
        var com_num : String?,//评论数
        var praise_num : String?,//点赞数
        var view_num : String?,//访问量
        var view_num_true : String?,//伪造访问量
        var coll_num : String?,//收藏数量
        var coll_num_true : String?,//伪造收藏数量
        var poi_id : String?,//地理位置id
        var is_private : Boolean?,//是否是私有朋友圈互动
        var status : String?,//状态
        var opr_uid : String?,//内容创建者id
        var opr_uname : String?,//内容创建者昵称
        var dateline : String?,//发帖时间(s)
        var updateline : String?,//更新时间(s)
        var content : String?,//内容
        var duration : Long?,//视频时长
        var tpid : Int,//评论主题的ID
        var tcid : Int,//评论主题的CID
        var comments : List<Comments>?,//评论内容集合
        var avatar : String,//头像
        var details_url : String,//详情链接
        var isNotMute : Boolean = false,
        var maxLines : Int,//评论展开状态
        var isChecked : Boolean = false//是否被选中
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0
    /**
     * Fields are written in constructor order, which is the order the CREATOR passes reads to the
     * constructor. Strings go straight to writeString, which can carry null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.tid)
        parcel.writeString(this.title)
        parcel.writeString(this.type)
        // A nullable Int cannot be written as-is, so a presence flag comes first. For example, uid
        // = 42 writes 1 then 42, while null writes only 0. The reader checks the flag before it
        // reads a second int.
        if (this.uid != null){
            parcel.writeInt(1)
            parcel.writeInt(this.uid!!)
        } else
            parcel.writeInt(0)
        parcel.writeString(this.uname)
        parcel.writeString(this.reward)
        // The flag lets the reader skip XBBPicsInt.CREATOR when pics is null. Otherwise the pics
        // object writes its own fields inline at this point.
        if (this.pics != null){
            parcel.writeInt(1)
            this.pics!!.writeToParcel(parcel , 0)
        } else
            parcel.writeInt(0)
        parcel.writeString(this.video)
        parcel.writeString(this.act_id)
        parcel.writeString(this.level)
        parcel.writeString(this.com_num)
        parcel.writeString(this.praise_num)
        parcel.writeString(this.view_num)
        parcel.writeString(this.view_num_true)
        parcel.writeString(this.coll_num)
        parcel.writeString(this.coll_num_true)
        parcel.writeString(this.poi_id)
        // The value is written as a flag plus a 0/1 value so that three states survive. true
        // writes 1,1, false writes 1,0, and null writes 0.
        if (this.is_private != null){
            parcel.writeInt(1)
            parcel.writeInt(if (this.is_private!!) 1 else 0)
        } else
            parcel.writeInt(0)
        parcel.writeString(this.status)
        parcel.writeString(this.opr_uid)
        parcel.writeString(this.opr_uname)
        parcel.writeString(this.dateline)
        parcel.writeString(this.updateline)
        parcel.writeString(this.content)
        // The flag is an int but the value is a long, so the reader must use readLong after a
        // nonzero flag.
        if (this.duration != null){
            parcel.writeInt(1)
            parcel.writeLong(this.duration!!)
        } else
            parcel.writeInt(0)
        parcel.writeInt(this.tpid)
        parcel.writeInt(this.tcid)
        // The list is encoded as a flag, a count and then each element in order. For example, two
        // comments write 1, 2 and then two uid/user_name/content triples. An empty list writes 1,
        // 0 and reads back as an empty list, not as null.
        if (this.comments != null){
            parcel.writeInt(1)
            parcel.writeInt(this.comments!!.size)
            this.comments!!.forEach { it.writeToParcel(parcel , 0) }
        } else
            parcel.writeInt(0)
        parcel.writeString(this.avatar)
        parcel.writeString(this.details_url)
        // The non-null Booleans are written as a bare 1 or 0 without a flag, and the reader turns
        // any nonzero value back into true.
        parcel.writeInt(if (this.isNotMute) 1 else 0)
        parcel.writeInt(this.maxLines)
        parcel.writeInt(if (this.isChecked) 1 else 0)
    }
    /**
     * A single comment entry. It has its own Parcelable pair so that FriendCircle can write each
     * list element inline.
     */
    data class Comments(
            var uid : String,
            var user_name : String,
            var content : String?
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uid)
            parcel.writeString(user_name)
            parcel.writeString(content)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Comments> = object : Parcelable.Creator<Comments> {
                // The three strings are read in the same order writeToParcel wrote them: uid,
                // user_name, content.
                override fun createFromParcel(source: Parcel): Comments = Comments(
                        source.readString(),source.readString(),source.readString()
                )
                override fun newArray(size: Int): Array<Comments?> = arrayOfNulls(size)
            }

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FriendCircle> = object : Parcelable.Creator<FriendCircle> {
            // The constructor arguments are read in the same order writeToParcel wrote them. Each
            // flagged field reads its int flag first and reads the value only when the flag is
            // nonzero, so a skipped read here would shift every later field.
            override fun createFromParcel(source: Parcel): FriendCircle {
                return FriendCircle(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() != 0) source.readInt() else null,
                        source.readString(),
                        source.readString(),
                        if (source.readInt() != 0) XBBPicsInt.CREATOR.createFromParcel(source) else null,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() != 0) source.readInt() != 0 else null,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() != 0) source.readLong() else null,
                        source.readInt(),
                        source.readInt(),
                        if (source.readInt() != 0) source.readInt().let { size -> ArrayList<Comments>(size).apply { repeat(size) { add(Comments.CREATOR.createFromParcel(source)) } } } else null,
                        source.readString(),
                        source.readString(),
                        source.readInt() != 0,
                        source.readInt(),
                        source.readInt() != 0)
            }

            // Returns an array of the requested size with every slot null, as the
            // Parcelable.Creator contract requires.
            override fun newArray(size: Int): Array<FriendCircle?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Flattens a comment record into an Android Parcel and rebuilds it, so it can pass between
 * components, for example in an Intent or a Bundle. writeToParcel writes the strings in a fixed
 * order, then the child list as a count followed by each childBean's own record, then the
 * selection flag as an int. The CREATOR's createFromParcel reads the same fields back in the same
 * order, so both methods must change together. A mismatch in order or type shifts every later
 * read.
 */
package com.dorrorel.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.dorrorel.comp.newcommunity.publish.data.childBean

/**
 * Most fields are non-null Strings. Only pics and ttype are nullable, and the parcel code relies
 * on that split.
 */
data class NewCommentList (

    var cid: String,
    var comment_id: String,
    var content: String,
    var create_time: String,
    var ctype: String,
    var from_type: String,
    var img_id: String,
    var ip: String,
    var state: String,
    var parent_id: String,
    var parent_id_str: String,
    var img_path: String,
    var is_top: String,
    var is_author: String,
    var author_like: String,
    var ups: String,
    var user_id: String,
    //评论最热图标属性
    var displayorder: String,
    var opr_uid: String,
    var opr_uname: String,
    var opr_dateline: String,
    var nickname: String,
    var avatar: String,
    var pics: String?,
    var ttype: String?,
    var children_total: String,
    var children_lists: ArrayList<childBean>,
    var isSelect: Boolean

) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NewCommentList> = object : Parcelable.Creator<NewCommentList> {
            // Every read uses !! except pics and ttype, so a null written for any other string
            // field throws a NullPointerException here.
            override fun createFromParcel(source: Parcel): NewCommentList {

                var cid = source.readString()!!
                var comment_id = source.readString()!!
                var content = source.readString()!!
                var create_time = source.readString()!!
                var ctype = source.readString()!!
                var from_type = source.readString()!!
                var img_id = source.readString()!!
                var ip = source.readString()!!
                var state = source.readString()!!
                var parent_id = source.readString()!!
                var parent_id_str = source.readString()!!
                var img_path = source.readString()!!
                var is_top = source.readString()!!
                var is_author = source.readString()!!
                var author_like = source.readString()!!
                var ups = source.readString()!!
                var user_id = source.readString()!!
                //评论最热图标属性
                var displayorder = source.readString()!!
                var opr_uid = source.readString()!!
                var opr_uname = source.readString()!!
                var opr_dateline = source.readString()!!
                var nickname = source.readString()!!
                var avatar = source.readString()!!
                // pics and ttype are read without !!, so a null written by writeToParcel comes
                // back as null.
                var pics = source.readString()
                var ttype = source.readString()
                var children_total = source.readString()!!
                var children_lists = ArrayList<childBean>()
                // The count written before the list drives the loop. For example, a count of 2
                // makes two childBean.CREATOR reads, each consuming exactly one child's record.
                var count = source.readInt()
                while (count != 0){
                    children_lists.add(childBean.CREATOR.createFromParcel(source))
                    count--
                }
                // Any non-zero int is read back as true. writeToParcel only writes 1 or 0.
                var isSelect = source.readInt() != 0

                return NewCommentList(cid, comment_id,
                        content, create_time,
                        ctype, from_type,
                        img_id, ip,
                        state, parent_id,
                        parent_id_str, img_path,
                        is_top, is_author,
                        author_like, ups,
                        user_id,displayorder, opr_uid, opr_uname, opr_dateline,nickname, avatar, pics, ttype,
                        children_total, children_lists,isSelect)
            }

            // newArray returns an all-null array of the requested size, which the Parcelable
            // framework fills in when it reads arrays.
            override fun newArray(size: Int): Array<NewCommentList?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        //这个方法用来表示当前对象的内容描述. 如果含有文件描述符，返回1; 否则返回0.
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, including the two nullable
     * strings at their exact positions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        //read必须对应write的顺序
        dest.writeString(cid)
        dest.writeString(comment_id)
        dest.writeString(content)
        dest.writeString(create_time)
        dest.writeString(ctype)
        dest.writeString(from_type)
        dest.writeString(img_id)
        dest.writeString(ip)
        dest.writeString(state)
        dest.writeString(parent_id)
        dest.writeString(parent_id_str)
        dest.writeString(img_path)
        dest.writeString(is_top)
        dest.writeString(is_author)
        dest.writeString(author_like)
        dest.writeString(ups)
        dest.writeString(user_id)
        //评论最热图标属性
        dest.writeString(displayorder)
        dest.writeString(opr_uid)
        dest.writeString(opr_uname)
        dest.writeString(opr_dateline)
        dest.writeString(nickname)
        dest.writeString(avatar)
        dest.writeString(pics)
        dest.writeString(ttype)
        dest.writeString(children_total)

        // The list size goes first so the reader knows how many child records follow. An empty
        // list writes only 0.
        var count = children_lists.size
        dest.writeInt(count)
        for (item in children_lists) {
            // Each child is written with flags 0 rather than the flags this method received.
            item.writeToParcel(dest,0)
        }
        // The Boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (isSelect) 1 else 0)


    }


}

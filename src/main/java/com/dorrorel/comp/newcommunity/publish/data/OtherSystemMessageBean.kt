/*
 * Models one system push message. Gson fills it from the JSON keys named in @SerializedName, and
 * @Parcelize makes it Parcelable so it can travel in an Intent or Bundle. Every field is a mutable
 * String that defaults to empty. The hand-written equals and hashCode cover the same eighteen
 * fields in the same order, so equal beans hash alike.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class OtherSystemMessageBean(
    @SerializedName("id") var id: String = "",//系统推送消息id
    @SerializedName("msg_type") var msg_type: String = "",//系统推送消息类型
    @SerializedName("muid") var muid: String = "",//生成推送id
    @SerializedName("title") var title: String = "",//标题
    @SerializedName("link") var link: String = "",//跳转路由
    @SerializedName("adjust_link") var adjust_link: String = "",//转换后路由
    @SerializedName("schedule_id") var schedule_id: String = "",
    @SerializedName("uid") var uid: String = "",//uid
    @SerializedName("avatar") var avatar: String = "",//头像
    @SerializedName("type") var type: String = "",//推送类型
    @SerializedName("content") var content: String = "",
    @SerializedName("isdelete") var isdelete: String = "",//是否删除
    @SerializedName("send_type") var send_type: String = "",
    @SerializedName("send_time") var send_time: String = "",//推送时间
    @SerializedName("create_time") var create_time: String = "",//推送创建时间
    @SerializedName("isjump") var isjump: String = "",//是否可跳转
    @SerializedName("jumpaddress") var jumpaddress: String = "",//跳转路由
    @SerializedName("update_time") var update_time: String = ""//更新时间
) : Parcelable {

    /**
     * Returns true only when both objects are exactly this class and all eighteen fields match;
     * the first differing field returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This also rejects null, since other?.javaClass is then null and never equals this class.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail, because the class check above has already passed.
        other as OtherSystemMessageBean

        if (id != other.id) return false
        if (msg_type != other.msg_type) return false
        if (muid != other.muid) return false
        if (title != other.title) return false
        if (link != other.link) return false
        if (adjust_link != other.adjust_link) return false
        if (schedule_id != other.schedule_id) return false
        if (uid != other.uid) return false
        if (avatar != other.avatar) return false
        if (type != other.type) return false
        if (content != other.content) return false
        if (isdelete != other.isdelete) return false
        if (send_type != other.send_type) return false
        if (send_time != other.send_time) return false
        if (create_time != other.create_time) return false
        if (isjump != other.isjump) return false
        if (jumpaddress != other.jumpaddress) return false
        if (update_time != other.update_time) return false

        return true
    }

    /**
     * Folds each field's hash into the result as result = 31 * result + next, in the field order
     * of equals, so any two beans that equals accepts get the same code. Every field is a var, so
     * changing one after the bean is stored in a HashSet or used as a HashMap key changes its
     * hash, and the entry can no longer be found.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + msg_type.hashCode()
        result = 31 * result + muid.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + adjust_link.hashCode()
        result = 31 * result + schedule_id.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + isdelete.hashCode()
        result = 31 * result + send_type.hashCode()
        result = 31 * result + send_time.hashCode()
        result = 31 * result + create_time.hashCode()
        result = 31 * result + isjump.hashCode()
        result = 31 * result + jumpaddress.hashCode()
        result = 31 * result + update_time.hashCode()
        return result
    }
}

/*
 * Binds a welfare entry: the title, the icon, and either a text mark or a small badge dot. Whether
 * that indicator shows depends on records kept in SharedPreferences. A click stores a record of
 * the current time, some item fields and the user's uid. At bind time, a matching record from the
 * same calendar day hides the indicator until a later day. The badge uses one fixed key, while
 * marks are keyed by type and childrenType, so items that share both also share one record.
 */
package com.dorrorel.activity.ui.personal.home.adapter.welfare

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.orhanobut.logger.Logger
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.personal.home.adapter.PCItemClickListener
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.data.entity.FixedPosListItem

import java.util.Calendar
import java.util.Date

class WelfareItemHolder(val parent: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_welfare,parent,false)
) {

    /**
     * The prefix already ends in "_" and getSpKey adds the separator again, so the key has a
     * double underscore.
     */
    private val BADGE_SP_KEY_PREFIX = "badge_sp_key_";
    private val BADGE_SP_KEY = "badge_sp_key";
    private val separator = "_"
    private val mTvTitle: TextView by bindView(this, com.dorrorel.data.R.id.tv_title)
    private val mSdvBg: SimpleDraweeView by bindView(this, R.id.sdv_bg)
    private val mTvMark: TextView by bindView(this, R.id.tv_mark)
    private val mViewBadge: View by bindView(this, R.id.view_badge)

    /**
     * Uses an entry with no showText for the badge dot and an entry with showText for the mark.
     * Both indicators are hidden first and then shown only if the checks pass.
     */
    fun onBindView(data: FixedPosListItem?, listener:PCItemClickListener?) {
        data?.also {  datas ->
            mTvTitle.text = datas.title.replace("\\n","\n")
            mSdvBg.setImageURI(datas.icon)
            if (datas.showText.isNullOrEmpty()){
                mTvMark.visibility = View.GONE
                mViewBadge.visibility = View.GONE
                // Only an entry with type 2 and childrenType 13 can show the badge dot.
                if (datas.type == 2 && datas.childrenType == 13){
                    if (isShowBadge()){
                        mViewBadge.visibility = View.VISIBLE
                    }
                }
            }else{
                mTvMark.text = datas.showText
                mTvMark.visibility = View.GONE
                mViewBadge.visibility = View.GONE
                // isShowEnable keeps the mark visible whatever record is stored. Otherwise the
                // stored record decides.
                if (datas.isShowEnable || isShowMark(datas)){
                    mTvMark.visibility = View.VISIBLE
                }
            }
            itemView.setOnClick (500){
                // Entries that always show their mark are never recorded. The badge record is
                // written under the same condition the bind step uses to show the badge.
                if (!datas.isShowEnable){
                    setShowFlag(datas)
                    if (datas.showText.isNullOrEmpty() && datas.type == 2 && datas.childrenType ==13){
                        setShowBadge()
                    }
                }
                listener?.onOpenFixPosition(adapterPosition,datas)
            }

        }
    }

    internal fun setShowBadge(){
        // Stores "<millis>_<uid>". If the uid itself contains "_", isShowBadge gets more than two
        // parts and treats the record as absent.
        var badge : String = System.currentTimeMillis().toString() + separator+LoginUtil.getInstance().uid;
        SharePreferenceUtil.setValue(sGetApplicationContext(),BADGE_SP_KEY,badge);
    }

    /**
     * Returns true when there is no record, when the record is not in two parts, or when it
     * belongs to another uid. For the current uid it returns true only once a later calendar day
     * has begun.
     */
    private fun isShowBadge():Boolean{
        var localBadge :String = SharePreferenceUtil.getStringValue(sGetApplicationContext(),BADGE_SP_KEY,"")
        Logger.t("welfitemholder").d("isShowBadge value= ${localBadge}")
        if (localBadge.isNullOrEmpty()){
            return true
        }
        var splitBadge  = localBadge.split(separator)
        if (splitBadge.size ==2){
            val oldTime = splitBadge[0]
            val uid =splitBadge[1]
            if (uid ==LoginUtil.getInstance().uid){
                return isPass12(oldTime)
            }
        }
        return true
    }

    internal fun setShowFlag(datas: FixedPosListItem){
        // Stores millis_identCode_type_childrenType_showText_uid, which isShowMark expects to
        // split into exactly six parts. An underscore inside identCode, showText or the uid gives
        // more parts, so the mark keeps showing.
        var spValue = StringBuffer()
        spValue.append(System.currentTimeMillis()).append(separator)
        spValue.append(if (datas.identCode.isNullOrEmpty()) "" else datas.identCode).append(separator)
        spValue.append(datas.type).append(separator).append(datas.childrenType).append(separator)
        spValue.append(datas.showText).append(separator).append(LoginUtil.getInstance().uid)
        Logger.t("welfitemholder").d("setShowFlag spValue= ${spValue}");
        SharePreferenceUtil.setValue(sGetApplicationContext(),getSpKey(datas),spValue.toString())
    }

    private fun isShowMark(datas: FixedPosListItem):Boolean{
        var localBadge :String = SharePreferenceUtil.getStringValue(sGetApplicationContext(),getSpKey(datas),"")
        Logger.t("welfitemholder").d("isShowMark localBadge= ${localBadge}")
        if (localBadge.isNullOrEmpty()){
            return true
        }
        var splitBadge  = localBadge.split(separator)
        if (splitBadge.size ==6){
            val oldTime = splitBadge[0]
            val code = splitBadge[1]
            val type = splitBadge[2]
            val childrenType= splitBadge[3]
            val show = splitBadge[4]
            val uid= splitBadge[5]
            Logger.t("welfitemholder").d("isShowMark old time= ${oldTime} code= ${code} type= ${type} childrenType= ${childrenType} show= ${show}")
            Logger.t("welfitemholder").d("isShowMark new  code= ${datas.identCode} type= ${datas.type} childrenType= ${datas.childrenType} show= ${datas.showText}")
            // All five fields must equal the current item's values. If showText changes, for
            // example, the mark reappears the same day even though it was clicked.
            if (code == datas.identCode && type ==datas.type.toString() &&childrenType == datas.childrenType.toString() && show == datas.showText
                    && uid ==LoginUtil.getInstance().uid){
                return isPass12(oldTime)
            }
        }
        return true
    }

    private fun getSpKey(datas: FixedPosListItem):String{
        // For example, type 2 and childrenType 13 give "badge_sp_key__2_13".
        return BADGE_SP_KEY_PREFIX + separator + datas.type + separator + datas.childrenType
    }
    /**
     * Returns true only if today is a later calendar day than the stored time,
     * using the default time zone. For example, stored on the 3rd and now the 5th gives true,
     * while the same day gives false. A non-numeric time throws NumberFormatException.
     */
    private fun isPass12(time:String):Boolean{
        val now = Calendar.getInstance()
        val nowY: Int = now.get(
                Calendar.YEAR
        ) //get()获取单个的时间值
        val nowM: Int = now.get(Calendar.MONTH)
        val nowD: Int = now.get(Calendar.DAY_OF_MONTH)
        Logger.t("welfitemholder").d("isPass12 ${time} current= ${nowY} ${nowM} ${nowD}")
        // The calendar is read for today's fields before its time is replaced with the stored
        // millis. Reversing that order would compare the stored day with itself.
        var oldA = time.toLong()
        now.time = Date(oldA)
        val oldY: Int = now.get(Calendar.YEAR)
        val oldM: Int = now.get(Calendar.MONTH)
        val oldD: Int = now.get(Calendar.DAY_OF_MONTH)
        Logger.t("welfitemholder").d("isPass12 old= ${oldY} ${oldM} ${oldD}")
        // Month is zero-based on both sides, so the comparison still holds. Stored on 31 December
        // and now 1 January gives true through the year check alone.
        return nowY > oldY || (nowY == oldY && (nowM > oldM || (nowM == oldM && nowD>oldD)))
    }
}

/*
 * Shows the signed-in user's contacts so one can be picked to open a chat, with a header grid of
 * entries whose flag is "3", a letter-grouped main list and a pinyin search box. The view is
 * created first, then the presenter is asked for contacts, and its updateListSuccess callback
 * turns each contact into a ContVo with a pinyin key. That callback fills two lists shared with
 * the adapters and builds two maps: adapter positions to group titles for the floating header
 * decoration, and letters to positions for the side letter bar. Typing filters the full list by
 * pinyin, and clearing the box reloads everything from the presenter.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toMessageDetail
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.PickContAdapter
import com.dorrorel.comp.newcommunity.publish.bean.ContVo
import com.dorrorel.comp.newcommunity.publish.data.ContListBean
import com.dorrorel.comp.newcommunity.publish.interactor.ContListtInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.ContListtPresenter
import com.dorrorel.comp.newcommunity.publish.temporary.DBManager
import com.dorrorel.comp.newcommunity.publish.temporary.UiUtils
import com.dorrorel.comp.newcommunity.publish.view.FloatingItemDecoration
import com.dorrorel.comp.newcommunity.publish.view.SlideBar
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent

import java.util.regex.Pattern

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

import nucleus5.factory.RequiresPresenter

//开启聊天抽屉
@RequiresPresenter(ContListtPresenter::class)
class ContListtFragment : BaseFragment<ContListtPresenter>(), ContListtInteractor {


    private val mBack: LinearLayout by bindView(R.id.ll_back)
    private val mTitle: TextView by bindView(R.id.tv_title)
    private val etCityName: EditText by bindView(R.id.et_city_name)
    private val llSearch: RelativeLayout by bindView(R.id.ll_search)
    private val rvCity: RecyclerView by bindView(R.id.rv_city)
    private val slideBar: SlideBar by bindView(R.id.slideBar)
    /**
     * Kept as a field because the slide bar scrolls the list through this manager, and it replaces
     * the one first set on rvCity in initView.
     */
    private var llm: LinearLayoutManager? = null
    private var headerView: View? = null
    /**
     * Contacts whose flag is "3"; this list backs the grid in the header view.
     */
    private val HgVoList = ArrayList<ContVo>()
    /**
     * Every loaded contact in arrival order; search filters this list and group keys are computed
     * from it.
     */
    private val MyVoList = ArrayList<ContVo>()
    private var pickcontAdapter: PickContAdapter? = null
    private val hotCityAdapter = PickContAdapter()
    var dbManager: DBManager? = null
    var sqLiteDatabase: SQLiteDatabase? = null
    var jsSTRING =
        "[ { cityId: 1, cityName: 北京, py: beijing }, { cityId: 20, cityName: 广州, py: guangzhou }, { cityId: 30, cityName: 深圳, py: shenzhen }, { cityId: 57, cityName: 武汉, py: wuhan }, { cityId: 40, cityName: 天津, py: tianjin }, { cityId: 42, cityName: 西安, py: xian }, { cityId: 55, cityName: 南京, py: nanjing }, { cityId: 50, cityName: 杭州, py: hangzhou }, { cityId: 59, cityName: 成都, py: chengdu }, { cityId: 45, cityName: 重庆, py: chongqing } ]"
    /**
     * Maps adapter position to the title the floating decoration draws there; position 0 is the
     * header row.
     */
    private var keys: HashMap<Int, String>? = null
    private val letterIndexes = hashMapOf<String, Int>()
    private var floatingItemDecoration: FloatingItemDecoration? = null
    /**
     * Time of the last accepted header-grid click, used to drop clicks that come within 500 ms.
     */
    private var lastTime = 0L
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.fragment_cont_list_layout, container, false))
    }

    /**
     * Order matters: views and adapters must exist before initDb starts the load whose callback
     * writes into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initSearch()
        initDb()
        zhugeTrackEvent("page_view", AssembleMapUtil.get()
            .init().add("page_name", "社区-消息-开启聊天抽屉").build())
    }

    private fun initView() {
        mBack.setOnClickListener { finish() }
        mTitle.text = "开启聊天"
        pickcontAdapter = PickContAdapter()
        rvCity.layoutManager = LinearLayoutManager(context)
        rvCity.adapter = pickcontAdapter
        // Inflated against the list's parent without attaching; updateListSuccess adds it to the
        // main adapter and searchData removes it.
        headerView = layoutInflater.inflate(R.layout.layout_cont_header, rvCity.parent as ViewGroup, false)
        val rvHotCity = headerView?.findViewById<RecyclerView>(R.id.rv_hot_city)
        rvHotCity!!.layoutManager = GridLayoutManager(context, 1)
        hotCityAdapter.setNewData(HgVoList)
        rvHotCity.adapter = hotCityAdapter
        hotCityAdapter.setOnItemClickListener { adapter, view, position ->
            if (System.currentTimeMillis() - lastTime < 500)
                return@setOnItemClickListener
            lastTime = System.currentTimeMillis()
            point("点击头像")
            // cityId holds the contact's uid as a string, so it is parsed back to an int for the
            // message screen.
            context.toMessageDetail(Integer.parseInt((hotCityAdapter.getItem(position) as ContVo).cityId),
                (hotCityAdapter.getItem(position) as ContVo).cityName
            )
        }
        val intColor = Color.parseColor("#ffffff")
        floatingItemDecoration = FloatingItemDecoration(context, intColor, 100f, 1f)
        floatingItemDecoration!!.setmTitleHeight(UiUtils.dp2px(context, 27f))
        floatingItemDecoration!!.setShowFloatingHeaderOnScrolling(true)
        rvCity.addItemDecoration(floatingItemDecoration!!)
        llm = LinearLayoutManager(context)
        rvCity.layoutManager = llm
        slideBar.setOnTouchingLetterChangedListener(object : SlideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String, b: Int) {
                // A letter with no recorded group gives -1 as the position.
                var i = letterIndexes.get(s) ?: -1
                llm!!.scrollToPositionWithOffset(i, b)
            }
        })
        // Unlike the header grid, clicks on the main list have no 500 ms guard and send no
        // tracking event.
        pickcontAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (pickcontAdapter!!.getItem(position) != null) {
                context.toMessageDetail(Integer.parseInt((pickcontAdapter!!.getItem(position) as ContVo).cityId),
                    (pickcontAdapter!!.getItem(position) as ContVo).cityName
                )
            }
        }
    }

    private fun initSearch() {
        etCityName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // An emptied box clears both lists and asks the presenter again, so
                // updateListSuccess rebuilds the full list, header and keys.
                if (!(s.toString().length > 0)) {
                    MyVoList.clear()
                    HgVoList.clear()
                    initDb()
                } else {
                    Log.d("输入的文字", "${s.toString()}===${pinzScan(s.toString())}")
                    // The typed text is turned into pinyin first, so typing Chinese characters or
                    // Latin letters both match the stored pinyin keys.
                    searchData(pinzScan(s.toString()))
                }
            }
        })
    }

    //用户输入汉子取转拼音
    private fun pinzx(str: String): String {
        // Same conversion as pinzScan, except that input with no ASCII letter returns "*" at once.
        if (!isChar(str) || str == null)
            return "*"
        val nameChar = str.toCharArray()
        val sb = StringBuffer()
        val defaultFormat = HanyuPinyinOutputFormat()
        defaultFormat.caseType = HanyuPinyinCaseType.LOWERCASE //输出小写
        defaultFormat.toneType = HanyuPinyinToneType.WITHOUT_TONE //输出无音标

        for (i in 0 until nameChar.size) {

            // Characters above code 128 go to pinyin4j; ASCII characters are copied unchanged.
            if (nameChar[i].toInt() > 128) {
                try {
                    // Only the first reading of a character is used; a failed lookup, including
                    // one with no reading, appends "*".
                    sb.append(PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)!![0])
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("转换", "${e}===111")
                    sb.append("*")
                }

            } else {
                sb.append(nameChar[i])
            }
        }
        return sb.toString()
    }

    //联系人昵称及搜索词转拼音
    private fun pinzScan(str: String): String {
        // Converts each character to lowercase toneless pinyin and joins them, so "王a" becomes
        // "wanga".
        if (str == null)
            return "*"
        val nameChar = str.toCharArray()
        val sb = StringBuffer()
        val defaultFormat = HanyuPinyinOutputFormat()
        defaultFormat.caseType = HanyuPinyinCaseType.LOWERCASE //输出小写
        defaultFormat.toneType = HanyuPinyinToneType.WITHOUT_TONE //输出无音标

        for (i in 0 until nameChar.size) {

            if (nameChar[i].toInt() > 128) {
                try {
                    sb.append(PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)!![0])
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("转换", "${e}===111")
                    sb.append("*")
                }

            } else {
                sb.append(nameChar[i])
            }
        }
        return sb.toString()
    }


    /**
     * A non-empty keyword shows only matching contacts, without the header, under one floating
     * title that is the upper-cased keyword.
     */
    private fun searchData(keyWord: String) {
        if (keyWord != "") {
            val searchList = ArrayList<ContVo>()
            for (i in MyVoList.indices) {
                val name = MyVoList[i].pinYin
                // Both sides are lower-cased, so stored pinyin and typed Latin letters match
                // regardless of case.
                if (compileKeyWord(name.toLowerCase(), keyWord.toLowerCase())) {
                    Log.e("dev_ky", MyVoList[i].cityName)
                    searchList.add(MyVoList[i])
                }
            }
            keys = HashMap()
            keys!!.put(0, keyWord.trim { it <= ' ' }.toUpperCase())
            pickcontAdapter!!.removeHeaderView(headerView)
            pickcontAdapter!!.setNewData(searchList)
            floatingItemDecoration!!.setKeys(keys)
        } else {
            // An empty keyword clears the full list and reloads it through the presenter.
            MyVoList.clear()
            initDb()
        }
    }

    // 是否包含英文字母
    fun isChar(fstrData: String): Boolean {
        // Scans from the end and returns true as soon as any ASCII letter is found; digits,
        // symbols and "*" give false.
        var i = fstrData.length - 1
        while (i >= 0) {
            val character = fstrData[i]

            if (character >= 'a' && character <= 'z' || character >= 'A' && character <= 'Z') {
                return true
            }
            i--
        }
        return false
    }

    /**
     * Finds key with at least one word character touching it; tar "zhangsan" and key "san" match
     * through "gsan". A key equal to the whole target matches only through the equal-length check,
     * and an unequal key of the same length still goes through the pattern. Pattern.quote keeps
     * regex characters in the key literal.
     */
    fun compileKeyWord(tar: String, key: String): Boolean {
        val format: Boolean
        val quotedKey = Pattern.quote(key)
        if (tar.length == key.length) {
            format = if (tar == key) {
                true // 等长相等一定相同
            } else
                Pattern.compile("$quotedKey\\w|\\w$quotedKey\\w|\\w$quotedKey").matcher(tar).find()
        } else {
            format = Pattern.compile("$quotedKey\\w|\\w$quotedKey\\w|\\w$quotedKey").matcher(tar).find()
        }
        return format
    }

    /**
     * Asks the presenter for the contact list of the signed-in uid; the result comes back through
     * updateListSuccess or updateListError.
     */
    private fun initDb() {
        val mid = LoginUtil.getInstance(sGetApplicationContext()).uid
        presenter.getContList(mid)
    }


    /**
     * Parses the JSON list in jsSTRING into ContVo objects with Gson.
     */
    private fun generateHotCity(): List<ContVo> {
        val gson = Gson()
        val type = object : TypeToken<List<ContVo>>() {

        }.type
        return gson.fromJson<List<ContVo>>(jsSTRING, type)
    }

    /**
     * Contacts are mapped field by field: fuid becomes cityId, nickname becomes cityName and
     * avatar becomes cityType. An empty result changes nothing on screen.
     */
    override fun updateListSuccess(result: List<ContListBean>?) {
        if (result!!.size > 0) {
            for (i in 0 until result!!.size) {
                Log.d(
                    "通信录信息", "${result?.get(i)!!.fuid}===${result.get(i)!!.char}" +
                            "===${result!!.get(i)!!.nickname}===${result!!.get(i)!!.avatar}"
                )
                val vo = ContVo()
                vo.cityId = result!!.get(i)!!.fuid.toString()
                vo.cityName = "" + result!!.get(i)!!.nickname
                vo.cityType = result!!.get(i)!!.avatar
                // The pinyin key is kept only when the contact's char field is non-empty and the
                // nickname's pinyin starts with a letter; otherwise "*" puts it in the "*" group.
                if (result!!.get(i)!!.char!!.length > 0) {
                    var shoeLetter = pinzScan(result!!.get(i)!!.nickname).substring(0, 1)
                    if (isChar(shoeLetter)) {
                        vo.pinYin = pinzScan(result!!.get(i)!!.nickname)
                    } else {
                        vo.pinYin = "*"
                    }
                } else {
                    vo.pinYin = "*"
                }
                if (result!!.get(i)!!.flag.equals("3")) {
                    HgVoList.add(vo)
                }

                MyVoList.add(vo)
            }
            // The header sits at adapter position 0, so contact i is at position i + 1, and every
            // key below is shifted by that one row.
            pickcontAdapter?.addHeaderView(headerView)
            pickcontAdapter?.setNewData(MyVoList)
            keys = HashMap()
            keys!!.put(0, "互关好友")
            // "#" on the slide bar scrolls back to the header at position 0.
            letterIndexes["#"] = 0
            // The first contact's group always starts at position 1, right after the header.
            val firstGroupLetter = MyVoList[0]?.pinYin?.substring(0, 1)?.toUpperCase()
            keys!!.put(1, firstGroupLetter!!)
            letterIndexes[firstGroupLetter] = 1
            // Groups are found only where adjacent pinyin initials differ, so the list has to
            // arrive already grouped by initial. For example "anna", "bob", "bill" give keys {0:
            // header, 1: "A", 2: "B"}, since contact 1 sits at position 2.
            for (i in 0 until MyVoList.size) {
                if (i < MyVoList.size - 1) {
                    Log.d(
                        "数据List", "id:${MyVoList[i]?.cityId}===name:${MyVoList[i]?.cityName}===parentid:${MyVoList[i]?.parentId}===" +
                                "pingyin:${MyVoList[i]?.pinYin}===cityType:${MyVoList[i]?.cityType}"
                    )

                    val firstLetter = MyVoList[i]?.pinYin?.substring(0, 1)?.toUpperCase()
                    val nextFirstLetter = MyVoList[i + 1]?.pinYin?.substring(0, 1)?.toUpperCase()
                    if (firstLetter != nextFirstLetter) {
                        // i + 2 is the adapter position of contact i + 1, counting the header row.
                        keys!!.put(i + 2, nextFirstLetter!!)
                        letterIndexes[nextFirstLetter] = i + 2
                    }
                }
            }
            floatingItemDecoration!!.setKeys(keys)
        }
    }

    /**
     * Failures leave the current list and keys unchanged.
     */
    override fun updateListError() {

    }


    /**
     * Sends a button-click tracking event for this page under the "club_msg_manage" event name.
     */
    private fun point(string: String) {
        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("button_name", string)
                .add("page_name", "社区-消息-开启聊天抽屉").build(),
            "club_msg_manage"
        )
    }
}

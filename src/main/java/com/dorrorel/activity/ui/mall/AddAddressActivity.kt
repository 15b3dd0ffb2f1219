/*
 * Runs the screen for adding or editing a shipping address, either new (no "Address" extra) or
 * pre-filled from the passed Address, with name, mobile, region, detail and a default switch. A
 * lazily built bottom popup takes the user through province, then city, then county: each list
 * click asks the presenter for the next level, and the matching response callback swaps which list
 * and tab are shown. Picking a place from the map search fills the region directly and asks the
 * presenter to convert its ids. Save and back both confirm before calling requestAddAddress.
 * Delete does the same with requestDeleteAddress, and both success callbacks post a refresh event
 * and finish.
 */
package com.dorrorel.activity.ui.mall

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.mall.adapter.AddAddressChooseAdapter
import com.dorrorel.activity.ui.mall.adapter.AddAddressChooseCityAdapter
import com.dorrorel.activity.ui.mall.adapter.AddAddressChooseCountyAdapter
import com.dorrorel.activity.ui.mall.mvp.AddAddressContract
import com.dorrorel.activity.ui.mall.mvp.AddAddressPresenter
import com.dorrorel.activity.ui.travel.routesearch.RouteSearchFragment
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem
import com.dorrorel.activity.view.SlideBar
import com.dorrorel.activity.widget.CompatSwitch
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.core.newframe.baseactivity.BaseMvpActivity
import com.dorrorel.core.newframe.data.Address
import com.dorrorel.core.newframe.data.City
import com.dorrorel.core.newframe.data.CitysBean
import com.dorrorel.core.newframe.data.County
import com.dorrorel.core.newframe.data.CountysBean
import com.dorrorel.core.newframe.data.LocateInfoExchangeBean
import com.dorrorel.core.newframe.data.Province
import com.dorrorel.core.newframe.data.ProvincesBean
import com.dorrorel.core.newframe.eventbus.EventMessageBean
import com.dorrorel.core.utils.ToastUtil

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the View side of the contract: the presenter created by createPresenter delivers results
 * through the response methods below, which all write into the shared selection fields.
 */
class AddAddressActivity : BaseMvpActivity<AddAddressContract.View, AddAddressContract.Presenter>(), AddAddressContract.View {
    /**
     * One entry per letter group in the province response, in response order; handed to the
     * popup's SlideBar as its index letters.
     */
    private val mProvinceLetters = ArrayList<String>()
    /**
     * Provinces of every letter group flattened into one list, which is both the adapter data and
     * the source of positions for click and letter lookups.
     */
    internal val mProvinceList = ArrayList<Province>()
    /**
     * Replaced on every city response, so it holds only the cities of the last province requested.
     */
    private val mCityList = ArrayList<City>()
    private val mCountyList = ArrayList<County>()
    /**
     * The view references from here to mIvCountyDot stay null until SelectRegionPop.onCreate
     * assigns them.
     */
    private var mRvProvince: RecyclerView? = null
    private var mRvCity: RecyclerView? = null
    private var mRvCounty: RecyclerView? = null
    private var mLlChoose: LinearLayout? = null
    private var mTvChoose: TextView? = null
    private var mTvProvince: TextView? = null
    private var mRlProvice: RelativeLayout? = null
    private var mTvCity: TextView? = null
    private var mRlCity: RelativeLayout? = null
    private var mTvCounty: TextView? = null
    private var mRlCounty: RelativeLayout? = null
    private var mIvProvinceDot: ImageView? = null
    private var mIvCityDot: ImageView? = null
    private var mIvCountyDot: ImageView? = null
    /**
     * The address being edited; null means add mode. Its id is sent as the address id on save and
     * on delete.
     */
    internal var mAddress: Address? = null
    /**
     * The current province, city and county selection; their ids are kept as strings and parsed
     * with toInt only when a request is sent.
     */
    private var mCurrentProvince: Province? = null
    private var mCurrentCity: City? = null
    private var mCurrentCounty: County? = null
    /**
     * Built on the first tap of the region field and reused for every later tap.
     */
    private var mSelectRegionPop: SelectRegionPop? = null
    /**
     * Reuses the title bar's share view as the delete button.
     */
    private var mTvDelete: TextView? = null

    /**
     * The cast yields null when no "Address" extra was passed, and that null is what selects add
     * mode over edit mode.
     */
    override fun initView() {
        super.initView()
        mTvDelete = findViewById(R.id.title_share)
        mAddress = intent.getSerializableExtra("Address") as Address?
        if (mAddress != null) {
            mTvDelete?.visibility = View.VISIBLE
            mTvDelete?.text = "删除"
            findViewById<View>(R.id.page_title).findViewById<TextView>(R.id.title_txt).text = "编辑收货地址"
            setAddress()
        } else {
            // In add mode the default switch follows the "default" extra and is checked when the
            // extra is absent.
            val isDefault = intent.getBooleanExtra("default", true)
            val cs = findViewById<CompatSwitch>(R.id.switch_default)
            cs.isChecked = isDefault
            findViewById<View>(R.id.page_title).findViewById<TextView>(R.id.title_txt).text = "添加收货地址"
        }
    }

    /**
     * Called only from initView's edit branch, so the address!! below relies on mAddress being
     * set. It also seeds the selection with fresh objects holding names and stringified ids, so
     * saving works without reopening the region popup.
     */
    private fun setAddress() {
        val address = mAddress
        findViewById<EditText>(R.id.et_shouhuo).setText(address!!.name)
        findViewById<EditText>(R.id.et_mobile).setText(address.mobile)
        findViewById<EditText>(R.id.et_region).setText("${address.provinceName}${address.cityName}${address.countyName}")
        findViewById<EditText>(R.id.et_detail).setText(address.address)
        val cs = findViewById<CompatSwitch>(R.id.switch_default)
        cs.isChecked = address.isDefault == 1
        // newInstance goes through reflection and needs an accessible no-argument constructor on
        // Province, City and County.
        mCurrentProvince = Province::class.java.newInstance()
        mCurrentProvince?.name = address.provinceName
        mCurrentProvince?.correlation_pid = address.provinceId.toString()
        mCurrentCity = City::class.java.newInstance()
        mCurrentCity?.name = address.cityName
        mCurrentCity?.correlation_cityid = address.cityId.toString()
        mCurrentCounty = County::class.java.newInstance()
        mCurrentCounty?.name = address.countyName
        mCurrentCounty?.id = address.countyId.toString()


    }

    /**
     * Provinces are requested as soon as the screen starts, so the list is usually filled before
     * the popup is first built.
     */
    override fun initData() {
        mPresenter?.requestProvinces()
    }

    override fun onClickListener() {
        findViewById<EditText>(R.id.et_region)
                .setOnClickListener {
                    // When the popup already exists it is shown again only if it is not already
                    // showing; otherwise it is created once, with moveUpToKeyboard(false) so it
                    // does not shift when the keyboard opens.
                    if (mSelectRegionPop != null) {
                        if (!mSelectRegionPop!!.isShow) {
                            mSelectRegionPop?.show()

                        }
                    } else {
                        mSelectRegionPop = SelectRegionPop(this)
                        XPopup.Builder(this)
                                .moveUpToKeyboard(false)
                                .asCustom(mSelectRegionPop!!)
                                .show()
                    }
                }
        // The result comes back in onActivityResult under REQUEST_SEARCH_CODE.
        findViewById<ImageView>(R.id.icon_map).setOnClickListener {
            RouteSearchFragment.openForResult(this, REQUEST_SEARCH_CODE)
        }
        findViewById<TextView>(R.id.save).setOnClickListener {
            saveAddress()
        }
        // initView makes this button visible only when an address was passed. Confirming in the
        // dialog sends mAddress's id to requestDeleteAddress, and responseDeleteAddress then
        // closes the screen.
        mTvDelete?.setOnClickListener {
            XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asConfirm("确认要删除该地址吗?",
                            "",
                            "取消", "删除",
                            {
                                mPresenter?.requestDeleteAddress(mAddress!!.id)

                            }, null, false, R.layout.add_address_confirm_delete)
                    .show()
        }

    }


    /**
     * Checks the trimmed fields in a fixed order (name, mobile, region, detail); the first empty
     * one shows its toast and returns before any dialog appears.
     */
    private fun saveAddress() {

        if (findViewById<EditText>(R.id.et_shouhuo).text.trim().isEmpty()) {
            ToastUtil.toastShortMessage("请填写收货人姓名")
            return
        } else if (findViewById<EditText>(R.id.et_mobile).text.trim().isEmpty()) {
            ToastUtil.toastShortMessage("请填写收货人手机号")
            return
        } else if (findViewById<EditText>(R.id.et_region).text.trim().isEmpty()) {
            ToastUtil.toastShortMessage("请选择省市区")
            return
        } else if (findViewById<EditText>(R.id.et_detail).text.trim().isEmpty()) {
            ToastUtil.toastShortMessage("请填写详细地址")
            return
        }
        val isDefault: Int?
        val cs = findViewById<CompatSwitch>(R.id.switch_default)
        // The server takes the default flag as 1 or 0, not as a boolean.
        isDefault = if (cs.isChecked) 1 else 0
        XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asConfirm("是否保存当前收货人信息?",
                        "",
                        "否", "是",
                        {
                            // An id of 0 is sent in add mode and the stored id in edit mode, so a
                            // single request handles both create and update.
                            val addressId = if (mAddress != null) mAddress!!.id else 0
                            // Each id goes through !! and toInt, so a null id or a non-numeric
                            // string throws here, inside the confirm callback.
                            mPresenter?.requestAddAddress(addressId,
                                    findViewById<EditText>(R.id.et_shouhuo).text.toString(),
                                    findViewById<EditText>(R.id.et_detail).text.toString(),
                                    findViewById<EditText>(R.id.et_mobile).text.toString(),
                                    (mCurrentProvince?.correlation_pid)!!.toInt(),
                                    (mCurrentCity?.correlation_cityid)!!.toInt(),
                                    (mCurrentCounty?.id)!!.toInt(),
                                    isDefault)

                        }, null, false, R.layout.add_address_confirm_delete)
                .show()
    }

    override fun getLayout(): Int = R.layout.activity_add_address

    override fun createPresenter(): AddAddressContract.Presenter {
        return AddAddressPresenter()
    }

    /**
     * Called after a successful add or update; the event tells the address list to reload before
     * this screen closes.
     */
    override fun responseAddAddress(data: Any) {
        //添加成功，刷新列表，返回
        EventBus.getDefault().post(EventMessageBean("REFRESH_MY_ADDDRESS_List"))
        ToastUtil.toastShortMessage("地址添加成功")
        finish()
    }

    /**
     * Appends without clearing, so every call adds another copy of the groups. Marking the first
     * province of each group makes the adapter show that group's letter header once. A group with
     * an empty list throws at list[0].
     */
    override fun responseProvinces(provincesBean: ProvincesBean) {
        for (data in provincesBean.list) {
            mProvinceLetters.add(data.letter)
            data.list[0].showLetter = true
            mProvinceList.addAll(data.list)

        }

    }

    /**
     * Moves the popup to the city stage. It uses mTvCity and mTvProvince with !!, so it needs
     * SelectRegionPop.onCreate to have run first; the popup is already built when a province is
     * clicked or when edit mode asks for cities.
     */
    override fun responseCitys(citysBean: CitysBean) {
        mCityList.clear()
        for (data in citysBean.list) {
            // Flags the first city of each letter group so its header letter is drawn, just as for
            // provinces.
            data.list[0].showLetter = true
            mCityList.addAll(data.list)
        }
        mSlideBar?.visibility = View.GONE
        mRvProvince?.visibility = View.GONE
        mRvCity?.visibility = View.VISIBLE
        mLlChoose?.visibility = View.VISIBLE
        mIvCityDot?.visibility = View.VISIBLE
        mTvChoose?.visibility = View.GONE
        mTvProvince?.text = mCurrentProvince?.name
        mIvProvinceDot?.visibility = View.GONE
        setBold(mTvCity!!, true)
        setBold(mTvProvince!!, false)
        mChooseCityAdapter.setNewData(mCityList)
        // The click listener is registered again on each response; the new one replaces the old.
        mChooseCityAdapter.setOnItemClickListener { adapter, view, position ->
            mCurrentCity = mCityList.get(position)
            // Clearing the region text means a half-finished pick leaves the field empty, and
            // saving then stops at the region check.
            findViewById<EditText>(R.id.et_region).setText("")
            mPresenter?.requestCountys(mCurrentCity?.correlation_cityid!!.toInt())
        }
    }

    /**
     * Moves the popup to the county stage: shows the county list and tab, hides the city list, and
     * writes the chosen city name into the city tab.
     */
    override fun responseCountys(countysBean: CountysBean) {
        mCountyList.clear()
        mCountyList.addAll(countysBean.list)
        mRvCounty?.visibility = View.VISIBLE
        mRvCity?.visibility = View.GONE
        setBold(mTvCity!!, false)
        setBold(mTvCounty!!, true)
        mTvCity?.text = mCurrentCity?.name
        mIvCityDot?.visibility = View.GONE
        mRlCounty?.visibility = View.VISIBLE
        mIvCountyDot?.visibility = View.VISIBLE
        mIvProvinceDot?.visibility = View.GONE
        mChooseCountyAdapter.setNewData(mCountyList)
        // A county click completes the selection and closes the popup. The region text is the
        // three names joined with no separator, e.g. "A", "B", "C" gives "ABC".
        mChooseCountyAdapter.setOnItemClickListener { adapter, view, position ->
            mCurrentCounty = mCountyList.get(position)
            mSelectRegionPop?.dismiss()
            findViewById<EditText>(R.id.et_region).setText("${mCurrentProvince?.name}${mCurrentCity?.name}${mCurrentCounty?.name}")

        }

    }

    /**
     * Uses the same refresh event as the add path so the address list drops the deleted entry.
     */
    override fun responseDeleteAddress(data: Any) {
        //刷新地址列表
        EventBus.getDefault().post(EventMessageBean("REFRESH_MY_ADDDRESS_List"))
        finish()
    }

    /**
     * Swaps in the converted ids but keeps the names set by onActivityResult. That method created
     * all three objects before making the request, so the !! calls find them set.
     */
    override fun responseLocateInfoExchange(locateInfoExchangeBean: LocateInfoExchangeBean) {
        mCurrentProvince!!.correlation_pid = locateInfoExchangeBean.province.correlation_pid
        mCurrentCity!!.correlation_cityid = locateInfoExchangeBean.city.correlation_cityid
        mCurrentCounty!!.id = locateInfoExchangeBean.county.id


    }

    /**
     * The adapters live with the activity, not the popup, so the data set in earlier responses
     * stays in place between popup showings.
     */
    private val mChooseProvinceAdapter = AddAddressChooseAdapter()
    private val mChooseCountyAdapter = AddAddressChooseCountyAdapter()
    private val mChooseCityAdapter = AddAddressChooseCityAdapter()
    private var mSlideBar: SlideBar? = null
    private var mBarProvince: SlideBar? = null

    /**
     * An inner class, so its onCreate can write the activity's view fields and read its lists and
     * presenter directly.
     */
    inner class SelectRegionPop(val mContext: Activity) : BottomPopupView(mContext) {
        override fun getImplLayoutId(): Int {
            return R.layout.pop_select_region
        }

        override fun onCreate() {
            super.onCreate()
            //关闭
            findViewById<ImageView>(R.id.img_clone).setOnClick {
                dismiss()
            }
            // Each findViewById here searches the popup's own layout; these assignments are what
            // the response callbacks later rely on.
            mRvProvince = findViewById(R.id.rv_province)
            mRvCity = findViewById(R.id.rv_city)
            mSlideBar = findViewById(R.id.bar_province)
            mLlChoose = findViewById(R.id.ll_choose)
            mTvChoose = findViewById(R.id.tv_choose)
            mTvProvince = findViewById(R.id.tv_province)
            mTvCity = findViewById(R.id.tv_city)
            mTvCounty = findViewById(R.id.tv_county)
            mIvProvinceDot = findViewById(R.id.iv_province_dot)
            mIvCityDot = findViewById(R.id.iv_city_dot)
            mIvCountyDot = findViewById(R.id.iv_county_dot)
            mRlProvice = findViewById(R.id.rl_province)
            mRlCity = findViewById(R.id.rl_city)
            mRlCounty = findViewById(R.id.rl_county)
            mRvCounty = findViewById(R.id.rv_county)
            // Passes the letters collected in responseProvinces to the SlideBar.
            findViewById<SlideBar>(R.id.bar_province).setData(mProvinceLetters)
            findViewById<SlideBar>(R.id.bar_province).setOnSideBarTouchListener(object :
                    SlideBar.OnTouchLetterChangeListener {
                // Every province whose letter matches triggers a scroll, and the last call wins.
                // If positions 3, 4 and 5 match "B", the list ends up scrolled to 5.
                override fun onLetterChange(letter: String) {
                    mProvinceList.forEachIndexed { i, c ->
                        if (letter == c.letter) {
                            val linearLayoutManager =
                                    findViewById<RecyclerView>(R.id.rv_province)
                                            .layoutManager as LinearLayoutManager
                            linearLayoutManager.scrollToPositionWithOffset(i, 0)
                        }
                    }
                }

                override fun up() {

                }

            })

            findViewById<RecyclerView>(R.id.rv_province)
                    .addItemDecoration(SpacingDecoration(0.dp2px(), 16.dp2px(), true))
            findViewById<RecyclerView>(R.id.rv_province).adapter = mChooseProvinceAdapter
            // Passes the shared mProvinceList to the adapter, so later additions from
            // responseProvinces reach the same list object.
            mChooseProvinceAdapter.setNewData(mProvinceList) //省的列表

            // Clears the region text and requests cities for the clicked province; the list
            // changes only when responseCitys arrives.
            mChooseProvinceAdapter.setOnItemClickListener { adapter, view, position ->
                mCurrentProvince = mProvinceList.get(position)//选中的省
                this@AddAddressActivity.findViewById<EditText>(R.id.et_region).setText("")
                mPresenter?.requestCitys(mProvinceList[position].correlation_pid!!.toInt())
            }
            findViewById<RecyclerView>(R.id.rv_province).addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                // Keeps the SlideBar highlight in step with the list. Position 0 always selects
                // the first letter; otherwise the highlight moves only when the first visible item
                // is a Province with a non-blank letter.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    //首个可见 item
                    val firstVisibleItemPosition =
                            (findViewById<RecyclerView>(R.id.rv_province).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val list = mChooseProvinceAdapter.data
                    if (firstVisibleItemPosition == 0) {
                        findViewById<SlideBar>(R.id.bar_province).setSelectPosition(0)
                    } else {
                        //找到当前位置的字母如果为省则修改索引栏位置
                        if (list[firstVisibleItemPosition] is Province) {
                            val province = list[firstVisibleItemPosition] as Province
                            if (!province.letter.isBlank()) {
                                findViewById<SlideBar>(R.id.bar_province).setSelectPosition(
                                        findViewById<SlideBar>(R.id.bar_province)
                                                .getPosition(province.letter)
                                )
                            }
                        }
                    }


                }
            })




            findViewById<RecyclerView>(R.id.rv_city)
                    .addItemDecoration(SpacingDecoration(0.dp2px(), 16.dp2px(), true))
            findViewById<RecyclerView>(R.id.rv_city).adapter = mChooseCityAdapter


            //点击省 重置样式
            findViewById<RelativeLayout>(R.id.rl_province).setOnClickListener {
                findViewById<TextView>(R.id.tv_city).text = "请选择"
                findViewById<ImageView>(R.id.iv_city_dot).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_county).visibility = View.GONE
                setBold(findViewById(R.id.tv_city), false)
                setBold(findViewById(R.id.tv_province), true)
                findViewById<ImageView>(R.id.iv_province_dot).visibility = View.VISIBLE
                findViewById<SlideBar>(R.id.bar_province).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_province).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_city).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_county).visibility = View.GONE

            }


            //点击市 重置样式
            findViewById<RelativeLayout>(R.id.rl_city).setOnClickListener {
                findViewById<TextView>(R.id.tv_county).text = "请选择"
                findViewById<ImageView>(R.id.iv_city_dot).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_county_dot).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_province_dot).visibility = View.GONE
                setBold(findViewById(R.id.tv_county), false)
                setBold(findViewById(R.id.tv_province), false)
                setBold(findViewById(R.id.tv_city), true)
                findViewById<RecyclerView>(R.id.rv_city).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_province).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_county).visibility = View.GONE
                findViewById<SlideBar>(R.id.bar_province).visibility = View.GONE
            }

            //点击县 重置样式
            findViewById<RelativeLayout>(R.id.rl_county).setOnClickListener {
                findViewById<ImageView>(R.id.iv_city_dot).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_county_dot).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_province_dot).visibility = View.GONE
                setBold(findViewById(R.id.tv_city), false)
                setBold(findViewById(R.id.tv_province), false)
                setBold(findViewById(R.id.tv_county), true)
                findViewById<RecyclerView>(R.id.rv_city).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_province).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_county).visibility = View.VISIBLE
                findViewById<SlideBar>(R.id.bar_province).visibility = View.GONE

            }


            findViewById<RecyclerView>(R.id.rv_county)
                    .addItemDecoration(SpacingDecoration(0.dp2px(), 16.dp2px(), true))
            findViewById<RecyclerView>(R.id.rv_county).adapter = mChooseCountyAdapter
            // In edit mode cities are requested right away for the stored province, so the popup
            // opens at the city stage with the province tab filled.
            if (mAddress != null) {
                //编辑状态
                mPresenter?.requestCitys(mCurrentProvince!!.correlation_pid!!.toInt())
            }


        }

    }

    /**
     * The request code for the map search, checked against requestCode in onActivityResult.
     */
    val REQUEST_SEARCH_CODE = 1001


    /**
     * Fake bold lets the same TextView switch weight without changing typeface; postInvalidate
     * asks for a redraw so the change shows.
     */
    fun setBold(textView: TextView, isBold: Boolean) {
        val paint = textView.paint
        paint.isFakeBoldText = isBold

        textView.postInvalidate()
    }


    /**
     * Only a RESULT_OK reply with this request code and non-null data is handled. The place's xcar
     * ids become the selection ids until responseLocateInfoExchange replaces them, so a save
     * before that response sends the xcar ids.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SEARCH_CODE && data != null) {
                // The !! throws if the returned intent lacks "select_data".
                val item = data.getParcelableExtra<SearchLocationItem>("select_data")!!
                mCurrentProvince = Province::class.java.newInstance()
                mCurrentProvince?.name = item.provinceName!!

                mCurrentProvince?.correlation_pid = item.xcarProvinceId!!

                mCurrentCity = City::class.java.newInstance()
                mCurrentCity?.name = item.cityName!!

                mCurrentCity?.correlation_cityid = item.xcarCityId.toString()
                mCurrentCounty = County::class.java.newInstance()
                mCurrentCounty?.name = item.area!!

                mCurrentCounty?.id = item.xcarAreaId.toString()
                //回调 省市区

                findViewById<EditText>(R.id.et_region).setText("${mCurrentProvince?.name}${mCurrentCity?.name}${mCurrentCounty?.name}")
                //选中的地址
                findViewById<EditText>(R.id.et_detail).setText(item.poiAddr)
                //新 老 id 转化


                mPresenter?.requestLocateInfoExchange(item.xcarProvinceId!!.toInt(),
                        item.xcarCityId,
                        item.area!!)

            }
        }
    }

    /**
     * If all four fields are blank the screen closes at once. Otherwise the confirm dialog
     * decides: "否" closes without saving, and "是" saves.
     */
    override fun onBackPressed() {
        if (findViewById<EditText>(R.id.et_shouhuo).text.trim().isEmpty()
                && findViewById<EditText>(R.id.et_mobile).text.trim().isEmpty()
                && findViewById<EditText>(R.id.et_region).text.trim().isEmpty()
                && findViewById<EditText>(R.id.et_detail).text.trim().isEmpty()) {
            super.onBackPressed()
            return
        }

        val isDefault: Int?
        val cs = findViewById<CompatSwitch>(R.id.switch_default)
        // The switch is read when back is pressed, before the dialog opens.
        isDefault = if (cs.isChecked) 1 else 0
        XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asConfirm("是否保存当前收货人信息?",
                        "",
                        "否", "是",
                        {
                            // Runs the same checks in the same order as saveAddress, but a failure
                            // only shows a toast and leaves the screen open. A valid form sends
                            // the request, and the screen closes later in responseAddAddress.
                            if (findViewById<EditText>(R.id.et_shouhuo).text.trim().isEmpty()) {
                                ToastUtil.toastShortMessage("请填写收货人姓名")
                            } else if (findViewById<EditText>(R.id.et_mobile).text.trim().isEmpty()) {
                                ToastUtil.toastShortMessage("请填写收货人手机号")
                            } else if (findViewById<EditText>(R.id.et_region).text.trim().isEmpty()) {
                                ToastUtil.toastShortMessage("请选择省市区")
                            } else if (findViewById<EditText>(R.id.et_detail).text.trim().isEmpty()) {
                                ToastUtil.toastShortMessage("请填写详细地址")
                            } else {
                                val addressId = if (mAddress != null) mAddress!!.id else 0
                                mPresenter?.requestAddAddress(addressId,
                                        findViewById<EditText>(R.id.et_shouhuo).text.toString(),
                                        findViewById<EditText>(R.id.et_detail).text.toString(),
                                        findViewById<EditText>(R.id.et_mobile).text.toString(),
                                        (mCurrentProvince?.correlation_pid)!!.toInt(),
                                        (mCurrentCity?.correlation_cityid)!!.toInt(),
                                        (mCurrentCounty?.id)!!.toInt(),
                                        isDefault)
                            }
                        }, {
                    // The second callback belongs to the "否" button and runs the normal back
                    // action, which closes without saving.
                    super.onBackPressed()
                }, false, R.layout.add_address_confirm_delete)
                .show()
    }
}

/*
 * Shows the signed-in user's profile (avatar, name, bio, gender, birthday, city, title, join time
 * and labels) and sends each edit to UserMessagePresenter. onCreate wires the click handlers,
 * builds the birthday picker and asks for labels. onResume asks for the profile, which comes back
 * through updateXcarMemberInfo and fills the views. Gender and birthday edits go straight to the
 * presenter. Name and bio open other activities, and city picks and label refreshes arrive as
 * EventBus events. The avatar path runs from a permission check to MediaBox, then
 * onActivityResult, a UCrop crop, uploadImage and the presenter, ending in updateAvatarSuccess,
 * which clears the cached old image and fetches the profile again.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.data.City
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.utils.CityResult
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.comp.navigator.groups.toUseCarMine
import com.dorrorel.comp.navigator.groups.toSelfMediaMyInfo
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityActivityEditUserBinding
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.MemberInfo
import com.dorrorel.comp.newcommunity.publish.data.MyLabel
import com.dorrorel.comp.newcommunity.publish.data.XcarMemberInfoBean
import com.dorrorel.comp.newcommunity.publish.data.userLableBean
import com.dorrorel.comp.newcommunity.publish.event.RefreshLabel
import com.dorrorel.comp.newcommunity.publish.interactor.UserMessageInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.UserMessagePresenter
import com.dorrorel.comp.newcommunity.publish.utils.CreatotDialog
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.player.XPlayerUtils
import com.dorrorel.core.AbsActivity
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.BitmapUtils
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.media.crop.UCropUtil
import com.dorrorel.lib.media.data.Media
import com.yalantis.ucrop.UCrop

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import nucleus5.factory.RequiresPresenter

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//个人信息
@RequiresPresenter(UserMessagePresenter::class)
class EditUserActivity : AbsActivity<UserMessagePresenter>(), UserMessageInteractor {

    /**
     * Set in onCreate before any listener is attached; every handler and presenter callback below
     * reads views through it.
     */
    private lateinit var binding: NewCommunityActivityEditUserBinding
    /**
     * The gender dialog that is currently open. showDialog replaces it on each call, and its
     * button listeners dereference it because it is assigned before show() makes them clickable.
     */
    var dialog: CreatotDialog? = null
    val KEY_DES_FILE = "key_des_file"
    override fun getDayTheme(): Int {
        return R.style.AppTheme
    }

    override fun getNightTheme(): Int {
        return R.style.AppTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the page-view analytics event before the layout is inflated, so it fires even if
        // later setup throws.
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init()
                .add("page_name", "用户个人主页-编辑信息")
                .build())
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        StatusBarUtil.setLightStatusBar(this, true, false)
        binding = NewCommunityActivityEditUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Subscribes this activity on the default EventBus, so the city chosen in
        // GeoProvinceFragment reaches listenerLocation as a CityResult event.
        CityResult.register(EventBus.getDefault(), this@EditUserActivity)
        // Levels 1 and 2 get the edit button and lose the name and bio arrows. The name and bio
        // handlers only open editors at level 0, so for other levels those taps do nothing.
        if (LoginUtil.getInstance(context).selfMediaLevel == 1 || LoginUtil.getInstance(context).selfMediaLevel == 2) {
            binding.tvEdit.visibility = View.VISIBLE
            binding.ivJianjArrow.visibility = View.GONE
            binding.ivNameArrow.visibility = View.GONE
        }
        binding.ivBack.setOnClick {
            onBackPressed()
        }
        // Passes the displayed name as the "name" extra. The edited value is not returned here;
        // onResume fetches the profile again when this screen returns.
        binding.tvName.setOnClick {
            if (LoginUtil.getInstance().selfMediaLevel == 0)
                startActivity(
                    Intent(
                        context,
                        EditUserNameActivity::class.java
                    ).putExtra("name", binding.tvName.text.toString())
                )
        }
        binding.tvEdit.setOnClick {
            context.toSelfMediaMyInfo()
            setZhugeTrack(
                AssembleMapUtil.get().init()
                    .add("button_name", "编辑")
                    .add("page_name", "用户个人主页-编辑信息")
                    .build(), "function_button_click"
            )

        }
        // The bio editor also receives its current text under the "name" key.
        binding.tvJianj.setOnClick {
            if (LoginUtil.getInstance().selfMediaLevel == 0)
                startActivity(
                    Intent(
                        context,
                        EditUserSynopsisActivity::class.java
                    ).putExtra("name", binding.tvJianj.text.toString())
                )
        }
        binding.tvSex.setOnClick {
            showDialog()
        }
        // The chosen city is not returned from this call; it arrives later through
        // listenerLocation.
        binding.tvCity.setOnClick {
            GeoProvinceFragment.openAsSlideForCityData(this@EditUserActivity)
        }
        // pvTime is assigned further down in onCreate, and clicks are only dispatched after
        // onCreate returns, so it is set by the time this runs.
        binding.tvBirthday.setOnClick {
            pvTime!!.show(binding.tvBirthday)
        }
        binding.ivAvatar.setOnClick {

            // If both storage permissions are already held, the picker opens directly. Otherwise
            // Dexter requests them and the picker opens only if all are granted.
            if (XPermissionChecker(this@EditUserActivity).allPermissionsGranted(
                    listOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE

                    )
                )
            ) {
                // Opens the picker for a single item with the camera enabled. The selection comes
                // back through onActivityResult.
                MediaBox.create()
                    .single()
                    .mediaType(0)
                    .camera(true)
                    .startMediaBox(this@EditUserActivity, object : MediaBox.MediaBoxPermissionCallBack {
                        override fun onPermissionDeny(reason: String?) {
                            UIUtils.showFailSnackBar(
                                binding.cl,
                                reason
                            )
                        }

                    })
            } else {
                // Skipping while a Dexter request is in progress stops repeated taps from starting
                // a second request. The tip view slides to translationY 0 while the system prompt
                // is up.
                if (!Dexter.isRequestOngoing()) {
                    binding.tip.animate().translationY(0f).setDuration(250).start()
                    Dexter.checkPermissions(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            if (report!!.areAllPermissionsGranted()) {
                                // Whether or not permission was granted, the tip slides back up by
                                // 80dp converted to pixels.
                                binding.tip.animate()
                                    .translationY(XPlayerUtils.dip2px(context, -80f).toFloat()).setDuration(250)
                                    .start()
                                MediaBox.create()
                                    .single()
                                    .mediaType(0)
                                    .camera(true)
                                    .startMediaBox(this@EditUserActivity, object : MediaBox.MediaBoxPermissionCallBack {
                                        override fun onPermissionDeny(reason: String?) {
                                            UIUtils.showFailSnackBar(
                                                binding.cl,
                                                reason
                                            )
                                        }

                                    })
                            } else {
                                binding.tip.animate()
                                    .translationY(XPlayerUtils.dip2px(context, -80f).toFloat()).setDuration(250)
                                    .start()
                                UIUtils.showFailSnackBar(binding.cl, "没有获得访问系统相册的权限")
                            }
                        }

                        // Continues straight to the system prompt without showing any rationale of
                        // its own.
                        override fun onPermissionRationaleShouldBeShown(
                            permissions: MutableList<PermissionRequest>?,
                            token: PermissionToken?
                        ) {
                            token!!.continuePermissionRequest()
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }

            }

        }
        // The birthday range runs from today's day and month 100 years ago up to today. For
        // example, if today is year Y, month M, day D, the range is Y-100/M/D through Y/M/D. The
        // indexed assignment calls Calendar.set(year, month, day).
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        startDate[selectedDate[Calendar.YEAR] - 100, selectedDate[Calendar.MONTH]] =
            selectedDate[Calendar.DAY_OF_MONTH]
        endDate[selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH]] =
            selectedDate[Calendar.DAY_OF_MONTH]
        // A confirmed pick is formatted by getTimes, shown at once and sent to presenter.changeSr
        // without waiting for the server.
        pvTime = TimePickerBuilder(this) { date, v ->
            val birthday = getTimes(date)
            binding.tvBirthday.text = birthday
            presenter.changeSr(birthday)
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel(" 年", "月", "日", "时", "分", "")
            .isCenterLabel(true)
            .setDividerColor(Color.DKGRAY)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setDecorView(null)
            .build()
        binding.tvMyLikeCar.setOnClick {
            context.toUseCarMine()
        }
        binding.llAddLable.setOnClick {
            startActivity(
                Intent(
                    context,
                    EditUserLableListActivity::class.java
                ))
        }
        // Labels load once here. Later reloads come only from RefreshLabel events.
        presenter.getMyLabels()
    }

    var pvTime: TimePickerView? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The first pass takes the picked media and starts a square (1:1) crop. The crop then
        // returns here with UCrop.REQUEST_CROP, and only a RESULT_OK
        // result is uploaded.
        if (data != null && MediaBox.checkMediaBox(requestCode) &&
            MediaBox.isConfirmed(data.extras)
        ) {
            // A cancelled or empty selection ends here. Otherwise only the first item is cropped.
            val mediaList: List<Media>? = MediaBox.getData(data.extras)
            if (mediaList == null || mediaList.isEmpty()) {
                return
            }
            val media = mediaList[0]
            val path: String = media.getPath()
            UCropUtil.startUCropForCrop(this@EditUserActivity, Uri.fromFile(File(path)), UCrop.REQUEST_CROP, 1.0f, 1.0f)
        } else if (requestCode == UCrop.REQUEST_CROP && data != null && resultCode == Activity.RESULT_OK) {

            val uri = UCrop.getOutput(data)
            uploadImage(uri!!)
        }
    }

    /**
     * Decodes the cropped file found at the URI's path, compresses it with BitmapUtils, saves it
     * through FileUtil under "user", and posts it as an octet-stream multipart part named
     * "userfile". Success comes back through updateAvatarSuccess.
     */
    fun uploadImage(uri: Uri) {
        val imagePath = uri.path
        val orc = BitmapFactory.decodeFile(imagePath)
        val bitmap = BitmapUtils.compressBitmap(orc, 800000)
        val file = File(FileUtil.saveBitmap("user", bitmap))
        val mediaType = MediaType.parse("application/octet-stream")
        val fileBody = RequestBody.create(mediaType!!, file)

        val requestOption = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("userfile", file.name, fileBody)
            .build()
        presenter.updataHead(requestOption)
    }

    /**
     * Runs on first display and again after the name or bio editors close, so their saved values
     * reach the views.
     */
    override fun onResume() {
        super.onResume()
        presenter.getUserMessage(LoginUtil.getInstance().uidLong)
    }

    /**
     * The last profile from updateXcarMemberInfo, null until the first fetch returns.
     * updateAvatarSuccess uses it to find the old avatar URL.
     */
    private var info: XcarMemberInfoBean? = null
    private fun getTimes(date: Date): String {
        // Produces a zero-padded year-month-day string joined by hyphens. This same string is both
        // displayed and sent to the presenter.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Any open dialog is dismissed and dropped before a new one is built, so only one exists at a
     * time. The two choices send "1" and "2", and "1" matches the gender value that
     * updateXcarMemberInfo shows with the same label.
     */
    private fun showDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        dialog = null
        val contentView = LayoutInflater.from(context).inflate(R.layout.sex_dialog_layout, null)
        val cancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        val nan = contentView.findViewById<TextView>(R.id.tv_nan)
        val nv = contentView.findViewById<TextView>(R.id.tv_nv)
        cancel.setOnClickListener { dialog!!.dismiss() }
        nan.setOnClickListener {
            binding.tvSex.text = "男"
            presenter.changeSex("1")
            dialog!!.dismiss()
        }
        nv.setOnClickListener {
            binding.tvSex.text = "女"
            presenter.changeSex("2")
            dialog!!.dismiss()
        }
        dialog = CreatotDialog.Builder(context).setContentView(contentView).create()
        dialog!!.show()
        // Back presses and outside taps cannot close the dialog, so only its three buttons dismiss
        // it.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    //region地点
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerLocation(cityResult: CityResult) {
        // For a province-level city, the city name with the city suffix appears on both sides of
        // the "|". Otherwise the province name comes first. Both branches send the same province
        // and city IDs as Int values.
        val district: City = cityResult.result
        if (LocationUtil.get().isProvinceCity(district.provinceId)) {
            binding.tvCity.text = "${district.name}市" + "|" + "${district.name}市"
            presenter.changeCity(district.provinceId.toInt(), district.cityId.toInt())
        } else {
            binding.tvCity.text = "${district.provinceName}省" + "|" + "${district.name}市"
            presenter.changeCity(district.provinceId.toInt(), district.cityId.toInt())
        }
    }
    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLabel(data: RefreshLabel) {
        // Posted after labels change, so the label row and chips are rebuilt from a fresh fetch.
        presenter.getMyLabels()
    }

    override fun userLableMemberInfo(data: ListResponse<userLableBean>) {

    }

    override fun updateMemberInfo(info: MemberInfo) {
    }

    /**
     * 头像更新成功
     */
    override fun updateAvatarSuccess() {
        // Removes the old avatar URL from Fresco's memory and disk caches before fetching the
        // profile again, so an avatar served at the same URL is loaded anew. info still holds the
        // previous profile at this point.
        if (info?.data?.avatar != null) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse(info?.data?.avatar))
            Fresco.getImagePipeline().evictFromDiskCache(Uri.parse(info?.data?.avatar))
        }
        presenter.getUserMessage(LoginUtil.getInstance().uidLong)
    }

    override fun changeError() {
    }

    override fun changeSuccess() {

    }

    override fun getLabelSuccess(data: List<MyLabel>) {
        // Labels with a null or empty title are dropped. With none left, the add row shows;
        // otherwise the edit link shows and passes the filtered list as a parcelable extra.
        val label: List<MyLabel> = data.filter { !it.title.isNullOrEmpty() }
        if (label.isEmpty()) {
            binding.llAddLable.visibility = View.VISIBLE
            binding.tvEditLabel.visibility = View.GONE
        } else {

            binding.llAddLable.visibility = View.GONE
            binding.tvEditLabel.visibility = View.VISIBLE
            // The listener is attached again on each fetch, so it always carries the latest
            // filtered list.
            binding.tvEditLabel.setOnClick {

                startActivity(
                    Intent(context, EditUserLableListActivity::class.java).putParcelableArrayListExtra(
                        "labels",
                        ArrayList(label)
                    )
                )
            }
        }

        // Called even when the list is empty, so the chip view matches the filtered labels.
        binding.labels.setLabels(label.map { it.title ?: "" })
    }

    override fun updateLabelSuccess() {

    }

    override fun updateXcarMemberInfo(data: XcarMemberInfoBean) {
        info = data
        Log.d("用户个人信息", data.toString())
        // Gender 1 shows the male label, and any other value, including unset, shows the other
        // label.
        binding.ivAvatar.setImageURI(data.data.avatar)
        binding.tvName.text = data.data.userName
        if (data.data.gender == 1) {//1标识男
            binding.tvSex.text = "男"
        } else {
            binding.tvSex.text = "女"
        }
        binding.tvBirthday.text = data.data.birthday
        binding.tvCity.text = data.data.location
        binding.tvJianj.text = data.data.sightml
        binding.tvPosition.text = data.data.title
        // The join time is only overwritten when present, so a null value leaves the text from the
        // layout.
        if (data.data.regTime != null) {
            binding.tvTime.text = data.data.regTime
        }
    }

    private fun formatTime(dataFormat: String, time: String): String? {
        val dataL = java.lang.Long.decode(time)
        return if (dataL == 0L) null else SimpleDateFormat(dataFormat, Locale.getDefault()).format(Date(dataL * 1000))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}

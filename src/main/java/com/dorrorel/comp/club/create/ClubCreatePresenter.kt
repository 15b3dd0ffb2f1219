/*
 * Lets a club creation or edit screen drive five network requests: image upload, verification
 * code, club creation, club edit and loading a club's existing details. onCreate calls
 * createRequest, which passes each request id to produce together with a factory lambda and
 * success and error callbacks. The public methods store their arguments in the mutable fields and
 * then call start with the matching id. The factories read those fields only when they run, so
 * every field a request sends must be set before its start call. Every callback receives the view,
 * and errors always show the same network-error string.
 */
package com.dorrorel.comp.club.create

import android.os.Bundle
import com.calradex.volley.util.PrivacyUtil
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.club.ClubApiService
import com.dorrorel.comp.club.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import de.greenrobot.common.io.IoUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class ClubCreatePresenter : BasePresenter<ClubCreateFragment>(){

    private var mService : ClubApiService = RetrofitManager.retrofit.create(ClubApiService::class.java)

    /**
     * Request ids; each value goes to one produce call and the matching start call, so the five
     * must stay distinct.
     */
    private var UPLOAD_IMG = 0

    private val VERIFYCODE = 1

    private val CREATE = 2

    private val EDIT = 3

    private val LOAD_EDIT_INFO = 4

    /**
     * Read by dealBodyParts when the UPLOAD_IMG factory runs, not when uploadImg is called.
     */
    var mFile: File? = null

    /**
     * Sent as-is by both CREATE and EDIT; only EDIT also sends mClubId.
     */
    var mName : String = ""
    var mSummary : String = ""
    var mCId : Int = 0
    var mCarSeriesId : Int = 0
    var mPhotoUrl : String = ""
    var mPhoneNumber : String = ""
    var mVerifyCode : String = ""
    var mWXName : String = ""
    var mUid : Long = 0L
    var mExemptReview = 0
    /**
     * Set by loadEditInfo and reused as the target id of a later edit.
     */
    var mClubId : Long = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun uploadImg(file: File){
        this.mFile = file
        if(file != null){
            start(UPLOAD_IMG)
        }
    }

    fun getVerifyCode(phoneNumber : String){
        this.mPhoneNumber = phoneNumber
        start(VERIFYCODE)
    }

    fun create(){
        start(CREATE)
    }

    fun edit(){
        start(EDIT)
    }

    fun loadEditInfo(clubId : Long){
        this.mClubId = clubId
        start(LOAD_EDIT_INFO)
    }

    fun createRequest(){
        produce(UPLOAD_IMG, Strategy.DELIVER_ONLY_ONCE,
                {mService.uploadImage(dealBodyParts(mFile)).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())},
                { view, data ->  if(data != null)view.uploadImageSuccess(data)},
                { view, error -> view.uploadImageFailure(sGetApplicationContext().getString(R.string.club_text_net_error))})

        // When success() is false, the view gets verifyMsg, or an empty string if verifyMsg is
        // null.
        produce(VERIFYCODE, Strategy.DELIVER_ONLY_ONCE,
                {mService.getVerifyCode(13, mPhoneNumber).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())},
                { view, data ->
                    if(data != null && data.success()){
                        view.getVerifyCodeSuccess()
                    }else{
                        view.getVerifyCodeFailure(data.verifyMsg?: "")
                    }
                },
                { view, error -> view.getVerifyCodeFailure(sGetApplicationContext().getString(R.string.club_text_net_error))})

        produce(CREATE, Strategy.DELIVER_ONLY_ONCE,
                {mService.createClub(mName, mPhotoUrl, mPhoneNumber, mUid, mWXName, mSummary, mCId, mCarSeriesId, mVerifyCode, mExemptReview).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())},
                { view, data ->
                    if(data != null){
                        // Only errorCode 1 counts as success; errorCode 0, for example, passes
                        // errorMsg to onCreateFailure.
                        if(data.errorCode == 1){
                            view.onCreateSuccess(data.gid)
                        }else{
                            view.onCreateFailure(data.errorMsg)
                        }
                    }
                },
                { view, error -> view.onCreateFailure(sGetApplicationContext().getString(R.string.club_text_net_error))})

        produce(LOAD_EDIT_INFO, Strategy.DELIVER_ONLY_ONCE,
                {mService.getEditDetail(mClubId).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())},
                { view, info ->  if(info != null)view.onLoadClubInfoSuccess(info)},
                { view, error -> view.onLoadClubInfoFailure(sGetApplicationContext().getString(R.string.club_text_net_error))})

        // Edit results reuse the create callbacks, so the view sees onCreateSuccess for a
        // successful edit too.
        produce(EDIT, Strategy.DELIVER_ONLY_ONCE,
                {mService.editClub(mClubId, mName, mPhotoUrl, mPhoneNumber, mUid, mWXName, mSummary, mCId, mCarSeriesId, mVerifyCode, mExemptReview).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())},
                { view, data ->
                    if(data != null){
                        if(data.errorCode == 1){
                            view.onCreateSuccess(data.gid)
                        }else{
                            view.onCreateFailure(data.errorMsg)
                        }
                    }
                },
                { view, error -> view.onCreateFailure(sGetApplicationContext().getString(R.string.club_text_net_error))})
    }

    /**
     * Reads the whole file into memory and sends it as form field userfile0, with the file's full
     * path as its filename. A null file yields a part with an empty filename and no body.
     */
    private fun dealBodyParts(file: File?) : MultipartBody.Part{
        when(file){
            null -> return MultipartBody.Part.createFormData("userfile0", "", null)
            else -> {
                val requestBody = RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"),
                        IoUtils.readAllBytesAndClose(FileInputStream(file)))
                return MultipartBody.Part.createFormData("userfile0", file!!.path, requestBody)
            }
        }
    }

    // Uploads mFile directly over OkHttp instead of the Retrofit service
    private fun uploadImage(): Observable<ImageListData> {
        // An empty ImageListData stays the emitted value unless a successful response replaces it.
        var data = ImageListData()

        val file = mFile!!;
        val fileName = file.path
        val url = RetrofitManager.baseUrl?.plus("topic/Images/upImageForThread")

        // The HTTP call runs synchronously inside the subscribe lambda, so it blocks whatever
        // thread subscribes; nothing here sets a scheduler.
        return Observable.create({
            val body : MultipartBody.Builder = MultipartBody.Builder()
            body.setType(MultipartBody.FORM)
            // The media type depends only on the path's ending: "a.gif" gives image/gif, while
            // "a.png" gives image/jpeg.
            body.addFormDataPart("userfile0", fileName, RequestBody.create(MediaType.parse("image/${if (fileName.endsWith("gif")) "gif" else "jpeg"}; charset=utf-8"), IoUtils.readAllBytesAndClose(FileInputStream(mFile))))
            val request = Request.Builder().let{
                // The token header signs the full URL, so the path appended to baseUrl must match
                // the one the request is posted to.
                it.url(url).addHeader("token", PrivacyUtil.sign(url)).addHeader("Cookie", LoginUtil.getInstance(sGetApplicationContext()).cookie).post(body.build())
            }.build()
            val client = OkHttpClient.Builder().let{
                // Connect, read and write each time out after 60000 ms, which is 60 seconds.
                it.connectTimeout(60000, TimeUnit.MILLISECONDS)
                it.readTimeout(60000, TimeUnit.MILLISECONDS)
                it.writeTimeout(60000, TimeUnit.MILLISECONDS)
            }.build()

            client.newCall(request).execute().let{
                // A non-2xx response is not reported as an error; the empty default is emitted and
                // the stream completes normally.
                if(it.isSuccessful){
                    it.body()?.string().orEmpty().let{
                        data = parseJson2Image(it)
                    }
                }
            }

            it.onNext(data)
            it.onComplete()
        })
    }

    /**
     * An empty body, a missing "data" member or a JSON null "data" all return an empty
     * ImageListData. Otherwise Gson maps the "data" member onto ImageListData.
     */
    private fun parseJson2Image(value : String): ImageListData {
        if(value.isEmpty()) return ImageListData()
        return JsonParser().parse(value).asJsonObject.get("data").let{
            if (it == null || it.isJsonNull) return@let ImageListData()
            return GsonBuilder().create().fromJson(it, ImageListData::class.java)
        }

    }

}

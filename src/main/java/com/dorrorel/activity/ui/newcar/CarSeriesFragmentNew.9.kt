package com.dorrorel.activity.ui.newcar

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import com.amap.api.location.AMapLocation
import com.karumi.dexter.Dexter
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.Interactor.CarSeriesInteractor
import com.dorrorel.activity.ui.cars.adapter.CarSeriesChannelAdapter
import com.dorrorel.activity.ui.cars.adapter.CarSeriesRecommendSeriesAdapter
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.activity.ui.cars.presenter.CarSeriesPresenterNew
import com.dorrorel.activity.ui.xbb.event.PublishPopViewEvent
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.comp.player.XPlayerUtils
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.XPermissionChecker
import kotlinx.android.synthetic.main.fragment_car_series_new.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(CarSeriesPresenterNew::class)
class CarSeriesFragmentNew : AbsFragment<CarSeriesPresenterNew>(), CarSeriesInteractor, FurtherShareActionListener, FurtherFavoriteListener, CarSeriesCarsFragment.CarListListener, PicShareInteractor, CarSeriesRecommendSeriesAdapter.OnHeaderRecommendListener, GeoLocateService.OnLocateListener {

    private var mId: Long=0L
    private var mCityName: String? = null
    private var mCurrentCity: CurrentCity? = null
    private var mChannelsAdapter: CarSeriesChannelAdapter? = null
    private var mCityMemory: CityMemory?=null




    private fun setAnim(startView: View, endView: View, location: RelativeLayout) {
        //获取起点视图位置
        val firstLocation = IntArray(2)
        //得到起点位置坐标
        startView.getLocationInWindow(firstLocation)
        //创建动画视图
        val view = View(context)
        view.background = context?.resources?.getDrawable(R.drawable.bg_red_circle)
        //配置动画视图的位置
        var layoutParams = RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.width = 12.dp2px()
        layoutParams.height = 12.dp2px()
        // The margins use window coordinates, so the dot lines up with the start view only when
        // the container's origin matches the window's.
        layoutParams.leftMargin = firstLocation[0]
        layoutParams.topMargin = firstLocation[1]
        location.addView(view, layoutParams)
        //获取终点视图的坐标
        val secondLocation = IntArray(2)
        endView.getLocationInWindow(secondLocation)
        //水平位移距离
        val x = secondLocation[0] - firstLocation[0]+40
        val y = secondLocation[1] - firstLocation[1]
        //水平动画设置
        val translateAnimationX = TranslateAnimation(0f, x.toFloat(), 0f, 0f)
        //匀速运动
        translateAnimationX.interpolator = LinearInterpolator()
        //表示动画是否重复执行，Animation.INFINITE表示无限循环
        translateAnimationX.repeatCount = 0
        //true：表示不管动画执不执行都保持在最后一帧此状态，false：表示不管动画执不执行都保持在第一帧此状态
        translateAnimationX.fillAfter = true
        //垂直动画设置
        val translateAnimationY = TranslateAnimation(0f, 0f, -80f, y.toFloat())
        //加速运动
        translateAnimationY.interpolator = AccelerateInterpolator()
        //表示动画是否重复执行，Animation.INFINITE表示无限循环
        translateAnimationY.repeatCount = 0
        //true：表示不管动画执不执行都保持在最后一帧此状态，false：表示不管动画执不执行都保持在第一帧此状态
        translateAnimationX.fillAfter = true
        //缩放动画
        val scaleAnimation = ScaleAnimation(1.0f, 0.1f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        scaleAnimation.repeatCount = 0
        //true：表示不管动画执不执行都保持在最后一帧此状态，false：表示不管动画执不执行都保持在第一帧此状态
        translateAnimationX.fillAfter = true

        //加入动画队列
        val mAnimationSet = AnimationSet(false)
        mAnimationSet.fillAfter = false
        mAnimationSet.addAnimation(scaleAnimation)
        mAnimationSet.addAnimation(translateAnimationY)
        mAnimationSet.addAnimation(translateAnimationX)
        // The set's duration applies to all three children, so they run together over 800 ms.
        mAnimationSet.duration = 800
        view.startAnimation(mAnimationSet)
        mAnimationSet.setAnimationListener(SetAnimListener(view))
    }

    override fun getTrackProperties(context: Context): MutableMap<String, *> {
        val properties = mutableMapOf<String, Any?>()
        if (arguments != null) {
            properties["action_id"] = arguments!!.getLong("id", 0).toString()
        }
        properties["action_type"] = 106.toString()
        // Entries from super are copied last and overwrite any key with the same name. Null values
        // are skipped, so an existing key keeps its value.
        super.getTrackProperties(context)?.forEach {
          it.value?.let { value -> properties[it.key] = value }
        }
        return properties
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1014 is handled. RESULT_OK grants publishing; any other result, including
        // cancel, resets the click.
        if (requestCode == 1014) {
            if (resultCode == Activity.RESULT_OK) {
                publish_view.onAuthorityGranted(this)
            } else {
                publish_view.resetClick()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishPopViewAction(result: PublishPopViewEvent?) {
        // A null event passes a null forum id and name.
        publish_view.setForumData(result?.forumId, result?.forumName)
        publish_view.showOrHide()
    }

    private fun requestGpsPermission() {
        // Dexter handles one request at a time, and requireActivity would throw once the fragment
        // is detached, so both cases are skipped.
        if (!Dexter.isRequestOngoing() && activity != null) {
            val check = XPermissionChecker(requireActivity())
            //检查定位权限
            Dexter.checkPermission(GpsPermissionListener(this,check), Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun showTip() {
        // Slides in over 250 ms, then slides back to -80 dp after a 2 s pause.
        tip.animate().translationY(0f).setDuration(250).setListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(p0: Animator?) {
                // The fragment may detach during the slide-in, and context!! would then throw.
                if (context == null) return
                tip.animate().translationY(XPlayerUtils.dip2px(context!!, -80.0f).toFloat()).setStartDelay(2000).setDuration(250).start()
            }

            override fun onAnimationCancel(p0: Animator?) {/*NOOP*/
            }

            override fun onAnimationRepeat(p0: Animator?) {/*NOOP*/
            }

            override fun onAnimationStart(p0: Animator?) {/*NOOP*/
            }
        }).start()
    }



    override fun onLocationSuccess(location: AMapLocation?) {
        //sdk定位成功后的回调,切换地址
        LocationUtil.get().queryLocalCityBySdkCity(context,location,object : LocationUtil.OnConvertSCityToLCityListener{
            @SuppressLint("SetTextI18n")
            override fun onSuccess(cityByUsed: CurrentCity) {
                mCurrentCity=cityByUsed
                mCityName=cityByUsed.name
                tv_city.text =mCityName
                // Loads with the remembered city id, not the newly resolved city, falling back to
                // 0. toInt truncates ids beyond the Int range.
                presenter.load(mId.toInt(), mCityMemory?.cityId?.toInt()?:0)
                mChannelsAdapter?.onCityChanged(cityByUsed)
            }

            override fun onFail(msg: String) {
            }

        })
    }

    override fun onLocateFail(errorCode: Int, info: String?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.releasePlayer()
    }


    override fun onPicCreateStart() {
    }

    override fun onPause() {
        // The session pause is recorded before player handling and before super.onPause.
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name,this)
        if (player!=null){
            // State 4 releases the player entirely; any other state only pauses it.
            if (player.getState() == 4) {
                player.releasePlayer()
            } else {
                player.pausePlay()
            }
        }
        super.onPause()
    }

    override fun onRefreshStart() {
    }

    @DrawableRes
    private fun getToolsIcon(type: Int): Int {
        // Types other than 2 and 3 fall back to the parameter icon.
        return when (type) {
            2 -> R.drawable.img_car_replacement
            3 -> R.drawable.img_car_credit
            else -> R.drawable.img_car_parameter
        }
    }


    override fun ignoreExposure() = true
    override fun needPageView() = false

    override fun onStart() {
        // Session start and end calls bracket super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,"com.dorrorel.activity.ui.newcar.CarSeriesFragmentNew",this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,"com.dorrorel.activity.ui.newcar.CarSeriesFragmentNew")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
    companion object
}

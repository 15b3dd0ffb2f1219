/*
 * Binds the creation-center card of the personal page. When the info carries a non-empty banner
 * list, it sizes a carousel to the screen width, loads the banner image URLs through the inner
 * Glide loader, and starts auto-play. A tap on a slide goes to onOpenCreateCenter and records an
 * analytics event. Four text entries pass their clicked view to onClickListener, and these are
 * attached even when info is null.
 */
package com.dorrorel.activity.ui.personal.after.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.homepop.DensityUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClickParams
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.view.CustomBanner
import com.dorrorel.data.entity.PersonalInfoAfter
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

class PCCreatCenterAfterHolder(parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pc_create_center_after_final, parent, false)) {


    private val mTvCreateHome by bindView<TextView>(R.id.tv_my_create_home)//自己的创作主页
    private val mTvRelateDataa by bindView<TextView>(R.id.tv_my_relate_data)//俺的活动数据
    private val mTvCreatePower by bindView<TextView>(R.id.tv_my_create_power)//创作权限
    private val mTvTeachNote by bindView<TextView>(R.id.tv_my_teach_note)//新手教学
    private val mBanner by bindView<CustomBanner>(R.id.banner)//轮播图

    fun onBindView(listener: PCItemAfterClickListener, info: PersonalInfoAfter?) {

        info?.let {

            // A null banner list leaves the banner's visibility as it was; only an empty list
            // hides it.
            if (info.userCenterBanner != null) {

                if (info.userCenterBanner.isEmpty()) {
                    mBanner.visibility = View.GONE
                } else {
                    mBanner.visibility = View.VISIBLE
                    //控制使用的图片的高
                    val screenWidth = UIUtils.getScreenWidth(convertView.context) - DensityUtils.dp2px(32f)
                    val layoutParams = mBanner.layoutParams
                    layoutParams.width = screenWidth
                    layoutParams.height = layoutParams.width * 148 / 710
                    mBanner.layoutParams = layoutParams
                    //加载图片
                    val imgsList = ArrayList<String>()
                    // URLs are collected in list order, so a slide position indexes the same entry
                    // in userCenterBanner that the click handler reads.
                    info.userCenterBanner.forEach {
                        imgsList.add(it.imgUrl)
                    }

                    // The images and the loader are configured before start() below is called.
                    mBanner.setImages(imgsList)
                    //设置图片加载器
                    mBanner.setImageLoader(GlideImageLoader())

                    mBanner.setOnBannerListener(object : OnBannerListener {
                        override fun OnBannerClick(position: Int) {
                            // The whole banner entry at that position is both opened and logged as
                            // operation_url, alongside its index.
                            listener.onOpenCreateCenter(info.userCenterBanner[position])

                            zhugeTrackEvent("operation_click", AssembleMapUtil.get().init()
                                    .add("page_name", "我-首页")
                                    .add("operation_index", position)
                                    .add("operation_category", "carousel")
                                    .add("operation_position","mine_page_banner")
                                    .add("operation_url", info.userCenterBanner[position])
                                    .build()
                            )
                        }
                    })


                    mBanner.start()

                    //设置自动轮播
                    mBanner.isAutoPlay(true)
                }

            }
        }

        // These listeners are set whether or not info was null.
        mTvCreateHome.setOnClickParams(500) {
            listener.onClickListener(it)
        }
        mTvRelateDataa.setOnClickParams(500) {
            listener.onClickListener(it)
        }
        mTvCreatePower.setOnClickParams(500) {
            listener.onClickListener(it)
        }
        mTvTeachNote.setOnClickParams(500) {
            listener.onClickListener(it)
        }
    }

    /**
     * Glide图片加载类
     */
    inner class GlideImageLoader : ImageLoader() {
        /**
         * With a null imageView nothing happens, and with a null context it throws. Otherwise the
         * path is loaded with a center crop, 12px rounded corners and a placeholder.
         */
        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            if (imageView != null) {
                context?.let {
                    Glide.with(it)
                            .load(path)
                            .transforms(CenterCrop(), RoundedCorners(12))
                            .placeholder(R.drawable.ic_place_holder)
                            .into(imageView)
                } ?: let {
                    throw  NullPointerException()
                }
            }
        }
    }


}

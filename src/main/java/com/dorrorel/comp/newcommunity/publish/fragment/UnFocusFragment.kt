/*
 * Shows recommended users as a paged carousel of cards, each with name, publish time, up to three
 * cover images and a follow button. onViewCreated sets up the pager and asks the presenter for
 * recommendations, which come back through getRecommendList and fill the adapter. A follow tap
 * checks login, then calls the presenter. followSuccess writes the new status into the adapter's
 * item and redraws that card, so the adapter's data list is the state every step shares.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.databinding.NewCommunityFragmentUnFocusBinding
import com.dorrorel.comp.newcommunity.databinding.NewCommunityWatchCardBinding
import com.dorrorel.comp.newcommunity.publish.data.FollowResult
import com.dorrorel.comp.newcommunity.publish.data.RecomFriend
import com.dorrorel.comp.newcommunity.publish.data.XBBPics
import com.dorrorel.comp.newcommunity.publish.event.UpdateCommunityFocusEvent
import com.dorrorel.comp.newcommunity.publish.interactor.UnFocusInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.UnFocusPresenter
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus

@RequiresPresenter(UnFocusPresenter::class)
class UnFocusFragment : BaseFragment<UnFocusPresenter>() ,UnFocusInteractor{

    private lateinit var binding:NewCommunityFragmentUnFocusBinding

    private val adapter = object :BaseQuickAdapter<RecomFriend, BaseViewHolder>(R.layout.new_community_watch_card) {
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: RecomFriend) {
            // The binding is rebuilt from the recycled item view on each bind, so every field
            // below must be set in both branches to clear values left by a previous item.
            val itemBinding = NewCommunityWatchCardBinding.bind(helper.itemView)
            item.run {
                itemBinding.apply {
                    newCommunityTextview.text = userinfo?.username
                    newCommunityTextview2.text = pubdate?.let { "${it}发布了笔记" }
                    newCommunityImageview.setImageURI(userinfo?.avatar)
                    // getOrNull keeps covers with fewer than three entries from throwing; the
                    // missing slots pass null pics to loadImage.
                    loadImage(cover?.getOrNull(0)?.pics,ivOne)
                    loadImage(cover?.getOrNull(1)?.pics,ivTwo)
                    loadImage(cover?.getOrNull(2)?.pics,tvThree)

                    // Only relation 1 or 3 shows the followed style; any other value, including
                    // null, shows the follow button with the plus icon.
                    if (relation == 1 || relation == 3) {
                        ivAddFollow.visibility = View.GONE
                        tvFollow.text = "已关注"
                        tvFollow.setTextColor(Color.parseColor("#2ebf96"))
                        linAbout.setBackgroundResource(R.drawable.new_community_border_2ebf96_r4)
                    } else {
                        ivAddFollow.visibility = View.VISIBLE
                        tvFollow.text = "关注"
                        tvFollow.setTextColor(Color.WHITE)
                        linAbout.setBackgroundResource(R.drawable.new_community_bg_2ebf96_r4)
                    }

                    // The listener is set again on each bind, replacing the old one, so a recycled
                    // card always acts on its current item's uid.
                    linAbout.setOnClick {
                        // Without a login the user is sent to the login screen and no follow
                        // request is made.
                        if (!LoginUtil.getInstance().checkLogin()) {
                            requireContext().login(3344)
                            return@setOnClick
                        }
                        // A null uid is sent as 0; the outcome comes back through followSuccess.
                        presenter.setFollow(uid ?: 0)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewCommunityFragmentUnFocusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.setPageTransformer { page, position ->
            if (position < -1 || position > 1) { // outside [-1,1]
                // Pages off-screen are shrunk to 0.9.
                page.scaleX = 0.9f
                page.scaleY = 0.9f
            } else if (position <= 1) { // [-1,1]
                // Scale falls linearly from 1 at the centre to 0.9 at ±1, so a position of 0.5 or
                // -0.5 gives 0.95.
                if (position < 0) {
                    val scaleFactor = (1 + 0.1f * position)
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                } else {
                    val scaleFactor = (1 - 0.1f * position)
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                }
            }
        }
        // Keeps two pages on each side built, so the scaled neighbours are already laid out when
        // they come into view.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = adapter
        // Called after the adapter is attached, so the list returned through getRecommendList has
        // somewhere to go.
        presenter.getRecommend()
    }


    /**
     * Shows only the first URL of the parsed list, with 2dp rounded corners and centre crop.
     */
    fun loadImage(pics: String?,view :ImageView){
        try {
            // pics holds a JSON string. A null value, bad JSON or an empty list is swallowed here,
            // and the view then shows the placeholder.
            val fromJson = GsonUtils.fromJson(pics, XBBPics::class.java)
            Glide.with(requireContext())
                .load(fromJson.list.firstOrNull()?.url)
                .placeholder(R.drawable.ic_place_holder)
                .transform(RoundedCorners(dp2px(2)))
                .centerCrop()
                .into(view)
        }catch (e:Exception){
            e.printStackTrace()
            // Clearing any pending Glide request stops a late load from replacing the placeholder
            // on a reused view.
            Glide.with(requireContext()).clear(view)
            view.setImageResource(R.drawable.ic_place_holder)
        }
    }

    override fun getRecommendList(recommendList: List<RecomFriend>) {
        // Replaces the whole list rather than appending to it.
        adapter.setNewData(recommendList)
    }

    override fun followSuccess(uid: Long,result: FollowResult) {
        // Finds the first card whose uid matches the user who was followed.
        val indexOfFirst = adapter.data.indexOfFirst {
           it.uid == uid
        }
        // The returned followStatus becomes the item's relation, so the rebind from
        // notifyItemChanged picks the button style from it.
        adapter.data[indexOfFirst].relation = result.followStatus
        adapter.notifyItemChanged(indexOfFirst)

        //刷新关注列表
        EventBus.getDefault().post(UpdateCommunityFocusEvent())
    }
}

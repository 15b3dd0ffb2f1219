/*
 * Shows the contact list and a styled title bar, and opens a chat when a contact is tapped.
 * Android calls onCreateView to inflate the layout, then onViewCreated, which runs initView.
 * initView loads the list first, then sets up the title bar found inside the contact layout, with
 * a back action and an add-friend action. It then maps each tapped contact to a ChatInfo for chat
 * detail. The companion's openContact starts ContactActivity from any Context.
 */
package com.dorrorel.comp.chat.contact

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.chat.R
import com.dorrorel.comp.chat.addfriend.phoneadd.openPhoneAddFriend
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.comp.navigator.groups.toChatDetail
import com.dorrorel.core.AbsFragment
import com.dorrorel.data.entity.ChatInfo

import nucleus5.presenter.Presenter

/**
 * 联系人界面
 */
class ContactFragment : AbsFragment<Presenter<Any>>() {
    /**
     * Stays null until initView finds it inside mContactLayout, and every use goes through ?. so
     * an absent title bar is skipped instead of throwing.
     */
    private var mTitleBar: TitleBarLayout? = null
    /**
     * Reached through the bindView delegate, so it is read only after the content view exists,
     * which initView relies on.
     */
    private val mContactLayout: ContactLayout by bindView(R.id.contact_layout)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated layout is passed through setContentViewKt, and its return value becomes the
        // fragment's root view.
        return setContentViewKt(inflater.inflate(R.layout.contact_fragment, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only once the view exists, so the lookups inside initView find their targets.
        initView()
    }

    private fun initView() {
        refreshData()

        // The title bar belongs to the contact layout rather than to the fragment's own layout, so
        // it is looked up from there.
        mTitleBar = mContactLayout.findViewById(R.id.contact_titlebar)
        mTitleBar?.leftGroup?.visibility = View.VISIBLE
        mTitleBar?.setLeftIcon(R.drawable.ic_common_back_black)
        mTitleBar?.setOnLeftClickListener {
            // The !! assumes the fragment is still attached to an activity when the back icon is
            // tapped.
            activity!!.finish()
        }
        mTitleBar?.setTitle(resources.getString(R.string.text_contact_title), ITitleBarLayout.POSITION.LEFT)
        // The same dark color is applied to both the left and the right title.
        val color = Color.parseColor("#181818")
        mTitleBar?.leftTitle?.setTextColor(color)
        mTitleBar?.leftTitle?.textSize = 16f
        mTitleBar?.leftTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mTitleBar?.setOnRightClickListener {
            // open directly when already logged in, otherwise after the login succeeds
            if (IMHandleUtil.addFriendEnable() && IMHandleUtil.checkOrLogin(object : IMHandleUtil.IMLoginListener {
                        override fun onSuccess() {
                            // The qualified this is needed because a plain this here refers to the
                            // anonymous listener.
                            openPhoneAddFriend(this@ContactFragment)
                        }

                        override fun onFail() {
                        }
                    })){
                openPhoneAddFriend(this)
            }
        }
        // Hiding the icon leaves only the text title on the right side.
        mTitleBar?.rightIcon?.visibility = View.GONE

        mTitleBar?.rightTitle?.textSize = 14f
        mTitleBar?.rightTitle?.setTextColor(color)
        mTitleBar?.setTitle(resources.getString(R.string.text_add_friend_title), ITitleBarLayout.POSITION.RIGHT)
        // The add-friend text is shown under the same addFriendEnable condition that guards its
        // click handler.
        mTitleBar?.rightTitle?.visibility=if(IMHandleUtil.addFriendEnable()){
            View.VISIBLE
        }else{
            View.GONE
        }
        mTitleBar?.setBackgroundColor(resources.getColor(R.color.white))
        // The title is placed on the left, so the middle title is hidden.
        mTitleBar?.middleTitle?.visibility = View.GONE

        mContactLayout.contactListView.setOnItemClickListener(ContactListView.OnItemClickListener { position, contactBean ->

            val chatInfo = ChatInfo()
            // Group contacts map to Group and all others to C2C, and ChatInfo stores the enum's
            // value() as an int.
            val type = if (contactBean.isGroup) TIMConversationType.Group else TIMConversationType.C2C
            val value= type.value()
            chatInfo.type=value
            chatInfo.id=contactBean.id
            // The chat name falls back from remark to nickname to id. For example, an empty remark
            // with nickname "Amy" gives "Amy", and if both are empty the id is used.
            var des=contactBean.id
            if (!TextUtils.isEmpty(contactBean.remark)){
                des=contactBean.remark
            }else if (!TextUtils.isEmpty(contactBean.nickname)){
                des=contactBean.nickname
            }
            chatInfo.chatName=des

            // The safe call skips navigation when the fragment has no context.
            context?.toChatDetail(chatInfo)
        })


        mTitleBar?.leftTitle?.setOnClickListener{

        }
    }

    private fun refreshData() {
        // Loading and showing the contacts is left to the contact layout's initDefault.
        mContactLayout.initDefault()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()

    }

    private fun createGroup() {
        val param = TIMGroupManager.CreateGroupParam("Public", "不会建群")
        param.introduction = "这是app新建的一个群"
        val memberInfos = ArrayList<TIMGroupMemberInfo>()
        //添加用户
        for (i in 0..2) {
            if (i == 0) {
                val member1Info = TIMGroupMemberInfo("94b97bca2ce1d1b2")
                member1Info.role = 300
                memberInfos.add(member1Info)
            } else if (i == 1) {
                val member2Info = TIMGroupMemberInfo("84f6ef897cd93b59")
                member2Info.role = 200
                memberInfos.add(member2Info)
            } else if (i == 2) {
                val member2Info = TIMGroupMemberInfo("2a22e2798156c338")
                member2Info.role = 200
                memberInfos.add(member2Info)
            }
        }
        param.setGroupId("xcar-123456")
        param.members = memberInfos
        TIMGroupManager.getInstance().createGroup(param, object : TIMValueCallBack<String> {
            override fun onError(code: Int, desc: String) {
                ToastUtil.toastShortMessage("添加群组失败")
            }

            override fun onSuccess(groupID: String) {
                ToastUtil.toastShortMessage("添加群组成功")

            }
        })
    }

    companion object {

        private val TAG = ContactFragment::class.java.simpleName

        /**
         * Builds an explicit intent for ContactActivity with an empty Bundle as extras and starts
         * it with the given context.
         */
        fun openContact(context: Context) {
            val intent = Intent()
            val bundle = Bundle()
            intent.putExtras(bundle)
            intent.setClass(context, ContactActivity::class.java)
            context.startActivity(intent)
        }
    }
}

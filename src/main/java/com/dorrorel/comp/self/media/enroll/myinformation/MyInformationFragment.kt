/*
 * Fragment screen that shows a user's profile, operator contact details and, for type 2 accounts,
 * an extra main-part section. Whenever it becomes visible it asks MyInformationPresenter to load,
 * and the answer comes back through onRefreshSuccess or onRefreshFailure. A successful load fills
 * the views and caches the name, introduction, icon, enterprise flag, edit permission and
 * remaining edit count in fields. The two edit buttons pass those cached values on to
 * EnrollInfoEditFragment.
 */
package com.dorrorel.comp.self.media.enroll.myinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.SelfMediaContainerActivity
import com.dorrorel.comp.self.media.trackAppClick
import com.dorrorel.comp.self.media.enroll.EnrollInfoEditFragment
import com.dorrorel.comp.self.media.enroll.data.UserInfo
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.AbsContainerActivity
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.StatusBarUtil
import kotlinx.android.synthetic.main.self_media_fragment_my_information.*
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(MyInformationPresenter::class)
class MyInformationFragment : AbsFragment<MyInformationPresenter>(), MyInformationInteractor {

    /**
     * Remaining edit count, taken from the last loaded UserInfo.surplusNum and passed unchanged to
     * the edit screen.
     */
    private var mEditCount = 0
    private var mIsEnterprise = false
    private var mUserName = ""
    private var mUserSummary = ""
    private var mUserIcon = ""
    private var mCanEdit = true


    companion object {
        fun open(helper: ContextHelper) {
            val bundle = Bundle()
            // Opens this fragment inside SelfMediaContainerActivity with an empty bundle, since
            // the screen loads its own data.
            AbsContainerActivity.open(helper, MyInformationFragment::class.java.name, SelfMediaContainerActivity::class.java, bundle, 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected receives the home (back) item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.self_media_fragment_my_information, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reloads on every visibility change, so coming back from the edit screen shows updated
        // data.
        presenter.load()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Drops the icon from Fresco's cache so the next display fetches the image again instead
        // of reusing a cached copy under the same URI.
        Fresco.getImagePipeline().evictFromCache(UriUtil.parseUriOrNull(mUserIcon))
    }

    private fun setUp() {
        StatusBarUtil.setStatusBarColor(activity, R.color.white)
        StatusBarUtil.setLightStatusBar(activity, true, false)
        setTitle(getString(R.string.self_media_my_information_title))
        allowBack(true, ThemeUtil.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        layout_failure.setOnClickListener {
            // Moves msv to state 1 before re-requesting; success sets it to 0 and failure to 2.
            msv.state = 1
            presenter.load()
        }
        btn_basics_information_alter.setOnClickListener {
            click(btn_basics_information_alter)
            // Both buttons pass the same cached values and differ only in the edit flag and the
            // tracked event name.
            EnrollInfoEditFragment.open(this, EnrollInfoEditFragment.EDIT_FLAG_BASE_INFO, mUserName,
                    mUserSummary, mUserIcon, mIsEnterprise, mCanEdit, 1, mEditCount)
            trackAppClick("basicsModify")
        }
        btn_main_part_alter.setOnClickListener {
            click(btn_main_part_alter)
            EnrollInfoEditFragment.open(this, EnrollInfoEditFragment.EDIT_FLAG_OTHER_INFO,
                    mUserName, mUserSummary, mUserIcon, mIsEnterprise, mCanEdit, 1, mEditCount)
            trackAppClick("operateModify")
        }
    }

    override fun onRefreshSuccess(data: UserInfo?) {
        // The state is set even when data is null, and in that case no view or field is updated.
        msv.state = 0
        data?.apply {
            // Reset first so that a type 2 result from an earlier load does not stay true after
            // the type changes.
            mIsEnterprise = false
            setBtnStatus(this)
            tv_basics_information_name.text = name
            tv_basics_information_intro.text = introduction
            tv_operator_name.text = operateName
            tv_operator_id_num.text = paperNum
            tv_operator_location.text = (province + "  " + city)
            tv_operator_phone.text = operateTel
            tv_operator_email.text = operateEmail
            sdv_image.setImageURI(icon)
            if (type == 2) {
                layout_information_main_part.visibility = View.VISIBLE
                tv_main_part_name.text = mechanismName
                tv_main_part_code.text = mechanismCode
                mIsEnterprise = true
            } else layout_information_main_part.visibility = View.GONE
            mUserName = name
            mUserSummary = introduction
            // A null icon is stored as an empty string, so the field stays non-null for the edit
            // screen and for cache eviction.
            mUserIcon = icon ?: ""
            mCanEdit = canEdit()
            mEditCount = surplusNum
        }
    }

    /* 状态为1时模块不可编辑 */
    private fun setBtnStatus(userInfo: UserInfo) {
        // Status 1 disables both buttons and shows the tip, and any other value enables them and
        // hides it, so each reload resets both states.
        if (userInfo.status == 1) {
            btn_basics_information_alter.isEnabled = false
            btn_main_part_alter.isEnabled = false
            tv_tips_status.visibility = View.VISIBLE
        } else {
            btn_basics_information_alter.isEnabled = true
            btn_main_part_alter.isEnabled = true
            tv_tips_status.visibility = View.GONE
        }
    }

    override fun onRefreshFailure(string: String) {
        // The message is ignored: only the state view changes, and any data already shown stays.
        msv.state = 2
    }
}

/*
 * Shows one subject's detail screen: a header with title, view count, description and a collect
 * toggle, plus a two-page pager of SubjectDetailListFragment lists and a publish button. The
 * subject id htid is read from the arguments in onViewCreated before initView runs, and the pages,
 * the collect request and the publish step all read it from there. The presenter fills the header
 * through setInitData and reports collect results through getCollectionSucess or
 * getCollectionErrror. The status field holds the collected state between those calls.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishChoose
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.SubjectDetailTopBean
import com.dorrorel.comp.newcommunity.publish.interactor.SubjectCollectionInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.SubjectCollectionPresenter
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SubjectCollectionPresenter::class)
class SubjectDetailFragment : BaseFragment<SubjectCollectionPresenter>(), SubjectCollectionInteractor {
    /**
     * 1 means collected and any other value means not collected. It is set by setInitData, flipped
     * by getCollectionSucess and sent to the presenter on each collect tap.
     */
    var status = 0
    /**
     * The radio button styled as selected. The change listener resets it to normal weight and then
     * replaces it. It starts as btnOnline.
     */
    var checkBtn: RadioButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.subject_detail, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A nested "data" bundle takes priority over the top-level arguments, and a missing "tid"
        // in either place gives 0.
        arguments?.let{
            if(it.getBundle("data")!=null){
                val bundle = it.getBundle("data")
                bundle?.let{
                    htid = it.getInt("tid",0)
                }
            }else{
                htid = it.getInt("tid",0)
            }
        }
        // This runs after htid is assigned because the pager pages and click handlers read htid
        // when they fire.
        initView()
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }
    var htid = 0
    /**
     * Only isCollection == 1 gives the collected styling, and any other value gives the plain one.
     * Copying it into status makes the next collect tap send the server's state.
     */
    fun setInitData(bean: SubjectDetailTopBean) {
        requireView().findViewById<TextView>(R.id.tvSubjectTitle).text = bean.title
        requireView().findViewById<TextView>(R.id.tvBrowse).text = "${bean.browseCount}浏览量"
        requireView().findViewById<TextView>(R.id.tvDesc).text = bean.description
        status = bean.isCollection
        if (bean.isCollection == 1) {
            requireView().findViewById<TextView>(R.id.tvCollect).setText("已收藏")
            requireView().findViewById<TextView>(R.id.tvCollect).setTextColor(resources.getColor(R.color.c_green, null))
            requireView().findViewById<TextView>(R.id.tvCollect).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_start_green, 0, 0, 0)
            requireView().findViewById<TextView>(R.id.tvCollect).setBackgroundResource(R.drawable.bg_green_radius_6dp_bold)
        } else {
            requireView().findViewById<TextView>(R.id.tvCollect).setText("收藏")
            requireView().findViewById<TextView>(R.id.tvCollect).setTextColor(resources.getColor(R.color.white, null))
            requireView().findViewById<TextView>(R.id.tvCollect).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_start_white, 0, 0, 0)
            requireView().findViewById<TextView>(R.id.tvCollect).setBackgroundResource(R.drawable.bg_green_radius_6dp)
        }
    }



    @SuppressLint("WrongConstant")
    fun initView() {
        val pagerAdapter : FragmentStatePagerAdapter = @SuppressLint("WrongConstant")
        // With this behaviour only the visible page is resumed, and the other page is held at a
        // lower lifecycle state.
        object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                var fragment: SubjectDetailListFragment
                run {
                    fragment = SubjectDetailListFragment()
                    val bundle = Bundle()
                    bundle.putInt("tid", htid)
                    // Position 0 ("最新") gets flag 2 and position 1 ("最热") gets flag 1. Both pages
                    // get the same tid.
                    if (position == 0) {
                        bundle.putInt("flag", 2)
                    } else {
                        bundle.putInt("flag", 1)
                    }
                    fragment.arguments = bundle
                }
                return fragment
            }

            override fun getCount(): Int {
                // This must stay in step with the two cases in getItem and getPageTitle.
                return 2
            }

            override fun getPageTitle(position: Int): CharSequence? {
                if (position == 0) {
                    return "最新"
                }
                return "最热"
            }
        };
        requireView().findViewById<NoneSwipeViewPager>(R.id.vpActivity).adapter = pagerAdapter
        requireView().findViewById<RadioButton>(R.id.btnNew).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        checkBtn = requireView().findViewById<RadioButton>(R.id.btnOnline)
        // Each radio button's tag must be a decimal page index (0 or 1). A non-numeric tag makes
        // Integer.parseInt throw inside the listener.
        requireView().findViewById<RadioGroup>(R.id.rgGupup).setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            val checkedButton = requireView().findViewById<RadioGroup>(R.id.rgGupup).findViewById<RadioButton>(checkedId)
            requireView().findViewById<NoneSwipeViewPager>(R.id.vpActivity).setCurrentItem(Integer.parseInt(checkedButton.tag.toString()))
            // The previous selection is set back to normal weight before the new one is bolded and
            // stored, so only one tab looks selected.
            checkBtn?.let {
                checkBtn?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))  //上一次选择的
            }
            checkedButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))   //本次选择的
            checkBtn = checkedButton
            requireView().findViewById<NoneSwipeViewPager>(R.id.vpActivity).setCurrentItem(Integer.parseInt(checkedButton.tag.toString()))
        })
        requireView().findViewById<TextView>(R.id.tvCollect).setOnClickListener {
            LoginUtil.getInstance().apply {
                // Sends htid, the login uid converted with toInt(), uname and the current status.
                // The label is not changed here and waits for the presenter's callback.
                presenter.collectionActivity(htid, uid.toInt(), uname, status)
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_publish).setOnClick(500) {
            goRecord()
        }
        // The screen opens on page 1, the "最热" list with flag 1.
        requireView().findViewById<NoneSwipeViewPager>(R.id.vpActivity).setCurrentItem(1)
    }

    /**
     * The state is toggled locally instead of being read back from the reply. It assumes each
     * success answers the status just sent. For example, status 0 becomes 1 and the label shows
     * "已收藏" in green.
     */
    override fun getCollectionSucess(msg: String) {
        if (status == 0) {
            status = 1
            requireView().findViewById<TextView>(R.id.tvCollect).setText("已收藏")
            requireView().findViewById<TextView>(R.id.tvCollect).setTextColor(resources.getColor(R.color.c_green, null))
            requireView().findViewById<TextView>(R.id.tvCollect).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_start_green, 0, 0, 0)
            requireView().findViewById<TextView>(R.id.tvCollect).setBackgroundResource(R.drawable.bg_green_radius_6dp_bold)
        } else {
            status = 0
            requireView().findViewById<TextView>(R.id.tvCollect).setText("收藏")
            requireView().findViewById<TextView>(R.id.tvCollect).setTextColor(resources.getColor(R.color.white, null))
            requireView().findViewById<TextView>(R.id.tvCollect).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_start_white, 0, 0, 0)
            requireView().findViewById<TextView>(R.id.tvCollect).setBackgroundResource(R.drawable.bg_green_radius_6dp)
        }
        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.clayoutc), msg)
    }

    /**
     * status is left unchanged, so the next tap resends the same state.
     */
    override fun getCollectionErrror(msg: String) {
        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.clayoutc), msg)
    }

    private fun goRecord() {
        // Taps that arrive while a Dexter request is still open are ignored, so permission dialogs
        // cannot stack.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                ) {
                    // The request continues without a custom rationale screen.
                    token.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Both camera and storage must be granted. The topic id and title are saved to
                    // shared preferences before opening the publish chooser, which presumably
                    // reads them.
                    if (report.areAllPermissionsGranted()) {
                        // If the fragment is detached, context is null and the preferences are
                        // skipped.
                        context?.apply {
                            SharePreferenceUtil.setValue(this, "topicId", htid)
                            SharePreferenceUtil.setValue(this, "topicName", requireView().findViewById<TextView>(R.id.tvSubjectTitle).text.toString())
                        }
                        context.toNewCommunityPublishChoose()
                    } else {
                        // This also covers a partial grant, such as camera allowed but storage
                        // denied.
                        Toast.makeText(context, "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
                    }
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}

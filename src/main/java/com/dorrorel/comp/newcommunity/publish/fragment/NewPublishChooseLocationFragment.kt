/*
 * Lets the user attach a place to a post, either from points of interest near the current position
 * or by keyword search, and returns the choice to the caller as an activity result. When the view
 * is created it checks the fine-location permission. If the permission is granted it starts a
 * location request; otherwise it asks through Dexter and slides a tip card in and out. A location
 * fix becomes latitude and longitude for the presenter, which loads places and reports them
 * through getAddressSuccess into the adapter. The poiId chosen earlier arrives in the arguments
 * and marks the matching row.
 */
@file:JvmName("NewPublishChooseLocationFragmentKt")

package com.dorrorel.comp.newcommunity.publish.fragment

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.EmptyPermissionListener
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.setTextChangeListener
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.NewPublishLocationAdapter
import com.dorrorel.comp.newcommunity.publish.bean.SearchLocationItem
import com.dorrorel.comp.newcommunity.publish.interactor.NewPublishChooseLocationInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.NewPublishChooseLocationPresenter
import com.dorrorel.comp.player.XPlayerUtils
import com.dorrorel.core.utils.XPermissionChecker
import nucleus5.factory.RequiresPresenter
import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.core.AbsContainerActivity

/**
 * Description: 选择或搜索地址
 */
@RequiresPresenter(NewPublishChooseLocationPresenter::class)
class NewPublishChooseLocationFragment : BaseFragment<NewPublishChooseLocationPresenter>(),
    NewPublishChooseLocationInteractor,
    GeoLocateService.OnLocateListener {

    /**
     * Bundle key for two things: the incoming selected poiId argument and the outgoing result
     * extra. openChooseLocation writes the same literal "location".
     */
    val KEY_LOCATION = "location"

    /**
     * Stores the Intent returned when GeoLocateService starts a location request.
     */
    var mLocateIntent: Intent?=null
    /**
     * Coordinates as strings, set in onLocationSuccess just before they are passed to the
     * presenter.
     */
    private var mLat: String = ""
    private var mLon: String = ""
    /**
     * poiId of the place chosen earlier, read from the arguments in onCreate and used to highlight
     * its row.
     */
    private var mSelect: String = ""

    private var mNewPublishLocationAdapter: NewPublishLocationAdapter = NewPublishLocationAdapter()

    @SuppressLint("MissingPermission")
    private fun initView() {
        // The runtime permission check only runs on Android 6.0 and above. Below that, this method
        // starts no location request, and the list fills only from keyword searches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.let { activity ->
                val permissionChecker = XPermissionChecker(activity)
                // Without the permission, it requests it and shows the tip. The location request
                // then starts from the Dexter grant callback instead of here.
                if (!permissionChecker.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestGpsPermission()
                    showTip()
                } else {
                    // With the permission already held, LocationUtil runs its own check. On
                    // success it starts GeoLocateService with this fragment as the listener, so
                    // results come back through onLocationSuccess or onLocateFail.
                    LocationUtil.get().requestPermission(context as ContextHelper?, object : LocationUtil.OnLocatePermissionCheck{
                        override fun onAllPermissionsGranted() {
                            // A failure to start the request is only printed, and the list stays
                            // empty until the user searches.
                            try {
                                mLocateIntent = GeoLocateService.requestLocation(this@NewPublishChooseLocationFragment.activity, this@NewPublishChooseLocationFragment)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onNoPermissionsGranted() {
                        }
                    })
                }
            }
        }

         // Each text change stores the keyword and reloads places, so the presenter searches with
         // the keyword plus any location already set.
         requireView().findViewById<EditText>(R.id.keywords).setTextChangeListener { text ->
            presenter.setSearchTerm(text)
            presenter.getPois()
        }

         requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

         // The "don't show location" row clears the selection and returns RESULT_OK with an empty
         // String under KEY_LOCATION. This differs from a row tap, which returns a Parcelable.
         requireView().findViewById<LinearLayout>(R.id.ll_no_show).setOnClickListener {
            mNewPublishLocationAdapter.setSelect("")
            val intent = Intent()
            val bundle = Bundle()
            val searchLocationItem: String = ""
            bundle.putString(KEY_LOCATION, searchLocationItem)
            intent.putExtras(bundle)
            activity?.setResult(Activity.RESULT_OK, intent)
            finish()
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mNewPublishLocationAdapter
        // Applies the preselected poiId before any data has arrived, so the row is highlighted
        // once the list fills.
        mNewPublishLocationAdapter.setSelect(mSelect)
        // A tap marks the row's poiId as selected, skipping this when the item or its poiId is
        // null. It then returns the tapped SearchLocationItem as a Parcelable extra and closes the
        // screen.
        mNewPublishLocationAdapter.setOnItemClickListener { adapter, view, position ->
            val searchLocationItem:SearchLocationItem? = mNewPublishLocationAdapter.data[position] as SearchLocationItem?
            searchLocationItem?.let {
                searchLocationItem.poiId?.let { poiId ->
                    mNewPublishLocationAdapter.setSelect(poiId)
                }
            }

            val intent = Intent()
            val bundle = Bundle()
            bundle.putParcelable(KEY_LOCATION, mNewPublishLocationAdapter.data[position] as Parcelable?)
            intent.putExtras(bundle)
            activity?.setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(R.layout.fragment_new_publish_choose_location, inflater, container)
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, calling toString on the null result stores the text "null"
        // rather than an empty string.
        mSelect = arguments?.getString(KEY_LOCATION).toString()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run here, not in onCreate, because it calls requireView(), which needs the
        // view built in onCreateView.
        initView()

    }

    private fun requestGpsPermission() {
        // Returns at once if Dexter already has a permission request in flight, so two requests
        // never overlap.
        if (Dexter.isRequestOngoing()) {
           return
        }
        val activity = activity
        if (activity != null) {
            val permissionChecker = XPermissionChecker(activity)
            Dexter.checkPermission(object : EmptyPermissionListener() {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    // The permission is recorded as requested on both grant and denial.
                    permissionChecker.setPermissionsRequested(Manifest.permission.ACCESS_FINE_LOCATION)
                    // The fragment may have lost its activity by the time the grant arrives; in
                    // that case no location request is made.
                    if (this@NewPublishChooseLocationFragment.activity != null) {
                        LocationUtil.get().requestPermission(context as ContextHelper?, object : LocationUtil.OnLocatePermissionCheck{
                            override fun onAllPermissionsGranted() {
                                try {
                                    mLocateIntent = GeoLocateService.requestLocation(this@NewPublishChooseLocationFragment.activity, this@NewPublishChooseLocationFragment)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onNoPermissionsGranted() {
                            }
                        })
                    }
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    super.onPermissionDenied(response)
                    permissionChecker.setPermissionsRequested(Manifest.permission.ACCESS_FINE_LOCATION)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    // Continues straight to the system dialog without showing any rationale of its
                    // own.
                    token.continuePermissionRequest()
                }
            },
                Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun showTip() {
    // Slides the tip card to translationY 0 over 250 ms. When that animation ends, it waits 2000
    // ms and slides the card back to -90 dp, converted to pixels by XPlayerUtils.dip2px.
    requireView().findViewById<CardView>(R.id.tip).animate().translationY(0f).setDuration(250).setListener(object :
        Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {

        }

        override fun onAnimationEnd(animation: Animator?) {
            context?.let {
                requireView().findViewById<CardView>(R.id.tip).animate().translationY(XPlayerUtils.dip2px(it, -90f).toFloat()).setStartDelay(2000).setDuration(250).start()
            }
        }

        override fun onAnimationCancel(animation: Animator?) {

        }

        override fun onAnimationStart(animation: Animator?) {

        }

    }).start()
    }

    override fun onLocationSuccess(aMapLocation: AMapLocation?) {
        // The fix is first matched to a local city. Coordinates are stored and places loaded only
        // if that lookup succeeds, so a failed lookup leaves the list unchanged.
        LocationUtil.get().queryLocalCityBySdkCity(context, aMapLocation, object : LocationUtil.OnConvertSCityToLCityListener{
            override fun onSuccess(cityByUsed: CurrentCity) {
                aMapLocation?.apply {
                    mLat = latitude.toString()
                    mLon = longitude.toString()
                    presenter.setLocation(mLat, mLon)
                    presenter.getPois()
                }
            }

            override fun onFail(msg: String) {
            }
        })
    }

    override fun getAddressSuccess(data: List<SearchLocationItem>?) {
        // Replaces the adapter's whole list with the presenter's results; the selection set by
        // setSelect is kept.
        mNewPublishLocationAdapter.setNewData(data as MutableList<SearchLocationItem?>)
    }

    override fun getAddressError(msg: String) {
    }

    override fun onLocateFail(errorCode: Int, info: String?) {
    }
}

/**
 * Opens the container activity that hosts this fragment and waits for its result under
 * requestCode. It passes the current poiId under "location" so that row starts out selected, and
 * the chosen place returns under the same key.
 */
fun openChooseLocation(helper: ContextHelper, poiId: String, requestCode: Int) {
    val bundle = Bundle()
    bundle.putString("location", poiId)
    AbsContainerActivity.openForResult(
        helper,
        requestCode,
        NewPublishChooseLocationFragment::class.java.name,
        NewCommunityFragmentContainerActivity::class.java,
        bundle,
        1
    )
}

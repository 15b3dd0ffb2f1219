/*
 * Shows a full-screen dialog describing one car brand. ShowBrandDesDialog packs the brand into the
 * fragment arguments and shows it, onCreate reads it back into the file-level mEntity, and
 * onViewCreated fills the name, icon and description from that field. Tapping the outer layout or
 * the close icon dismisses the dialog, while taps on the content block are consumed.
 */
@file:JvmName("CarBrandDesDialogFragmentKt")

package com.dorrorel.activity.ui.cars.findcars.seriesselector

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.CarBrandInfoNew
import com.dorrorel.core.AbsDialogFragment

internal const val KEY_DATA = "key_data"
/**
 * Shared by every dialog instance, so each onCreate overwrites it and the views show whatever
 * entity was stored last.
 */
internal var mEntity: CarBrandInfoNew? = null

fun ShowBrandDesDialog(
        fragmentManager: FragmentManager,
        tag: String,
        data: CarBrandInfoNew?
) {
    val instance = CarBrandDesDialogFragment()
    val bundle = Bundle()
    // With null data no key is stored, so onCreate reads null and the name, icon and description
    // are set to null.
    if (data != null) bundle.putParcelable(KEY_DATA, data)
    instance.arguments = bundle
    instance.show(fragmentManager, tag)
}

class CarBrandDesDialogFragment : AbsDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
        // A missing key or a Parcelable of another type gives null through the safe cast.
        mEntity = arguments?.getParcelable<Parcelable>(KEY_DATA) as? CarBrandInfoNew
    }

    override fun onStart() {
        super.onStart()
        // Only the explicit close taps set up in onViewCreated dismiss the dialog.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_car_brand_des_dialog, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RelativeLayout>(R.id.rl_sign_content).setOnClickListener { view -> dismiss() }
        // Swallows clicks on the content so they don't reach the dismissing background
        requireView().findViewById<LinearLayout>(R.id.ll_content).setOnClickListener { view ->
        }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener { view -> dismiss() }

        requireView().findViewById<TextView>(R.id.tv_brand_name).text = mEntity?.brandName
        requireView().findViewById<SimpleDraweeView>(R.id.iv_brand_card).setImageURI(mEntity?.brandIcon)
        requireView().findViewById<TextView>(R.id.tv_des).text = mEntity?.description
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            dismissAllowingStateLoss()
            e.printStackTrace()
        }
    }
}

@JvmField
val dataKey = "key_data"

@JvmField
var brandInfo: CarBrandInfoNew? = null

/*
 * Inflates a recommendation cell and binds it from either a second-hand car or a car series. Both
 * public overloads pass their fields to one private binder, which sets the image, name and price
 * and colors the price only when a sale type is supplied.
 */
package com.dorrorel.activity.ui.cars.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.core.utils.SaleTypeUtil
import com.dorrorel.data.entity.CarSeries
import com.dorrorel.data.entity.SecondHandCar

class CarSeriesRecommendHolder(var context: Context, parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater
                .from(context)
                .inflate(R.layout.item_carseies_recommend, parent, false)) {
    fun onBind(car: SecondHandCar) {
        // No sale type is passed, so the price text color is not touched by this bind.
        onBind(car.carIcon, car.name, car.price, null)
    }

    fun onBind(carSeries: CarSeries) {
        onBind(carSeries.imageUrl, carSeries.name, carSeries.price, carSeries.saleType)
    }


    private fun onBind(imageUrl: String, name: String, price: String, type: Int?) {
        itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(imageUrl)
        itemView.findViewById<TextView>(R.id.tv_name).text = name
        itemView.findViewById<TextView>(R.id.tv_price).text = price
        // Color is applied only for a non-null type, and SaleTypeUtil resolves it with the context
        // given at construction.
        type?.let {
            itemView.findViewById<TextView>(R.id.tv_price).setTextColor(SaleTypeUtil.getColor(context, it))
        }
    }
}

/*
 * Holds the recommend-section header row of the compare list, inflated from its layout with no
 * data binding, so all it shows comes from that layout.
 */
package com.dorrorel.activity.ui.motorcycle.config.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R

class MotoCompareRecommendSectionHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.layout_moto_compare_recommend_section, parent, false))

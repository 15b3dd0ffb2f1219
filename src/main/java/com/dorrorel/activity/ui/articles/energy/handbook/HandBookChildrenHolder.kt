/*
 * Inflates the child row layout and fills its single text view with the content copied from the
 * expanded parent.
 */
package com.dorrorel.activity.ui.articles.energy.handbook

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R

class HandBookChildrenHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.item_article_energy_handbook_children, parent, false)) {
    fun onBindView(data: HandBookInfo) {
        // Looks the view up on every bind instead of caching it.
        itemView.findViewById<TextView>(R.id.tv_content).text = data.content
    }
}
